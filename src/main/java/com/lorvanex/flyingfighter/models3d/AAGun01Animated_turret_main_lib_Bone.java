/*
 * Builds the turret pivot bone around the turret main mesh, with a fixed index, name and binding
 * pose.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.opengl.DrawableLoader;

/**
 * Pivot carrying the turret main mesh. It hangs directly from the root bone at (0, 0, 0), so there
 * is no joint position to undo and its offset is zero.
 */
public class AAGun01Animated_turret_main_lib_Bone extends Bone3DObject{
	public AAGun01Animated_turret_main_lib_Bone()  throws Exception{
		// Taken from DrawableLoader, because the mesh constructor throws on a second instance.
		super(DrawableLoader.getInstance().loadDrawable(AAGun01Animated_turret_main_lib.class));
		index_ = 0;
		name_ = "turret_main-Pivot";
		setBindingPose(0.000000f,0.000000f,0.000000f,0.000000f,1.000000f,0.000000f,0.000000f,1.000000f,1.000000f,1.000000f);
	}
	/**
	 * Builds a new bone instead of copying fields, so the mesh is fetched again through
	 * DrawableLoader. A constructor failure becomes an Error because clone declares no checked
	 * exception.
	 */
	public Object clone() {
		try {
			return  new AAGun01Animated_turret_main_lib_Bone();
		} catch (Exception e) {
			throw new Error(e);
		}
	}

 

}
