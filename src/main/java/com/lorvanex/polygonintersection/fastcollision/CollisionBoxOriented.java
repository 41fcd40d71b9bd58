/*
 * Models a box collision shape with three positive edge lengths, centred on a pose that starts at
 * the given point with no rotation and unit scale. Local corners depend only on the lengths, and
 * world corners also depend on the pose. Both sets are cached behind flags held by the superclass.
 * Length setters clear both flags, position setters clear only the world flag, and face queries
 * refresh local and then world corners before reading them. Sizes and radius seen from an ancestor
 * bone come from carrying a local vector through localVectorToAncestor and taking its magnitude.
 */
package com.lorvanex.polygonintersection.fastcollision;

import com.lorvanex.bones.Bone;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.Vector3D;

public class CollisionBoxOriented extends ShapeOriented implements ICollisionBox {
	//<databinding>
	boolean active_ = true;
	/**
	 * Stored exactly as set, with no range check; nothing in this class reads them when building
	 * vertices, faces or radius.
	 */
	protected float xLengthN_, xN_, yLengthN_, yN_, zLengthN_, zN_;
	//</databinding>
	
	// There are 8 vertices to a Box
	public final static int NUM_VERTEX = 8;
	
	// Think of these as temporary variables. They are not part of the state of the object.
	private final Vector3D localVector = new Vector3D();
	/**
	 * Scratch pair shared by the ancestor-space length and radius methods; each call overwrites
	 * both before reading them, so no result depends on an earlier call.
	 */
	private final Vector3D ancestorVector = new Vector3D();
	
	private boolean checkChildren_ = false; // defaults to false
	
	/**
	 * Edge lengths along the local x, y and z axes; the constructor and setters keep each strictly
	 * above zero.
	 */
	private double xLength_;
	private double yLength_;
	private double zLength_;
		
	/**
	 * Creates a box positioned at (xc, yc, zc) with the given edge lengths.
	 * @param xLength
	 * @param yLength
	 * @param zLength
	 * @throws Exception 
	 */
	public CollisionBoxOriented(float xc, float yc, float zc, double xLength, double yLength, double zLength) throws Exception {
		// Every length is checked before any state is touched, so a zero or negative argument
		// leaves no partly built box.
		if (xLength <= 0) {
			throw new Exception("xLength must be >0");
		}
		
		if (yLength <= 0) {
			throw new Exception("yLength must be >0");
		}
		
		if (zLength <= 0) {
			throw new Exception("zLength must be >0");
		}
		
		final float xscale = 1.0f;
		final float yscale = 1.0f;
		final float zscale = 1.0f;
		// The centre goes into the binding pose with zero rotation angles and scale 1 on each
		// axis, so a new box is axis-aligned at its full lengths.
		this.setBindingPose(xc, yc, zc, 0.0f, 0.0f, 0.0f, xscale, yscale, zscale);
		xLength_ = xLength;
		yLength_ = yLength;
		zLength_ = zLength;
		
		// Local corners are built as soon as the lengths are known; the eight world slots start
		// empty and are filled when a face query refreshes them.
		updateVertexLocal();
		numberFaces_ = 6;
		vertexWorld_ = new Vector3D[NUM_VERTEX];
		for(int i=0; i < NUM_VERTEX; i++) {
			vertexWorld_[i] = new Vector3D();
		}
	}
	
	/**
	 * This function is to get the CollisionBox's vertices (unrotated).
	 */
	@Override
	protected void updateVertexLocal() throws Exception {
		// Does nothing while the cache is current; the eight vectors are allocated once and
		// overwritten in place on each rebuild.
		if (!isVertexLocalUpToDate_) {
			if (vertexLocal_ == null) {
				vertexLocal_ = new Vector3D[NUM_VERTEX];
				for(int i=0; i < NUM_VERTEX; i++) {
					vertexLocal_[i] = new Vector3D();
				}
			}
				
			// Only the three lengths feed the corners, which is why moving the box never needs to
			// clear this cache.
			CollisionBox.populateBoxVertexArray(vertexLocal_, xLength_, yLength_, zLength_);
			
			isVertexLocalUpToDate_ = true;
		}
	}
	
