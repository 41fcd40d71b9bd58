/*
 * Pure interface with no behaviour of its own: implementers expose their WorldBuilder, its running
 * vertex count and a Vector of built objects, and each getter may throw.
 */
package com.lorvanex.worldbuilder;

import com.lorvanex.j2se.Vector;

/**
 * A WorldBuilder together with the list of 3D objects built from its vertices. getNumVertexAdded
 * is the builder's vertex count, so an object's range can be taken before and after drawing.
 */
public interface IGame3DWorldBuilder {

	public int getNumVertexAdded() throws Exception;

	public WorldBuilder getWorldBuilder() throws Exception;

	public Vector get3DObjects() throws Exception;

}
