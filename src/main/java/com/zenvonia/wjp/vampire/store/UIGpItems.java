/*
 * Stacks one UIGpItem row per store item, with the first item at the top. It holds buy_only, the
 * flag that the exclusive rows share so that one exclusive purchase blocks the others.
 */
package com.zenvonia.wjp.vampire.store;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.zenvonia.wjp.vampire.ui.UINumber;

public class UIGpItems extends Group {
    private UIGpItem[] items;
    public boolean buy_only = false;

    public UIGpItems( DataStore store, UINumber goldOwns ){
        // Entries 5 to 8 are read, so the store must hold at least nine items. A saved level above
        // 0 on any of them marks the exclusive purchase as already made.
        for( int i = 5; i < 9; i++ ){
            if( store.items[i].nowLevel > 0 ){
                buy_only = true;
                break;
            }
        }
        items = new UIGpItem[store.items.length];
        for( int i = 0; i < store.items.length; i++ ){
            items[i] = new UIGpItem( this, store.items[i], goldOwns );
            // With nine items, row 0 sits at y = 448 and row 8 at y = 0, giving a group height of
            // 504.
            items[i].setPosition( 70, (store.items.length - i - 1) * 56 );
            items[i].setWidth( 661 );
            items[i].setHeight( 56 );
            addActor( items[i] );

            // only must be set before the row's reflush below, which reads it.
            if( i < 5 ){
                items[i].only = false;
            }
            else{
                items[i].only = true;
            }
            items[i].reflush();
        }
        setWidth( 800 );
        setHeight( store.items.length * 56 );
    }

    public void reflush() {
        for( int i = 0; i < items.length; i++ ){
            items[i].reflush();
        }
    }

    public void cancelAll(){
        for( int i = 0; i < items.length; i++ ){
            items[i].cancelBuy();
        }
    }

}
