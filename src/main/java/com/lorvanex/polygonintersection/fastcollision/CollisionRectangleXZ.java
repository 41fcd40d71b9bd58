/*
 * A flat rectangle in a plane of constant y whose four corners are stored directly in world
 * coordinates, so its world-vertex update does nothing. setVertex is the only way to place it. It
 * writes the corners and takes the radius from a bounding sphere. It then derives the edges, the
 * normal and the sphere separating axes in that order, because each step reads the one before.
 * Getters return the internal arrays themselves, and the position and radius setters assign a
 * value and then throw.
 */
package com.lorvanex.polygonintersection.fastcollision;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.IShape;
import com.lorvanex.polygonintersection.Sphere;
import com.lorvanex.polygonintersection.Vector3D;

public class CollisionRectangleXZ implements IShape, IPlane {	
	private double x_, y_, z_ = 0;
	
	private final Vector3D[] vertex_ = {new Vector3D(), new Vector3D(), new Vector3D(), new Vector3D()};
	
	private Vector3D[] uniqueEdges_ = {new Vector3D(), new Vector3D()};
	private Vector3D[] normals_ = {new Vector3D()};
	
	private Vector3D[] sphereSeparatingAxes_ = {new Vector3D(), new Vector3D()};
	/**
	 * Stays at -1 until setVertex runs, so a rectangle made with the no-argument constructor
	 * reports radius -1 and has all-default vectors.
	 */
	private double radius_ = -1;
	
	private boolean checkChildren_ = false;
	
	public CollisionRectangleXZ() { 
		
	}
	
	public CollisionRectangleXZ(float xc, float yc, float zc, float xLength, float zLength) throws Exception {	
		setVertex(xc, yc, zc, xLength, zLength);
	}
	
	@Override
	public String toString() {
		try {
			return "[PlaneXZ vertex_[0]=" + vertex_[0] + ", vertex_[1]="
					+ vertex_[1] + ", vertex_[2]=" + vertex_[2]
							+ ", vertex_[3]=" + vertex_[3] + "]";
		}
		catch (Exception e) {
			throw new Error(e);
		}
	}
	
	
	
	public void setVertex(float xc, float yc, float zc, float xLength, float zLength) throws Exception {
		// Corners are the centre plus or minus half of each length in x and z, all at y = yc. For
		// example, centre (0, 0, 0) with xLength 4 and zLength 2 gives (-2, 0, -1), (-2, 0, 1),
		// (2, 0, 1) and (2, 0, -1).
		x_ = xc;
		y_ = yc;
		z_ = zc;
		
		// updating the rectangle			
		this.vertex_[0].setParameters(xc-xLength/2.0f, yc, zc-zLength/2.0f); // x1, z1 (Counter-clockwise direction)
		this.vertex_[1].setParameters(xc-xLength/2.0f, yc, zc+zLength/2.0f); // x1, z2 (Counter-clockwise direction)
		this.vertex_[2].setParameters(xc+xLength/2.0f, yc, zc+zLength/2.0f); // x2, z2 (Counter-clockwise direction)
		this.vertex_[3].setParameters(xc+xLength/2.0f, yc, zc-zLength/2.0f); // x2, z1 (Counter-clockwise direction)
		
		// get the radius
		final Sphere sphere = new Sphere();
		CollisionBox.getBoundingSphere(vertex_, sphere);
		radius_ = sphere.getRadius();
		
		// The normal is the cross product of the two edges, and each separating axis crosses the
		// normal with an edge, so this order is required.
		updateEdges();
		updateNormals();
		updateSphereSeparatingAxes();
	}
	
	@Override
	public void getFaceWorld(int index, Vector face) throws Exception {	
		// the rectangle has a single face
		final int size = vertex_.length;
		for(int i=0; i < size; i++) {
			face.add(vertex_[i]);
		}
	}
	
	@Override
	public Vector3D[] getLocalVertex() throws Exception {
		return vertex_;
	}

