/*
 * Parses the internal store/store.xml file into a shared DataStore, wrapping any parse failure in
 * a GdxRuntimeException, and creates the shared DataGoods separately; save only delegates to the
 * store, so load has to run first.
 */
package com.zenvonia.wjp.vampire.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.zenvonia.wjp.vampire.pay.DataGoods;
import com.zenvonia.wjp.vampire.store.DataStore;

public class AssetStoreXml {
	
	public static DataStore store;
    public static DataGoods goods;
    
    public static void load(){	
		XmlReader reader = new XmlReader();
		XmlReader.Element xml = null;
		
		try {
			xml = reader.parse(Gdx.files.internal("store/store.xml"));
		} catch (Exception e) {
			throw new GdxRuntimeException("Error Parsing XML file", e);
		}
		
		store = new DataStore(xml);
    }

	public static void save() {	
		store.save();
	}
	
	public static void loadPayGoods(){
		goods = new DataGoods();
	}
}
