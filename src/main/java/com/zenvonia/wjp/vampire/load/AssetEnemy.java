/*
 * Holds the shared frames, animations and particle effects for enemies, thrown weapons, breakable
 * obstacles, rune pickups and gems, all as static fields that other code reads directly. load1
 * pulls regions from the "pic/enemy1.pack" atlas and load2 from "pic/enemy2.pack". Both atlases
 * must already be loaded by the AssetManager, because manager.get fails for an asset that has not
 * finished loading. Each loader fills the frame arrays, makes vertically or horizontally flipped
 * copies for the other orientation, and wraps the arrays in Animation objects. Until a loader has
 * run, its arrays hold nulls and its Animation fields are null, so readers must wait until loading
 * is done.
 */
package com.zenvonia.wjp.vampire.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.vampire.info.CP;

public class AssetEnemy {
	/**
	 * The four wolf arrays are filled together by load1: ground_left comes straight from the atlas
	 * and the other three are flipped copies of it, vertical for top and horizontal for right.
	 */
	public static TextureRegion wolf_run_top_left[] = new TextureRegion[12];
	public static TextureRegion wolf_run_top_right[] = new TextureRegion[12];
	public static TextureRegion wolf_run_ground_left[] = new TextureRegion[12];
	public static TextureRegion wolf_run_ground_right[] = new TextureRegion[12];
	public static TextureRegion wolfman_run_ground[] = new TextureRegion[8];
	public static TextureRegion wolfman_run_top[] = new TextureRegion[8];
	/**
	 * Both jump arrays have 14 slots but are filled from only 6 atlas regions each, so several
	 * slots point to the same region object.
	 */
	public static TextureRegion wolfman_jumpto_top[] = new TextureRegion[14];
	public static TextureRegion wolfman_jumpto_ground[] = new TextureRegion[14];
	public static TextureRegion tyto_fly[] = new TextureRegion[10];
	public static TextureRegion tyto_attack[] = new TextureRegion[8];
	public static TextureRegion tyto_attackfail[] = new TextureRegion[4];
	public static TextureRegion zombie_stand_top[] = new TextureRegion[6];
	public static TextureRegion zombie_attack1_top[] = new TextureRegion[4];
	public static TextureRegion zombie_attack2_top[] = new TextureRegion[4];
	public static TextureRegion zombie_stand_ground[] = new TextureRegion[6];
	public static TextureRegion zombie_attack1_ground[] = new TextureRegion[4];
	public static TextureRegion zombie_attack2_ground[] = new TextureRegion[4];
	/**
	 * Each slot is a separate Sprite from its own createSprite call, so the rotations set in load1
	 * do not interfere with each other.
	 */
	public static Sprite ax[] = new Sprite[4];
	public static TextureRegion priest_stand_ground[] = new TextureRegion[5];
	public static TextureRegion priest_stand_top[] = new TextureRegion[5];
	public static TextureRegion priest_attack1_ground[] = new TextureRegion[9];
	public static TextureRegion priest_attack1_top[] = new TextureRegion[9];
	public static TextureRegion priest_attack2_ground[] = new TextureRegion[9];
	public static TextureRegion priest_attack2_top[] = new TextureRegion[9];
	/**
	 * The cross arrays are filled by load2 from the second atlas, but only cross gets an
	 * Animation, built in load1; cross_cross, cross_line and cross_star stay plain arrays.
	 */
	public static Sprite cross[] = new Sprite[4];
	public static Sprite cross_cross[] = new Sprite[7];
	public static Sprite cross_line[] = new Sprite[4];
	public static Sprite cross_star[] = new Sprite[4];
	/**
	 * Slots 0 to 4 hold the upright thorn, tombstone, sarcophagi, downcomer and virgin_mary
	 * regions, and slot k + 5 holds a vertically flipped copy of slot k.
	 */
	public static TextureRegion obstacles[] = new TextureRegion[10];
	public static TextureRegion tombstone_broken_up[] = new TextureRegion[6];
	public static TextureRegion sarcophagi_broken_up[] = new TextureRegion[6];
	public static TextureRegion downcomer_broken_up[] = new TextureRegion[6];
	public static TextureRegion thorn_broken_up[] = new TextureRegion[6];
	public static TextureRegion virgin_broken_up[] = new TextureRegion[6];
	public static TextureRegion tombstone_broken_down[] = new TextureRegion[6];
	public static TextureRegion sarcophagi_broken_down[] = new TextureRegion[6];
	public static TextureRegion downcomer_broken_down[] = new TextureRegion[6];
	public static TextureRegion thorn_broken_down[] = new TextureRegion[6];
	public static TextureRegion virgin_broken_down[] = new TextureRegion[6];
	/**
	 * Uses the same index layout as obstacles: slot k animates the breaking of obstacles[k], where
	 * 0 to 4 are unflipped and 5 to 9 are flipped.
	 */
	public static Animation obstacle_broken[] = new Animation[10];
	public static TextureRegion cerberusrune[] = new TextureRegion[10];
	public static TextureRegion batrune[] = new TextureRegion[10];
	public static TextureRegion nightmarerune[] = new TextureRegion[10];
	public static TextureRegion protectionrune[] = new TextureRegion[10];
	public static TextureRegion magnetrune[] = new TextureRegion[10];
	/**
	 * Declared as TextureRegion arrays, but load1 stores Sprite instances in them, and repeated
	 * slots share one Sprite object.
	 */
	public static TextureRegion diamond[] = new TextureRegion[9];
	public static TextureRegion ruby[] = new TextureRegion[9];
	public static TextureRegion sapphire[] = new TextureRegion[9];

