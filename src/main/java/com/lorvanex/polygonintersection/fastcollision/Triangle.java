/*
 * A self-contained triangle collision shape whose three vertices are already in world space, so
 * the world and local vertex queries return the same array and updateVertexWorld does nothing.
 * setVertex is the only path that changes the geometry. It writes the vertices, then derives the
 * bounding sphere, the edges, the unit normal and the sphere separating axes in that order, each
 * step reading the one before. All derived arrays are allocated once and returned directly, so
 * callers see them change on the next setVertex.
 */
package com.lorvanex.polygonintersection.fastcollision;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.IShape;
import com.lorvanex.polygonintersection.Vector3D;

public class Triangle implements IShape, IPlane {

	/**
	 * The centre read by getX, getY, getZ and localPointToWorld; written only through setX, setY
	 * and setZ.
	 */
	private double x_;

	private double y_;

	private double z_;

	private final Vector3D[] vertex_ = {
			new Vector3D(),
			new Vector3D(),
			new Vector3D()
	};

	private Vector3D[] uniqueEdges_ = {
			new Vector3D(),
			new Vector3D(),
			new Vector3D()
	};

	private Vector3D[] normals_ = {
			new Vector3D()
	};

	private Vector3D[] sphereSeparatingAxes_ = {
			new Vector3D(),
			new Vector3D(),
			new Vector3D()
	};
	
	/**
	 * Leaves the vertices as freshly constructed vectors and the radius at -1 until setVertex is
	 * called.
	 */
	public Triangle() {
	}
	
	public Triangle(
			final float X1, final float Y1, final float Z1,
			final float X2, final float Y2, final float Z2,
			final float X3, final float Y3, final float Z3) throws Exception {
		setVertex(
				X1, Y1, Z1,
				X2, Y2, Z2,
				X3, Y3, Z3);
	}

	@Override
	public String toString() {
		try {
			return
					"[Triangle"
					+ " vertex_[0]=" + vertex_[0]
					+ ", vertex_[1]=" + vertex_[1]
					+ ", vertex_[2]=" + vertex_[2]
							+ "]";
		} catch (Exception e) {
			// toString cannot declare checked exceptions, so any failure is rethrown as an Error.
			throw new Error(e);
		}
	}
	
	public void setVertex(
			final float[] vertex,
			final int A, final int B, final int C,
			final float xOffset,
			final float yOffset,
			final float zOffset) throws Exception {
		// A, B and C are the indices of x components in a flat array, and each vertex reads three
		// consecutive floats. For example, A = 3 reads vertex[3], vertex[4] and vertex[5] as x, y
		// and z, each plus its offset, so each index must be at most length - 3.
		setVertex(
				vertex[A] + xOffset,
				vertex[A+1] + yOffset,
				vertex[A+2] + zOffset,
				vertex[B] + xOffset,
				vertex[B+1] + yOffset,
				vertex[B+2] + zOffset,
				vertex[C] + xOffset,
				vertex[C+1] + yOffset,
				vertex[C+2] + zOffset);
	}

	public void setVertex(
			final float[] vertex,
			final int A, final int B, final int C) throws Exception {
		setVertex(vertex, A, B, C, 0, 0, 0);
	}

	public void setVertex(
			final float X1, final float Y1, final float Z1,
			final float X2, final float Y2, final float Z2,
			final float X3, final float Y3, final float Z3) throws Exception {
		vertex_[0].setParameters(X1, Y1, Z1);
		vertex_[1].setParameters(X2, Y2, Z2);
		vertex_[2].setParameters(X3, Y3, Z3);
		// This triangle itself is passed as the bounding sphere's destination. The steps after it
		// must keep their order: edges before the normal, and the normal before the axes that use
		// it.
		CollisionBox.getBoundingSphere(vertex_, this);
		updateEdges();
		updateNormals();
		updateSphereSeparatingAxes();
	}

