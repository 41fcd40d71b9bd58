/*
 * Drives a chain of callable activities one step per calcAnim call, keeping the root activity and
 * the activity currently on top. Each step reads the current activity's sub running state. It then
 * runs that activity's calcAnim, or starts the activity it asked to call and makes that one
 * current, or exits it and hands its return value or error back to its caller. When the root
 * itself returns or fails, done_ is set and later steps do nothing. setActivity must be called
 * before the first step.
 */
package com.lorvanex.games.activities;

import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;

import javax.microedition.khronos.opengles.GL10;

public class ActivityRunner implements IActivityRunner{
	/**
	 * The activity that gets the next step; it moves down to a called activity and back up to the
	 * caller.
	 */
	private IActivity currentActivity_;
	private IActivity rootActivity_;
	/**
	 * Once true, calcAnim returns without touching any activity; setActivity clears it.
	 */
	private boolean done_=false;
	/**
	 * Holds the root's output, which is a Throwable when an error reached the root as a returned
	 * value.
	 */
	private Object returnValue_=null;
	/**
	* Calculates the animations of the current activity and then applies them.
	*/
	@Override
	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds, Object argument) throws Exception {
		// Only calcAnim does work; applyAnimation here has an empty body.
		calcAnim(world3d, argument, deltaTimeMilliSeconds);
		applyAnimation(world3d, argument, deltaTimeMilliSeconds, null, null);
	}
	
	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument,
			double deltaTimeMilliSeconds,CollisionEngineResult results, I3DObject collisionObject) throws Exception {
	}
	
	@Override
	public IVector3D getTempAnimationVariable() throws Exception{
		return null;
	}
	
	/**
	 * Runs the current activity, or switches to the called activity or back to the caller
	 * depending on the sub running state of the current activity.
	 */
	@Override
	public void calcAnim(I3DWorldActivity world3d, Object argument, double deltaTimeMilliSeconds)
			throws Exception {
		if(!done_){
			// Every activity reaching a step must report activity state 2; any other state means
			// the chain is out of step.
			if(currentActivity_.getActivityState()!=2){
				throw new Exception("No other state but Running is valid here");
			}
			// These values go to the activities' startActivity and exitActivity, so they receive a
			// null GL context, no audio engine and a size of 1 by 1.
			IGameAudioPlayer gameAudioEngine=null;
			int width=1, height=1;
			GL10 gl=null;
			// Sub state 4 runs the activity itself, and any Throwable it raises becomes an error
			// for its caller.
			if(currentActivity_.getSubRunningState()==4){
				try{
					currentActivity_.calcAnim(world3d, argument, deltaTimeMilliSeconds);	
				}
				catch(Throwable th){
					// ActivityInterrupted is meant to travel as a return value through
					// returnToCaller, so it is rejected when it arrives as a thrown error.
					if(th instanceof CallableActivity.ActivityInterrupted){
						throw new Exception("Why was the ActivityInterrupted Exception thrown at this point. It should just have been returned?", th);
					}
					// An error in the root ends the runner and is rethrown, wrapped in an
					// Exception, to whatever drives the runner.
					if(currentActivity_==rootActivity_){
						ICallableActivity ca=(ICallableActivity)currentActivity_;
						
						done_=true;
						throw new Exception(th);
					}
					else{
						ICallableActivity ca=(ICallableActivity)currentActivity_;
						// The caller and call id are read before exitActivity. The exited activity
						// must then report state 0 before the caller gets the thrown error.
						IActivity caller = currentActivity_.getCaller();
						int callId=caller.getUniqueCallId();
						currentActivity_.exitActivity(gl);
						if(currentActivity_.getActivityState()!=0){
							throw new Exception("Invalid state");
						}
						// A CallableActivity caller with the base behavior returns this error as
						// its own output, so on later steps the error climbs one level per step
						// until it reaches the root.
						caller.resumeFromCallWithException(gl, th, ca, callId);

						currentActivity_=caller;
					}
				}
			}
			else if(currentActivity_.getSubRunningState()==5){
				Object arg=currentActivity_.getArgumentForActivityCalled();
				IActivity activityCalled=currentActivity_.getActivityCalled();
				if(activityCalled==null){
					throw new Exception("activityCalled cannot be null. currentActivity_="+currentActivity_);
				}
				currentActivity_.pauseForCall();
				activityCalled.startActivity(gl, width, height, arg, currentActivity_, gameAudioEngine);
				currentActivity_=activityCalled;
			}
			else if(currentActivity_.getSubRunningState()==6){
				ICallableActivity ca=(ICallableActivity)currentActivity_;
				if(currentActivity_==rootActivity_){
					// The root has no caller to resume, so its value is kept for getReturnValue
					// and the chain stops.
					returnValue_=ca.getReturnValue();
					done_=true;
				}
				else{
					IActivity caller = currentActivity_.getCaller();
					Object returnedValue=ca.getReturnValue();
					int callId=caller.getUniqueCallId();
					currentActivity_.exitActivity(gl);
					if(currentActivity_.getActivityState()!=0){
						throw new Exception("Invalid state");
					}
					// A Throwable returned as a value, such as the ActivityInterrupted from
					// forcedExit, goes through the error path, not resumeFromCall.
					if(returnedValue instanceof Throwable){
						caller.resumeFromCallWithException(gl, returnedValue, ca, callId);
					}
					else{
						caller.resumeFromCall(gl, returnedValue, ca, callId);
					}

					currentActivity_=caller;
				}
			}
			else{
				throw new Exception("Invalid");
			}
		}
	}

	@Override
	public void setActivity(IActivity activity) throws Exception {
		if(activity==null){
			throw new Exception("Cannot be null");
		}
		// The activity becomes both root and current; returnValue_ keeps its old contents until
		// the new root returns.
		currentActivity_=activity;
		rootActivity_=activity;
		done_=false;
	}
	
	/**
	 * @return the returnValue_
	 */
	public Object getReturnValue() {
		return returnValue_;
	}
	/**
	 * @param returnValue the returnValue_ to set
	 */
	public void setReturnValue(Object returnValue) {
		this.returnValue_ = returnValue;
	}
	/**
	 * @return the done
	 */
	public boolean isDone() {
		return done_;
	}
	/**
	 * Force the activity runner to return
	 * @param done the done to set
	 */
	public void setDone(boolean done) {
		// Setting true stops further steps without exiting or notifying the current activity.
		done_ = done;
	}

}
