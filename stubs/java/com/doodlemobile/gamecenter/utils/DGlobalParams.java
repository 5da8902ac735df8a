package com.doodlemobile.gamecenter.utils;

/** Stand-in for the cross-promotion SDK's constants: the server's answer codes. */
public class DGlobalParams {
	public static final int Client_SUCCESS = 1;
	public static final int Client_ERROR = -1;
}