	/**
	 * N O T   I M P L E M E N T E D
	 * 
	 * equals() is designed to compare whether the semantic value of two references derived from the same base class but otherwise are different
	 * objects in heap memory are the same.
	 */
	@Override
	public boolean equals(ICollisionBox box) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public double getXLength() throws Exception {
		return xLength_;
	}
	
	/**
	 * If the ancestor is this box, the raw length is returned. Otherwise the vector (xLength_, 0,
	 * 0) is carried into the ancestor's frame and its magnitude is taken, so a length of 4 becomes
	 * the magnitude of the transformed (4, 0, 0). The y and z versions below follow the same
	 * pattern on their own axis.
	 */
	public final double getXLength(Bone ancestor) throws Exception {
		final double xLength;
		
		if (ancestor == this) {
			xLength = xLength_;
		}
		else {		
			localVector.setParameters(xLength_, 0, 0);
			super.localVectorToAncestor(ancestor, localVector, ancestorVector);
			xLength = ancestorVector.Magnitude();
		}
		
		return xLength;
	}
	
	public final double getXLengthWorld() throws Exception {
		// Passes null, which never equals this, so the transformed-vector path always runs.
		return getXLength(null);
	}

	@Override
	public double getYLength() throws Exception {
		return yLength_;
	}
	
	public double getYLength(Bone ancestor) throws Exception {
		final double yLength;
		
		if (ancestor == this) {
			yLength = yLength_;
		}
		else {
			localVector.setParameters(0, yLength_, 0);
			super.localVectorToAncestor(ancestor, localVector, ancestorVector);
			yLength = ancestorVector.Magnitude();
		}
		
		return yLength;
	}
	
	public double getYLengthWorld() throws Exception {
		return getYLength(null);
	}

	@Override
	public double getZLength() throws Exception {
		return zLength_;
	}
	
	public double getZLength(Bone ancestor) throws Exception {
		final double zLength;
		
		if (ancestor == this) {
			zLength = zLength_;
		}
		else {
			localVector.setParameters(0, 0, zLength_);
			super.localVectorToAncestor(ancestor, localVector, ancestorVector);
			zLength = ancestorVector.Magnitude();
		}
		
		return zLength;
	}
	
	public double getZLengthWorld() throws Exception {
		return getZLength(null);
	}

	@Override
	public void setXLength(double xLength) throws Exception {
		if (xLength <= 0) {
			throw new Exception("xLength must be >0");
		}
		// Both caches go stale because world corners are built from local ones; the check above
		// throws first, so a rejected value changes nothing.
		isVertexLocalUpToDate_ = false;
		isVertexWorldUpToDate_ = false;
		xLength_ = xLength;
	}

	@Override
	public void setYLength(double yLength) throws Exception {
		if (yLength <= 0) {
			throw new Exception("yLength must be >0");
		}
		isVertexLocalUpToDate_ = false;
		isVertexWorldUpToDate_ = false;
		yLength_ = yLength;
	}

	@Override
	public void setZLength(double zLength) throws Exception {
		if (zLength <= 0) {
			throw new Exception("zLength must be >0");
		}
		isVertexLocalUpToDate_ = false;
		isVertexWorldUpToDate_ = false;
		zLength_ = zLength;
	}



	@Override
	public boolean isActive() throws Exception {
		return active_;
	}



	@Override
	public void setIsActive(boolean isActive) throws Exception {
		active_ = isActive;		
	}

	@Override
	public void getBackFacePoints(Vector points) throws Exception {
		// Face numbering used by getFaceWorld: left 0, right 1, top 2, bottom 3, front 4, back 5.
		getFaceWorld(5, points);
	}



	@Override
	public void getBottomFacePoints(Vector points) throws Exception {
		getFaceWorld(3, points);
	}



	@Override
	public void getFrontFacePoints(Vector points) throws Exception {
		getFaceWorld(4, points);
	}
	
	@Override
	public void getLeftFacePoints(Vector points) throws Exception {
		getFaceWorld(0, points);
	}

	@Override
	public void getRightFacePoints(Vector points) throws Exception {
		getFaceWorld(1, points);
	}

	@Override
	public void getTopFacePoints(Vector points) throws Exception {
		getFaceWorld(2, points);
	}

