/*
 * Builds the menu, in-game and store interface sprites from four texture atlases and publishes
 * them, with their animations and two bitmap fonts, as public static fields. bgLoad reads its
 * atlas straight from a file, while stateLoad, load1 and load2 take already loaded atlases from an
 * AssetManager. Some arrays are filled by more than one loader: number gets its digits in
 * stateLoad and its point sprite in load2, and rim gets entries 0 and 2 in stateLoad and entry 1
 * in load1. Button arrays usually hold state frames first and a shadow sprite in the last slot.
 */
package com.zenvonia.wjp.vampire.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.wjp.libgdx.Animation;

public class AssetUI {
	
	// background from uibg.pack
    private static TextureAtlas bgAtlas;
    public static Sprite     background;
    public static Sprite        loadicon;
    
    //background
    public static Sprite[] decoration = new Sprite[3];
    public static Sprite background_light;
    public static TextureRegion background_wall;
    public static TextureRegion background_wall_flip;
    
    public static Sprite[] vampirerush_logo = new Sprite[2];
    public static Sprite[] options = new Sprite[4];
    public static Sprite[] achievements = new Sprite[4];
    public static Sprite[] stats_home = new Sprite[4];
    public static Sprite[] rating = new Sprite[4];
    public static Sprite[] play = new Sprite[5];
	public static Sprite[] store = new Sprite[9];
	public static Sprite[] more = new Sprite[13];
	public static Sprite[] store_logo = new Sprite[2];
	public static Sprite[] arrow = new Sprite[4];
	public static Sprite[] skill_line = new Sprite[4];
	public static Sprite[] plus = new Sprite[4];
	public static Sprite[] minus = new Sprite[4];
	public static Sprite[] buy_gem = new Sprite[3];
	public static Sprite[] buy_back = new Sprite[3];
	public static Sprite[] cancel = new Sprite[3];

	//state
    public static Sprite[] number = new Sprite[11];
    public static Sprite triangle;
    public static Sprite gemstone;
    public static Sprite gem_icon[] = new Sprite[3];
    public static Sprite gem;
    public static Sprite[] pause = new Sprite[3];
    public static Sprite black;
    public static Sprite[] paused = new Sprite[2];
    public static Sprite[] gameover = new Sprite[2];
    public static Sprite[] resume = new Sprite[3];
    public static Sprite[] g_store = new Sprite[3];
    public static Sprite[] new_game = new Sprite[3];
    public static Sprite[] main_menu = new Sprite[3];
    
    public static NinePatch line;
    public static TextureRegion[]  rim = new TextureRegion[3];     
    public static Sprite[] music = new Sprite[4];
    public static Sprite[] sound = new Sprite[4];
    public static Sprite[] OK = new Sprite[5];
    public static Sprite   OK_shadow;
    public static Sprite   OK_click;
    public static Sprite completed;
    public static Sprite distance;
    public static Sprite distance_longest;
    public static Sprite gem_most;
    public static Sprite kill_enemy;
    public static Sprite kill_most;
    public static Sprite rate_zombie;
    public static Sprite exclamation;
    public static Sprite ADfree;
    
    //ui2
    public static Sprite icon_bound;
    public static Sprite max;
    public static Sprite get_more_gems;
    public static Sprite money;
    public static Sprite resurrection;

	public static Animation ani_OK;
	public static Animation ani_more;
	public static Animation ani_arrow;
	public static Animation ani_play;
	public static Animation ani_store;
    public static BitmapFont itemFont;
    public static BitmapFont achieveTitleFont;

    //animation
	public static Sprite[] boom = new Sprite[2];
	public static Sprite[] hand = new Sprite[2];
	public static Animation ani_boom;
	public static Animation ani_hand;
	public static Sprite more_shadow;
	public static Sprite more_click;
	public static Sprite play_shadow;
	public static Sprite play_click;
	public static Sprite store_shadow;
	public static Sprite store_click;
	
	/**
	 * Kept so unload1 and unload2 can dispose these atlases; each stays null until its loader
	 * runs, so unloading first throws NullPointerException.
	 */
	private static TextureAtlas ui1;
	private static TextureAtlas ui2;
	
    public static void bgLoad() {
    	// The null check makes repeated calls reuse the same atlas and sprites instead of reading
    	// the file again.
    	if(bgAtlas == null){
    		bgAtlas = new TextureAtlas(Gdx.files.internal("pic/uibg.pack"));
    		background = bgAtlas.createSprite("background");
            loadicon = bgAtlas.createSprite("loading");
    	}
    }
    
