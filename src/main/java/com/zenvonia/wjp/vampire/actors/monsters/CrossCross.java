/*
 * Beam between two points, made of a rotating cross and a star at each end plus a chain of 28-unit
 * line segments. init fits the end point to a whole number of segments and computes the angle,
 * then builds rotated segment sprites, places every sprite and lays collision boxes along the
 * beam. A hit by a role stops the beam and fades it out, but collision does not remove the actor.
 */
package com.zenvonia.wjp.vampire.actors.monsters;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zenvonia.wjp.libgdx.Animation;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetEnemy;

public class CrossCross extends BaseActor {
	/**
	 * Each instance holds its own Sprite copies, so the positions and rotations set here leave
	 * AssetEnemy's sprites unchanged.
	 */
	private Sprite[] star1, star2;
	private Sprite[][] line;
	private Sprite[] cross1, cross2;
	private Sprite tmp;

	private Animation ani_star1, ani_star2;
	private Animation[] ani_line;
	private Animation ani_cross1, ani_cross2;

	private float stateTime = 0;
	private float x1, y1, x2, y2;
	/**
	 * Number of 28-unit segments; each segment has its own animation.
	 */
	private int line_num;
	private double angle, angleR;

	private float alpha = 1;
	private boolean deading = false;
	private float crossAngle = 0;

	public CrossCross() {
		super();
		createStar();
		createCross();
	}

	public void init(double x1, double y1, double x2, double y2) {
		stateTime = 0;
		alpha = 1;
		deading = false;
		setCoord(x1, y1, x2, y2);
		createLine();// 生成线
		setPos();// 调整位置
		setBounds();// 设置边框
	}

	private void setCoord(double x1, double y1, double x2, double y2) {
		double dis, newdis;
		dis = Math.sqrt((y2 - y1) * (y2 - y1) + (x2 - x1) * (x2 - x1));
		// Counts the whole segments that fit: a distance of 100 gives 3 segments and a fitted
		// length of 84.
		line_num = (int) (dis / 28);// 除以26+2
		newdis = line_num * 28;

		this.x1 = (float) x1;
		this.y1 = (float) y1;
		// The end point is pulled back along the same direction to the fitted length, so (0,0) to
		// (100,0) ends at (84,0). A distance above zero but under 28 gives 0 segments, and the end
		// collapses onto the start.
		this.x2 = (float) ((x2 - x1) * newdis / dis + x1);
		this.y2 = (float) ((y2 - y1) * newdis / dis + y1);

		// A vertical beam is handled apart, pointing up or down. Angles stay within -180 to 180
		// degrees, so a beam points toward its end whichever side of the start that lies.
		if (this.x1 == this.x2) {
			angleR = this.y2 < this.y1 ? -Math.PI / 2 : Math.PI / 2;
			angle = angleR * 180 / Math.PI;
		} else {
			angleR = Math.atan2(this.y2 - this.y1, this.x2 - this.x1);
			angle = angleR * 180 / Math.PI;
		}
	}

	private void createStar() {
		// Two copies of the star frames are made, one per end, since each end needs its own
		// position.
		Sprite[] tmp = AssetEnemy.cross_star;

		star1 = new Sprite[tmp.length];
		for (int i = 0; i < star1.length; i++)
			star1[i] = new Sprite(tmp[i]);
		ani_star1 = new Animation(CP.CrossCross.ani, star1);
		ani_star1.setPlayMode(Animation.LOOP);

		star2 = new Sprite[tmp.length];
		for (int i = 0; i < star2.length; i++)
			star2[i] = new Sprite(tmp[i]);
		ani_star2 = new Animation(CP.CrossCross.ani, star2);
		ani_star2.setPlayMode(Animation.LOOP);
	}

	private void createCross() {
		Sprite[] tmp = AssetEnemy.cross_cross;

		cross1 = new Sprite[tmp.length];
		for (int i = 0; i < cross1.length; i++)
			cross1[i] = new Sprite(tmp[i]);
		ani_cross1 = new Animation(CP.CrossCross.ani, cross1);
		ani_cross1.setPlayMode(Animation.LOOP);

		cross2 = new Sprite[tmp.length];
		for (int i = 0; i < cross2.length; i++)
			cross2[i] = new Sprite(tmp[i]);
		ani_cross2 = new Animation(CP.CrossCross.ani, cross2);
		ani_cross2.setPlayMode(Animation.LOOP);
	}

