/*
 * Builds the gem purchase panel: divider lines, a gem icon beside the player's current money shown
 * with tinted sprites, a back button, a pane holding the goods list built from
 * AssetStoreXml.goods, and a title image. The money figure is read from DataOther on every act
 * call, so a change made elsewhere appears on the next frame. The owning PayUI calls show and
 * hide, which queue alpha fades on this whole group, and it receives backClick when the back
 * button is released.
 */
package com.zenvonia.wjp.vampire.pay;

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
import com.zenvonia.wjp.vampire.ui.UIAtButton;
import com.zenvonia.wjp.vampire.ui.UIIcon;
import com.zenvonia.wjp.vampire.ui.UINumber;

public class UIGpPays extends Group {
	private UINumber goldOwns;

	private PayUI parent;

	private UIAtButton buy_back;
	private UIGpGoods goodsGroup;

	/**
	 * These action fields are replaced on every show or hide call, so they only ever hold the most
	 * recently queued sequence.
	 */
	private AlphaAction alpAction, alpAction_tmp;
	private DelayAction dlyAction;
	private SequenceAction squAction;

	/**
	 * Ten sprites built from AssetUI.number[0] to AssetUI.number[9] and handed to UINumber as one
	 * set.
	 */
	private Sprite[] numbers = new Sprite[10];

	public UIGpPays(PayUI parent) {
		this.parent = parent;

		NinePatch line;
		line = new NinePatch(AssetUI.line);
		line.setMiddleWidth(644);
		Image line_top = new Image(line);
		line_top.setPosition(56, 390);
		addActor(line_top);
		// A second NinePatch is needed because the first one already has the 644 middle width used
		// by the top line; the left and right lines share this 229-wide patch.
		line = new NinePatch(AssetUI.line);
		line.setMiddleWidth(229);
		Image line_left = new Image(line);
		line_left.setPosition(56, 49);
		addActor(line_left);
		Image line_right = new Image(line);
		line_right.setPosition(470, 49);
		addActor(line_right);

		UIIcon rim = new UIIcon(new Sprite(AssetUI.rim[1]));
		rim.setPosition(400, 66);
		addActor(rim);
		Sprite gemSpirte = new Sprite(AssetUI.gem);
		gemSpirte.setScale(1.0f);
		UIIcon icon = new UIIcon(gemSpirte);
		icon.setPosition(82, 41);
		addActor(icon);

		// Origin (0,0) makes the 0.7 scale shrink each sprite toward its lower-left corner, and
		// every sprite gets the same fixed tint.
		for (int i = 0; i < 10; i++) {
			numbers[i] = new Sprite(AssetUI.number[i]);
			numbers[i].setOrigin(0, 0);
			numbers[i].setColor(new Color(0.9921875f, 0.67578125f, 0.0f, 1.0f));
			numbers[i].setScale(0.7f);
		}
		goldOwns = new UINumber(numbers, 7, -5, true);
		goldOwns.setPosition(103, 25);
		// Seeded here so the first drawn frame shows the current money even before act has run.
		goldOwns.setNumber(DataOther.getMoney());
		addActor(goldOwns);
		
		buy_back = new UIAtButton(AssetUI.buy_back[1], AssetUI.buy_back[0],
				null, AssetUI.buy_back[2]);
		buy_back.setPosition(703, 45);
		buy_back.addListener(backListener);
		addActor(buy_back);

		goodsGroup = new UIGpGoods(AssetStoreXml.goods);
		ScrollPane pane = new ScrollPane(goodsGroup);
		pane.setWidth(800);
		pane.setHeight(330);
		pane.setPosition(-2, 77);
		// Both axes are disabled, so the goods group is shown inside an 800 by 330 area but cannot
		// be scrolled in either direction.
		pane.setScrollingDisabled(true, true);
		addActor(pane);
		
		Image title = new Image(AssetUI.get_more_gems);
		title.setPosition(54, 389);
		addActor(title);
	}

	@Override
	public void act(float delta) {
		// Refreshed before the children act, so the display never lags the stored money by more
		// than one frame.
		goldOwns.setNumber(DataOther.getMoney());
		super.act(delta);
	}

	/**
	 * touchDown returns true so scene2d delivers the matching touchUp to this listener; the
	 * pressed look is set on down and cleared on up, and the back action runs on up even if the
	 * touch was released outside the button.
	 */
	private InputListener backListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			buy_back.setClicking(true);
			AssetSound.play(AssetSound.mainButton);
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			buy_back.setClicking(false);
			parent.backClick();
		}
	};

	/**
	 * Snaps alpha to 0 at once, waits 0.25 s, then fades to full over CP.ui.showTime, so the panel
	 * appears after a short blank moment.
	 */
	public void show() {
		alpAction_tmp = new AlphaAction();
		alpAction_tmp.setAlpha(0);
		alpAction_tmp.setDuration(0);
		dlyAction = new DelayAction();
		dlyAction.setDuration(0.25f);
		alpAction = new AlphaAction();
		alpAction.setAlpha(1);
		alpAction.setDuration(CP.ui.showTime);
		squAction = new SequenceAction();
		squAction.addAction(alpAction_tmp);
		squAction.addAction(dlyAction);
		squAction.addAction(alpAction);
		addAction(squAction);
	}

	/**
	 * Fades from the current alpha to 0 over CP.ui.hideTime; the group stays attached and only
	 * becomes invisible.
	 */
	public void hide() {
		dlyAction = new DelayAction();
		dlyAction.setDuration(0);
		alpAction = new AlphaAction();
		alpAction.setAlpha(0);
		alpAction.setDuration(CP.ui.hideTime);
		squAction = new SequenceAction();
		squAction.addAction(dlyAction);
		squAction.addAction(alpAction);
		addAction(squAction);
	}
}
