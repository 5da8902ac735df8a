/*
 * Projectile thrown by a role that ends itself on meeting a monster, a monster's projectile or a
 * static obstacle; other collisions are ignored.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.StaticActor;
import com.zenvonia.wjp.vampire.actors.ThrowedActor;
import com.zenvonia.wjp.vampire.actors.monsters.MonsterActor;
import com.zenvonia.wjp.vampire.actors.monsters.MonsterThrowActor;

public class RoleThrowedActor extends ThrowedActor {
	@Override
	public void collision(BaseActor other) {
		if (other instanceof MonsterActor
				|| other instanceof MonsterThrowActor
				|| other instanceof StaticActor) {
			throwedDead();
		}
	}
	
	/**
	 * Overridable impact handling; collision calls it for all three target kinds.
	 */
	protected void throwedDead() {
		setAccept(false);
		dead();
	}
}
