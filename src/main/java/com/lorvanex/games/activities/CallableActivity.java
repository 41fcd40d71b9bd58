/*
 * Base for activities that another activity can call and that return a value to it. returnToCaller
 * records the output and sets sub running state 6, which ActivityRunner reads to exit this
 * activity and resume its caller; getReturnValue gives the output only in that state. An error
 * from a called activity is passed on to this activity's own caller as its return value, and
 * forcedExit returns an ActivityInterrupted the same way.
 */
package com.lorvanex.games.activities;

import com.lorvanex.j2se.Log;

import javax.microedition.khronos.opengles.GL10;

public abstract class CallableActivity extends Activity implements ICallableActivity {
	/**
	 * Sent back as a returned value, not thrown; ActivityRunner rejects it when it arrives as a
	 * thrown error.
	 */
	public static class ActivityInterrupted extends Exception{
	
		public ActivityInterrupted(String message, Throwable cause) {
			super(message, cause);
		}
	
	
		public ActivityInterrupted(String message) {
			super(message);
		}
	
	
		public ActivityInterrupted(Throwable cause) {
			super(cause);
		}
	
	
		public ActivityInterrupted() {
			super();
		}
	
	}

	/**
	 * Output set by returnToCaller; it may be null, a plain value or a Throwable.
	 */
	public Object returnOutput_;
	
	/**
	 * Resumes the calling process
	 * @throws Exception
	 */
	@Override
	public final void returnToCaller() throws Exception {
		returnToCaller(null);
	}
	
	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
		// Runs with no world or argument: calcAnim first, then applyAnimation.
		calcAnim(null, null,deltaTimeMilliSeconds);
		applyAnimation(null, deltaTimeMilliSeconds,null, null);
	}
	/**
	 * Marks this activity as returning to its caller with the given output.
	 */
	@Override
	public void returnToCaller(Object outputParameter) throws Exception {
		// Activity state 2 is the only state ActivityRunner accepts, so a return from any other
		// state is refused.
		if(activityState_!=2){
			throw new Exception("Can only call this when this activity is already running");
		}
		// This takes effect on the runner's next step, which exits this activity; code after the
		// call still runs in the current frame.
		subRunningState_=6;
		returnOutput_=outputParameter;
	}
	
	/**
	 * @see com.lorvanex.opengl.I3DDrawable#draw(javax.microedition.khronos.opengles.GL10)
	 */
	@Override
	public void draw(GL10 gl) throws Exception {
	}
	/**
	 * @see com.lorvanex.opengl.I3DDrawable#drawWithBlend(javax.microedition.khronos.opengles.GL10)
	 */
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
	}
	/**
	 * @see com.lorvanex.games.activities.ICallableActivity#getReturnValue()
	 */
	@Override
	public Object getReturnValue() throws Exception {
		// These conditions match the state in which ActivityRunner reads the value, so reading it
		// at any other time throws.
		if(activityState_!=2 || subRunningState_!=6	){
			throw new Exception("Invalid");
		}
		return returnOutput_;
	}

	/**
	 * @see com.lorvanex.games.activities.IActivity#getCaller()
	 */
	@Override
	public IActivity getCaller() throws Exception {
		if(caller_==null){
			throw new Exception("Should not be null");
		}
		return caller_;
	}
	
	/**
	 * The default implementation doesn't do anything.
	 */
	@Override
	public void executeCommand(int commandId) throws Exception {
		//do nothing
	}	
	/**
	 * Passes the received Throwable on to this activity's caller.
	 */
	@Override
	public void resumeFromCallWithException(GL10 gl, Object errorThrown,
			ICallableActivity calledActivity, int uniqueCallId)
			throws Exception {
		super.resumeFromCallWithException(gl, errorThrown,calledActivity, uniqueCallId);
		// The check comes after the base call, so the base handling has already run even when the
		// error is not a Throwable.
		if(!(errorThrown instanceof Throwable)){
			throw new Exception("returnValue must be a Throwable");
		}
		// Returning the error as output sends it one level further up on the runner's next step.
		returnToCaller(errorThrown);
	}
	/**
	 * @see com.lorvanex.games.activities.IActivity#forcedExit(javax.microedition.khronos.opengles.GL10)
	 */
	@Override
	public void forcedExit(GL10 gl) throws Exception {
		Log.printDebugMsg("Inside of"+this.getClass().getName()+".forcedExit()");
		Log.printDebugMsg("activity state="+this.getActivityState());
		Log.printDebugMsg("sub running state="+subRunningState_);
		ActivityInterrupted arp = new ActivityInterrupted("Activity has been interrupted");
		// Like any return, this needs activity state 2, or returnToCaller throws.
		returnToCaller(arp);
	}
}
