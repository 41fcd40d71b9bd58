/*
 * Both fields are public and mutable, and nothing here sets them.
 */
package com.lorvanex.opengl.ui;

/**
 * What a button sends to its listeners: its command id and its name.
 */
public class ButtonEvent {
	public int id_;
	public String name_;
}
