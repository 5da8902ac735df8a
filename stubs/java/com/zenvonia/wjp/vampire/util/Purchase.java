package com.zenvonia.wjp.vampire.util;

/** Stand-in for the billing helper's purchase (see IabHelper): the sku and the developer payload. */
public class Purchase {
	private final String sku;
	private final String developerPayload;

	/**
	 * Takes sku and payload directly, whereas the billing helper's Purchase parses them from
	 * purchase JSON.
	 */
	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
