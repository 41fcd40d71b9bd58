/*
 * Extends Vector3D with an angle, so an axis-angle value is the inherited X, Y and Z plus angle_.
 * The copying, tolerant comparison, setting and inversion methods keep the angle in step with the
 * axis.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.util.ComparisonUtilities;

/** 
	This is a Vector3D with an angle
*/
public class AxisAngle extends Vector3D {
	private double angle_;

	public AxisAngle() {		
	}
	
	public AxisAngle(AxisAngle axisAngle) {
		super(axisAngle);
		angle_ = axisAngle.getAngle();
	}
	
	public AxisAngle(double angle, double x, double y, double z) {
		super(x, y, z);
		angle_ = angle;
	}
	
	public String toString() {
		return "[AxisAngle angle=" + angle_ + ", X=" + X + ", Y=" + Y + ", Z=" + Z + "]";
	}	
	
	public double getAngle() {
		return angle_;
	}
	
	public void setAngle(double angle) {
		angle_ = angle;
	}
	
	/**
	 * True only when all three axis components and the angle each lie within tolerance.
	 */
	public boolean equals(AxisAngle v, double tolerance) throws Exception {
		return super.equals(v, tolerance) && ComparisonUtilities.areDoubleEqual(angle_, v.getAngle(), tolerance);
	}
        
        public void setParameters(double angle, double x, double y, double z) throws Exception {                            		
            angle_ = angle;  
        	super.setParameters(x, y, z);
        }
        
        public void setParameters(AxisAngle vector) throws Exception {
            angle_ = vector.getAngle();
            super.setParameters(vector.getX(), vector.getY(), vector.getZ());
        }
	
	/**
	 * Negates the angle and each axis component; for example, (30, 1, 0, 0) becomes (-30, -1, 0,
	 * 0).
	 */
	public void invert() throws Exception {
		angle_ = -angle_;
		negate();
	}
}
