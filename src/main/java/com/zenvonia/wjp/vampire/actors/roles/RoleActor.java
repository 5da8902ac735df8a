/*
 * Base behaviour for the player's role actors. Subclasses choose animations and physics. This
 * class manages a protection shield and a magnet that sit beside the role on the stage root, turns
 * picked-up runes into events posted to GL.mainScreen, and builds roles through factories that
 * take instances from Pools. Attaching the shield or magnet, and deadParticle, go through
 * getStage(), so the role must already be on a stage. The no-argument getRole picks the starting
 * form from store items and spends one level of the item it uses.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import android.util.Log;

import com.zenvonia.wjp.libgdx.Pools;
import com.zenvonia.wjp.vampire.achieve.DataOther;
import com.zenvonia.wjp.vampire.actors.AnimationActor;
import com.zenvonia.wjp.vampire.actors.ParticleActor;
import com.zenvonia.wjp.vampire.actors.objects.Tune;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetRole;
import com.zenvonia.wjp.vampire.load.AssetStoreXml;
import com.zenvonia.wjp.vampire.prompt.SpecialEventParam;
import com.zenvonia.wjp.vampire.prompt.SpecialEventParam.SpecialEventType;

public class RoleActor extends AnimationActor {
	/**
	 * Set by each subclass; eatTune compares it with the rune so that picking up the rune of the
	 * current form does nothing.
	 */
	protected RoleType type;
	
	public static enum RoleType {
		vampire, cerberus, bat, nightmare
	}

	/**
	 * When false, act skips the superclass update, so actions and animation stop while the role
	 * stays on stage.
	 */
	private boolean running = true;
	
	/**
	 * The shield and magnet keep no flag of their own here: being attached to a stage is exactly
	 * what isProtect and isMagneting report.
	 */
	private Protecter protecter = new Protecter(this);
	private Magnet magnet = new Magnet(this);
	private ParticleActor parActor = new ParticleActor(AssetRole.player_par);
	/**
	 * Both event objects are reused; each post overwrites type, and for help also stringParam, on
	 * the same instance.
	 */
	private SpecialEventParam event = new SpecialEventParam();
	private SpecialEventParam helpEvent = new SpecialEventParam();

	public RoleActor() {
		super();
	}

	@Override
	public void reset() {
		super.reset();
		running = true;
		
		// Detaching shield and magnet lets a reused role start its next run without effects
		// carried over.
		if (isProtect())
			removeProtect();
		
		if (isMagneting())
			removeMagnet();
		
		setVisible(true);
	}
	
	public void eatTune(Tune tune) {
		boolean addHelpEvent = false;
		if (tune.getType() == Tune.protectionrune) {
			event.type = SpecialEventType.protectUI;
			setProtect();
		} else if(tune.getType() == Tune.magnetrune) {
			event.type = SpecialEventType.magnetUI;
			setMagneting();
		} else if(tune.getType() == Tune.batrune) {
			// Returning here means no setAccept call and no change event for the form the role
			// already has.
			if (type == RoleType.bat)
				return;
			setAccept(false);
			event.type = SpecialEventType.changeBat;
			// The help hint is posted only while this static flag is false; it is set here and not
			// cleared in this class, so the hint appears once until the flag is reset elsewhere.
			if (!DataOther.batHelping) {
				DataOther.batHelping = true;
				helpEvent.type = SpecialEventType.helpUI;
				helpEvent.stringParam = "Press to fly and attack";
				addHelpEvent = true;
			}
		} else if(tune.getType() == Tune.cerberusrune) {
			if (type == RoleType.cerberus)
				return;
			setAccept(false);
			event.type = SpecialEventType.changeCerberus;
			if (!DataOther.cerHelping) {
				DataOther.cerHelping = true;
				helpEvent.type = SpecialEventType.helpUI;
				helpEvent.stringParam = "Tap to jump";
				addHelpEvent = true;
			}
		} else if(tune.getType() == Tune.nightmarerune) {
			if (type == RoleType.nightmare)
				return;
			setAccept(false);
			event.type = SpecialEventType.changeNightmare;
			if (!DataOther.nightHelping) {
				DataOther.nightHelping = true;
				helpEvent.type = SpecialEventType.helpUI;
				helpEvent.stringParam = "You are invincible!!!";
				addHelpEvent = true;
			}
		}
		
		GL.mainScreen.addEvent(event);
		if (addHelpEvent) {
			GL.mainScreen.addEvent(helpEvent);
		}
	}
	
	public void setProtect() {
		if (protecter.getStage() == null) {
			protecter.init();
			// addActorAfter puts the shield after the role in the root's child order, so it draws
			// over the role; setMagneting inserts the magnet before it, so that draws underneath.
			this.getStage().getRoot().addActorAfter(this, protecter);
		}
	}
	
	public void removeProtect() {
		if (protecter.getStage() != null) {
			protecter.remove();
		}
	}
	
	public boolean isProtect() {
		return protecter.getStage() != null;
	}
	
	public void setMagneting() {
		// A magnet that is already attached gets addAgain instead of a second init and insertion.
		if (magnet.getStage() != null) {
			magnet.addAgain();
		} else {
			magnet.init();
			this.getStage().getRoot().addActorBefore(this, magnet);
		}
	}
	public void setMagneting(float magnetDelay) {
		Log.e("magnet", "set " + magnetDelay);
		setMagneting();
		// The delay is applied after setMagneting, so it is set both on a fresh magnet and on one
		// that was already attached.
		magnet.setDelay(magnetDelay);
	}
	
	public float getMagnetDelay() {
		return magnet.getDelay();
	}
	
	public void removeMagnet() {
		if (magnet.getStage() != null) {
			magnet.remove();
		}
	}
	
	public boolean isMagneting() {
		return magnet.getStage() != null;
	}
	
	/**
	 * Vampire calls this when it is hit without a shield; here it only posts the changeVampire
	 * event.
	 */
	public void changeBack() {
		setAccept(false);
		event.type = SpecialEventType.changeVampire;
		GL.mainScreen.addEvent(event);
	}
	/**
	 * 死亡的光线效果
	 */
	public void deadParticle() {
		// Centres the particle on the role: for x 120 and width 110 it goes to x 175.
		parActor.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
		parActor.reset();
		this.getStage().addActor(parActor);
	}
	
	@Override
	public void act(float delta) {
		if (running)
			super.act(delta);
	}
	public void setRunning(boolean running) {
		this.running = running;
	}
	public boolean getRunning() {
		return running;
	}
	public boolean isOnGround() {
		// With centerY 240 and a height of 116, the role counts as on the ground while y is below
		// 182.
		return this.getY() < CP.world.centerY - this.getHeight() / 2;
	}
	
	/**
	 * Empty touch hooks for subclasses; Vampire overrides click_down.
	 */
	public void click_down() {
		
	}
	public void click_up() {
		
	}
	
	/**
	 * Items are checked in a fixed order (bat, cerberus, rush, superrush), and only the first with
	 * minLevel above 0 is used; the nowLevel of that item drops by one. Rush and superrush both
	 * give a Nightmare, with live times of 10 and 15. When none qualifies, a Vampire is returned.
	 */
	public static RoleActor getRole() {
		RoleActor role = null;
		if (AssetStoreXml.store.getItem("bat_begin").minLevel > 0) {
			role = RoleActor.getRole(RoleType.bat);
			AssetStoreXml.store.getItem("bat_begin").nowLevel -= 1;
		} else if (AssetStoreXml.store.getItem("cerberus_begin").minLevel > 0) {
			role = RoleActor.getRole(RoleType.cerberus);
			AssetStoreXml.store.getItem("cerberus_begin").nowLevel -= 1;
		} else if (AssetStoreXml.store.getItem("rush_begin").minLevel > 0) {
			role = RoleActor.getRole(RoleType.nightmare);
			((Nightmare) role).setLiveTime(10);
			AssetStoreXml.store.getItem("rush_begin").nowLevel -= 1;
		} else if (AssetStoreXml.store.getItem("superrush_begin").minLevel > 0) {
			role = RoleActor.getRole(RoleType.nightmare);
			((Nightmare) role).setLiveTime(15);
			AssetStoreXml.store.getItem("superrush_begin").nowLevel -= 1;
		} else {
			role = RoleActor.getRole(RoleType.vampire);
		}
		return role;
	}
	/**
	 * Each branch takes an instance from Pools and calls its init before returning; a null type
	 * matches no branch and yields null.
	 */
	public static RoleActor getRole(RoleType roleType) {
		RoleActor role = null;
		if (roleType == RoleType.vampire) {
			role = Pools.obtain(Vampire.class);
			((Vampire) role).init();
		} else if (roleType == RoleType.cerberus) {
			role = Pools.obtain(Cerberus.class);
			((Cerberus) role).init();
		} else if (roleType == RoleType.bat) {
			role = Pools.obtain(Bat.class);
			((Bat) role).init();
		} else if (roleType == RoleType.nightmare) {
			role = Pools.obtain(Nightmare.class);
			((Nightmare) role).init();
		}
		return role;
	}
}
