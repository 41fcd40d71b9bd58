/*
 * A renderable box-shaped scene object whose position and extents come from its collision box
 * parent, drawn either through one loaded drawable with a texture or by recursively drawing a list
 * of child objects at their own offsets. Drawable and texture are loaded lazily from stored file
 * names through the shared loader singletons. The object serializes to comma-separated text: class
 * name, drawable file name, texture file name and type, followed by the parent's fields. Touch
 * drags on a control move it along one axis. Many interface methods throw instead of acting.
 */
package com.lorvanex.opengl;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.ActivityRunner;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class Simple3DObject extends CollisionBox implements I3DObject {
	/**
	 * Child objects drawn in place of a drawable; once non-null, draw takes the children path and
	 * expects drawable_ to be null.
	 */
	protected Vector children_;
	private String drawableFileName_;
	/**
	 * Mesh drawn when there are no children; it is given texture_ just before every draw.
	 */
	protected I3DDrawable drawable_;
	protected String textureFileName_;
	public int type_;
	protected ITexture texture_;
	/**
	 * Scale factors applied to the whole draw, children included; they start at 1, and nothing
	 * shown here changes them.
	 */
	protected float xScale_=1, yScale_=1, zScale_=1;
	protected boolean drawCollisionBox_=false;
	//draw drawble box
	protected boolean drawDrawableBoundingBox_=false;
	protected boolean visible_=true;

	private final IVector3D tempAnimationVariable_=new Vector3D();
	/** The Asset lifeEnergy=hp */
	private float lifeEnergy_=70;

	public Simple3DObject() {}

	public Simple3DObject(final double x, final double y, final double z, final double xLength, final double yLength,
			final double zLength) {
		super(x, y, z, xLength, yLength, zLength);
	}

	@Override
	public void animate(final I3DWorldActivity world3d, final double deltaTimeMilliSeconds, final Object argument) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void applyAnimation(final I3DWorldActivity world3d, final Object argument, final double deltaTimeMilliSeconds,
			final CollisionEngineResult collisionResult, final I3DObject collisionObject) throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Zeroing the shared vector each step means callers reading it through
	 * getTempAnimationVariable see no motion for this object.
	 */
	@Override
	public void calcAnim(final I3DWorldActivity world3d, final double deltaTimeMilliSeconds) throws Exception {
		//This has no Animation of its own
		tempAnimationVariable_.setParameters(0.0, 0.0, 0.0);
	}

	@Override
	public float getDestructionPower() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public String getDrawableFileName() throws Exception {
		return drawableFileName_;
	}

	/**
	 * @return the lifeEnergy
	 */
	@Override
	public float getLifeEnergy() throws Exception {
		return lifeEnergy_;
	}

	@Override
	public IVector3D getTempAnimationVariable() throws Exception {
		return tempAnimationVariable_;
	}

	@Override
	public String getTextureFileName() throws Exception {
		return textureFileName_;
	}

	@Override
	public int getType() throws Exception {
		return type_;
	}

	public I3DDrawable getDrawable() {
		return drawable_;
	}

	public void setDrawable(final I3DDrawable drawable) throws Exception {
		if (drawable == null) {
			throw new Exception("Cannot be null");
		}
		drawable_ = drawable;
	}

	/**
	 * Loads only once: an existing drawable or a missing file name skips the load. A null result
	 * from the loader makes setDrawable throw.
	 */
	@Override
	public void loadDrawable(final IFileDataStore ds) throws Exception {
		if (drawable_ == null && getDrawableFileName() != null) {
			final I3DDrawable drawable = DrawableLoader.getInstance().loadDrawable(getDrawableFileName());
			setDrawable(drawable);
		}
	}

	@Override
	public void loadTexture(final GL10 gl, final double parentXLength, final double parentYLength,
			final double parentZLength, final int screenWidthPxls, final int screenHeightPxls) throws Exception {

		// Fails fast in three cases: no file name, a null texture, or a texture whose id is -1, so
		// texture_ is only replaced by a loaded texture.
		if (getTextureFileName() == null) {
			throw new Exception("Texture file is null");
		}
		final ITexture texture = TextureLoader.getInstance().loadTexture(getTextureFileName(), gl);
		if (texture == null || texture.getTextureId() == -1) {
			throw new Exception("Cannot be null");
		}
		setTextureId(texture);
	}

	@Override
	public void setDestructionPower(final float destructionPower) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setDrawableFileName(final String drawbleFileName) throws Exception {
		drawableFileName_ = drawbleFileName;
	}

	/**
	 * @param lifeEnergy
	 *            the lifeEnergy to set
	 */
	@Override
	public void setLifeEnergy(final float lifeEnergy) throws Exception {
		lifeEnergy_ = lifeEnergy;
	}

	@Override
	public void setTextureFileName(final String textureFileName) throws Exception {
		textureFileName_ = textureFileName;
	}

	@Override
	public void setType(final int assetType) throws Exception {
		type_ = assetType;
	}

	@Override
	public int serialize(final StringBuffer data) throws Exception {
		data.append(getClass().getName());
		data.append(',');
		if (drawable_ != null) {
			data.append(DrawableLoader.getInstance().getDrawableFileName(drawable_));
		} else if (drawableFileName_ != null) {
			data.append(drawableFileName_);
		} else {
			throw new Exception("Invalid");
		}
		data.append(',');
		if (texture_ != null) {
			data.append(TextureLoader.getInstance().getTextureFileName(texture_.getTextureId()));
		} else if (textureFileName_ != null) {
			data.append(textureFileName_);
		} else {
			throw new Exception("Invalid");
		}
		data.append(',');
		data.append(getType());
		data.append(',');

		return super.serialize(data);
	}

	@Override
	public int unserialize(final String[] data, int offset) throws Exception {
		// Fields are read in a fixed order: this class name, which must match the runtime class
		// exactly or an exception is thrown, then the drawable file name, then the texture file
		// name, then the type. The offset has advanced by four when it reaches the parent.
		if (data[offset++].compareTo(this.getClass().getName()) != 0) {
			throw new Exception("Invalid");
		}

		drawableFileName_ = data[offset++];
		// An empty field stands for "no file name", so it becomes null, and a later loadDrawable
		// then skips loading.
		if (drawableFileName_.length() <= 0) {
			drawableFileName_ = null;
		}
		textureFileName_ = data[offset++];
		if (textureFileName_.length() <= 0) {
			textureFileName_ = null;
		}
		// A non-numeric type field makes parseInt throw NumberFormatException.
		type_ = Integer.parseInt(data[offset++]);

		return super.unserialize(data, offset);
	}

	@Override
	public void draw(final GL10 gl) throws Exception {
		if (visible_) {
			// The outer push and pop keep this object's scale from leaking into sibling or later
			// draws.
			gl.glPushMatrix();

			gl.glScalef(xScale_, yScale_, zScale_);

			// For debugging: draw the collision box
			if (drawCollisionBox_) {
				// Wrapped in its own push and pop so any transform GLUtil applies does not shift
				// the children or the drawable drawn afterwards.
				gl.glPushMatrix();
				GLUtil.drawCollisionBox(gl, (float) getXLength(), (float) getYLength(), (float) getZLength());
				gl.glPopMatrix();
			}

			// Children and a drawable are exclusive: a grouping object carries no mesh, and draw
			// throws if both are set.
			if (children_ != null) {
				if (drawable_ != null) {
					throw new Exception("Why is drawable not null");
				}
				final int size = children_.size();
				for (int i = 0; i < size; i++) {
					final I3DObject child = (I3DObject) children_.get(i);
					gl.glPushMatrix();
					// Each child is translated by its own coordinates, so a child position is
					// relative to this object's already-scaled frame, and the push and pop stop
					// one child's offset from adding to the next.
					gl.glTranslatef((float) child.getX(), (float) child.getY(), (float) child.getZ());
					child.draw(gl);
					gl.glPopMatrix();
				}
			} else {
				// An object with neither children nor a drawable only logs a debug message and
				// draws nothing.
				if (drawable_ == null) {
					Log.printDebugMsg("why null");
				} else {
					drawable_.setTextureId(texture_);
					drawable_.draw(gl);
				}
			}

			gl.glPopMatrix();
		}
	}

	@Override
	public void drawWithBlend(final GL10 gl) throws Exception {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// In OpenGL ES fixed point 0x10000 is 1.0, so the color is opaque white and the texture
		// colors and alpha pass through unchanged. Blending then mixes by source alpha.
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);

		draw(gl);
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public ICollisionBox getBoundingBox() throws Exception {
		// The object is itself a CollisionBox, so its own extents serve as its bounding box.
		return this;
	}

	/**
	 * @return the texture
	 */
	@Override
	public ITexture getTextureId() throws Exception {
		return texture_;
	}

	@Override
	public boolean isReleased() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void releaseData() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void releaseTextures(final GL10 gl) throws Exception {
		// texture_ is cleared even when it was already null, so calling this twice is harmless.
		if (texture_ != null) {
			TextureLoader.getInstance().releaseTexture(texture_.getTextureId(), gl);
		}
		texture_ = null;
	}

	/**
	 * @param texture
	 *            the texture to set
	 */
	@Override
	public void setTextureId(final ITexture texture) throws Exception {
		texture_ = texture;
	}

	@Override
	public void setRadius(final double radius) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void rotateX(final IControl control, final float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void rotateY(final IControl control, final float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void rotateZ(final IControl control, final float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void updateX(final IControl control, final float distancePerPixelRatio) throws Exception {
		// The drag is the touch's start X minus its current X, scaled by the ratio. For example
		// start 100, current 60 and ratio 0.05 give 40 pixels, a distance of 2.0, and x grows by
		// 2. Other coordinates are passed through float, so they lose double precision.
		final float pixels = control.getdPadXTouchInitial() - control.getdPadXTouch();
		final float distance = pixels * distancePerPixelRatio;
		final float newX = (float) (getX() + distance);

		setPosition(newX, (float) (getY()), (float) (getZ()));
	}

	public void updateX(final IControl control) throws Exception {
		// Uses the camera's shared pixel-to-motion constant, so objects and the orbit camera move
		// at the same rate per pixel.
		updateX(control, OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
	}

	public void updateY(final IControl control) throws Exception {
		updateY(control, OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
	}

	@Override
	public void updateY(final IControl control, final float distancePerPixelRatio) throws Exception {
		// Uses the same horizontal touch delta and formula as updateX, applied to y.
		final float pixels = control.getdPadXTouchInitial() - control.getdPadXTouch();
		final float distance = pixels * distancePerPixelRatio;
		final float newY = (float) (getY() + distance);
		setPosition((float) (getX()), newY, (float) (getZ()));
	}

	public void updateZ(final IControl control) throws Exception {
		updateZ(control, OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
	}

	@Override
	public void updateZ(final IControl control, final float distancePerPixelRatio) throws Exception {
		// Same delta and formula as updateX, applied to z.
		final float pixels = control.getdPadXTouchInitial() - control.getdPadXTouch();
		final float distance = pixels * distancePerPixelRatio;
		final float newZ = (float) (getZ() + distance);
		setPosition((float) (getX()), (float) (getY()), newZ);
	}

	/**
	 * Sets the three coordinates one at a time through the parent's setters.
	 */
	public void setPosition(final double x, final double y, final double z) throws Exception {
		setX(x);
		setY(y);
		setZ(z);
	}

	@Override
	public Object clone() {
		throw new Error("Not Implemented");
	}

	/**
	 * @return the drawCollisionBox
	 */
	@Override
	public boolean isDrawCollisionBox() {
		return drawCollisionBox_;
	}

	/**
	 * @param drawCollisionBox
	 *            the drawCollisionBox to set
	 */
	@Override
	public void setDrawCollisionBox(final boolean drawCollisionBox) {
		drawCollisionBox_ = drawCollisionBox;
	}

	/**
	 * @return the drawDrawableBoundingBox
	 */
	@Override
	public boolean isDrawDrawableBoundingBox() {
		return drawDrawableBoundingBox_;
	}

	/**
	 * @param drawDrawableBoundingBox
	 *            the drawDrawableBoundingBox to set
	 */
	@Override
	public void setDrawDrawableBoundingBox(final boolean drawDrawableBoundingBox) {
		drawDrawableBoundingBox_ = drawDrawableBoundingBox;
	}

	@Override
	public void scale(final float x, final float y, final float z) throws Exception {
		throw new Exception("Not Implemented");
	}

	public double getRadiusScaled() throws Exception {
		// Half the box's space diagonal, the radius of a sphere around the box. Lengths 2, 3 and 6
		// give sqrt(4 + 9 + 36) = 7, so the radius is 3.5.
		final double radius = Math.sqrt(Math.pow(getXLength(), 2) + Math.pow(getYLength(), 2) + Math.pow(getZLength(), 2)) / 2.0d;
		return radius;
	}

	/**
	 * @return the visible_
	 */
	@Override
	public boolean isVisible() throws Exception {
		return visible_;
	}

	/**
	 * @param visible
	 *            the visible_ to set
	 */
	@Override
	public void setVisible(final boolean visible) throws Exception {
		visible_ = visible;
	}

	/**
	 * @return the children_
	 */
	@Override
	public Vector getChildren() {
		return children_;
	}

	/**
	 * @param children
	 *            the children_ to set
	 */
	public void setChildren(final Vector children) {
		// Replaces the list as given, and null switches draw back to the drawable path.
		children_ = children;
	}

	/**
	 * Creates the list on first use, so adding any child switches draw to the children path.
	 */
	public void addChild(final I3DObject child) {
		if (children_ == null) {
			children_ = new Vector();
		}
		children_.add(child);
	}

	@Override
	public int[] getIndexArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getNormalsArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getTextureArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getVertexArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	public void loadLayout(final double x, final double y, final double z, final double xLength,
			final double yLength, final double zLength) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void draw(final GL10 gl, final boolean translate, final Vector3D camLookingDirection) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D getXAxisWorld() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D getYAxisWorld() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D getZAxisWorld() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public ActivityRunner getAnimator() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setAnimator(final ActivityRunner animator) throws Exception {
		throw new Exception("Not Implemented");

	}

}
