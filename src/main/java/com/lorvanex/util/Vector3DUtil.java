/*
 * Static 3D math helpers: angles between vectors, rotating points about an axis (via quaternions
 * or 4x4 matrices), composing axis-angle rotations, converting Euler and spherical angles, and
 * field-of-view and line-of-sight tests for detection. No method allocates; each works through
 * static scratch arrays and vectors and guards them with a static boolean flag that makes a second
 * entry throw before the first finishes. The Vector3D and AxisAngle overloads copy their values
 * into a 4-float buffer with w set to zero and delegate to the float[] versions, which call
 * QuaternionsUtil or MatrixUtilities. Detection runs the range check, then field of view, then
 * line of sight.
 */
package com.lorvanex.util;

import com.lorvanex.bones.Bone;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.ICollisionEngine;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

public class Vector3DUtil
{
    /**
     * Scratch quaternions for the five-argument float[] rotateVertex, overwritten on every call
     * and guarded by rotate_thread_guard.
     */
    private static final float [] axisAngleBuff = new float[4];
    private static final float [] rotationQuat= new float[4];
    private static final float [] qConj = new float[4];
    private static final float [] productQuat = new float[4];
    
    private static boolean rotate_thread_guard = false;

    /**
     * One flag shared by transformVertex and rotateVertex2, so neither can run while the other is
     * in progress, because both write the same 4-float result buffer.
     */
    private static boolean rotateVertex2_called = false;
    private static final float rotateVertex2_matrix16[] = new float[16];
    private static final float rotateVertex2_vector4 []= new float[4];    
    
	private static boolean calcAxisAngleGivenInitialAndFinal_called_ = false;
	private static final AxisAngle calcAxisAngleGivenInitialAndFinal_temp_ = new AxisAngle();
	
	
    /**
     * Buffers for the AxisAngle overload of calculateNewAxisAngle, which has no flag of its own;
     * reentry is caught only when the float[] overload it calls checks its flag.
     */
    private static final float [] calculateNewAxisAngle_a1 = new float[4];
    private static final float [] calculateNewAxisAngle_a2 = new float[4];
    private static final float [] calculateNewAxisAngle_a3 = new float[4];
	
    private static final float [] calculateNewAngleAxis_q1   = new float[4];
	private static boolean calculateNewAngleAxis_called_ = false;
	private static final float [] calculateNewAngleAxis_q2   = new float[4];
	private static final float [] calculateNewAngleAxis_r    = new float[4];
	
    private static final float []  axisAngleFromEuler_ = new float[4];

	private static boolean calculateAxisAngleFromEuler2_ = false;
		
    private static final float [] calculateAxisAngleFromEuler_a1 = new float[4];
 	private static final float [] calculateAxisAngleFromEuler_a2 = new float[4];
 	private static boolean calculateAxisAngleFromEuler_called_ = false;

 	/**
 	 * Shared by the three Vector3D rotateVertex overloads, all guarded by rotateVertexCalled_, so
 	 * none of them may call another.
 	 */
 	private static float [] rotateVertexBuff4_ = new float[4];
 	private static boolean rotateVertexCalled_ = false;
	    
    /**
     * Matrices for the horizontal/vertical rotateVertex; they are reset to identity on every call
     * because they keep the previous call's values.
     */
    static private float [] yTransformation = new float[16];
    static private float [] temp2 = new float[16];
    static private float [] xTransformation = new float[16];

    static private float [] tempResultVector = new float[4];
    
    static private boolean rotateCalled = false;
    /**
     * The rotate-about-a-point overload has its own buffer and flag, so it does not clash with
     * rotateVertexCalled_ when it delegates.
     */
    static private float [] rotateVertexBuff4_temp = new float[4];
	static private boolean rotateVertexCalled2_ = false;
	
    /**
     * Working copies that let calculateAngleWithDirection rotate and normalize without changing
     * the caller's A and B.
     */
    private static final Vector3D calculateAngleWithDirection_A_ = new Vector3D();
    private static final Vector3D calculateAngleWithDirection_rotationAxis_ = new Vector3D();
    private static final Vector3D calculateAngleWithDirection_normal_ = new Vector3D();
    private static final Vector3D calculateAngleWithDirection_B_ = new Vector3D();
    
	private static boolean rotateATowardsB_called_ = false;
	private static final Vector3D rotateATowardsB_axis_ = new Vector3D();
	
    /**
     * Scratch for isInLineOfSight: the delta handed to the collision engine, and an output array
     * the engine fills and this class never reads.
     */
    private static final Vector3D playerDelta_ = new Vector3D();
    
    private static final double[] fastResult_ = new double[12];	
    private static boolean isInLineOfSight_called_ = false;
    
    private static final Vector3D vector3DToSpherical_temp_ = new Vector3D();
    private static final Vector3D vector3DToSpherical_temp = new Vector3D();
    private static boolean vector3DToSpherical_called_ = false;
		