	@Override
	public void getFaceWorld(
			final int index,
			final Vector face) throws Exception {
		final int size = vertex_.length;
		for (int i = 0; i < size; i++) {
			// index is ignored; the three vertices are appended without clearing face.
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
	
	/**
	 * Not Implemented
	 */
	@Override
	public Vector3D[] getUniqueEdgesLocal() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D[] getUniqueEdgesWorld() throws Exception {
		return uniqueEdges_;
	}

	/**
	 * The edges close the loop: e0 = v0 - v1, e1 = v1 - v2, e2 = v2 - v0.
	 */
	private void updateEdges() throws Exception {
		Vector3D.subtract(
				uniqueEdges_[0],
				vertex_[0], vertex_[1]);
		Vector3D.subtract(
				uniqueEdges_[1],
				vertex_[1], vertex_[2]);
		Vector3D.subtract(
				uniqueEdges_[2],
				vertex_[2], vertex_[0]);
	}

	private void updateSphereSeparatingAxes() throws Exception {
		final int size = uniqueEdges_.length;
		// Keeps the loop's pairing of each edge with exactly one axis slot.
		if (uniqueEdges_.length != sphereSeparatingAxes_.length) {
			throw new Exception("Not Implemented");
		}
		final Vector3D normal = normals_[0];
		for (int i = 0; i < size; i++) {
			// Axis i is the normal crossed with edge i, which lies in the triangle's plane across
			// that edge; it reads normals_[0], so updateNormals must run first.
			Vector3D.crossProduct(
					normal, uniqueEdges_[i], sphereSeparatingAxes_[i]);
		}
	}

	public void updateNormals() throws Exception {
		// For vertices (0,0,0), (1,0,0) and (0,1,0), the edges are e0 = (-1,0,0) and e1 =
		// (1,-1,0). Their cross product has only a z component, so the normalized normal is along
		// the z axis.
		Vector3D.crossProduct(
				uniqueEdges_[0],
				uniqueEdges_[1],
				normals_[0]);
		normals_[0].Normalize();
	}

	@Override
	public Vector3D[] getUniqueFaceNormalsLocal() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
		return normals_;
	}

	@Override
	public Vector3D[] getWorldVertex() throws Exception {
		// The same array as getLocalVertex, since a triangle applies no transform.
		return vertex_;
	}

	//IShape
	@Override
	public void updateVertexWorld() throws Exception {
	}

	//IShape
	@Override
	public double getRadius() throws Exception {
		return radius_;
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
	
	private double radius_ = -1.0f;

	//IShape
	@Override
	public void setRadius(final double radius_) throws Exception {
		this.radius_ = radius_;
	}

	//IShape
	@Override
	public void setX(final double x_) throws Exception {
		this.x_ = x_;
	}

	//IShape
	@Override
	public void setY(final double y_) throws Exception {
		this.y_ = y_;
	}

	//IShape
	@Override
	public void setZ(final double z_) throws Exception {
		this.z_ = z_;
	}

	//IPlane
	@Override
	public Vector3D getNormal() throws Exception {
		if (this.normals_.length != 1) {
			throw new Exception("Not Implemented");
		}
		return normals_[0];
	}

	private boolean checkChildren_ = false;

	@Override
	//IShape
	public Vector3D[] getSphereSeparatingAxes() throws Exception {
		return sphereSeparatingAxes_;
	}
	
	@Override
	public void getFaceLocal(final int index, final Vector face) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	//IShape
	public void localPointToWorld(final Vector3D localPoint) throws Exception {
		// Replaces all three coordinates of the given point with the stored centre from getX, getY
		// and getZ.
		localPoint.setX(getX());
		localPoint.setY(getY());
		localPoint.setZ(getZ());
	}

	//IShape
	@Override
	public boolean checkChildren() throws Exception {
		return checkChildren_;
	}

	//IShape
	@Override
	public void setCheckChildren(final boolean flag) throws Exception {
		checkChildren_ = flag;
	}

	@Override
	public Vector getChildren() throws Exception {
		throw new Exception("Not Implemented. " 
				+ "Should probably return null " 
				+ "since CollisionBox right now does not hold children. "
				+ "Could add children though. " 
				+ "Dec. 30, 2012 2:53PM");
	}

	//IShape
	@Override
	public double getRadiusWorld() throws Exception {
		// With no transform, the world radius is the same as the stored radius.
		return getRadius();
	}
}
