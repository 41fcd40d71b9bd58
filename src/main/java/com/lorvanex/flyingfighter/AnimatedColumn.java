/*
 * Adds to Column the motion state that subclasses update in animateFrame, which moves the object,
 * may deactivate it and reports whether it fires. The three vectors are final, so they are changed
 * in place and never replaced.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;

/**
 * A Column that moves on its own, such as an attacking fighter or a falling asteroid.
 * velocity_ is in world units per second. angles_ holds the model's rotation in degrees (x and y
 * as glRotatef angles about X and Y, z the roll), and default3DModelDirection_ is the direction
 * the model's nose points before rotation.
 */
public abstract class AnimatedColumn extends Column {
	public final Vector3D velocity_ = new Vector3D();
	public final Vector3D angles_ = new Vector3D();
	public final Vector3D default3DModelDirection_ = new Vector3D();

	/**
	 * Advances the object by one frame of deltaTimeMilli milliseconds. Returns true when it fires
	 * at the player this frame.
	 */
	public abstract boolean animateFrame(float deltaTimeMilli, CollisionBox player, Vector boxPolygons) throws Exception;
}
