/*
 * Builds the player forms' animations, sprites, particle effects and interface icons from three
 * texture atlases held by an AssetManager. load1, load2 and load3 each read one atlas and fill the
 * static fields taken from it, so each must run after its pack has loaded and before those fields
 * are drawn. unload disposes all three atlases, so all three loads must have run before it.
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

public class AssetRole {
    public static Animation ani_vampire_jump_top;
    public static Animation ani_vampire_jump_ground;
    public static Animation ani_vampire_run_top;
    public static Animation ani_vampire_run_ground;
    public static Animation ani_cerberus_run;
    public static Animation ani_cerberus_jump;
    public static Animation ani_bat_gliding;
    public static Animation ani_bat_fly;
    public static Animation ani_bat_attack_a;
    public static Animation ani_bat_attack_b;
    public static Animation ani_fireball;
    public static Animation ani_nightmare_run;
    public static Animation ani_red_light;
    public static Animation ani_protect;
    /**
     * The top arrays hold vertically flipped copies of the matching ground frames.
     */
    public static TextureRegion[] vampire_jump_top = new TextureRegion[8];
    public static TextureRegion[] vampire_jump_ground = new TextureRegion[8];
    public static TextureRegion[] vampire_run_top = new TextureRegion[14];
    public static TextureRegion[] vampire_run_ground = new TextureRegion[14];
    public static TextureRegion[] cerberus_run = new TextureRegion[12];
    public static TextureRegion[] cerberus_jump = new TextureRegion[4];
    public static TextureRegion[] bat_gliding = new TextureRegion[9];
    public static TextureRegion[] bat_fly = new TextureRegion[9];
    public static TextureRegion[] nightmare_run = new TextureRegion[16];
    public static TextureRegion[] red_light = new TextureRegion[4];
    public static Sprite[] bat_attack_a = new Sprite[3];
    public static Sprite[] bat_attack_b = new Sprite[3];
    public static Sprite[] fireball = new Sprite[18];
    public static Sprite[] protect = new Sprite[36];
    public static TextureRegion magnet;
    public static TextureRegion lightning;
    public static TextureRegion trf_bg;
    public static TextureRegion bat_transform;
    public static TextureRegion cerberus_transform;
    public static TextureRegion nightmare_transform;
    /**
     * Created when the class loads and filled later by load1 and load3 with images from the
     * atlases.
     */
    public static ParticleEffect player_par = new ParticleEffect();
    public static ParticleEffect batattack_par = new ParticleEffect();
    public static ParticleEffect fireball_par = new ParticleEffect();
    private static TextureAtlas role1;
    private static TextureAtlas role2;
    private static TextureAtlas role3;
    public static TextureRegion shield_ui;
    public static TextureRegion magnet_ui;

    public static void load1(AssetManager manager) {
        role1 = manager.get("pic/role1.pack", TextureAtlas.class);
        for (int i = 0; i < 8; i++) {
            vampire_jump_ground[i] = role1.findRegion(
                    "vampire_jump", i);
            // The frame is copied before flipping so the ground region taken from the atlas keeps
            // its own orientation.
            vampire_jump_top[i] = new TextureRegion(
                    vampire_jump_ground[i]);
            vampire_jump_top[i].flip(false, true);
        }
        ani_vampire_jump_top = new Animation(CP.vampire.ani_jump, vampire_jump_top);
        ani_vampire_jump_ground = new Animation(CP.vampire.ani_jump, vampire_jump_ground);
        for (int i = 0; i < 14; i++) {
            vampire_run_ground[i] = role1.findRegion(
                    "vampire_run", i);
            vampire_run_top[i] = new TextureRegion(vampire_run_ground[i]);
            vampire_run_top[i].flip(false, true);
        }
        ani_vampire_run_top = new Animation(CP.vampire.ani_run, vampire_run_top);
        // Run animations loop, while the jump animations keep their default play mode.
        ani_vampire_run_top.setPlayMode(Animation.LOOP);
        ani_vampire_run_ground = new Animation(CP.vampire.ani_run, vampire_run_ground);
        ani_vampire_run_ground.setPlayMode(Animation.LOOP);

        for (int i = 0; i < 12; i++) {
            cerberus_run[i] = role1.findRegion("cerberus_run", i);
        }
        ani_cerberus_run = new Animation(CP.cerberus.ani_run, cerberus_run);
        ani_cerberus_run.setPlayMode(Animation.LOOP);
        for (int i = 0; i < 4; i++) {
            cerberus_jump[i] = role1.findRegion("cerberus_jump", i);
        }
        ani_cerberus_jump = new Animation(CP.cerberus.ani_jump, cerberus_jump);
        ani_cerberus_jump.setPlayMode(Animation.LOOP);

        // Atlas frame 0 is used twice: slots 0 and 1 both take frame 0, then slot i takes frame
        // i-1, so the 9 slots show atlas frames 0 to 7.
        bat_gliding[0] = role1.findRegion("bat_gliding", 0);
        for (int i = 1; i < 9; i++) {
            bat_gliding[i] = role1.findRegion("bat_gliding", i - 1);
        }
        ani_bat_gliding = new Animation(CP.bat.ani_glid, bat_gliding);
        ani_bat_gliding.setPlayMode(Animation.LOOP);
        bat_fly[0] = role1.findRegion("bat_fly", 0);
        for (int i = 1; i < 9; i++) {
            bat_fly[i] = role1.findRegion("bat_fly", i - 1);
        }
        ani_bat_fly = new Animation(CP.bat.ani_fly, bat_fly);
        ani_bat_fly.setPlayMode(Animation.LOOP);
        for (int i = 0; i < 3; i++) {
            // createSprite gives each frame its own Sprite, which can then be scaled or rotated
            // without affecting the shared region.
            bat_attack_a[i] = role1.createSprite("bat_attack_a", i);
        }
        ani_bat_attack_a = new Animation(1 / 12f, bat_attack_a);
        ani_bat_attack_a.setPlayMode(Animation.LOOP);
        for (int i = 0; i < 3; i++) {
            bat_attack_b[i] = role1.createSprite("bat_attack_b", i);
        }
        ani_bat_attack_b = new Animation(1 / 12f, bat_attack_b);
        ani_bat_attack_b.setPlayMode(Animation.LOOP);

        // The 36 protect frames shrink and then grow. Frames 0-17 use 1 - 0.15*i/18, so frame 9 is
        // 0.925, and frames 18-35 climb from 0.85 back toward 1 (frame 35 is about 0.99). At 1/24
        // s per frame this makes a 1.5 s looping pulse.
        for (int i = 0; i < 18; i++) {
            protect[i] = role1.createSprite("protect");
            protect[i].setScale(1 - 0.15f * i / 18);
        }
        for (int i = 18; i < 36; i++) {
            protect[i] = role1.createSprite("protect");
            protect[i].setScale(0.85f + 0.15f * (i - 18) / 18);
        }
        ani_protect = new Animation(1 / 24f, protect);
        ani_protect.setPlayMode(Animation.LOOP);
        magnet = role1.findRegion("magnet");
        lightning = role1.findRegion("lightning");
        trf_bg = role1.findRegion("trf_bg");
        bat_transform = role1.findRegion("bat_transform");
        // The particle file's images are looked up in role1, which must therefore be loaded first.
        player_par.load(Gdx.files.internal("particle/death"), role1);
        batattack_par.load(Gdx.files.internal("particle/bat_attack"), role1);
        shield_ui = role1.findRegion("shield_ui");
        magnet_ui = role1.findRegion("magnet_ui");
    }

    public static void load2(AssetManager manager) {
        role2 = manager.get("pic/role2.pack", TextureAtlas.class);
        for (int i = 0; i < 16; i++) {
            nightmare_run[i] = role2.findRegion("nightmare_run", i);
        }
        ani_nightmare_run = new Animation(CP.nightmare.ani, nightmare_run);
        ani_nightmare_run.setPlayMode(Animation.LOOP);
        for (int i = 0; i < 3; i++) {
            // Atlas frames 1-3 fill slots 0-2 and frame 0 goes last, so the sequence is 1, 2, 3,
            // 0. This animation keeps its default play mode.
            red_light[i] = role2.findRegion("red_light", i + 1);
        }
        red_light[3] = role2.findRegion("red_light", 0);
        ani_red_light = new Animation(1 / 18f, red_light);
    }

    public static void load3(AssetManager manager) {
        role3 = manager.get("pic/role3.pack", TextureAtlas.class);
        cerberus_transform = role3.findRegion("cerberus_transform");
        nightmare_transform = role3.findRegion("nightmare_transform");
        for (int i = 0; i < 18; i++) {
            fireball[i] = role3.createSprite("fireball", i);
            // The origin sits at the region centre, so the 45 degree rotation turns each frame
            // about its middle. The sizes use integer division, so a width of 33 gives 16.
            fireball[i].setOrigin(fireball[i].getRegionWidth() / 2,
                    fireball[i].getRegionHeight() / 2);
            fireball[i].setRotation(45);
        }
        ani_fireball = new Animation(CP.fireball.ani, fireball);
        ani_fireball.setPlayMode(Animation.LOOP);
        fireball_par.load(Gdx.files.internal("particle/fireball_attack"), role3);
    }

    /**
     * Only the atlases are disposed; the regions, sprites and animations here still refer to them
     * and must not be drawn afterwards.
     */
    public static void unload() {
        role1.dispose();
        role2.dispose();
        role3.dispose();
    }
}
