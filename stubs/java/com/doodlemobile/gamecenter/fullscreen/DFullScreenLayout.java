package com.doodlemobile.gamecenter.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the cross-promotion SDK's full-screen view: it holds the picture, and a tap opens
 * the promoted game's market page and closes it.
 */
public class DFullScreenLayout extends FrameLayout {
	private DFullScreenGame game;

	public DFullScreenLayout(final Activity activity, AttributeSet attrs, DisplayMetrics metrics) {
		super(activity, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getMarketURI())));
				} catch (Exception e) {
					e.printStackTrace();
				}
				FullScreen.closeFullScreen();
			}
		});
	}

	public void setFeatureGame(DFullScreenGame game) {
		this.game = game;
	}
}
