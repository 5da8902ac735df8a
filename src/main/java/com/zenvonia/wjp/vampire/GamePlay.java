/*
 * Acts as the libGDX application listener and forwards render, pause and resume to one current
 * screen. Other code asks for a switch with setNextScreen or popScreen. The switch is applied in
 * render only after the current screen has drawn its frame. The stack holds either screens to
 * return to or callbacks that build a screen later. The pushed flag decides whether the screen
 * being left is kept (hidden) or thrown away (disposed).
 */
package com.zenvonia.wjp.vampire;

import java.util.Stack;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.zenvonia.wjp.util.ScreenCallback;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.LoadingUI;
import com.zenvonia.wjp.vampire.ui.MainUI;

/**
 * Runs the current screen and keeps the screens pushed under it. A switch asked for during a
 * screen's render takes effect when that render has returned: the screen left is hidden if it was
 * pushed, else disposed, and the next one is shown.
 */
public class GamePlay implements ApplicationListener {
	/**
	 * Holds both Screen and ScreenCallback entries, which is why its element type is Object.
	 */
	private final Stack<Object> screens = new Stack<Object>();
	/**
	 * The screen rendered each frame. It is only null before create has run.
	 */
	private Screen screen;
	/**
	 * A switch requested during the current frame, or null when none is pending.
	 */
	private Screen nextScreen;
	/**
	 * Set by pushScreen() and cleared at each switch. It applies only to the screen current at
	 * that switch, so pushScreen() must come before the switch away from the screen being kept.
	 */
	private boolean pushed = false;

	@Override
	public void create() {
		// The menu is pushed as a callback first, so that LoadingUI(toStart) can pop to it once
		// the assets are loaded. The menu is not built before its atlas exists.
		pushScreen(new ScreenCallback() {
			@Override
			public Screen getScreen() {
				return new MainUI(GamePlay.this);
			}
		});
		screen = new LoadingUI(this, LoadingUI.toStart);
		screen.show();
	}

	/** Keeps the current screen to come back to. */
	public void pushScreen() {
		screens.push(screen);
		pushed = true;
	}

	/** Keeps a screen that is built when it is popped. */
	public void pushScreen(ScreenCallback callback) {
		// This does not set pushed. The screen current at the next switch is disposed, unless
		// pushScreen() was also called for it.
		screens.push(callback);
	}

	public void popScreen() {
		// Stack.pop throws EmptyStackException when nothing was pushed. A callback entry builds a
		// new screen on each pop.
		Object top = screens.pop();
		setNextScreen(top instanceof ScreenCallback ? ((ScreenCallback) top).getScreen() : (Screen) top);
	}

	public void setNextScreen(Screen next) {
		nextScreen = next;
	}

	@Override
	public void render() {
		screen.render(Gdx.graphics.getDeltaTime());
		if (nextScreen != null) {
			if (pushed) {
				screen.hide();
			} else {
				// A screen reached through pushScreen() is only hidden, so popping later shows the
				// same instance again. For example, the menu comes back after the store's OK.
				screen.dispose();
			}
			pushed = false;
			screen = nextScreen;
			nextScreen = null;
			screen.show();
		}
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
		// onRestart showed the loading picture over the game.
		GL.activity.closeLoading();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void dispose() {
	}
}
