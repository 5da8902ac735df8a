/*
 * Advances the shield animation each frame and draws the current frame over its role. act samples
 * the frame before adding delta, so the first frame after init is taken at time zero. draw does
 * nothing until act has run once after init. The position is the role's centre plus per-role
 * offsets, and nothing is drawn for Nightmare.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.vampire.load.AssetRole;

/**
 * A shield animation following its role, placed with the same offsets as Magnet.
 */
public class Protecter extends Actor {
	private static final float[] vx = {8f,8f,8f,6.9f,5.7f,4.6f,3.4f,2.3f,1.1f,0f};
	private static final float[] vy = {-16,-16,-16,-17.6f,-19.1f,-20.7f,-22.3f,-23.9f,-25.4f,-27f};
	
	private float x;
	private float y;
	private Sprite curSprite;
	private float stateTime = 0f;
	private Actor role;
	private Animation ani;
	
	public Protecter(Actor role){
		super();

		this.role = role;
		ani = AssetRole.ani_protect;
	}
	
	public void init(){
		stateTime = 0f;
		curSprite = null;
	}

	@Override
	public void act(float delta) {
		// The cast requires every frame of ani_protect to be a Sprite.
		curSprite = (Sprite) ani.getKeyFrame(stateTime);
		
		stateTime += delta;
	
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(curSprite == null)
			return;
		
		x = role.getX() + role.getWidth() / 2
						- curSprite.getWidth() / 2;
		y = role.getY() + role.getHeight() / 2
						- curSprite.getHeight() / 2;
		// For a role of none of the listed types, the sprite keeps whatever position it had last.
		if(role instanceof Vampire){
			int num = ((Vampire)role).getStateNum();
			if(num < 10){
				curSprite.setPosition(x+vx[num], y+vy[num]);
			}else{
				// Vampire states 10 and up reuse entry num-10 with the y offset negated, as Magnet
				// does.
				curSprite.setPosition(x+vx[num-10], y-vy[num-10]);
			}
		}else if(role instanceof Bat){
			curSprite.setPosition(x+3, y+1);
		}else if(role instanceof Cerberus){
			curSprite.setPosition(x, y-3);
		}
		if(!(role instanceof Nightmare))
			curSprite.draw(batch);
	}

}
