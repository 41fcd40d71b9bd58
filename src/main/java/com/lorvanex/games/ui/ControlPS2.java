package com.lorvanex.games.ui;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.bones.ILayout;
import com.lorvanex.bones.Layout;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ExceptionsUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * Implements a virtual joystick control.  This is used as a 2d (flat image) button class for now.
 * The control becomes active when a touch down event hits its bounding box and stays active,
 * bound to that touch ID, until the matching touchUp() event. While active, the offset between
 * the current touch position and the initial touch position is tracked.
 * <br></br><br></br>
 * Touch coordinates are expected in OpenGL coordinates; the y coordinate is negated for the hit test.
 */
public class ControlPS2 extends Layout implements IControl
{
	// guards against reentrant calls to the static isTouched method, which shares temp3D_.
	private static boolean isTouched_called_ = false;
	/**
	 * Shared scratch vector for the static hit test, so no vector is allocated per call. The flag
	 * above stops a second call from using it while a first call is still running.
	 */
	private static Vector3D temp3D_ = new Vector3D();
	
	private float dPadXTouchInitial_;
	private float dPadYTouchInitial_;
	
	private float dPadXTouch_;
	private float dPadYTouch_;
			
	private final int coordinateType_ = 2;
	private float xDPadOffset_ = 0;
	private float yDPadOffset_ = 0;
	/**
	 * -1 means no touch is bound. touchMove() and touchUp() act only on events whose ID equals
	 * this value.
	 */
	private int touchId_ = -1;
	
	protected boolean dPadActive_ = false;
	
	// set once the touch coordinates have been updated by a touchMove() event.
	private boolean dPadTouchCoordinatesModified_ =  false;
	
	private boolean drawCollisionBox_ =  false;
	private boolean drawDrawableBoundingBox_ =  false;
	
	public ControlPS2() throws Exception
	{
	}
	
	@Override
	public void draw(GL10 gl) throws Exception 
	{
		// This overload never draws anything. A control with children throws here, so compound
		// controls must be drawn through draw(gl, applyTranslation).
		if ((children_ != null) &&  (children_.size() > 0))
		{
			throw new Exception("Not Implemented for now. No reason");
		}
	}

	public void drawWithBlend(GL10 gl, int glCoordinateType) throws Exception
	{
		if ((children_ != null) &&  (children_.size() > 0))
		{
			throw new Exception("Not Implemented for now. No reason");
		}
	}
	
	// this is a "compound object". It doesn't have a single texture since it is composed of several others.
	@Override
	public void setTextureId(ITexture texture) throws Exception
	{
		throw new Exception("Not implemented.");
	}

	/**
	 * The hit box is the bone's centre in world coordinates plus or minus half its x and y
	 * lengths, with the edges excluded. For example, a centre x of 100 and an xLength of 40 accept
	 * only 80 < x < 120. touchRadius and coordinateType do not affect the test.
	 */
	public static boolean isTouched(Bone3DObject bone, double x, float y, float touchRadius,  
											   int coordinateType) throws Exception
	{
		// A call made while another is still running throws. The flag is cleared again on both
		// return paths.
		if (isTouched_called_)
			ExceptionsUtil.methodAreadyCalledException("isTouched()");
		
		isTouched_called_  = true;
		
		// Touch y is negated before the comparison, so a touch at y = -50 is tested as 50 against
		// the world box.
		float yCoordinate = -y;

		// checks the hit against the bounding box of the bone in world coordinates.
		temp3D_.setParameters(0,  0,  0);
		// The bone's local origin, converted to world coordinates, is taken as the centre of the
		// box.
		bone.localPointToWorld(temp3D_);
		
		if ((x < (temp3D_.getX() + bone.getXLength()/2.0)) &&
			(x > (temp3D_.getX() - bone.getXLength()/2.0)) &&				
			(yCoordinate < (temp3D_.getY() + bone.getYLength()/2.0)) &&
			(yCoordinate > (temp3D_.getY() - bone.getYLength()/2.0)))
		{
			isTouched_called_  = false;
			
			return true;
		}
		else
		{
			isTouched_called_  = false;
			
			return false;
		}
	}

	@Override
	public boolean isTouched(double x, float y, float touchRadius,
			int coordinateType) throws Exception 
	{
		return isTouched(this,  x,  y,  touchRadius,  coordinateType);
	}

	@Override
	public void touchDown(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType)
			throws Exception 
	{
		// check for the type of input
		if (coordinateType != coordinateType_)
		{
			// Only coordinate type 2 is accepted. Any other type throws, even when the touch lands
			// outside the control.
			throw new Exception("Invalid");
		}
		
		// if the control requires to be activated, then the boolean is changed here.
		if (!dPadActive_)
		{		
			// checks if it has been touched before anything else takes place
			if (isTouched(x, y, touchRadius, coordinateType))
			{
				// Once active, later touchDown events are ignored until touchUp arrives with the
				// bound ID, so a second finger cannot take over the control.
				dPadActive_ = true;
				
				// holds the initial touch ID
				touchId_ = touchID;
												
				// The initial position is kept in raw touch coordinates (y not negated), the same
				// space touchMove() uses, so the offsets are consistent.
				dPadXTouchInitial_ = x;
				dPadYTouchInitial_ = y;
			}
		}
	}

