/*
 * Heads-up display shown during play: a distance readout with its icon, a gold/gem readout with
 * its icon, and a pause button. init must run once before the group is acted on, because act reads
 * the number fields that init creates; StateStage calls it right after construction. Each frame,
 * act copies the current distance and gold counters from GL.mainScreen.dataScene into the two
 * readouts. Releasing the pause button hands control to StateStage.pausedClick.
 */
package com.zenvonia.wjp.vampire.statestage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.UIAtButton;
import com.zenvonia.wjp.vampire.ui.UIIcon;
import com.zenvonia.wjp.vampire.ui.UINumber;

public class GpState extends Group {
    /**
     * Owning stage; the pause button's release calls back into it.
     */
    private StateStage parent;

    UIIcon disLabel;
    UINumber disNumber;
    UIIcon goldLabel;
    UINumber goldNumber;
    UIAtButton pause;

    public GpState(StateStage parent) {
        this.parent = parent;
    }

    public void init() {
        disLabel = new UIIcon(AssetUI.triangle);
        disLabel.setPosition(20, 460);
        addActor(disLabel);
        disNumber = new UINumber(AssetUI.number, 5, -1, true);
        disNumber.setPosition(40, 448);
        disNumber.setNumber(0);
        addActor(disNumber);

        goldLabel = new UIIcon(AssetUI.gem);
        goldLabel.setPosition(150, 460);
        addActor(goldLabel);
        goldNumber = new UINumber(AssetUI.number, 5, -1, true);
        goldNumber.setPosition(170, 448);
        goldNumber.setNumber(0);
        addActor(goldNumber);

        pause = new UIAtButton(AssetUI.pause[1],
                AssetUI.pause[0], null, AssetUI.pause[2]);
        pause.setPosition(775, 450);
        pause.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                // Returning true claims the touch, so this listener also gets the matching
                // touchUp. The pressed look and the click sound happen on press.
                pause.setClicking(true);
                AssetSound.play(AssetSound.mainButton);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {
                // Pausing fires on release wherever the finger lifts, because touchUp does not
                // check the position.
                pause.setClicking(false);
                parent.pausedClick();
            }
        });
        addActor(pause);
    }

    @Override
    public void act(float delta) {
        // Readouts are refreshed before super.act, so the child actors act on this frame's values.
        disNumber.setNumber(GL.mainScreen.dataScene.getData(EventType.EVENT_DISTANCE));
        goldNumber.setNumber(GL.mainScreen.dataScene.getData(EventType.EVENT_GOLD));
        super.act(delta);
    }
}
