package com.lorvanex.opengl;

/**
 * A view that shows a line of text.
 */
public interface ITextView {

	public void setText(String text) throws Exception;
}
