/*
 * Chains up to three camera animations as child activities: pointing the camera along a required
 * looking vector, then optionally orbiting about a center onto a final looking vector, then
 * optionally rolling on the camera z axis toward a final x direction or by a rotation.
 * startActivity validates the argument, stores its fields and launches the pointing step.
 * resumeFromCall runs each time a child finishes: it takes over the child's camera, then picks the
 * next step from which stored fields are non-null, using the request id to know which step ended.
 * Each child is created fresh and prepared with copy(this) before callActivity. When no further
 * step applies it returns to its caller.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.GameActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.j2se.Log;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public class AnimateCameraActivity extends GameActivity
{	
	/**
	 * Request ids given to callActivity and matched in resumeFromCall to tell which child
	 * animation just finished, so the three values must stay distinct.
	 */
	private static final int ANIMATE_ORBIT_CAMERA_CM = 83938;	
	private int ANIMATE_POINT_TO_CAMERA_CM = 9398;
	private static final int ANIMATE_ROTATE_ON_Z_AXIS_CM = 939389;
	/**
	 * Filled from the argument in startActivity and read later in resumeFromCall and
	 * callRotateCameraOnZAxisActivity; a null destFinalOrbitLookingVector_ means the orbit step is
	 * skipped, and orbitCenter_ must be set whenever it is not null.
	 */
	private Vector3D orbitCenter_, 
					destFinalOrbitLookingVector_,
					destFirstLookingVector_,
					finalXLookingDirection_;
	/**
	 * Nullable flags passed unchanged to the orbit and rotation children; they stay null when the
	 * argument left them unset.
	 */
	private Boolean finalOrbitlookingVector_lookAtClosest_ = null, 
					finalXLookingDirection_lookAtClosest_ = null;
	/**
	 * Together with finalXLookingDirection_, decides whether the z-axis rotation step runs: it
	 * runs if either is non-null.
	 */
	private AnimateRotateCameraOnZAxisActivity.Rotation rotation_;
	
	public AnimateCameraActivity() throws Exception
	{
		super();
	}
	
	/**
	 * Argument that startActivity requires: firstLookingVector_ is mandatory, orbitCenter_ is
	 * mandatory when finalOrbitlookingVector_ is set, and every other field may stay null to skip
	 * its step.
	 */
	public static class AnimateCameraActivityArg
	{
		private Vector3D firstLookingVector_, 
		orbitCenter_, 
		finalOrbitlookingVector_, 
		finalXLookingDirection_;
		private Boolean finalOrbitlookingVector_lookAtClosest_, finalXLookingDirection_lookAtClosest_;
		private AnimateRotateCameraOnZAxisActivity.Rotation rotation_;
		
		public Vector3D getFirstLookingVector_() {
			return firstLookingVector_;
		}
		public void setFirstLookingVector_(Vector3D firstLookingVector_) {
			this.firstLookingVector_ = firstLookingVector_;
		}
		public Vector3D getOrbitCenter_() {
			return orbitCenter_;
		}
		public void setOrbitCenter_(Vector3D orbitCenter_) {
			this.orbitCenter_ = orbitCenter_;
		}
		public Vector3D getFinalOrbitlookingVector_() {
			return finalOrbitlookingVector_;
		}
		public void setFinalOrbitlookingVector_(Vector3D finalOrbitlookingVector_) {
			this.finalOrbitlookingVector_ = finalOrbitlookingVector_;
		}
		public Vector3D getFinalXLookingDirection() {
			return finalXLookingDirection_;
		}
		public void setFinalXLookingDirection(Vector3D finalXLookingDirection) {
			this.finalXLookingDirection_ = finalXLookingDirection;
		}
		public Boolean getFinalOrbitlookingVector_lookAtClosest_() {
			return finalOrbitlookingVector_lookAtClosest_;
		}
		public void setFinalOrbitlookingVector_lookAtClosest_(
				Boolean finalOrbitlookingVector_lookAtClosest_) {
			this.finalOrbitlookingVector_lookAtClosest_ = finalOrbitlookingVector_lookAtClosest_;
		}
		public Boolean getFinalXLookingDirection_lookAtClosest_() {
			return finalXLookingDirection_lookAtClosest_;
		}
		public void setFinalXLookingDirection_lookAtClosest_(
				Boolean finalXLookingDirection_lookAtClosest_) {
			this.finalXLookingDirection_lookAtClosest_ = finalXLookingDirection_lookAtClosest_;
		}
		public AnimateRotateCameraOnZAxisActivity.Rotation getRotation() {
			return rotation_;
		}
		public void setRotation(AnimateRotateCameraOnZAxisActivity.Rotation rotation_) {
			this.rotation_ = rotation_;
		}
	}
	
	@Override
	public void startActivity(GL10 gl, 
							  int width,
							  int height, 
							  Object arg,
							  IActivity caller,
							  IGameAudioPlayer gameAudioEngine) throws Exception 
	{
		super.startActivity(gl, width, height, arg, caller, gameAudioEngine);
		
		// instanceof is false for null, so a missing argument is rejected here as well as one of
		// the wrong type.
		if((arg instanceof AnimateCameraActivityArg) == false)
		{
			throw new Exception("Invalid type");
		}
		
		AnimateCameraActivityArg animateCameraActivityArg = (AnimateCameraActivityArg) arg;
		destFirstLookingVector_ = animateCameraActivityArg.getFirstLookingVector_();
		destFinalOrbitLookingVector_ = animateCameraActivityArg.getFinalOrbitlookingVector_();
		finalOrbitlookingVector_lookAtClosest_ = animateCameraActivityArg.getFinalOrbitlookingVector_lookAtClosest_();
		finalXLookingDirection_lookAtClosest_ = animateCameraActivityArg.getFinalXLookingDirection_lookAtClosest_();
		orbitCenter_ = animateCameraActivityArg.getOrbitCenter_();
		finalXLookingDirection_ = animateCameraActivityArg.getFinalXLookingDirection();
		rotation_ = animateCameraActivityArg.getRotation();
		
		// The pointing step always runs first, so it needs a looking vector.
		if(destFirstLookingVector_ == null)
		{
			throw new Exception("Invalid");
		}
		
		// The orbit step uses orbitCenter_ as its looking-at position, so a final orbit vector
		// without a center is refused before any animation starts.
		if(destFinalOrbitLookingVector_ != null && orbitCenter_ == null)
		{
			throw new Exception("Invalid");
		}
		
		if(camera_ == null)
		{
			throw new Exception("Camera cannot be null");
		}
		
		// Only the looking vector is passed; the child is given this activity's state through
		// copy(this) before the call.
		AnimatePointCameraToObjectActivity.AnimatePointCameraToObjectActivityArg animatePointCameraToObjectActivityArg = new AnimatePointCameraToObjectActivity.AnimatePointCameraToObjectActivityArg();
		animatePointCameraToObjectActivityArg.setLookingVector_(destFirstLookingVector_);
		
		AnimatePointCameraToObjectActivity animatePointCameraToObjectActivity = new AnimatePointCameraToObjectActivity();
		
		animatePointCameraToObjectActivity.copy(this);
		
		// Control comes back through resumeFromCall with ANIMATE_POINT_TO_CAMERA_CM once the
		// pointing animation ends.
		this.callActivity(animatePointCameraToObjectActivityArg, animatePointCameraToObjectActivity, ANIMATE_POINT_TO_CAMERA_CM);
	}
	
	/**
	 * Rolls the camera on its z axis onto finalXLookingDirection_, or by rotation_.
	 */
	private void callRotateCameraOnZAxisActivity() throws Exception
	{
		// Passes finalXLookingDirection_, its lookAtClosest flag and rotation_ as they stand, so
		// some may be null; both callers reach here only when the direction or the rotation is
		// non-null.
		AnimateRotateCameraOnZAxisActivity.AnimateRotateCameraOnZAxisActivityArg animateRotateCameraOnZAxisActivityArg = new AnimateRotateCameraOnZAxisActivity.AnimateRotateCameraOnZAxisActivityArg();
		animateRotateCameraOnZAxisActivityArg.setFinalXLookingDirection_(finalXLookingDirection_);
		animateRotateCameraOnZAxisActivityArg.setLookAtClosestEnabled_(finalXLookingDirection_lookAtClosest_);
		animateRotateCameraOnZAxisActivityArg.setRotation(rotation_);
		
		AnimateRotateCameraOnZAxisActivity animateRotateCameraOnZAxisActivity = new AnimateRotateCameraOnZAxisActivity();
		
		animateRotateCameraOnZAxisActivity.copy(this);
		
		// Finishing this child leads to the ANIMATE_ROTATE_ON_Z_AXIS_CM branch, which ends the
		// chain.
		this.callActivity(animateRotateCameraOnZAxisActivityArg, animateRotateCameraOnZAxisActivity, ANIMATE_ROTATE_ON_Z_AXIS_CM);
	}

	@Override
	public void resumeFromCall(GL10 gl, 
							   Object arg,
							   ICallableActivity callableActivity,
							   int requestId) throws Exception
	{
		// The base class handles the resume before this class reads the child's camera.
		super.resumeFromCall(gl, arg, callableActivity, requestId);
					
		if(ANIMATE_POINT_TO_CAMERA_CM == requestId)
		{
			AnimatePointCameraToObjectActivity activity = (AnimatePointCameraToObjectActivity) callableActivity;
			// Copies the child's camera parameters into camera_ so the next step starts from where
			// the pointing animation left the camera.
			camera_.setParameters(activity.camera_);
		
			// The orbit takes priority over rotation here; the rotation, if wanted, is launched
			// only after the orbit returns.
			if(destFinalOrbitLookingVector_ != null)
			{
				AnimateOrbitCameraActivity.AnimateOrbitCameraActivityArg animateOrbitCameraActivityArg = new AnimateOrbitCameraActivity.AnimateOrbitCameraActivityArg();
				animateOrbitCameraActivityArg.setLookingVector_(destFinalOrbitLookingVector_);
				animateOrbitCameraActivityArg.setLookingAtPosition_(orbitCenter_);
				animateOrbitCameraActivityArg.setLookAtClosestEnabled_(finalOrbitlookingVector_lookAtClosest_);
				
				AnimateOrbitCameraActivity animateOrbitCameraActivity = new AnimateOrbitCameraActivity();
				
				animateOrbitCameraActivity.copy(this);
				
				this.callActivity(animateOrbitCameraActivityArg, animateOrbitCameraActivity, ANIMATE_ORBIT_CAMERA_CM);
			}
			else
			{
				// With no orbit requested, the rotation step follows the pointing directly when a
				// final x direction or a rotation was given; otherwise the chain ends here.
				if(finalXLookingDirection_ != null || rotation_ != null)
				{
					callRotateCameraOnZAxisActivity();
				}
				else
				{
					returnToCaller(null);
				}
			}
			
			// Logged after the next step has been launched or the chain ended.
			Log.printDebugMsg("Resumed from " + "ANIMATE_POINT_TO_CAMERA_CM");
		}
		else if(ANIMATE_ORBIT_CAMERA_CM == requestId)
		{
			AnimateOrbitCameraActivity activity = (AnimateOrbitCameraActivity) callableActivity;
			// The camera now holds the orbited pose, which the rotation step and the checks below
			// read.
			camera_.setParameters(activity.camera_);
			
			// Hard-coded false, so the check block is skipped; when enabled it requires the
			// negated camera z axis to match destFinalOrbitLookingVector_, e.g. -z = (0,0,1) and
			// target (0,0,1) give a zero cross product and a zero angle, both within 0.001.
			boolean isPostConditionsEnabled = false;
			
			if(isPostConditionsEnabled)
			{				
				Vector3D normalResult = new Vector3D();
				Vector3D camNegZAxis = new Vector3D(camera_.getZAxisWorld());
				camNegZAxis.negate();
				Vector3D.crossProduct(camNegZAxis, destFinalOrbitLookingVector_, normalResult);
				
				float tolerance = 0.001f;
				
				if(!ComparisonUtilities.areDoubleEqual(0, normalResult.Magnitude(), tolerance))
				{
					throw new Exception("Invalid");
				}
								
				double angle = Vector3DUtil.calculateAngle(camNegZAxis, destFinalOrbitLookingVector_);
				
				if(!ComparisonUtilities.areDoubleEqual(0, angle, tolerance))
				{
					throw new Exception("angle=" + angle + " must be zero");
				}
			}
			
			//rotate on the z axis only when a final x direction or a rotation was given
			if(finalXLookingDirection_ != null || rotation_ != null)
			{
				if(finalXLookingDirection_ != null)
				{
					// Hard-coded false; when enabled it checks that the axis turning the camera x
					// axis toward finalXLookingDirection_ lies along the negated z axis within
					// 0.1, i.e. the wanted change is a pure roll.
					boolean isPreConditionsEnabled = false;
					
					if(isPreConditionsEnabled)
					{
						//check precondition before rotation starts
						Vector3D xLookingVector = new Vector3D();
						xLookingVector.setParameters(camera_.getXAxisWorld());
						xLookingVector.Normalize();
						
						Vector3D axisRotation_ = new Vector3D();
						Vector3D.crossProduct(xLookingVector, finalXLookingDirection_, axisRotation_);
					
						//the negated camera z axis and axisRotation_ should be parallel
						Vector3D normalResult = new Vector3D();
						Vector3D camNegZAxis = new Vector3D(camera_.getZAxisWorld());
						camNegZAxis.negate();
						Vector3D.crossProduct(camNegZAxis, axisRotation_, normalResult);
										
						float tolerance = 0.1f;
						
						if(!ComparisonUtilities.areDoubleEqual(0, normalResult.Magnitude(), tolerance))
						{
							Log.printDebugMsg("camNegZAxis=" + camNegZAxis);
							Log.printDebugMsg("axisRotation_=" + axisRotation_);
							Log.printDebugMsg("normalResult=" + normalResult);
							throw new Exception("camNegZAxis and axisRotation must be parallel");
						}
					}
				}
		        		
				// Runs whether or not the disabled checks above were evaluated.
				callRotateCameraOnZAxisActivity();
			}
			else
			{
				// Neither a final x direction nor a rotation was given, so the orbit is the last
				// step.
				returnToCaller(null);
			}
			
			Log.printDebugMsg("Resumed from " + "ANIMATE_POINT_TO_CAMERA_CM");
		}
		else if(ANIMATE_ROTATE_ON_Z_AXIS_CM == requestId)
		{
			AnimateRotateCameraOnZAxisActivity activity = (AnimateRotateCameraOnZAxisActivity) callableActivity;
			// Keeps the rolled camera before returning, as in the other branches.
			camera_.setParameters(activity.camera_);
						
			// The rotation is always the last step of the chain.
			returnToCaller();
		}
		else
		{
			// Any request id this activity did not issue is treated as an error.
			throw new Exception("Invalid");
		}
	}
}
