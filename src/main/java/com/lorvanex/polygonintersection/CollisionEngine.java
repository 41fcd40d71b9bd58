/*
 * Sweeps convex shapes along their movement for one step and decides whether and when they touch,
 * using the separating axis theorem. collide_main first drops pairs whose swept bounding spheres
 * cannot meet (bSphereTest) or that fail a cheaper plane check. It then builds candidate axes from
 * edge cross products and face normals. collide_separatingAxes projects both shapes on each axis
 * with ProjectPolygon, and calculateIntersectionTime turns the projected intervals and movements
 * into a time window inside [0,1]; intersecting those windows gives the contact time. Many methods
 * keep a busy flag and reuse scratch buffers, several of them static and so shared by every
 * engine, and re-entering such a method while its flag is set is rejected.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.ICollisionObjects;
import com.lorvanex.opengl.ITerrain;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.CollisionRectangleXZ;
import com.lorvanex.polygonintersection.fastcollision.FastCollision;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.polygonintersection.fastcollision.IPlane;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.GeometryUtil;
import com.lorvanex.util.Pool;

import java.util.Stack;

public class CollisionEngine implements ICollisionEngine
{
	/**
	 * When true, a shape found already overlapping, rather than reaching contact during the move,
	 * is accepted: the list collide returns it at once and collide_separatingAxes records
	 * intersection type 6. When false, both cases throw.
	 */
	public static boolean ALLOW_INTERSECTING_HACK=true;
	/**
	 * Spare engines for the nested child test in collide_main. That call cannot run on the current
	 * engine because its busy flags are still set, so it pops an engine or creates one and pushes
	 * it back afterwards. Static, so shared by all engines.
	 */
	private static final Stack collideMethodstack_ = new Stack();

	/**
	 * Tests a shape moving by deltaB against the candidate pieces that shapeA supplies. shapeA
	 * must be stationary: a deltaA longer than 0.1 throws. Candidates are filled into a member
	 * vector and tested by the list collide, which treats each of them as not moving.
	 */
	public boolean collide(ICollisionObjects shapeA, Vector3D deltaA, final IShape shapeB,
			final Vector3D deltaB, CollisionEngineResult result)
			throws Exception
	{
		final float tolerance = 0.1f;
		if (deltaA != null && !ComparisonUtilities.areDoubleEqual(deltaA.Magnitude(), 0, tolerance)) {
			throw new Exception("Why is deltaA not zero");
		}

		boolean collided;
		
		// Terrain candidates go into animate_triangles_ and stay there. Other candidates are
		// handed back to Pool and the vector is emptied, so the next call starts from zero
		// entries.
		if(shapeA instanceof ITerrain)
		{
			final int count = shapeA.getPossibleCollisionObjects(shapeB, deltaB, animate_triangles_);
			collided = collide(shapeB, deltaB, animate_triangles_, count, result);
		}
		else {
			final int count = shapeA.getPossibleCollisionObjects(shapeB, deltaB, planeTriangles_);
			collided = collide(shapeB, deltaB, planeTriangles_, count, result); 
			Pool.addAll(planeTriangles_);
			planeTriangles_.removeAllElements();
		}
		
		return collided;
	}

	/**
	 * Mirror of the overload above with the argument order swapped: shapeA moves, shapeB supplies
	 * the stationary candidates, and deltaB must be within 0.1 of zero.
	 */
	public boolean collide(final IShape shapeA, final Vector3D deltaA,
			ICollisionObjects shapeB, Vector3D deltaB, CollisionEngineResult result)
			throws Exception
	{
		final float tolerance = 0.1f;
		if (deltaB != null && !ComparisonUtilities.areDoubleEqual(deltaB.Magnitude(), 0, tolerance)) {
			throw new Exception("Why is deltaA not zero");
		}

		boolean collided;
		
		if(shapeB instanceof ITerrain)
		{
			final int count = shapeB.getPossibleCollisionObjects(shapeA, deltaA, animate_triangles_);
			collided = collide(shapeA, deltaA, animate_triangles_, count, result); 
		}
		else {
			final int count = shapeB.getPossibleCollisionObjects(shapeA, deltaA, planeTriangles_);
			collided = collide(shapeA, deltaA, planeTriangles_, count, result); 
			Pool.addAll(planeTriangles_);
			planeTriangles_.removeAllElements();
		}
		
		return collided;
	}

	/**
	 * Projection intervals of A and B on the current axis, overwritten by every
	 * collide_separatingAxis call.
	 */
	private final MinMax minmaxA_ = new MinMax();
	private final MinMax minmaxB_ = new MinMax();
	/**
	 * Busy flag for collide_main's full axis test, set from the axis build until the return.
	 */
	private boolean collide_called_ = false;
	/**
	 * Preallocated cross product slots. The initializer fills 15, which caps
	 * edgesA.length*edgesB.length in collide_main; three unique edges against three need 9.
	 */
	private final Vector edgeNormals_ = new Vector();
	
	/**
	 * Candidate list used for terrain in the two ICollisionObjects overloads; unlike
	 * planeTriangles_, it is not emptied after use.
	 */
	private final Vector animate_triangles_;

	private final Vector planeTriangles_;

	private boolean collideSpherePlane_called_;
	private Vector collideSpherePlane_separatingAxes_;
	private Vector collideSpherePlane_edgeNormals_;
	private MinMax collideSpherePlane_minmaxA_;
	private MinMax collideSpherePlane_minmaxB_;
	private MinMax collideSpherePlane_collisionInterval_;
	Vector3D collideSpherePlane_normal_[];

	/**
	 * Axes gathered for one collide_main call, emptied before and after the test.
	 */
	Vector collide_separatingAxes_;

	/**
	 * Counts collide_main calls that got past every early rejection and ran the full axis test.
	 */
	public double fullCollisionCount_;

	private CollisionEngineResult collideChildrenTemp_;
	/**
	 * Overlap of the two projections from the latest collide_separatingAxis call.
	 */
	private final MinMax collisionInterval_;
	
	{ // begin instance initializer

		int i = 0;
		// Fifteen slots bound how many edge pairs collide_main can hold; see the size check there.
		for(i=0; i<15; i++) {
			edgeNormals_.add(new Vector3D());
		}

		animate_triangles_ = new Vector();
		planeTriangles_ = new Vector();
		collide_separatingAxes_ = new Vector();
		fullCollisionCount_ = 0;
		
		collideSpherePlane_normal_ = new Vector3D[1];
		collideSpherePlane_called_ = false;
		collideSpherePlane_separatingAxes_ = new Vector();
		collideSpherePlane_edgeNormals_ = new Vector();
		

		for (i = 0; i < 15; i++) {
			collideSpherePlane_edgeNormals_.add(new Vector3D());
		}

		collideSpherePlane_minmaxA_ = new MinMax();
		collideSpherePlane_minmaxB_ = new MinMax();
		collideSpherePlane_collisionInterval_ = new MinMax();


		spherePlaneXYCollide_pos_ = new Vector3D();
		spherePlaneXYCollide_planePos_ = new Vector3D();
		spherePlaneXYCollide_called_ = false;
		collideChildrenTemp_ = new CollisionEngineResult();
		collisionInterval_ = new MinMax();

		
		collideFlippedTemp_ = new CollisionEngineResult();
		collideFlippedCalled_ = false;

		minmax = new MinMax();
		
		collide_resultTemp_ = new CollisionEngineResult();
	} // end instance initializer

	/**
	 * Quick sweep test of a sphere against a plane along the plane normal only, which collide_main
	 * uses to reject pairs early. The plane projects to one value and the sphere to centre±radius.
	 * If these already overlap it returns true; otherwise each interval is stretched by its
	 * movement along the normal and tested again.
	 */
	public boolean spherePlaneCollideCheck(final ISphere sphere, Vector3D deltaA,
			final IPlane plane, Vector3D deltaB) throws Exception
	{
		ProjectSphere(plane.getNormal(), sphere, collideSpherePlane_minmaxA_);
		ProjectPlaneOnItsNormal(plane, collideSpherePlane_minmaxB_);

		double separation = CollisionEngine.IntervalDistance(collideSpherePlane_minmaxA_, collideSpherePlane_minmaxB_, collideSpherePlane_collisionInterval_);
		// Example: normal (0,1,0), plane at y=0, sphere centre y=5 and radius 1 give [4,6] and
		// [0,0], a gap of -4. With deltaA (0,-5,0), A stretches to [-1,6], which covers 0, so the
		// result is true.
		if(separation>=0)
		{
			return true;
		}

		final double dA;
		double dB;
		
		if(deltaA==null)
		{
			dA=0;
		}
		else
		{
			dA=plane.getNormal().DotProduct(deltaA);
		}
		
		// Only the side the object moves toward grows, so the interval covers every position
		// during the step.
		collideSpherePlane_minmaxA_.max_ += dA>0?dA:0;
		collideSpherePlane_minmaxA_.min_ += dA<0?dA:0;
		
		if(deltaB==null)
		{
			dB=0;
		}
		else
		{
			dB=plane.getNormal().DotProduct(deltaB);
		}
		
		collideSpherePlane_minmaxB_.max_ += dB>0?dB:0;
		collideSpherePlane_minmaxB_.min_ += dB<0?dB:0;
		
		separation = IntervalDistance(collideSpherePlane_minmaxA_, collideSpherePlane_minmaxB_, collideSpherePlane_collisionInterval_);
		
		
		if(separation<0)
		{
			return false; 
		}
		else
		{
			return true;
		}
	}

	private final Vector3D spherePlaneXYCollide_pos_;
	private final Vector3D spherePlaneXYCollide_planePos_;
	private boolean spherePlaneXYCollide_called_;
	/**
	 * Vertical check of a sphere against a horizontal rectangle, comparing the Y ranges both cover
	 * during the step. It returns false when they cannot meet.
	 */
	public boolean spherePlaneXYCollide(ISphere sphere, Vector3D deltaA,
			CollisionRectangleXZ rectangle, Vector3D deltaB) throws Exception
	{
		// Busy flag; each return-false path clears it before leaving.
		if(spherePlaneXYCollide_called_==true)
		{
			ExceptionsUtil.methodAreadyCalledException("spherePlaneXYCollide()");
		}

		spherePlaneXYCollide_called_=true;

		final double dA;

		spherePlaneXYCollide_pos_.setParameters(0, 0, 0);
		sphere.localPointToWorld(spherePlaneXYCollide_pos_);

		spherePlaneXYCollide_planePos_.setParameters(0, 0, 0);
		rectangle.localPointToWorld(spherePlaneXYCollide_planePos_);

		// A moving rectangle gets a swept Y interval of its own; a still one is compared as a
		// single height.
		if(deltaB!=null && deltaB.Magnitude()!=0)
		{
			if(deltaA==null)
			{
				dA=0;
			}
			else
			{
				dA=deltaA.getY();
			}

			// The sphere's swept Y range is centre±radius, with the bottom lowered by a negative
			// dA or the top raised by a positive one.
			collideSpherePlane_minmaxA_.max_= spherePlaneXYCollide_pos_.getY()+(dA>0?  (sphere.getRadius()+dA):sphere.getRadius());
			collideSpherePlane_minmaxA_.min_= spherePlaneXYCollide_pos_.getY()+(dA>0?  -sphere.getRadius():dA - sphere.getRadius());

			collideSpherePlane_minmaxB_.max_ = spherePlaneXYCollide_planePos_.getY()+(deltaB.getY()>0?deltaB.getY():0);
			collideSpherePlane_minmaxB_.min_ = spherePlaneXYCollide_planePos_.getY()+(deltaB.getY()>0?  0:deltaB.getY());

			if(IntervalDistance(collideSpherePlane_minmaxA_, collideSpherePlane_minmaxB_, collideSpherePlane_collisionInterval_)<0)
			{
				spherePlaneXYCollide_called_=false;
				return false; 
			}
		}
		else
		{
			if(deltaA==null)
			{
				dA=0;
			}
			else
			{
				dA=deltaA.getY();
			}

			// vertical extent of the sphere including its movement
			double yMax=spherePlaneXYCollide_pos_.getY()+(dA>0?  (sphere.getRadius()+dA):sphere.getRadius());
			// Example: centre y=3, radius 1 and dA=-2 give yMin=3-2-1=0 and yMax=4.
			double yMin=spherePlaneXYCollide_pos_.getY()+(dA>0?  -sphere.getRadius():dA - sphere.getRadius());


			// A rectangle height outside the sphere's swept range [yMin,yMax] means no contact
			// during the step.
			if(rectangle.getY()<yMin || rectangle.getY()>yMax)

			{
				spherePlaneXYCollide_called_=false;
				return false; 
			}
		}

		throw new Exception("Not tested yet");
	}

	/**
	 * Full axis test of a sphere against a plane. The axes are the plane normal plus the extra
	 * axes the plane supplies for spheres, and collide_separatingAxes does the work. Guarded by
	 * its own busy flag.
	 */
	public boolean collideSpherePlane(ISphere sphere, Vector3D deltaA, final IPlane plane, Vector3D deltaB,
			CollisionEngineResult result) throws Exception
	{
		if(collideSpherePlane_called_) {
			throw new Exception("collide called.");
		}
		
		collideSpherePlane_called_ = true;
		
		// Rectangles first go through the vertical range check; its return value is not used here.
		if(plane instanceof CollisionRectangleXZ)
		{
			spherePlaneXYCollide(sphere, deltaA, (CollisionRectangleXZ)plane, deltaB);
		}

		collideSpherePlane_separatingAxes_.removeAllElements();
		collideSpherePlane_separatingAxes_.add(plane.getNormal());
		
		final Vector3D axes[] = plane.getSphereSeparatingAxes();
		final int size = axes.length;
		
		for(int i=0; i<size; i++) {
			collideSpherePlane_separatingAxes_.add(axes[i]);
		}

		boolean collide = collide_separatingAxes((IShape)sphere, deltaA, 
				(IShape)plane, deltaB, 
				collideSpherePlane_separatingAxes_, result);

		// Emptied after the test so the vector holds no axes between calls.
		collideSpherePlane_separatingAxes_.removeAllElements();
		
		collideSpherePlane_called_ = false;
	
		return collide;
	}

	public boolean collide(Vector IShapeChildrenA, Vector3D deltaA, Vector IShapeChildrenB, Vector3D deltaB,
			CollisionEngineResult result) throws Exception
	{
		throw new Exception("Not Implemented");
	}

	/**
	 * 
	 * @param shapeA IShape
	 * @param deltaA Vector3D change in position in world units
	 * @param shapeB IShape
	 * @param deltaB Vector3D change in position in world units
	 * @param result CollisionEngineResult
	 * @return boolean true if there is a collision
	 * @throws Exception 
	 */
	public boolean collide_main(IShape shapeA, final Vector3D deltaA, IShape shapeB, final Vector3D deltaB,
			CollisionEngineResult result) throws Exception
	{
		// The cheapest rejection comes first: if the swept bounding spheres cannot meet, nothing
		// else runs. IShape values are passed where ISphere is expected, here and in the plane
		// checks below.
		if (!sphereCollide(shapeA, deltaA, shapeB, deltaB)) {
			return false;
		}

		boolean collide;

		// Planes and rectangles only get an extra early rejection in these branches. When they
		// pass, control falls through to the full axis test.
		if(shapeA instanceof CollisionRectangleXZ)
		{
			if(!spherePlaneXYCollide(shapeB, deltaB, (CollisionRectangleXZ)shapeA, deltaA)) return false;			
		}
		else if(shapeB instanceof CollisionRectangleXZ)
		{
			if(!spherePlaneXYCollide(shapeA, deltaA, (CollisionRectangleXZ)shapeB, deltaB)) return false;
		}
		else if(shapeA instanceof IPlane) // spheres and other planes can be handled
		{
			if(!spherePlaneCollideCheck(shapeB, deltaB, (IPlane)shapeA, deltaA)) return false;
		}
		else if(shapeB instanceof IPlane) // spheres and other planes can be handled
		{
			if(!spherePlaneCollideCheck(shapeA, deltaA, (IPlane)shapeB, deltaB)) return false;
		}
		else if(shapeA instanceof ICollisionObjects)
		{
			if(shapeB instanceof ICollisionObjects)
			{
				throw new Exception("Not implemented.");
			}

			return collide((ICollisionObjects)shapeA, deltaA, shapeB, deltaB, result);
		}
		else if(shapeB instanceof ICollisionObjects)
		{
			return collide(shapeA, deltaA, (ICollisionObjects)shapeB, deltaB, result);
		}

		fullCollisionCount_++;

		// Cleared before the busy check so the vector is empty whatever an earlier call left in
		// it.
		collide_separatingAxes_.removeAllElements();

		if (collide_called_) {
			throw new Exception("collide called.");
		}

		collide_called_ = true;

		Vector3D edgesA[] = shapeA.getUniqueEdgesWorld();
		Vector3D edgesB[] = shapeB.getUniqueEdgesWorld();

		// Each edge pair may yield one axis, so the product must fit the preallocated slots.
		int size = edgesA.length * edgesB.length;
		if (edgeNormals_.size() < size) {
			throw new Exception("edgeNormals_ vector too small");
		}

		/* Obtain the normalized, non-zero cross products of every edge pair */
		size = calculateEdgeNormals(edgesA, edgesB, edgeNormals_);

	
		/*
		 * loop through all edge combinations and add them if they are not
		 * parallel to already added cross products or not zero
		 */
		for (int i = 0; i < size; i++) {
			// A cross product is kept only if it is not parallel to an axis already gathered, so
			// each direction is tested once.
			addNormalIfNotParalle(collide_separatingAxes_, (Vector3D)edgeNormals_.get(i));
		}

		
		
		
		// Face normals of both shapes join the edge axes and pass through the same parallel
		// filter.
		addArrayToVector(shapeA.getUniqueFaceNormalsWorld(), collide_separatingAxes_);
		addArrayToVector(shapeB.getUniqueFaceNormalsWorld(), collide_separatingAxes_);

		// for all the separating axes an MinMax must be filled
		collide = collide_separatingAxes(shapeA, deltaA, shapeB, deltaB, collide_separatingAxes_, result);

		collide_separatingAxes_.removeAllElements();

		// On a hit, shapes that report children are tested again piece by piece on a borrowed
		// engine, and a child hit replaces result. The nested call needs another engine because
		// this engine's collide_called_ is still set.
		if (collide) {
			collideChildrenTemp_.reset();
			CollisionEngine ce;
			if(collideMethodstack_.isEmpty())
			{
				ce = new CollisionEngine();
			}
			else
			{
				ce = (CollisionEngine)collideMethodstack_.pop();
			}
			
			if (shapeA.checkChildren() && shapeB.checkChildren()) {
				if (ce.collide(shapeA.getChildren(), deltaA, shapeB.getChildren(), deltaB, collideChildrenTemp_))
				{
					result.reset();
					result.setParameters(collideChildrenTemp_);
				}
				throw new Exception("Not Tested");
			}
			else if (shapeA.checkChildren() && !shapeB.checkChildren()) {
				// Only A has children: the list-first overload tests A's children against B by
				// swapping roles.
				collide = ce.collide(shapeA.getChildren(), deltaA, shapeB, deltaB, shapeA.getChildren()
						.size(), collideChildrenTemp_);
				if (collide)
				{
					result.reset();
					result.setParameters(collideChildrenTemp_);
				}
			} 
			else if (!shapeA.checkChildren() && shapeB.checkChildren()) {
				// Only B has children: each child is tested against A and the earliest coming
				// collision is kept.
				collide = ce.collide(shapeA, deltaA, shapeB.getChildren(), shapeB.getChildren().size(), collideChildrenTemp_);

				if (collide)
				{
					result.reset();
					result.setParameters(collideChildrenTemp_);
				}
			}

			// The temporary result is emptied and the engine returned to the stack before the busy
			// flag clears.
			collideChildrenTemp_.reset();
			
			collideMethodstack_.push(ce);
		}

		collide_called_ = false;

		return collide;
	}

	private static boolean addNormalIfNotParalle_called_ = false;
	private static final Vector3D addNormalIfNotParalle_normal=new Vector3D();
	/**
	 * Appends normal to axes unless it is parallel or antiparallel to an entry already there; the
	 * test is a cross product whose length is within 1e-5 of zero. Example: (0,-1,0) against an
	 * existing (0,1,0) gives a zero cross product and is dropped. The scratch vector and busy flag
	 * are static, so all engines share them.
	 */
	public static void addNormalIfNotParalle(Vector axes, Vector3D normal) throws Exception
	{

		if(addNormalIfNotParalle_called_)
		{
			ExceptionsUtil.methodAreadyCalledException("already called");
		}
		addNormalIfNotParalle_called_=true;
		int size = axes.size();

		boolean parallel = false;

		for (int i = 0; i < size; i++) {
			final Vector3D v = (Vector3D)axes.get(i);
			Vector3D.crossProduct(v, normal, addNormalIfNotParalle_normal);
			
			if (ComparisonUtilities.areDoubleEqual(addNormalIfNotParalle_normal.Magnitude(), 0, 0.00001))
			{
				parallel = true;
				break;
			}
		}

		if (!parallel)
		{
			axes.add(normal);
		}
		
		addNormalIfNotParalle_called_=false;

	}

	/**
	 * 
	 * @param array Vector3D[]
	 * @param v Vector
	 * @throws Exception
	 */
	private void addArrayToVector(Vector3D[] array, Vector v) throws Exception
	{

		int size = array.length;

		for (int i = 0; i < size; i++) {
			// Null normals are rejected before the parallel test would use them.
			if (array[i] == null) {
				throw new Exception("cannot be null.");
			}
			addNormalIfNotParalle(v, array[i]);
		}
	}

	/**
	 * Projects both shapes on the separating axis and finds the times of
	 * intersection/separation along it.
	 */
	public boolean collide_separatingAxis(IShape polyhedronA, Vector3D deltaA, IShape polyhedronB,
			Vector3D deltaB, Vector3D separatingAxis, PolyhedronCollisionResult result)
			throws Exception
	{

		// Resetting the vertex lists and bounds keeps points from a previous axis out of this
		// projection.
		minmaxA_.maxVertex_.removeAllElements();
		minmaxA_.minVertex_.removeAllElements();
		minmaxA_.min_ = 0;
		minmaxA_.max_ = 0;
		minmaxB_.maxVertex_.removeAllElements();
		minmaxB_.minVertex_.removeAllElements();
		minmaxB_.min_ = 0;
		minmaxB_.max_ = 0;

		// This calculates the minimum and maximum projection of PolyhedronA in
		// the "axis" v
		CollisionEngine.ProjectPolygon(separatingAxis, polyhedronA, minmaxA_);
		// Contact point lists may hold at most four points; the same check repeats around each
		// step that can add points.
		if (result.collisionPointsA_.size() > 4) {
			throw new Exception("For now Invalid");
		}
		// This calculates the minimum and maximum projection of PolyhedronB in
		// the "axis" v
		CollisionEngine.ProjectPolygon(separatingAxis, polyhedronB, minmaxB_);
		if (result.collisionPointsA_.size() > 4) {
			throw new Exception("For now Invalid");
		}

		// caclulate the MinMax for this separatingAxis in result
		double separation = CollisionEngine.IntervalDistance(minmaxA_, minmaxB_, collisionInterval_);

		// Intersect and edgeIntersect_ describe the start of the move; calculateIntersectionTime
		// decides from the velocities whether the shapes meet later.
		if (separation < 0) {
			// not overlapping now; the velocities decide whether they will collide
			result.Intersect = false;
			result.edgeIntersect_ = false;
		}
		else {

			

			/*
			 * If the sepateration distance is 0, then the shapes are just touching and
			 * their velocity will determine if they separate or stick. 
			 */
			
			if(minmaxA_.min_<minmaxB_.min_)
			{
				// The left interval's top within 0.001 of the right one's bottom counts as
				// touching, not overlapping. Example: A=[0,2] and B=[2,5] give a separation of 0
				// and edge contact.
				if(ComparisonUtilities.areDoubleEqual(minmaxA_.max_,minmaxB_.min_, 0.001))
				{
					result.edgeIntersect_=true;
				}
				else
				{
					result.edgeIntersect_ = false;
				}
			}
			else
			{
				if(!(minmaxB_.min_<minmaxA_.max_))
				{
					throw new Exception("Should not be here");
				}
				
				if(ComparisonUtilities.areDoubleEqual(minmaxB_.max_,minmaxA_.min_, 0.001))
				{
					result.edgeIntersect_ = true;
				}
				else
				{
					result.edgeIntersect_ = false;
				}
			}
			

			
			result.Intersect = true;

			// Overlap bounds along the axis at the start of the move; calculateIntersectionTime
			// may overwrite them.
			result.collisionPosnAtTmin_ = collisionInterval_.min_;
			result.separationPosAtTmax_ = collisionInterval_.max_;
		}
		


		// Calculate velocity projection on separatingAxis
		double velocityProjectionA = 0; // Not moving
		// Movement along a unit axis is the dot product with the delta; a null delta means not
		// moving.
		if (deltaA != null) {
			velocityProjectionA = separatingAxis.DotProduct(deltaA);
		}

		double velocityProjectionB = 0; // Not moving
		if (deltaB != null) {
			velocityProjectionB = separatingAxis.DotProduct(deltaB);
		}

		if (result.collisionPointsB_.size() > 4) {
			throw new Exception("Invalid for now");
		}
		if (result.collisionPointsA_.size() > 4) {
			throw new Exception("Invalid for now");
		}

	
		
		// calculateIntersectionTime needs the left interval first, so the pair is swapped when B
		// starts lower. The point lists are swapped with it, so A's contact points still land in
		// collisionPointsA_.
		if(minmaxA_.min_ < minmaxB_.min_)
		{
			// if min of A < min of B)
			calculateIntersectionTime(minmaxA_, velocityProjectionA, minmaxB_, velocityProjectionB, result, result.collisionPointsA_, result.collisionPointsB_);
		}
		else
		{
			calculateIntersectionTime(minmaxB_, velocityProjectionB, minmaxA_, velocityProjectionA, result, result.collisionPointsB_, result.collisionPointsA_);
		}

		if (result.collisionPointsB_.size() > 4) {
			throw new Exception("Invalid for now");
		}
		if (result.collisionPointsA_.size() > 4) {
			throw new Exception("Invalid for now");
		}

		// The axis is copied into the result so callers such as the box collide can tell which
		// axis it belongs to.
		result.separatingAxis_.setParameters(separatingAxis);

		// True if the shapes overlap now or will meet within the step; false means this axis keeps
		// them apart for the whole move.
		return (result.WillIntersect || result.Intersect);

	}

	/**
	 * Writes every edge pair's cross product into result in row-major order at index i*sizeB+j;
	 * with sizeB=3, i=1 and j=2 the index is 5. Zero products are kept and nothing is normalized,
	 * unlike the Vector overload.
	 */
	public void calculateEdgeNormals(Vector3D[] edgesA, Vector3D[] edgesB, Vector3D[] result) throws Exception
	{
		int sizeA = edgesA.length;
		int sizeB = edgesB.length;

		for (int i = 0; i < sizeA; i++) {
			for (int j = 0; j < sizeB; j++) {
				Vector3D.crossProduct(edgesA[i], edgesB[j], result[i * sizeB + j]);
			}
		}
	}

	/**
	 * 
	 * @param edgesA Vector3D
	 * @param edgesB Vector3D
	 * @param result Vector
	 * @return int number of non zero cross products
	 * @throws Exception 
	 */
	public int calculateEdgeNormals(Vector3D[] edgesA, Vector3D[] edgesB, Vector result) throws Exception
	{
		final int sizeA = edgesA.length;
		final int sizeB = edgesB.length;

		// result must already hold one Vector3D per pair; those objects are overwritten in place,
		// not replaced.
		if(result.size()<sizeA * sizeB) {
			throw new Exception("Incompatible");
		}
		
		int count = 0;
		
		// count only advances past a non-zero product, so a parallel pair's zero result is
		// overwritten by the next pair and entries from count on are scratch. Example: three pairs
		// where the second is parallel leave two unit vectors in slots 0 and 1, and the method
		// returns 2.
		for (int i = 0; i < sizeA; i++) {
			for (int j = 0; j < sizeB; j++) {
				final Vector3D v = (Vector3D)result.get(count);
				
				Vector3D.crossProduct(edgesA[i], edgesB[j], v);
				
				if(!ComparisonUtilities.areDoubleEqual(v.Magnitude(), 0, 0.0001f))
				{
					count++;
					v.Normalize();
				}
			}
		}
		
		return count;
	}

	private final CollisionEngineResult collideFlippedTemp_;
	private boolean collideFlippedCalled_;
	/**
	 * Tests a list of shapes against one shape by swapping roles, so the list's pieces are the
	 * stationary side. The temporary result is then copied into result with the flip flag set,
	 * because the argument order was swapped. Guarded by a busy flag.
	 */
	public boolean collide(Vector shapesA, IVector3D deltaA, IShape shapeB, IVector3D deltaB, int count,
			CollisionEngineResult result) throws Exception
	{
		if(collideFlippedCalled_) {
			ExceptionsUtil.methodAreadyCalledException("collide called");
		}
		
		collideFlippedCalled_ = true;
		collideFlippedTemp_.reset();
		
		final boolean collided = collide(shapeB, deltaB, shapesA, count, collideFlippedTemp_);

		boolean flip = true;
		result.setParameters(collideFlippedTemp_, flip);

		collideFlippedTemp_.reset();
		collideFlippedCalled_ = false;
		
		return collided;
	}

	/**
	 * Convenience form that gives the list no movement.
	 */
	public boolean collide(IShape shapeA, IVector3D deltaA, Vector collisionShapes, int count,
			CollisionEngineResult result) throws Exception
	{
		return collide(shapeA, deltaA, collisionShapes, null, count, result);
	}
	
	/**
	 * Per-candidate result reused for every shape in the list loop.
	 */
	private final CollisionEngineResult collide_resultTemp_;
	

	/**
	 * Tests shapeA against the first count shapes in collisionShapes, each treated as stationary
	 * because collide_main receives a null delta for it. Among candidates that will be hit, the
	 * earliest collision time wins, and a candidate already overlapping ends the loop at once.
	 * Returns false when no candidate reported a coming hit.
	 */
	public boolean collide(IShape shapeA, IVector3D deltaA, Vector collisionShapes, Vector3D deltaB, int count,
			CollisionEngineResult result) throws Exception
	{
		boolean first=true;
		
		for (int i = 0; i <count; i++) {
			final IShape shapeB = (IShape)collisionShapes.get(i);

			collide_resultTemp_.reset();
			if (collide_main(shapeA, (Vector3D)deltaA, shapeB, null, collide_resultTemp_))
			{
				if(collide_resultTemp_.willIntersect()) {
					// first stays true until a will-intersect result is copied, so the
					// earliest-time comparison always has a stored time to compare against.
					if(first) {
						result.setParameters(collide_resultTemp_);
						first=false;
					}
					else
					{
						if(collide_resultTemp_.getCollisionTime()<result.getCollisionTime())
						{
							result.setParameters(collide_resultTemp_);
						}
					}
				}
				else if(collide_resultTemp_.isIntersecting()) {
					// Overlap from the start is accepted only under ALLOW_INTERSECTING_HACK, and
					// then true is returned without testing the remaining candidates.
					if(!ALLOW_INTERSECTING_HACK) {
						throw new Exception("Invalid");
					}
					result.setParameters(collide_resultTemp_);
					return true;
				}				
			}
		}
		
		if (first) {
			return false;
		}
		else {
			return result.willIntersect();
		}
	}

	/**
	 * Scratch vectors shared by every engine; bSphereTest's static busy flag keeps two runs from
	 * mixing them.
	 */
	private static final Vector3D dp = new Vector3D();
	private static final Vector3D dv = new Vector3D();
	private static final Vector3D sphere1PosWorld = new Vector3D();
	private static final Vector3D sphere2PosWorld = new Vector3D();
	
	private static boolean bSphereTest_called_=false;
	
	/**
	 * 
	 * @param obj1 ISphere
	 * @param delta1 IVector3D velocity vector
	 * @param obj2 ISphere
	 * @param delta2 IVector3D velocity vector
	 * @return true if they intersect
	 * @throws Exception 
	 */
	public static final boolean bSphereTest(ISphere obj1, IVector3D delta1, ISphere obj2, IVector3D delta2) throws Exception
	{
		// The finally block clears the busy flag on every exit, including the early returns.
		if(bSphereTest_called_) {
			ExceptionsUtil.methodAreadyCalledException("bSphereTest");
		}
		
		try
		{
			bSphereTest_called_=true;
			
			// Both world radii must be positive.
			if(obj1.getRadiusWorld()<=0)
			{
				throw new Exception("Invalid");
			}
			
			if(obj2.getRadiusWorld()<=0)
			{
				throw new Exception("Invalid");
			}
			
			// relative velocity of obj2 with respect to obj1
			if(delta2==null || delta1==null)
			{
				// A null delta counts as not moving. dv is delta2 minus delta1, the movement of
				// obj2 as seen from obj1; with only delta1=(1,0,0) given, dv is (-1,0,0).
				if(delta2==null && delta1==null)
				{
					dv.setParameters(0, 0, 0);
				}
				else if(delta1==null)
				{
					dv.setParameters(delta2);
				}
				else if(delta2==null)
				{
					dv.setParameters(delta1);
					dv.multiply(-1);
				}
				else 
				{
					throw new Exception("Should not be here");
				}
			}
			else
			{
				Vector3D.subtract(dv, delta2, delta1);
			}
			
			sphere1PosWorld.setParameters(0, 0, 0);
			obj1.localPointToWorld(sphere1PosWorld);
			
			sphere2PosWorld.setParameters(0, 0, 0);
			obj2.localPointToWorld(sphere2PosWorld);
	
			dp.setParameters(
					sphere2PosWorld.getX()-sphere1PosWorld.getX(),
					sphere2PosWorld.getY()-sphere1PosWorld.getY(),
					sphere2PosWorld.getZ()-sphere1PosWorld.getZ());
	
			
			// With relative position p and relative movement v, the spheres touch at time t when
			// |p+t·v|² - r² = pp + 2t·pv + t²·vv ≤ 0, where r is the sum of the radii.
			double r=obj1.getRadiusWorld()+obj2.getRadiusWorld();
	
			//pp=dotproduct(dp,dp)-r*r
			final double pp=(dp.getX()*dp.getX()+dp.getY()*dp.getY()+dp.getZ()*dp.getZ())-r*r;
			// A negative pp means the centres are already closer than the sum of the radii.
			if(pp<0)
			{
				return true; // they are already touching or overlapping.
			}
	
			//pv=dotproduct(dp,dv)
			double pv=0;
			pv=(dp.getX()*dv.getX()+dp.getY()*dv.getY()+dp.getZ()*dv.getZ());
	
			// If pv ≥ 0, the squared distance is not shrinking at t=0, and since it is an upward
			// parabola in t it only grows from there.
			if(pv>=0) // moving away from each other
			{
				return false;
			}
			 // else moving closer together and none are touching
	
			//vv=dotproduct(dv,dv)
			double vv=0;
			vv=(dv.getX()*dv.getX()+dv.getY()*dv.getY()+dv.getZ()*dv.getZ());
	
			
			// pv+vv ≤ 0 puts the closest approach, t=-pv/vv, at or after the end of the step.
			// 2pv+vv+pp is the gap function at t=1, so a value ≥ 0 means the spheres still do not
			// touch at the end. Together these mean no contact within the step.
			if(pv+vv<=0.0 && 2.0*pv+vv+pp>=0.0) {
				return false;
			}
			
			{
				// Otherwise contact happens exactly when the quadratic has real roots. Example:
				// p=(5,0,0), v=(-4,0,0) and r=2 give pp=21, pv=-20 and vv=16. The filter above
				// does not apply (2pv+vv+pp=-3), and the discriminant 400-336=64 is positive, so
				// the result is true.
				final double discriminant=(pv*pv)-(pp*vv);
				return discriminant>0;
			}
		}
		finally
		{
			bSphereTest_called_=false;
		}
	
	}
	
	/**
	 * Delegates to bSphereTest; the constant is always true, so the exception branch never runs.
	 */
	public boolean sphereCollide(ISphere sphereA, IVector3D deltaA, ISphere sphereB, IVector3D deltaB) throws Exception
	{
		final boolean enableNewCode=true;
		
		if(!enableNewCode) {
			throw new Exception("This is no longer needed. Jan. 6, 2013 12:48AM");
		}
		else
		{
			return bSphereTest(sphereA, deltaA, sphereB, deltaB);
		}
	}

	/**
	 * Running time window while collide_separatingAxes combines the axes; it is reset to [0,1] on
	 * each call.
	 */
	private final MinMax minmax;

	/**
	 * Runs collide_separatingAxis for every axis and intersects each axis's time window with the
	 * running window, so the result is the span in which every axis overlaps. Returns false at the
	 * first axis that keeps the shapes apart for the whole move, or when the windows stop
	 * overlapping. Afterwards it marks the axes whose entry time equals the combined start as
	 * contact axes and records their shared intersection type in result.
	 */
	public boolean collide_separatingAxes(IShape polyhedronA, Vector3D deltaA, IShape polyhedronB,
			Vector3D deltaB, Vector separatingAxes, CollisionEngineResult result)
			throws Exception
	{
		final MinMax timeMinMax = result.timeMinMax;
		final Vector collisionResults = result.collisionResult_;

		// result must arrive already reset, or leftover entries would mix with this run's.
		if (collisionResults.size() > 0) {
			throw new Exception("Should have been emptied in reset()");
		}

		final Vector allResults = result.allResults_;

		if (allResults.size() > 0) {
			throw new Exception("Should have been emptied in reset()");
		}

		// The shapes and deltas are stored so later readers of result can see what was tested.
		result.shapeA = polyhedronA;
		result.shapeB = polyhedronB;

		result.deltaA_ = deltaA;
		result.deltaB_ = deltaB;

		int size;
		
		PolyhedronCollisionResult axisResult;
		size = separatingAxes.size();
		
		boolean stopOnFirstNoCollision = true;
		
	
		// The window starts as the whole step, time 0 to 1, before any axis narrows it.
		minmax.min_=0;
		minmax.max_=1;
	
		int i;
		
		for (i = 0; i < size; i++) {
			// Per-axis results come from Pool. On an early false, the current one is reset and
			// handed back, while results already added to allResults stay with result.
			axisResult = (PolyhedronCollisionResult)Pool.remove(PolyhedronCollisionResult.class, 63637);
			axisResult.reset();
			
			// Projection lengths are distances only on unit axes; an axis whose length is off by
			// more than 0.001 throws.
			if(!ComparisonUtilities.areDoubleEqual(((Vector3D)separatingAxes.get(i)).Magnitude(), 1, 0.001f)) {
				throw new Exception("Magnitude="+((Vector3D)separatingAxes.get(i)).Magnitude()+". Should be normalized to 1.");
			}
			
			if(!collide_separatingAxis(polyhedronA, deltaA, polyhedronB, deltaB, (Vector3D)separatingAxes.get(i), axisResult))
			{
				if(stopOnFirstNoCollision)
				{
					axisResult.reset();
					Pool.add(axisResult);
					return false;
				}
			}
			
			allResults.add(axisResult);
			
			// Intersects this axis's window with the running one; a negative value means the
			// intersection is empty. Example: a running [0.5,0.8] against [0.9,1] gives -0.1, so
			// there is no contact within the step.
			if (IntervalDistance(axisResult.timeOverlap_, minmax, timeMinMax) < 0) {
				return false;
			}
	
			minmax.setMinMax(timeMinMax);
		}
	
		// The final combined window is handed back in result.timeMinMax.
		timeMinMax.setMinMax(minmax);
		
		//Collect all collision results with the same collision time
		for (i = 0; i < size; i++) {
			axisResult = (PolyhedronCollisionResult)allResults.get(i);
			
			// Axes whose overlap begins exactly at the combined start time, within 1e-5, are the
			// ones that define the contact.
			if (ComparisonUtilities.areDoubleEqual(axisResult.timeOverlap_.min_,timeMinMax.min_,0.00001)) {
				
				// intersection type 1: intersecting
				if (axisResult.collision() || axisResult.getIntersectionType()==1) {
					collisionResults.add(axisResult);
				}
			}
		}
	
		// All contact axes must agree on the intersection type; a mix throws.
		if (collisionResults != null && collisionResults.size() > 0) {
			PolyhedronCollisionResult polyResult = (PolyhedronCollisionResult)collisionResults
					.get(0);
	
			final int intersectionType = polyResult.getIntersectionType();
			
			final int collisionResultSize=collisionResults.size();
			
			for(i=1; i<collisionResultSize; i++)
			{
				polyResult = (PolyhedronCollisionResult)collisionResults.get(i);
				if(intersectionType!=polyResult.getIntersectionType())
				{
					throw new Exception("Invalid"); 
				}
			}
			
			result.intersectionType_ = intersectionType;
	
			if(collisionResults.size()<=0)
			{
				throw new Exception("Invalid");
			}
		} else {
			
			/**
			 * SPECIAL CASE
			 */
			if(!ALLOW_INTERSECTING_HACK) {
				throw new Exception("Invalid");
			}
			Log.printDebugMsg("THIS IS A HACK! Most likely intersecting but no test cases written yet");
			// intersection type 6: most likely intersecting instead of colliding
			result.intersectionType_ = 6;
	
		}
	
		return true;
	}
	
	static MinMax overlap_ = new MinMax();

	/**
	 * Returns the length of the overlap of two MinMax.
	 * A negative value represents the distance between them.
	 * <p>
	 * The overlapping interval is stored in overlap.
	 * @param a MinMax
	 * @param b MinMax
	 * @param overlap MinMax
	 * @return double representing the overlap or (when negative) the distance between the intervals.
	 * @throws Exception
	 */
	public static double IntervalDistance(MinMax a, MinMax b, MinMax overlap) throws Exception
	{
		// Both intervals must be ordered, with min not above max.
		if (a.min_ > a.max_) {
			throw new Exception("Invalid: a.min_=" + a.min_ + ", a.max_=" + a.max_);
		}
	
		if (b.min_ > b.max_) {
			throw new Exception("Invalid: b.min_=" + b.min_ + ", b.max_=" + b.max_);
		}
		
		double min,max;
	
		// Examples: a=[0,2] and b=[1,5] overlap in [1,2] and return 1. a=[0,1] and b=[3,4] give
		// min 3 and max 1, returning -2, the gap. a=[0,10] and b=[2,3] is containment and returns
		// 1.
		if (a.min_ < b.min_) {
			if (a.max_ < b.max_) {
				min=b.min_;
				max=a.max_;
			} else {
				min=b.min_;
				max=b.max_;
			}
		} else {
			if (b.max_ < a.max_) {
				min=a.min_;
				max=b.max_;
			} else {
				min=a.min_;
				max=a.max_;
			}
		}
		
		// The overlap is written even when the result is negative, leaving min above max, so
		// callers check the sign first.
		overlap.min_=min;
		overlap.max_=max;
		
		
		
		return max - min;
	}
	
	/**
	 * Time at which two points moving in straight lines meet: pointA + t·deltaA = pointB +
	 * t·deltaB. Example: 2 moving by 4 and 5 moving by 1 meet at t=(5-2)/(4-1)=1. Equal deltas
	 * divide by zero, which gives an infinite or NaN double rather than an exception.
	 */
	public static double calculateIntersectionTime(double pointA, double deltaA, double pointB,
			double deltaB)
	{
		return (pointB - pointA) / (deltaA - deltaB);
	}
	
	/**
	 * Position at a fraction of the step; time must lie in [0,1]. Example: time 0.5, start 2 and
	 * delta 4 give 4.
	 */
	public static final double calculatePosition(double time, double initialPosition, double delta)
		throws Exception
	{
		if (time < 0 || time > 1) {
			throw new Exception("Invalid.");
		}
	
		return time * (delta) + initialPosition;
	}
	
	/**
	 * Static scratch intervals for the overlap at the end of the step, shared by every engine.
	 */
	private static final MinMax minmaxTemp1 = new MinMax();
	private static final MinMax minmaxTemp2 = new MinMax();

	/**
	 * 
	 * @param a MinMax
	 * @param deltaA double
	 * @param b MinMax
	 * @param deltaB double
	 * @param resultIntersectionTime PolyhedronCollisionResult
	 * @throws Exception
	 */
	public static boolean calculateIntersectionTime(MinMax a, double deltaA, MinMax b, double deltaB,
			PolyhedronCollisionResult resultIntersectionTime, Vector collisionPointsA, Vector collisionPointsB)
			throws Exception
	{
		// Turns two projected intervals and their movements along one axis into a time window in
		// [0,1] with entry and exit positions, using the Intersect and edgeIntersect_ flags
		// already set by collide_separatingAxis. a must be the left interval, a.min_ ≤ b.min_.
		boolean intersects=false;
		final float tolerance = 1e-05f;
		
		boolean deltaAIsZero = ComparisonUtilities.areDoubleEqual(deltaA, 0, tolerance);
		boolean deltaBIsZero = ComparisonUtilities.areDoubleEqual(deltaB, 0, tolerance);
		boolean deltaADeltaBAreEqual = ComparisonUtilities.areDoubleEqual(deltaA, deltaB, tolerance);
	
		// If neither interval moves, an overlap lasts the whole step and a gap never closes.
		if (deltaAIsZero && deltaBIsZero) {
			if (resultIntersectionTime.Intersect) {
				resultIntersectionTime.timeOverlap_.min_ = 0;
				resultIntersectionTime.timeOverlap_.max_ = 1;
				resultIntersectionTime.WillIntersect = true;
				resultIntersectionTime.WillSeparate = false;
	
				if (IntervalDistance(a, b, resultIntersectionTime.overlapAtTimeEnd_) < 0) {
					throw new Exception("They should have overlaped");
				}
				intersects=true;
			} else {
				intersects=false;
			}
			return intersects;
		}
	
		final double taLbR_separationTime;
		final double taRbL_collisionTime;
		
		final double tmin;
		final double tmax;
		
		double pmin;
		double pmax = 0;
		
		boolean separatingWhenInEdgeContact = false;
		
		// Intervals touching at a.max_=b.min_ move apart if b moves right while a stays, a moves
		// left while b stays, the two move away from each other, or the one ahead moves faster in
		// the same direction. Example: deltaA=1 and deltaB=2 move apart.
		if(resultIntersectionTime.edgeIntersect_)
		{
			/**
			 * Handle this special case. Shapes already touching.
			 */
	
			if(((		deltaAIsZero && deltaB>0)  || 
					(       	 deltaBIsZero && deltaA<0)  ||	
					(deltaA<0 && deltaB>0) ||	
					deltaA>0 && deltaB>0 && deltaB>deltaA  ||
					deltaA<0 && deltaB<0 && deltaA<deltaB
				)) 
			{
				separatingWhenInEdgeContact = true;
			}
			else 
			{
				separatingWhenInEdgeContact = false;
			}
			
			// save determination for later use
			resultIntersectionTime.separatingWhenInEdgeContact=separatingWhenInEdgeContact;
		}
		
		if (a.min_ > b.min_) {
			throw new Exception("Invalid. a must be on the left.");
		}
		

		// There are two candidate times: when a's left end meets b's right end, so they have
		// passed, and when a's right end meets b's left end, so they first touch. Example: a=[0,1]
		// with deltaA=2 and a still b=[2,3] touch at (2-1)/2=0.5 and separate at (3-0)/2=1.5.
		taLbR_separationTime = calculateIntersectionTime(a.min_, deltaA, b.max_, deltaB);
		taRbL_collisionTime = calculateIntersectionTime(a.max_, deltaA, b.min_, deltaB);

		// Already overlapping: the window starts at 0 and ends when they separate within the step,
		// or at 1.
		if (resultIntersectionTime.Intersect && !resultIntersectionTime.edgeIntersect_) {
			tmin = 0;
			pmin = a.min_;
			
			// a moving right relative to b heads for the a-left/b-right meeting; b moving right
			// relative to a heads for the a-right/b-left meeting.
			final boolean aLbR_approaching = deltaA - deltaB > 0;
			final boolean taRbL_approaching = deltaB - deltaA > 0;
			
			if (taLbR_separationTime >= 0 && taLbR_separationTime <= 1 && aLbR_approaching) {
				tmax = taLbR_separationTime;
				
				if(!deltaAIsZero)
				{
					pmax=calculatePosition(tmax, a.min_, deltaA);
				}
				else if(!deltaBIsZero)
				{
					pmax=calculatePosition(tmax, b.max_, deltaB);
				}
				else
				{
					throw new Exception("Invalid.");
				}
				
				resultIntersectionTime.WillSeparate = true;
			}
			else if (taRbL_collisionTime >= 0 && taRbL_collisionTime <= 1 && taRbL_approaching) {
				if (!(a.max_ > b.min_)) {
					throw new Exception("a Right must be to the Right of b Left");
				}
				
				tmax = taRbL_collisionTime;
				
				if(!deltaAIsZero)
				{
					pmax=calculatePosition(tmax, a.max_, deltaA);
				}
				else if(!deltaBIsZero)
				{
					pmax=calculatePosition(tmax, b.min_, deltaB);
				}
				else
				{
					throw new Exception("Invalid.");
				}
				
				resultIntersectionTime.WillSeparate = true;
			}
			else {
				// still overlapping at the end of the movement
				tmax = 1;
				
				// Still overlapping at t=1: both intervals are moved to their end positions and
				// their overlap is stored in overlapAtTimeEnd_.
				final double paL = calculatePosition(tmax, a.min_, deltaA);
				final double paR = calculatePosition(tmax, a.max_, deltaA);
				final double pbL = calculatePosition(tmax, b.min_, deltaB);
				final double pbR = calculatePosition(tmax, b.max_, deltaB);
				
				if(paL<paR)
				{
					minmaxTemp1.min_=paL;
					minmaxTemp1.max_=paR;
				}
				else
				{
					minmaxTemp1.min_=paR;
					minmaxTemp1.max_=paL;
				}
				
				if(pbL<pbR)
				{
					minmaxTemp2.min_=pbL;
					minmaxTemp2.max_=pbR;
				}
				else
				{
					minmaxTemp2.min_=pbR;
					minmaxTemp2.max_=pbL;
				}
				
				IntervalDistance(minmaxTemp1, minmaxTemp2, resultIntersectionTime.overlapAtTimeEnd_);
				pmax = resultIntersectionTime.overlapAtTimeEnd_.max_;
				
				resultIntersectionTime.WillSeparate = false;
			}
		}
		else if(resultIntersectionTime.Intersect && resultIntersectionTime.edgeIntersect_ && separatingWhenInEdgeContact)
		{
			// Touching and moving apart: the window has zero length at t=0 and sits at the contact
			// coordinate b.min_.
			tmin = 0;
			tmax = 0;
			pmin = b.min_;
			pmax = b.min_;
		}
		else if((!resultIntersectionTime.Intersect || !resultIntersectionTime.edgeIntersect_ || separatingWhenInEdgeContact) && resultIntersectionTime.Intersect)
		{
			throw new Exception("Invalid");
		}
		else {
			// The remaining cases are a gap or a closing edge contact. Contact would be between
			// a's max-side points and b's min-side points, which face each other.
			collisionPointsA.addAll(a.maxVertex_);
			collisionPointsB.addAll(b.minVertex_); 
			if(collisionPointsA.size()<=0) {
				throw new Exception("Invalid");
			}
			if(collisionPointsB.size()<=0) {
				throw new Exception("Invalid");
			}
			
			// No collision within this movement
			if (!(taRbL_collisionTime >= 0)) {
				// The negated comparisons make a NaN time from equal deltas also land here as no
				// collision.
				resultIntersectionTime.WillIntersect = false;
				return false;
			}
			else if(!(taRbL_collisionTime <=1)){
				resultIntersectionTime.WillIntersect = false;
				return false;
			}
				
			// The window opens at the contact time. Continuing the example, contact at 0.5 lies at
			// position 1+0.5·2=2.
			tmin=taRbL_collisionTime;
			
			if(!deltaAIsZero)
			{
				pmin=calculatePosition(tmin, a.max_, deltaA);
			}
			else if(!deltaBIsZero)
			{
				pmin=calculatePosition(tmin, b.min_, deltaB);
			}
			else
			{
				throw new Exception("Invalid.");
			}
	
			// Will they separate?
			if(!(taLbR_separationTime >= 0) || !(taLbR_separationTime <= 1)) {
				// The separation time is outside the step, so the window closes at 1 and the
				// overlap at the end is stored. In the example, a ends at [2,3] and b stays at
				// [2,3], so the overlap is [2,3].
				tmax = 1;
				
				final double paL = calculatePosition(tmax, a.min_, deltaA);
				final double paR = calculatePosition(tmax, a.max_, deltaA);
				final double pbL = calculatePosition(tmax, b.min_, deltaB);
				final double pbR = calculatePosition(tmax, b.max_, deltaB);
				
				if(paL<paR)
				{
					minmaxTemp1.min_=paL;
					minmaxTemp1.max_=paR;
				}
				else
				{
					minmaxTemp1.min_=paR;
					minmaxTemp1.max_=paL;
				}
				
				if(pbL<pbR)
				{
					minmaxTemp2.min_=pbL;
					minmaxTemp2.max_=pbR;
				}
				else
				{
					minmaxTemp2.min_=pbR;
					minmaxTemp2.max_=pbL;
				}
				
				IntervalDistance(minmaxTemp1, minmaxTemp2, resultIntersectionTime.overlapAtTimeEnd_);
	
				resultIntersectionTime.WillSeparate = false;
			} else {
				tmax = taLbR_separationTime;
				
				if(!deltaAIsZero)
				{
					pmax=calculatePosition(tmax, a.min_, deltaA);
				}
				else if(!deltaBIsZero)
				{
					pmax=calculatePosition(tmax, b.max_, deltaB);
				}
				else
				{
					throw new Exception("Invalid.");
				}
	
				resultIntersectionTime.WillSeparate = true;
			}
		}
		
		// Every path that reaches here has a non-empty window and sets WillIntersect.
		resultIntersectionTime.timeOverlap_.min_ = tmin;
		resultIntersectionTime.timeOverlap_.max_ = tmax;
		resultIntersectionTime.collisionPosnAtTmin_ = pmin;
		resultIntersectionTime.separationPosAtTmax_ = pmax;
		resultIntersectionTime.WillIntersect = true;
		intersects=true;
		return intersects;
	}

	/**
	 * Variant that also derives time bounds by dividing overlap extents by each movement. The
	 * return value d is the gap, positive when the intervals are apart, and times are only written
	 * when d is not positive.
	 */
	public static double IntervalDistance(MinMax a, double deltaA, MinMax b, double deltaB, MinMax timeA, MinMax timeB)
		throws Exception
	{
		if (a.min_ > a.max_) {
			throw new Exception("Invalid");
		}
		
		if (b.min_ > b.max_) {
			throw new Exception("Invalid");
		}
		
		// distance between the intervals
		double d;
		
		// The gap is measured from the interval that starts lower. Example: a=[0,1] and b=[3,4]
		// give d=2.
		if (a.min_ < b.min_) {
			d = -a.max_ + b.min_;
		}
		else {
			d = -b.max_ + a.min_;
		}
		
		double max, min;
		
		if (a.min_ < b.min_) {
			if (a.max_ < b.max_) {
				min = a.min_ + a.max_ - b.min_;
				max = a.max_;
			} else {
				min = b.min_;
				max = b.max_;
			}
		} else {
			if (b.max_ < a.max_) {
				min = b.min_ + b.max_ - a.min_;
				max = b.max_;
			} else {
				min = a.min_;
				max = a.max_;
			}
		}
		
		if (!(d > 0)) {
			final float tolerance = 1e-05f;
			
			if (!ComparisonUtilities.areDoubleEqual(0, deltaA, tolerance)) {
				timeA.min_ = min / deltaA;
				timeA.max_ = max / deltaA;
			}
			
			if (!ComparisonUtilities.areDoubleEqual(0, deltaB, tolerance)) {
				timeB.min_ = min / deltaB;
				timeB.max_ = max / deltaB;
			}
			
			// When only one side moves, the still side copies the moving side's times; when both
			// move, both get the full [0,1].
			if (ComparisonUtilities.areDoubleEqual(0, deltaA, tolerance)
					&& !ComparisonUtilities.areDoubleEqual(0, deltaB, tolerance)) {
				timeA.min_ = timeB.min_;
				timeA.max_ = timeB.max_;
			}
			else if (!ComparisonUtilities.areDoubleEqual(0, deltaA, tolerance)
					&& ComparisonUtilities.areDoubleEqual(0, deltaB, tolerance)) {
				timeB.min_ = timeA.min_;
				timeB.max_ = timeA.max_;
			}
			else {
				if (ComparisonUtilities.areDoubleEqual(0, deltaA, tolerance)
						|| ComparisonUtilities.areDoubleEqual(0, deltaB, tolerance)) {
					throw new Exception("Should not be here.");
				}
				
				timeA.min_ = 0;
				timeA.max_ = 1;
				timeB.min_ = 0;
				timeB.max_ = 1;
			}
		}
		
		return d;
	}
	
	/**
	 * Static buffers shared by every engine. The projection array limits a shape to 100 vertices.
	 */
	private static final Vector ProjectPolygon_minVertex_ = new Vector();
	private static final Vector ProjectPolygon_maxVertex_ = new Vector();
	private static final Vector ProjectPolygon_face_ = new Vector();
	private static final double ProjectPolygon_projections_[] = new double[100];
	

	/**
	 * 
	 * @param axis Vector3D axis to project on
	 * @param polyhedron IShape
	 * @param minmax MinMax receives the projection and the points that make the min and max
	 * @param tolerance float
	 */
	public static void ProjectPolygon(Vector3D axis, IShape polyhedron,
			MinMax minmax, float tolerance) throws Exception
	{
		/**
		 * 1. We calculate minimum and maximum projections on the axis. 
		 * We'll have to calculate the minimum and maximum involved points on this axis.
		 * 2. If the minimum and maximum projected points are multiple, find the face they belong to and push the points of that face into the minimum or maximum involved points vector depending on their mim or max projected value.
		 * 3. If no face is found, the involved points themselves are used.
		 */
		if(ProjectPolygon_called_) {
			ExceptionsUtil.methodAreadyCalledException("ProjectPolygon");
		}
		
		// Static busy flag, because the buffers used below are static.
		ProjectPolygon_called_=true;
		
		ProjectPolygon_minVertex_.removeAllElements();
		ProjectPolygon_maxVertex_.removeAllElements();
		
	
	
		final Vector3D vertex[] = polyhedron.getWorldVertex();
		
		final int size = vertex.length;
	
		if(ProjectPolygon_projections_.length<vertex.length)
		{
			throw new Exception("matrix too small");
		}
	
		// The bounds start at the first vertex, so each later vertex needs at most one comparison
		// to widen them.
		double d = axis.DotProduct(vertex[0]);
		ProjectPolygon_projections_[0]=d;
		minmax.min_ = d;
		minmax.max_ = d;
	
		int i;
	
		// Calculate maximum and minimum projections for all vertices
		for (i = 1; i < size; i++) {
			// Projections are kept so the second pass can pick the vertices at each bound without
			// computing them again.
			d = vertex[i].DotProduct(axis);
			
			ProjectPolygon_projections_[i]=d;
	
			if (d < minmax.min_) {
				minmax.min_ = d;
			} else if (d > minmax.max_) {
				minmax.max_ = d;
			}
		}

		
		boolean point=false;
		// Now check for which points the calculations hold
		if(ComparisonUtilities.areDoubleEqual(minmax.min_, minmax.max_, tolerance)) {
			// All vertices project to one value within tolerance, so every vertex is both a min
			// point and a max point.
			point=true;
			for(i=0; i<size; i++) {
				if(ComparisonUtilities.areDoubleEqual(minmax.min_, ProjectPolygon_projections_[i], tolerance)) {
					ProjectPolygon_minVertex_.add(vertex[i]);
					ProjectPolygon_maxVertex_.add(vertex[i]);
				}
			}
		}
		else {
			// Otherwise each vertex within tolerance of a bound joins that bound's list.
			for(i=0; i<size; i++) {
				if(ComparisonUtilities.areDoubleEqual(minmax.min_, ProjectPolygon_projections_[i], tolerance)) {
					ProjectPolygon_minVertex_.add(vertex[i]);
				}
				else if(ComparisonUtilities.areDoubleEqual(minmax.max_, ProjectPolygon_projections_[i], tolerance)) {
					ProjectPolygon_maxVertex_.add(vertex[i]);
				}
			}
		}
		
		// A face whose vertices match a bound's point set puts that face's points into minmax in
		// place of the loose points, so contact points come from whole faces where one matches.
		final int numberFaces = polyhedron.getNumberFaces();
		
		//Now find the faces for the min and max involved points
	
		boolean minFaceFound = false;
		boolean maxFaceFound = false;
		
		ProjectPolygon_face_.removeAllElements();
		
		
		// In the single-value case the same face may match both lists, so both tests run for each
		// face; otherwise one face matches at most one bound.
		if(point) {
			
			for(i=0; i<numberFaces; i++) {
				if(minFaceFound && maxFaceFound)
				{
					break;
				}
				
				ProjectPolygon_face_.removeAllElements();
				polyhedron.getFaceWorld(i, ProjectPolygon_face_);
	
				if(!minFaceFound && ProjectPolygon_face_.size()==ProjectPolygon_minVertex_.size() && GeometryUtil.points3DEqual(ProjectPolygon_minVertex_, ProjectPolygon_face_, tolerance)) {
					minFaceFound=true;
					minmax.minVertex_.addAll(ProjectPolygon_face_);
				}
	
				if(!maxFaceFound && ProjectPolygon_face_.size()==ProjectPolygon_maxVertex_.size() && GeometryUtil.points3DEqual(ProjectPolygon_maxVertex_, ProjectPolygon_face_, tolerance)) 
				{
					maxFaceFound=true;
					minmax.maxVertex_.addAll(ProjectPolygon_face_);
				}
			}
		}
		else {
			for(i=0; i<numberFaces; i++) {
				if(minFaceFound && maxFaceFound)
				{
					break;
				}
				
				ProjectPolygon_face_.removeAllElements();
				polyhedron.getFaceWorld(i, ProjectPolygon_face_);
	
				if(!minFaceFound && ProjectPolygon_face_.size()==ProjectPolygon_minVertex_.size() && GeometryUtil.points3DEqual(ProjectPolygon_minVertex_, ProjectPolygon_face_, tolerance)) {
					minFaceFound=true;
					minmax.minVertex_.addAll(ProjectPolygon_face_);
				}
				else if(!maxFaceFound && ProjectPolygon_face_.size()==ProjectPolygon_maxVertex_.size() && GeometryUtil.points3DEqual(ProjectPolygon_maxVertex_, ProjectPolygon_face_, tolerance)) 
				{
					maxFaceFound=true;
					minmax.maxVertex_.addAll(ProjectPolygon_face_);
				}
			}
		}
		

		// Three or four points on a bound are expected to form a face, and finding none throws
		// after logging the axis and shape. Other counts fall back to the raw points.
		if(!minFaceFound && (ProjectPolygon_minVertex_.size()==3 || ProjectPolygon_minVertex_.size()==4))
		{	
			Log.printDebugMsg("axis="+axis);
			Log.printDebugMsg("polyhedron="+polyhedron);
			throw new Exception("Invalid. Minimum face not found. ProjectPolygon_minVertex_.size()="+ProjectPolygon_minVertex_.size());
		}
		else if(!minFaceFound)
		{
			minmax.minVertex_.addAll(ProjectPolygon_minVertex_);
		}
		
		if(!maxFaceFound && (ProjectPolygon_maxVertex_.size()==3 || ProjectPolygon_maxVertex_.size()==4))
		{
			Log.printDebugMsg("polyhedron="+polyhedron);
			throw new Exception("Invalid. Max face not found.");
		}
		else if(!maxFaceFound)
		{
			minmax.maxVertex_.addAll(ProjectPolygon_maxVertex_);
		}
	
		
		
		
		// Each bound must end up with between one and four points.
		if(ProjectPolygon_minVertex_.size()<=0) {
			throw new Exception("Invalid");
		}
		if(ProjectPolygon_maxVertex_.size()<=0) {
			throw new Exception("Invalid");
		}
	
		if(ProjectPolygon_maxVertex_.size()>4) {
			throw new Exception("For now invalid");
		}
	
		if(ProjectPolygon_minVertex_.size()>4) {
			throw new Exception("For now invalid");
		}
		
		ProjectPolygon_called_=false;
	}

	
	private static boolean ProjectPolygon_called_=false;
	
	/**
	 * Static scratch centre and busy flag, shared by every engine.
	 */
	private static final Vector3D ProjectSphere_temp_ = new Vector3D();
	private static boolean ProjectSphere_called_=false;
	
	/**
	 * 
	 * @param axis
	 * @param sphere
	 * @param minmax 
	 * @throws Exception
	 */
	public static void ProjectSphere(Vector3D axis, ISphere sphere,
			MinMax minmax) throws Exception
	{
		if(ProjectSphere_called_)
		{
			ExceptionsUtil.methodAreadyCalledException("ProjectSphere");
		}
		ProjectSphere_called_=true;
		final float tolerance = 1e-05f;
	
		// The axis must have unit length for centre·axis to be a distance.
		if(!ComparisonUtilities.areDoubleEqual(axis.Magnitude(), 1, tolerance)) {
			throw new Exception("Should be one else projection will be incorrect");
		}
		
		
		/*
		 * center of sphere
		 */
		ProjectSphere_temp_.setParameters(0, 0, 0);
		sphere.localPointToWorld(ProjectSphere_temp_);
		
		// The interval is the centre's projection ± radius. Example: centre (0,5,0), axis (0,1,0)
		// and radius 2 give [3,7].
		final double d=axis.DotProduct(ProjectSphere_temp_);
		
		minmax.min_=d-sphere.getRadius();
		minmax.max_=d+sphere.getRadius();
		ProjectSphere_called_ = false;
	}

	/**
	 * 
	 * @param plane IPlane
	 * @param minmax MinMax
	 * @throws Exception 
	 */
	public static void ProjectPlaneOnItsNormal(IPlane plane, final MinMax minmax) 
		throws Exception
	{
		// plane is cast to IShape for its vertices, so the argument must implement both types.
		if(!(plane instanceof IPlane)) {
			throw new Exception("Invalid");
		}
		
		IShape polyhedron = (IShape) plane; 
		
		Vector3D[] vertex = polyhedron.getWorldVertex();
		
		double d1,d2;
		
		final float tolerance = 1e-05f;
	
		// The vertex count is checked against the shared 100-slot projection buffer, although only
		// two vertices are projected.
		if(ProjectPolygon_projections_.length<vertex.length)
		{
			throw new Exception("matrix too small");
		}
		

	    final Vector3D yAxis = plane.getNormal(); 
		
	    
	    // Every point of a flat plane has the same projection on its normal. The first two
	    // vertices are compared as a consistency check, and the interval collapses to that single
	    // value.
	    d1 = yAxis.DotProduct(vertex[0]);
	    d2 = yAxis.DotProduct(vertex[1]);
	    
	    if(!ComparisonUtilities.areDoubleEqual(yAxis.Magnitude(), 1, tolerance)) {
			throw new Exception("Should be one else projection will be incorrect");
		}
	    
	    if(!ComparisonUtilities.areDoubleEqual(d1,d2,tolerance)) {
	    	throw new Exception("Should be the same because this is a plane being projected to its normal");
	    }
	    
	    minmax.min_=d1;
	    minmax.max_=d1;
		
		
	}
	
	/**
	 * Default tolerance of 0.01 for matching vertices to the min and max projections.
	 */
	public static void ProjectPolygon(Vector3D axis, IShape polyhedron,
			MinMax minmax) throws Exception
		{
			final float tolerance = 0.01f;
			ProjectPolygon(axis, polyhedron, minmax, tolerance);
		}

	/**
	 * The default reduces the time by 5%.
	 */
	public static double calculateNewNormalizedTime(double maxNormalizedAnimationTime) throws Exception
	{
		final double percentage = 0.05;
		return calculateNewNormalizedTime(maxNormalizedAnimationTime, percentage);
	}
	
	/**
	 * Reduces a normalized time by a fraction of itself; percentage must lie in [0,1]. Example:
	 * 0.8 with 0.05 gives 0.8-0.04=0.76. A time within 1e-4 of zero becomes 0.
	 */
	public static double calculateNewNormalizedTime(double maxNormalizedAnimationTime, double percentage) throws Exception
	{
		if(percentage<0) {
			throw new Exception("Cannot be less than zero");
		}
		
		if(percentage>1) {
			throw new Exception("Too big");
		}
		
		double d;
		
		if(!ComparisonUtilities.areDoubleEqual(maxNormalizedAnimationTime, 0, 0.0001f))
		{
			d=maxNormalizedAnimationTime-(maxNormalizedAnimationTime*percentage); 
			
		}
		else
		{
			d=0;
		}
		
		if(d<0)
		{
			throw new Exception("Invalid");
		}
		
		return d;
	}

	/**
	 * Box against box collision.
	 */
	@Override
	public boolean collide(ICollisionBox playerBox, Vector3D playerDelta,
			ICollisionBox box2, double[] result) throws Exception {
		// Same box test without collecting collision points.
		return this.collide(playerBox, playerDelta, box2, result, null);
	}

	/**
	 * Box against box collision; fills fastResult and, when given, collisionPoints.
	 */
	@Override
	public boolean collide(ICollisionBox playerBox, Vector3D playerDelta,
			ICollisionBox box2, double[] fastResult, Vector collisionPoints)
			throws Exception
	{	
		// Box test in which only playerBox's face normals serve as axes and box2 is held still
		// with a null delta. A fresh result is built on each call, but the engine's shared
		// projection buffers are still used.
		final CollisionEngineResult result = new CollisionEngineResult();
		
		final MinMax timeMinMax = result.timeMinMax;
		final Vector collisionResult = result.collisionResult_;
		final Vector allResults = result.allResults_;
		
		final Vector separatingAxes=new Vector();
	
		Vector3D axes[] = playerBox.getUniqueFaceNormalsWorld();
		
		int i;
		final int s=axes.length;
		for(i=0; i<s; i++)
		{
			separatingAxes.add(axes[i]);
		}

		if(collide_separatingAxes(playerBox, playerDelta, box2, null, separatingAxes, result)) {
			
				final Vector3D dA=new Vector3D();
				dA.setParameters(playerDelta);
				dA.multiply(timeMinMax.min_);
				
				// collide_separatingAxes must have produced exactly three axis results.
				if(allResults.size()!=3) {
					throw new Exception("Invalid");
				}
				
				// Look at earliest collision its time and amount of playerDelta
				final int size = allResults.size();

				final float tolerance = 0.0001f;

			
				// Contact points are computed only when the caller passes a vector and a contact
				// axis exists; the first contact axis supplies the points and the time.
				if(collisionResult.size()>0 && collisionPoints!=null) {
					PolyhedronCollisionResult polyCollResult = (PolyhedronCollisionResult)collisionResult.get(0);
					if(!polyCollResult.collision()) {
						throw new Exception("Invalid: Why is this PolyhedronCollisionResult in the collisionResult vector if there is no collision?");
					}
					
					FastCollision.calculateCollisionPoints(polyCollResult.collisionPointsA_, playerDelta, 
							polyCollResult.collisionPointsB_, null, 
							polyCollResult.getCollisionTime(), collisionPoints, tolerance);
				}
	
				// playerBox must be a CollisionBox to provide its position and side lengths.
				final CollisionBox box = (CollisionBox)playerBox;
				
	
				for(i=0; i<size; i++)
				{
					PolyhedronCollisionResult p = (PolyhedronCollisionResult)allResults.get(i);
					
					// Axes are matched to world x, y or z within 0.0001, and any other direction
					// throws. fastResult needs at least 12 slots: for x, y and z, the bounds go in
					// 0-1, 3-4 and 6-7, the new centre in 2, 5 and 8, and a contact flag in 9, 10
					// and 11.
					if(Vector3D.equal(p.separatingAxis_, new Vector3D(1, 0, 0), tolerance)) {
						// x
						if(!p.WillSeparate) {
							// If the intervals do not separate, the bounds are the overlap at the
							// end of the step. When contact comes during the move, one bound,
							// chosen by the sign of the movement, is replaced by the contact
							// position.
							fastResult[0]=p.overlapAtTimeEnd_.min_;
							fastResult[1]=p.overlapAtTimeEnd_.max_;
							if(p.Intersect==false && p.WillIntersect==true) {
								if(playerDelta.X>0) {
									fastResult[0]=p.collisionPosnAtTmin_;
								}
								else {
									fastResult[1]=p.collisionPosnAtTmin_;
								}
							} 
						}
						else {
							
							// If they separate, the bounds run between the entry and exit
							// positions, ordered low to high.
							if(p.collisionPosnAtTmin_<p.separationPosAtTmax_) {
								fastResult[0] = p.collisionPosnAtTmin_;
								fastResult[1] = p.separationPosAtTmax_;
							}
							else {
								fastResult[0] = p.separationPosAtTmax_;
								fastResult[1] = p.collisionPosnAtTmin_;
							}
						}
						
						// The flag is 1 only for an axis whose entry time equals the combined
						// contact time and whose intervals were neither overlapping nor parting at
						// the start.
						if(ComparisonUtilities.areDoubleEqual(timeMinMax.min_, p.timeOverlap_.min_, tolerance)) {
							
							if(p.Intersect==true && p.edgeIntersect_==false)
							{
								fastResult[9] = 0;
							}
							else if(p.Intersect==true && p.edgeIntersect_==true && p.separatingWhenInEdgeContact)
							{
								fastResult[9] = 0;
							}
							else if((p.Intersect==false || p.edgeIntersect_==false || p.separatingWhenInEdgeContact) && p.Intersect)
							{
								throw new Exception("Invalid");
							}
							else {
								fastResult[9] = 1;
							}
						}
						else {
							fastResult[9] = 0;
						}
					
						// Contact ahead: the centre stops half the box length short of the contact
						// coordinate. Example: moving +x with contact at 10 and length 2 gives a
						// centre of 9.
						if(p.Intersect==false && p.WillIntersect==true) {
							if(playerDelta.X>0) {
								fastResult[2] = p.collisionPosnAtTmin_-(box.getXLength()/2);
							}
							else {
								fastResult[2] = p.collisionPosnAtTmin_+ (box.getXLength()/2);
							}
						}
						else  {
							
							// Parting from edge contact applies the full move; otherwise the
							// centre stays where it is.
							if (p.Intersect==true && p.edgeIntersect_==true && p.separatingWhenInEdgeContact)
							{
								fastResult[2] = box.getX()+playerDelta.X;
							}
							// if it's just floating inside then no collision
							else
							{
								fastResult[2] = box.getX();  
							}
						}
						
					}
					else if(Vector3D.equal(p.separatingAxis_, new Vector3D(0, 1, 0), tolerance)) {
						// y
						if(!p.WillSeparate) {
							// Y follows the same rules as X, using slots 3, 4, 5 and 10.
							fastResult[3]=p.overlapAtTimeEnd_.min_;
							fastResult[4]=p.overlapAtTimeEnd_.max_;
							if(p.Intersect==false && p.WillIntersect==true) {
								if(playerDelta.Y>0) {
									fastResult[3]=p.collisionPosnAtTmin_;
								}
								else {
									fastResult[4]=p.collisionPosnAtTmin_;
								}
							} 
						}
						else {
							
							if(p.collisionPosnAtTmin_<p.separationPosAtTmax_) {
								fastResult[3] = p.collisionPosnAtTmin_;
								fastResult[4] = p.separationPosAtTmax_;
							}
							else {
								fastResult[3] = p.separationPosAtTmax_;
								fastResult[4] = p.collisionPosnAtTmin_;
							}
						}
						
						
						if(ComparisonUtilities.areDoubleEqual(timeMinMax.min_, p.timeOverlap_.min_, tolerance)) {
							
							if(p.Intersect==true && p.edgeIntersect_==false)
							{
								fastResult[10] = 0;
							}
							else if(p.Intersect==true && p.edgeIntersect_==true && p.separatingWhenInEdgeContact)
							{
								fastResult[10] = 0;
							}
							else if((p.Intersect==false || p.edgeIntersect_==false || p.separatingWhenInEdgeContact) && p.Intersect)
							{
								throw new Exception("Invalid");
							}
							else {
								fastResult[10] = 1;
							}
						}
						else {
							fastResult[10] = 0;
						}
					
						if(p.Intersect==false && p.WillIntersect==true) {
							if(playerDelta.Y>0) {
								fastResult[5] = p.collisionPosnAtTmin_-(box.getYLength()/2);
							}
							else {
								fastResult[5] = p.collisionPosnAtTmin_+ (box.getYLength()/2);
							}
						}
						else  {
							
							if (p.Intersect==true && p.edgeIntersect_==true && p.separatingWhenInEdgeContact)
							{
								fastResult[5] = box.getY()+playerDelta.Y;
							}
							// if it's just floating inside then no collision
							else
							{
								fastResult[5] = box.getY(); 
							}
						}
						
					}
					// z
					else if(Vector3D.equal(p.separatingAxis_, new Vector3D(0, 0, 1), tolerance)) {
						// Z follows the same rules, using slots 6, 7, 8 and 11.
						if(!p.WillSeparate) {
							fastResult[6]=p.overlapAtTimeEnd_.min_;
							fastResult[7]=p.overlapAtTimeEnd_.max_;
							if(p.Intersect==false && p.WillIntersect==true) {
								if(playerDelta.Z>0) {
									fastResult[6]=p.collisionPosnAtTmin_;
								}
								else {
									fastResult[7]=p.collisionPosnAtTmin_;
								}
							} 
						}
						else {
							
							if(p.collisionPosnAtTmin_<p.separationPosAtTmax_) {
								fastResult[6] = p.collisionPosnAtTmin_;
								fastResult[7] = p.separationPosAtTmax_;
							}
							else {
								fastResult[6] = p.separationPosAtTmax_;
								fastResult[7] = p.collisionPosnAtTmin_;
							}
						}
						
						if(ComparisonUtilities.areDoubleEqual(timeMinMax.min_, p.timeOverlap_.min_, tolerance)) {
							
							if(p.Intersect==true && p.edgeIntersect_==false)
							{
								fastResult[11] = 0;
							}
							else if(p.Intersect==true && p.edgeIntersect_==true && p.separatingWhenInEdgeContact)
							{
								fastResult[11] = 0;
							}
							else if((p.Intersect==false || p.edgeIntersect_==false || p.separatingWhenInEdgeContact) && p.Intersect)
							{
								throw new Exception("Invalid");
							}
							else {
								fastResult[11] = 1;
							}
						}
						else {
							fastResult[11] = 0;
						}
					
						if(p.Intersect==false && p.WillIntersect==true) {
							if(playerDelta.Z>0) {
								fastResult[8] = p.collisionPosnAtTmin_-(box.getZLength()/2);
							}
							else {
								fastResult[8] = p.collisionPosnAtTmin_+ (box.getZLength()/2);
							}
						}
						else  {
							
							if (p.Intersect==true && p.edgeIntersect_==true && p.separatingWhenInEdgeContact)
							{
								fastResult[8] = box.getZ()+playerDelta.Z;
							}
							// if it's just floating inside then no collision
							else
							{
								fastResult[8] = box.getZ(); 
							}
						}
						
					}
					else {
						throw new Exception("Axis not recognized.");
						
					}
				}
				
				return true;
	
		}
		
	
		return false;
		
	}

	
	/**
	 * Collision of a box against several stationary boxes.
	 */
	@Override
	public boolean collide(ICollisionBox playerBox, Vector3D playerDelta,
			Vector stationaryBoxes, double[] fastResult,
			ICollisionBox[] collisionBoxesResult) throws Exception
	{
		// Testing against many stationary boxes is delegated to FastCollision, which receives this
		// engine.
		return FastCollision.collide(this, playerBox, playerDelta,
				stationaryBoxes, fastResult, collisionBoxesResult);
	}
}
