/*
 * Flies an aircraft without player input: the constructor starts an AircraftCruiseControl activity
 * bound to this aircraft with no GL context, parent or audio and a 1×1 screen, and each calcAnim
 * lets that activity act between two displacement computations. It starts with 20 life energy
 * instead of 70 and reports type 3.
 */
package com.lorvanex.games;

import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.aircraftcontrols.AircraftCruiseControl;
import com.lorvanex.games.activities.ActivityRunner;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;

import javax.microedition.khronos.opengles.GL10;

public class AircraftAutomaton  extends Aircraft{

	
	ActivityRunner activityRunner_=new ActivityRunner();
	
	
	
	public AircraftAutomaton() throws Exception{
		
		//Start cruise control activity
		AircraftCruiseControl aircraftCruiseControl = new AircraftCruiseControl();
		GL10 gl=null;
		int screenWidth=1;
		int screenHeight=1;
		IActivity parentActivity=null;
		IGameAudioPlayer gameAudioEngine=null;
		
		aircraftCruiseControl.startActivity(gl, screenWidth, screenHeight, this, parentActivity, gameAudioEngine);
		activityRunner_.setActivity(aircraftCruiseControl);
		lifeEnergy_=20;
	}
	
	
	
	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument,
			double deltaTimeMilliSeconds,
			CollisionEngineResult collisionEngineResult,I3DObject result)
			throws Exception {
		super.applyAnimation(world3d, argument, deltaTimeMilliSeconds, collisionEngineResult,result);
	}

	@Override
	public void calcAnim(I3DWorldActivity world3d, double deltaTimeMilliSeconds)
			throws Exception {
		super.calcAnim(world3d, deltaTimeMilliSeconds);
		// The activity runs after the first computation; the second super.calcAnim rebuilds the
		// displacement from the aircraft's state after the activity ran, so the frame moves by
		// that.
		activityRunner_.calcAnim(world3d, this, deltaTimeMilliSeconds);
		super.calcAnim(world3d, deltaTimeMilliSeconds);
	}

	public int getType() throws Exception
	{
		return 3;
	}
	
	
	public void setType(int assetType) throws Exception {
		if(assetType != 3)
		{
			throw new Exception("Invalid");
		}
	}


	/**
	 * The constructor gives the copy its own cruise control and 20 life energy; only position,
	 * lengths, velocity and the shared drawable and texture are copied, and setType(3) is a check
	 * that always passes.
	 */
	@Override
	public Object clone() {
		
		try{
			AircraftAutomaton player_ =new AircraftAutomaton();
			
			player_.setX(getX());
			player_.setY(getY());
			player_.setZ(getZ());						
			player_.setXLength(getXLength());
			player_.setYLength(getYLength());
			player_.setZLength(getZLength());
			player_.setDrawable(getDrawable());
			player_.setTextureId(getTextureId());
			player_.setVelocity(getVelocity());
			player_.setType(getType());
				
			return player_;
		}
		catch(Exception exp)
		{
			throw new Error(exp);
		}
	}
}
