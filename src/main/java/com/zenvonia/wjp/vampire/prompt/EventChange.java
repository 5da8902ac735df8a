/*
 * Plays the role-transformation cutscene. init freezes the main screen and the current role, fades
 * in and out a background with a shaking lightning image, and slides the chosen role picture in
 * from the left and back out. Both action sequences last 1.9 s. A callback halfway through the
 * picture sequence swaps the player's role on the role stage. A final callback resumes play and
 * sets the flag that isFinished reports.
 */
package com.zenvonia.wjp.vampire.prompt;

import android.util.Log;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvonia.wjp.util.CallBackAction;
import com.zenvonia.wjp.util.QuakeAction;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetRole;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.playstage.Foreground3;

public class EventChange extends Group implements SpecialEvent {
	
	/**
	 * Picture timeline from init: wait 0.3 s, slide in over 0.2 s, swap the role at 0.5 s, hold
	 * 0.8 s, slide out over 0.4 s, wait 0.2 s, resume at 1.9 s. The background's steps of 0 + 0.5
	 * + 0.8 + 0.6 s also sum to 1.9 s.
	 */
	private static final float inTime = 0.2f;
	private static final float delay1 = 0.3f;
	private static final float delay2 = 0.8f;
	private static final float delay3 = 0.2f;
	private static final float outTime = 0.4f;
	
	private RoleActor.RoleType type;
	private boolean finished;
	
	// 背景
	private Group bgGp = new Group();
	private Image bg = new Image();
	
	// 闪光、震动
	private Image light = new Image(AssetRole.lightning);
	private QuakeAction qakAction = new QuakeAction();
	
	// 背景的渐显渐隐
	private AlphaAction bgAlpAction1 = new AlphaAction();
	private AlphaAction bgAlpAction2 = new AlphaAction();
	private DelayAction bgDlyAction3 = new DelayAction();
	private AlphaAction bgAlpAction4 = new AlphaAction();
	private SequenceAction bgSquAction = new SequenceAction();
	
	// 形象、动作
	private Image pic;
	private Image picCer = new Image(AssetRole.cerberus_transform);
	private Image picBat = new Image(AssetRole.bat_transform);
	private Image picNit = new Image(AssetRole.nightmare_transform);
	private DelayAction picDlyAction1 = new DelayAction();
	private MoveToAction picMovAction2 = new MoveToAction();
	private CallBackAction picClbAction3 = new CallBackAction();
	private DelayAction picDlyAction4 = new DelayAction();
	private MoveToAction picMovAction5 = new MoveToAction();
	private DelayAction picDlyAction6 = new DelayAction();
	private CallBackAction picClbAction7 = new CallBackAction();
	private SequenceAction picSquAction = new SequenceAction();
	
	public EventChange() {
		
		// background
		addActor(bgGp);
		bg.setBounds(-50, -12, 900, 504);
		bg.setDrawable(new TextureRegionDrawable(AssetRole.trf_bg));
		bgGp.addActor(bg);
		
		// light
		qakAction.setPosition(-42, 162);
		// The quake is given the same base position as the light image it is attached to.
		qakAction.setDis(7, 7);
		qakAction.setDelay(0.05f);
		light.setPosition(-42, 162);
		bgGp.addActor(light);
		
		// background action
		bgAlpAction1.setAlpha(0f);
		bgAlpAction1.setDuration(0f);
		bgAlpAction2.setAlpha(1f);
		bgAlpAction2.setDuration(0.5f);
		bgDlyAction3.setDuration(delay2);
		bgAlpAction4.setAlpha(0f);
		bgAlpAction4.setDuration(0.6f);
		
		// picture action
		picDlyAction1.setDuration(delay1);	
		picMovAction2.setDuration(inTime);
		picMovAction2.setPosition(0, 0);
		picClbAction3.setCallBack(new CallBackAction.CallBack() {
			@Override
			public boolean act() {
				doChange();
				return true;
			}
		});
		picDlyAction4.setDuration(delay2);
		picMovAction5.setDuration(outTime);
		picMovAction5.setPosition(-800, 0);
		picDlyAction6.setDuration(delay3);
		picClbAction7.setCallBack(new CallBackAction.CallBack() {
			@Override
			public boolean act() {
				overChange();
				return true;
			}
		});
	}
	
