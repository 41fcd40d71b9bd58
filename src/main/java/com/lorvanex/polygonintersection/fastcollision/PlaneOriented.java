/*
 * A flat polygon collision shape, posed as a bone, whose local vertices are fixed when it is
 * built; its world vertices, edges and face normal are rebuilt when asked for. Each world query
 * first calls updateVertexLocal, which only raises the up-to-date flag that the base class insists
 * on. It then calls updateVertexWorld to transform the local points, then updateEdges and, for
 * normals, updateNormals, each writing into arrays allocated once and handed straight to callers.
 * The shape refuses to join a bone hierarchy, and the radius and centre setters throw, so the
 * radius computed in the constructor stays fixed.
 */
package com.lorvanex.polygonintersection.fastcollision;

import com.lorvanex.bones.Bone;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.GridDrawable;
import com.lorvanex.polygonintersection.Sphere;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.Arrays;
import com.lorvanex.util.ComparisonUtilities;

public class PlaneOriented extends ShapeOriented implements IPlane {

	/** Scratch vector reused by calculateBiggestDistance. */
	private static final Vector3D calculateBiggestDistance_temp_ = new Vector3D();

	/**
	 * Calculate the two dimensional planes circumscribing radius as if it
	 * was a sphere, using the origin to calculate the distances as well.
	 * @throws Exception
	 */
	public final static double calculateBiggestDistance(
			final Vector3D origin,
			final Vector3D[] vertex) throws Exception {
		// Returns the largest distance between any two vertices or between origin and any vertex.
		// Example: origin (0,0,0) with vertices (1,0,0) and (4,4,0) gives a pair distance of 5 and
		// origin distances of 1 and about 5.66, so the result is about 5.66.
		final int size = vertex.length;
		if (size < 1) {
			throw new Exception("Invalid");
		}
		double distance = 0;
		int j;
		// Starting j at i + 1 measures each unordered pair once and never a vertex against itself.
		for (int i = 0; i < size; i++) {
			for (j = i + 1; j < size; j++) {
				Vector3D.subtract(
						//difference
						calculateBiggestDistance_temp_,
						vertex[i], vertex[j]);
				final double d = calculateBiggestDistance_temp_.Magnitude();
				if (d > distance) {
					distance = d;
				}
			}
		}
		for (int i = 0; i < size; i++) {
			Vector3D.subtract(calculateBiggestDistance_temp_, origin, vertex[i]);
			final double d = calculateBiggestDistance_temp_.Magnitude();
			if (d > distance) {
				distance = d;
			}
		}
		// Zero is reached only when every vertex coincides with origin; it is rejected rather than
		// returned as a radius.
		if (distance <= 0) {
			throw new Exception("Invalid");
		}
		return distance;
	}

	/**
	 * Like can get the bounding sphere radius, can get the bounding box,
	 * but that is only the radius relative to the pivot point.
	 */
	public static void getBoundingBox(
			final CollisionBox boundingBox,
			final Vector3D[] vertex) throws Exception {
		// The array must be non-empty, because vertex[0] is read without a check to seed every
		// minimum and maximum.
		final int size = vertex.length;
		double x = vertex[0].X;
		double y = vertex[0].Y;
		double z = vertex[0].Z;
		double minX = x;
		double maxX = x;
		double minY = y;
		double maxY = y;
		double minZ = z;
		double maxZ = z;
		for (int i = 1; i < size; i++) {
			x = vertex[i].X;
			y = vertex[i].Y;
			z = vertex[i].Z;
			// The else-if is enough: min and max start equal, so one coordinate can never be both
			// below the minimum and above the maximum.
			if (x < minX) {
				minX = x;
			} else if (x > maxX) {
				maxX = x;
			}
			if (y < minY) {
				minY = y;
			} else if (y > maxY) {
				maxY = y;
			}
			if (z < minZ) {
				minZ = z;
			} else if (z > maxZ) {
				maxZ = z;
			}
		}
		boundingBox.setXLength((float) (maxX - minX));
		boundingBox.setYLength((float) (maxY - minY));
		boundingBox.setZLength((float) (maxZ - minZ));
		// The centre is the midpoint of each extent; for example, x from -1 to 3 gives length 4
		// and centre 4/2 + -1 = 1. The length is read back after the float cast, so the centre
		// uses the rounded length.
		boundingBox.x_ = (float) (boundingBox.getXLength() / 2 + minX);
		boundingBox.y_ = (float) (boundingBox.getYLength() / 2 + minY);
		boundingBox.z_ = (float) (boundingBox.getZLength() / 2 + minZ);
	}

