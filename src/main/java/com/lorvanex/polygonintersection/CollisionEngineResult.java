/*
 * Collects the outcome of a collision query between two shapes: the shapes, their deltas, an
 * integer intersection type, a time range, and two Vectors of pooled PolyhedronCollisionResult
 * entries. setParameters moves entries in from another result. reset returns every entry to the
 * Pool and clears the other fields. The query methods read the intersection type to decide whether
 * a collision time or collision points can be produced.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.fastcollision.FastCollision;
import com.lorvanex.util.Pool;

/** 
 *	Used to hold all the PolyhedronCollisionResults info
 *		1. Be able to get collision / intersection data data without use of both polygons
 *		2. Get all results of the collision
 */
public class CollisionEngineResult {
	// What shapes these refer to
	public IShape shapeA;
	public IShape shapeB;
	public Vector3D deltaA_;
	public Vector3D deltaB_;
	
	public int intersectionType_;
	
	/**
	 * Final, so reset and setParameters update this object in place rather than replacing it.
	 */
	public final MinMax timeMinMax = new MinMax();
	
	/**
	 * Holds only entries whose collision() is true; getCollisionPoints throws if its first entry
	 * is not.
	 */
	public final Vector collisionResult_ = new Vector();
	
	public final Vector allResults_ = new Vector();
	
	/**
	 * Result lists are appended to, not replaced. Call reset first or entries from earlier results
	 * remain. The pooled entries move here from result, so each is reset and returned to the Pool
	 * by one result only.
	 */
	public void setParameters(CollisionEngineResult result) throws Exception {
		setParameters(result, false);
	}
	
	public void setParameters(CollisionEngineResult result, boolean swapShapes) throws Exception {
		if( result == null ) {
			throw new Exception("Cannot be null.");
		}
		allResults_.addAll(result.allResults_);
		collisionResult_.addAll(result.collisionResult_);
		result.allResults_.removeAllElements();
		result.collisionResult_.removeAllElements();
		// Shapes and deltas are copied as references, so both results share the same delta
		// vectors. Swapping exchanges A and B as pairs, so each shape keeps its own delta.
		if( swapShapes ) {
			deltaB_ = result.deltaA_;
			deltaA_ = result.deltaB_;
			shapeA = result.shapeB;
			shapeB = result.shapeA;
		} else {
			deltaA_ = result.deltaA_;
			deltaB_ = result.deltaB_;
			shapeA = result.shapeA;
			shapeB = result.shapeB;
		}
		timeMinMax.setMinMax(result.timeMinMax);
		intersectionType_ = result.getIntersectionType();
	}
	private void removePolyhedrons(final Vector collisionResults) throws Exception {
		int c = 0;
		for(int size = collisionResults.size(); size>0; size--) {
			// remove(c--) always removes index 0, because c drops to -1 and the following c++
			// brings it back to 0. With three entries, index 0 is removed three times, and each
			// removed entry is reset before it goes back to the Pool.
			PolyhedronCollisionResult r = (PolyhedronCollisionResult)collisionResults.remove(c--);
			r.reset();
			Pool.add(r);
			c++;
		}
	}
	public void reset() throws Exception {
		removePolyhedrons(allResults_);
		removePolyhedrons(collisionResult_);
	
		shapeA = null;
		shapeB = null;
		deltaA_ = null;
		deltaB_ = null;
		intersectionType_ = -1;
		timeMinMax.reset();
	}
	public String toString() {
		return "[CollisionEngineResult intersectionType_=" + intersectionType_ + ", timeMinMax=" + timeMinMax + ", deltaA=" + deltaA_ + ", deltaB=" + deltaB_ + ", collisionResults=" + collisionResult_ + ", allResults=" + allResults_ + "]";
	}
	public boolean intersectingOrWillIntersect() throws Exception {		
		return willIntersect() || isIntersecting();
	}
	public boolean willIntersect() throws Exception {
		return intersectionType_ == 2 ||
			intersectionType_ == 3 ||
			intersectionType_ == 4;
	}
	public boolean isIntersecting() throws Exception {
		return 5 == intersectionType_ || 
			6 == intersectionType_;
	}
	public void getCollisionPoints(Vector collisionPoints) throws Exception {
		final float tolerance = 1e-5f;
		// Only the first entry is used; when the list is empty, collisionPoints is left untouched.
		if( collisionResult_.size() > 0 ) {
			PolyhedronCollisionResult polyCollResult = (PolyhedronCollisionResult)collisionResult_.get(0);
			if (!polyCollResult.collision()) {
				throw new Exception("Invalid: Why is this PolyhedronCollisionResult in the collisionResult vector if there is no collision?");
			}		
			FastCollision.calculateCollisionPoints(polyCollResult.collisionPointsA_, deltaA_, 
			    polyCollResult.collisionPointsB_, deltaB_, polyCollResult.getCollisionTime(), 
			    collisionPoints, tolerance);
		}
	}
	public double getCollisionTime() throws Exception {
		double time;
		// Codes 2 to 4 take the range minimum as the time, and codes 5 and 6 report 0. Any other
		// code throws, including the -1 that reset leaves.
		if( willIntersect() ) {
			time = timeMinMax.min_;
		} else if( isIntersecting() ) {
			time = 0;
		} else {
			throw new Exception("Can only call this method if there will be an intersection when deltas are applied");
		}
		return time;
	}
	
	public int getIntersectionType() {
		return intersectionType_;
	}
	
	public String getIntersectionTypeName() throws Exception {
		return PolyhedronCollisionResult.getIntersectionTypeName(intersectionType_);
	}
}
