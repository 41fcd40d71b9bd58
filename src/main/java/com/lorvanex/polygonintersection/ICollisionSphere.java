package com.lorvanex.polygonintersection;

/**
 * A sphere that takes part in collision tests.
 */
public interface ICollisionSphere extends ISphere {
}
