package com.lorvanex.games;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.TextureAnimation;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.ICollisionSphere;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * Moves each frame along horisAngle_/vertAngle_ at velocity_, optionally under gravity. It becomes
 * inactive on collision or once it has traveled more than range_.
 */
public class Projectile extends Simple3DObject implements I3DObject, IProjectile, ICollisionSphere {

	/**
	 * The previous frame's horizontal displacement, used to derive yawAngle_.
	 */
	private double xVbkup, zVbkup;
	private boolean booleanFirstVelBkup_;
	private float yawAngle_;
	private float horisAngle_, vertAngle_;
	private double cachedAnimTimeMilli_;
	private float velocity_=4200; //developed velocity (good for lag angle)
	private double range_=7000; //maximum distance traveled before the projectile becomes inactive.
	private double distanceTraveled_=0; //the distance traveled by this projectile object.
	private boolean player_=false; //if false is an enemy projectile.
	private float destructionPower_=10; //a value of destruction when touch an object.
	private float lifeEnergy_=10;
	private boolean animate_called_=false, calcAnimCalled_=false;
	/**
	 * Scratch vectors, overwritten on every collision.
	 */
	private final Vector3D cameraPositionTemp_ = new Vector3D(),  distanceFromCamera_Temp_ = new Vector3D(), aircraftPosition_Temp_=new Vector3D();

	//a flag that defines if the gravity acts on the projectile.
	//true is normal gravity acts, false is high speed projectile (pistol, rifle fire) gravity not acts - default true.
	private boolean gravityOn_ = true; 
	/**
	 * Velocity built in calcAnim under gravity, then read back in applyAnimation to update the
	 * angles and speed.
	 */
	private final Vector3D tempVelocityVector_ = new Vector3D(); //velocity as vector 3D
	private final Vector3D tempSpherical = new Vector3D();
	/**
	 * This frame's displacement: filled by calcAnim, then scaled and applied by applyAnimation.
	 */
	private final IVector3D tempAnimationVariable_ = new Vector3D();

	//the drawable object
	private I3DDrawable drawable_;

	//the texture object
	ITexture texture_;

	//defines if object still in memory or released, after item released still in memory without data.
	private boolean released_=false;

	//defines if drawableBoundingBox_ will draw - has meaning.
	private boolean drawCollisionBox_;

	//defines if drawableBoundingBox_ will draw - no meaning.
	private boolean drawDrawableBoundingBox_;

	//file name for serialize/unserialize
	private String textureFileName_;
	private String drawableFileName_;

	//defines if object visible in the level screen - NOT USE THIS BECAUSE NOT INITIALIZED AS WHAT IS SINCE LOAD FROM TO PERSISTENT STORE!
	protected boolean visible_=false;

	public Projectile() {
	}


	public Projectile(double x, double y, double z, float horisontAngle, float vertAngle, float velocity, I3DDrawable projectDrawable, ITexture projectileTexture) throws Exception {
		initialize(x,y,z,horisontAngle,vertAngle,velocity,projectDrawable,projectileTexture);
	}

	public void initialize(double x, double y, double z, float horisontAngle, float vertAngle, float velocity, I3DDrawable projectDrawable, ITexture projectileTexture) throws Exception {
		if (velocity <= 0) {throw new Exception("Velocity cannot be <=0");}
		if (projectDrawable == null) {throw new Exception("Drawable cannot be null");}
		drawable_=projectDrawable;
		// A texture id of -1 is rejected like a null texture.
		if (projectileTexture == null || projectileTexture.getTextureId() == -1) {throw new Exception("Invalid");}
		setX(x); setY(y); setZ(z);	
		// The collision size is a quarter of the drawable's box on each axis, e.g. a 2x2x2 box
		// gives 0.5 lengths.
		setXLength(drawable_.getBoundingBox().getXLength()/4);
		setYLength(drawable_.getBoundingBox().getYLength()/4);
		setZLength(drawable_.getBoundingBox().getZLength()/4);
		horisAngle_=horisontAngle;
		vertAngle_=vertAngle;
		texture_=projectileTexture;
		velocity_=velocity;
		// Reset so a reused instance gets its full range again.
		distanceTraveled_=0;
		this.setIsActive(true);
	}

