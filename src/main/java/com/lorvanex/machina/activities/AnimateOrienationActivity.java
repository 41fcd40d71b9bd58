/*
 * Rotates a Bone in world space from its current orientation to a given final orientation in
 * 2-degree steps, one per animate call, then returns to the calling activity. startActivity reads
 * an AnimateOrienationActivityArg and brings the bone's current axis-angle into world terms
 * through its parent. From that and the target it derives one axis and a signed angle, which
 * animate then spends. startActivity must run first, and any draw call throws, so this activity is
 * only ever animated.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.bones.Bone;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public class AnimateOrienationActivity extends CallableActivity {

	/**
	 * Signed angle still to turn; each step moves it toward zero, and its sign picks the
	 * direction.
	 */
	private double angleToRotate_;

	private final Vector3D axisRotation_ = new Vector3D();
	
	private Bone object3D_;

	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {	
		final float resolution = 2;
		if(Math.abs(this.angleToRotate_) > resolution*3){
			// Rotate by a fixed step towards the final orientation each frame
			float resolution_angle = resolution;
			if(this.angleToRotate_ < 0){resolution_angle *= -1;}
			
			// rotateHierarchyWorld is used for both the full steps and the final remainder.
			// Example: 8 becomes 6 after one step, and the next call turns the last 6 and returns.
			this.object3D_.rotateHierarchyWorld(resolution_angle, this.axisRotation_);
			
			this.angleToRotate_ -= resolution_angle;
			
		}else{
			final float epsilon = .0001f;
			if(!ComparisonUtilities.areDoubleEqual(Math.abs(this.angleToRotate_), 0, epsilon)){
				this.object3D_.rotateHierarchyWorld((float)this.angleToRotate_, this.axisRotation_);
			}
			
			this.returnToCaller();
		}
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		throw new Exception("Why is this being called?");
	}
	
	public static class AnimateOrienationActivityArg{
		private Bone object3D_;
		private AxisAngle finalOrientation_;

		public Bone getObject3D() {
			return this.object3D_;
		}

		public void setObject3D(final Bone object3d) {
			this.object3D_ = object3d;
		}

		/**
		 * @return the finalOrientation_
		 */
		public AxisAngle getFinalOrientation() {
			return this.finalOrientation_;
		}

		/**
		 * @param finalOrientation the finalOrientation_ to set
		 */
		public void setFinalOrientation(final AxisAngle finalOrientation) {
			this.finalOrientation_ = finalOrientation;
		}
	}

	@Override
	public void startActivity(GL10 gl, int w, int h, Object data,
			IActivity callerActivity, IGameAudioPlayer gameAudioEngine) throws Exception {
		super.startActivity(gl, w, h, data, callerActivity, gameAudioEngine);
		// A data object of another type fails this cast with ClassCastException before any null
		// checks run.
		final AnimateOrienationActivityArg initialData = (AnimateOrienationActivityArg) data;
		final AxisAngle finalOrientation = initialData.getFinalOrientation();
		this.object3D_ = initialData.getObject3D();
		if(finalOrientation == null)
			throw new Exception("finalOrientation_ cannot be null");
		if(this.object3D_ == null)
			throw new Exception("object3D_ cannot be null");
		
		final AxisAngle initialOrientation = new AxisAngle(this.object3D_.getAngle(),this.object3D_.getI(),this.object3D_.getJ(),this.object3D_.getK());
		// For a bone with a parent, the orientation goes through the parent's
		// localAxisAngleToWorld before it is compared with finalOrientation; a parentless bone's
		// own values are used directly.
		if(this.object3D_.getParent()!=null)
			this.object3D_.getParent().localAxisAngleToWorld(initialOrientation);
		final AxisAngle axisAngle = new AxisAngle();
		
		// The rotation from the initial to the final orientation, given as one axis and one angle,
		// drives the whole animation.
		Vector3DUtil.calcAxisAngleGivenInitialAndFinal(initialOrientation, finalOrientation, axisAngle);
		
		this.axisRotation_.setParameters(axisAngle);
		this.angleToRotate_ = axisAngle.getAngle();
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
	}
}
