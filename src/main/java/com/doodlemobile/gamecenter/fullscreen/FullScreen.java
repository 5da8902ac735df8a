/*
 * Shows a full-screen promotional picture for another game over the host activity. showFullScreen
 * keeps one static instance, reads the screen size, and posts DownRunnable to a short-lived
 * background looper, which loads or refreshes the promoted game record, downloads its picture and
 * then messages mainHandler. mainHandler either waits out the rest of the requested delay through
 * delayShowHandler or calls displayFullScreen at once; displayFullScreen adds the view and
 * schedules dismissHandler, which calls closeFullScreen. The static flags and the gInstance fields
 * are shared by all these steps, and closeFullScreen discards the instance so the next call starts
 * fresh.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.doodlemobile.gamecenter.DoodleMobileAnaylise;
import com.doodlemobile.gamecenter.event.DHandlerThread;
import com.doodlemobile.gamecenter.featuregames.DFeatureGamesFactory;
import com.doodlemobile.gamecenter.net.DNetworkStatus;
import com.doodlemobile.gamecenter.utils.DGlobalParams;
import com.doodlemobile.gamecenter.utils.DGlobalPrefences;

public class FullScreen {

	/****************************************************************************************************
	 * 
	 ************************** DownRunnable Class is used for connecting server**********************
	 * 
	 ****************************************************************************************************/
	private class DownRunnable implements Runnable {

		@Override
		public void run() {
			// Runs on the download thread. A stored game that is present and not expired is
			// reused; otherwise the request flag is reset and the server is contacted before the
			// preference is read again.
			try {
				gInstance.mFSGame = DGlobalPrefences.getFullScreenGame();
				if (gInstance.mFSGame == null
						|| gInstance.mFSGame.isExpired()) {
					DFeatureGamesFactory.HAVEREQUEST = false;
					DDownFullScreenImage.connectServer(gInstance.mActivity);
					gInstance.mFSGame = DGlobalPrefences.getFullScreenGame();
				}

				// Takes the text after the first "=" of the market URI, so
				// "details?id=com.example.game" gives "com.example.game"; this static value
				// outlives closeFullScreen.
				mFullScreenPkg = gInstance.mFSGame.getMarketURI().split("=")[1];
				// Returns without downloading when isPackageUnInstall reports false for the
				// promoted package.
				if (!DFeatureGamesFactory.gInstance.isPackageUnInstall(
						gInstance.mActivity, mFullScreenPkg))
					return;

				gInstance.mDownloadImage.DownFullScreenPic(gInstance.mActivity,
						gInstance.mFSGame.getFullScreenImageURI());
				if (gInstance.mDownloadImage.getFullScreenPic() == null) {
					Log.w(TAG, "fullscreen download fail!");
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached after success or after a caught exception, so an error still posts the
			// message and displayFullScreen then declines if the game or picture is missing. The
			// message is skipped once setInactiveThisTime or a shown picture has set mIsShowing.
			if (gInstance != null) { // downThread is over or exit
				if (!mIsShowing) {
					mainHandler.sendEmptyMessage(MSG_INIT_COMPLETE_AND_ALLOW_TO_SHOW);
				}
			}
			Log.i(TAG, "FullScreen is ready !");
		}
	}

	/**
	 * Invoked on the download thread after DownRunnable returns, whether or not the picture
	 * arrived.
	 */
	public static interface OnDownloadInformationCompleteListener {
		public void onDownloadInformationComplete();
	}

	private static final String TAG = "FullScreen";
	private static final int DEFAULT_SHOWTIME = 10; // default show full screen
													// picture for 10 seconds
	private static final int MSG_INIT_COMPLETE_AND_ALLOW_TO_SHOW = 2;
	/**
	 * Set by a displayed picture or setInactiveThisTime; while true, finished downloads do not ask
	 * mainHandler to show anything.
	 */
	private static boolean mIsShowing = false;
	/**
	 * Baseline for the remaining delay computed in mainHandler.
	 */
	private static long startShowFullScreenTime = 0;
	private static FullScreen gInstance = null;
	/**
	 * Currently displayed full screen promotion picture, the package name
	 */
	private static String mFullScreenPkg = "";

	public static boolean isShowing() {
		return mIsShowing;
	}

	public static boolean isLandscape() {
		return gInstance.mIsLandscape;
	}

	public static String getFullScreenPkg() {
		return mFullScreenPkg;
	}

	private Activity mActivity = null;

	private DDownFullScreenImage mDownloadImage = null;
	private DFullScreenGame mFSGame = null;
	private DFullScreenLayout mFSLayout = null;
	private DisplayMetrics mMetrics = null;
	private int mShowTime = DEFAULT_SHOWTIME;
	/**
	 * Seconds to wait, counted from the showFullScreen call rather than from the end of the
	 * download.
	 */
	private int mDelayTime = 5;
	private boolean mIsDelay = false;
	private boolean mIsLandscape = false;

	/**
	 * Shows for the default 10 seconds after a 1 second delay.
	 */
	public static void showFullScreen(Context context) {
		showFullScreen(context, DEFAULT_SHOWTIME, true, 1);
	}

	public static void showFullScreen(Context context, int time) {
		showFullScreen(context, time, true, 1);
	}

	public static void showFullScreen(Context context, int time, boolean delay,
			int delaytime) {
		// Without a network nothing is created or scheduled.
		if (!DNetworkStatus.isNetworkAvailable(context)) {
			Log.w(TAG, "no network to download fullscreen image");
			return;
		}

		startShowFullScreenTime = System.currentTimeMillis();
		// Cleared so a new download may display again after an earlier setInactiveThisTime.
		mIsShowing = false;
		try {
			if (gInstance == null) {
				gInstance = new FullScreen();
				gInstance.mDownloadImage = new DDownFullScreenImage(context);
			}
			if (gInstance != null) {
				gInstance.mShowTime = time;
				gInstance.mIsDelay = delay;
				// A negative delay becomes 0, so the picture appears as soon as the download
				// finishes.
				gInstance.mDelayTime = delaytime > 0 ? delaytime : 0;
				// The context must be an Activity; otherwise the cast throws and the exception is
				// only printed.
				gInstance.mActivity = (Activity) context;
				gInstance.adjustScreenOrientation(gInstance.mActivity);
				DHandlerThread downThread = new DHandlerThread("FullScreenThread");
				if (!downThread.isAlive()) {
					downThread.start();
				}
				// A new DMHandler replaces any earlier one, bound to this call's thread.
				gInstance.dmHandler = gInstance.new DMHandler(downThread
						.getLooper());
				gInstance.dmHandler.post(gInstance.new DownRunnable());
				// The thread ends once the download has run.
				downThread.quitSafely();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow with a fixed 1 second delay, and an optional listener run after the download step.
	 */
	public static void showFullScreen(Context context, int time,
			final OnDownloadInformationCompleteListener listener) {
		Log.i(TAG, "Calling showFullScreen");
		if (!DNetworkStatus.isNetworkAvailable(context)) {
			Log.w(TAG, "no network to download fullscreen image");
			return;
		}

		startShowFullScreenTime = System.currentTimeMillis();

		mIsShowing = false;
		try {
			if (gInstance == null) {
				gInstance = new FullScreen();
				gInstance.mDownloadImage = new DDownFullScreenImage(context);
			}
			if (gInstance != null) {
				gInstance.mShowTime = time;
				gInstance.mIsDelay = true;
				gInstance.mDelayTime = 1;
				gInstance.mActivity = (Activity) context;
				gInstance.adjustScreenOrientation(gInstance.mActivity);
				DHandlerThread downThread = new DHandlerThread("FullScreenThread");
				if (!downThread.isAlive()) {
					downThread.start();
				}
				gInstance.dmHandler = gInstance.new DMHandler(downThread
						.getLooper());
				gInstance.dmHandler.post(gInstance.new DownRunnable());
				
				// Posted behind DownRunnable on the same single-thread looper, so it runs only
				// after the download step returns, on that background thread.
				if (listener != null) {
					gInstance.dmHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onDownloadInformationComplete();
							
						}
					});
				}
				// The thread ends once the download and the listener have run.
				downThread.quitSafely();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Context context = null;
	DMHandler dmHandler = null;

	/**
	 * 
	 * @ftn adjustScreenOrientation
	 * @des Adjust the orientation of the screen
	 * @param activity
	 * @return void
	 */
	private void adjustScreenOrientation(Activity activity) {
		Log.i(TAG, "Calling adjustScreenOrientation");
		try {
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Set on each call: true when width exceeds height.
			mIsLandscape = dm.widthPixels > dm.heightPixels;
			// Kept for sizing DFullScreenLayout in displayFullScreen.
			gInstance.mMetrics = dm;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****************************************************************************************************
	 * 
	 ************************************************ Main Handler
	 ****************************************************************************************************/
	private Handler mainHandler = new Handler() {
		// Created without a looper argument, so it runs on the looper of the thread that built the
		// instance in showFullScreen.
		public void handleMessage(Message msg) {
			try {
				if (msg.what == MSG_INIT_COMPLETE_AND_ALLOW_TO_SHOW) {
					if (gInstance != null && gInstance.mIsDelay) {
						// Remaining delay is whole seconds left: with mDelayTime 5 and a 3.4
						// second download, 5 - 3 = 2, so the picture is shown after 2000 ms; a
						// slow download gives 0. Clearing mIsDelay lets delayShowHandler display.
						int delay = gInstance.mDelayTime
								- (int) ((System.currentTimeMillis() - startShowFullScreenTime) / 1000);
						if (delay <= 0)
							delay = 0;
						gInstance.mIsDelay = false;
						gInstance.delayShowHandler
								.sendEmptyMessageDelayed(0, delay * 1000L);
					} else
						displayFullScreen();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Single message code used for both timed and back-key dismissal.
	 */
	private static final int DISMISS_WHAT = 12321;

	private Handler dismissHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Drops any other pending dismissal so closeFullScreen runs once per trigger.
			removeMessages(DISMISS_WHAT);
			closeFullScreen();
		}
	};

	private Handler delayShowHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// Shows only with no delay pending and nothing on screen; while a picture counts
				// as showing it re-checks every 50 ms, and polling stops once gInstance is null.
				if (gInstance != null && !gInstance.mIsDelay && !mIsShowing) {
					displayFullScreen();
				} else if (gInstance != null && !gInstance.mIsDelay) {
					this.sendEmptyMessageDelayed(0, 50);
				} else if (gInstance != null && mIsShowing) {
					gInstance.mIsDelay = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Ends any wait at once and asks delayShowHandler to show the picture if it is ready.
	 */
	public static void setActiveFromDelay() {
		try {
			if (gInstance != null) {
				gInstance.mIsDelay = false;
				gInstance.delayShowHandler.sendEmptyMessageDelayed(0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks this round as showing so a finished download does not display the picture.
	 */
	public static void setInactiveThisTime() {
		mIsShowing = true;
	}

	private static void displayFullScreen() {
		try {
			// Every piece is required; if the download failed nothing is shown and no dismissal is
			// scheduled.
			if (gInstance != null && gInstance.mActivity != null
					&& gInstance.mFSGame != null
					&& gInstance.mDownloadImage.getFullScreenPic() != null) {
				gInstance.mFSLayout = new DFullScreenLayout(
						gInstance.mActivity, null, gInstance.mMetrics);
				gInstance.mFSLayout.setFeatureGame(gInstance.mFSGame);
				gInstance.mFSLayout.setVisibility(View.VISIBLE);
				gInstance.mActivity.addContentView(gInstance.mFSLayout,
						new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
				ImageView iView = new ImageView(gInstance.mActivity);
				iView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				iView.setBackgroundDrawable(new BitmapDrawable(
						gInstance.mDownloadImage.getFullScreenPic()));
				gInstance.mFSLayout.addView(iView);
				// Set before the fade so other handlers stop requesting a display.
				mIsShowing = true;
				AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
				alpha.setInterpolator(new AccelerateInterpolator());
				alpha.setDuration(250);
				iView.startAnimation(alpha);
				// Analyse full screen pic appear
				DoodleMobileAnaylise.logEvent(
						2, gInstance.mFSGame
								.getMarketURI().split("=")[1], "Appear",
						"FullScreen", false);
				// A show time of 0 or less falls back to 10 seconds.
				gInstance.mShowTime = gInstance.mShowTime > 0 ? gInstance.mShowTime
						: DEFAULT_SHOWTIME;
				// Schedules automatic closing after the show time, for example 10 * 1000 ms.
				gInstance.dismissHandler.sendEmptyMessageDelayed(DISMISS_WHAT,
						gInstance.mShowTime * 1000L);
			}
		} catch (OutOfMemoryError e) {
			// On running out of memory the layout is hidden instead of left half built.
			gInstance.mFSLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****************************************************************************************************
	 * 
	 ***************************************** onKeyDown Method
	 ****************************************************************************************************/
	public static boolean onFullScreenKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back only while the layout is visible, closing it through dismissHandler; other
		// keys return false for the caller to handle.
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK && gInstance != null
					&& gInstance.mFSLayout != null
					&& gInstance.mFSLayout.getVisibility() == View.VISIBLE) {
				gInstance.dismissHandler.sendEmptyMessage(DISMISS_WHAT);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void closeFullScreen() {
		try {
			// Cleared first so a later showFullScreen call can display again.
			mIsShowing = false;
			// Release the full screen picture resources
			if (gInstance != null && gInstance.mDownloadImage != null) {
				// A timed dismissal still pending would close the next instance's screen.
				gInstance.dismissHandler.removeMessages(DISMISS_WHAT);
				gInstance.mDownloadImage.ReleasePic();
				System.gc();
			}

			// Each branch ends by nulling gInstance; the layout stays in the activity's content
			// but hidden.
			if (gInstance != null && gInstance.mFSLayout != null
					&& gInstance.mFSLayout.getVisibility() == View.VISIBLE) {
				gInstance.mFSLayout.setVisibility(View.GONE);
				gInstance = null;
				System.gc();
			} else if (gInstance != null && gInstance.mFSLayout != null) {
				gInstance.mFSLayout.setVisibility(View.GONE);
				gInstance = null;
				System.gc();
			} else if (gInstance != null) {
				gInstance = null;
				System.gc();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****************************************************************************************************
	 * 
	 ***************************************** SUBCLASS DMHandler
	 ****************************************************************************************************/
	private class DMHandler extends Handler {
		public DMHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				// Runs on the download looper and forwards a success reply to mainHandler unless a
				// picture is already showing.
				if (msg.what == DGlobalParams.Client_SUCCESS) {
					if (gInstance != null && !mIsShowing) {
						mainHandler
								.sendEmptyMessage(MSG_INIT_COMPLETE_AND_ALLOW_TO_SHOW);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		} // handleMessage
	}
}
