/*
 * An abstract bone-based cannon that, on each animation step, counts down its reload timer and
 * turns toward the single player around its x axis at a limited angular speed. When the cannon is
 * aligned and the player is in range, it fires pooled projectiles. applyAnimation calls aimBase,
 * which finds the player and base positions in world and parent coordinates, passes them to
 * checkIfFire, and then rotates. Child bones are animated afterwards. The Vector3D fields are
 * scratch buffers that are overwritten on every call.
 */
package com.lorvanex.games;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.Bone;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.models3d.GunShot;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBoxPosition;
import com.lorvanex.util.Pool;
import com.lorvanex.util.Random;
import com.lorvanex.util.Vector3DUtil;

public abstract class VertCannonController extends Bone3DObject
{
  public static final int FIRE_ACCURATE_MAX = 6;
  /**
   * Reload time in milliseconds; checkIfFire resets the timer to this value after each shot, so
   * the cannon fires at most once every three seconds.
   */
  public static final double FIRE_TIME_DELTA_MILLI = 3000;
  /**
   * Compared against the length of the unnormalized world vector from the cannon base to the
   * player.
   */
  public static final double MAX_FIRING_RANGE = 7000;
  private final Random random_ = new Random();
  /** for fire accurate */
  private final Random random2_ = new Random();
  /**
   * In degrees per second; aimBase scales it by frame time, so a 16 ms frame allows 15 * 16 / 1000
   * = 0.24 degrees.
   */
  private final float angularVelocity_ = 15;
  private final Vector3D playerPosWorld_ = new Vector3D();
  private final Vector3D playerPosParentCoordinates_ = new Vector3D();
  private final Vector3D pointTo_Temp_ = new Vector3D();
  /** The base position of the cannon in parent coordinates */
  private final Vector3D basePos_Temp_ = new Vector3D();
  /**
   * Recomputed from defaultDirection_ on every aimBase call.
   */
  private Vector3D defaultDirectionParentCoord_ = new Vector3D();
  int count = 0;
  /** in milliseconds */
  double timeLeftToNextFireShot_ = 0;
  /** Spherical angles of the direction towards the player */
  public final Vector3D sphericalAngles_ = new Vector3D();
  /** When on, shots get a random spread while fireAccurate_ is above zero */
  public boolean gravityOn_ = true;
  /** Number of shots left before the counter is reset */
  public int fireAccurate_ = 0;
  private final Vector3D cameraPositionTemp_ = new Vector3D();
  private final Vector3D distanceFromCamera_Temp_ = new Vector3D();
  private final Vector3D basePosWorld_ = new Vector3D();
  private final Vector3D playerDirectionWorld_ = new Vector3D();

  public VertCannonController(final float xc, final float yc, final float zc, final double xLength, final double yLength,
    final double zLength) throws Exception
  {
    super(xc, yc, zc, xLength, yLength, zLength);
    // The barrel points along negative local y; aimBase compares only its y and z components with
    // the aiming vector.
    defaultDirection_ = new Vector3D(0, -1, 0);
  }

  public VertCannonController(final I3DDrawable object3d) throws Exception
  {
    super(object3d);
    defaultDirection_ = new Vector3D(0, -1, 0);
  }

  /**
   * Turns a fixed 0.5 degrees about z per call, regardless of frame time.
   */
  public void searchAnimation() throws Exception
  {
    final float angle = .5f;
    rotate(angle, 0, 0, 1);
  }

  @Override
  public void applyAnimation(final I3DWorldActivity world3d, final Object argument, final double deltaTimeMilliSeconds,
    final CollisionEngineResult collisionResult, final I3DObject collisionObject) throws Exception
  {
    final Vector players = world3d.getPlayers();
    // The timer is decremented only while it is positive, so it can overshoot below zero by up to
    // one frame and stays there until the next shot.
    if (timeLeftToNextFireShot_ > 0)
    {
      timeLeftToNextFireShot_ -= deltaTimeMilliSeconds;
    }
    if (players != null && players.size() > 0)
    {
      // Only a single player is supported; any other non-zero count throws.
      if (players.size() != 1)
      {
        throw new Exception("Invalid");
      }
      final IPlayer player = (IPlayer) players.get(0);
      if (player != null)
      {
        aimBase(world3d, player, angularVelocity_, deltaTimeMilliSeconds);
      }
    }
    // Children are animated after this bone has rotated, so they see this frame's pose.
    if (children_ != null && children_.size() > 0)
    {
      // Itterate over all children
      for (int i = 0, size = children_.size(); i < size; i++)
      {
        final I3DObject bone = (I3DObject) children_.get(i);
        bone.applyAnimation(world3d, argument, deltaTimeMilliSeconds, collisionResult, collisionObject);
      }
    }
  }

