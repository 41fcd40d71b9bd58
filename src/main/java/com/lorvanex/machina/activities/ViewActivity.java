/*
 * Shows a 3D scene through `camera_`, with a header holding a Back button and a center
 * `ZRowLayout` whose `CellLayout` limits 3D picking. The constructor builds the layout and
 * registers the Back button and five controls from `MachineEditorActivity.buildControl` as touch
 * listeners; touch events are passed straight to the superclass. `draw` renders the 3D objects
 * through the camera, then the 2D overlay. Back returns to the caller with a null result. Returns
 * from `AnimateCameraActivity` under the look-at ids copy that activity's camera into `camera_`.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.Bone;
import com.lorvanex.bones.CellLayout;
import com.lorvanex.bones.HeaderFooterLayout;
import com.lorvanex.bones.RowLayout;
import com.lorvanex.bones.ZRowLayout;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.machina.Truss;
import com.lorvanex.opengl.Button3;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.TextView;
import com.lorvanex.polygonintersection.CollisionEngine;
import com.lorvanex.polygonintersection.Vector3D;

import javax.microedition.khronos.opengles.GL10;
import com.lorvanex.opengl.AssetType;

public class ViewActivity extends CallableActivity {
	/**
	 * Of these ids, `executeCommand` handles only `CANCEL_CM`; `LOOK_AT_NEGATIVE_Z_CM` and
	 * `LOOK_AT_POSITIVE_Z_CM` serve as call ids in `resumeFromCall`.
	 */
	public static final int DROP_CM = 1;
	public static final int CANCEL_CM = 2;
	public static final int CONNECT_CM = 3;
	public static final int FLIP_CM = 4;

	public final static int SWTICH_TRUSS_CM = 5;
	public static final int LOOK_AT_NEGATIVE_Z_CM = 6;
	public static final int LOOK_AT_POSITIVE_Z_CM = 7;

	private IFileDataStore ds_;

	ITexture highlightTexture;
	ITexture trussTexture;

	private float angleZAxis_ = 0.f;

	/**
	 * Passed to `Camera.isTouching3DObject` for every picking test.
	 */
	private final CollisionEngine ce = new CollisionEngine();
	private final Vector3D childToDropWorldPos_ = new Vector3D();
	private final Bone tempBone = new Bone();
	{
		try {
			tempBone.setBindingPose(0, 0, 0, 0, 1, 0, 0, 1, 1, 1);
		} catch (Exception e) {
			throw new Error(e);
		}
	}

	boolean useAngleControlForObject = true;

	ITexture textureBackup_;

	private boolean useFirstLTruss_ = true;

	Vector3D directionVector = new Vector3D();

	/**
	 * Holds a single object; the setter throws unless the object has the truss asset type, so
	 * `getTruss` returns either null or a truss.
	 */
	public static class DropTrussActivityArg {
		private I3DObject truss_;

		public I3DObject getTruss() {
			return truss_;
		}

		public void setTruss(I3DObject truss) throws Exception {
			// Only objects of type 12 are accepted as trusses
			if (truss.getType() != AssetType.TRUSS) {
				throw new Exception("Must be truss type");
			}
			truss_ = truss;
		}
	}

	private boolean aLookingToPositiveZ_ = false;

	TextView camPos_;
	TextView objPos_;

	public ViewActivity() throws Exception {

		HeaderFooterLayout mainUI = new HeaderFooterLayout();

		ZRowLayout zRowLayout = new ZRowLayout();
		// Created here, but it joins the layout only later, when it is added to `zRowLayout`;
		// `isTouching3DObject` uses this cell as its filter.
		touchFilter_ = new CellLayout();

		mainUI.setCenter(zRowLayout);

		super.addInitial2DObject(mainUI);

		RowLayout rowLayout = new RowLayout();
		// Passing `this` as the listener makes a press of this button arrive in `executeCommand`
		// as `CANCEL_CM`.
		Button3 CANCEL = Button3.createTextButton("Back", CANCEL_CM, this);
		initialTouchListeners_.add(CANCEL);

		rowLayout.addChild2(CANCEL);

		mainUI.setHeader(rowLayout);

		camPos_ = new TextView();
		camPos_.append("Camera Position");
		camPos_.setNormalParameters(0.3f, -0.25f, -0.5f, 0.07f);

		objPos_ = new TextView();
		objPos_.append("Object Position");
		objPos_.setNormalParameters(0.3f, -0.35f, -0.5f, 0.07f);

		LevelEditorDataLoader levelEditorDataLoader = LevelEditorDataLoader
				.getInstance();
		levelEditorDataLoader.loadDrawable(ds_);

		// Each call builds a separate control instance; all five are registered as touch listeners
		// below.
		angleControl_ = MachineEditorActivity.buildControl();
		zAngleControl_ = MachineEditorActivity.buildControl();
		angleControlForObject_ = MachineEditorActivity.buildControl();
		positionControl_ = MachineEditorActivity.buildControl();
		zoomControl_ = MachineEditorActivity.buildControl();

		zRowLayout.addChild2(touchFilter_);

		initialTouchListeners_.add(angleControl_);
		initialTouchListeners_.add(positionControl_);
		initialTouchListeners_.add(zoomControl_);
		initialTouchListeners_.add(zAngleControl_);
		initialTouchListeners_.add(angleControlForObject_);

		// The camera used for drawing and picking; `resumeFromCall` overwrites its parameters
		// after a camera animation returns.
		camera_ = new Camera();
	}

	private IControl angleControl_;
	private IControl zAngleControl_;
	private IControl angleControlForObject_;
	private IControl positionControl_;
	private IControl zoomControl_;

	public Camera camera_;

	@Override
	public void draw(GL10 gl) throws Exception {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// 3D objects are drawn before the 2D objects, so the header and Back button come last in
		// the frame.
		super.draw3DObjects(camera_, gl);
		super.draw2DObjects(gl);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	private CellLayout touchFilter_;

	@Override
	public void touchDown(float x, float y, float size, float pressure, int pointerId,
			int glCoordinateType) throws Exception {
		super.touchDown(x, y, size, pressure, pointerId, glCoordinateType);
	}

	@Override
	public void touchMove(float x, float y, float size, float pressure, int pointerId,
			int glCoordinateType) throws Exception {
		super.touchMove(x, y, size, pressure, pointerId, glCoordinateType);
	}

	@Override
	public void touchUp(float x, float y, float size, float pressure, int pointerId,
			int glCoordinateType) throws Exception {
		super.touchUp(x, y, size, pressure, pointerId, glCoordinateType);
	}

	public I3DObject isTouching3DObject(float x, float y) throws Exception {
		// Maps screen `x`,`y`, using the current `width_` and `height_`, onto `objects3D_` through
		// `camera_`, with `touchFilter_` limiting where a touch counts.
		return Camera.isTouching3DObject(x, y, width_, height_, touchFilter_, objects3D_, camera_, ce);
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
	}

	/**
	 * A `Truss` wrapper hands off to its inner truss. Any other object must itself have the truss
	 * asset type, and everything else throws. `setTextureId` follows the same rule, so a get
	 * followed by a set always reaches the same object.
	 */
	public ITexture getTextureId(I3DObject object3D)
			throws Exception {
		ITexture textureId;
		if (object3D instanceof Truss) {
			textureId = ((Truss) object3D).getTruss().getTextureId();
		} else {
			if (object3D.getType() == AssetType.TRUSS) {
				textureId = object3D.getTextureId();
			} else {
				throw new Exception("Invalid");
			}
		}

		return textureId;
	}

	public void setTextureId(I3DObject object3D, ITexture t) throws Exception {
		if (object3D instanceof Truss) {
			((Truss) object3D).getTruss().setTextureId(t);
		} else {
			if (object3D.getType() == AssetType.TRUSS) {
				object3D.setTextureId(t);
			} else {
				throw new Exception("Invalid");
			}
		}
	}

	@Override
	public void startActivity(GL10 gl, int width, int height, Object argument,
			IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception {
		super.startActivity(gl, width, height, argument, caller, gameAudioEngine);
	}

	@Override
	public void executeCommand(int buttonId) throws Exception {
		switch (buttonId) {
			case CANCEL_CM:
				// Back always returns a null result to the caller.
				returnToCaller(null);
			break;
			default:
				throw new Exception("Not recognized.");
		}

	}

	@Override
	public void resumeFromCall(GL10 gl, Object data, ICallableActivity callableActivity,
			int uniqueCallId) throws Exception {
		super.resumeFromCall(gl, data, callableActivity, uniqueCallId);

		// Both look-at branches copy the camera of the returning `AnimateCameraActivity`; the cast
		// throws if another activity came back under these ids.
		if (LOOK_AT_POSITIVE_Z_CM == uniqueCallId) {
			AnimateCameraActivity actLPZ = (AnimateCameraActivity) callableActivity;
			camera_.setParameters(actLPZ.camera_);
		} else if (LOOK_AT_NEGATIVE_Z_CM == uniqueCallId) {
			AnimateCameraActivity actLNZ = (AnimateCameraActivity) callableActivity;
			camera_.setParameters(actLNZ.camera_);
		} else {
			// Any other call id, including returns this view never requested, throws.
			throw new Exception("callableActivity=" + callableActivity + " not handled.");
		}

	}

}
