/*
 * Plays one animation once at the actor's position and removes the actor from its parent when the
 * animation has finished. setAni must come before act or draw, and reset before reuse, so that
 * time restarts and no stale frame is drawn.
 */
package com.zenvonia.wjp.vampire.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.wjp.libgdx.Animation;

public class DeadAnimationActor extends Actor {
    private float stateTime = 0;
    private Animation ani;
    private TextureRegion curRegion;

    public void setAni(Animation ani) {
        this.ani = ani;
        setWidth(ani.getKeyFrame(0).getRegionWidth());
        setHeight(ani.getKeyFrame(0).getRegionHeight());
    }

    public void reset() {
        stateTime = 0;
        curRegion = null;
    }

    public void act(float delta) {
        // The finish test runs before the frame update, so once time passes the end the actor
        // leaves without picking a new frame.
        if (ani.isAnimationFinished(stateTime)) {
            remove();
            return;
        }
        curRegion = ani.getKeyFrame(stateTime);
        stateTime += delta;
        super.act(delta);
    }

    public void draw(SpriteBatch batch, float parentAlpha) {
        if (curRegion != null)
            batch.draw(curRegion, getX(), getY(), curRegion.getRegionWidth(),
                    curRegion.getRegionHeight());
    }
}