	@Override
	public void draw(GL10 gl) throws Exception {

		// OpenGL composes these in order (Y, then X, then Z); reordering them changes the
		// orientation.
		gl.glRotatef(-horisAngle_, 0, 1, 0);
		gl.glRotatef(-vertAngle_, 1, 0, 0);
		gl.glRotatef(yawAngle_*30, 0, 0, 1);

		// The texture is set on every draw, so a later setTextureId takes effect on the next
		// frame.
		drawable_.setTextureId(texture_);

		drawable_.draw(gl);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public ICollisionBox getBoundingBox() throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void setTextureId(ITexture textureId) throws Exception {texture_ = textureId;}

	public float getHorisAngle() throws Exception {
		return horisAngle_;
	}

	public float getVertAngle() throws Exception {
		return vertAngle_;
	}

	public void setHorisAngle(float horisAngle) throws Exception {
		horisAngle_=horisAngle;
	}

	public void setVertAngle(float vertAngle) throws Exception {
		vertAngle_=vertAngle;
	}

	public float getVelocity() {
		return velocity_;
	}

	public void setVelocity(float velocity) {
		velocity_ = velocity;
	}

	/** Updates the animation variables of this object 
	 * @param world3d the world the objects are in. 
	 * @param deltaTimeMilliSeconds the step of time to animate.
	 * @param argument an argument to pass to all calculation functions (calcAnim, animate, applyAnim...).
	 * */
	@Override
	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds, Object argument) throws Exception {
		// Rejects re-entrant calls; the flag is cleared only after both steps return.
		if (animate_called_) {ExceptionsUtil.methodAreadyCalledException("Aircraft.animate()");}
		animate_called_=true;
		this.calcAnim(world3d, deltaTimeMilliSeconds);
		this.applyAnimation(world3d, argument, deltaTimeMilliSeconds, null, null);
		animate_called_=false;
	}
	
