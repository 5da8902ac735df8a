package com.umeng.analytics;

/** Stand-in for the Umeng analytics SDK's configuration: the key is kept, nothing is sent. */
public class AnalyticsConfig {
	private static String appkey;

	public static void setAppkey(String key) {
		appkey = key;
	}
}
