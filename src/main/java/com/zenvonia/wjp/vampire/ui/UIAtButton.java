/*
 * Builds a button from up to four sprite layers and drives the opacity of the clickable layer with
 * scene2d actions. The constructor adds the layers bottom to top (background, unclickable,
 * clickable, clicked), so later layers draw over earlier ones. It then hides the clicked layer and
 * takes the group's size from the clicked sprite. Callers fade the clickable layer with show,
 * hide, turnLight and turnDark, and setClicking shows or hides the pressed look.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class UIAtButton extends Group {

	/**
	 * Holds the sequence built by the most recent show call.
	 */
	SequenceAction squAction;
	private Image imgBg;
	private Image imgUnClickbale;
	private Image imgClickable;
	private Image imgClicked;
	
	public UIAtButton(Sprite sprClicked, Sprite sprClickable, Sprite sprUnClickbale, Sprite sprBg) {
		if (sprBg != null) {
			imgBg = new Image(sprBg);
			addActor(imgBg);
		}
		if (sprUnClickbale != null) {
			imgUnClickbale = new Image(sprUnClickbale);
			addActor(imgUnClickbale);
		}
		if (sprClickable != null) {
			imgClickable = new Image(sprClickable);
			addActor(imgClickable);
		}
		if (sprClicked != null) {
			imgClicked = new Image(sprClicked);
			addActor(imgClicked);
		}
		
		setClicking(false);
		setWidth(sprClicked.getWidth());
		setHeight(sprClicked.getHeight());
	}

	@Override
	public void setPosition(float x, float y) {
		// Treats x and y as the center: with a width of 101 and an x of 200, half the width
		// truncates to 50 and the group's corner goes to 150.
		super.setPosition(x - (int)(getWidth()/2.0f), y - (int)(getHeight()/2.0f));
	}
	
	public void turnLight() {
        // Zero duration makes the action jump straight to full opacity on its first act step
        // instead of fading.
        AlphaAction alpAction = new AlphaAction();      
        alpAction.setAlpha(1.0f);
        alpAction.setDuration(0.0f);
        imgClickable.addAction(alpAction);
	}
	
	public void turnDark() {
        AlphaAction alpAction = new AlphaAction();      
        alpAction.setAlpha(0.0f);
        alpAction.setDuration(0.0f);
        imgClickable.addAction(alpAction);
	}
	
	public void show(float delay) {
        // Waits delay seconds, then fades the clickable layer in over a quarter second; hide
        // mirrors this toward zero alpha.
        DelayAction dlyAction1 = new DelayAction();
		dlyAction1.setDuration(delay);
		
		AlphaAction alpAction2 = new AlphaAction();		
		alpAction2.setAlpha(1.0f);
		alpAction2.setDuration(0.25f);
		
		squAction = new SequenceAction();
		squAction.addAction(dlyAction1);
		squAction.addAction(alpAction2);
		imgClickable.addAction(squAction);
	}
	
	public void hide(float delay) {
        DelayAction dlyAction1 = new DelayAction();
		dlyAction1.setDuration(delay);
		
		AlphaAction alpAction2 = new AlphaAction();		
		alpAction2.setAlpha(0.0f);
		alpAction2.setDuration(0.25f);
		
		SequenceAction squAction = new SequenceAction();
		squAction.addAction(dlyAction1);
		squAction.addAction(alpAction2);
		imgClickable.addAction(squAction);
	}
	
	public void setClicking(boolean clicking) {
		imgClicked.setVisible(clicking);
	}
}