	/**
	 * Signed difference of the two vectors' polar angles in degrees, with no wrapping, so results
	 * range from -360 to 360; e.g. (0,1) against (1,0) gives 90 - 0 = 90, and swapping the
	 * arguments gives -90.
	 */
	static public double calculateAngle(double vertex1x,double vertex1y,double vertex2x,double vertex2y) throws Exception
	{
	    double angle1 = Math.atan2(vertex1y,vertex1x);
		
	    double angle2 = Math.atan2(vertex2y,vertex2x);

	    double deltaAngle = (angle1-angle2)*(180.0/Math.PI);
	    
	    return deltaAngle;
	}

	
    /**
     * Multiplies point as a 1x4 row vector by the 4x4 matrix and writes the result back into
     * point, whose length must be 4.
     */
    static public void transformVertex(final float point[],final float[] theMatrix) throws Exception
    {
        if(rotateVertex2_called==true) throw new Exception("rotateVertex2() allready called.");

        if(point.length!=4) throw new Exception("Invalid size.");
        
        rotateVertex2_called = true;
        
        float[] point2 = point;
        // The product goes to a separate buffer and is then copied, so point is never both input
        // and output of the multiplication.
        MatrixUtilities.multiplyMatrix(point2, 1, 4, theMatrix, 4, 4, rotateVertex2_vector4);

        point2[0] = rotateVertex2_vector4[0];
        point2[1] = rotateVertex2_vector4[1];
        point2[2] = rotateVertex2_vector4[2];
        point2[3] = rotateVertex2_vector4[3];
        
        rotateVertex2_called = false;
    }
    
    
    /**
     * Same flow as transformVertex, except that the matrix is first built from the angle and axis
     * into a reused scratch matrix.
     */
    static public void rotateVertex2(float[] point,float angle,float x,float y,float z) throws Exception
    {
        if(rotateVertex2_called==true) throw new Exception("rotateVertex2() allready called.");
        
        if(point.length!=4) throw new Exception("Invalid size.");
        
        rotateVertex2_called =  true;
        
        float[] point2 = point;

        MatrixUtilities.getRotationMatrix(angle,x,y,z,rotateVertex2_matrix16);

        MatrixUtilities.multiplyMatrix(point2, 1, 4, rotateVertex2_matrix16, 4, 4, rotateVertex2_vector4);

        point2[0] = rotateVertex2_vector4[0];
        point2[1] = rotateVertex2_vector4[1];
        point2[2] = rotateVertex2_vector4[2];
        point2[3] = rotateVertex2_vector4[3];
        
        rotateVertex2_called = false;
    }

    
    /**
     * Finds the rotation that takes initialAxisAngle to finalAxisAngle: the initial rotation is
     * inverted by negating its angle about the same axis, then composed with the final one.
     */
    static public void calcAxisAngleGivenInitialAndFinal(final AxisAngle initialAxisAngle, final AxisAngle finalAxisAngle,AxisAngle result) throws Exception
    {
    	if (calcAxisAngleGivenInitialAndFinal_called_) ExceptionsUtil.methodAreadyCalledException("calcAxisAngleGivenInitialAndFinal()");

        calcAxisAngleGivenInitialAndFinal_called_ = true;
    	
        calcAxisAngleGivenInitialAndFinal_temp_.setParameters(initialAxisAngle);
        // Reversing the angle about an unchanged axis gives the inverse rotation; the caller's
        // initialAxisAngle is not modified because the copy is edited.
        calcAxisAngleGivenInitialAndFinal_temp_.setAngle(- initialAxisAngle.getAngle());
    	
        calculateNewAxisAngle(calcAxisAngleGivenInitialAndFinal_temp_,finalAxisAngle,result);
        
        calcAxisAngleGivenInitialAndFinal_called_ = false;
    }

    /**
     * Copies each AxisAngle into a float[4] laid out as x, y, z, angle, which is the layout the
     * float[] overload expects, and copies the composed result back in the same layout.
     */
    static public void calculateNewAxisAngle(final AxisAngle firstAxisAngle,final AxisAngle secondAxisAngle, AxisAngle result) throws Exception
    {

        calculateNewAxisAngle_a1[0] = (float)firstAxisAngle.getX();
        calculateNewAxisAngle_a1[1] = (float)firstAxisAngle.getY();
        calculateNewAxisAngle_a1[2] = (float)firstAxisAngle.getZ();
        calculateNewAxisAngle_a1[3] = (float)firstAxisAngle.getAngle();

        calculateNewAxisAngle_a2[0] = (float)secondAxisAngle.getX();
        calculateNewAxisAngle_a2[1] = (float)secondAxisAngle.getY();
        calculateNewAxisAngle_a2[2] = (float)secondAxisAngle.getZ();
        calculateNewAxisAngle_a2[3] = (float)secondAxisAngle.getAngle();

        calculateNewAxisAngle(calculateNewAxisAngle_a1,calculateNewAxisAngle_a2,calculateNewAxisAngle_a3);

        result.setAngle(calculateNewAxisAngle_a3[3]);
        result.setX(calculateNewAxisAngle_a3[0]);
        result.setY(calculateNewAxisAngle_a3[1]);
        result.setZ(calculateNewAxisAngle_a3[2]);
    }

    
    /**
     * Composes two axis-angle rotations, each as x, y, z, angle, by converting both to quaternions
     * and multiplying with the second as the left factor. The flag is cleared in finally, so an
     * exception from QuaternionsUtil does not leave it set.
     */
    static public void calculateNewAxisAngle(final float _firstAxisAngle[],final float _secondAxisAngle[],float _result[]) throws Exception 
    {
    	if (calculateNewAngleAxis_called_) ExceptionsUtil.methodAreadyCalledException("calculateNewAngleAxis already called");
    	
    	calculateNewAngleAxis_called_ = true;

    	try
    	{
	        // The quaternions come from the caller's arrays, and _result is written only at the
	        // end, so _result may safely be the same array as either input.
	        QuaternionsUtil.axis_angle_to_quat(calculateNewAngleAxis_q1,_firstAxisAngle);
	        QuaternionsUtil.axis_angle_to_quat(calculateNewAngleAxis_q2,_secondAxisAngle);
	
	        
	        //Apply Quaternion 2
	        QuaternionsUtil.multiplyQuaternions(calculateNewAngleAxis_q2,calculateNewAngleAxis_q1,calculateNewAngleAxis_r);
	
	        QuaternionsUtil.quat_to_axis_angle(calculateNewAngleAxis_r,_result);
	        
	        _result[3] = _result[3];
    	}
    	finally
    	{
    		calculateNewAngleAxis_called_ = false;	
    	}
        

    }
    