	/**
	 * Stays -1 until the constructor stores the bounding sphere radius.
	 */
	private double radius_ = -1.0f;

	/**
	 * A single element because the shape has one face; updateNormals overwrites it in place, and
	 * callers receive this same array.
	 */
	private final Vector3D[] normals_ = {new Vector3D()};

	/**
	 * Only stored and returned by checkChildren and setCheckChildren.
	 */
	private boolean checkChildren_ = false;

	public PlaneOriented(
			final float xc,
			final float yc,
			final float zc,
			final Vector3D[] vertexLocal) throws Exception {
		// The caller's array is kept by reference as the local vertices. The local flag is raised
		// at once because the base updateVertexWorld throws while it is false.
		vertexLocal_ = vertexLocal;
		numberFaces_ = 1;
		final int numVertex = vertexLocal.length;
		vertexWorld_ = new Vector3D[numVertex];
		isVertexLocalUpToDate_ = true;
		int i;
		for (i = 0; i < numVertex; i++) {
			vertexLocal_[i].lock();
		}
		// One edge per vertex, because the edges close the loop back to the first vertex.
		uniqueEdges_ = new Vector3D[numVertex];
		for (i = 0; i < numVertex; i++) {
			vertexWorld_[i] = new Vector3D();
			uniqueEdges_[i] = new Vector3D();
		}
		// The local vertices' bounding sphere and the offset from its centre to (xc, yc, zc) go to
		// calculateBoundingSphere, and the radius it yields becomes radius_.
		final Sphere sphere = new Sphere();
		CollisionBox.getBoundingSphere(vertexLocal, sphere);
		// Move the bounding plane to the center.
		final Vector3D translation = new Vector3D(
				xc - sphere.getX(),
				yc - sphere.getY(),
				zc - sphere.getZ());
		final Sphere boundingSphere = new Sphere();
		GridDrawable.calculateBoundingSphere(sphere, translation,
				boundingSphere);
		radius_ = boundingSphere.getRadius();
		final float xscale = 1.0f;
		final float yscale = 1.0f;
		final float zscale = 1.0f;
		// The pose is a pure translation with unit scales, which getRadiusWorld requires before it
		// will answer.
		setBindingPose(
				xc, yc, zc,// Translation
				0, 0, 0,//Rotation,
				xscale, yscale, zscale);
	}

	/**
	 * Getting the face (the plane)
	 */
	@Override
	public void getFaceWorld(
			final int index,
			final Vector face) throws Exception {
		// index is ignored because there is only one face; each world vertex is appended in order,
		// and face is not cleared first.
		updateVertexLocal();
		super.updateVertexWorld();
		final int size = vertexWorld_.length;
		for (int i = 0; i < size; i++) {
			face.add(vertexWorld_[i]);
		}
	}

	private Vector3D[] uniqueEdges_;

	/**
	 * getUniqueEdgesLocal() is not supported
	 */
	@Override
	public Vector3D[] getUniqueEdgesWorld() throws Exception {
		updateVertexLocal();
		super.updateVertexWorld();
		updateEdges();
		return uniqueEdges_;
	}

	/**
	 * Edge i is vertex i minus vertex i + 1, and the last one wraps; with four vertices, edge 3 is
	 * v3 - v0. It reads vertexWorld_, so updateVertexWorld must run first, and it throws if the
	 * edge and vertex counts differ.
	 */
	public void updateEdges() throws Exception {
		final int numberVertex = vertexWorld_.length;
		if (numberVertex != uniqueEdges_.length) {
			throw new Exception("Invalid");
		}
		for (int i = 0; i < numberVertex; i++) {
			if (i != numberVertex - 1) {
				Vector3D.subtract(
						uniqueEdges_[i],
						vertexWorld_[i], vertexWorld_[i + 1]);
			} else {
				Vector3D.subtract(
						uniqueEdges_[i],
						vertexWorld_[i], vertexWorld_[0]);
			}
		}
	}

