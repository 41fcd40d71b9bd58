/*
 * A read-only contract; nothing here sets the name or the id.
 */
package com.lorvanex.opengl.ui;

/**
 * An entry of a list: a name and an id.
 */
public interface IListItem {

	public String getName();

	public int getId();
}
