/*
 * Animated actor drawn as sprites: each act picks the frame for the elapsed time, and each draw
 * places that sprite at the actor's position. setAnimation must come before act, and the
 * animation's frames must be Sprite instances because act casts them.
 */
package com.zenvonia.wjp.vampire.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zenvonia.wjp.libgdx.Animation;

public class ThrowedActor extends BaseActor {
	private float stateTime = 0;
	private Animation ani;
	private Sprite curSprite;

	protected void setAnimation(Animation ani) {
		this.ani = ani;
		setWidth(ani.getKeyFrame(0).getRegionWidth());
		setHeight(ani.getKeyFrame(0).getRegionHeight());
	}

	@Override
	public void reset() {
		super.reset();
		stateTime = 0;
		curSprite = null;
	}

	@Override
	public void act(float delta) {
		// The frame is picked before time advances, so the first act shows frame 0.
		curSprite = (Sprite) ani.getKeyFrame(stateTime);
		stateTime += delta;
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (curSprite != null && isInScreen()) {
			// The position is set just before drawing, so the sprite lands at this actor even if
			// the same Sprite object is used elsewhere.
			curSprite.setPosition(getX(), getY());
			curSprite.draw(batch);
		}
	}

}
