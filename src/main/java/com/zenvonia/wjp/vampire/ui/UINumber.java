/*
 * Draws a whole number as a fixed row of digit sprites. setNumber works out each digit's sprite
 * and position once per change, and draw only places and renders them, hiding leading zeros unless
 * drawZero is set.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class UINumber extends Group {
	
	/**
	 * Indexed by digit value, so it needs ten entries, and pictures[0] is the zero glyph used for
	 * leading-zero checks and spacing.
	 */
	private final Sprite[] pictures;
	private int number;
	private final int size;
	private float[] posX, posY;
	private Sprite[] draw;
	private float dis;
	private final int maxValue;
	private boolean drawZero;
	
	public UINumber(Sprite[] pictures, int size, float dis, boolean drawZero) {
		// Starts at -1 so the first setNumber call always fills the arrays; setNumber must run
		// before the first draw.
		this.number = -1;
		this.pictures = pictures;
		this.size = size;
		this.dis = dis;
		this.drawZero = drawZero;
		this.draw = new Sprite[size];
		this.posX = new float[size];
		this.posY = new float[size];
		// Largest value that fits in size digits, e.g. size 3 gives 999.
		maxValue = (int)Math.pow(10, size) - 1;
	}
	
	/**
	 * Larger values are clamped; digits fill from right to left, so 42 with size 4 gives 0,0,4,2.
	 * Positions use the actor's coordinates at the time of the call.
	 */
	public void setNumber(int value) {
		if(value != number) {
			if(value > maxValue) value = maxValue;
			this.number = value;
			int num = value;
			for(int i = size - 1;i >= 0;i--) {
				draw[i] = pictures[num%10];
				posX[i] = getX() + (int)(dis + pictures[0].getWidth() * pictures[0].getScaleX()) * i;
				posY[i] = getY();
				num /= 10;
			}
		}
	}
	
	public int getNumber() {
		return number;
	}
	
	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		// skip leading zero digits, keeping at least the last one
		int i;
		// Stops at size - 1, so the last digit is always drawn and zero shows as "0".
		for(i = 0;i < size - 1;i++) {
			if(draw[i] != pictures[0]) break;
		}
		if(drawZero) {
			for(int j = 0;j < i;j++) {
				draw[j].setPosition(posX[j], posY[j]);
				draw[j].draw(batch, parentAlpha);
			}
		}

		for(;i < size;i++) {
			draw[i].setPosition(posX[i], posY[i]);
			draw[i].draw(batch, parentAlpha);
		}

		super.draw(batch, parentAlpha);
	}
	
	
}
