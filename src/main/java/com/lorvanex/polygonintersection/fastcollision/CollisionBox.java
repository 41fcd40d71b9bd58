package com.lorvanex.polygonintersection.fastcollision;

import com.lorvanex.games.ISerialisable;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.ISphere;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.Pool;
import com.lorvanex.worldbuilder.WorldBuilder;

public class CollisionBox implements IPolygon, ICollisionBox, ISerialisable {


	//index constant
	final static public int LEFT=0;
	public final static int RIGHT=1;
	public final static int TOP=2;
	public final static int BOTTOM=3;
	public final static int FRONT=4;
	public final static int BACK=5;

	// x,y,z position of the center of the CollisionBox
	public  double x_;
	public double y_;
	public  double z_;

	//WARNING: the constructor does not accept a xLength, yLength or zLength of 0
	protected  double xLength_;
	protected double yLength_;
	protected double zLength_;

	protected boolean isActive_=true;


	static public final int NUM_VERTEX=8;


	//vertex 0 => vector (-xLength_/2,yLength_/2,-zLength_/2)
	//vertex 1 => vector (-xLength_/2,yLength_/2,zLength_/2)
	//vertex 2 => vector (xLength_/2,yLength_/2,zLength_/2)
	//vertex 3 => vector (xLength_/2,yLength_/2,-zLength_/2)
	//---------------------
	//vertex 4 => vector (-xLength_/2,-yLength_/2,-zLength_/2)
	//vertex 5 => vector (-xLength_/2,-yLength_/2,zLength_/2)
	//vertex 6 => vector (xLength_/2,-yLength_/2,zLength_/2)
	//vertex 7 => vector (xLength_/2,-yLength_/2,-zLength_/2)
	private boolean isVertexWorldUpToDate_=false;
	private boolean isVertexLocalUpToDate_ =false;
	private Vector3D vertexLocal_[];//local vertex
	private Vector3D vertexWorld_[];//world vertex

	//array that has each of the 4 points necessary to describe the geometry of one face of the box
	//the first 4 vertex represent face Left
	//the next 4 vertex represent face Right
	//the next 4 vertex represent face Top
	//the next 4 vertex represent face Bottom
	//the next 4 vertex represent face Front (i.e. facing the player's view face. With the player not rotated,and player looking straight ahead that would mean the board facing the player)
	//the next 4 vertex represent face Back (i.e. facing away from the player's view face. With the player not rotated,and player looking straight ahead that would mean the board facing away from the player)
	static public final int  [] QUAD_POLYGON_INDEX_ARRAY = {
		0, 4, 5, 1,
		2, 6, 7, 3,
		3, 0, 1, 2,
		4, 7, 6, 5,
		1, 5, 6, 2,
		3, 7, 4, 0};





	static public final Vector3D X_UNIT_VECTOR=new Vector3D(1,0,0);//do NOT modify this
	static public final Vector3D Y_UNIT_VECTOR=new Vector3D(0,1,0);//do NOT modify this
	static public final Vector3D Z_UNIT_VECTOR=new Vector3D(0,0,1);//do NOT modify this
	static private final Vector3D[] XYZ_AXES_LOCAL={X_UNIT_VECTOR,Y_UNIT_VECTOR,Z_UNIT_VECTOR};

	/**We purposely set the creation of a CollisnBox to be isVertexLocalUpToDate_ and isVertexWorldUpToDate_ to false because time to compute them might be important.
	 * Moreover we don't know what x,y,z,etc might be => we set isVertexLocalUpToDate_ to false
	 */
	public CollisionBox()
	{
		isVertexLocalUpToDate_=false;
		isVertexWorldUpToDate_=false;
	}

