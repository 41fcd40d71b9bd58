/*
 * A contract for buttons drawn with two drawables, one per state, with a plain draw and a blended
 * draw.
 */
package com.lorvanex.opengl.ui;

import com.lorvanex.opengl.I3DDrawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * A button drawn through OpenGL with one drawable for its on state and one for its off state.
 */
public interface IGLButton {

	public void setTextures(I3DDrawable drawableOn, I3DDrawable drawableOff) throws Exception;

	public void draw(GL10 gl) throws Exception;

	public void drawWithBlend(GL10 gl) throws Exception;

}
