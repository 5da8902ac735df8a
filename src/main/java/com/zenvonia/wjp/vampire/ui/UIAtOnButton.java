/*
 * Builds a toggle button from up to four sprite layers, added bottom to top as background,
 * unclickable, clickable and clicked, and takes its size from the clicked sprite. setOpen stores
 * the flag that getOpen returns and shows or hides the clickable layer to match. setClicking shows
 * or hides the pressed layer on top.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class UIAtOnButton extends Group {
	private Image imgBg;
	private Image imgUnClickbale;
	private Image imgClickable;
	private Image imgClicked;
	private boolean isOpen;
	
	public UIAtOnButton(Sprite sprClicked, Sprite sprClickable, Sprite sprUnClickbale, Sprite sprBg) {
		if (sprBg != null) {
			imgBg = new Image(sprBg);
			addActor(imgBg);
		}
		if (sprUnClickbale != null) {
			imgUnClickbale = new Image(sprUnClickbale);
			addActor(imgUnClickbale);
		}
		if (sprClickable != null) {
			imgClickable = new Image(sprClickable);
			addActor(imgClickable);
		}
		if (sprClicked != null) {
			imgClicked = new Image(sprClicked);
			addActor(imgClicked);
		}
		
		setClicking(false);
		setWidth(sprClicked.getWidth());
		setHeight(sprClicked.getHeight());
	}

	@Override
	public void setPosition(float x, float y) {
		// Centers the group on x and y, with half the size truncated to a whole pixel.
		super.setPosition(x - (int)(getWidth()/2.0f), y - (int)(getHeight()/2.0f));
	}
	
	public void setClicking(boolean clicking) {
		imgClicked.setVisible(clicking);
	}
	
	public void setOpen(boolean open) {
		this.isOpen = open;
		imgClickable.setVisible(open);
	}
	
	public boolean getOpen() {
		return this.isOpen;
	}
}
