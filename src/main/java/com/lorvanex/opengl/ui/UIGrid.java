/*
 * Holds child 3D objects in a fixed rows-by-columns table and lays them out as equal cells of one
 * screen-sized rectangle. add fills cells in row-major order, and loadTexture sizes the grid from
 * screen size times the normalized length fractions, then gives each child the center position,
 * fixed depth and size of its cell. Every cell must be filled and the length fractions and x_ and
 * y_ set before loadTexture runs. Most of the other 3D-object and collision methods throw an
 * Exception when called, so a caller can use the grid only for layout, visibility and its stored
 * flags.
 */
package com.lorvanex.opengl.ui;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

import javax.microedition.khronos.opengles.GL10;

public class UIGrid extends Simple3DObject implements I3DObject, IGrid  {

    /**
     * Row-major cell table: cell (row, column) lives at index columns_*row + column, and all
     * entries start as null.
     */
    private I3DObject[] grid_;
    private int rows_;
    private int columns_;

    /**
     * The array length is fixed here, so the grid cannot grow later; a negative product of rows
     * and columns makes the allocation throw NegativeArraySizeException.
     */
    public UIGrid(int rows, int columns)
    {
        grid_ = new I3DObject[rows*columns];

        rows_ = rows;
        columns_ = columns;
    }

    /**
     * Only the flat index is range-checked, so a column past the row end lands in a later row:
     * with 2 rows and 3 columns, (0, 4) gives index 4, which is cell (1, 1). An index outside the
     * array throws ArrayIndexOutOfBoundsException, and adding to an occupied cell replaces the
     * earlier object.
     */
    public void add(I3DObject object, int row, int column) throws Exception
    {
        grid_[columns_*row + column] = object;
    }

    public void draw(GL10 gl) throws Exception
    {
        throw new Exception("Not Implemented");
    }