	/** Applies a temporary animation (without updating variables).
	 * @param world3d the world the objects are in
	 * @param deltaTimeMilliSeconds the time step (between last animation and next). 
	 * @param collisionResult The Collision engine result. If null no collision detection at all.
	 * @param collisionObject The other object that collisioned with.
	 * @throws Exception if any error.
	 */
	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument, double deltaTimeMilliSeconds, CollisionEngineResult collisionResult, I3DObject collisionObject) throws Exception {
		// Each calcAnim permits exactly one applyAnimation; a second apply without a new calc
		// throws.
		if (calcAnimCalled_==false) {
			Log.printDebugMsg("Projectile="+this);
			throw new Exception("Invalid");
		}
		calcAnimCalled_ = false;
		// On collision the projectile deactivates and spawns an explosion, given its distance from
		// the active camera. The explosion is added for the next frame, not the current one.
		if ((collisionResult != null) && (collisionResult.intersectingOrWillIntersect()==true)) {
			this.isActive_=false;
			ICamera camera = world3d.getActiveCamera();
			cameraPositionTemp_.setParameters(camera.getX(), camera.getY(), camera.getZ());
			aircraftPosition_Temp_.setParameters(this.x_, this.y_, this.z_);
			Vector3D.subtract(distanceFromCamera_Temp_, aircraftPosition_Temp_, cameraPositionTemp_); //aircraftPosition_-cameraPosition_;
			TextureAnimation texAnimEx = TextureAnimation.createExplosionAnimation(this, world3d.getGameAudioEngine(), (float) distanceFromCamera_Temp_.Magnitude());
			world3d.add3DObjectNextFrame(texAnimEx);
		} else {
			// If the apply step is shorter than the calc step, the displacement is scaled, e.g.
			// calc at 20 ms and apply at 10 ms gives 0.5. A longer step throws.
			if (cachedAnimTimeMilli_ != deltaTimeMilliSeconds) { //tempAnim must be multiplied/normalized to current timeSpeedRatio_
				//multiply by the ratio compared with last frame (for example decreased speed set this ratio to less than 1.
				if (deltaTimeMilliSeconds > cachedAnimTimeMilli_) {throw new Exception("Invalid");} //this is impossible to happen
				tempAnimationVariable_.multiply(deltaTimeMilliSeconds/cachedAnimTimeMilli_);
			}
			this.translate(tempAnimationVariable_.getX(), tempAnimationVariable_.getY(), tempAnimationVariable_.getZ());
			// When the flag is set there is no previous displacement, so yaw is 0 and the flag
			// clears.
			if (!booleanFirstVelBkup_) {
				this.yawAngle_= (float) Vector3DUtil.calculateAngle(xVbkup, zVbkup, (float) tempAnimationVariable_.getX(), (float) tempAnimationVariable_.getZ());
			} else {
				booleanFirstVelBkup_ = false;
				this.yawAngle_=0;
			}
			xVbkup = tempAnimationVariable_.getX();
			zVbkup = tempAnimationVariable_.getZ();

			//set correct the horisontAngle_ and vertAngle_ - IFF affected gravity
			if (isGravityOn()) {
				Vector3DUtil.vector3DToSpherical(tempVelocityVector_, tempSpherical); 
				horisAngle_= (float) tempSpherical.getZ();
				vertAngle_= (float) tempSpherical.getY();
				velocity_= (float) tempVelocityVector_.Magnitude();
			}
			// Accumulates path length; with the defaults and no gravity, 7000 / 4200 means it
			// deactivates after about 1.67 s.
			distanceTraveled_ = distanceTraveled_ + tempAnimationVariable_.Magnitude();
			if (distanceTraveled_ > range_) {this.isActive_=false;}	
		}
	}

	@Override
	public void calcAnim(I3DWorldActivity world3d, double timeMilliSeconds) throws Exception {
		// Both branches store the step in cachedAnimTimeMilli_, which applyAnimation uses for
		// rescaling.
		if (isGravityOn()) {
			//translate with gravity (vertically down)
			cachedAnimTimeMilli_ = timeMilliSeconds; //Use this to multiply
			Vector3DUtil.sphericalTo3DVector(horisAngle_, vertAngle_, tempVelocityVector_);
			tempVelocityVector_.multiply(velocity_);	
			float g = -78.4f;
			// Gravity changes only vy, e.g. a 20 ms step (t = 0.02) lowers it by 1.568.
			float t = ((float) timeMilliSeconds)/ 1000f;
			float vy = g*t + (float) tempVelocityVector_.getY();
			tempVelocityVector_.setY(vy);
			tempAnimationVariable_.setParameters(tempVelocityVector_);
			// Displacement = velocity * seconds.
			tempAnimationVariable_.multiply(timeMilliSeconds/1000);
		} else {
			cachedAnimTimeMilli_ = timeMilliSeconds; //Use this to multiply
		
			Vector3DUtil.sphericalTo3DVector(horisAngle_, vertAngle_, tempAnimationVariable_);

			// e.g. 4200 * 20 / 1000 = 84 units for a 20 ms step.
			tempAnimationVariable_.multiply(velocity_*timeMilliSeconds/1000);	
			calcAnimCalled_ = true;
		}
		calcAnimCalled_ = true;
	}

	@Override
	public I3DDrawable getDrawable() {
		return drawable_;
	}

	@Override
	public void setDrawable(I3DDrawable drawable) {
		this.drawable_=drawable;
	}

	@Override
	/**Get the texture, if texture not loaded (see textureFileName_) returns null.*/
	public ITexture getTextureId() throws Exception {
		return texture_;
	}

	@Override
	public double getRadius() throws Exception {

		// Half the box diagonal, e.g. lengths 3, 4, 0 give 5 / 2 = 2.5.
		return Math.sqrt(this.getXLength()*this.getXLength() + this.getYLength()*this.getYLength() + this.getZLength()*this.getZLength())/2;
	}

	@Override
	public void setRadius(double radius) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public IVector3D getTempAnimationVariable() throws Exception {
		return tempAnimationVariable_;
	}

	public boolean collidedWith(I3DObject obj, double time) throws Exception {
		return true;
	}

	@Override
	public String toString() {

		return "["+"Projectile "+super.toString()+"]";
	}

	@Override
	public boolean isPlayer() {
		return player_;
	}

	public void setPlayer(boolean player) {
		player_ = player;
	}

	@Override
	public void rotateX(IControl motionDeltaPixelX, float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void rotateY(IControl deltaPixels,
			float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
		
	}

	@Override
	public void rotateZ(IControl motionDeltaPixelX, float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void updateX(IControl deltaPixels, float anglePerPixelRatio)
			throws Exception {
		throw new Exception("Not Implemented");
		
	}

	@Override
	public void updateY(IControl deltaPixels, float anglePerPixelRatio)
			throws Exception {
		throw new Exception("Not Implemented");
		
	}

	@Override
	public void updateZ(IControl deltaPixels, float anglePerPixelRatio)
			throws Exception {
		throw new Exception("Not Implemented");
		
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
	public int serialize(StringBuffer sb) throws Exception {
		// 18 comma-separated fields; the order must match unserialize exactly, so no value may
		// contain a comma.
		sb.append(this.getClass().getName());
		sb.append(',');
		// A loaded drawable writes the name the loader loaded it by; otherwise drawableFileName_
		// must be set.
		if (drawable_ != null) {
			sb.append(DrawableLoader.getInstance().getDrawableFileName(drawable_));
		} else {
			if (drawableFileName_ == null) {throw new Exception("Invalid");}
			sb.append(drawableFileName_);
		}
		sb.append(',');
		if (texture_ != null) {
			// The texture is written as the file name TextureLoader maps to its id.
			sb.append(TextureLoader.getInstance().getTextureFileName(texture_.getTextureId()));
		} else {
			if (textureFileName_ == null) {throw new Exception("Invalid");}
			sb.append(textureFileName_);
		}
		sb.append(',');
		sb.append(this.getType());
		sb.append(',');
		sb.append(this.getXLength());
		sb.append(',');
		sb.append(this.getYLength());
		sb.append(',');
		sb.append(this.getZLength());
		sb.append(',');
		sb.append(x_);
		sb.append(',');
		sb.append(y_);
		sb.append(',');
		sb.append(z_);
		sb.append(',');
		sb.append(horisAngle_);
		sb.append(',');
		sb.append(vertAngle_);
		sb.append(',');
		// Booleans are written as "true"/"false" for Boolean.parseBoolean.
		sb.append(this.isActive());
		sb.append(',');
		sb.append(yawAngle_);
		sb.append(',');
		sb.append(velocity_);
		sb.append(',');
		sb.append(xVbkup);
		sb.append(',');
		sb.append(zVbkup);
		sb.append(',');
		sb.append(booleanFirstVelBkup_);
		return 0; //Version 0
	}

	@Override
	public int unserialize(String[] array, int offset) throws Exception {
		// Reads the 18 fields written by serialize and returns the index after them, e.g. offset 0
		// returns 18.
		int sb_index=offset;
		String className_expected = array[sb_index];
		sb_index = sb_index+1;
		if (className_expected.compareTo(Projectile.this.getClass().getName()) != 0) {throw new Exception("Invalid");}
		drawableFileName_ = array[sb_index];
		sb_index = sb_index + 1;
		// Empty names become null, so loadDrawable skips loading.
		if (drawableFileName_.length() <= 0) {drawableFileName_=null;}
		textureFileName_ = array[sb_index];
		sb_index = sb_index + 1;
		if (textureFileName_.length() <= 0) {textureFileName_=null;}
		// setType throws on anything but 3, so a record of another type fails here.
		this.setType(Integer.parseInt(array[sb_index]));
		sb_index = sb_index + 1;
		this.setXLength(Double.parseDouble(array[sb_index]));
		sb_index = sb_index + 1;
		this.setYLength(Double.parseDouble(array[sb_index]));
		sb_index = sb_index + 1;
		this.setZLength(Double.parseDouble(array[sb_index]));
		sb_index = sb_index + 1;
		this.setX(Double.parseDouble(array[sb_index]));
		sb_index = sb_index + 1;
		this.setY(Double.parseDouble(array[sb_index]));
		sb_index = sb_index + 1;
		this.setZ(Double.parseDouble(array[sb_index]));
		sb_index = sb_index + 1;
		// The angles were written as floats; they are parsed as double and narrowed back.
		this.setHorisAngle((float) Double.parseDouble(array[sb_index]));
		sb_index = sb_index + 1;
		this.setVertAngle((float) Double.parseDouble(array[sb_index]));
		sb_index = sb_index + 1;
		this.setIsActive(Boolean.parseBoolean(array[sb_index]));
		sb_index = sb_index + 1;
		this.yawAngle_ = (float) Double.parseDouble(array[sb_index]);
		sb_index = sb_index + 1;
		this.setVelocity((float) Double.parseDouble(array[sb_index]));
		sb_index = sb_index + 1;
		this.xVbkup = Double.parseDouble(array[sb_index]);
		sb_index = sb_index + 1;
		this.zVbkup = Double.parseDouble(array[sb_index]);
		sb_index = sb_index + 1;
		this.booleanFirstVelBkup_ = Boolean.parseBoolean(array[sb_index]);
		sb_index = sb_index + 1;
		
		return sb_index;
	}

	@Override
	public Object clone() {throw new Error("Not implemented");}

	@Override
	public int getType() throws Exception {
		return 3;
	}

	@Override
	public void setType(int type) throws Exception {
		// The type is fixed at 3, matching getType.
		if (type != 3) {throw new Exception("Invalid");}
	}

	@Override
	public boolean isReleased() throws Exception {
		return released_;
	}

	@Override
	/**After releasing all the data of this class left to null (textures, drawables etc.) and cannot be drawn or used (calcAnim for example), debug only.*/
	public void releaseData() throws Exception {
		DrawableLoader.getInstance().releaseDrawable(this.drawable_);
		released_=true;			
	}

	@Override
	/**After releasing textures is not possible to draw or calcAnim, but stays in memory for serialize/collision.*/
	public void releaseTextures(GL10 gl) throws Exception {
		// Must run before releaseData; once released_ is set this throws.
		if (released_ == true){throw new Exception("Must release textures first");}
		if (this.texture_ != null) {
			TextureLoader.getInstance().releaseTexture(this.texture_.getTextureId(), gl);
		}
		// Nulled even if already null, so serialize then requires textureFileName_.
		this.texture_ = null;
	}

	@Override
	public float getLifeEnergy() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public float getDestructionPower() throws Exception {
		return destructionPower_;
	}

	@Override
	public void loadDrawable(IFileDataStore ds) throws Exception {
		// Loads only when a file name was set, e.g. by unserialize; ds is not used.
		if (getDrawableFileName() != null) {
			I3DDrawable d = DrawableLoader.getInstance().loadDrawable(this.getDrawableFileName());
			this.setDrawable(d);
		}
	}
	
	@Override
	public void loadTexture(GL10 gl, double screenPercentX, double screenPercentY,
			double parentPercentX, int textureResource, int TEXTURE_NUMBER)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setDrawableFileName(String drawableFileName) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setTextureFileName(String textureFileName) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setDestructionPower(float destructionPower) throws Exception {
		// Destruction power must be positive.
		if (destructionPower <= 0) {throw new Exception("destructionPower cannot be <=0");}
		destructionPower_ = destructionPower;
	}

	@Override
	public void setLifeEnergy(float lifeEnergy) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public boolean isDrawCollisionBox() {
		return drawCollisionBox_;
	}

	@Override
	public void setDrawCollisionBox(boolean drawBoundingBox) {
		drawCollisionBox_ = drawBoundingBox;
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
	public void scale(float scalex, float scaley, float scalez)
			throws Exception {
		throw new Exception("Not Implemented");
		
	}

	@Override
	public boolean isVisible() throws Exception {
		return visible_;
	}

	@Override
	public void setVisible(boolean visible) throws Exception {
		visible_ = visible;
	}


	public boolean isGravityOn() {
		return gravityOn_;
	}


	public void setGravityOn(boolean gravityOn) {
		gravityOn_ = gravityOn;
	}

}
