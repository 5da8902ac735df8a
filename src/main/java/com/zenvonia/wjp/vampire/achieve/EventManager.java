/*
 * Routes game events to the round counters and achievement checks, and at round end folds the
 * round into the stored data.
 */
package com.zenvonia.wjp.vampire.achieve;

import com.zenvonia.wjp.vampire.info.GL;

public class EventManager {
	public static void receive(int eventType, int amount){
		// Example: a round count of 30 plus an amount of 5 gives 35, checked on the type; with a
		// stored total of 200, 235 is checked on EventType.MAX plus the type.
		amount = GL.mainScreen.dataScene.addData(eventType, amount);
		DataAchieveContainer.achieveCheck(eventType, amount);
		amount += DataTotal.getValue(eventType);
		DataAchieveContainer.achieveCheck(EventType.MAX + eventType, amount);
	}
	
	/**
	 * Calling it twice for one round adds the round's counts and gold twice.
	 */
	public static void update(){
		for(int i = 0; i < EventType.NUM; i ++){
			int scene = GL.mainScreen.dataScene.getData(i);
			DataTotal.addValue(i, scene);
			if(scene > DataMax.getValue(i)){
				DataMax.setValue(i, scene);
			}
		}
		DataTotal.save();
		DataMax.save();
		DataAchieveContainer.save();
		DataOther.save();
		DataOther.addAndSaveMoney(GL.mainScreen.dataScene.getData(EventType.EVENT_GOLD));
	}
	
}
