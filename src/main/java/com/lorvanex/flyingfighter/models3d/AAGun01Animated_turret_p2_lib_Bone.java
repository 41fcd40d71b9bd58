/*
 * Wraps the turret_p2 mesh, obtained through DrawableLoader, as a leaf bone named turret_p2-Pivot.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.opengl.DrawableLoader;

public class AAGun01Animated_turret_p2_lib_Bone extends Bone3DObject{
	public AAGun01Animated_turret_p2_lib_Bone()  throws Exception{
		super(DrawableLoader.getInstance().loadDrawable(AAGun01Animated_turret_p2_lib.class));
		index_ = 0;
		name_ = "turret_p2-Pivot";
		// The offsets (0, 9.01379, −29.024025) negate turret_p2's position (0, −9.01379,
		// 29.024025).
		setBindingPose(0.000000f,9.013790f,-29.024025f,0.000000f,1.000000f,0.000000f,0.000000f,1.000000f,1.000000f,1.000000f);
	}
	public Object clone() {
		try {
			// Returns a freshly constructed bone without copying any state.
			return  new AAGun01Animated_turret_p2_lib_Bone();
		} catch (Exception e) {
			throw new Error(e);
		}
	}

 

}
