/*
 * Holds one store upgrade read from an XML item element: its price and description per level, the
 * saved level kept in private SharedPreferences under the item's name, and the pending level being
 * edited. Writes go through one shared static editor and only raise needCommit, so nothing is
 * stored until DataStore commits.
 */
package com.zenvonia.wjp.vampire.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.zenvonia.wjp.vampire.info.GL;

public class DataItem {
    /**
     * Created when the class first loads, so GL.activity must be set before any DataItem is used.
     */
    static SharedPreferences settings = GL.activity.getSharedPreferences( "minLevel", Context.MODE_PRIVATE);
    static SharedPreferences.Editor editor = settings.edit();
    static boolean needCommit = false;

    public String name;
    public int minLevel, nowLevel, maxLevel;
    public int levelGold[];
    public String describe[];

    public DataItem(XmlReader.Element item){
        name = item.getAttribute( "name" );
        minLevel = readMinLevel( name );
        nowLevel = minLevel;

        Array<XmlReader.Element> levels = item.getChildrenByName( "level" );
        maxLevel = levels.size;
        // levelGold[i] is the price of going from level i to i+1. With three level elements,
        // maxLevel is 3 and nowLevel runs from 0 to 3, so describe, which is indexed by nowLevel,
        // needs four entries.
        levelGold = new int[maxLevel];
        for( int i = 0; i < maxLevel; i++ ){
            levelGold[i] = Integer.parseInt( levels.get( i ).getText() );
        }

        Array<XmlReader.Element> describes = item.getChildrenByName( "describe" );
        describe = new String[describes.size];
        for( int i = 0; i < describe.length; i++ ){
            describe[i] = describes.get( i ).getText();
        }
    }

    public void save(){
        // Only a changed level is staged, so saving an untouched item leaves needCommit as it was.
        if( minLevel != nowLevel ){
            minLevel = nowLevel;

            editor.putInt( name, minLevel );

            needCommit = true;
        }
    }

    private int readMinLevel( String itemName ) {
        int ret = 0;
        if( settings.contains( itemName ) ){
            ret = settings.getInt( itemName, -1 );
        }
        else{
            // A name seen for the first time is stored as level 0, so later loads find it.
            editor.putInt( itemName, 0 );
            needCommit = true;
        }
        return ret;
    }
}
