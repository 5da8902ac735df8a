package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK: resumes are not reported anywhere. */
public class MobclickAgent {
	public static void onResume(Context context) {
	}
}
