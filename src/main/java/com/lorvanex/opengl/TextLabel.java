/*
 * Draws a string of text at a pixel position on the drawing surface, with the position and height
 * first given as fractions of that surface. setNormalizedCoordinates stores the fractions,
 * loadTexture turns them into pixel coordinates and a font size and prepares the AsciiSprite's
 * font, and draw renders the current string at those pixels. The calls must run in that order,
 * because draw reads the pixel fields that only loadTexture fills, and until then they hold 0. The
 * label also carries simple flags (active, visible, child checking, box drawing) that callers read
 * and set through the interface accessors.
 */
package com.lorvanex.opengl;

import android.graphics.Paint;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.ActivityRunner;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.games.ui.IRectangleNormalizedCoordinates;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.ui.IButtonLabelGroup;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

import javax.microedition.khronos.opengles.GL10;

/**
 * Implements the 3D object, normalized-rectangle and button-label interfaces so that a text label
 * can be passed wherever any of those types is expected.
 */
public class TextLabel implements I3DObject, IRectangleNormalizedCoordinates,
		IButtonLabelGroup {
	/**
	 * Starts true in the constructor, is returned by isActive and is changed only by setIsActive.
	 */
	private boolean active_;
	/**
	 * The text to show. It stays null until setValue is called, and it reaches the sprite only
	 * when draw runs, so setValue itself does no GL work.
	 */
	private String value_;
	private boolean screenSizeSet_;
	/**
	 * xN_, yN_ and heightN_ hold the fractions from setNormalizedCoordinates. loadTexture
	 * multiplies them by the surface's pixel width and height.
	 */
	private float xN_;
	private float yN_;
	private float heightN_;
	protected boolean visible_; // Is the label visible?.
	/**
	 * Font size in pixels, equal to heightN_ times the surface height and capped at
	 * AsciiSprite.MAX_FONT_SIZE.
	 */
	private float textSize_;
	/**
	 * Pixel position computed by loadTexture and read by draw. z_ is never assigned in this class,
	 * so getZ returns 0.
	 */
	private double x_, y_, z_;

	/**
	 * Every flag starts false except active_, so a new label is active but reports itself
	 * invisible until setVisible(true) is called.
	 */
	public TextLabel() {
		super();
		active_ = true;
		screenSizeSet_ = false;
		drawCollisionBox_ = false;
		drawDrawableBoundingBox_ = false;
		visible_ = false;
		checkChildren_ = false;
		// The sprite is obtained once from AsciiSprite.getInstance() and gets this label's font
		// settings later, in loadTexture.
		asciiSprite_ = AsciiSprite.getInstance();
	}

	public void setValue(String value) {
		value_ = value;
	}

	/**
	 * Copies the current string into the sprite just before drawing, then draws at the pixel
	 * position set by the last loadTexture. The double coordinates are narrowed to float for the
	 * sprite call.
	 */
	public void draw(GL10 gl) throws Exception {
		asciiSprite_.setValue(value_);
		asciiSprite_.draw(gl, (float) x_, (float) y_);
	}

	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	private boolean drawCollisionBox_;
	private boolean drawDrawableBoundingBox_;

	public ICollisionBox getBoundingBox() throws Exception {
		throw new Exception("Not implemented.");
	}

	public void setTextureId(ITexture texture) throws Exception {
		throw new Exception("Invalid.");
	}

	public void test() {
	}

	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds,
			Object argument) throws Exception {
	}

	/**
	 * Returns the pixel x from the last loadTexture, not the normalized xN_.
	 */
	public double getX() throws Exception {
		return x_;
	}

	/**
	 * Returns the flipped pixel y from loadTexture; for yN=0.05 on a 480-pixel surface this is
	 * 456.
	 */
	public double getY() throws Exception {
		return y_;
	}

	public double getZ() throws Exception {
		return z_;
	}

	public boolean isActive() throws Exception {
		return active_;
	}

	public void setIsActive(boolean isActive) throws Exception {
		active_ = isActive;
	}

	/**
	 * Renders the characters. It is assigned once in the constructor and initialized with a Paint
	 * in loadTexture.
	 */
	private AsciiSprite asciiSprite_;

	/**
	 * Only stores the fractions. xLengthN is not kept, because the label's size comes only from
	 * yLengthN. The label does not move on screen until loadTexture recomputes the pixel fields
	 * from these values.
	 */
	public void setNormalizedCoordinates(float xN, float yN, float xLengthN,
			float yLengthN) throws Exception {
		xN_ = xN;
		yN_ = yN;
		heightN_ = yLengthN;
		screenSizeSet_ = false;
	}

	/**
	 * Converts the stored fractions to pixels for a surface of width by height and sets up the
	 * sprite's font; the parent sizes are not used. Call it after setNormalizedCoordinates, and
	 * again whenever the coordinates or the surface size change, or draw keeps using the old
	 * position and size.
	 */
	public void loadTexture(GL10 gl, double parentWidth, double parentHeight,
			double parentZLength, int width, int height) throws Exception {
		// Figure out the text position and size in pixels. The vertical
		// position is scaled by the height.
		x_ = xN_ * width;
		// Example: xN=0.1, yN=0.05 on an 800x480 surface gives x_=80 and an intermediate y_ of
		// 0.05*480=24.
		y_ = yN_ * height;
		// Flips the axis so that yN counts from the opposite edge to y_. The example above ends at
		// 480-24=456, and yN=0 puts the label at y_=height.
		y_ = height - y_;
		// Example: heightN=0.1 on a 480-pixel tall surface gives a font size of 48.
		textSize_ = heightN_ * height;
		// An oversized height is logged and clamped instead of rejected, so a large yLengthN still
		// produces a label, only smaller than requested.
		if (textSize_ > AsciiSprite.MAX_FONT_SIZE) {
			Log.printDebugMsg("textSize_ =" + textSize_
					+ " is too big. Resizing");
			textSize_ = AsciiSprite.MAX_FONT_SIZE;
		}
		screenSizeSet_ = true;
		// A new Paint is built on each call and carries the font settings to the sprite:
		// anti-aliased text in opaque black.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xFF000000); // Alpha, r,g,b.
		// The int cast truncates, so a computed size of 48.9 becomes 48.
		paint.setTextSize((int) textSize_);
		asciiSprite_.initialize(gl, paint);
	}

	public boolean equals(ICollisionBox box) throws Exception {
		throw new Exception("Not implemented");
	}

	public void getBackFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	public void getBottomFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	public void getFrontFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	public void getLeftFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	public void getRightFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	public void getTopFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	public double getXLength() throws Exception {
		throw new Exception("Not implemented");
	}

	public double getYLength() throws Exception {
		throw new Exception("Not implemented");
	}

	public double getZLength() throws Exception {
		throw new Exception("Not implemented");
	}

	public void setXLength(double xLength) throws Exception {
		throw new Exception("Not implemented");
	}

	public void setYLength(double yLength) throws Exception {
		throw new Exception("Not implemented");
	}

	public void setZLength(double zLength) throws Exception {
		throw new Exception("Not implemented");
	}

	public void getFaceWorld(int index, Vector face) throws Exception {
		throw new Exception("Not implemented");
	}

	public Vector3D[] getLocalVertex() throws Exception {
		throw new Exception("Not implemented");
	}

	public int getNumberFaces() throws Exception {
		throw new Exception("Not implemented");
	}

	public Vector3D[] getUniqueEdgesWorld() throws Exception {
		throw new Exception("Not implemented");
	}

	public Vector3D[] getWorldVertex() throws Exception {
		throw new Exception("Not implemented");
	}

	public ITexture getTextureId() throws Exception {
		throw new Exception("not implemented.");
	}

	public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
		throw new Exception("Not implemented.");
	}

	public void updateVertexWorld() throws Exception {
		throw new Exception("Not implemented.");
	}

	public void applyAnimation(I3DWorldActivity world3d,
			Object animationVariable, double deltaTimeMillis,
			CollisionEngineResult collResult, I3DObject collObject3d)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	public void calcAnim(I3DWorldActivity world3d, double deltaTimeMilliSeconds)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	public double getRadius() throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setRadius(double radius) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setX(double x) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setY(double y) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setZ(double z) throws Exception {
		throw new Exception("Not Implemented");
	}

	public IVector3D getTempAnimationVariable() throws Exception {
		throw new Exception("Not implmented.");
	}

	public boolean collidedWith(I3DObject objCollidedWith,
			double deltaTimeMilliSeconds) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void rotateX(IControl control, float anglePerPixelRatio)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	public void rotateY(IControl control, float anglePerPixelRatio)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	public void rotateZ(IControl control, float anglePerPixelRatio)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	public void updateX(IControl control, float distancePerPixel)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	public void updateY(IControl control, float distancePerPixel)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	public void updateZ(IControl control, float distancePerPixel)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	public String getDrawableFileName() throws Exception {
		throw new Exception("Not Implemented");
	}

	public String getTextureFileName() throws Exception {
		throw new Exception("Not Implemented");
	}

	public int serialize(StringBuffer data) throws Exception {
		throw new Exception("Not Implemented");
	}

	public int unserialize(String[] data, int offset) throws Exception {
		throw new Exception("Not Implemented");
	}

	public Object clone() {
		throw new Error("Not implemented");
	}

	public int getType() throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setType(int assetType) throws Exception {
		throw new Exception("Not Implemented");
	}

	public boolean isReleased() throws Exception {
		throw new Exception("Not Implemented");
	}

	public void releaseData() throws Exception {
	}

	public void releaseTextures(GL10 gl) throws Exception {
	}

	public float getLifeEnergy() throws Exception {
		throw new Exception("Not implemented");
	}
	
	public float getDestructionPower() throws Exception {
		throw new Exception("Not Implemented.");
	}

	public void loadDrawable(IFileDataStore ds) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setDrawableFileName(String drawableFileName) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setTextureFileName(String textureFileName) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setDestructionPower(float destructionPower)
			throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setLifeEnergy(float lifeEnergy) throws Exception {
		throw new Exception("Not Implemented");
	}

	public float getXLengthN() throws Exception {
		throw new Exception("Not Implemented");
	}

	public float getXN() throws Exception {
		throw new Exception("Not Implemented");
	}

	public float getYLengthN() throws Exception {
		throw new Exception("Not Implemented");
	}

	public float getYN() throws Exception {
		throw new Exception("Not Implemented");
	}

	public float getZLengthN() throws Exception {
		throw new Exception("Not Implemented");
	}

	public float getZN() throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setXLengthN(float xLengthN) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setXN(float xN) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setYLengthN(float yLengthN) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setYN(float yN) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setZLengthN(float zLengthN) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void setZN(float zN) throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * This flag is only stored and returned here. Nothing in this class draws a box from it.
	 */
	public boolean isDrawCollisionBox() {
		return drawCollisionBox_;
	}

	public void setDrawCollisionBox(boolean drawCollisionBox) {
		drawCollisionBox_ = drawCollisionBox;
	}

	/**
	 * Like drawCollisionBox_, this is a plain stored flag that starts false.
	 */
	public boolean isDrawDrawableBoundingBox() {
		return drawDrawableBoundingBox_;
	}

	public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox) {
		drawDrawableBoundingBox_ = drawDrawableBoundingBox;
	}

	public void scale(float xScale, float yScale, float zScale) throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * visible_ starts false. draw does not consult it, so whether to draw is left to the caller.
	 */
	public boolean isVisible() throws Exception {
		return visible_;
	}

	public void setVisible(boolean visible) throws Exception {
		visible_ = visible;
	}

	public int[] getIndexArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	public float[] getNormalsArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	public float[] getTextureArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	public float[] getVertexArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	public void getFaceLocal(int index, Vector face) throws Exception {
		throw new Exception("Not Implemented");
	}

	public Vector3D[] getUniqueEdgesLocal() throws Exception {
		throw new Exception("Not Implemented");
	}

	public Vector3D[] getUniqueFaceNormalsLocal() throws Exception {
		throw new Exception("Not Implemented");
	}

	public void localPointToWorld(Vector3D localPoint) throws Exception {
		throw new Exception("Not Implemented");
	}

	public void draw(GL10 gl, boolean translate,
			Vector3D camLookingDirection) throws Exception {
		throw new Exception("Not Implemented");
	}

	public Vector3D getXAxisWorld() throws Exception {
		throw new Exception("Not Implemented");
	}

	public Vector3D getYAxisWorld() throws Exception {
		throw new Exception("Not Implemented");
	}

	public Vector3D getZAxisWorld() throws Exception {
		throw new Exception("Not Implemented");
	}
	
	public ActivityRunner getAnimator() throws Exception {
		throw new Exception("Not Implemented");
	}
	
	public void setAnimator(ActivityRunner animator) throws Exception {
		throw new Exception("Not Implemented");
	}
	
	/** Used to turn off checking children. */
	private boolean checkChildren_;

	/**
	 * Returns the flag set by setCheckChildren, which starts false from the constructor.
	 */
	public boolean checkChildren() throws Exception {
		return checkChildren_;
	}
	
	/**
	 * Stores the flag as given. Nothing in this class reads it except checkChildren.
	 */
	public void setCheckChildren(boolean flag) throws Exception {
		checkChildren_ = flag;
	}
	
	public Vector getChildren() throws Exception {
		throw new Exception("Not Implemented. Should probably return null since CollisionBox right now does not hold children. Could add children though. Dec. 30, 2012 2:53PM");
	}
	
	public double getRadiusWorld() throws Exception {
		throw new Exception("Not Implemented");
	}
}
