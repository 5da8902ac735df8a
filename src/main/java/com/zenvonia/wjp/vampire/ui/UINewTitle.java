/*
 * Draws a title over a light image and makes the light flicker at random intervals. The
 * constructor starts the first flicker sequence. act builds a new sequence whenever the previous
 * one has finished, each with a fresh random wait. The group's size comes from the title sprite.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

public class UINewTitle extends Group {
    private Image imgLight;
    private Image imgTitle;
    
    private Random rnd = new Random();
    private SequenceAction squAction;
    
    public UINewTitle(Sprite sprTitle, Sprite sprLight) {
		super();
		
		imgLight = new Image(sprLight);
		addActor(imgLight);
		
		imgTitle = new Image(sprTitle);
		addActor(imgTitle);
		
		addAction(imgLight);
		
		setWidth(sprTitle.getWidth());
		setHeight(sprTitle.getHeight());
	}
    
    /**
     * After waiting 5 to 8 seconds the light blinks off and on twice, and the four fades together
     * take a quarter second, so one cycle lasts 5.25 to 8.25 seconds.
     */
    private void addAction(Image actor) {
		DelayAction dlyAction1 = new DelayAction();
		dlyAction1.setDuration(5.0f + rnd.nextFloat() * 3.0f);
		
		AlphaAction alpAction2 = new AlphaAction();		
		alpAction2.setAlpha(0.0f);
		alpAction2.setDuration(0.0833333333333f);
		
		AlphaAction alpAction3 = new AlphaAction();		
		alpAction3.setAlpha(1.0f);
		alpAction3.setDuration(0.0416666666667f);
		
		AlphaAction alpAction4 = new AlphaAction();		
		alpAction4.setAlpha(0.0f);
		alpAction4.setDuration(0.0833333333333f);
		
		AlphaAction alpAction5 = new AlphaAction();		
		alpAction5.setAlpha(1.0f);
		alpAction5.setDuration(0.0416666666667f);
		
		
		squAction = new SequenceAction();
		squAction.addAction(dlyAction1);
		squAction.addAction(alpAction2);
        squAction.addAction(alpAction3);
        squAction.addAction(alpAction4);
        squAction.addAction(alpAction5);
		
		actor.addAction(squAction);
    }
    
    @Override
    public void act(float delta) {
    	// A finished sequence has been removed from the image and no longer has an actor, which
    	// signals that a new cycle is due.
    	if (squAction.getActor() == null) {
    		addAction(imgLight);
    	}
        super.act(delta);
    }
    
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x - (int)(getWidth()/2.0f), y - (int)(getHeight()/2.0f));
	}
}
