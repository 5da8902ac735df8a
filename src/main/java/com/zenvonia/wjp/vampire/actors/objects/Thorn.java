/*
 * Thorn hazard drawn with the type-0 obstacle art, placed on the ground or at the top depending on
 * y, and broken without a sound by the role or a thrown role.
 */
package com.zenvonia.wjp.vampire.actors.objects;

import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.DeadAnimationActor;
import com.zenvonia.wjp.vampire.actors.StaticActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleThrowedActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetEnemy;

public class Thorn extends StaticActor{
	private DeadAnimationActor deadAni = new DeadAnimationActor();

	public Thorn() {
		setBoundSize(1);
	}
	
	/**
	 * 初始化，y小于240时放在地面，否则放在顶部
	 * @param x
	 * @param y
	 */
	public void init(float x, float y) {
		if(y<CP.world.centerY) {
			// The bound comes from the CP.thorn values, not from the per-type obstacle arrays.
			this.setBound(0, CP.thorn.boundx, CP.thorn.boundy, CP.thorn.boundwidth, CP.thorn.boundheight);
			this.setTexture(AssetEnemy.obstacles[0]);
			this.setPosition(x, CP.world.groundY);
			deadAni.setAni(AssetEnemy.obstacle_broken[0]);
		}else {
			// The top variant uses bound y 60 and position y 347 as given, instead of deriving
			// them from the texture and topY.
			this.setBound(0, CP.thorn.boundx, 60, CP.thorn.boundwidth, CP.thorn.boundheight);
			this.setTexture(AssetEnemy.obstacles[0+5]);
			this.setPosition(x, 347);
			deadAni.setAni(AssetEnemy.obstacle_broken[0+5]);
		}
	}

	@Override
	public void collision(BaseActor actor) {
		if(actor instanceof RoleActor||actor instanceof RoleThrowedActor) {
			// Unlike Obstacle, no sound plays when it breaks.
			this.setAccept(false);
			
			deadAni.reset();
			deadAni.setPosition(getX(), getY());
			getParent().addActor(deadAni);
			dead();
		}
	}
}
