/*
 * Runs the store screen as a three-state cycle: showing for 0.75 seconds of animation with input
 * off, then rendering with the stage taking input, then hiding for 0.75 seconds before leaving.
 * setMainUI and setPayUI start the hiding phase and record where to go, and render does the
 * switch. It either pops back to the previous screen or pushes this one and opens PayUI with the
 * same background. The background actor is shared with the screen that created this one, or made
 * here when none is given.
 */
package com.zenvonia.wjp.vampire.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenvonia.wjp.vampire.GamePlay;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.pay.PayUI;
import com.zenvonia.wjp.vampire.ui.UIGpBackground;
import com.zenvonia.wjp.vampire.ui.UIGpPatterns;
import com.zenvonia.wjp.vampire.ui.UIGpWalls;

public class StoreUI implements Screen{
    private static final int mainUI = 0;
    private static final int payUI = 1;

    private static final int showing = 0;
    private static final int rendering = 1;
    private static final int hiding = 2;

    private Stage stage;
    private int state;
    private int nextScreen;
    private float stateTime;

    private UIGpPatterns pt = new UIGpPatterns();
    private UIGpWalls wl = new UIGpWalls();
    private UIGpStores bt = new UIGpStores( this );

    private GamePlay game;
    private UIGpBackground bg;

    public StoreUI( GamePlay game, UIGpBackground bg ){
        this.game = game;
        this.bg = ( bg == null? new UIGpBackground(): bg );
    }

    @Override
    public void show() {
        // Shown again on the way back from the pay screen: the stage of the last show is released.
        if( stage != null ) stage.dispose();
        // Back is acted on only while rendering and is never passed on to the stage, and the
        // return value stays false.
        stage = new Stage( CP.world.width, CP.world.height, false ){
            @Override
            public boolean keyDown(int keyCode) {
                boolean ret = false;
                if( keyCode == com.badlogic.gdx.Input.Keys.BACK ){
                    if( state == rendering ){
                        bt.backClick();
                    }
                }
                else{
                    ret = super.keyDown( keyCode );
                }
                return ret;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // Only the first pointer, and only in the rendering state, reaches the actors, so
                // taps during the fade animations and second fingers are ignored.
                boolean handled = state == rendering && pointer == 0;
                if (handled)
                    handled = super.touchDown(screenX, screenY, pointer, button);
                return handled;
            }
        };

        stage.addActor( bg );
        stage.addActor( pt );
        stage.addActor( wl );
        stage.addActor( bt );

        showAll();

        if( !AssetMusic.menuMusic.isPlaying() ) AssetMusic.play( AssetMusic.menuMusic );
        bt.updateGems(); // 显示sm gold gems等
    }

    @Override
    public void render(float delta) {
        // Caps a step at 1/20 second, so one long frame moves the 0.75-second timers by at most
        // 0.05 seconds and the animation is not skipped.
        delta = Math.min( delta, 1f/20f );
        if( state == showing ){
            stateTime += delta;
            if( stateTime > 0.75f ){
                state = rendering;
                Gdx.input.setInputProcessor( stage );
            }
        }
        else if( state == hiding ){
            stateTime += delta;
            if( stateTime > 0.75f ){
                if( nextScreen == mainUI ){
                    game.popScreen();
                }
                else if( nextScreen == payUI ){
                    game.pushScreen();
                    game.setNextScreen( new PayUI( game, bg ) );
                }
                return; // 当前 screen 生命周期终结，不再渲染！
            }
        }
        stage.act( delta );
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * 主动触发退到主界面
     */
    public void setMainUI() {
        // hideAll clears input and restarts the timer. render reads nextScreen only after the
        // timer passes 0.75 seconds, so setting it after hideAll is fine.
        hideAll();
        nextScreen = mainUI;
    }

    /**
     * 主动触发去支付界面
     */
    public void setPayUI() {
        hideAll();
        nextScreen = payUI;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Assumes show has run at least once, since stage is created there.
        stage.dispose();
    }

    private void showAll(){
        state = showing;
        stateTime = 0;
        pt.show();
        wl.show();
        bt.show();
    }

    private void hideAll(){
        // Input is removed at once, so no further clicks arrive during the hide animation.
        Gdx.input.setInputProcessor( null );
        state = hiding;
        stateTime = 0;
        pt.hide();
        wl.hide();
        bt.hide();
    }
}
