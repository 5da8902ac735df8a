/*
 * Flies a collected gem from where it is to the main-coordinate point (tagx, tagy) at constant
 * speed CP.gold.speed. It fades the gem along the way and posts EVENT_GOLD with the gem's value
 * when it arrives.
 */
package com.zenvonia.wjp.vampire.actors.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.zenvonia.wjp.vampire.achieve.EventManager;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.info.CP;

public class GoldMoveAction extends TemporalAction{
	public static final float tagx = 150;
	public static final float tagy = 440;
	private Vector2 startPostion = new Vector2();
	private Vector2 endPostion = new Vector2();
	private Vector2 nowPostion = new Vector2();
	private Gold goldActor;
	
	@Override
	protected void begin() {
		// begin runs at the start of every run, so the start point is taken again from the gem's
		// current spot on each pickup.
		goldActor = (Gold)actor;
		
		startPostion.x = 0;
		startPostion.y = 0;
		goldActor.toMainCoordinates(startPostion);
		endPostion.x = tagx;
		endPostion.y = tagy;
		
		// Duration is distance over speed, e.g. 300 units at speed 600 gives 0.5 seconds.
		setDuration(startPostion.dst(endPostion)/CP.gold.speed);
	}
	
	@Override
	protected void end() {
		EventManager.receive(EventType.EVENT_GOLD, goldActor.getValue());
	}

	@Override
	protected void update(float percent) {
		nowPostion.x = startPostion.x +(endPostion.x-startPostion.x)*percent;
		nowPostion.y = startPostion.y +(endPostion.y-startPostion.y)*percent;
		// The interpolated main-coordinate point is mapped back with mainToCoordinates and added
		// to the current position.
		goldActor.mainToCoordinates(nowPostion);
		goldActor.setX(goldActor.getX()+nowPostion.x);
		goldActor.setY(goldActor.getY()+nowPostion.y);
		
		// Alpha falls linearly from 1 at the start to 0.3 on arrival.
		goldActor.setDisappear(1-0.7f*percent);
	}

}