    /**
     * Wraps the float[] overload; the axis is written with setParameters and the angle separately,
     * from a buffer laid out as x, y, z, angle.
     */
    static public void calculateAxisAngleFromEuler(final float xAngle,final float yAngle,final float zAngle, AxisAngle axisAngle) throws Exception 
    {
    	if(calculateAxisAngleFromEuler2_) throw new Exception("Already called");
    	
    	calculateAxisAngleFromEuler2_ = true;
    	
    	try
    	{
	        calculateAxisAngleFromEuler(xAngle, yAngle, zAngle, axisAngleFromEuler_);

	        axisAngle.setParameters(axisAngleFromEuler_[0],axisAngleFromEuler_[1],axisAngleFromEuler_[2]);
	        axisAngle.setAngle(axisAngleFromEuler_[3]);
    	}
    	finally
    	{
    		calculateAxisAngleFromEuler2_ = false;
    	}
    }
    
    
	//Rotates about the X axis, then the Y axis, then the Z axis
    static public void calculateAxisAngleFromEuler(final float xAngle,final float yAngle,final float zAngle, float _result[]) throws Exception  
    {
    	// The flag is cleared both on success and in the catch block, which logs the three angles
    	// before rethrowing the same exception.
    	if (calculateAxisAngleFromEuler_called_) ExceptionsUtil.methodAreadyCalledException("calculateAxisAngleFromEuler already called");
    	
    	calculateAxisAngleFromEuler_called_ = true;

    	try
    	{
	        calculateAxisAngleFromEuler_a1[0] = 1;
	        calculateAxisAngleFromEuler_a1[1] = 0;
	        calculateAxisAngleFromEuler_a1[2] = 0;
	        calculateAxisAngleFromEuler_a1[3] = xAngle;
	        
	        
	        calculateAxisAngleFromEuler_a2[0] = 0;
	        calculateAxisAngleFromEuler_a2[1] = 1;
	        calculateAxisAngleFromEuler_a2[2] = 0;
	        calculateAxisAngleFromEuler_a2[3] = yAngle;
	        
	        // First composition: rotation about X by xAngle, then about Y by yAngle.
	        calculateNewAxisAngle(calculateAxisAngleFromEuler_a1,calculateAxisAngleFromEuler_a2,_result);
	
	        // The intermediate result is copied into a1 so that the array written by the next call
	        // is not also its first input.
	        calculateAxisAngleFromEuler_a1[0] = _result[0];
	        calculateAxisAngleFromEuler_a1[1] = _result[1];
	        calculateAxisAngleFromEuler_a1[2] = _result[2];
	        calculateAxisAngleFromEuler_a1[3] = _result[3];
	        
	        calculateAxisAngleFromEuler_a2[0] = 0;
	        calculateAxisAngleFromEuler_a2[1] = 0;
	        calculateAxisAngleFromEuler_a2[2] = 1;
	        calculateAxisAngleFromEuler_a2[3] = zAngle;
	
	        // Adds the Z rotation as the second factor, leaving the full X-then-Y-then-Z rotation
	        // in _result.
	        calculateNewAxisAngle(calculateAxisAngleFromEuler_a1,calculateAxisAngleFromEuler_a2,_result);
	        
	        calculateAxisAngleFromEuler_called_ = false;
    	}
    	catch(Exception ex)
    	{
    		calculateAxisAngleFromEuler_called_ = false;
    		Log.printDebugMsg("Exception in calculateAxisAngleFromEuler: xAngle="+xAngle + ", yAngle=" + yAngle + ", zAngle=" + zAngle);
    		Log.printCaughtExceptionMsg(ex);
    		throw ex;
    	}
    	
    }

    
    /**
     * Rotates a Vector3D in place about an axis through the origin, losing precision because the
     * double components pass through float.
     */
    public static void rotateVertex(final Vector3D vertex,float rotationAngle,final Vector3D rotationAxis) throws Exception
    {
    	if(rotateVertexCalled_) ExceptionsUtil.methodAreadyCalledException("rotateVertex called");
    	
    	rotateVertexCalled_ = true;
    	
    	rotateVertexBuff4_[0] = (float)vertex.X; 
    	rotateVertexBuff4_[1] = (float)vertex.Y; 
    	rotateVertexBuff4_[2] = (float)vertex.Z;
    	// The float[] overload throws unless w is exactly zero, since the point is treated as a
    	// pure quaternion.
    	rotateVertexBuff4_[3] = 0;  //Angle is zero
    	
    	rotateVertex(rotateVertexBuff4_,rotationAngle,(float)rotationAxis.X,(float)rotationAxis.Y,(float)rotationAxis.Z);

    	vertex.X = rotateVertexBuff4_[0];
    	vertex.Y = rotateVertexBuff4_[1];
    	vertex.Z = rotateVertexBuff4_[2];
    	
    	rotateVertexCalled_ = false;
    	
    }

    
    /**
     * Rotates every element of a j2se Vector in place; each element must be a Vector3D or the cast
     * throws. Each call takes and releases rotateVertexCalled_ in turn, so the loop does not trip
     * the guard.
     */
    public static void rotateVertices(Vector vertices,float rotationAngle,Vector3D rotationAxis) throws Exception 
    {
    	int size = vertices.size();
    	for(int i=0;i<size;i++)
    	{
    		Vector3D temp = (Vector3D)vertices.get(i);
    		
    		rotateVertex(temp,rotationAngle,rotationAxis);
    	}
    	
	}
    