    /** load every stage **/
    public static void stateLoad(AssetManager asset) {
    	// Throws if pic/state.pack has not finished loading in the manager, because
    	// AssetManager.get only returns assets that are already loaded.
    	TextureAtlas ui = asset.get("pic/state.pack", TextureAtlas.class);
    	// top number
    	for(int i=0; i<10; i++){
    		// Digits 0–9 come from regions named by the digit itself; slot 10 stays empty until
    		// load2 puts the point sprite there.
    		number[i] = ui.createSprite(i+"");
    		// With the origin at the bottom-left corner, the half-size scale shrinks toward that
    		// corner, so a digit placed at x keeps its left edge at x.
    		number[i].setOrigin(0, 0);
    		number[i].setScale(0.5f);
    	}
    	// tap to start
    	triangle = ui.createSprite("triangle");
    	// gemstone on title
    	gem = ui.createSprite("gem");
    	gem.setScale(0.7f);
		// pause
		for(int i=0; i<2; i++) 
			pause[i] = ui.createSprite("pause", i);
		pause[2] = ui.createSprite("pause_shadow");
		black = ui.createSprite("black");
		// Scaling from the bottom-left corner by 211 across and 121 up stretches the region to 211
		// by 121 times its own size while its corner stays at the sprite position.
		black.setOrigin(0,0);
		black.setScale(211,121);
		background_wall = ui.findRegion("background_wall");
		// The copy constructor gives a separate region over the same texture, so flipping it
		// vertically leaves background_wall unflipped.
		background_wall_flip = new TextureRegion(background_wall);
		background_wall_flip.flip(false, true);
		// paused
		paused[0] = ui.createSprite("paused", 0);
		paused[1] = ui.createSprite("paused", 1);
		// gameover
		gameover[0] = ui.createSprite("gameover", 0);
		gameover[1] = ui.createSprite("gameover", 1);
		// resume
		for(int i=0; i<2; i++)
			resume[i] = ui.createSprite("resume", i);
		resume[2] = ui.createSprite("resume_shadow");
		// g_store
		for(int i=0; i<2; i++)
			g_store[i] = ui.createSprite("g_store", i);
		g_store[2] = ui.createSprite("g_store_shadow");
		// new game
		for(int i=0; i<2; i++)
			new_game[i] = ui.createSprite("new_game", i);
		new_game[2] = ui.createSprite("new_game_shadow");
		// main menu
		for(int i=0; i<2; i++)
			main_menu[i] = ui.createSprite("main_menu", i);
		main_menu[2] = ui.createSprite("main_menu_shadow");
		// result
		line = ui.createPatch("line");
		// Only slots 0 and 2 are filled here; slot 1 comes from the ui1 atlas in load1.
		rim[0] = ui.findRegion("rim", 0);
		rim[2] = ui.findRegion("rim", 2);
		distance = ui.createSprite("distance");
		distance_longest = ui.createSprite("distance_longest");
		gemstone = ui.createSprite("gemstone");
		gem_most = ui.createSprite("gem_most");
		kill_enemy = ui.createSprite("kill_enemy");
		kill_most = ui.createSprite("kill_most");
		rate_zombie = ui.createSprite("rate_zombie");
		// OK
		for(int i=0; i<5; i++)
			OK[i] = ui.createSprite("OK", i);
		// The five OK frames form the animation; the sixth region, index 5, is kept apart as the
		// pressed sprite.
		ani_OK = new Animation(1f/18f, OK);
		OK_click = ui.createSprite("OK", 5);
		OK_shadow =  ui.createSprite("OK_shadow");
		// buy and back
		for(int i=0; i<2; i++)
			buy_back[i] = ui.createSprite("back", i);
		buy_back[2] = ui.createSprite("back_shadow");
		// cancel
		for(int i=0; i<2; i++)
			cancel[i] = ui.createSprite("cancel", i);
		cancel[2] = ui.createSprite("cancel_shadow");
		//boom
		boom[0] = ui.createSprite("boom");
		// boom[1] copies boom[0] and is enlarged 1.2 times around (38, 30), so the looping
		// two-frame animation alternates between the normal and enlarged versions of the same
		// picture.
		boom[1] = new Sprite(boom[0]);
		boom[1].setOrigin(38f, 30f);
		boom[1].setScale(1.2f);
		ani_boom = new Animation(0.5f, boom);
		ani_boom.setPlayMode(Animation.LOOP);
		// hand
		hand[0] = ui.createSprite("hand");
		// Same two-frame pattern as boom, with the second frame shrunk to 0.9 around (12, 90).
		hand[1] = new Sprite(hand[0]);
		hand[1].setOrigin(12f, 90f);
		hand[1].setScale(0.9f);
		ani_hand = new Animation(0.5f, hand);
		ani_hand.setPlayMode(Animation.LOOP);
    	// more
		for(int i=0; i<8; i++)
			more[i] = ui.createSprite("more", 0);
		for(int i=8; i<13; i++)
			more[i] = ui.createSprite("more", i-8);
		ani_more = new Animation(1f/18f, more);
		more_shadow = ui.createSprite("more_shadow");
		// Frame 5 is outside the animation and serves as the pressed sprite, as with OK.
		more_click = ui.createSprite("more", 5);
		
		// Each call creates new BitmapFont objects from these internal files and replaces the
		// previous references.
		itemFont = new BitmapFont(Gdx.files.internal("1.fnt"), false);
		achieveTitleFont = new BitmapFont(Gdx.files.internal("achieveTitle.fnt"), false);
    }
    
