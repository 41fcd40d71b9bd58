package com.lorvanex.games.activities;

import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.ISerialisable;
import com.lorvanex.games.ui.ITouchListener;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;

import javax.microedition.khronos.opengles.GL10;

/**
 * Lifecycle: startActivity, then calcAnim each frame. A pending call makes the runner run
 * pauseForCall on this activity and start the called one. resumeFromCall, or
 * resumeFromCallWithException for a Throwable, brings this activity back.
 */
public interface IActivity extends I3DDrawable, ITouchListener, ISerialisable {
	
	public abstract void animate(double deltaTimeMilliSeconds) throws Exception;
	
	/**
	 * This is only used for 3D objects.
	 * @param world3d
	 * @param deltaTimeMilliSeconds
	 * @param result
	 * @param collidedObject
	 * @throws Exception
	 */

	public abstract void applyAnimation(I3DWorldActivity world3d,
			double deltaTimeMilliSeconds,
			CollisionEngineResult result, I3DObject collidedObject) throws Exception;

	/**
	 * Do basic animations and calculate output, for example take into account user input in order to decide what movement 
	 * is to be made to the current item.  
	 * @param world3d
	 * @param argument
	 * @param deltaTimeMilliSeconds
	 * @throws Exception
	 */
	public abstract void calcAnim(I3DWorldActivity world3d, Object argument,
			double deltaTimeMilliSeconds) throws Exception;
	
	public abstract void destroyActivity() throws Exception;
	
	/**
	 * startsActivity. Will be called on the parentActivity
	 * @throws Exception
	 */
	public void callActivity(Object argument, Class sActivityClass, int uniqueCallId) throws Exception;
	
	public void callActivity(Object argument, IActivity activity, int uniqueCallId) throws Exception;

	/**
	 * After this, ActivityRunner requires getActivityState() to return 0 and throws otherwise.
	 */
	public abstract void exitActivity(GL10 gl) throws Exception;
	
	/**
	 * When started by ActivityRunner, gl and gameAudioEngine are null and width and height are 1.
	 */
	public abstract void startActivity(GL10 gl, int width, int height,
			Object argument, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception;
	
	/**
	 * Pauses this activity while the activity it called runs.
	 * 
	 * @throws Exception
	 */
	public void pauseForCall() throws  Exception;
	
	/**
	 * Continues this activity with the value returned by the called activity.
	 * @param gl
	 * @param returnValue
	 * @param calledActivity
	 * @param uniqueCallId
	 * @throws Exception
	 */
	public void resumeFromCall(GL10 gl, Object returnValue, ICallableActivity calledActivity, int uniqueCallId) throws Exception;
	
	/**
	 * The difference between this and resumeFromCall() is that this one receives an Exception as a return value.
	 * @param gl
	 * @param errorThrown
	 * @param calledActivity
	 * @param uniqueCallId
	 * @throws Exception
	 */
	public void resumeFromCallWithException(GL10 gl, Object errorThrown, ICallableActivity calledActivity, int uniqueCallId) throws Exception;
	
	public void add2DObject(I3DObject object) throws Exception;

	public void add3DObject(I3DObject object) throws Exception;

	public void add3DObjects(Vector objects) throws Exception;

	public void addInitial2DObject(I3DObject object) throws Exception;

	public void addInitial3DObject(I3DObject object) throws Exception;

	public void setFPS(float fps) throws Exception;
	
	/**
	 * ActivityRunner only advances an activity whose state is 2.
	 */
	public int getActivityState() throws Exception;
	/**
	 * ActivityRunner handles 4, 5 and 6 and throws for any other value.
	 */
	public int getSubRunningState() throws Exception;
	/**
	 * @return an id unique to this and every other call for this IActivity.
	 * @throws Exception
	 */
	public int getUniqueCallId() throws Exception;
	
	/**
	 * Sets the id of the current call.
	 */
	public void setUniqueCallId(int uniqueCallId)throws Exception;
	
	/**
	 * 
	 * Allows for cleaning up resources after the activity is done.
	 * @param gl
	 * @throws Exception
	 */
	public abstract void forcedExit(GL10 gl) throws Exception;

	/**
	 * @return the activity to be started by the pending call.
	 * @throws Exception
	 */
	public IActivity getActivityCalled() throws Exception;
	/**
	 * In sub running state 5 the runner starts getActivityCalled() with this argument and throws
	 * if the activity is null.
	 */
	public Object getArgumentForActivityCalled() throws Exception;
	/**
	 * CallableActivity throws when there is no caller. The runner asks only non-root activities.
	 */
	public IActivity getCaller() throws Exception;
	
}