	/**
	 * Constructor for this class.
	 * @param x - x-position of the center of the box
	 * @param y y-position of the center of the box
	 * @param z z-position of the center of the box
	 * @param xLength - length of the box.
	 * @param yLength - length of the box.
	 * @param zLength - length of the box.
	 */
	public CollisionBox(double x,double y, double z,double xLength,double yLength,double zLength)
	{

		// Length checks use <=0 and throw Error, and any checked Exception from computing the
		// vertices is rethrown as Error. Local vertices are built eagerly; world vertices are
		// built on first use.
		try {
		x_=x;
		y_=y;
		z_=z;
		if(xLength<=0) throw new Error("xLength cannot be zero");
		if(yLength<=0) throw new Error("yLength cannot be zero");
		if(zLength<=0) throw new Error("zLength cannot be zero");
		xLength_=xLength;
		yLength_=yLength;
		zLength_=zLength;
		//Everytime any of x_,y_ or z_,xLength, yLength or zLength changes, set the flags back to request
		isVertexLocalUpToDate_=false;//a new calculation for the Vector3D Vertex[] array
		isVertexWorldUpToDate_=false;
		updateVertexLocal();
		} catch (Exception e) {
			throw new Error(e);
		}
	}


	/**
	 * In world coordinates
	 * @param index
	 * @param face
	 * @throws Exception
	 */
	@Override
	public void getFaceWorld(int index, Vector face) throws Exception
	{
		// Local vertices are refreshed first, because updateVertexWorld throws on stale local
		// ones, which is the state after any length setter.
		updateVertexLocal();
		updateVertexWorld();
		// Face index must be 0..5 (LEFT..BACK). Face k uses entries 4k..4k+3 of
		// QUAD_POLYGON_INDEX_ARRAY; for example, TOP=2 reads entries 8..11, which are vertices
		// 3,0,1,2. Index 6 or more runs past the 24 entries and throws. Points are appended to
		// face, which is not cleared first.
		for(int i=4*index;i<4*index+4;i++)
			face.add(vertexWorld_[QUAD_POLYGON_INDEX_ARRAY[i]]);
	}

	/**
	 * Method that updates the world vertex<br>
	 * Throws an exception if isVertexLocalUpToDate_==false
	 */
	@Override
	public void updateVertexWorld() throws Exception
	{
		//check if the vertex already have the up to date local vertex
		//exception is thrown. If this is thrown try calling
		//updateVertexLocal first
		if(isVertexWorldUpToDate_==false)
		{
			//check if the Vector3D[]'s local coordinated already are calculated
			if(isVertexLocalUpToDate_==false) throw new Exception("Should be updated");

			//init CollisionBox3D[] vertexWorld=null
			if(vertexWorld_==null)
			{
				//box has 8 vertex
				vertexWorld_=new Vector3D[8];
				//init the Vector3D object of Vector3D[] vertexWorld
				for(int i=0;i<8;i++)
					vertexWorld_[i]=new Vector3D();
			}

			//set the length of the for loop to vertexLocal_.length (should be 8)
			int size=vertexLocal_.length;
			// World vertices are local offsets plus the centre; there is no rotation. For example,
			// centre (1,0,0) with xLength 2 puts vertex 0 at x=0.
			for(int i=0;i<size;i++)
				vertexWorld_[i].setParameters(vertexLocal_[i].X+x_, vertexLocal_[i].Y+y_, vertexLocal_[i].Z+z_);
			isVertexWorldUpToDate_=true;
		}
		else
			if(isVertexLocalUpToDate_==false) throw new Exception("Should be updated");
	}


	/**Set isVertexLocalUpToDate_ accordingly*/
	private void updateVertexLocal() throws Exception
	{
		// Lengths must all be above 0 before this runs. A default-constructed box still has zero
		// lengths, so populateBoxVertexArray throws here.
		if(isVertexLocalUpToDate_==false)
		{

			//init CollisionBox3D[] vertexLocal_=null
			if(vertexLocal_==null)
			{
				//box has 8 vertex
				vertexLocal_=new Vector3D[8];
				//init the Vector3D object of Vector3D[] vertexLocal_
				for(int i=0;i<8;i++)
					vertexLocal_[i]=new Vector3D();
			}

			populateBoxVertexArray(vertexLocal_,xLength_,yLength_,zLength_);
			isVertexLocalUpToDate_=true;
		}
	}


