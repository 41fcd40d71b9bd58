/*
 * Barrels bone of the AA gun. It sits at a fixed offset under its parent and holds one child bone
 * that carries the barrel mesh. clone builds a new bone, which recreates that child, and copies
 * texture, type, orientation, position, scale, destruction power and life energy.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.AssetType;

public class AAGun01Animated_turret_barrels_Bone extends Bone3DObject {

	public AAGun01Animated_turret_barrels_Bone() throws Exception {

		super(0.363143F, -25.297817F, -6.295662F, 15.600983619689941, 60.50767517089844, 5.363511085510254);
		index_ = 0;
		name_ = "turret_barrels";

		// The binding-pose translation repeats the first three values passed to super, so the rest
		// pose is the bone's initial placement.
		setBindingPose(0.363143F, -25.297817F, -6.295662F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);

		children_ = new Vector();
		addChild2(new AAGun01Animated_turret_barrels_lib_Bone());

	}

	@Override
	public Object clone() {
		try {

			AAGun01Animated_turret_barrels_Bone o = new AAGun01Animated_turret_barrels_Bone();
			o.setTextureId(getTextureId());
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

			// Construction exceptions are rethrown as an Error because clone declares no checked
			// exceptions.
			throw new Error(e);

		}

	}

}