    /**
     * Rotates a 4-component row vector by the vertical angle about X, then by the horizontal angle
     * about Y, and writes back only the first three components; w is left as passed.
     */
    public static void rotateVertex(final float vertices[],float horisontalAngle,float verticalAngle) throws Exception 
    {
    	if(vertices.length!=4) throw new Exception("Invalid vertices matrix.");
    	
      if (rotateCalled)
      {
      	ExceptionsUtil.throwDebugException("rotate has already been called.");
      }

      rotateCalled = true;
          
      MatrixUtilities.getIdentityMatrix(yTransformation,4);
      MatrixUtilities.getIdentityMatrix(xTransformation,4);

      MatrixUtilities.getRotatYMatrix(yTransformation, horisontalAngle );
      MatrixUtilities.getRotatXMatrix(xTransformation, verticalAngle ); 

      // temp2 = X * Y; because the vertex is a row vector on the left, v * X * Y applies the X
      // (vertical) rotation first.
      MatrixUtilities.multiplyMatrix(xTransformation,4,4, yTransformation, 4, 4, temp2);

      MatrixUtilities.multiplyMatrix(vertices, 1, 4, temp2, 4, 4, tempResultVector);

      vertices[0] = tempResultVector[0];
      vertices[1] = tempResultVector[1];
      vertices[2] = tempResultVector[2];       
          
      rotateCalled = false;
    }
    
    /**
     * Vector3D form of the horizontal/vertical rotation; it shares rotateVertexCalled_ and its
     * buffer with the axis-angle overloads.
     */
    public static void rotateVertex(final Vector3D vertex,float horisontalAngle,float verticalAngle) throws Exception
    {
    	if(rotateVertexCalled_) ExceptionsUtil.methodAreadyCalledException("rotateVertex called");
    	
    	rotateVertexCalled_ = true;
    	
    	rotateVertexBuff4_[0] = (float)vertex.X; 
    	rotateVertexBuff4_[1] = (float)vertex.Y; 
    	rotateVertexBuff4_[2] = (float)vertex.Z;
    	rotateVertexBuff4_[3] = 0;  //Angle is zero
    	
    	rotateVertex(rotateVertexBuff4_,horisontalAngle,verticalAngle);

    	vertex.X = rotateVertexBuff4_[0];
    	vertex.Y = rotateVertexBuff4_[1];
    	vertex.Z = rotateVertexBuff4_[2];
    	
    	rotateVertexCalled_ = false;
    	
    }	
    
    /**
     * Unpacks the AxisAngle into the angle and axis arguments of the float overload below.
     */
    static public void rotateVertex(Vector3D vector3DPoint,AxisAngle axisAngle) throws Exception
    {
    	rotateVertex(vector3DPoint,(float)axisAngle.getAngle(), (float)axisAngle.getX(), (float)axisAngle.getY(), (float)axisAngle.getZ());
    }
    
    /**
     * Same as the Vector3D/Vector3D-axis overload, except that the axis arrives as three floats.
     */
    static public void rotateVertex(Vector3D vector3DPoint,float rotationAngle, float x, float y, float z) throws Exception
    {
    	if(rotateVertexCalled_) ExceptionsUtil.methodAreadyCalledException("rotateVertex called");
    	
    	rotateVertexCalled_ = true;
    	
    	rotateVertexBuff4_[0] = (float)vector3DPoint.X; 
    	rotateVertexBuff4_[1] = (float)vector3DPoint.Y; 
    	rotateVertexBuff4_[2] = (float)vector3DPoint.Z;
    	rotateVertexBuff4_[3] = 0;
    	
    	rotateVertex(rotateVertexBuff4_,rotationAngle, x, y, z);

    	vector3DPoint.X = rotateVertexBuff4_[0];
    	vector3DPoint.Y = rotateVertexBuff4_[1];
    	vector3DPoint.Z = rotateVertexBuff4_[2];

    	rotateVertexCalled_ = false;
    	
    }


    /**
     * Rotates a point about an axis through rotationPoint rather than through the origin. It has
     * its own flag because it delegates to the float[] translate-rotate-translate overload, which
     * takes rotate_thread_guard.
     */
    static public void rotateVertex(Vector3D vector3DPoint,Vector3D rotationPoint, AxisAngle axisAngle) throws Exception 
    {
    	if(rotateVertexCalled2_) ExceptionsUtil.methodAreadyCalledException("rotateVertex called 2");
    	
    	rotateVertexCalled2_ = true;
    	
    	rotateVertexBuff4_temp[0] = (float)vector3DPoint.X; 
    	rotateVertexBuff4_temp[1] = (float)vector3DPoint.Y; 
    	rotateVertexBuff4_temp[2] = (float)vector3DPoint.Z;
    	rotateVertexBuff4_temp[3] = 0; //No w component for vectors

    	// Translation is done by the eight-argument overload below; this method only converts to
    	// and from the float buffer.
    	rotateVertex(rotateVertexBuff4_temp,(float)rotationPoint.getX(),(float)rotationPoint.getY(),(float)rotationPoint.getZ(),(float)axisAngle.getAngle(),(float)axisAngle.getX(),(float)axisAngle.getY(),(float)axisAngle.getZ());

    	vector3DPoint.X = rotateVertexBuff4_temp[0];
    	vector3DPoint.Y = rotateVertexBuff4_temp[1];
    	vector3DPoint.Z = rotateVertexBuff4_temp[2];
    	
    	rotateVertexCalled2_ = false;
	}
    
    
	//Pass in a 4 component vector where the w component is zero
	//This just calls the regular rotateVertex(), but subtracts before and adds after the rotation.
    static public void rotateVertex(float vertex[],float x, float y, float z,float deltaAngle,float axisX, float axisY, float axisZ) throws Exception
    {
    	//Translate vertex so the rotation point is the origin
    	vertex[0] -= x;
    	vertex[1] -= y;
    	vertex[2] -= z;
    	
    	// Rotating relative to the origin only works after the pivot has been moved there; without
    	// the translations the point would turn about the origin instead of about (x, y, z).
    	rotateVertex(vertex,deltaAngle,axisX,axisY,axisZ);
    	
    	//Translate vertex back
    	vertex[0] += x;
    	vertex[1] += y;
    	vertex[2] += z;
    	
    	//No need to set w component because it is CORRECTLY set to zero
    }
    
