/*
 * Models a flat ocean surface at a fixed height, drawn by repeating one tiled plane drawable whose
 * tile size is also the collision grid cell size. applyAnimation records the active camera
 * position each frame, and draw reads it to choose four tiles in a two-by-two block around the
 * camera. For collisions, getPossibleCollisionObjects turns an object's box into a range of whole
 * grid cells, and getPlanes emits one XZ rectangle per cell at the ocean height, reusing the
 * previous result when the range repeats. Serialization stores only the texture file name, which
 * loadTexture later loads. Position, size and rotation cannot be changed: those calls either throw
 * or only log.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.GridDrawable;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.ICollisionObjects;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.ISphere;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.CollisionRectangleXZ;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.GLUtil;
import com.lorvanex.util.Pool;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Ocean extends Simple3DObject implements I3DObject, ICollisionObjects {

	/**
	 * Side length of one tile along both X and Z, used by the no-argument constructor.
	 */
	public final static float LENGTH = 140000f;

	/**
	 * Fixed world Y of the surface; draw translates each tile to it and getPlanes puts every
	 * collision rectangle at it.
	 */
	private final static float Y_HEIGHT = -21;

	/**
	 * One tile's size (X and Z), with Y zero; draw and getPlanes multiply grid indices by it to
	 * get world coordinates.
	 */
	private final Vector3D cellDimensions_ = new Vector3D();
	/**
	 * Written by applyAnimation and read by draw, so draw uses whatever camera position was last
	 * recorded.
	 */
	private final Vector3D cameraPosition_ = new Vector3D();

	private final IVector3D tempAnimationVariable_ = new Vector3D();

	private String drawableFileName_;
	private String textureFileName_;

	ITexture texture_;

	private boolean released_ = false;

	/**
	 * Scratch boxes reused by getPossibleCollisionObjects so no box is allocated per query; the
	 * flag marks a query in progress and makes a nested call fail.
	 */
	private final CollisionBox getPossibleCollisionObjects_box_ = new CollisionBox();
	private final CollisionBox getPossibleCollisionObjects_boxGrid_ = new CollisionBox();
	private boolean getPossibleCollisionObjects_called_ = false;

	/**
	 * Cache of the last getPlanes result: the four grid bounds in the order x1, x2, z1, z2, the
	 * flag saying they are valid, and the rectangles built for them.
	 */
	private final int gridCashe_[] = new int[4];
	boolean cashed_ = false;
	private final Vector cashPlanes_ = new Vector();

	private boolean drawCollisionBox_ = false;
	private boolean drawDrawableBoundingBox_ = false;
	
	protected boolean visible_ = false;	

	I3DDrawable drawable_;

	private double x_, y_, z_;

	public Ocean() throws Exception {
		this(LENGTH, LENGTH, 20, 20);
	}

	/**
	 * Each tile's size equals the whole plane drawable's size, so one grid cell is one drawn copy
	 * of the plane.
	 */
	private Ocean(float lengthX, float lengthZ, int divisionsX, int divisionsZ) throws Exception {

		this.drawable_ = new PlaneTiledXZ(lengthX, lengthZ, divisionsX, divisionsZ);

		this.cellDimensions_.setParameters(lengthX, 0, lengthZ);

		this.x_ = 0;
		this.y_ = Y_HEIGHT;
		this.z_ = 0;
	}

	@Override
	public void animate(final I3DWorldActivity app, final double timeMilli, final Object argument) throws Exception {
	}

	/**
	 * Only records the camera position for the next draw; the ocean itself never moves.
	 */
	@Override
	public void applyAnimation(final I3DWorldActivity app, final Object argument, final double timeMilli,
			final CollisionEngineResult collisionEngineResult, final I3DObject object3d) throws Exception {

		final ICamera camera = app.getActiveCamera();
		this.cameraPosition_.setParameters(camera.getX(), camera.getY(), camera.getZ());

	}

	@Override
	public void calcAnim(final I3DWorldActivity app, final double timeMilli) throws Exception {
		this.tempAnimationVariable_.setParameters(0, 0, 0);
	}

	public boolean collidedWith(final I3DObject object3d, final double collisionTime) throws Exception {
		return true;
	}

	@Override
	public String getDrawableFileName() throws Exception {
		return this.drawableFileName_;
	}

	@Override
	public float getLifeEnergy() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public IVector3D getTempAnimationVariable() throws Exception {
		return this.tempAnimationVariable_;
	}

	@Override
	public String getTextureFileName() throws Exception {
		return this.textureFileName_;
	}

	@Override
	public int getType() throws Exception {
		return 2;
	}

	@Override
	public void setType(final int assetType) throws Exception {
		// Only type 2, the value getType reports, is accepted.
		if (2 != assetType) {
			throw new Exception("Invalid");
		}
	}

	/** Draws the tile under the camera and the three neighbouring tiles nearest to it. */
	@Override
	public void draw(final GL10 gl) throws Exception {
		this.drawable_.setTextureId(this.texture_);

		// Camera position in tile units; for example camera X 210000 with tile 140000 gives 1.5.
		final double xCameraGridD = this.cameraPosition_.getX() / this.cellDimensions_.getX();
		final double zCameraGridD = this.cameraPosition_.getZ() / this.cellDimensions_.getZ();

		double x1Grid = Math.floor(xCameraGridD);
		double x2Grid = Math.ceil(xCameraGridD);
		if ((x2Grid - x1Grid) == 0)
			x2Grid++;
		double x3Grid;
		double x4Grid;
		double z1Grid = Math.floor(zCameraGridD);
		double z2Grid = Math.ceil(zCameraGridD);
		if ((z2Grid - z1Grid) == 0)
			z2Grid++;
		double z3Grid;
		double z4Grid;

		// x1Grid and z1Grid become the centre of the tile holding the camera, e.g. floor(1.5) +
		// 0.5 = 1.5.
		x1Grid += 0.5;
		z1Grid += 0.5;

		// The second tile is the X neighbour on the camera's side of the centre: 1.5 <= 1.5 picks
		// x2Grid = 0.5.
		if (xCameraGridD <= x1Grid) {
			x2Grid = x1Grid - 1;
			z2Grid = z1Grid;
		} else {// ( xCameraGridD > x1Grid		)
			x2Grid = x1Grid + 1;
			z2Grid = z1Grid;
		}

		// The third tile is the Z neighbour on the camera's side; camera Z 70000 gives 0.5, centre
		// 0.5, so z3Grid = -0.5.
		if (zCameraGridD <= z1Grid) {
			x3Grid = x1Grid;
			z3Grid = z1Grid - 1;
		} else {// ( zCameraGridD > z1Grid        	)
			x3Grid = x1Grid;
			z3Grid = z1Grid + 1;
		}

		// The fourth tile is the diagonal one that completes the block; with the values above it
		// sits at (0.5, -0.5), giving tiles at X 0.5 and 1.5 and Z -0.5 and 0.5.
		if (xCameraGridD <= x1Grid) {
			if (zCameraGridD <= z1Grid) {
				x4Grid = x1Grid - 1;
				z4Grid = z1Grid - 1;
			} else {// ( zCameraGridD  > z1Grid        	)
				x4Grid = x1Grid - 1;
				z4Grid = z1Grid + 1;
			}

		} else {// ( xCameraGridD > x1Grid		)
			if (zCameraGridD <= z1Grid) {
				x4Grid = x1Grid + 1;
				z4Grid = z1Grid - 1;
			} else {// ( zCameraGridD > z1Grid        	)
				x4Grid = x1Grid + 1;
				z4Grid = z1Grid + 1;
			}
		}

		GLUtil.checkGLError(gl);
		gl.glPushMatrix();
		GLUtil.checkGLError(gl);

		// Grid values are tile centres in tile units, so multiplying by the tile length gives the
		// world translation, here 1.5 * 140000 = 210000.
		gl.glTranslatef((float) (this.cellDimensions_.X * x1Grid), (float) this.y_, (float) (this.cellDimensions_.Z * z1Grid));

		// Push and pop act on the current matrix mode's stack, so if the drawable switched modes
		// the following glPopMatrix would pop the wrong stack; only this first draw is checked.
		final int matrixTypeBefore = GLUtil.getGLValue(gl, GL11.GL_MATRIX_MODE);
		
		this.drawable_.draw(gl);
		
		final int matrixTypeAfter = GLUtil.getGLValue(gl, GL11.GL_MATRIX_MODE);
		if( matrixTypeBefore != matrixTypeAfter )
		{
			throw new Exception("Matrix Mode has changed");
		}
		
		GLUtil.checkGLError(gl);
		gl.glPopMatrix();
		GLUtil.checkGLError(gl);

		gl.glPushMatrix();
		GLUtil.checkGLError(gl);

		gl.glTranslatef((float) (this.cellDimensions_.X * x2Grid), (float) this.y_, (float) (this.cellDimensions_.Z * z2Grid));

		this.drawable_.draw(gl);

		GLUtil.checkGLError(gl);
		gl.glPopMatrix();
		GLUtil.checkGLError(gl);

		gl.glPushMatrix();
		GLUtil.checkGLError(gl);

		gl.glTranslatef((float) (this.cellDimensions_.X * x3Grid), (float) this.y_, (float) (this.cellDimensions_.Z * z3Grid));

		this.drawable_.draw(gl);

		GLUtil.checkGLError(gl);
		gl.glPopMatrix();
		GLUtil.checkGLError(gl);

		gl.glPushMatrix();
		GLUtil.checkGLError(gl);

		gl.glTranslatef((float) (this.cellDimensions_.X * x4Grid), (float) this.y_, (float) (this.cellDimensions_.Z * z4Grid));

		this.drawable_.draw(gl);

		GLUtil.checkGLError(gl);
		gl.glPopMatrix();
		GLUtil.checkGLError(gl);

		// Draws only the drawable's bounding-box size, with no tile translation, because the
		// matrix was already popped.
		if (this.drawCollisionBox_) {
			GLUtil.checkGLError(gl);
			GLUtil.drawCollisionBox(gl, (float) this.getXLength(), (float)this.getYLength(), (float)this.getZLength());
			GLUtil.checkGLError(gl);
		}

	}

	@Override
	public void drawWithBlend(final GL10 gl) throws Exception {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// GL ES fixed-point 65536 is 1.0, so the tint is opaque white and only texture alpha
		// affects blending.
		gl.glColor4x(65536, 65536, 65536, 65536);
		this.draw(gl);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public ICollisionBox getBoundingBox() throws Exception {
		return this.drawable_.getBoundingBox();
	}

	@Override
	public ITexture getTextureId() throws Exception {
		return this.texture_;
	}

	@Override
	public boolean isReleased() throws Exception {
		return released_;
	}

	@Override
	public void releaseData() throws Exception {
		this.released_ = true;

	}

	@Override
	public void releaseTextures(final GL10 gl) throws Exception {
		// Must run before releaseData, which sets released_; texture_ must already be set.
		if (this.released_)
			throw new Exception("Textures should have been released first");

		TextureLoader.getInstance().releaseTexture(this.texture_.getTextureId(), gl);
	}

	@Override
	public void setTextureId(final ITexture texture) throws Exception {
		this.texture_ = texture;
	}

	@Override
	public boolean equals(final ICollisionBox inCollisionBox) throws Exception {
		return CollisionBox.equals(this, inCollisionBox);
	}

	@Override
	public void getBackFacePoints(final Vector inOutVector) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void getBottomFacePoints(final Vector inOutVector) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void getFrontFacePoints(final Vector inOutVector) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void getLeftFacePoints(final Vector inOutVector) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void getRightFacePoints(final Vector inOutVector) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void getTopFacePoints(final Vector inOutVector) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public double getX() throws Exception {
		return this.x_;
	}

	@Override
	public double getXLength() throws Exception {
		return this.drawable_.getBoundingBox().getXLength();
	}

	@Override
	public double getY() throws Exception {
		return this.y_;
	}

	@Override
	public double getYLength() throws Exception {
		return this.drawable_.getBoundingBox().getYLength();
	}

	@Override
	public double getZ() throws Exception {
		return this.z_;
	}

	@Override
	public double getZLength() throws Exception {
		return this.drawable_.getBoundingBox().getZLength();
	}

	@Override
	public void setXLength(final double len) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setYLength(final double len) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setZLength(final double len) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public boolean isActive() throws Exception {
		return true;
	}

	@Override
	public void setIsActive(final boolean isActive) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setRadius(final double radius) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setX(final double x) throws Exception {
		Log.printDebugMsg("setX() called but doing nothing");
	}

	@Override
	public void setY(final double y) throws Exception {
		Log.printDebugMsg("setY() called but doing nothing");
	}

	@Override
	public void setZ(final double z) throws Exception {
		Log.printDebugMsg("setZ() called but doing nothing");
	}

	@Override
	public void rotateX(final IControl control, final float slowDownRatio) throws Exception {
		Log.printDebugMsg("rotateX() called but doing nothing");
	}

	@Override
	public void rotateY(final IControl control, final float slowDownRatio) throws Exception {
		Log.printDebugMsg("rotateY() called but doing nothing");
	}

	@Override
	public void rotateZ(final IControl control, final float slowDownRatio) throws Exception {
		Log.printDebugMsg("rotateZ() called but doing nothing");
	}

	@Override
	public void updateX(final IControl control, final float slowDownRatio) throws Exception {
		Log.printDebugMsg("updateX() called but doing nothing");
	}

	@Override
	public void updateY(final IControl control, final float slowDownRatio) throws Exception {
		Log.printDebugMsg("updateY() called but doing nothing");
	}

	@Override
	public void updateZ(final IControl control, final float slowDownRatio) throws Exception {
		Log.printDebugMsg("updateZ() called but doing nothing");
	}

	@Override
	public int serialize(final StringBuffer data) throws Exception {
		data.append(this.getClass().getName());
		data.append(',');
		// A loaded texture's file name takes precedence over the name read by unserialize; with
		// neither, serialization throws.
		if (this.texture_ != null) {
			data.append(TextureLoader.getInstance().getTextureFileName(this.texture_.getTextureId()));
		} else if (this.textureFileName_ != null) {
			data.append(this.textureFileName_);
		} else {
			throw new Exception("Invalid");
		}
		return 0;
	}

	@Override
	public int unserialize(final String[] tokens, final int startAt) throws Exception {
		int i = startAt;

		// Skips the class-name token; the next token becomes the file name used by loadTexture.
		i++;
		this.textureFileName_ = tokens[i++];

		return i;
	}

	@Override
	public Object clone() {
		try {
			// The copy always uses the default dimensions and shares the same texture reference;
			// checked exceptions are wrapped in Error because clone cannot declare them.
			final Ocean ret = new Ocean();
			ret.setTextureId(this.texture_);
			return ret;
		} catch (final Throwable e) {
			Log.printCaughtExceptionMsg(e);
			throw new Error(e);
		}

	}

	@Override
	public float getDestructionPower() throws Exception {
		return 25f;
	}

	@Override
	public void loadDrawable(final IFileDataStore memory) throws Exception {
	}

	@Override
	public void loadTexture(final GL10 gl, final double parentWidth, final double parentHeight, final double parentZLength, int screenWidth, int screenHeight)
			throws Exception {
		// Nothing is loaded when no file name was read, since setTextureFileName always throws; a
		// null texture or an id of -1 is an error.
		if (this.getTextureFileName() != null) {

			final ITexture texture = TextureLoader.getInstance().loadTexture(this.getTextureFileName(), gl);
			if (texture == null || texture.getTextureId() == -1) {
				throw new Exception("Cannot be null");
			}
			this.setTextureId(texture);
		}
	}

	@Override
	public void setDrawableFileName(final String drawableFileName) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setTextureFileName(final String textureFileName) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setDestructionPower(final float f) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setLifeEnergy(final float f) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public int getPossibleCollisionObjects(final ISphere obj3d, final IVector3D frame, final Vector out) throws Exception {
		// Guards against re-entry, because the two scratch boxes are shared fields.
		if (this.getPossibleCollisionObjects_called_) {
			ExceptionsUtil.methodAreadyCalledException("getPossibleCollisionObjects");
		}

		this.getPossibleCollisionObjects_called_ = true;
		final CollisionBox b = this.getPossibleCollisionObjects_box_;
		final CollisionBox bGrid = this.getPossibleCollisionObjects_boxGrid_;
		// GridDrawable fills b from the object and frame, then converts it into bGrid against the
		// cell dimensions; bGrid's centre and lengths are then read as grid units.
		GridDrawable.getBoundingBox(obj3d, frame, b);
		GridDrawable.convertGridCoordinates(b, this.cellDimensions_, bGrid);

		// Box edges along X and Z come from centre minus and plus half the length; a box with no
		// extent is rejected.
		double x1Grid = bGrid.getX() - bGrid.getXLength() / 2;
		double x2Grid = bGrid.getX() + bGrid.getXLength() / 2;

		double z1Grid = bGrid.getZ() - bGrid.getZLength() / 2;
		double z2Grid = bGrid.getZ() + bGrid.getZLength() / 2;

		if (x1Grid >= x2Grid) {
			throw new Exception("Invalid");
		}
		if (z1Grid >= z2Grid) {
			throw new Exception("Invalid");
		}

		// Widening to whole cells covers every cell the box touches: edges 0.2 and 0.4 become
		// cells 0 to 1, one cell; edges already on integers such as 1.0 and 2.0 stay as they are.
		x1Grid = Math.floor(x1Grid);
		x2Grid = Math.ceil(x2Grid);
		z1Grid = Math.floor(z1Grid);
		z2Grid = Math.ceil(z2Grid);

		if (x1Grid >= x2Grid) {
			throw new Exception("Invalid");
		}
		if (z1Grid >= z2Grid) {
			throw new Exception("Invalid");
		}

		// Bounds are exclusive at the top: x2Grid and z2Grid are one past the last cell.
		final int ret = this.getPlanes((int) x1Grid, (int) x2Grid, (int) z1Grid, (int) z2Grid, this.cellDimensions_, out);

		// Cleared only after a successful getPlanes, so the next query may proceed.
		this.getPossibleCollisionObjects_called_ = false;

		return ret;
	}

	public int getPlanes(final int x1Grid, final int x2Grid, final int z1Grid, final int z2Grid, final IVector3D cellDimensions_, final Vector out)
			throws Exception {
		int ret = 0;

		// When the cell range matches the previous call, the same rectangle objects are added to
		// out again instead of being rebuilt.
		if (this.cashed_ && this.gridCashe_[0] == x1Grid && this.gridCashe_[1] == x2Grid && this.gridCashe_[2] == z1Grid && this.gridCashe_[3] == z2Grid) {
			out.addAll(this.cashPlanes_);
			return this.cashPlanes_.size();
		}

		// Clearing the cache happens before validation, so an invalid range also empties it.
		this.cashPlanes_.removeAllElements();

		if (x1Grid >= x2Grid) {
			throw new Exception("Invalid");
		}
		if (z1Grid >= z2Grid) {
			throw new Exception("Invalid");
		}

		// Builds (x2Grid - x1Grid) * (z2Grid - z1Grid) rectangles, with z in the outer loop and x
		// in the inner one.
		for (int z = z1Grid; z <= (z2Grid - 1); z++) {
			for (int x = x1Grid; x <= (x2Grid - 1); x++) {

				// Rectangles are taken from the shared Pool rather than allocated.
				final CollisionRectangleXZ p = (CollisionRectangleXZ) Pool.remove(CollisionRectangleXZ.class, 34334);
				final float xCCord = x + 0.5f;
				final float zCCord = z + 0.5f;
				// Each rectangle is centred on its cell at the ocean height and spans one full
				// cell, matching draw's tile centres; for example cell x 0, z -1 is centred at
				// (70000, -21, -70000) with size 140000 by 140000.
				p.setVertex((float) (xCCord * cellDimensions_.getX()), (float) this.y_, (float) (zCCord * cellDimensions_.getZ()), (float) (cellDimensions_
						.getX()), (float) (cellDimensions_.getZ()));
				this.cashPlanes_.add(p);
				ret++;
			}
		}

		this.cashed_ = true;
		out.addAll(this.cashPlanes_);

		// The bounds are stored only after the rectangles are built, so a later identical range
		// takes the cached path.
		this.gridCashe_[0] = x1Grid;
		this.gridCashe_[1] = x2Grid;
		this.gridCashe_[2] = z1Grid;
		this.gridCashe_[3] = z2Grid;

		if (ret <= 0) {
			throw new Exception("Invalid");
		}

		return ret;
	}

	/**
	 * Reports an unbounded radius, since the ocean has no finite extent in the plane.
	 */
	@Override
	public double getRadius() throws Exception {
		return Double.MAX_VALUE;
	}

	@Override
	public void getFaceWorld(final int idx, final Vector p) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D[] getLocalVertex() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public int getNumberFaces() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D[] getUniqueEdgesWorld() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D[] getWorldVertex() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void updateVertexWorld() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float getXLengthN() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float getXN() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float getYLengthN() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float getYN() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float getZLengthN() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float getZN() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setXLengthN(final float f) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setXN(final float f) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setYLengthN(final float f) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setYN(final float f) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setZLengthN(final float f) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setZN(final float f) throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Read by draw to decide whether to draw the collision box outline.
	 */
	@Override
	public boolean isDrawCollisionBox() {
		return this.drawCollisionBox_;
	}

	@Override
	public void setDrawCollisionBox(final boolean drawCollisionBox) {
		this.drawCollisionBox_ = drawCollisionBox;
	}

	@Override
	public boolean isDrawDrawableBoundingBox() {
		return this.drawDrawableBoundingBox_;
	}

	@Override
	public void setDrawDrawableBoundingBox(final boolean drawDrawableBoundingBox) {
		this.drawDrawableBoundingBox_ = drawDrawableBoundingBox;
	}

	/**
	 * The tile size is fixed at construction, so scaling is refused.
	 */
	@Override
	public void scale(float scaleX, float scaleY, float scaleZ) throws Exception {
		throw new Exception("Not Implemented");
	}
	
	@Override
	public boolean isVisible() throws Exception {
		return this.visible_;
	}

	/**
	 * Only stores the flag; draw does not consult it.
	 */
	@Override
	public void setVisible(final boolean visible) throws Exception {
		this.visible_ = visible;
	}	

}
