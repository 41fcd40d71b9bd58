/*
 * Models a flyable aircraft that moves each frame along the direction set by its horizontal and
 * vertical angles, burns fuel by distance, loses life energy on collisions and spawns explosions.
 * A frame runs calcAnim first, which caches the frame time and fills tempAnimationVariable_ with
 * this frame's displacement. applyAnimation then may shorten that displacement, ticks the ammo and
 * booster timers, handles running out of fuel and collision damage, moves the object and derives
 * yaw; animate runs both in that order. draw turns the model by the stored angles, serialize and
 * unserialize write and read one comma-separated record in a fixed field order, and the loader
 * methods attach the drawable and texture by file name.
 */
package com.lorvanex.games;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.TextureAnimation;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.opengl.ITerrain;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.ICollisionSphere;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.GLUtil;
import com.lorvanex.util.Vector3DUtil;
import com.lorvanex.worldbuilder.WorldBuilder;

import javax.microedition.khronos.opengles.GL10;
import com.lorvanex.opengl.AssetType;

/**
 * Aircraft flown by the player.
 */
public class Aircraft extends Simple3DObject 
								implements IPlayer, ICollisionSphere {

	/**
	 * Added to velocity_ while the booster timer is positive; since calcAnim scales by seconds,
	 * this is extra distance per second.
	 */
	private static final double BOOSTER_ADDITIONAL_SPEED=280D;
	
	/**
	 * boosterOn loads this into boosterTimerMilli_ and applyAnimation counts it down by each
	 * frame's milliseconds, so the booster lasts 30 s of animated time.
	 */
	private static final double BOOSTER_TIME_LIMIT_MILLI=30000;
	
	/**
	 * Any positive value means the booster is on; the last countdown step may leave it negative,
	 * which still reads as off.
	 */
	private double boosterTimerMilli_=0;
	
	/**
	 * Scales a touch drag in pixels into angle degrees before incrementAngles divides it by 25.
	 */
	private float PIXEL_DISTANCE_TO_MOTION_CONSTANT = WorldBuilder.INCH;
	public float lifeEnergy_=70;
	public float score_=0;
	
	/**
	 * Starts at 200; applyAnimation subtracts distance travelled times fuelPerMeter, and at or
	 * below zero the aircraft explodes. A full tank covers 200 / 0.0014285714 = 140,000 units of
	 * distance.
	 */
	private float fuel_=200;  //units
	private final float fuelPerMeter=0.0014285714f;//0.7% of total per km
	
	private String drawableFileName_;
	private String textureFileName_;
	
	/**
	 * Heading about the Y axis in degrees, unbounded; vertAngle_ below is the pitch, kept within
	 * ±80 by incrementAngles.
	 */
	private float horisAngle_;
	private float vertAngle_;
	private float velocity_;
	/**
	 * Derived each frame in applyAnimation from the turn between the last two displacements; draw
	 * multiplies it by 30 to get the roll about Z.
	 */
	private float yawAngle_;

	ITexture texture_;
	private I3DDrawable drawable_;
	
	IWeapon weapon_;
		
	/**
	 * Frame time given to the last calcAnim; applyAnimation compares its own time against it to
	 * scale the displacement.
	 */
	private double cachedAnimTimeMilli_;
	/**
	 * Set while animate runs, so a nested call to animate is caught.
	 */
	private boolean animate_called_=false;
	/**
	 * Set only when a terrain hit leaves life energy above zero.
	 */
	private boolean terrainCrashed_;
	/**
	 * x and z of the previous frame's displacement, used to measure the turn that gives yawAngle_.
	 */
	private double xVbkup;
	private double zVbkup;
	/**
	 * When true, the next applyAnimation sets yaw to zero instead of measuring against the stored
	 * previous displacement, then clears itself; only unserialize sets it.
	 */
	private boolean booleanFirstVelBkup_=false;
	
	/**
	 * Scratch vectors overwritten on each explosion to get the camera-to-aircraft distance.
	 */
	private final Vector3D cameraPositionTemp_= new Vector3D();
	private final Vector3D distanceFromCamera_Temp_= new Vector3D();
	private final Vector3D aircraftPosition_Temp_= new Vector3D();
	
	/**
	 * Milliseconds until the weapon gains one round; starting at 0 gives a round on the first
	 * frame.
	 */
	private int increaseAmmoTimerMilli_=0;

	/**
	 * Set by calcAnim; applyAnimation refuses to run before it is set.
	 */
	private boolean calcAnimCalled_=false;
	/**
	 * This frame's displacement, written by calcAnim and consumed by applyAnimation;
	 * getTempAnimationVariable hands out this same instance.
	 */
	private final IVector3D tempAnimationVariable_= new Vector3D();
	/**
	 * Set by releaseData; releaseTextures refuses to run once it is set.
	 */
	private boolean released_=false;
	private boolean drawCollisionBox_=false;
	private boolean drawDrawableBoundingBox_=false;
	
	

	protected boolean visible_=true;


	/**
	 * Every aircraft starts with its own AircraftRifle; subclasses get it through this
	 * constructor.
	 */
	public Aircraft() throws Exception
	{
		weapon_ = new AircraftRifle();
	}
	
	public boolean isBoosterOn() throws Exception
	{
		return boosterTimerMilli_ > 0 ;
	}
	
	public void boosterOff() throws Exception 
	{
		boosterTimerMilli_=0D;			
	}
	
	public void boosterOn() throws Exception
	{
		// Calling this while the booster is already on leaves the remaining time alone, so
		// repeated calls never extend it.
		if(!(boosterTimerMilli_ > 0.00D))
		{
			boosterTimerMilli_ = BOOSTER_TIME_LIMIT_MILLI;
		}
			
	}

	 


	/**
	 * Turns a d-pad drag into angle changes: the offset from the initial touch to the current
	 * touch, in pixels, times PIXEL_DISTANCE_TO_MOTION_CONSTANT, divided by 25. The horizontal
	 * change is negated, so with x1 = 100 and x2 = 150 the heading grows by 50 × constant / 25 = 2
	 * × constant.
	 */
	public void incrementAngles(IControl dPad) throws Exception{
		
	    float x1 = dPad.getdPadXTouchInitial();
	    float y1 = dPad.getdPadYTouchInitial();

		float x2 = dPad.getdPadXTouch();
		float y2 = dPad.getdPadYTouch();
		

		float deltaX = (x1-x2) * PIXEL_DISTANCE_TO_MOTION_CONSTANT;
		float deltaY = (y1-y2) * PIXEL_DISTANCE_TO_MOTION_CONSTANT;
		
			incrementAngles(-deltaX/25, deltaY/25);
	}
	 
	/**
	 * Adds the deltas; only the pitch is clamped, to [-80, 80], so 75 plus 10 ends at 80, while
	 * the heading can grow without bound.
	 */
	public void incrementAngles(float deltaHorisontal,float deltaVertical){

		horisAngle_= horisAngle_ + (deltaHorisontal);
		vertAngle_ = vertAngle_ + (deltaVertical);
		
		float maxAngle=80;

		if(vertAngle_ > maxAngle)
		{
			vertAngle_ = maxAngle;
		}
		else
		{
			if(vertAngle_ < (-maxAngle))
			{
				vertAngle_ = -maxAngle;
			}
		}
        
	}

	public void draw (GL10 gl) throws Exception
	{
		// The debug box is drawn inside push/pop so its transform doesn't carry into the model
		// rotation below.
		if(drawCollisionBox_)
		{
			gl.glPushMatrix();
			GLUtil.drawCollisionBox(gl, (float) getXLength(), (float)getYLength(), (float)getZLength());
			gl.glPopMatrix();
		}
		
		// In OpenGL the last rotation given acts first on the vertices, so the model is rolled by
		// yaw, then pitched, then turned to its heading; changing the order changes the pose.
		gl.glRotatef(-horisAngle_, 0, 1, 0);
    	gl.glRotatef(-vertAngle_, 1, 0, 0);
    	gl.glRotatef(yawAngle_ * 30, 0, 0, 1);
    	
        // The texture is set on the drawable before every draw because the drawable can be shared:
        // clone passes the same instance to the copy.
        drawable_.setTextureId(texture_);
        
        drawable_.draw(gl);
	}

	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented");
	}
	
	/**
	 * The aircraft's own lengths serve as its collision box.
	 */
	public ICollisionBox getBoundingBox() throws Exception{
		return this;
	}
	
	public void setTextureId(ITexture texture) throws Exception{
		texture_ =texture;
	}
	
	public float getHorisAngle() throws Exception {
		return horisAngle_;
	} 
	
	public float getVertAngle() throws Exception {
		return vertAngle_;
	}
	
	public void setHorisAngle(float horisAngle) throws Exception {
		horisAngle_ = horisAngle;
	}
	
	public void setVertAngle(float vertAngle) throws Exception {
		vertAngle_ = vertAngle;
	}
	
	public float getVelocity() {
		return velocity_;
	}
	
	public void setVelocity(float velocity) {
		velocity_= velocity;
	}

	/**
	 * Runs calcAnim then applyAnimation with the full frame time and no collision, so the
	 * displacement is used unscaled.
	 */
	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds,Object argument) throws Exception {
		
		if(animate_called_)
		{
			// The flag is cleared again only when both steps return without throwing.
			ExceptionsUtil.methodAreadyCalledException("Aircraft.animate()");
		}
		
		animate_called_=true;
	
		 calcAnim(world3d, deltaTimeMilliSeconds);
		 applyAnimation(world3d, argument, deltaTimeMilliSeconds,null,null);
		
		animate_called_=false;
	}
	
	
	public int getAmmoCount() throws Exception
	{
		return weapon_.getAmmoCount();
	}
	
	/**
	 * The weapon reads this aircraft's position and angles for the shot.
	 */
	public void fire(I3DWorldActivity world) throws Exception
	{
		weapon_.fire(this,world);
	}
	

	/**
	 * @return whether the aircraft crashed into the terrain
	 */
	public boolean isCrashed() throws Exception {
		return terrainCrashed_;
	}

	/**
	 * @param crashedToTerrain whether the aircraft crashed into the terrain
	 */
	public void setCrashed(boolean crashedToTerrain) throws Exception {
		this.terrainCrashed_ = crashedToTerrain;
	}

	/**
	 * Apply motion to player
	 * Animate the aircraft
	 */
	public void applyAnimation(I3DWorldActivity world3d, Object argument,double deltaTimeMilliSeconds, CollisionEngineResult collisionEngineResult,I3DObject result) throws Exception {
		
		 // calcAnim must have filled the displacement before this runs.
		 if ( !calcAnimCalled_  ) {
			 throw new Exception("Invalid");
         }
		 
		 calcAnimCalled_=true;
       
        // A shorter time than the one calcAnim used shortens the move in proportion: with 20 ms
        // cached and 5 ms here the displacement is multiplied by 0.25. A longer time is rejected,
        // since the displacement can only be cut back, not extended.
        if ( cachedAnimTimeMilli_ != deltaTimeMilliSeconds  ) {
	         if ( deltaTimeMilliSeconds > cachedAnimTimeMilli_ )  {
	        	 throw new Exception("Invalid");
	         }
	         tempAnimationVariable_.multiply( deltaTimeMilliSeconds / cachedAnimTimeMilli_   );
        }
        
        // The weapon gains one round when the countdown reaches zero, then the countdown restarts
        // from the weapon's interval (3000 ms for AircraftRifle). The int cast drops fractions, so
        // 3000 − 16.7 leaves 2983.
        if(increaseAmmoTimerMilli_<=0)
		{
			weapon_.increaseAmmo();
			increaseAmmoTimerMilli_=weapon_.getTimerMilli();
		}
		else
		{
			increaseAmmoTimerMilli_=(int)(increaseAmmoTimerMilli_-deltaTimeMilliSeconds);
		}
		// Counted down after calcAnim has already used the timer, so the booster still applies to
		// the frame in which it runs out.
		if(boosterTimerMilli_ > 0)
		{
			boosterTimerMilli_ -= deltaTimeMilliSeconds;
		}
		
		 // Running out of fuel takes precedence: the collision branch is skipped. An explosion
		 // animation is queued for the next frame using the distance from the active camera, and
		 // objects whose type isn't AssetType.PLAYER are deactivated.
		 if(fuel_ <= 0)
		 {
			 ICamera camera =world3d.getActiveCamera();
			 
			cameraPositionTemp_.setParameters(camera.getX(), camera.getY(), camera.getZ());
			aircraftPosition_Temp_.setParameters(x_,y_, z_);
			 Vector3D.subtract(distanceFromCamera_Temp_, aircraftPosition_Temp_, cameraPositionTemp_);
			 TextureAnimation textureAnimation =TextureAnimation.createExplosionAnimation(this, world3d.getGameAudioEngine(), (float) distanceFromCamera_Temp_.Magnitude());
	        world3d.add3DObjectNextFrame(textureAnimation);
	        if(getType() != AssetType.PLAYER )
	        {
	        	this.setIsActive(false);//Don't delete the player
	        }
		 }
        else if (result != null) {
            // apply physics
        	{
	        	// For another Aircraft the destruction power is 20, so a 70-energy aircraft
	        	// survives three such hits at 10 and explodes on the fourth.
	        	lifeEnergy_ = lifeEnergy_ - result.getDestructionPower();
	        	
	        	// A terrain hit always explodes below, but the crash flag is set only while life
	        	// energy is still positive.
	        	if( result instanceof ITerrain  && lifeEnergy_> 0)
	        	{
	        		terrainCrashed_=true;
	        	}
	        	
	        	if(lifeEnergy_ <= 0 || result instanceof ITerrain) 
		        {
	        		 ICamera camera =world3d.getActiveCamera();
	    			 
	    			cameraPositionTemp_.setParameters(camera.getX(), camera.getY(), camera.getZ());
	    			aircraftPosition_Temp_.setParameters(x_,y_, z_);
	    			 Vector3D.subtract(distanceFromCamera_Temp_, aircraftPosition_Temp_, cameraPositionTemp_);
	    			 
					 TextureAnimation textureAnimation =TextureAnimation.createExplosionAnimation(this, world3d.getGameAudioEngine(), (float) distanceFromCamera_Temp_.Magnitude());
			         world3d.add3DObjectNextFrame(textureAnimation);
			         
			         if(getType() != AssetType.PLAYER )
				        {
			        	 this.setIsActive(false);//Don't delete the player
				        }
		        }
        	}
	       
        }
        
        // Moves by the possibly scaled displacement, and fuel use follows its length: 1.6 units
        // travelled costs 1.6 × 0.0014285714 ≈ 0.0023 fuel.
        translate(tempAnimationVariable_.getX(), tempAnimationVariable_.getY(), tempAnimationVariable_.getZ());
        
        float distanceCovered=(float)tempAnimationVariable_.Magnitude();
        fuel_ -= distanceCovered * fuelPerMeter;
        
        // Yaw is the angle Vector3DUtil.calculateAngle gives between last frame's x/z displacement
        // and this one's; after unserialize sets the flag, yaw is zeroed once instead.
        if ( !booleanFirstVelBkup_ ) {
            yawAngle_ = (float)Vector3DUtil.calculateAngle(xVbkup,zVbkup,(float)tempAnimationVariable_.getX(), (float)tempAnimationVariable_.getZ());
        }
        else {
            booleanFirstVelBkup_=false;
            yawAngle_ = 0;
        }

        // Kept for the next frame's yaw measurement.
        xVbkup = tempAnimationVariable_.getX();
        zVbkup = tempAnimationVariable_.getZ();
	}
	
	/**
     * Calculate the motion of the player for this frame
     */
    public void calcAnim(I3DWorldActivity world3d, double deltaTimeMilliSeconds) throws Exception{
    	
    	
        // Cached so applyAnimation can tell whether it was called with a shorter time.
        cachedAnimTimeMilli_ = deltaTimeMilliSeconds;

        // Heading and pitch give the direction, then it is scaled by speed times seconds: with
        // velocity 100, booster on and 20 ms the factor is (100 + 280) × 20 / 1000 = 7.6.
        Vector3DUtil.sphericalTo3DVector(horisAngle_, vertAngle_, tempAnimationVariable_);

        if ( boosterTimerMilli_ > 0) {
        	tempAnimationVariable_.multiply( (velocity_+BOOSTER_ADDITIONAL_SPEED) * deltaTimeMilliSeconds / 1000D);
        } else {
        	tempAnimationVariable_.multiply( velocity_ * deltaTimeMilliSeconds / 1000D);
        }

        calcAnimCalled_=true;
    }

    
    /**
     * Turning the booster on from here always gives a fresh 30 s, since it is off at that point.
     */
    public void togleBoster() throws Exception
    {
    	if(isBoosterOn())
    	{
    		boosterOff();
    	}
    	else
    	{
    		boosterOn();
    	}
    }
    
    public I3DDrawable getDrawable()
    {
    	return drawable_;
    }

	/**
	 * @param drawable the drawable to set
	 */
	public void setDrawable(I3DDrawable drawable) {
		this.drawable_ = drawable;
	}
	
	public ITexture getTextureId() throws Exception
	{
		return texture_;
	}
	
	/**
	 * Half the box diagonal, so the sphere encloses the box: lengths 2, 2 and 1 give √9 / 2 = 1.5.
	 */
	public double getRadius() throws Exception {
		
		double xLength =getXLength();
		double yLength =getYLength();
		double zLength =getZLength();
				
		return Math.sqrt(xLength*xLength + yLength*yLength + zLength*zLength)/2D;
	}
	
	public void setRadius(double radius) throws Exception
	{
					throw new Exception("Not Implemented");	
				
	}
	
	public IVector3D getTempAnimationVariable() throws Exception
	{
		return tempAnimationVariable_;
	}
	
	public boolean collidedWith(I3DObject object3d,double collisionTime) throws Exception
	{
		//Nothing to do here, handled in applyAnimation
		
		return false;
	}

	@Override
	public String toString() {		
		return "[Aircraft "+super.toString()+"]";
	}

	
	@Override
	public void rotateX(IControl dPadControl, float anglePerPixelRatio) throws Exception{
		
	}

	/**
	 * Adds the drag offset times the given ratio straight to the heading, without the /25 or the
	 * pitch clamp that incrementAngles applies; rotateX and rotateZ leave the aircraft unchanged.
	 */
	@Override
	public void rotateY(IControl dPadControl, float anglePerPixelRatio) throws Exception{
	    float x1 = dPadControl.getdPadXTouchInitial();
		float x2 = dPadControl.getdPadXTouch();
		float deltaX = (x1-x2) * anglePerPixelRatio;
		
		horisAngle_ +=(deltaX);
	}

	@Override
	public void rotateZ(IControl dPadControl, float anglePerPixelRatio) throws Exception{
	}
	
	public String getDrawableFileName() throws Exception
	{
		return drawableFileName_;
	}
	
	public String getTextureFileName() throws Exception
	{
		return textureFileName_;
	}

	/**
	 * Appends one comma-separated record: class name, drawable and texture names, type, the three
	 * lengths, position, both angles, active flag, yaw, velocity, the previous displacement pair,
	 * the first-frame flag, score and life energy. unserialize reads the fields back in exactly
	 * this order, so both must change together; fuel and booster time are not written. Always
	 * returns 0.
	 */
	public int serialize(StringBuffer data)
			throws Exception {
		
		data.append(this.getClass().getName());
		data.append(',');
		
		// A loaded drawable is written as the name the loader loaded it by. Otherwise the file
		// name is written. Having neither is an error.
		if( drawable_ != null )
		{
			// The name is looked up by instance, so a loaded drawable is recorded under the name
			// it was loaded with.
			data.append(DrawableLoader.getInstance().getDrawableFileName(drawable_));
		}
		else if( drawableFileName_ != null )
		{
			data.append(drawableFileName_);
		}
		else
		{
			throw new Exception("Invalid");
		}
		data.append(',');
		
		if( texture_ != null )
		{
			data.append(TextureLoader.getInstance().getTextureFileName(texture_.getTextureId()));
		}
		else if( textureFileName_ != null )
		{
			data.append(textureFileName_);
		}
		else
		{
			throw new Exception("Invalid");
		}

		data.append(',');
		data.append(getType());
		data.append(',');
		data.append(getXLength());
		data.append(',');
		data.append(getYLength());
		data.append(',');
		data.append(getZLength());
		data.append(',');
		data.append(x_);
		data.append(',');
		data.append(y_);
		data.append(',');
		data.append(z_);
		data.append(',');
		data.append(horisAngle_);
		data.append(',');
		data.append(vertAngle_);
		data.append(',');
		data.append(isActive());
		data.append(',');
		data.append(yawAngle_);
		data.append(',');
		data.append(velocity_);
		data.append(',');
		data.append(xVbkup);
		data.append(',');
		data.append(zVbkup);
		data.append(',');
		data.append(booleanFirstVelBkup_);
		data.append(',');
		data.append(score_);
		data.append(',');
		data.append(lifeEnergy_);
		
		return 0;
	}

	/**
	 * Reads from data starting at index and returns the index after the last field, so a caller
	 * can read the next record from the same array. A record for another class is rejected, an
	 * empty name becomes null so loadDrawable skips it and loadTexture throws, and setType throws
	 * unless the type matches getType.
	 */
	public int unserialize(String[] data,int index) throws Exception {
		int i=index;

		String className =data[i++];
		
		if(className.compareTo(this.getClass().getName()) != 0)
		{
			throw new Exception("Invalid");
		}
				
		drawableFileName_ =data[i++];
		if(drawableFileName_.length() <= 0)
		{
			drawableFileName_=  null; 
		}
		
		textureFileName_ =data[i++];
		if(textureFileName_.length() <= 0)
		{
			textureFileName_= null;
		}
		
		setType(Integer.parseInt(data[i++]));
		setXLength(Double.parseDouble(data[i++]));
		setYLength(Double.parseDouble(data[i++]));
		setZLength(Double.parseDouble(data[i++]));
		setX(Double.parseDouble(data[i++]));
		setY(Double.parseDouble(data[i++]));
		setZ(Double.parseDouble(data[i++]));
		setHorisAngle((float)Double.parseDouble(data[i++]));
		setVertAngle((float)Double.parseDouble(data[i++]));
		setIsActive(Boolean.parseBoolean(data[i++]));
		yawAngle_=(float) Double.parseDouble(data[i++]);
		setVelocity((float) Double.parseDouble(data[i++]));
		xVbkup= Double.parseDouble(data[i++]);
		zVbkup= Double.parseDouble(data[i++]);
		booleanFirstVelBkup_=Boolean.parseBoolean(data[i++]);
		// Score and life energy are cut to whole numbers: a stored 12.7 comes back as 12.
		score_= (int)Double.parseDouble(data[i++]);
		lifeEnergy_= (int)Double.parseDouble(data[i++]);
		

		return i;
	}

	/**
	 * Builds a fresh Aircraft with type, texture, position, lengths, velocity and life energy
	 * copied; the drawable and texture are the same instances. Angles, fuel, score and booster
	 * start from the defaults. Checked exceptions are wrapped in an Error because clone declares
	 * none.
	 */
	@Override
	public Object clone() {
		try{
			Aircraft player_=new Aircraft(); 
			
			player_.setType(getType());
			player_.setTextureId(texture_);
			player_.setX(getX());
			player_.setY(getY());
			player_.setZ(getZ());
			player_.setXLength(getXLength());
			player_.setYLength(getYLength());
			player_.setZLength(getZLength());
			player_.setDrawable(getDrawable());
			player_.setVelocity(getVelocity());
			player_.setLifeEnergy(getLifeEnergy());
				
			return player_;
		}
		catch(Exception exp)
		{
			throw new Error(exp);
		}
	}
	
	/**
	 * Fixed at 4 for this class; setType accepts only that value, which is how unserialize checks
	 * the stored type.
	 */
	public int getType() throws Exception
	{
		return 4;
	}
	
	public void setType(int assetType) throws Exception{
		if(assetType != 4)
		{
			throw new Exception("Invalid");
		}
	} 

	@Override
	public boolean isReleased() throws Exception 
	{
		return released_;
	}

	/**
	 * Returns the drawable to the loader and marks the aircraft released; releaseTextures throws
	 * afterwards, so textures must be released before this.
	 */
	@Override
	public void releaseData() throws Exception
	{
		DrawableLoader.getInstance().releaseDrawable(drawable_);
		released_=true;
	}

	@Override
	public void releaseTextures(GL10 gl) throws Exception 
	{
		if(released_)
		{
			throw new Exception("Must release textures first");
		}
		
		if(texture_!= null)
		{
			TextureLoader.getInstance().releaseTexture(texture_.getTextureId(), gl);
		}
		
		texture_=null;
	}

	@Override
	public float getLifeEnergy() throws Exception {
		return lifeEnergy_;
	}
	
	public float getScore() throws Exception {
		return score_;
	}

	@Override
	public float getDestructionPower() throws Exception {
		return 20;
	}

	@Override
	public void loadDrawable(IFileDataStore ds) throws Exception {
		// A drawable file name is only set by unserialize; without one the drawable stays as set,
		// for example by clone.
		if( getDrawableFileName() != null )
        {
	        I3DDrawable drawable= DrawableLoader.getInstance().loadDrawable(getDrawableFileName());
	        setDrawable(drawable);
        }
	}

  
	@Override
	public void loadTexture(GL10 gl, double parentWidth, double parentHeight,
			double parentZLength, int screenWidth, int screenHeight)
			throws Exception {

		if(  getTextureFileName() == null)
		{
			throw new Exception ("Texture file is null");
		}
		
		ITexture texture= TextureLoader.getInstance().loadTexture(getTextureFileName(), gl);
		
		// A null texture or an id of -1 fails the load rather than leaving the aircraft
		// untextured.
		if( texture == null || texture.getTextureId() == -1)
		{
			throw new Exception ("Cannot be null");
		}
		
		setTextureId(texture);
	}

	@Override
	public void setDrawableFileName(String drawableFileName)
		throws Exception {
				throw new Exception("Not Implemented");
	}
	

	@Override
	public void setTextureFileName(String textureFileName) 
			throws Exception {
				throw new Exception("Not Implemented");
	
	}

	@Override
	public void setDestructionPower(float destructionPower)
			throws Exception 
	{
				throw new Exception("Not Implemented");
	}

	@Override
	public void setLifeEnergy(float lifeEnergy)
			throws Exception {
		this.lifeEnergy_=lifeEnergy;
	}

	@Override
	public boolean isDrawCollisionBox() {
		return drawCollisionBox_;
	}

	@Override
	public void setDrawCollisionBox(boolean drawCollisionBox) {
		drawCollisionBox_=drawCollisionBox;
	}

	@Override
	public boolean isDrawDrawableBoundingBox() {
		return drawDrawableBoundingBox_;
	
	}

	@Override
	public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox) {
		drawDrawableBoundingBox_=drawDrawableBoundingBox;
	}

	@Override
	public void scale(float scaleX, float scaleY, float scaleZ)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	public float getFuel() {
		return fuel_;
	}

	public void setFuel(float fuel) {
		this.fuel_ = fuel;
	}

	@Override
	public boolean isVisible() throws Exception {
		return visible_;
	}

	@Override
	public void setVisible(boolean visible) throws Exception {
		visible_=visible;
	}
}
