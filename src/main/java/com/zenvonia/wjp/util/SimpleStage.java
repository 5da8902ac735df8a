/*
 * Stage that drops every touch-down except pointer 0, so extra fingers cannot press actors; all
 * other input is handled as in Stage.
 */
package com.zenvonia.wjp.util;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class SimpleStage extends Stage {

    public SimpleStage(final float width, final float height,
                       final boolean stretch) {
        super(width, height, stretch);
    }

    @Override
    public boolean touchDown(final int screenX, final int screenY,
                             final int pointer, final int button) {
        if (pointer != 0) return false;

        return super.touchDown(screenX, screenY, pointer, button);
    }
}
