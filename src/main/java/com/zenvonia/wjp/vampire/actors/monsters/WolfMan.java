/*
 * Runs an enemy that moves left and, at a fixed screen column, switches lanes to follow the
 * player. init sets the starting lane and state and starts an endless move-left action. Each
 * frame, act checks whether the actor is within the trigger window around jumpX and compares its
 * lane with whether the player is on the ground. A mismatch adds a timed vertical move and enters
 * a jump state, which no branch of act reacts to, so it jumps at most once. Contact with the
 * player or a thrown player object kills it.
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
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetEnemy;
import com.zenvonia.wjp.vampire.load.AssetSound;

public class WolfMan extends MonsterActor {
	// 地面奔跑
	public static final int run_on_ground = 0;
	// 准备跳到上面
	public static final int jump_to_top = 1;
	// 上面奔跑
	public static final int run_on_top = 2;
	// 准备跳下
	public static final int jump_to_ground = 3;

	/**
	 * Like Tyto, these are fixed at class initialization, and the int product truncates: a width
	 * of 1000 gives roleX 150.
	 */
	private static final float roleX = Gdx.graphics.getWidth()*120/800;
	private static final float runDis = 713f * Gdx.graphics.getWidth()/CP.world.width;
	private static final float jumpX = roleX + runDis;
	
	private MoveAtAction movXAction = new MoveAtAction();
	private MoveAtAction movYAction = new MoveAtAction();
	private ParticleActor parActor = new ParticleActor(
			AssetEnemy.wolfman_par);

	public WolfMan() {
		// Four bounds are reserved, but init sets only bound 0.
		setBoundSize(4);
		Animation[] ani = new Animation[4];
		ani[0] = AssetEnemy.ani_wolfman_run_ground;
		ani[1] = AssetEnemy.ani_wolfman_jumpto_top;
		ani[2] = AssetEnemy.ani_wolfman_run_top;
		ani[3] = AssetEnemy.ani_wolfman_jumpto_ground;
		create(4, ani);
		movXAction.setDir(MoveAtAction.left);
		movXAction.setSpeed(CP.wolfman.runSpeed);
	}

	public void init(float startX, float startY) {
		if (startY < CP.world.centerY) {
			setBound(0, CP.wolfman.boundx, CP.wolfman.boundy, CP.wolfman.boundwidth, CP.wolfman.boundheight);
			setState(run_on_ground);
			setPosition(startX, CP.world.groundY);
		} else {
			// Both the bound y and the position for the top lane are literals, not CP values.
			setBound(0, CP.wolfman.boundx, 37, CP.wolfman.boundwidth, CP.wolfman.boundheight);
			setState(run_on_top);
			setPosition(startX, 312);
		}
		movXAction.setDuration(-1);
		addAction(movXAction);
	}

	@Override
	public void act(float delta) {
		// The window is 10 world units on each side of jumpX, scaled to screen. It is checked
		// every frame, so the lane conditions below decide what happens.
		if (Math.abs(localToScreenCoordinates().x - jumpX) < 10f*Gdx.graphics.getWidth()/CP.world.width) {
			// A missing role counts as off the ground, so a ground actor jumps up when getRole()
			// is null while a top actor stays where it is.
			if (getState() == run_on_ground&&(GL.mainScreen.getRole()==null||!GL.mainScreen.getRole().isOnGround())) {
				movYAction.setDir(MoveAtAction.up);
				movYAction.setSpeed(CP.wolfman.jumpSpeed);
				movYAction.setDuration(CP.wolfman.jumpTime);
				addAction(movYAction);
				setState(jump_to_top);
			} else if (getState() == run_on_top&&GL.mainScreen.getRole()!=null&&GL.mainScreen.getRole().isOnGround()) {
				movYAction.setDir(MoveAtAction.down);
				movYAction.setSpeed(CP.wolfman.jumpSpeed);
				movYAction.setDuration(CP.wolfman.jumpTime);
				addAction(movYAction);
				setState(jump_to_ground);
			}
		}
		super.act(delta);
	}

	@Override
	public void collision(BaseActor actor) {
		if (actor instanceof RoleActor||actor instanceof RoleThrowedActor) {
			AssetSound.play(AssetSound.wolfman_dead);
			EventManager.receive(EventType.EVENT_WOLFMAN, 1);
			setAccept(false);
			startParticle();
			dead();
		}
	}
	
	private void startParticle(){
		parActor.setPosition(getX() + CP.wolfman.parX, getY() + CP.wolfman.parY);
		parActor.reset();
		getParent().addActorAt(0, parActor);
	}
}
