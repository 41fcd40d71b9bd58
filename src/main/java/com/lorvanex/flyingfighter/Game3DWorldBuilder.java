/*
 * Holds a WorldBuilder supplied by the caller, passing on its vertex count, and a Vector of 3D
 * objects that callers fill through get3DObjects, which returns the field itself. The dimension
 * constants are shared Vector3D objects whose fields can change, so a change to one, as
 * GameAssetLoader makes to BOMB_DIMENSIONS, is seen by every user.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.worldbuilder.IGame3DWorldBuilder;
import com.lorvanex.worldbuilder.WorldBuilder;

/**
 * Builds the game's 3D objects into one WorldBuilder and holds the sizes of the game's objects.
 * Sizes are full lengths in world units. A tree is 30 wide, so LandScaperRobot's cell is 10 and
 * its spawn distance of 200 cells (2000) lies inside StraightLineWithTurnFighter.Z_FIRE_DISTANCE.
 */
public class Game3DWorldBuilder implements IGame3DWorldBuilder {

	/**
	 * Ground height. The player starts 1050 above it.
	 */
	public static final float DEFAULT_Y_HEIGHT_ = 0f;

	/**
	 * Each vector is x, y and z: a tree is 30 wide, 60 tall and 30 deep.
	 */
	public static final Vector3D TREE_DIMENSIONS = new Vector3D(30, 60, 30);
	public static final Vector3D ROMAN_COLUMN_DIMENSIONS = new Vector3D(15, 90, 15);
	public static final Vector3D ASTEROID_DIMENSIONS = new Vector3D(45, 45, 45);
	public static final Vector3D PLAYER_DIMENSIONS = new Vector3D(16, 5, 22);
	/**
	 * Filled by GameAssetLoader from the bomb drawable's bounding box.
	 */
	public static final Vector3D BOMB_DIMENSIONS = new Vector3D();

	private final WorldBuilder worldBuilder_;
	private final Vector objects3D_ = new Vector();

	public Game3DWorldBuilder(WorldBuilder worldBuilder) {
		worldBuilder_ = worldBuilder;
	}

	public int getNumVertexAdded() throws Exception {
		return worldBuilder_.getNumVertexAdded();
	}

	public WorldBuilder getWorldBuilder() throws Exception {
		return worldBuilder_;
	}

	public Vector get3DObjects() throws Exception {
		return objects3D_;
	}
}
