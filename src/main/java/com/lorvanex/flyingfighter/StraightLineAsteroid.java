package com.lorvanex.flyingfighter;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;

/**
 * Falls in a straight line from its start position at a constant velocity_ and deactivates once
 * its centre drops below yDiactivation_. It never fires.
 */
public class StraightLineAsteroid extends AnimatedColumn{
	public float yDiactivation_;
	
	boolean nextLevel_=false;
	
	public void setInitialPosition(float xPos, float yPos, float zPos) throws Exception{
		x_=xPos;
		y_=yPos;
		z_=zPos;
	}
	
	@Override
	public boolean animateFrame(float deltaTiemMilli,CollisionBox player,Vector boxPolys) throws Exception{
		// Velocity is per second and the delta is in milliseconds.
		x_+=(velocity_.X*deltaTiemMilli*0.001f);
		y_+=(velocity_.Y*deltaTiemMilli*0.001f);
		z_+=(velocity_.Z*deltaTiemMilli*0.001f);
		if (y_<yDiactivation_){
			this.setIsActive(false);
		}
		return false;
	}
}
