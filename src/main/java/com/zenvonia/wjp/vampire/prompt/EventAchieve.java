/*
 * Shows an achievement name that scrolls up through a thin strip. init plays a sound, resets the
 * label and starts one reusable sequence that slides the label in from below, holds it, then
 * slides it out above. The ScrollPane clips the 800x78 group to 26 pixels of height. isFinished
 * reports true once that sequence has completed and libGDX has detached it from the label, which
 * is also the case before the first init.
 */
package com.zenvonia.wjp.vampire.prompt;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetUI;

/**
 * 成就提示
 * 
 * 成就名称从下方滚入，停留后向上滚出
 */
public class EventAchieve extends ScrollPane implements SpecialEvent {
	
	// 绘制成就名称的label
	private Label.LabelStyle labelNameStyle = new Label.LabelStyle(
			AssetUI.itemFont, new Color(254f / 255f, 173f / 255f, 0, 1));
	private Label labelName = new Label("", labelNameStyle);
	
	// 放置labelName的group
	private Group paneGp = new Group();

	private MoveToAction movAction1 = new MoveToAction();
	private DelayAction dlyAction2 = new DelayAction();
	private MoveToAction movAction3 = new MoveToAction();
	private SequenceAction squAction = new SequenceAction();
	
	public EventAchieve() {
		super(null);
		labelName.setAlignment(Align.center, Align.bottom);
		labelName.setWrap(false);
		labelName.setWidth(800);
		paneGp.addActor(labelName);
		paneGp.setBounds(0, 0, 800, 78);
		setWidget(paneGp);
		setScrollingDisabled(true, false);
		// The pane is 26 high over a 78-high group and scrolls only vertically. scrollY(26)
		// offsets the view so the label's travel from y 13 to y 65 crosses the strip.
		setBounds(0, 227, 800, 26);
		scrollY(26);
		setTouchable(Touchable.disabled);

		// The three reused steps last 2 s in all: move to y 39 in 0.5 s, wait 1 s, then move to y
		// 65 in 0.5 s.
		movAction1.setPosition(0, 39);
		movAction1.setDuration(0.5f);
		dlyAction2.setDuration(1f);
		movAction3.setPosition(0, 65);
		movAction3.setDuration(0.5f);
	}
	
	public void init(String achieveName) {
		AssetSound.play(AssetSound.achieve);
		
		labelName.setText(achieveName);
		labelName.setPosition(0, 13);
		// Clearing first detaches any unfinished run. reset then empties the sequence, so
		// re-adding the same three steps on repeated calls does not stack them.
		labelName.clearActions();
		
		squAction.reset();
		squAction.addAction(movAction1);
		squAction.addAction(dlyAction2);
		squAction.addAction(movAction3);
		squAction.restart();
		labelName.addAction(squAction);
	}

	@Override
	public boolean isFinished() {
		return squAction.getActor() == null;
	}
}
