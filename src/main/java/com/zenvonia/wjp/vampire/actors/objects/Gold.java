/*
 * Gold gems that drift toward the role under magnet pull and, once touched, fly to a set screen
 * point while fading, then report their value and die. init picks the animation and size and
 * attaches a GravityAtAction. act advances the frame that draw renders. collision swaps the
 * gravity pull for a sequence of GoldMoveAction followed by a callback that calls dead(). reset
 * clears the frame state so the same instance can be inited again.
 */
package com.zenvonia.wjp.vampire.actors.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.util.CallBackAction;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.ParticleActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetEnemy;
import com.zenvonia.wjp.vampire.load.AssetSound;

public class Gold extends BaseActor{
	/**
	 * Type codes: getValue multiplies the type by ruby (1), so a gem is worth its code, e.g. a
	 * diamond gives 3.
	 */
	public static final int ruby = 1;			//金币价值
	public static final int sapphire = 2;
	public static final int diamond = 3;
	private Animation ani;			//图片
	private Sprite curSprite;
	private float stateTime;
	private int goldType;
	/**
	 * GravityAtAction sets this once the gem is within pull range; after that the pull keeps going
	 * even if the role stops magneting, and init clears it.
	 */
	public boolean magneted;
	/**
	 * Alpha passed to draw; GoldMoveAction lowers it through setDisappear during the flight.
	 */
	private float transparency = 1;
	private GoldMoveAction movAction1 = new GoldMoveAction();
	private CallBackAction clbAction2 = new CallBackAction();
	private SequenceAction squAction = new SequenceAction();
	private GravityAtAction gAction = new GravityAtAction();
	private ParticleActor parActor = new ParticleActor(AssetEnemy.gold_par);
	
	public Gold() {
		setBoundSize(1);
		// The callback sits last in the sequence, so dead() runs only after the flight finishes.
		clbAction2.setCallBack(new CallBackAction.CallBack() {
			@Override
			public boolean act() {
				Gold.this.dead();
				return true;
			}
		});
	}

	public void init(float x, float y, int goldType) {
		this.goldType = goldType;
		if(goldType==sapphire)
			ani = AssetEnemy.ani_sapphire;
		else if(goldType==diamond)
			ani = AssetEnemy.ani_diamond;
		else
			ani = AssetEnemy.ani_ruby;
		
		setWidth(ani.getKeyFrame(0).getRegionWidth());
		setHeight(ani.getKeyFrame(0).getRegionHeight());
		this.setBound(0, 0, 0, getWidth(), getHeight());
		this.setPosition(x, y);
	
		gAction.setG(CP.magnet.g);
		// Speed is zeroed so a reused gem does not start with the pull speed left from its
		// previous life.
		gAction.reset();
		this.addAction(gAction);
		
		magneted = false;
	}
	
	@Override
	public void reset() {
		super.reset();
		stateTime = 0;
		curSprite = null;
		transparency = 1;
	}
	
	@Override
	public void act(float delta) {
		// The frame is read before stateTime advances, so the first act after reset shows the
		// frame at time 0.
		curSprite = (Sprite) ani.getKeyFrame(stateTime);
		stateTime += delta;
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// curSprite is null between reset and the first act, so nothing is drawn in that gap.
		if(curSprite!=null){
			if(isInScreen()) {
				curSprite.setPosition(getX(), getY());
				curSprite.draw(batch, transparency);
			}
		}
	}
	
	@Override
	public void collision(BaseActor actor) {
		if(actor instanceof RoleActor) {
			AssetSound.play(AssetSound.gold);
			
			this.setAccept(false);
			
			parActor.setPosition(getX()+CP.gold.parX, getY()+CP.gold.parY);
			parActor.reset();
			// Index 0 puts the particles first among the parent's children, so they draw beneath
			// the gem.
			getParent().addActorAt(0, parActor);
			
			// Gravity is removed so it does not pull the gem away from its flight path.
			this.removeAction(gAction);
			// The move action is reused, so it is restarted to run from the beginning each time.
			movAction1.restart();
			// The sequence is reused by each life of a pooled gem, so it is emptied first.
			squAction.reset();
			squAction.addAction(movAction1);
			squAction.addAction(clbAction2);
			this.addAction(squAction);
		}
	}
	
	public void setDisappear(float percent) {
		transparency = percent;
	}
	
	public float getDisappear() {
		return transparency;
	}
	
	public int getValue(){
		return ruby*goldType;
	}
}
