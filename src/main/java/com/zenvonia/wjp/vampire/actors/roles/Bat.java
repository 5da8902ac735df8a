/*
 * A bat role whose held touch fires paired BatAttack projectiles and feeds speed into its gravity
 * action. click_down fires one pair at once and switches to the flying animation. While the touch
 * is held, act adds CP.bat.a per second to the gravity speed and fires another pair each time held
 * time passes 0.3 seconds. click_up returns to gliding. init must run before play, because it
 * resets the state and position, zeroes the speed and re-adds the gravity action.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.libgdx.Pools;
import com.zenvonia.wjp.util.GravityAction;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.StaticActor;
import com.zenvonia.wjp.vampire.actors.monsters.CrossCross;
import com.zenvonia.wjp.vampire.actors.monsters.MonsterActor;
import com.zenvonia.wjp.vampire.actors.monsters.MonsterThrowActor;
import com.zenvonia.wjp.vampire.actors.objects.Tune;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetRole;

public class Bat extends RoleActor {
	public final static int gliding = 0;
	public final static int flying = 1;
	
	private GravityAction graAction = new GravityAction();
	/**
	 * Set only by click_down and cleared only by click_up, so it tells act whether a touch is
	 * currently held.
	 */
	private boolean clicked = false;
	/**
	 * Time held since the last attack; attack() sets it back to zero.
	 */
	private float attackTime = 0f;
	
	public Bat() {
		super();
		
		setBoundSize(1);
		setBound(0, CP.bat.boundx, CP.bat.boundy, CP.bat.boundwidth, CP.bat.boundheight);
		Animation[] ani = {AssetRole.ani_bat_gliding, AssetRole.ani_bat_fly}; 
		create(2, ani);
		
		type = RoleType.bat;
		
		graAction.setG(CP.bat.g);
		graAction.setGround(376-2, CP.world.groundY);
	}
	
	public void init(){
		setState(gliding);
		setPosition(CP.role.groundX, CP.role.groundY);
		graAction.setSpeed(0);
		addAction(graAction);
		
		clicked = false;
		attackTime = 0f;
	}
	
	@Override
	public void act(float delta) {
		// Nothing accumulates while the role is not running, even if the touch is still held.
		if(getRunning() && clicked) {
			graAction.addSpeed(CP.bat.a*delta);
			attackTime += delta;
			// With frames of about 0.0167 s, the counter passes 0.3 around the 19th frame, so a
			// held touch fires roughly three pairs a second.
			if(attackTime > 0.3f)
				attack();
		}
		
		super.act(delta);
	}
	
	@Override
	public void click_down() {
		// The stage check applies only to this immediate shot; the repeat shots from act assume
		// the bat already has a parent group.
		if(getRunning() && getStage() != null)
			attack();
		
		clicked = true;		
		setState(flying);
	}

	@Override
	public void click_up() {
		// A release without a matching press is ignored, so a touch that began elsewhere cannot
		// force the gliding state.
		if(!clicked)
			return;
		
		setState(gliding);
		clicked = false;
	}
	
	private void attack(){
		attackTime = 0f;
		
		BatAttack attack1 = Pools.obtain(BatAttack.class);
		attack1.init(getX(), getY(), AssetRole.ani_bat_attack_a, true);
		// Each projectile goes into the bat's parent group for drawing and also into the main
		// screen's actor manager.
		this.getParent().addActor(attack1);
		GL.mainScreen.actorManager.addActor(attack1);
		
		BatAttack attack2 = Pools.obtain(BatAttack.class);
		attack2.init(getX(), getY(), AssetRole.ani_bat_attack_b, false);
		this.getParent().addActor(attack2);
		GL.mainScreen.actorManager.addActor(attack2);
	}
	
	@Override
	public void collision(BaseActor other) {
		// Runes are always eaten. For a StaticActor, a thrown monster object, a monster or a
		// CrossCross, an active protection is used up first; without protection the role changes
		// back.
		if(other instanceof Tune){
			eatTune((Tune)other);
		} else if(other instanceof StaticActor
				|| other instanceof MonsterThrowActor
				|| other instanceof MonsterActor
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
