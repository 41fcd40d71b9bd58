/*
 * Scene object that a UI control can move by sending new x and y values.
 */
package com.lorvanex.opengl;

import com.lorvanex.games.ui.IControl;

public interface I3DObjectControlEditable extends I3DObject {
	public void updateX(IControl sender,float value) throws Exception;
	public void updateY(IControl sender,float value) throws Exception;
}
