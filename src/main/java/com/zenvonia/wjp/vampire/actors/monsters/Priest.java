/*
 * Runs a stationary enemy that stands in either the ground lane or the top lane and throws a
 * pooled Cross each time it enters its attack2 state. init picks the lane from startY, loads the
 * matching animation set and starts in attack1. Contact with the player or a thrown player object
 * kills it: it plays a sound, reports the event and shows a death particle behind the other
 * actors.
 */
package com.zenvonia.wjp.vampire.actors.monsters;

import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.libgdx.Pools;
import com.zenvonia.wjp.vampire.achieve.EventManager;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.ParticleActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleThrowedActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetEnemy;
import com.zenvonia.wjp.vampire.load.AssetSound;

/**
 * 牧师
 */
public class Priest extends MonsterActor {
	public static final int stand = 0;
	public static final int attack1 = 1;
	public static final int attack2 = 2;

	private boolean onTop;
	Animation[] ani = new Animation[3];
	private ParticleActor parActor = new ParticleActor(
			AssetEnemy.priest_par);

	public Priest() {
		setBoundSize(1);
	}

	public void init(float startX, float startY) {
		// startY only selects the lane. The actor then snaps to CP.world.groundY or to a literal
		// top y, so the exact startY is not kept.
		if (startY < CP.world.centerY) {
			setBound(0, CP.priest.boundx, CP.priest.boundy, CP.priest.boundwidth, CP.priest.boundheight);
			ani[0] = AssetEnemy.ani_priest_stand_ground;
			ani[1] = AssetEnemy.ani_priest_attack1_ground;
			ani[2] = AssetEnemy.ani_priest_attack2_ground;
			onTop = false;
			setPosition(startX, CP.world.groundY);
		} else {
			setBound(0, CP.priest.boundx, 31, CP.priest.boundwidth, CP.priest.boundheight);
			ani[0] = AssetEnemy.ani_priest_stand_top;
			ani[1] = AssetEnemy.ani_priest_attack1_top;
			ani[2] = AssetEnemy.ani_priest_attack2_top;
			onTop = true;
			setPosition(startX, 306);
		}
		// create runs on every init because the ani entries are swapped for each lane, so it must
		// come after the assignments above.
		create(3, ani);
		setState(attack1);
	}

	@Override
	public void setState(int state) {
		if (state==attack2) {
			Cross cross = Pools.obtain(Cross.class);
			// The last flag is true when there is no role or the role is off the ground. The
			// projectile is added to both the parent group and the actor manager, so getParent()
			// must be non-null whenever attack2 is entered.
			cross.init(getX(),getY(),onTop,(GL.mainScreen.getRole()==null||!GL.mainScreen.getRole().isOnGround()));
			getParent().addActor(cross);
			GL.mainScreen.actorManager.addActor(cross);
		}
		super.setState(state);
	}
	
	@Override
	public void collision(BaseActor actor) {
		if (actor instanceof RoleActor||actor instanceof RoleThrowedActor) {
			AssetSound.play(AssetSound.priest_dead);
			EventManager.receive(EventType.EVENT_PIREST, 1);
			setAccept(false);
			startParticle();
			dead();
		}
	}
	
	private void startParticle(){
		parActor.setPosition(getX() + CP.priest.parX, getY() + CP.priest.parY);
		parActor.reset();
		// Index 0 puts the particle first among the parent's children, so Scene2D draws it beneath
		// them.
		getParent().addActorAt(0, parActor);
	}
}
