package com.doodlemobile.gamecenter.event;

import android.os.HandlerThread;

/** Stand-in for the cross-promotion SDK's worker thread: a HandlerThread. */
public class DHandlerThread extends HandlerThread {
	public DHandlerThread(String name) {
		super(name);
	}
}
