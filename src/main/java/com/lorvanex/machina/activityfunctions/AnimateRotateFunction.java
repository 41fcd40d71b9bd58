/*
 * Rotates a bone hierarchy about a world axis by a given angle over several frames. startActivity
 * checks the argument, sets axisRotation_ from the AxisAngle and stores its angle as the amount
 * still to turn. Each animate runs calcAnim, which turns by a fixed step toward zero while the
 * remaining angle is large. It then applies the rest in one final rotation and returns to the
 * caller.
 */
package com.lorvanex.machina.activityfunctions;

import com.lorvanex.bones.Bone;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;

import javax.microedition.khronos.opengles.GL10;

public class AnimateRotateFunction extends CallableActivity
{
	public AnimateRotateFunction()
	{
		object3D_ = null;
	}

	public static class AnimateRotateFunctionArg
	{	
		public AxisAngle getAxisAngle() 
		{
			return axisAngle_;
		}

		public void setAxisAngle(AxisAngle axisAngle) 
		{
			axisAngle_ = axisAngle;
		}
		
		public Bone3DObject getObject3D() 
		{
			return object3D_;
		}
		
		public void setObject3D(Bone3DObject object3d) 
		{
			object3D_ = object3d;
		}

		private AxisAngle axisAngle_;
		private Bone3DObject object3D_;
	};

	@Override
	public void animate(double deltaTimeMilliseconds) throws Exception
	{
		// Only calcAnim does work here; applyAnimation is empty.
		calcAnim(null, null, deltaTimeMilliseconds);
		applyAnimation(null, deltaTimeMilliseconds, null, null);
	}
	
	@Override
	public void startActivity( GL10 gl, int w, int h, Object arg, IActivity frontActivity, IGameAudioPlayer gameAudioEngine) throws Exception 
	{
		super.startActivity(gl, w, h, arg, frontActivity, gameAudioEngine);
		
		if(arg == null)
		{
			throw new Exception("Cannot be null");
		}
		
		AnimateRotateFunctionArg funcArg = (AnimateRotateFunctionArg)arg;
		AxisAngle axisAngle = funcArg.getAxisAngle();
		
		if(axisAngle == null)
		{
			throw new Exception("axisAngle cannot be null");
		}
		
		if(funcArg.getObject3D() == null)
		{
			throw new Exception("object3D cannot be null");
		}

		axisRotation_.setParameters(axisAngle);
		// angleToRotate_ is the signed angle still to turn, and each step reduces its size.
		angleToRotate_ = axisAngle.getAngle();
		object3D_ = funcArg.getObject3D();
	}
	
	@Override
	public void applyAnimation(I3DWorldActivity world, double deltaTime,
			CollisionEngineResult result, I3DObject object)  throws Exception
	{
	}

	@Override
	public void calcAnim(I3DWorldActivity world, Object callArgument,
			double deltaTimeMilli)  throws Exception
	{
		// Worked example with a step of 2: for 7 the remaining angle is more than 6, so it turns 2
		// and leaves 5; 5 is not more than 6, so it turns the last 5 and returns. For -7 the steps
		// are -2 and then -5.
		float deltaAngle = 2;
		
		if(Math.abs(angleToRotate_) > 3*deltaAngle)
		{
			// The step takes the sign of the remaining angle, so negative rotations move toward
			// zero too.
			final float delta = (angleToRotate_ < 0.0 ? -1.0f*deltaAngle : deltaAngle);
			object3D_.rotateHierarchyWorld(delta, axisRotation_);
			angleToRotate_ -= (double)delta;
		}
		else
		{
			final float epsilon = (float)0.0001;
			// A remainder within 0.0001 of zero skips the last rotation, but returnToCaller still
			// runs.
			if(!ComparisonUtilities.areDoubleEqual(Math.abs(angleToRotate_), 0.0, epsilon))
			{
				object3D_.rotateHierarchyWorld((float)angleToRotate_, axisRotation_);
			}
			returnToCaller();
		}
	}

	/**
	 * The remaining angle, in the same units as AxisAngle.getAngle.
	 */
	private double angleToRotate_;
	private final Vector3D axisRotation_ = new Vector3D();
	private Bone object3D_;
}
