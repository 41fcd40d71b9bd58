/*
 * Holds child ButtonLabel entries and returns the first one whose isTouched accepts a point, or
 * null; buttons_ must be assigned before childTouched runs.
 */
package com.lorvanex.opengl.ui;

public class MenuLabel extends ButtonLabel {
	public ButtonLabel[] buttons_;
	public Button[] displayButtons_;
	
	public MenuLabel() {
		
	}
	
	public MenuLabel(String name, float xc, float yc, float width, float height,
			int commandId) {
		super(name, xc, yc, width, height, commandId);		
	}

	public ButtonLabel childTouched(float x, float y) throws Exception {
		
		int size = buttons_.length;
		
		for (int i = 0; i < size; i++) {
			if ( buttons_[i].isTouched(x, y) ){

				return buttons_[i];
			}
		}
		
		return null;
	}

}
