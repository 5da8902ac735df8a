package com.flurry.android;

import android.content.Context;

/** Stand-in for the Flurry analytics SDK: sessions are not reported anywhere. */
public class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
