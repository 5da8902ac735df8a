/*
 * Keeps the player's money and one-off flags (rated, paid, help flags) in the "data_other"
 * preferences. load reads each key, creates missing ones with defaults, and starts each *Helping
 * flag at its stored *Helped value. The round changes the *Helping flags, and save persists those
 * that differ. Money has a shown value, which setMoney changes in memory, and a saved value
 * written by saveMoney or addAndSaveMoney.
 */
package com.zenvonia.wjp.vampire.achieve;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvonia.wjp.vampire.info.GL;

public class DataOther {
	public static boolean rated, cerHelped, batHelped, nightHelped, helped, justHelped, payed;
	public static boolean cerHelping, batHelping, nightHelping;
	
	private static int savedMoney;
	private static int showedMoney;
	
	private static SharedPreferences settings;
	private static SharedPreferences.Editor editor;
	
	public static void load(){
		settings = GL.activity.getSharedPreferences("data_other", Context.MODE_PRIVATE);
		editor = settings.edit();
		
		savedMoney = readOrCreate("money",0);
		// With GL.goldless the balance becomes 1000000 in memory only; a later addAndSaveMoney(50)
		// writes 1000050 to storage.
		if(GL.goldless)
			savedMoney = 1000000;
		showedMoney = savedMoney;
		
		rated = readOrCreate("rated", false);
		payed = readOrCreate("payed", false);
		helped = readOrCreate("helped", false);
		justHelped = false;
		cerHelping = cerHelped = readOrCreate("cerhelped", false);
		batHelping = batHelped = readOrCreate("bathelped", false);
		nightHelping = nightHelped = readOrCreate("nighthelped", false);
		editor.commit();
	}
	
	/**
	 * Each differing flag is copied and stored as true, with one commit for all of them.
	 */
	public static void save(){
		boolean change = false;
		if(cerHelped != cerHelping){
			cerHelped = cerHelping;
			editor.putBoolean("cerhelped", true);
			change = true;
		}
		if(batHelped != batHelping){
			batHelped = batHelping;
			editor.putBoolean("bathelped", true);
			change = true;
		}
		
		if(nightHelped != nightHelping){
			nightHelped = nightHelping;
			editor.putBoolean("nighthelped", true);
			change = true;
		}
		if(change)
			editor.commit();
	}
	
	private static boolean readOrCreate(String key, boolean defaultV){
		boolean result = defaultV;
		if(settings.contains(key)){
			result = settings.getBoolean(key,defaultV);
		}
		else
			editor.putBoolean(key, defaultV);
		return result;
	}
	
	private static int readOrCreate(String key, int defaultV){
		int result = defaultV;
		if(settings.contains(key)){
			result = settings.getInt(key,defaultV);
		}
		else
			editor.putInt(key, defaultV);
		return result;
	}
	
	/**
	 * Adds to both values, so an unsaved setMoney change stays only in the shown balance: saved
	 * 100, setMoney(80), then addAndSaveMoney(10) gives shown 90 and saved 110.
	 */
	public static void addAndSaveMoney(int amount){
		showedMoney += amount;
		savedMoney += amount;
		editor.putInt("money", savedMoney);
		editor.commit();
	}
	
	public static int getMoney(){
		return showedMoney;
	}
	
	public static void setMoney(int newMoney){
		showedMoney = newMoney;
	}
	
	public static void saveMoney(){
		savedMoney = showedMoney;
		editor.putInt("money", savedMoney);
		editor.commit();
	}
	
	public static void setRated(){
		rated = true;
		editor.putBoolean("rated", rated);
		editor.commit();
	}
	
	/**
	 * Writes the stored flag and raises justHelped; the helped field keeps its loaded value.
	 */
	public static void setHelped(){
		editor.putBoolean("helped", true);
		editor.commit();
		justHelped = true;
	}
	
	public static void setPayed(){
		if(!payed){
			editor.putBoolean("payed", true);
			editor.commit();
			payed = true;
		}
	}
	
	public static boolean readAndGetPayed(){
		return payed;
	}
}
