/*
 * Turns one group element from LevelManager into actors: each child element names a kind and gives
 * x and y, and the matching pooled actor is initialized, added to the target group and registered
 * with ActorManager for collision pairing. Monsters and gold are inserted at index 0, so they draw
 * beneath the cross, thorn, obstacle and rune actors appended at the end. A gold element expands
 * into a grid of Gold actors taken from AssetLevelXml.shapeRects. Static scratch fields are shared
 * by every call.
 */
package com.zenvonia.wjp.vampire.play;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.XmlReader;
import com.zenvonia.wjp.libgdx.Pools;
import com.zenvonia.wjp.vampire.actors.BaseActor;
import com.zenvonia.wjp.vampire.actors.monsters.CrossCross;
import com.zenvonia.wjp.vampire.actors.monsters.Priest;
import com.zenvonia.wjp.vampire.actors.monsters.Tyto;
import com.zenvonia.wjp.vampire.actors.monsters.Wolf;
import com.zenvonia.wjp.vampire.actors.monsters.WolfMan;
import com.zenvonia.wjp.vampire.actors.monsters.Zombie;
import com.zenvonia.wjp.vampire.actors.objects.Gold;
import com.zenvonia.wjp.vampire.actors.objects.Obstacle;
import com.zenvonia.wjp.vampire.actors.objects.Thorn;
import com.zenvonia.wjp.vampire.actors.objects.Tune;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetLevelXml;
import com.zenvonia.wjp.vampire.load.AssetStoreXml;

public class LevelFill {
	private static float x, y;
	private static String name;
	private static XmlReader.Element groupElement;
	private static BaseActor actor;

	public static void fillGroup(Group p, LevelManager levelManager,
								 ActorManager actorManager) {
		groupElement = levelManager.getGroupInfo();
		for (int i = 0; i < groupElement.getChildCount(); i++) {
			fill(p, groupElement.getChild(i), actorManager);
		}
	}

	private static void fill(Group p, XmlReader.Element actorElement,
							 ActorManager actorManager) {
		// Every child needs x and y attributes; libGDX's XmlReader getFloat throws when the named
		// attribute is absent.
		name = actorElement.getName();
		x = actorElement.getFloat("x");
		y = actorElement.getFloat("y");
		// Reset so an unrecognized name adds and registers nothing; gold leaves it null because
		// fillGold registers each Gold itself.
		actor = null;

		if (name.equals("wolf")) {
			Wolf wolf = Pools.obtain(Wolf.class);
			wolf.init(x, y);
			actor = wolf;
			// Index 0 places the actor at the back of the group's draw order.
			p.addActorAt(0, actor);
		} else if (name.equals("wolfman")) {
			WolfMan wolfman = Pools.obtain(WolfMan.class);
			wolfman.init(x, y);
			actor = wolfman;
			p.addActorAt(0, actor);
		} else if (name.equals("tyto")) {
			Tyto tyto = Pools.obtain(Tyto.class);
			tyto.init(x, y);
			actor = tyto;
			p.addActorAt(0, actor);
		} else if (name.equals("zombie")) {
			Zombie zombie = Pools.obtain(Zombie.class);
			zombie.init(x, y);
			actor = zombie;
			p.addActorAt(0, actor);
		} else if (name.equals("priest")) {
			Priest priest = Pools.obtain(Priest.class);
			priest.init(x, y);
			actor = priest;
			p.addActorAt(0, actor);
		} else if (name.equals("cross")) {
			CrossCross cross = Pools.obtain(CrossCross.class);
			// A cross needs a second point, read from x2 and y2.
			cross.init(x, y, actorElement.getFloat("x2"),
					actorElement.getFloat("y2"));
			actor = cross;
			p.addActor(actor);
		} else if (name.equals("thorn")) {
			Thorn thorn = Pools.obtain(Thorn.class);
			thorn.init(x, y);
			actor = thorn;
			p.addActor(actor);
		} else if (name.equals("obstacle")) {
			Obstacle obs = Pools.obtain(Obstacle.class);
			// An obstacle is given the current background index from the play screen.
			obs.init(x, y, GL.mainScreen.getBg());
			actor = obs;
			p.addActor(actor);
		} else if (name.equals("cerberusrune")) {
			Tune tune = Pools.obtain(Tune.class);
			tune.init(x, y, Tune.cerberusrune);
			actor = tune;
			p.addActor(actor);
		} else if (name.equals("batrune")) {
			Tune tune = Pools.obtain(Tune.class);
			tune.init(x, y, Tune.batrune);
			actor = tune;
			p.addActor(actor);
		} else if (name.equals("nightmarerune")) {
			Tune tune = Pools.obtain(Tune.class);
			tune.init(x, y, Tune.nightmarerune);
			actor = tune;
			p.addActor(actor);
		} else if (name.equals("protectionrune")) {
			Tune tune = Pools.obtain(Tune.class);
			tune.init(x, y, Tune.protectionrune);
			actor = tune;
			p.addActor(actor);
		} else if (name.equals("magnetrune")) {
			Tune tune = Pools.obtain(Tune.class);
			tune.init(x, y, Tune.magnetrune);
			actor = tune;
			p.addActor(actor);
		} else if (name.equals("gold")) {
			// A gold element must carry a shapeType attribute, which selects the grid.
			fillGold(p, actorManager, x, y, actorElement.getInt("shapeType"));
		}

		if (actor != null) {
			actorManager.addActor(actor);
		}
	}

	/**
	 * The grid is chosen by shapeType and by the minLevel of the goldrune store item; each nonzero
	 * cell becomes a Gold given that cell value. Row 0 is the top row: in a three-row grid, a cell
	 * at row 0, column 2 lands at x + gold_x + 2 * dis_width and y + gold_y + 2 * dis_height.
	 */
	private static void fillGold(Group p, ActorManager actorManager, float x,
								 float y, int shapeType) {
		int level = AssetStoreXml.store.getItem("goldrune").minLevel;
		int rect[][] = AssetLevelXml.shapeRects[shapeType][level];
		for (int i = 0; i < rect.length; i++) {
			for (int j = 0; j < rect[i].length; j++) {
				if (rect[i][j] != 0) {
					Gold gold = Pools.obtain(Gold.class);
					gold.init(CP.gold.gold_x + x + j * CP.gold.dis_width, CP.gold.gold_y + y
							+ (rect.length - 1 - i) * CP.gold.dis_height, rect[i][j]);
					p.addActorAt(0, gold);
					actorManager.addActor(gold);
				}
			}
		}
	}
}
