/*
 * Button made of a background, an animated picture and a press overlay stacked as children. It
 * stays on frame 0, waits a delay, then plays the animation once and goes back to waiting. Delays
 * are drawn from [2, 5) seconds and kept in a static value shared by every instance, so buttons
 * share a common wait time.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvonia.wjp.libgdx.Animation;

import java.util.Random;

public class UIAtAniButton extends Group
{
	private Animation ani;
	private float stateTime = 0f, delayTime, aniTime = 0f;
	private boolean animationing = false;
	private Image imgBg, imgPic, imgClicking;
	private static Random rnd = new Random();
	
	/**
	 * getRandomTime adds nextFloat in [0,1), nextInt(3) in 0..2, and 2, giving [2, 5); e.g. 0.4 +
	 * 1 + 2 = 3.4.
	 */
	private static final int beginTime = 2, endTime = 5;
	private static float gameDelayTime = getRandomTime();

	public UIAtAniButton(Animation ani, Sprite clicking, Sprite bg)
	{
		this.ani = ani;
		delayTime = gameDelayTime;
		
		imgBg = new Image(bg);
		addActor(imgBg);
		imgPic = new Image(ani.getKeyFrame(0));
		addActor(imgPic);
		imgClicking = new Image(clicking);
		addActor(imgClicking);
		setClicking(false);
		
		setWidth(bg.getRegionWidth());
		setHeight(bg.getRegionHeight());
	}
	
	@Override
	public void act(float delta)
	{
        stateTime += delta;
		
		if (stateTime > delayTime)
		{
			animationing = true;
			
			// Only a button whose delay still equals the shared value draws a new one; each then
			// takes the current shared value for its next wait.
			if (delayTime == gameDelayTime)
			{
				gameDelayTime = getRandomTime();
			}
			
			delayTime = gameDelayTime;
			stateTime = 0f;
		}

		if (animationing)
		{
			aniTime += delta;

			// Once finished, aniTime is reset to 0, so the setDrawable below shows frame 0 again.
			if (ani.isAnimationFinished(aniTime))
			{
				animationing = false;
				aniTime = 0;
			}
			
			imgPic.setDrawable(new TextureRegionDrawable(ani.getKeyFrame(aniTime)));
		}
		
		// super.act still runs the children's own actions.
		super.act(delta);
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x - (int)(getWidth() / 2), y - (int)(getHeight() / 2));
	}
	
	public void setClicking(boolean clicking)
	{
		// The overlay shows only while pressed; the constructor starts it hidden.
		imgClicking.setVisible(clicking);
	}
	
	public static float getRandomTime()
	{
		return rnd.nextFloat() + rnd.nextInt(endTime - beginTime) + beginTime;
	}
}