  @Override
  public void calcAnim(final I3DWorldActivity world3d, final double deltaTimeMilliSeconds) throws Exception
  {
    // The motion comes from the rotate calls in aimBase, so the per-frame animation parameters are
    // zeroed here.
    getTempAnimationVariable().setParameters(0, 0, 0);
  }

  public void checkIfFire(final I3DWorldActivity world3d, final Vector3D cannonPositionWorld, final Vector3D playerDirectionWorld_,
    final Vector3D playerDirectionLocal, final Vector3D cannonDirectionLocal) throws Exception
    {
    // A shot needs three things: the reload timer has elapsed, the aiming angle is under 3
    // degrees, and the distance is under MAX_FIRING_RANGE.
    if (timeLeftToNextFireShot_ <= 0)
    {
      final double angleDeg = Vector3DUtil.calculateAngle(playerDirectionLocal, cannonDirectionLocal);
      final double playerDegAngleNeeded = 3;
      // If the player is close enough to fire at
      if (Math.abs(angleDeg) < playerDegAngleNeeded && playerDirectionWorld_.Magnitude() < MAX_FIRING_RANGE)
      {
        // Time to fire!
        timeLeftToNextFireShot_ = FIRE_TIME_DELTA_MILLI;
        final I3DDrawable bulletD = DrawableLoader.getInstance().loadDrawable(GunShot.class);
        // This parameter shadows the field of the same name, and aimBase passes that field in, so
        // normalizing here alters the shared buffer in place.
        playerDirectionWorld_.Normalize();
        final double offset = 28;
        // The projectile starts 28 units from the base point along the aim direction.
        final double x = cannonPositionWorld.getX() + playerDirectionWorld_.getX() * offset;
        final double y = cannonPositionWorld.getY() + playerDirectionWorld_.getY() * offset;
        final double z = cannonPositionWorld.getZ() + playerDirectionWorld_.getZ() * offset;
        // Z of the spherical result is used as the horizontal angle and Y as the vertical angle.
        Vector3DUtil.vector3DToSpherical(playerDirectionWorld_, sphericalAngles_);
        float horisontalAngle = (float) sphericalAngles_.Z;
        float verticalAngle = (float) sphericalAngles_.Y;

        final ITexture textureId = TextureLoader.getInstance().getTexture("gun_shot.png");
        if (textureId == null)
        {
          throw new Exception("Invalid");
        }
        final Projectile bullet = (Projectile) Pool.remove(Projectile.class, 8386);
        // While fireAccurate_ is positive, each shot may be spread and the counter is decremented.
        // When the counter reaches zero, that shot is unspread and the counter is refilled by
        // truncating FIRE_ACCURATE_MAX * nextFloat(), which gives 0 to 5 when nextFloat() is in
        // [0,1).
        if (fireAccurate_ > 0)
        {
          // Adds random variation to the shot
          if (gravityOn_)
          {
            final float horAngle = 10;
            final float verAngle = 5;
            // With nextFloat() in [0,1), this adds up to plus or minus 5 degrees horizontally and
            // plus or minus 2.5 degrees vertically.
            horisontalAngle += random2_.nextFloat() * horAngle - horAngle / 2;
            verticalAngle += random2_.nextFloat() * verAngle - verAngle / 2;
          }
          --fireAccurate_;
        }
        else
        {
          fireAccurate_ = (int) (FIRE_ACCURATE_MAX * random2_.nextFloat());
        }

        bullet.initialize(x, y, z, //
          horisontalAngle, verticalAngle, 280f, bulletD, textureId);
        // Gravity on the projectile is switched off here whatever the value of gravityOn_.
        bullet.setGravityOn(false);
        bullet.setDestructionPower(1);
        bullet.setPlayer(false);

        ICamera camera = world3d.getActiveCamera();
        cameraPositionTemp_.setParameters(camera.getX(), camera.getY(), camera.getZ());
        // The distance from the camera to the cannon is passed to the audio engine with the firing
        // sound.
        Vector3D.subtract(distanceFromCamera_Temp_, cannonPositionWorld, cameraPositionTemp_);
        world3d.add3DObjectNextFrame(bullet);
        world3d.getGameAudioEngine().fireMissile((float) distanceFromCamera_Temp_.Magnitude());
      } // End if difference angle is small
    } // End if ok to fire
    }