	/**
	 * Needs at least two vertices and fresh edges. Edges 0 and 1 share vertex 1, so for planar
	 * vertices their normalized cross product is perpendicular to the polygon.
	 */
	public void updateNormals() throws Exception {
		Vector3D.crossProductNormalized(
				uniqueEdges_[0],
				uniqueEdges_[1],
				normals_[0]);
	}

	@Override
	public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
		// The order matters: world vertices first, then edges from them, then the normal from the
		// edges. Skipping a step leaves a normal built from old positions.
		updateVertexLocal();
		super.updateVertexWorld();
		//must do this since bones might have changed the location of the vertices.
		updateEdges();
		//same thing
		updateNormals();
		return normals_;
	}

	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("[PlaneOriented ");
		buffer.append(super.toString());
		buffer.append('\n');
		buffer.append('\n');
		buffer.append(", vertexWorld_=");
		Arrays.arrayToString(buffer, vertexWorld_);
		buffer.append('\n');
		buffer.append('\n');
		buffer.append(", vertexLocal_=");
		Arrays.arrayToString(buffer, vertexLocal_);
		buffer.append(']');
		return buffer.toString();
	}

	/**
	 * The local vertices never change, so they are always up to date.
	 */
	@Override
	protected void updateVertexLocal() throws Exception {
		isVertexLocalUpToDate_ = true;
	}

	/**
	 * Radius of the bounding sphere computed in the constructor.
	 */
	@Override
	public double getRadius() throws Exception {
		return radius_;
	}

	@Override
	public void setRadius(final double radius) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setX(final double x) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setY(final double y) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setZ(final double z) throws Exception {
		throw new Exception("Not Implemented");
	}

	//not thread safe
	@Override
	public Vector3D getNormal() throws Exception {
		// Answers only for a standalone plane, throwing when there are children or a parent. It
		// recomputes the normal on every call and returns an element of the shared normals_ array.
		if (normals_.length != 1) {
			throw new Exception("Not Implemented");
		}
		if ((children_ != null && children_.size() > 0) || getParent() != null) {
			throw new Exception("Must update this method to work in "
					+ "a hierarchy. "
					+ "Specifically, must check if the normals are up to date "
					+ "by first checking the hierarchy. "
					+ "May need to create a method like "
					+ "isNormalsUpToDate(). "
					+ "Use the method "
					+ "ShapeOriented.isVertexWorldUpToDate() as a starting "
					+ "point");
		}
		return this.getUniqueFaceNormalsWorld()[0];
	}

	@Override
	public Vector3D[] getSphereSeparatingAxes() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void getFaceLocal(
			final int index,
			final Vector face) throws Exception {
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
	public void addChild2(final Bone child) throws Exception {
		// This and setParent both throw, so no hierarchy can be formed through them, which keeps
		// getNormal's standalone precondition.
		throw new Exception("Cannot work in hierarchies until the "
				+ "getNormal() method is updated so that "
				+ "it checks if the hierarchy has changed");
	}

	/**
	 * This changes getFaceWorld, so must think over getNormal() as well.
	 * Cannot do it right now
	 */
	@Override
	protected void setParent(final Bone parent) throws Exception {
		throw new Exception("Cannot work in hierarchies until the "
				+ "getNormal() method is updated so that "
				+ "it checks if the hierarchy has changed");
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

	/**
	 * Only supported without a parent and with unit scales, in which case
	 * the world radius equals the local radius.
	 */
	//IShape
	@Override
	public double getRadiusWorld() throws Exception {
		// The local radius is returned unchanged only with no parent and each scale within 0.001
		// of 1; any other case throws.
		if (getParent() != null) {
			throw new Exception("Not Implemented");
		}
		final float tolerance = 0.001f;
		if (!ComparisonUtilities.areDoubleEqual(
				getXScale(), 1, tolerance)) {
			throw new Exception("Not Implemented");
		}
		if (!ComparisonUtilities.areDoubleEqual(
				getYScale(), 1, tolerance)) {
			throw new Exception("Not Implemented");
		}
		if (!ComparisonUtilities.areDoubleEqual(
				getZScale(), 1, tolerance)) {
			throw new Exception("Not Implemented");
		}
		return getRadius();
		// getRadius is the local radius
	}
}
