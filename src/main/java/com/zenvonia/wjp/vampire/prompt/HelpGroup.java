/*
 * Runs the first-play tutorial as a state machine advanced from act. Timed states count remainTime
 * down by each frame's delta. Two stop states pause the main screen, enable input, show a blinking
 * hint with boom and hand animations, and wait for click to resume the game. After the last hint a
 * blinking "Game Start!" shows for 2 s; the group then removes itself and records the tutorial as
 * seen via DataOther.setHelped. setRunning suspends the whole sequence, including child actions.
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
import com.zenvonia.wjp.vampire.achieve.DataOther;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.UIAtAni;

public class HelpGroup extends Group {
	
	/**
	 * Order of states: INIT shows the title, RUNNING_0 keeps it for 1.5 s, and RUNNING_1 waits 1.3
	 * s. STOP_AVOID1 waits for click, RUNNING_2 runs 2.2 s, and STOP_AVOID2 waits for click.
	 * RUNNING_3 runs 6.7 s and STARTGAME shows its label for 2 s.
	 */
	private static final int INIT = 0;
	private static final int RUNNING_0 = 1;
	private static final int RUNNING_1 = 2;
	private static final int STOP_AVOID1 = 3;
	private static final int RUNNING_2 = 4;
	private static final int STOP_AVOID2 = 5;
	private static final int RUNNING_3 = 6;
	private static final int STARTGAME = 7;

	private float remainTime;

	// 绘制教程提示的label
	private Label.LabelStyle labelStyle = new Label.LabelStyle(
			AssetUI.itemFont, new Color(254f / 255f, 173f / 255f, 0, 1));
	private Label labelTutorial = new Label("Tutorial", labelStyle);
	private Label labelAvoid = new Label("Tap to jump & attack", labelStyle);
	private Label labelEat = new Label("Tap to catch the rune to transform", labelStyle);
	private Label labelGameStart = new Label("Game Start!", labelStyle);

	// 动画动作
	private AlphaAction alpAction0 = new AlphaAction();
	private AlphaAction alpAction1 = new AlphaAction();
	private DelayAction dlyAction2 = new DelayAction();
	private RepeatAction rptAction = new RepeatAction();
	private SequenceAction squAction = new SequenceAction();
	

	private int state;
	private boolean running;

	private UIAtAni boom;
	private UIAtAni hand;

	public HelpGroup() {

		state = INIT;
		running = true;

		boom = new UIAtAni(AssetUI.ani_boom);
		boom.setPosition(550, 180);

		hand = new UIAtAni(AssetUI.ani_hand);
		hand.setPosition(583, 135);

		labelTutorial.setAlignment(Align.center);
		labelTutorial.setWrap(false);
		labelTutorial.setBounds(200, 227, 400, 26);
		labelAvoid.setAlignment(Align.center);
		labelAvoid.setWrap(false);
		labelAvoid.setBounds(200, 227, 400, 26);
		labelEat.setAlignment(Align.center);
		labelEat.setWrap(false);
		labelEat.setBounds(200, 227, 400, 26);
		labelGameStart.setAlignment(Align.center);
		labelGameStart.setWrap(false);
		labelGameStart.setBounds(200, 227, 400, 26);
		
		alpAction0.setAlpha(0f);
		alpAction0.setDuration(0f);
		alpAction1.setAlpha(1f);
		alpAction1.setDuration(0.25f);
		dlyAction2.setDuration(0.75f);
		
		squAction.addAction(alpAction0);
		squAction.addAction(alpAction1);
		squAction.addAction(dlyAction2);

		rptAction.setAction(squAction);
		// Repeats forever, so each label blinks until it is removed.
		rptAction.setCount(RepeatAction.FOREVER);
	}

	@Override
	public void act(float delta) {

		// While not running, neither the timer nor any child action advances, because super.act is
		// skipped too.
		if (!running)
			return;
		if (state == INIT) {
			// Input stays disabled until the first hint appears.
			GL.mainScreen.disableInput();
			state = RUNNING_0;
			remainTime = 1.5f;
			addActor(labelTutorial);
		} else if (state == RUNNING_0) {
			remainTime -= delta;
			// The counter is checked after subtracting. For example, at a steady delta of 1/60 s
			// the 1.5 s wait ends on about the 90th frame.
			if (remainTime <= 0) {
				state = RUNNING_1;
				remainTime = 1.3f;
				labelTutorial.remove();
			}
		} else if (state == RUNNING_1) {
			remainTime -= delta;
			if (remainTime <= 0) {
				GL.mainScreen.setPaused(true);
				GL.mainScreen.enableInput();
				state = STOP_AVOID1;
				addActor(labelAvoid);
				addActionsToLabel(labelAvoid);
				addActor(boom);
				addActor(hand);
			}
		} else if (state == STOP_AVOID1) {
		} else if (state == RUNNING_2) {
			remainTime -= delta;
			if (remainTime <= 0) {
				GL.mainScreen.setPaused(true);
				GL.mainScreen.enableInput();
				state = STOP_AVOID2;
				addActor(labelEat);
				addActionsToLabel(labelEat);
				addActor(boom);
				addActor(hand);
			}
		} else if (state == STOP_AVOID2) {
		} else if (state == RUNNING_3) {
			remainTime -= delta;
			if (remainTime <= 0) {
				state = STARTGAME;
				remainTime = 2f;
				addActor(labelGameStart);
				addActionsToLabel(labelGameStart);
			}
		} else if (state == STARTGAME) {
			remainTime -= delta;
			if (remainTime <= 0) {
				labelGameStart.remove();
				// Returning right after remove skips super.act, so no child acts in the frame the
				// group leaves.
				remove();
				DataOther.setHelped();
				return;
			}
		}
		super.act(delta);
	}

	public void setRunning(boolean running) {
		this.running = running;
		// Resuming while in a stop state keeps the main screen paused while the hint waits for a
		// tap.
		if (running && (state == STOP_AVOID1 || state == STOP_AVOID2)) {
			GL.mainScreen.setPaused(true);
		}
	}

	public void click() {
		// Taps outside the two stop states are ignored. The first tap disables input again for the
		// 2.2 s run. The second tap leaves input enabled.
		if (state == STOP_AVOID1) {
			GL.mainScreen.disableInput();
			GL.mainScreen.setPaused(false);
			state = RUNNING_2;
			remainTime = 2.2f;
			boom.remove();
			hand.remove();
			labelAvoid.remove();
		} else if (state == STOP_AVOID2) {
			GL.mainScreen.setPaused(false);
			state = RUNNING_3;
			remainTime = 6.7f;
			boom.remove();
			hand.remove();
			labelEat.remove();
		}
	}
	
	/**
	 * One repeat action serves each hint label in turn, and adding it to a label rebinds it there.
	 * Resetting the three steps and then restarting makes each blink start from alpha 0.
	 */
	private void addActionsToLabel(Label label) {
		alpAction0.reset();
		alpAction1.reset();
		dlyAction2.reset();
		label.addAction(rptAction);
		rptAction.restart();
	}
}
