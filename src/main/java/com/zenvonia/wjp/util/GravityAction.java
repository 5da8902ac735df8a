/*
 * Moves an actor vertically under constant acceleration each frame and clamps it between two
 * ground heights; act always returns false, so it never finishes on its own.
 */
package com.zenvonia.wjp.util;

import com.badlogic.gdx.scenes.scene2d.Action;

public class GravityAction extends Action {
    public static final int DIRECTION_DOWN = 1;
    public static final int DIRECTION_UP   = -1;

    private int             direction      = DIRECTION_DOWN;
    private float           g              = 10;
    private float           groundDown;
    private float           groundUp;
    private float           speed          = 0;

    @Override
    public boolean act(final float delta) {
        // Distance this frame is speed*delta - g*delta²/2, scaled by direction; with speed 0, g 10
        // and delta 0.1, s is -0.05 and speed drops to -1, so with DIRECTION_DOWN the actor sinks
        // by 0.05.
        final float s = speed * delta - (g * delta * delta / 2);
        actor.setY(actor.getY() + direction * s);
        speed -= g * delta;

        // Reaching a ground pins the actor to it and zeroes the speed; which side counts as past
        // it flips with direction.
        if (direction == DIRECTION_DOWN && actor.getY() <= groundDown
                || direction == DIRECTION_UP && actor.getY() >= groundDown) {
            actor.setY(groundDown);
            speed = 0;
        }

        if (direction == DIRECTION_DOWN && actor.getY() >= groundUp
                || direction == DIRECTION_UP && actor.getY() <= groundUp) {
            actor.setY(groundUp);
            speed = 0;
        }

        return false;
    }

    public void setDir(final int dir) {
        direction = dir;
    }

    public void setG(final float g) {
        this.g = g;
    }

    public void setSpeed(final float sp) {
        speed = sp;
    }

    public float getSpeed() {
        return speed;
    }

    public void addSpeed(final float add) {
        speed += add;
    }

    public void setGround(final float grUp, final float grDown) {
        groundUp = grUp;
        groundDown = grDown;
    }
}
