/*
 * An empty panel group: its constructor and init add nothing.
 */
package com.zenvonia.wjp.vampire.statestage;

import com.badlogic.gdx.scenes.scene2d.Group;

public class GpRate extends Group {

	public GpRate(StateStage stateStage) {

	}
	
	public void init() {
		
	}
}