	private void createLine() {
		Sprite[] tmp = AssetEnemy.cross_line;
		// Fresh sprites are built on each init, so the rotation below starts from zero instead of
		// adding to an earlier beam's angle.
		line = new Sprite[line_num][];
		ani_line = new Animation[line_num];
		for (int i = 0; i < line_num; i++) {
			line[i] = new Sprite[tmp.length];
			for (int j = 0; j < tmp.length; j++) {
				line[i][j] = new Sprite(tmp[j]);
				// Segments pivot on their point (0,8), which setPos places on the beam line.
				line[i][j].setOrigin(0, 8);
				line[i][j].rotate((float) angle);
			}
			ani_line[i] = new Animation(CP.CrossCross.ani, line[i]);
			ani_line[i].setPlayMode(Animation.LOOP);
		}
	}

	private void setPos() {
		// The actor sits at the start point, and the collision boxes from setBounds are relative
		// to it.
		setPosition(x1, y1);
		for (int i = 0; i < star1.length; i++)
			star1[i].setPosition(x1 + 26 - 27.5f+1, y1 + 26 - 27.5f);
		for (int i = 0; i < star2.length; i++)
			star2[i].setPosition(x2 + 26 - 27.5f+1, y2 + 26 - 27.5f);
		// The minus 8 puts each segment's pivot (0,8) at (x1+26, y1+26); segment i then steps 28
		// units along the angle, so at angle 0 segment 2 starts at x1+26+56.
		float centerX = x1+26, centerY = y1+26-8;
		for (int i = 0; i < line_num; i++) {
			double x = centerX + i * (28 * Math.cos(angleR));
			double y = centerY + i * (28 * Math.sin(angleR));
			for (int j = 0; j < line[i].length; j++) {
				line[i][j].setPosition((float) x, (float) y);
			}
		}
		for (int i = 0; i < cross1.length; i++)
			cross1[i].setPosition(x1, y1);
		for (int i = 0; i < cross2.length; i++)
			cross2[i].setPosition(x2, y2);
	}

	private void setBounds() {
		// One box per two segments, rounded up, plus one for each end: 3 segments give 2 + 2 = 4
		// boxes.
		setBoundSize((line_num + 1) / 2 + 2);
		// 起点十字
		int boundNum = 0;
		setBound(boundNum, 6, 6, 40, 40);
		// 每两段线一个方框
		float centerX = 26, centerY = 18;
		// Boxes of 28 by 28 sit at segments 0, 2, 4 and so on, in coordinates relative to the
		// start point.
		for (int i = 0; i < line_num; i += 2) {
			double x = centerX + i * (28 * Math.cos(angleR));
			double y = centerY + i * (28 * Math.sin(angleR));
			setBound(++boundNum, (float) x, (float) y, 28, 28);
		}
		// 终点十字
		setBound(++boundNum, x2-x1 + 6, y2-y1 + 6, 40, 40);
	}

	public void act(float delta) {
		// The end crosses turn 90 degrees per second, a full turn every 4 seconds, with the angle
		// kept below 360.
		crossAngle = (crossAngle + delta * 360 / 4) % 360;
		stateTime += delta;
		if (deading) {
			// After a hit the beam loses 2 alpha per second, so it fades out half a second after
			// the hit; alpha is clamped at 0.
			alpha -= 2 * delta;
			if (alpha < 0)
				alpha = 0;
		}
		super.act(delta);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		// Stars and segments are drawn with the fading alpha.
		tmp = (Sprite) ani_star1.getKeyFrame(stateTime);
		tmp.draw(batch, alpha);

		tmp = (Sprite) ani_star2.getKeyFrame(stateTime);
		tmp.draw(batch, alpha);

		for (int i = 0; i < line_num; i++) {
			tmp = (Sprite) ani_line[i].getKeyFrame(stateTime);
			tmp.draw(batch, alpha);
		}

		// The crosses are drawn without alpha, so they stay fully opaque while the rest fades; the
		// negative angle turns them clockwise.
		tmp = (Sprite) ani_cross1.getKeyFrame(stateTime);
		tmp.setRotation(-crossAngle);
		tmp.draw(batch);

		tmp = (Sprite) ani_cross2.getKeyFrame(stateTime);
		tmp.setRotation(-crossAngle);
		tmp.draw(batch);
	}

	@Override
	public void collision(BaseActor actor) {
		// Only a role stops the beam: it stops taking events, starts fading, and every box shrinks
		// to zero size at its local origin.
		if (actor instanceof RoleActor) {
			setAccept(false);// 删除不删除现在都不接收消息
			deading = true;
			// getBounds returns boundRects, which setBoundSize sized to the box count.
			int boundNum = getBounds().length;
			for (int i = 0; i < boundNum; i++) {
				setBound(i, 0, 0, 0, 0);
			}
		}
	}
}
