/*
 * Checks the Animation subclass and the Pools registry on their own, with three empty texture
 * regions and no running game.
 */
package com.zenvonia.wjp.libgdx;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.wjp.vampire.actors.QueueActor;

import org.junit.Test;

public class AnimationPoolsTest {
	private final TextureRegion[] frames = { new TextureRegion(), new TextureRegion(), new TextureRegion() };

	@Test
	public void loopingNeverFinishesAndOneShotFinishesAfterItsFrames() {
		Animation once = new Animation(0.1f, frames);
		// With 0.1 s frames and 3 frames, 0.25 s gives frame 2, which is still the last frame. At
		// 0.35 s the frame number is 3, past the last frame, so the animation reports finished.
		assertFalse(once.isAnimationFinished(0.25f));
		assertTrue(once.isAnimationFinished(0.35f));
		// A one-shot animation stays on its last frame after it has ended.
		assertSame(frames[2], once.getKeyFrame(1f));
		assertEquals(1, once.getKeyFrameNum(0.15f));

		Animation loop = new Animation(0.1f, frames);
		// 2 is libGDX's int LOOP mode.
		loop.setPlayMode(2);
		assertFalse(loop.isAnimationFinished(10.05f));
		// 0.3 s is frame 3, and 3 mod 3 wraps round to frame 0.
		assertSame(frames[0], loop.getKeyFrame(0.3f));
	}

	public static class Thing extends QueueActor implements Pool.Poolable {
		int resets;

		public void reset() {
			resets++;
		}
	}

	public static class Other extends QueueActor {
	}

	@Test
	public void poolCapsResetsOnFreeAndPutReplaces() {
		// Initial capacity 1 and a maximum of 2. The test expects a third obtain, while both are
		// out, to throw IndexOutOfBoundsException.
		Pools.put(Thing.class, 1, 2);
		Thing first = Pools.obtain(Thing.class);
		Thing second = Pools.obtain(Thing.class);
		assertNotSame(first, second);
		try {
			Pools.obtain(Thing.class);
			fail("the cap of 2 let a third out");
		} catch (IndexOutOfBoundsException expected) {
		}
		Pools.free(first);
		// Freeing calls reset on a Poolable. The next obtain hands back that freed object.
		assertEquals(1, first.resets);
		assertSame(first, Pools.obtain(Thing.class));

		// A new pool forgets the objects still out of the old one and hands out new ones.
		Pools.put(Thing.class, 1, 1);
		Thing fresh = Pools.obtain(Thing.class);
		assertNotSame(first, fresh);
		assertNotSame(second, fresh);
		Pools.put(Other.class, 0, 1);
		assertNotNull(Pools.obtain(Other.class));
	}
}
