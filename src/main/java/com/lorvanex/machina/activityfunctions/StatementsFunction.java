/*
 * Runs a list of activity classes one after another on the same bone. startActivity takes the bone
 * from a FunctionArgument and calls the first class in functions_. Each resumeFromCall with the
 * shared call id calls the next class until the list runs out, then returns to the caller.
 * currentFunction_ is the index of the next class to call.
 */
package com.lorvanex.machina.activityfunctions;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.j2se.Vector;

import javax.microedition.khronos.opengles.GL10;

public class StatementsFunction extends CallableActivity
{
	public void startActivity( GL10 gl, int w, int h, Object arg, IActivity frontActivity, IGameAudioPlayer gameAudioEngine) throws Exception 
	{
		super.startActivity(gl, w, h, arg, frontActivity, gameAudioEngine);
		FunctionArgument fArg = (FunctionArgument)arg;
		object_ = fArg.getArgument();
		
		//Enter on the first function
		int nFunctions = functions_.size();
		// functions_ must hold at least one class before the activity starts, otherwise it throws.
		if(nFunctions <= 0)
		{
			throw new Exception("Cannot be ");
		}
		
		Class func = (Class)functions_.get(currentFunction_);
		// The index moves forward before the call, so resumeFromCall picks the following class;
		// with three classes, start calls index 0, two resumes call 1 and 2, and the third resume
		// sees 3 equal to size and returns.
		currentFunction_++;
		this.callActivity(object_, func, EXECUTE_FUNCTIONS_CALLED);
	}
	
	public final void resumeFromCall(GL10 gl, Object returnObj, ICallableActivity caller, int uniqueGlobalCallerId) throws Exception 
	{
		super.resumeFromCall(gl, returnObj, caller, uniqueGlobalCallerId);
		
		if(EXECUTE_FUNCTIONS_CALLED == uniqueGlobalCallerId)
		{
			//Call the next function on the value if there are any more function values
			//Otherwise return to caller
			int nFunctions = functions_.size();
			
			if(currentFunction_ < nFunctions)
			{
				Class body = (Class)functions_.get(currentFunction_);
				currentFunction_++;
				// Every call uses the same id, so a single branch handles each step of the
				// sequence.
				this.callActivity(object_, body, EXECUTE_FUNCTIONS_CALLED);
			}
			else
			{
				this.returnToCaller();
			}
		}
		else
		{
			throw new Exception("uniqueCallId="+uniqueGlobalCallerId+" not recognized");
		}
	}

	public static final int EXECUTE_FUNCTIONS_CALLED = 34783;
	protected Vector functions_;
	/**
	 * Next index into functions_; it starts at 0 and only goes up.
	 */
	int currentFunction_ = 0;
	private Bone3DObject object_;
}
