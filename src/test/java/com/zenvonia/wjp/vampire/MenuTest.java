/*
 * Drives the main menu by screen taps on a normal-memory device. Private state is read through
 * reflection: the screen's state, its button panel bt and the panel's state. Saved results are
 * read from the app's shared preferences. settle must run after each tap that opens or closes a
 * panel, because taps on a moving panel can be lost. Each test starts a fresh game with
 * Device.start.
 */
package com.zenvonia.wjp.vampire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;
import com.zenvonia.wjp.vampire.device.Device;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.MainUI;
import com.zenvonia.wjp.vampire.ui.UIAtOnButton;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main menu: options, achievements and rewards, stats, rating, more games, BACK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class MenuTest {
	/**
	 * Values of the button panel's state field. settle treats 4 and above as a panel still moving.
	 */
	private static final int MAIN = 0, OPTIONS = 1, STATS = 3;

	@Test
	public void optionsAreSavedAndReadBackOnANewLaunchAndBackClosesThenExits() {
		Device d = menu();
		assertTrue(AssetMusic.menuMusic.isPlaying());
		d.tap(82, 305);
		settle(d);
		UIAtOnButton music = get(buttons(d), "music");
		assertTrue(music.isVisible() && music.getOpen());
		d.tap(615, 236);
		assertFalse(music.getOpen());
		assertFalse(AssetMusic.menuMusic.isPlaying());
		// The default true means false passes only if the choice was saved.
		assertFalse(prefs("sound").getBoolean("music", true));
		d.tap(588, 150);
		assertFalse(AssetSound.soundOn);
		assertFalse(prefs("sound").getBoolean("sound", true));
		d.tap(82, 305); // the open panel's own button: the panel stays
		settle(d);
		assertEquals(OPTIONS, (int) get(buttons(d), "state"));
		d.back(); // on a panel BACK is OK
		settle(d);
		assertEquals(MAIN, (int) get(buttons(d), "state"));
		assertFalse(music.isVisible());
		d.back(); // on the bare menu BACK exits
		assertTrue(d.ended());

		// The statics are reset by hand, so that only the saved preferences can make them false on
		// the next launch.
		AssetMusic.musicOn = AssetSound.soundOn = true; // a new process starts from the defaults
		d = menu();
		assertFalse(AssetMusic.musicOn);
		assertFalse(AssetSound.soundOn);
		assertFalse(AssetMusic.menuMusic.isPlaying());
		d.tap(82, 305);
		settle(d);
		music = get(buttons(d), "music");
		assertFalse(music.getOpen());
		d.tap(615, 236);
		assertTrue(AssetMusic.menuMusic.isPlaying());
		assertTrue(prefs("sound").getBoolean("music", false));
	}

	@Test
	public void achievedRowsAreClaimedOnceAndTheNewMarkFollowsThem() {
		prefs("achieves").edit().putBoolean("FIRST NIGHT", true).putBoolean("GEM PICKER", true).commit();
		Device d = menu();
		Object mark = get(buttons(d), "exclamation");
		assertTrue(get(mark, "show"));
		d.tap(82, 243);
		settle(d);
		d.tap(550, 157); // SHAPESHIFTER, not achieved
		assertEquals(0, prefs("data_other").getInt("money", -1));
		// The default is true, so this passes only if a false was saved under the key. The
		// unachieved row gave no reward.
		assertFalse(prefs("achieves").getBoolean("SHAPESHIFTERadded", true));
		d.tap(550, 305); // FIRST NIGHT
		// The reward moves money from 0 to 200. GEM PICKER adds 100 more, giving 300.
		assertEquals(200, prefs("data_other").getInt("money", -1));
		assertTrue(prefs("achieves").getBoolean("FIRST NIGHTadded", false));
		// The mark stays while any achieved row is unclaimed. Here GEM PICKER is still unclaimed.
		assertTrue(get(mark, "show"));
		d.tap(550, 305); // claimed: no second reward
		assertEquals(200, prefs("data_other").getInt("money", -1));
		d.tap(550, 231); // GEM PICKER
		assertEquals(300, prefs("data_other").getInt("money", -1));
		assertTrue(prefs("achieves").getBoolean("GEM PICKERadded", false));
		assertFalse(get(mark, "show"));
		// Both claimed rows now show the completed image.
		assertEquals(2, completed((Actor) get(buttons(d), "achieve")));
	}

	@Test
	public void statsRatingAndMoreGames() {
		// Keys 1, 2 and 9 of data_max and data_total are the values the stats panel must show.
		// Each one is matched in the description as a quoted label text on its own line.
		prefs("data_max").edit().putInt("1", 1234).putInt("2", 56).putInt("9", 7).commit();
		prefs("data_total").edit().putInt("1", 98765).putInt("2", 432).putInt("9", 21).commit();
		Device d = menu();
		d.tap(82, 181);
		settle(d);
		String s = d.describe();
		for (String n : new String[] { "1234", "56", "7", "98765", "432", "21" })
			assertTrue(n + "\n" + s, s.contains(" \"" + n + "\"\n"));
		d.tap(82, 181); // the open panel's own button: the panel stays
		settle(d);
		assertEquals(STATS, (int) get(buttons(d), "state"));
		d.tap(665, 74);
		settle(d);
		assertEquals(MAIN, (int) get(buttons(d), "state"));

		d.tap(102, 117);
		// The first rating tap starts a VIEW intent. Robolectric records it without needing an app
		// that handles it.
		assertTrue(d.describe().contains("started android.intent.action.VIEW market://details?id=com.zenvonia.wjp.vampire\n"));
		settle(d);
		// From here Robolectric's startActivity throws when no activity resolves the intent, so
		// the second tap reaches the menu's failure toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app takes market://
		d.tap(102, 117);
		assertTrue(d.describe().contains("toast \"Market Not Work\""));
		settle(d);

		d.tap(620, 78);
		// The more-games button starts its activity through the Android activity stack, so it is
		// read back as the next started intent.
		Intent more = shadowOf(d.activity()).getNextStartedActivity();
		assertNotNull(more);
		assertEquals(MoreGamesActivity.class.getName(), more.getComponent().getClassName());
		d.leave();
		ActivityController<MoreGamesActivity> c = Robolectric.buildActivity(MoreGamesActivity.class, more).setup();
		c.get().onBackPressed();
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
		// After leaving and returning, the loading picture must be gone and the menu must take
		// taps again.
		d.ret();
		settle(d);
		assertFalse(d.loadingShown());
		d.tap(82, 305);
		settle(d);
		assertEquals(OPTIONS, (int) get(buttons(d), "state"));
	}

	// ---- helpers ----

	/** Starts the game and frames until the main menu takes input. */
	private static Device menu() {
		Device d = Device.start(false);
		// Waits up to 20 seconds of game time for the menu to become current.
		for (int s = 0; s < 20 && !(d.screen() instanceof MainUI); s++)
			d.waitSeconds(1);
		settle(d);
		return d;
	}

	/** Frames until the menu takes input and no panel is still moving (a loaded machine plays slower). */
	private static void settle(Device d) {
		d.waitSeconds(0.5);
		// Up to 400 frames after the half second. It stops once the screen's state is 1 and the
		// panel's state is below 4.
		for (int i = 0; i < 400 && ((int) get(d.screen(), "state") != 1 || (int) get(buttons(d), "state") >= 4); i++)
			d.frame();
	}

	/** Rows showing the "completed" image. */
	private static int completed(Actor a) {
		int n = 0;
		// Counts the node itself if it shows the completed region, then recurses into groups. The
		// result is every row showing that region anywhere under a.
		if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable)
			n += ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == AssetUI.completed ? 1 : 0;
		if (a instanceof Group)
			for (Actor c : ((Group) a).getChildren())
				n += completed(c);
		return n;
	}

	private static Object buttons(Device d) {
		return get(d.screen(), "bt");
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(Object o, String name) {
		// Walks up the superclasses, so private fields declared by a parent class are found. A
		// name found on no class throws IllegalArgumentException.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		throw new IllegalArgumentException(name);
	}
}
