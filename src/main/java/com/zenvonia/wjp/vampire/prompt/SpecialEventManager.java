/*
 * Shows prompt actors one at a time from SpecialEventParam requests. Change, protect and magnet
 * prompts start at once and replace whatever prompt is showing. Achievement, meter and help
 * prompts wait in a first-in, first-out queue. On each frame, act starts the next queued prompt
 * when none is running and removes the running one once it reports finished. Each kind of prompt
 * reuses one actor built in the constructor, so starting that kind again re-initialises the same
 * instance.
 */
package com.zenvonia.wjp.vampire.prompt;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.load.AssetRole;

import java.util.LinkedList;

public class SpecialEventManager extends Group {
	private final static boolean D = false;
	
	private EventTune eventProtect;
	private EventTune eventMagnet;
	private EventAchieve eventAchieve;
	private EventChange eventChange;
	private EventHelp eventHelp;
	
	/**
	 * Waiting requests: new ones are appended at the tail and act polls from the head, so they
	 * show in arrival order.
	 */
	private LinkedList<SpecialEventParam> queue;
	
	/**
	 * The one prompt currently attached as a child, or null when none is; it is held as a
	 * SpecialEvent and cast to Actor to detach it.
	 */
	private SpecialEvent runningEvent;
	
	public SpecialEventManager() {
		eventProtect = new EventTune(AssetRole.shield_ui);
		eventMagnet = new EventTune(AssetRole.magnet_ui);
		eventAchieve = new EventAchieve();
		eventChange = new EventChange();
		eventHelp = new EventHelp();
		queue = new LinkedList<SpecialEventParam>();
		runningEvent = null;
	}
	
	// add event which need to show
	public void addEvent(SpecialEventParam eventParam) {
		// These five kinds skip the queue and interrupt any running prompt straight away; every
		// other kind waits its turn.
		if(eventParam.type == SpecialEventParam.SpecialEventType.changeBat) {
			startEvent(eventParam);
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.changeCerberus) {
			startEvent(eventParam);
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.changeNightmare) {
			startEvent(eventParam);
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.protectUI) {
			startEvent(eventParam);
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.magnetUI) {
			startEvent(eventParam);
		}
		else {
			queue.addLast(eventParam);
		}
	}
	
	@Override
	public void act(float delta) {
		if(runningEvent == null) {
			// Nothing is running and nothing is waiting, so the children are not acted on this
			// frame.
			if(queue.size() == 0) return;
			startEvent(queue.poll());
		}
		
		// The check also runs in the same frame a prompt was started, and a finished prompt is
		// detached before super.act, so it gets no further act call.
		if(runningEvent.isFinished()) {
			((Actor)runningEvent).remove();
			runningEvent = null;
		}
		
		super.act(delta);
	}
	
	private void startEvent(SpecialEventParam eventParam) {
		// Detaching the current prompt first keeps at most one prompt child at a time; an
		// interrupted prompt is dropped, not re-queued.
		if(runningEvent != null) ((Actor)runningEvent).remove();
		
		if(eventParam.type == SpecialEventParam.SpecialEventType.changeBat) {
			eventChange.init(RoleActor.RoleType.bat);
			addActor(eventChange);
			runningEvent = eventChange;
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.changeCerberus) {
			eventChange.init(RoleActor.RoleType.cerberus);
			addActor(eventChange);
			runningEvent = eventChange;
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.changeNightmare) {
			eventChange.init(RoleActor.RoleType.nightmare);
			addActor(eventChange);
			runningEvent = eventChange;
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.protectUI) {
			eventProtect.init();
			addActor(eventProtect);
			runningEvent = eventProtect;
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.magnetUI) {
			eventMagnet.init();
			addActor(eventMagnet);
			runningEvent = eventMagnet;
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.achieveUI) {
			// Achievement and meter prompts share one actor and differ only in text: stringParam
			// "X" shows "X COMPLETE", and intParam 500 shows "500 METER".
			eventAchieve.init(eventParam.stringParam + " COMPLETE");
			addActor(eventAchieve);
			runningEvent = eventAchieve;
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.meterUI) {
			eventAchieve.init(eventParam.intParam + " METER");
			addActor(eventAchieve);
			runningEvent = eventAchieve;
		}
		else if(eventParam.type == SpecialEventParam.SpecialEventType.helpUI) {
			eventHelp.init(eventParam.stringParam);
			addActor(eventHelp);
			runningEvent = eventHelp;
		}
	}
}
