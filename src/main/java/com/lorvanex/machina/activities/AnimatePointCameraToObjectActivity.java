/*
 * Turns the camera step by step until it looks along a given direction vector. startActivity
 * measures the angle and axis between the camera's current view direction and the target. Each
 * animate call spends part of that angle until the remainder is applied and control returns to the
 * caller.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.bones.Bone;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.GameActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

/**
  This activity takes a direction vector and rotates the camera step by step until it looks along it.
 */
public class AnimatePointCameraToObjectActivity extends GameActivity {

	public static class AnimatePointCameraToObjectActivityArg {
		public Vector3D getLookingVector_() {
			return lookingVector_;
		}
		public void setLookingVector_(Vector3D lookingVector) {
			lookingVector_ = lookingVector;
		}
		private Vector3D lookingVector_;
	}
	
	double angleToRotate_;
	private final Vector3D axisRotation_;
	Vector3D destLookingVector_;
	
	public AnimatePointCameraToObjectActivity() throws Exception {
		super();
		
		axisRotation_=new Vector3D();
		
	}

	@Override
	public void startActivity(GL10 gl, int width, int height, Object arg,
			IActivity caller, IGameAudioPlayer gameAudioEngine)
			throws Exception {
		super.startActivity(gl, width, height, arg, caller, gameAudioEngine);
		
		// The argument must be an AnimatePointCameraToObjectActivityArg carrying a non-null
		// vector, and camera_, which is not set here, must already exist.
		if (!(arg instanceof AnimatePointCameraToObjectActivityArg))
			throw new Exception("Invalid type");
		
		AnimatePointCameraToObjectActivityArg fnArgs=(AnimatePointCameraToObjectActivityArg)arg;
		destLookingVector_=fnArgs.getLookingVector_();
		if (destLookingVector_==null)
			throw new Exception("Invalid");
		
		Vector3D cameraLookingVector=new Vector3D();
		if (camera_==null)
			throw new Exception("Camera cannot be null");
		// The negated, normalized world Z axis of the camera is taken as its current view
		// direction.
		cameraLookingVector.setParameters(camera_.getZAxisWorld());
		cameraLookingVector.negate();
		cameraLookingVector.Normalize();
		// Returns the angle between the two directions and writes the rotation axis into
		// axisRotation_.
		angleToRotate_=Vector3DUtil.calculateAngleWithDirection(cameraLookingVector, destLookingVector_, axisRotation_);
	}

	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
		float angleIncrement=2f;
		// Fixed step of 2 per call regardless of frame time; the last stretch, at most 6, is
		// applied at once with rotate rather than rotateHierarchyWorld.
		if (Math.abs(angleToRotate_)>angleIncrement*3)//*3 is to have a cushion, so we don't overshoot
		{
			// camera_ must be a Bone at runtime for both casts below to succeed.
			angleIncrement= angleToRotate_<0?-angleIncrement:angleIncrement;
			
			((Bone)camera_).rotateHierarchyWorld(angleIncrement, axisRotation_);
			angleToRotate_-=angleIncrement;
		}else
		{
			double epsilon=1e-4f;
			if (!ComparisonUtilities.areDoubleEqual(Math.abs(angleToRotate_), 0, epsilon))
			{
				((Bone)camera_).rotate((float)angleToRotate_, axisRotation_);
			}
			this.returnToCaller();
		}
	}

}