	/**
	 * Stay null until load1 or load2 assigns them. The rune animations come from load2 and the
	 * rest from load1.
	 */
	public static Animation ani_wolf_run_top_left;
	public static Animation ani_wolf_run_top_right;
	public static Animation ani_wolf_run_ground_left;
	public static Animation ani_wolf_run_ground_right;
	public static Animation ani_wolfman_run_ground;
	public static Animation ani_wolfman_run_top;
	public static Animation ani_wolfman_jumpto_top;
	public static Animation ani_wolfman_jumpto_ground;
	public static Animation ani_tyto_fly;
	public static Animation ani_tyto_attack;
	public static Animation ani_tyto_attackfail;
	public static Animation ani_zombie_stand_top;
	public static Animation ani_zombie_attack1_top;
	public static Animation ani_zombie_attack2_top;
	public static Animation ani_zombie_stand_ground;
	public static Animation ani_zombie_attack1_ground;
	public static Animation ani_zombie_attack2_ground;
	public static Animation ani_ax;
	public static Animation ani_priest_stand_ground;
	public static Animation ani_priest_stand_top;
	public static Animation ani_priest_attack1_ground;
	public static Animation ani_priest_attack1_top;
	public static Animation ani_priest_attack2_ground;
	public static Animation ani_priest_attack2_top;
	public static Animation ani_cross;
	public static Animation ani_cerberusrune;
	public static Animation ani_batrune;
	public static Animation ani_nightmarerune;
	public static Animation ani_protectionrune;
	public static Animation ani_magnetrune;
	public static Animation ani_diamond;
	public static Animation ani_ruby;
	public static Animation ani_sapphire;

	/**
	 * These effects exist from class initialization but are empty until load1 loads their
	 * definitions. wolfman_par is replaced by a copy of wolf_par instead of being loaded itself.
	 */
	public static ParticleEffect wolf_par = new ParticleEffect();
	public static ParticleEffect wolfman_par = new ParticleEffect();
	public static ParticleEffect tyto_par = new ParticleEffect();
	public static ParticleEffect zombie_par = new ParticleEffect();
	public static ParticleEffect priest_par = new ParticleEffect();
	public static ParticleEffect gold_par = new ParticleEffect();

