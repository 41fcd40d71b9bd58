/*
 * Draws a button with one drawable for its on state and one for off, stretched to the button's
 * size. setTextures requires both drawables to share a bounding box and computes per-axis scales
 * as the button length divided by the box length. draw moves to the button centre, with y negated
 * and z at -0.5, then applies that scale before drawing the drawable matching the on state. drawOn
 * and drawOff apply only the scale and leave positioning to the caller.
 */
package com.lorvanex.opengl.ui;

import com.lorvanex.opengl.I3DDrawable;

import javax.microedition.khronos.opengles.GL10;

public class Button
extends com.lorvanex.ui.Button
implements IGLButton, IUISensor {
	public void setTextures(I3DDrawable drawableOn, I3DDrawable drawableOff) throws Exception {
		if (drawableOn == null) throw new Exception("on cannot be null.");
		if (drawableOff == null) throw new Exception("off cannot be null.");
		
		on_ = drawableOn;
		off_ = drawableOff;
		
		// The bounding boxes are compared after the fields are assigned, so a mismatch still
		// stores both drawables but leaves the scales unchanged.
		if (!drawableOn.getBoundingBox().equals(drawableOff.getBoundingBox())) throw new Exception("on and off textures must have the same bounding boxes.");
		// Example: a button 2 units wide with a box 4 units wide gives an x scale of 0.5.
		xScale_ = xLength_/(float)drawableOn.getBoundingBox().getXLength();
		yScale_ = yLength_/(float)drawableOn.getBoundingBox().getYLength();
	}
	
	
	public Button() {super();}

	
	public Button(String name, float xc, float yc, float xLength, float yLength, int id) {
		super(name, xc, yc, xLength, yLength, id);
	}

	
	public Button(String name, float xc, float yc, I3DDrawable drawableOn, I3DDrawable drawableOff, int id) throws Exception {
		// The button is sized from the on drawable's box, so both scales come out as 1.
		super(name, xc, yc, (float)drawableOn.getBoundingBox().getXLength(), (float)drawableOn.getBoundingBox().getYLength(), id);
		setTextures(drawableOn, drawableOff);
	}
	
	
	public void drawOn(GL10 gl) throws Exception {
		gl.glScalef(xScale_, yScale_, 1);
		on_.draw(gl);
	}

	
	public void drawOff(GL10 gl) throws Exception {
		gl.glScalef(xScale_, yScale_, 1);
		off_.draw(gl);
	}

	
	public void draw(GL10 gl) throws Exception {
		gl.glTranslatef(xc_, -yc_, -0.5f);
		gl.glScalef(xScale_, yScale_, 1);
		if (isOn_) on_.draw(gl);
		else off_.draw(gl);
	}


	public void drawWithBlend(GL10 gl) throws Exception {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// 0x10000 is 1.0 in 16.16 fixed point, so the current colour is set to opaque white.
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		draw(gl);
		// Blending is switched off again so that later draws are not blended.
		gl.glDisable(GL10.GL_BLEND);
	}

	
	public I3DDrawable getOn() {return on_;}
	public I3DDrawable getOff() {return off_;}
	
	
	protected I3DDrawable on_;
	protected I3DDrawable off_;

	protected float xScale_;
	protected float yScale_;
}
