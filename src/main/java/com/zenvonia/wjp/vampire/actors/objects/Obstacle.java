/*
 * Breakable obstacle set on the ground or hung from the top. When the role or a thrown role hits
 * it, it plays a sound, shows a break animation in its place and dies.
 */
package com.zenvonia.wjp.vampire.actors.objects;

import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.DeadAnimationActor;
import com.zenvonia.wjp.vampire.actors.StaticActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleThrowedActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetEnemy;
import com.zenvonia.wjp.vampire.load.AssetSound;

public class Obstacle extends StaticActor{
	private DeadAnimationActor deadAni = new DeadAnimationActor();

	public Obstacle() {
		setBoundSize(1);
	}
	
	/**
	 * 初始化，y小于240时放在地面，否则放在顶部
	 * @param x
	 * @param y
	 * @param type
	 */
	public void init(float x, float y, int type) {
		// The top variants use textures and break animations five slots further on in the asset
		// arrays.
		if(y<CP.world.centerY) {
			this.setBound(0, CP.obstacle.boundx[type], CP.obstacle.boundy[type], CP.obstacle.boundwidth[type], CP.obstacle.boundheight[type]);
			this.setTexture(AssetEnemy.obstacles[type]);
			this.setPosition(x, CP.world.groundY);
			deadAni.setAni(AssetEnemy.obstacle_broken[type]);
		}else {
			// The bound's y is mirrored for the flipped top art: height 100, boundy 10 and
			// boundheight 30 give 60.
			this.setBound(0, CP.obstacle.boundx[type], CP.obstacle.height[type]-CP.obstacle.boundy[type]-CP.obstacle.boundheight[type], CP.obstacle.boundwidth[type], 
					CP.obstacle.boundheight[type]);
			this.setTexture(AssetEnemy.obstacles[type+5]);
			// Placed so that its top edge meets CP.world.topY.
			this.setPosition(x, CP.world.topY-AssetEnemy.obstacles[type+5].getRegionHeight());
			deadAni.setAni(AssetEnemy.obstacle_broken[type+5]);
		}
	}

	@Override
	public void collision(BaseActor actor) {
		if(actor instanceof RoleActor||actor instanceof RoleThrowedActor) {
			AssetSound.play(AssetSound.obstacle_dead);
			this.setAccept(false);
			
			// deadAni is a single field instance, so it is reset and moved to this spot before
			// each add.
			deadAni.reset();
			deadAni.setPosition(getX(), getY());
			getParent().addActor(deadAni);
			dead();
		}
	}
}
