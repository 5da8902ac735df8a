/*
 * Handles the current role being hit. init hides the role, plays its death particles and sound,
 * and starts a delay on this actor, which draws nothing and serves as a timer. After 0.8 s for a
 * vampire or 0.1 s for any other role, a callback either ends the game or replaces the role with a
 * fresh vampire. The actor then removes itself from its parent. isFinished turns true as soon as
 * that callback runs.
 */
package com.zenvonia.wjp.vampire.prompt;

import android.util.Log;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.zenvonia.wjp.util.CallBackAction;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.actors.roles.Vampire;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.playstage.Foreground3;

public class EventReset extends Actor implements SpecialEvent {
	
	private static final float delay_create = 0.1f;
	private static final float delay_dead = 0.8f;
	
	private boolean finished;
	private RoleActor oldRole;
	private Foreground3 roleStage;
	
	private DelayAction dlyAction1 = new DelayAction();
	private CallBackAction clbAction2= new CallBackAction();
	private RemoveActorAction rmvAciton3 = new RemoveActorAction();
	private SequenceAction squAction = new SequenceAction();
	
	public EventReset() {
		clbAction2.setCallBack(new CallBackAction.CallBack(){
			@Override
			public boolean act(){
				doReset();
				return true;
			}
		});
	}
	
	public void init() {
		Log.e("dead","reset");
		oldRole = GL.mainScreen.getRole();
		roleStage = (Foreground3) oldRole.getStage();
		oldRole.setVisible(false);
		// 非无敌时吸血鬼的磁铁状态消失
		if (!GL.invincible && oldRole instanceof Vampire && oldRole.isMagneting()) {
			oldRole.removeMagnet();
		}
		oldRole.deadParticle();
		// 吸血鬼延迟时间长一些
		if (oldRole instanceof Vampire) dlyAction1.setDuration(delay_dead);
		else dlyAction1.setDuration(delay_create);
		clearActions();
		squAction.reset();
		squAction.addAction(dlyAction1);
		squAction.addAction(clbAction2);
		// With no target set, RemoveActorAction removes the actor it is attached to, so the event
		// detaches itself after the callback.
		squAction.addAction(rmvAciton3);
		squAction.restart();
		addAction(squAction);
		
		finished = false;
		
		// init sound
		AssetSound.play(AssetSound.vampire_atted);
	}
	
	private void doReset() {
		finished = true;
		// A vampire hit without invincibility ends the game. Any other role, or any role while
		// invincible, reverts to a new vampire that carries over protection and magnet.
		if (!GL.invincible && oldRole instanceof Vampire) {
			GL.mainScreen.gameOver();
		}
		else {
			RoleActor newRole = RoleActor.getRole(RoleActor.RoleType.vampire);
			roleStage.setRole(newRole);
			newRole.setZIndex(0);
			if (oldRole.isProtect()) {
				oldRole.removeProtect();
				newRole.setProtect();
			}
			if (oldRole.isMagneting()) {
				newRole.setMagneting(oldRole.getMagnetDelay());
				oldRole.removeMagnet();
			}
			// The old position is copied only when x is above 0; otherwise the new vampire keeps
			// the position getRole gave it.
			if (oldRole.getX() > 0) newRole.setPosition(oldRole.getX(), oldRole.getY());
			oldRole.remove();
			((Vampire) newRole).drop();
			GL.mainScreen.actorManager.absCollision();
		}
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

}
