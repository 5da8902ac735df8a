/*
 * Results panel built entirely in the constructor: a flipped rim frame, two divider lines, four
 * caption images, and four number readouts for longest distance, distance, gems and kills. Each
 * readout starts at 0, and other code sets the values through the public UINumber fields.
 */
package com.zenvonia.wjp.vampire.statestage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.UINumber;

public class UIGpStats extends Group {
    public UINumber numLongest;
    public UINumber numDistance;
    public UINumber numGems;
    public UINumber numKill;

    private Sprite[] numbers = new Sprite[10];
    private Sprite[] longest_numbers = new Sprite[10];

    public UIGpStats() {
        TextureRegion turRimDown = new TextureRegion(AssetUI.rim[0]);
        turRimDown.flip(true, true);
        Image imgRimDown = new Image(turRimDown);
        // Centres the flipped rim on (89, 130). Region sizes are ints, so halving truncates: a
        // 101-pixel-wide region lands at x = 89 - 50 = 39.
        imgRimDown.setPosition(89 - turRimDown.getRegionWidth() / 2,
                130 - turRimDown.getRegionHeight() / 2);
        addActor(imgRimDown);

        NinePatch ninePatch = new NinePatch(AssetUI.line);
        // Each divider gets its own NinePatch, so the top and bottom lines can stretch to
        // different middle widths.
        ninePatch.setMiddleWidth(293);
        Image line_top = new Image(ninePatch);
        line_top.setPosition(73, 387);
        addActor(line_top);
        ninePatch = new NinePatch(AssetUI.line);
        ninePatch.setMiddleWidth(264);
        Image line_down = new Image(ninePatch);
        line_down.setPosition(98, 86);
        addActor(line_down);

        Image llLongest = new Image(AssetUI.distance_longest);
        llLongest.setPosition(77, 329);
        addActor(llLongest);
        Image llDistance = new Image(AssetUI.distance);
        llDistance.setPosition(79, 261);
        addActor(llDistance);
        Image llGems = new Image(AssetUI.gemstone);
        llGems.setPosition(79, 194);
        addActor(llGems);
        Image llKill = new Image(AssetUI.kill_enemy);
        llKill.setPosition(79, 125);
        addActor(llKill);

        // One sprite per digit 0 to 9, taken by index from AssetUI.number. Origin (0, 0) makes the
        // 0.4 scale shrink each digit toward its bottom-left corner rather than its centre.
        for (int i = 0; i < 10; i++) {
            numbers[i] = new Sprite(AssetUI.number[i]);
            numbers[i].setOrigin(0, 0);
            numbers[i].setScale(0.4f);
        }
        // A second set built from the same digit regions and tinted orange, so the
        // longest-distance readout differs from the other three.
        for (int i = 0; i < 10; i++) {
            longest_numbers[i] = new Sprite(AssetUI.number[i]);
            longest_numbers[i].setOrigin(0, 0);
            longest_numbers[i].setColor(new Color(254/256f, 173/256f, 0/256f,
                    1));
            longest_numbers[i].setScale(0.4f);
        }

        numLongest = new UINumber(longest_numbers, 5, -2, false);
        numLongest.setPosition(345, 349);
        numLongest.setNumber(0);
        addActor(numLongest);
        // The same numbers array is passed to the distance, gems and kill readouts.
        numDistance = new UINumber(numbers, 5, -2, false);
        numDistance.setPosition(345, 281);
        numDistance.setNumber(0);
        addActor(numDistance);
        numGems = new UINumber(numbers, 5, -2, false);
        numGems.setPosition(345, 213);
        numGems.setNumber(0);
        addActor(numGems);
        numKill = new UINumber(numbers, 5, -2, false);
        numKill.setPosition(345, 145);
        numKill.setNumber(0);
        addActor(numKill);
    }
}
