package com.doodlemobile.gamecenter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.doodlemobile.gamecenter.DoodleMobileAnaylise;
import com.doodlemobile.gamecenter.fullscreen.DFullScreenGame;

/** Stand-in for the cross-promotion SDK's saved state, in the "dm_prefs" preferences. */
public class DGlobalPrefences {
	private static SharedPreferences prefs() {
		return DoodleMobileAnaylise.getContext().getSharedPreferences("dm_prefs", Context.MODE_PRIVATE);
	}

	/** The last answer kept, or null if there is none. */
	public static DFullScreenGame getFullScreenGame() {
		SharedPreferences p = prefs();
		if (!p.contains("fs_market")) {
			return null;
		}
		return new DFullScreenGame(p.getString("fs_market", ""), p.getString("fs_image", ""), p.getInt("fs_type", 0), p.getLong("fs_time", 0));
	}

	public static void setFullScreenGame(DFullScreenGame game) {
		prefs().edit().putString("fs_market", game.getMarketURI()).putString("fs_image", game.getFullScreenImageURI())
				.putInt("fs_type", game.getType()).putLong("fs_time", game.getTime()).commit();
	}

	public static String getMoreGamesUpdateTime() {
		return prefs().getString("mg_update", "");
	}

	public static void setMoreGamesUpdateTime(String time) {
		prefs().edit().putString("mg_update", time).commit();
	}

	public static void setMoreGamesReload(boolean reload) {
		prefs().edit().putBoolean("mg_reload", reload).commit();
	}
}
