/*
 * Plays runs to their pause, death and end panels and checks what is shown and saved. It checks
 * the game-over panel's buttons for the resurrections owned, the end panel's saved totals and best
 * results, and the game leaving and returning. Each test starts a fresh game through play, which
 * also writes DataItem's static preferences because they outlive one game in the JVM. Panels are
 * read through private fields on the play screen's stage at index 5. settle must be awaited before
 * a tap on an overlay, since taps are ignored while it fades.
 */
package com.zenvonia.wjp.vampire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.actors.roles.Nightmare;
import com.zenvonia.wjp.vampire.device.Device;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.play.PlayUI;
import com.zenvonia.wjp.vampire.statestage.UIGpStats;
import com.zenvonia.wjp.vampire.store.DataItem;
import com.zenvonia.wjp.vampire.store.StoreUI;
import com.zenvonia.wjp.vampire.ui.MainUI;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pause, game over and resurrection, the end panel, and the app leaving and returning. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class OverTest {
	private Device d;

	@Test
	public void pauseShowsTheRunAndResumesByButtonOrBackOrStartsANewRun() {
		prefs("data_max").edit().putInt("1", 1234).commit();
		play(false, 0);
		d.tap(400, 240); // to the ceiling, clear of the first wolf
		d.tap(775, 450);
		// The tap at the HUD's corner pauses the run.
		assertTrue(on("pausedGroup") && GL.mainScreen.getPaused());
		assertFalse(d.featureShown());
		assertTrue(d.until(3, d::featureShown)); // once the panel has faded in
		UIGpStats s = (UIGpStats) get(get(stage(), "pausedGroup"), "stats");
		// The paused panel's stats are the live run's counters, and the longest distance is read
		// from data_max key 1.
		assertEquals(data(EventType.EVENT_DISTANCE), s.numDistance.getNumber());
		assertEquals(data(EventType.EVENT_GOLD), s.numGems.getNumber());
		assertEquals(data(EventType.EVENT_MONSTER), s.numKill.getNumber());
		assertEquals(1234, s.numLongest.getNumber());
		// BACK on the paused panel resumes the run, and BACK during the run pauses it again.
		d.back();
		assertFalse(d.featureShown());
		assertTrue(d.until(2, () -> on("stateGroup") && !GL.mainScreen.getPaused()));
		d.back();
		assertTrue(on("pausedGroup") && settle());
		// The tap at 565,230 on the paused panel resumes. The tap at 595,176 starts a new game,
		// and that new game is a new PlayUI instance.
		d.tap(565, 230);
		assertTrue(d.until(2, () -> on("stateGroup") && !GL.mainScreen.getPaused()));
		PlayUI first = GL.mainScreen;
		d.tap(775, 450);
		assertTrue(settle());
		d.tap(595, 176);
		assertTrue(d.until(3, () -> GL.mainScreen != first));
		assertSame(GL.mainScreen, d.screen());
		assertFalse(d.featureShown());
	}

	@Test
	public void leavingDuringARunPausesItAndMusicComesBackWithTheWindow() {
		play(false, 0);
		Music m = AssetMusic.playing;
		assertTrue(m.isPlaying());
		// Leaving the app pauses the run and stops its music. Returning brings the music back once
		// the loading picture is gone.
		d.leave();
		assertTrue(on("pausedGroup") && GL.mainScreen.getPaused());
		assertFalse(m.isPlaying());
		d.ret();
		assertTrue(d.until(2, () -> !d.loadingShown()));
		assertTrue(m.isPlaying());
		assertTrue(settle());
		d.tap(595, 120); // Main Menu: the loading picture no longer takes the tap
		assertTrue(d.until(3, () -> d.screen() instanceof MainUI));
	}

	@Test
	public void withoutResurrectionTheStoreIsOfferedAndTheEndPanelSavesTheRun() {
		play(false, 0);
		assertTrue(d.until(10, () -> on("overGroup")));
		assertSame(AssetMusic.overMusic, AssetMusic.playing);
		assertTrue(AssetMusic.overMusic.isPlaying());
		assertEquals("Go to store buy\nthe resurrection?", firstPanel(false, false, true, true));
		int gems = data(EventType.EVENT_GOLD), metres = data(EventType.EVENT_DISTANCE);
		assertTrue(settle());
		d.back();
		// data_total key 0 counts games, now 1. data_max key 1 takes this run's distance, and
		// money is the 50 from play plus the gems.
		assertEquals(1, prefs("data_total").getInt("0", 0));
		assertEquals(metres, prefs("data_max").getInt("1", 0));
		assertEquals(50 + gems, prefs("data_other").getInt("money", 0));
		assertTrue(prefs("achieves").getBoolean("FIRST NIGHT", false));
		assertTrue(on("overGroup") && endPanel().contains("\"NEARING COMPLETION:\""));
		assertTrue(settle() && d.until(2, () -> (Integer) get(get(stage(), "overGroup"), "state") == 2));
		PlayUI run = GL.mainScreen;
		d.tap(551, 230);
		// The tap at 551,230 on the end panel is Store.
		assertTrue(d.until(3, () -> d.screen() instanceof StoreUI));
		d.waitSeconds(1);
		d.back();
		// The store was opened over a pushed run, so BACK returns to the same PlayUI instance.
		assertTrue(d.until(3, () -> d.screen() == run));
		assertTrue(settle() && on("overGroup") && endPanel().contains("\"NEARING COMPLETION:\""));
		d.back(); // BACK on the end panel: Main Menu
		assertTrue(d.until(3, () -> d.screen() instanceof MainUI));
		// Coming back from the store does not count the game a second time.
		assertEquals(1, prefs("data_total").getInt("0", 0)); // saved once
	}

	@Test
	public void anOwnedResurrectionRevivesAsTheNightmareOnceAndIsSpent() {
		play(false, 2);
		assertTrue(d.until(10, () -> on("overGroup")));
		// With resurrections owned, the panel asks to use one and shows OK and Cancel.
		assertEquals("Do you want to use\nthe resurrection?", firstPanel(true, false, true, false));
		assertTrue(settle());
		d.tap(665, 178); // OK
		assertTrue(d.until(3, () -> on("stateGroup") && GL.mainScreen.getRole() instanceof Nightmare));
		// Using one resurrection leaves 1 of the 2 saved.
		assertEquals(1, owned());
		assertTrue(d.until(20, () -> on("overGroup")));
		// In the second death of the same run, the panel offers the OK-only button, however many
		// are still owned.
		firstPanel(false, true, false, false); // one used in this run: OK only
		assertTrue(settle());
		d.tap(631, 124);
		assertTrue(d.until(2, () -> endPanel().contains("NEARING")));
		// The Cancel on the second panel does not spend a resurrection.
		assertEquals(1, owned());
	}

	@Test
	public void twoRunsAddUpTotalsKeepTheBestAndShowLifetimeProgressOnce() {
		// Seven earlier games make the end panel show (8/10) after the first run and (9/10) after
		// the second.
		prefs("data_total").edit().putInt("0", 7).commit(); // VETERAN: play 10 games in total
		play(false, 1);
		d.tap(400, 240); // the first run goes further, along the ceiling
		d.tap(775, 450);
		assertTrue(settle());
		d.back();
		assertTrue(d.until(12, () -> on("overGroup")));
		int m1 = data(EventType.EVENT_DISTANCE), g1 = data(EventType.EVENT_GOLD);
		firstPanel(true, false, true, false);
		assertTrue(settle());
		d.tap(631, 124); // Cancel
		// Cancel declines the owned resurrection, which stays saved at 1.
		assertTrue(d.until(2, () -> endPanel().contains("\"(8/10)\"")));
		assertEquals(1, owned());
		assertTrue(settle() && d.until(2, () -> (Integer) get(get(stage(), "overGroup"), "state") == 2));
		Actor over = (Actor) get(stage(), "overGroup");
		PlayUI first = GL.mainScreen;
		d.tap(595, 176); // New Game: the panel fades out after the paused panel has
		// The end panel must start fading within 0.7 s of the New Game tap.
		assertTrue(d.until(0.7, () -> over.getColor().a < 0.9f));
		assertTrue(d.until(2, () -> GL.mainScreen != first));
		assertTrue(d.until(10, () -> on("overGroup")));
		int m2 = data(EventType.EVENT_DISTANCE), g2 = data(EventType.EVENT_GOLD);
		assertTrue(settle());
		d.back();
		assertTrue(d.describe(), d.until(2, () -> endPanel().contains("\"(9/10)\"")));
		// The first run went further because it ran along the ceiling, so the best distance kept
		// is m1. The best gems are the larger of the two runs.
		assertTrue(m1 > m2);
		assertEquals(9, prefs("data_total").getInt("0", 0));
		assertEquals(m1 + m2, prefs("data_total").getInt("1", 0));
		assertEquals(g1 + g2, prefs("data_total").getInt("2", 0));
		assertEquals(m1, prefs("data_max").getInt("1", 0));
		assertEquals(Math.max(g1, g2), prefs("data_max").getInt("2", 0));
	}

	@Test
	public void lowMemoryOffersOkOnly() {
		play(true, 0);
		assertTrue(d.until(10, () -> on("overGroup")));
		// In low-memory mode only the OK-only button shows, even with no resurrection owned.
		firstPanel(false, true, false, false);
		assertTrue(settle());
		d.tap(631, 124);
		assertTrue(d.until(2, () -> endPanel().contains("NEARING")));
		assertTrue(settle() && d.until(2, () -> (Integer) get(get(stage(), "overGroup"), "state") == 2));
		d.tap(595, 120); // Main Menu, through the loading screen
		// The menu comes back through LoadingUI, which is given 15 s.
		assertTrue(d.until(15, () -> d.screen() instanceof MainUI));
	}

	// ---- helpers ----

	/** Starts the game with the tutorial seen, 50 gems and these resurrections owned; presses Play. */
	private void play(boolean lowMemory, int resurrections) {
		// helped skips the tutorial. The resurrection count goes under minLevel, the same
		// preferences file DataItem uses.
		prefs("data_other").edit().putBoolean("helped", true).putInt("money", 50).commit();
		prefs("minLevel").edit().putInt("resurrection", resurrections).commit();
		// DataItem keeps the preferences of the first game in this JVM in a static field
		if (GL.activity != null)
			((SharedPreferences) get(DataItem.class, "settings")).edit().putInt("resurrection", resurrections).commit();
		// Resets the static flag that would otherwise carry over from an earlier test in the JVM.
		GL.specialMode = false; // a new process
		d = Device.start(lowMemory);
		assertTrue(d.until(30, () -> d.screen() instanceof MainUI));
		// Taps Play up to 10 times, because a tap can land before the menu takes touches. A
		// low-memory start has to load the play atlases and is given 8 s.
		for (int i = 0; i < 10 && !(d.screen() instanceof PlayUI); i++) {
			d.tap(620, 220);
			d.until(lowMemory ? 8 : 1.5, () -> d.screen() instanceof PlayUI);
		}
		assertTrue(d.describe(), d.screen() instanceof PlayUI);
	}

	/** Resurrections owned as saved (DataItem's preferences, those of the first game in this JVM). */
	private static int owned() {
		return ((SharedPreferences) get(DataItem.class, "settings")).getInt("resurrection", -1);
	}

	/** The first game-over panel's buttons shown, as asked; returns its question. */
	private String firstPanel(boolean ok, boolean okOnly, boolean cancel, boolean store) {
		Object r = get(get(stage(), "overGroup"), "reSurrect");
		String s = ok + " " + okOnly + " " + cancel + " " + store;
		// The four flags are compared in the order OK, ok_back, buy_back and store, which match
		// the parameters ok, okOnly, cancel and store.
		assertEquals(s, ((Actor) get(r, "OK")).isVisible() + " " + ((Actor) get(r, "ok_back")).isVisible() + " "
				+ ((Actor) get(r, "buy_back")).isVisible() + " " + ((Actor) get(r, "store")).isVisible());
		Label l = (Label) get(r, "label");
		// Null when the panel shows no question.
		return l.isVisible() ? l.getText().toString() : null;
	}

	/** What the end panel shows, if it is on the stage. */
	private String endPanel() {
		String s = d.describe();
		// The end panel's part of Device's description starts at its " GpEndOver " node.
		// Everything after that is kept, and an empty string means the panel is not shown.
		int i = s.indexOf(" GpEndOver ");
		return i < 0 ? "" : s.substring(i);
	}

	/** Frames until the overlay's fade has ended (it takes touches and keys again), 3 s at most. */
	private boolean settle() {
		// State 0 on the play screen's top stage means no overlay is fading.
		return d.until(3, () -> (Integer) get(stage(), "state") == 0);
	}

	private boolean on(String group) {
		return ((Actor) get(stage(), group)).getStage() != null;
	}

	private static Stage stage() {
		return ((Stage[]) get(GL.mainScreen, "ground"))[5];
	}

	private static int data(int type) {
		return GL.mainScreen.dataScene.getData(type);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private static Object get(Object o, String name) {
		// Accepts a Class for a static field, walks up the superclasses, and reads the field with
		// a null instance.
		for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o instanceof Class ? null : o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		throw new IllegalArgumentException(name);
	}
}
