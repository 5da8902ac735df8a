/*
 * Holds the game's music tracks and the persisted music on/off flag. load takes four looping
 * tracks from an AssetManager whose loading has finished, then reads the music key from the sound
 * SharedPreferences, writing true on first run. play stops the current track before starting a new
 * one and records it in playing, which stopAll and resumeAll then act on. setMusic flips the flag
 * and persists only real changes. Each playback call swallows any exception.
 */
package com.zenvonia.wjp.vampire.load;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.zenvonia.wjp.vampire.info.GL;

import java.util.Random;

public class AssetMusic {
    public static Music menuMusic;
    /**
     * The two gameplay tracks that playGamingMusic picks between at random.
     */
    public static Music[] playMusic = new Music[2];
    public static Music overMusic;
    public static Music playing;
    private static Random random = new Random();
    public static boolean musicOn = true;
    private static SharedPreferences settings;
    private static SharedPreferences.Editor editor;

    public static void load(AssetManager manager) {
        menuMusic = manager.get("music/menu.ogg", Music.class);
        menuMusic.setLooping(true);
        playMusic[0] = manager.get("music/play1.ogg", Music.class);
        playMusic[0].setLooping(true);
        playMusic[1] = manager.get("music/play2.ogg", Music.class);
        playMusic[1].setLooping(true);
        overMusic = manager.get("music/gameover.ogg", Music.class);
        overMusic.setLooping(true);
        // Uses the same preferences file as AssetSound, but under its own music key.
        settings = GL.activity.getSharedPreferences("sound",
                Context.MODE_PRIVATE);
        editor = settings.edit();
        if (settings.contains("music")) {
            musicOn = settings.getBoolean("music", true);
        } else {
            musicOn = true;
            editor.putBoolean("music", true);
            editor.commit();
        }
    }

    public static void setMusic(boolean on) {
        try {
            // Turning music on starts menuMusic, not playing, and turning it off stops only
            // menuMusic.
            if (musicOn && !on) {
                menuMusic.stop();
                editor.putBoolean("music", false);
                editor.commit();
            } else if (!musicOn && on) {
                menuMusic.play();
                editor.putBoolean("music", true);
                editor.commit();
            }
            musicOn = on;
        } catch (Exception e) {
        }
    }

    public static void play(Music music) {
        try {
            if (musicOn) {
                if (playing != null) {
                    playing.stop();
                }
                music.play();
            }
            // Recorded even while music is off, so resumeAll can start this track once music is on
            // again.
            playing = music;
        } catch (Exception e) {
        }
    }

    public static void playGamingMusic() {
        // Math.abs followed by % 2 gives 0 or 1. Integer.MIN_VALUE stays negative under abs, but
        // its remainder is 0, so the index stays in range.
        play(playMusic[Math.abs(random.nextInt()) % 2]);
    }

    /**
     * Stops both gameplay tracks directly and leaves playing unchanged.
     */
    public static void stopGamingMusic() {
        try {
            for (int i = 0; i < 2; i++) {
                playMusic[i].stop();
            }
        } catch (Exception e) {
        }
    }

    public static void stopAll() {
        try {
            if (playing != null) {
                playing.stop();
            }
        } catch (Exception e) {
        }
    }

    public static void resumeAll() {
        try {
            if (musicOn && playing != null) {
                playing.play();
            }
        } catch (Exception e) {
        }
    }
}
