/*
 * Keeps lifetime per-event totals in the "data_total" preferences, keyed by the event index as a
 * string. load reads EventType.NUM keys and creates missing ones as 0. addValue changes memory
 * only, and save writes all values in one commit.
 */
package com.zenvonia.wjp.vampire.achieve;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvonia.wjp.vampire.info.GL;

public class DataTotal {
	private static int data[];
	
	private static SharedPreferences settings;
	private static SharedPreferences.Editor editor;
	
	public static void load(){
		settings = GL.activity.getSharedPreferences("data_total", Context.MODE_PRIVATE);
		editor = settings.edit();
		
		data = new int[EventType.NUM];
		for(int i = 0; i < EventType.NUM; i++)
			data[i] = readValue(""+i);
		editor.commit();
	}
	
	/**
	 * A missing key is queued as 0 and written by the commit in load.
	 */
	private static int readValue(String eventType){
		int result = 0;
		if(settings.contains(eventType))
			result = settings.getInt(eventType,0);
		else
			editor.putInt(eventType, 0);
		return result;
	}
	
	public static int getValue(int eventType){
		return data[eventType];
	}
	
	public static void addValue(int eventType, int amount){
		data[eventType] += amount;
	}
	
	public static void save(){
		for(int i = 0; i < EventType.NUM; i++)
			editor.putInt(""+i, data[i]);
		editor.commit();
	}
}
