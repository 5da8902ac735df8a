/*
 * Vampire role that runs along the floor or the ceiling and jumps between them. Its four states
 * form a cycle 0→1→2→3→0: even states run and odd states jump, and setState reconfigures the
 * gravity action and hit box for each. A tap starts a jump at once while running, or near a
 * landing is buffered as readyToJump; act then performs the buffered jump once a running state is
 * reached. drop() makes it fall to the floor with animation paused until landing.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.util.GravityAction;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.StaticActor;
import com.zenvonia.wjp.vampire.actors.monsters.CrossCross;
import com.zenvonia.wjp.vampire.actors.monsters.MonsterActor;
import com.zenvonia.wjp.vampire.actors.monsters.MonsterThrowActor;
import com.zenvonia.wjp.vampire.actors.objects.Tune;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetRole;
import com.zenvonia.wjp.vampire.load.AssetSound;

public class Vampire extends RoleActor {
	/**
	 * Moves the vampire vertically; init adds it to the actor, and setState changes its direction,
	 * speed and limits.
	 */
	private GravityAction graAction = new GravityAction();
	
	public Vampire() {
		super();
		this.setBoundSize(1);

		// The array order must match the state constants, since states 0 to 3 index these four
		// animations.
		Animation[] ani = new Animation[] {
			AssetRole.ani_vampire_run_ground,
			AssetRole.ani_vampire_jump_ground,
			AssetRole.ani_vampire_run_top,
			AssetRole.ani_vampire_jump_top };
		this.create(4, ani);
		
		this.type = RoleType.vampire;
	}

	// 四个状态runOnGround, jumpToTop, runOnTop, jumpToGround
	public static final int runOnGround = 0;
	public static final int jumpToTop = 1;
	public static final int runOnTop = 2;
	public static final int jumpToGround = 3;
	
	/**
	 * True from drop() until act sees y reach the floor; during it, taps can only buffer a jump.
	 */
	private boolean dropping;
	
	/**
	 * Buffered tap; act clears it once it performs the jump.
	 */
	private boolean readyToJump;
	
	public void init() {
		// init re-adds the action and resets both flags, so a reused Vampire starts running on the
		// floor at (120, 40).
		graAction.setGround(324.0F, CP.world.groundY);
		this.addAction(graAction);
		
		this.setState(runOnGround);
		this.setPosition(CP.role.groundX, CP.role.groundY);
		dropping = false;
		readyToJump = false;
	}

	public void drop() {
		dropping = true;
		graAction.setDir(GravityAction.DIRECTION_DOWN);
		graAction.setSpeed(CP.vampire.dropv);
		graAction.setG(CP.vampire.dropg);
		this.setAnimating(false);

	}
	
	@Override
	public void act(float delta) {
		// Landing check: with groundY 40, a y of 40 or less ends the drop and restarts the
		// animation.
		if (dropping && this.getY() <= CP.world.groundY) {
			this.setState(runOnGround);
			this.setAnimating(true);
			dropping = false;
		}
		// (s + 1) % 4 moves runOnGround to jumpToTop and runOnTop to jumpToGround; the dropping
		// test keeps a buffered tap from firing before landing.
		if (!dropping && this.getState() % 2 == 0 && readyToJump) {
			this.setState((this.getState() + 1) % 4);
			readyToJump = false;
			AssetSound.play(AssetSound.vampire_att);
		}
		super.act(delta);
	}

	@Override
	public void click_down() {
		if (dropping) {
			// While falling, a tap is kept only within jumpBefore of the floor, that is at y 90 or
			// less.
			if (this.getY() <= CP.world.groundY + CP.vampire.jumpBefore) {
				readyToJump = true;
			}
		} else if (this.getState() % 2 == 0) {
			this.setState((this.getState() + 1) % 4);
			AssetSound.play(AssetSound.vampire_att);
		} else {
			// Mid-jump, a tap is kept only near the landing side: y of at least 274 on the way up,
			// which is 50 below the 324 limit used in setState, or y of at most 90 on the way
			// down.
			if (this.getState() == jumpToTop
					&& this.getY() >= 274.0F
					|| this.getState() == jumpToGround
					&& this.getY() <= CP.world.groundY + CP.vampire.jumpBefore) {
				readyToJump = true;
			}
		}
	}
	@Override
	public void setState(int state) {
		// Jump states use the att box, 80 by 76 at (22, 11), instead of the running box, 86 by 73
		// at (12, 5); ceiling states change only the box's y offset, to 38 and 29.
		if (state == runOnGround) {
			this.setBound(0, CP.vampire.boundx, CP.vampire.boundy,
					CP.vampire.boundwidth, CP.vampire.boundheight);
			graAction.setDir(GravityAction.DIRECTION_DOWN);
			graAction.setSpeed(0);
			graAction.setGround(324.0F, CP.world.groundY);
		} else if (state == jumpToTop) {
			this.setBound(0, CP.vampire.attboundx,
					CP.vampire.attboundy, CP.vampire.attboundwidth,
					CP.vampire.attboundheight);
			graAction.setDir(GravityAction.DIRECTION_DOWN);
			graAction.setG(CP.vampire.g);
			graAction.setSpeed(CP.vampire.v);
			graAction.setGround(374.0F, CP.world.groundY);
			AssetSound.play(AssetSound.vampire_att);
		} else if (state == runOnTop) {
			this.setBound(0, CP.vampire.boundx, 
					38.0F, 
					CP.vampire.boundwidth, CP.vampire.boundheight);
			graAction.setDir(GravityAction.DIRECTION_UP);
			graAction.setSpeed(0);
			graAction.setGround(CP.world.groundY, 324.0F);
		} else if (state == jumpToGround) {
			this.setBound(0, CP.vampire.attboundx, 
					29.0F, 
					CP.vampire.attboundwidth, 
					CP.vampire.attboundheight);
			graAction.setDir(GravityAction.DIRECTION_UP);
			graAction.setG(CP.vampire.g);
			graAction.setSpeed(CP.vampire.v);
			graAction.setGround(-10.0F, 324.0F);
			AssetSound.play(AssetSound.vampire_att);
		}
		super.setState(state);
	}
	@Override
	public void collision(BaseActor other) {
		// Obstacles and CrossCross hurt in any state, but monsters and their throws hurt only
		// while running (an even state). In each case a shield absorbs the hit and is removed;
		// otherwise changeBack is posted.
		if (other instanceof Tune) {
			this.eatTune((Tune) other);
		} else if (other instanceof StaticActor || other instanceof CrossCross) {
			if (isProtect()) {
				this.removeProtect();
				AssetSound.play(AssetSound.vampire_atted);
			} else {
				changeBack();
				AssetSound.play(AssetSound.vampire_dead);
			}
		} else if (other instanceof MonsterThrowActor
				|| other instanceof MonsterActor) {
			if (this.getState() % 2 == 0) { // 是奔跑状态
				if (isProtect()) {
					this.removeProtect();
					AssetSound.play(AssetSound.vampire_atted);
				} else {
					changeBack();
					AssetSound.play(AssetSound.vampire_dead);
				}
			}
		}
	}

	/**
	 * A ground run gives 0 and a ceiling run gives 10; during jumps the frame number is added, so
	 * frame 3 of jumpToGround gives 13.
	 */
	public int getStateNum() {
		if (this.getState() == runOnGround) {
			return 0;
		} else if (this.getState() == runOnTop) {
			return 10;
		} else if (this.getState() == jumpToTop){
			return this.getFrameNum();
		}
		return this.getFrameNum() + 10;
	}

}
