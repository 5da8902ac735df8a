/*
 * One achievement: its XML-defined name, text, type slot, target quantity and gold, plus the
 * stored achieved and added flags and the in-round achieving flag.
 */
package com.zenvonia.wjp.vampire.achieve;

public class DataAchieveItem{
	// 从xml文件读取
	public String name;
	public String describe;
	public int type;
	public int quantity;
	public int gold;
	
	// 从持久数据存储读取，并修改achieved，added
	public boolean achieved;
	public boolean added;
	
	// achieving 在成就达成时修改，调用save时同步到achieved
	public int already;
	public boolean achieving;
	
	public DataAchieveItem(){
	}
}
