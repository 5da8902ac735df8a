/*
 * Panel listing up to three unfinished achievements that are closest to completion. The
 * constructor builds the frame, the dividers, a heading and three rows of labels (title,
 * description, progress) with placeholder text. reset must be called to fill them: it clears the
 * ranking, and search scans every achievement, refreshes each unfinished one's progress and ranks
 * it by progress ratio through addNew. reset then writes each filled slot's text and blanks any
 * row without a candidate.
 */
package com.zenvonia.wjp.vampire.statestage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.zenvonia.wjp.vampire.achieve.DataAchieveContainer;
import com.zenvonia.wjp.vampire.achieve.DataAchieveItem;
import com.zenvonia.wjp.vampire.achieve.DataTotal;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetUI;

public class UIGpStatsAchi extends Group {
    private Label achiTitle1;
    private Label achi1;
    private Label exp1;

    private Label achiTitle2;
    private Label achi2;
    private Label exp2;

    private Label achiTitle3;
    private Label achi3;
    private Label exp3;

    /**
     * Ranking shared by search, addNew and reset: items[k] pairs with complete[k], sorted from
     * highest ratio down, and -1 marks an empty slot.
     */
    private DataAchieveItem[] items = new DataAchieveItem[3];
    private float[] complete = new float[3];

    private static final float downx = 94;
    private static final float downy = 108;
    private static final float height1 = 22;
    private static final float height2 = 31;
    @SuppressWarnings("unused")
    private static final float pad1 = 2;

    public UIGpStatsAchi() {
        // Frame and dividers use the same layout as UIGpStats.
        TextureRegion turRimDown = new TextureRegion(AssetUI.rim[0]);
        turRimDown.flip(true, true);
        Image imgRimDown = new Image(turRimDown);
        imgRimDown.setPosition(89 - turRimDown.getRegionWidth() / 2,
                130 - turRimDown.getRegionHeight() / 2);
        addActor(imgRimDown);

        NinePatch ninePatch = new NinePatch(AssetUI.line);
        ninePatch.setMiddleWidth(293);
        Image line_top = new Image(ninePatch);
        line_top.setPosition(73, 387);
        addActor(line_top);
        ninePatch = new NinePatch(AssetUI.line);
        ninePatch.setMiddleWidth(264);
        Image line_down = new Image(ninePatch);
        line_down.setPosition(98, 86);
        addActor(line_down);

        Label.LabelStyle labelTitleStyle = new Label.LabelStyle(
                AssetUI.achieveTitleFont, new Color(254 / 255f, 173 / 255f, 0,
                        1));
        Label.LabelStyle labelContentStyle = new Label.LabelStyle(
                AssetUI.itemFont, Color.WHITE);

        // alignment values: 8 = left, 4 = bottom
        Label title = new Label("NEARING COMPLETION:", labelTitleStyle);
        // The heading is left-aligned and scaled to 0.917 of the title font; the row labels below
        // use left and bottom alignment instead.
        title.setWrap(false);
        title.setAlignment(Align.left);
        title.setPosition(downx, 371);
        title.setFontScale(0.917f);
        addActor(title);

        // Row texts here are placeholders; reset replaces or blanks every one.
        achiTitle1 = new Label("ACHIEVEMENT1:", labelTitleStyle);
        achiTitle1.setWrap(false);
        achiTitle1.setAlignment(Align.left, Align.bottom);
        achiTitle1.setPosition(downx, 342);
        addActor(achiTitle1);

        achi1 = new Label("achievement", labelContentStyle);
        achi1.setWrap(false);
        achi1.setAlignment(Align.left, Align.bottom);
        achi1.setPosition(downx, 311);
        addActor(achi1);

        exp1 = new Label("explanation", labelContentStyle);
        exp1.setWrap(false);
        exp1.setAlignment(Align.left, Align.bottom);
        exp1.setPosition(downx, 280);
        addActor(exp1);

        achiTitle2 = new Label("ACHIEVEMENT1:", labelTitleStyle);
        achiTitle2.setWrap(false);
        achiTitle2.setAlignment(Align.left, Align.bottom);
        achiTitle2.setPosition(downx, 258);
        addActor(achiTitle2);

        achi2 = new Label("achievement", labelContentStyle);
        achi2.setWrap(false);
        achi2.setAlignment(Align.left, Align.bottom);
        achi2.setPosition(downx, 225);
        addActor(achi2);

        exp2 = new Label("explanation", labelContentStyle);
        exp2.setWrap(false);
        exp2.setAlignment(Align.left, Align.bottom);
        exp2.setPosition(downx, 194);
        addActor(exp2);

        achiTitle3 = new Label("ACHIEVEMENT1:", labelTitleStyle);
        achiTitle3.setWrap(false);
        achiTitle3.setAlignment(Align.left, Align.bottom);
        achiTitle3.setPosition(downx, 172);
        addActor(achiTitle3);

        achi3 = new Label("achievement", labelContentStyle);
        achi3.setWrap(false);
        achi3.setAlignment(Align.left, Align.bottom);
        achi3.setPosition(downx, 139);
        addActor(achi3);

        exp3 = new Label("explanation", labelContentStyle);
        exp3.setWrap(false);
        exp3.setAlignment(Align.left, Align.bottom);
        exp3.setPosition(downx, 108);
        addActor(exp3);
    }

