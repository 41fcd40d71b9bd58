/*
 * Keeps a target point and an orbit radius, and on demand moves the inherited Camera position so
 * it sits that radius away along the camera's world z axis. The setters only store values, so
 * updateOrbitCameraPosition must run after each turn or target change for the position to follow.
 * serialize and unserialize handle the radius and target before the Camera fields, in the same
 * order.
 */
package com.lorvanex.opengl;

import com.lorvanex.polygonintersection.Vector3D;

/**
 * A camera that circles a point it looks at. After the camera is turned,
 * updateOrbitCameraPosition places it cameraOrbitRadius away from that point along its own z
 * axis; since the camera looks down its negative z axis, the point stays straight ahead.
 */
public class OrbitCamera extends Camera
{
	private final Vector3D pointToLookAt_ = new Vector3D();
	/**
	 * The no-argument constructor leaves this at 0, which puts the camera on the target until a
	 * radius is set.
	 */
	private float cameraOrbitRadius_ = 0;

	public OrbitCamera() throws Exception
	{
		super();
	}

	public OrbitCamera(float cameraOrbitRadius) throws Exception
	{
		super();
		cameraOrbitRadius_ = cameraOrbitRadius;
	}

	/**
	 * Only stores the point (a copy); the camera does not move until updateOrbitCameraPosition.
	 */
	public void setPointToLookAt(double x, double y, double z) throws Exception
	{
		pointToLookAt_.setParameters(x, y, z);
	}

	public void setPointToLookAt(Vector3D position) throws Exception
	{
		pointToLookAt_.setParameters(position);
	}

	public void setCameraOrbitRadius(float cameraOrbitRadius) throws Exception
	{
		cameraOrbitRadius_ = cameraOrbitRadius;
	}

	/**
	 * A scratch vector reused on every update, so the method allocates nothing.
	 */
	private final Vector3D updateOrbitCameraPosition_zAxis_ = new Vector3D();

	/**
	 * Position = point looked at + radius * (unit z axis of the camera). Example: z axis (0,0,1),
	 * radius 10 and point (1,2,3) give (1,2,13).
	 */
	public void updateOrbitCameraPosition() throws Exception
	{
		updateOrbitCameraPosition_zAxis_.setParameters(getZAxisWorld());
		// Normalising makes the offset exactly the radius, whatever length getZAxisWorld returns.
		updateOrbitCameraPosition_zAxis_.Normalize();
		updateOrbitCameraPosition_zAxis_.multiply(cameraOrbitRadius_);

		setX(pointToLookAt_.X + updateOrbitCameraPosition_zAxis_.X);
		setY(pointToLookAt_.Y + updateOrbitCameraPosition_zAxis_.Y);
		setZ(pointToLookAt_.Z + updateOrbitCameraPosition_zAxis_.Z);
	}

	/**
	 * Class name, comma, radius, comma, point looked at, comma, then the Camera fields.
	 * unserialize reads them in the same order.
	 */
	public int serialize(StringBuffer data) throws Exception
	{
		data.append(this.getClass().getName());
		data.append(',');
		data.append(cameraOrbitRadius_);
		data.append(',');
		pointToLookAt_.serialize(data);
		data.append(',');
		return super.serialize(data);
	}

	public int unserialize(String[] data, int offSet) throws Exception
	{
		// skip the class name written by serialize
		int i = offSet + 1;
		// Reads the radius, then the target; each unserialize returns the index just past the
		// values it read.
		cameraOrbitRadius_ = Float.parseFloat(data[i++]);
		i = pointToLookAt_.unserialize(data, i);
		return super.unserialize(data, i);
	}
}
