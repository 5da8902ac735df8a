/*
 * Builds the achievements panel: one row per achievement stacked in a group and wrapped in a
 * vertical-only scroll pane. Decorative lines, an arrow and two rim images sit over it. The lines
 * and rims are made untouchable so touches fall through to the pane.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.zenvonia.wjp.vampire.achieve.DataAchieveContainer;
import com.zenvonia.wjp.vampire.achieve.DataAchieveItem;
import com.zenvonia.wjp.vampire.load.AssetUI;

public class UIAchieveShow extends Group
{
	/**
	 * Each row gets a 30 + 44 = 74 unit slot, while the row itself lays out in 29 + 42 = 71.
	 */
	private static float label1Height = 30f;		// 标题高度
	private static float label2Height = 44f;		// 介绍高度
	private static float labelHeight = label1Height + label2Height; 
	
	public UIAchieveShow()
	{
		Group achieveGoup = initAchieveList();
		ScrollPane spane = new ScrollPane(achieveGoup);
		spane.setWidth(525);
		spane.setHeight(268);
		spane.setPosition(99, 56);
		spane.setScrollingDisabled(true, false);
		addActor(spane);
		
		NinePatch np1 = new NinePatch(AssetUI.line);
		np1.setMiddleWidth(350);
		Image line_top = new Image(np1);
		line_top.setPosition(162, 304);
		// With touch disabled the line returns no hit, so drags over it still reach the pane
		// beneath.
		line_top.setTouchable(Touchable.disabled);
		addActor(line_top);

		NinePatch np2 = new NinePatch(AssetUI.line);
		np2.setMiddleWidth(350);
		Image line_down = new Image(np2);
		line_down.setPosition(182, 30);
		line_down.setTouchable(Touchable.disabled);
		addActor(line_down);

		UIAtAni UI_arrow = new UIAtAni(AssetUI.ani_arrow);
		UI_arrow.setPosition(163, 310);
		addActor(UI_arrow);
		
		Image imgRimTop = new Image(AssetUI.rim[0]);
		imgRimTop.setPosition(525, 264);
		imgRimTop.setTouchable(Touchable.disabled);
		addActor(imgRimTop);
		
		// A copy of the region is flipped on both axes, giving a bottom rim turned 180 degrees
		// without changing AssetUI.rim[0].
		TextureRegion turRimDown = new TextureRegion(AssetUI.rim[0]);
		turRimDown.flip(true, true);
		Image imgRimDown = new Image(turRimDown);
		imgRimDown.setPosition(134, 33);
		imgRimDown.setTouchable(Touchable.disabled);
		addActor(imgRimDown);
	}
	
	// ===============================================================

	private Group initAchieveList()
	{
		DataAchieveItem[] achieveItems = DataAchieveContainer.getAchieves();
		
		Group group = new Group();
		group.setWidth(525);
		// Content height is count × 74; for 10 achievements that is 740, taller than the 268 pane,
		// so it scrolls.
		group.setHeight(achieveItems.length * labelHeight);
		for (int i = 0; i < achieveItems.length; i++)
		{
			UIAchieveShowItem labels = new UIAchieveShowItem(achieveItems[i]);
			// Since y grows upward, index 0 goes at the top: for 3 items, i = 0 sits at 148 and i
			// = 2 at 0.
			labels.setPosition(80, (achieveItems.length - i - 1) * labelHeight);
			// Rows start at x 80 and fill the remaining 445 of the 525 width.
			labels.setWidth(525 - 80);
			labels.setHeight(labelHeight);
			group.addActor(labels);
		}
		return group;
	}
}
