/*
 * Plays a sound at most once per totalTime nanoseconds, measured with System.nanoTime; play
 * returns whether the sound actually started.
 */
package com.zenvonia.wjp.libgdx;

import com.badlogic.gdx.audio.Sound;
import com.zenvonia.wjp.vampire.load.AssetSound;

public class SingleSound {
    private long       nowTime;
    private final long totalTime;
    private final Sound sound;
    private long       lastTime = -1;

    public SingleSound(final Sound sound, final long totalTime) {
        super();
        this.sound = sound;
        this.totalTime = totalTime;
        // Starting the clock here means any play within totalTime of construction is refused.
        lastTime = System.nanoTime();
    }

    public boolean play() {
        nowTime = System.nanoTime();
        if ((nowTime - lastTime) >= totalTime) {
            lastTime = nowTime;
            final long id = sound.play();
            // Only the instance held in AssetSound.gold is turned down, to 0.6 volume.
            if (this == AssetSound.gold) {
                sound.setVolume(id, 0.6f);
            }
            return true;
        } else return false;
    }
}
