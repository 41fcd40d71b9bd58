/*
 * Declares the contract for box-shaped collision objects. It covers edge lengths to read and set,
 * six named face queries that fill a caller-supplied vector with a face's corner points, and
 * N-suffixed float values with plain getters and setters. It also restates the centre coordinates
 * from the parent interfaces.
 */
package com.lorvanex.polygonintersection.fastcollision;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.IPolyhedron;

public interface ICollisionBox extends ICollisionBoxPosition, IPolyhedron {
	public boolean equals(ICollisionBox box) throws Exception;
    
	public double getXLength() throws Exception;
	
	public void getFrontFacePoints(Vector points) throws Exception;
	public void getRightFacePoints(Vector points) throws Exception;
	public void getLeftFacePoints(Vector points) throws Exception;
	public void getBackFacePoints(Vector points) throws Exception;
	public void getTopFacePoints(Vector points) throws Exception;
	public void getBottomFacePoints(Vector points) throws Exception;
		
	public double getYLength() throws Exception;
	public double getZLength() throws Exception;
	
	public float getXN() throws Exception;
	public float getXLengthN() throws Exception;
	
	public float getYLengthN() throws Exception;
	public float getYN() throws Exception;
	
	public float getZLengthN() throws Exception;
	public float getZN() throws Exception;
	
	public void setXLengthN(float xLengthN) throws Exception;
	public void setXN(float xN) throws Exception;
	
	public void setYLengthN(float yLengthN) throws Exception;
	public void setYN(float yN) throws Exception;
	
	public void setZLengthN(float zLengthN) throws Exception;
	public void setZN(float zN) throws Exception;
	
	@Override
	public double getX() throws Exception;
	@Override
	public double getY() throws Exception;
	@Override
	public double getZ() throws Exception;



	/**
	 * CollisionBoxOriented rejects zero or negative values here and marks its cached corners
	 * stale.
	 */
	public void setXLength(double xLength) throws Exception;
	public void setYLength(double yLength) throws Exception;
	public void setZLength(double zLength) throws Exception;	
}
