/*
 * Store screen that stacks a shared background, patterns, walls and the pay group on one stage,
 * and animates them in and out. A small state machine runs showing, then rendering, then hiding.
 * Input goes to the stage only while in rendering, after a 0.75 s show animation. The back key or
 * backClick() starts the 0.75 s hide, and the screen then pops itself.
 */
package com.zenvonia.wjp.vampire.pay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenvonia.wjp.vampire.GamePlay;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.ui.UIGpBackground;
import com.zenvonia.wjp.vampire.ui.UIGpPatterns;
import com.zenvonia.wjp.vampire.ui.UIGpWalls;

public class PayUI implements Screen {
	private UIGpPatterns pt = new UIGpPatterns();
	private UIGpWalls wl = new UIGpWalls();
	private UIGpPays py = new UIGpPays(this);
	private GamePlay game;
	private Stage stage;
	/**
	 * storeUI and showing are both 0, and nextScreen is never set to anything else, so the hide
	 * always ends in popScreen().
	 */
	private static final int storeUI = 0;
	private static final int showing = 0;
	private static final int rendering = 1;
	private static final int hiding = 2;
	private int state;
	private float stateTime;
	private int nextScreen;

	public PayUI(GamePlay game, UIGpBackground bg) {
		this.game = game;
		stage = new Stage(CP.world.width, CP.world.height, false) {
			@Override
			public boolean keyDown(int keyCode) {
				boolean handled = true;
				switch (keyCode) {
				case Keys.BACK:
					if (state == rendering) {
						AssetSound.play(AssetSound.mainButton);
						backClick();
					}
					break;
				default:
					handled = super.keyDown(keyCode);
				}
				return handled;
			}
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				// Only the first pointer reaches the actors. A second finger's touch is reported
				// as unhandled.
				if (pointer != 0) {
					return false;
				}
				return super.touchDown(screenX, screenY, pointer, button);
			}
		};
		stage.addActor(bg);
		stage.addActor(pt);
		stage.addActor(wl);
		stage.addActor(py);
		showAll();
	}
	
	public void backClick() {
		nextScreen = storeUI;
		hideAll();
	}

	@Override
	public void show() {}
	
	private void showAll() {
		state = showing;
		stateTime = 0;
		pt.show();
		wl.show();
		py.show();
	}
	
	private void hideAll() {
		// Input is cut off right away, so nothing can be clicked while the hide animation runs.
		Gdx.input.setInputProcessor(null);
		state = hiding;
		stateTime = 0;
		pt.hide();
		wl.hide();
		py.hide();
	}
	
	@Override
	public void render(float delta) {
		// Each phase needs 0.75 s of capped time, so a long stall still counts as only 0.05 s. For
		// example, a 2 s hitch can't skip the show or hide animation.
		float d = Math.min(delta, 0.05f);
		if (state == showing) {
			stateTime += d;
			if (stateTime > 0.75f) {
				state = rendering;
				Gdx.input.setInputProcessor(stage);
			}
		} else if (state == hiding) {
			stateTime += d;
			if (stateTime > 0.75f) {
				if (nextScreen == storeUI) {
					game.popScreen();	
				}
				// After the hide has played out, the stage is no longer acted or drawn.
				return;
			}
		}
		stage.act(d);
		stage.draw();
	}
	
	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void resume() {}

}
