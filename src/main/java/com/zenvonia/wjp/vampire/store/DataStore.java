/*
 * Builds one DataItem per item element, in document order, and commits the shared preferences
 * editor once, after every item has staged its writes, both on load and on save.
 */
package com.zenvonia.wjp.vampire.store;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

public class DataStore {

    DataItem[] items;

    public DataStore( XmlReader.Element rootXML ){
        Array<XmlReader.Element> itemsXML = rootXML.getChildrenByName( "item" );
        items = new DataItem[itemsXML.size];
        for( int i = 0; i < items.length; i++ ){
            items[i] = new DataItem( itemsXML.get( i ) );
        }

        // Commits the level-0 defaults that readMinLevel staged for names not yet stored.
        if( DataItem.needCommit ){
            DataItem.editor.commit();
            DataItem.needCommit = false;
        }
    }

    /**
     * Linear search by name that returns the first match, or null when none matches.
     */
    public DataItem getItem( String itemName ) {
        DataItem ret = null;
        for( int i = 0; i < items.length; i++ ){
            if( items[i].name.equals( itemName ) ){
                ret = items[i];
                break;
            }
        }
        return ret;
    }

    public void save(){
        for( int i = 0; i < items.length; i++ ){
            items[i].save();
        }

        if( DataItem.needCommit ){
            DataItem.editor.commit();
            DataItem.needCommit = false;
        }
    }
}
