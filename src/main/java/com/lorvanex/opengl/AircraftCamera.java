/*
 * Camera that keeps a direction vector built from spherical player angles and stores it ahead of
 * the OrbitCamera state in a comma-separated form. initializeCameraRadius fills or reuses that
 * vector. serialize writes the class name, the vector and then the parent's data, and unserialize
 * reads them back in the same order and returns the index after them.
 */
package com.lorvanex.opengl;

import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.Vector3DUtil;

public class AircraftCamera extends OrbitCamera
{
    private Vector3D cameraRadiusVector_;
	
	public AircraftCamera() throws Exception
	{
		super();
		setType(AssetType.PLAYER_CAMERA);
	}
	
	public AircraftCamera(float cameraOrbitRadius) throws Exception
	{
		super(cameraOrbitRadius);
	}
	
	/**
	 * The vector is created only on the first call and then overwritten in place, so repeated
	 * calls reuse one object.
	 */
	public void initializeCameraRadius(float playerHorisontalAngle_, float playerVerticalAngle_) throws Exception
	{
		if(cameraRadiusVector_ == null)
		{
			cameraRadiusVector_ = new Vector3D();
		}
		Vector3DUtil.sphericalTo3DVector(playerHorisontalAngle_, playerVerticalAngle_, cameraRadiusVector_);
	}
	
	private final Vector3D calculateCameraPositionVector = new Vector3D();
	private final Vector3D calculateCameraPositionVector2 = new Vector3D();
	private final Vector3D calculateCameraPositionVector3 = new Vector3D();
	public void calculateCameraAnglesAndPosition_original(double deltaTimeMilli, IPlayer playerBox_) throws Exception 
	{
		throw new Exception("Commented above code because horisontal and vertical angles are no longer being used. Must implement to use the camera's Bone orientation instead");
	}

	private boolean calculateCameraAnglesAndPosition_called_ = false;
	public void calculateCameraAnglesAndPosition(double deltaTimeMilli, IPlayer playerBox_) throws Exception 
	{
		throw new Exception("Commented above code because horisontal and vertical angles are no longer being used. Must implement to use the camera's Bone orientation instead");
	}

	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument,
			double deltaTimeMilliSeconds, 
			CollisionEngineResult collisionResult, 
			I3DObject collisionObject)
			throws Exception
	{

		calculateCameraAnglesAndPosition(deltaTimeMilliSeconds, world3d.getCurrentPlayer());
		
	}
	
	@Override
	public Object clone() 
	{
		// clone() cannot throw checked exceptions, so failed checks and copy errors are rethrown
		// as an Error; cloning needs no object3D_ and at least one child, and the copy is made by
		// passing a fresh AircraftCamera to clone(dolly).
		try
		{
			if(object3D_ != null)
				throw new Exception("Why is there an object3D_ here");
			if(children_ == null || children_.size() <= 0)
			{
				throw new Exception("There are no children, why is it null");
			}
			AircraftCamera dolly = new AircraftCamera();
			clone(dolly);
			return dolly;
		}
		catch(Exception e)
		{
			throw new Error(e);
		}
	}
	
	@Override
	public int serialize(StringBuffer data) throws Exception
	{
		data.append(this.getClass().getName());
		data.append(',');
		// cameraRadiusVector_ is written without a null check, so initializeCameraRadius or
		// unserialize must have set it before this call.
		cameraRadiusVector_.serialize(data);
		data.append(',');
		super.serialize(data);
		return 0;
	}
	
	@Override
	public int unserialize(String data[], int startingIndex) throws Exception
	{
		// The class name that serialize wrote is read only to step past it. The index then moves
		// through the vector's fields and the parent's, and the final index is returned so a
		// caller can keep parsing after this object.
		String className = data[startingIndex];
		startingIndex=startingIndex+1;
		if(cameraRadiusVector_ == null)
		{
			cameraRadiusVector_ = new Vector3D();
		}
		startingIndex=cameraRadiusVector_.unserialize(data, startingIndex);
		startingIndex=super.unserialize(data, startingIndex);
		return startingIndex;
	}
}
