/*
 * Base for monster projectiles: each frame, after moving, it checks the world's vertical limits,
 * and it dies on leaving them or on touching a role or a role's projectile.
 */
package com.zenvonia.wjp.vampire.actors.monsters;

import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.ThrowedActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleThrowedActor;
import com.zenvonia.wjp.vampire.info.CP;

public class MonsterThrowActor extends ThrowedActor {

    @Override
    public void act(float delta) {
        // super.act runs the move action first, so the limit check below sees this frame's
        // position. The projectile dies once its top reaches topY (y at least topY minus height)
        // or its bottom reaches groundY.
        super.act(delta);
        // move hasn't been set to stage at first act
        if (getStage() != null
                && (this.getY() >= CP.world.topY - this.getHeight() || this.getY() <= CP.world.groundY))
            throwedDead();
    }

    @Override
    public void collision(BaseActor actor) {
        if (actor instanceof RoleActor)
            throwedDead();
        else if (actor instanceof RoleThrowedActor) {
            throwedDead();
        }
    }

    /**
     * Ax and Cross first add their particle burst and then call this, which switches off events
     * before queuing removal through dead().
     */
    protected void throwedDead() {
        setAccept(false);
        dead();
    }
}