    /** load main menu TextureAtlas **/
    public static void load1(AssetManager asset) {
    	// main menu
    	ui1 = asset.get("pic/ui1.pack", TextureAtlas.class);
		// Reads pic/ui1.pack from the manager, which must already have loaded it; the region name
		// tittle is used exactly as the atlas spells it.
		for(int i=0; i<2; i++)
			vampirerush_logo[i] = ui1.createSprite("tittle", i);
		// These menu buttons keep three state frames at indexes 0–2 and the shadow sprite at index
		// 3.
		for(int i=0; i<3; i++)
			options[i] = ui1.createSprite("options", i);
		options[3] = ui1.createSprite("options_shadow");
		for(int i=0; i<3; i++)
			achievements[i] = ui1.createSprite("achievements", i);
    	achievements[3] = ui1.createSprite("achievements_shadow");
		for(int i=0; i<3; i++)
			stats_home[i] = ui1.createSprite("stats_home", i);
    	stats_home[3] = ui1.createSprite("stats_home_shadow");
		for(int i=0; i<3; i++)
			rating[i] = ui1.createSprite("rating", i);
		rating[3] = ui1.createSprite("rating_shadow");
		// start game
		for(int i=0; i<5; i++)
			play[i] = ui1.createSprite("play", i);
		ani_play = new Animation(1f/18f, play);
		play_click = ui1.createSprite("play", 5);
		play_shadow = ui1.createSprite("play_shadow");
		// store
    	for(int i=0; i<4; i++)
    		store[i] = ui1.createSprite("store", 0);
    	// Same layout as more in stateLoad: slots 0–3 repeat frame 0 and slots 4–8 hold frames
    	// 0–4, so frame 0 fills five of the nine entries.
    	for(int i=4; i<9; i++)
    		store[i] = ui1.createSprite("store", i-4);
    	ani_store = new Animation(1f/18f, store);
    	store_click = ui1.createSprite("store", 5);
    	store_shadow = ui1.createSprite("store_shadow");
		// music and sound
    	for(int i=0; i<3; i++)
			music[i] = ui1.createSprite("music", i);
		music[3] = ui1.createSprite("music_shadow");
		for(int i=0; i<3; i++)
			sound[i] = ui1.createSprite("sound", i);
		sound[3] = ui1.createSprite("sound_shadow");
		// result ui1
		rim[1] = ui1.findRegion("rim", 1);
		completed = ui1.createSprite("completed");
		// achievement new!
		exclamation = ui1.createSprite("new");
		// ADfree
        ADfree = ui1.createSprite("ADfree");
        // The 0.75 scale is applied around (55, 19), which is the point that stays fixed when the
        // sprite shrinks.
        ADfree.setOrigin(55f,19f);
        ADfree.setScale(0.75f);
    }
    
    public static void unload1(){
    	// Disposing the atlas disposes its textures, which every sprite made in load1 draws from.
    	ui1.dispose();
    }

    public static void load2(AssetManager asset){
    	ui2 = asset.get("pic/ui2.pack", TextureAtlas.class);
        // decoration
		for(int i=0; i<3; i++)
			decoration[i] = ui2.createSprite("decoration", i);
		background_light = ui2.createSprite("background_light");
    	// arrow
		for(int i=0; i<4; i++)
			arrow[i] = ui2.createSprite("arrow", i);
		// Unlike the button animations, this four-frame arrow animation is set to loop.
		ani_arrow = new Animation(1/5f, arrow);
		ani_arrow.setPlayMode(Animation.LOOP);
    	// store logo
    	for(int i=0; i<2; i++)
    		store_logo[i] = ui2.createSprite("store_logo", i);
    	// icon_bound
    	icon_bound = ui2.createSprite("item");
    	// skill line
		for(int i=0; i<3; i++) 
			skill_line[i] = ui2.createSprite("skill_line", i);
		skill_line[3] = ui2.createSprite("skill_line_shadow");
		// max
		max = ui2.createSprite("max");
		// plus and minus
		for(int i=0; i<3; i++)
			plus[i] = ui2.createSprite("plus", i);
		plus[3] = ui2.createSprite("plus_shadow");
		for(int i=0; i<3; i++)
			minus[i] = ui2.createSprite("minus", i);
		minus[3] = ui2.createSprite("minus_shadow");
		// get more gem
		get_more_gems = ui2.createSprite("get_more_gems");
		// buy gem
    	for(int i=0; i<2; i++)
    		buy_gem[i] = ui2.createSprite("buy_gem", i);
    	buy_gem[2] = ui2.createSprite("buy_gem_shadow");
    	// The three gem icons take regions 1, 3 and 5 of gem, skipping the even indexes.
    	gem_icon[0] = ui2.createSprite("gem", 1);
    	gem_icon[1] = ui2.createSprite("gem", 3);
    	gem_icon[2] = ui2.createSprite("gem", 5);	
		// money
		money = ui2.createSprite("money");
		// point
		number[10] =  ui2.createSprite("point");
		// resurrection
		resurrection = ui2.createSprite("resurrection");
    }
    
    public static void unload2(){
    	// Disposing the atlas disposes its textures, which every sprite made in load2 draws from,
    	// including number[10].
    	ui2.dispose();
    }
}
