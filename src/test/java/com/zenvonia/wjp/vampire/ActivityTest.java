/*
 * Starts the real activity under Robolectric and checks its state right after launch. It checks
 * the global activity reference, the money saved as 0, and the layout of the game view with its
 * two overlays.
 */
package com.zenvonia.wjp.vampire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvonia.wjp.vampire.info.GL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
	@Test
	public void startsWithNothingPaidAndTheOverlaysHidden() {
		GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
		// Runs the work the activity posted to the main thread during setup.
		shadowOf(Looper.getMainLooper()).idle();

		assertSame(activity, GL.activity);
		// The default -1 means the assertion passes only if a 0 was actually saved.
		assertEquals(0, activity.getSharedPreferences("data_other", Context.MODE_PRIVATE).getInt("money", -1));
		// Billing was set up and found nothing to consume.
		assertNull(ShadowToast.getLatestToast());
		FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
		FrameLayout game = (FrameLayout) root.getChildAt(0);
		// The first child is the game view and stays visible. The other two are overlays that
		// start hidden.
		assertEquals(3, game.getChildCount());
		assertEquals(View.VISIBLE, game.getChildAt(0).getVisibility());
		assertEquals(View.GONE, game.getChildAt(1).getVisibility());
		assertEquals(View.GONE, game.getChildAt(2).getVisibility());
	}
}
