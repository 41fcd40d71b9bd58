/*
 * An abstract bone object that turns itself about the z axis toward the single player on each
 * animation step, at no more than angularVelocity_ degrees per second, and then passes the step on
 * to its child objects. aimBase brings the player's world position into the parent's coordinates
 * and brings the local aiming direction (0, -1, 0) into the same space. It then rotates by the
 * signed angle between the two, limited to the time step. The Vector3D fields are reused on every
 * call, so aiming allocates no new vectors.
 */
package com.lorvanex.games;

import com.lorvanex.bones.Bone;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBoxPosition;
import com.lorvanex.util.Vector3DUtil;

public abstract class HorisCannonController extends Bone3DObject {

	/**
	 * Example: a 100 ms step allows at most 15 * 100 / 1000 = 1.5 degrees of turn.
	 */
	private final float angularVelocity_ = 15;// degrees per sec

	private final Vector3D playerPosWorld_ = new Vector3D();
	private final Vector3D playerPosParentCoordinates_ = new Vector3D();
	private final Vector3D pointTo_Temp_ = new Vector3D();
	private final Vector3D basePos_Temp_ = new Vector3D();
	private Vector3D defaultDirectionParentCoord_ = new Vector3D();
	private Vector3D defaultDirectionWorldCoord_ = new Vector3D();

	int count = 0;

	public HorisCannonController(float xc, float yc, float zc,
			double xLength, double yLength, double zLength) throws Exception {
		super(xc, yc, zc, xLength, yLength, zLength);
		// Local aiming direction along negative y, turned into parent coordinates on each aimBase
		// call.
		defaultDirection_ = new Vector3D(0, -1, 0);
	}

	public HorisCannonController(I3DDrawable object3d) throws Exception {
		super(object3d);
		defaultDirection_ = new Vector3D(0, -1, 0);
	}

	/**
	 * Turns a fixed 0.5 degrees per call about z, whatever time has passed.
	 */
	public void searchAnimation() throws Exception {
		float angle = 0.5f;
		rotate(angle, 0, 0, 1);
	}

	@Override
	public void applyAnimation(I3DWorldActivity i3dWorldActivity,
			Object arg, double deltaTimeMilliSeconds,
			CollisionEngineResult collisionResult, I3DObject workerObject)
			throws Exception {

		// No players, or a null player, skips aiming; more than one player throws; children are
		// animated in every case.
		Vector players = i3dWorldActivity.getPlayers();
		if (players != null && players.size() > 0) {
			int playersVectorSize = players.size();
			if(playersVectorSize != 1){
				throw new Exception("Invalid: players.size()=" +players.size());
			}
			IPlayer player = (IPlayer) players.get(0);
			if (player != null) {
				aimBase(player, angularVelocity_, deltaTimeMilliSeconds);
			}

		}
		if (children_ != null && children_.size() > 0) {
			int size = children_.size();
			for (int i = 0; i < size; ++i) {
				I3DObject child = (I3DObject) children_.get(i);
				child.applyAnimation(i3dWorldActivity, arg,
						deltaTimeMilliSeconds, collisionResult, workerObject);
			}
		}

	}

	@Override
	public void calcAnim(I3DWorldActivity i3dWorldActivity,
			double deltaTimeMilliSeconds) throws Exception {
		// Clears the shared temporary animation vector to zero on each step.
		Vector3D animationParameters = (Vector3D) getTempAnimationVariable();
		animationParameters.setParameters(0, 0, 0);
	}

	// turns the base around the z axis towards the player, limited by the angular velocity
	public void aimBase(ICollisionBoxPosition player,
			float angularVelocity, double deltaTimeMilliSeconds)
			throws Exception {

		if (angularVelocity <= 0) {
			throw new Exception("Must be >0");
		}
		Bone parent = this.getParent();

		playerPosWorld_.setParameters(player.getX(),
				player.getY(), player.getZ());
		basePos_Temp_.setParameters(this.getX(), this.getY(), this.getZ());
		// Without a parent, the player's world position is used directly as if it were in parent
		// coordinates.
		if (parent == null) {
			playerPosParentCoordinates_.setParameters(playerPosWorld_);
			Log.printDebugMsg("Why is parent null");
		} else {
			parent.worldPointToLocal(playerPosWorld_,
					playerPosParentCoordinates_);
		}
		localVectorToParent(defaultDirection_, defaultDirectionParentCoord_);
		// Vector from the base to the player, both in parent coordinates; only its X and Y are
		// used, so height differences do not affect the aim.
		Vector3D.subtract(pointTo_Temp_, playerPosParentCoordinates_,
				basePos_Temp_);

		double angleToTurn = Vector3DUtil.calculateAngle(
				pointTo_Temp_.X, pointTo_Temp_.Y,
				defaultDirectionParentCoord_.X,
				defaultDirectionParentCoord_.Y);
		double rotationSign = 0;
		// When the angle's magnitude is 180 or more, the turn direction is the reverse of the
		// angle's sign.
		if (Math.abs(angleToTurn) < 180) {
			rotationSign = Math.signum(angleToTurn);
		} else {
			rotationSign = -Math.signum(angleToTurn);
		}

		// Example: a 33 ms step at 15 degrees per second gives 33 * 15 / 1000 = 0.495 degrees.
		float rotationDegrees = (float) deltaTimeMilliSeconds
				* angularVelocity / 1000.0f;
		float deltaAngle = 0.0f;
		// A full step is taken while the remaining angle is larger; otherwise the exact remaining
		// angle is applied, so the base stops on target instead of overshooting.
		if (rotationDegrees < Math.abs(angleToTurn)) {
			deltaAngle = rotationDegrees * (int) rotationSign;
		} else {
			deltaAngle = (float) angleToTurn;
		}
		this.rotate(deltaAngle, 0, 0, 1);
	}

}
