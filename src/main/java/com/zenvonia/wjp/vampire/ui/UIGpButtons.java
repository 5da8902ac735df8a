/*
 * Builds the title-screen menu as one scene2d group: a title, side buttons for options,
 * achievements, stats and rating, large play/store/more buttons, and hidden panels for music/sound
 * toggles, achievements and stats, each panel with its own OK button. A small state machine in the
 * state field decides which presses are accepted. A press that changes the view fades actors out
 * and in through actions, then moves to a "showing" state with a 0.55 s timer. act counts that
 * timer down and settles into the matching stable state, so taps during a fade are refused. Play,
 * store and more hand control to MainUI or GL.activity. backClick gives the hardware back key the
 * same behaviour as the OK buttons.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TouchableAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetUI;

public class UIGpButtons extends Group {
	private UINewTitle title;
	
	private UIAtButton options, achievements, statsButton, rating;
	private UIAtAniButton play, store, more;
	private UIAtOnButton music, sound;
	/**
	 * Each OK button closes one panel: OK1 the music/sound options, OK2 the achievements panel,
	 * OK3 the stats panel. All three sit at (665,74), and each accepts presses only in its own
	 * panel state.
	 */
	private UIAtAniButton OK1, OK2, OK3;
	private UIAchieveShow achieve;
	private UIStatsShow statsShow;
	private UIAtExclamation exclamation;
	
	/**
	 * States 0 to 3 are stable views where presses are accepted. States 4 to 7 are their
	 * transitional counterparts, each numbered four higher. A click enters one of these, and act
	 * leaves it once stateRemainTime drops below zero.
	 */
	private static final int mainState = 0;
	private static final int optionsState = 1;
	private static final int achieveState = 2;
	private static final int statsState = 3;
	private static final int mainShowingState = 4;
	private static final int optionsShowingState = 5;
	private static final int achieveShowingState = 6;
	private static final int statsShowingState = 7;
	
	/**
	 * Read by every touchDown handler to accept or refuse a press, and written by every transition
	 * and by act.
	 */
	private int state;
	
	private MainUI parent;
	
	public UIGpButtons(MainUI parent){
		this.parent = parent;
		state = mainState;
		
		initMenu();
	}
	
	/**
	 * Children are drawn in the order they are added, so the panels and OK buttons added later
	 * draw above the earlier menu buttons.
	 */
	private void initMenu(){
		title = new UINewTitle(AssetUI.vampirerush_logo[0],AssetUI.vampirerush_logo[1]);
		title.setPosition(400, 400);
		addActor(title);
		
		options = new UIAtButton(AssetUI.options[1],AssetUI.options[0],AssetUI.options[2],AssetUI.options[3]);
		options.setPosition(82,305);
		options.addListener(optionsListener);
		addActor(options);
		
		achievements = new UIAtButton(AssetUI.achievements[1],AssetUI.achievements[0],AssetUI.achievements[2],AssetUI.achievements[3]);
		achievements.setPosition(82,243);
		achievements.addListener(achievementsListener);
		addActor(achievements);
		
		statsButton = new UIAtButton(AssetUI.stats_home[1],AssetUI.stats_home[0],AssetUI.stats_home[2],AssetUI.stats_home[3]);
		statsButton.setPosition(82,181);
		statsButton.addListener(statsButtonListener);
		addActor(statsButton);
		
		rating = new UIAtButton(AssetUI.rating[1],AssetUI.rating[0],AssetUI.rating[2],AssetUI.rating[3]);
		rating.setPosition(102,117);
		rating.addListener(ratingListener);
		addActor(rating);
		
		play = new UIAtAniButton(AssetUI.ani_play,AssetUI.play_click,AssetUI.play_shadow);
		play.setPosition(620, 220);
		play.addListener(playListener);
		addActor(play);
		
		store = new UIAtAniButton(AssetUI.ani_store,AssetUI.store_click,AssetUI.store_shadow);
		store.setPosition(620, 144);
		store.addListener(storeListener);
		addActor(store);
		
		more = new UIAtAniButton(AssetUI.ani_more,AssetUI.more_click,AssetUI.more_shadow);
		more.setPosition(620, 78);
		more.addListener(moreListener);
		addActor(more);
		
		// The toggle starts from the current music setting and stays hidden until the options view
		// is opened.
		music = new UIAtOnButton(AssetUI.music[1],AssetUI.music[0],AssetUI.music[2],AssetUI.music[3]);
		music.setOpen(AssetMusic.musicOn);
		music.setPosition(615, 236);
		music.setVisible(false);
		music.addListener(musicListener);
		addActor(music);
		
		sound = new UIAtOnButton(AssetUI.sound[1],AssetUI.sound[0],AssetUI.sound[2],AssetUI.sound[3]);
		sound.setOpen(AssetSound.soundOn);
		sound.setPosition(588, 150);
		sound.setVisible(false);
		sound.addListener(soundListener);
		addActor(sound);
		
		OK1 = new UIAtAniButton(AssetUI.ani_OK,AssetUI.OK_click,AssetUI.OK_shadow);
		OK1.setPosition(665, 74);
		OK1.setVisible(false);
		OK1.addListener(OKListener1);
		addActor(OK1);
		
		achieve = new UIAchieveShow();
		achieve.setVisible(false);
		addActor(achieve);
		
		OK2 = new UIAtAniButton(AssetUI.ani_OK,AssetUI.OK_click,AssetUI.OK_shadow);
		OK2.setPosition(665, 74);
		OK2.setVisible(false);
		OK2.addListener(OKListener2);
		addActor(OK2);
		
		statsShow = new UIStatsShow();
		statsShow.setVisible(false);
		addActor(statsShow);
		
		// achieve was already a child; addActor removes it from its current parent and appends it
		// again, so it now draws after statsShow.
		addActor(achieve);
		
		OK3 = new UIAtAniButton(AssetUI.ani_OK,AssetUI.OK_click,AssetUI.OK_shadow);
		OK3.setPosition(665, 74);
		OK3.setVisible(false);
		OK3.addListener(OKListener3);
		addActor(OK3);
		
    	// No transition in this class touches exclamation, so it stays visible in every state.
    	exclamation = new UIAtExclamation();
    	exclamation.setPosition(96, 230);
    	addActor(exclamation);
	}
	
	/**
	 * Returns from whichever panel is open to the main view. The panel and its OK button fade out
	 * at once over 0.25 s, and the main widgets fade in after a 0.25 s delay, so the two fades do
	 * not overlap. From optionsState the options button is left alone, because it stayed shown
	 * while the panel was open. The same holds for achievements and stats in their branches.
	 */
	private void OKClicked(){
		if(state==optionsState){
			hideActor(music,0);
			hideActor(sound,0);
			hideActor(OK1,0);
			
			achievements.show(0.25f);
			statsButton.show(0.25f);
			rating.show(0.25f);
			
			showActor(play,0.25f);
			showActor(store,0.25f);
			showActor(more,0.25f);
		}else if(state==achieveState){
			hideActor(achieve,0);
			hideActor(OK2,0);
			
			options.show(0.25f);
			statsButton.show(0.25f);
			rating.show(0.25f);
			
			showActor(play,0.25f);
			showActor(store,0.25f);
			showActor(more,0.25f);
		}else if(state==statsState){
			hideActor(statsShow,0);
			hideActor(OK3,0);
			
			options.show(0.25f);
			achievements.show(0.25f);
			rating.show(0.25f);
			
			showActor(play,0.25f);
			showActor(store,0.25f);
			showActor(more,0.25f);
		}
		// The 0.55 s hold outlasts the 0.25 s delay plus the 0.25 s fade. Stable-state presses are
		// refused until every widget has finished appearing.
		state = mainShowingState;
		stateRemainTime = 0.55f;
	}
	
	private InputListener optionsListener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Returning true is what makes scene2d send the matching touchUp to this listener. In
			// a showing state the press is refused and no touchUp follows.
			if(state==mainState||state==optionsState||state==achieveState||state==statsState){
				options.setClicking(true);
				AssetSound.play(AssetSound.littleButton);
				return true;
			}
			return false;
		};
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			options.setClicking(false);
			// A second tap while options is already open only releases the pressed look.
			if(state == optionsState) return;
			
			// From the main view, all other side buttons and the large buttons go away, and the
			// music, sound and OK1 widgets appear.
			if(state==mainState){
				achievements.hide(0);
				statsButton.hide(0);
				rating.hide(0);
				
				hideActor(play,0);
				hideActor(store,0);
				hideActor(more,0);
				showActor(music,0.25f);
				showActor(sound,0.25f);
				showActor(OK1,0.25f);
			}else if(state==achieveState){
				achievements.hide(0);
				
				hideActor(achieve,0);
				hideActor(OK2,0);
				
				options.show(0.25f);
				showActor(music,0.25f);
				showActor(sound,0.25f);
				showActor(OK1,0.25f);
			}else if(state == statsState){
				statsButton.hide(0);
				
				hideActor(statsShow,0);
				hideActor(OK3,0);
				
				options.show(0.25f);
				showActor(music,0.25f);
				showActor(sound,0.25f);
				showActor(OK1,0.25f);
			}
			
			state = optionsShowingState;
			stateRemainTime = 0.55f;
		}
	};
	
	private InputListener achievementsListener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if(state==mainState||state==optionsState||state==achieveState||state==statsState){
				achievements.setClicking(true);
				AssetSound.play(AssetSound.littleButton);
				return true;
			}
			return false;
		};
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			achievements.setClicking(false);
			// A second tap while achievements is already open only releases the pressed look.
			if(state == achieveState) return;
			
			if(state==mainState){
				options.hide(0);
				statsButton.hide(0);
				rating.hide(0);
				
				hideActor(play,0);
				hideActor(store,0);
				hideActor(more,0);
				showActor(achieve,0.25f);
				showActor(OK2,0.25f);
			}else if(state==optionsState){
				options.hide(0);
				
				hideActor(music,0);
				hideActor(sound,0);
				hideActor(OK1,0);
				
				achievements.show(0.25f);
				showActor(achieve,0.25f);
				showActor(OK2,0.25f);
			}else if(state == statsState){
				statsButton.hide(0);
				
				hideActor(statsShow,0);
				hideActor(OK3,0);
				
				achievements.show(0.25f);
				showActor(achieve,0.25f);
				showActor(OK2,0.25f);
			}
			
			state = achieveShowingState;
			stateRemainTime = 0.55f;
		}
	};
	
	private InputListener statsButtonListener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if(state==mainState||state==optionsState||state==achieveState||state==statsState){
				statsButton.setClicking(true);
				AssetSound.play(AssetSound.littleButton);
				return true;
			}
			return false;
		};
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			statsButton.setClicking(false);
			// A second tap while stats is already open only releases the pressed look.
			if(state == statsState) return;
			
			if(state==mainState){
				options.hide(0);
				achievements.hide(0);
				rating.hide(0);
				
				hideActor(play,0);
				hideActor(store,0);
				hideActor(more,0);
				showActor(statsShow,0.25f);
				showActor(OK3,0.25f);
			}else if(state==optionsState){
				options.hide(0);
				
				hideActor(music,0);
				hideActor(sound,0);
				hideActor(OK1,0);
				
				statsButton.show(0.25f);
				showActor(statsShow,0.25f);
				showActor(OK3,0.25f);
			}else if(state == achieveState){
				achievements.hide(0);
				
				hideActor(achieve,0);
				hideActor(OK2,0);
				
				statsButton.show(0.25f);
				showActor(statsShow,0.25f);
				showActor(OK3,0.25f);
			}
			
			state = statsShowingState;
			stateRemainTime = 0.55f;
		}
	};
	
	private InputListener ratingListener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if(state==mainState||state==optionsState||state==achieveState||state==statsState){
				rating.setClicking(true);
				AssetSound.play(AssetSound.littleButton);
				return true;
			}
			return false;
		};
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			rating.setClicking(false);
			
			// The rating prompt opens first. Then any open panel is closed exactly as in
			// OKClicked.
			GL.activity.showRating();
			
			if(state == optionsState){
				hideActor(music,0);
				hideActor(sound,0);
				hideActor(OK1,0);
				
				achievements.show(0.25f);
				statsButton.show(0.25f);
				rating.show(0.25f);
				
				showActor(play,0.25f);
				showActor(store,0.25f);
				showActor(more,0.25f);
			}else if(state == achieveState){
				hideActor(achieve,0);
				hideActor(OK2,0);
				
				options.show(0.25f);
				statsButton.show(0.25f);
				rating.show(0.25f);
				
				showActor(play,0.25f);
				showActor(store,0.25f);
				showActor(more,0.25f);
			}else if(state==statsState){
				hideActor(statsShow,0);
				hideActor(OK3,0);
				
				options.show(0.25f);
				achievements.show(0.25f);
				rating.show(0.25f);
				
				showActor(play,0.25f);
				showActor(store,0.25f);
				showActor(more,0.25f);
			}
			
			// This runs even from mainState, where no branch matched, so the menu refuses presses
			// for 0.55 s after a rating tap.
			state = mainShowingState;
			stateRemainTime = 0.55f;
		}
	};
	
	private InputListener playListener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Play, store and more respond only in the settled main view, not in panels or during
			// fades.
			if(state == mainState){
				play.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			else return false;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			play.setClicking(false);
			// Control passes to MainUI, which switches away from this menu.
			parent.setPlayUI();
		}
	};
	
	private InputListener storeListener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if(state==mainState){
				store.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			else return false;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			store.setClicking(false);
			parent.setStoreUI();
		}
	};
	
	private InputListener moreListener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if(state==mainState){
				more.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			else return false;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			more.setClicking(false);
			GL.activity.showMoreGames();
		}
	};

	private InputListener musicListener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// The music and sound toggles respond only in the settled options view.
			if(state==optionsState){
				music.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			else return false;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			music.setClicking(false);
			// Flips the icon and passes the new value to AssetMusic, so the button and the music
			// setting change together.
			music.setOpen(!music.getOpen());
			AssetMusic.setMusic(music.getOpen());
		}
	};
	
	private InputListener soundListener = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if(state==optionsState){
				sound.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			else return false;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			sound.setClicking(false);
			// Same toggle pattern as music: the icon's new open flag becomes the sound setting.
			sound.setOpen(!sound.getOpen());
			AssetSound.setSound(sound.getOpen());
		}
	};
	
	private InputListener OKListener1 = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x,
				float y, int pointer, int button) {
			if(state==optionsState){
				OK1.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			else return false;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {
			// OKClicked reads state to decide which panel to close, and state is optionsState here
			// because touchDown accepted the press.
			OK1.setClicking(false);
			OKClicked();
		}
	};
	
	private InputListener OKListener2 = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x,
				float y, int pointer, int button) {
			if(state==achieveState){
				OK2.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			else return false;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {
			OK2.setClicking(false);
			OKClicked();
		}
	};
	
	private InputListener OKListener3 = new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x,
				float y, int pointer, int button) {
			if(state==statsState){
				OK3.setClicking(true);
				AssetSound.play(AssetSound.mainButton);
				return true;
			}
			else return false;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {
			OK3.setClicking(false);
			OKClicked();
		}
	};
	
	/**
	 * From the main view the back key quits the application. From a panel it plays the button
	 * sound and returns to main as OK would. In any showing state it does nothing, so back is
	 * ignored during a fade.
	 */
	public void backClick(){
		if(state==mainState){
			Gdx.app.exit();
		}else if(state == optionsState){
			AssetSound.play(AssetSound.mainButton);
			OKClicked();
		}else if(state == achieveState){
			AssetSound.play(AssetSound.mainButton);
			OKClicked();
		}else if(state == statsState){
			AssetSound.play(AssetSound.mainButton);
			OKClicked();
		}
	}
	
	/**
	 * After the delay, alpha snaps to 0 before the actor becomes visible, so the actor does not
	 * flash at its old alpha. It then fades to 1 over 0.25 s. Touch is enabled only as the last
	 * step, so the actor cannot be pressed mid-fade.
	 */
	private void showActor(Actor actor, float delay){
    	DelayAction dly = new DelayAction();
    	dly.setDuration(delay);
    	AlphaAction alp1 = new AlphaAction();
    	alp1.setAlpha(0);
    	alp1.setDuration(0);
    	VisibleAction vis = new VisibleAction();
    	vis.setVisible(true);
    	AlphaAction alp2 = new AlphaAction();
    	alp2.setAlpha(1);
    	alp2.setDuration(0.25f);
    	TouchableAction tch = new TouchableAction();
    	tch.setTouchable(Touchable.enabled);
    	SequenceAction squ = new SequenceAction();
    	squ.addAction(dly);
    	squ.addAction(alp1);
    	squ.addAction(vis);
    	squ.addAction(alp2);
    	squ.addAction(tch);
    	actor.addAction(squ);
    }
    
    private void hideActor(Actor actor, float delay){
    	// Touch is disabled immediately rather than through an action, so a fading actor refuses
    	// presses from this frame onward. After the 0.25 s fade it also becomes invisible.
    	actor.setTouchable(Touchable.disabled);
    	DelayAction dly = new DelayAction();
    	dly.setDuration(delay);
    	AlphaAction alp1 = new AlphaAction();
    	alp1.setAlpha(0);
    	alp1.setDuration(0.25f);
    	VisibleAction vis = new VisibleAction();
    	vis.setVisible(false);
    	SequenceAction squ = new SequenceAction();
    	squ.addAction(dly);
    	squ.addAction(alp1);
    	squ.addAction(vis);
    	actor.addAction(squ);
    }
    
    /**
     * These hold the actions from the latest show or hide call on the whole group. Each call
     * replaces them with new instances.
     */
    private AlphaAction alphaReset;
    private DelayAction dlyAction;
    private AlphaAction alpAction;
    private SequenceAction squAction;
    
    /**
     * Fades the whole menu in: alpha is reset to 0 at once, held for 0.25 s, then raised to 1 over
     * CP.ui.showTime.
     */
    public void show(){		
    	alphaReset = new AlphaAction();
    	alphaReset.setAlpha(0.0f);
    	alphaReset.setDuration(0);
    	dlyAction = new DelayAction();
    	dlyAction.setDuration(0.25f);
    	
    	alpAction = new AlphaAction();
    	alpAction.setAlpha(1);
    	alpAction.setDuration(CP.ui.showTime);
    	
    	squAction = new SequenceAction();
    	squAction.addAction(alphaReset);
    	squAction.addAction(dlyAction);
    	squAction.addAction(alpAction);
    	
    	addAction(squAction);
    }
    
    /**
     * Fades the whole menu to alpha 0 over CP.ui.hideTime. Visibility and touchability are left as
     * they are.
     */
    public void hide(){ 	
    	dlyAction = new DelayAction();
    	dlyAction.setDuration(0.0f);
    	
    	alpAction = new AlphaAction();
    	alpAction.setAlpha(0);
    	alpAction.setDuration(CP.ui.hideTime);
    	
    	squAction = new SequenceAction();
    	squAction.addAction(dlyAction);
    	squAction.addAction(alpAction);
    	
    	addAction(squAction);
    }
	
	/**
	 * Seconds left in the current showing state. Every transition sets it to 0.55, and it starts
	 * at 0.
	 */
	private float stateRemainTime;
	@Override
	public void act(float delta) {
		// The timer only runs in showing states. At 60 frames per second, with delta about 0.0167,
		// 0.55 falls below zero after about 34 frames. In a stable state it stays at its last
		// negative value, so the check below passes but no branch matches.
		if(state==mainShowingState || state==optionsShowingState || state==achieveShowingState || state==statsShowingState){
			stateRemainTime-=delta;
		}
		if(stateRemainTime<0){
			if(state==mainShowingState){
				state = mainState;
			}else if(state==optionsShowingState){
				state = optionsState;
			}else if(state==achieveShowingState){
				state = achieveState;
			}else if(state==statsShowingState){
				state = statsState;
			}
		}
		// Advances the queued fade and touch actions on this group and its children.
		super.act(delta);
	}
}
