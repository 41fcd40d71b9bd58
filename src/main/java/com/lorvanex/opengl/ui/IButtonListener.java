/*
 * A single callback that receives both the sending widget and its event.
 */
package com.lorvanex.opengl.ui;

/**
 * Told when a button is pressed and released.
 */
public interface IButtonListener {

	public void buttonPressed(IUISensor uiSensor, ButtonEvent buttonEvent) throws Exception;
}
