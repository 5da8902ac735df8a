package com.doodlemobile.gamecenter.fullscreen;

/**
 * Stand-in for the cross-promotion SDK's promoted game: its market and picture addresses and when
 * the server named it; the answer expires after a day.
 */
public class DFullScreenGame {
	public static final long EXPIRE_TIME = 24 * 60 * 60 * 1000L;
	private final String marketUri;
	private final String imageUri;
	private final int type;
	private final long time;

	public DFullScreenGame(String marketUri, String imageUri, int type, long time) {
		this.marketUri = marketUri;
		this.imageUri = imageUri;
		this.type = type;
		this.time = time;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() - time > EXPIRE_TIME;
	}

	public String getMarketURI() {
		return marketUri;
	}

	public String getFullScreenImageURI() {
		return imageUri;
	}

	public int getType() {
		return type;
	}

	public long getTime() {
		return time;
	}
}