	//Pass in a 4 component vector where the w component is zero
    static public void rotateVertex(float vertex[],float deltaAngle,float axisX, float axisY, float axisZ) throws Exception
    {
        // Guard for the shared quaternion scratch arrays; the translate-rotate-translate overload
        // and every Vector3D overload end up here.
        if(rotate_thread_guard) throw new Exception("This method has already been called.");
        
        if(vertex.length!=4) throw new Exception("Not implemented.");

        // vertex is used as a pure quaternion, with index 3 as the scalar part, matching the
        // conjugate built below.
        if(vertex[3]!=0) throw new Exception("angle must be zero because this is a point");

        rotate_thread_guard = true;
        
        //Change axis angle to Quaternion so it can be multiplied

        axisAngleBuff[0] = axisX;
        axisAngleBuff[1] = axisY;
        axisAngleBuff[2] = axisZ;
        axisAngleBuff[3] = deltaAngle;

        //Convert it into a Quaternion that we can use to represent the "3D rotation"
        QuaternionsUtil.axis_angle_to_quat(rotationQuat,axisAngleBuff);

        // The conjugate negates the vector part (indices 0 to 2) and keeps the scalar (index 3);
        // for a rotation quaternion of unit length this is its inverse.
        qConj[0] = -rotationQuat[0];
        qConj[1] = -rotationQuat[1];
        qConj[2] = -rotationQuat[2];
        qConj[3] =  rotationQuat[3];
              
        //q * v * q'
        QuaternionsUtil.multiplyQuaternions(rotationQuat,vertex,productQuat);
        // The product lands back in vertex. w is then forced to zero because float rounding can
        // leave a tiny scalar part, and the next call on the same array would throw on the w
        // check.
        QuaternionsUtil.multiplyQuaternions(productQuat,qConj,vertex);
        
        //Set W component back to zero
        vertex[3] = 0;

        rotate_thread_guard = false;
    }
    
    /**
     * True when the angle between the two direction vectors is under 80 degrees; e.g.
     * perpendicular unit vectors give acos(0) = 90, so the result is false. Inputs should be unit
     * length, because a dot product outside [-1, 1] makes acos return NaN, and NaN < 80 is false.
     */
    public static boolean isInFieldOfView(double xEnemyDirectionUnitVect,double yEnemyDirectionUnitVect,double zEnemyDirectionUnitVect,double xLookingUnitVect,double yLookingUnitVect,double zLookingUnitVect) throws Exception
    {
  
        //Less than 80 degrees will be in the field of view
      double dotProductResultEnemy = (xEnemyDirectionUnitVect*xLookingUnitVect + yEnemyDirectionUnitVect*yLookingUnitVect + zEnemyDirectionUnitVect*zLookingUnitVect);

      double degrees = Math.acos(dotProductResultEnemy) * 180.0 / Math.PI;
        
        if (degrees < 80)
        {
          return true;
        }
        else
        {
          return false;
        }
      
    }

