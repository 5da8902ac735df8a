/*
 * A full-screen red flash. While idle it shows entry 3 of red_light. After startAni it plays
 * ani_red_light once and then returns to that entry. reset stops a flash that is in progress. act
 * must run once before draw, since region starts out null.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.vampire.load.AssetRole;

public class RedLight extends Actor {
	private TextureRegion region;
	private Animation ani = AssetRole.ani_red_light;
	private boolean animating = false;
	private float aniTime = 0;
	
	public RedLight(){
		super();
	}
	
	public void startAni(){
		animating = true;
		aniTime = 0;
	}
	
	public void reset(){
		animating = false;
	}
	
	@Override
	public void act(float delta) {
		if(!animating){
			region = AssetRole.red_light[3];
		} else if(ani.isAnimationFinished(aniTime)){
			animating = false;
			region = AssetRole.red_light[3];
		} else {
			// The frame is taken before time advances, so the first frame shown is at time zero.
			region = ani.getKeyFrame(aniTime);
			aniTime += delta;
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Ignores the actor's own position, size and parentAlpha, and always covers the same fixed
		// area.
		batch.draw(region,-2, -2, 804, 484);
	}
	
}
