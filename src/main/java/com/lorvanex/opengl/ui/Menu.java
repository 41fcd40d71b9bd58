/*
 * Finds which of its child buttons lies under a touch point, searching one level further into
 * ScrollDevices and ScrollDevicesHorisontal children. buttons_ must be set before childTouched is
 * called.
 */
package com.lorvanex.opengl.ui;

public class Menu extends Button {
	public Button[] buttons_;
	
	public Menu() {
		
	}
	
	public Menu(String name, float xc, float yc, float width, float height,
			int commandId) {
		super(name, xc, yc, width, height, commandId);		
	}

	public Button childTouched(float x, float y) throws Exception{
		
		int size = buttons_.length;
		
		for (int i = 0; i < size; i++) {
			if ( buttons_[i].isTouched(x, y) ){
				// if this button holds other buttons (scroll devices),
				// ask it for the touched child.
				Button button = buttons_[i];
				
				// A scroll container that reports no child under the point does not end the
				// search; later buttons in the array are still tested.
				if ( button instanceof ScrollDevices ) {
					
					ScrollDevices sd = (ScrollDevices)button;
					
					button = sd.childTouched(x, y);
					
					if ( button != null ) {
						return button;
					}
				} else if ( button instanceof ScrollDevicesHorisontal) {
					ScrollDevicesHorisontal sd = (ScrollDevicesHorisontal)button;
					
					button = sd.childTouched(x, y);
					
					if ( button != null ) {
						return button;
					}
				} else {
					return button;
				}
			}
		}
				
		return null;
	}
}
