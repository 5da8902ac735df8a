/*
 * Draws one store row for a DataItem and lets the player raise or lower its pending level with
 * plus and minus buttons, paying from or refunding to a shared gold counter. Each level has a
 * segment in a bar. Segments from the saved level up to the pending level are lit, and the rest
 * from the saved level up are dark. Beside them the row shows either the price of the next level
 * or a max image. After each change it asks the parent UIGpItems to reflush every row, which
 * enables or disables each row's buttons from the current gold and the parent's buy_only flag.
 */
package com.zenvonia.wjp.vampire.store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenvonia.wjp.vampire.load.AssetEnemy;
import com.zenvonia.wjp.vampire.load.AssetSound;
import com.zenvonia.wjp.vampire.load.AssetUI;
import com.zenvonia.wjp.vampire.ui.UIAtButton;
import com.zenvonia.wjp.vampire.ui.UIIcon;
import com.zenvonia.wjp.vampire.ui.UINumber;

public class UIGpItem extends Group {
    private UIGpItems parent;
    private DataItem item;
    private UINumber goldOwns;
    private UIAtButton[] skill_line;
    private Label describe;
    private UIAtButton minus, plus;
    private UIIcon goldIcon;
    private UINumber value;
    private Image imgMax;
    public boolean only;

    private boolean max = false;

    public UIGpItem( UIGpItems parent, DataItem item, UINumber goldOwns ){
        this.parent = parent;
        this.item = item;
        this.goldOwns = goldOwns;

        // addIcon reads item, so it must stay after the assignment above.
        addIcon();

        Image left_rim = new Image( AssetUI.rim[2] );
        left_rim.setPosition( 44, 35 );
        addActor( left_rim );

        skill_line = new UIAtButton[item.maxLevel];
        // Segments are 81 px apart starting at x = 100. With three levels they sit at 100, 181 and
        // 262, and the right rim below lands at 3 * 81 + 48 = 291.
        for( int i = 0; i < skill_line.length; i++ ){
            skill_line[i] = new UIAtButton( AssetUI.skill_line[2], AssetUI.skill_line[1], AssetUI.skill_line[0], AssetUI.skill_line[3] );
            skill_line[i].setPosition( i * 81 + 100, 42 );
            addActor( skill_line[i] );
        }

        TextureRegion sprRim = new TextureRegion( AssetUI.rim[2] );
        sprRim.flip( true, false );
        Image right_rim = new Image( sprRim );
        right_rim.setPosition( skill_line.length * 81 + 48, 35 );
        addActor( right_rim );

        Label.LabelStyle labelStyle = new Label.LabelStyle( AssetUI.itemFont, Color.WHITE );
        describe = new Label( item.describe[item.nowLevel], labelStyle );
        describe.setPosition( 50, 0 );
        addActor( describe );

        // Segments below minLevel keep the look they were created with. Only the range from the
        // saved level to max is darkened, and then the pending part is relit.
        for( int i = item.minLevel; i < item.maxLevel; i++ ){
            skill_line[i].turnDark();
        }

        for( int i = item.minLevel; i < item.nowLevel; i++ ){
            skill_line[i].turnLight();
            skill_line[i].setClicking( true );
        }

        minus = new UIAtButton( AssetUI.minus[2],  AssetUI.minus[1], AssetUI.minus[0], null );
        minus.setPosition( 575, 28 );
        // Instance field initializers run before the constructor body, so minusListener and
        // plusListener are already set here.
        minus.addListener( minusListener );
        addActor( minus );

        plus = new UIAtButton( AssetUI.plus[2],  AssetUI.plus[1], AssetUI.plus[0], null );
        plus.setPosition( 633, 28 );
        plus.addListener( plusListener );
        addActor( plus );

        imgMax = new Image( AssetUI.max );

        imgMax.setPosition( 448, 5 );

        Sprite gem = new Sprite( AssetUI.gem );
        gem.setScale( 0.6f );
        goldIcon = new UIIcon( gem );
        goldIcon.setPosition( 434, 24 );

        Sprite[] numbers = new Sprite[10];
        for( int i = 0; i < 10; i++ ){
            numbers[i] = new Sprite( AssetUI.number[i] );
            numbers[i].setOrigin( 0, 0 );
            numbers[i].setColor( new Color( 0.9921875f, 0.67578125f, 0f, 1f ) );
            numbers[i].setScale( 0.5f );
        }
        value = new UINumber( numbers, 6, -3, false );
        value.setPosition( 445, 13 );

        // value shows levelGold[nowLevel], the price of the next level. At max there is no next
        // level, so imgMax is added instead of the price and gem icon.
        if( item.nowLevel == item.maxLevel ){
            max = true;
            value.setNumber( item.levelGold[item.nowLevel-1] ); // 钱依然显示就高级的级别
            addActor( imgMax ); // 显示最高级
        }
        else{
            addActor( goldIcon );
            value.setNumber( item.levelGold[item.nowLevel] );
            addActor( value ); // 显示使用的金币
        }
    }

