/*
 * Tests the store by writing gems and item levels into data_other and minLevel, launching, opening
 * the store from the menu, and tapping its plus and minus buttons at fixed stage coordinates.
 * Results are read three ways: the gems on screen by reflection into the screen's fields, the
 * levels held in AssetStoreXml.store, and what was saved in the preferences. The @Before method
 * re-points DataItem's static preferences before the test writes any. until() waits for a screen
 * to take touches before any tap is made.
 */
package com.zenvonia.wjp.vampire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Mesh;
import com.zenvonia.wjp.vampire.achieve.DataOther;
import com.zenvonia.wjp.vampire.actors.roles.Cerberus;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.device.Device;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetStoreXml;
import com.zenvonia.wjp.vampire.pay.PayUI;
import com.zenvonia.wjp.vampire.play.PlayUI;
import com.zenvonia.wjp.vampire.store.DataItem;
import com.zenvonia.wjp.vampire.store.StoreUI;
import com.zenvonia.wjp.vampire.ui.MainUI;
import com.zenvonia.wjp.vampire.ui.UIFloat;
import com.zenvonia.wjp.vampire.ui.UINumber;
import com.zenvonia.wjp.vampire.util.IabHelper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store: upgrades, start items, leaving by OK or BACK, the items in a run, buying gems. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class StoreTest {
	// Plus and minus of the rows shown with the list at its top (rows 0-4) and, dragged up, at its bottom (rows 5-8).
	static final float PLUS = 701, MINUS = 643, OK_X = 700, OK_Y = 99;
	/**
	 * Rows are 56 apart: topRow(0) is y 367 and topRow(4) is y 143; bottomRow(5) is y 317 and
	 * bottomRow(8) is y 149.
	 */
	static float topRow(int i) { return 367 - 56 * i; }
	static float bottomRow(int i) { return 317 - 56 * (i - 5); }

	/**
	 * A launch on a phone starts a new process (onDestroy kills it); here the tests share one, so
	 * the store's preferences, kept in statics from the first launch, are pointed at this test's.
	 */
	@Before
	public void freshProcess() throws Exception {
		// Before the first launch in this JVM nothing holds the statics, so there is nothing to
		// re-point.
		if (GL.activity == null)
			return;
		SharedPreferences p = prefs("minLevel");
		// The fields are static, so null is the target of set.
		Field f = DataItem.class.getDeclaredField("settings");
		f.setAccessible(true);
		f.set(null, p);
		f = DataItem.class.getDeclaredField("editor");
		f.setAccessible(true);
		f.set(null, p.edit());
	}

	@Test
	public void upgradesAndOneStartItemSavedByOk() {
		// Five taps on the magnet's plus leave 4200 - 3700 = 500.
		Device d = storeWith(4200, null);
		for (int i = 0; i < 5; i++)
			d.tap(PLUS, topRow(0)); // magnet: 200+500+1000+2000, then MAX refuses a fifth
		assertEquals(500, gems(d));
		assertEquals(4, level("magnetrune"));
		// Dragging from y 200 to 460 moves the list up so rows 5-8 show; the half second passes
		// before the taps.
		d.drag(400, 200, 400, 460, 0.8);
		d.waitSeconds(0.5);
		d.tap(PLUS, bottomRow(5)); // bat 150
		d.tap(PLUS, bottomRow(6)); // cerberus refused: one start item at a time
		assertEquals(350, gems(d));
		assertEquals(0, level("cerberus_begin"));
		d.tap(MINUS, bottomRow(5)); // bat given back, then cerberus instead
		d.tap(PLUS, bottomRow(6));
		assertEquals(0, level("bat_begin"));
		assertEquals(1, level("cerberus_begin"));
		d.drag(400, 380, 400, 130, 0.8);
		d.waitSeconds(0.5);
		d.tap(PLUS, topRow(1)); // goldrune 200
		d.tap(PLUS, topRow(1)); // goldrune 500 refused: above the balance of 150
		// Trace of the count: 500 - 150 bat = 350, + 150 bat refunded = 500, - 150 cerberus = 350,
		// - 200 goldrune = 150.
		assertEquals(150, gems(d));
		assertEquals(1, level("goldrune"));
		// OK saves: money goes to data_other and the levels to minLevel, with bat_begin at 0 after
		// its refund.
		d.tap(OK_X, OK_Y);
		until(d, MainUI.class);
		assertEquals(150, prefs("data_other").getInt("money", -1));
		SharedPreferences min = prefs("minLevel");
		assertEquals(4, min.getInt("magnetrune", -1));
		assertEquals(1, min.getInt("goldrune", -1));
		assertEquals(1, min.getInt("cerberus_begin", -1));
		assertEquals(0, min.getInt("bat_begin", -1));
	}

	@Test
	public void minusRefundsOnlyThisVisitAndBackSavesNothing() {
		// 1000 gems, with magnetrune already at level 1.
		Device d = storeWith(1000, "magnetrune");
		d.tap(MINUS, topRow(0)); // the level owned before is not refunded
		assertEquals(1000, gems(d));
		d.tap(PLUS, topRow(0)); // 500
		d.tap(MINUS, topRow(0));
		d.tap(MINUS, topRow(0));
		// Plus to level 2 costs 500. The first minus refunds it and the second stops at the owned
		// level, leaving 1000 and level 1.
		assertEquals(1000, gems(d));
		assertEquals(1, level("magnetrune"));
		d.tap(PLUS, topRow(0));
		d.tap(PLUS, topRow(2)); // nightmare 200
		assertEquals(300, gems(d));
		// BACK leaves without saving: money is 1000 again in memory and in data_other, the store's
		// levels are reverted, and minLevel still holds 1.
		d.back();
		until(d, MainUI.class);
		assertEquals(1000, DataOther.getMoney());
		assertEquals(1000, prefs("data_other").getInt("money", -1));
		assertEquals(1, level("magnetrune"));
		assertEquals(0, level("nightmarerune"));
		assertEquals(1, prefs("minLevel").getInt("magnetrune", -1));
	}

	@Test
	public void startItemsAreUsedUpInTheRun() {
		prefs("data_other").edit().putBoolean("helped", true).commit();
		// Each start item counted in minLevel is used once per run: cerberus goes 1 to 0 and
		// protection 2 to 1.
		prefs("minLevel").edit().putInt("cerberus_begin", 1).putInt("protection_begin", 2).commit();
		Device d = menu();
		// (620, 220) starts a run from the menu.
		d.tap(620, 220);
		until(d, PlayUI.class);
		RoleActor role = ((PlayUI) d.screen()).getRole();
		assertTrue(role instanceof Cerberus);
		assertTrue(role.isProtect());
		assertEquals(0, prefs("minLevel").getInt("cerberus_begin", -1));
		assertEquals(1, prefs("minLevel").getInt("protection_begin", -1));
	}

	@Test
	public void gemsAreAddedOnlyWhenBillingHasBeenPaid() {
		Device d = storeWith(100, null);
		d.tap(295, 68);
		until(d, PayUI.class);
		d.waitSeconds(1);
		// Walks the PayUI's fields to the price of the fourth goods group and sets 19.99 there to
		// check how its digits are drawn.
		UIFloat price = (UIFloat) field(((Object[]) field(field(field(d.screen(), "py"), "goodsGroup"), "goodGroups"))[3], "value");
		price.setNumber(19.99); // 48 000 gems; stored as 19.98999...: still drawn 19.99
		Object[] digits = (Object[]) field(price, "draw"), numbers = (Object[]) field(price, "pictures");
		// Draw slots 3 and 4 must both hold the picture for digit 9.
		assertTrue(digits[3] == numbers[9] && digits[4] == numbers[9]);
		d.tap(672, 373); // 4 800 for $1.99, unpaid
		// Without succeedNextPurchase the purchase does not pay: no gems and no toast.
		assertEquals(100, DataOther.getMoney());
		assertEquals(0, org.robolectric.shadows.ShadowToast.shownToastCount());
		IabHelper.succeedNextPurchase();
		d.tap(672, 373);
		// 100 + 4800 = 4900; this pack leaves payed false.
		assertEquals(4900, prefs("data_other").getInt("money", -1));
		assertFalse(prefs("data_other").getBoolean("payed", true));
		IabHelper.succeedNextPurchase();
		d.tap(672, 317); // 12 000 for $4.99: no more promotions
		// 4900 + 12000 = 16900, and payed becomes true.
		assertEquals(16900, prefs("data_other").getInt("money", -1));
		assertTrue(prefs("data_other").getBoolean("payed", false));
		assertTrue(d.describe().contains("toast \"Purchase successful.\""));
		// (703, 45) closes the pay screen back to the store, whose number must show the new total.
		d.tap(703, 45);
		until(d, StoreUI.class);
		assertEquals(16900, gems(d));
		assertTrue(DataOther.readAndGetPayed()); // what the feature bar and the full-screen promotion ask
	}

	@Test
	public void screensShownAgainReleaseTheStageOfTheirLastShow() {
		Device d = storeWith(100, null);
		// This is the mesh count with the store up. Going to pay and back must end on the same
		// count, and likewise for the menu after a store visit, so a screen shown again leaves no
		// extra stage behind.
		int store = meshes();
		d.tap(295, 68);
		until(d, PayUI.class);
		d.tap(703, 45);
		until(d, StoreUI.class);
		assertEquals(store, meshes());
		d.back();
		until(d, MainUI.class);
		int menu = meshes();
		d.tap(620, 144);
		until(d, StoreUI.class);
		d.back();
		until(d, MainUI.class);
		assertEquals(menu, meshes());
	}

	// ---- helpers ----

	/** Meshes not yet disposed; each stage's batch holds one. */
	private static int meshes() {
		// Mesh keeps a static map from application to the meshes it manages. Device.get reads that
		// static from the class, and the count is taken for Gdx.app.
		return ((com.badlogic.gdx.utils.Array<?>) ((java.util.Map<?, ?>) Device.get(Mesh.class, "meshes")).get(Gdx.app)).size;
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private static Device menu() {
		Device d = Device.start(false);
		until(d, MainUI.class);
		// Checked once, right after the menu takes touches; a promotion appearing later is not
		// closed here.
		if (d.promotions().toString().contains("shown"))
			d.back(); // a promotion server on this machine answered
		return d;
	}

	/** Launches with these gems (and one level of an item) and opens the store from the menu. */
	private static Device storeWith(int money, String owned) {
		// Written before the launch, so the game reads these values when it starts.
		prefs("data_other").edit().putInt("money", money).commit();
		if (owned != null)
			prefs("minLevel").edit().putInt(owned, 1).commit();
		Device d = menu();
		// (620, 144) opens the store from the menu.
		d.tap(620, 144);
		until(d, StoreUI.class);
		return d;
	}

	/** Frames until this screen shows and takes touches, 30 seconds at most. */
	private static void until(Device d, Class<? extends Screen> c) {
		// 1800 frames at 60 per second make the 30 s. When the wait runs out, the assertEquals
		// reports the screen through describe().
		for (int i = 0; i < 1800 && !(c.isInstance(d.screen()) && ready(d.screen())); i++)
			d.frame();
		assertEquals(d.describe(), c, d.screen().getClass());
	}

	private static boolean ready(Screen s) {
		// MainUI, StoreUI and PayUI count as ready only once their state field is 1; any other
		// screen counts as ready as soon as it shows.
		return !(s instanceof MainUI || s instanceof StoreUI || s instanceof PayUI) || (Integer) field(s, "state") == 1;
	}

	private static int level(String item) {
		// This is the store's in-memory level, which BACK resets and OK saves to minLevel.
		return AssetStoreXml.store.getItem(item).nowLevel;
	}

	private static int gems(Device d) {
		// The gem count shown on the current screen's bt.goldOwns, not the saved money.
		return ((UINumber) field(field(d.screen(), "bt"), "goldOwns")).getNumber();
	}

	static Object field(Object o, String name) {
		// Searches the class and then its superclasses, so fields declared in a parent are found.
		// A name found nowhere throws IllegalArgumentException.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		throw new IllegalArgumentException(name);
	}
}
