/*
 * Slides three decoration images between parked positions and shown positions. The constructor
 * parks each image at its hidden coordinates. show moves each image to its shown spot and hide
 * moves it back, each after its own delay, so the three arrive at different times. The action
 * fields keep only the sequences from the latest call.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvonia.wjp.vampire.load.AssetUI;

public class UIGpPatterns  extends Group {
	private static final boolean D = false;
    private Image pattern_up;
    private Image pattern_down;
    private Image pattern_right;
    
    private DelayAction dlyAction1;
    private DelayAction dlyAction2;
    private DelayAction dlyAction3;
    private MoveToAction movAction1;
    private MoveToAction movAction2;
    private MoveToAction movAction3;
    private SequenceAction squAction1;
    private SequenceAction squAction2;
    private SequenceAction squAction3;
    
    public UIGpPatterns() {
		pattern_up = new Image(AssetUI.decoration[0]);
    	pattern_down = new Image(AssetUI.decoration[2]);
    	pattern_right = new Image(AssetUI.decoration[1]);
    	
    	// These are the coordinates that hide returns to, so change them together with the targets
    	// in hide.
    	pattern_up.setPosition(-270, 162);
    	addActor(pattern_up);
    	pattern_down.setPosition(-482, 0);
    	addActor(pattern_down);
    	pattern_right.setPosition(811, 0);
    	addActor(pattern_right);
    }
    
    /**
     * The up image arrives at 0.375 seconds, the right at about 0.458 and the down at 0.5. Each
     * image's actions are cleared first, so a show during a hide starts from wherever the image
     * has got to.
     */
    public void show() {
        dlyAction1 = new DelayAction();
		dlyAction1.setDuration(0.125f);
		movAction1 = new MoveToAction();
		movAction1.setPosition(0, 162);
		movAction1.setDuration(0.25f);
		squAction1 = new SequenceAction();
	    squAction1.addAction(dlyAction1);
	    squAction1.addAction(movAction1);
		pattern_up.clearActions();
		pattern_up.addAction(squAction1);
		
        dlyAction2 = new DelayAction();
		dlyAction2.setDuration(0.125f);
		movAction2 = new MoveToAction();
		movAction2.setPosition(0, 0);
		movAction2.setDuration(0.375f);
		squAction2 = new SequenceAction();
	    squAction2.addAction(dlyAction2);
	    squAction2.addAction(movAction2);
		pattern_down.clearActions();
		pattern_down.addAction(squAction2);
		
        dlyAction3 = new DelayAction();
		dlyAction3.setDuration(0.20833333f);
		movAction3 = new MoveToAction();
		movAction3.setPosition(469, 0);
		movAction3.setDuration(0.25f);
		squAction3 = new SequenceAction();
	    squAction3.addAction(dlyAction3);
	    squAction3.addAction(movAction3);
		pattern_right.clearActions();
		pattern_right.addAction(squAction3);

    }
    
    /**
     * The right image is back in place at about 0.542 seconds, and the up and down images at
     * 0.625. Existing actions are not cleared here, so a sequence still running from show keeps
     * going alongside this one.
     */
    public void hide() {
        dlyAction1 = new DelayAction();
		dlyAction1.setDuration(0.375f);
		movAction1 = new MoveToAction();
		movAction1.setPosition(-270, 162);
		movAction1.setDuration(0.25f);
		squAction1 = new SequenceAction();
	    squAction1.addAction(dlyAction1);
	    squAction1.addAction(movAction1);
		pattern_up.addAction(squAction1);
		
        dlyAction2 = new DelayAction();
		dlyAction2.setDuration(0.25f);
		movAction2 = new MoveToAction();
		movAction2.setPosition(-482, 0);
		movAction2.setDuration(0.375f);
		squAction2 = new SequenceAction();
	    squAction2.addAction(dlyAction2);
	    squAction2.addAction(movAction2);
		pattern_down.addAction(squAction2);
		
        dlyAction3 = new DelayAction();
		dlyAction3.setDuration(0.29166666f);
		movAction3 = new MoveToAction();
		movAction3.setPosition(811, 0);
		movAction3.setDuration(0.25f);
		squAction3 = new SequenceAction();
	    squAction3.addAction(dlyAction3);
	    squAction3.addAction(movAction3);
		pattern_right.addAction(squAction3);
    }

}
