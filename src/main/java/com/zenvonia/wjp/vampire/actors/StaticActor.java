/*
 * Draws one fixed texture region at the actor's position at its natural size, skipping the draw
 * when the actor's box lies off screen.
 */
package com.zenvonia.wjp.vampire.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class StaticActor extends BaseActor {
    private TextureRegion curRegion;

    /**
     * Sets the actor's size from the region, so on-screen tests use the image size; call this
     * before draw.
     */
    public void setTexture(TextureRegion curRegion) {
        this.curRegion = curRegion;
        setWidth(curRegion.getRegionWidth());
        setHeight(curRegion.getRegionHeight());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (!isInScreen())
            return;
        batch.draw(curRegion, getX(), getY(), curRegion.getRegionWidth(),
                curRegion.getRegionHeight());
    }
}
