/*
 * Steers a computer-controlled aircraft once per frame. calcAnim measures the vector from the
 * aircraft to the only player and calls flyTowardsPlayer when that distance is strictly between
 * 560 and 5600, otherwise flyInCircles. flyTowardsPlayer turns the aircraft toward the player at a
 * capped rate and calls fire when the heading is within 5 of the player direction. fire spawns a
 * pooled projectile only once the cooldown has run out and the player is nearer than
 * MAX_FIRING_RANGE. startActivity must supply the Aircraft before calcAnim runs, and exitActivity
 * drops it.
 */
package com.lorvanex.flyingfighter.aircraftcontrols;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.models3d.GunShot;
import com.lorvanex.games.Aircraft;
import com.lorvanex.games.Projectile;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.Pool;
import com.lorvanex.util.Random;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public class AircraftCruiseControl extends CallableActivity {
   
   public static final double FIRE_TIME_DELTA_MILLI = 3000;
   
   private Aircraft aircraft_;
   /**
    * Scratch vectors reused every frame by calcAnim, flyTowardsPlayer and fire instead of
    * allocating new ones.
    */
   private final Vector3D calcAnim_playerDirection_temp_ = new Vector3D();
   private final Vector3D calcAnim_playerPos_temp_ = new Vector3D();
   private final Vector3D calcAnim_thisPos_temp_ = new Vector3D();
   private final Vector3D calcAnim_thisDirection_temp_ = new Vector3D();
   /**
    * Set while calcAnim runs so that a nested call to calcAnim is rejected.
    */
   private boolean calcAnim_called_ = false;
   /**
    * Shared by fire and flyTowardsPlayer; flyTowardsPlayer reads its Y before calling fire, which
    * then overwrites it.
    */
   private Vector3D sphericalAngles_ = new Vector3D();
   private boolean attacking_ = false;
   private Random random_ = new Random();
   private double MAX_FIRING_RANGE = 2100;
   /**
    * Milliseconds until the next shot may be fired; starting at 0 lets the first frame in range
    * fire.
    */
   private double timeLeftToNextFireShot_ = 0;
   
	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
		aircraft_ = null;
	}

	@Override
	public void startActivity(GL10 gl, int width, int height, Object argument, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception {
		super.startActivity(gl, width, height, argument, caller, gameAudioEngine);
		// instanceof is false for null, so a null argument is rejected here too.
		if(! (argument instanceof Aircraft)) {
			throw new Exception("Invalid");
		}
		aircraft_ = (Aircraft)argument;

	}

	@Override
	public void applyAnimation(I3DWorldActivity world3d, double deltaTimeMilliSeconds, 
			CollisionEngineResult collisionResult, I3DObject collisionObject) throws Exception {
		super.applyAnimation(world3d, deltaTimeMilliSeconds, collisionResult, collisionObject);
	}
   
   /**
    * Logs calculateAngle for three fixed vector pairs, using their X and Y components; it touches
    * no game state.
    */
   public static void main(String[] args) {
      try {
         Log.printDebugMsg("Hello from main");
         Vector3D calcAnim_playerDirection_temp_ =new Vector3D();
         Vector3D calcAnim_playerPos_temp_ =new Vector3D();
         Vector3D calcAnim_thisPos_temp_ =new Vector3D();
         Vector3D calcAnim_thisDirection_temp_ =new Vector3D();
         calcAnim_playerDirection_temp_.setParameters(695.2716574985012,-8921.905589332448,22747.64346880564);
         calcAnim_thisDirection_temp_.setParameters(-0.0010791126642650762,6.123233995736766E-17,-0.9999994177577594);
         double horisAngle = Vector3DUtil.calculateAngle(calcAnim_playerDirection_temp_.X, calcAnim_playerDirection_temp_.Y,
                                                         calcAnim_thisDirection_temp_.X, calcAnim_thisDirection_temp_.Y);
         Log.printDebugMsg("horisAngle="+horisAngle);
         
         calcAnim_playerDirection_temp_.setParameters(695.1816200908942,-8921.905589332448,22766.643254744515);
         calcAnim_thisDirection_temp_.setParameters(0.004738811107456226,6.123233995736766E-17,-0.9999887717716074);
         horisAngle = Vector3DUtil.calculateAngle(calcAnim_playerDirection_temp_.X, calcAnim_playerDirection_temp_.Y,
                calcAnim_thisDirection_temp_.X, calcAnim_thisDirection_temp_.Y);
         Log.printDebugMsg("horisAngle="+horisAngle);

         
         calcAnim_playerDirection_temp_.setParameters(695.1816200908942,-8921.905589332448,22.643254744515);
         calcAnim_thisDirection_temp_.setParameters(-0.004738811107456226,6.123233995736766E-17,-0.9999887717716074);
         horisAngle = Vector3DUtil.calculateAngle(calcAnim_playerDirection_temp_.X, calcAnim_playerDirection_temp_.Y,
                calcAnim_thisDirection_temp_.X, calcAnim_thisDirection_temp_.Y);
         Log.printDebugMsg("horisAngle="+horisAngle);

         
      } catch (Exception e) {
         Log.printCaughtExceptionMsg(e);
      }
      
   }

   @Override
   public void calcAnim(I3DWorldActivity world3d, Object args, double deltaTimeMilliSeconds) throws Exception {
      // Rejects a call to calcAnim made while another call is still running.
      if(calcAnim_called_) {
         ExceptionsUtil.methodAreadyCalledException("calcAnim()");
      }
      calcAnim_called_ = true;
      
      // The cooldown is decremented before the distance checks, so it also runs down while
      // circling; it may go negative, and fire treats that the same as zero.
      timeLeftToNextFireShot_-= deltaTimeMilliSeconds;
      
      super.calcAnim(world3d, args, deltaTimeMilliSeconds);
      
      Vector players = world3d.getPlayers();
      
      // Only zero or one player is supported; more than one throws.
      if(players.size() > 1) {
         throw new Exception("Invalid");
      }
         
      if(players.size() == 1) {
         I3DObject player = (I3DObject)players.get(0);
         calcAnim_playerPos_temp_.setParameters(player.getX(),player.getY(),player.getZ());
         calcAnim_thisPos_temp_.setParameters(aircraft_.getX(),aircraft_.getY(),aircraft_.getZ());
         // playerDirection = playerPos − thisPos, so its magnitude is the distance to the player.
         Vector3D.subtract(calcAnim_playerDirection_temp_, calcAnim_playerPos_temp_, calcAnim_thisPos_temp_);
         float distance = 5600;
         float minimumDistance = 560;
         double playerDistance = calcAnim_playerDirection_temp_.Magnitude();
         // Example: a distance of 3000 chases the player, while 400 (too close) or 6000 (too far)
         // circles.
         if(playerDistance < distance && playerDistance > minimumDistance) {
            flyTowardsPlayer(deltaTimeMilliSeconds, calcAnim_playerDirection_temp_, calcAnim_thisPos_temp_,world3d);
         } else {
            flyInCircles();
         }
      } else if(players.size() < 1) {
         flyInCircles();
      }
      
      calcAnim_called_ = false;
   }
   
   public void fire(I3DWorldActivity world3d, Vector3D firingPosition, Vector3D firingDirection) throws Exception {
      
      boolean getOut = false;
      
      // A shot needs both an expired cooldown and a distance under 2100. If the player is out of
      // range, the method returns without resetting the cooldown, so it can fire on the first
      // later frame that is in range.
      if(timeLeftToNextFireShot_ <= 0) {
         // too far away
         if(!(firingDirection.Magnitude() < MAX_FIRING_RANGE)) {
            getOut = true;
         }
      } else {
         getOut = true;
      }
      
      if(getOut) {
         return;
      }
      // Each shot sets a randomised delay; for example, nextFloat returning 0.5 gives 3000 + 3000
      // = 6000 ms.
      timeLeftToNextFireShot_ =3000.0+6000.0*random_.nextFloat();

      
      I3DDrawable bulletD = DrawableLoader.getInstance().loadDrawable(GunShot.class); 
      // Normalize changes the caller's vector in place; here that is
      // calcAnim_playerDirection_temp_, which is recomputed each frame.
      firingDirection.Normalize();
      // Moves the spawn point 28 units along the unit direction, so the shot starts ahead of
      // firingPosition.
      double offset = 28;
      double x = firingPosition.getX()+firingDirection.getX()*offset;
      double y = firingPosition.getY()+firingDirection.getY()*offset;
      double z = firingPosition.getZ()+firingDirection.getZ()*offset;
      // Spherical Z is used as the horizontal angle and Y as the vertical angle, the same
      // convention flyTowardsPlayer reads.
      Vector3DUtil.vector3DToSpherical(firingDirection, sphericalAngles_);
      float horisontalAngle  = (float)sphericalAngles_.Z;
      float verticalAngle = (float)sphericalAngles_.Y;
      ITexture textureId = TextureLoader.getInstance().getTexture("planemaptestcolored2.png");
      if(textureId == null) {
         throw new Exception("Invalid");
      }
      // Takes a Projectile from the pool, marks it as not fired by the player, and queues it to
      // join the world on the next frame.
      Projectile bullet = (Projectile)Pool.remove(Projectile.class, 8386);
      bullet.initialize(x, y, z, horisontalAngle, verticalAngle, 420.0F, bulletD, textureId);
      bullet.setDestructionPower(1.0F);
      bullet.setPlayer(false);
      world3d.add3DObjectNextFrame(bullet);
   }
   
   private void flyInCircles() throws Exception {
      // The turn is a fixed 0.3 per call and is not scaled by frame time, so the circling rate
      // follows the frame rate.
      float deltaHorisontal = 0.3F;
      aircraft_.setVertAngle(0);
      aircraft_.incrementAngles(deltaHorisontal, 0);
   }
   
   private void flyTowardsPlayer(double deltaTimeMilliSeconds, Vector3D playerDirection, Vector3D firingPosition, I3DWorldActivity world3d) throws Exception {
      // get the aircrafts direction
      Vector3DUtil.sphericalTo3DVector(aircraft_.getHorisAngle(), 
                                            aircraft_.getVertAngle(), 
                                            calcAnim_thisDirection_temp_);
      float DEG_PER_SECOND = 10.0F; // degrees per second
      // Signed angle between the player direction and the heading, measured in the X-Z plane.
      double horisAngle = Vector3DUtil.calculateAngle(playerDirection.X, 
                                                      playerDirection.Z, 
                                                      calcAnim_thisDirection_temp_.X, 
                                                      calcAnim_thisDirection_temp_.Z);
      double rotationSign;
      // When the magnitude is 180 or more, the sign is flipped so the aircraft turns the other way
      // round.
      if(Math.abs(horisAngle) < 180) {
         rotationSign = Math.signum(horisAngle);
      } else {
         rotationSign = -Math.signum(horisAngle);
      }
      // Largest step allowed this frame: 50 ms at 10 degrees per second gives 0.5.
      float newAngle = (((float)deltaTimeMilliSeconds)*DEG_PER_SECOND)/1000f;
      float horisRotationDeg;
      // Clamps the turn so it stops on the target: a remaining angle of 0.3 with a 0.5 step turns
      // exactly 0.3.
      if(newAngle < Math.abs(horisAngle)) {
         horisRotationDeg = newAngle*(int)rotationSign;
      } else {
         horisRotationDeg = (float)horisAngle;
      }
      
      Vector3DUtil.vector3DToSpherical(playerDirection, sphericalAngles_);
      double vertAngle = (float)sphericalAngles_.Y;
      
      newAngle = (((float)deltaTimeMilliSeconds)*DEG_PER_SECOND)/1000f;
      int rotationSign1 = 1;
      
      // Turns the nose down when the target elevation is below the current one, otherwise up.
      if(vertAngle < aircraft_.getVertAngle()) {
         rotationSign1 = -1;
      }
      
      float vertRotationDeg;
      // Example: with a 0.5 step and current angle 1, a target of 3 gives +0.5, while a target of
      // 1.2 gives +0.2.
      if(newAngle < Math.abs(vertAngle - aircraft_.getVertAngle())) {
         vertRotationDeg = newAngle*rotationSign1;
      } else {
         vertRotationDeg = (float)(vertAngle - aircraft_.getVertAngle());
      }
      
      
      // Firing is checked before incrementAngles, so it uses the heading from the start of this
      // frame.
      if(Vector3DUtil.calculateAngle(playerDirection, calcAnim_thisDirection_temp_) < 5) {
         fire(world3d, firingPosition, playerDirection);
      }
      
      aircraft_.incrementAngles(horisRotationDeg, vertRotationDeg);
      
   }
	
}
