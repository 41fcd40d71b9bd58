/*
 * Shows a button as one of two text labels held by a shared LabelMaker, choosing the on or off
 * label id by the button's state. setLabelIds must be called before draw. draw then centres the
 * label on the button's centre using the label's width and height from the maker.
 */
package com.lorvanex.opengl.ui;

import com.lorvanex.opengl.LabelMaker;

import javax.microedition.khronos.opengles.GL10;

public class ButtonLabel
extends com.lorvanex.ui.Button {
	public void setLabelIds(LabelMaker labels, int onLabelId, int offLabelId) throws Exception {
		if (labels == null) throw new Exception("labelMaker cannot be null.");
		labelMaker_ = labels;
		onLabelId_ = onLabelId;
		offLabelId_ = offLabelId;
	}
	
	
	public ButtonLabel() {super();}

	
	public ButtonLabel(String name, float xc, float yc, float xLength, float yLength, int id) {
		super(name, xc, yc, xLength, yLength, id);
	}

	
	public int getLabelId() {if (isOn_) return onLabelId_; else return offLabelId_;}
	
	
	public void draw(GL10 gl) throws Exception {
		int labelId;

		if (isOn_) labelId = onLabelId_;
		else labelId = offLabelId_;
		
		float labelWidth = labelMaker_.getWidth(labelId);
		float labelHeight = labelMaker_.getHeight(labelId);
		float labelx = xc_;
		float labely = yc_;
		// Example: with a centre of (100, 50) and a 40 by 20 label, the label is drawn at (80,
		// 40).
		labelMaker_.draw(gl, labelx - labelWidth/2.0f, labely - labelHeight/2.0f, labelId);
	}

	
	LabelMaker labelMaker_;
	private int onLabelId_;
	private int offLabelId_;
}
