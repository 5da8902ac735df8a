/*
 * Plays stateNum animations one after another in a loop. Each act picks the current texture region
 * and advances the time, and draw shows that region only when the actor is on screen. Subclasses
 * call create first, since act and draw read the animation array.
 */
package com.zenvonia.wjp.vampire.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.wjp.libgdx.Animation;

public class AnimationActor extends BaseActor {
    private float stateTime = 0;
    private Animation[] ani;
    private int state;
    private int stateNum;
    private TextureRegion curRegion;
    private boolean animating=true;

    /**
     * Actor size comes from frame 0 of animation 0 and is not changed when the state changes.
     */
    protected void create(int stateNum, Animation[] ani) {
        this.stateNum = stateNum;
        this.ani = ani;
        setWidth(ani[0].getKeyFrame(0).getRegionWidth());
        setHeight(ani[0].getKeyFrame(0).getRegionHeight());
    }

    @Override
    public void reset() {
        super.reset();
        state = 0;
        stateTime = 0;
        curRegion = null;
        animating=true;
    }

    @Override
    public void act(float delta) {
        // When the current animation has run out, the actor moves to the next one, wrapping round:
        // with stateNum 3, state 2 goes to 0.
        if (ani[state].isAnimationFinished(stateTime)) {
            setState((state + 1) % stateNum);
        }
        curRegion = ani[state].getKeyFrame(stateTime);
        // With animating off, stateTime holds still, so the current frame is kept.
        if(animating)
            stateTime += delta;
        super.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (curRegion != null&& isInScreen())
            batch.draw(curRegion, getX(), getY(), curRegion.getRegionWidth(),
                    curRegion.getRegionHeight());
    }

    public void setState(int state) {
        this.state = state;
        // Each state starts from its first frame.
        stateTime = 0;
    }

    public int getState() {
        return state;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public int getFrameNum() {
        return ani[state].getKeyFrameNum(stateTime);
    }
}
