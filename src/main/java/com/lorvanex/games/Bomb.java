/*
 * A projectile that flies along a horizontal heading at a set speed while falling at a constant
 * rate, and explodes when it hits something. calcAnim works out one frame's displacement into
 * tempAnimationVariable_, and applyAnimation either moves the bomb by all or part of that
 * displacement or, on a collision result, deactivates it and queues an explosion animation. Each
 * non-collision applyAnimation needs its own prior calcAnim, and the bomb deactivates itself once
 * its accumulated travel exceeds range_. serialize and unserialize write and read the same
 * fourteen comma-separated fields, and the loader singletons map the drawable and texture to and
 * from file names.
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
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public class Bomb extends Simple3DObject implements I3DObject, IProjectile
{
	
	//private attributes
	private String drawableFileName_;
	private String textureFileName_;
	private I3DDrawable drawable_;
	private float horisAngle_;
	/**
	 * Units per second, because calcAnim scales it by deltaTimeMilliSeconds/1000.
	 */
	private float velocity_=4200;
	/**
	 * Once distanceTraveled_ exceeds this, applyAnimation deactivates the bomb.
	 */
	private double range_=14000;
	private double distanceTraveled_=0;
	private boolean player_=false;
	/**
	 * Set only for the duration of animate, so a nested animate call reaches
	 * methodAreadyCalledException.
	 */
	private boolean animate_called_=false;
	/**
	 * Only carried through serialize and unserialize, as the last field.
	 */
	private boolean booleanFirstVelBkup_ = false;
	private double xVbkup;
	private double zVbkup;
	/**
	 * Scratch vectors reused by the collision branch of applyAnimation to measure the distance
	 * between the bomb and the camera.
	 */
	private final Vector3D cameraPositionTemp_ = new Vector3D();
	private final Vector3D distanceFromCamera_Temp_ = new Vector3D();
	private final Vector3D aircraftPosition_Temp_ = new Vector3D();
	private boolean calcAnimCalled_ = false;
	/**
	 * Holds the displacement for the current frame, written by calcAnim and consumed (possibly
	 * rescaled) by applyAnimation.
	 */
	private final IVector3D tempAnimationVariable_ = new Vector3D();
	/**
	 * Frame length that calcAnim used; applyAnimation compares its time argument against it to
	 * scale the displacement.
	 */
	private double cachedAnimTimeMilli_;
	/**
	 * Set by releaseData; once true, releaseTextures refuses to run.
	 */
	private boolean released_=false;
	private boolean drawCollisionBox_=false;   
    private boolean drawDrawableBoundingBox_=false;   

	
	//protected attributes
	ITexture texture_;

	
	protected boolean visible_=false;
	
	/**
	 * Leaves drawable_ and texture_ null, so initialize (or unserialize plus loadDrawable) must
	 * run before draw or animate.
	 */
	public Bomb(
			)
	{
	
	}
	
	
	public Bomb(
			double x,
			double y,
			double z,
			float horisAngle,
			float velocity,
			I3DDrawable drawable,
			ITexture textureId
	) throws Exception
	{
		initialize(x, y, z, horisAngle, velocity, drawable, textureId);
		
	}
	
	
	
	public void initialize(
			double x,
			double y,
			double z,
			float horisAngle,
			float velocity,
			I3DDrawable drawable,
			ITexture texture
	) throws Exception
	{
		// drawable_ is assigned before the texture check, so a call rejected for its texture still
		// leaves the new drawable stored.
		if (velocity<=0)
			throw	new Exception("velocity cannot be <=0");
			
		if (drawable==null)
			throw	new Exception("Drawable cannot be null");
		
		drawable_=drawable;
		
		if (texture == null || texture.getTextureId()==-1)
			throw	new Exception("Invalid");
		
		setX(x);
		setY(y);
		setZ(z);
		// The collision box is a quarter of the drawable's bounding box on each axis; for example
		// a bounding box 8 long in X gives an XLength of 2.
		setXLength(drawable_.getBoundingBox().getXLength()/4);
		setYLength(drawable_.getBoundingBox().getYLength()/4);
		setZLength(drawable_.getBoundingBox().getZLength()/4);
		horisAngle_=horisAngle;
		texture_=texture;
		velocity_=velocity;
		// Resetting the travelled distance lets a reused bomb fly its full range again.
		distanceTraveled_=0;
		setIsActive(true);
		
	}
	
	
	@Override
	public void draw(
			GL10 gl
	)throws Exception
	{
		// The texture is set on the drawable right before each draw, so the drawable draws with
		// this bomb's texture.
		drawable_.setTextureId(texture_);
		drawable_.draw(gl);
	}

	@Override
	public void drawWithBlend(
			GL10 gl
	)throws Exception
	{
		throw	new Exception("Not implemented");
	
	}

	@Override
	public ICollisionBox getBoundingBox() throws Exception {
		throw	new Exception("Not implemented.");
	}

	@Override
	public void setTextureId(
			ITexture texture) throws Exception
	{
		this.texture_=texture;
	}

	public void setHorisAngle(
			float horisAngle) throws Exception
	{
		this.horisAngle_ = horisAngle;
	}
	

	
	public void setVelocity(
			final float velocity)
	{
		this.velocity_ = velocity;
	}

	
	@Override
	public void animate(
			final I3DWorldActivity world3D,
			final double deltaTimeMilliSeconds,
			final Object argument
	) throws Exception
	{
		// Re-entry guard, cleared again at the end of animate.
		if (animate_called_)
			ExceptionsUtil.methodAreadyCalledException("Aircraft.animate()");
		
		animate_called_=true;
		
		calcAnim(world3D, deltaTimeMilliSeconds);
		// The whole frame time is passed as the time argument, so it equals cachedAnimTimeMilli_
		// and the displacement is applied unscaled, with no collision.
		applyAnimation(world3D, argument, deltaTimeMilliSeconds, null, null);
		
		animate_called_=false;
	}

	@Override
	public void applyAnimation(
			final I3DWorldActivity world3d,
			final Object argument,
			final double intersectionTimePercentage,
			final CollisionEngineResult collisionResult,
			final I3DObject collisionObject
	)throws Exception
	{
		// A hit deactivates the bomb without moving it and hands an explosion animation the
		// bomb-to-camera distance along with the game's audio engine.
		if (collisionResult!=null && collisionResult.intersectingOrWillIntersect())
		{
			isActive_=false;
			final ICamera camera = world3d.getActiveCamera();
			cameraPositionTemp_.setParameters(camera.getX(), camera.getY(), camera.getZ());
			aircraftPosition_Temp_.setParameters(x_, y_, z_);
			Vector3D.subtract(distanceFromCamera_Temp_, aircraftPosition_Temp_, cameraPositionTemp_);
			
			TextureAnimation animation = TextureAnimation.createExplosionAnimation(this, world3d.getGameAudioEngine(), (float)distanceFromCamera_Temp_.Magnitude());
			// The explosion is queued for the next frame rather than added to the current one.
			world3d.add3DObjectNextFrame(animation);
		}
			
		else
		{
			// Each calcAnim permits exactly one non-collision applyAnimation, because the flag is
			// cleared here.
			if (!calcAnimCalled_)
				throw	new Exception("Invalid");
				
			calcAnimCalled_=false;
			// The time argument is treated as milliseconds into the frame; for example, with a 20
			// ms frame and a value of 5 the displacement is scaled by 5/20 = 0.25, and a value
			// above 20 throws.
			if (cachedAnimTimeMilli_!= intersectionTimePercentage)
			{
				if (intersectionTimePercentage>cachedAnimTimeMilli_)
					throw	new Exception("Invalid");
				
				tempAnimationVariable_.multiply(intersectionTimePercentage/cachedAnimTimeMilli_);
			}
			
			translate(tempAnimationVariable_.getX(), tempAnimationVariable_.getY(), tempAnimationVariable_.getZ());
			// The full displacement length, including the vertical drop, counts toward range_.
			distanceTraveled_+=tempAnimationVariable_.Magnitude();
			
			if (distanceTraveled_>range_)
				isActive_=false;
		}
		
	}
	
	
	@Override
	public void calcAnim(final I3DWorldActivity world3D,final double deltaTimeMilliSeconds) throws Exception
	{
		// Cached so applyAnimation can scale the displacement to a partial frame.
		cachedAnimTimeMilli_ = deltaTimeMilliSeconds;
		
		// A zero vertical angle means the direction depends only on horisAngle_.
		float vertAngle=0;
		Vector3DUtil.sphericalTo3DVector(horisAngle_,vertAngle,tempAnimationVariable_);
		// For example, with the default velocity and a 20 ms frame the direction is multiplied by
		// 4200 * 20 / 1000 = 84.
		tempAnimationVariable_.multiply(velocity_*deltaTimeMilliSeconds/1000);
		
		// A constant fall of 350 units per second, independent of velocity_; a 20 ms frame gives
		// -7.
		float dropVelocity = -350;
		dropVelocity*=(deltaTimeMilliSeconds/1000);
		
		// Y is replaced by the drop, discarding any Y produced by the spherical conversion.
		tempAnimationVariable_.setParameters(tempAnimationVariable_.getX(),dropVelocity,tempAnimationVariable_.getZ());
		calcAnimCalled_=true;
	}
	
	@Override
	public I3DDrawable getDrawable()
	{
		return drawable_;
	}

	@Override
	public void setDrawable(
			I3DDrawable drawable)
	{
		drawable_=drawable;
		
	}

	@Override
	public ITexture getTextureId() throws Exception
	{
		return texture_;
	}
	
	
	
	/**
	 * Uses Pythagoras theorem: half of the bounding box diagonal.
	 */
	@Override
	public double getRadius() throws Exception
	{
		// Example: lengths 2, 2 and 1 give sqrt(4 + 4 + 1) / 2 = 1.5.
		return Math.sqrt(	getXLength()*getXLength() + 
							getYLength()*getYLength() + 
							getZLength()*getZLength())/2;
	}

	@Override
	public void setRadius(double d) throws Exception {
		throw	new Exception("Not Implemented");
	}


	@Override
	public IVector3D getTempAnimationVariable() throws Exception {
		return tempAnimationVariable_;
	}
	
	
	public boolean	collidedWith(I3DObject	object3d,double collisionTime)		throws Exception
	{
		// Reports every collision as accepted, whatever the object or time.
		return true;
	}

	@Override
	public String toString() {
		return "[Projectile "+super.toString()+"]";
	}
	
	
	
	@Override
	public boolean isPlayer() {
		return player_;
	}

	public void setPlayer(
			boolean player) {
		this.player_ = player;
	}
	
	@Override
	public void rotateX(
			IControl control,
			float anglePerPixelRatio) throws Exception {
		throw	new Exception("Not Implemented");
	}
	
	@Override
	public void rotateY(
			IControl control,
			float anglePerPixelRatio) throws Exception {
		throw	new Exception("Not Implemented");
	}
	
	@Override
	public void rotateZ(
			IControl control,
			float anglePerPixelRatio) throws Exception {
		throw	new Exception("Not Implemented");
	}

	@Override
	public void updateX(
			IControl control,
			float distancePerPixelRatio) throws Exception {
		throw	new Exception("Not Implemented");
	}
	@Override
	public void updateY(
			IControl control,
			float distancePerPixelRatio) throws Exception {
		throw	new Exception("Not Implemented");
	}
	@Override
	public void updateZ(
			IControl control,
			float distancePerPixelRatio) throws Exception {
		throw	new Exception("Not Implemented");
	}
	
	@Override
	public String getDrawableFileName() throws Exception {
		return drawableFileName_;
	}
	@Override
	public String getTextureFileName() throws Exception {
		return textureFileName_;
	}
	
	
	@Override
	public int serialize(
			StringBuffer data) throws Exception 
	{
		// The class name comes first so unserialize can check that the record belongs to Bomb.
		data.append(getClass().getName());
		data.append(',');
		
		// A loaded drawable is written as the name the loader loaded it by; otherwise the stored
		// file name is required.
		if (drawable_ != null)
			data.append(DrawableLoader.getInstance().getDrawableFileName(drawable_));
		else
		{
			if (drawableFileName_ ==null)
				throw	new Exception("Invalid");
			
			data.append(drawableFileName_);
		}
		
		data.append(',');
		
		// The texture follows the same rule as the drawable: a loaded texture is written as the
		// loader's file name for its id, otherwise textureFileName_ is required.
		if (texture_ != null)
		{
			data.append(TextureLoader.getInstance().getTextureFileName(texture_.getTextureId()));
		}
		
		else
		{
			if (textureFileName_==null)
				throw	new Exception("Invalid");
			
			data.append(textureFileName_);
		}
		
		
		
		data.append(',');
		// getType always yields 3, which setType insists on when reading back.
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
		data.append(isActive());
		data.append(',');
		data.append(velocity_);
		
		data.append(',');
		// Last field, with no trailing comma; the order must match unserialize exactly.
		data.append(booleanFirstVelBkup_);

		// Returns 0 regardless of how much was appended.
		return	0;
	}

	
	
	/**
	 * Field order: class name, drawable file name, texture file name, type, xLength, yLength, zLength,
	 * x, y, z, horisontal angle, active, velocity, velocity backup flag.
	 */
	@Override
	public int unserialize(
			String[] array,
			int startingIndex) throws Exception
	{
		// index advances once per field, so a call starting at 0 returns 14.
		int index = startingIndex;
		
		String	assetName = array[index++];
		
        // An exact class-name match is required, so records written by other asset classes are
        // rejected.
        if (assetName.compareTo(getClass().getName())!=0)
        	throw	new Exception("Invalid");
        
        this.drawableFileName_ = array[index++];
        // Empty names become null, which makes loadDrawable skip loading and serialize fall back
        // to the loader lookup.
        if (drawableFileName_.length()<=0)
        	drawableFileName_ = null;
        
        this.textureFileName_ = array[index++];
        if (textureFileName_.length()<=0)
        	textureFileName_ = null;
        
        // setType throws unless the value is 3.
        this.setType(Integer.parseInt(array[index++]));
        
        this.setXLength(Double.parseDouble(array[index++]));
        this.setYLength(Double.parseDouble(array[index++]));
        this.setZLength(Double.parseDouble(array[index++]));
        
        this.setX(Double.parseDouble(array[index++]));
        this.setY(Double.parseDouble(array[index++]));
        this.setZ(Double.parseDouble(array[index++]));
        
        this.setHorisAngle((float)Double.parseDouble(array[index++]));
        this.setIsActive(Boolean.parseBoolean(array[index++]));
        // The velocity is stored without the positive check that initialize applies.
        this.setVelocity((float)Double.parseDouble(array[index++]));
        
        this.booleanFirstVelBkup_ = Boolean.parseBoolean(array[index++]);
        
        return	index;
	}

	@Override
	public Object clone() {
		throw	new Error("Not implemented");
	}

	@Override
	public int getType() throws Exception {
		return	3;
	}

	@Override
	public void setType(int assetType) throws Exception {
		
		// Bomb only accepts its own asset type, 3.
		if (assetType != 3)
			throw	new Exception("Invalid");
		
	}

	@Override
	public boolean isReleased() throws Exception {
		return released_;
	}

	@Override
	public void releaseData() throws Exception
	{
		// The drawable is handed back to the loader, but drawable_ still refers to it.
		DrawableLoader.getInstance().releaseDrawable(drawable_);
		released_=true;
	}

	@Override
	public void releaseTextures(
			GL10 gl) throws Exception {
		
		// releaseTextures must run before releaseData; once releaseData has set released_, this
		// throws.
		if (released_)
			throw	new Exception("Must release textures first");
		
		if (texture_ != null)
			TextureLoader.getInstance().releaseTexture(texture_.getTextureId(), gl);
		
		// With texture_ null, a later serialize needs textureFileName_ or it throws.
		texture_ = null;
	}

	@Override
	public float getLifeEnergy() throws Exception {
		
		throw	new Exception("Not implemented");
	}

	@Override
	public float getDestructionPower() throws Exception {
		throw	new Exception("Not Implemented.");
	}

	@Override
	public void loadDrawable(
			IFileDataStore ds) throws Exception {
		
		// The name comes from unserialize; the drawable is fetched through the DrawableLoader
		// singleton.
		if (getDrawableFileName()!=null)
		{
			I3DDrawable drawable = DrawableLoader.getInstance().loadDrawable(getDrawableFileName());
			setDrawable(drawable);
		}
		
	}

	@Override
	public void loadTexture(
			final GL10 gl,
			final double xLength,
			final double yLength,
			final double zLength,
			int maxTextureWidth,
			int maxTextureHeight
			) throws Exception
	{
		throw	new Exception("Not Implemented");
		
	}
	
	@Override
	public void setDrawableFileName(String drawableFileName) throws Exception {
		throw	new Exception("Not Implemented");
	}
	@Override
	public void setTextureFileName(String textureFileName) throws Exception {
		throw	new Exception("Not Implemented");
	}
	@Override
	public void setDestructionPower(float destructionPower) throws Exception {
		throw	new Exception("Not Implemented");
	}
	@Override
	public void setLifeEnergy(float lifeEnergy) throws Exception {
		throw	new Exception("Not Implemented");
	}
	
	@Override
	public boolean isDrawCollisionBox() {
		return drawCollisionBox_;
	}
	@Override
	public void setDrawCollisionBox(boolean drawCollisionBox) {
		drawCollisionBox_ = drawCollisionBox;
	}

	@Override
	public boolean isDrawDrawableBoundingBox() {
		return drawDrawableBoundingBox_;
	}
	@Override
	public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox) {
		drawDrawableBoundingBox_ = drawDrawableBoundingBox;
	}
	
	
	@Override
	public void scale(
			float scaleX,
			float scaleY,
			float scaleZ
	) throws Exception
	{
		throw	new Exception("Not Implemented");
	}

	@Override
	public boolean isVisible()throws Exception
	{
		// Starts false and changes only through setVisible.
		return visible_;
	}

	@Override
	public void setVisible(boolean visible)throws Exception
	{
		visible_ = visible;
	}

}