	//Rotating vertex B - Direction concept
	static public double calculateAngleWithDirection(Vector3D A,Vector3D B,Vector3D rotationAxisOutput) throws Exception
	{
		//Calculate the angle between the two vectors
		float angle_ = 0f;
				
		double result = 0;
				
		// Unsigned angle in degrees in [0, 180]; calculateAngle throws for zero-length vectors.
		angle_ = (float)calculateAngle(A, B);

		float EPSILON_ = 0.0001f;
		
		// A x B is the default rotation axis, but it is unusable when A and B are parallel or
		// opposite, which the two special cases below handle.
		Vector3D.crossProduct(A, B, rotationAxisOutput);
		
		// The tolerance is in degrees. In both special cases A x B is near zero, so the component
		// that calcPerpendicularVect leaves unwritten is near zero as well, which lets its
		// 90-degree check pass.
		if(ComparisonUtilities.areDoubleEqual(0.0, angle_, EPSILON_))
		{
			//Angle is zero, so the cross product cannot be used as the rotation axis.
			calcPerpendicularVect(B, rotationAxisOutput);  //rotationAxisOutput is always a perpenducular axis
			rotationAxisOutput.checkIJKNotNAN();
		}  
		else if( ComparisonUtilities.areDoubleEqual(180.0, angle_, EPSILON_) )
		{
			//We know the angle but we don't know which direction it is in so we have to find out.
			
			calcPerpendicularVect(B, rotationAxisOutput);  //rotationAxisOutput is always a perpenducular axis 
			
			//Move this block of code into it's own function or inline it
			{
				// At 180 degrees, turning A by 180 about any axis perpendicular to B should land
				// it on B's direction; this block checks that and throws if it does not.
				calculateAngleWithDirection_A_.setParameters(A);
				calculateAngleWithDirection_B_.setParameters(B);
				
				rotateVertex(calculateAngleWithDirection_A_, angle_, rotationAxisOutput);
				
				calculateAngleWithDirection_A_.Normalize();
				calculateAngleWithDirection_B_.Normalize();
				
				if(!calculateAngleWithDirection_A_.equals(calculateAngleWithDirection_B_, 0.0001f))
				{
					throw new Exception("Why not the same?");
				}
			}
			
			rotationAxisOutput.checkIJKNotNAN();
			
			result = 180;
		}
		else
		{
			if(Bone.isNaN(angle_)) throw new Exception("angle is NAN");
			
			//Angle is NOT zero
			//Angle is NOT 180 degrees.
			
			Log.printDebugMsg("$$$$angle=" + angle_);
			
			//TODO: Move this block of code into it's own method.
			{
				//Test to see if we have the right direction. Have to rotate vector A by the angle
				
				calculateAngleWithDirection_A_.setParameters(A);
				calculateAngleWithDirection_B_.setParameters(B);
				
				// Test rotation of a copy of A by the positive angle about A x B. The sign of the
				// result tells the caller which direction of rotateVertex carries A onto B.
				rotateVertex(calculateAngleWithDirection_A_, angle_, rotationAxisOutput);
				
				calculateAngleWithDirection_A_.Normalize();
				calculateAngleWithDirection_B_.Normalize();
				
				//This can tolerate a little rounding errors
				float EPSILON2 = 0.0001f;
				
				//Compare cross products, which will be zero if in same direction
				Vector3D.crossProduct(calculateAngleWithDirection_A_, calculateAngleWithDirection_B_, calculateAngleWithDirection_normal_);
				
				rotationAxisOutput.checkIJKNotNAN();
				
				// A zero cross product between the normalized rotated copy and B means the
				// positive rotation reached B, so the angle is returned as positive; otherwise it
				// is returned negated.
				if(ComparisonUtilities.areDoubleEqual(0,calculateAngleWithDirection_normal_.Magnitude(),EPSILON2))
				{
				    result = angle_;
				}
				else
				{
					result = -angle_;
				}
			}
		}

		return result;
	}

    //result in degrees
	static public double calculateAngle(Vector3D v1,Vector3D v2) throws Exception
	{
		double result = 0;
		// Cosine of the angle from the dot product over the product of the magnitudes. Zero-length
		// input makes this NaN, every comparison below is false, and the NaN check throws.
		double c = v1.DotProduct(v2) / ( v1.Magnitude() * v2.Magnitude() );
	
		double EPSILON5 = 0.00000001d;
		
        if( c > 1d)
        {
        	// Rounding can push c just past plus or minus 1. An overshoot under 1e-8 is clamped so
        	// that acos stays defined; anything larger throws. For example, c = 1.000000001
        	// becomes 1 and gives 0 degrees.
        	if (!( (c-1d) < EPSILON5 )) throw new Exception("c>1 will cause acos() to return NAN");
        	
        	c = 1d;
        }
        else if(c < -1d)
        {
        	if (!( -(1d+c) < EPSILON5 )) throw new Exception("c<-1 will cause acos() to return NAN");

        	c = -1d;
        }
	
		// acos returns radians in [0, pi], converted here to degrees in [0, 180].
		double temp = Math.acos( c ) ;
	   
		result = temp*180d/Math.PI;
		
	    if (Double.isNaN(result))
		{
			Log.printDebugMsg("a="+v1);
			Log.printDebugMsg("b="+v2);
	
			throw new Exception("angle is NAN");
		}
	    
	    if(result<0 || result>180) throw new Exception("Vector3DUtil.calculateAngle(): why angle="+result+" out of range");
	    
		
		return result;
	}
    
    
    //This function travels along A in the direction of B.
	//returns delta Angle actually used.
	public static final double rotateATowardsB(Vector3D A,Vector3D B,float deltaAngle,float maxAngleDifference) throws Exception
	{
	  // The flag is set only after the argument check, so a bad maxAngleDifference throws without
	  // leaving it set.
	  if(rotateATowardsB_called_) ExceptionsUtil.methodAreadyCalledException("rotateATowardsB already called.");
	  
	  if(maxAngleDifference<=0) throw new Exception("Must be >0");
	  
	  rotateATowardsB_called_ = true;
	  
	  double beforeAngle = calculateAngle(A,B);
	  
	  Vector3D.crossProduct(A, B, rotateATowardsB_axis_);
	  
	  float deltaAngle2; 
	  
	  //Restrict movement
      if(Math.abs(beforeAngle) > maxAngleDifference)
      {
        //Rotate by the part of the angle that exceeds maxAngleDifference
        deltaAngle2 = (float)Math.abs(beforeAngle) - maxAngleDifference;
      }
	  else
	  {
      //Reduce the delta angle as we approach B
      double ratio = Math.abs(beforeAngle/maxAngleDifference);
  
      // Inside the limit, the step is scaled by how close A already is; e.g. beforeAngle 5,
      // maxAngleDifference 10, deltaAngle 4 gives 4 * 0.5 = 2. Beyond the limit, only the excess
      // is rotated: beforeAngle 30 with limit 10 rotates 20.
      deltaAngle2 = (float)(deltaAngle * ratio);
	  }

	    
      // The rotation sign about A x B is not known in advance, so the code rotates first and
      // checks the angle afterwards.
      Vector3DUtil.rotateVertex(A, deltaAngle2, rotateATowardsB_axis_);

      double afterAngle = calculateAngle(A,B);
	  
	  // If the angle to B grew, the step went the wrong way; rotating by -2 * step undoes it and
	  // applies the step in the opposite direction.
	  if(Math.abs(afterAngle)>Math.abs(beforeAngle))
	  {
	    //rotateVertex goes in the wrong direction!
	    Vector3DUtil.rotateVertex(A, - 2*deltaAngle2, rotateATowardsB_axis_);
	    
	    // The returned value carries the sign that was actually applied about the axis.
	    deltaAngle2 = -deltaAngle2;
	  }

	  rotateATowardsB_called_ = false;
	  
	  return deltaAngle2;
	}