	/**
	 * Every region in this method comes from the one enemy1 atlas. Particle effects are loaded
	 * last, against the same atlas, so that their image names resolve inside it.
	 */
	public static void load1(AssetManager manager) {
		TextureAtlas atlas = manager.get("pic/enemy1.pack", TextureAtlas.class);
		for (int i = 0; i < 12; i++) {
			wolf_run_ground_left[i] = atlas.findRegion("wolf_run", i);
			// Each flipped variant is a new TextureRegion built from the ground frame, so flipping
			// the copy leaves the ground frame as it was. Flipping the shared object instead would
			// change all four arrays at once.
			wolf_run_top_left[i] = new TextureRegion(wolf_run_ground_left[i]);
			wolf_run_top_left[i].flip(false, true);
			wolf_run_top_right[i] = new TextureRegion(wolf_run_ground_left[i]);
			// Flipping both axes turns the region horizontally and vertically, so top_right is the
			// horizontal mirror of top_left.
			wolf_run_top_right[i].flip(true, true);
			wolf_run_ground_right[i] = new TextureRegion(
					wolf_run_ground_left[i]);
			wolf_run_ground_right[i].flip(true, false);
		}
		// Only animations meant to repeat get setPlayMode(LOOP). The jump, attack, stand and
		// obstacle animations keep whatever mode the Animation constructor sets.
		ani_wolf_run_top_left = new Animation(CP.wolf.ani, wolf_run_top_left);
		ani_wolf_run_top_left.setPlayMode(Animation.LOOP);
		ani_wolf_run_top_right = new Animation(CP.wolf.ani, wolf_run_top_right);
		ani_wolf_run_top_right.setPlayMode(Animation.LOOP);
		ani_wolf_run_ground_left = new Animation(CP.wolf.ani, wolf_run_ground_left);
		ani_wolf_run_ground_left.setPlayMode(Animation.LOOP);
		ani_wolf_run_ground_right = new Animation(CP.wolf.ani, wolf_run_ground_right);
		ani_wolf_run_ground_right.setPlayMode(Animation.LOOP);
		for (int i = 0; i < 8; i++) {

			wolfman_run_ground[i] = atlas.findRegion("wolfman_run", i);
			wolfman_run_top[i] = new TextureRegion(wolfman_run_ground[i]);
			wolfman_run_top[i].flip(false, true);
		}
		ani_wolfman_run_ground = new Animation(CP.wolfman.ani_run, wolfman_run_ground);
		ani_wolfman_run_ground.setPlayMode(Animation.LOOP);
		ani_wolfman_run_top = new Animation(CP.wolfman.ani_run, wolfman_run_top);
		ani_wolfman_run_top.setPlayMode(Animation.LOOP);

		// Jump to ground: top frames in reverse, then the last two alternate
		TextureRegion tem1[] = new TextureRegion[6];
		for (int i = 0; i < 6; i++) {
			tem1[i] = atlas.findRegion("wolfman_jump_top", i);
		}
		// With atlas frames 0 to 5, the slots read 5,4,3,2,1,0 and then 1,0 four times, giving 14
		// frames that settle on the first two regions.
		wolfman_jumpto_ground[0] = tem1[5];
		wolfman_jumpto_ground[1] = tem1[4];
		wolfman_jumpto_ground[2] = tem1[3];
		wolfman_jumpto_ground[3] = tem1[2];
		wolfman_jumpto_ground[4] = tem1[1];
		wolfman_jumpto_ground[5] = tem1[0];
		wolfman_jumpto_ground[6] = tem1[1];
		wolfman_jumpto_ground[7] = tem1[0];
		wolfman_jumpto_ground[8] = tem1[1];
		wolfman_jumpto_ground[9] = tem1[0];
		wolfman_jumpto_ground[10] = tem1[1];
		wolfman_jumpto_ground[11] = tem1[0];
		wolfman_jumpto_ground[12] = tem1[1];
		wolfman_jumpto_ground[13] = tem1[0];

		tem1 = new TextureRegion[6];
		for (int i = 0; i < 6; i++) {
			tem1[i] = atlas.findRegion("wolfman_jump_ground", i);
		}
		// This is the mirror of the ground sequence: the first two regions alternate for ten slots
		// (0,1 five times), then frames 2,3,4,5 play once, for 14 slots in all.
		wolfman_jumpto_top[0] = tem1[0];
		wolfman_jumpto_top[1] = tem1[1];
		wolfman_jumpto_top[2] = tem1[0];
		wolfman_jumpto_top[3] = tem1[1];
		wolfman_jumpto_top[4] = tem1[0];
		wolfman_jumpto_top[5] = tem1[1];
		wolfman_jumpto_top[6] = tem1[0];
		wolfman_jumpto_top[7] = tem1[1];
		wolfman_jumpto_top[8] = tem1[0];
		wolfman_jumpto_top[9] = tem1[1];
		wolfman_jumpto_top[10] = tem1[2];
		wolfman_jumpto_top[11] = tem1[3];
		wolfman_jumpto_top[12] = tem1[4];
		wolfman_jumpto_top[13] = tem1[5];
		ani_wolfman_jumpto_top = new Animation(CP.wolfman.ani_jump, wolfman_jumpto_top);
		ani_wolfman_jumpto_ground = new Animation(CP.wolfman.ani_jump, wolfman_jumpto_ground);

		// Slot 0 and slot 1 both hold atlas frame 0, and slot i holds frame i - 1 after that. Ten
		// slots therefore cover frames 0 to 8, with the first frame shown twice.
		tyto_fly[0] = atlas.findRegion("tyto_fly", 0);
		for (int i = 1; i < 10; i++) {

			tyto_fly[i] = atlas.findRegion("tyto_fly", i - 1);

		}
		ani_tyto_fly = new Animation(CP.tyto.ani_fly, tyto_fly);
		ani_tyto_fly.setPlayMode(Animation.LOOP);
		for (int i = 0; i < 8; i++) {
			tyto_attack[i] = atlas.findRegion("tyto_attack", i);

		}
		ani_tyto_attack = new Animation(CP.tyto.ani_att, tyto_attack);
		for (int i = 0; i < 4; i++) {
			tyto_attackfail[i] = atlas.findRegion("tyto_attack_fail", i);
		}
		ani_tyto_attackfail = new Animation(CP.tyto.ani_fail, tyto_attackfail);
		// The standing loop reads atlas frames 0,0,1,2,1,0. Slots 1 and 5 share the object in slot
		// 0, and slot 4 shares slot 2.
		zombie_stand_ground[0] = atlas.findRegion("zombie_stand", 0);
		zombie_stand_ground[1] = zombie_stand_ground[0];
		zombie_stand_ground[2] = atlas.findRegion("zombie_stand", 1);
		zombie_stand_ground[3] = atlas.findRegion("zombie_stand", 2);
		zombie_stand_ground[4] = zombie_stand_ground[2];
		zombie_stand_ground[5] = zombie_stand_ground[1];
		// A new copy is made for every slot, even where ground slots share one object. If top
		// slots shared a copy, flipping it twice would cancel out and leave it upright.
		for (int i = 0; i < 6; i++) {
			zombie_stand_top[i] = new TextureRegion(zombie_stand_ground[i]);
			zombie_stand_top[i].flip(false, true);
		}
		ani_zombie_stand_top = new Animation(CP.zombie.ani_stand, zombie_stand_top);
		ani_zombie_stand_ground = new Animation(CP.zombie.ani_stand, zombie_stand_ground);
		for (int i = 0; i < 4; i++) {
			// Both zombie attacks come from one "zombie_attack" sequence: attack1 takes frames 0
			// to 3 and attack2, below, takes frames 4 to 7.
			zombie_attack1_ground[i] = atlas.findRegion("zombie_attack", i);
			zombie_attack1_top[i] = new TextureRegion(zombie_attack1_ground[i]);
			zombie_attack1_top[i].flip(false, true);
		}
		ani_zombie_attack1_top = new Animation(CP.zombie.ani_att, zombie_attack1_top);
		ani_zombie_attack1_ground = new Animation(CP.zombie.ani_att,
				zombie_attack1_ground);
		for (int i = 0; i < 4; i++) {
			zombie_attack2_ground[i] = atlas.findRegion("zombie_attack", i + 4);
			zombie_attack2_top[i] = new TextureRegion(zombie_attack2_ground[i]);
			zombie_attack2_top[i].flip(false, true);
		}
		ani_zombie_attack2_top = new Animation(CP.zombie.ani_att, zombie_attack2_top);
		ani_zombie_attack2_ground = new Animation(CP.zombie.ani_att,
				zombie_attack2_ground);

		// The four slots show the same image at 0, 45, 90 and 135 degrees, so looping through them
		// makes the axe appear to spin.
		for (int i = 0; i < 4; i++) {
			ax[i] = atlas.createSprite("ax");
			ax[i].setRotation(i * 45);
		}

		ani_ax = new Animation(CP.ax.ani, ax);
		ani_ax.setPlayMode(Animation.LOOP);

		for (int i = 0; i < 5; i++) {
			priest_stand_ground[i] = atlas.findRegion("priest_stand", i);
			priest_stand_top[i] = new TextureRegion(priest_stand_ground[i]);
			priest_stand_top[i].flip(false, true);
		}
		ani_priest_stand_ground = new Animation(CP.priest.ani_stand, priest_stand_ground);
		ani_priest_stand_top = new Animation(CP.priest.ani_stand, priest_stand_top);
		for (int i = 0; i < 9; i++) {
			// The priest attacks split one 18-frame "priest_attack" sequence: attack1 uses indices
			// 0 to 8 and attack2 uses i + 9, which is 9 to 17.
			priest_attack1_ground[i] = atlas.findRegion("priest_attack", i);
			priest_attack1_top[i] = new TextureRegion(priest_attack1_ground[i]);
			priest_attack1_top[i].flip(false, true);
		}
		ani_priest_attack1_ground = new Animation(CP.priest.ani_att, priest_attack1_ground);
		ani_priest_attack1_top = new Animation(CP.priest.ani_att, priest_attack1_top);
		for (int i = 0; i < 9; i++) {
			priest_attack2_ground[i] = atlas.findRegion("priest_attack", i + 9);
			priest_attack2_top[i] = new TextureRegion(priest_attack2_ground[i]);
			priest_attack2_top[i].flip(false, true);
		}
		ani_priest_attack2_ground = new Animation(CP.priest.ani_att, priest_attack2_ground);
		ani_priest_attack2_top = new Animation(CP.priest.ani_att, priest_attack2_top);

		for (int i = 0; i < 4; i++) {
			// The cross sprites are built the same way as the axe: separate sprites stepped by 45
			// degrees for a looping spin.
			cross[i] = atlas.createSprite("priest_cross");
			cross[i].setRotation(i * 45);
		}

		ani_cross = new Animation(CP.cross.ani, cross);
		ani_cross.setPlayMode(Animation.LOOP);

		// The nine diamond slots show atlas frames 0,0,0,0,1,2,3,2,1. The first frame is held for
		// four slots before the shine runs forward and back. Ruby and sapphire below use the same
		// pattern.
		diamond[0] = atlas.createSprite("diamond", 0);
		for (int i = 1; i < 4; i++) {
			diamond[i] = diamond[0];
		}
		diamond[4] = atlas.createSprite("diamond", 1);
		diamond[5] = atlas.createSprite("diamond", 2);
		diamond[6] = atlas.createSprite("diamond", 3);
		diamond[7] = diamond[5];
		diamond[8] = diamond[4];
		ani_diamond = new Animation(CP.gold.ani, diamond);
		ani_diamond.setPlayMode(Animation.LOOP);

		ruby[0] = atlas.createSprite("ruby", 0);
		for (int i = 1; i < 4; i++) {
			ruby[i] = ruby[0];
		}
		ruby[4] = atlas.createSprite("ruby", 1);
		ruby[5] = atlas.createSprite("ruby", 2);
		ruby[6] = atlas.createSprite("ruby", 3);
		ruby[7] = ruby[5];
		ruby[8] = ruby[4];
		ani_ruby = new Animation(CP.gold.ani, ruby);
		ani_ruby.setPlayMode(Animation.LOOP);
		sapphire[0] = atlas.createSprite("sapphire", 0);
		for (int i = 1; i < 4; i++) {
			sapphire[i] = sapphire[0];
		}
		sapphire[4] = atlas.createSprite("sapphire", 1);
		sapphire[5] = atlas.createSprite("sapphire", 2);
		sapphire[6] = atlas.createSprite("sapphire", 3);
		sapphire[7] = sapphire[5];
		sapphire[8] = sapphire[4];
		ani_sapphire = new Animation(CP.gold.ani, sapphire);
		ani_sapphire.setPlayMode(Animation.LOOP);

		// Gdx.files.internal reads the effect file from the application's internal files, and the
		// atlas supplies the images the effect names.
		wolf_par.load(Gdx.files.internal("particle/fur"), atlas);
		// The copy constructor duplicates the effect that wolf_par has just loaded, so this line
		// must come after the load; a copy taken earlier would be empty.
		wolfman_par = new ParticleEffect(wolf_par);
		tyto_par.load(Gdx.files.internal("particle/feather"), atlas);
		zombie_par.load(Gdx.files.internal("particle/bone"), atlas);
		priest_par.load(Gdx.files.internal("particle/light"), atlas);
		gold_par.load(Gdx.files.internal("particle/eat_rune"), atlas);

	}

