/*
 * Implements a text button as a Layout node that holds one TextCellFixed child and reports presses
 * to registered listeners. Hit testing is handed to ControlPS2.isTouched. A touch claims the
 * button on touchDown if it is inside, and only that touch id is tracked afterwards. touchUp
 * notifies every listener when the release point is still inside. loadLayout sets the button's own
 * bounds and gives the child the same dimensions, while setX, setY and setZ move both together.
 */
package com.lorvanex.opengl;

import com.lorvanex.bones.Layout;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.ControlPS2;
import com.lorvanex.games.ui.INormalizedCoordinates;
import com.lorvanex.games.ui.ITouchListener;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.ui.ButtonEvent;
import com.lorvanex.opengl.ui.IButtonListener;
import com.lorvanex.opengl.ui.IUISensor;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;

import javax.microedition.khronos.opengles.GL10;

public class Button3 extends Layout implements ITouchListener,
		INormalizedCoordinates, IUISensor
{

	private String name_;
	Vector3D temp3D_ = new Vector3D();
	/**
	 * -1 means no touch owns the button; any other value is the id of the touch being tracked.
	 */
	private int touchId_ = -1;
	private boolean isOn_ = false;
	private Vector listeners_ = new Vector();
	private int id_ = -1;
	boolean touchUp = false;
	TextCellFixed textView_ = new TextCellFixed();

	public Button3(String text) throws Exception
	{
		textView_.setText(text);
		// The text cell is registered as a child of this layout, so drawing and layout go through
		// the Layout parent.
		addChild2(textView_);
	}

	@Override
	public boolean isTouched(double x, float y, float lengthN,
			int coordinateSystem) throws Exception
	{
		// The lengthN argument is not used; ControlPS2 always receives 1 together with this button
		// as the target.
		return ControlPS2.isTouched(this, x, y, 1, coordinateSystem);
	}

	@Override
	public void touchDown(float x, float y, float radius, float pressure,
			int touchId, int coordinateSystem) throws Exception
	{
		// A new touch is accepted only while no other touch owns the button.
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
		// Moves from touches that do not own the button have no effect.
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
		if (touchId_ == touchId)
		{
			// Ownership is cleared before listeners are called, so the button is free for a new
			// touch whatever the listeners do.
			touchId_ = -1;
			// Listeners are called only when the finger is lifted over the button; either way the
			// button is turned off afterwards.
			if (isTouched(x, y, radius, coordinateSystem))
			{
				// The size is read once before the loop, so listeners added while notifying are
				// not called for this press.
				int listenerCount = listeners_.size();
				for (int i = 0; i < listenerCount; i++)
				{
					IButtonListener listener = (IButtonListener) listeners_
							.get(i);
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
	public void loadTexture(GL10 gl, double worldWidth, double worldHeight,
			double worldZLength, int screenWidthPixels, int screenHeight)
			throws Exception
	{

		textView_.loadTexture(gl, worldWidth, worldHeight, worldZLength,
				screenWidthPixels, screenHeight);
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

	public static Button3 createTextButton(String text, int id,
			IButtonListener buttonListener) throws Exception
	{

		// Builds the button through the two-argument overload and then registers the single
		// listener; a duplicate listener cannot occur here because the list is new.
		Button3 playButton = Button3.createTextButton(text, id);
		playButton.addListener(buttonListener);
		return playButton;
	}

	public static Button3 createTextButton(String text, int id)
			throws Exception
	{
		Button3 playButton = new Button3(text);
		playButton.setId(id);
		return playButton;
	}

	@Override
	public void loadLayout(double x, double y, double z, double xLength,
			double yLength, double zLength) throws Exception
	{
		setPositionAndDimensions(x, y, z, xLength, yLength, zLength);
		// The child is given a zero position with the button's full dimensions, so the text fills
		// the button's area.
		textView_.loadLayout(0, 0, 0, xLength, yLength, zLength);
	}

	public TextView2 getStringView()
	{
		return textView_.getStringView();
	}

}
