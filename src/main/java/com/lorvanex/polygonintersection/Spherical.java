package com.lorvanex.polygonintersection;

/**
    Spherical Co-Ordinates
 *  Let VectorXYZ be a vector3D that represents the x, y, z position relative to math orgin and VectorSphr illustrates the
 *  rotation  about our math orgin
 *    

  VectorSphr.X = sqrt(VectorXYZ.X^2 + VectorXYZ.Y^2 + VectorXYZ.Z^2) -- X is rho, the distance to the orgin

  VectorSphr.Y = Cos^-1 ( Z / rho) -- Y is the vertical angle
  
  VectorSphr.Z = Tan^-1 ( Y / X) -- Z is the horisontal angle
 */
public class Spherical extends Vector3D {
	/**
	   Distance to our orgin
	*/
	public double getRho() throws Exception {
		// rho, vertical and horizontal are stored in X, Y and Z. These getters only rename the
		// fields and perform no conversion from x, y, z.
		return X;
	}

	public double getVertical() throws Exception {
		return Y;
	}

	public double getHorisontal() throws Exception {
		return Z;
	}
}
