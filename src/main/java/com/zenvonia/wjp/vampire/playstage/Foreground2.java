/*
 * Scrolling layer whose tiles are filled by LevelFill from the parent PlayUI's level and actor
 * managers. From the sixth tile on, each new tile raises the parent's speed by 2.
 */
package com.zenvonia.wjp.vampire.playstage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zenvonia.wjp.vampire.play.LevelFill;
import com.zenvonia.wjp.vampire.play.PlayUI;

public class Foreground2 extends AutoMoveStage {
	private int tileCount = 0;
	private PlayUI parent;

	public Foreground2(PlayUI parent, float width, float height,
			SpriteBatch batch) {
		super(width, height, batch);
		this.parent = parent;
		start();
	}

	@Override
	public void fillGroup(Group group) {
		if (++tileCount > 5) {
			parent.setSpeed(parent.getSpeed() + 2F);
		}
		LevelFill.fillGroup(group, parent.levelManager, parent.actorManager);
	}
	
	@Override
	public Vector2 screenToStageCoordinates(Vector2 screenCoords) {
		//得到的这个坐标好像不对，得到的是相对于安装大小的坐标，不是stage大小的
		//到底咋回事我也不知道，所以只能这样弄
		super.screenToStageCoordinates(screenCoords);
		// After the base conversion, y is mirrored against the window height in pixels.
		screenCoords.y = Gdx.graphics.getHeight() - screenCoords.y;
		return screenCoords;
	}
}
