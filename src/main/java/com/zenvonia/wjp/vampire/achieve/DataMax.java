/*
 * Keeps the highest single-round count for each event index in the "data_max" preferences, keyed
 * by the index as a string. load reads all EventType.NUM keys and creates missing ones as 0.
 * setValue changes memory only, until save writes every value in one commit.
 */
package com.zenvonia.wjp.vampire.achieve;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvonia.wjp.vampire.info.GL;

public class DataMax {
	private static int data[];
	
	private static SharedPreferences settings;
	private static SharedPreferences.Editor editor;
	
	public static void load(){
		settings = GL.activity.getSharedPreferences("data_max", Context.MODE_PRIVATE);
		editor = settings.edit();
		
		data = new int[EventType.NUM];
		for(int i = 0; i < EventType.NUM; i++)
			data[i] = readValue(""+i);
		editor.commit();
	}
	
	private static int readValue(String eventType){
		int result = 0;
		if(settings.contains(eventType))
			result = settings.getInt(eventType,0);
		else
			editor.putInt(eventType, 0);
		return result;
	}
	
	// 用于成就的读取 取值
	public static int getValue(int eventType){
		return data[eventType];
	}
	
	public static void setValue(int eventType, int newValue){
		data[eventType] = newValue;
	}
	
	public static void save(){
		for(int i = 0; i < EventType.NUM; i++)
			editor.putInt(""+i, data[i]);
		editor.commit();
	}
}
