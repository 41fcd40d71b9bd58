/*
 * Turns a bone, together with its hierarchy, in world space from its current orientation to a
 * target axis-angle orientation over several frames. startActivity takes the bone and the target
 * from its argument, converts the bone's own orientation to world space when it has a parent, and
 * stores the single axis and total angle that lead from one to the other. Each calcAnim call
 * spends part of that angle and, once little is left, applies the rest and hands control back to
 * the caller. animate runs calcAnim followed by applyAnimation, which adds nothing.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.bones.Bone;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public class AnimateOrientationFunction extends CallableActivity {

	/**
	 * Angle still to turn; its sign gives the direction of each step and it shrinks as steps are
	 * applied.
	 */
	private double angleToRotate_;
	private final Vector3D axisRotation_;
	private Bone object3D_;
	
	/**
	 * Argument for startActivity; both the bone and the final orientation must be set or startup
	 * throws.
	 */
	public static class AnimateOrienationFunctionArg {
		/**
		 * @return the object3D
		 */
		public Bone getObject3D() {
			return object3D_;
		}
		/**
		 * @param object3d the object3D to set
		 */
		public void setObject3D(Bone object3d) {
			object3D_ = object3d;
		}
		/**
		 * @return the finalOrientation
		 */
		public AxisAngle getFinalOrientation() {
			return finalOrientation_;
		}
		/**
		 * @param finalOrientation the finalOrientation to set
		 */
		public void setFinalOrientation(AxisAngle finalOrientation) {
			finalOrientation_ = finalOrientation;
		}
		private AxisAngle finalOrientation_;
		private Bone object3D_;
	}
	
	public AnimateOrientationFunction() {
		super();
		axisRotation_=new Vector3D();	
	}
	
	@Override
	public void animate(double deltaTimeMilliSeconds)throws Exception {
		// Null world and argument are accepted here because calcAnim reads only the fields set in
		// startActivity.
		calcAnim(null, null, deltaTimeMilliSeconds);
		applyAnimation(null, deltaTimeMilliSeconds, null, null);
	}

	@Override
	public void applyAnimation(I3DWorldActivity world3d,
			double deltaTimeMilliSeconds, CollisionEngineResult collisionResult,
			I3DObject collisionObject) throws Exception {
		// The rotation is already applied in calcAnim.
	}

	@Override
	public void calcAnim(I3DWorldActivity world3d, Object anim_arg,
			double deltaTimeMilliSeconds) throws Exception {
		// Rotate by a constant step until the remaining angle is small, then finish with the remainder.
		float angleIncrement=2f;
		// The step size is fixed per call and ignores deltaTimeMilliSeconds. Example: with 11
		// remaining, calls leave 9, 7 and then 5, and the fourth call applies the 5 at once and
		// returns.
		if (Math.abs(angleToRotate_)>angleIncrement*3)//*3 is to have a cushion, so we don't overshoot
		{
			angleIncrement= angleToRotate_<0?-angleIncrement:angleIncrement;
			object3D_.rotateHierarchyWorld(angleIncrement, axisRotation_);
			angleToRotate_-=angleIncrement;
		}else
		{
			double epsilon=1e-4f;
			// A remainder within 1e-4 of zero is not applied, but the call still returns to the
			// caller, so a zero starting angle finishes on the first call.
			if (!ComparisonUtilities.areDoubleEqual(Math.abs(angleToRotate_), 0, epsilon))
			{
				object3D_.rotateHierarchyWorld((float)angleToRotate_, axisRotation_);
			}
			this.returnToCaller();
		}
	}

	@Override
	public void startActivity(GL10 gl, int width, int height, Object arg,
			IActivity caller, IGameAudioPlayer gameAudioEngine)
			throws Exception {
		super.startActivity(gl, width, height, arg, caller, gameAudioEngine);
		
		AnimateOrienationFunctionArg fnArgs=(AnimateOrienationFunctionArg)arg;
		AxisAngle finalOrientation=fnArgs.getFinalOrientation();
		object3D_=fnArgs.getObject3D();
		
		if (finalOrientation==null)
			throw new Exception("finalOrientation_ cannot be null");
		
		if (object3D_==null)
			throw new Exception("object3D_ cannot be null");
	
		// The bone's angle and axis are passed to its parent for conversion to world space, so
		// that they match the world-space target and rotateHierarchyWorld.
		AxisAngle initialOrientation=new AxisAngle(object3D_.getAngle(),object3D_.getI(),object3D_.getJ(),object3D_.getK());

		if (object3D_.getParent()!=null)
		{
			object3D_.getParent().localAxisAngleToWorld(initialOrientation);
		}
		
		AxisAngle axisAngle=new AxisAngle();
		// Fills axisAngle with the one rotation that takes the initial orientation to the final
		// one; its axis and angle drive every later step.
		Vector3DUtil.calcAxisAngleGivenInitialAndFinal(initialOrientation, finalOrientation, axisAngle);
		axisRotation_.setParameters(axisAngle);
		
		angleToRotate_=axisAngle.getAngle();
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		throw new Exception("Why is this being called?");
	}

}
