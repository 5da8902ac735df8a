package com.zenvonia.wjp.vampire.util;

import java.util.HashMap;

/** Stand-in for the billing helper's inventory (see IabHelper): the purchases owned, by sku. */
public class Inventory {
	private final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

	/**
	 * Nothing adds to purchases, so this always returns null.
	 */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
