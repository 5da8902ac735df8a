/*
 * Circular doubly linked queue of actors in which the head actor is its own sentinel: in an empty
 * queue both links point back at the head.
 */
package com.zenvonia.wjp.vampire.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class QueueActor extends Actor {
	private QueueActor preActor = this;
	private QueueActor nextActor = this;

	/**
	 * Appends before the head, which is the tail; the appended actor's old links are overwritten.
	 */
	public void offer(QueueActor actor) {
		preActor.nextActor = actor;
		actor.preActor = preActor;
		actor.nextActor = this;
		preActor = actor;
	}

	/**
	 * Removes the first actor after the head and clears its links. On an empty queue the head
	 * itself would be taken, so check hasNext first.
	 */
	public QueueActor poll() {
		QueueActor actor = nextActor;
		actor.nextActor.preActor = this;
		nextActor = actor.nextActor;
		actor.preActor = null;
		actor.nextActor = null;
		return actor;
	}

	public boolean hasNext() {
		// The tail differs from the head exactly when at least one actor is queued.
		return preActor != this;
	}

	public QueueActor next() {
		return nextActor;
	}
}
