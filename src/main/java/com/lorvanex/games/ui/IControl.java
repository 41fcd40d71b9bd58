package com.lorvanex.games.ui;

import com.lorvanex.opengl.I3DObject;

/**
 * A virtual joystick control that listens to touch events.
 * It keeps track of the initial touch coordinates and the current touch coordinates
 * while it is being touched.
 */
public interface IControl extends I3DObject, ITouchListener 
{
	/**
	 * @return the current touch x coordinate of the control
	 */
	public float getdPadXTouch() throws Exception;

	/**
	 * @return the initial touch x coordinate of the control
	 */
	public float getdPadXTouchInitial() throws Exception;

	/**
	 * @return the current touch y coordinate of the control
	 */
	public float getdPadYTouch() throws Exception;

	/**
	 * @return the initial touch y coordinate of the control
	 */
	public float getdPadYTouchInitial() throws Exception;

	/**
	 * @return true if the control has registered at least one touch event and has not had a complete "touch up" event
	 */
	public boolean isControlBeingTouched() throws Exception;
}