    /**
     * Picks the icon region, scale and offset by item name. A name not listed gets neither an icon
     * nor a frame.
     */
    private void addIcon() {
        TextureRegion region = null;
        float scale = 0.6f;
        float x = 0, y = 0;
        if( item.name.equals( "magnetrune" ) ){
            region = AssetEnemy.magnetrune[0];
            scale = 0.7f;
            x = 4;
            y = 5;
        }
        else if( item.name.equals( "goldrune" ) ){
            region = AssetEnemy.ruby[0];
            scale = 1.1f;
            x = 3;
            y = -1;
        }
        else if( item.name.equals( "nightmarerune" ) ){
            region = AssetEnemy.nightmarerune[0];
            scale = 0.6f;
            x = 6;
            y = 4;
        }
        else if( item.name.equals( "protection_begin" ) ){
            region = AssetEnemy.protectionrune[0];
            scale = 0.7f;
            x = 4;
            y = 5;
        }
        else if( item.name.equals( "bat_begin" ) ){
            region = AssetEnemy.batrune[0];
            scale = 0.6f;
            x = 3;
            y = 2;
        }
        else if( item.name.equals( "cerberus_begin" ) ){
            region = AssetEnemy.cerberusrune[0];
            scale = 0.6f;
            x = 0;
            y = 5;
        }
        else if( item.name.equals( "rush_begin" ) ){
            region = AssetEnemy.nightmarerune[3];
            scale = 0.6f;
            x = 6;
            y = 4;
        }
        else if( item.name.equals( "superrush_begin" ) ){
            region = AssetEnemy.nightmarerune[2];
            scale = 0.6f;
            x = 6;
            y = 4;
        }
        else if( item.name.equals( "resurrection" ) ){
            region = AssetUI.resurrection;
            scale = 1f;
            x = 7;
            y = 9;
        }

        if( region != null ){
            Image icon = new Image( region );
            icon.setPosition( x, y );
            icon.setOrigin( 0, 0 );
            icon.setScale( scale );
            addActor( icon );

            Image icon_bound = new Image( AssetUI.icon_bound );
            icon_bound.setPosition( 0, -4 );
            addActor( icon_bound );
        }

    }

    private InputListener minusListener = new InputListener(){
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            minus.setClicking( true );
            AssetSound.play( AssetSound.littleButton );
            // Returning true claims the touch, which is what lets this actor receive the matching
            // touchUp.
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            minus.setClicking( false );
            minusClicked();
        }
    };

    /**
     * Undoes one pending level, and callers must make sure nowLevel > minLevel, which reflush does
     * by disabling minus. With levelGold {100, 200, 300} and nowLevel 2, value goes from 300 to
     * 200, nowLevel becomes 1 and 200 gold is refunded.
     */
    private void minusClicked() {
        if( item.nowLevel == item.maxLevel ){
            removeActor( imgMax ); // 移除最高级显示
            addActor( value ); // 显示钱
            addActor( goldIcon ); // 显示gem
            max = false; // 恢复非最高级别
        }
        else{
            value.setNumber( item.levelGold[item.nowLevel-1] ); // 钱恢复成前一级别
        }

        // Decrementing first makes nowLevel the index of the refunded level and of its segment.
        item.nowLevel--;
        skill_line[item.nowLevel].turnDark();
        skill_line[item.nowLevel].setClicking( false );
        goldOwns.setNumber( goldOwns.getNumber() + item.levelGold[item.nowLevel] );
        describe.setText( item.describe[item.nowLevel] );

        if( only ){
            parent.buy_only = false;
        }

        // Gold changed, so every row re-checks what it can afford.
        parent.reflush();
    }

    private InputListener plusListener = new InputListener(){
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            plus.setClicking( true );
            AssetSound.play( AssetSound.littleButton );
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            plus.setClicking( false );
            // Pays for level nowLevel before incrementing. reflush has already disabled plus when
            // this price exceeds the gold or the item is at max, so the index stays in range.
            goldOwns.setNumber( goldOwns.getNumber() - item.levelGold[item.nowLevel] );
            skill_line[item.nowLevel].turnLight();
            skill_line[item.nowLevel].setClicking( true );
            item.nowLevel++;

            // Reaching max swaps the price and gem icon for imgMax. Otherwise value moves on to
            // the next level's price.
            if( item.nowLevel == item.maxLevel ){
                removeActor( value );
                removeActor( goldIcon );
                addActor( imgMax );
                max = true;
            }
            else{
                value.setNumber( item.levelGold[item.nowLevel] );
            }

            describe.setText( item.describe[item.nowLevel] );

            if( only ){
                parent.buy_only = true;
            }

            parent.reflush();
        }
    };

    /**
     * minus is enabled only while pending levels exist above the saved one. plus is disabled at
     * max, when the item is in the exclusive group and an exclusive item is already bought, or
     * when the next price is above the gold. With 250 gold and a price of 300, plus is dark.
     */
    public void reflush() {
        if( item.nowLevel > item.minLevel ){
            minus.setTouchable( com.badlogic.gdx.scenes.scene2d.Touchable.enabled );
            minus.turnLight();
        }
        else{
            minus.setTouchable( com.badlogic.gdx.scenes.scene2d.Touchable.disabled );
            minus.turnDark();
        }

        if( ( only && parent.buy_only ) || max || value.getNumber() > goldOwns.getNumber() ){ // 前面一个判别：只能买一件，且已买了
            plus.setTouchable( Touchable.disabled );
            plus.turnDark();
        }
        else{
            plus.setTouchable( Touchable.enabled );
            plus.turnLight();
        }
    }

    /**
     * Refunds every pending level one step at a time through minusClicked, so gold, segments, text
     * and the parent change exactly as with repeated minus taps, ending at the saved level.
     */
    public void cancelBuy(){
        while( item.nowLevel > item.minLevel ){
            minusClicked();
        }
    }
}
