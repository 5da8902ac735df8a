/*
 * Runs a flying enemy that moves left in its lane until it reaches a fixed screen column, then
 * dives toward the other lane. init places it on the ground or top lane and starts an endless
 * move-left action. act watches its screen x and, while it is in fly, adds a timed vertical move
 * and switches to attack. Entering attackfail only slows the horizontal move. A hit from the
 * player or a thrown player object kills it with a sound, an event and a particle.
 */
package com.zenvonia.wjp.vampire.actors.monsters;

import com.badlogic.gdx.Gdx;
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

public class Tyto extends MonsterActor {
	public static final int fly = 0;
	public static final int attack = 1;
	public static final int attackfail = 2;

	/**
	 * These are computed once at class initialization from the current screen width, so
	 * Gdx.graphics must be ready first and later resizes are not seen. getWidth()*120/800 is
	 * integer arithmetic and truncates: a width of 1000 gives 150.
	 */
	private static final float roleX = Gdx.graphics.getWidth()*120/800;
	private static final float runDis = 711.60004f * Gdx.graphics.getWidth()/CP.world.width;
	/**
	 * Example: with a screen width of 800 and CP.world.width of 800, roleX is 120, runDis is 711.6
	 * and jumpX is 831.6.
	 */
	private static final float jumpX = roleX + runDis;
	
	private boolean onTop;
	private MoveAtAction movXAction = new MoveAtAction();
	private MoveAtAction movYAction = new MoveAtAction();
	private ParticleActor parActor = new ParticleActor(
			AssetEnemy.tyto_par);
	
	public Tyto() {
		setBoundSize(1);
		Animation[] ani=new Animation[3];
		ani[0]=AssetEnemy.ani_tyto_fly;
		ani[1]=AssetEnemy.ani_tyto_attack;
		ani[2]=AssetEnemy.ani_tyto_attackfail;
		create(3,ani);
	}

	public void init(float startX, float startY) {
		setBound(0, CP.tyto.boundx, CP.tyto.boundy, CP.tyto.boundwidth, CP.tyto.boundheight);
		if (startY < CP.world.centerY) {
			setPosition(startX, CP.world.groundY);
			onTop = false;
		} else {
			setPosition(startX, 364);
			onTop = true;
		}
		setState(fly);
		movXAction.setDir(MoveAtAction.left);
		movXAction.setSpeed(CP.tyto.runSpeed);
		// The same action instance is re-added on each init. Its direction was already set here
		// rather than in the constructor.
		movXAction.setDuration(-1);
		addAction(movXAction);
	}

	@Override
	public void setState(int state) {
		if (state==attackfail) {
			// The slowed speed is a literal, not a CP value.
			movXAction.setSpeed(160);
		}
		super.setState(state);
	}

	@Override
	public void act(float delta) {
		// The window is 10 world units on each side of jumpX, scaled to screen. The fly check
		// makes this fire once, because the state leaves fly right after.
		if (Math.abs(localToScreenCoordinates().x - jumpX)<10f*Gdx.graphics.getWidth()/CP.world.width &&getState() == fly) {
			if(onTop){
				// A top-lane actor dives down and a ground actor rises, both for CP.tyto.jumpTime.
				movYAction.setDir(MoveAtAction.down);
				movYAction.setSpeed(CP.tyto.jumpSpeed);
				movYAction.setDuration(CP.tyto.jumpTime);
				addAction(movYAction);
			}else{
				movYAction.setDir(MoveAtAction.up);
				movYAction.setSpeed(CP.tyto.jumpSpeed);
				movYAction.setDuration(CP.tyto.jumpTime);
				addAction(movYAction);
			}
			setState(attack);
		}
		super.act(delta);
	}
	
	@Override
	public void collision(BaseActor actor) {
		if (actor instanceof RoleActor||actor instanceof RoleThrowedActor) {
			AssetSound.play(AssetSound.tyto_dead);
			EventManager.receive(EventType.EVENT_TOTY, 1);
			setAccept(false);
			startParticle();
			dead();
		}
	}
	
	private void startParticle(){
		parActor.setPosition(getX() + CP.tyto.parX, getY() + CP.tyto.parY);
		parActor.reset();
		getParent().addActorAt(0, parActor);
	}
	
}
