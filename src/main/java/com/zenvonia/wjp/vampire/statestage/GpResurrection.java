/*
 * The first game-over panel, offering to revive the player. reset picks one of three layouts. If
 * the store item is owned, OK uses it and buy_back declines. In special mode, or after a revive
 * has been used, only ok_back is shown. Otherwise a store button is offered. Declining calls
 * GpOver.nextUI. Accepting resumes play, consumes one level of the store item and saves the store
 * data.
 */
package com.zenvonia.wjp.vampire.statestage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.zenvonia.wjp.vampire.achieve.DataMax;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetStoreXml;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.UIAtAniButton;
import com.zenvonia.wjp.vampire.ui.UIAtButton;
import com.zenvonia.wjp.vampire.ui.UIAtTitle;
import com.zenvonia.wjp.vampire.ui.UIIcon;

public class GpResurrection extends Group {
	private UIGpStats stats;
	private UIAtTitle overTitle;
	
	private UIAtAniButton OK;
	private UIAtButton store;
	private UIAtAniButton ok_back;
	private UIAtButton buy_back;
	
	private UIIcon rate_zombie;
	private Label label;
	
	/**
	 * Revives used since init; only init sets it back to 0, so after one use every later reset
	 * shows only ok_back.
	 */
	private int usedCount;
	
	private StateStage parentState;
	private GpOver parentOver;
	
	public GpResurrection(StateStage parentStage, GpOver parentOver) {
		this.parentState = parentStage;
		this.parentOver = parentOver;
	}
	
	public void init() {
		usedCount = 0;
		
		rate_zombie = new UIIcon(AssetUI.rate_zombie);
		rate_zombie.setPosition(586, 347);
		addActor(rate_zombie);
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(AssetUI.achieveTitleFont, new Color(0.99607843f, 0.6784314f, 0f, 1f));
		// Starts empty; reset sets the text before the label is made visible.
		label = new Label("", labelStyle);
		label.setWrap(false);
		label.setAlignment(Align.bottom);
		label.setPosition(599, 272);
		label.setFontScale(0.857f);
		addActor(label);
		
		stats = new UIGpStats();
		addActor(stats);
		
		overTitle = new UIAtTitle(AssetUI.gameover[0], AssetUI.gameover[1]);
		overTitle.setPosition(273, 418);
		addActor(overTitle);
		
		// OK -----------------------------------------------------
		OK = new UIAtAniButton(AssetUI.ani_OK, AssetUI.OK_click, AssetUI.OK_shadow);
		OK.setPosition(665, 178);
		OK.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				OK.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				OK.setClicking(false);
				resurrection();
			}
		});
		addActor(OK);
		
		// store -----------------------------------------------------
		store = new UIAtButton(AssetUI.g_store[1], AssetUI.g_store[0], null, AssetUI.g_store[2]);
		store.setPosition(641, 176);
		store.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				store.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				store.setClicking(false);
				parentState.storeClick();	
				AssetMusic.overMusic.stop();
			}
		});
		addActor(store);
		
		// buy_back ---------------------------------------------------
		buy_back = new UIAtButton(AssetUI.cancel[1], AssetUI.cancel[0], null, AssetUI.cancel[2]);
		buy_back.setPosition(631, 124);
		buy_back.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				buy_back.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				buy_back.setClicking(false);
				// Declining leads straight to the crossfade into the end panel.
				parentOver.nextUI();
			}
		});
		addActor(buy_back);
		
		// ok_back -----------------------------------------------------
		ok_back = new UIAtAniButton(AssetUI.ani_OK, AssetUI.OK_click, AssetUI.OK_shadow);
		ok_back.setPosition(631, 124);
		ok_back.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				ok_back.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				ok_back.setClicking(false);
				parentOver.nextUI();
			}
		});
		addActor(ok_back);
	}
	
	public void reset() {
		stats.numDistance.setNumber(GL.mainScreen.dataScene.getData(EventType.EVENT_DISTANCE));
		stats.numGems.setNumber(GL.mainScreen.dataScene.getData(EventType.EVENT_GOLD));
		stats.numKill.setNumber(GL.mainScreen.dataScene.getData(EventType.EVENT_MONSTER));
		stats.numLongest.setNumber(DataMax.getValue(EventType.EVENT_DISTANCE));
		
		// A revive is offered only while none has been used since init.
		if(usedCount == 0) {
			// has bought
			if(AssetStoreXml.store.getItem("resurrection").minLevel > 0) {
				label.setText("Do you want to use\nthe resurrection?"); 
				rate_zombie.setVisible(true);
				label.setVisible(true);
				OK.setVisible(true);
				store.setVisible(false);
				buy_back.setVisible(true);
				ok_back.setVisible(false);
			}
			// is special mode
			else if(GL.specialMode) {
				rate_zombie.setVisible(false);
				label.setVisible(false);
				OK.setVisible(false);
				store.setVisible(false);
				buy_back.setVisible(false);
				ok_back.setVisible(true);
			}
			// not bought
			else {
				// Not owned and not special mode: the store button replaces OK, and buy_back still
				// lets the player decline.
				label.setText("Go to store buy\nthe resurrection?");
				rate_zombie.setVisible(true);
				label.setVisible(true);
				OK.setVisible(false);
				store.setVisible(true);
				buy_back.setVisible(true);
				ok_back.setVisible(false);
			}
		}
		// has used
		else {
			rate_zombie.setVisible(false);
			label.setVisible(false);
			OK.setVisible(false);
			store.setVisible(false);
			buy_back.setVisible(false);
			ok_back.setVisible(true);
		}
	}
	
	private void resurrection() {
		// The stage resumes play first; then the use is counted, so a later reset shows only
		// ok_back.
		parentState.resumeClick();
		usedCount++;
		// One level of the store item is consumed, and the store data is saved at once so the
		// change persists.
		AssetStoreXml.store.getItem("resurrection").nowLevel--;
		AssetStoreXml.save();
	}
}
