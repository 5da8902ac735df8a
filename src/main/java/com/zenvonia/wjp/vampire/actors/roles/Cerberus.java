/*
 * A running role with a double jump driven by a gravity action. A touch in run or in jump sets the
 * speed to CP.cerberus.v and moves the role from run to jump or from jump to jumpOnJump. A touch
 * in jumpOnJump does nothing. act puts the role back in run once it is at or below the ground and
 * its speed is no longer positive.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.util.GravityAction;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.StaticActor;
import com.zenvonia.wjp.vampire.actors.monsters.CrossCross;
import com.zenvonia.wjp.vampire.actors.monsters.MonsterThrowActor;
import com.zenvonia.wjp.vampire.actors.objects.Tune;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetRole;

public class Cerberus extends RoleActor {
	public final static int run = 0;
	public final static int jump = 1;
	public final static int jumpOnJump = 2;

	private GravityAction graAction = new GravityAction();

	public Cerberus() {
		super();

		setBoundSize(1);
		setBound(0, CP.cerberus.boundx, CP.cerberus.boundy, CP.cerberus.boundwidth, CP.cerberus.boundheight);
		Animation[] ani = { AssetRole.ani_cerberus_run,
				AssetRole.ani_cerberus_jump, AssetRole.ani_cerberus_jump };
		// jump and jumpOnJump share one animation; they differ only in whether one more jump is
		// allowed.
		create(3, ani);

		type = RoleType.cerberus;

		graAction.setG(CP.cerberus.g);
		graAction.setGround(374-2, CP.world.groundY);
	}

	public void init() {
		// Starting in jumpOnJump ignores touches until act sees the first landing and switches to
		// run.
		setState(jumpOnJump);
		setPosition(CP.role.groundX, CP.role.groundY);
		graAction.setSpeed(0);
		addAction(graAction);
	}
	
	@Override
	public void act(float delta) {
		// Because speed must be at most zero, a jump that was just given a positive speed is not
		// turned back into run while the role is still at ground height.
		if(getState() != run && getY() <= CP.world.groundY && graAction.getSpeed() <= 0){
			setState(run);
		}
		
		super.act(delta);
	}

	@Override
	public void click_down() {
		if(getState() == run){
			graAction.setSpeed(CP.cerberus.v);
			setState(jump);
		} else if(getState() == jump){
			graAction.setSpeed(CP.cerberus.v);
			setState(jumpOnJump);
		}
	}

	@Override
	public void collision(BaseActor other) {
		if(other instanceof Tune){
			eatTune((Tune) other);
		}else if(other instanceof StaticActor
				|| other instanceof MonsterThrowActor
				|| other instanceof CrossCross
				){
			if(isProtect()){
				removeProtect();
			}else {
				changeBack();
			}
		}
	}
}
