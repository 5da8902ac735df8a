/*
 * Launches the game through Device with normal and with low memory, and checks that the main menu
 * screen comes up within 20 s. The low-memory launch must also leave GL.specialMode set.
 */
package com.zenvonia.wjp.vampire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.wjp.vampire.device.Device;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.ui.MainUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game starts as the start command starts it and reaches its main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class StartTest {
	@Test
	public void reachesTheMainMenu() {
		Device d = Device.start(false);
		waitForMainMenu(d);
		assertEquals(d.describe(), MainUI.class, d.screen().getClass());
	}

	@Test
	public void reachesTheMainMenuWithLowMemory() {
		Device d = Device.start(true);
		assertTrue(GL.specialMode);
		waitForMainMenu(d);
		assertEquals(d.describe(), MainUI.class, d.screen().getClass());
	}

	/** Frames until the main menu shows, 20 seconds at most (loading takes a few). */
	private static void waitForMainMenu(Device d) {
		// Returns without failing when time runs out. The caller's assertEquals then fails, with
		// describe() as its message.
		for (int s = 0; s < 20 && !(d.screen() instanceof MainUI); s++)
			d.waitSeconds(1);
	}
}
