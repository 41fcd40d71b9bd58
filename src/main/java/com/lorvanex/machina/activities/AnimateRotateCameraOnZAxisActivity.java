/*
 * Rotates the camera about an axis in steps, one call to animate at a time, until a stored angle
 * is used up, and then returns to the calling activity. startActivity must run first. It reads the
 * argument object and picks one of two modes: snap to the next of N evenly spaced angular slots
 * around the camera's world Z axis, or turn the camera's world X axis toward a given target
 * direction. Either way it writes angleToRotate_ and axisRotation_, which animate then uses up.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.bones.Bone;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.GameActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.Camera;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public class AnimateRotateCameraOnZAxisActivity extends GameActivity {
	/**
	 * Signed angle still to rotate, in the same units as the 360-per-turn slot width. animate
	 * subtracts each step from it.
	 */
	double angleToRotate_;
	/**
	 * Final and reused: filled in place by setParameters or by calculateAngleWithDirection.
	 */
	private final Vector3D axisRotation_ = new Vector3D();
	/**
	 * Same reference as the argument's vector, so the negate calls below also flip the caller's
	 * object.
	 */
	Vector3D finalXLookingDirection_;
	public AnimateRotateCameraOnZAxisActivity() throws Exception {
		super();
		
	}

	@Override
	public void startActivity(GL10 gl, int width, int height, Object arg,
			IActivity callingActivity, IGameAudioPlayer gameAudioEngine)
			throws Exception {
		super.startActivity(gl, width, height, arg, callingActivity, gameAudioEngine);
		
		// A null arg also fails this instanceof check.
		if (! (arg instanceof AnimateRotateCameraOnZAxisActivityArg)){
			throw new Exception("Invalid type");
		}

		AnimateRotateCameraOnZAxisActivityArg arg2 = (AnimateRotateCameraOnZAxisActivityArg)arg;
		finalXLookingDirection_ = arg2.getFinalXLookingDirection_();
		// A null target direction selects slot mode, which then requires a Rotation with a current
		// direction and at least two divisions.
		if (finalXLookingDirection_ == null){
			Rotation rotation = arg2.getRotation();
			if (rotation == null){
				throw new Exception("Invalid");
			}
			Vector3D currentXLookingDirection = rotation.getCurrentXLookingDirection();
			if (currentXLookingDirection == null){
				throw new Exception("Invalid");
			}
			
			if (rotation.getDivisions() < 2){
				throw new Exception("Divisions must be at least equal to two");
			}
			

			Vector3D rotationAxis = new Vector3D();
			// Measures the angle from the camera's world X axis to the requested current
			// direction. rotationAxis receives the turning axis.
			double currentAngle = Vector3DUtil.calculateAngleWithDirection(camera_.getXAxisWorld(), currentXLookingDirection, rotationAxis);
	        rotationAxis.Normalize();
	        Vector3D zWorld = camera_.getZAxisWorld();
	        Log.printDebugMsg(">>>>>><<<<<<<");
	        Log.printDebugMsg("rotationAxis="); Log.printDebugMsg(rotationAxis.toString());
	        Log.printDebugMsg("currentAngle="+currentAngle);
	        Log.printDebugMsg("zWorld="+zWorld);
	        // Expresses the angle about +Z. If the axis points the opposite way, the axis is
	        // flipped and the angle negated. If the axis matches neither direction, only a warning
	        // is logged and the angle is kept.
	        if (!zWorld.equals(rotationAxis, 1E-3f)){
	        	rotationAxis.negate();
	        	if (zWorld.equals(rotationAxis, 1E-3f)){
	        		currentAngle *= -1.0;
	        	}else{
	        		Log.printDebugMsg("Warning! rotationAxis is not aligned with Z axis. 7839387");
	        	}
	        } 
	        
	        //Determine the angle to rotate
	        double deltaAngle = 360.0f/(rotation.getDivisions());	        
	        // Converts the angle to a slot index. For example, 4 divisions give 90 per slot, and
	        // -45 gives -0.5, which maps to 3.5.
	        double indexPos = currentAngle/deltaAngle;
	        double currentIndexPos = convertIndexToPositive(indexPos, rotation.getDivisions());
	        double deltaIndex;
	        
	        float tolerance = 1E-2f;
	        // Counterclockwise: when the index sits on a slot (within 0.01), move a full slot
	        // (+1). Otherwise move by the fractional part: 3.5 gives next 4, distance 0.5, and
	        // 1-0.5 = 0.5.
	        if (! rotation.isClockwise_()){
	        	double nextIndexPos = (int)currentIndexPos +1;
	        	deltaIndex = nextIndexPos - currentIndexPos;
	        	if (!( ComparisonUtilities.areDoubleEqual(0, deltaIndex, tolerance)  || ComparisonUtilities.areDoubleEqual(1, deltaIndex, tolerance)
	        		    )){
	        		deltaIndex = 1-deltaIndex;
	        	}else{
		        	deltaIndex = 1;
	        	}
	        }else{
	        	// Clockwise mirror: floor(3.5) = 3 gives -0.5, which becomes -(1-0.5) = -0.5. An
	        	// index already on a slot moves -1.
	        	double nextIndexPos = Math.floor(currentIndexPos);
	        	deltaIndex = nextIndexPos - currentIndexPos;
	        	if (!( ComparisonUtilities.areDoubleEqual(0, deltaIndex, tolerance)  || 
	        		   ComparisonUtilities.areDoubleEqual(-1, deltaIndex, tolerance)
	        		 )){
		        	 deltaIndex = -(1+deltaIndex);	
	        	}else{
		        	deltaIndex = -1;	
	        	}
	        	

	        }
	        
	        // For example, 0.5 × 90 = 45 about the camera's world Z axis.
	        double newDeltaAngle = deltaIndex*deltaAngle;
	        angleToRotate_ = newDeltaAngle;
			axisRotation_.setParameters(camera_.getZAxisWorld());
			axisRotation_.Normalize();		
		}else{
			Vector3D xLookingVector = new Vector3D();
			if (camera_ == null){
				throw new Exception("Camera cannot be null");
			}
			xLookingVector.setParameters(camera_.getXAxisWorld());
			xLookingVector.Normalize();
			
			//Determine if you should look at furthest or closest arc
			if (arg2.getLookAtClosestEnabled_() != null){
				double angle = Vector3DUtil.calculateAngle(xLookingVector, finalXLookingDirection_);
				if (arg2.getLookAtClosestEnabled_()){//Determine if you should look at closest arc option
					if (angle >90){
						finalXLookingDirection_.negate();
						double angle2 = Vector3DUtil.calculateAngle(xLookingVector, finalXLookingDirection_);
						if (angle2 >90){
							Log.printDebugMsg("Warning!!! Should not be here. 8390474");
						}
						
					}
				}else{
					if (angle<90){
						finalXLookingDirection_.negate();
						double angle2 = Vector3DUtil.calculateAngle(xLookingVector, finalXLookingDirection_);
						if (angle2 <90){
							Log.printDebugMsg("Warning!!! Should not be here. 738938367");
						}
						
					}
				}
			}
			
			//Determine the angle to rotate
			angleToRotate_ = Vector3DUtil.calculateAngleWithDirection(xLookingVector, finalXLookingDirection_, axisRotation_);
			
			//Verification
			boolean postcondition = false;
			if (postcondition){
				Vector3D normalResult = new Vector3D();
				Vector3D camNegZAxis = new Vector3D(camera_.getZAxisWorld());
				camNegZAxis.negate();
				Vector3D axisRotation = new Vector3D();
				Vector3D.crossProduct(xLookingVector, finalXLookingDirection_, axisRotation);
				Vector3D.crossProduct(camNegZAxis, axisRotation, normalResult);
				float tolerance = .1f;
				if (ComparisonUtilities.areDoubleEqual(0, normalResult.Magnitude(), tolerance) == false){
					Log.printDebugMsg("camNegZAxis="+camNegZAxis);
					Log.printDebugMsg("xLookingVector="+xLookingVector);
					Log.printDebugMsg("finalXLookingDirection_="+finalXLookingDirection_);
					Log.printDebugMsg("axisRotation="+axisRotation);
					Log.printDebugMsg("axisRotation_="+axisRotation_);					
					Log.printDebugMsg("normalResult="+normalResult);					
					
					throw new Exception("camNegZAxis and axisRotation must be parallel");
				}
				
			}
			
			
		}

	}
