/*
 * Root of the AA gun's bone hierarchy. The constructor sets its base placement and binding pose
 * and attaches two child bones, each of which builds its own subtree. clone creates a fresh
 * hierarchy and then copies this bone's texture, type, orientation, position, scale, destruction
 * power and life energy onto it.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.AssetType;

public class AAGun01Animated_RootBone extends Bone3DObject {

	public AAGun01Animated_RootBone() throws Exception {

		super(0.0F, 0.0F, 0.0F, 50.86789321899414, 91.26790618896484, 70.17493438720703);
		index_ = 0;
		name_ = "RootBone";

		setBindingPose(0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);

		children_ = new Vector();
		addChild2(new AAGun01Animated_turret_main_lib_Bone());
		addChild2(new AAGun01Animated_turret_p2_Bone());

	}

	@Override
	public Object clone() {
		try {

			AAGun01Animated_RootBone o = new AAGun01Animated_RootBone();
			o.setTextureId(getTextureId());
			// The type is copied only when it is not AssetType.NULL, so a fresh bone keeps its
			// default type otherwise.
			if(getType() != AssetType.NULL)
			{
				o.setType(getType());
			}
			o.setOrientation(getAngle(), getI(), getJ(), getK());
			o.setPosition(getX(), getY(), getZ());
			o.setScale(getXScale(), getYScale(), getZScale());
			o.setDestructionPower(getDestructionPower());
			o.setLifeEnergy(getLifeEnergy());
			return o;

		} catch (Exception e) {

			// clone cannot throw a checked exception, so construction failures are wrapped in an
			// Error.
			throw new Error(e);

		}

	}

}
