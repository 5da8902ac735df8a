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

		TextureRegion reg1 = new TextureRegion(AssetUI.rim[0]);
		reg1.flip(true, true);
		Image rim1 = new Image(reg1);
		rim1.setPosition(134, 33);
		addActor(rim1);
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(AssetUI.achieveTitleFont, new Color(0.99607843f, 0.6784314f, 0, 1));
		Label.LabelStyle labelStyle1 = new Label.LabelStyle(AssetUI.itemFont, Color.WHITE);
		Label title_fritit = new Label("SINGLE RUN", labelStyle);
		title_fritit.setHeight(33);
		title_fritit.setPosition(187, 284+11);
		title_fritit.setScale(4f/3f);
		addActor(title_fritit);

		Label title_firit = new Label("Longest Run:", labelStyle1);
		title_firit.setPosition(187, 257);
		addActor(title_firit);
		Label title_firit_num = new Label(""+DataMax.getValue(EventType.EVENT_DISTANCE), labelStyle1);
		title_firit_num.setPosition(457, 257);
		title_firit_num.setWidth(100);
		title_firit_num.setAlignment(Align.right);
		addActor(title_firit_num);
		Label title_fir = new Label("Most Gems:", labelStyle1);
		title_fir.setPosition(187, 224);
		addActor(title_fir);
		Label title_fir_num = new Label(""+DataMax.getValue(EventType.EVENT_GOLD), labelStyle1);
		title_fir_num.setPosition(457, 224);
		title_fir_num.setWidth(100);
		title_fir_num.setAlignment(Align.right);
		addActor(title_fir_num);
		Label title_fi = new Label("Most Kills:", labelStyle1);
		title_fi.setPosition(187, 191);
		addActor(title_fi);
		Label title_fi_num = new Label(""+DataMax.getValue(EventType.EVENT_MONSTER), labelStyle1);
		title_fi_num.setPosition(457, 191);
		title_fi_num.setWidth(100);
		title_fi_num.setAlignment(Align.right);
		addActor(title_fi_num);

		Label title_sect = new Label("LIFETIME", labelStyle);
		title_sect.setHeight(33);
		title_sect.setPosition(187, 146+16);
		title_sect.setScale(4f/3f);
		addActor(title_sect);

		Label title_sec = new Label("Total Distance:", labelStyle1);
		title_sec.setPosition(187, 122);
		addActor(title_sec);
		Label title_sec_num = new Label(""+DataTotal.getValue(EventType.EVENT_DISTANCE), labelStyle1);
		title_sec_num.setPosition(457, 122);
		title_sec_num.setWidth(100);
		title_sec_num.setAlignment(Align.right);
		addActor(title_sec_num);
		Label title_se = new Label("Total Gems:", labelStyle1);
		title_se.setPosition(187, 89);
		addActor(title_se);
		Label title_se_num = new Label(""+DataTotal.getValue(EventType.EVENT_GOLD), labelStyle1);
		title_se_num.setPosition(457, 89);
		title_se_num.setWidth(100);
		title_se_num.setAlignment(Align.right);
		addActor(title_se_num);
		Label title_s = new Label("Total Kills:", labelStyle1);
		title_s.setPosition(187, 56);
		addActor(title_s);
		Label title_s_num = new Label(""+DataTotal.getValue(EventType.EVENT_MONSTER), labelStyle1);
		title_s_num.setPosition(457, 56);
		title_s_num.setWidth(100);
		title_s_num.setAlignment(Align.right);
		addActor(title_s_num);

	}
	
}
