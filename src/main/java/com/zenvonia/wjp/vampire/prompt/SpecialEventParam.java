/*
 * Plain holder for one prompt request: its kind, plus the text or number that some kinds display.
 */
package com.zenvonia.wjp.vampire.prompt;

public class SpecialEventParam {
	public enum SpecialEventType {
		changeBat,
		changeCerberus,
		changeNightmare,
		changeVampire,
		protectUI,
		magnetUI,
		achieveUI,
		meterUI,
		helpUI
	}
	
	public SpecialEventType type;
	public String stringParam;
	public int intParam;
}
