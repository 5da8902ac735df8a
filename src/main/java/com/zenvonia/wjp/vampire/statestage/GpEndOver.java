/*
 * Builds the final game-over panel: an achievement stats view, the game-over title and three
 * buttons. On touch down, each button shows its pressed look and plays the button sound. On touch
 * up, it hands the choice to the owning StateStage (store, new game or main menu) and stops the
 * game-over music. The constructor only keeps the parent; init creates the children, and it must
 * run before reset, which uses the stats view.
 */
package com.zenvonia.wjp.vampire.statestage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.UIAtButton;
import com.zenvonia.wjp.vampire.ui.UIAtTitle;

public class GpEndOver extends Group {
	private UIGpStatsAchi stats;
	private UIAtTitle overTitle;
	private UIAtButton new_game;
	private UIAtButton store;
	private UIAtButton main_menu;
	private StateStage parentState;
	
	/**
	 * The stage is kept for the button listeners, which route every choice through it.
	 */
	public GpEndOver(StateStage parentState) {
		this.parentState = parentState;
	}
	
	public void init() {
		stats = new UIGpStatsAchi();
		addActor(stats);
		
		overTitle = new UIAtTitle(AssetUI.gameover[0], AssetUI.gameover[1]);
		overTitle.setPosition(273, 418);
		addActor(overTitle);
		
		// store -----------------------------------------------------
		store = new UIAtButton(AssetUI.g_store[1], AssetUI.g_store[0], null, AssetUI.g_store[2]);
		store.setPosition(551, 230);
		store.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				store.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				// Returning true claims the touch, so scene2d delivers the matching touchUp to
				// this listener.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				store.setClicking(false);
				parentState.storeClick();	
				// The music is stopped after the stage has been told where to go, whichever of the
				// three buttons was released.
				AssetMusic.overMusic.stop();
			}
		});
		addActor(store);
		
		// new_game ---------------------------------------------------
		new_game = new UIAtButton(AssetUI.new_game[1], AssetUI.new_game[0], null, AssetUI.new_game[2]);
		new_game.setPosition(595, 176);
		new_game.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				new_game.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				new_game.setClicking(false);
				parentState.newGameClick();
				AssetMusic.overMusic.stop();
			}
		});
		addActor(new_game);
		
		// main_menu -----------------------------------------------------
		main_menu = new UIAtButton(AssetUI.main_menu[1], AssetUI.main_menu[0], null, AssetUI.main_menu[2]);
		main_menu.setPosition(595, 120);
		main_menu.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				main_menu.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				main_menu.setClicking(false);
				parentState.menuClick();
				AssetMusic.overMusic.stop();
			}
		});
		addActor(main_menu);
	}
	
	public void reset() {
		// GpOver calls this before EventManager.update, so the stats reflect the run before it is
		// saved into the totals.
		stats.reset();
	}
}
