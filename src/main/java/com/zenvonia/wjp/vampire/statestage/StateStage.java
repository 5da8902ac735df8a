/*
 * Scene2d stage layered over the play screen that swaps between the in-game HUD (GpState), the
 * pause panel, the game-over panel and the rate dialog. keyDown and leaveGame decide what to do by
 * checking which of these groups currently has a stage. The state field guards transitions: any
 * value other than NORMAL blocks keys and swallows touches while a fade runs. Showing a panel
 * fades it in and ends in showEnd. Leaving one records a destination in toScreen and fades out,
 * and hideEnd then resumes play, restarts or switches screen.
 */
package com.zenvonia.wjp.vampire.statestage;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.zenvonia.wjp.util.CallBackAction;
import com.zenvonia.wjp.util.ScreenCallback;
import com.zenvonia.wjp.vampire.achieve.DataOther;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.LoadingUI;
import com.zenvonia.wjp.vampire.play.PlayUI;
import com.zenvonia.wjp.vampire.prompt.HelpGroup;
import com.zenvonia.wjp.vampire.prompt.SpecialEventParam;
import com.zenvonia.wjp.vampire.store.StoreUI;
import com.zenvonia.wjp.vampire.ui.MainUI;
import com.zenvonia.wjp.vampire.ui.UIGpWalls;

public class StateStage extends Stage {
    private PlayUI parent;

    private GpState stateGroup ;

    private GpPaused pausedGroup;
    
    private GpOver overGroup;
    
    private GpRate rateGroup;

    private UIGpWalls walls;

    private SpecialEventParam event = new SpecialEventParam();

    private HelpGroup helpGroup;

    /**
     * SHOWING and RATING last until the fade-in callback, and HIDING until the fade-out callback;
     * only NORMAL lets input through.
     */
    private int state;
    private static final int NORMAL = 0;
    private static final int SHOWING = 1;
    private static final int HIDING = 2;
    private static final int RATING = 3;

    /**
     * Destination picked by the button that started a fade-out; hideEnd reads it once.
     */
    private int toScreen;
    private static final int to_back = 0;
    private static final int to_restart = 1;
    private static final int to_menu = 2;
    private static final int to_store = 3;

    private static final boolean D = false;

    public StateStage(PlayUI parent, float width, float height,
            SpriteBatch batch) {
        super(width, height, false, batch);
        this.parent = parent;

        // 初始化所有button，但并不一定加入stage
        stateGroup = new GpState(this);
        stateGroup.init();

        pausedGroup = new GpPaused(this);
        pausedGroup.init();

        overGroup = new GpOver(this);
        overGroup.init();
        
        rateGroup = new GpRate(this);
        rateGroup.init();

        // Walls are added first, so the HUD and the panels added after them draw on top.
        walls = new UIGpWalls();
        addActor(walls);

        initShowActions();
        initHideActions();
        
        addActor(stateGroup);
        state = NORMAL;
        // helpGroup is only created here, which is why pausedClick and backToGame null-check it.
        if (DataOther.helped == false) {
        	helpGroup = new HelpGroup();
        	addActor(helpGroup);
        }
    }
    
