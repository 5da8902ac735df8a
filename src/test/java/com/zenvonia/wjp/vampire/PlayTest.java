/*
 * Plays runs under Robolectric and checks the live game through PlayUI's six stages, the role's
 * state and the run's counters in dataScene. The counters are what ends up in the saved
 * preferences. Store items are set up through own before the game starts, and DataItem's static
 * preferences are updated too. find looks for actors inside the tiles on the level stage, index 3.
 * Time moves only through Device's frame, tap, hold and until calls, so every assertion on motion
 * waits with until.
 */
package com.zenvonia.wjp.vampire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenvonia.wjp.libgdx.Pools;
import com.zenvonia.wjp.vampire.achieve.DataOther;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.actors.DeadAnimationActor;
import com.zenvonia.wjp.vampire.actors.monsters.CrossCross;
import com.zenvonia.wjp.vampire.actors.monsters.Wolf;
import com.zenvonia.wjp.vampire.actors.objects.Tune;
import com.zenvonia.wjp.vampire.actors.roles.BatAttack;
import com.zenvonia.wjp.vampire.actors.roles.Cerberus;
import com.zenvonia.wjp.vampire.actors.roles.Nightmare;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.actors.roles.Vampire;
import com.zenvonia.wjp.vampire.device.Device;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetLevelXml;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.play.PlayUI;
import com.zenvonia.wjp.vampire.playstage.*;
import com.zenvonia.wjp.vampire.statestage.StateStage;
import com.zenvonia.wjp.vampire.store.DataItem;
import com.zenvonia.wjp.vampire.ui.MainUI;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Playing a run: start, tutorial, jumping, gems, monsters, runes and forms, banners, being hit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class PlayTest {
	private Device d;

	@Test
	public void playShowsTheRunWithHudTrackAndAchievementBanner() {
		play(true, null, 0);
		Stage[] g = ground();
		// The six stages in drawing order. Index 3 holds the level's tiles, index 4 the role's
		// shots, and index 5 the HUD and overlays.
		Class<?>[] kinds = { Background1.class, Background2.class, Foreground1.class, Foreground2.class,
				Foreground3.class, StateStage.class };
		for (int i = 0; i < 6; i++)
			assertSame(kinds[i], g[i].getClass());
		String s = d.describe();
		// With the tutorial already seen, the HUD shows the pause button at 751,426 and there is
		// no help group.
		assertTrue(s, s.contains("GpState") && s.contains("UIAtButton 751,426 48x48") && !s.contains("HelpGroup"));
		assertTrue(GL.mainScreen.getRole() instanceof Vampire);
		assertTrue(AssetMusic.playing == AssetMusic.playMusic[0] || AssetMusic.playing == AssetMusic.playMusic[1]);
		assertTrue(AssetMusic.playing.isPlaying());
		// FIRST NIGHT (play one game) completes as the run starts
		assertTrue(d.until(3, () -> d.describe().contains("\"FIRST NIGHT COMPLETE\"")));
		assertTrue(d.until(2, () -> data(EventType.EVENT_DISTANCE) > 0));
	}

	@Test
	public void tutorialFreezesAtItsPromptsAndIsSavedOnce() throws Exception {
		play(false, null, 0);
		assertTrue(d.until(10, () -> d.describe().contains("\"Tap to jump & attack\"")));
		// The level camera's x stays the same while the prompt keeps the run paused.
		float x = ground()[3].getCamera().position.x;
		d.waitSeconds(0.5);
		assertTrue(GL.mainScreen.getPaused());
		assertEquals(x, ground()[3].getCamera().position.x, 0);
		d.tap(400, 240);
		assertFalse(GL.mainScreen.getPaused());
		assertEquals(Vampire.jumpToTop, GL.mainScreen.getRole().getState());
		assertTrue(d.until(2, () -> GL.mainScreen.getRole().getState() == Vampire.runOnTop));
		// Once the run is going, taps move the vampire only while a prompt waits.
		d.tap(400, 240); // no prompt waits: the tap does not reach the vampire
		assertEquals(Vampire.runOnTop, GL.mainScreen.getRole().getState());
		assertTrue(d.until(10, () -> d.describe().contains("\"Tap to catch the rune to transform\"")));
		assertTrue(GL.mainScreen.getPaused());
		d.tap(400, 240);
		assertFalse(GL.mainScreen.getPaused());
		assertTrue(d.until(20, () -> prefs("data_other").getBoolean("helped", false)));
		assertTrue(d.describe().contains("\"Game Start!\"") || !d.describe().contains("HelpGroup"));
		PlayUI first = GL.mainScreen;
		d.tap(775, 450); // pause, then New Game
		assertTrue(d.until(3, () -> d.describe().contains("GpPaused")));
		// the panel takes touches once it has faded in
		for (int i = 0; i < 8 && GL.mainScreen == first; i++) {
			d.tap(640, 195);
			d.until(1.5, () -> GL.mainScreen != first);
		}
		assertNotSame(first, GL.mainScreen);
		// After the tutorial run, the level in use is the normal level again.
		assertSame(get(AssetLevelXml.class, null, "normal_level"), AssetLevelXml.level_vampire);
		d.waitSeconds(1);
		assertFalse(d.describe().contains("HelpGroup"));
	}

	@Test
	public void tapFlipsFloorAndCeilingAndALateTapIsBuffered() {
		play(true, null, 0);
		RoleActor v = GL.mainScreen.getRole();
		d.tap(400, 240);
		assertTrue(d.until(2, () -> v.getState() == Vampire.runOnTop));
		// 324 is the ceiling's y and 90 the floor's.
		assertEquals(324, v.getY(), 1);
		d.tap(400, 240);
		assertEquals(Vampire.jumpToGround, v.getState());
		assertTrue(d.until(1, () -> v.getY() <= 90));
		d.tap(400, 240); // late in the jump: kept for the landing
		assertTrue(d.until(1, () -> v.getState() == Vampire.runOnGround || v.getState() == Vampire.jumpToTop));
		assertTrue(d.until(1, () -> v.getState() == Vampire.jumpToTop));
		// The distance counter is the level distance divided by 16 pixels a metre, within one
		// metre.
		int metres = (int) (((Foreground1) ground()[2]).getDistance() / 16f);
		assertEquals(metres, data(EventType.EVENT_DISTANCE), 1);
	}

	@Test
	public void gemsCountByValueAndAHitEndsTheRunAndAddsThemToMoney() {
		// goldrune level 1: the first tile's row of gems is ruby/sapphire "12112112"
		play(true, "goldrune", 1);
		assertTrue(d.until(10, () -> d.describe().contains("GpOver")));
		assertFalse(GL.mainScreen.getRole().getAccept());
		// The row's values add up to 1+2+1+1+2+1+1+2 = 11.
		assertEquals(11, data(EventType.EVENT_GOLD));
		assertEquals(1, data(EventType.EVENT_WOLF)); // the wolf the vampire ran into
		// No money was set, so the saved money is only this run's 11 gems. BACK is repeated until
		// the panel takes it.
		for (int i = 0; i < 8 && prefs("data_other").getInt("money", 0) == 0; i++) {
			d.back(); // taken once the game-over panel has faded in
			d.until(1, () -> prefs("data_other").getInt("money", 0) != 0);
		}
		assertEquals(11, prefs("data_other").getInt("money", 0));
	}

	@Test
	public void landingOnAMonsterKillsAndCountsIt() {
		play(true, null, 0);
		RoleActor v = GL.mainScreen.getRole();
		d.tap(400, 240); // to the ceiling, over the wolf's way
		Wolf[] wolf = new Wolf[1];
		assertTrue(d.until(5, () -> (wolf[0] = find(Wolf.class)) != null));
		// Waits until the wolf's first box reaches x 400, under the vampire, before the jump down.
		assertTrue(d.until(5, () -> wolf[0].getScreenBounds()[0].x <= 400));
		d.tap(400, 240); // jump down onto it
		assertTrue(d.until(1.5, () -> !wolf[0].getAccept()));
		assertEquals(1, data(EventType.EVENT_WOLF));
		assertEquals(1, data(EventType.EVENT_MONSTER));
		assertTrue(v.getAccept() && v.getStage() != null);
		assertTrue(d.until(1, () -> wolf[0].getStage() == null));
	}

	@Test
	public void runesTransformAndTheFormTimesOutBackToTheVampire() throws Exception {
		// the tutorial's second prompt drops the vampire onto a nightmare rune
		play(false, null, 0);
		assertTrue(d.until(10, () -> d.describe().contains("\"Tap to jump & attack\"")));
		d.tap(400, 240);
		assertTrue(d.until(10, () -> d.describe().contains("\"Tap to catch the rune to transform\"")));
		d.tap(400, 240);
		assertTrue(d.until(3, () -> !GL.mainScreen.getRunning())); // the transform cut-scene
		assertTrue(d.until(3, () -> GL.mainScreen.getRunning() && GL.mainScreen.getRole() instanceof Nightmare));
		Nightmare n = (Nightmare) GL.mainScreen.getRole();
		// The form's remaining time is read from a private field. Just after the change it lies
		// between 4 and 5 s.
		float left = (Float) get(Nightmare.class, n, "runTime");
		assertTrue("" + left, left > 4f && left <= 5f); // nightmarerune level 0: 5 s
		assertTrue(data(EventType.EVENT_MONSTER) > 0); // its arrival kills the monsters about
		assertTrue(d.until(3, () -> d.describe().contains("\"You are invincible!!!\"")));
		assertTrue(DataOther.nightHelping);
		assertTrue(d.until(8, () -> GL.mainScreen.getRole() instanceof Vampire));
		assertTrue(n.getStage() == null && GL.mainScreen.getRole().getAccept());
		assertTrue(d.until(15, () -> GL.mainScreen.getRole().isMagneting()));
		assertTrue(d.until(10, () -> GL.mainScreen.getRole() instanceof Cerberus));
		// The magnet is kept across the change of form.
		assertTrue(GL.mainScreen.getRole().isMagneting()); // the magnet carries over
		assertTrue(d.until(4, () -> d.describe().contains("\"Tap to jump\"")));
	}

	@Test
	public void batShotsAreRemovedOnTheirSecondLifeToo() {
		// starts as the bat; 40 shots are pooled, so holding 8 s reuses them
		play(true, "bat_begin", 1);
		// Sets keyed by identity, so a pooled shot reused later is told apart from its earlier
		// appearance by being absent from the previous pass.
		Set<Actor> seen = Collections.newSetFromMap(new IdentityHashMap<Actor, Boolean>());
		Set<Actor> before = Collections.newSetFromMap(new IdentityHashMap<Actor, Boolean>());
		int lives = 0;
		for (int i = 0; i < 30 && GL.mainScreen.getRole().getClass().getSimpleName().equals("Bat"); i++) {
			d.hold(400, 240, 0.3);
			seen.clear();
			for (Actor a : ground()[4].getRoot().getChildren())
				if (a instanceof BatAttack && seen.add(a) && !before.contains(a))
					lives++;
			before.clear();
			before.addAll(seen);
		}
		// More than 44 appearances from 40 pooled shots means some shots were freed and obtained
		// again.
		assertTrue("" + lives, lives > 44);
		d.waitSeconds(2.5);
		// After 2.5 s every shot, reused ones included, must have left the stage.
		for (Actor a : ground()[4].getRoot().getChildren())
			assertFalse(a instanceof BatAttack);
	}

	@Test
	public void theStartShieldTakesOneHitAndTheSecondEndsTheRunDiamondsCountThree() {
		// goldrune 3: the first row is "23223223"; protection_begin: the run starts shielded
		own("goldrune", 3);
		play(true, "protection_begin", 1);
		RoleActor v = GL.mainScreen.getRole();
		assertTrue(v.isProtect());
		assertTrue(d.until(5, () -> data(EventType.EVENT_WOLF) == 1)); // runs into the wolf
		// Goldrune 3's first row adds up to 2+3+2+2+3+2+2+3 = 19.
		assertEquals(19, data(EventType.EVENT_GOLD));
		// The wolf took the shield, and the vampire is still in the run.
		assertTrue(!v.isProtect() && v.getAccept() && v.getStage() != null);
		assertTrue(d.until(10, () -> !v.getAccept())); // the zombie's axe
		assertTrue(d.until(3, () -> d.describe().contains("GpOver")));
	}

	@Test
	public void anObstacleHurtsEvenAJumpingVampire() {
		play(true, null, 0);
		RoleActor v = GL.mainScreen.getRole();
		int was = 0, last = 0;
		boolean tapped = false;
		// jumps all the time, one tap a jump kept for its landing, so monsters die under it; it
		// keeps to the ceiling over the nightmare rune on the floor
		for (int i = 0; i < 2000 && v.getAccept(); i++) {
			was = v.getState();
			// Clears tapped when a jump starts, meaning the state goes from even to odd. The loop
			// treats even states as running and odd ones as jumping.
			tapped &= !(was % 2 == 1 && last % 2 == 0);
			last = was;
			// A tap is allowed while running, or late in a jump, at y 274 or above going up and at
			// y 90 or below going down, so that it is kept for the landing.
			boolean end = was % 2 == 0 || (was == Vampire.jumpToTop ? v.getY() >= 274 : v.getY() <= 90);
			// The Tune of type 3 found within 330 px of x 370. While one is there, the vampire
			// only jumps up from the floor.
			Tune t = find(Tune.class, a -> a.getType() == 3 && Math.abs(a.getScreenBounds()[0].x - 370) < 330);
			if (!tapped && end && (t == null || was == Vampire.runOnGround || was == Vampire.jumpToGround)) {
				d.hold(400, 240, 0);
				tapped = true;
			} else
				d.frame();
		}
		assertTrue(GL.mainScreen.getRole() == v && !v.getAccept());
		// The death came during a jump, an odd state.
		assertEquals(1, was % 2);
		assertTrue(find(DeadAnimationActor.class) != null); // the broken obstacle
		assertTrue(d.until(3, () -> d.describe().contains("GpOver")));
	}

	@Test
	public void aBeamRunsTowardItsEndBelowOrLeftOfItsStart() {
		d = Device.start(false);
		assertTrue(d.until(30, () -> d.screen() instanceof MainUI));
		// Only needs the menu loaded. A beam is taken straight from Pools, with no run going.
		CrossCross down = Pools.obtain(CrossCross.class);
		down.init(400, 300, 400, 100); // 7 segments of 28 px, the end cross's box at y -190
		// 18 - 6 × 28 = -150.
		assertEquals(18 - 6 * 28, down.getBounds()[4].y, 0.5); // the box of segments 6 and 7
		CrossCross left = Pools.obtain(CrossCross.class);
		left.init(400, 100, 100, 100); // 10 segments, the end cross's box at x -274
		// 26 - 8 × 28 = -198.
		assertEquals(26 - 8 * 28, left.getBounds()[5].x, 0.5); // the box of segments 8 and 9
	}

	// ---- helpers ----

	/** Starts the game with saved data (tutorial seen, one store level) and presses Play. */
	private void play(boolean helped, String item, int level) {
		Context c = RuntimeEnvironment.getApplication();
		if (helped)
			c.getSharedPreferences("data_other", 0).edit().putBoolean("helped", true).commit();
		if (item != null)
			own(item, level);
		// Unlike OverTest, this always starts on the normal-memory device, so one tap on Play is
		// given 1.5 s.
		d = Device.start(false);
		assertTrue(d.until(30, () -> d.screen() instanceof MainUI));
		for (int i = 0; i < 10 && !(d.screen() instanceof PlayUI); i++) {
			d.tap(620, 220);
			d.until(1.5, () -> d.screen() instanceof PlayUI);
		}
		assertTrue(d.describe(), d.screen() instanceof PlayUI);
	}

	/** Saves a store item's level as the store does. */
	private static void own(String item, int level) {
		// Written to minLevel for a fresh game and to DataItem's static preferences when an
		// earlier game in this JVM already set them.
		prefs("minLevel").edit().putInt(item, level).commit();
		// DataItem keeps the preferences of the first game in this JVM in a static field
		if (GL.activity != null)
			((android.content.SharedPreferences) get(DataItem.class, null, "settings")).edit().putInt(item, level).commit();
	}

	private static int data(int type) {
		return GL.mainScreen.dataScene.getData(type);
	}

	private static android.content.SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private static Stage[] ground() {
		// Read as a field declared on PlayUI itself. This get does not look in superclasses.
		return (Stage[]) get(PlayUI.class, GL.mainScreen, "ground");
	}

	/** The first actor of this kind on the level stage. */
	private static <T> T find(Class<T> kind) {
		return find(kind, a -> true);
	}

	private static <T> T find(Class<T> kind, java.util.function.Predicate<T> p) {
		// Each child of the level stage's root is a tile group. Actors are searched one level down
		// inside each tile, and the first match is returned.
		for (Actor tile : ground()[3].getRoot().getChildren())
			for (Actor a : ((Group) tile).getChildren())
				if (kind.isInstance(a) && p.test(kind.cast(a)))
					return kind.cast(a);
		return null;
	}

	private static Object get(Class<?> c, Object o, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			// A null o reads a static field.
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
