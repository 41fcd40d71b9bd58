/*
 * Virtual joystick in pixel coordinates whose round pad image follows a tracked finger. touchDown
 * starts tracking when a finger lands on the pad. touchMove measures the drag from that first
 * point, clamps it to dPadRadius_ and moves the pad by that amount. touchUp puts the pad back in
 * the centre. loadLayout sets the radius from the shorter side, so it or setdPadRadius has to run
 * before moves give a usable offset.
 */
package com.lorvanex.games.ui;

import com.lorvanex.bones.Layout;
import com.lorvanex.bones.ProportionalShrinker;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.polygonintersection.Vector3D;

import javax.microedition.khronos.opengles.GL10;

public class Control2 extends Layout implements IControl{
	/**
	 * touchDown and touchMove throw on any other coordinate type.
	 */
	private final int coordinateType_;//(Always) 2, pixel coordinates

	/**
	 * Stays -1 until loadLayout or setdPadRadius sets it.
	 */
	private float dPadRadius_;
	/**
	 * The offset is applied to the stick in order to keep it inside the control circle.
	 */
	private float xDPadOffset_;
	private float yDPadOffset_;
	/**
	 * -1 while no finger is being tracked.
	 */
	private int touchId_;
	private boolean dPadActive_;
	/**
	 * The Touch Coordinates of dPad.
	 */
	private float dPadXTouch_;
	private float dPadYTouch_;
	/**
	 * The Touch Coordinates of dPad when it starts being actively controlled.
	 */
	private float dPadXTouchInitial_;
	private float dPadYTouchInitial_;
	
	/**
	 * Set on the first tracked move; nothing here clears it again.
	 */
	private boolean dPadTouchCoordinatesModified_;
	
	/**
	 * Scratch vector reused by every move and release, so no new vector is made per event.
	 */
	private final Vector3D temp_;
	
	private ProportionalShrinker pad_;
	
	
	public Control2() throws Exception {
		coordinateType_ = 2;
		
		dPadRadius_ = -1;
		xDPadOffset_ = 0.0f;
		yDPadOffset_ = 0.0f;
		touchId_ = -1;
		dPadActive_ = false;
		dPadTouchCoordinatesModified_ = false;
		
		temp_ = new Vector3D();
		
		pad_ = new ProportionalShrinker();
		ImageGL image = new ImageGL();
		image.setTextureFileName("radar2_transparent_256x256.png");
		pad_.addChild2(image);
		// pad_ must stay the only child, because loadLayout checks this.
		addChild2(pad_);
		
	}

	@Override
	public boolean isTouched(double x, float y, float touchRadius, int coordinateType)
			throws Exception {
		return ControlPS2.isTouched(pad_, x, y, touchRadius, coordinateType);
	}

	@Override
	public void touchDown(float x, float y, float touchRadius, float touchPressure,
			int touchID, int coordinateType) throws Exception {
		if (coordinateType != coordinateType_) {
			throw new Exception("Invalid");
		}
		
		// While one finger is tracked, any other finger that lands is ignored, so the first touch
		// keeps control.
		if (!dPadActive_) {
			if (isTouched(x, y, touchRadius, coordinateType)) {
				dPadActive_ = true;
				touchId_ = touchID;

				dPadXTouchInitial_ = x;
				dPadYTouchInitial_ = y;
				dPadXTouch_ = x;
				dPadYTouch_ = y;
			}
		}
	}

	@Override
	public void touchMove(float x, float y, float touchRadius, float touchPressure,
			int touchID, int coordinateType) throws Exception {
		if (dPadActive_) {
			if (touchId_ == touchID) {
				
				if (coordinateType != coordinateType_) {
					throw new Exception("Invalid");
				}
				
				dPadXTouch_ = x;
				dPadYTouch_ = y;
				dPadTouchCoordinatesModified_ = true;
				
				// The drag is measured from where the touch started, not from the previous move.
				float deltaXpxl = x - dPadXTouchInitial_;
				float deltaYpxl = y - dPadYTouchInitial_;
				
				float magnitude = (float) Math.sqrt(deltaXpxl*deltaXpxl + deltaYpxl*deltaYpxl);
				// Example with radius 50: a drag of (60, 80) has magnitude 100, so it is scaled to
				// (30, 40) on the rim. A drag of (3, 4) has magnitude 5 and is used as it is.
				if (magnitude > dPadRadius_) {
					xDPadOffset_ = deltaXpxl/magnitude*dPadRadius_;
					yDPadOffset_ = deltaYpxl/magnitude*dPadRadius_;
				}
				else {
					xDPadOffset_ = deltaXpxl;
					yDPadOffset_ = deltaYpxl;
				}
				
				// y is negated so that a downward pixel drag moves the pad toward negative y.
				// worldVectorToLocal then converts the offset into this layout's local frame
				// before the pad is placed.
				temp_.setParameters(xDPadOffset_, -yDPadOffset_, 0.0);
				worldVectorToLocal(temp_);
				pad_.setPosition(temp_.getX(), temp_.getY(), 0.0);
				
			}
		}
					
	}

