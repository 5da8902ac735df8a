/*
 * A timed role that adds 300 to the main screen speed in init and takes the 300 back when its live
 * time runs out, then changes back and stops running. The live time comes from the nightmarerune
 * level. While running it drops a FireBall from one of four fixed points at random gaps of 0.5 to
 * 1 second. All the balls share one RedLight that is drawn behind the role.
 */
package com.zenvonia.wjp.vampire.actors.roles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.libgdx.Pools;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.objects.Tune;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetRole;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetStoreXml;

import java.util.Random;

public class Nightmare extends RoleActor {
	private static Random rnd = new Random();
	
	private float runTime;
	private RedLight light = new RedLight();
	/**
	 * Only set here and after each shot, so it carries over between runs instead of being reset by
	 * init.
	 */
	private float attackTime = 0.5f;
	/**
	 * Index of the last drop point; it starts at 0.
	 */
	private int nowPos;

	private final float[] posX = { 174, -29, -326, 407 };
	private final float[] posY = { 594, 594, 594, 594 };

	public Nightmare() {
		super();

		setBoundSize(1);
		setBound(0, CP.nightmare.boundx, CP.nightmare.boundy, CP.nightmare.boundwidth, CP.nightmare.boundheight);

		Animation[] ani = { AssetRole.ani_nightmare_run };
		create(1, ani);

		type = RoleType.nightmare;
		setPosition(0, CP.role.groundY);
	}

	public void init() {	
		light.reset();
		
		runTime = CP.nightmare.liveTime[
		        AssetStoreXml.store.getItem("nightmarerune").minLevel];
		
		// This +300 is balanced only by the expiry branch in act, so each init should be matched
		// by one expiry.
		GL.mainScreen.setSpeed(GL.mainScreen.getSpeed() + 300);
		
		AssetSound.play(AssetSound.nightmare_cry);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		// The light advances every frame, even when the role is not running, so a flash already
		// started still finishes.
		light.act(delta);
		if(getRunning()){
			runTime -= delta;
			if(runTime <= 0){
				changeBack();
				setRunning(false);
				GL.mainScreen.setSpeed(GL.mainScreen.getSpeed() - 300);
			} else {
				attackTime -= delta;
				if(attackTime <= 0){
					// Steps 1 to 3 points around the four: with nowPos 2 and a remainder of 2,
					// (2+2+1)%4 = 1, a different point.
					nowPos = (nowPos + Math.abs(rnd.nextInt())%3 + 1) % posX.length;
					
					FireBall ball = Pools.obtain(FireBall.class);
					ball.init(posX[nowPos]-24, posY[nowPos]-133, light);
					this.getParent().addActor(ball);
					GL.mainScreen.actorManager.addActor(ball);
					
					// nextFloat is in [0,1), so the next gap falls in [0.5, 1.0) seconds.
					attackTime = rnd.nextFloat()/2 + 0.5f;
				}
			}
		}
	}
	
	@Override
	public void collision(BaseActor other) {
		// Only protection and magnet runes are eaten; other runes and all obstacles are ignored.
		if(other instanceof Tune) {
			Tune tune = (Tune) other;
			if(tune.getType() == Tune.protectionrune || tune.getType() == Tune.magnetrune)
				eatTune(tune);
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Drawn first so the flash sits underneath the role.
		light.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}
	
	/**
	 * Replaces the time that init computed from the rune level.
	 */
	public void setLiveTime(float time) {
		runTime = time;
	}
	
}
