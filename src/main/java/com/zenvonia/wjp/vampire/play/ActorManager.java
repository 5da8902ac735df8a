/*
 * Sorts the play field's actors into four lists by kind and keeps a list of pooled CollisionCheck
 * pairs. A new actor is paired only with the already-registered actors of the kinds it can meet,
 * so each pair is created once, by whichever actor registers second. Each frame allCollisionCheck
 * first drops and frees actors that have left the stage, then discards checks whose actors are
 * gone and fires collisions for overlapping pairs. Actors and checks are taken from and returned
 * to Pools.
 */
package com.zenvonia.wjp.vampire.play;

import com.zenvonia.wjp.libgdx.Pools;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.objects.Gold;
import com.zenvonia.wjp.vampire.actors.objects.Tune;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleThrowedActor;
import com.zenvonia.wjp.vampire.info.GL;

import java.util.LinkedList;
import java.util.ListIterator;

public class ActorManager {
	private LinkedList<BaseActor> roleActors = new LinkedList<BaseActor>();
	private LinkedList<BaseActor> roleThrowedActors = new LinkedList<BaseActor>();
	private LinkedList<BaseActor> eatActors = new LinkedList<BaseActor>();
	private LinkedList<BaseActor> otherActors = new LinkedList<BaseActor>();
	private LinkedList<CollisionCheck> checks = new LinkedList<CollisionCheck>();
	/**
	 * Iterator and scratch fields shared by every method, so only one loop may be using them at
	 * any moment.
	 */
	private ListIterator<BaseActor> actorIter;
	private ListIterator<CollisionCheck> checkIter;
	private BaseActor tmpActor;
	private CollisionCheck tmpCheck;

	/**
	 * Pairing rules: roles meet collectibles and others, thrown actors meet others, Gold and Tune
	 * meet roles, and all remaining actors meet roles and thrown actors; a Gold added after a role
	 * gets its role pair here, and a role added after the Gold gets it through eatActors.
	 */
	public void addActor(BaseActor newActor) {
		if (newActor instanceof RoleActor) {
			needCheck(newActor, eatActors);
			needCheck(newActor, otherActors);
			// New actors go to the head; list order does not change which pairs exist.
			roleActors.addFirst(newActor);
		} else if (newActor instanceof RoleThrowedActor) {
			needCheck(newActor, otherActors);
			roleThrowedActors.addFirst(newActor);
		} else if (newActor instanceof Gold || newActor instanceof Tune) {
			needCheck(newActor, roleActors);
			eatActors.addFirst(newActor);
		} else {
			needCheck(newActor, roleActors);
			needCheck(newActor, roleThrowedActors);
			otherActors.addFirst(newActor);
		}
	}

	private void needCheck(BaseActor newActor, LinkedList<BaseActor> list) {
		actorIter = list.listIterator();
		while (actorIter.hasNext()) {
			tmpActor = actorIter.next();
			tmpCheck = Pools.obtain(CollisionCheck.class);
			tmpCheck.setCheck(newActor, tmpActor);
			checks.add(tmpCheck);
		}
	}

	public void allCollisionCheck() {
		// Lists are pruned first, so actors that left the stage are freed before the checks that
		// still point at them are tested.
		clearRemoved(roleActors);
		clearRemoved(roleThrowedActors);
		clearRemoved(eatActors);
		clearRemoved(otherActors);

		checkIter = checks.listIterator();
		while (checkIter.hasNext()) {
			tmpCheck = checkIter.next();
			// A pair is dropped as soon as either actor lacks a parent or stage, so it is never
			// tested again, even if a pooled actor later returns to the stage.
			if (!tmpCheck.isInStage()) {
				checkIter.remove();
				Pools.free(tmpCheck);
			} else {
				if (tmpCheck.collisionCheck()) {
					tmpCheck.collision();
				}
			}
		}
	}

	/**
	 * Removes and frees to the pool every actor whose getStage returns null.
	 */
	private void clearRemoved(LinkedList<BaseActor> list) {
		actorIter = list.listIterator();
		while (actorIter.hasNext()) {
			tmpActor = actorIter.next();
			if (tmpActor.getStage() == null) {
				actorIter.remove();
				Pools.free(tmpActor);
			}
		}
	}

	/**
	 * Prunes the lists, then makes every actor in otherActors collide with the player role from
	 * GL.mainScreen, whether or not their bounds overlap.
	 */
	public void absCollision() {
		clearRemoved(roleActors);
		clearRemoved(roleThrowedActors);
		clearRemoved(eatActors);
		clearRemoved(otherActors);

		actorIter = otherActors.listIterator();
		while (actorIter.hasNext()) {
			tmpActor = actorIter.next();
			if (!(tmpActor instanceof RoleActor)
					&& !(tmpActor instanceof Tune) && !(tmpActor instanceof Gold)) {
				tmpActor.collision(GL.mainScreen.getRole());
			}
		}
	}

	/**
	 * Frees every actor in the given list to the pool and leaves the list empty.
	 */
	public void dispose(LinkedList<BaseActor> list) {
		actorIter = list.listIterator();
		while (actorIter.hasNext()) {
			tmpActor = actorIter.next();
			Pools.free(tmpActor);
			actorIter.remove();
		}
		list.clear();
	}

	/**
	 * Frees all four actor lists, then every pending check.
	 */
	public void dispose() {
		dispose(roleActors);
		dispose(roleThrowedActors);
		dispose(eatActors);
		dispose(otherActors);
		ListIterator<CollisionCheck> k = checks.listIterator();
		while (k.hasNext()) {
			Pools.free(k.next());
			k.remove();
		}
		checks.clear();
	}

	@Override
	public String toString() {
		return "checkSize=" + checks.size() + ",roleSize=" + roleActors.size()
				+ ",otherSize=" + otherActors.size();
	}
}
