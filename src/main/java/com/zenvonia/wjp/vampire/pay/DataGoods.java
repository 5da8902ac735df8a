/*
 * Builds the fixed list of six gem products, from cheapest to dearest. UIGpGoods lays them out in
 * this index order, with index 0 as the top row.
 */
package com.zenvonia.wjp.vampire.pay;

public class DataGoods {
	private final int goodsNum = 6;
	public DataGood[] goods;
	
	public DataGoods() {
		goods = new DataGood[goodsNum];
		goods[0] = new DataGood("Get 4800 more gems", "gems_4800", 1.9900001, 4800);
		goods[1] = new DataGood("Get 12000 more gems", "gems_12000", 4.9900001, 12000);
		goods[2] = new DataGood("Get 24000 more gems", "gems_24000", 9.9900001, 24000);
		goods[3] = new DataGood("Get 48000 more gems", "gems_48000", 19.9900001, 48000);
		goods[4] = new DataGood("Get 120000 more gems", "gems_120000", 49.9900001, 120000);
		goods[5] = new DataGood("Get 240000 more gems", "gems_240000", 99.9900001, 240000);
	}
}