/**
 * Shifts a negative index into the positive range by adding the division count, e.g. -0.5 with 4
 * gives 3.5. Non-negative input is returned unchanged.
 */
private static double convertIndexToPositive(double indexPos,
			int numberDivisions) {
		return indexPos >= 0 ? indexPos: numberDivisions+indexPos;
	}

	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
		// Steps a fixed 2 per call, whatever deltaTimeMilliSeconds is.
		Bone boneCam = (Bone)camera_;
		final float deltaAngle = 2.0f;
		// Steps 2 in the sign of the remainder while more than 6 is left. For example, 45 takes 20
		// steps down to 5, and the next call applies the 5 at once and returns to the caller.
		if (Math.abs(angleToRotate_) > 3*deltaAngle){
			float ftmp = deltaAngle; 
			ftmp *= (angleToRotate_ < 0) ? -1.0f :  1.0f;
			boneCam.rotateHierarchyWorld(ftmp, axisRotation_);
			
			angleToRotate_ -= ftmp;
		}else{
			float tolerance=1E-4f;
			
			// Skips the final rotation when the remainder is effectively zero.
			if (ComparisonUtilities.areDoubleEqual(Math.abs(angleToRotate_), 0, tolerance) == false){
				Camera cam = (Camera)camera_;
				// The last partial step goes through Camera.rotate rather than
				// rotateHierarchyWorld.
				cam.rotate((float)angleToRotate_, axisRotation_);
			}
			
			returnToCaller();
			
		}
	}
	/**
	 * Slot-mode settings: the direction of travel, the number of slots per full turn, and the
	 * direction the camera's X axis currently points.
	 */
	public static class Rotation {
		private boolean clockwise_;
		private int divisions_;
		private Vector3D currentXLookingDirection_;
		public boolean isClockwise_() {
			return clockwise_;
		}
		public void setClockwise_(boolean isClockwise) {
			this.clockwise_ = isClockwise;
		}
		public int getDivisions() {
			return divisions_;
		}
		public void setDivisions(int divisions) {
			this.divisions_ = divisions;
		}
		public Vector3D getCurrentXLookingDirection() {
			return currentXLookingDirection_;
		}
		public void setCurrentXLookingDirection(
				Vector3D currentXLookingDirection) {
			this.currentXLookingDirection_ = currentXLookingDirection;
			
		}

		
		
	}
	/**
	 * Activity argument. A non-null finalXLookingDirection_ selects target mode and makes the
	 * other settings unused. lookAtClosestEnabled_ is tri-state: null means no near-or-far
	 * adjustment.
	 */
	public static class AnimateRotateCameraOnZAxisActivityArg {
		private Rotation rotation_;
		private Vector3D finalXLookingDirection_;
		private Boolean lookAtClosestEnabled_ = null;
		public Vector3D getFinalXLookingDirection_() {
			return finalXLookingDirection_;
		}

		public void setFinalXLookingDirection_(Vector3D finalXLookingDirection) {
			this.finalXLookingDirection_ = finalXLookingDirection;
		}
		public Boolean getLookAtClosestEnabled_() {
			return lookAtClosestEnabled_;
		}
		public void setLookAtClosestEnabled_(Boolean lookAtClosestEnabled) {
			this.lookAtClosestEnabled_ = lookAtClosestEnabled;
		}
		public Rotation getRotation() {
			return rotation_;
		}

		public void setRotation(Rotation rotation) {
			this.rotation_ = rotation;
		}
		
		
	}
}
