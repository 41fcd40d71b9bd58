/*
 * Shows a label group that blinks on a fixed period while switched on. animate subtracts each
 * frame's elapsed milliseconds from a countdown and flips a visibility flag whenever the countdown
 * drops below zero. draw and drawWithBlend hand off to the parent only while the group is on and
 * that flag is set, and switching off freezes both the countdown and drawing.
 */
package com.lorvanex.opengl.ui;

import com.lorvanex.games.activities.I3DWorldActivity;

import javax.microedition.khronos.opengles.GL10;

public class BlinkingButtonLabelGroup extends ButtonLabelGroup {
	public void draw(GL10 gl) throws Exception {
		if (!on_) return;
		if (!blinkState_) return;
		super.draw(gl);
	}
	
	
	public void drawWithBlend(GL10 gl) throws Exception {
		if (!on_) return;
		if (!blinkState_) return;
		super.drawWithBlend(gl);
	}
	
	
	public BlinkingButtonLabelGroup() throws Exception {
	}
	

	public BlinkingButtonLabelGroup(int maxTextureSize, int numberOfLabels) throws Exception {
		super(maxTextureSize, numberOfLabels);
	}
	
	
	public double getIntervalTimeMilli() throws Exception {
		return intervalTimeMilli_;
	}

	
	public void setIntervalTimeMilli(double intervalTimeMilli) throws Exception {
		// Zero or negative periods are rejected, and the running countdown is not reset, so a new
		// period applies only after the next flip.
		if (intervalTimeMilli <= 0.0) throw new Exception("Invalid");
		intervalTimeMilli_ = intervalTimeMilli;
	}

	
	public boolean isOn() {return on_;}
	public void setOn(boolean on) {on_ = on;}

	
	public void animate(I3DWorldActivity world, double deltaTimeMilliSecond, Object animateData) throws Exception {
		if (!on_) return;
		super.animate(world, deltaTimeMilliSecond, animateData);
		// With the default 300 and 100 ms frames the countdown goes 300, 200, 100, 0, -100, so the
		// flip comes on the fourth frame because reaching exactly zero does not count.
		timerMilli_ -= deltaTimeMilliSecond;
		// toggle visibility each time the interval elapses
		if (timerMilli_ < 0.0) {
			timerMilli_ = intervalTimeMilli_;
			if (blinkState_)blinkState_ = false;
			else blinkState_ = true;
		}
	}
	
	
	private double intervalTimeMilli_ = 300.0;
	private double timerMilli_ = intervalTimeMilli_;
	private boolean on_;
	/**
	 * Starts false, so a newly switched-on group stays hidden until its first interval elapses.
	 */
	private boolean blinkState_ = false;
}
