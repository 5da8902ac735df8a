/*
 * Moves two rows of wall tiles, a top row and a ground row, into view and back out. Each row is a
 * group of four images of one sprite placed 200 apart from x 0 to 600, so each row moves as a
 * unit. The init methods build one delay, one move and one sequence action per row, and every show
 * and hide reuses them.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvonia.wjp.vampire.load.AssetUI;

public class UIGpWalls extends Group {
	private Group wall_top;
	private Group wall_ground;
	
	private DelayAction dlyAction1;
	private DelayAction dlyAction2;
	private MoveToAction movAction1;
	private MoveToAction movAction2;
	private SequenceAction squAction1;
	private SequenceAction squAction2;
	
	
	public UIGpWalls() {
		super();
		
		wall_top = new Group();
		wall_ground = new Group();
		
		initTopWalls();
		initGroundWalls();
	}
	

	private void initTopWalls() {
		Image wall_top1 = new Image(AssetUI.background_wall);
		wall_top1.setPosition(0, 0);
		
		Image wall_top2 = new Image(AssetUI.background_wall);
		wall_top2.setPosition(200, 0);
		
		Image wall_top3 = new Image(AssetUI.background_wall);
		wall_top3.setPosition(400, 0);
		
		Image wall_top4 = new Image(AssetUI.background_wall);
		wall_top4.setPosition(600, 0);
		
		wall_top.addActor(wall_top1);
		wall_top.addActor(wall_top2);
		wall_top.addActor(wall_top3);
		wall_top.addActor(wall_top4);
		// The top row rests at y 482 while hidden and slides down 50 to 432 when shown.
		wall_top.setPosition(0, 482);
		addActor(wall_top);
		
		dlyAction1 = new DelayAction();
		movAction1 = new MoveToAction();
		squAction1 = new SequenceAction();
	}
	
	private void initGroundWalls() {
		Image wall_ground1 = new Image(AssetUI.background_wall_flip);
		wall_ground1.setPosition(0, 0);
		
		Image wall_ground2 = new Image(AssetUI.background_wall_flip);
		wall_ground2.setPosition(200, 0);
		
		Image wall_ground3 = new Image(AssetUI.background_wall_flip);
		wall_ground3.setPosition(400, 0);
		
		Image wall_ground4 = new Image(AssetUI.background_wall_flip);
		wall_ground4.setPosition(600, 0);
		
		wall_ground.addActor(wall_ground1);
		wall_ground.addActor(wall_ground2);
		wall_ground.addActor(wall_ground3);
		wall_ground.addActor(wall_ground4);
		// The ground row rests at y -50 while hidden and rises to 0 when shown.
		wall_ground.setPosition(0, -50f);
		addActor(wall_ground);
	
	
		dlyAction2 = new DelayAction();
		movAction2 = new MoveToAction();
		squAction2 = new SequenceAction();
	}
	
	public void show() {
		// With zero delay the rows start moving at once and arrive after 0.25 seconds.
		dlyAction1.setDuration(0.f);
		movAction1.setPosition(0, 432f);
		movAction1.setDuration(0.25f);
		
		// Clearing first detaches the reused sequence from the row, so the same object is never on
		// the actor twice. reset then empties its child list before the children are added again.
		// restart rewinds them, so the move starts over from the row's current position.
		wall_top.clearActions();
		
		squAction1.reset();
	    squAction1.addAction(dlyAction1);
	    squAction1.addAction(movAction1);
	    
	    squAction1.restart();
		wall_top.addAction(squAction1);
		
		dlyAction2.setDuration(0.f);
		movAction2.setPosition(0, 0.f);
		movAction2.setDuration(0.25f);
		
		wall_ground.clearActions();
		squAction2.reset();
		squAction2.addAction(dlyAction2);
		squAction2.addAction(movAction2);
		
		squAction2.restart();
		wall_ground.addAction(squAction2);
     }
	
    public void hide() {
		// The rows wait half a second before the 0.25-second move, so they are back in place 0.75
		// seconds after hide.
		dlyAction1.setDuration(0.5f);
		movAction1.setPosition(0, 482f);
		movAction1.setDuration(0.25f);
		
		wall_top.clearActions();
		
		squAction1.reset();
	    squAction1.addAction(dlyAction1);
	    squAction1.addAction(movAction1);
	    
	    squAction1.restart();
		wall_top.addAction(squAction1);
		
		dlyAction2.setDuration(0.5f);
		movAction2.setPosition(0, -50f);
		movAction2.setDuration(0.25f);
		
		wall_ground.clearActions();
		squAction2.reset();
		squAction2.addAction(dlyAction2);
		squAction2.addAction(movAction2);
		
		squAction2.restart();
		wall_ground.addAction(squAction2);
    }
}
