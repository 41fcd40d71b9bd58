package com.lorvanex.util;

public class QuaternionsUtil {
	
	
	/**
	 * Converts an axis angle to a quaternion. Values are in degrees.
	 * @param c
	 * @param a
	 * @throws Exception 
	 */
	public static void axis_angle_to_quat(float[] c, float[] a) throws Exception
	 {

	     double s;


	     // a is x, y, z and an angle in degrees. The axis need not be unit length because the sine
	     // is divided by its length, but a zero axis throws.
	     double unit_xyz = Math.sqrt( a[0]*a[0] + a[1]*a[1] + a[2]*a[2]);

	     if( unit_xyz  == 0)
	         throw new Exception(AXIS_ANGLE_TO_QUAT_ERROR);

	     // Half the angle in radians, e.g. 180 degrees gives PI/2, so c becomes the unit axis with
	     // w = 0. Output order is x, y, z, w.
	     double a3 = 0.5 * a[3];
	     a3 = a3 * (float) Math.PI;
	     a3 = a3 / 180;
	     s = Math.sin( a3 );
	     s = s / unit_xyz;


	     c[0] = (float) s * a[0];
	     c[1] = (float) s * a[1];
	     c[2] = (float) s * a[2];
	     c[3] = (float) Math.cos( a3 );

	 }
	
	/**
	 * Converts a quat to an axix angle. Values are returned in degrees.
	 * @param c
	 * @param a
	 * @throws Exception 
	 */
	public static void quat_to_axis_angle( float[] c, float[] a ) throws Exception
	 {
	     // A vector part shorter than 0.00001 is treated as no rotation: the axis defaults to +X
	     // with angle 0.
	     float result = (float)Math.sqrt(c[0]*c[0] + c[1]*c[1] + c[2]*c[2]);

	     final float minimum_value = 0.00001f;
	     if( (ComparisonUtilities.areDoubleEqual(result, 0.0, minimum_value)) )
	     {
	         a[0] = 1.0f;
	         a[1] = 0.0f;
	         a[2] = 0.0f;
	         a[3] = 0.0f;
	     } else {
	    	
	    	 // acos is undefined above 1, so such a w throws instead of producing NaN.
	    	 if(c[3] > 1.0f) {
	    		 throw new Exception("Invalid. Math.acos(c[3]) will return an NAN");
	    	 }
	
	    	a[0] = c[0] / result;
	    	a[1] = c[1] / result;
	        a[2] = c[2] / result;
	    	a[3] = 2.0f * (float)Math.acos( c[3] );
	    	// 57.295776 is 180/PI. Example: w = 0 gives 2 * PI/2 = PI, which becomes 180 degrees.
	    	a[3] = a[3] * 57.295776f;	
	    	
	     }
	 }
	
	/* Multiplies q by q2 and puts the result into r. Quaternions are stored as x, y, z, w. */
	public static void multiplyQuaternions(float[] q, float[] q2, float[] r)
	{

		// All inputs are copied into locals before r is written, so r may be the same array as q
		// or q2.
		float w = q[3];
		float x = q[0];
		float y = q[1];
		float zz = q[2];

		float w2 = q2[3];
		float x2 = q2[0];
		float y2 = q2[1];
		float z2 = q2[2];

		r[3] = w*w2 - x*x2 - y*y2 - zz*z2;
		r[0] = w*x2 + x*w2 + y*z2 - zz*y2;
		r[1] = w*y2 + y*w2 + zz*x2 - x*z2;
		r[2] = w*z2 + zz*w2 + x*y2 - y*x2;
		
	}
	public static final String AXIS_ANGLE_TO_QUAT_ERROR = "It is invalid to have a zero unit vector.";

}
