/*
 * A game-over container that first shows the resurrection panel, then crossfades to the end panel.
 * The state moves from surrect to turning when nextUI runs, and from turning to dead when the end
 * panel's fade-in finishes. The fade actions are fields built once in init and reassembled on each
 * transition. backPress uses the state to decide what the back key does.
 */
package com.zenvonia.wjp.vampire.statestage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TouchableAction;
import com.zenvonia.wjp.util.CallBackAction;
import com.zenvonia.wjp.vampire.achieve.EventManager;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.UIIcon;

public class GpOver extends Group {
	private GpResurrection reSurrect;
	private GpEndOver endOver;
	private StateStage parent;
	
	private UIIcon black;
	
	/**
	 * The state values: resurrection panel on screen, crossfade in progress, end panel fully
	 * shown.
	 */
	private final static int surrect = 0;
	private final static int turning = 1;
	private final static int dead = 2;
	private int state;
	
	/**
	 * Reused action instances; nextUI chains them into show_squAction or hide_squAction each time.
	 */
	private AlphaAction show_alpAction1 = new AlphaAction();
	private DelayAction show_dlyAction2 = new DelayAction();
	private AlphaAction show_alpAction3 = new AlphaAction();
	private TouchableAction show_tchAction4 = new TouchableAction();
	private CallBackAction show_clbAction5 = new CallBackAction();
	private SequenceAction show_squAction = new SequenceAction();
	
	private AlphaAction hide_alpAction1 = new AlphaAction();
	private AlphaAction hide_alpAction2 = new AlphaAction();
	private SequenceAction hide_squAction = new SequenceAction();
	
	public GpOver(StateStage parent) {
		this.parent = parent;
	}
	
	public void init() {
		state = surrect;
		
		black = new UIIcon(AssetUI.black);
		black.setPosition(0, 0);
		addActor(black);
		
		reSurrect = new GpResurrection(parent, this);
		reSurrect.init();
		addActor(reSurrect);
		
		endOver = new GpEndOver(parent);
		endOver.init();
		
		initShowActions();
		initHideActions();
	}
	
	private void initShowActions() {
		// Fade-in for the end panel: snap to alpha 0, wait 0.25 s, fade to 1 over CP.ui.showTime,
		// enable touch, then run the callback.
		show_alpAction1.setAlpha(0);
		show_alpAction1.setDuration(0);
		
		show_dlyAction2.setDuration(0.25f);
		
		show_alpAction3.setAlpha(1f);
		show_alpAction3.setDuration(CP.ui.showTime);
		
		show_tchAction4.setTouchable(Touchable.enabled);
		
		show_clbAction5.setCallBack(new CallBackAction.CallBack() {
			@Override
			public boolean act() {
				// Reaching dead means backPress now sends the player to the main menu.
				state = dead;
				return true;
			}
		});
	}
	
	private void initHideActions() {
		// Fade-out for the resurrection panel: snap to full alpha, then fade to 0 over
		// CP.ui.hideTime.
		hide_alpAction1.setAlpha(1f);
		hide_alpAction1.setDuration(0);
		
		hide_alpAction2.setAlpha(0);
		hide_alpAction2.setDuration(CP.ui.hideTime);
	}
	
	public void reset() {
		reSurrect.reset();
	}
	
	public void nextUI() {
		state = turning;
		
		// The list of nearest achievements adds this run to the stored totals, so it is made
		// before the run is saved into them.
		endOver.reset();
		EventManager.update();
		
		// The end panel is attached only here, not in init, so it is absent while the resurrection
		// panel is up.
		addActor(endOver);
		
		// Touch is turned off first, so the fading panel's buttons cannot fire a second choice.
		reSurrect.setTouchable(Touchable.disabled);
		reSurrect.clearActions();
		// In libGDX, reset on a SequenceAction clears its child list, so re-adding the two fades
		// does not stack copies from an earlier call; restart rewinds the timing.
		hide_squAction.reset();
		hide_squAction.addAction(hide_alpAction1);
		hide_squAction.addAction(hide_alpAction2);
		hide_squAction.restart();
		reSurrect.addAction(hide_squAction);
		
		// Stays untouchable until show_tchAction4 runs at the end of the fade-in.
		endOver.setTouchable(Touchable.disabled);
		endOver.clearActions();
		show_squAction.reset();
		show_squAction.addAction(show_alpAction1);
		show_squAction.addAction(show_dlyAction2);
		show_squAction.addAction(show_alpAction3);
		show_squAction.addAction(show_tchAction4);
		show_squAction.addAction(show_clbAction5);
		show_squAction.restart();
		endOver.addAction(show_squAction);
	}
	
	/**
	 * Returns whether the back key was handled. In surrect it starts the crossfade; in dead it
	 * goes to the menu; during turning it returns false and leaves the key to the caller.
	 */
	public boolean backPress() {
		if(state == surrect) {
			nextUI();
		}
		else if(state == dead) {
			parent.menuClick();
		}
		else {
			return false;
		}
		return true;
	}
}
