/*
 * Checks a bone and a target scale vector and sets up a per-frame step: delta_ is the scale
 * vector's direction, normalised and multiplied by 0.2. calcAnim takes delta_ from the remaining
 * scale_ while its magnitude is more than three steps. Otherwise it applies scale_ through
 * scaleHierarchyWorld, unless its magnitude is about 1, and returns to the caller.
 */
package com.lorvanex.machina.activityfunctions;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;

import javax.microedition.khronos.opengles.GL10;

public class AnimateScaleFunction extends CallableActivity
{
	public static class AnimateScaleFunctionArg 
	{
		public Bone3DObject getObject3D() 
		{
			return object3D_;
		}
		
		public void setObject3D(Bone3DObject object3d) 
		{
			object3D_ = object3d;
		}

		public Vector3D getScale() 
		{
			return scale_;
		}

		public void setScale(Vector3D scale) 
		{
			this.scale_ = scale;
		}

		private Bone3DObject object3D_;
		private Vector3D scale_;
	};

	@Override
	public void startActivity( GL10 gl, int w, int h, Object arg, IActivity frontActivity, IGameAudioPlayer gameAudioEngine) throws Exception 
	{
		super.startActivity(gl, w, h, arg, frontActivity, gameAudioEngine);
		
		if(arg == null)
		{
			throw new Exception("argument cannot be null");
		}
		
		AnimateScaleFunctionArg funcArg = (AnimateScaleFunctionArg)arg;
		if(funcArg.getObject3D() == null)
		{
			throw new Exception("object3D cannot be null");
		}
		
		if(funcArg.getScale() == null)
		{
			throw new Exception("scale cannot be null");
		}
		
		object_ = funcArg.getObject3D();
		// Worked example: a scale of (3,0,4) has magnitude 5, so delta_ becomes (0.12,0,0.16) with
		// magnitude 0.2, and the stepping threshold in calcAnim is 0.6.
		scale_.setParameters(funcArg.getScale());
		double deltaCoeff = 0.2f;
		delta_.setParameters(funcArg.getScale());
		delta_.Normalize();
		delta_.multiply(deltaCoeff);
		
		throw new Exception("Has not been tested yet");
	}
	
	@Override
	public void calcAnim(I3DWorldActivity world, Object callArgument,
			double deltaTimeMilli)  throws Exception
	{
		if(Math.abs(scale_.Magnitude()) > 3*delta_.Magnitude())
		{
			Vector3D.subtract(scale_, scale_, delta_);
			object_.scaleHierarchyWorld(delta_);
			
			throw new Exception("Must really think if the above method call is correct");
		}
		else
		{
			float epsilon = 0.001f;
			// A remaining scale of magnitude about 1 (within 0.001) counts as no change, so
			// (1,0,0) is skipped but (1,1,1), with magnitude about 1.73, is applied.
			if(!ComparisonUtilities.areDoubleEqual(Math.abs(scale_.Magnitude()), 1.0, epsilon))
			{
				object_.scaleHierarchyWorld(scale_);
			}
			
			returnToCaller();
		}
	}

	/**
	 * Remaining scale vector, reduced by delta_ on each step.
	 */
	private final Vector3D scale_ = new Vector3D();
	private final Vector3D delta_ = new Vector3D();
	private Bone3DObject object_;
}
