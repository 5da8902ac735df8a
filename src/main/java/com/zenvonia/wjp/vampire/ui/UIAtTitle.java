/*
 * Draws a title sprite over a light sprite and makes the light pulse without end. Both images sit
 * at the group's origin, and the title is added last so it draws on top. The group's size comes
 * from the title sprite.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class UIAtTitle extends Group {

	private Image imgLight;
	private Image imgTitle;
	
	public UIAtTitle(Sprite sprTitle, Sprite sprLight) {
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
	 * Each cycle lasts four seconds: one second at the current alpha, one second fading to 0.85,
	 * one second held, and one second back to full. The repeat runs the cycle forever.
	 */
	private void addAction(Image actor) {
		DelayAction dlyAction1 = new DelayAction();
		dlyAction1.setDuration(1.0f);
		
		AlphaAction alpAction2 = new AlphaAction();		
		alpAction2.setAlpha(0.85f);
		alpAction2.setDuration(1.0f);
		
		DelayAction dlyAction3 = new DelayAction();
		dlyAction3.setDuration(1.0f);
		
		AlphaAction alpAction4 = new AlphaAction();		
		alpAction4.setAlpha(1.0f);
		alpAction4.setDuration(1.0f);
		
		SequenceAction squAction = new SequenceAction();
		squAction.addAction(dlyAction1);
		squAction.addAction(alpAction2);
		squAction.addAction(dlyAction3);
		squAction.addAction(alpAction4);
		
		RepeatAction rptAction = new RepeatAction();
		rptAction.setAction(squAction);
		rptAction.setCount(RepeatAction.FOREVER);
		
		actor.addAction(rptAction);
	}

	@Override
	public void setPosition(float x, float y) {
		// Centers the group on the given point, with half the size truncated to a whole pixel.
		super.setPosition(x - (int)(getWidth()/2.0f), y - (int)(getHeight()/2.0f));
	}
}
