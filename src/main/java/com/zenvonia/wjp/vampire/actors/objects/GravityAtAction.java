/*
 * Pulls a gold gem toward the centre of the role while the role is magneting or the gem is already
 * marked magneted. The pull speed grows by g per second for as long as the gem stays within range.
 */
package com.zenvonia.wjp.vampire.actors.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;

public class GravityAtAction extends Action{
	private Vector2 roleVec = new Vector2();
	private Vector2 goldVec = new Vector2();
	private float speed = 0;
	private float g = 10;
	
	public GravityAtAction() {
	}
	
	@Override
	public boolean act(float delta) {
		RoleActor role = GL.mainScreen.getRole();
		Gold goldActor = (Gold)actor;
		if(role!=null&&role.isVisible()&&(goldActor.magneted||role.isMagneting())) {
			roleVec.x = role.getX()+role.getWidth()/2;
			roleVec.y = role.getY()+role.getHeight()/2;
			goldVec.x = actor.getWidth()/2;
			goldVec.y = actor.getHeight()/2;
			goldVec = ((BaseActor)actor).toMainCoordinates(goldVec);
			// Beyond CP.magnet.magnetDis the gem does not move, and the speed built up so far is
			// kept.
			if(roleVec.dst(goldVec)>CP.magnet.magnetDis)
				return false;
			
			goldActor.magneted = true;
			// Speed grows each frame: with g 10 and delta 0.1 it reaches 1 on the first frame,
			// giving a step of 0.1.
			speed += g*delta;
			roleVec.sub(goldVec).nor().mul(speed*delta);
			actor.translate(roleVec.x, roleVec.y);
			
		}
		// This always returns false, so the action never finishes on its own; Gold removes it on
		// pickup.
		return false;
	}
	
	public void setG(float g) {
		this.g = g;
	}
	
	@Override
	public void reset() {
		speed = 0;
	}
}