	/**
	 * returns delta angle actually used
	 */
	public static final double rotateATowardsB(Vector3D A,Vector3D B,float deltaAngle) throws Exception
	{
	  // Constant-rate form: it always rotates by deltaAngle about A x B and uses the same
	  // wrong-direction correction as the four-argument version.
	  if(rotateATowardsB_called_) ExceptionsUtil.methodAreadyCalledException("rotateATowardsB already called.");
	  
	  rotateATowardsB_called_ = true;
	  
	  double beforeAngle = calculateAngle(A,B);

	  Vector3D.crossProduct(A, B, rotateATowardsB_axis_);
	  
	  //Rotate at a constant rate
	  
      Vector3DUtil.rotateVertex(A, deltaAngle, rotateATowardsB_axis_);

      double afterAngle = calculateAngle(A,B);
	  
	  // Rotating back by twice the step both undoes the first rotation and applies the step in the
	  // other direction, so A ends deltaAngle from where it started, on the side nearer B.
	  if(Math.abs(afterAngle)>Math.abs(beforeAngle))
	  {
	    //rotateVertex goes in the wrong direction!
	    Vector3DUtil.rotateVertex(A, - 2*deltaAngle, rotateATowardsB_axis_);
	    
	    deltaAngle = -deltaAngle;
	  }

	  rotateATowardsB_called_ = false;
	  
	  return deltaAngle;
	}

	
	/**
	 * Like isInFieldOfView, but with a 100-degree threshold widened by the angular radius of the
	 * sphere seen from the viewer.
	 */
	public static boolean isSphereInFieldOfView(double xSphereDirectionUnitVect,double ySphereDirectionUnitVect,double zSphereDirectionUnitVect,double sphereDistance,double sphereRadius,double xLookingUnitVect,double yLookingUnitVect,double zLookingUnitVect) throws Exception
	{
	    double dotProductResultEnemy = (xSphereDirectionUnitVect*xLookingUnitVect + ySphereDirectionUnitVect*yLookingUnitVect + zSphereDirectionUnitVect*zLookingUnitVect);
	
	    double angleBetweenConesDegrees = Math.acos(dotProductResultEnemy) * 180.0 / Math.PI;
	
	    // Angular half-size of the sphere; e.g. radius equal to distance gives atan(1) = 45
	    // degrees, so the threshold becomes 145.
	    double THETA_SPHERE_DEGREES = Math.atan(sphereRadius/sphereDistance) * 180.0 / Math.PI; 
	    
	    double visionAngleDegrees = 100.0;
	    visionAngleDegrees += THETA_SPHERE_DEGREES;
	    
	    if (angleBetweenConesDegrees < visionAngleDegrees)
	    {
	      return true;
	    }
	    else
	    {
	      return false;
	    }
	  
	}
	
	/**
	 * Returns false as soon as the collision engine reports that automaton, with the given delta,
	 * collides with any box other than enemy; an empty list returns true. Every element must be a
	 * CollisionBox or the cast throws.
	 */
	public static boolean isInLineOfSight(ICollisionEngine collisionEngine,ICollisionBox automaton,ICollisionBox enemy,double distance, double xDelta, double yDelta, double zDelta,Vector collisionBoxes) throws Exception
	{ 
		if(isInLineOfSight_called_) throw new Exception("Has already been called.");

		isInLineOfSight_called_ = true;
		
    playerDelta_.X = xDelta;
    playerDelta_.Y = yDelta;
    playerDelta_.Z = zDelta;


    int size = collisionBoxes.size();
    
    boolean inPlainSight = true;
    
    for(int k=0;k<size;k++)
    {
      CollisionBox box = (CollisionBox)collisionBoxes.get(k);
      
  		// The enemy is compared by reference, so the target's own box never blocks the view of
  		// itself.
  		if (enemy == box) continue;
  		
  		if(collisionEngine.collide(automaton,playerDelta_,box,fastResult_))
  		{
  			//Enemy is not in line of sight
  			inPlainSight = false;
        break;
  		}
    }
			
		isInLineOfSight_called_ = false;
		
		return inPlainSight;
	}
	
	/**
	 * Runs the tests from cheapest to most expensive and stops at the first failure: range, then
	 * field of view, then the collision loop.
	 */
	static public boolean enemyDetected(ICollisionEngine collisionEngine,ICollisionBox automaton,ICollisionBox enemy,double distance, double xDelta, double yDelta, double zDelta,double xLookingUnitVector,double yLookingUnitVector,double zLookingUnitVector,double detectionRadius,Vector collisionBoxes) throws Exception
	{
		//If not within range 
		if(distance>detectionRadius)
		{
			//Enemy is out of range for detection.
			return false;
		}


		// Dividing the delta by distance turns it into a unit direction, so distance must be the
		// delta's length. A zero distance produces non-finite quotients, acos returns NaN, and the
		// field-of-view test returns false.
		if(!isInFieldOfView(xDelta/distance,yDelta/distance,zDelta/distance,xLookingUnitVector,yLookingUnitVector,zLookingUnitVector))
		{
			//enemy is not in field of view.
			//This does not consider obstacles in the way.
			return false;
		}
		
		//Checks if the enemy has line of sight
		if(!isInLineOfSight(collisionEngine,automaton,enemy,distance, xDelta, yDelta, zDelta,collisionBoxes))
		{
			//Enemy is not in line of sight
			return false;
		}

		return true;
	}


