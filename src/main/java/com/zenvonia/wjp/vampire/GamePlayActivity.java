/*
 * Hosts the libGDX game view with a feature-view panel and a full-screen loading image stacked
 * above it, and connects the game to in-app billing, full-screen ads, rating and analytics. Public
 * methods the game calls only post a message to mHandler, which is created on the main thread, so
 * all view and ad changes run there in arrival order. Purchases go launch, verify payload,
 * consume, then grant coins, and pending purchases are picked up by an inventory query once
 * billing setup finishes. Music resumes only when the activity is both resumed and focused, and a
 * startup memory check sets GL.specialMode.
 */
package com.zenvonia.wjp.vampire;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zenvonia.wjp.vampire.achieve.DataOther;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.load.AssetStoreXml;
import com.zenvonia.wjp.vampire.pay.DataGood;
import com.zenvonia.wjp.vampire.util.IabHelper;
import com.zenvonia.wjp.vampire.util.IabResult;
import com.zenvonia.wjp.vampire.util.Inventory;
import com.zenvonia.wjp.vampire.util.Purchase;
import com.doodlemobile.gamecenter.DoodleMobileAnaylise;
import com.doodlemobile.gamecenter.fullscreen.FullScreen;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;
import com.flurry.android.FlurryAgent;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class GamePlayActivity extends AndroidApplication
{
    private static final boolean D = false;
    private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    private static final int REQUESTCODE = 1001;
    /**
     * SKU_ID, GOODS_PRICE and GOODS_COIN are parallel arrays: index i names one product, its price
     * and the coins it grants, so all three must keep the same length and order.
     */
    private static final String[] SKU_ID = {"gems_4800","gems_12000","gems_24000","gems_48000","gems_120000","gems_240000"};
    private static final float[] GOODS_PRICE = {1.99f, 4.99f, 9.99f, 19.99f, 49.99f, 99.99f };
    private static final int[] GOODS_COIN = {4800, 12000, 24000, 48000, 120000, 240000 };
    /**
     * Message codes for mHandler must stay distinct, because handleMessage both switches on them
     * and removes pending messages by the same code.
     */
    private static final int SHOW_FULLSCREEN_GAME = 10230;
    private static final int CLOSE_FULLSCREEN_GAME= 10231;
    private static final int SHOW_FEATUREVIEW = 10232;
    private static final int CLOSE_FEATUREVIEW = 10233;
    private static final int PAY_MASSEAGE = 10234;
    private static final int RATING_GAME = 10235;
    private static final int SHOW_LOADING = 10236;
    private static final int CLOSE_LOADING = 10237;
    private static final int BACK_CLOSE_FULLSCREEN_GAME = 10238;
	
    private Handler mHandler = new Handler()
    {
		@Override
        public void handleMessage(Message msg)
        {
			// Dropping any still-queued messages with the same code collapses repeated requests,
			// so a burst of showLoading calls runs once.
			mHandler.removeMessages(msg.what);
	        switch(msg.what)
	        {
	        case SHOW_FULLSCREEN_GAME:
	        	FullScreen.showFullScreen(GamePlayActivity.this, 10, true, 1);
	        	break;
	        case CLOSE_FULLSCREEN_GAME:
	        	if(FullScreen.isShowing()==false)
	        		FullScreen.closeFullScreen();
	        	break;
	        case SHOW_FEATUREVIEW:
	        		featureView.setVisibility(View.VISIBLE);
	        	break;
	        case CLOSE_FEATUREVIEW:
	        		featureView.setVisibility(View.GONE);
	        	break;
	        case PAY_MASSEAGE:
				// payGood is read when this message runs, so a second payBill before then replaces
				// the good being bought.
				callBilling(payGood.GOODS_ID);
				break;
				
	        case RATING_GAME:
	        	String marketUri = "market://details?id=" + getPackageName() ;
	        	Intent intent = new Intent(Intent.ACTION_VIEW);
	        	intent.setData(Uri.parse(marketUri));
	        	// If no app handles the market link, startActivity throws and a toast is shown
	        	// instead.
	        	try
	        	{
	        		startActivity(intent);
	        	}
	        	catch (Exception e)
	        	{
	        		Toast.makeText(GamePlayActivity.this, "Market Not Work",Toast.LENGTH_LONG).show();
	        	}
	        	break;
	        case SHOW_LOADING:
	        	imageView.setVisibility(View.VISIBLE);
	        	break;
	        case CLOSE_LOADING:
	        	imageView.setVisibility(View.GONE);
	        	break;
	        // Unlike CLOSE_FULLSCREEN_GAME, this closes without checking isShowing, since
	        // closeFullScreen checked before posting.
	        case BACK_CLOSE_FULLSCREEN_GAME:
	        	FullScreen.closeFullScreen();
	        	break;
	        }
        }
    };

    private FrameLayout rootLayout;
    private View gameView;
    private View featureView;
	private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        GL.activity = this;
		DoodleMobileAnaylise.onCreate(this);
		DataOther.load();
		
        createBilling();

        rootLayout = new FrameLayout(this);
        // requestWindowFeature has to run before setContentView further down, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // useGL20 false selects OpenGL ES 1.x, numSamples 2 asks for multisample anti-aliasing,
        // and useWakelock keeps the screen on while playing.
        config.useGL20 = false;
        config.useWakelock = true;
        config.numSamples = 2;
        // initializeForView returns the game view instead of setting it as content, which lets it
        // be stacked inside rootLayout.
        gameView = initializeForView(new GamePlay(), config);
        
		// imageView must exist before it is added below; closeLoading only queues the hide, which
		// runs after onCreate returns.
		initLoading();
		closeLoading();

        featureView=View.inflate(this, R.layout.my_featureview_layout, null);
        closeFeatureView();
        
        // Children added later draw on top, so the loading image covers the feature view, which
        // covers the game.
        rootLayout.addView(gameView);
        rootLayout.addView(featureView);
        rootLayout.addView(imageView);

        setContentView(rootLayout);

        AnalyticsConfig.setAppkey("YOUR_UMENG_APP_KEY");

        // The full-screen ad is queued at start only when the stored paid flag is not set.
        if (!DataOther.readAndGetPayed())
        {
        	mHandler.sendEmptyMessage(SHOW_FULLSCREEN_GAME);
        }
        
        lowEndCheck();
    }

    public void noShowFullScreen()
    {
    	mHandler.sendEmptyMessage(CLOSE_FULLSCREEN_GAME);
	}
    
    /**
     * Returns true when an ad was showing and its close was queued, so a caller can treat the
     * action as handled; otherwise nothing is posted.
     */
    public boolean closeFullScreen()
    {
    	if(FullScreen.isShowing())
		{
    		mHandler.sendEmptyMessage(BACK_CLOSE_FULLSCREEN_GAME);
    		return true;
		}
    	return false;
    }
    
    public void showRating()
    {
		mHandler.sendEmptyMessage(RATING_GAME);
	}

    public void showMoreGames()
    {
		startActivity(new Intent(this, MoreGamesActivity.class));
    }

	public void showFeatureView()
    {
		// The feature view is shown only to players not marked as paid; closing has no such check.
		if (!DataOther.payed) {
			mHandler.sendEmptyMessage(SHOW_FEATUREVIEW);
		}
	}

    public void closeFeatureView()
	{
		mHandler.sendEmptyMessage(CLOSE_FEATUREVIEW);
	}
    
    private DataGood payGood;
	/**
	 * The purchase itself starts on the main thread when the PAY_MASSEAGE handler reads
	 * payGood.GOODS_ID.
	 */
	public void payBill(DataGood good) 
	{
		payGood = good;
	    mHandler.sendEmptyMessage(PAY_MASSEAGE);
	}
    
	public void showLoading()
	{
		mHandler.sendEmptyMessage(SHOW_LOADING);
	}
	
	public void closeLoading()
	{
		mHandler.sendEmptyMessage(CLOSE_LOADING);
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The full-screen ad sees key presses first; when it consumes one, the activity's default
		// handling is skipped.
		if(FullScreen.onFullScreenKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
    
	/**
	 * Whichever of onResume or onWindowFocusChanged makes both flags true last calls
	 * AssetMusic.resumeAll, so music restarts only when the activity is resumed and has focus.
	 */
	protected boolean focus = false;
	protected boolean resumed = false;
    
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
		resumed = true;
        if( focus )
        	AssetMusic.resumeAll();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		resumed = false;
		// Focus is cleared too, so a later onResume waits for a fresh focus event before resuming
		// music.
		focus = false;
		// Exceptions from stopping music are swallowed so onPause always completes.
		try{
			AssetMusic.stopAll();
		}catch(Exception e){};
		
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
		DoodleMobileAnaylise.onStop(this);
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// The loading image is shown when a stopped activity comes back and stays until
		// closeLoading is called.
		showLoading();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        mGotInventoryListener = null;
        mPurchaseFinishedListener = null;
        mConsumeFinishedListener = null;
		
		// Ending the process means a relaunch starts a new process with a fresh onCreate and
		// reloaded static state.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override 
	public void onWindowFocusChanged(boolean hasFocus)
	{
	    super.onWindowFocusChanged(hasFocus);
	    focus = hasFocus;
	    if( hasFocus && resumed )
	    	AssetMusic.resumeAll();
	}
	
	private IabHelper mHelper;
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	private void createBilling()
	{
		AssetStoreXml.loadPayGoods();
        // If the helper constructor throws, mHelper stays null and setup is skipped; the listeners
        // below are still created.
        try {
            mHelper = new IabHelper(this, base64EncodedPublicKey);
        } catch (Exception e) {
        }
        if (mHelper != null)
        {
	        // enable debug logging (for a production application, you should set this to false).
	        mHelper.enableDebugLogging(D);
	        // Start In-App Billing
	        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	            // On setup failure no inventory query runs, so earlier unconsumed purchases are
	            // not granted in this session.
	            public void onIabSetupFinished(IabResult result) {
	                if (!result.isSuccess()){
	                    complain("Problem setting up in-app billing: " + result);
	                    return;
	                }
	                
	                // IAB is set up: look for purchases that still need consuming.
	                mHelper.queryInventoryAsync(mGotInventoryListener);
	            }
	        });
        }

        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
        {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase)
            {
                // A failed result or a payload that does not match stops here; only a verified
                // purchase goes on to consumption.
                if (result.isFailure()) {
                    complain("Error purchasing: " + result);
                    return;
                } else if (!verifyDeveloperPayload(purchase)) {
                    complain("Error purchasing. Authenticity verification failed.");
                    return;
                }
                
                // Coins are granted once consumption succeeds.
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        };
        
        mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                if (result.isSuccess()) {
                	Toast.makeText(GamePlayActivity.this, "Purchase successful.", Toast.LENGTH_LONG).show();
                	// The SKUs are distinct, so at most one index matches; a null SKU grants
                	// nothing though the success toast has already shown. Example: gems_12000 is
                	// index 1, its price 4.99 exceeds 4.0, so the player is marked paid and 12000
                	// coins are added; gems_4800 at 1.99 only adds 4800.
                	String ID = purchase.getSku();
                	if( ID != null )
                	for( int i=0;i<SKU_ID.length;i++){
                		if( ID.equals(SKU_ID[i])){
                			if(GOODS_PRICE[i]>4.0f) DataOther.setPayed();
                			DataOther.addAndSaveMoney(GOODS_COIN[i]);
                		}
                	}
                }
                else {
                    complain("Error while consuming: " + result);
                }
            }
        };
        
        mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                if (!result.isFailure()) {
                	// Consume the first owned, verified purchase.
                	for(int i=0;i<SKU_ID.length;i++)
                	{
	                	// Only one purchase is consumed per query; other owned SKUs stay
	                	// unconsumed until a later query.
	                	Purchase sku_purchase = inventory.getPurchase(SKU_ID[i]);
	                	if(sku_purchase != null && verifyDeveloperPayload(sku_purchase))
	                	{
	                		mHelper.consumeAsync(inventory.getPurchase(SKU_ID[i]), mConsumeFinishedListener);
	                		break;
	                	}
                	}
                }
            }
        };

	}
	
	
    /**
     * Accepts the payload if it equals, ignoring case, the device id followed by any of the six
     * SKUs, the same shape callBilling sends; it is not compared with the purchase's own SKU.
     */
    boolean verifyDeveloperPayload(Purchase p)
    {
    	for(int i=0;i<SKU_ID.length;i++)
    	{
    		String payload = DoodleMobileAnaylise.getDeviceId_static()+SKU_ID[i];
    		if (payload.equalsIgnoreCase(p.getDeveloperPayload())) {
    			return true;
    		}
    	}
        return false;
    }
	
	void complain(String message){
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets the result first; only results it does not handle reach the
        // default handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    private void callBilling(final String sku_id)
    {
        try 
        {
        	// The payload is the device id plus the SKU, matching what verifyDeveloperPayload
        	// rebuilds; the outcome arrives later through onActivityResult and
        	// mPurchaseFinishedListener, and a launch exception is only printed.
        	String payload = DoodleMobileAnaylise.getDeviceId_static()+sku_id;
            mHelper.launchPurchaseFlow(this, sku_id, REQUESTCODE, mPurchaseFinishedListener, payload);
        } catch (Exception e) {
			e.printStackTrace();
        }
    }
    
	private void initLoading() 
	{
		Bitmap bitmap = null;
	    InputStream is;
		try {
			is = this.getAssets().open("pic/uibg.png");
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			Log.e("activity error", "init loading picture fail!");
		}
		// Crops the top-left 800 by 480 pixels of the decoded image, so the asset must be at least
		// that size; FIT_XY then stretches that region to the full view.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, 800, 480);
		imageView = new ImageView(this);
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setImageBitmap(bitmap);
		// Swallows clicks so they don't reach the views below the loading screen.
		imageView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});
	}

	private void lowEndCheck()
	{
		long mTotalMem = 0;
		try 
		{
			String path = "/proc/meminfo";
			String totalKb = null;
			int totalRam = 0;
			FileReader fileReader = new FileReader(path);
			BufferedReader br = new BufferedReader(fileReader, 8192);
			// /proc/meminfo starts with a line like "MemTotal:  2048000 kB"; splitting on
			// whitespace makes index 1 the kilobyte count.
			totalKb = br.readLine().split("\\s+")[1];
			totalRam = Integer.valueOf(totalKb).intValue();
			// Shifting by 10 divides by 1024 to get megabytes: 2048000 kB gives 2000, so
			// specialMode is false, while 262144 kB gives 256, below 300, so it is true.
			mTotalMem = totalRam >> 10;
			br.close();
		} 
		catch (IOException e)
		{
			// On a read error mTotalMem stays 0, which is under 300, so the special mode is turned
			// on.
			e.printStackTrace();
		}
		if(mTotalMem < 300){
			GL.specialMode = true;
		}else{
			GL.specialMode = false;
		}
	}
}
