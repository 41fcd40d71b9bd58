/*
 * On-screen button that follows one touch at a time by its id, lights up while that touch stays
 * over it, and calls every registered listener when the touch is released over it. Hit testing
 * compares a square around the touch point with the button's box. loadTexture turns the normalized
 * position and size into absolute ones by scaling them with the parent's lengths, so it must run
 * before touches are tested.
 */
package com.lorvanex.opengl;

import com.lorvanex.games.ui.INormalizedCoordinates;
import com.lorvanex.games.ui.ITouchListener;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.ui.ButtonEvent;
import com.lorvanex.opengl.ui.IButtonListener;
import com.lorvanex.opengl.ui.IUISensor;
import com.lorvanex.polygonintersection.fastcollision.FastCollision;

import javax.microedition.khronos.opengles.GL10;

public class BaseButton extends Simple3DObject implements ITouchListener, INormalizedCoordinates, IUISensor 
{
	private String name_;
	/**
	 * -1 means no touch owns the button; otherwise this holds the id of the pointer that pressed
	 * it.
	 */
	private int touchId_=-1;
	private boolean isOn_=false;
	private Vector listeners_ = new Vector();
	private int id_=-1;

	public BaseButton() throws Exception
	{
	}
	
	public void setNormalParameters(float xN, float yN, float zN, float xLengthN, float yLengthN) throws Exception
	{
		setXN(xN);
		setYN(yN);
		setZN(zN);
		setXLengthN(xLengthN);
		setYLengthN(yLengthN);
	}
	

	/**
	 * A touch radius of 10 gives a 20 by 20 square, tested against the button box at (x_, y_).
	 */
	@Override
	public boolean isTouched(double x, float y, float touchRadius, int coordinateType) throws Exception 
	{
		// only projected 3D coordinates (type 2) are supported
		if(coordinateType != 2)
			throw new Error("Not Implemented");
		
		// negate Y for 3D coordinates because -Y is up
		return FastCollision.squareCollision(x, -y, 2.0f*touchRadius, 2.0f*touchRadius, x_, y_, getXLength(), getYLength());
	}
	
	public void touchDown(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception 
	{
		// Any other pointer is ignored while one touch owns the button.
		if(touchId_ == -1)
		{
			if(isTouched(x, y, touchRadius, coordinateType))
			{
				touchId_ = touchID;
				turnOnButton();
				Log.printDebugMsg("isTouched: touchId_="+touchId_);
			}
		}
	}
	
	public void turnOnButton()
	{
		isOn_ = true;
	}
	
	public void turnOffButton()
	{
		isOn_ = false;
	}
	
	public void touchMove(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception 
	{
		// Only the owning touch changes the on state; sliding off turns the button off without
		// giving up ownership, and sliding back on lights it again.
		if(touchId_ == touchID)
		{
			if(isTouched(x, y, touchRadius, coordinateType))
			{
				turnOnButton();
				Log.printDebugMsg("Button.touchMove(): turning on");
			}else
			{
				turnOffButton();
				Log.printDebugMsg("Button.touchMove(): turning off");
			}
		}
	}
	
	public void addListener(IButtonListener listener) throws Exception
	{
		// Duplicates are rejected so that one press never notifies the same listener twice.
		if(listeners_.contains(listener))
		{
			throw new Exception("listener already exists");
		}
		listeners_.add(listener);
	}
	
	boolean touchUp=false;

	public void touchUp(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception 
	{
		if(touchId_ == touchID)
		{
			// Ownership is cleared before the hit test, so the button is free again even when the
			// release happens off it, in which case no listener is called.
			touchId_ = -1;
			if(isTouched(x, y, touchRadius, coordinateType))
			{
				final int size=this.listeners_.size();
				for(int i=0;i<size;i++)
				{
					IButtonListener listener = (IButtonListener) listeners_.get(i);
					// Each listener gets its own event object carrying this button's id and name.
					ButtonEvent event = new ButtonEvent();
					event.id_ = this.id_;
					event.name_ = this.name_;
					listener.buttonPressed(this, event);
				}
			}
			turnOffButton();
		}		
		touchUp = true;
	}

	/**
	 * x and y lengths are proportional to the parent
	 */
	public void loadTexture(GL10 gl, double parentXLength, double parentYLength, double parentZLength, int widthPxls, int heightPxls)
			throws Exception
	{
		// Example: xN 0.25 with a parent width of 800 gives x_ 200; z and the z length are not
		// scaled, and children receive the parent's lengths rather than this button's.
		x_ = getXN()*parentXLength; 
		y_ = getYN()*parentYLength;
		z_ = getZN();
		xLength_ = getXLengthN()*parentXLength;
		yLength_ = getYLengthN()*parentYLength;
		zLength_ = 1.0f;
		
		if(children_ != null)
		{
			final int size = children_.size();
			for(int i=0;i<size;i++)
			{
				I3DObject obj = (I3DObject) children_.get(i);
				obj.loadTexture(gl, parentXLength, parentYLength, parentZLength, widthPxls, heightPxls);
			}
		}		
	}
	
	public int getId()
	{
		return id_;
	}
	
	public void setId(int id)
	{
		this.id_ = id;
	}
}