    /**
     * Convenience overload that packs the coordinates into a scratch Vector3D and delegates.
     */
    static public void vector3DToSpherical(double x,double y,double z,Vector3D result) throws Exception
    {
      vector3DToSpherical_temp.setParameters(x,y,z);
      vector3DToSpherical(vector3DToSpherical_temp,result);
    }
    
    
    /**
     * 
     * @param vector
     * @param result - magnitude, vertical angle, horizontal angle
     */
    static public void vector3DToSpherical(Vector3D vector,Vector3D result) throws Exception
    {
    	// Returns magnitude, vertical angle and horizontal angle in X, Y and Z of result; a zero
    	// vector throws.
    	if(vector3DToSpherical_called_) ExceptionsUtil.methodAreadyCalledException("vector3DToSpherical Called");
    	
    	vector3DToSpherical_called_ = false;
    	
    	double r = vector.Magnitude();
    	
    	if(r==0.0)
    	{
    		throw new Exception("Cannot be zero");
    	}
    	
    	// The horizontal angle is atan2(z, x) minus the angle of (0, -1), which is -90 degrees.
    	// For example, (0, 0, -1) gives -90 + 90 = 0 and (1, 0, 0) gives 90, so straight ahead
    	// along -Z is 0.
    	double theta = Vector3DUtil.calculateAngle(vector.X,vector.Z, 0,-1.0);

	      vector3DToSpherical_temp_.setParameters(vector.X,0.0,vector.Z);
	      
	      double phi;

	      // With no X or Z component the direction is vertical: straight up gets 270, which equals
	      // -90 modulo 360, and straight down gets 90.
	      if((vector.X == 0.0) && (vector.Z==0.0))
	      {
	    	//Vector is straight up or straight down.
	    	if(vector.Y > 0) phi = 270.0;  //up
	    	else if(vector.Y < 0) phi = 90.0;  //down
	    	else throw new Exception("Invalid.");
	      }
	      else
	      {
	    	// Negated so that upward vectors get negative vertical angles; e.g. (0, 1, 1) gives
	    	// -asin(0.707) = -45.
	    	phi = -Math.asin(vector.Y / r) * 180.0/Math.PI;
	      }
	
	      //w - distance from the origin
	      double w = vector.Magnitude();
	      
	      result.setParameters(w,phi,theta);
	    
    	vector3DToSpherical_called_=false;
    }
    
    
    /**
     * @param horisontalAngle
     * @param verticalAngle
     * @param result
     * @throws Exception
     */
    static public void sphericalTo3DVector(double horisontalAngle,double verticalAngle,IVector3D result) throws Exception
    {
        // Inverse mapping of vector3DToSpherical, producing a unit vector. For example, horizontal
        // 0 and vertical 0 give phi = 90 and theta = 180 degrees, so the result is (0, 0, -1), the
        // same forward direction that vector3DToSpherical maps to 0.
        double phi = (verticalAngle + 90.0) * (Math.PI / 180.0);
        double theta = (-horisontalAngle + 180.0) * (Math.PI / 180.0); // 180 is so that we get forward as the front. otherwise the direction is opposite them.

        // Vertical -90 gives phi = 0 and therefore (0, 1, 0), so negative vertical angles point
        // up, matching vector3DToSpherical.
        result.setParameters(Math.sin(phi) * Math.sin(theta), Math.cos(phi), Math.sin(phi) * Math.cos(theta));
        
    }
    
    public static void sphericalToAxisAngle(double horisontalAngle, double verticalAngle, AxisAngle result) throws Exception
    {
      throw new Exception("Not Implemented");
    }

    /**
     * perpendicularOut is passed into function and is modified in function
     * 
     * @param input
     * @param perpendicularOut
     * @throws Exception
     */
	static public void calcPerpendicularVect(Vector3D input,Vector3D perpendicularOut) throws Exception
	{
	  float EPSILON_ = 0.0001f;

	  // Swaps two components and negates one. Only two components of perpendicularOut are written
	  // and the third keeps its incoming value, so the dot product equals input Z times that
	  // leftover when X is non-zero. For example, input (1, 2, 0) gives (2, -1, leftover), and the
	  // dot product is 0.
	  if( ! ComparisonUtilities.areDoubleEqual(0.0, input.getX(), EPSILON_) )
	  {
	    perpendicularOut.setX(input.getY());
	    perpendicularOut.setY(-input.getX());
	  }
	  else if( ! ComparisonUtilities.areDoubleEqual(0.0, input.getY(), EPSILON_) )
	  {
	    perpendicularOut.setX(-input.getY());
	    perpendicularOut.setY(input.getX());
	  }
	  else if( ! ComparisonUtilities.areDoubleEqual(0.0, input.getZ(), EPSILON_) )
	  {
	    perpendicularOut.setX(-input.getZ());
	    perpendicularOut.setZ(input.getX());
	  }
	  else
	  {
	    throw new Exception("Zero vector found");
	  }

	  // Checks the result against a 90-degree angle within 0.0001 and throws otherwise, which also
	  // catches a leftover component that breaks perpendicularity.
	  double angle = calculateAngle(input,perpendicularOut);
	
	  if( ! ComparisonUtilities.areDoubleEqual(90, angle, EPSILON_))
	  {
	    throw new Exception("angle="+angle + " should have been equal to 90 degrees");
	  }
	  
	}
    
}
