/*
 * Draws one sprite at the sprite's own position, which setPosition keeps in step with the actor by
 * centering both on the given point.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class UIIcon extends Actor {
	private Sprite curRegion;

	public UIIcon(Sprite sprite) {
		super();
		
		this.curRegion = sprite;
		setWidth(sprite.getRegionWidth());
		setHeight(sprite.getRegionHeight());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (curRegion != null)
			curRegion.draw(batch, parentAlpha);
	}
	
	@Override
	public void setPosition(float x, float y) {
		curRegion.setPosition(x - (int)(curRegion.getWidth()/2.0f), y - (int)(curRegion.getHeight()/2.0f));
		super.setPosition(x - (int)(curRegion.getWidth()/2.0f), y - (int)(curRegion.getHeight()/2.0f));
	}

	/**
	 * The new sprite keeps its own position until setPosition is called again, and the actor's
	 * size does not change.
	 */
	public void setTexture(Sprite curRegion) {
		this.curRegion = curRegion;
	}
}
