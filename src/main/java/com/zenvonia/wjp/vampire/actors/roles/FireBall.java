/*
 * A pooled fireball that Nightmare drops. It moves along (1,-1) at CP.fireball.speed and dies once
 * its origin in main coordinates reaches y 0. On death it plays a hit sound and starts the
 * RedLight flash it was given. It then places its own particle actor at the configured offset
 * before the base death handling runs.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import com.badlogic.gdx.math.Vector2;
import com.zenvonia.wjp.util.MoveAtAction;
import com.zenvonia.wjp.vampire.actors.ParticleActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetRole;
import com.zenvonia.wjp.vampire.load.AssetSound;

public class FireBall extends RoleThrowedActor {
	/**
	 * Not owned here: every fireball from one Nightmare gets that Nightmare's single RedLight, so
	 * each impact restarts the same flash.
	 */
	private RedLight light;
	private MoveAtAction movAction = new MoveAtAction();
	private ParticleActor parActor = new ParticleActor(AssetRole.fireball_par);
	private Vector2 tmp = new Vector2();

	private final static Vector2 down = new Vector2(1, -1);
	
	public FireBall() {
		super();

		setBoundSize(1);
		setBound(0, CP.fireball.boundx, CP.fireball.boundy, CP.fireball.boundwidth, CP.fireball.boundheight);
		setAnimation(AssetRole.ani_fireball);

		movAction.setDir(FireBall.down);
		movAction.setSpeed(CP.fireball.speed);
	}
	
	/**
	 * Must run each time a ball comes from the pool, because it adds the move action and sets the
	 * light that throwedDead uses.
	 */
	public void init(float x, float y, RedLight light) {
		this.addAction(movAction);

		setPosition(x, y);
		this.light = light;
		
		AssetSound.play(AssetSound.fireball);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);

		if (getStage() != null) {
			tmp.x = 0;
			// The vector is zeroed so that only this actor's origin is converted; death happens at
			// main y 0, not at the ground line BatAttack uses.
			tmp.y = 0;
			toMainCoordinates(tmp);
			if (tmp.y <= 0) {
				throwedDead();
			}
		}
	}
	
	@Override
	protected void throwedDead() {
		AssetSound.play(AssetSound.fireball_att);
		
		light.startAni();
		parActor.setPosition(getX() + CP.fireball.parX, getY() + CP.fireball.parY);
		// The particle actor belongs to this ball and is reused across pool cycles, so it is reset
		// before it is re-added.
		parActor.reset();
		this.getParent().addActor(parActor);

		super.throwedDead();
	}

}
