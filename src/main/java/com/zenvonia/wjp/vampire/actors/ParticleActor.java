/*
 * Wraps a particle effect as a scene actor that updates and draws it, and removes itself once the
 * effect completes.
 */
package com.zenvonia.wjp.vampire.actors;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleActor extends Actor {
    private ParticleEffect particle;

    public ParticleActor(ParticleEffect particle) {
        super();
        // The copy gives each actor its own emitter state instead of sharing the passed-in
        // effect's.
        this.particle = new ParticleEffect(particle);
    }

    /**
     * Restarts the effect at the actor's current position, so the position must be set first.
     */
    public void reset() {
        particle.reset();
        particle.setPosition(getX(), getY());
    }

    public void act(float delta) {
        if (particle.isComplete()) {
            remove();
        } else {
            particle.update(delta);
            super.act(delta);
        }
    }

    public void draw(SpriteBatch batch, float parentAlpha) {
        particle.draw(batch);
    }
}