	@Override
	public void touchMove(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType)
			throws Exception 
	{
		// Events from other touch IDs are dropped silently. The coordinate type is checked only
		// for the bound touch.
		if (touchId_ == touchID)
		{
			// check for the type of input
			if (coordinateType != coordinateType_)
			{
				throw new Exception("Invalid");
			}

			// keeps the current touch values
			dPadXTouch_ = x;
			dPadYTouch_ = y;
			// Nothing in this class resets this flag, so it stays true after touchUp().
			dPadTouchCoordinatesModified_ = true;

			// calculates the separation between the current touch and the initial touch
			float deltaXpxl = x - dPadXTouchInitial_;
			float deltaYpxl = y - dPadYTouchInitial_;
			
			// For example, an initial touch at (100, 200) and a move to (130, 180) give offsets of
			// (30, -20).
			xDPadOffset_ = deltaXpxl;
			yDPadOffset_ = deltaYpxl;
		}
	}

	@Override
	public void touchUp(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType)
			throws Exception 
	{
		if (touchId_ == touchID)
		{
			// if the control requires to be deactivated, then the boolean is changed here.
			dPadActive_ = false;
			
			// Only the offsets are reset. The current and initial touch coordinates keep their
			// last values after release.
			xDPadOffset_ = 0;
			yDPadOffset_ = 0;
			
			// Unbinding here makes later moves carrying the old ID have no effect.
			touchId_ = -1;			
		}
	}
	
	/**
	 * @return true if the control has been touched and not yet released.
	 */
	public boolean isdPadActive() 
	{
		return dPadActive_;
	}

	public boolean isdPadTouchCoordinatesModified() 
	{
		return dPadTouchCoordinatesModified_;
	}
	
	public int getCoordinateType() 
	{
		return coordinateType_;
	}

	/**
	 * @return the separation between the current touch and the initial touch, or 0 when not active.
	 */
	public float getxDPadOffset() 
	{
		return xDPadOffset_;
	}

	public float getyDPadOffset() 
	{
		return yDPadOffset_;
	}

	public float getdPadXTouch() 
	{
		return dPadXTouch_;
	}

	public float getdPadYTouch() 
	{
		return dPadYTouch_;
	}

	public float getdPadXTouchInitial() 
	{
		return dPadXTouchInitial_;
	}

	public float getdPadYTouchInitial() 
	{
		return dPadYTouchInitial_;
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception 
	{
		if ((children_ != null) &&  (children_.size() > 0))
		{
			throw new Exception("Not Implemented for now. No reason");
		}
	}

	@Override
	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds, Object argument) throws Exception 
	{
		calcAnim(world3d, deltaTimeMilliSeconds);
		// No collision result or collision object is passed to the animation step.
		applyAnimation(world3d, argument, deltaTimeMilliSeconds, null, null);
	}

	@Override
	public boolean isControlBeingTouched() throws Exception 
	{
		return dPadActive_;
	}

	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument,
			double deltaTimeMilliSeconds, CollisionEngineResult collisionResult,
			I3DObject collisionObject) throws Exception 
	{
	}

	@Override
	public void calcAnim(I3DWorldActivity world3d,
			double deltaTimeMilliSeconds) throws Exception 
	{		
	}

	@Override
	public boolean collidedWith(I3DObject object3d, double collisionTime)
			throws Exception 
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public int serialize(StringBuffer data) throws Exception 
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public int unserialize(String[] data, int offset) throws Exception 
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public Object clone() 
	{
		throw new Error("Not implemented");
	}

	@Override
	public boolean isReleased() throws Exception 
	{
		return false;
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
	public boolean isDrawCollisionBox() 
	{
		return drawCollisionBox_;
	}

	@Override
	public void setDrawCollisionBox(boolean drawCollisionBox) 
	{
		this.drawCollisionBox_ = drawCollisionBox;		
	}

	@Override
	public boolean isDrawDrawableBoundingBox() 
	{
		return drawDrawableBoundingBox_;
	}

	@Override
	public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox) 
	{
		this.drawDrawableBoundingBox_ = drawDrawableBoundingBox;				
	}

	@Override
	public void scale(float x, float y, float z)
			throws Exception 
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public void loadLayout(double x, double y, double z, double xLength,
			double yLength, double zLength) throws Exception 
	{
		super.setPositionAndDimensions(x,  y,  z,  xLength,  yLength,  zLength);
		
		// if the object has children, then the position of all the children is set to 0,0,0
		// and the dimensions are applied the same.
		// overrides the parent method behaviour
		if (children_ != null)
		{
			// Each child is cast to Bone3DObject, so a child of any other type throws
			// ClassCastException here.
			int size = children_.size();
					
			for (int i = 0; i < size; ++i)
			{
				Bone3DObject child = (Bone3DObject) children_.get(i);
				
				// layouts get the same dimensions at 0,0,0; other children are only positioned at 0,0,0
				if (child instanceof ILayout)
				{
					((ILayout)child).loadLayout(0.0,  0.0, 0.0,  xLength,  yLength,  zLength);
				}
				else
				{
					// specific bone set
					child.setPosition(0.0,  0.0,  0.0);
				}
			}
		}
	}
	
	@Override
	/**
	 * Draws the children of the control, if there are any.
	 * 
	 * @param gl  the GL object
	 * @param applyTranslation whether the translation is applied when drawing
	 * @throws Exception
	 */
	public void draw(GL10 gl, boolean applyTranslation) throws Exception
	{		
		if ((children_ != null) && (children_.size() > 0))
		{
			// A control with no children draws nothing at all.
			super.draw(gl, applyTranslation);
		}
	}
}
