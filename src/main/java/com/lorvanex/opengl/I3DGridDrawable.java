/*
 * Adds the grid's vertex array and a query that fills a Triangle list, from an offset, with the
 * grid triangles a moving sphere may reach.
 */
package com.lorvanex.opengl;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.ISphere;
import com.lorvanex.polygonintersection.IVector3D;

public interface I3DGridDrawable extends I3DDrawable{
	
	public float[] getVertex() throws Exception;

	public int getPossibleCollisionObjects(ISphere sphere,IVector3D translation,Vector triangles,int offset,double xPos,double yPos,double zPos) throws Exception;
	
	
}// ----class
