/*
 * Declares a bounding sphere: centre X, Y and Z with setters, a radius with a setter, a
 * world-space radius, and localPointToWorld, which takes one Vector3D and returns nothing.
 */
package com.lorvanex.polygonintersection;

public interface ISphere {
    public double getRadius() throws Exception;
    
    public void setRadius(double value) throws Exception;
    
    public double getRadiusWorld() throws Exception;
    
    public double getX() throws Exception;
    
    public void setX(double value) throws Exception;
    
    public double getY() throws Exception;
     
    public void setY(double value) throws Exception;    
    
    public double getZ() throws Exception;
     
    public void setZ(double value) throws Exception;
    
    public void localPointToWorld(final Vector3D localPoint) throws Exception;
}
