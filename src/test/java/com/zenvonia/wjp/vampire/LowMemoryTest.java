/*
 * Runs two whole runs on the low-memory device through the screen stack. Each run goes from the
 * menu through LoadingUI to play, dies, goes through LoadingUI to the store, and returns to the
 * menu. The test checks that the role atlas is loaded only when a run needs it, and is loaded anew
 * for the second run. Screens and private fields are reached through Device's reflection helper
 * get.
 */
package com.zenvonia.wjp.vampire;

import static com.zenvonia.wjp.vampire.device.Device.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenvonia.wjp.vampire.actors.roles.Bat;
import com.zenvonia.wjp.vampire.device.Device;
import com.zenvonia.wjp.vampire.load.AssetRole;
import com.zenvonia.wjp.vampire.load.LoadingUI;
import com.zenvonia.wjp.vampire.play.PlayUI;
import com.zenvonia.wjp.vampire.store.StoreUI;
import com.zenvonia.wjp.vampire.ui.MainUI;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Low-memory mode: the play and menu atlases are loaded by turns, through LoadingUI. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class LowMemoryTest {
	@Test
	public void playGameOverStoreMenuAndPlayAgain() {
		// The tutorial counts as seen, and 150 money is enough to buy the bat in the store between
		// the runs.
		RuntimeEnvironment.getApplication().getSharedPreferences("data_other", 0).edit().putBoolean("helped", true).putInt("money", 150).commit();
		// both runs start as the bat (a start item, bought again in the store between them)
		RuntimeEnvironment.getApplication().getSharedPreferences("minLevel", 0).edit().putInt("bat_begin", 1).commit();
		// true selects low-memory mode.
		Device d = Device.start(true);
		until(d, MainUI.class);
		if (d.promotions().toString().contains("shown"))
			d.back(); // a promotion server on this machine answered
		// The role atlas is null until a run asks LoadingUI to load it.
		assertNull(get(AssetRole.class, "role1")); // no role atlas at start-up
		d.tap(620, 220);
		until(d, LoadingUI.class);
		until(d, PlayUI.class); // LoadingUI(toPlay) has loaded the role atlases
		TextureAtlas first = (TextureAtlas) get(AssetRole.class, "role1");
		assertTrue(first.getTextures().contains(playerTexture(d)));
		// Index 5 of the play screen's stages is the one that holds the pause and game-over
		// groups.
		Stage state = ((Stage[]) get(d.screen(), "ground"))[5];
		Object over = get(state, "overGroup");
		// Frames until the game-over group is on a stage, for at most 3600 frames (a minute at the
		// 60 frames a second that until assumes).
		for (int i = 0; i < 60 * 60 && ((Actor) over).getStage() == null; i++)
			d.frame();
		d.waitSeconds(1.5);
		// The first game-over panel's buttons. With no resurrection owned in low-memory mode, only
		// the OK-only button may be visible.
		Actor[] panel = { (Actor) get(get(over, "reSurrect"), "ok_back"), (Actor) get(get(over, "reSurrect"), "OK"),
				(Actor) get(get(over, "reSurrect"), "store") };
		assertTrue(d.describe(), panel[0].isVisible()); // OK only
		assertFalse(panel[1].isVisible() || panel[2].isVisible());
		d.tap(631, 124);
		d.waitSeconds(1.5);
		d.tap(551, 230); // Store
		until(d, LoadingUI.class);
		until(d, StoreUI.class); // through LoadingUI(toUI) and the pushed menu and store
		d.drag(400, 200, 400, 460, 0.8);
		d.waitSeconds(0.5);
		d.tap(701, 317); // the bat again, for the next run
		d.tap(700, 99); // OK
		until(d, MainUI.class); // the store's OK pops to the pushed menu
		d.tap(620, 220);
		until(d, LoadingUI.class);
		until(d, PlayUI.class);
		TextureAtlas second = (TextureAtlas) get(AssetRole.class, "role1");
		// A new atlas instance shows that the first run's atlas was unloaded and then loaded
		// again.
		assertNotSame(first, second);
		assertTrue(((PlayUI) d.screen()).getRole() instanceof Bat);
		assertTrue(second.getTextures().contains(playerTexture(d))); // drawn from the atlas loaded for this run
	}

	/**
	 * Waits half a second so the role has drawn a frame. The player's current region then belongs
	 * to an atlas texture.
	 */
	private static Texture playerTexture(Device d) {
		d.waitSeconds(0.5);
		return ((TextureRegion) get(((PlayUI) d.screen()).getRole(), "curRegion")).getTexture();
	}

	/** Frames until this screen shows (menu and store: and take touches), 40 seconds at most. */
	private static void until(Device d, Class<? extends Screen> c) {
		// 2400 frames is the 40 seconds of the comment above at 60 frames a second.
		for (int i = 0; i < 2400 && !(c.isInstance(d.screen()) && ready(d.screen())); i++)
			d.frame();
		// On failure, the message is Device's description of the screen.
		assertEquals(d.describe(), c, d.screen().getClass());
	}

	private static boolean ready(Screen s) {
		// Only the menu and the store are made to wait for their state field to reach 1. Every
		// other screen counts as ready as soon as it is current.
		return !(s instanceof MainUI || s instanceof StoreUI) || (Integer) get(s, "state") == 1;
	}
}
