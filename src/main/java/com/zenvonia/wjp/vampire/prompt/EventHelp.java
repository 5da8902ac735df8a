/*
 * Shows a help string that blinks three times. Each init builds fresh actions that set the label's
 * alpha to 0, fade it in over 0.25 s and hold it for 0.75 s, repeated three times for 3 s in all.
 * isFinished is true once the repeat action has ended and been detached from the label.
 */
package com.zenvonia.wjp.vampire.prompt;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.zenvonia.wjp.vampire.load.AssetUI;

public class EventHelp extends Group implements SpecialEvent {

	// 绘制帮助内容的label
	private Label.LabelStyle labelStyle = new Label.LabelStyle(
			AssetUI.itemFont, new Color(254f / 255f, 173f / 255f, 0, 1));
	private Label labelHelp = new Label("", labelStyle);

	// 动画动作
	private RepeatAction rptAction;

	public EventHelp() {
		labelHelp.setAlignment(Align.center);
		labelHelp.setWrap(false);
		// A 400x26 box whose centre sits at x 400, with the text centred inside it.
		labelHelp.setBounds(200, 227, 400, 26);
		addActor(labelHelp);
	}

	public void init(String helpContent) {
		
		/*
		 * 设置淡显消失动画
		 */
		
		AlphaAction alpAction0 = new AlphaAction();
		AlphaAction alpAction1 = new AlphaAction();
		DelayAction dlyAction2 = new DelayAction();
		// A new repeat action is made on each call. Its last step is a hold, so the run ends with
		// the label at full alpha.
		rptAction = new RepeatAction();
		SequenceAction squAction = new SequenceAction();

		alpAction0.setAlpha(0f);
		alpAction0.setDuration(0f);
		alpAction1.setAlpha(1f);
		alpAction1.setDuration(0.25f);
		dlyAction2.setDuration(0.75f);
		
		squAction.addAction(alpAction0);
		squAction.addAction(alpAction1);
		squAction.addAction(dlyAction2);

		rptAction.setAction(squAction);
		rptAction.setCount(3);

		labelHelp.setText(helpContent);
		labelHelp.addAction(rptAction);
	}

	@Override
	public boolean isFinished() {
		return rptAction.getActor() == null;
	}
}
