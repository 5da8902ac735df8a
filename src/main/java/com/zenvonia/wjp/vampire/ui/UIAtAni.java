/*
 * Actor that draws, at each frame, the sprite Animation returns for its running time, with its
 * size taken from the first frame. setPosition treats the given point as the centre.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.wjp.libgdx.Animation;

public class UIAtAni extends Actor
{
	private Animation ani;
	private float stateTime  = 0f;
	private Sprite curSprite;
	
	public UIAtAni(Animation ani)
	{
		this.ani = ani;
		
		// Size comes from frame 0 and must be known before setPosition, which centres using it.
		setWidth(ani.getKeyFrame(0).getRegionWidth());
		setHeight(ani.getKeyFrame(0).getRegionHeight());
	}
	
	@Override
	public void act(float delta)
	{
		// The frame is read before time advances, so the first act shows time 0; frames must be
		// Sprite instances for the cast.
		curSprite = (Sprite)ani.getKeyFrame(stateTime);
		stateTime += delta;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		// Null until the first act, so nothing is drawn before then.
		if (curSprite != null)
		{
			curSprite.setPosition(getX(), getY());
			curSprite.draw(batch, parentAlpha);
		}
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		// Centres by whole units: a width of 45 gives (int)22.5 = 22, so x becomes x - 22.
		super.setPosition(x - (int)(getWidth() / 2), y - (int)(getHeight() / 2));
	}
}
