/*
 * Shakes an actor by jumping it to a random spot around a base position each time more than delay
 * has passed; act always returns false, so it never finishes.
 */
package com.zenvonia.wjp.util;

import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.Random;

public class QuakeAction extends Action {
    private static Random rnd        = new Random();

    private float         delay;
    private float         disy;
    private float         disx;
    private float         oldx;
    private float         oldy;
    private float         actTime    = 0;

    @Override
    public boolean act(final float delta) {
        actTime += delta;
        if (actTime > delay) {
            // Each axis offset is uniform in [-dis, dis); with disx 4 the x lands from oldx-4 up
            // to just below oldx+4, so the base position must be set first.
            actTime = 0;
            actor.setPosition(oldx + rnd.nextFloat() * disx * 2 - disx, oldy
                    + rnd.nextFloat() * disy * 2 - disy);
        }
        return false;
    }

    public void setPosition(final float x, final float y) {
        oldx = x;
        oldy = y;
    }

    public void setDelay(final float delay) {
        this.delay = delay;
    }

    public void setDis(final float disx, final float disy) {
        this.disx = disx;
        this.disy = disy;
    }
}
