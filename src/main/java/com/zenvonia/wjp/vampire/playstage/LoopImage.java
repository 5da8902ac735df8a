/*
 * Builds a fixed ring of max(inputSize, outputSize) images cycling through the given regions and
 * hands them out in order, wrapping around; reset restarts at the first.
 */
package com.zenvonia.wjp.vampire.playstage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LoopImage {
	private int pNum = -1;
	private int imgNum;
	private Image[] imgs;

	public LoopImage(int inputSize, int outputSize, TextureRegion[] region) {
		this.imgNum = inputSize > outputSize ? inputSize : outputSize;
		imgs = new Image[imgNum];
		for (int i = 0, j = 0; i < imgNum; ++i) {
			imgs[i] = new Image(region[j++]);
			j %= inputSize;
		}
	}

	public Image getNextImage() {
		// Since pNum starts at -1, the first call after construction or reset returns imgs[0].
		return imgs[++pNum % imgNum];
	}

	public void reset() {
		pNum = -1;
	}
}
