/*
 * Implements ISphere on top of Vector3D, so the centre is the inherited X, Y and Z. The world
 * radius equals the stored radius, and localPointToWorld always throws.
 */
package com.lorvanex.polygonintersection;

public class Sphere extends Vector3D implements ISphere {
    private double radius_;

    public double getRadius() throws Exception {
        return radius_;
    }

    public void setRadius(double value) throws Exception {
        radius_ = value;
    }
    
    public void localPointToWorld(final Vector3D localPoint) throws Exception {
        throw new Exception("Not Implemented");
    }
    
    public double getRadiusWorld() throws Exception {
        return radius_;
    }
}
