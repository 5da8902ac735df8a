/*
 * Plays a sequence of texture regions over time as libGDX does, except that a looping play mode
 * never counts as finished, and it gives the index of the frame shown at a given time.
 */
package com.zenvonia.wjp.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * libGDX's animation, except that a looping one never reports finished: the actors' state machines
 * move on to their next state when the current animation has finished.
 */
public class Animation extends com.badlogic.gdx.graphics.g2d.Animation {

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		super(frameDuration, keyFrames);
	}

	@Override
	public boolean isAnimationFinished(float stateTime) {
		// In libGDX's int play modes, those below LOOP are NORMAL and REVERSED. LOOP and every
		// mode after it return false here for any stateTime.
		return getPlayMode() < LOOP && super.isAnimationFinished(stateTime);
	}

	/** The 0-based index of the frame shown at stateTime. */
	public int getKeyFrameNum(float stateTime) {
		return getKeyFrameIndex(stateTime);
	}
}
