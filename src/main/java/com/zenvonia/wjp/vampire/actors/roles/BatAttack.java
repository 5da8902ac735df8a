/*
 * A pooled projectile that Bat spawns in pairs. Each copy moves at 250 along one of two fixed
 * directions. It dies once its origin, converted to main coordinates, reaches the world ground
 * line. On death it plays a hit sound and drops its own particle actor near the impact point
 * before the base death handling runs.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import com.badlogic.gdx.math.Vector2;
import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.util.MoveAtAction;
import com.zenvonia.wjp.vampire.actors.ParticleActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetRole;
import com.zenvonia.wjp.vampire.load.AssetSound;

public class BatAttack extends RoleThrowedActor {
	private MoveAtAction movAction = new MoveAtAction();
	private ParticleActor parActor = new ParticleActor(AssetRole.batattack_par);
	private Vector2 tmp = new Vector2();

	/**
	 * The left copy heads along (1,-4); the right copy takes the steeper (5,-8).
	 */
	private final static Vector2 left = new Vector2(1, -4);
	private final static Vector2 right = new Vector2(5, -8);

	public BatAttack() {
		super();

		setBoundSize(1);
		setBound(0, 3f, 3f, 48f, 29f);

		movAction.setSpeed(250);
	}

	/**
	 * The boolean parameter hides the static direction fields, which is why the body names them as
	 * BatAttack.left and BatAttack.right.
	 */
	public void init(float x, float y, Animation ani, boolean left) {
		setAnimation(ani);

		if (left) {
			movAction.setDir(BatAttack.left);
			setPosition(x + 0, y + 0);
		} else {
			movAction.setDir(BatAttack.right);
			// The right copy starts 54 units to the right of the bat's position.
			setPosition(x + 54, y + 0);
		}
		this.addAction(movAction);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (getStage() != null) {
			// The vector is reused on every frame, so it is zeroed first; toMainCoordinates then
			// converts this actor's local origin.
			tmp.x = 0;
			tmp.y = 0;
			toMainCoordinates(tmp);
			if (tmp.y <= CP.world.groundY) {
				throwedDead();
			}
		}
	}

	@Override
	protected void throwedDead() {
		AssetSound.play(AssetSound.bat_att);
		
		parActor.setPosition(getX() + 27, getY() + 3);
		// The same particle instance is reused each time this pooled attack dies, so it is reset
		// before being added again.
		parActor.reset();
		this.getParent().addActor(parActor);

		super.throwedDead();
	}

}
