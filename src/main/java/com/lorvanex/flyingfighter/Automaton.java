/*
 * Models a game entity with a position, a facing angle, box lengths, a power level and a keyframe
 * animation table. Static helpers fill rows of a float[][] animation table, one row per keyframe,
 * holding the angle, offsets, their types, a time and a frame number derived from that time. hit()
 * lowers the power level by a fixed amount, isDead() reports when it has run out, and
 * resetAutomaton() restores it for the next level. Position, box lengths and the active flag are
 * exposed to the collision engine through the ICollisionBox getters. updatePosition returns false
 * until animation_ is set and the given time has reached nextShot_.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.ICollisionEngine;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

public class Automaton implements ICollisionBox  {
/**
 * Column indices into each keyframe row of animation_: 0 angle, 1 angle type, 2 to 4 the x, y and
 * z offsets, 5 offset type, 6 time, 7 frame number. The type columns take values such as
 * ABSOLUTE_TYPE or DELTA_TYPE.
 */
public static final int OFFSET_TYPE_POS = 5;
public static final int FRAME_NUMBER_POS = 7;
public static final int Z_OFFSET_POS = 4;
public static final int Y_OFFSET_POS = 3;
public static final int X_OFFSET_POS = 2;
public static final int ANGLE_TYPE_POS = 1;
public static final int ABSOLUTE_TYPE = 2;
public static final int HORISONTAL_ANGLE_POS = 0;
public static final int TIME_POS = 6;
/**
 * TIME_POS + 2 = 8, so every row needs at least eight entries to reach the frame-number column at
 * index 7.
 */
public static final int NUMBER_ANIMATION_FIELDS = TIME_POS + 2;
public static final int DELTA_TYPE = 1;
public static final float SHOOT_DELAY = 2000;
public static final float DETECTION_RANGE = 350;
/**
 * Holds 350 * 350 = 122500, so a squared distance can be compared against it without taking a
 * square root.
 */
public static final float SQR_DETECTION_RANGE = DETECTION_RANGE * DETECTION_RANGE;
public static final float INITIAL_POWER_LEVEL = 60;
public float powerLevel_ = INITIAL_POWER_LEVEL; // Power (energy) left
final float magnitude = 7000;// Speed.
public  double horizontalAngle_; // In degrees
double nextShot_ = 0; // In seconds, time of next shot.
/**
 * The facing direction as a unit vector, starting along +x.
 */
double xLookingUnitVector_ = 1;
double yLookingUnitVector_ = 0;
double zLookingUnitVector_ = 0;
public double x_;
public double y_;
public double z_;
public double xLength_;
public double yLength_;
public double zLength_;
boolean isActive_ = true;
/**
 * The actual positions of the animation.
 */
public float[][] animation_;
/**
 * Reported by checkChildren() and changed only by setCheckChildren(); it starts false.
 */
private boolean checkChildren_ = false;
/**
 * True if the Automaton should interpolate the animation positions.
 */
public static boolean USE_INTERPOLATION = true;
/**
 * The current frame number.
 */
int frameNumber = 0;
/**
 * The index of the next position to be reached.
 */
int nextKeyFrameIndex_ = 1;
/**
 * Power lost on each hit.
 */
public static final float HIT_POWER = 10;
public OpenGL3DEngine engine_; // A 3D graphics engine.
/**
 * Creates a new automaton object in place
 * @param angle In Degrees.
 */
public Automaton( double x, double y, double z, double angle ) {
	// With this constructor the lengths stay 0 and engine_ stays null, so the box has no extent
	// until the setLength methods are called.
	x_ = x;
	y_ = y;
	z_ = z;
	horizontalAngle_ = angle;
}
/**
 * Sets only the box lengths and the engine. The position stays at the origin and the angle at 0
 * until they are assigned through the public fields.
 */
public Automaton( double xLength, double yLength, double zLength, OpenGL3DEngine engine ) throws Exception {
	xLength_ = xLength; // Store the length values.
	yLength_ = yLength;
	zLength_ = zLength;
	
	// Store the graphics engine reference
	if( engine != null ) {
		engine_ = engine;
	}
	else {
		// A null engine makes construction fail, so the lengths assigned above are never used.
		throw new Exception( "engine cannot be null." );
	}
}
/**
 * Starting from 60 with 10 lost per hit, the sixth hit leaves 0 and makes this true. The <= test
 * also counts negative power as dead.
 */
public boolean isDead() {
	return powerLevel_ <= 0; // Return true if no power left.
}
/**
 * Call this to reset it for another level.
 */
public void resetAutomaton() {
	// Only the power level is restored. Position, angle, nextShot_ and the animation state keep
	// their current values.
	powerLevel_ = INITIAL_POWER_LEVEL;
}
/**
 * Fills row index with an absolute keyframe. Both type columns are set to ABSOLUTE_TYPE, the angle
 * and offsets are stored, and setAnimationTime writes the time and the frame number. The row must
 * already exist with at least NUMBER_ANIMATION_FIELDS entries, or an
 * ArrayIndexOutOfBoundsException is thrown.
 */
