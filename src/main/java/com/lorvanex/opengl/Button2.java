/*
 * Implements a text button for normalized screen coordinates that draws through an owned TextView
 * and reports presses to registered listeners. A touch claims the button on touchDown if it lands
 * inside, and only that touch id is then tracked. touchMove switches the on state as it leaves or
 * re-enters the bounds. touchUp fires buttonPressed on every listener when the release point is
 * still inside. The button's position and size are copied from the TextView in loadTexture, so hit
 * tests match the drawn text once textures are loaded.
 */
package com.lorvanex.opengl;

import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.INormalizedCoordinates;
import com.lorvanex.games.ui.ITouchListener;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.ui.ButtonEvent;
import com.lorvanex.opengl.ui.IButtonListener;
import com.lorvanex.opengl.ui.IUISensor;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.fastcollision.FastCollision;

import javax.microedition.khronos.opengles.GL10;

public class Button2 extends Simple3DObject implements ITouchListener,
		INormalizedCoordinates, IUISensor
{

	private String name_;
	/**
	 * Id of the touch that currently owns the button; -1 means no touch owns it, so touchDown may
	 * claim it.
	 */
	private int touchId_ = -1;
	private boolean isOn_ = false;
	/**
	 * Listeners in the order they were added; addListener rejects duplicates, so each is notified
	 * once per press.
	 */
	private Vector listeners_ = new Vector();
	private int id_ = -1;
	boolean touchUp = false;
	/**
	 * The TextView does all drawing and supplies the bounds used for hit tests.
	 */
	TextView textView_ = new TextView();

	public Button2(String label) throws Exception
	{
		textView_.setText(label);
	}

	public void setNormalParameters(float xNew, float yNew, float zNew,
			float zLengthNNew) throws Exception
	{
		setXN(xNew);
		setYN(yNew);
		setZN(zNew);
		setYLengthN(zLengthNNew);
		// The same normalized values are passed on to the TextView so both objects share one
		// placement until loadTexture copies the measured size back.
		textView_.setNormalParameters(xNew, yNew, zNew, zLengthNNew);
	}

	@Override
	public boolean isTouched(double touchX, float touchY, float touchRadius,
			int coordinateSystem) throws Exception
	{
		if (coordinateSystem != 2)
		{
			throw new Error("Not Implemented");
		} else
		{
			// The touch becomes a square whose side is twice the radius; a radius of 0.05 gives a
			// 0.1 by 0.1 square. touchY is negated before it is tested against x_, y_ and the
			// button's lengths.
			return FastCollision.squareCollision(touchX, -touchY, 2
					* touchRadius, 2 * touchRadius, x_, y_, getXLength(),
					getYLength());
		}

	}

	@Override
	public void touchDown(float x, float y, float radius, float pressure,
			int touchId, int coordinateSystem) throws Exception
	{
		// Only a free button can be claimed, so a second finger pressing while another holds it is
		// ignored.
		if ((touchId_ == -1) && isTouched(x, y, radius, coordinateSystem))
		{
			touchId_ = touchId;
			turnOnButton();
			Log.printDebugMsg("isTouched: touchId_=" + touchId_);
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

	@Override
	public void touchMove(float x, float y, float radius, float pressure,
			int touchId, int coordinateSystem) throws Exception
	{
		// Events from touches other than the owner are ignored.
		if (touchId_ == touchId)
		{
			if (isTouched(x, y, radius, coordinateSystem))
			{
				turnOnButton();
				Log.printDebugMsg("Button.touchMove(): turning on");
			} else
			{
				turnOffButton();
				Log.printDebugMsg("Button.touchMove(): turning off");
			}
		}
	}

	public void addListener(IButtonListener listener) throws Exception
	{
		if (listeners_.contains(listener))
		{
			throw new Exception("listener already exists");
		}
		listeners_.add(listener);
	}

	@Override
	public void touchUp(float x, float y, float radius, float pressure,
			int touchId, int coordinateSystem) throws Exception
	{
		// Ownership is released before listeners run, so the button can be claimed again even if a
		// listener throws.
		if (touchId_ == touchId)
		{
			touchId_ = -1;
			// A release outside the bounds cancels the press: no listener is called, but the
			// button is still turned off.
			if (isTouched(x, y, radius, coordinateSystem))
			{
				// The count is read once, so listeners added during notification are not called
				// for this press.
				int listenerCount = listeners_.size();
				for (int i = 0; i < listenerCount; i++)
				{
					IButtonListener listener = (IButtonListener) listeners_
							.get(i);
					// Each listener gets its own event object.
					ButtonEvent buttonEvent = new ButtonEvent();
					buttonEvent.id_ = id_;
					buttonEvent.name_ = name_;
					listener.buttonPressed(this, buttonEvent);
				}
			}
			turnOffButton();
		}
		touchUp = true;
	}

	@Override
	public void draw(GL10 gl) throws Exception
	{
		textView_.draw(gl);
	}

	@Override
	public void loadTexture(GL10 gl, double worldWidth, double worldHeight,
			double worldZLength, int screenWidthPixels, int screenHeight)
			throws Exception
	{
		textView_.loadTexture(gl, worldWidth, worldHeight, worldZLength,
				screenWidthPixels, screenHeight);
		// Taking position and size from the loaded TextView makes isTouched use the text's real
		// bounds.
		x_ = textView_.getX();
		y_ = textView_.getY();
		z_ = textView_.getZ();
		setXLength(textView_.getXLength());
		setYLength(textView_.getYLength());
		setZLengthN(textView_.getZLengthN());
	}

	@Override
	public void animate(I3DWorldActivity world, double deltaTimeInSeconds,
			Object argument) throws Exception
	{
	}

	@Override
	public void calcAnim(I3DWorldActivity world, double deltaTimeInSeconds)
			throws Exception
	{
	}

	@Override
	public void applyAnimation(I3DWorldActivity world, Object argument,
			double deltaTimeInSeconds, CollisionEngineResult collisionResults,
			I3DObject collidedObject) throws Exception
	{
	}

	public int getId()
	{
		return id_;
	}

	public void setId(int id)
	{
		id_ = id;
	}

	@Override
	public void releaseData() throws Exception
	{
	}

	@Override
	public void releaseTextures(GL10 gl) throws Exception
	{
	}

	@Override
	public void setX(double x) throws Exception
	{
		super.setX(x);
		textView_.setX(x);
	}

	@Override
	public void setY(double y) throws Exception
	{
		super.setY(y);
		textView_.setY(y);
	}

	@Override
	public void setZ(double z) throws Exception
	{
		super.setZ(z);
		textView_.setZ(z);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		textView_.drawWithBlend(gl);
	}

	public static Button2 createTextButton(String text, float xN, float yN,
			float zLengthN, int id, IButtonListener buttonListener)
			throws Exception
	{
		// These checks require xN to be zero or more and yN to be zero or less; the z position is
		// fixed at -0.5.
		if (xN < 0f)
		{
			throw new Exception(
					"Must be positive or else it will not be displayed in the screen");
		}
		if (yN > 0f)
		{
			throw new Exception(
					"Must be negative or else it will not be displayed in the screen");
		}
		Button2 playButton = new Button2(text);
		playButton.setId(id);
		playButton.setNormalParameters(xN, yN, -0.5f, zLengthN);
		playButton.addListener(buttonListener);
		return playButton;
	}
}
