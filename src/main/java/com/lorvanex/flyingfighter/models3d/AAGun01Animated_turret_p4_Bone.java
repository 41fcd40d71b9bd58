/*
 * Builds the turret_p4 joint as a plain Bone3DObject, not a cannon controller, with two children:
 * the pivot bone for the p4 mesh and the barrels joint. Constructing it builds that subtree.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.AssetType;

public class AAGun01Animated_turret_p4_Bone extends Bone3DObject{
	public AAGun01Animated_turret_p4_Bone()  throws Exception{
		// The last two arguments match those of turret_p2 and turret_p3, while the fourth
		// (19.07387) differs from their 27.427956.
		super(-0.263221f,-16.467295f,17.013905f,19.073870f,91.267906f,70.174934f);
		index_ = 0;
		name_ = "turret_p4";
		setBindingPose(-0.263221f,-16.467295f,17.013905f,0.000000f,1.000000f,0.000000f,0.000000f,1.000000f,1.000000f,1.000000f);
		children_ = new Vector();
		 addChild2(new  AAGun01Animated_turret_p4_lib_Bone());
		 addChild2(new  AAGun01Animated_turret_barrels_Bone());

	}
	public Object clone() {
		try {
			// A new joint with a freshly built subtree; only this joint's own state is copied
			// below.
			AAGun01Animated_turret_p4_Bone object = new AAGun01Animated_turret_p4_Bone();
			object.setTextureId(this.getTextureId());
			// The type is copied only when it is not NULL.
			if(this.getType() != AssetType.NULL)
			{
				object.setType(this.getType());
			}
			object.setOrientation(this.getAngle(), this.getI(),this.getJ(),this.getK());
			object.setPosition(this.getX(),this.getY(),this.getZ());
			object.setScale(this.getXScale(),this.getYScale(),this.getZScale());
			object.setDestructionPower(this.getDestructionPower());
			object.setLifeEnergy(this.getLifeEnergy());
			return object;
		} catch (Exception e) {
			// Checked exceptions are rethrown as Error because clone declares none.
			throw new Error(e);
		}

	}

 

}
