/*
 * Counts events per event index for the current round; addData returns the new running count,
 * which achievements are checked against.
 */
package com.zenvonia.wjp.vampire.achieve;

public class DataScene {
	private int data[];
	
	public DataScene(){
		data = new int[EventType.NUM];
		for(int i = 0; i < EventType.NUM; i++)
			data[i] = 0;
	}
	
	public int addData(int eventType, int amount){
		data[eventType] += amount;
		return data[eventType]; 
	}
	
	public int getData(int eventType){
		return data[eventType];
	}
}