  public void aimBase(final I3DWorldActivity world3d, final ICollisionBoxPosition player, final float angularVelocity,
    final double deltaTimeMilliSeconds) throws Exception
  {
    // A non-positive speed would make the per-frame step zero or negative, so it is rejected.
    if (angularVelocity <= 0)
    {
      throw new Exception("Must be >0");
    }

    final Bone parent = getParent();
    playerPosWorld_.setParameters(player.getX(), player.getY(), player.getZ());

    // The base point is raised 42 units along z of the parent coordinate system.
    basePos_Temp_.setParameters(getX(), getY(), getZ() + 42);
    basePosWorld_.setParameters(basePos_Temp_);
    // With no parent, world coordinates are used as parent coordinates, and basePosWorld_ stays a
    // plain copy of the raised local base.
    if (parent == null)
    {
      playerPosParentCoordinates_.setParameters(playerPosWorld_);
      Log.printDebugMsg("Why is parent null");
    }
    else
    {
      parent.worldPointToLocal(playerPosWorld_, playerPosParentCoordinates_);
      parent.localPointToWorld(basePos_Temp_, basePosWorld_);
    }

    // Converted local default direction into parent coordinates
    localVectorToParent(defaultDirection_, defaultDirectionParentCoord_);
    // pointTo_Temp_ = vector that defines the direction from the cannon base to the player in 
    // the parent coordinate system 
    Vector3D.subtract(pointTo_Temp_, playerPosParentCoordinates_, basePos_Temp_);

    // The world direction is computed before checkIfFire normalizes it, so the range check sees
    // the true distance.
    Vector3D.subtract(playerDirectionWorld_, playerPosWorld_, basePosWorld_);
    checkIfFire(world3d, basePosWorld_, playerDirectionWorld_, pointTo_Temp_, defaultDirectionParentCoord_);

    // Important! The cannon only rotates around the x axis
    final double horisAngle = Vector3DUtil.calculateAngle( //
      pointTo_Temp_.Y, pointTo_Temp_.Z, // AimingDirection
      defaultDirectionParentCoord_.Y, defaultDirectionParentCoord_.Z);// Cannon Direction

    double rotationSign;

    // Angles of 180 degrees or more in magnitude take the opposite sign; for example, 270 gives a
    // sign of -1.
    if (Math.abs(horisAngle) < 180)
    {
      rotationSign = Math.signum(horisAngle);
    }
    else
    {
      rotationSign = -Math.signum(horisAngle);
    }

    float rotationDeg;
    // How much to rotate for this frame
    final float newAngle = (float) deltaTimeMilliSeconds * angularVelocity / 1000;
    // The step is clamped to the remaining angle. With a 0.24-degree step, a 10-degree error turns
    // 0.24 degrees toward the target, while a 0.1-degree error turns exactly 0.1 degrees.
    if (newAngle < Math.abs(horisAngle))
    {
      rotationDeg = newAngle * (int) rotationSign;
    }
    else
    {
      // if the angle to the player is smaller than the max degree rotation allowed for this frame,
      // then use the angle to rotate
      rotationDeg = (float) horisAngle;
    }
    // Rotation happens only about the local x axis, matching the y-z angle computed above.
    rotate(rotationDeg, 1, 0, 0);
  }
}
