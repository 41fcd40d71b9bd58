/*
 * Runs a one-off animation that brings a bone object to a final orientation and position, then
 * returns to the calling activity. startActivity must run first. It validates the argument, starts
 * an AnimateOrientFunction, wraps it in an ActivityRunner installed as the object's animator, and
 * adds the object's root to the drawn objects. Each frame, animate() calls calcAnim, which
 * advances the object or returns to the caller once the animator reports done. It then calls
 * applyAnimation, which applies the object's animation state. draw() clears the colour and depth
 * buffers and draws the 3D and 2D objects.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.ActivityRunner;
import com.lorvanex.games.activities.GameActivity;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.machina.activityfunctions.AnimateOrientFunction;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;

import javax.microedition.khronos.opengles.GL10;

public class Animate3DObjectActivity extends GameActivity {
	/**
	 * Assigned in startActivity; the per-frame methods use it without a null check, so
	 * startActivity must have run before them.
	 */
	private Bone3DObject object3D_;

	

	public Animate3DObjectActivity() throws Exception{

	}

	@Override
	public void animate(double timeMillisLastFrame) throws Exception {
		this.calcAnim(this,null,timeMillisLastFrame);
		// applyAnimation still runs in the same frame, even when calcAnim has just returned to the
		// caller.
		this.applyAnimation(this, timeMillisLastFrame, null, null);
	}

	public void startActivity(GL10 gl, int screenWidth, int screenHeight, Object argument, IActivity parentActivity, IGameAudioPlayer audioEngine) throws Exception{
		super.startActivity(gl, screenWidth, screenHeight, argument, parentActivity, audioEngine);
		if (argument == null){
			throw new Exception("argument cannot be null");
		}
		Animate3DObjectActivityArg arg = (Animate3DObjectActivityArg)argument;
		if (arg.getObject3D() == null){
			throw new Exception("Cannot be null");
		}
		if (arg.getFinalOrientation() == null){
			throw new Exception("final orientation cannot be null");
		}

		this.object3D_ = arg.getObject3D();
		// Rejects a root that is already among this activity's objects, before the same root is
		// added at the end of this method.
		if (this.objectExists((Bone3DObject)this.object3D_.getRoot())){
			throw new Exception("Why does this object already exist?");
		}

		AnimateOrientFunction.AnimateOrientFunctionArg functionArg = new AnimateOrientFunction.AnimateOrientFunctionArg();
		functionArg.setFinalPosition(arg.getFinalPosition());
		functionArg.setFinalOrientation(arg.getFinalOrientation());
		functionArg.setObject3D(arg.getObject3D());


		AnimateOrientFunction function = new AnimateOrientFunction();
		ActivityRunner activityRunner = new ActivityRunner();

		// The function gets no parent activity; the object reaches it only through the
		// ActivityRunner set as its animator below.
		function.startActivity(gl, screenWidth, screenHeight, functionArg, null, audioEngine);

		activityRunner.setActivity(function);
		this.object3D_.setAnimator(activityRunner);

		//Add the object's root to the list of objects being drawn
		this.add3DObject((I3DObject)this.object3D_.getRoot());
	}

	public void applyAnimation(I3DWorldActivity world3D, double timeMillisLastFrame, CollisionEngineResult positionalResult, I3DObject collisionObject) throws Exception{
		// Only the frame time is passed on; the world, the positional result and the collision
		// object received here are replaced by nulls.
		this.object3D_.applyAnimation(null, null, timeMillisLastFrame, null, null);
	}

	public void calcAnim(I3DWorldActivity world3D, Object argument, double timeMillisLastFrame) throws Exception{
		if (this.object3D_.getAnimator().isDone()){
			// Once the animator is done, the object is not advanced in this frame.
			this.returnToCaller();
		}else{
			this.object3D_.calcAnim(world3D, timeMillisLastFrame);
		}
	}

	@Override
	public void draw(GL10 gl) throws Exception{
		//Clear the buffers and set up model-view drawing with vertex arrays.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		super.draw3DObjects(this.camera_, true, gl); 
		super.draw2DObjects(gl);
	}

	/**
	 * Carries the inputs for startActivity, which requires the object and the final orientation
	 * but passes the final position on unchecked.
	 */
	public static class Animate3DObjectActivityArg{
		private Bone3DObject object3D_;
		private AxisAngle finalOrientation_;
		private Vector3D finalPosition_;
		
		public Bone3DObject getObject3D() {
			return object3D_;
		}

		public void setObject3D(Bone3DObject object3d) {
			this.object3D_ = object3d;
		}

		public AxisAngle getFinalOrientation() {
			return finalOrientation_;
		}


		public void setFinalOrientation(AxisAngle finalOrientation) {
			this.finalOrientation_ = finalOrientation;
		}

		public Vector3D getFinalPosition() {
			return this.finalPosition_;
		}

		public void setFinalPosition(Vector3D setFinalPosition) {
			this.finalPosition_ = setFinalPosition;
		}
	}
}
