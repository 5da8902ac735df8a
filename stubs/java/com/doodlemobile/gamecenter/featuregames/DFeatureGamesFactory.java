package com.doodlemobile.gamecenter.featuregames;

import android.app.Activity;

/** Stand-in for the cross-promotion SDK's feature-game list: only its installed-package check. */
public class DFeatureGamesFactory {
	public static boolean HAVEREQUEST = false;
	public static DFeatureGamesFactory gInstance = new DFeatureGamesFactory();

	/** True when the package is not installed, so it may be promoted. */
	public boolean isPackageUnInstall(Activity activity, String pkg) {
		try {
			activity.getPackageManager().getPackageInfo(pkg, 0);
			return false;
		} catch (Exception e) {
			return true;
		}
	}
}
