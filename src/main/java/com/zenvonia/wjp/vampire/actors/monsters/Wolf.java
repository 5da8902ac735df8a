/*
 * Runs a single-animation enemy that moves left at a constant CP.wolf.speed in the ground or top
 * lane until the player or a thrown player object hits it. Direction and speed are set once in the
 * constructor. init picks the lane, reloads the animation and re-adds the same move action with
 * duration -1.
 */
package com.zenvonia.wjp.vampire.actors.monsters;

import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.util.MoveAtAction;
import com.zenvonia.wjp.vampire.achieve.EventManager;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.ParticleActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleThrowedActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetEnemy;
import com.zenvonia.wjp.vampire.load.AssetSound;

public class Wolf extends MonsterActor {
	public static final int running = 0;

	Animation[] ani = new Animation[1];
	private MoveAtAction movAction = new MoveAtAction();
	private ParticleActor parActor = new ParticleActor(
			AssetEnemy.wolf_par);

	public Wolf() {
		setBoundSize(1);
		movAction.setDir(MoveAtAction.left);
		movAction.setSpeed(CP.wolf.speed);
	}

	public void init(float startX, float startY) {
		// The top lane uses a literal bound y and a literal position instead of CP values, so
		// changing CP.wolf.boundy affects only the ground lane.
		if (startY < CP.world.centerY) {
			setBound(0, CP.wolf.boundx, CP.wolf.boundy, CP.wolf.boundwidth, CP.wolf.boundheight);
			ani[0] = AssetEnemy.ani_wolf_run_ground_left;
			setPosition(startX, CP.world.groundY);
		} else {
			setBound(0, CP.wolf.boundx, 4, CP.wolf.boundwidth, CP.wolf.boundheight);
			ani[0] = AssetEnemy.ani_wolf_run_top_left;
			setPosition(startX, 390);
		}
		create(1, ani);
		setState(running);
		movAction.setDuration(-1);
		addAction(movAction);
	}

	@Override
	public void collision(BaseActor actor) {
		// Any other kind of actor is ignored, and the wolf keeps running.
		if (actor instanceof RoleActor||actor instanceof RoleThrowedActor) {
			AssetSound.play(AssetSound.wolf_dead);
			EventManager.receive(EventType.EVENT_WOLF, 1);
			setAccept(false);
			startParticle();
			dead();
		}
	}

	private void startParticle(){
		parActor.setPosition(getX() + CP.wolf.parX, getY() + CP.wolf.parY);
		parActor.reset();
		getParent().addActorAt(0, parActor);
	}
	
}
