/*
 * Flies an aircraft automaton in a straight line, then turns it gradually toward a new heading
 * once it comes within a z-distance of the player. animateFrame drives each frame: it counts down
 * a start delay, calls updateVelocityVector to rotate velocity a small step toward
 * movingDirection_, moves the position and decides whether to fire. setMovingDirection arms the
 * turn by clearing the match flags that updateVelocityVector checks. The static fireDelay_ is one
 * firing cooldown for every instance of this class.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.games._3d.automaton.AircraftAutomaton;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.Vector3DUtil;

public class StraightLineWithTurnFighter extends AircraftAutomaton{
	/**
	 * Turn step per updateVelocityVector call, in degrees; it also decides when the turn ends,
	 * because any remaining angle below it is treated as zero.
	 */
	public static final float DELTA_ANGLE_DEGREES=0.5f;
	/**
	 * Firing and the turn start only while the absolute z gap to the player is below this value.
	 */
	public static final float Z_FIRE_DISTANCE=2100f;
	/**
	 * Static, so every fighter of this class counts down and resets the same cooldown, in
	 * milliseconds.
	 */
	public static long fireDelay_=0;
	
	public static long FIRE_DELAY=2000;
	
	/**
	 * Chooses the sign of the turn step; updateVelocityVector flips it when the angle to the
	 * target direction grows.
	 */
	private boolean angleSign_;
	
	/**
	 * Straight-line distance from initialPos_ beyond which animateFrame deactivates the fighter.
	 */
	public float distanceAlive_=3500.00f;
	public final Vector3D initialPos_=new Vector3D();
	public final Vector3D movingDirection_=new Vector3D();
	/**
	 * Milliseconds before the fighter starts moving; animateFrame counts it down by the frame
	 * time.
	 */
	public float delayAliveTime_=0.0f;
	private final float vertex[]=new float[4];
	private boolean animatFrameGuard_=false;
	private final Vector3D velocityCopy=new Vector3D();
	private final Vector3D rotationAxis=new Vector3D();
	
	
	/**
	 * Ensures the turn toward newDirection_ is armed only once, the first frame the player is in
	 * range.
	 */
	private boolean newDirectionSet_=false;
	/**
	 * Heading used for the turn; reset restores it to -X.
	 */
	public final Vector3D newDirection_=new Vector3D(-1.00,0.00,0.00);
	/**
	 * True until the first turning frame records a velocity, so that frame has no previous XZ
	 * velocity to compare against.
	 */
	protected boolean booleanFirstVelBkup_=true;
	double xVbkup=0,zVbkup=0;
	
	
	
	  private double angleBetweenVectors_=0;
	  private boolean movingDirectionOrVelocityChanged_=false;
	  private boolean directionAndVelocityMatch_=true;
	  private boolean angleDirectionVerified_=false;
	  private boolean firstAngleDirectionVerificationLoop_=true;
	  
	
	boolean nextLevel_=false;
	
	
	
	
	
	/**
	 * Clears the match and verification flags so updateVelocityVector measures the angle afresh.
	 * The fields and flags are written before the zero check, so a vector whose components are all
	 * within 0.0001 of zero is stored and then the call throws.
	 */
	public void setMovingDirection(double xDirection, double yDirection, double zDirection) throws Exception{
		double epsilon=0.0001;
		movingDirectionOrVelocityChanged_=true;
		angleDirectionVerified_=false;
		directionAndVelocityMatch_=false;
		firstAngleDirectionVerificationLoop_=true;
		
		movingDirection_.X=xDirection;
		movingDirection_.Y=yDirection;
		movingDirection_.Z=zDirection;
		
		if (ComparisonUtilities.areDoubleEqual(xDirection, 0.0, epsilon)
				&& ComparisonUtilities.areDoubleEqual(yDirection, 0.0, epsilon)
				&& ComparisonUtilities.areDoubleEqual(zDirection, 0.0, epsilon)){
			throw new Exception("Vector cannot be zero.");
		}
		
	}
	
	/**
	 * Sets both the anchor for the alive-distance check and the current position.
	 */
	public void setInitialPosition(float xPos, float yPos, float zPos) throws Exception{
		initialPos_.X=xPos;
		initialPos_.Y=yPos;
		initialPos_.Z=zPos;
		
		x_=xPos;
		y_=yPos;
		z_=zPos;
	}
	
	
	public void setDelayAliveTime(float timeMills){
		delayAliveTime_=timeMills;
	}
	
	
	/**
	 * Restores the turn state and newDirection_ to their initial values; position, velocity, delay
	 * and distance are left as they are.
	 */
	public void reset(){
		angleBetweenVectors_=0;
		movingDirectionOrVelocityChanged_=false;
		directionAndVelocityMatch_=true;
		angleDirectionVerified_=false;
		firstAngleDirectionVerificationLoop_=true;
		
		newDirectionSet_=false;
		booleanFirstVelBkup_=true;
		
		newDirection_.X=-1.00;
		newDirection_.Y=0.00;
		newDirection_.Z=0.00;
		
	}
	
	
	/**
	 * Returns true on frames when the fighter fires.
	 */
	@Override
	public boolean animateFrame(float deltaTiemMilli,CollisionBox player,Vector boxPolys) throws Exception{
		boolean ret=false;
		// Nothing moves until the delay reaches zero; the same frame that finishes the countdown
		// also moves the fighter.
		if (delayAliveTime_>0){
			delayAliveTime_-=deltaTiemMilli;
		}
		if (delayAliveTime_<=0){
			this.updateVelocityVector();
			// Velocity is in units per second and the frame time is in milliseconds. For example,
			// X velocity 200 over 16 ms moves x by 3.2.
			x_+=(velocity_.X*deltaTiemMilli*0.001f);
			y_+=(velocity_.Y*deltaTiemMilli*0.001f);
			z_+=(velocity_.Z*deltaTiemMilli*0.001f);
			double deltaX=initialPos_.X-x_;
			double deltaY=initialPos_.Y-y_;
			double deltaZ=initialPos_.Z-z_;
			
			double totalDistance=Math.sqrt(deltaX*deltaX+deltaY*deltaY+deltaZ*deltaZ);
						
			//in the z-axis
			double deltaZToPlayer=player.z_-z_;
			// Compares only the z axis, not the full 3D distance.
			if (Math.abs(deltaZToPlayer)<Z_FIRE_DISTANCE){
					if (newDirectionSet_==false){
						this.setMovingDirection(newDirection_.X, newDirection_.Y, newDirection_.Z);
						newDirectionSet_=true;
					}
					
					// The cooldown starts at 0, so the first in-range frame fires at once; after
					// that the fighter fires every FIRE_DELAY ms.
					fireDelay_-=deltaTiemMilli;
					if (fireDelay_<=0){
						fireDelay_=FIRE_DELAY;
						ret=true;
						Log.printDebugMsg("Firining from StraightLineWithTurn"); //debug
					}
			}
			if (totalDistance>distanceAlive_){
				this.setIsActive(false);
			}
			
			// Points the model along the current velocity.
			AircraftAutomaton.calculateAngles(angles_, default3DModelDirection_, (float)velocity_.X, (float)velocity_.Y, (float)velocity_.Z);
			
			// While the fighter is still turning, the roll angle is the XZ angle between this
			// frame's velocity and the previous frame's velocity. Once the turn ends, the roll is
			// zero.
			if (!directionAndVelocityMatch_){
				if (!booleanFirstVelBkup_){
					angles_.Z=Vector3DUtil.calculateAngle(xVbkup, zVbkup, velocity_.X, velocity_.Z);  //angle of rotation in the XZ plane
				}else{
					booleanFirstVelBkup_=false;
					angles_.Z=0;
				}
				xVbkup=velocity_.X;
				zVbkup=velocity_.Z;
			}else{
				angles_.Z=0;
			}
		}
		
		
		return ret;
	}
	
	
	
	/**
	 * Does nothing once velocity matches movingDirection_. Otherwise it rotates velocity by
	 * ±DELTA_ANGLE_DEGREES about the axis velocity × direction. For example, velocity (0,0,-1)
	 * toward (-1,0,0) is 90°, which takes about 180 calls to reach below 0.5°.
	 */
	public void updateVelocityVector() throws Exception{
		if (directionAndVelocityMatch_){
			return;  //do nothing;
		}else {
			if (animatFrameGuard_){
				throw (new Exception("updateVelocityVector has already been called. Cannot call again."));
			}else{
				animatFrameGuard_=false;
			}
	
			float ang;
			if (angleSign_){
				ang=DELTA_ANGLE_DEGREES;
				
			}
			else{
				ang=-DELTA_ANGLE_DEGREES;
				
			}
			// In this branch the remaining angle is only counted down, not recomputed.
			if (movingDirectionOrVelocityChanged_==false && angleDirectionVerified_==true){
				angleBetweenVectors_-=DELTA_ANGLE_DEGREES;
			}else{
				// The axis comes from the unnormalized copy before normalizing. It is kept in
				// rotationAxis for later calls that skip this branch.
				velocityCopy.X=velocity_.X;
				velocityCopy.Y=velocity_.Y;
				velocityCopy.Z=velocity_.Z;
				Vector3D.crossProduct(velocityCopy, movingDirection_, rotationAxis);
				velocityCopy.Normalize();
				movingDirection_.Normalize();
				double temp=angleBetweenVectors_;
				// Angle in degrees from acos of the dot product of the two unit vectors.
				angleBetweenVectors_=Math.toDegrees(Math.acos(velocityCopy.DotProduct(movingDirection_)));
				if (firstAngleDirectionVerificationLoop_){
					firstAngleDirectionVerificationLoop_=false;
				}
				else{
					// The first measurement has no previous angle to compare with. After that, a
					// larger angle than last time means the step has the wrong sign, so the sign
					// flips.
					if (!(angleBetweenVectors_<=temp)){ //If rotating in wrong direction, change direction
						angleSign_=!angleSign_;
						if (angleSign_){
							ang=DELTA_ANGLE_DEGREES;
						}
						else{
							ang=-DELTA_ANGLE_DEGREES;
						}
						
					}
				}
			}
			// The turn finishes once less than one step remains.
			if (angleBetweenVectors_<DELTA_ANGLE_DEGREES){
				angleBetweenVectors_=0;
				directionAndVelocityMatch_=true;
			}else{
				vertex[0]=(float)velocity_.X;
				vertex[1]=(float)velocity_.Y;
				vertex[2]=(float)velocity_.Z;
				vertex[3]=0;
				
				// w is set to 0 so the four-component vertex is rotated as a direction.
				Vector3DUtil.rotateVertex(vertex, ang, (float)rotationAxis.X, (float)rotationAxis.Y, (float)rotationAxis.Z);
				velocity_.X=vertex[0];
				velocity_.Y=vertex[1];
				velocity_.Z=vertex[2];
			}
			animatFrameGuard_=false;
		}
	}
	
	
	

	/**
	 * Returns 1 when x+shift ≥ 0, else 0. For example, shift -2 and x 1 give 0.
	 */
	public float unit(float shift,float x)
	{
	    return ((float)(x + shift >= 0 ? 1 : 0));
	}
	
	
	
	
}