    @Override
    public boolean keyDown(int keyCode) {
        boolean handled;
        if (state != NORMAL) {
            handled = false;
        } else if (keyCode == Keys.BACK) {
            if (stateGroup.getStage() != null) {
                pausedClick();
                AssetSound.play(AssetSound.mainButton);
            } else if (pausedGroup.getStage() != null) {
                resumeClick();
                AssetSound.play(AssetSound.mainButton);
            } else if (rateGroup.getStage() != null) {
                closeRate();
                AssetSound.play(AssetSound.mainButton);
            } else {
                if(overGroup.backPress()) {
                    AssetSound.play(AssetSound.mainButton);
                }
            }
            handled = true;
        } else {
            handled = super.keyDown(keyCode);
        }
        return handled;
    }
    
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean handled;
        // Touches during a fade are swallowed, so no button can start a second transition.
        if (state != NORMAL) {
            handled = true;
        } else {
            handled = super.touchDown(screenX, screenY, pointer, button);
            // A touch that no actor handled, made while the HUD is up and help is unfinished,
            // advances the help overlay.
            if (DataOther.helped == false && stateGroup.getStage() != null && handled == false) {
            	helpGroup.click();
            }
        }
        return handled;
    }

    public void leaveGame() {
        // Pauses only when no panel is attached, so calling it while paused, at game over or while
        // rating does nothing.
        if(pausedGroup.getStage() == null && overGroup.getStage() == null
                && rateGroup.getStage() == null) {
            pausedClick();
        }
    }
    
    public void pausedClick() {
        state = SHOWING;
        parent.setPaused(true);
        // The HUD is detached before the pause panel is added, so keyDown's stage checks find the
        // pause panel. The help animation stays halted until backToGame restarts it.
        getRoot().removeActor(stateGroup);
        addActor(pausedGroup);
        if (helpGroup != null && helpGroup.getStage() != null) {
            helpGroup.setRunning(false);
        }
        showButtons(pausedGroup);
    }
    
    public void gameOver() {
        state = SHOWING;
        parent.setPaused(true);
        getRoot().removeActor(stateGroup);
        addActor(overGroup);
        showButtons(overGroup);
    }
    
    public void backFromStore() {
        // Only replays the game-over fade-in. overGroup must still be attached, which holds after
        // storeClick because backToStore never detaches it.
        state = SHOWING;
        showButtons(overGroup);
    }
    
    public void callRate() {
        // RATING only makes showEnd skip the feature view; showEnd still sets NORMAL when the
        // fade-in ends.
        state = RATING;
        parent.setPaused(true);
        getRoot().removeActor(stateGroup);
        addActor(rateGroup);
        showButtons(rateGroup);
    }
    
    public void closeRate() {
        // The rate dialog closes without a fade; gameOver then detaches the re-added HUD and fades
        // in the game-over panel.
        getRoot().removeActor(rateGroup);
        addActor(stateGroup);
        gameOver();
    }

    /**
     * pauseGroup中的"继续游戏"点击
     */
    public void resumeClick() {
        state = HIDING;
        toScreen = to_back;
        hideButtons();
    }
    
    public void storeClick() {
        state = HIDING;
        toScreen = to_store;
        hideButtons();
    }

    /**
     * pauseGroup中的"重新开始"点击
     */
    public void newGameClick() {
        state = HIDING;
        toScreen = to_restart;
        hideButtons();
    }

    /**
     * pauseGroup中的"主菜单"点击
     */
    public void menuClick() {
        state = HIDING;
        toScreen = to_menu;
        hideButtons();
    }
    
    /**
     * 动画动结束后执行，恢复游戏
     */
    private void backToGame() {
        // Continuing from the game-over panel also posts a changeNightmare event and restarts the
        // gaming music; the single event field is reused for every such post.
        if (pausedGroup.getStage() != null) {
            getRoot().removeActor(pausedGroup);
        } else if (overGroup.getStage() != null) {
            getRoot().removeActor(overGroup);
            
            event.type = SpecialEventParam.SpecialEventType.changeNightmare;
            GL.mainScreen.addEvent(event);
            AssetMusic.playGamingMusic();
        }
        addActor(stateGroup);
        parent.setPaused(false);
        if (helpGroup != null && helpGroup.getStage() != null) {
            helpGroup.setRunning(true);
        }
    }
    
    private void restartGame() {
        parent.getParentGame().setNextScreen(new PlayUI(parent.getParentGame()));
    }
    
    private void backToStore() {
        parent.getParentGame().pushScreen();
        // In special mode the store is reached through LoadingUI.toUI, with MainUI and then
        // StoreUI pushed as callbacks that build each screen only when getScreen runs. Otherwise
        // StoreUI is set directly.
        if (GL.specialMode) {
            parent.getParentGame().pushScreen(
                    new ScreenCallback() {
                        @Override
                        public Screen getScreen() {
                            return new MainUI(parent.getParentGame());
                        }
                    });
            parent.getParentGame().pushScreen(
                    new ScreenCallback() {
                        @Override
                        public Screen getScreen() {
                            return new StoreUI(parent.getParentGame(), null);
                        }
                    });
            parent.getParentGame().setNextScreen(
                    new LoadingUI(parent.getParentGame(), LoadingUI.toUI));
        } else {
            parent.getParentGame().setNextScreen(
                    new StoreUI(parent.getParentGame(), null));
        }
    }
    
    private void backToMenu() {
        // Same pattern as backToStore, with only a MainUI callback pushed in special mode.
        if (GL.specialMode) {
            parent.getParentGame().pushScreen(
                    new ScreenCallback() {
                        @Override
                        public Screen getScreen() {
                            return new MainUI(parent.getParentGame());
                        }
                    });
            parent.getParentGame().setNextScreen(
                    new LoadingUI(parent.getParentGame(), LoadingUI.toUI));
        } else {
            parent.getParentGame().setNextScreen(
                    new MainUI(parent.getParentGame()));
        }
    }

    /**************************************************************************************************
     * 其他方法
     *************************************************************************************************/
    private AlphaAction show_alpAction1 = new AlphaAction();
    /**
     * These action objects are built once and reused by every transition; showButtons and
     * hideButtons rebuild their sequences from them.
     */
    private DelayAction show_dlyAction2 = new DelayAction();
    private AlphaAction show_alpAction3 = new AlphaAction();
    private CallBackAction show_clbAction4 = new CallBackAction();
    private SequenceAction show_squAction = new SequenceAction();

    private AlphaAction hide_alpAction1 = new AlphaAction();
    private AlphaAction hide_alpAction2 = new AlphaAction();
    private DelayAction hide_dlyAction3 = new DelayAction();
    private CallBackAction hide_clbAction4 = new CallBackAction();
    private SequenceAction hide_squAction = new SequenceAction();

    private void initShowActions() {
        // Show timeline: alpha drops to 0 at once, a 0.25 s pause follows, then a fade to 1 over
        // CP.ui.showTime, then showEnd.
        show_alpAction1.setAlpha(0);
        show_alpAction1.setDuration(0);
        show_dlyAction2.setDuration(.25f);
        show_alpAction3.setAlpha(1);
        show_alpAction3.setDuration(CP.ui.showTime);
        show_clbAction4.setCallBack(new CallBackAction.CallBack() {
            @Override
            public boolean act() {
                showEnd();
                return true;
            }
        });
    }

    private void initHideActions() {
        // Hide timeline: alpha set to 1 at once, a fade to 0 over CP.ui.hideTime, then the 0.25 s
        // pause, so hideEnd switches only after the panel is invisible.
        hide_alpAction1.setAlpha(1);
        hide_alpAction1.setDuration(0);
        hide_alpAction2.setAlpha(0);
        hide_alpAction2.setDuration(CP.ui.hideTime);
        hide_dlyAction3.setDuration(.25f);
        hide_clbAction4.setCallBack(new CallBackAction.CallBack() {
            @Override
            public boolean act() {
                hideEnd();
                return true;
            }
        });
    }

    private void showButtons(Group showGroup) {
        // The same SequenceAction is reused, so it is reset before refilling; without the reset,
        // each call would append another copy of the four steps. restart then rewinds their
        // progress.
        showGroup.clearActions();
        show_squAction.reset();
        show_squAction.addAction(show_alpAction1);
        show_squAction.addAction(show_dlyAction2);
        show_squAction.addAction(show_alpAction3);
        show_squAction.addAction(show_clbAction4);
        show_squAction.restart();
        showGroup.addAction(show_squAction);
        
        // Pause and game-over panels are reset on every show; the rate panel is not.
        if (showGroup == pausedGroup) {
            ((GpPaused)showGroup).reset();
        } else if (showGroup == overGroup) {
            ((GpOver)showGroup).reset();
        }
        
        walls.show();
    }

    private void showEnd() {
        // Every fade-in except the rate dialog's brings up the feature view; input is re-enabled
        // either way.
        if (state != RATING) {
            GL.activity.showFeatureView();
        }
        state = NORMAL;
    }

    private void hideButtons() {
        // Feature view and walls go away when the fade-out starts, not when it ends.
        GL.activity.closeFeatureView();
        walls.hide();

        Group hideGroup = null;
        if (pausedGroup.getStage() != null) {
            hideGroup = pausedGroup;
        } else if (overGroup.getStage() != null) {
            hideGroup = overGroup;
        }
        hideGroup.clearActions();
        // Show and hide alpha actions are all reset before the hide sequence is rebuilt, for the
        // same reuse reason as in showButtons.
        show_alpAction1.reset();
        show_alpAction3.reset();
        hide_alpAction1.reset();
        hide_alpAction2.reset();
        hide_squAction.reset();
        hide_squAction.addAction(hide_alpAction1);
        hide_squAction.addAction(hide_alpAction2);
        hide_squAction.addAction(hide_dlyAction3);
        hide_squAction.addAction(hide_clbAction4);
        hide_squAction.restart();
        hideGroup.addAction(hide_squAction);
    }

    private void hideEnd() {
        // NORMAL is set before dispatching, so input works again as soon as the destination code
        // runs.
        state = NORMAL;
        if (toScreen == to_back) {
            backToGame();
        } else if (toScreen == to_restart) {
            restartGame();
        } else if (toScreen == to_menu) {
            backToMenu();
        } else if (toScreen == to_store) {
            backToStore();
        }
    }
}
