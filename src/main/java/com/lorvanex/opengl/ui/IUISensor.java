package com.lorvanex.opengl.ui;

/**
 * A widget that senses the user (a button, a control) and reports to IButtonListener.
 */
public interface IUISensor {
}
