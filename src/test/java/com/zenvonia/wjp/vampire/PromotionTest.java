/*
 * Tests the cross-promotion end to end by launching the game through Device and playing frames
 * until the promotion view appears or is shown to stay away. The @Before method gets the
 * PromotionServer shared by the whole JVM and resets its error and delay, which some tests then
 * change to shape the server's answer. Other tests change the device instead: the network, the
 * installed packages, the payed preference, or an answer already stored in dm_prefs. The checks
 * read what the game leaves behind: the views listed by Device.promotions, the answer kept in
 * dm_prefs, the pictures under the cache's dmimages folder, and the activities it started.
 */
package com.zenvonia.wjp.vampire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.zenvonia.wjp.vampire.device.Device;
import com.zenvonia.wjp.vampire.device.PromotionServer;
import com.zenvonia.wjp.vampire.load.LoadingUI;
import com.zenvonia.wjp.vampire.play.PlayUI;
import com.zenvonia.wjp.vampire.ui.MainUI;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cross-promotion: the full-screen promotion from the server stand-in, and the feature bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class PromotionTest {
	/**
	 * This is the entry Device.promotions gives for a visible view whose class's simple name is
	 * DFullScreenLayout. A hidden one reads "hidden" instead, so contains is false for it.
	 */
	static final String SHOWN = "DFullScreenLayout shown";
	PromotionServer server;

	/** The server stand-in of this JVM; its port may be held a while by another test process's. */
	@Before
	public void server() throws InterruptedException {
		// Device keeps the server in a static once it has started, so after the first success this
		// returns at once. Until then, up to 600 tries half a second apart wait as long as 300 s
		// for the port to come free.
		for (int i = 0; i < 600 && (server = Device.startPromotionServer()) == null; i++)
			Thread.sleep(500);
		assertNotNull("the promotion server's port stays held by another process", server);
		// The server object outlives each test, so the error and delay set by an earlier test are
		// cleared here.
		server.error = false;
		server.delayMs = 0;
	}

	@Test
	public void showsOverTheLoadingScreenAndBackClosesIt() {
		Device d = Device.start(false);
		assertTrue(until(d, 6, () -> shown(d)));
		// The promotion must appear within 6 s while the loading screen is still up, with exactly
		// one picture cached.
		assertTrue(d.describe(), d.screen() instanceof LoadingUI);
		assertEquals(1, pictures().length);
		// BACK is taken by the promotion: it closes, the game still reaches its menu, and the
		// activity does not end.
		d.back();
		assertFalse(shown(d));
		assertTrue(until(d, 10, () -> d.screen() instanceof MainUI));
		assertFalse(d.ended());
	}

	@Test
	public void backOnTheMainMenuClosesItFirst() {
		Device d = Device.start(false);
		assertTrue(until(d, 10, () -> d.screen() instanceof MainUI));
		// The promotion is already over the menu, so the first BACK closes it and only the second
		// ends the activity.
		assertTrue(d.describe(), shown(d));
		d.back();
		assertFalse(shown(d));
		assertFalse(d.ended());
		d.waitSeconds(2); // the menu takes BACK once it has come in
		d.back();
		assertTrue(d.ended());
	}

	@Test
	public void aTapOpensTheMarketPageAndClosesIt() {
		Device d = Device.start(false);
		assertTrue(until(d, 6, () -> shown(d)));
		// (400, 240) is the middle of the 800 x 480 stage, inside the full-screen view. The tap
		// hides it and starts a VIEW of the server's market address.
		d.tap(400, 240);
		assertFalse(shown(d));
		Intent market = shadowOf(d.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(PromotionServer.MARKET, market.getDataString());
	}

	@Test
	public void loadingEndingFirstCancelsIt() {
		// The answer comes 6 s late, after loading has ended. Seven more seconds then pass without
		// it showing, and no picture is fetched.
		server.delayMs = 6000;
		Device d = Device.start(false);
		assertTrue(until(d, 10, () -> d.screen() instanceof MainUI));
		assertFalse(until(d, 7, () -> shown(d)));
		assertEquals(0, pictures().length);
	}

	@Test
	public void withoutNetworkNothingShowsAndTheGameGoesOn() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the answer is never asked for, so dm_prefs stays empty.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNothingShows();
		assertTrue(answer().isEmpty());
	}

	@Test
	public void anErrorAnswerShowsNothing() {
		server.error = true;
		assertNothingShows();
		assertTrue(answer().isEmpty());
		assertEquals(0, pictures().length);
	}

	@Test
	public void anInstalledGameIsNotPromoted() {
		PackageInfo info = new PackageInfo();
		// A package named com.example.promoted is installed. The answer is still fetched and
		// stored (fs_market holds PromotionServer.MARKET), but no picture is cached and nothing
		// shows.
		info.packageName = "com.example.promoted";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		assertNothingShows();
		assertEquals(PromotionServer.MARKET, answer().get("fs_market"));
		assertEquals(0, pictures().length);
	}

	@Test
	public void aPaidPlayerGetsNeitherPromotionNorBar() {
		// With payed true in data_other the server is never asked, and on the pause panel the
		// feature bar stays hidden.
		RuntimeEnvironment.getApplication().getSharedPreferences("data_other", 0).edit().putBoolean("payed", true).commit();
		Device d = assertNothingShows();
		assertTrue(answer().isEmpty());
		pause(d);
		d.waitSeconds(2);
		assertFalse(d.featureShown());
	}

	@Test
	public void aSecondLaunchUsesTheCacheAndClosesByItselfAfter10s() {
		Device d = Device.start(false);
		assertTrue(until(d, 6, () -> shown(d)));
		d.back();
		assertTrue(until(d, 10, () -> d.screen() instanceof MainUI));
		d.waitSeconds(2);
		d.back();
		assertTrue(d.ended());
		// The first launch ended through two BACKs; its fs_time and the cached picture's
		// modification time are kept. The second launch shows the same fs_time and modification
		// time, so it neither asked nor fetched again.
		Object asked = answer().get("fs_time");
		long fetched = pictures()[0].lastModified();
		Device d2 = Device.start(false);
		assertTrue(until(d2, 6, () -> shown(d2)));
		assertEquals(asked, answer().get("fs_time"));
		assertEquals(fetched, pictures()[0].lastModified());
		// Still visible 8.5 s after appearing and gone within 4 more, so it closes by itself
		// between about 8.5 and 12.5 s.
		d2.waitSeconds(8.5);
		assertTrue(shown(d2));
		assertTrue(until(d2, 4, () -> !shown(d2)));
	}

	@Test
	public void anExpiredAnswerIsAskedAgain() {
		// 25 hours before now is 90 000 000 ms. With the old market and image stored that long
		// ago, the launch asks again: fs_time grows, and the tap opens the server's market
		// address, not the old one.
		long old = System.currentTimeMillis() - 25 * 3600 * 1000L;
		RuntimeEnvironment.getApplication().getSharedPreferences("dm_prefs", 0).edit()
				.putString("fs_market", "market://details?id=com.example.old").putString("fs_image", "http://x/old.png")
				.putLong("fs_time", old).commit();
		Device d = Device.start(false);
		assertTrue(until(d, 6, () -> shown(d)));
		assertTrue((Long) answer().get("fs_time") > old);
		d.tap(400, 240);
		assertEquals(PromotionServer.MARKET, shadowOf(d.activity()).getNextStartedActivity().getDataString());
	}

	@Test
	public void theFeatureBarShowsOverThePausePanel() {
		server.error = true; // no promotion over the menu
		Device d = Device.start(false);
		pause(d);
		assertTrue(until(d, 3, d::featureShown));
		// A tap at (565, 230) must hide the shown bar within 2 s.
		d.tap(565, 230);
		assertTrue(until(d, 2, () -> !d.featureShown()));
	}

	/** Launches, waits for the main menu and a while more: no promotion, the menu works. */
	private Device assertNothingShows() {
		Device d = Device.start(false);
		assertTrue(until(d, 10, () -> d.screen() instanceof MainUI));
		d.waitSeconds(2);
		// describe() is the failure message, so a failed check prints the whole screen.
		assertEquals(d.describe(), Collections.emptyList(), d.promotions());
		return d;
	}

	/** From the main menu into a run, and the pause button. */
	private static void pause(Device d) {
		assertTrue(until(d, 10, () -> d.screen() instanceof MainUI));
		d.waitSeconds(2); // the menu takes touches once it has come in
		// (620, 220) on the menu starts a run. (775, 450) is near the top-right corner, since y
		// grows upward, and presses pause.
		d.tap(620, 220);
		assertTrue(d.describe(), until(d, 8, () -> d.screen() instanceof PlayUI));
		d.waitSeconds(2);
		d.tap(775, 450);
	}

	/** The server's answer as the promotion SDK keeps it. */
	private static Map<String, ?> answer() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("dm_prefs", 0).getAll();
	}

	/** The pictures the promotion SDK has fetched and cached. */
	private static File[] pictures() {
		File[] f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dmimages").listFiles();
		// listFiles gives null when the folder does not exist yet. The empty array lets length
		// checks read 0.
		return f == null ? new File[0] : f;
	}

	private static boolean shown(Device d) {
		return d.promotions().contains(SHOWN);
	}

	/** Frames until the condition holds, this many seconds at most; whether it held. */
	private static boolean until(Device d, double seconds, BooleanSupplier c) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		// No frame is played if the condition already holds. The check after the loop makes the
		// result reflect the state after the last frame, even when the deadline passed.
		while (!c.getAsBoolean() && System.nanoTime() < end)
			d.frame();
		return c.getAsBoolean();
	}
}
