/*
 * Flashes an image three times around the point (400, 240). The constructor fixes nine steps and
 * init reuses them in one sequence. Each cycle sets alpha to 1 at once, holds 0.25 s and fades to
 * 0 over 0.125 s, so a run lasts 1.125 s and ends transparent. isFinished reports true once the
 * sequence completes and detaches, and also before the first init.
 */
package com.zenvonia.wjp.vampire.prompt;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class EventTune extends Image implements SpecialEvent {
	
	private AlphaAction alpAction0 = new AlphaAction();
	private DelayAction dlyAction1 = new DelayAction();
	private AlphaAction alpAction2 = new AlphaAction();
	private AlphaAction alpAction3 = new AlphaAction();
	private DelayAction dlyAction4 = new DelayAction();
	private AlphaAction alpAction5 = new AlphaAction();
	private AlphaAction alpAction6 = new AlphaAction();
	private DelayAction dlyAction7 = new DelayAction();
	private AlphaAction alpAction8 = new AlphaAction();
	private SequenceAction squAction = new SequenceAction();
	
	public EventTune(TextureRegion region) {
		super(region);
		// Width and height are truncated before halving. For example, a 101x51 region gives x =
		// 400 - 50 = 350 and y = 240 - 25 = 215.
		setPosition(400 - (int) getWidth() / 2, 240 - (int) getHeight() / 2);
		alpAction0.setAlpha(1f);
		alpAction0.setDuration(0f);
		dlyAction1.setDuration(0.25f);
		alpAction2.setAlpha(0f);
		alpAction2.setDuration(0.125f);
		alpAction3.setAlpha(1f);
		alpAction3.setDuration(0f);
		dlyAction4.setDuration(0.25f);
		alpAction5.setAlpha(0f);
		alpAction5.setDuration(0.125f);
		alpAction6.setAlpha(1f);
		alpAction6.setDuration(0f);
		dlyAction7.setDuration(0.25f);
		alpAction8.setAlpha(0f);
		alpAction8.setDuration(0.125f);
	} 
	
	public void init() {
		// Clearing and resetting first lets init be called again mid-flash without stacking steps.
		clearActions();
		squAction.reset();
		squAction.addAction(alpAction0);
		squAction.addAction(dlyAction1);
		squAction.addAction(alpAction2);
		squAction.addAction(alpAction3);
		squAction.addAction(dlyAction4);
		squAction.addAction(alpAction5);
		squAction.addAction(alpAction6);
		squAction.addAction(dlyAction7);
		squAction.addAction(alpAction8);
		squAction.restart();
		addAction(squAction);
	}

	@Override
	public boolean isFinished() {
		return squAction.getActor() == null;
	}

}
