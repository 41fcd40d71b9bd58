package com.lorvanex.flyingfighter;

/**
 * An object placed in the level editor.
 */
public interface IEditorObject {

	/**
	 * Returns a copy of this object.
	 */
	public IEditorObject duplicate() throws Exception;

}
