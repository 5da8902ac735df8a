/*
 * Asks a remote server which full-screen picture and market link to show, and keeps the downloaded
 * picture for display. connectServer posts device and app details, decrypts the reply with DDes,
 * reads the first entry's market link and image link, and stores them as a DFullScreenGame in
 * DGlobalPrefences. DownFullScreenPic then loads a bitmap from DMImageCache or the network into a
 * static field. That field is shared by every instance, so getFullScreenPic and ReleasePic act on
 * the same bitmap whichever object downloaded it.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.doodlemobile.gamecenter.DoodleMobileAnaylise;
import com.doodlemobile.gamecenter.cache.DMImageCache;
import com.doodlemobile.gamecenter.net.DFetchManager;
import com.doodlemobile.gamecenter.utils.DDes;
import com.doodlemobile.gamecenter.utils.DGlobalParams;
import com.doodlemobile.gamecenter.utils.DGlobalPrefences;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class DDownFullScreenImage {

	private static byte[] mImageArray = null;
	/**
	 * Null until a cache hit or a decoded download, and null again after ReleasePic.
	 */
	private static Bitmap pic = null;

	private Context mContext;

	public DDownFullScreenImage(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public Bitmap getFullScreenPic(){
		return pic;
	}
	
	/**
	 * Returns true whenever both arguments are non-null and nothing threw, even if the download
	 * gave no bytes and pic kept its earlier value; returns false on a null argument or any
	 * exception.
	 */
	public boolean DownFullScreenPic(Context context,String imageUrl){
		boolean flag = false;
		try {
			if(context != null && imageUrl != null){
				mContext = context;
				Log.i("imageURI", imageUrl);
				if(DMImageCache.getInstance(mContext).isExist(imageUrl)){
					pic = DMImageCache.getInstance(mContext).get(imageUrl);
				}else{
					mImageArray = DFetchManager.getImageFromNet(imageUrl);
					// A null or empty download skips both caching and decoding.
					if(mImageArray != null && mImageArray.length > 0){
						// The raw bytes are cached before decoding, so a later call with the same
						// URL takes the cache branch and skips the network.
						DMImageCache.getInstance(mContext).put(imageUrl, mImageArray);
						pic = BitmapFactory.decodeByteArray(mImageArray, 0, mImageArray.length);
					}
				}
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return flag;
	}
	
	public void ReleasePic(){
		if(pic != null){
			// Recycling frees the pixel memory, and nulling the field keeps getFullScreenPic from
			// returning a recycled bitmap.
			pic.recycle();
			pic = null;
		}
	}

	
	
	// ===========================
	// 向服务器请求网络数据
	// ===========================


	private static List<NameValuePair> getRequestParams(Context context) {

		// The capacity of 1 is only a starting size; the list grows to seven entries.
		List<NameValuePair> params = new ArrayList<NameValuePair>(1);
		
		params.add(new BasicNameValuePair("api",
					DDes.getEncString("DownloadScreenImageAPI")));
		
		params.add(new BasicNameValuePair("pi", DoodleMobileAnaylise.getAllInstalledDMPkgName() + "="));
		
		params.add(new BasicNameValuePair("ve", DoodleMobileAnaylise.getDMAppVersion()+""));
		
		params.add(new BasicNameValuePair("d", DoodleMobileAnaylise.getDeviceId_static()));

		params.add(new BasicNameValuePair("lo", DoodleMobileAnaylise.getLocale_static()));
		
		params.add(new BasicNameValuePair("lg", DoodleMobileAnaylise.getLanguage_static()));
		
		params.add(new BasicNameValuePair("dv", DoodleMobileAnaylise.getAndroidVersion()));

		
		Log.e("zhaoming", "request to Host: " + params.toString());
		return params;
	}

	/**
	 * Returns Client_SUCCESS only after a decrypted reply with a success code has been stored;
	 * every other outcome returns Client_ERROR, including timeouts and JSON or cast failures
	 * caught below.
	 */
	public static int connectServer(Context mContext) {

		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			HttpConnectionParams.setSoTimeout(httpParameters, 20000);
			// A new client is built on each call with 20000 ms limits for both connecting and
			// reading.
			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost("http://f.feature.example:8080/feature_server_v3/featurescreen");
			httppost.setEntity(new UrlEncodedFormEntity(getRequestParams(mContext), "utf-8"));

			HttpResponse response = client.execute(httppost);
			BufferedReader br = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			StringBuffer resBuf = new StringBuffer();
			int tmp = -1;
			char[] buf = new char[1024];
			// Reads the body in 1024-char chunks until read returns -1 at end of stream.
			while ((tmp = br.read(buf)) != -1) {
				resBuf.append(new String(buf, 0, tmp));
			}
			br.close();
			client.getConnectionManager().shutdown();
			String reString = DDes.getDesString(resBuf.toString());
			Log.e("zhaoming", "resBuf is: " + reString);
			
			// A null result from decryption ends the call with Client_ERROR before any JSON
			// parsing.
			if(reString == null){
				return DGlobalParams.Client_ERROR;
			}

			JSONObject object = new JSONObject(reString);
			int code = (Integer) object.get("code");
			String imgUrl = "";
			if (code == DGlobalParams.Client_SUCCESS) {
				// "msg" holds a JSON array encoded as a string, so it is parsed a second time;
				// only its first element is used, and an empty array throws and ends in
				// Client_ERROR.
				JSONArray msgArray = new JSONArray((String)object.get("msg"));
				
				JSONObject jObject = (JSONObject)msgArray.get(0);
				String marketUri = (String)jObject.get("marketuri");
				imgUrl = (String)jObject.get("featureuri");
				
			// In landscape, "_l" goes before the extension, e.g. "a/b.jpg" becomes "a/b_l.jpg"; an
			// extension found at index 0 is left unchanged.
			if(FullScreen.isLandscape()){
				if(imgUrl.lastIndexOf(".jpg") > 0){
					imgUrl = new StringBuilder(imgUrl).insert(imgUrl.lastIndexOf(".jpg"), "_l").toString();
				}
				if(imgUrl.lastIndexOf(".png") > 0 ){
					imgUrl = new StringBuilder(imgUrl).insert(imgUrl.lastIndexOf(".png"), "_l").toString();
				}
			}
				// MGupdate is optional; the reload flag is set only when it differs from the
				// stored time.
				if(!object.isNull("MGupdate")){
					String updateTime = (String)object.get("MGupdate");
					if(!updateTime.equals(DGlobalPrefences.getMoreGamesUpdateTime())){
						DGlobalPrefences.setMoreGamesUpdateTime(updateTime);
						DGlobalPrefences.setMoreGamesReload(true);
					}
				}
				
				DGlobalPrefences.setFullScreenGame(new DFullScreenGame(marketUri, imgUrl, 0, System.currentTimeMillis()));
				return DGlobalParams.Client_SUCCESS;
			} else {
				return DGlobalParams.Client_ERROR;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return DGlobalParams.Client_ERROR;
		}

	}

}