	@Override
	public void touchUp(float x, float y, float touchRadius, float touchPressure,
			int touchID, int coordinateType) throws Exception {
		// Releases by untracked fingers are ignored. The coordinate type is not checked here.
		if (touchId_ != touchID) {
			return;
		}
		
		dPadActive_ = false;
		xDPadOffset_ = 0f;
		yDPadOffset_ = 0f;
		
		// The zero offset puts the pad back at the centre of the control.
		temp_.setParameters(xDPadOffset_, yDPadOffset_, 0.0);
		worldVectorToLocal(temp_);
		pad_.setPosition(temp_.getX(), temp_.getY(), 0.0);
		
		touchId_ = -1;
	}


	public boolean isdPadTouchCoordinatesModified() {
		return dPadTouchCoordinatesModified_;
	}

	public int getCoordinateType() {
		return coordinateType_;
	}



	public float getdPadRadius() {
		return dPadRadius_;
	}

	public float getxDPadOffset() {
		return xDPadOffset_;
	}

	public float getyDPadOffset() {
		return yDPadOffset_;
	}

	@Override
	public float getdPadXTouch() {
		return dPadXTouch_;
	}

	@Override
	public float getdPadYTouch() {
		return dPadYTouch_;
	}

	@Override
	public float getdPadXTouchInitial() {
		return dPadXTouchInitial_;
	}


	
	public void setdPadRadius(float dPadRadius) throws Exception {
		
		if (dPadRadius <= 0.0f) {
			throw new Exception("dPadRadius cannot be <=0");
		}
		dPadRadius_ = dPadRadius;
	
	}

	@Override
	public float getdPadYTouchInitial() {
		return dPadYTouchInitial_;
	}

	@Override
	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds,
			Object argument) throws Exception {
		// The animation values are computed first and then applied.
		calcAnim(world3d, deltaTimeMilliSeconds);
		applyAnimation(world3d, argument, deltaTimeMilliSeconds, null, null);
	}

	

	/**
	 * 
	 * @param gl
	 * @param width the GlContext's Surface's width
	 * @param height the GLContext's Surface's height
	 * @throws Exception
	 */
	@Override
	public void loadTexture(GL10 gl, double parent2dWidth, double parent2dHeight, double parent2dDepth, int width, int height) throws Exception {
		super.loadTexture(gl, parent2dWidth, parent2dHeight, parent2dDepth, width, height);
	}

	




	@Override
	public boolean isControlBeingTouched() throws Exception {
		return dPadActive_;
	}

	@Override
	public void loadLayout(double x, double y, double z, double xLength,
			double yLength, double zLength) throws Exception {
		super.setPositionAndDimensions(x, y, z, xLength, yLength, zLength);
		
		// Exactly one child is allowed, and it must be pad_, which the constructor adds.
		if (children_.size() != 1) {
			throw new Exception("Invalid");
		}
		
		Object child = children_.get(0);
		if (child!=pad_) {
			throw new Exception("Invalid");
		}
		
		// The pad is kept square on the shorter side. For example, 200 by 120 gives a 120 by 120
		// pad and a radius of 60.
		if (xLength<yLength) {
			pad_.loadLayout(0.0, 0.0, 0.0, xLength, xLength, zLength);
			dPadRadius_ = ((float)xLength)/2.0f;
			
		}
		else {
			pad_.loadLayout(0.0, 0.0, 0.0, yLength, yLength, zLength);
			dPadRadius_ = ((float)yLength)/2.0f;
		}
	}
	

	
}
