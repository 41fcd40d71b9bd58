/*
 * Moves a bone hierarchy by a world-space offset in fixed-length steps, one per frame.
 * startActivity checks the argument, stores the offset in translate_ and builds delta_ as the
 * offset's direction scaled to a quarter of WorldBuilder.FOOT. Each animate runs calcAnim, which
 * moves the hierarchy by delta_ while the remaining offset is more than 1.5 steps. It then moves
 * by whatever is left and returns to the caller.
 */
package com.lorvanex.machina.activityfunctions;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.worldbuilder.WorldBuilder;

import javax.microedition.khronos.opengles.GL10;

public class AnimateTranslateFunction extends CallableActivity
{
	public static class AnimateTranslateFunctionArg 
	{
		public Vector3D getTranslate() 
		{
			return translate_;
		}

		public void setTranslate(Vector3D translate) 
		{
			translate_ = translate;
		}

		public Bone3DObject getObject3D() 
		{
			return object3D_;
		}

		public void setObject3D(Bone3DObject object3d) 
		{
			object3D_ = object3d;
		}

		private Vector3D translate_;
		private Bone3DObject object3D_;
	};

	@Override
	public void startActivity( GL10 gl, int w, int h, Object arg, IActivity frontActivity, IGameAudioPlayer gameAudioEngine) throws Exception 
	{
		super.startActivity(gl, w, h, arg, frontActivity, gameAudioEngine);
		
		//1.) Verify arg is not null
		if(arg == null)
		{
			throw new Exception("arg cannot be null");
		}
		
		//2.) Verify that parts of arg is not null
		AnimateTranslateFunctionArg funcArg = (AnimateTranslateFunctionArg)arg;
		Vector3D temp = funcArg.getTranslate(); 
		if(temp == null )
		{
			throw new Exception("Translate cannot be null");
		}
		
		if(funcArg.getObject3D() == null)
		{
			throw new Exception("object3D cannot be null");
		}

		//3.) set up variables
		double movementCoeff = WorldBuilder.FOOT/4.0f;
		// translate_ is set before delta_ is built from it, so both point in the same direction.
		translate_.setParameters(temp);
		object3D_ = funcArg.getObject3D();
		delta_.setParameters(translate_);
		delta_.Normalize();
		// delta_ now has length movementCoeff, so each frame moves the same distance whatever the
		// total offset.
		delta_.multiply(movementCoeff);
	}

	@Override
	public void animate(double deltaTimeMilliseconds) throws Exception
	{
		calcAnim(null, null, deltaTimeMilliseconds);
		applyAnimation(null, deltaTimeMilliseconds, null, null);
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
		//The 1.5 coeff ensures we get to the final positions
		if(Math.abs(translate_.Magnitude()) > 1.5*delta_.Magnitude())
		{
			//Great we are far away from the destination
			Vector3D.subtract(translate_, translate_, delta_);
			// translate_ is kept equal to the offset not yet applied, so the final move lands
			// exactly on the target.
			object3D_.translateHierarchyWorld(delta_);
		}
		else
		{			
			//Good we are close to the destination. Set it directly
			double epsilonTrans = 0.001;
			// A remainder within 0.001 of zero skips the last move, but the activity still
			// returns.
			if(!ComparisonUtilities.areDoubleEqual(Math.abs(translate_.Magnitude()), 0.0, (float)epsilonTrans ))
			{
				object3D_.translateHierarchyWorld(translate_);
			}
			
			this.returnToCaller();
		}
	}

	/**
	 * Remaining world offset; it shrinks by delta_ on each step.
	 */
	private final Vector3D translate_ = new Vector3D();
	private final Vector3D delta_ = new Vector3D();
	private Bone3DObject object3D_;
}
