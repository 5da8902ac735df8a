/*
 * Moves an actor at constant speed along a unit direction until its duration runs out; by default
 * that duration is 86400 units of delta.
 */
package com.zenvonia.wjp.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

public class MoveAtAction extends Action {
    public static final Vector2 left  = new Vector2(-1, 0);
    public static final Vector2 right = new Vector2(1, 0);
    public static final Vector2 up    = new Vector2(0, 1);
    public static final Vector2 down  = new Vector2(0, -1);
    private Vector2             direction;
    private float               speed;
    private float               duration;

    public MoveAtAction() {
        duration = 86400f;
    }

    public void setDir(final Vector2 dir) {
        direction = dir;
        // Normalizes the given vector in place, so the caller's vector changes too.
        direction.nor();
    }

    public void setSpeed(final float speed) {
        this.speed = speed;
    }

    public void setDuration(final float dur) {
        if (dur < 0) return;
        duration = dur;
    }

    @Override
    public boolean act(float delta) {
        duration -= delta;
        // clip the last step to the remaining duration
        if (duration < 0) {
            delta = delta + duration;
        }
        // Example: with 0.05 left and delta 0.1, this call moves a clipped 0.05 step; the next
        // call gets delta -0.05 and ends the action.
        if (delta < 0) return true;
        actor.translate(direction.x * speed * delta, direction.y * speed
                * delta);
        return false;
    }
}
