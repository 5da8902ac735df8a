/*
 * Scrolls the stage's camera along one axis at a set speed and keeps three stage-sized Group tiles
 * laid end to end ahead of it, taking them from and returning them to the libGDX Pools. start()
 * must run after the direction is set and before the first act, because it fixes the tile length
 * and creates the first three tiles. Each new tile is placed at the running nextX/nextY offset and
 * passed to fillGroup, which subclasses override to add content.
 */
package com.zenvonia.wjp.vampire.playstage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pools;

public class AutoMoveStage extends Stage {
	public static final Vector3 up = new Vector3(0, 1, 0);
	public static final Vector3 down = new Vector3(0, -1, 0);
	public static final Vector3 left = new Vector3(-1, 0, 0);
	public static final Vector3 right = new Vector3(1, 0, 0);
	private Vector3 direction = right;
	private float speed = 0;
	private float distance = 0;
	private Group[] tiles = new Group[3];
	private float lastDis = 0;// 生成下一个块需要达到的距离
	private float tileDis;// 每个块的宽或者高（取决于移动方向）

	private float nextX = 0;
	private float nextY = 0;

	public AutoMoveStage(float width, float height, SpriteBatch batch) {
		super(width, height, false, batch);
	}

	public void setDirection(Vector3 dir) {
		direction = dir;
	}

	public void setSpeed(float speedValue) {
		speed = speedValue;
	}

	public float getDistance() {
		return distance;
	}

	public void start() {
		if (direction == up || direction == down)
			tileDis = getHeight();
		else
			tileDis = getWidth();
		for (int i = 0; i < 3; ++i) {
			tiles[i] = getNewGroup();
		}
	}

	public void act(float delta) {
		float dis = speed * delta;
		// direction.tmp() scales the shared Vector3.tmp, so the direction constants themselves
		// stay unit vectors.
		direction.tmp().mul(dis);
		getCamera().translate(Vector3.tmp);
		super.act(delta);
		distance += dis;
		// Example: with width 800 moving right, start leaves lastDis at 2400, so the threshold is
		// 1200; past that the tile at x 0 is dropped and a new one is placed at x 2400.
		if (distance > lastDis - tileDis * 1.5f) {
			updataTiles();
		}
	}

	private void updataTiles() {
		tiles[0].clear();
		getRoot().removeActor(tiles[0]);
		// The tile is emptied and detached before it goes back to the pool, so a reused Group
		// starts with no children.
		Pools.free(tiles[0]);
		tiles[0] = tiles[1];
		tiles[1] = tiles[2];
		tiles[2] = getNewGroup();
	}

	private Group getNewGroup() {
		Group group = Pools.obtain(Group.class);
		addActor(group);
		group.setWidth(getWidth());
		group.setHeight(getHeight());
		group.setX(nextX);
		group.setY(nextY);
		nextX += direction.x * getWidth();
		nextY += direction.y * getHeight();
		lastDis += tileDis;
		fillGroup(group);
		return group;
	}

	/**
	 * 填充新建的 {@link Group} ，需要子类实现
	 * 
	 * @param group
	 *            填充的 {@link Group}
	 */
	public void fillGroup(Group group) {
	}

	@Override
	public void dispose() {
		for (int i = 0; i < 3; ++i) {
			tiles[i].clear();
			getRoot().removeActor(tiles[i]);
			Pools.free(tiles[i]);
		}
		super.dispose();
	}
}
