package com.zenvonia.wjp.vampire.playstage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetStages;
import com.zenvonia.wjp.vampire.play.PlayUI;

public class Background2 extends AutoMoveStage {
	public static final int cemetery = 1;// 墓地
	public static final int catacombs = 2;// 地下墓道
	public static final int sewer = 3;// 地下下水道
	public static final int church = 4;// 教堂
	private int background;

	int tileIndex = 0;
	private LoopImage pic;
	private LoopImage picCemetery = new LoopImage(2, 10,
			AssetStages.cemetery_bg);
	private LoopImage picCatacombs = new LoopImage(2, 10,
			AssetStages.catacombs_bg);
	private LoopImage picSewer = new LoopImage(2, 10, AssetStages.sewer_bg);
	private LoopImage picChurch = new LoopImage(2, 10, AssetStages.church_bg);

	public Background2(PlayUI parent, float width, float height, SpriteBatch batch) {
		super(width, height, batch);
		start();
	}

	@Override
	public void fillGroup(Group group) {
		// Each new tile advances tileIndex by one. Every 10 tiles the scene switches and its image
		// loop restarts, and 40 tiles cover all four scenes. Since tileIndex starts at 0, pic is
		// always set before its first use.
		if (tileIndex == 0) {
			pic = picCemetery;
			pic.reset();
			background = cemetery;
		} else if (tileIndex == 10) {
			pic = picCatacombs;
			pic.reset();
			background = catacombs;
		} else if (tileIndex == 20) {
			pic = picSewer;
			pic.reset();
			background = sewer;
		} else if (tileIndex == 30) {
			pic = picChurch;
			pic.reset();
			background = church;
		}
		Image img;
		img = pic.getNextImage();
		img.setPosition(0, CP.world.down_height);
		group.addActor(img);
		tileIndex++;
		if (tileIndex == 40)
			tileIndex = 0;
	}

	/**
	 * This is the scene of the most recently filled tile, not necessarily the one on screen.
	 */
	public int getBg() {
		return background;
	}

}