    public void reset() {
        // -1 sits below any non-negative ratio, so the first candidates fill empty slots, and a
        // slot still at -1 after search gives an empty row.
        complete[0] = complete[1] = complete[2] = -1;
        search();

        if (complete[0] < 0) {
            achiTitle1.setText("");
            achi1.setText("");
            exp1.setText("");
        } else {
            // Row text is the name plus a colon, then the description, then progress such as
            // "(30/40)".
            achiTitle1.setText(items[0].name
                    + ":");
            achi1.setText(items[0].describe);
            exp1.setText("(" + items[0].already
                    + "/" + items[0].quantity + ")");
        }

        if (complete[1] < 0) {
            achiTitle2.setText("");
            achi2.setText("");
            exp2.setText("");
        } else {
            achiTitle2.setText(items[1].name
                    + ":");
            achi2.setText(items[1].describe);
            exp2.setText("(" + items[1].already
                    + "/" + items[1].quantity + ")");
        }

        if (complete[2] < 0) {
            achiTitle3.setText("");
            achi3.setText("");
            exp3.setText("");
        } else {
            achiTitle3.setText(items[2].name
                    + ":");
            achi3.setText(items[2].describe);
            exp3.setText("(" + items[2].already
                    + "/" + items[2].quantity + ")");
        }
    }

    private void search() {
        DataAchieveItem[] achItems = null;
        achItems = DataAchieveContainer.getAchieves();

        for (int i = 0; i < achItems.length; i++) {
            // Only achievements whose achieving flag is false are ranked, and for each of them the
            // already field is overwritten with the freshly computed progress.
            if (achItems[i].achieving == false) {
                float res;
                // Types below EventType.MAX count only the current run. Higher types add the
                // stored total at index type - MAX to the current run's value at that same index:
                // total 25 plus run 5 gives 30.
                if (achItems[i].type < EventType.MAX) {
                    achItems[i].already = GL.mainScreen.dataScene
                            .getData(achItems[i].type);
                    // Casting before dividing gives a fractional ratio, so 30/40 is 0.75 rather
                    // than integer 0.
                    res = (float) (achItems[i].already)
                            / achItems[i].quantity;
                } else {
                    achItems[i].already = DataTotal.getValue(achItems[i].type
                            - EventType.MAX);
                    achItems[i].already += GL.mainScreen.dataScene
                            .getData(achItems[i].type - EventType.MAX);
                    res = (float) (achItems[i].already)
                            / achItems[i].quantity;
                }
                // Ratios of 1 or more are left out, so an achievement already at its quantity
                // never appears.
                if (res < 1.0f) {
                    addNew(achItems[i], res);
                }
            }
        }
    }

    /**
     * Inserts into the sorted top three by cascading up from the last slot: a value beating slot 2
     * takes it; if it also beats slot 1, slot 1 moves down and the value moves up, and the same
     * for slot 0. Example: 0.9, 0.5, 0.3 with value 0.7 ends as 0.9, 0.7, 0.5. Comparisons are
     * strict, so on a tie the earlier achievement stays ahead and the new one goes below it or is
     * dropped.
     */
    private void addNew(DataAchieveItem item, float value) {
        if (value > complete[2]) {
            items[2] = item;
            complete[2] = value;
        }
        if (value > complete[1]) {
            items[2] = items[1];
            complete[2] = complete[1];
            items[1] = item;
            complete[1] = value;
        }
        if (value > complete[0]) {
            items[1] = items[0];
            complete[1] = complete[0];
            items[0] = item;
            complete[0] = value;
        }
    }
}
