/*
 * Turns an orbit camera around the point it looks at until its viewing direction matches a
 * requested direction, then hands control back to the calling activity. startActivity reads an
 * AnimateOrbitCameraActivityArg and sets the orbit centre and radius from the camera's current
 * position. It also stores the signed angle and the axis of the needed turn in angleToRotate_ and
 * axisRotation_. animate then spends that angle in 2-degree steps, one per call, and returns to
 * the caller once the remainder is small. startActivity must run before animate, because animate
 * relies on the angle and axis it sets.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.bones.Bone;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.GameActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.OrbitCamera;
import com.lorvanex.polygonintersection.Spherical;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public class AnimateOrbitCameraActivity extends GameActivity {
	/**
	 * Signed angle, treated as degrees, still left to turn; its sign picks the turn direction and
	 * animate moves it toward zero.
	 */
	double angleToRotate_;
	Vector3D destLookingVector_;


	Vector3D cameraLookingVectorTemp_ = new Vector3D();
	Spherical sphericalTemp_ = new Spherical();
	/**
	 * Axis of the turn, filled by calculateAngleWithDirection in startActivity and reused
	 * unchanged by every animate call.
	 */
	private final Vector3D axisRotation_ = new Vector3D();

	public AnimateOrbitCameraActivity() throws Exception {
		// animate casts this camera to both Bone and OrbitCamera, so it must stay an OrbitCamera.
		camera_ = new OrbitCamera();
	}

	@Override
	public void startActivity(GL10 gl, int w, int h, Object data,
			IActivity callerActivity, IGameAudioPlayer gameAudioEngine)
			throws Exception {
		super.startActivity(gl, w, h, data, callerActivity, gameAudioEngine);
		if(!(data instanceof AnimateOrbitCameraActivityArg))
			throw new Exception("Invalid type");
		
		final AnimateOrbitCameraActivityArg arg = (AnimateOrbitCameraActivityArg) data;
	
		this.destLookingVector_ = arg.getLookingVector_();
		final Vector3D lookingAtPosition = arg.getLookingAtPosition_();
		if (this.destLookingVector_ == null)
			throw new Exception("Invalid");
		if (lookingAtPosition == null)
			throw new Exception("Cannot be null");
		this.camera_.setPointToLookAt(lookingAtPosition);

		final Vector3D radius = new Vector3D();
		final Vector3D camPosition = new Vector3D(this.camera_.getX(),
				this.camera_.getY(), this.camera_.getZ());
		// The distance between camera and target becomes the orbit radius, so the camera keeps its
		// current distance while it turns.
		Vector3D.subtract(radius, lookingAtPosition, camPosition);

		final OrbitCamera orbitCam = (OrbitCamera) this.camera_;
		
		orbitCam.setCameraOrbitRadius((float) radius.Magnitude());

		final Vector3D cameraLookingVector = new Vector3D();
		if (this.camera_ == null)
			throw new Exception("Camera cannot be null");

		// The camera looks along its negative world Z axis, so the negated, normalised Z axis is
		// the current viewing direction that is compared against the destination.
		cameraLookingVector.setParameters(this.camera_.getZAxisWorld());
		cameraLookingVector.negate();
		cameraLookingVector.Normalize();

		// A null flag leaves the destination as given. True flips it when it is more than 90 away,
		// so the turn stays under 90; for example, 120 becomes 60. False flips it when it is under
		// 90, so the turn goes the long way.
		if (arg.getLookAtClosestEnabled_() != null) {
			final double angle = Vector3DUtil.calculateAngle(
					cameraLookingVector, this.destLookingVector_);
			if (arg.getLookAtClosestEnabled_().booleanValue()) {
				if (angle > 90) {
					this.destLookingVector_.negate();
					if (Vector3DUtil.calculateAngle(cameraLookingVector,
							this.destLookingVector_) > 90) {
						Log.printDebugMsg("Warning!!! Should not be here. 8390474");
					}
				}
			} else {
				if (angle < 90) {
					this.destLookingVector_.negate();
					if (Vector3DUtil.calculateAngle(cameraLookingVector,
							this.destLookingVector_) < 90) {
						Log.printDebugMsg("Warning!!! Should not be here. 738938367");
					}
				}
			}
		}

		this.angleToRotate_ = Vector3DUtil.calculateAngleWithDirection(
				cameraLookingVector, this.destLookingVector_,
				this.axisRotation_);
		// The angle and the axis are both checked for NaN before the animation starts, since every
		// rotation in animate uses them.
		if(Double.isNaN(this.angleToRotate_)) {
			
			throw new Exception("angleToRotate_ is NAN");
			
		}
		this.axisRotation_.checkIJKNotNAN();
	}

	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
		final Bone boneCam = (Bone) this.camera_;
		final OrbitCamera orbitCam = (OrbitCamera) this.camera_;
		final float resolution = 2;// degrees
		// Steps of 2 continue while more than 6 remains. Example: 15 goes to 13, 11, 9, 7 and 5
		// over five calls, and the sixth call turns the last 5 and returns.
		if (Math.abs(this.angleToRotate_) > resolution * 3) {
			// Rotate by a fixed step towards the destination each frame
			float resolution_angle = resolution;
			if (this.angleToRotate_ < 0) {
				resolution_angle *= -1;
			}

			boneCam.rotateHierarchyWorld(resolution_angle, this.axisRotation_);
			orbitCam.updateOrbitCameraPosition();
			
			this.angleToRotate_ -= resolution_angle;

		} else {
			final float epsilon = 0.0001f;
			// The last turn uses the exact remainder, so the camera lands on the destination
			// instead of stopping up to 6 short. A remainder within 0.0001 of zero is skipped, but
			// the activity still returns to the caller.
			if (!ComparisonUtilities.areDoubleEqual(
					Math.abs(this.angleToRotate_), 0, epsilon)) {
				boneCam.rotate((float) this.angleToRotate_,
						this.axisRotation_);
				orbitCam.updateOrbitCameraPosition();
			}

			this.returnToCaller();
		}
	}

	public static class AnimateOrbitCameraActivityArg {
		private Vector3D lookingVector_;
		private Vector3D lookingAtPosition_;
		/**
		 * Tri-state: null keeps the given looking vector unchanged; true or false make
		 * startActivity flip it as needed.
		 */
		private Boolean lookAtClosestEnabled_ = null;

		public Vector3D getLookingVector_() {
			return this.lookingVector_;
		}

		public void setLookingVector_(final Vector3D lookingVector_) {
			this.lookingVector_ = lookingVector_;
		}

		public Vector3D getLookingAtPosition_() {
			return this.lookingAtPosition_;
		}

		public void setLookingAtPosition_(final Vector3D lookingAtPosition_) {
			this.lookingAtPosition_ = lookingAtPosition_;
		}

		public Boolean getLookAtClosestEnabled_() {
			return this.lookAtClosestEnabled_;
		}

		public void setLookAtClosestEnabled_(final Boolean lookAtClosestEnabled_) {
			this.lookAtClosestEnabled_ = lookAtClosestEnabled_;
		}
	}
}
