/*
 * Editing operations on a 3D object: rotation about each axis and setting each coordinate, each
 * given the IControl that issued it, plus scaling on three axes.
 */
package com.lorvanex.games;

import com.lorvanex.games.ui.IControl;

public interface IObject3DE {
	
	public void rotateX(IControl control, float angle) throws Exception;
	public void rotateY(IControl control, float angle) throws Exception;
	public void rotateZ(IControl control, float angle) throws Exception;
	public void scale(float x, float y, float z) throws Exception;
	public void updateX(IControl control, float newX) throws Exception;
	public void updateY(IControl control, float newY) throws Exception;
	public void updateZ(IControl control, float newZ) throws Exception;

}
