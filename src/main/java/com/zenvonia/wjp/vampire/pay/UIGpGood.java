/*
 * Builds one store row for a product. A gem icon with a frame is picked by product id, and the row
 * also shows the description, a coin icon, and the price drawn with scaled digit sprites. It has a
 * buy button and, for products priced above 4, an extra badge. Pressing the button plays a click
 * sound, and releasing it passes the product to GL.activity.payBill().
 */
package com.zenvonia.wjp.vampire.pay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetEnemy;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.UIAtButton;
import com.zenvonia.wjp.vampire.ui.UIFloat;
import com.zenvonia.wjp.vampire.ui.UIIcon;

public class UIGpGood extends Group {
	private InputListener buyListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			buy.setClicking(true);
			AssetSound.play(AssetSound.littleButton);
			return true;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			buy.setClicking(false);
			GL.activity.payBill(item);
		}
	};
	
	private DataGood item;
	private Label describe;
	private UIIcon goldIcon;
	private UIFloat value;
	private UIAtButton buy;
	private UIIcon ADfree;
	
	public UIGpGood(UIGpGoods parent, DataGood item) {
		this.item = item;
		// The icon is added first so later actors, such as the label and button, are drawn over
		// it.
		addIcon();
		Label.LabelStyle labelStyle = new Label.LabelStyle(AssetUI.itemFont, Color.WHITE);
		describe = new Label(item.discribe, labelStyle);
		describe.setPosition(50, 7);
		addActor(describe);
		goldIcon = new UIIcon(new Sprite(AssetUI.money));
		goldIcon.setPosition(434, 21);
		addActor(goldIcon);
		Sprite[] numbers = new Sprite[11];
		for (int i = 0; i < 11; i++) {
			numbers[i] = new Sprite(AssetUI.number[i]);
			// With the origin at (0, 0), the 0.5 scale shrinks each digit toward its lower-left
			// corner, so it stays anchored where UIFloat puts it.
			numbers[i].setOrigin(0, 0);
			numbers[i].setColor(new Color(254/256f, 173/256f, 0/256f, 1f));
			numbers[i].setScale(0.5f);
		}
		value = new UIFloat(numbers, 2, 2, -3);
		value.setPosition(445, 11);
		value.setNumber(item.GOODS_PRICE);
		addActor(value);
		buy = new UIAtButton(AssetUI.buy_gem[1], AssetUI.buy_gem[0], null, AssetUI.buy_gem[2]);
		buy.setPosition(604, 22);
		buy.addListener(buyListener);
		addActor(buy);
		// With the prices in DataGoods, only the 1.99 product gets no badge. The five priced from
		// 4.99 upward all show it.
		if (item.GOODS_PRICE > 4) {
			ADfree = new UIIcon(AssetUI.ADfree);
			ADfree.setPosition(357, 22);
			addActor(ADfree);
		}
	}
	
	private void addIcon() {
		TextureRegion region = null;
		float scale = 0.6f;
        float x = 0;
        float y = 0;
        // Ids alternate between two icon styles. Enemy gem sprites use scale 1.1 and offset (3,
        // -1), and AssetUI gem icons use scale 1 and offset (1, 1).
        if (item.GOODS_ID.equals("gems_4800")) {
        	region = AssetEnemy.ruby[0];
        	scale = 1.1f;
        	x = 3;
        	y = -1;
		} else if (item.GOODS_ID.equals("gems_12000")) {
			region = AssetUI.gem_icon[0];
			scale = 1f;
        	x = 1;
        	y = 1;
		} else if (item.GOODS_ID.equals("gems_24000")) {
			region = AssetEnemy.sapphire[0];
			scale = 1.1f;
        	x = 3;
        	y = -1;
		} else if (item.GOODS_ID.equals("gems_48000")) {
			region = AssetUI.gem_icon[1];
			scale = 1f;
        	x = 1;
        	y = 1;
		} else if (item.GOODS_ID.equals("gems_120000")) {
			region = AssetEnemy.diamond[0];
			scale = 1.1f;
        	x = 3;
        	y = -1;
		} else if (item.GOODS_ID.equals("gems_240000")) {
			region = AssetUI.gem_icon[2];
			scale = 1f;
        	x = 1;
        	y = 1;
		}
        // An id not in the list leaves region null, so the row gets neither icon nor frame.
        if (region != null) {
        	Image icon = new Image(region);
        	icon.setPosition(x, y);
        	icon.setOrigin(0, 0);
        	icon.setScale(scale);
        	addActor(icon);
        	// The frame is added after the icon so it is drawn on top of it.
        	Image icon_bound = new Image(AssetUI.icon_bound);
        	icon_bound.setPosition(0, -4);
        	addActor(icon_bound);
		}
	}
	
}
