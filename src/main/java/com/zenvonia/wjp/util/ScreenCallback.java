/*
 * Defers building a screen until GamePlay pops it off its stack.
 */
package com.zenvonia.wjp.util;

import com.badlogic.gdx.Screen;

/**
 * A screen pushed before it can be built. getScreen is called when the entry is popped, after the
 * loading screen in between has loaded what the screen needs.
 */
public interface ScreenCallback {
	Screen getScreen();
}
