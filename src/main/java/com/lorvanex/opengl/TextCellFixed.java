/*
 * Holds one TextView2 as a layout child, passes texture loading and clearing to it, and lays out
 * text within the cell's fixed width.
 */
package com.lorvanex.opengl;

import com.lorvanex.bones.Layout;

import javax.microedition.khronos.opengles.GL10;

public class TextCellFixed extends Layout implements ITextView
{
  TextView2 textView_;

  public TextCellFixed() throws Exception
  {
    // The child starts with empty text and is added as a child once, when the cell is built.
    textView_=new TextView2();
    textView_.setText("");
    addChild2(textView_);
  }

  public TextView2 getStringView()
  {
    return textView_;
  }  

	public void loadTexture(GL10 gl,double parentWidth,double parentHeight,double parentZLength,int screenWidth,int screenHeight) throws Exception
	{
		textView_.loadTexture(gl,parentWidth,parentHeight,parentZLength,screenWidth,screenHeight);
	}

	public void loadLayout(double x,double y,double z,double xLength,double yLength,double zLength) throws Exception
	{
	  setPositionAndDimensions(x, y, z, xLength, yLength, zLength);		
		
		// The text view is placed at the cell's origin and takes the cell's height and depth
		textView_.setPosition(0, 0,0);
		// The view takes the cell's height and depth, while its width comes from the text set
		// through setText.
		textView_.setYLength(yLength);
		textView_.setZLength(zLength);
	}

	public void clear() throws Exception{
		textView_.clear();
	}
	
	public void setText(String text) throws Exception{
		// Use the cell's fixed width
		textView_.setText(text, (float) this.getXLength());
	}
}
