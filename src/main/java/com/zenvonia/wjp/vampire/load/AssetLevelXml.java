/*
 * Loads the level definitions and the gold-shape grids into static fields, and registers object
 * pools for game actors. load parses the normal level XML and, while DataOther.helped is false,
 * also a help XML that becomes the active level_vampire; reload later points level_vampire back at
 * the normal tree. loadXML replaces each root child named package with a challenge element built
 * from the scenario elements of the files that package lists. level_vampire and shapeRects stay
 * null until load has run.
 */
package com.zenvonia.wjp.vampire.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.zenvonia.wjp.libgdx.Pools;
import com.zenvonia.wjp.vampire.achieve.DataOther;
import com.zenvonia.wjp.vampire.actors.monsters.Ax;
import com.zenvonia.wjp.vampire.actors.monsters.Cross;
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
import com.zenvonia.wjp.vampire.actors.roles.Bat;
import com.zenvonia.wjp.vampire.actors.roles.BatAttack;
import com.zenvonia.wjp.vampire.actors.roles.Cerberus;
import com.zenvonia.wjp.vampire.actors.roles.FireBall;
import com.zenvonia.wjp.vampire.actors.roles.Nightmare;
import com.zenvonia.wjp.vampire.actors.roles.Vampire;
import com.zenvonia.wjp.vampire.play.CollisionCheck;

import java.io.IOException;

public class AssetLevelXml {
    /**
     * Active level tree; it points at either normal_level or help_level rather than holding a
     * copy.
     */
    public static XmlReader.Element level_vampire;
    private static XmlReader.Element normal_level;
    /**
     * Stays null when DataOther.helped was already true at load time.
     */
    private static XmlReader.Element help_level;
    /**
     * Indexed [shapeType][pattern 0-4][row 0-9][column 0-24], each cell holding 0 to 3; filled by
     * goldShapeLoad.
     */
    public static int[][][][] shapeRects;

    public static void load() {
        normal_level = loadXML("level/vampire_level.xml");
        if (DataOther.helped) {
            level_vampire = normal_level;
        } else {
            // The help file is parsed only when needed, while normal_level is still kept so reload
            // can switch to it later.
            help_level = loadXML("level/help.xml");
            level_vampire = help_level;
        }
        goldShapeLoad();
    }

    /**
     * Does not reparse anything; it only repoints level_vampire at the tree parsed by load, so
     * calling it before load leaves level_vampire null.
     */
    public static void reload() {
        level_vampire = normal_level;
    }

    public static XmlReader.Element loadXML(String xmlName) {
        XmlReader xml = new XmlReader();
        XmlReader.Element root;
        try {
            root = xml.parse(Gdx.files.internal(xmlName));
            // Children are collected first and the root is rebuilt afterwards, so the child list
            // is not changed while it is being indexed. Order is kept: children [challenge,
            // package, challenge] become [challenge, newChallenge, challenge].
            Array<XmlReader.Element> children = new Array<XmlReader.Element>(root.getChildCount());
            for (int i = 0; i < root.getChildCount(); i++) {
                XmlReader.Element child = root.getChild(i);
                if (child.getName().equals("package")) {
                    child = packToChallenge(child, root);
                }
                children.add(child);
            }
            // Removing from the last index down keeps the remaining lower indices valid.
            for (int i = root.getChildCount() - 1; i >= 0; i--) {
                root.removeChild(i);
            }
            for (int i = 0; i < children.size; i++) {
                root.addChild(children.get(i));
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error Parsing XML file", e);
        }
        return root;
    }

    /**
     * The new challenge gets the package's scenarioNum element first, then the scenario elements
     * of every packageName file in the order listed. Passing parent makes the new element report
     * the root as its parent.
     */
    private static XmlReader.Element packToChallenge(XmlReader.Element pack, XmlReader.Element parent) {
        XmlReader.Element challenge = new XmlReader.Element("challenge", parent);
        challenge.addChild(pack.getChildByName("scenarioNum"));
        Array<XmlReader.Element> packages = pack.getChildrenByName("packageName");
        for (int i = 0; i < packages.size; i++) {
            Array<XmlReader.Element> scenarios = packageRead(packages.get(i).getText());
            for (int j = 0; j < scenarios.size; j++) {
                challenge.addChild(scenarios.get(j));
            }
        }
        return challenge;
    }

    /**
     * File names are resolved under the level folder; only direct children named scenario are
     * returned, so a file with none gives an empty array.
     */
    private static Array<XmlReader.Element> packageRead(String packName) {
        XmlReader xml = new XmlReader();
        Array<XmlReader.Element> scenarios;
        try {
            XmlReader.Element root = xml.parse(Gdx.files.internal("level/" + packName));
            scenarios = root.getChildrenByName("scenario");
        } catch (IOException e) {
            throw new GdxRuntimeException("Error Parsing XML file", e);
        }
        return scenarios;
    }

    private static void goldShapeLoad() {
        // Each file's name minus its last four characters must be an integer index below the file
        // count, e.g. 3.txt fills shapeRects[3]; otherwise parseInt or the array store throws.
        FileHandle[] shapes = Gdx.files.internal("gold/").list();
        shapeRects = new int[shapes.length][][][];
        for (int n = 0; n < shapes.length; n++) {
            String name = shapes[n].name();
            int shapeType = Integer.parseInt(name.substring(0, name.length() - 4));
            // Rows are split on CRLF only, so pattern files must use CRLF line breaks for the row
            // indexing below to line up.
            String[] patterns = shapes[n].readString().split("\r\n");
            shapeRects[shapeType] = new int[5][][];
            for (int k = 0; k < 5; k++) {
                shapeRects[shapeType][k] = new int[10][];
                for (int i = 0; i < 10; i++) {
                    shapeRects[shapeType][k][i] = new int[25];
                    for (int j = 0; j < 25; j++) {
                        char c = patterns[k * 11 + i].charAt(j);
                        // Any character other than 0 to 3 leaves the cell at Java's default of 0.
                        if (c == '0') {
                            shapeRects[shapeType][k][i][j] = 0;
                        } else if (c == '1') {
                            shapeRects[shapeType][k][i][j] = 1;
                        } else if (c == '2') {
                            shapeRects[shapeType][k][i][j] = 2;
                        } else if (c == '3') {
                            shapeRects[shapeType][k][i][j] = 3;
                        }
                    }
                }
            }
        }
    }

    /**
     * Independent of load; it reads and writes no field of this class.
     */
    public static void initPools() {
        Pools.put(CollisionCheck.class, 1000, 20000);
        Pools.put(Wolf.class, 30, 400);
        Pools.put(WolfMan.class, 30, 400);
        Pools.put(Tyto.class, 30, 400);
        Pools.put(Zombie.class, 30, 400);
        Pools.put(Priest.class, 30, 400);
        Pools.put(CrossCross.class, 10, 200);
        Pools.put(Thorn.class, 30, 400);
        Pools.put(Obstacle.class, 30, 400);
        Pools.put(Tune.class, 10, 200);
        Pools.put(Gold.class, 500, 6000);
        Pools.put(Ax.class, 20, 300);
        Pools.put(Cross.class, 20, 300);
        Pools.put(BatAttack.class, 40, 4000);
        Pools.put(FireBall.class, 150, 1600);
        Pools.put(Vampire.class, 3, 40);
        Pools.put(Bat.class, 2, 30);
        Pools.put(Cerberus.class, 2, 30);
        Pools.put(Nightmare.class, 2, 30);
    }
}
