/*
 * Turns the inherited touch control into a button: when the touch that the base class marks as
 * active is lifted, every registered IButtonListener gets buttonPressed with a new ButtonEvent
 * carrying this button's id. The listeners are called before the base class handles the release.
 */
package com.lorvanex.games.ui;

import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.ui.ButtonEvent;
import com.lorvanex.opengl.ui.IButtonListener;
import com.lorvanex.opengl.ui.IUISensor;

public class ButtonControlPS extends ControlPS implements IUISensor{
	/**
	 *  Holds IButtonListener entries.
	 */
	private Vector listeners_ = new Vector();
	
	/**
	 * Copied into the id_ of every ButtonEvent sent from touchUp.
	 */
	int buttonId_; 
	/**
	 * 
	 * @param buttonId used to send event to listeners.
	 * @throws Exception
	 */
	public ButtonControlPS(int buttonId) throws Exception {
		buttonId_ = buttonId;
	}
	
	/**
	 * 
	 * @param listener the function buttonPressed will be called when this button is released.
	 */
	public void addListener(IButtonListener listener){
		listeners_.add(listener);
	}

	@Override
	public void touchDown(float x, float y, float touchRadius, float touchPressure,
			int touchID, int coordinateType) throws Exception {
		super.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	@Override
	public void touchUp(float x, float y, float touchRadius, float touchPressure,
			int touchID, int coordinateType) throws Exception {
		if(listeners_!=null){
			// Fires only when the lifted finger is the one the control has been tracking; a
			// release by any other finger goes straight to the base class. The check reads
			// dPadActive_ and touchId_ before super.touchUp runs.
			if(dPadActive_ && touchID == touchId_){
				int size = listeners_.size();
				for(int i=0; i<size; i++){
					IButtonListener listener = (IButtonListener) listeners_.get(i);
					// A fresh event is built for each listener, so one listener changing its event
					// cannot affect what the next one receives.
					ButtonEvent buttonEvent = new ButtonEvent();
					buttonEvent.id_ = buttonId_;
					buttonEvent.name_ = null;
					listener.buttonPressed(this, buttonEvent);
				}
			}
		}
		super.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}
}
