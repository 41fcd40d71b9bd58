package com.lorvanex.polygonintersection.fastcollision;

import com.lorvanex.bones.Bone;
import com.lorvanex.polygonintersection.IShape;
import com.lorvanex.polygonintersection.Vector3D;

/**
 * Keeps local vertices and their world-space copies. World vertices are recomputed lazily through
 * the bone transform.
 */
public abstract class ShapeOriented extends Bone implements IShape {

	//IShape
	@Override
	public final Vector3D[] getWorldVertex() throws Exception {
		updateVertexLocal();
		updateVertexWorld();
		return vertexWorld_;
	}

	@Override
	public final Vector3D[] getLocalVertex() throws Exception {
		updateVertexLocal();
		return vertexLocal_;
	}

	protected boolean isVertexWorldUpToDate_ = false;

	protected boolean isVertexLocalUpToDate_ = false;

	protected Vector3D[] vertexLocal_;

	protected Vector3D[] vertexWorld_;

	/**
	 * The world vertices are up to date only if this shape's flag is set and,
	 * when there is a parent, the parent's binding matrices are up to date.
	 */
	public boolean isVertexWorldUpToDate() throws Exception {
		if (getParent() == null) {
			return isVertexWorldUpToDate_;
		}
		if (!isVertexWorldUpToDate_) {
			return false;
		}
		// Assumes the parent is a ShapeOriented; any other Bone parent fails the cast.
		return ((ShapeOriented) getParent()).isBindingMatricesUpToDate();
	}


	protected int numberFaces_ = -1;

	/**
	 * Subclasses bring the local vertices up to date and set
	 * isVertexLocalUpToDate_.
	 */
	protected abstract void updateVertexLocal() throws Exception;

	@Override
	public final void updateVertexWorld() throws Exception {
		// vertexWorld_ must be at least as long as vertexLocal_, since it is indexed in step with
		// it.
		if (!isVertexWorldUpToDate()) {
			if (!isVertexLocalUpToDate_) {
				// The subclass was not implemented yet
				throw new Exception("Should be updated");
			}
			final int size = vertexLocal_.length;
			for (int i = 0; i < size; i++) {
				// Transform each local vertex into world space.
				localPointToAncestor(null, vertexLocal_[i], vertexWorld_[i]);
			}
			isVertexWorldUpToDate_ = true;
		} else {
			if (!isVertexLocalUpToDate_) {
				// The subclass was not implemented yet
				throw new Exception("Should be updated");
			}
		}
	}

	@Override
	public final void bindMatrixesOutdated() throws Exception {
		super.bindMatrixesOutdated();
		// Any change to the binding matrices makes the world vertices stale, so the next
		// updateVertexWorld recomputes them.
		isVertexWorldUpToDate_ = false;
	}


	@Override
	public int getNumberFaces() throws Exception {
		return numberFaces_;
	}
}
