package com.lorvanex.j2se.util;

import android.graphics.Bitmap;

import com.lorvanex.j2se.Image;

public class ImageUtilities {
	public static final int COLOR_TOLERANCE = 20;

	public static final double MASK_ERROR_TOLERANCE = 25D;
	
	
	/**
     * Creates an RGB_565 image from a set of pixels.
     * 
     * @param imagePixels
     * @param w
     * @param h
     * @return
     */
	public static Image createImage2(int[] imagePixels, int w, int h){
		// RGB_565 drops alpha and keeps 5/6/5 bits per channel. imagePixels must hold at least w*h
		// values.
		return new Image(Bitmap.createBitmap(imagePixels, w, h, Bitmap.Config.RGB_565));
		
	}


	public static int[] getImagePixels(Image image) throws Exception{
		throw new Exception("ImageUtilities.getImagePixels() not implemented.");
	}


	/**
	 * Compares two pixel values, treating them as equal when each ARGB channel differs by
	 * less than COLOR_TOLERANCE
	 * 
	 * @param pixel1
	 * @param pixel2
	 * @return
	 */
	public static boolean colorEqual(int pixel1, int pixel2){
		boolean equal=true;
		
		// Each ARGB channel is compared separately. For example, 0x10 and 0x20 in blue
		// differ by 16 and count as equal, and a red change of 1 also counts as equal.
		for(int shift = 0; shift < 32; shift += 8){
			if(Math.abs(((pixel1 >>> shift) & 0xFF) - ((pixel2 >>> shift) & 0xFF)) >= COLOR_TOLERANCE){
				equal = false;
			}
		}
		
		return equal;
	}


	public static Image getImage(String imagePath) throws Exception{
		throw new Exception("Not Implemented");
	}
}
