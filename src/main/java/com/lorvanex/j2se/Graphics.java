/*
 * Adapts an Android Canvas to the IAppGraphics interface, drawing integer-coordinate shapes, text
 * and images into the bitmap given to setDevice with one shared Paint. When USE_LARGE_PIXES is on,
 * logical coordinates are multiplied by PIXEL_SIZE, so each logical pixel covers a square block;
 * getWidth and getHeight divide back. Drawing calls set bufferedModified_, which callers read and
 * reset through isBufferModified and setBufferModified. Temporary paint changes (stroke width,
 * style, text size, color) are undone in finally blocks, so the shared paint keeps its state even
 * when a draw throws. setDevice must run before any method that reads bitmap_.
 */
package com.lorvanex.j2se;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.lorvanex.application.IAppGraphics;
import com.lorvanex.javatoobjectivec.JavaToObjectiveCGlobalFlags;

public class Graphics extends Canvas implements IAppGraphics {

	/**
	 * Read only by clearInvisible, to choose between clearing to transparent and filling with the
	 * background. It stays 0 unless setImageType is called.
	 */
	private int imageType_;

	/**
	 * Color that clearRect fills with; it is 0 until one of the background setters is called.
	 */
	private int backgroundColor_;

	private Paint paint_ = new Paint();

	/**
	 * When non-null, fillRect (and so clearRect) alters the existing pixels through xorRectangle
	 * instead of painting; setPaintMode resets it to null.
	 */
	private Color xorModeColor_;

	public Graphics() {
		// Anti-aliasing on this shared paint applies to every shape and every string drawn here.
		paint_ = new Paint();
		paint_.setAntiAlias(true);
	}
	
	public void setImageType(int imageType) {
		this.imageType_ = imageType;
		
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2) {
		bufferedModified_ = true;
		if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) {
			float strokeWidthBkup = paint_.getStrokeWidth();
			try {
					// The stroke is widened to one block so the scaled line keeps a logical
					// pixel's thickness. For example, with PIXEL_SIZE 3 the line (1,2)-(4,2) is
					// drawn as (3,6)-(12,6) with width 3.
					paint_.setStrokeWidth((float) JavaToObjectiveCGlobalFlags.PIXEL_SIZE);
  				super.drawLine(JavaToObjectiveCGlobalFlags.PIXEL_SIZE*x1, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*y1, 
					JavaToObjectiveCGlobalFlags.PIXEL_SIZE*x2, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*y2, paint_);
			} finally {
				paint_.setStrokeWidth(strokeWidthBkup);
			}			
		} else {
		super.drawLine(x1, y1, x2, y2, paint_);
		}
	}

	@Override
	public void drawOval(int x, int y, int width, int height) {
		if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) {
			throw new Error("USE_LARGE_PIXELS Not implemented.");			
		}
		bufferedModified_ = true;
		
		// The oval is inscribed in the box from (x,y) to (x+width, y+height) and uses whatever
		// style the paint currently has.
		super.drawOval(new RectF(x, y, x + width, y + height), paint_);
	}
	
	
	@Override
	public void fillRect(int x, int y, int width, int height) {
		bufferedModified_ = true;
		// In XOR mode the draw color is not painted; xorRectangle changes the pixels already in
		// the region instead.
		if (xorModeColor_ != null) {
			xorRectangle( x, y, width, height, xorModeColor_.getColor());
		} else {
			// The style is forced to FILL and then restored, so a stroke style set elsewhere
			// survives this call.
			Paint.Style bkupStyle = paint_.getStyle();
			try {
		paint_.setStyle(Paint.Style.FILL);
		if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) { 
	        // For example, with PIXEL_SIZE 2 the rectangle (1,1,3,2) becomes the corners (2,2) and
	        // (8,6).
	        super.drawRect((JavaToObjectiveCGlobalFlags.PIXEL_SIZE*x), JavaToObjectiveCGlobalFlags.PIXEL_SIZE*y, 
	            (x + width)*JavaToObjectiveCGlobalFlags.PIXEL_SIZE, 
	            (y + height)*JavaToObjectiveCGlobalFlags.PIXEL_SIZE, paint_); 
		} else {
		super.drawRect(x, y, x + width, y + height, paint_);
		}
			} finally {
				paint_.setStyle(bkupStyle);
			}
		}
	}

	/**
	 * Stays true after any marking draw until setBufferModified(false), which lets callers detect
	 * changes since their last reset.
	 */
	private boolean bufferedModified_ = false;

	/**
	 * This is the same bitmap the Canvas draws into, read directly for pixel access and
	 * dimensions. It is null until setDevice is called.
	 */
	protected Bitmap bitmap_;

	public void setDevice(Bitmap bitmap) throws Exception {
		
		// Rejecting null before binding keeps bitmap_ and the Canvas target in step.
		if ( bitmap == null ) {
			throw new Exception("Graphics.setDevice(): bitmap cannot be null.");
		}
		
		bitmap_ = bitmap;
		super.setBitmap(bitmap);			
	}  

