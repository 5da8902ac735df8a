/*
 * Fixed backdrop stage with a sky image and a moon image at set coordinates; it extends Stage
 * rather than AutoMoveStage, so its camera is not scrolled.
 */
package com.zenvonia.wjp.vampire.playstage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvonia.wjp.vampire.load.AssetStages;

public class Background1 extends Stage {
	Image sky = new Image();
	Image moon = new Image(AssetStages.moon);

	public Background1(float width, float height, SpriteBatch batch) {
		super(width, height, false, batch);
		sky.setBounds(-1, 39, 802, 442);
		sky.setDrawable(new TextureRegionDrawable(AssetStages.sky));
		moon.setPosition(263, 35);
		addActor(sky);
		addActor(moon);
	}
}
