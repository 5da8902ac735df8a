/*
 * Draws a number as a row of digit sprites: sizeBefore integer digits, a separator sprite, then
 * sizeAfter fraction digits. setNumber chooses the sprite and position for each slot and draw
 * renders them, so setNumber must run before the first draw.
 */
package com.zenvonia.wjp.vampire.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class UIFloat extends Group {
	/**
	 * Needs at least eleven sprites: digits 0 to 9 by index and the separator at index 10. The
	 * size of pictures[0] sets the slot spacing.
	 */
	private final Sprite[] pictures;
    private final int sizeBefore;
    private final int sizeAfter;
    private final int size;
    private float dis;
    
    private Sprite[] draw;
    private float[] posX;
    private float[] posY;

    private float number = -1;

    public UIFloat(Sprite[] pictures, int sizeBefore, int sizeAfter, float dis) {
        this.pictures = pictures;
        this.sizeBefore = sizeBefore;
        this.sizeAfter = sizeAfter;
        
        this.size = this.sizeBefore + this.sizeAfter + 1;
        this.dis = dis;
        
        this.draw = new Sprite[size];
        this.posX = new float[size];
        this.posY = new float[size];
    }

    public void setNumber(double value) {
        if(value == this.number) return;

        // Digits fill from the right, and integer digits beyond sizeBefore are dropped, so 1234
        // with sizeBefore 3 shows 234. The value must not be negative, since a negative remainder
        // is not a valid index.
        int intPart = (int) value;
        // Fraction digits are truncated, not rounded: with sizeAfter 2, 3.147 gives 14. The small
        // addend keeps a fraction stored just below its decimal value (19.99 as 19.98999...) at 99.
        int pointPart = (int) ((value - intPart) * Math.pow(10, sizeAfter) + 1e-6);

        int i;

		for (i = sizeBefore - 1; i >= 0; i--) {
			draw[i] = pictures[intPart % 10];
			posX[i] = getX() + (int)(dis + pictures[0].getWidth() * pictures[0].getScaleX()) * i;
			posY[i] = getY();
			intPart /= 10;
		}
		
		draw[sizeBefore] = pictures[10];
		posX[sizeBefore] = getX() + sizeBefore * (int)(dis + pictures[0].getWidth() * pictures[0].getScaleX());
		posY[sizeBefore] = getY();
		
		for (i = size - 1; i >= sizeBefore + 1 ; i--) {
			draw[i] = pictures[pointPart % 10];
			posX[i] = getX() + (int)(dis + pictures[0].getWidth() * pictures[0].getScaleX()) * i;
			posY[i] = getY();
			pointPart /= 10;
		}
    }
    

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
    	int i;
    	// skip leading zeros, keeping at least one integer digit
		for (i = 0; i < sizeBefore - 1 && draw[i] == pictures[0]; i++) {
		}
		
		// With sizeBefore 3 and the value 42, slot 0 holds a zero and is skipped, so drawing
		// starts at the 4. Skipped slots leave a gap, because positions stay fixed.
		for (; i < size; i++) {
			draw[i].setPosition(posX[i], posY[i]);
			draw[i].draw(batch, parentAlpha);
		}
		
        super.draw(batch, parentAlpha);
    }
}
