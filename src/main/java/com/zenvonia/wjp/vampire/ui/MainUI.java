/*
 * Main menu screen that layers a background, patterns, walls and buttons on a stage and runs a
 * three-state timer. show builds any missing layer, makes a fresh stage and starts the show
 * animation. After 0.75 s of showing the screen accepts input. setPlayUI or setStoreUI starts the
 * hide animation and records the target; 0.75 s later render hands GamePlay the next screen and
 * returns without drawing. The background is passed in from, and on to, StoreUI.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenvonia.wjp.util.ScreenCallback;
import com.zenvonia.wjp.vampire.GamePlay;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.load.LoadingUI;
import com.zenvonia.wjp.vampire.play.PlayUI;
import com.zenvonia.wjp.vampire.store.StoreUI;

public class MainUI implements Screen
{
	private GamePlay game;
	
	private Stage stage;
	private UIGpButtons bt;
	private UIGpPatterns pt;
	private UIGpWalls wl;
	private UIGpBackground bg;
	
	/**
	 * state is one of showing, rendering or hiding; toScreen is read only after hideAll has run.
	 */
	private int state, toScreen;
	private float stateTime;
	
	private static final int showing = 0, rendering = 1, hiding = 2;
	
	private static final int playUI = 0, storeUI = 1;
	
	// ===============================================================
	public MainUI(GamePlay game)
	{
		// Passing null makes show create its own background.
		this(game, null);
	}
	
	public MainUI(GamePlay game, UIGpBackground bg)
	{
		this.game = game;
		this.bg = bg;
	}

	@Override
	public void show()
	{
		// Layers are built only when missing, so a second show reuses them and only the stage is
		// rebuilt.
		if (bg == null)
			bg = new UIGpBackground();
		if (pt == null)
			pt = new UIGpPatterns();
		if (wl == null)
			wl = new UIGpWalls();
		if (bt == null)
			bt = new UIGpButtons(this);

		// Shown again on the way back from the store: the stage of the last show is released.
		if (stage != null)
			stage.dispose();
		stage = new Stage(CP.world.width, CP.world.height, false)
		{
			@Override
			public boolean keyDown(int keyCode)
			{
				// If closeFullScreen returns true, the key goes to that and the menu ignores it.
				if (GL.activity.closeFullScreen())
					return false;
				// Back only acts once the menu is fully shown, never mid-animation.
				if (state == rendering && keyCode == Keys.BACK)
					bt.backClick();
				return false;
			}
			
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer,
					int button)
			{
				// Touches are dropped while animating and for every pointer but the first, so a
				// second finger cannot press a button.
				if (state != rendering || pointer != 0)
					return false;
				return super.touchDown(screenX, screenY, pointer, button);
			}

		};
		stage.addActor(bg);
		stage.addActor(pt);
		stage.addActor(wl);
		stage.addActor(bt);
		Gdx.input.setInputProcessor(stage);
		// Catching the back key routes it to keyDown above instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
		
		showAll();
		// Music starts only if it is not already playing, so returning from the store does not
		// restart it.
		if (!AssetMusic.menuMusic.isPlaying())
			AssetMusic.play(AssetMusic.menuMusic);
	}

	public void setPlayUI()
	{
		hideAll();
		toScreen = playUI;
	}
	
	public void setStoreUI()
	{
		hideAll();
		toScreen = storeUI;
	}
	
	private void showAll()
	{
		state = showing;
		stateTime = 0f;
		pt.show();
		wl.show();
		bt.show();
	}

	private void hideAll()
	{
		state = hiding;
		stateTime = 0f;
		pt.hide();
		wl.hide();
		bt.hide();
	}

	@Override
	public void render(float delta)
	{
		// Caps each step at 0.05 s, so the 0.75 s delays take at least 15 frames even after a long
		// stall.
		delta = Math.min(delta, 1f / 20f);
		
		if (state == showing)
		{
			stateTime += delta;
			
			// 延时0.75秒后入主画面
			if (stateTime > 0.75f)	state = rendering;
		}
		else if (state == hiding)
		{
			stateTime += delta;
			// 延时0.75秒后切换画面
			if (stateTime > 0.75f)
			{
				if (toScreen == playUI)
				{
					// In special mode a callback that builds PlayUI later is pushed, and a
					// LoadingUI set to toPlay is shown first.
					if (GL.specialMode)
					{
						game.pushScreen(new ScreenCallback() {
							@Override
							public Screen getScreen()
							{
								return new PlayUI(game);
							}
						});
						game.setNextScreen(new LoadingUI(game, LoadingUI.toPlay));
					}
					else
					{
						game.setNextScreen(new PlayUI(game));
					}
					
					// Menu music stops only on the way to play; the store path keeps it running.
					AssetMusic.menuMusic.stop();
				}
				else
				{
					// The store gets the same background instance, so it is not rebuilt.
					game.pushScreen();
					game.setNextScreen(new StoreUI(game, bg));
				}
				// Returning skips act and draw on the frame that switches screens.
				return;
			}
		}
	
		// ==================================

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{

	}

	@Override
	public void resize(int width, int height)
	{

	}

	@Override
	public void dispose()
	{
		stage.dispose();
	}
}
