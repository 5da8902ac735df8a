package com.zenvonia.wjp.vampire.actors.monsters;

import com.badlogic.gdx.math.Vector2;
import com.zenvonia.wjp.util.MoveAtAction;
import com.zenvonia.wjp.vampire.actors.ParticleActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetEnemy;

/**
 * Thrown cross that launches and dies like the axe, but its flight direction depends on where both
 * the thrower and the target role stand.
 */
public class Cross extends MonsterThrowActor {
	/**
	 * left moves straight along x; down and up also go left while falling or rising.
	 */
	private static final Vector2 left = new Vector2(-1, 0);
	private static final Vector2 down = new Vector2(-2, -3);
	private static final Vector2 up = new Vector2(-2, 3);

	private MoveAtAction movAction=new MoveAtAction();
	private ParticleActor parActor;
	
	public Cross() {
		super();
		parActor=new ParticleActor(AssetEnemy.priest_par);
		setBoundSize(1);
		setBound(0, CP.cross.boundx, CP.cross.boundy, CP.cross.boundwidth, CP.cross.boundheight);
		setAnimation(AssetEnemy.ani_cross);
		movAction.setSpeed(CP.cross.speed);
	}

	public void init(float actorX, float actorY, boolean priestTop,
			boolean roleTop) {
		// The start offset depends only on the thrower's side.
		if (priestTop) {
			setPosition(CP.cross.tX + actorX, CP.cross.tY + actorY);
		} else {
			setPosition(CP.cross.gX + actorX, CP.cross.gY + actorY);
		}

		// When both are on the same side, the cross flies straight left. With the thrower on top
		// and the role below it goes down; with the thrower below and the role on top it goes up.
		// The four branches cover every combination, so exactly one direction is set.
		if (priestTop && roleTop) {
			movAction.setDir(left);
		} else if (priestTop && !roleTop) {
			movAction.setDir(down);
		} else if (!priestTop && roleTop) {
			movAction.setDir(up);
		} else if (!priestTop && !roleTop) {
			movAction.setDir(left);
		}
		addAction(movAction);
	}
	
	@Override
	protected void throwedDead() {
		// Position comes before reset, because reset places the effect where the actor is; index 0
		// draws the burst beneath the parent's other children.
		parActor.setPosition(getX(), getY());
		parActor.reset();
		getParent().addActorAt(0, parActor);
		super.throwedDead();
	}
}
