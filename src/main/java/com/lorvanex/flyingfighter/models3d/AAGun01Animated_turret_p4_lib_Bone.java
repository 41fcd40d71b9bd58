/*
 * Defines the pivot bone for the turret part: the constructor wraps the drawable that
 * DrawableLoader returns for the turret mesh class and fixes the bone's index, name and binding
 * pose.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.opengl.DrawableLoader;

public class AAGun01Animated_turret_p4_lib_Bone extends Bone3DObject {

    public AAGun01Animated_turret_p4_lib_Bone() throws Exception {
        super(DrawableLoader.getInstance().loadDrawable(AAGun01Animated_turret_p4_lib.class));

        index_ = 0;
        name_ = "turret_p4-Pivot";

        setBindingPose(0.263221f, 11.693348f, -48.828342f,
                0.0f, 1.0f, 0.0f,
                0.0f, 1.0f, 1.0f, 1.0f);

    }

    /**
     * A Shallow Clone
     * @return The cloned Object.
     */
    @Override
    public Object clone() {
        try {
            // Builds a new bone through the constructor rather than copying fields; clone cannot
            // declare checked exceptions, so a constructor failure is rethrown wrapped in an
            // Error.
            return new AAGun01Animated_turret_p4_lib_Bone();
        } catch (Exception e) {
            throw new Error(e);
        }
    }
}
