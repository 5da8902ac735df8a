/*
 * Non-scrolling top stage that holds the player's role actor and the special-event manager, and
 * passes touches and prompt events to them. The constructor attaches the current role and, if a
 * stored "protection_begin" item remains, spends one to protect the role, then saves the store. A
 * touch down reaches the role only while the main screen is running and not paused, but a touch up
 * always does; both report the input as handled.
 */
package com.zenvonia.wjp.vampire.playstage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetStoreXml;
import com.zenvonia.wjp.vampire.prompt.EventReset;
import com.zenvonia.wjp.vampire.prompt.SpecialEventManager;
import com.zenvonia.wjp.vampire.prompt.SpecialEventParam;

/**
 * 这些类一起才是主要的游戏stage，
 * 
 * 经过测试，在一个stage里面输入信息的话，得到的坐标是相对于屏幕的坐标，在两个stage以上的话，得到的是相对于本安装大小的相对坐标
 * 
 * 但是这些stage都又是相同大小，直接用的相同坐标
 */
public class Foreground3 extends Stage {
	private RoleActor role;
	private SpecialEventManager manager = new SpecialEventManager();
	private EventReset eventReset = new EventReset();

	public Foreground3(float width, float height, SpriteBatch batch) {
		super(width, height, false, batch);
		setRole(RoleActor.getRole());
		if (AssetStoreXml.store.getItem("protection_begin").nowLevel > 0) {
			role.setProtect();
			AssetStoreXml.store.getItem("protection_begin").nowLevel--;
		}
		// The save runs on every construction, including when no protection item was spent.
		AssetStoreXml.save();
		addActor(manager);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (!GL.mainScreen.getPaused() && GL.mainScreen.getRunning())
			role.click_down();
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		role.click_up();
		return true;
	}

	public void setRole(RoleActor tmpRole) {
		this.role = tmpRole;
		addActor(this.role);
		GL.mainScreen.actorManager.addActor(this.role);
	}

	public RoleActor getRole() {
		return this.role;
	}

	public void addEvent(SpecialEventParam event) {
		// 变身事件交给 eventReset 处理，其他事件交给 manager
		if (event.type == SpecialEventParam.SpecialEventType.changeVampire) {
			// eventReset is initialised before it is added, so each vampire change starts it from
			// a fresh state.
			eventReset.init();
			addActor(eventReset);
		} else {
			manager.addEvent(event);
		}
	}
}
