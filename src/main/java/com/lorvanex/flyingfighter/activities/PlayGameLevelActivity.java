/*
 * Runs one playable level: it builds the on-screen controls and read-outs, loads the level through
 * a called loader activity, and on each frame merges queued object additions and removals, moves
 * every 3D object through a swept collision pass and refreshes the read-outs. startActivity only
 * validates its argument and calls the asset loader; resumeFromCall with the load call id then
 * takes the player, terrain, skybox, enemies and camera from the level. Pause, map, radar and
 * mission-failed screens report back through resumeFromCall by call id. While collide() runs,
 * add3DObject refuses new objects, so additions made during the pass must use the next-frame
 * queue.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.LevelStatus;
import com.lorvanex.flyingfighter.PlayerExplosionAnimation;
import com.lorvanex.flyingfighter.TextureAnimation;
import com.lorvanex.flyingfighter.TextureAtlas;
import com.lorvanex.flyingfighter.flying_fighter_atlas;
import com.lorvanex.flyingfighter.models3d.BombGeneric1a;
import com.lorvanex.games.Aircraft;
import com.lorvanex.games.Bomb;
import com.lorvanex.games.GameLevel;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameAssetsLoader;
import com.lorvanex.games.IGameLevel;
import com.lorvanex.games.IGameProject;
import com.lorvanex.games.IProjectile;
import com.lorvanex.games.activities.ActivityPool;
import com.lorvanex.games.activities.AssetLoaderActivity;
import com.lorvanex.games.activities.GameActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.games.ui.ButtonControlPS;
import com.lorvanex.games.ui.Control;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.AircraftCamera;
import com.lorvanex.opengl.BlinkingButton;
import com.lorvanex.opengl.Button;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.opengl.ITerrain;
import com.lorvanex.opengl.TextView;
import com.lorvanex.polygonintersection.CollisionEngine;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.GLUtil;
import com.lorvanex.util.Pool;

import javax.microedition.khronos.opengles.GL10;
import com.lorvanex.opengl.AssetType;

public class PlayGameLevelActivity extends GameActivity {

	/**
	 * Command ids passed to executeCommand; the constructor gives BOOSTER_CM to the boost button
	 * and FIRE_CM to the fire control.
	 */
	public static final int BOOSTER_CM = 3830;
	public static final int BOMB_CM = 8937;
	public static final int FIRE_CM = 83839;
	  
	/**
	 * Unique call ids handed to callActivity; resumeFromCall matches them to decide how to
	 * continue after a called activity returns.
	 */
	private static final int START_MISSION_CALL_ID = 73784;
	private static final int START_TIMER_AFTER_PAUSE_CALL_ID = 73837;
	private static final int START_TIMER_AFTER_LOAD_ASSETS_CALL_ID = 83938;
	private static final int MISSION_ACCOMPLISHED_CALL_ID = 4404;
	private static final int AIRCRAFT_CRASHED_CALL_ID = 98412;
	private static final int MISSION_FAILED_CALL_ID = 83837;
  private static final int CALLED_RADAR_ID = 7391;
	private static final int CALLED_MAP_ID = 739370;
  
	/**
	 * Call id for the asset loader started by startActivity; its branch in resumeFromCall does the
	 * actual level setup.
	 */
	private final int LOAD_ASSETS_CALL_ID = -1343;

	/**
	 * These three are the only values returnToCaller lets through; any other Integer makes it
	 * throw.
	 */
	public static final int NEXT_LEVEL_RETURN_VALUE = 2;
	public static final int DO_NOTHING_RETURN_VALUE = 1;
  public static final int RETRY_RETURN_VALUE = 3;
	
	
	/**
	 * Id of the pause button, also used as the call id when the pause screen is started.
	 */
	private static final int PAUSE_BUTTON_ID = 1;

	/**
	 * A third of the eye screen's far clipping distance, with WARNING_HEIGHT at 70% of it: a far
	 * plane of 3000 gives 1000 and 700.
	 */
	public static final float MAX_HEIGHT = (float)OpenGL3DEngine.EYE_SCREEN.getZFar() / 3;
	public static final float WARNING_HEIGHT = 0.70f * MAX_HEIGHT;
	
	/**
	 * Base orbit radius; the default camera built during setup uses 4.5 times this, 472.5.
	 */
	public static final float CAMERA_ORBIT_RADIUS = 105;
	int frameCount_;

	/**
	 * Scratch vector reused on every draw() call to hold the skybox position.
	 */
	private final Vector3D skyboxPosition_ = new Vector3D();
  /**
   * The single explosion animation that createPlayerExplosionAnimation reuses across crashes; null
   * until the first call.
   */
  PlayerExplosionAnimation playerExplosionAnimation_;

	GameAssetLoader gameAssetLoader_;
	IGameProject gameProject_;
	private IGameLevel gameLevel_;
	Aircraft player_;
  
  /**
   * Objects of type AssetType.ENEMY currently in play. It is filled at load time, kept in step by
   * animate() and removeInactive3DObjects(), and its size is shown as the enemy count.
   */
  private Vector enemies_ = new Vector();
  
  /**
   * Where the player is placed when the level stores no player, and again when play resumes after
   * a crash.
   */
  Vector3D PLAYER_DEFAULT_POSITION = new Vector3D(0,2100,7000);

  public static final int NUMBER_LEVELS = 10;
  
  public static final double DELTA_TIME_FRAME_CALCULATION_MS = 3000;
  
	I3DObject skybox_;

	double lastTime_ = 0;
	double currentTime_ = 0;
  
  double nextFrameCalculation_ = 0;
  
  double lastFrameCalculation_ = 0;
  
	/**
	 * Re-entry guard for animate(), set for the duration of one call.
	 */
	private boolean animate_called_ = false;

  private ICamera camera_;

	/**
	 * The level's single terrain, or null when the level has none, before loading and after
	 * exitActivity.
	 */
	public ITerrain terrain_ = null;

	/**
	 * Data store taken from the start argument; saveGame throws if it is null.
	 */
	IFileDataStore ds_;

  public static int MAX_TRACKABLE_OBJECTS = 3;
	
	int count = 0;

	/**
	 * Temporary variable used in collide()
	 */
	Vector collide_collidingObjects_ = new Vector();
	/**
	 * Read-outs that animate() rewrites every frame; FPSTextView_ is rewritten by setFPS instead.
	 */
	TextView score_;
	TextView lifeStrength_;
	TextView FPSTextView_;
  TextView ammoTextView_;
	TextView fuel_;
	TextView enemiesCount_;
	TextView camPos_;

	
  /**
   * d-Pad x coordinate in UV coordinates
   */
  public static final float D_PAD_XUV = 0.20f;
  
  /**
   * d-PAd y coordinate in UV coordinates
   */
  public static final float D_PAD_YUV = 0.70f;
  
  /**
   * d-PAd radius in UV coordinates
   */
  public static final float D_PAD_UV_RADIUS = 0.15f;
  
	private ButtonControlPS fireControl_; 
	/**
	 * The altitude warning is switched only by startAltitudeWarning and endAltitudeWarning.
	 */
	private BlinkingButton blinkingButtonGroup_;

	/**
	 * Directional pad; while it is active, animate() turns the player by its input before the
	 * collision pass.
	 */
	public Control dPad_; 
  
	/**
	 * Builds the heads-up display in normalized screen coordinates. Objects passed to
	 * addInitial2DObject are drawn, those also put in initialTouchListeners_ receive touches, and
	 * those given addListener(this) report their id to executeCommand.
	 */
	public PlayGameLevelActivity() throws Exception {
		Radar radar = new Radar();
		radar.setRadiusN(0.08f);
		radar.setXN(0.08f);
		radar.setYN(-0.30f);
		radar.setZ(-10f);

		this.addInitial2DObject(radar);

		score_ = new TextView();
		score_.append("Score");
		score_.setNormalParameters(0.1f, -0.5f, -0.5f, 0.1f);
		this.addInitial2DObject(score_);

		lifeStrength_ = new TextView();
		lifeStrength_.append("Life");
		lifeStrength_.setNormalParameters(0.1f, -0.07f, -0.5f, 0.1f);
		this.addInitial2DObject(lifeStrength_);

		// addInitialTextView creates and registers a view in one call, unlike the hand-built views
		// around it.
		FPSTextView_ = this.addInitialTextView("FPS ", 0.10f, -0.15f, 0.05f);

    ammoTextView_ = this.addInitialTextView("Ammo ", 0.10f, -0.25f, 0.05f);

		fuel_ = this.addInitialTextView("Fuel ", 0.10f, -0.35f, 0.05f);
		
		enemiesCount_ = new TextView();
		enemiesCount_.append("Enemies");
		enemiesCount_.setNormalParameters(0.5f, -0.07f, -0.5f, 0.1f);
		this.addInitial2DObject(enemiesCount_);

		camPos_ = new TextView();
		camPos_.append("Camera Position");
		camPos_.setNormalParameters(0.3f, -0.25f, -0.5f, 0.07f);

		fireControl_ = new ButtonControlPS(FIRE_CM);
		fireControl_.setNormalizedCoordinates(0.75f, 0.75f, 0.70f, 0.70f);
		fireControl_.addListener(this);

		this.blinkingButtonGroup_ = new BlinkingButton();
		blinkingButtonGroup_.setNormalParameters(0.5f, -0.2f, -0.5f, 0.2f);
		blinkingButtonGroup_.setTextures(
				flying_fighter_atlas.ALTITUDE_WARNING.getName(),
				flying_fighter_atlas.ALTITUDE_WARNING.getName());
		this.addInitial2DObject(blinkingButtonGroup_);

		Button button2D = new Button();
    button2D.setId(PAUSE_BUTTON_ID);
		button2D.setNormalParameters(0.9f, -0.1f, -0.1f, 0.1f);
		button2D.setTextures(flying_fighter_atlas.PAUSE_WHITE.getName(),
				flying_fighter_atlas.PAUSE_BLACK.getName());
		this.initialTouchListeners_.add(button2D);
		button2D.addListener(this);
		this.addInitial2DObject(button2D);

		Button boostButton = new Button();
    boostButton.setId(BOOSTER_CM);
		boostButton.setNormalParameters(0.9f, -0.3f, -0.1f, 0.1f);
		boostButton.setTextures(flying_fighter_atlas.BOOST_WHITE.getName(),
				flying_fighter_atlas.BOOST_BLACK.getName());
		this.initialTouchListeners_.add(boostButton);
		boostButton.addListener(this);
		this.addInitial2DObject(boostButton);

		// The d-pad is placed from D_PAD_XUV, D_PAD_YUV and D_PAD_UV_RADIUS; it only gets its
		// drawable and texture once resumeFromCall has loaded the assets.
		dPad_ = new Control();
		dPad_.setNormalizedCoordinates(D_PAD_XUV, D_PAD_YUV, D_PAD_UV_RADIUS,
				false);
		this.initialTouchListeners_.add(dPad_);
		this.initialTouchListeners_.add(fireControl_);

		this.addInitial2DObject(dPad_);
		this.addInitial2DObject(fireControl_);
    
    // Created once here and shared by every collide() call.
    collisionEngine_ = new CollisionEngine();
	}
	
	/**
	 * Turns the blinking altitude warning on; endAltitudeWarning turns it off, and startActivity
	 * calls it so each level starts without the warning.
	 */
	private void startAltitudeWarning() {
		blinkingButtonGroup_.setOn(true);
	}

	private void endAltitudeWarning() {
		blinkingButtonGroup_.setOn(false);
	}

  @Override
  public void executeCommand(int buttonId) throws Exception {
    if (buttonId == PAUSE_BUTTON_ID) {
      saveGame(ds_);

      // getAndRemove takes the instance out of the pool so it cannot be handed out twice; a new
      // one is built when the pool returns null.
      PauseActivity pauseActivity = (PauseActivity) ActivityPool.getInstance().getAndRemove(PauseActivity.class);

      if (pauseActivity == null) {
        pauseActivity = new PauseActivity();
      }

      callActivity(null, pauseActivity, PAUSE_BUTTON_ID);
    } else if (buttonId == FIRE_CM) {
      player_.fire(this);
      
      audioEngine_.playShootingSound();
    } else if (buttonId == BOOSTER_CM) {
      player_.togleBoster();
    } else if (buttonId == BOMB_CM) {
      // A pooled Bomb starts at the player's current position with the player's heading and
      // velocity. It is marked as the player's, so collide() skips testing it against the player's
      // own aircraft.
      I3DDrawable bulletD = DrawableLoader.getInstance().loadDrawable(BombGeneric1a.class);
      
      double x = player_.getX();
      double y = player_.getY();
      double z = player_.getZ();
      
      Bomb bullet = (Bomb) Pool.remove(Bomb.class, 8386);
      
      bullet.initialize(x, y, z, player_.getHorisAngle(), player_.getVelocity(), bulletD, this.gameAssetLoader_.ATLAS_TEXTURE_ID);
      
      bullet.setPlayer(true);
      
      // add3DObject throws while collide() is running, so this branch must not be reached from
      // inside the collision pass.
      this.add3DObject(bullet);
    } else {
      Log.printDebugMsg("buttonId not recognized.");
    }
  }

	/**
	 * Accepts only coordinate type 2; any other type throws before the event reaches the base
	 * class.
	 */
	@Override
	public void touchDown(float x, float y, float touchRadius, float touchPressure, int touchID,
			int coordinateType) throws Exception {
			if (coordinateType != 2) {
				throw new Exception("Invalid");
			}

			super.touchDown(x, y, touchRadius, touchPressure, touchID,coordinateType);
	}

	@Override
	public void touchMove(float x, float y, float touchRadius, float touchPressure, int touchID,
			int coordinateType) throws Exception {
			// The base class handles the move first; a coordinate type other than 2 then throws.
			super.touchMove(x, y, touchRadius, touchPressure, touchID, coordinateType);
			if (coordinateType != 2) {
				throw new Exception("Invalid");
			}
	}

	@Override
	public void touchUp(float x, float y, float touchRadius, float touchPressure, int touchID,
			int coordinateType) throws Exception {
			super.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);
			if (coordinateType != 2) {
				throw new Exception("Invalid");
			}
	}

	/**
	 * Advances one frame. Queued additions and removals are merged before the collision pass, so
	 * new objects move and collide this frame. collide() then animates everything, inactive
	 * objects are dropped, and the read-outs and 2D objects are updated.
	 */
	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
		if (this.animate_called_) {
			ExceptionsUtil.methodAreadyCalledException("GameActivity.animate()");
		}

		animate_called_ = true;
    
    // Enemies among the added objects are also recorded in enemies_, which keeps the enemy count
    // in step.
    objects3D_.addAll(nextFrame3DObjects_);
    
    int size;
    int index;
    
    size = nextFrame3DObjects_.size();
    
    for(index = 0; index < size; index++) {
      I3DObject object3D = (I3DObject) nextFrame3DObjects_.get(index);
      
      if (object3D.getType() == AssetType.ENEMY) {
        enemies_.add(object3D);
      }
    }
    
    // The queue is emptied after merging so the same object is not added again next frame.
    this.nextFrame3DObjects_.removeAllElements();
    
    this.objects3D_.removeAll(nextFrameRemove3DObjects_);
    
    size = nextFrameRemove3DObjects_.size();
    
    for(index = 0; index < size; index++) {
      I3DObject object3D = (I3DObject) nextFrameRemove3DObjects_.get(index);
      
      if (object3D.getType() == AssetType.ENEMY) {
        enemies_.remove(object3D);
      }
    }
    
    this.nextFrameRemove3DObjects_.removeAllElements();

    if (dPad_.isdPadActive()) {
      player_.incrementAngles(dPad_);
    }
    
    collide(objects3D_, deltaTimeMilliSeconds);
    
		// Runs after the collision pass, so objects that became inactive during it are removed in
		// the same frame.
		removeInactive3DObjects();
    
		score_.clear();
		score_.append("Score ");
		score_.append(player_.getScore());

    ammoTextView_.clear();
    ammoTextView_.append("Ammo ");
    ammoTextView_.append(player_.getAmmoCount());
    
		enemiesCount_.clear();
		enemiesCount_.append("Enemies ");
		enemiesCount_.append(enemies_.size());

		lifeStrength_.clear();
		lifeStrength_.append("Life ");
		lifeStrength_.append((int) player_.getLifeEnergy());

		fuel_.clear();
		fuel_.append("Fuel ");
		fuel_.append((int) player_.getFuel());

		// Camera coordinates are shown divided by 7 and truncated, so x = 700.9 shows as 100.
		camPos_.clear();
		camPos_.append("CamPos(");
		camPos_.append((int) (camera_.getX() / 7));
		camPos_.append(",");
		camPos_.append((int) (camera_.getY() / 7));
		camPos_.append(",");
		camPos_.append((int) (camera_.getZ() / 7));
		camPos_.append(")");

    // 2D objects always receive the full frame time; they take no part in collide().
    size = objects2D_.size();
    for (index = 0; index < size; index++) {
      I3DObject obj2D = (I3DObject) objects2D_.get(index);
      obj2D.animate(this, deltaTimeMilliSeconds, null);
    }
		animate_called_ = false;
	}

	/**
	 * Removes inactive objects in place. After a removal, i and size both drop by one, so the
	 * element that shifted into slot i is checked next: with [A, B(inactive), C], removing B at i
	 * = 1 leaves i = 1 on C. Projectiles and texture animations go back to the pool, and removed
	 * enemies leave enemies_.
	 */
	private void removeInactive3DObjects() throws Exception {
		I3DObject object3D = null;
    
		//Remove Inactive Objects
		int size = this.objects3D_.size();
		for (int i = 0; i < size; i++) {
			object3D = (I3DObject) objects3D_.get(i);

			if (object3D.isActive() == false) {
        object3D = (I3DObject) objects3D_.remove(i);

        if (object3D instanceof IProjectile) {
          Pool.add(object3D);
        } else if (object3D instanceof TextureAnimation) {
          Pool.add(object3D);
        }
        
        if (object3D.getType() == AssetType.ENEMY) {
          enemies_.remove(object3D);
        }
        
				size--;
				i--;
			}
		}
	}

	/**
	 * Empties the collision list, resetting and pooling each CollisionEngineResult in it. Shape
	 * entries are simply dropped, since they remain in the shapes vector.
	 */
	private void removeCollideResults(Vector collideResults) throws Exception {
		Object collisionResult = null;
		CollisionEngineResult collisionEngineResult = null;

		int size = collideResults.size();
		for (int i = 0; i < size; i++) {
			collisionResult = collideResults.get(i);
			if (collisionResult instanceof CollisionEngineResult) {
        collisionEngineResult = (CollisionEngineResult) collisionResult;
        
        collisionEngineResult.reset();
        
        Pool.add(collisionEngineResult);
			}
		}

		collideResults.removeAllElements();
	}

	/**
	 * Checks for collisions between the objects and applies their animations.
	 * Returns the animated time in milliseconds: the adjusted normalized time of the
	 * earliest collision (1 when no collision occured) times deltaTimeMilliSeconds.
	 */
	public double collide(Vector shapes, double deltaTimeMilliSeconds) throws Exception {
    // Each pass expects to start with no pending results, so a non-empty list throws.
    if (this.collide_collidingObjects_.size() > 0) {
      throw new Exception("Should have been emptied on exit of this function");
    }
    
    // 1 stands for the whole frame time; collisions can only lower it toward 0.
    double normalizedAnimationTime = 1;
    
    int shapesSize;
    
    try {
      // Set for the whole pass and cleared in finally, so the flag is reset even when an exception
      // escapes. add3DObject reads it to keep shapes from growing mid-pass.
      this.inCollisionDetection_ = true;
      
      shapesSize = shapes.size();
      
      I3DObject shape1 = null;
      I3DObject shape2 = null;
      int i, j;

      CollisionEngineResult collide_result_;
      IProjectile p1, p2;
      
      //Calculate animations and find the earliest collisions
      for (i = 0; i < shapesSize; i++) {
        shape1 = (I3DObject) shapes.get(i);

        // Each object's full-frame motion is computed when it is the outer shape. The inner loop
        // also computes shape2 before testing the pair, because an object at j > i has not yet
        // been an outer shape.
        shape1.calcAnim(this, deltaTimeMilliSeconds);

        for(j = i + 1; j < shapesSize; j++) {
          shape2 = (I3DObject) shapes.get(j);
          
          // Level containers, cameras and texture animations never collide.
          if (shape1 instanceof GameLevel || shape2 instanceof GameLevel 
              || shape1 instanceof ICamera || shape2 instanceof ICamera 
              || shape1 instanceof TextureAnimation || shape2 instanceof TextureAnimation) {
            continue;
          }
          
          // A projectile skips its own side: a player projectile ignores the player aircraft, and
          // a non-player projectile ignores every aircraft except the player.
          if (shape1 instanceof Aircraft && shape2 instanceof IProjectile) {
            p2 = (IProjectile) shape2;
            
            if ((p2.isPlayer() == true && shape1 == player_) || (p2.isPlayer() == false && shape1 != player_)) {
              continue;
            }
          } else if (shape1 instanceof IProjectile && shape2 instanceof Aircraft) {
            p1 = (IProjectile) shape1;
            
            if ((p1.isPlayer() == true && shape2 == player_) 
                || (p1.isPlayer() == false && shape2 != player_)) {
              continue;
            }
          } else if (shape1 instanceof IProjectile && shape2 instanceof IProjectile) {
            // Two projectiles collide only when exactly one of them belongs to the player.
            p1 = (IProjectile) shape1;
            p2 = (IProjectile) shape2;
            
            if ((p1.isPlayer() == true && p2.isPlayer() == true)
                || (p1.isPlayer() == false && p2.isPlayer() == false)) {
              continue;
            }
          } else if (!(shape1 instanceof ITerrain) && shape2 instanceof IProjectile) {
            IProjectile proj2 = (IProjectile)shape2;
            
            if (proj2.isPlayer() == false) {
              continue;
            }
          } else if (shape1 instanceof IProjectile && !(shape2 instanceof ITerrain)) {
            IProjectile proj1 = (IProjectile)shape1;
            
            if (proj1.isPlayer() == false) {
              continue;
            }                  
          }
          
          shape2.calcAnim(this, deltaTimeMilliSeconds);

          // Pairs whose displacements are both within 0.001 of zero are skipped.
          if (ComparisonUtilities.areDoubleEqual(shape1.getTempAnimationVariable().Magnitude(), 0, 0.001f)
              && ComparisonUtilities.areDoubleEqual(shape2.getTempAnimationVariable().Magnitude(), 0, 0.001f)) {
            continue;
          }

          // A pooled result is reset before use, so nothing from its previous pair remains.
          collide_result_ = (CollisionEngineResult) Pool.remove(CollisionEngineResult.class, 7373788);
          
          collide_result_.reset();

          if (this.collisionEngine_.collide_main(shape1, (Vector3D) shape1.getTempAnimationVariable(), 
                               shape2, (Vector3D) shape2.getTempAnimationVariable(), 
                               collide_result_)) {
            // Only the earliest collisions are kept. With hits at 0.6, then 0.3, then 0.3005, then
            // 0.8: 0.6 is kept first; 0.3 replaces it and pools the 0.6 result; 0.3005 is within
            // 0.001 of 0.3, so it is added alongside; 0.8 is pooled.
            if (collide_result_.willIntersect()) {
              if (collide_result_.getCollisionTime() < normalizedAnimationTime) {
                normalizedAnimationTime = collide_result_.getCollisionTime();

                removeCollideResults(collide_collidingObjects_);
                collide_collidingObjects_.add(shape1);
                collide_collidingObjects_.add(shape2);
                collide_collidingObjects_.add(collide_result_);
              } else if (ComparisonUtilities.areDoubleEqual(collide_result_.getCollisionTime(), normalizedAnimationTime, 0.001f)) {
                collide_collidingObjects_.add(shape1);
                collide_collidingObjects_.add(shape2);
                collide_collidingObjects_.add(collide_result_);
              } else {
                collide_result_.reset();

                Pool.add(collide_result_);
              }
            } else if (collide_result_.isIntersecting()) {
              //Happens when objects were intersecting before animation applied.
              if (CollisionEngine.ALLOW_INTERSECTING_HACK == false) {
                throw new Exception("Invalid");
              }
              if (0 < normalizedAnimationTime) {
                normalizedAnimationTime = 0;
                removeCollideResults(collide_collidingObjects_);

                collide_collidingObjects_.add(shape1);
                collide_collidingObjects_.add(shape2);
                collide_collidingObjects_.add(collide_result_);
              } else if (ComparisonUtilities.areDoubleEqual(0, normalizedAnimationTime, 0.001f)) {
                collide_collidingObjects_.add(shape1);
                collide_collidingObjects_.add(shape2);
                collide_collidingObjects_.add(collide_result_);
              } else {
                collide_result_.reset();

                Pool.add(collide_result_);
              }
            } else {
              try {
                Log.printDebugMsg("collide_result_=" + collide_result_.toString());
                throw new Exception("Why Here");
              } catch (Exception e) {
                  Log.printCaughtExceptionMsg(e);
              }
            }
          } else {
            collide_result_.reset();
            Pool.add(collide_result_);
          }
        } //for each shape2
      } //for each shape1
      
      //Recalculate the new normalized time
      normalizedAnimationTime = CollisionEngine.calculateNewNormalizedTime(normalizedAnimationTime);

      double newDeltaTimeMilliSeconds = normalizedAnimationTime * deltaTimeMilliSeconds;
      
      //Apply Actual Animations
      int collisionSize = collide_collidingObjects_.size();
      
      CollisionEngineResult collisionEngineResult = null;
      
      // The list holds triples (shape1, shape2, result), so each loop step reads three entries:
      // with six entries, i visits 0–2 and then 3–5. Each shape receives the result and its
      // partner.
      for (i = 0; i < collisionSize; i++) {
        shape1 = (I3DObject) collide_collidingObjects_.get(i);
        i++;
        shape2 = (I3DObject) collide_collidingObjects_.get(i);
        i++;
        collisionEngineResult = (CollisionEngineResult) collide_collidingObjects_.get(i);

        shape1.applyAnimation(this, null, newDeltaTimeMilliSeconds, collisionEngineResult, shape2);
        shape2.applyAnimation(this, null, newDeltaTimeMilliSeconds, collisionEngineResult, shape1);
      }
      
      // shapesSize indexes the shapes vector in the next loop, so the vector must keep its size
      // through the pass; the guard in add3DObject enforces this.
      if (shapes.size() != shapesSize) {
        throw new Exception("Why has this vector been modified before this point? old size=" + shapesSize + ", new size=" + shapes.size());
      }
      
      for (i = 0; i < shapesSize; i++) {
        shape1 = (I3DObject) shapes.get(i);

        // Objects in no collision still move, by the shortened time and with no result. An object
        // in several pairs gets one applyAnimation call per pair.
        if (collide_collidingObjects_.contains(shape1) == false) {
          shape1.applyAnimation(this, null, newDeltaTimeMilliSeconds, null, null);
        }
      }
      
      // Returns the kept results to the pool, leaving the list empty for the next call's entry
      // check.
      this.removeCollideResults(collide_collidingObjects_);
    } finally {
      this.inCollisionDetection_ = false;
    }   
    
    return normalizedAnimationTime * deltaTimeMilliSeconds;
	}
  
  /**
   * Delegates to the terrain.
   */
  public int getPossibleCollisionObjects(I3DObject object3D, IVector3D translation, Vector triangles) throws Exception {
    return this.terrain_.getPossibleCollisionObjects(object3D, translation, triangles);
  }

	@Override
	public void draw(GL10 gl) throws Exception {
		int error;
		
		// Clears the screen and depth buffer.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// The skybox is centred on the player's x and z so it stays around the player
		// horizontally. Below height 1400 its y is fixed at -1400: at player y 900 it is drawn at
		// -1400, while at y 2100 it uses the skybox's own y.
		if (skybox_ != null) {
			gl.glLoadIdentity();

			double y = 0;

			if (player_.getY() < 1400) {
				y = -1400;
			} else {
				y = skybox_.getY();
			}
      
			skyboxPosition_.setParameters(player_.getX(), y, player_.getZ());

			camera_.loadCameraTransformation(gl, skyboxPosition_);
			skybox_.draw(gl);
		}

		draw3DObjects(camera_, gl);
		draw2DObjects(gl);

		// Check for errors
		error = gl.glGetError();
		if (error != GL10.GL_NO_ERROR) {
			GLUtil.throwGLException(error);
		}
	}

	/**
	 * Rewrites the level's contents from the live world. The assets fetched into cameras are read
	 * before removeAllElements clears the level, then added back last, after the live objects, the
	 * camera and any skybox.
	 */
	private void storeWorldInGameLevelObject(IGameLevel gameLevel) throws Exception {
		Vector cameras = new Vector();

		gameLevel.getAssets(5, cameras);

		gameLevel.removeAllElements();

		gameLevel.add3DObjects(objects3D_);
		gameLevel.add3DObject(camera_);
		if (skybox_ != null) {
			gameLevel.add3DObject(skybox_);
		}
		gameLevel.add3DObjects(cameras);
	}

	/**
	 * Copies the world into the level and writes the level, then stores the player's score in the
	 * level's status and saves the project. A level with no status entry throws only after its
	 * file has been written.
	 */
	private void saveGame(IFileDataStore ds) throws Exception {
		if (ds == null) {
			throw new Exception("ds cannot be null");
		}
		
		storeWorldInGameLevelObject(gameLevel_);
		gameLevel_.saveFile(ds);

		LevelStatus levelStatus = gameProject_.getLevelStatus(gameLevel_.getName());
		if (levelStatus == null) {
			throw new Exception("Cannot be null");
		}
		levelStatus.score_ = player_.getScore();
		gameProject_.save(ds_);
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		Log.printDebugMsg("PlayGameLevelActivity.exitActivity()");

		saveGame(ds_);
		
		super.exitActivity(gl);

		this.players_.removeAllElements();

		this.terrain_ = null;

		this.player_ = null;
		this.camera_ = null;

		gameLevel_.releaseTextures(gl);
		gameLevel_.releaseData();
		gameLevel_ = null;

		gameAssetLoader_.releaseTextures(gl);
		gameAssetLoader_.releaseData();
		gameAssetLoader_ = null;
		gameProject_ = null;
		ds_ = null;
	}

	@Override
	public void startActivity(GL10 gl, int width, int height, Object argument, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception {
		super.startActivity(gl, width, height, argument, caller, gameAudioEngine);

		GameLevel.levelEditor_ = false;
		if (argument == null) {
			throw new Exception("Argument cannot be null");
		}
		if (!(argument instanceof PlayGameLevelActivityArg)) {
			throw new Exception("argument=" + argument + " must be PlayGameLevelActivityArg");
		}

		endAltitudeWarning();
    
		PlayGameLevelActivityArg playArg = (PlayGameLevelActivityArg) argument;

		ds_ = playArg.getDataStore();
    
		if (ds_ == null) {
			throw new Exception("Cannot be null");
		}
		gameLevel_ = playArg.getGameLevel();
		if (gameLevel_ == null) {
			throw new Exception("Cannot be null");
		}
    
		gameProject_ = (IGameProject) gameLevel_.getParent();
		if (gameProject_ == null) {
			throw new Exception("Invalid");
		}
    
		this.players_.removeAllElements();

		this.terrain_ = null;

		this.camera_ = null;
		this.player_ = null;
		
    AssetLoaderActivity.AssetLoaderActivityArg assetLoadArg = new AssetLoaderActivity.AssetLoaderActivityArg();

    // The level itself is cast to IGameAssetsLoader, so a level that does not implement it throws
    // ClassCastException.
    assetLoadArg.setAssetLoader((IGameAssetsLoader) gameLevel_);
    assetLoadArg.setDataStore(ds_);
    
		this.callActivity(assetLoadArg, AssetLoaderActivity.class, LOAD_ASSETS_CALL_ID);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implmented");
	}

	/**
	 * Throws on the first null element; a null vector is accepted without checks.
	 */
	private void checkIfNullItems(Vector items) throws Exception {
		if (items == null) {
			return;
		}
		
		int size = items.size();
		for (int i = 0; i < size; i++) {
			if (items.get(i) == null) {
				throw new Exception("There is a null item in the vector");
			}
		}
	}

	@Override
	public void resumeFromCall(GL10 gl, Object returnValue, ICallableActivity calledActivity, int uniqueCallId) throws Exception {
  		super.resumeFromCall(gl, returnValue, calledActivity, uniqueCallId);
		Integer dialogReturnValue;
		
  		if (AIRCRAFT_CRASHED_CALL_ID == uniqueCallId) {
  			// After a crash, the player is put back at PLAYER_DEFAULT_POSITION with both angles
  			// reset to zero.
  			player_.setX(PLAYER_DEFAULT_POSITION.getX());
  			player_.setY(PLAYER_DEFAULT_POSITION.getY());
  			player_.setZ(PLAYER_DEFAULT_POSITION.getZ());
  			player_.setHorisAngle(0f);
  			player_.setVertAngle(0f);
  		} else if (MISSION_ACCOMPLISHED_CALL_ID == uniqueCallId) {
  			returnToCaller(new Integer(DO_NOTHING_RETURN_VALUE));
      } else if (LOAD_ASSETS_CALL_ID == uniqueCallId) {
			  // Builds the world once the level's assets are loaded: shared drawables and
			  // textures, the player, level objects, skybox, terrain, controls and camera. It then
			  // shows the mission start screen.
			  Log.printDebugMsg("#######LOAD_ASSETS_CALL_ID#########");
        checkIfNullItems(objects3D_);

				gameAssetLoader_ = new GameAssetLoader();

				if (ds_ == null) {
					throw new Exception("Cannot be null");
				}
				gameAssetLoader_.loadDrawable(ds_);

				gameAssetLoader_.loadTexture(gl, width_, height_, 1, width_, height_);

				Vector players = new Vector();
				
				gameLevel_.getAssets(4, players);
				// At most one aircraft may come back; with none, the asset loader's player is used
				// and placed at PLAYER_DEFAULT_POSITION.
				if (players.size() > 1) {
					throw new Exception("Can only have one player");
				}
				
				if (players.size() == 1) {
					Log.printDebugMsg("Player found in gameLevel");

					player_ = (Aircraft) players.get(0);

					this.players_.add(player_);
				} else {
					Log.printDebugMsg("No Player found in gameLevel");

					player_ = (Aircraft) this.gameAssetLoader_.getPlayer();
					player_.setX(PLAYER_DEFAULT_POSITION.getX());
					player_.setY(PLAYER_DEFAULT_POSITION.getY());
					player_.setZ(PLAYER_DEFAULT_POSITION.getZ());

					this.players_.add(player_);
				}

        Vector assets = new Vector();
        // enemies_ is cleared first so a reload does not keep old entries. The assets fetched with
        // 3 go both into the world and into enemies_.
        enemies_.removeAllElements();
        
        gameLevel_.getAssets(2, assets);
        gameLevel_.getAssets(3, assets);
        
        gameLevel_.getAssets(3, this.enemies_);
				gameLevel_.getAssets(10, assets);

				Log.printDebugMsg("gameLevel_.getAll3DObjects().size()=" + gameLevel_.getAll3DObjects().size());

				Log.printDebugMsg("####assets.size()=" + assets.size());

				if (assets.size() > 0) {
          this.add3DObjects(assets);
        }
        
        assets = new Vector();
        gameLevel_.getAssets(9, assets);

        // At most one skybox is allowed. It is drawn separately in draw() and is not added to the
        // 3D objects.
        if (assets.size() > 1) {
          throw new Error("Only one skybox allowed");
        } else if (assets.size() == 1) {
          skybox_ = (I3DObject) assets.get(0);
        }

				assets = new Vector();
				gameLevel_.getAssets(1, assets);
				if (assets != null && assets.size() > 0) {
					if (assets.size() > 1) {
						throw new Exception("Can only handle 1 terrain for now");
					}

					terrain_ = (ITerrain) assets.get(0);
				}

				// Checked here before the player is passed to the level's loaders below.
				if (player_ == null) {
					throw new Exception("player cannot be null");
				}

        gameLevel_.loadGameLevelsDrawables(ds_, player_);

				gameLevel_.loadGameLevelsTextures(player_, gl, width_, height_, width_, height_);

				this.add3DObject(player_);
				if (this.terrain_ != null) {
					this.add3DObject(terrain_);
				}

				// Set up controls
				dPad_.setObject3D(gameAssetLoader_.dPad_);
				dPad_.setTextureId(TextureAtlas.DPAD);

				Vector cameras = new Vector();

				gameLevel_.getAssets(7, cameras);
				// A level may supply one camera. With none, an AircraftCamera orbiting at radius
				// 472.5 is aimed at the player and set to the player's angles; more than one
				// throws.
				if (cameras.size() <= 0) {
					AircraftCamera aircraftCamera = new AircraftCamera(CAMERA_ORBIT_RADIUS * 4.5f);
          
					aircraftCamera.pointCameraTo(player_);					
					aircraftCamera.initializeCameraRadius(player_.getHorisAngle(), player_.getVertAngle());

					this.camera_ = aircraftCamera;
				} else {
					if (cameras.size() != 1) {
						throw new Exception("Must there only be on aircraft camera");
					}
					this.camera_ = (ICamera) cameras.get(0);
				}

				// The camera is hidden but added to the 3D objects. collide() skips it in pair
				// tests as an ICamera, yet it still gets calcAnim and applyAnimation every frame.
				this.camera_.setVisible(false);
				this.add3DObject(this.camera_);

				this.load2DObjectTextures(gl, width_, height_);
		        checkIfNullItems(this.objects3D_);

				callActivity(null, MissionStartActivity.class, START_MISSION_CALL_ID);
		} else if (START_MISSION_CALL_ID == uniqueCallId) {
		} else if (START_TIMER_AFTER_LOAD_ASSETS_CALL_ID == uniqueCallId) {
		} else if (MISSION_FAILED_CALL_ID == uniqueCallId) {
			// Mission-failed dialog: 1 retries, 2 leaves with DO_NOTHING_RETURN_VALUE, and
			// anything else throws.
			if (!(calledActivity instanceof MissionFailedGameLevelActivity)) {
				throw new Exception("Invalid");
			}
			dialogReturnValue = (Integer) returnValue;
			if (dialogReturnValue.intValue() == 1) {
				returnToCaller(new Integer(RETRY_RETURN_VALUE));
			} else if (dialogReturnValue.intValue() == 2) {
				returnToCaller(new Integer(PlayGameLevelActivity.DO_NOTHING_RETURN_VALUE));
			} else {
				throw new Exception("Not Recognized");
			}
		} else if (calledActivity instanceof PauseActivity) {
			if (!(returnValue instanceof Integer)) {
        throw new Exception("Invalid");
      }

      // Pause screen: 1 resumes with nothing to do, 3 leaves the level, 2 opens the map and 4 the
      // radar, each given the player; other values are ignored.
      int pauseActivityReturnValue = ((Integer) returnValue)
          .intValue();
      
			if (pauseActivityReturnValue == 1) {
			} else if (pauseActivityReturnValue == 3) {
				returnToCaller(new Integer(DO_NOTHING_RETURN_VALUE));
			} else if (pauseActivityReturnValue == 2) {
				GameMapActivity.GameMapActivityArg args = new GameMapActivity.GameMapActivityArg();
        
				args.setPlayer(player_);
        
				callActivity(args, GameMapActivity.class, CALLED_MAP_ID);
      } else if (pauseActivityReturnValue == 4) {
        GameRadarMapActivity.GameRadarMapActivityArg args = new GameRadarMapActivity.GameRadarMapActivityArg();
        
        args.setPlayer(player_);
        
        callActivity(args, GameRadarMapActivity.class, CALLED_RADAR_ID);
      }
    } else if (CALLED_MAP_ID == uniqueCallId) {
			// Map and radar returns are only checked for the expected activity type.
			if (!(calledActivity instanceof GameMapActivity)) {
				throw new Exception("Invalid");
			}

    } else if (CALLED_RADAR_ID == uniqueCallId) {
      if (!(calledActivity instanceof GameRadarMapActivity)) {
        throw new Exception("Invalid");
      }

		} else if (START_TIMER_AFTER_PAUSE_CALL_ID == uniqueCallId) {
		}
	}

  @Override
  public void returnToCaller(Object returnValue) throws Exception {
    if (returnValue == null) {
      throw new Exception("Cannot be null");
    }
    
    if (returnValue instanceof Integer == false) {
      throw new Exception("Must be Integer");
    }
    
    Integer returnValueInt = (Integer)returnValue;
    
    // Unboxing compares the Integer with the three constants, so 3 passes and 0 throws.
    if (returnValueInt != DO_NOTHING_RETURN_VALUE && returnValueInt != NEXT_LEVEL_RETURN_VALUE && returnValueInt != RETRY_RETURN_VALUE) {
      throw new Exception("Invalid return value");
    }
    
    super.returnToCaller(returnValue);
  }
  
	/**
	 * Reuses one explosion animation, placed and sized from the collision box. It is queued with
	 * add3DObjectNextFrame, which still works during collide() where add3DObject throws, and it is
	 * re-queued only if it has left objects3D_. Finding it still active raises a debug exception.
	 */
	public void createPlayerExplosionAnimation(CollisionBox collisionBox) throws Exception {
    // Only one PlayerExplosionAnimation object is created and then reused
    if (this.playerExplosionAnimation_ != null) {
      if (playerExplosionAnimation_.isActive()) {
        ExceptionsUtil.throwDebugException("Active flag should be false");        
      }
      if (!this.objects3D_.contains(this.playerExplosionAnimation_)) {
        this.add3DObjectNextFrame(this.playerExplosionAnimation_);
      }
    } else {
      this.playerExplosionAnimation_ = new PlayerExplosionAnimation();
      this.add3DObjectNextFrame(this.playerExplosionAnimation_);
    }
    
    this.playerExplosionAnimation_.setActive(true);
    this.playerExplosionAnimation_.setParameters(collisionBox.x_, collisionBox.y_, collisionBox.z_, collisionBox.getXLength(), collisionBox.getYLength(), 0);
    this.playerExplosionAnimation_.setAnimation(this.gameAssetLoader_.explosion47_);
    this.playerExplosionAnimation_.setTextureId(this.gameAssetLoader_.ATLAS_TEXTURE_ID);
	}  

  @Override
  public void add3DObject(I3DObject object3d) throws Exception {
    if (this.inCollisionDetection_ == true) {
      throw new Exception("Cannot add objects through this method when in collision detection. Use add3DObjectNextFrame().");
    }
    if (object3d == null) {
      throw new Exception("Cannot be null");
    }
    super.add3DObject(object3d);
  }
  /**
   * True only while collide() is running.
   */
  private boolean inCollisionDetection_ = false;
  
  CollisionEngine collisionEngine_;

  @Override
  public void setFPS(float fps) throws Exception {
    FPSTextView_.clear();
    FPSTextView_.append("FPS ");
    FPSTextView_.append((int)fps);
  }

  @Override
  public IPlayer getCurrentPlayer() throws Exception {
    return this.player_;
  }
  
	/**
	 * Start argument for this activity; startActivity rejects it unless both the level and the
	 * data store are set.
	 */
	static class PlayGameLevelActivityArg {
		private IGameLevel gameLevel_;
		private IFileDataStore dataStore_;

		public PlayGameLevelActivityArg() {
		}

		public IGameLevel getGameLevel() {
			return gameLevel_;
		}

		public void setGameLevel(IGameLevel gameLevel) {
			this.gameLevel_ = gameLevel;
		}

		public IFileDataStore getDataStore() {
			return dataStore_;
		}

		public void setDataStore(IFileDataStore dataStore) {
			this.dataStore_ = dataStore;
		}
	}
}
