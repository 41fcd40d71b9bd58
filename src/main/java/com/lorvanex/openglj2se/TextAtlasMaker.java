/*
 * Owns a bitmap and a canvas over it; both are created together in the constructor and dropped
 * together in recycle.
 */
package com.lorvanex.openglj2se;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A bitmap that text is drawn into, to be uploaded as one texture by
 * GLUtilities.loadImageIntoTexture(TextAtlasMaker). The bitmap stays here until recycle.
 */
public class TextAtlasMaker {
	public Bitmap mBitmap;
	public Canvas mCanvas;

	/**
	 * A full colour bitmap keeps the colour of the text; otherwise only its alpha is kept.
	 */
	public TextAtlasMaker(boolean fullColor, int width, int height) {
		// ALPHA_8 stores one byte per pixel and ARGB_8888 stores four.
		Bitmap.Config config = fullColor ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ALPHA_8;
		mBitmap = Bitmap.createBitmap(width, height, config);
		mCanvas = new Canvas(mBitmap);
		// Starts fully transparent.
		mBitmap.eraseColor(0);
	}

	public void recycle() {
		// Both fields are set to null after recycling, so a later use of either one throws a
		// NullPointerException.
		mBitmap.recycle();
		mBitmap = null;
		mCanvas = null;
	}
}
