/*
 * A pause overlay: a dark backdrop, the current run's stats, a paused title and three buttons.
 * Resume hands control back through StateStage and leaves the music alone. New game and main menu
 * also stop the gameplay music after notifying the stage. reset copies the run's distance, gems
 * and kills, plus the best stored distance, into the stats view. It needs init to have run first.
 */
package com.zenvonia.wjp.vampire.statestage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.zenvonia.wjp.vampire.achieve.DataMax;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.UIAtButton;
import com.zenvonia.wjp.vampire.ui.UIAtTitle;
import com.zenvonia.wjp.vampire.ui.UIIcon;

// UI display when touch pause button
public class GpPaused extends Group {
	/**
	 * The stats view is created in init; reset writes into its number fields.
	 */
	private UIGpStats stats;
	private UIAtTitle pausedTitle;
	private UIAtButton resume;
	private UIAtButton new_game;
	private UIAtButton main_menu;
	private UIIcon black;
	private StateStage parent;
	
	public GpPaused(StateStage stage) {
		this.parent = stage;
	}
	
	public void init() {
		black = new UIIcon(AssetUI.black);
		black.setPosition(0, 0);
		// Added first, so it is drawn behind every other child of the overlay.
		addActor(black);
		
		stats = new UIGpStats();
		addActor(stats);
		
		pausedTitle = new UIAtTitle(AssetUI.paused[0], AssetUI.paused[1]);
		pausedTitle.setPosition(203, 422);
		addActor(pausedTitle);
		
		// resume -----------------------------------------------------
		resume = new UIAtButton(AssetUI.resume[1], AssetUI.resume[0], null, AssetUI.resume[2]);
		resume.setPosition(565, 230);
		resume.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				resume.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				// Returning true claims the touch, so this listener receives the touchUp that
				// triggers the resume.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				resume.setClicking(false);
				// Unlike the other two buttons, resume does not stop the music, because play
				// continues.
				parent.resumeClick();
			}
		});
		addActor(resume);
		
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
				parent.newGameClick();
				// Gameplay music is stopped after the stage switches, since this run is abandoned.
				AssetMusic.stopGamingMusic();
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
				parent.menuClick();
				AssetMusic.stopGamingMusic();
			}
		});
		addActor(main_menu);
	}

	public void reset() {
		// The first three figures come from the current scene's data, so reset should be called
		// each time the overlay opens to show fresh numbers.
		stats.numDistance.setNumber(GL.mainScreen.dataScene.getData(EventType.EVENT_DISTANCE));
		stats.numGems.setNumber(GL.mainScreen.dataScene.getData(EventType.EVENT_GOLD));
		stats.numKill.setNumber(GL.mainScreen.dataScene.getData(EventType.EVENT_MONSTER));
		// Best distance comes from the stored maxima, not from this run.
		stats.numLongest.setNumber(DataMax.getValue(EventType.EVENT_DISTANCE));
	}
}
