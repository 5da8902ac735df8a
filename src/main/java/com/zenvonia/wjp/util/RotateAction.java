/*
 * Spins an actor by speed degrees per unit of delta each frame; act returns false, so it runs
 * until removed.
 */
package com.zenvonia.wjp.util;

import com.badlogic.gdx.scenes.scene2d.Action;

public class RotateAction extends Action {
    private float speed;

    public RotateAction() {
    }

    @Override
    public boolean act(final float delta) {
        actor.rotate(speed * delta);
        return false;
    }

    public void setSpeed(final float speed) {
        this.speed = speed;
    }
}
