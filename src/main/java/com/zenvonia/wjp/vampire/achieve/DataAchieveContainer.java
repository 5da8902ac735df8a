/*
 * Loads achievement definitions from the bundled XML file, attaches each one's completed and
 * "added" flags from the "achieves" preferences, and groups unfinished ones by type. load must run
 * first, once GL.activity is set. During a round achieveCheck sets the in-memory achieving flag
 * and posts a UI event. save then copies achieving to achieved and writes the changes.
 */
package com.zenvonia.wjp.vampire.achieve;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.prompt.SpecialEventParam;

import java.io.IOException;
import java.util.LinkedList;
import java.util.ListIterator;

public class DataAchieveContainer {
	// 依靠index访问
	private static DataAchieveItem achieveItems[];
	/**
	 * Indexed by achievement type, 0 to EventType.MAX*2-1: the lower half is checked against round
	 * counts and the upper half against lifetime totals.
	 */
	private static LinkedList<DataAchieveItem> itemsInType[];    // 根据type分类
	private static ListIterator<DataAchieveItem> iters[];

	private static SharedPreferences settings;
	private static SharedPreferences.Editor editor;
	
	@SuppressWarnings("unchecked")
	public static void load() {
		settings = GL.activity.getSharedPreferences("achieves", Context.MODE_PRIVATE);
		editor = settings.edit();
		
        Array<XmlReader.Element> itemElts;
        XmlReader xml = new XmlReader();
        XmlReader.Element root;
        try{
        	root = xml.parse(Gdx.files.internal("achievement/achievement.xml"));
        	
        	itemElts = root.getChildrenByName("item");
        	achieveItems = new DataAchieveItem[itemElts.size];
            for (int i = 0; i < itemElts.size; i++){
                XmlReader.Element itemElt = itemElts.get(i);
            	DataAchieveItem achieveItem = new DataAchieveItem();
            	achieveItem.name = itemElt.getChildByName("name").getText();
            	achieveItem.describe = itemElt.getChildByName("describe").getText();
            	achieveItem.type = Integer.parseInt(itemElt.getChildByName("type").getText()); 
            	achieveItem.quantity = Integer.parseInt(itemElt.getChildByName("quantity").getText());
            	achieveItem.gold = Integer.parseInt(itemElt.getChildByName("gold").getText());
            	// Keys are the item name and the name plus "added", so items sharing a name share
            	// flags; absent keys are queued as false for the single commit after the loop.
            	if(settings.contains(achieveItem.name))
            		achieveItem.achieved = settings.getBoolean(achieveItem.name, false);
            	else{
    				editor.putBoolean(achieveItem.name, false);
            		achieveItem.achieved = false;
            	}
            	if(settings.contains(achieveItem.name + "added"))
            		achieveItem.added = settings.getBoolean(achieveItem.name + "added", false);
            	else{
    				editor.putBoolean(achieveItem.name + "added", false);
            		achieveItem.added = false;
            	}
        		achieveItems[i] = achieveItem;
            }
            
            editor.commit();
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error Parsing XML file", ex);
        }
        
        classify();
	}
	
	@SuppressWarnings("unchecked")
	private static void classify(){
		itemsInType = new LinkedList[EventType.MAX * 2]; 
		for(int i = 0; i < EventType.MAX * 2; i ++)
			itemsInType[i] = new LinkedList<DataAchieveItem>(); 
		for(int i = 0; i < achieveItems.length; i++){
			// Items already achieved at load stay out of the lists and are never checked again in
			// this session.
			if(!achieveItems[i].achieved)
				itemsInType[achieveItems[i].type].add(achieveItems[i]);
		}
		
		iters = new ListIterator[EventType.MAX * 2];
		for(int i = 0; i < EventType.MAX * 2; i++)
			iters[i] = itemsInType[i].listIterator();
	}
	
	// 用于给UI的显示而读
	public static DataAchieveItem[] getAchieves(){
		return achieveItems;
	}
	
	/**
	 * Copies the stored state into the in-round flags; run before save, it discards completions
	 * made since the last save.
	 */
	public static void init(){
		for(int i = 0; i < achieveItems.length; i++)
			achieveItems[i].achieving = achieveItems[i].achieved;
	}
	
	public static void save(){
		boolean change = false;
		for(int i = 0; i < achieveItems.length; i++){
			if(achieveItems[i].achieved != achieveItems[i].achieving){
				achieveItems[i].achieved = achieveItems[i].achieving;
				editor.putBoolean(achieveItems[i].name, achieveItems[i].achieved);
				change = true;
			}
		}
		if(change)
			editor.commit();
	}
	
	public static void save(DataAchieveItem item){
		editor.putBoolean(item.name + "added", item.added);
		editor.commit();
	}
	
	// 用于成就检查，每次只检查第一个未完成的成就
	public static void achieveCheck(int achieveType, int amount){
		// Rewound to the head because earlier calls leave this shared iterator mid-list.
		ListIterator<DataAchieveItem> iter = iters[achieveType];
		while(iter.hasPrevious())
			iter.previous();
		// Only the first item not yet achieving is tested, in XML order. For example, with
		// quantities 10 then 50 and an amount of 60, one call completes the 10 item and the next
		// call completes the 50 item.
		while(iter.hasNext()){
			DataAchieveItem item = iter.next();
			if(item.achieving)
				continue;
			if(amount >= item.quantity)
				achieveComplete(item); 
			break;
		}
	}
	
	/**
	 * Marks the item for this round only and sends the main screen an achieveUI event carrying the
	 * item name.
	 */
	private static void achieveComplete(DataAchieveItem item){
		item.achieving = true;
		SpecialEventParam event = new SpecialEventParam();
		event.type = SpecialEventParam.SpecialEventType.achieveUI;
		event.stringParam = item.name;
		GL.mainScreen.addEvent(event);
	}
}
