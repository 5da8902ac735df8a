/*
 * Event indices shared by the counters and achievement types. The stored arrays and preference
 * keys cover indices 0 to NUM-1, so NUM must exceed the largest index.
 */
package com.zenvonia.wjp.vampire.achieve;

public class EventType {
	/**
	 * Offset added to an event index to select its lifetime-total achievement list.
	 */
	public static int MAX = 100;
	public static int NUM = 17; // 不可擅自修改  使用EventManager.update
	// Num 包括 play
	
	public static int EVENT_PLAY = 0;
	public static int EVENT_DISTANCE = 1;
	public static int EVENT_GOLD = 2;
	public static int EVENT_TUNE = 3;
	public static int EVENT_BAT = 4;
	public static int EVENT_CERBERUS = 5;
	public static int EVENT_NIGHTMARE = 6;
	public static int EVENT_MAGNET = 7;
	public static int EVENT_PROTECTER = 8;
	public static int EVENT_MONSTER = 9;
	public static int EVENT_TOTY = 10;
	public static int EVENT_WOLF = 11;
	public static int EVENT_ZOMBIE = 12;
	public static int EVENT_WOLFMAN = 13;
	public static int EVENT_PIREST = 14;
	public static int EVENT_USE_STORE = 15;
	public static int EVENT_SKILL_TOP = 16;
}
