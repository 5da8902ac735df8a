/*
 * Builds the store panel as one group holding divider lines, icons, a gem counter, a buy-gems
 * button, a vertically scrolling item list, an OK button and a title. The counter goldOwns is the
 * one balance on screen and is also passed into the item list. The OK, buy and back paths each
 * copy that counter into DataOther before asking the owning StoreUI to switch views, but only OK
 * also saves it. updateGems reloads the counter from DataOther and asks the list to refresh. show
 * and hide run fade sequences on the whole group.
 */
package com.zenvonia.wjp.vampire.store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.zenvonia.wjp.vampire.achieve.DataOther;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetStoreXml;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.UIAtAni;
import com.zenvonia.wjp.vampire.ui.UIAtAniButton;
import com.zenvonia.wjp.vampire.ui.UIAtButton;
import com.zenvonia.wjp.vampire.ui.UIAtTitle;
import com.zenvonia.wjp.vampire.ui.UIIcon;
import com.zenvonia.wjp.vampire.ui.UINumber;

public class UIGpStores extends Group
{
	private StoreUI parent;
	private UINumber goldOwns; 
	private UIAtButton buy_gem;
	private UIGpItems itemsGroup;
	private UIAtAniButton OK;
	/**
	 * Ten sprites made from AssetUI.number[0] to AssetUI.number[9], all styled alike and handed to
	 * goldOwns as its glyph set.
	 */
	private Sprite[] numbers = new Sprite[10];
	/**
	 * Recreated on every show or hide call, so these fields only point at the most recent
	 * sequence.
	 */
	private AlphaAction alpAction, alpAction_tmp;
	private DelayAction dlyAction;
	private SequenceAction squAction;
	
	
	private InputListener OKListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
		{
			OK.setClicking(true);
			AssetSound.play(AssetSound.mainButton);
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
		{
			// The shown balance is written to DataOther before saveMoney, so the saved value is
			// the one on screen; the store data is then saved and control returns to the main UI.
			OK.setClicking(false);
			DataOther.setMoney(goldOwns.getNumber());
			DataOther.saveMoney();
			AssetStoreXml.save();
			parent.setMainUI();
		}
	};
	private InputListener buyListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
		{
			buy_gem.setClicking(true);
			AssetSound.play(AssetSound.littleButton);
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
		{
			buy_gem.setClicking(false);
			// Copies the balance into DataOther without saving it, so the pay view starts from the
			// current counter.
			DataOther.setMoney(goldOwns.getNumber());
			parent.setPayUI();
		}
	};
	
	public UIGpStores(StoreUI parent)
	{
		this.parent = parent;
		
		// 分割线框
		NinePatch np1 = new NinePatch(AssetUI.line);
		// Stretches the nine-patch centre to 644 units so one line spans the top of the panel.
		np1.setMiddleWidth(644);
		Image line_top = new Image(np1);
		line_top.setPosition(56, 378);
		addActor(line_top);
		
		NinePatch np2 = new NinePatch(AssetUI.line);
		// The same 229-wide nine-patch backs both lower lines, placed at x 56 and x 470.
		np2.setMiddleWidth(229);
		Image line_left = new Image(np2);
		line_left.setPosition(56, 93);
		addActor(line_left);
		Image line_right = new Image(np2);
		line_right.setPosition(470, 93);
		addActor(line_right);
		
		// 其他图标
		Sprite spr = new Sprite(AssetUI.rim[1]);
		UIIcon patt = new UIIcon(spr);
		patt.setPosition(400, 110);
		addActor(patt);
		
		UIAtAni UI_arrow = new UIAtAni(AssetUI.ani_arrow);
		UI_arrow.setPosition(59, 387);
		addActor(UI_arrow);

		// gem图标
		Sprite icon = new Sprite(AssetUI.gem);
		icon.setScale(1f);
		UIIcon gold = new UIIcon(icon);
		gold.setPosition(82, 65);
		addActor(gold);

		// 金额数字
		for (int i = 0; i < 10; i++)
		{
			numbers[i] = new Sprite(AssetUI.number[i]);
			// With the origin at the bottom-left corner, the 0.7 scale shrinks each digit toward
			// that corner instead of toward its centre.
			numbers[i].setOrigin(0, 0);
			numbers[i].setColor(new Color(0.9921875f, 0.67578125f, 0f, 1f));
			numbers[i].setScale(0.7f);
		}
		goldOwns = new UINumber(numbers, 7, -5f, true);
		goldOwns.setPosition(103, 49);
		// The counter starts from the balance held in DataOther when the panel is built.
		goldOwns.setNumber(DataOther.getMoney());
		addActor(goldOwns);
		
		// 买金按钮
		buy_gem = new UIAtButton(AssetUI.buy_gem[1], AssetUI.buy_gem[0], null,
				AssetUI.buy_gem[2]);
		buy_gem.setPosition(295, 68);
		buy_gem.addListener(buyListener);
		addActor(buy_gem);

		// 滚动列表
		itemsGroup = new UIGpItems(AssetStoreXml.store, goldOwns);
		// The pane is 800 wide at x -2, with horizontal scrolling turned off, so the list only
		// scrolls up and down inside its 274-unit height.
		ScrollPane spane = new ScrollPane(itemsGroup);
		spane.setWidth(800);
		spane.setHeight(274);
		spane.setPosition(-2, 121);
		spane.setScrollingDisabled(true, false);
		addActor(spane);

		// ok按钮
		OK = new UIAtAniButton(AssetUI.ani_OK, AssetUI.OK_click, AssetUI.OK_shadow);
		OK.setPosition(665, 74);
		OK.addListener(OKListener);
		addActor(OK);
		
		// 标题
		UIAtTitle logo = new UIAtTitle(AssetUI.store_logo[0], 
				AssetUI.store_logo[1]);
		logo.setPosition(202, 417);
		addActor(logo);
	}
	
	// ==========================================================

	public void backClick()
	{
		// Runs itemsGroup.cancelAll before the balance is copied back; unlike the OK path, nothing
		// is saved here.
		itemsGroup.cancelAll();
		
		DataOther.setMoney(goldOwns.getNumber());
		parent.setMainUI();
	}

	public void updateGems()
	{
		// Reads the balance back from DataOther, then has the item list refresh against it.
		goldOwns.setNumber(DataOther.getMoney());
		itemsGroup.reflush();
	}
	
	// ==========================================================

	public void show()
	{
		// Sets alpha to 0 at once, waits 0.25 s, then fades to 1 over CP.ui.showTime.
		alpAction_tmp = new AlphaAction();
		alpAction_tmp.setAlpha(0f);
		alpAction_tmp.setDuration(0f);
		dlyAction = new DelayAction();
		dlyAction.setDuration(0.25f);
		alpAction = new AlphaAction();
		alpAction.setAlpha(1f);
		alpAction.setDuration(CP.ui.showTime);
		squAction = new SequenceAction();
		squAction.addAction(alpAction_tmp);
		squAction.addAction(dlyAction);
		squAction.addAction(alpAction);
		addAction(squAction);
	}

	public void hide()
	{
		// Zero delay, then a fade from the current alpha to 0 over CP.ui.hideTime; unlike show,
		// alpha is not reset first.
		dlyAction = new DelayAction();
		dlyAction.setDuration(0f);
		alpAction = new AlphaAction();
		alpAction.setAlpha(0f);
		alpAction.setDuration(CP.ui.hideTime);
		squAction = new SequenceAction();
		squAction.addAction(dlyAction);
		squAction.addAction(alpAction);
		addAction(squAction);
	}
}