	/**
	 * GL.mainScreen must hold a role on a Foreground3 stage when this runs. The swap and the
	 * resume happen later, from the picture callbacks, not here.
	 */
	public void init(RoleActor.RoleType type) {
		Log.e("dead","change");
		// init role type
		this.type = type;
		// init sound
		AssetSound.play(AssetSound.changerole1);
		AssetSound.play(AssetSound.changerole2);
		AssetSound.play(AssetSound.change_laugh);

		// pause stage
		GL.mainScreen.setRunning(false);
		
		// ReSet z index
		GL.mainScreen.getRole().setZIndex(0);
		
		// init roleStage
		GL.mainScreen.getRole().setRunning(false);
		
		// init background action
		initBackGroundAction();
		
		// init picture
		initPicture();
		
		// init picture action
		initPictureAction();
		
		// Cleared here and set only by overChange, so the event reports unfinished for the whole
		// 1.9 s run.
		finished = false;
	}
	
	private void initBackGroundAction() {
		// light
		light.clearActions();
		light.addAction(qakAction);
		qakAction.restart();
		
		bgGp.clearActions();
		// Alpha is zeroed at once, ahead of the sequence's own zero-length fade to 0.
		bgGp.getColor().a = 0f;
		bgSquAction.reset();
		bgSquAction.addAction(bgAlpAction1);
		bgSquAction.addAction(bgAlpAction2);
		bgSquAction.addAction(bgDlyAction3);
		bgSquAction.addAction(bgAlpAction4);
		bgSquAction.restart();
		bgGp.addAction(bgSquAction);
	}
	
	private void initPicture() {
		// The previous picture is removed first, so each init leaves one role image as a child.
		// The role type picks among the three preloaded images.
		if (pic != null) pic.remove();
		if (type == RoleActor.RoleType.cerberus) pic = picCer;
		else if (type == RoleActor.RoleType.bat) pic = picBat;
		else if (type == RoleActor.RoleType.nightmare) pic = picNit;
		addActor(pic);
	}
	
	private void initPictureAction() {
		pic.clearActions();

		picSquAction.reset();
		picSquAction.addAction(picDlyAction1);
		picSquAction.addAction(picMovAction2);
		picSquAction.addAction(picClbAction3);
		picSquAction.addAction(picDlyAction4);
		picSquAction.addAction(picMovAction5);
		picSquAction.addAction(picDlyAction6);
		picSquAction.addAction(picClbAction7);
		picSquAction.restart();
		
		pic.addAction(picSquAction);
		// Starts at x -800. picMovAction2 brings it to 0 and picMovAction5 returns it to -800.
		pic.setPosition(-800, 0);
	}
	
	private void doChange() {
		
		// Runs as a callback of the picture sequence. The new role is installed at z index 0
		// before the old one is removed, and it stays stopped until overChange.
		RoleActor oldRole = GL.mainScreen.getRole();
		Foreground3 roleStage = (Foreground3) oldRole.getStage();
		RoleActor newRole = RoleActor.getRole(type);
		roleStage.setRole(newRole);
		newRole.setZIndex(0);
		newRole.act(0.001f);
		
		// stop role stage
		newRole.setRunning(false);
		
		// Magnet, with its remaining delay, and protection carry over from the old role to the new
		// one.
		if (oldRole.isMagneting()) {
			newRole.setMagneting(oldRole.getMagnetDelay());
			oldRole.removeMagnet();
		}
		if (oldRole.isProtect()) {
			oldRole.removeProtect();
			newRole.setProtect();
		}
		// Nightmare keeps the position getRole gave it; every other type takes the old role's x
		// and y.
		if (type != RoleActor.RoleType.nightmare) newRole.setPosition(oldRole.getX(), oldRole.getY());
		oldRole.remove();
	}
	
	private void overChange() {
		// actorManager.absCollision runs before the screen and the current role are set running
		// again. Only after that is the event marked finished.
		GL.mainScreen.actorManager.absCollision();
		GL.mainScreen.setRunning(true);
		GL.mainScreen.getRole().setRunning(true);
		finished = true;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

}
