package com.lorvanex.flyingfighter;

import com.lorvanex.games._3d.automaton.AircraftAutomaton;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;

/**
 * Flies in a straight line from its start position at a constant velocity_. It fires on a timer
 * while within Z_FIRE_DISTANCE of the player along z, and deactivates after travelling
 * distanceAlive_.
 */
public class StraightLineFighter extends AircraftAutomaton{
	public static final float Z_FIRE_DISTANCE=2100f;
	/**
	 * Static, so every fighter of this class shares one countdown.
	 */
	public static long fireDelay_=0;
	
	public static long FIRE_DELAY=2000;
	
	public float distanceAlive_=3500.00f;
	public final Vector3D initialPos_=new Vector3D();
	
	boolean nextLevel_=false;
	
	/**
	 * Distance travelled is measured from this point, so the current position is moved here as
	 * well.
	 */
	public void setInitialPosition(float xPos, float yPos, float zPos) throws Exception{
		initialPos_.X=xPos;
		initialPos_.Y=yPos;
		initialPos_.Z=zPos;
		
		x_=xPos;
		y_=yPos;
		z_=zPos;
	}
	
	@Override
	public boolean animateFrame(float deltaTiemMilli,CollisionBox player,Vector boxPolys) throws Exception{
		boolean ret=false;
		// Velocity is per second and the delta is in milliseconds.
		x_+=(velocity_.X*deltaTiemMilli*0.001f);
		y_+=(velocity_.Y*deltaTiemMilli*0.001f);
		z_+=(velocity_.Z*deltaTiemMilli*0.001f);
		double deltaX=initialPos_.X-x_;
		double deltaY=initialPos_.Y-y_;
		double deltaZ=initialPos_.Z-z_;
		
		double totalDistance=Math.sqrt(deltaX*deltaX+deltaY*deltaY+deltaZ*deltaZ);
		
		double deltaZToPlayer=player.z_-z_;
		if (Math.abs(deltaZToPlayer)<Z_FIRE_DISTANCE){
			fireDelay_-=deltaTiemMilli;
			if (fireDelay_<=0){
				fireDelay_=FIRE_DELAY;
				ret=true;
			}
		}
		if (totalDistance>distanceAlive_){
			this.setIsActive(false);
		}
		
		AircraftAutomaton.calculateAngles(angles_, default3DModelDirection_, (float)velocity_.X, (float)velocity_.Y, (float)velocity_.Z);
		
		return ret;
	}
}
