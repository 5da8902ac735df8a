/*
 * Runs a stationary enemy in the ground or top lane that throws a pooled Ax each time it enters
 * attack2, and starts in attack1. init loads the lane's animation set and position. Contact with
 * the player or a thrown player object kills it with a sound, an event and a particle drawn
 * beneath the parent's other children.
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

public class Zombie extends MonsterActor {
	public static final int stand = 0;
	public static final int attack1 = 1;
	public static final int attack2 = 2;

	private boolean onTop;
	Animation[] ani = new Animation[3];
	private ParticleActor parActor = new ParticleActor(
			AssetEnemy.zombie_par);

	public Zombie() {
		setBoundSize(1);
	}

	public void init(float startX, float startY) {
		// startY only chooses the lane. Position and the top bound y come from CP.world.groundY or
		// from literals.
		if (startY < CP.world.centerY) {
			setBound(0, CP.zombie.boundx, CP.zombie.boundy, CP.zombie.boundwidth, CP.zombie.boundheight);
			ani[0] = AssetEnemy.ani_zombie_stand_ground;
			ani[1] = AssetEnemy.ani_zombie_attack1_ground;
			ani[2] = AssetEnemy.ani_zombie_attack2_ground;
			onTop = false;
			setPosition(startX, CP.world.groundY);
		} else {
			setBound(0, CP.zombie.boundx, 29, CP.zombie.boundwidth, CP.zombie.boundheight);
			ani[0] = AssetEnemy.ani_zombie_stand_top;
			ani[1] = AssetEnemy.ani_zombie_attack1_top;
			ani[2] = AssetEnemy.ani_zombie_attack2_top;
			onTop = true;
			setPosition(startX, 352);
		}
		// create must follow the per-lane ani assignments because the entries change with each
		// init.
		create(3, ani);
		setState(attack1);
	}

	@Override
	public void setState(int state) {
		if (state==attack2) {
			Ax ax = Pools.obtain(Ax.class);
			// Unlike Priest's Cross, the Ax gets no information about the role's state.
			// getParent() must be non-null when attack2 is entered.
			ax.init(getX(),getY(),onTop);
			getParent().addActor(ax);
			GL.mainScreen.actorManager.addActor(ax);
		}
		super.setState(state);
	}
	
	@Override
	public void collision(BaseActor actor) {
		if (actor instanceof RoleActor||actor instanceof RoleThrowedActor) {
			AssetSound.play(AssetSound.zombie_dead);
			EventManager.receive(EventType.EVENT_ZOMBIE, 1);
			setAccept(false);
			startParticle();
			dead();
		}
	}

	private void startParticle(){
		parActor.setPosition(getX() + CP.zombie.parX, getY() + CP.zombie.parY);
		parActor.reset();
		// Index 0 makes Scene2D draw the particle before, and so beneath, the parent's other
		// children.
		getParent().addActorAt(0, parActor);
	}
	
}
