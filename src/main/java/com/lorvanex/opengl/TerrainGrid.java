/*
 * Renders and manages a rectangular grid of terrain cells that together act as one static
 * collision box. The cells sit in terrains_ in row-major order, so cell (row, col) is at index
 * row*columns_+col, and rows_, columns_ and terrains_ must be set before drawing or lookups.
 * Drawing either renders every cell, or maps the camera to a cell and renders only a 3×3
 * neighbourhood, culled by a sphere test whose radius comes from terrainXZDiagonalLength_. After
 * releaseData or releaseTextures, both draw paths throw.
 */
package com.lorvanex.opengl;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Graphics;
import com.lorvanex.j2se.Image;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.j2se.util.ImageUtilities;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.ISphere;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.GLUtil;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public abstract class TerrainGrid extends CollisionBox implements ITerrain
{
	/**
	 * Cells in row-major order; getTerrainPos and getTerrainsInFieldOfView compute indexes into
	 * this array from rows_ and columns_.
	 */
	public I3DDrawable terrains_[];
	public ITexture textures_[];
	public String textureNames_[];
	/**
	 * Grid dimensions in cells; getTerrainPos divides the box lengths by these, so both must be
	 * non-zero before any position lookup.
	 */
	protected int rows_, columns_;
	/**
	 * Reused each frame to hold the camera's view direction, so drawTerrainsInFieldOfView does not
	 * allocate a vector per call.
	 */
	private final IVector3D calculateCameraPositionVector=new Vector3D();
	/**
	 * Set while drawTerrainsInFieldOfView runs, so a nested call fails instead of overwriting
	 * calculateCameraPositionVector mid-draw.
	 */
	private boolean drawTerrainsInFieldOfView_called_=false;
	
	// Animation related variable, reused to avoid allocations in calcAnim()
	private final IVector3D tempAnimationVariable_=new Vector3D();
	
	// Variables for texture, grid, etc, loading
	private boolean released_=false, texturesReleased_=false;
						
	protected TerrainGrid(double x, double y, double z, double xLength, double yLength,
			double zLength) throws Exception
	{
		super(x,y,z,xLength,yLength, zLength);
		initVariables();
	}
	
	/**
	 * Diagonal of one cell in the XZ plane; half of it is the radius of the bounding sphere used
	 * for culling cells.
	 */
	protected float terrainXZDiagonalLength_; // terrainXZDiagonalLength_= sqrt(x(terrains[terrainPos]-length)^2+z(terrains[terrainPos]-length)^2)
	protected void updateTerrainXZDiagonalLength(int terrainPos) throws Exception
	{
		float xLength=(float)terrains_[terrainPos].getBoundingBox().getXLength();
		float zLength=(float)terrains_[terrainPos].getBoundingBox().getZLength();
		// For example, a cell 3 long in X and 4 long in Z gives sqrt(9+16)=5, so culling uses a
		// sphere of radius 2.5.
		terrainXZDiagonalLength_=(float) Math.sqrt((xLength*xLength)+(zLength*zLength));		
	}
	
	public void loadTexture(GL10 gl,double parentWidth,double parentHeight,double parentZLength,int screenWidth,int screenHeight) throws Exception
	{
		if(terrains_==null) throw new Exception("Terrains have not been loaded");
		// The loop runs over the texture names, so terrains_ needs at least as many entries as
		// textureNames_, and name i goes to cell i.
		int size=textureNames_.length;
		TextureLoader loader=TextureLoader.getInstance();
	    
		for(int i=0;i<size;++i)
			terrains_[i].setTextureId(loader.loadTexture(textureNames_[i],gl));
	}

	/**
	 * Stores the indexes of the terrains in field of view in the terrainsInFieldOfView array.
	 * The return value is the number of stored indexes
	 */	
	public int getTerrainsInFieldOfView(int terrainPos,int gridDepth,
			float xEye,float yEye,float zEye,
			float xLookingUnitVect,float yLookingUnitVect,float zLookingUnitVect,
			int [] terrainsInFieldOfView) throws Exception
			{
		//a) Get all the terrains (one in each direction and one next to each corner)
		//terrains will have to be checked if they are in field of view
		//  0 ---- 1 ---- 2
		//  ----   *   ----
		//  3 ---- 4 ---- 5
		//  ----   T   ----
		//  6 ---- 7 ---- 8
		//  * is pos 4 in this example. Each T represents a terrain_

		//x ranges from -xLength/2 (left) to xLength/2 (right)
		//z ranges from -zLength/2 (top) to zLength/2 (bottom)		
		int centerCellRow=terrainPos/columns_;
		// Splits the row-major index back into row and column; with columns_=4, index 7 gives row
		// 1, column 3.
		int centerCellCol=terrainPos%columns_;

		// The start is clamped at zero but the window keeps its full size, so near an edge it
		// shifts inward. A centre in row 0 with gridDepth 1 scans rows 0 to 2, not rows -1 to 1.
		int rowStart=centerCellRow-gridDepth;
		if(rowStart<0)
			rowStart=0;

		int colStart=centerCellCol-gridDepth;
		if(colStart<0)
			colStart=0;

		int rowSize=gridDepth*2+1;
		int colSize=gridDepth*2+1;
		int numTerrainsInFV=0;
		// The upper bounds stop the window at the last row and column, so near the far edge fewer
		// cells are scanned.
		for(int i=rowStart;i<rowStart+rowSize && i<rows_;++i)
		{
			for(int j=colStart;j<colStart+colSize && j<columns_;++j)
			{
				// Always in field of view
				if(i==centerCellRow || j==centerCellCol)
				{
					// Cells sharing the centre's row or column skip the view test; with gridDepth
					// 1 that is up to five of the nine cells.
					terrainsInFieldOfView[numTerrainsInFV]=((columns_)*i)+j;
					++numTerrainsInFV;
				}
				else
				{
					// Corner cells are tested as spheres centred on their bounding-box centre.
					I3DDrawable terrain=terrains_[((columns_)*i)+j];				  
					float deltaX=(float)terrain.getBoundingBox().getX()-xEye;
					float deltaY=(float)terrain.getBoundingBox().getY()-yEye;
					float deltaZ=(float)terrain.getBoundingBox().getZ()-zEye;
					// Distance from the eye to the cell centre; the deltas are divided by it below
					// to give a unit direction.
					float sphereDistance=(float) Math.sqrt((deltaX*deltaX)+(deltaY*deltaY)+(deltaZ*deltaZ));
					// Passes the unit direction to the cell, its distance, the cell's
					// bounding-sphere radius and the camera's unit view vector; only cells for
					// which the helper reports true are stored.
					boolean inFV=Vector3DUtil.isSphereInFieldOfView(deltaX/sphereDistance,deltaY/sphereDistance,deltaZ/sphereDistance,sphereDistance,terrainXZDiagonalLength_/2,
							xLookingUnitVect,yLookingUnitVect,zLookingUnitVect);
					if(inFV==true)
					{ 
						terrainsInFieldOfView[numTerrainsInFV]=((columns_)*i)+j;
						++numTerrainsInFV;
					}
				}
			}
		}		
		return numTerrainsInFV;
			}


	/**
	 * Use getTerrainsInFieldOfView to get it efficiently
	 * 
	 */			
	public void drawTerrainsInFieldOfView(GL10 gl,ICamera camera) throws Exception // Draw the terrain related item that is in field of view
	{
		// Guards against re-entry. The flag is cleared when the method exits, normally or by an exception.
		if(drawTerrainsInFieldOfView_called_==true)
			throw new Exception("drawTerrainsInFieldOfView() has already been called.");
		// The finally block clears this flag whether drawing finishes or throws, so the next frame
		// can draw again.
		drawTerrainsInFieldOfView_called_=true;
		try
		{
		// Drawing after releaseData or releaseTextures would use null cells or missing textures,
		// so it is refused here.
		if(released_==true || texturesReleased_==true) throw new Exception("TerrainGrid released");

		//0) get terrain position
		int terrainPos=getTerrainPos((float)camera.getX(),(float)camera.getY(),(float)camera.getZ(), 0, 0, 0);

		// a) Get all the terrains (one in each direction and one next to each corner)
		// terrains will have to be checked if they are in field of view
		Vector3DUtil.sphericalTo3DVector(camera.getHorisontalAngle(), camera.getVerticalAngle(), calculateCameraPositionVector);

		// One cell in each direction gives a 3×3 window; maxNumCells works out to 3*3=9, the size
		// of the index buffer.
		int gridDepth=1; // 1 cell in each direction/ 3 rows and 3 columns
		int maxNumCells=((gridDepth*2)+1)*3;
		int terrainsInFieldOfView[]=new int[maxNumCells]; // Returned terrains in field of view, has reserved memory
		int numTerrainsInFV=getTerrainsInFieldOfView(terrainPos,gridDepth,(float)camera.getX(),(float)camera.getY(),(float)camera.getZ(),(float)calculateCameraPositionVector.getX(),(float)calculateCameraPositionVector.getY(),(float)calculateCameraPositionVector.getZ(),
				terrainsInFieldOfView);

		if(numTerrainsInFV>maxNumCells)
		{
			throw new Exception("numTerrainsInFV must be <="+maxNumCells);
		}

		//b) Draw what's in field of view
		for(int terrainIndex=0;terrainIndex<numTerrainsInFV;++terrainIndex)
			terrains_[terrainsInFieldOfView[terrainIndex]].draw(gl);
		}
		finally
		{
			drawTerrainsInFieldOfView_called_=false;
		}
	}

	
	/*
	 * 
	 * xLength, yLength and zLength in this grid are the ones passed in constructor
	 */
	public int getTerrainPos(float xEye,float yEye,float zEye,float xcTerrainGrid,float ycTerrainGrid,float zcTerrainGrid) throws Exception // Returns the terrain position for each x,y,z point
	{
		// Translate the x,y,z points to 0,0
		// x range from -xLength/2 to +xLength/2
		// y range from -yLength/2 to +yLength/2
		// z range from -zLength/2 to +zLength/2
		int row=(int) ((((float)zLength_/2f)+zEye)/(zLength_/(float)rows_));
		int col=(int) ((((float)xLength_/2f)+xEye)/(xLength_/columns_));
		// For example, zLength_=100, rows_=4 and zEye=-10 give row (50-10)/25=1.6, truncated to 1.
		// xLength_=100, columns_=4 and xEye=30 give column (50+30)/25=3.2, truncated to 3. The
		// position is 4*1+3=7. The grid-centre arguments are not used in the calculation.
		int terrainPos=((columns_)*row)+col;
		return terrainPos;
	}
	
	public void draw(GL10 gl) throws Exception
	{
		if(released_==true || texturesReleased_==true) throw new Exception("TerrainGrid released");
		
		// Draws every cell regardless of the camera, unlike drawTerrainsInFieldOfView.
		int size=rows_*columns_;
		for(int i=0;i<size;++i)
				terrains_[i].draw(gl);
		if(drawCollisionBox_==true)
			GLUtil.drawCollisionBox(gl, (float)getXLength(), (float)getYLength(), (float)getZLength());			
	}
	
	public int getColumns() throws Exception {return columns_;}

	public int getRows() throws Exception{return rows_;}

	public int getSize() throws Exception {return rows_*columns_;}

	public void drawWithBlend(GL10 gl) throws Exception
	{
		throw new Exception("Not implemented");
	}

	/**
	 * The grid is itself the collision box built in the constructor, so its bounds are the ones
	 * passed there.
	 */
	public ICollisionBox getBoundingBox() throws Exception {		
		return this;
	}

	public void setTextureId(ITexture texture) throws Exception {
	}
	
    public ITexture getTextureId() throws Exception {
    	return null;
    }


	public void animate(I3DWorldActivity world3d,
			double deltaTimeMilliSeconds,
			Object argument) throws Exception {
		
	}

	public int getPossibleCollisionObjects(ISphere sphere,
			IVector3D translation, Vector triangles) throws Exception {
		int size=terrains_.length,index=0;
		for(int i=0;i<size;++i)
		{
			I3DGridDrawable gridDrawable=(I3DGridDrawable)terrains_[i];
			// Each cell appends candidate triangles starting at the running index, offset by the
			// grid origin, and returns how many it added. The sum of these counts is the total
			// returned.
			index+=gridDrawable.getPossibleCollisionObjects(sphere, translation, triangles,index,x_, y_, z_); 
		}
		return index;
	}

	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument,
			double deltaTimeMilliSeconds,
			CollisionEngineResult collisionResult, 
			I3DObject collisionObject
			) throws Exception
	{
		
	}
	
	
	@Override
	public double getRadius() throws Exception {
		// Half the 3D diagonal of the box; lengths 30, 40 and 0 give sqrt(900+1600)/2=25.
		return Math.sqrt((xLength_*xLength_)+(yLength_*yLength_)+(zLength_*zLength_))/2d;
	}
	
	@Override
	public void setRadius(double radius) throws Exception {
		throw new Exception("Invalid");
	}
	
	public void calcAnim(I3DWorldActivity world3d,
			double deltaTimeMilliSeconds
			) throws Exception
	{
		// Do nothing, since it can't move
		tempAnimationVariable_.setParameters(0, 0, 0);
	}
	
	// Collision related functions
	public IVector3D getTempAnimationVariable() throws Exception {return tempAnimationVariable_;}
	public boolean collidedWith(I3DObject object3d,double collisionTime) throws Exception {return false;}

	
	// Control related methods for this type of object, must be implemented
	protected abstract void initVariables() throws Exception;
	public void rotateX(IControl control,float anglePerPixelRatio) throws Exception {Log.printDebugMsg("rotateX() called but doing nothing");}
	public void rotateY(IControl control,float anglePerPixelRatio) throws Exception{Log.printDebugMsg("rotateY() called but doing nothing");}
	public void rotateZ(IControl control,float anglePerPixelRatio) throws Exception{Log.printDebugMsg("rotateZ() called but doing nothing");}
	public void updateX(IControl control,float distancePerPixelRatio) throws Exception {
        float initialTouchX=control.getdPadXTouchInitial();
        float touchX=control.getdPadXTouch();
        // Moves by the horizontal d-pad drag scaled to world units; starting at 100, now at 80,
        // with ratio 0.5, X grows by 10.
        float deltaX=(initialTouchX-touchX)*distancePerPixelRatio;
        setX(getX()+deltaX);			
	}
	public void updateY(IControl control,float distancePerPixelRatio) throws Exception {
		Log.printDebugMsg("updateY() called but doing nothing.");
	}
	/**
	 * setY only logs here, so vertical moves, including the one in unserialize, leave Y unchanged
	 * in this class.
	 */
	public void setY(double y) {
		Log.printDebugMsg("TerrainGrid.setY() called but doing nothing.");
	}
	public void updateZ(IControl control,float distancePerPixelRatio) throws Exception {
        float initialTouchX=control.getdPadXTouchInitial();
        float touchX=control.getdPadXTouch();
        // Z is driven by the same horizontal d-pad drag as updateX, so a drag moves X and Z by the
        // same amount.
        float deltaX=(initialTouchX-touchX)*distancePerPixelRatio;
        setZ(getZ()+deltaX);	
	}
	
	public String getDrawableFileName() throws Exception {return null;}
	public String getTextureFileName() throws Exception {return null;}

	// Serialize/ Unserialize must have selfClassName,data1,data2,etc
	public int serialize(StringBuffer data) throws Exception {
		// Writes four comma-separated fields (class name, x, y, z), the layout unserialize reads
		// back.
		data.append(this.getClass().getName());
		data.append(',');
		data.append(getX());
		data.append(',');
		data.append(getY());
		data.append(',');
		data.append(getZ());
		
		return 0;
	}

	public int unserialize(String data [],int offset) throws Exception
	{		
		int i=offset;
		
		// The token at offset must equal this object's class name exactly; any other value throws
		// before the position is touched.
		if(data[i++].compareTo(this.getClass().getName())!=0)
			throw new Exception("Invalid");
		setX(Double.parseDouble(data[i++]));
		setY(Double.parseDouble(data[i++]));
		setZ(Double.parseDouble(data[i++]));
		
		// Returns the index just past the four consumed tokens, offset+4, so a caller can continue
		// parsing from there.
		return i;
	}	
	
	public Object clone()
	{
		throw new Error("Not implemented");
	}
		
	public int getType() throws Exception {		
		return 1;
	}
	public void setType(int assetType) throws Exception {
	}

	public boolean isReleased() throws Exception
	{
		return released_;
	}

	public void releaseData() throws Exception {
		// The released flag is set only when cells were present, so calling this on an unloaded
		// grid leaves isReleased false.
		if(terrains_!=null)
		{
			int size=terrains_.length;
			for(int i=0;i<size;++i)
			{
				// Each cell is handed back to the shared DrawableLoader and its slot nulled, then
				// the array itself is dropped.
				DrawableLoader.getInstance().releaseDrawable(terrains_[i]);
				terrains_[i]=null;
			}
			terrains_=null;
			released_=true;
		}
	}	

	public void releaseTextures(GL10 gl) throws Exception
	{
		// Uses terrains_, so it must run before releaseData; once it finishes, both draw paths
		// throw.
		TextureLoader.getInstance().releaseTextures(textureNames_, gl);
		int size=terrains_.length;
		for(int i=0;i<size;++i)
		  terrains_[i].setTextureId(null);
		texturesReleased_=true;
	}

	@Override
	public float getLifeEnergy() throws Exception {
		throw new Exception("Not implemented");
	}

	private float destructionPower_=DESTRUCTION_POWER;
	@Override
	public float getDestructionPower() throws Exception {
		return destructionPower_;
	}

	public static final int DESTRUCTION_POWER=25;
	@Override
	public void loadDrawable(IFileDataStore ds) throws Exception
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public void setDrawableFileName(String drawableFileName) throws Exception
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public void setTextureFileName(String textureFileName) throws Exception
	{
		throw new Exception("Not Implemented");
	}	
	
	@Override
	public void setDestructionPower(float destructionPower) throws Exception{throw new Exception("Not Implemented");}
	@Override
	public void setLifeEnergy(float lifeEnergy) throws Exception{throw new Exception("Not Implemented");}

	private boolean drawCollisionBox_=false;
	public boolean isDrawCollisionBox(){return this.drawCollisionBox_;}	
	public void setDrawCollisionBox(boolean drawCollisionBox){this.drawCollisionBox_=drawCollisionBox;}
	
	private boolean drawDrawableBoundingBox_=false;
	@Override
	public boolean isDrawDrawableBoundingBox() {
		return this.drawDrawableBoundingBox_;
	}
	@Override
	public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox) {
		this.drawDrawableBoundingBox_=drawDrawableBoundingBox;		
	}
	
	@Override
	public void scale(float x, float y, float z) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void getBirdsEyeViewImage(Graphics g,int imageWidth,int imageHeight, float xCameraWorld,float zCameraWorld,float distancePerPixelRatio,String imagesFolder) throws Exception
	{
		// Only a grid with a single terrain is supported
		if(terrains_.length!=1)
			throw new Exception("Not Implemented");
		
          // normal image, NOT scaled-> textureIndex=0
          int textureIndex=0;
          // Uses the first texture name, read from imagesFolder, as the top-down picture of the
          // single terrain.
          String imagePath=imagesFolder+"/"+textureNames_[textureIndex];
          Image image=ImageUtilities.getImage(imagePath);
          // World lengths divided by distancePerPixelRatio give pixels; with ratio 2, a length of
          // 100 becomes 50 pixels.
          double width=getXLength()*(1.0f*(1.0f/distancePerPixelRatio));
          double height=getZLength()*(1.0f*(1.0f/distancePerPixelRatio));
          // Position relative to the camera, in pixels; with ratio 2, getX()=20 and
          // xCameraWorld=10, x=(20-10)/2=5.
          double x=getX()*(1.0f*(1.0f/distancePerPixelRatio))-(1.0f/distancePerPixelRatio)*xCameraWorld;
          double z=getZ()*(1.0f*(1.0f/distancePerPixelRatio))-(1.0f/distancePerPixelRatio)*zCameraWorld;
          // Shifts the origin to the image centre; with imageWidth 200, x=5 becomes 105.
          x+=Math.round((float)imageWidth/2.0f);
          z+=Math.round((float)imageHeight/2.0f);
          // Draws the image centred on that point; with width 50, the left edge is 105-25=80.
          g.drawImage(image,(int)Math.round(x)-(int)(width/2.0f),
                                            (int)Math.round(z)-(int)(height/2.0f),
                                            (int)Math.round(width),
                                            (int)Math.round(height)
                      );
	}
	
	private boolean visible_=false; // Not visible by default
	public boolean isVisible() throws Exception
	{
		return visible_;
	}
	public void setVisible(boolean visible) throws Exception 
	{
		this.visible_=visible;
	}

	@Override
	public int [] getIndexArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float [] getNormalsArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float [] getTextureArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float [] getVertexArray() throws Exception {
		throw new Exception("Not Implemented");
	}	
}
