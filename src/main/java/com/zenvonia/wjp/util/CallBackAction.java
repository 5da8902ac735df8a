/*
 * Wraps a callback as a scene2d action; the action ends when the callback returns true, or at once
 * if none is set.
 */
package com.zenvonia.wjp.util;

import com.badlogic.gdx.scenes.scene2d.Action;

public class CallBackAction extends Action {
    private CallBack                callback;

    public void setCallBack(final CallBack callback) {
        this.callback = callback;
    }

    @Override
    public boolean act(final float delta) {
        return callback == null ? true : callback.act();
    }

    public static interface CallBack {
        boolean act();
    }
}
