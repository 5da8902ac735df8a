/*
 * Builds the vampire Level and forwards group requests to it; once justHelped is set while helped
 * is not, construction reloads the level XML first and sets helped so later constructions skip it.
 */
package com.zenvonia.wjp.vampire.play;

import com.badlogic.gdx.utils.XmlReader;
import com.zenvonia.wjp.vampire.achieve.DataOther;
import com.zenvonia.wjp.vampire.load.AssetLevelXml;

public class LevelManager {
	private Level nowLevel, level_vampire;

	public LevelManager() {
		if (!DataOther.helped && DataOther.justHelped) {
			AssetLevelXml.reload();
			DataOther.helped = true;
		}
		level_vampire = new Level(AssetLevelXml.level_vampire);
		nowLevel = level_vampire;
	}

	public XmlReader.Element getGroupInfo() {
		return nowLevel.getGroupInfo();
	}
}
