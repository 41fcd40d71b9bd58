/*
 * Moves a bone to a target world position and orientation through two called activities run one
 * after the other, first a translation and then a rotation. startActivity checks the argument. It
 * turns the bone's current orientation into world space, lets Vector3DUtil fill axisAngle_ from
 * that and the final orientation, and calls AnimateTranslateFunction with the world offset to the
 * target. resumeFromCall tells the children apart by call id: a finished translation starts
 * AnimateRotateFunction with axisAngle_, and a finished rotation returns to this activity's own
 * caller.
 */
package com.lorvanex.machina.activityfunctions;

import com.lorvanex.bones.Bone;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public class AnimateOrientFunction extends CallableActivity
{
	public static class AnimateOrientFunctionArg 
	{
		public AnimateOrientFunctionArg()
		{
			object3D_ = null;
			finalOrientation_ = null;
			finalPosition_ = null;
		}
		
		public Bone getObject3D() 
		{
			return object3D_;
		}
		
		public void setObject3D(Bone object3d) 
		{
			object3D_ = object3d;
		}

		public AxisAngle getFinalOrientation() 
		{
			return finalOrientation_;
		}

		public void setFinalOrientation(
				AxisAngle finalOrientation) 
		{
			finalOrientation_ = finalOrientation;
		}

		public Vector3D getFinalPosition() 
		{
			return finalPosition_;
		}

		public void setFinalPosition(Vector3D translate) 
		{
			this.finalPosition_ = translate;
		}

		private Bone object3D_;
		private AxisAngle finalOrientation_;
		private Vector3D finalPosition_;
	};

	public AnimateOrientFunction()
	{
		object3D_ = null;
	}

	@Override
	public void animate(double deltaTimeMilliseconds) throws Exception
	{
		// Both hooks are empty in this class, so a frame changes nothing here; the motion is done
		// by the called translate and rotate activities.
		calcAnim(null, null, deltaTimeMilliseconds);
		applyAnimation(null, deltaTimeMilliseconds, null, null);
	}
	
	@Override
	public void startActivity( GL10 gl, int w, int h, Object arg, IActivity frontActivity, IGameAudioPlayer gameAudioEngine) throws Exception 
	{
		super.startActivity(gl, w, h, arg, frontActivity, gameAudioEngine);
		
		AnimateOrientFunctionArg orientArg = (AnimateOrientFunctionArg)arg;
		AxisAngle finalOrientation = orientArg.getFinalOrientation();
		object3D_ = orientArg.getObject3D();
		
		if( finalOrientation == null)
		{
			throw new Exception("finalOrientation_ cannot be null");
		}
		
		if( object3D_ == null)
		{
			throw new Exception("object3D_ cannot be null");
		}
		
		if(orientArg.getFinalPosition() == null)
		{
			throw new Exception("translate cannot be null");
		}
		
		// A new AxisAngle is built from the bone's local angle and axis, so converting it to world
		// space below leaves the bone itself unchanged.
		AxisAngle axisAngleWorld = new AxisAngle(object3D_.getAngle(), object3D_.getI(), object3D_.getJ(), object3D_.getK());
		// A bone without a parent already has its local orientation in world space, so no
		// conversion is needed.
		if(object3D_.getParent() != null)
		{
			object3D_.getParent().localAxisAngleToWorld(axisAngleWorld);
		}
		// The result goes into axisAngle_ and is kept until the translation returns.
		Vector3DUtil.calcAxisAngleGivenInitialAndFinal(axisAngleWorld, finalOrientation, axisAngle_);
		
		//Translate first, the rotation follows once the translation returns
		AnimateTranslateFunction.AnimateTranslateFunctionArg translateArg = new AnimateTranslateFunction.AnimateTranslateFunctionArg();
		translateArg.setObject3D((Bone3DObject)object3D_);
		Vector3D translate = new Vector3D();
		// Mapping the local origin to world space gives the bone's world position, so translate
		// becomes final minus current; for example, current (1,0,0) and final (4,0,2) give an
		// offset of (3,0,2).
		Vector3D currentPos = new Vector3D(0, 0, 0);
		object3D_.localPointToWorld(currentPos);
		Vector3D.subtract(translate, orientArg.getFinalPosition(), currentPos);
		translateArg.setTranslate(translate);
		// The call id is how resumeFromCall later knows that the translation is the child that
		// returned.
		this.callActivity(translateArg, AnimateTranslateFunction.class, TRANSLATE_FUNCTION_CALLED);
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception 
	{
		super.exitActivity(gl);
	}

	@Override
	public void draw(GL10 gl)throws Exception 
	{
		throw new Exception("Why is this being called?");
	}

	public static final int TRANSLATE_FUNCTION_CALLED = 8971;
	public static final int ROTATE_FUNCTION_CALLED = 83937;
	private Bone object3D_;
	/**
	 * Filled once in startActivity and read in resumeFromCall, so the rotation uses the value
	 * computed before the translation ran.
	 */
	private final AxisAngle axisAngle_ = new AxisAngle();
	
	
	@Override
	public void applyAnimation(I3DWorldActivity world, double deltaTime,
			CollisionEngineResult result, I3DObject object)  throws Exception
	{
	}

	@Override
	public void calcAnim(I3DWorldActivity world, Object callArgument,
			double deltaTimeMilli)  throws Exception
	{
		
	}

	@Override
	public void resumeFromCall(GL10 gl, Object returnArgument, ICallableActivity caller,
			int uniqueGlobalCallerId)  throws Exception
	{
		super.resumeFromCall(gl, returnArgument, caller, uniqueGlobalCallerId);
		
		// The translate and rotate children run strictly in sequence, and each return starts the
		// next step.
		if( uniqueGlobalCallerId == TRANSLATE_FUNCTION_CALLED )
		{
			AnimateRotateFunction.AnimateRotateFunctionArg animateRotateFunctionArg = new AnimateRotateFunction.AnimateRotateFunctionArg();
			animateRotateFunctionArg.setAxisAngle(axisAngle_);
			animateRotateFunctionArg.setObject3D((Bone3DObject)object3D_);
			this.callActivity(animateRotateFunctionArg, AnimateRotateFunction.class, ROTATE_FUNCTION_CALLED);
		}
		else if(uniqueGlobalCallerId == ROTATE_FUNCTION_CALLED)
		{
			this.returnToCaller();
		}
		else
		{
			// Any other call id means this activity never started that call, so it fails instead
			// of ignoring it.
			throw new Exception("Invalid");
		}
	}
}
