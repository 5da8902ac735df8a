package com.doodlemobile.gamecenter.moregames;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the cross-promotion SDK's "more games" screen: a plain page; BACK leaves it. */
public class MoreGamesActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("More Games");
		setContentView(text);
	}
}
