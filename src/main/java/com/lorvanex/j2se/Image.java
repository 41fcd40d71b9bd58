/*
 * Wraps an Android Bitmap as an image. The size-and-type constructor creates a bitmap whose config
 * follows the type and attaches a Graphics that draws into it. The Bitmap constructor only wraps,
 * leaving getGraphics and getGraphics2 null; when set, both return the same object.
 */
package com.lorvanex.j2se;

import android.graphics.Bitmap;

public class Image {

	/**
	 * Represents images that are 32-bits per pixel and have an 8-bit alpha
	 * component along with 8 bits for each color band - red, green, and blue.
	 */
	public static final int TYPE_INT_ARGB = 2;

	public static final int TYPE_INT_RGB = 1;

	private Bitmap bitmap_;

	private int type_;

	private Graphics graphics_;
	
	public Image(int width, int height, int type) {
		
		// TYPE_INT_RGB maps to RGB_565, which has no alpha, and TYPE_INT_ARGB to ARGB_8888. Any
		// other value throws before a bitmap is created.
		if ( TYPE_INT_RGB == type ) {
			bitmap_ = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		} else if ( TYPE_INT_ARGB == type ) {
			bitmap_ = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} else {
			throw new Error("Image type not recognized.");
		}
		
		graphics_ = new Graphics();
		type_ = type;
		
		// setDevice's checked exception is logged and rethrown as an Error, so the constructor
		// declares none.
		try {
			graphics_.setDevice(bitmap_);
			graphics_.setImageType(type_);
		} catch (Exception e) {
			Log.printCaughtExceptionMsg(e);
			throw new Error(e);
		}
	}

	public Bitmap getBitmap() {
	 return bitmap_;	
	}
	
	public Image(Bitmap bitmap) {
		bitmap_ = bitmap;
	}

	public int getHeight(Object observer) {
		throw new Error("Image.getHeight() not implemented.");
	}

	public int getWidth(Object observer) {
		throw new Error("Image.getWidth() not implemented");
	}

	public Graphics getGraphics() {
		return graphics_;
	}
	
	public Graphics getGraphics2() {
		return graphics_;
	}

	public int getHeight() {
		return bitmap_.getHeight();
	}

	public int getWidth() {
		return bitmap_.getWidth();
	}

	public boolean isMutable() {
		// createBitmap with a size and config yields a mutable bitmap; a wrapped bitmap may not
		// be, and Graphics pixel writes need a mutable one.
		return bitmap_.isMutable();
	}

}
