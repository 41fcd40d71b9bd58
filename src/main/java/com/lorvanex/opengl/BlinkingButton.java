/*
 * Button that, while switched on, swaps between drawn and hidden each time an interval passes
 * during animation, and draws nothing while off.
 */
package com.lorvanex.opengl;

import com.lorvanex.games.activities.I3DWorldActivity;

import javax.microedition.khronos.opengles.GL10;

public class BlinkingButton extends Button  
{
	private boolean on_;
	private double intervalTimeMilli_ = 3.0*100.0; // by default, 300 milli seconds
	private double timerMilli_=intervalTimeMilli_;
	private boolean blinkState_ = false;
	
	public BlinkingButton() throws Exception
	{
	}
	
	@Override 
	public void draw(GL10 gl) throws Exception
	{
		if(on_)
		{
			// blinkState_ starts false, so the first phase after switching on is hidden.
			if(blinkState_)
				super.draw(gl);
		}
	}
	
	@Override
	public void drawWithBlend(GL10 gl) throws Exception 
	{
		// Source-alpha blending with a full white color (0x10000 is 1.0 in fixed point) lets the
		// texture's alpha show through; blending is switched off again afterwards.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		draw(gl);
		gl.glDisable (GL10.GL_BLEND); 
	}

	public double getIntervalTimeMilli() throws Exception {
		return intervalTimeMilli_;
	}

	public void setIntervalTimeMilli(double intervalTimeMilli)
			throws Exception {
		if(intervalTimeMilli <= 0.0)
			throw new Exception("Invalid");
		this.intervalTimeMilli_ = intervalTimeMilli;
	}

	public boolean isOn()
	{
		return on_;
	}
	
	/**
	 * must call this to start the animation
	 */
	public void setOn(boolean on) 
	{
		this.on_ = on;
	}
	
	@Override
	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds, Object argument)
			throws Exception
	{
		if(on_)
		{
			super.animate(world3d, deltaTimeMilliSeconds, argument);
			// Example: with an interval of 300 and 100 ms frames the timer goes 200, 100, 0, -100,
			// and only once it drops below zero does the state flip and the timer reset to 300, so
			// each phase lasts 400 ms.
			timerMilli_=timerMilli_-deltaTimeMilliSeconds;
			if(timerMilli_ < 0.0)
			{
				timerMilli_ = intervalTimeMilli_;
				if(blinkState_)
					this.blinkState_ = false;
				else
					this.blinkState_ = true;
			}
		}
	}
}
