/*
 * A camera that follows the current player: each applyAnimation call copies the player's
 * horizontal and vertical angles and its x, y, z position from the world, and ignores the
 * animation data, time and result arguments. serialize writes the class name and a comma before
 * the Camera fields, and unserialize skips that name before handing the rest to Camera.
 */
package com.lorvanex.opengl;

import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.polygonintersection.CollisionEngineResult;

public class EyeCamera extends Camera {

    public EyeCamera() throws Exception{
        super();
        // eye camera type
        setType(AssetType.PLAYER_CAMERA);
    }

    public void applyAnimation(I3DWorldActivity world3d, Object animationData,
                               double currentTime,
                               CollisionEngineResult animationResult,
                               I3DObject animationObject) throws Exception{
        IPlayer player = world3d.getCurrentPlayer();
        setHorisontalAngle(player.getHorisAngle());
        setVerticalAngle(player.getVertAngle());
        setX(player.getX());
        setY(player.getY());
        setZ(player.getZ());
    }

    /**
     * clone cannot throw checked exceptions, so any Exception, including those from its own checks
     * on object3D_ and children_, is rethrown wrapped in an Error.
     */
    public Object clone(){
        try {
            EyeCamera newOjbect;
            if (object3D_ != null) {
                throw new Exception("Why is there an object3D_ here");
            }

            if (children_ != null && children_.size() > 0) {
                newOjbect = new EyeCamera();
                clone(newOjbect);
            } else {
                throw new Exception("There are no children, why is it null");
            }
            return newOjbect;
        }catch(Exception g){
            throw new Error(g);
        }
    }

    public int serialize(StringBuffer buffer) throws Exception{
        buffer.append(this.getClass().getName());
        buffer.append(',');
        return super.serialize(buffer);
    }

    public int unserialize(String data[], int i) throws Exception{
        String name = data[i++];
        return super.unserialize(data, i);
    }
}
