/*
 * Pivot bone that carries the barrel mesh obtained from DrawableLoader. Its binding translation is
 * the negation of the mesh's bounding-box offset, so the mesh is placed relative to that pivot.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.opengl.DrawableLoader;

public class AAGun01Animated_turret_barrels_lib_Bone extends Bone3DObject {

	public AAGun01Animated_turret_barrels_lib_Bone() throws Exception {

		super(DrawableLoader.getInstance().loadDrawable(AAGun01Animated_turret_barrels_lib.class));
		index_ = 0;
		name_ = "turret_barrels-Pivot";

		setBindingPose(-0.099922F, 28.84911F, -42.53268F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);

	}

	@Override
	public Object clone() {
		try {

			AAGun01Animated_turret_barrels_lib_Bone o = new AAGun01Animated_turret_barrels_lib_Bone();
			// The copy is freshly constructed and takes no state from this bone.
			return o;

		} catch (Exception e) {

			throw new Error(e);

		}

	}

}
