/*
 * Shows a fixed background with a light layer above it that fades in and out in an endless loop.
 * The constructor starts the first cycle. act starts a new cycle, with a fresh random pause, once
 * the previous sequence has finished.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvonia.wjp.vampire.load.AssetUI;

import java.util.Random;

public class UIGpBackground extends Group {
	private Random rnd = new Random();
    private Image bg;
    private Image light;
    private SequenceAction squAction;
    private AlphaAction alpAction1;
    private AlphaAction alpAction3;
    private AlphaAction alpAction5;
    private DelayAction dlyAction2;
    private DelayAction dlyAction4;
    
    public UIGpBackground() {
    	bg = new Image(AssetUI.background);
    	addActor(bg);
    	
    	light = new Image(AssetUI.background_light);
    	addActor(light);
    	
    	addAction(light);
    }
    
    /**
     * One cycle sets alpha to 0 at once, waits 1 to 3 seconds, fades in over 2, holds for 2 and
     * fades out over 3, so it lasts 8 to 10 seconds in all.
     */
    private void addAction(Image actor) {
		alpAction1 = new AlphaAction();
		alpAction1.setAlpha(0.0f);
		alpAction1.setDuration(0.0f);
		
        dlyAction2 = new DelayAction();
        dlyAction2.setDuration(rnd.nextFloat() * 2.0f + 1.0f);
        
		alpAction3 = new AlphaAction();
		alpAction3.setAlpha(1.0f);
		alpAction3.setDuration(2.0f);
		
        dlyAction4 = new DelayAction();
        dlyAction4.setDuration(2.0f);
        
		alpAction5 = new AlphaAction();
		alpAction5.setAlpha(0.0f);
		alpAction5.setDuration(3.0f);
		
		squAction = new SequenceAction();
        squAction.addAction(alpAction1);
        squAction.addAction(dlyAction2);
        squAction.addAction(alpAction3);
        squAction.addAction(dlyAction4);
		squAction.addAction(alpAction5);
		
		actor.addAction(squAction);
    }
    
    @Override
    public void act(float delta) {
    	// A finished sequence is removed from its actor and loses its actor reference, which marks
    	// completion here. The check runs before super.act, so the new cycle starts advancing in
    	// the same frame.
    	if (squAction.getActor() == null) {
    		addAction(light);
    	}
        super.act(delta);
    }
}
