/*
 * One method that places an object in the cell at a row and column.
 */
package com.lorvanex.opengl.ui;

import com.lorvanex.opengl.I3DObject;

/**
 * Holds objects in cells of rows and columns.
 */
public interface IGrid {

	public void add(I3DObject object, int row, int column) throws Exception;

}
