/*
 * Pooled record of one actor pair: tests whether their screen rectangles overlap and, if both
 * accept, lets each react to the other. setCheck must be called before the other methods.
 */
package com.zenvonia.wjp.vampire.play;

import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.QueueActor;

public class CollisionCheck extends QueueActor {
	private BaseActor actor1;
	private BaseActor actor2;

	public void setCheck(BaseActor actor1, BaseActor actor2) {
		this.actor1 = actor1;
		this.actor2 = actor2;
	}

	public boolean isInStage() {
		return actor1.getParent() != null && actor1.getStage() != null
				&& actor2.getParent() != null && actor2.getStage() != null;
	}

	/**
	 * Returns true at the first overlapping rectangle pair; if either actor reports no rectangles
	 * the result is false.
	 */
	public boolean collisionCheck() {
		Rectangle[] rectA = actor1.getScreenBounds();
		Rectangle[] rectB = actor2.getScreenBounds();
		for (int i = 0; i < rectA.length; i++) {
			for (int j = 0; j < rectB.length; j++) {
				if (rectA[i].overlaps(rectB[j])) {
					return true;
				}
			}
		}
		return false;
	}

	public void collision() {
		// Both actors must accept; then each is told about the other, actor1 first.
		if (actor1.getAccept() && actor2.getAccept()) {
			actor1.collision(actor2);
			actor2.collision(actor1);
		}
	}
}
