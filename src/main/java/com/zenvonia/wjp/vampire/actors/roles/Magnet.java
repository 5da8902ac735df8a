/*
 * A spinning magnet icon that follows a role and times the magnet effect. init sets the remaining
 * time from the magnetrune store level, and addAgain extends it by the same amount. act counts the
 * time down only while the role is running and calls role.removeMagnet once it reaches zero. draw
 * centres the icon on the role and shifts it by role type; for Nightmare it draws nothing.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.wjp.util.RotateAction;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetRole;
import com.zenvonia.wjp.vampire.load.AssetStoreXml;

public class Magnet extends Actor{
	/**
	 * Offsets indexed by the vampire's state number. States 0 to 9 use the entries as they are.
	 * States 10 and up reuse entry num-10 with the y offset negated: state 13 gives x+6.9 and
	 * y+17.6.
	 */
	private static final float[] vx = {8f,8f,8f,6.9f,5.7f,4.6f,3.4f,2.3f,1.1f,0f};
	private static final float[] vy = {-16,-16,-16,-17.6f,-19.1f,-20.7f,-22.3f,-23.9f,-25.4f,-27f};
	
	private float x;
	private float y;
	
	private TextureRegion region;
	private RotateAction rotAction = new RotateAction();
	private RoleActor role;
	private float delayTime;

	public Magnet(RoleActor role) {
		super();

		this.role = role;
		// The rotation only advances when act forwards to super.act, so the icon stops spinning
		// while the role is not running.
		rotAction.setSpeed(-90*2);
		this.addAction(rotAction);
	}
	
	public void init(){
		region = AssetRole.magnet;
		// init must run before the first draw, since draw reads region's size.
		setOrigin(region.getRegionWidth() / 2, region.getRegionHeight() / 2);
		
		delayTime = CP.magnet.magnetTime[AssetStoreXml.store.getItem("magnetrune").minLevel];
	}
	
	public void addAgain(){
		// Picking up another rune adds a full duration: with 3 s left and a level worth 5 s, the
		// time becomes 8 s.
		delayTime += CP.magnet.magnetTime[AssetStoreXml.store.getItem("magnetrune").minLevel];
	}
	
	public void setDelay(float time){
		delayTime = time;
	}
	
	public float getDelay(){
		return delayTime;
	}

	@Override
	public void act(float delta) {
		if(role.getRunning() == true){
			super.act(delta);
			
			delayTime -= delta;
			if(delayTime <= 0){
				role.removeMagnet();
			}
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Places the region's centre on the role's centre before any per-role offset is applied.
		x = role.getX() + role.getWidth() / 2 - region.getRegionWidth() / 2;
		y = role.getY() + role.getHeight() / 2 - region.getRegionHeight() / 2;
		if(role instanceof Vampire){
			int num = ((Vampire)role).getStateNum();
			if(num < 10){
				x += vx[num];
				y += vy[num];
			}else{
				x += vx[num-10];
				y -= vy[num-10];
			}
		}else if(role instanceof Bat){
			x += 3;
			y += 1;
		}else if(role instanceof Cerberus){
			y -= 3;
		}
		if(!(role instanceof Nightmare))
			batch.draw(region, x, y, getOriginX(), getOriginY(), region.getRegionWidth(), region.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
	}

}