	public static void populateBoxVertexArray(Vector3D vertex[],double xLength, double yLength, double zLength) throws Exception
	{
		if(vertex==null) throw new Exception("Cannot be null");
		if(vertex.length!=8) throw new Exception("Invalid size");
		if(xLength<=0) throw new Exception("Invalid");
		if(yLength<=0) throw new Exception("Invalid");
		if(zLength<=0) throw new Exception("Invalid");


		// The order of vertices 0..7 is relied on by QUAD_POLYGON_INDEX_ARRAY. Changing it changes
		// every face.
		vertex[0].setParameters(-xLength/2,yLength/2,-zLength/2);
		vertex[1].setParameters(-xLength/2,yLength/2,zLength/2);
		vertex[2].setParameters(xLength/2,yLength/2,zLength/2);
		vertex[3].setParameters(xLength/2,yLength/2,-zLength/2);
		//---------------------------
		vertex[4].setParameters(-xLength/2,-yLength/2,-zLength/2);
		vertex[5].setParameters(-xLength/2,-yLength/2,zLength/2);
		vertex[6].setParameters(xLength/2,-yLength/2,zLength/2);
		vertex[7].setParameters(xLength/2,-yLength/2,-zLength/2);
	}

	public String toString()
	{
		return "[CollisionBox"
		+ " x_=" + x_
		+ ", y_=" + y_
		+ ", z_=" + z_
		+ ", xLength_=" + xLength_
		+ ", yLength_=" + yLength_
		+ ", zLength_=" + zLength_
		+ ", active_=" + isActive_
		+ "]";
	}


	public double getX()throws Exception {
		return x_;
	}

	public double getXLength()throws Exception {
		return xLength_;
	}
	public double getY()throws Exception {
		return y_;
	}

	public double getYLength()throws Exception {
		return yLength_;
	}
	public double getZ()throws Exception {
		return z_;
	}

	public double getZLength()throws Exception {
		return zLength_;
	}

	/**
	* translation
	*/
	public void translate(double deltax,double deltay,double deltaz)throws Exception
	{
		x_+=deltax;
		y_+=deltay;
		z_+=deltaz;
		// Only the world cache goes stale, because local vertices depend on the lengths alone.
		isVertexWorldUpToDate_=false;
	}


	/**
	 * rotation
	 * @param angle
	 * @param x
	 * @param y
	 * @param z
	 * @param wb
	 * @throws Exception
	 */
	public void rotate(float angle,float x,float y,float z,WorldBuilder wb)throws Exception
	{
		throw new Exception("I commented this function because all the CollisionBox fields are in float but the gl rotation functions are in float so there is an incompatibility issue. Don't know if there will be problems when double gets to big,(i.e. accuracy issues) therefore I commented this for now until I can take a closer look. Oct. 7, 2010 5:55AM");
		}

	public boolean isActive()throws Exception { return isActive_;}

	public void setIsActive(boolean isActive)throws Exception{
		//A CollisionBox that is already in the pool must not be set to active
		if(isActive==true)
			if(Pool.getPoolOrCreate(this.getClass()).indexOf(this)>=0)
				ExceptionsUtil.throwDebugException("Should not set the flag to active if this CollisionBox already belongs to the pool vector");
		isActive_ = isActive;
	}


	public void setXLength(double xLength)throws Exception {
		// Only negative values are rejected here, so 0 passes, unlike in the constructor. Both
		// caches are cleared, but nothing is recomputed until a vertex getter runs.
		if(xLength<0)throw new Exception("xLength cannot be <=0");
		xLength_=xLength;

		//---------------------
		//we should throw the flag to update the Vector3D Vertex[] array
		isVertexLocalUpToDate_=false;
		//Everytime xLength_ changes, set the flag back to update
		isVertexWorldUpToDate_=false;


	}

	public void setYLength(double yLength)throws Exception {
		if(yLength<0)throw new Exception("yLength cannot be <=0");
		yLength_=yLength;
		//---------------------
		//we should throw the flag to update the Vector3D Vertex[] array
		isVertexLocalUpToDate_=false;
		//Everytime yLength_ changes, set the flag back to update
		isVertexWorldUpToDate_=false;


	}

	public void setZLength(double zLength)throws Exception {
		if(zLength<0)throw new Exception("zLength cannot be <=0");
		zLength_=zLength;
		//---------------------
		//we should throw the flag to update the Vector3D Vertex[] array
		isVertexLocalUpToDate_=false;
		//Everytime zLength_ changes, set the flag back to update
		isVertexWorldUpToDate_=false;


	}


