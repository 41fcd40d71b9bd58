/*
 * Holds the aiming math shared by self-flying enemies: calculateAngles turns a velocity into yaw
 * and pitch in degrees for the model, and subclasses supply the rest.
 */
package com.lorvanex.games._3d.automaton;

import com.lorvanex.flyingfighter.AnimatedColumn;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.Vector3DUtil;

/**
 * An enemy aircraft that flies by itself: an AnimatedColumn whose model turns to face its
 * velocity. Not the player-like games.AircraftAutomaton, which is an Aircraft steered by a cruise
 * control activity.
 */
public abstract class AircraftAutomaton extends AnimatedColumn {

	/**
	 * Sets angles.Y and angles.X, in degrees, so that glRotatef(angles.Y, 0,1,0) followed by
	 * glRotatef(angles.X, 1,0,0) turns a model whose nose points along defaultDirection (-Z for
	 * every caller) onto the velocity. The yaw is the turn in the XZ plane from defaultDirection to
	 * the velocity, and the pitch is the velocity's elevation minus defaultDirection's. angles.Z
	 * (roll) is left to the caller.
	 */
	public static void calculateAngles(Vector3D angles, Vector3D defaultDirection,
			float xVelocity, float yVelocity, float zVelocity) throws Exception {
		angles.Y = Vector3DUtil.calculateAngle(defaultDirection.X, defaultDirection.Z, xVelocity, zVelocity);
		// Elevation is atan2 of the vertical speed over the horizontal speed. A velocity of (0, 1,
		// -1) gives 45 degrees and the -Z default gives 0, so angles.X becomes 45.
		double velocityElevation = Math.atan2(yVelocity, Math.sqrt(xVelocity * xVelocity + zVelocity * zVelocity));
		double defaultElevation = Math.atan2(defaultDirection.Y,
				Math.sqrt(defaultDirection.X * defaultDirection.X + defaultDirection.Z * defaultDirection.Z));
		// Converts radians to degrees, the unit glRotatef takes.
		angles.X = (velocityElevation - defaultElevation) * (180.0 / Math.PI);
	}
}
