/*
 * Wraps the turret_p3 mesh, obtained through DrawableLoader, as a leaf bone named turret_p3-Pivot.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.opengl.DrawableLoader;

public class AAGun01Animated_turret_p3_lib_Bone extends Bone3DObject{
	public AAGun01Animated_turret_p3_lib_Bone()  throws Exception{
		super(DrawableLoader.getInstance().loadDrawable(AAGun01Animated_turret_p3_lib.class));
		index_ = 0;
		name_ = "turret_p3-Pivot";
		// Unlike turret_p2's pivot, these offsets do not negate the parent's position (−0.099922,
		// 10.174934, 2.790413).
		setBindingPose(0.000000f,-1.161145f,-31.814438f,0.000000f,1.000000f,0.000000f,0.000000f,1.000000f,1.000000f,1.000000f);
	}
	public Object clone() {
		try {
			// Returns a new bone; no state is copied.
			return  new AAGun01Animated_turret_p3_lib_Bone();
		} catch (Exception e) {
			throw new Error(e);
		}
	}

 

}
