/*
 * Draws one achievement row in one of three looks. An achieved, already claimed item shows its
 * name, its description and a completed mark. An achieved, unclaimed item shows its gold amount
 * and a live plus button. An unachieved item shows its name and gold in amber with an inert plus
 * image. Tapping the live plus swaps in the completed mark, adds the gold to the saved money,
 * marks the item claimed and saves it.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvonia.wjp.vampire.achieve.DataAchieveContainer;
import com.zenvonia.wjp.vampire.achieve.DataAchieveItem;
import com.zenvonia.wjp.vampire.achieve.DataOther;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetUI;

public class UIAchieveShowItem extends Group
{
	/**
	 * Green styles mark achieved items and amber ones unachieved; every row builds its own style
	 * objects.
	 */
	private Label.LabelStyle labelAchievedNameStyle = new Label.LabelStyle(AssetUI.achieveTitleFont, new Color(0.49411765f, 1f, 0f, 1f));		// 完成实现标题
	private Label.LabelStyle labelAchievedGoldStyle = new Label.LabelStyle(AssetUI.itemFont, new Color(0.49411765f, 1f, 0f, 1f));		// 完成实现gold
	private Label.LabelStyle labelUnAchievedNameStyle = new Label.LabelStyle(AssetUI.achieveTitleFont, new Color(0.99607843f, 0.6784314f, 0f, 1f));		// 未实现标题
	private Label.LabelStyle labelUnAchievedGoldStyle = new Label.LabelStyle(AssetUI.itemFont, new Color(0.99607843f, 0.6784314f, 0f, 1f));		// 未实现gold
	private Label.LabelStyle labelDiscribeStyle = new Label.LabelStyle(AssetUI.itemFont, Color.WHITE);		// 介绍字
	
	/**
	 * The title band sits above the description band, starting at y 42 with height 29.
	 */
	private static float label1Height = 29f;		// 标题高度
	private static float label2Height = 42f;		// 介绍高度

	private DataAchieveItem item;
	/**
	 * Both are set only for an achieved, unclaimed item; plusListener uses them and is attached
	 * only in that case.
	 */
	private Label labelGold;
	private Image addButton;

	// ===================================================

	public UIAchieveShowItem(DataAchieveItem item)
	{
		this.item = item;
		
		// 完成任务
		if (item.achieved)
		{
			// 成就标题
			Label labelName = new Label(item.name, labelAchievedNameStyle);
			labelName.setPosition(0f, label2Height);
			labelName.setHeight(label1Height);
			labelName.setAlignment(Align.bottom);
			addActor(labelName);
			
			// 任务介绍
			Label labelDescribe = new Label(item.describe, labelDiscribeStyle);
			labelDescribe.setPosition(0f, 0f);
			labelDescribe.setHeight(label2Height);
			labelDescribe.setAlignment(Align.bottom);
			addActor(labelDescribe);
			
			// 是否可领取
			if (item.added)	// 已领取
			{
				Image imgCompleted = new Image(AssetUI.completed);
				imgCompleted.setPosition(366, label2Height + 5f);
				addActor(imgCompleted);
			}
			else	// 未领取加号按钮
			{
				// 标题GOLD
				labelGold = new Label("" + item.gold,
						labelAchievedGoldStyle);
				labelGold.setPosition(258 + 2, label2Height + 6f);
				labelGold.setHeight(label1Height);
				labelGold.setWidth(100);
				// Right-aligned in a 100-wide box starting at x 260, the amount ends at x 360,
				// just left of the plus at 364.
				labelGold.setAlignment(Align.right);
				addActor(labelGold);
				// 加号按钮
				addButton = new Image()
				{
					// Hit area is widened to 50 left, 10 right and 5 above and below; with width
					// 22.4 it accepts x in [-50, 32.4) and y in [-5, 27.4), covering the amount.
					@Override
					public Actor hit(float x, float y, boolean touchable)
					{
						if (touchable && this.getTouchable() != Touchable.enabled)
							return null;
						return x >= -50 && x < getWidth() + 10
								&& y >= -5 && y < getHeight() + 5 ? this : null;
					}
				};
				// setBounds only fixes the 22.4 size here; the following setPosition replaces its
				// 0,0 position.
				addButton.setBounds(0, 0, 22.4f, 22.4f);
				addButton.setDrawable(new TextureRegionDrawable(
						AssetUI.plus[1]));
				addButton.setPosition(364, label2Height + 2f);
				// plusListener is declared below, but Java runs field initializers before the
				// constructor body, so it is already set here.
				addButton.addListener(plusListener);
				addActor(addButton);
			}
		}
		else
		{
			Label labelName = new Label(item.name, labelUnAchievedNameStyle);
			labelName.setPosition(0f, label2Height);
			labelName.setHeight(label1Height);
			labelName.setAlignment(Align.bottom);
			addActor(labelName);
			
			Label labelGold = new Label("" + item.gold,
					labelUnAchievedGoldStyle);
			labelGold.setPosition(258 + 2, label2Height + 6f);
			labelGold.setHeight(label1Height);
			labelGold.setWidth(100);
			labelGold.setAlignment(Align.right);
			addActor(labelGold);

			// A local image with no listener, so an unachieved row cannot be claimed.
			Image addButton = new Image();
			addButton.setBounds(0, 0, 22.4f, 22.4f);
			addButton.setDrawable(new TextureRegionDrawable(
					AssetUI.plus[0]));
			addButton.setPosition(364, label2Height + 2f);
			addActor(addButton);

			Label labelDescribe = new Label(item.describe,
					labelDiscribeStyle);
			labelDescribe.setPosition(0f, 0f);
			labelDescribe.setHeight(label2Height);
			labelDescribe.setAlignment(Align.bottom);
			addActor(labelDescribe);

		}
	}

	// =============================================

	private InputListener plusListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
		{
			AssetSound.play(AssetSound.gold);
			// Returning true makes scene2d deliver touchUp to this listener.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
		{
			// Removing the button ends further claims, then the gold is added and saved before the
			// item is marked claimed and stored.
			labelGold.remove();
			addButton.remove();
			Image imgCompleted = new Image(AssetUI.completed);
			imgCompleted.setPosition(366, label2Height + 5f);
			addActor(imgCompleted);
			DataOther.addAndSaveMoney(item.gold);
			item.added = true;
			DataAchieveContainer.save(item);
		}
	};
}
