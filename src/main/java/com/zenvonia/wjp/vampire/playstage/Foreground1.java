/*
 * Scrolling ceiling-and-floor layer that also reports distance travelled. Each tile gets four
 * ceiling and four floor images, each picked at random from four variants of one scene's set.
 * tileIndex runs from 0 to 79, so each of the four scene sets covers 20 consecutive tiles. Each
 * act converts the camera distance to whole meters, queues a meter prompt on the main screen every
 * promptMeter meters, and sends the meters gained since the previous frame to EventManager before
 * scrolling.
 */
package com.zenvonia.wjp.vampire.playstage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvonia.wjp.vampire.achieve.EventManager;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetStages;
import com.zenvonia.wjp.vampire.play.PlayUI;
import com.zenvonia.wjp.vampire.prompt.SpecialEventParam;

import java.util.Random;

/**
 * 这些类一起才是主要的游戏stage，
 * 
 * 经过测试，在一个stage里面输入信息的话，得到的坐标是相对于屏幕的坐标，在两个stage以上的话，得到的是相对于本安装大小的相对坐标
 * 
 * 但是这些stage都又是相同大小，直接用的相同坐标
 */
public class Foreground1 extends AutoMoveStage {
	private Random rnd = new Random();
	private int tileIndex = 0;

	private int preDis = 0;
	/** 上次记录的根据event派发的road的值 */
	private int oldDis = 0;

	private SpecialEventParam event = new SpecialEventParam();

	public Foreground1(PlayUI parent, float width, float height,
			SpriteBatch batch) {
		super(width, height, batch);
		start();
	}

	@Override
	public void act(float delta) {
		// Truncation to whole meters means the difference sent to EventManager is 0 on most frames
		// and 1 or more only when a meter boundary is crossed.
		int distance = (int) (getDistance() / CP.world.disPerMeter);

		if (distance - preDis >= CP.world.promptMeter) {
			// preDis advances by promptMeter rather than jumping to distance, so prompts fall on
			// exact multiples such as 100, 200, 300.
			preDis = (int) (preDis + CP.world.promptMeter);
			event.type = SpecialEventParam.SpecialEventType.meterUI;
			event.intParam = preDis;
			GL.mainScreen.addEvent(event);
		}
		
		EventManager.receive(EventType.EVENT_DISTANCE, distance - oldDis);
		oldDis = distance;
		super.act(delta);
	}

	@Override
	public void fillGroup(Group group) {
		for (int i = 0; i < 4; ++i) {
			Image img = new Image(getTop());
			img.setX(i * CP.world.bound_width);
			img.setY(CP.world.topY);
			group.addActor(img);
		}
		for (int i = 0; i < 4; ++i) {
			Image img = new Image(getGround());
			img.setX(i * CP.world.bound_width);
			img.setY(0);
			group.addActor(img);
		}
		// The index is advanced after getTop and getGround have used it, so they choose images by
		// this tile's position in the 80-tile cycle.
		tileIndex = (tileIndex + 1) % 80;
	}

	private TextureRegionDrawable getTop() {
		return tileIndex < 20 ? AssetStages.cemetery_top[Math.abs(rnd.nextInt()) % 4]
				: tileIndex < 40 ? AssetStages.catacombs_top[Math.abs(rnd.nextInt()) % 4]
						: tileIndex < 60 ? AssetStages.sewer_top[Math.abs(rnd
								.nextInt()) % 4]
								: AssetStages.church_top[Math.abs(rnd.nextInt()) % 4];
	}

	private TextureRegionDrawable getGround() {
		return tileIndex < 20 ? AssetStages.cemetery_ground[Math.abs(rnd.nextInt()) % 4]
				: tileIndex < 40 ? AssetStages.catacombs_ground[Math.abs(rnd
						.nextInt()) % 4]
						: tileIndex < 60 ? AssetStages.sewer_ground[Math.abs(rnd
								.nextInt()) % 4]
								: AssetStages.church_ground[Math.abs(rnd
										.nextInt()) % 4];
	}

}