	@Override
	public void getFaceWorld(int index, Vector face) throws Exception {	
		// World corners are computed from local ones, so the local cache must be refreshed first.
		updateVertexLocal();
		updateVertexWorld();
				
		// each face is a quad of 4 vertex indices
		final int offset = index * 4;
		// The face index picks four consecutive entries of the quad index table, so index 2 reads
		// entries 8 to 11. The matching world corners are appended to the caller's vector, and the
		// vector is not cleared first.
		for(int i=offset; i < offset+4; i++) {
			face.add(vertexWorld_[CollisionBox.QUAD_POLYGON_INDEX_ARRAY[i]]);
		}
	}

	@Override
	public final Vector3D[] getUniqueEdgesWorld() throws Exception {
		// The box's three world axes serve as both its unique edge directions and its face
		// normals; the field itself is returned, so its contents change on the next axis update.
		updateWorldAxes();
		
		return xyzAxesWorld_;
	}

	@Override
	public final Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
		// same as the unique edges for a box
		updateWorldAxes();
		
		return xyzAxesWorld_;
	}
	
	@Override
	public String toString() {
		return "[CollisionBoxOriented xLength_=" + xLength_
				+ ", yLength_=" + yLength_ + ", zLength_=" + zLength_ + ", \nsuper="
				+ super.toString() + "]";
	}

	@Override
	public double getRadius() throws Exception {
		// Half the space diagonal, which is the centre-to-corner distance: lengths 2, 3 and 6 give
		// sqrt(4 + 9 + 36) / 2 = 3.5.
		return (Math.sqrt(getXLength() * getXLength() + getYLength() * getYLength() + getZLength() * getZLength()))/2.0;
	}

	public final double getRadiusWorld(Bone ancestor) throws Exception {
		final double radius;
		
		if (ancestor == this) {
			radius = getRadius();
		}
		else {		
			// The whole diagonal is transformed at once, and half of its transformed magnitude is
			// the radius in the ancestor's frame.
			localVector.setParameters(this.getXLength(), this.getYLength(), this.getZLength());
			super.localVectorToAncestor(ancestor, localVector, ancestorVector);
			radius = ancestorVector.Magnitude() / 2.0;
		}
		
		return radius;
	}
	
	@Override
	public final double getRadiusWorld() throws Exception {
		return getRadiusWorld(null);
	}

	
	@Override
	public void setRadius(double radius) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setX(double x) throws Exception {
		// Only the world flag is cleared, since local corners depend on the lengths alone.
		super.setX(x);
		
		// important to flag for update
		isVertexWorldUpToDate_ = false; // IMPORTANT since computations of World Coordinates is based on Local Coordinates
	}

	@Override
	public void setY(double y) throws Exception {
		super.setY(y);
		
		// important to flag for update
		isVertexWorldUpToDate_ = false; // IMPORTANT since computations of World Coordinates is based on Local Coordinates
	}

	@Override
	public void setZ(double z) throws Exception {
		super.setZ(z);	
		
		// important to flag for update
		isVertexWorldUpToDate_ = false; // IMPORTANT since computations of World Coordinates is based on Local Coordinates
	}

	@Override
	public float getXLengthN() throws Exception {
		return xLengthN_;
	}

	@Override
	public float getXN() throws Exception {
		return xN_;
	}

	@Override
	public float getYLengthN() throws Exception {
		return yLengthN_;
	}

	@Override
	public float getYN() throws Exception {
		return yN_;
	}

	@Override
	public float getZLengthN() throws Exception {
		return zLengthN_;
	}

	@Override
	public float getZN() throws Exception {
		return zN_;
	}

	@Override
	public void setXLengthN(float xLengthN) throws Exception {
		xLengthN_ = xLengthN;
	}

	@Override
	public void setXN(float xN) throws Exception {
		xN_ = xN;
	}

	@Override
	public void setYLengthN(float yLengthN) throws Exception {
		yLengthN_ = yLengthN;
	}

	@Override
	public void setYN(float yN) throws Exception {
		yN_ = yN;
	}

	@Override
	public void setZLengthN(float zLengthN) throws Exception {
		zLengthN_ = zLengthN;
	}

	@Override
	public void setZN(float zN) throws Exception {
		zN_ = zN;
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

	
	@Override
	public boolean checkChildren() throws Exception {
		return checkChildren_;
	}



	@Override
	public void setCheckChildren(boolean flag) throws Exception {
		checkChildren_ = flag;
	}
}
