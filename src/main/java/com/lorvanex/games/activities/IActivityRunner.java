package com.lorvanex.games.activities;

import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;

/**
 * Drives one root activity and whatever it calls. setActivity begins a new run.
 */
public interface IActivityRunner {

	/**
	 * ActivityRunner implements this as calcAnim followed by applyAnimation with no collision
	 * result.
	 */
	void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds, Object argument) throws Exception;
	/**
	 * Do basic animations and calculate output, for example take into account user input in order to decide what movement 
	 * is to be made to the current item.  
	 * @param world3d
	 * @param argument
	 * @param deltaTimeMilliSeconds
	 * @throws Exception
	 */
	void calcAnim(I3DWorldActivity world3d, Object argument,double deltaTimeMilliSeconds)
			throws Exception;

	/**
	 * ActivityRunner always returns null here.
	 */
	IVector3D getTempAnimationVariable() throws Exception;

	/**
	* This is only used for 3D objects.
	* @param world3d
	* @param argument
	* @param deltaTimeMilliSeconds
	* @param colisionEngineReturnValue
	* @param collidedObject
	* @throws Exception
	*/

	void applyAnimation(I3DWorldActivity world3d,
			Object argument,double deltaTimeMilliSeconds, 
			CollisionEngineResult colisionEngineReturnValue, I3DObject collidedObject)
			throws Exception;

	void setActivity(IActivity activity) throws Exception;
}
