/*
 * Aims an anti-aircraft gun model by turning two of its bones: the bone named turret-p2 is rotated
 * about Y (yaw) and turret-p3 about X (pitch). The constructor finds both bones and caches their
 * parents. aimCannon converts a world-space direction into each parent's local frame, compares it
 * with the pitch bone's default direction, and sets each bone's orientation to the resulting
 * angle.
 */
package com.lorvanex.games;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.models3d.AAGun01Animated_RootBone;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.Vector3DUtil;

public class CanonController extends Bone3DObject
{
	
	/**
	 * Scratch vectors overwritten on each aimCannon call.
	 */
	private final Vector3D newDefaultDirection_ = new Vector3D();
	private final Vector3D localDirection_ = new Vector3D();
	private boolean aimCannon_called_ =  false;
	private Bone3DObject horisontalBase_;
	private Bone3DObject verticalBase_;
	private Bone3DObject parentOfHorisontalBase_;
	private Bone3DObject parentOfVerticalBase_;
	
	public CanonController(
			final AAGun01Animated_RootBone canon
	) throws Exception
	{
		super((I3DDrawable) canon);
		
		// Lookup is by bone name; either name missing makes the constructor throw.
		horisontalBase_ = (Bone3DObject) canon.getBone("turret-p2");
		verticalBase_ = (Bone3DObject) canon.getBone("turret-p3");
		
		if (horisontalBase_==null)
			throw	new Exception("horisontal not found not found");
		
		if (verticalBase_==null)
			throw	new Exception("vertical not found");
		
		// The parents are the frames in which the target direction and the default direction are
		// compared.
		parentOfHorisontalBase_ = (Bone3DObject) horisontalBase_.getParent();
		parentOfVerticalBase_ = (Bone3DObject) verticalBase_.getParent();
	}
	
	/**
	 * @param direction : in world space
	 */
	public void aimCannon(
			final Vector3D direction,
			final float angularVelocity,
			final float deltaTime
	) throws Exception
	{
		// Re-entry guard, cleared at the end of aimCannon.
		if (aimCannon_called_)
			ExceptionsUtil.methodAreadyCalledException("aimCannon already called");
		
		aimCannon_called_=true;
		
		// The pitch bone's default direction must be exactly (0, 0, -1), pointing down negative Z.
		if (verticalBase_.defaultDirection_.X!=0
				|| verticalBase_.defaultDirection_.Z!=-1
				|| verticalBase_.defaultDirection_.Y!=0
		)
		{
			throw	new Exception("default direction must be (0,-1,0");
		}
		
		Log.printDebugMsg("::direction="+direction);
		//1.- horisontal
		parentOfHorisontalBase_.worldPointToLocal(direction, localDirection_);
		Log.printDebugMsg("::horisontal localDirection="+localDirection_);
		Log.printDebugMsg("verticalBase_.defaultDirection_="+verticalBase_.defaultDirection_);
		// The pitch bone's default direction is brought into the yaw parent's frame, so the yaw
		// angle compares the target and the barrel in the same XZ plane.
		verticalBase_.localPointToAncestor(parentOfHorisontalBase_,verticalBase_.defaultDirection_, newDefaultDirection_);
		Log.printDebugMsg("newDefaultDirection_="+newDefaultDirection_);
		final double horisAngle = Vector3DUtil.calculateAngle(	localDirection_.X,localDirection_.Z, 
																newDefaultDirection_.X,newDefaultDirection_.Z);
		
		double horisAngle_corrected = horisAngle;
		// Angles above 180 are mapped into the negative range; for example, 270 becomes -90.
		if (horisAngle>180)
			horisAngle_corrected = -(360-horisAngle);
		
		//apply the rotation
		horisontalBase_.setOrientation(
									0,
									(float)(horisAngle_corrected),
									0
									);
		//2.- Vertical
		parentOfVerticalBase_.worldPointToLocal(direction,localDirection_);
		
		if (verticalBase_.defaultDirection_.X!=0)
			throw	new Exception("Must be zero.");
		
		// For pitch, the default direction is taken only up to the pitch bone's parent and
		// compared with the target in the ZY plane.
		verticalBase_.localPointToParent(verticalBase_.defaultDirection_, newDefaultDirection_);
		
		double verticalAngle = Vector3DUtil.calculateAngle(	localDirection_.Z,localDirection_.Y, 
															newDefaultDirection_.Z,newDefaultDirection_.Y);
		
		double verticalAngle_corrected = verticalAngle;
		
		if (verticalAngle>180)
			verticalAngle_corrected = -(360-verticalAngle) ;
		
		// Pitch rotates only about X, using the same wrap as yaw.
		verticalBase_.setOrientation(
									(float)(verticalAngle_corrected),
									0,
									0
		);
		
		aimCannon_called_=false;
	}

}
