/*
 * Thrown axe that starts at an offset from its thrower, moves diagonally at a fixed speed, and
 * leaves a particle burst behind when it dies.
 */
package com.zenvonia.wjp.vampire.actors.monsters;

import com.badlogic.gdx.math.Vector2;
import com.zenvonia.wjp.util.MoveAtAction;
import com.zenvonia.wjp.vampire.actors.ParticleActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetEnemy;

public class Ax extends MonsterThrowActor {
	/**
	 * Both directions head left, with 3 vertical units per 2 horizontal: down falls and up rises.
	 */
	private static final Vector2 down = new Vector2(-2, -3);
	private static final Vector2 up = new Vector2(-2, 3);

	private MoveAtAction movAction=new MoveAtAction();
	private ParticleActor parActor;

	public Ax() {
		super();
		parActor=new ParticleActor(AssetEnemy.zombie_par);
		setBoundSize(1);
		setBound(0, CP.ax.boundx, CP.ax.boundy, CP.ax.boundwidth, CP.ax.boundheight);
		setAnimation(AssetEnemy.ani_ax);
		movAction.setSpeed(CP.ax.speed);
	}

	/**
	 * onTop picks the top offset and a downward path; otherwise the ground offset and an upward
	 * path. The same move action object is added on each init.
	 */
	public void init(float actorX, float actorY, boolean onTop) {
		if (onTop) {
			movAction.setDir(down);
			setPosition(actorX + CP.ax.tX, actorY + CP.ax.tY);
		} else {
			movAction.setDir(up);
			setPosition(actorX + CP.ax.gX, actorY + CP.ax.gY);
		}
		addAction(movAction);
	}

	@Override
	protected void throwedDead() {
		// Position comes before reset, because reset places the effect at the actor's position.
		parActor.setPosition(getX(), getY());
		parActor.reset();
		// Index 0 puts the burst first among the parent's children, so it is drawn beneath them.
		getParent().addActorAt(0, parActor);
		super.throwedDead();
	}
}
