package com.doodlemobile.gamecenter.utils;

/** Stand-in for the cross-promotion SDK's cipher: the text is handed on unchanged. */
public class DDes {
	public static String getEncString(String text) {
		return text;
	}

	public static String getDesString(String text) {
		return text;
	}
}
