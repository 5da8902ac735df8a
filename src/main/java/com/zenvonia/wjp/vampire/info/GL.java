/*
 * Static slots shared across the game: the activity, the play screen that RoleActor posts events
 * to, and game-mode flags.
 */
package com.zenvonia.wjp.vampire.info;

import com.zenvonia.wjp.vampire.GamePlayActivity;
import com.zenvonia.wjp.vampire.play.PlayUI;

public class GL {
	public static GamePlayActivity activity;
	public static boolean locking = false;
	public static PlayUI mainScreen;
	
	public static boolean specialMode = false;
	public static boolean invincible = false;
	public static boolean goldless = false;
	
}
