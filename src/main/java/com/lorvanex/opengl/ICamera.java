/*
 * Camera contract: a scene object with horizontal and vertical angles and a look-at point, whose
 * view transform can be loaded into GL10 from raw coordinates or a position object. It can be
 * moved by touch-delta rotation, swivelling, pointing at a position, or orbiting around one, and
 * setParameters copies settings from another camera.
 */
package com.lorvanex.opengl;

import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBoxPosition;

import javax.microedition.khronos.opengles.GL10;

public interface ICamera extends I3DObject {
	
	/**
	 * getX, getY and getZ are also inherited through ISphere; they are redeclared here with a
	 * double result.
	 */
	public double getX() throws Exception;
	public double getY() throws Exception;
	public double getZ() throws Exception;
	
	public float getHorisontalAngle() throws Exception;
	public float getVerticalAngle() throws Exception;

	public void setHorisontalAngle (float a) throws Exception;
	public void setVerticalAngle (float a) throws Exception;
	public void setHorisontalVerticalAngles (float horisontalAngle,float verticalAngle) throws Exception;
	
	public void setParameters(ICamera c) throws Exception;
	
	public void loadCameraTransformation(GL10 gl,double x,double y,double z) throws Exception;
	public void loadCameraTransformation(GL10 gl,ICollisionBoxPosition cameraPosition) throws Exception;
	public void rotate(float topLeftTouchCamDeltaXAdd, float topLeftTouchCamDeltaYAdd) throws Exception;
	public void setPointToLookAt(Vector3D a) throws Exception;
	public void setPointToLookAt(double x, double y, double z) throws Exception;
	
	/** Pans the camera without changing the point looked at.
	 */
	public void swivelCameraTo(double x,double y, double z) throws Exception;
	public void swivelCameraTo(ICollisionBoxPosition position) throws Exception;
	
	public void pointCameraTo(double x,double y, double z) throws Exception;
	public void pointCameraTo(ICollisionBoxPosition position) throws Exception;

	public void orbitCameraTo(double deltaRotationAngle, ICollisionBoxPosition position) throws Exception;
	public void orbitCameraTo(double x, double y, double deltaRotationAngle, double rotationAngleDegrees) throws Exception;
}//---interface