	public static boolean equals(ICollisionBox boxA,ICollisionBox boxB)throws Exception
	{

		// All six values, position and lengths, must agree within this tolerance.
		final float tolerance =(float) 1e-5;

		return
		ComparisonUtilities.areDoubleEqual(boxA.getX(),boxB.getX(), tolerance)
		&&
		ComparisonUtilities.areDoubleEqual(boxA.getY(),boxB.getY(), tolerance)
		&&
		ComparisonUtilities.areDoubleEqual( boxA.getZ(),boxB.getZ(), tolerance)
		&&
		ComparisonUtilities.areDoubleEqual(    boxA.getXLength(),boxB.getXLength(), tolerance)
		&&
		ComparisonUtilities.areDoubleEqual(    boxA.getYLength(),boxB.getYLength(), tolerance)
		&&
		ComparisonUtilities.areDoubleEqual(    boxA.getZLength(),boxB.getZLength(), tolerance);

	}


	public static boolean equalsDimensions(ICollisionBox boxA,ICollisionBox boxB)throws Exception
	{

		// Position is ignored; only the three lengths are compared.
		final float tolerance =(float) 1e-5;

		return
		ComparisonUtilities.areDoubleEqual(boxA.getXLength(),boxB.getXLength(), tolerance)
		&&
		ComparisonUtilities.areDoubleEqual(boxA.getYLength(),boxB.getYLength(), tolerance)
		&&
		ComparisonUtilities.areDoubleEqual( boxA.getZLength(),boxB.getZLength(), tolerance);

	}

	public boolean equals(ICollisionBox box)throws Exception
	{

		return equals(this,box);

	}

	@Override
	public Vector3D[] getLocalVertex() throws Exception {
		updateVertexLocal();
		return vertexLocal_;
	}


	@Override
	public Vector3D[] getUniqueEdgesWorld() throws Exception {
		// The box is axis-aligned, so its edge directions and face normals are the same three
		// shared unit axes. Callers get the static array itself.
		return XYZ_AXES_LOCAL;
	}