	/**
	 * Reads only the enemy2 atlas and shares no state with load1, so the two can run in either
	 * order as long as both atlases are loaded.
	 */
	public static void load2(AssetManager manager) {
		TextureAtlas atlas = manager.get("pic/enemy2.pack", TextureAtlas.class);
		// Atlas frames 0 to 3 are followed by 2, 1, 0, so the seven-slot cross_cross array plays
		// forward and then back.
		cross_cross[0] = atlas.createSprite("cross", 0);
		cross_cross[1] = atlas.createSprite("cross", 1);
		cross_cross[2] = atlas.createSprite("cross", 2);
		cross_cross[3] = atlas.createSprite("cross", 3);
		cross_cross[4] = cross_cross[2];
		cross_cross[5] = cross_cross[1];
		cross_cross[6] = cross_cross[0];
		for (int i = 0; i < 4; i++) {
			cross_line[i] = atlas.createSprite("cross_line", i);
			cross_star[i] = atlas.createSprite("cross_star", i);
		}
		// Each upright obstacle is stored at k and its flipped copy at k + 5; code that picks an
		// obstacle by index relies on this offset.
		obstacles[0] = atlas.findRegion("thorn");
		obstacles[5] = new TextureRegion(obstacles[0]);
		obstacles[5].flip(false, true);
		obstacles[1] = atlas.findRegion("tombstone");
		obstacles[6] = new TextureRegion(obstacles[1]);
		obstacles[6].flip(false, true);
		obstacles[2] = atlas.findRegion("sarcophagi");
		obstacles[7] = new TextureRegion(obstacles[2]);
		obstacles[7].flip(false, true);
		obstacles[3] = atlas.findRegion("downcomer");
		obstacles[8] = new TextureRegion(obstacles[3]);
		obstacles[8].flip(false, true);
		obstacles[4] = atlas.findRegion("virgin_mary");
		obstacles[9] = new TextureRegion(obstacles[4]);
		obstacles[9].flip(false, true);
		for (int i = 0; i < 6; i++) {
			// Here the "down" arrays are the unflipped atlas frames and the "up" arrays are the
			// flipped copies. They go into obstacle_broken at k and k + 5, matching the obstacles
			// layout.
			thorn_broken_down[i] = atlas.findRegion("thorn_broken", i);
			thorn_broken_up[i] = new TextureRegion(thorn_broken_down[i]);
			thorn_broken_up[i].flip(false, true);
		}
		// The thorn's breaking animations use CP.thorn, while the other four obstacles share
		// CP.obstacle.
		obstacle_broken[0] = new Animation(CP.thorn.ani, thorn_broken_down);
		obstacle_broken[5] = new Animation(CP.thorn.ani, thorn_broken_up);
		for (int i = 0; i < 6; i++) {
			tombstone_broken_down[i] = atlas.findRegion("tombstone_broken", i);
			tombstone_broken_up[i] = new TextureRegion(tombstone_broken_down[i]);
			tombstone_broken_up[i].flip(false, true);
		}
		obstacle_broken[1] = new Animation(CP.obstacle.ani, tombstone_broken_down);
		obstacle_broken[6] = new Animation(CP.obstacle.ani, tombstone_broken_up);
		for (int i = 0; i < 6; i++) {
			sarcophagi_broken_down[i] = atlas.findRegion("sarcophagi_broken",
					i);

			sarcophagi_broken_up[i] = new TextureRegion(
					sarcophagi_broken_down[i]);
			sarcophagi_broken_up[i].flip(false, true);
		}
		obstacle_broken[2] = new Animation(CP.obstacle.ani, sarcophagi_broken_down);
		obstacle_broken[7] = new Animation(CP.obstacle.ani, sarcophagi_broken_up);
		for (int i = 0; i < 6; i++) {
			downcomer_broken_down[i] = atlas.findRegion("downcomer_broken", i);
			downcomer_broken_up[i] = new TextureRegion(downcomer_broken_down[i]);
			downcomer_broken_up[i].flip(false, true);
		}
		obstacle_broken[3] = new Animation(CP.obstacle.ani, downcomer_broken_down);
		obstacle_broken[8] = new Animation(CP.obstacle.ani, downcomer_broken_up);
		for (int i = 0; i < 6; i++) {
			// The lookup name is "Virgin_Mary_broken", spelled differently from the "virgin_mary"
			// region used for the upright obstacle. findRegion matches names exactly and returns
			// null when no region has that name.
			virgin_broken_down[i] = atlas
					.findRegion("Virgin_Mary_broken", i);
			virgin_broken_up[i] = new TextureRegion(virgin_broken_down[i]);
			virgin_broken_up[i].flip(false, true);
		}
		obstacle_broken[4] = new Animation(CP.obstacle.ani, virgin_broken_down);
		obstacle_broken[9] = new Animation(CP.obstacle.ani, virgin_broken_up);

		// Each rune uses the same ten-slot pattern as tyto_fly: atlas frame 0 twice, then frames 1
		// to 8. For example, slot 9 holds frame 8.
		cerberusrune[0] = atlas.findRegion("cerberusrune", 0);
		for (int i = 1; i < 10; i++) {
			cerberusrune[i] = atlas.findRegion("cerberusrune", i - 1);
		}
		// All five rune animations share CP.Tune.ani and loop.
		ani_cerberusrune = new Animation(CP.Tune.ani, cerberusrune);
		ani_cerberusrune.setPlayMode(Animation.LOOP);
		batrune[0] = atlas.findRegion("batrune", 0);
		for (int i = 1; i < 10; i++) {
			batrune[i] = atlas.findRegion("batrune", i - 1);
		}
		ani_batrune = new Animation(CP.Tune.ani, batrune);
		ani_batrune.setPlayMode(Animation.LOOP);
		nightmarerune[0] = atlas.findRegion("nightmarerune", 0);
		for (int i = 1; i < 10; i++) {
			nightmarerune[i] = atlas.findRegion("nightmarerune", i - 1);
		}
		ani_nightmarerune = new Animation(CP.Tune.ani, nightmarerune);
		ani_nightmarerune.setPlayMode(Animation.LOOP);
		protectionrune[0] = atlas.findRegion("protectionrune", 0);
		for (int i = 1; i < 10; i++) {
			protectionrune[i] = atlas.findRegion("protectionrune", i - 1);
		}
		ani_protectionrune = new Animation(CP.Tune.ani, protectionrune);
		ani_protectionrune.setPlayMode(Animation.LOOP);
		magnetrune[0] = atlas.findRegion("magnetrune", 0);
		for (int i = 1; i < 10; i++) {
			magnetrune[i] = atlas.findRegion("magnetrune", i - 1);
		}
		ani_magnetrune = new Animation(CP.Tune.ani, magnetrune);
		ani_magnetrune.setPlayMode(Animation.LOOP);
	}

}
