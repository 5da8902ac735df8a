/*
 * Holds the game's sound effects and the persisted sound on/off flag. load reads the flag from the
 * sound SharedPreferences first, writing true on first run, then takes every effect from an
 * AssetManager whose loading has finished, wrapping three of them in SingleSound. play and loop do
 * nothing while sound is off and return -1 or false, while stop acts either way. setSound persists
 * only real changes and leaves sounds that are already playing alone.
 */
package com.zenvonia.wjp.vampire.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.zenvonia.wjp.libgdx.SingleSound;
import com.zenvonia.wjp.vampire.info.GL;

public class AssetSound {
    public static Sound mainButton;
    public static Sound littleButton;
    public static Sound wolf_dead;
    public static Sound wolfman_dead;
    public static Sound zombie_dead;
    public static Sound priest_dead;
    public static Sound tyto_dead;
    public static Sound obstacle_dead;
    public static SingleSound gold;
    public static Sound achieve;
    public static Sound other_tune;

    public static SingleSound vampire_att;
    public static Sound vampire_atted;
    public static Sound vampire_dead;
    public static SingleSound bat_att;
    public static SingleSound fireball_att;

    public static Sound changerole1;
    public static Sound changerole2;

    public static Sound change_laugh;
    public static Sound nightmare_cry;
    public static Sound fireball;

    /**
     * Read by play and loop on every call; changed only by init and setSound.
     */
    public static boolean soundOn = true;
    private static SharedPreferences settings;
    private static SharedPreferences.Editor editor;

    public static void load(AssetManager manager) {
        // Preferences are read before any sound is fetched, so soundOn is set even if a later
        // manager.get throws.
        init();
        mainButton = manager.get("sound/mainButton.ogg", Sound.class);
        littleButton = manager.get("sound/littleButton.ogg", Sound.class);
        wolf_dead = manager.get("sound/wolf_dead.ogg", Sound.class);
        wolfman_dead = manager.get("sound/wolfman_dead.ogg", Sound.class);
        zombie_dead = manager.get("sound/zombie_dead.ogg", Sound.class);
        priest_dead = manager.get("sound/priest_dead.ogg", Sound.class);
        tyto_dead = manager.get("sound/tyto_dead.ogg", Sound.class);
        obstacle_dead = manager.get("sound/obstacle_dead.ogg", Sound.class);
        gold = new SingleSound(manager.get("sound/gold.ogg", Sound.class), 71 * 1000000);
        achieve = manager.get("sound/achieve.ogg", Sound.class);
        other_tune = manager.get("sound/other_tune.ogg", Sound.class);
        vampire_att = new SingleSound(manager.get("sound/vampire_att.ogg", Sound.class), 387 * 1000000);
        vampire_atted = manager.get("sound/vampire_atted.ogg", Sound.class);
        vampire_dead = manager.get("sound/vampire_dead.ogg", Sound.class);
        bat_att = new SingleSound(manager.get("sound/bat_att.ogg", Sound.class), 200 * 1000000);
        // fireball_att shares the bat_att instance, so both fields drive one SingleSound.
        fireball_att = bat_att;

        changerole1 = manager.get("sound/changerole1.ogg", Sound.class);
        changerole2 = manager.get("sound/changerole2.ogg", Sound.class);

        change_laugh = manager.get("sound/change_laugh.ogg", Sound.class);
        nightmare_cry = manager.get("sound/nightmare_cry.ogg", Sound.class);
        fireball = manager.get("sound/fireball.ogg", Sound.class);
    }

    private static void init() {
        // Uses the same preferences file as AssetMusic, but under its own sound key.
        settings = GL.activity.getSharedPreferences("sound",
                Context.MODE_PRIVATE);
        editor = settings.edit();
        if (settings.contains("sound")) {
            soundOn = settings.getBoolean("sound", true);
        } else {
            soundOn = true;
            editor.putBoolean("sound", true);
            editor.commit();
        }
    }

    public static long play(Sound sound) {
        // Returning -1 means nothing was played, either because sound is off or because the field
        // is still null.
        return soundOn && sound != null ? sound.play() : -1;
    }

    public static boolean play(SingleSound sound) {
        return soundOn && sound != null ? sound.play() : false;
    }

    public static long loop(Sound sound) {
        if (soundOn && sound != null) {
            // Stopping every running instance of this sound first keeps to one loop of it at a
            // time.
            sound.stop();
            return sound.loop();
        }
        return -1;
    }

    /**
     * Not guarded by soundOn, so a sound looping since before sound was turned off still stops.
     */
    public static void stop(Sound sound) {
        if (sound != null) {
            sound.stop();
        }
    }

    /**
     * Stops only the instance whose id was returned by play or loop, leaving any other instances
     * of the same sound running.
     */
    public static void stop(Sound sound, long soundId) {
        if (sound != null) {
            sound.stop(soundId);
        }
    }

    /**
     * Unlike AssetMusic.setMusic, this neither stops nor starts anything, so a sound that is
     * already looping keeps going until stop is called.
     */
    public static void setSound(boolean on) {
        if (soundOn && !on) {
            editor.putBoolean("sound", false);
            editor.commit();
        } else if (!soundOn && on) {
            editor.putBoolean("sound", true);
            editor.commit();
        }
        soundOn = on;
    }
}