	@Override
	public int getNumberFaces() throws Exception {
		return 1;
	}

	
	@Override
	public Vector3D[] getUniqueEdgesWorld() throws Exception {
		return this.uniqueEdges_;
	}
	
	private void updateEdges() throws Exception {
		// Vertices 0 and 1 differ only in z, and vertices 1 and 2 differ only in x. The edges
		// therefore run along z and x with lengths 2 and 4 in the example above.
		Vector3D.subtract(this.uniqueEdges_[0], vertex_[0], vertex_[1]);
		Vector3D.subtract(this.uniqueEdges_[1], vertex_[1], vertex_[2]);
	}
	
	private void updateSphereSeparatingAxes() throws Exception {
		final int size = uniqueEdges_.length;
		if (this.uniqueEdges_.length != this.sphereSeparatingAxes_.length) {
			throw new Exception("Not Implemented");
		}
		
		// each separating axis is the cross product of the plane normal with one unique edge
		final Vector3D normal = this.normals_[0];
		
		for(int i=0; i < size; i++) {
			// Crossing the unit normal with an in-plane edge gives an in-plane axis perpendicular
			// to that edge. It is not normalized, so its length matches the edge: 2 and 4 in the
			// example.
			Vector3D.crossProduct(normal, uniqueEdges_[i], this.sphereSeparatingAxes_[i]);
		}
	}
	
	/**
	 * Computes the unit normal of the rectangle from its two unique edges.
	 */
	public void updateNormals() throws Exception {
		// This is the cross product
		Vector3D.crossProduct(this.uniqueEdges_[0], this.uniqueEdges_[1], this.normals_[0]);
		// Edges along z and x cross to a vector along y, so the normal becomes a unit vector on
		// the y axis.
		this.normals_[0].Normalize();
	}
	
	@Override
	public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
		return normals_;
	}

	@Override
	public Vector3D[] getWorldVertex() throws Exception {
		return this.vertex_;
	}

	@Override
	public void updateVertexWorld() throws Exception {
		// do nothing since the vertices are already in world coordinates
	}

	@Override
	public double getRadius() throws Exception {
		return this.radius_;
	}

	@Override
	public double getX() throws Exception {
		return x_;
	}



	@Override
	public double getY() throws Exception {
		return y_;
	}



	@Override
	public double getZ() throws Exception {
		return z_;
	}


	@Override
	public void setRadius(double radius) throws Exception {
		radius_ = radius;
		
		throw new Exception("Not implemented");
	}



	@Override
	public void setX(double x) throws Exception {
		// x_ keeps the new value even though the call throws, while the corners, edges and radius
		// stay as setVertex left them.
		x_ = x;
		
		throw new Exception("Not implemented");
	}



	@Override
	public void setY(double y) throws Exception {
		y_ = y;
		
		throw new Exception("Not implemented");
	}



	@Override
	public void setZ(double z) throws Exception {
		z_ = z;
		
		throw new Exception("Not implemented");
	}



	@Override
	public Vector3D getNormal() throws Exception {
		// return the only normal vector
		if (this.normals_.length != 1) {
			throw new Exception("Not Implemented");
		}
		
		return this.normals_[0];
	}



	@Override
	public Vector3D[] getSphereSeparatingAxes() throws Exception {
		return this.sphereSeparatingAxes_;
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
	public void localPointToWorld(Vector3D localPoint) throws Exception {
		throw new Exception("Not Implemented");
		
	}



	@Override
	public boolean checkChildren() throws Exception {
		return this.checkChildren_;
	}



	@Override
	public void setCheckChildren(boolean flag) throws Exception {
		this.checkChildren_ = flag;
	}



	@Override
	public Vector getChildren() throws Exception {
		throw new Exception("Not Implemented. Should probably return null since CollisionBox right now does not hold children. Could add children though. Dec. 30, 2012 2:53PM");
	}

	@Override
	public double getRadiusWorld() throws Exception {
		// No transform is needed because the corners are already world coordinates.
		return getRadius();
	}
}
