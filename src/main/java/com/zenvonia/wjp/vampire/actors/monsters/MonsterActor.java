/*
 * Animated monster that stays frozen until it first appears on screen, and reports each death as a
 * monster event before its removal is queued.
 */
package com.zenvonia.wjp.vampire.actors.monsters;

import com.zenvonia.wjp.vampire.achieve.EventManager;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.actors.AnimationActor;

public class MonsterActor extends AnimationActor {
	private boolean inScreen = false;// 是否进入过屏幕

	public void reset() {
		super.reset();
		inScreen = false;
	}

	public void act(float delta) {
		// Once seen, the monster keeps acting even after it leaves the screen; before that,
		// neither its animation nor its actions run.
		if (!inScreen && isInScreen())// 进入屏幕
			inScreen = true;
		if (inScreen)
			super.act(delta);
	}

	public void dead() {
		EventManager.receive(EventType.EVENT_MONSTER, 1);
		super.dead();
	}
}