/**
 * Reads the region's packed pixels, subtracts a constant from each int and writes them back. The
 * int subtraction wraps rather than throwing. The region must lie inside the bitmap, or
 * Bitmap.getPixels/setPixels throws, and the bitmap must be mutable for setPixels.
 */
public void xorRectangle(int x, int y, int width, int height, int color) {
	if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) {
		// With large pixels, both the position and the size are scaled, so the buffer holds
		// (PIXEL_SIZE*width)*(PIXEL_SIZE*height) ints and the stride equals the scaled width.
		int[] rgbdata = new int[(JavaToObjectiveCGlobalFlags.PIXEL_SIZE*width)*(height*JavaToObjectiveCGlobalFlags.PIXEL_SIZE)];
		bitmap_.getPixels(rgbdata, 0, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*width, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*x, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*y, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*width, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*height);
		
		 for(int i=0; i<rgbdata.length; i++)
	       {
	           rgbdata[i]-=8388608;                                                                                                  
	       }
		 bitmap_.setPixels(rgbdata, 0, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*width, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*x, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*y, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*width, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*height);
	} else {
		// For example, width 4 and height 3 give 12 ints, read and written with stride 4 starting
		// at (x,y).
		int[] rgbdata = new int[width*height];
		bitmap_.getPixels(rgbdata, 0, width, x, y, width, height);
		
		 for(int i=0; i<rgbdata.length; i++)
	       {
	           rgbdata[i]-=8388608;                                                                                                  
	       }
		 bitmap_.setPixels(rgbdata, 0, width, x, y, width, height);
	}
}

	@Override
	public void drawString(String string, int x, int y) {
		bufferedModified_ = true;
		if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) {
			float textSize = paint_.getTextSize();
			try {
				// drawText positions text by its baseline, so the scaled text size is added to the
				// scaled y. For example, size 10, PIXEL_SIZE 2 and y 5 give a baseline at
				// 10+20=30.
				paint_.setTextSize((float) JavaToObjectiveCGlobalFlags.PIXEL_SIZE * textSize);
				super.drawText(string, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*x, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*y + paint_.getTextSize(), paint_);
			} finally {
				// The unscaled size is restored so later measurements and getFontHeightPxls see
				// logical units.
				paint_.setTextSize(textSize);
			}
		} else {
		// y is the top of the text
		super.drawText(string, x, y + paint_.getTextSize(), paint_);
		}
		
	}

	@Override
	public void clearRect(int x, int y, int width, int height) {
		// Clears by temporarily swapping the draw color and delegating to fillRect, so large-pixel
		// scaling applies. In XOR mode the area is therefore altered, not cleared.
		int colorBkup = paint_.getColor();
		try {
			this.setDrawColor(backgroundColor_);
			this.fillRect(x, y, width, height);
		} finally { 
			this.setDrawColor(colorBkup);
		}
		
	}

	@Override
	public boolean drawImage(Image img, int x, int y) {
		bufferedModified_ = true;
		if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) {
			// Only the position is scaled; the bitmap is drawn at its own pixel size, not enlarged
			// by PIXEL_SIZE.
			super.drawBitmap(img.getBitmap(), x*JavaToObjectiveCGlobalFlags.PIXEL_SIZE, y*JavaToObjectiveCGlobalFlags.PIXEL_SIZE, paint_);
		} else {		
			super.drawBitmap(img.getBitmap(), x, y, paint_);
		}
		return true;
	}

	public boolean drawImage(Image img, int x, int y, int width, int height) {
		throw new Error("Not Implemented");
	}

	@Override
	public void drawPixel(int x, int y) {
		bufferedModified_ = true;
		if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) {
			Paint.Style bkupStyle = paint_.getStyle();
			try {
				paint_.setStyle(Paint.Style.FILL);
	        // A logical pixel becomes a filled PIXEL_SIZE square, for example (2,3) with
	        // PIXEL_SIZE 4 covers 8..12 by 12..16.
	        super.drawRect(JavaToObjectiveCGlobalFlags.PIXEL_SIZE*x, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*y,
	            JavaToObjectiveCGlobalFlags.PIXEL_SIZE*x + JavaToObjectiveCGlobalFlags.PIXEL_SIZE, 
	            JavaToObjectiveCGlobalFlags.PIXEL_SIZE*y + JavaToObjectiveCGlobalFlags.PIXEL_SIZE, paint_);
			} finally {
				paint_.setStyle(bkupStyle);
			}
		} else {
			super.drawPoint(x, y, paint_);
		}
	}

	@Override
	public void drawStringLBC(String str, int leftx, int bottomy) {
		bufferedModified_ = true;
		if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) {
			
			float textSize = paint_.getTextSize();
			try { 
				paint_.setTextSize((float) JavaToObjectiveCGlobalFlags.PIXEL_SIZE*textSize);
				
				// The baseline is placed one text size above the bottom. For example, bottom 50
				// with size 12 gives 38; with PIXEL_SIZE 2 it gives 100-24=76.
				super.drawText(str, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*leftx, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*bottomy - paint_.getTextSize(), paint_);
			} finally {
				paint_.setTextSize(textSize);
			}
		} else {
		// LBC = left bottom coordinate
		super.drawText(str, leftx, bottomy - paint_.getTextSize(), paint_);
		}
		
	}

	@Override
	public Font getCircuit4Font() {
		// Wraps the current text size, truncated to int, with no name or type. Since scaling is
		// only temporary, this is the unscaled size.
		return new Font((int) paint_.getTextSize());
	}

	@Override
	public int getFontHeightPxls() {
		return (int) paint_.getTextSize();
	}

	/**
	 * Single-element output slot that breakText fills; every getWidthPixels call reuses it.
	 */
	private float[] measuredWidth_ = new float[1];

	@Override
	public int getWidthPixels(String txt) {
		// breakText measures only the characters that fit within the bitmap width, so the result
		// never exceeds that width. It is also not divided by PIXEL_SIZE.
		paint_.breakText(txt, true, bitmap_.getWidth(), measuredWidth_);
		return (int) measuredWidth_[0];
	}

	@Override
	public void xorRect(int fgcolor, int bgcolor, int x1, int y1, int width, int height) {
		// bgcolor is accepted for the interface but not passed on.
		this.xorRectangle(x1, y1, width, height, fgcolor);
	}

	@Override
	public boolean isBufferModified() {
		return bufferedModified_;
	}

	@Override
	public void setBufferModified(boolean bufferModified) {
		bufferedModified_ = bufferModified;	
	}

	@Override
	public void clearGraphics() {
		bufferedModified_ = true;
		// Covers the full bitmap in physical pixels through clearRect, so the background color and
		// the XOR-mode rules apply.
		clearRect(0, 0, bitmap_.getWidth(), bitmap_.getHeight());
	}

	/**
	 * Clears to transparent for ARGB images, otherwise fills with the background color.
	 */
	@Override
	public void clearInvisible() {
		bufferedModified_ = true;
		if ( imageType_ == Image.TYPE_INT_ARGB )  {
			// PorterDuff CLEAR zeroes each pixel whatever the color argument is. RGB_565 images
			// have no alpha and take the fill path instead.
			drawColor(backgroundColor_, PorterDuff.Mode.CLEAR);
		} else {
			clearRect(0, 0, bitmap_.getWidth(), bitmap_.getHeight());
		}
	}

	@Override
	public void drawRect(int x, int y, int width, int height) {
		if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) {
			throw new Error("USE_LARGE_PIXELS Not implemented.");			
		}
		bufferedModified_ = true;
		
		throw new Error("drawRect Not implemented");	}

	@Override
	public int getBackgroundColor() {
		return backgroundColor_;
	}

	@Override
	public Color getBackgroundColorObject() {
		throw new Error("getBackgroundColorObject Not implemented");
	}

	@Override
	public int getDrawColor() {
		return paint_.getColor();
	}

	@Override
	public Color getDrawColorObject() {
		return new Color( paint_.getColor() );
	}

	@Override
	public int getHeight() {
		// Integer division gives the logical height, for example 481 physical pixels with
		// PIXEL_SIZE 2 gives 240.
		return JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ? bitmap_.getHeight()/JavaToObjectiveCGlobalFlags.PIXEL_SIZE : bitmap_.getHeight();
	}

	@Override
	public Image getSubImage(int x, int y, int w, int h) {
		throw new Error("getSubImage Not implemented");
	}

	@Override
	public int getWidth() {
		return JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ? bitmap_.getWidth()/JavaToObjectiveCGlobalFlags.PIXEL_SIZE : bitmap_.getWidth();
	}

	@Override
	public boolean isAutoFlushGraphics() {
		throw new Error("isAutoFlushGraphics is not supposed to be implemented.");
	}

	@Override
	public void setAutoFlushGraphics(boolean autographics) {
		throw new Error("isAutoFlushGraphics is not supposed to be implemented.");	
	}

	@Override
	public void setBackgroundColor(int bkgColor1) {
		backgroundColor_ = bkgColor1;
	}

	@Override
	public void setBackgroundColorObject(Color bkgColor2) {
		// Only the packed int is stored; later clears use it, but the Color object is not kept.
		backgroundColor_ = bkgColor2.getColor();
		
	}

	@Override
	public void setDrawColor(int mccColor1) {
		paint_.setColor(mccColor1);
	}

	@Override
	public void setDrawColorObject(Color mccColor2) {
		paint_.setColor(mccColor2.getColor());
	}

	@Override
	public void setFont(Font font) {
		// Only the size reaches the paint; the font's name and type are ignored.
		this.paint_.setTextSize(font.getFontSize());
	}

	@Override
	public void setPaintMode() {
		this.xorModeColor_ = null;
	}

	@Override
	public void setXORMode(int c1) {
		// Once set, fillRect and clearRect route to xorRectangle until setPaintMode or a null
		// color object is set.
		xorModeColor_ = new Color(c1);
	}

	@Override
	public void clearInvisible(int x, int y, int width, int height) {
		if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) {
			throw new Error("USE_LARGE_PIXELS Not implemented.");			
		}
		throw new Error("Graphics.clearInvisible()");
	}

	
	@Override
	public void drawString(String string, int x, int y, int fontSize) {
		// The given size applies to this call only and the paint's previous size is restored
		// afterwards. This overload does not touch bufferedModified_.
		if ( JavaToObjectiveCGlobalFlags.USE_LARGE_PIXES ) {
			 
			float textSizeBkup = paint_.getTextSize();
			try {
				paint_.setTextSize((float) JavaToObjectiveCGlobalFlags.PIXEL_SIZE*fontSize);
				super.drawText(string, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*x, JavaToObjectiveCGlobalFlags.PIXEL_SIZE*y + paint_.getTextSize(), paint_);
			} finally {
				paint_.setTextSize(textSizeBkup);
			}
		} else {

			float fontSizeBkup = paint_.getTextSize();
			try {
				paint_.setTextSize(fontSize);
		super.drawText(string, x, y + paint_.getTextSize(), paint_);

			} finally {
				paint_.setTextSize(fontSizeBkup);
			}
			
		}
}
		
	public int getX() {
		throw new Error("TextField.getX()");
	}

	public int getY() {
		throw new Error("TextField.getY()");	
		}

	@Override
	public void setXORModeColorObject(Color xoMode) {
		// Storing null here has the same effect as setPaintMode.
		xorModeColor_ = xoMode;
	}
}