    public void drawWithBlend(GL10 gl) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public ICollisionBox getBoundingBox() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public ITexture getTextureId() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public boolean isReleased() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void releaseData() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void releaseTextures(GL10 gl) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setTextureId(ITexture texture) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public boolean equals(ICollisionBox box) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void getBackFacePoints(Vector vector) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void getBottomFacePoints(Vector vector) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void getFrontFacePoints(Vector vector) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void getLeftFacePoints(Vector vector) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void getRightFacePoints(Vector vector) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void getTopFacePoints(Vector vector) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public double getX() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public double getXLength() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public double getY() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public double getYLength() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public double getZ() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public double getZLength() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setXLength(double xLength) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setYLength(double yLength) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setZLength(double zLength) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public double getRadius() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setRadius(double radius) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setX(double x) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setY(double y) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setZ(double z) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds, Object argument) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void applyAnimation(I3DWorldActivity world3d, Object argument, double deltaTimeMilliSeconds, CollisionEngineResult result, I3DObject object) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void calcAnim(I3DWorldActivity world3d, double deltaTimeMilliSeconds) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public float getDestructionPower() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public String getDrawableFileName() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public float getLifeEnergy() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public IVector3D getTempAnimationVariable() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public String getTextureFileName() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public int getType() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void loadDrawable(IFileDataStore dataStore) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	/**
	 * Grid size in screen units, overwritten by loadTexture from the normalized lengths.
	 */
	public double xLength_;
	public double yLength_;

	/**
	 * Grid center; loadTexture reads x_ and y_ and sets z_ itself.
	 */
	public double x_;
	public double y_;
	public double z_;

	/**
	 * Lengths as fractions of the screen; only xLengthN_ and yLengthN_ enter the layout in
	 * loadTexture.
	 */
	private float xLengthN_;
	private float yLengthN_;
	private float zLengthN_;

	/**
	 * Position fractions, stored and returned by the getters below without entering the layout.
	 */
	private float xN_;
	private float yN_;
	private float zN_;

	/**
	 * Positions children only; it calls no GL methods. Every cell must hold an object, because a
	 * null entry makes the setX call throw NullPointerException.
	 */
	public void loadTexture(GL10 gl, double parentWidth, double parentHeight, double parentZLength, int screenWidth, int screenHeight) throws Exception
	{
        // With an 800-pixel screen and xLengthN_ 0.5 the grid is 400 wide.
        xLength_ = screenWidth*xLengthN_;
        yLength_ = screenHeight*yLengthN_;

        // Every child receives this same depth.
        z_ = -0.5;

        // Cell size; 400 across 4 columns gives dx 100. With zero columns or rows this divides a
        // double by zero, but the loops then do not run.
        double dx = xLength_/columns_;
        double dy = yLength_/rows_;

        int size = rows_*columns_;

        // Start at the grid's top-left corner, with y growing upward, so rows fill from the top
        // down.
        double x = x_ - xLength_/2.0;
        double y = y_ + yLength_/2.0;

        // Shift half a cell to reach the first cell's center: with x_ 0 the corner is -200 and the
        // first center is -150.
        x += dx/2.0;
        y -= dy/2.0;

        for (int i = 0; i < rows_; i++)
        {
            for (int j = 0; j < columns_; j++)
            {
                // Row i reads the same row-major index that add wrote.
                I3DObject object = grid_[columns_*i + j];

                object.setX(x);
                object.setY(y);
                object.setZ(z_);

                // Each child is resized to exactly one cell, so any size it had before is
                // replaced.
                object.setXLength(dx);
                object.setYLength(dy);

                x += dx;
            }

            // Rewind x to the first column's center: after 4 steps of 100 from -150, x is 250, and
            // subtracting 400 returns it to -150.
            x -= dx*columns_;

            // Step down one row; the second row's centers lie dy below the first.
            y -= dy;
        }
	}

	public void setDestructionPower(float destructionPower) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setDrawableFileName(String fileName) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setLifeEnergy(float lifeEnergy) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setTextureFileName(String textureFileName) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setType(int type) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void getFaceWorld(int index, Vector face) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public Vector3D[] getLocalVertex() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public int getNumberFaces() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public Vector3D[] getUniqueEdgesWorld() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public Vector3D[] getUniqueFaceNormalsWorld() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public Vector3D[] getWorldVertex() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void updateVertexWorld() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	/**
	 * Starts false, so the grid reports itself hidden until setVisible(true) is called.
	 */
	protected boolean visible_ = false;

	public boolean isActive() throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void setIsActive(boolean isActive) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void rotateX(IControl control, float anglePerPixelRatio) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void rotateY(IControl control, float anglePerPixelRatio) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void rotateZ(IControl control, float anglePerPixelRatio) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void updateX(IControl control, float distancePerPixelRatio) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void updateY(IControl control, float distancePerPixelRatio) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public void updateZ(IControl control, float distancePerPixelRatio) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public int serialize(StringBuffer buffer) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	public int unserialize(String[] dataStream, int index) throws Exception
	{
        throw new Exception("Not Implemented");
	}

	/**
	 * Throws Error rather than Exception because this signature declares no checked exception.
	 */
	public Object clone() 
	{
        throw new Error("Not implemented");
	}

	/**
	 * These getters return the stored fractions unchanged, including zero when no setter has run.
	 */
	public float getXLengthN() throws Exception
	{
        return xLengthN_;
	}

	public float getXN() throws Exception
	{
        return xN_;
	}

	public float getYLengthN() throws Exception
	{
        return yLengthN_;
	}

	public float getYN() throws Exception
	{
        return yN_;
	}

	public float getZLengthN() throws Exception
	{
        return zLengthN_;
	}

	public float getZN() throws Exception
	{
        return zN_;
	}

	public void setXLengthN(float xLengthN) throws Exception
	{
        xLengthN_ = xLengthN;
	}

	public void setXN(float xN) throws Exception
	{
        xN_ = xN;
	}

	public void setYLengthN(float yLengthN) throws Exception
	{
        yLengthN_ = yLengthN;
	}

	public void setYN(float yN) throws Exception
	{
        yN_ = yN;
	}

	public void setZLengthN(float zLengthN) throws Exception
	{
        zLengthN_ = zLengthN;
	}

	public void setZN(float zN) throws Exception
	{
        zN_ = zN;
	}

	/**
	 * Debug-drawing flags; in this class they are only stored and returned.
	 */
	private boolean drawCollisionBox_ = false;
	private boolean drawDrawableBoundingBox_ = false;

	public boolean isDrawCollisionBox()
	{
        return drawCollisionBox_;
	}

	public void setDrawCollisionBox(boolean drawCollisionBox)
	{
        drawCollisionBox_ = drawCollisionBox;
	}

	public boolean isDrawDrawableBoundingBox()
	{
        return drawDrawableBoundingBox_;
	}

	public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox)
	{
        drawDrawableBoundingBox_ = drawDrawableBoundingBox;
	}

    public void scale(float x, float y, float z) throws Exception
    {
        throw new Exception("Not Implemented");
    }

	/**
	 * Returns only the flag that setVisible stored.
	 */
	public boolean isVisible() throws Exception
	{
        return visible_;
	}

	public void setVisible(boolean visisble) throws Exception
	{
        visible_ = visisble;
	}
}