public static void setAbsoluteAnimationKeyFrame( float[][] animation, int index, float angle, float xOffset, float yOffset, float zOffset, float time ) {
	animation[index][ANGLE_TYPE_POS] = ABSOLUTE_TYPE;
	animation[index][OFFSET_TYPE_POS] = ABSOLUTE_TYPE;
	animation[index][HORISONTAL_ANGLE_POS] = angle;
	animation[index][X_OFFSET_POS] = xOffset;
	animation[index][Y_OFFSET_POS] = yOffset;
	animation[index][Z_OFFSET_POS] = zOffset;
	setAnimationTime( animation, index, time );
}
public static void setAnimationTime( float[][] animation, int index, float time ) {
	animation[index][TIME_POS] = time;
	// The frame number is 30 times the time, truncated toward zero: a time of 1.5 gives frame 45,
	// and 0.05 gives 1.5, which is stored as 1.
	animation[index][FRAME_NUMBER_POS] = (int)(30*time);
}
public void hit() {
	// The power is not clamped, so later hits push it below zero.
	powerLevel_ -= HIT_POWER;
}
/**
 * Not implemented yet; always throws.
 */
public void fireAtEnemy( CollisionBox enemy, double distance ) throws Exception
{
	throw new Exception( "Uncomment and fix." );
}
/**
 * Returns the angle between the two points.
 * @return The horizontal angle in Degrees. If the dx is positive then the angle is negative because the world
 * coordinate system is left handed.
 */
public static float calculateHorisontalAngle( double dx, double dz ) throws Exception {
	float length;
	// Only the x-z plane is used, so a difference in height does not change the angle.
	length = (float)Math.sqrt( dx*dx + dz*dz );
	//apply a negative because the world coordinate system is left handed
	return (float)(-((Math.atan2( dz/length, dx/length ) - Math.atan2( 0, 1 ))*57.29577951308232) + 90);
}
/**
 * Applies the time step to the automaton position. Not implemented yet; throws once the
 * automaton is allowed to act.
 */
public boolean updatePosition( ICollisionEngine collisionEngine, CollisionBox enemyTarget, double time ) throws Exception {
	if( ( nextShot_ <= time ) && ( animation_ != null ) ) { // See if enough time has passed to fire another round
		// Determine the distance to the enemy CollisionBox.
		double dx = enemyTarget.x_ - x_;
		double dy = enemyTarget.y_ - y_;
		double dz = enemyTarget.z_ - z_;
		double distance;
		distance = (float)Math.sqrt( dx*dx + dy*dy + dz*dz );
		throw new Exception( "Uncomment and fix below." );
	}
	// Reached when animation_ is null or when the time has not yet reached nextShot_.
	return false;
}
@Override
public double getX() throws Exception {
	return x_;
}
@Override
public double getXLength() throws Exception {
	return xLength_;
}
@Override
public double getY() throws Exception {
	return y_;
}
@Override
public double getYLength() throws Exception {
	return yLength_;
}
@Override
public double getZ() throws Exception {
	return z_;
}
@Override
public double getZLength() throws Exception {
	return zLength_;
}
@Override
public boolean isActive() throws Exception {
	return isActive_;
}
@Override
public void setIsActive( boolean isActive ) throws Exception {
	isActive_ = isActive;
}
@Override
public void setXLength( double xLength ) throws Exception {
	xLength_ = xLength;
}
@Override
public void setYLength( double yLength ) throws Exception {
	yLength_ = yLength;
}
@Override
public void setZLength( double zLength ) throws Exception {
	zLength_ = zLength;
}
@Override
public boolean equals( ICollisionBox box ) throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public void getBackFacePoints( Vector points ) throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public void getBottomFacePoints( Vector points ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void getFrontFacePoints(Vector points) throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public void getLeftFacePoints(Vector points) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void getRightFacePoints(Vector points) throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public void getTopFacePoints(Vector points) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void getFaceWorld(int index, Vector face) throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public Vector3D[] getLocalVertex() throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public int getNumberFaces() throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public Vector3D[] getUniqueEdgesWorld() throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public Vector3D[] getWorldVertex() throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public void updateVertexWorld() throws Exception {
	throw new Exception( "Not implemented." );
}
@Override
public double getRadius() throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void setRadius( double radius ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void setX( double x ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void setY( double y ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void setZ( double z ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public float getXLengthN() throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public float getXN() throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public float getYLengthN() throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public float getYN() throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public float getZLengthN() throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public float getZN() throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void setXLengthN( float xLengthN ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void setXN( float xN ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void setYLengthN( float yLengthN ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void setYN( float yN ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void setZLengthN( float zLengthN ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void setZN( float zN ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void getFaceLocal( int faceNormalIndex, Vector facePointIndices ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public Vector3D[] getUniqueEdgesLocal() throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public Vector3D[] getUniqueFaceNormalsLocal() throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public void localPointToWorld( Vector3D ptn ) throws Exception {
	throw new Exception( "Not Implemented" );
}
@Override
public boolean checkChildren() throws Exception {
	return checkChildren_;
}
@Override
public void setCheckChildren( boolean check ) throws Exception {
	checkChildren_ = check;
}
@Override
public Vector getChildren() throws Exception {
	throw new Exception( "Not Implemented. Should probably return null since CollisionBox right now does not hold children. Could add children though. Dec. 30, 2012 2:53PM" );
}
@Override
public double getRadiusWorld() throws Exception {
	throw new Exception( "Not Implemented" );
}

}
