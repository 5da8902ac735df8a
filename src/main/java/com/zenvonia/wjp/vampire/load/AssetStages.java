/*
 * Pulls the stage scenery atlases for four levels out of an AssetManager and exposes their regions
 * through public static arrays: per stage, a two-entry background array plus four-entry top and
 * ground drawable arrays, with sky, moon and fog taken only from the first atlas. Each load method
 * needs its atlas already finished loading in the manager. specialLoading then points the other
 * three stages' arrays at the first stage's objects, so it must run after loadCemetery and
 * replaces whatever the other load methods stored.
 */
package com.zenvonia.wjp.vampire.load;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class AssetStages {
	
	/**
	 * Only the first and second stage atlases are kept in fields; the sewer and church atlases
	 * exist only as locals, and unload disposes just this first one.
	 */
	private static TextureAtlas cemetery;
	private static TextureAtlas catacombs;
	
	public static TextureRegion sky;
	public static TextureRegion moon;
	public static TextureRegion fog;
	
	public static TextureRegion[]           cemetery_bg = new TextureRegion[2];
	public static TextureRegionDrawable[]   cemetery_top = new TextureRegionDrawable[4];;
	public static TextureRegionDrawable[] cemetery_ground = new TextureRegionDrawable[4];;
	
	public static TextureRegion[]           catacombs_bg = new TextureRegion[2];
	public static TextureRegionDrawable[]   catacombs_top = new TextureRegionDrawable[4];;
	public static TextureRegionDrawable[] catacombs_ground = new TextureRegionDrawable[4];;
	
	public static TextureRegion[]           church_bg = new TextureRegion[2];
	public static TextureRegionDrawable[]   church_top = new TextureRegionDrawable[4];;
	public static TextureRegionDrawable[] church_ground = new TextureRegionDrawable[4];;
	
	public static TextureRegion[]           sewer_bg = new TextureRegion[2];
	public static TextureRegionDrawable[]   sewer_top = new TextureRegionDrawable[4];;
	public static TextureRegionDrawable[] sewer_ground = new TextureRegionDrawable[4];;

    public static void loadCemetery(AssetManager asset){
    	// level one
    	cemetery = asset.get("pic/stage1.pack", TextureAtlas.class);
    	sky = cemetery.findRegion("sky");
    	moon = cemetery.findRegion("moon");
    	fog = cemetery.findRegion("fog");
    	// Region indexes here start at 1, so the loops read cemetery 1–2, top 1–4 and ground 1–4;
    	// the other stage loaders pass i directly and read indexes starting at 0.
    	for(int i=0; i<2; i++)
    		cemetery_bg[i] = cemetery.findRegion("cemetery", i+1);
    	for(int i=0; i<4; i++)
    		cemetery_top[i] = new TextureRegionDrawable(cemetery.findRegion("top", i+1));
    	for(int i=0; i<4; i++)
    		cemetery_ground[i] = new TextureRegionDrawable(cemetery.findRegion("ground", i+1));
    }
    
    public static void loadCatacombs(AssetManager asset){
    	// level two
    	catacombs = asset.get("pic/stage2.pack", TextureAtlas.class);
        for(int i=0; i<2; i++)
        	catacombs_bg[i] = catacombs.findRegion("catacombs", i);
        for(int i=0; i<4; i++)
        	catacombs_top[i] = new TextureRegionDrawable(catacombs.findRegion("catacombs_top", i));
        for(int i=0; i<4; i++)
        	catacombs_ground[i] = new TextureRegionDrawable(catacombs.findRegion("catacombs_ground", i));
    }
    
    public static void loadSewer(AssetManager asset){
        // level three
    	TextureAtlas sewer = asset.get("pic/stage3.pack", TextureAtlas.class);
        for(int i=0; i<2; i++)
        	sewer_bg[i] = sewer.findRegion("sewer", i);
        for(int i=0; i<4; i++)
        	sewer_top[i] = new TextureRegionDrawable(sewer.findRegion("sewer_top", i));
        for(int i=0; i<4; i++)
        	sewer_ground[i] = new TextureRegionDrawable(sewer.findRegion("sewer_ground", i));
    }
    
    public static void loadChurch(AssetManager asset){
    	// level four
    	TextureAtlas church = asset.get("pic/stage4.pack", TextureAtlas.class);
        for(int i=0; i<2; i++)
        	church_bg[i] = church.findRegion("church", i);
        for(int i=0; i<4; i++)
        	church_top[i] = new TextureRegionDrawable(church.findRegion("church_top", i));
        for(int i=0; i<4; i++)
        	church_ground[i] = new TextureRegionDrawable(church.findRegion("church_ground", i));
    }
    
    public static void specialLoading(){
    	// Assigns references, not copies: afterwards the catacombs, sewer and church arrays hold
    	// the very same TextureRegion and drawable objects as the cemetery arrays, so changing or
    	// disposing the cemetery ones affects all four stages.
    	for(int i=0; i<2; i++)
        	catacombs_bg[i] = cemetery_bg[i];
        for(int i=0; i<4; i++)
        	catacombs_top[i] = cemetery_top[i];
        for(int i=0; i<4; i++)
        	catacombs_ground[i] = cemetery_ground[i];
        for(int i=0; i<2; i++)
        	sewer_bg[i] = cemetery_bg[i];
        for(int i=0; i<4; i++)
        	sewer_top[i] = cemetery_top[i];
        for(int i=0; i<4; i++)
        	sewer_ground[i] = cemetery_ground[i];
        for(int i=0; i<2; i++)
        	church_bg[i] = cemetery_bg[i];
        for(int i=0; i<4; i++)
        	church_top[i] = cemetery_top[i];
        for(int i=0; i<4; i++)
        	church_ground[i] = cemetery_ground[i];
    }

	public static void unload() {
		// Throws NullPointerException if loadCemetery never ran, since this field is only set
		// there.
		cemetery.dispose();
	}
}
