/*
 * Builds a stats panel with fixed pixel layout: two stretched rule lines, two corner rims, a
 * "SINGLE RUN" section with best values from DataMax, and a "LIFETIME" section with totals from
 * DataTotal, each covering distance, gold shown as gems, and monster kills. The values are read
 * once in the constructor, so the panel shows figures from when it was built, and a new panel is
 * needed to see newer numbers.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.zenvonia.wjp.vampire.achieve.DataMax;
import com.zenvonia.wjp.vampire.achieve.DataTotal;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.load.AssetUI;

public class UIStatsShow extends Group {
	
	public UIStatsShow() {
		
		// Each line gets its own NinePatch whose middle is stretched to 350 to span the panel.
		NinePatch np = new NinePatch(AssetUI.line);
		np.setMiddleWidth(350);
		Image line_top = new Image(np);
		line_top.setPosition(162, 304);
		addActor(line_top);
		NinePatch np1 = new NinePatch(AssetUI.line);
		np1.setMiddleWidth(350);
		Image line_down = new Image(np1);
		line_down.setPosition(182, 30);
		addActor(line_down);

		Image rim = new Image(AssetUI.rim[0]);
		rim.setPosition(525, 264);
		addActor(rim);

		// Copies the rim region before flipping it on both axes, which turns it 180 degrees for
		// the opposite corner and leaves AssetUI.rim[0] itself unflipped.
		TextureRegion reg1 = new TextureRegion(AssetUI.rim[0]);
		reg1.flip(true, true);
		Image rim1 = new Image(reg1);
		rim1.setPosition(134, 33);
		addActor(rim1);
		
		// Orange is for the section titles and white for the stat rows.
		Label.LabelStyle labelStyle = new Label.LabelStyle(AssetUI.achieveTitleFont, new Color(0.99607843f, 0.6784314f, 0, 1));
		Label.LabelStyle labelStyle1 = new Label.LabelStyle(AssetUI.itemFont, Color.WHITE);
		Label singleRunTitle = new Label("SINGLE RUN", labelStyle);
		singleRunTitle.setHeight(33);
		singleRunTitle.setPosition(187, 284+11);
		singleRunTitle.setScale(4f/3f);
		addActor(singleRunTitle);

		Label longestRunLabel = new Label("Longest Run:", labelStyle1);
		longestRunLabel.setPosition(187, 257);
		addActor(longestRunLabel);
		// Each value sits in a right-aligned 100-wide box at x 457, so all values end at x 557;
		// rows are 33 units apart, from 257 down to 191.
		Label longestRunValue = new Label(""+DataMax.getValue(EventType.EVENT_DISTANCE), labelStyle1);
		longestRunValue.setPosition(457, 257);
		longestRunValue.setWidth(100);
		longestRunValue.setAlignment(Align.right);
		addActor(longestRunValue);
		Label mostGemsLabel = new Label("Most Gems:", labelStyle1);
		mostGemsLabel.setPosition(187, 224);
		addActor(mostGemsLabel);
		// The gold event is shown under the label "Gems".
		Label mostGemsValue = new Label(""+DataMax.getValue(EventType.EVENT_GOLD), labelStyle1);
		mostGemsValue.setPosition(457, 224);
		mostGemsValue.setWidth(100);
		mostGemsValue.setAlignment(Align.right);
		addActor(mostGemsValue);
		Label mostKillsLabel = new Label("Most Kills:", labelStyle1);
		mostKillsLabel.setPosition(187, 191);
		addActor(mostKillsLabel);
		Label mostKillsValue = new Label(""+DataMax.getValue(EventType.EVENT_MONSTER), labelStyle1);
		mostKillsValue.setPosition(457, 191);
		mostKillsValue.setWidth(100);
		mostKillsValue.setAlignment(Align.right);
		addActor(mostKillsValue);

		Label lifetimeTitle = new Label("LIFETIME", labelStyle);
		lifetimeTitle.setHeight(33);
		// The second title sits at y 162, above the lifetime rows, which step down from 122 to 56.
		lifetimeTitle.setPosition(187, 146+16);
		lifetimeTitle.setScale(4f/3f);
		addActor(lifetimeTitle);

		Label totalDistanceLabel = new Label("Total Distance:", labelStyle1);
		totalDistanceLabel.setPosition(187, 122);
		addActor(totalDistanceLabel);
		// The lifetime rows use the same three event types as the single-run rows, read from
		// DataTotal instead of DataMax.
		Label totalDistanceValue = new Label(""+DataTotal.getValue(EventType.EVENT_DISTANCE), labelStyle1);
		totalDistanceValue.setPosition(457, 122);
		totalDistanceValue.setWidth(100);
		totalDistanceValue.setAlignment(Align.right);
		addActor(totalDistanceValue);
		Label totalGemsLabel = new Label("Total Gems:", labelStyle1);
		totalGemsLabel.setPosition(187, 89);
		addActor(totalGemsLabel);
		Label totalGemsValue = new Label(""+DataTotal.getValue(EventType.EVENT_GOLD), labelStyle1);
		totalGemsValue.setPosition(457, 89);
		totalGemsValue.setWidth(100);
		totalGemsValue.setAlignment(Align.right);
		addActor(totalGemsValue);
		Label totalKillsLabel = new Label("Total Kills:", labelStyle1);
		totalKillsLabel.setPosition(187, 56);
		addActor(totalKillsLabel);
		Label totalKillsValue = new Label(""+DataTotal.getValue(EventType.EVENT_MONSTER), labelStyle1);
		totalKillsValue.setPosition(457, 56);
		totalKillsValue.setWidth(100);
		totalKillsValue.setAlignment(Align.right);
		addActor(totalKillsValue);

	}
	
}
