package com.doodlemobile.gamecenter.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/** Stand-in for the cross-promotion SDK's image cache: pictures kept as files in the cache folder. */
public class DMImageCache {
	private final File dir;

	private DMImageCache(Context context) {
		dir = new File(context.getCacheDir(), "dmimages");
		dir.mkdirs();
	}

	/** The cache of this context's cache folder (kept for no longer, as the folder may change). */
	public static DMImageCache getInstance(Context context) {
		return new DMImageCache(context);
	}

	private File file(String url) {
		return new File(dir, Integer.toHexString(url.hashCode()));
	}

	public boolean isExist(String url) {
		return file(url).exists();
	}

	public Bitmap get(String url) {
		return BitmapFactory.decodeFile(file(url).getPath());
	}

	public void put(String url, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(file(url));
			out.write(data);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
