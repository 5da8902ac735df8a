/*
 * Holds one store product: its description, product id, price and the coin count it grants.
 */
package com.zenvonia.wjp.vampire.pay;

public class DataGood {
	public String discribe;
	public String GOODS_ID;
	public double GOODS_PRICE;
	public int GOODS_COIN;
	
	public DataGood(String str, String id, double price, int coin) {
		discribe = str;
		GOODS_ID = id;
		GOODS_PRICE = price;
		GOODS_COIN = coin;
	}
}