	@Override
	public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
		return  XYZ_AXES_LOCAL;
	}

	@Override
	public Vector3D[] getWorldVertex() throws Exception {
		// Order matters: local vertices first, because updateVertexWorld throws on stale local
		// ones.
		updateVertexLocal();
		updateVertexWorld();
		return vertexWorld_;
	}

	@Override
	public void getBackFacePoints(Vector points) throws Exception {

		this.getFaceWorld(BACK,points);
	}

	@Override
	public void getBottomFacePoints(Vector points) throws Exception {

		this.getFaceWorld(BOTTOM,points);
	}

	@Override
	public void getFrontFacePoints(Vector points) throws Exception {

		this.getFaceWorld(FRONT,points);
	}

	@Override
	public void getLeftFacePoints(Vector points) throws Exception {

		this.getFaceWorld(LEFT,points);
	}

	@Override
	public void getRightFacePoints(Vector points) throws Exception {

		this.getFaceWorld(RIGHT,points);
	}

	@Override
	public void getTopFacePoints(Vector points) throws Exception {

		this.getFaceWorld(TOP,points);
	}

	/**
	 * CollisionBox always has 6 faces
	 * @return
	 */
	@Override
	public int getNumberFaces() throws Exception {
		return 6;
	}

	@Override
	public void setX(double x) throws Exception {
		x_=x;
		isVertexWorldUpToDate_=false;
	}

	/**
	 * y pos
	 */
	@Override
	public void setY(double y) throws Exception {
		y_=y;
		isVertexWorldUpToDate_=false;
	}

	@Override
	public void setZ(double z) throws Exception {
		z_=z;
		isVertexWorldUpToDate_=false;
	}



	@Override
	public double getRadius() throws Exception {

		// Half the space diagonal, so the sphere touches all 8 corners; for example, 2,3,6 gives
		// 3.5.
		return 0.5*Math.sqrt(getXLength()*getXLength()+getYLength()*getYLength()+getZLength()*getZLength());
	}

	@Override
	public void setRadius(double radius) throws Exception {
		throw new Exception("Not Implemented");
	}



	/**
	 * Returns the Bounding Box of a list of CollisionBox.
	 * @param v
	 * @return
	 * @throws Exception
	 */
	public static ICollisionBox getBoundingBox(Vector v)throws Exception
	{
		ICollisionBox cb=new CollisionBox();

		return getBoundingBox(cb,v);
	}


	/**
	 * Returns the Bounding Box of a list of CollisionBox.
	 * @param boundingCollisionBox
	 * @param v
	 * @return
	 * @throws Exception
	 */
	public static ICollisionBox getBoundingBox(ICollisionBox boundingCollisionBox,Vector v)throws Exception
	{
		//Initialize6 doubles x1,x2,y1,y2,z1,z2 to the x,y,z,start and end coordinate of the first CollisionBox

		ICollisionBox cb=(ICollisionBox)v.get(0);
		double x1=cb.getX()-cb.getXLength()/2;
		double x2=cb.getX()+cb.getXLength()/2;
		double y1=cb.getY()-cb.getYLength()/2;
		double y2=cb.getY()+cb.getYLength()/2;
		double z1=cb.getZ()-cb.getZLength()/2;
		double z2=cb.getZ()+cb.getZLength()/2;

		int size=v.size();

		//If there is more than one CollisionBox in the Vector, we loop through it to redefine x1,x2,y1,y2,z1,z2 accordingly
		//that is we look for the very min and max on the x,y,z axis of all the CollisionBox
		for (int i=1;i<size;i++)
		{
			cb = (ICollisionBox)v.get(i);
			//go through each face of each CollisionBox and redefined x1,x2,y1,y2,z1,z2 accordingly
			double coord=cb.getX()-cb.getXLength()/2;
			// The else is enough, because x1<=x2 always holds, so a value below x1 can never also
			// be above x2.
			if (coord<x1)
				x1=coord;
			else
				if (coord>x2)
					x2=coord;

			coord=cb.getX()+cb.getXLength()/2;
			if (coord<x1)
				x1=coord;
			else
				if (coord>x2)
					x2=coord;

			coord=cb.getY()-cb.getYLength()/2;
			if (coord<y1)
				y1=coord;
			else
				if (coord>y2)
					y2=coord;

			coord=cb.getY()+cb.getYLength()/2;
			if (coord<y1)
				y1=coord;
			else
				if (coord>y2)
					y2=coord;

			coord=cb.getZ()-cb.getZLength()/2;
			if (coord<z1)
				z1=coord;
			else
				if (coord>z2)
					z2=coord;

			coord=cb.getZ()+cb.getZLength()/2;
			if (coord<z1)
				z1=coord;
			else
				if (coord>z2)
					z2=coord;
		}

		// Results pass through float, so precision drops to float. The centre is min plus half the
		// length; for example, x from -1 to 3 gives length 4 and centre 1.
		boundingCollisionBox.setXLength((float)(x2-x1));
		boundingCollisionBox.setYLength((float)(y2-y1));
		boundingCollisionBox.setZLength((float)(z2-z1));

		//Create the bounding box and set its parameters
		boundingCollisionBox.setX((float)(x1+boundingCollisionBox.getXLength()/2));
		boundingCollisionBox.setY((float)(y1+boundingCollisionBox.getYLength()/2));
		boundingCollisionBox.setZ((float)(z1+boundingCollisionBox.getZLength()/2));
		return boundingCollisionBox;


	}



	/**
	 * boundingCollisionBox cannot be null
	 * @param boundingCollisionBox
	 * @param v
	 * @return
	 * @throws Exception
	 */
	public static void getBoundingBoxSymetricalCenteredAtOrigin(ICollisionBox boundingCollisionBox,Vector v)throws Exception
	{
		//Initialize6 doubles x1,x2,y1,y2,z1,z2 to the x,y,z,start and end coordinate of the first CollisionBox

		CollisionBoxOriented cbo=(CollisionBoxOriented)v.get(0);
		Vector3D boxPos_=new Vector3D();
		boxPos_.setParameters(0,0,0);
		cbo.localPointToWorld(boxPos_);
		CollisionBox cb = new CollisionBox();
		CollisionBox.getBoundingBox(cbo.getWorldVertex(),cb);

		double x1=boxPos_.getX()-cb.getXLength()/2;
		double x2=boxPos_.getX()+cb.getXLength()/2;
		double y1=boxPos_.getY()-cb.getYLength()/2;
		double y2=boxPos_.getY()+cb.getYLength()/2;
		double z1=boxPos_.getZ()-cb.getZLength()/2;
		double z2=boxPos_.getZ()+cb.getZLength()/2;

		int size=v.size();

		//If there is more than one CollisionBox in the Vector, we loop through it to redefine x1,x2,y1,y2,z1,z2 accordingly
		//that is we look for the very min and max on the x,y,z axis of all the CollisionBox
		for (int i=1;i<size;i++)
		{
			cbo = (CollisionBoxOriented)v.get(i);
			boxPos_.setParameters(0,0,0);
			cbo.localPointToWorld(boxPos_);
			CollisionBox.getBoundingBox(cbo.getWorldVertex(),cb);

			//go through each face of each CollisionBox and redefined x1,x2,y1,y2,z1,z2 accordingly
			double coord=boxPos_.getX()-cb.getXLength()/2;
			if (coord<x1)
				x1=coord;
			else
				if (coord>x2)
					x2=coord;

			coord=boxPos_.getX()+cb.getXLength()/2;
			if (coord<x1)
				x1=coord;
			else
				if (coord>x2)
					x2=coord;

			coord=boxPos_.getY()-cb.getYLength()/2;
			if (coord<y1)
				y1=coord;
			else
				if (coord>y2)
					y2=coord;

			coord=boxPos_.getY()+cb.getYLength()/2;
			if (coord<y1)
				y1=coord;
			else
				if (coord>y2)
					y2=coord;

			coord=boxPos_.getZ()-cb.getZLength()/2;
			if (coord<z1)
				z1=coord;
			else
				if (coord>z2)
					z2=coord;

			coord=boxPos_.getZ()+cb.getZLength()/2;
			if (coord<z1)
				z1=coord;
			else
				if (coord>z2)
					z2=coord;
		}



		//Create the bounding box and set its parameters
		if(Math.abs(x2)>Math.abs(x1))
		{
			boundingCollisionBox.setXLength(Math.abs(x2)*2);
		}
		else
		{
			boundingCollisionBox.setXLength(Math.abs(x1)*2);
		}
		if(Math.abs(y2)>Math.abs(y1))
		{
			boundingCollisionBox.setYLength(Math.abs(y2)*2);
		}
		else
		{
			boundingCollisionBox.setYLength(Math.abs(y1)*2);
		}
		if(Math.abs(z2)>Math.abs(z1))
		{
			boundingCollisionBox.setZLength(Math.abs(z2)*2);
		}
		else
		{
			boundingCollisionBox.setZLength(Math.abs(z1)*2);
		}


	}


	/**
	 * Not re-entrant: every call shares the static getBoundingSphere_temp_ box, so the flag makes
	 * a nested or overlapping call fail instead of overwriting that box mid-use. The radius is
	 * half the diagonal of the axis-aligned box; for example, lengths 2,3,6 give sqrt(4+9+36)/2 =
	 * 3.5.
	 */
	public  static void getBoundingSphere(Vector3D vertex[],ISphere boundingSphere)throws Exception
	{
		// The flag is cleared only after a normal return, at the end of this method.
		if(getBoundingSphere_called_)
			ExceptionsUtil.methodAreadyCalledException("getBoundingSphere");

		getBoundingSphere_called_=true;

		getBoundingBox(vertex,getBoundingSphere_temp_);
		boundingSphere.setX(getBoundingSphere_temp_.getX());
		boundingSphere.setY(getBoundingSphere_temp_.getY());
		boundingSphere.setZ(getBoundingSphere_temp_.getZ());
		boundingSphere.setRadius(Math.sqrt(getBoundingSphere_temp_.getXLength()*getBoundingSphere_temp_.getXLength()
				+getBoundingSphere_temp_.getYLength()*getBoundingSphere_temp_.getYLength()+
				getBoundingSphere_temp_.getZLength()*getBoundingSphere_temp_.getZLength())/2);
		getBoundingSphere_called_=false;
	}


	public  final static  CollisionBox getBoundingBox(Vector3D vertex[])throws Exception
	{

		CollisionBox boundingBox_=new CollisionBox();
		getBoundingBox(vertex,boundingBox_);
		return boundingBox_;
	}

	/**
	 * Static method that looks for the very min and max of the x,y,z coordinates.
	 */
	public final static void getBoundingBox(Vector3D vertex[],CollisionBox boundingBox)throws Exception
	{


		// vertex needs at least one entry, because element 0 seeds min and max.
		double x1,x2,y1,y2,z1,z2;
		//temp variables
		double x,y,z;

		//loop variable
		int size=vertex.length;

		x=vertex[0].getX();
		y=vertex[0].getY();
		z=vertex[0].getZ();
		x1=x2=x;
		y1=y2=y;
		z1=z2=z;

		for (int i=1;i<size;i++)
		{
			//go through each vertex and redefine x1,x2,y1,y2,z1,z2 accordingly
			x=vertex[i].getX();
			y=vertex[i].getY();
			z=vertex[i].getZ();
			if (x<x1)
			{
				x1=x;
			}
			else
			{
				if (x>x2)
				{
					x2=x;
				}
			}
			if (y<y1)
			{
				y1=y;
			}
			else
			{
				if (y>y2)
				{
					y2=y;
				}
			}
			if (z<z1)
				z1=z;
			else
			{
				if (z>z2)
				{
					z2=z;
				}
			}
		}




		//Create the bounding box and set its parameters
		boundingBox.setXLength((float)(x2-x1));
		boundingBox.setYLength((float)(y2-y1));
		boundingBox.setZLength((float)(z2-z1));
		//Create the bounding box and set its parameters
		boundingBox.x_=(float)(x1+boundingBox.getXLength()/2);
		boundingBox.y_=(float)(y1+boundingBox.getYLength()/2);
		boundingBox.z_=(float)(z1+boundingBox.getZLength()/2);

	}



	private static final CollisionBox getBoundingSphere_temp_=new CollisionBox();
	private static boolean getBoundingSphere_called_=false;


	/**
	 * Returns the Bounding Box of a list of points.
	 * Each 3 numbers represent the x,y,z coordinate of one point
	 * @param vertex
	 * @return
	 * @throws Exception
	 */
	public static CollisionBox getBoundingBox(double vertex[])throws Exception
	{
		CollisionBox boundingBox=new CollisionBox();



		double x1,x2,y1,y2,z1,z2;
		//temp variables
		double x,y,z;
		// Input is flat x,y,z triplets, so point i starts at 3*i; length 9 means 3 points. An
		// empty array fails when element 0 is read.
		if(vertex.length%3!=0)
			throw new Exception("Length must be divisible by zero.");
		int size=vertex.length/3;
		x=vertex[0];//vertex_i*3+0
		y=vertex[1];//vertex_i*3+1
		z=vertex[2];//vertex_i*3+2
		x1=x2=x;
		y1=y2=y;
		z1=z2=z;

		for (int i=1;i<size;i++)
		{
			//go through each point and redefine x1,x2,y1,y2,z1,z2 accordingly
			x=vertex[i*3+0];
			y=vertex[i*3+1];
			z=vertex[i*3+2];
			if (x<x1)
				x1=x;
			else
			{
				if (x>x2)
					x2=x;
			}
			if (y<y1)
				y1=y;
			else
			{
				if (y>y2)
					y2=y;
			}
			if (z<z1)
				z1=z;
			else
			{
				if (z>z2)
					z2=z;
			}
		}




		//Create the bounding box and set its parameters
		boundingBox.setXLength((float)(x2-x1));
		boundingBox.setYLength((float)(y2-y1));
		boundingBox.setZLength((float)(z2-z1));
		//Create the bounding box and set its parameters
		boundingBox.x_=(float)(x1+boundingBox.getXLength()/2);
		boundingBox.y_=(float)(y1+boundingBox.getYLength()/2);
		boundingBox.z_=(float)(z1+boundingBox.getZLength()/2);

		return boundingBox;

	}

	/**
	 * This length of each side around the gravity center.
	 * Do NOT modify the content of this function
	 */
	@Override
	public float getXLengthN() throws Exception {
		return xLengthN_;

	}
	/**
	 * Default is 0
	 */
	@Override
	public float getXN() throws Exception {
		return xN_;
	}
	/**
	 * This length of each side around the gravity center.
	 * Do NOT modify the content of this function
	 */
	@Override
	public float getYLengthN() throws Exception {
		return yLengthN_;
	}
	/**
	 * Default is 0
	 */
	@Override
	public float getYN() throws Exception {
		return yN_;
	}
	/**
	 * This length of each side around the gravity center.
	 * Do NOT modify the content of this function
	 */
	@Override
	public float getZLengthN() throws Exception {
		return zLengthN_;
	}
	/**
	 * Default is 0
	 */
	@Override
	public float getZN() throws Exception {
		return zN_;
	}
	/**
	 * This length of each side around the gravity center.
	 * Do NOT modify the content of this function
	 */
	@Override
	public void setXLengthN(float xLengthN) throws Exception {
		xLengthN_=xLengthN;

	}
	@Override
	public void setXN(float xN) throws Exception {
		xN_=xN;

	}
	@Override
	public void setYLengthN(float yLengthN) throws Exception {
		yLengthN_=yLengthN;

	}
	@Override
	public void setYN(float yN) throws Exception {
		yN_=yN;

	}
	/**
	 * This length of each side around the gravity center.
	 * Do NOT modify the content of this function
	 */
	@Override
	public void setZLengthN(float zLengthN) throws Exception {
		zLengthN_=zLengthN;

	}
	@Override
	public void setZN(float zN) throws Exception {
		zN_=zN;

	}

	protected float xLengthN_;
	protected float yLengthN_;
	protected float zLengthN_;
	protected float xN_;
	protected float yN_;
	protected float zN_;


	/**
	 * tempVector, tempResultVector and worldMatrix_ are per-instance buffers sized 4, 4 and 16.
	 */
	private float tempVector[]=new float[4];
	private float tempResultVector[]=new float[4];



	private float[] worldMatrix_=new float[16];





	@Override
	public int serialize(StringBuffer data) throws Exception {

		data.append(this.getClass().getName());
		data.append(',');
		data.append(this.getX());
		data.append(',');
		data.append(this.getY());
		data.append(',');
		data.append(this.getZ());
		data.append(',');
		data.append(this.getXLength());
		data.append(',');
		data.append(this.getYLength());
		data.append(',');
		data.append(this.getZLength());

		return 0;
	}
	@Override
	public int unserialize(String[] data, int offset) throws Exception {

		//index
		int counterIndex=offset;
		//class name=data[counterIndex]
		if(data[counterIndex++].compareTo(this.getClass().getName())!=0)
			throw new Exception("Invalid");

		this.setX(Double.parseDouble(data[counterIndex++]));
		this.setY(Double.parseDouble(data[counterIndex++]));
		this.setZ(Double.parseDouble(data[counterIndex++]));
		// The setters mark both caches stale; vertices are rebuilt on the next vertex getter.
		this.setXLength(Double.parseDouble(data[counterIndex++]));
		this.setYLength(Double.parseDouble(data[counterIndex++]));
		this.setZLength(Double.parseDouble(data[counterIndex++]));

		return counterIndex;
	}

	@Override
	public void getFaceLocal(int index, Vector face) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D[] getUniqueEdgesLocal() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D[] getUniqueFaceNormalsLocal() throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Sets the given point to the center of the box; the incoming coordinates are not used.
	 */
	@Override
	public void localPointToWorld(Vector3D localPoint) throws Exception {
		localPoint.setParameters(x_,y_,z_);
	}

	@Override
	public boolean checkChildren() throws Exception {
		return checkChildren_;
	}

	@Override
	public void setCheckChildren(boolean flag) throws Exception {
		checkChildren_ = flag;

	}

	private boolean checkChildren_ = false;


	/**
	 * CollisionBox has not children for now. We could return "this" in the vector<br>
	 * Would make the test more thorough.
	 * @return
	 */
	@Override
	public Vector getChildren() throws Exception {
		throw new Exception("Not Implemented. Should probably return null since CollisionBox right now does not hold children. Could add children though. Dec. 30, 2012 2:53PM");
	}




	@Override
	public double getRadiusWorld() throws Exception {
		// Without rotation, the world radius is the same as the local one.
		return this.getRadius();
	}


}
