/*
 * Stacks one UIGpGood row per product, 56 units apart, with the first product at the top.
 */
package com.zenvonia.wjp.vampire.pay;

import com.badlogic.gdx.scenes.scene2d.Group;

public class UIGpGoods extends Group {
	private UIGpGood[] goodGroups;
	
	public UIGpGoods(DataGoods dataGoods) {
		goodGroups = new UIGpGood[dataGoods.goods.length];
		for (int i = 0; i < dataGoods.goods.length; i++) {
			goodGroups[i] = new UIGpGood(this, dataGoods.goods[i]);
			// The y value is (n - i - 1) * 56, so with six goods, index 0 sits at 280 and index 5
			// at 0. The group's height is 6 * 56 = 336.
			goodGroups[i].setPosition(0 + 70, (dataGoods.goods.length - i - 1) * 56);
			goodGroups[i].setWidth(720 - 59f);
			goodGroups[i].setHeight(56);
			addActor(goodGroups[i]);
		}
		setWidth(800);
		setHeight(dataGoods.goods.length * 56);
	}
	
}
