/*
 * Rune pickup with five kinds. init picks the animation for the kind and a small hitbox at its
 * centre. Touching the role posts achievement events and removes the rune.
 */
package com.zenvonia.wjp.vampire.actors.objects;

import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.vampire.achieve.EventManager;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.actors.AnimationActor;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.load.AssetEnemy;
import com.zenvonia.wjp.vampire.load.AssetSound;

public class Tune extends AnimationActor{
	public static final int cerberusrune = 1;
	public static final int batrune = 2;
	public static final int nightmarerune = 3;
	public static final int protectionrune = 4;
	public static final int magnetrune = 5;
	private int tuneType;
	/**
	 * A one-slot array, because create takes an array of animations; the same array is refilled on
	 * each init.
	 */
	Animation[] ani = new Animation[1];
	
	public Tune() {
		setBoundSize(1);
	}
	
	public void init(float x, float y, int tuneType) {
		this.tuneType = tuneType;
		if(tuneType==cerberusrune)
			ani[0] = AssetEnemy.ani_cerberusrune;
		else if(tuneType==batrune)
			ani[0] = AssetEnemy.ani_batrune;
		else if(tuneType==nightmarerune)
			ani[0] = AssetEnemy.ani_nightmarerune;
		else if(tuneType==protectionrune)
			ani[0] = AssetEnemy.ani_protectionrune;
		else if(tuneType==magnetrune)
			ani[0] = AssetEnemy.ani_magnetrune;
		
		create(1, ani);
		// A 20 by 20 box at the sprite's centre: for a sprite 64 wide it starts at x 22.
		setBound(0, getWidth()/2-10, getHeight()/2-10, 20, 20);
		this.setPosition(x, y);
	}
	
	public int getType() {
		return tuneType;
	}

	@Override
	public void collision(BaseActor actor) {
		if(actor instanceof RoleActor) {
			// Only protection and magnet runes play a sound here.
			if(tuneType==protectionrune||tuneType==magnetrune)
				AssetSound.play(AssetSound.other_tune);
			// Every pickup posts EVENT_TUNE, then one event for its kind; a type outside 1 to 5
			// posts only EVENT_TUNE.
			EventManager.receive(EventType.EVENT_TUNE, 1);
			if(tuneType==cerberusrune)
				EventManager.receive(EventType.EVENT_CERBERUS, 1);
			else if(tuneType==batrune)
				EventManager.receive(EventType.EVENT_BAT, 1);
			else if(tuneType==nightmarerune)
				EventManager.receive(EventType.EVENT_NIGHTMARE, 1);
			else if(tuneType==protectionrune)
				EventManager.receive(EventType.EVENT_PROTECTER, 1);
			else if(tuneType==magnetrune)
				EventManager.receive(EventType.EVENT_MAGNET, 1);
			
			this.setAccept(false);
			dead();
		}
	}
}
