/*
 * Declares the animation contract. Every method can throw, and the three that drive animation take
 * the world activity and a time step in milliseconds. applyAnimation also receives the collision
 * result and the part being moved, and an optional parameter passed as an untyped Object.
 */
package com.lorvanex.bones;

import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;

public interface IAnimate {

	public void animate(I3DWorldActivity world3d,
			double deltaTimeMilliSeconds, Object optionalParameter)
			throws Exception;

	public void calcAnim(I3DWorldActivity world3d,
			double deltaTimeMilliSeconds) throws Exception;

	public void applyAnimation(I3DWorldActivity world3d,
			Object optionalParameter, double deltaTimeMilliSeconds,
			CollisionEngineResult collisionEngineResult,
			I3DObject part) throws Exception;

	/**
	 * Helps to reuse memory
	 * 
	 * @return
	 */
	public IVector3D getTempAnimationVariable() throws Exception;

}
