/*
 * Shows a marker sprite while at least one achievement is achieved but not yet added. act rescans
 * the achievement list every frame and sets the flag that draw reads, so the marker appears or
 * vanishes within a frame of the data changing.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.wjp.vampire.achieve.DataAchieveContainer;
import com.zenvonia.wjp.vampire.achieve.DataAchieveItem;
import com.zenvonia.wjp.vampire.load.AssetUI;

public class UIAtExclamation extends Actor {

	private Sprite img;
	private boolean show;
	
	public UIAtExclamation() {
		super();
		this.img = AssetUI.exclamation;
		setWidth(img.getWidth());
		setHeight(img.getHeight());
		// Ignores touches so the marker does not take input meant for actors beneath it.
		this.setTouchable(Touchable.disabled);
	}
	
	@Override
	public void act(float delta) {
		DataAchieveItem[] items = DataAchieveContainer.getAchieves();
		show = false;
		for (int i = 0; i < items.length; i++) {
			if (items[i].achieved && !items[i].added) {
				show = true;
				break;
			}
		}
		
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (show) {
			img.setPosition(getX(), getY());
			img.draw(batch, parentAlpha);
		}
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x - (int)(getWidth()/2.0f), y - (int)(getHeight()/2.0f));
	}
}
