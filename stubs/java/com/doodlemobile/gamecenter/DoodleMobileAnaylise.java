package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for the cross-promotion SDK's analytics: it keeps the application context for the
 * SDK's other parts and reads the device's id, locale and versions from Android. Events are only
 * logged.
 */
public class DoodleMobileAnaylise {
	private static Context context;

	public static void onCreate(Activity activity) {
		context = activity.getApplicationContext();
	}

	public static void onStop(Activity activity) {
	}

	public static Context getContext() {
		return context;
	}

	public static String getDeviceId_static() {
		return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/** The installed packages of the SDK's own games, separated by commas. */
	public static String getAllInstalledDMPkgName() {
		StringBuilder names = new StringBuilder();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			if (info.packageName.startsWith("com.doodlemobile.")) {
				names.append(names.length() > 0 ? "," : "").append(info.packageName);
			}
		}
		return names.toString();
	}

	public static int getDMAppVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getLocale_static() {
		return Locale.getDefault().toString();
	}

	public static String getLanguage_static() {
		return Locale.getDefault().getLanguage();
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static void logEvent(int type, String pkg, String action, String label, boolean timed) {
		Log.i("DoodleMobileAnaylise", type + " " + pkg + " " + action + " " + label);
	}
}
