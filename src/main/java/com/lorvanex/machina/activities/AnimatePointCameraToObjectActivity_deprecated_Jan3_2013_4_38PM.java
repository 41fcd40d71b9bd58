/*
 * Turns its own camera step by step until it looks along a given direction vector, while showing
 * the camera position as text. The constructor builds a layout of command buttons and control pads
 * and registers them as touch listeners, though only the position text is added for drawing.
 * startActivity computes the angle and axis between the camera's view direction and the target;
 * each animate call spends part of that angle, rewrites the text and, once the remainder is
 * applied, returns to the caller. draw renders the 3D scene through the camera with the 2D overlay
 * on top.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.Bone;
import com.lorvanex.bones.CellLayout;
import com.lorvanex.bones.ColumnLayout;
import com.lorvanex.bones.HeaderFooterLayout;
import com.lorvanex.bones.RowLayout;
import com.lorvanex.bones.ZRowLayout;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ControlPS2;
import com.lorvanex.machina.Truss;
import com.lorvanex.opengl.Button3;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.TextView;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

/**
  This activity takes a direction vector and rotates the camera step by step until it looks along it.
 */
public class AnimatePointCameraToObjectActivity_deprecated_Jan3_2013_4_38PM extends CallableActivity {

	public static class AnimatePointCameraToObjectActivityArg {
		public Vector3D getLookingVector_() {
			return lookingVector_;
		}
		public void setLookingVector_(Vector3D lookingVector) {
			lookingVector_ = lookingVector;
		}
		private Vector3D lookingVector_;
	}
	
	double angleToRotate_;
	private final Vector3D axisRotation_;
	Vector3D destLookingVector_;
	
	private final Bone tempBone=new Bone();
	
	private IFileDataStore ds_;

	TextView objPos_, camPos_;
	
	ITexture textureBackup_;
	
	private boolean aLookingToPositiveZ_;
	
	/**
	 * Command codes given to the buttons created in the constructor.
	 */
	public static final int DROP_CM=1;
	public static final int CANCEL_CM=2;
	public static final int CONNECT_CM=3;
	public static final int FLIP_CM=4;
	public static final int SWTICH_TRUSS_CM=5;
	
	private CellLayout touchFilter_;
	private ControlPS2 angleControl_;
	private ControlPS2 angleControlObject_;
	private ControlPS2 positionControl_;
	private ControlPS2 zoomControl_;
	
	/**
	 * Created by the constructor; it is both the object being rotated and the view that draw
	 * renders through.
	 */
	public Camera camera_;
	
	public AnimatePointCameraToObjectActivity_deprecated_Jan3_2013_4_38PM() throws Exception {
		super();
		
		try {
			// A checked failure from setBindingPose is wrapped in an Error, so it leaves the
			// constructor unchecked.
			tempBone.setBindingPose(0f, 0f,0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);
		} catch (Exception e) {
			throw new Error(e);
		}
		
		axisRotation_=new Vector3D();
		
		aLookingToPositiveZ_=false;
		
		HeaderFooterLayout mainUI=new HeaderFooterLayout();
		ZRowLayout zRowLayout=new ZRowLayout();
		touchFilter_=new CellLayout();
		zRowLayout.addChild2(touchFilter_);
		mainUI.setCenter(zRowLayout);
		
		// With this false, mainUI and everything inside it, including the buttons and control
		// pads, is never added for drawing, yet those controls are still registered as touch
		// listeners below.
		boolean enableMainGUI=false;
		if (enableMainGUI)
			super.addInitial2DObject(mainUI);
		
		RowLayout rowLayout=new RowLayout();
		
		Button3 Drop=Button3.createTextButton("Drop", DROP_CM, this);
		initialTouchListeners_.add(Drop);
		rowLayout.addChild2(Drop);
		
		Button3 Connect=Button3.createTextButton("Connect", CONNECT_CM, this);
		initialTouchListeners_.add(Connect);
		rowLayout.addChild2(Connect);
		
		mainUI.setHeader(rowLayout);
		
		RowLayout rowLayout1=new RowLayout();
		
		Button3 Flip=Button3.createTextButton("Flip", FLIP_CM, this);
		initialTouchListeners_.add(Flip);
		rowLayout1.addChild2(Flip);
		
		Button3 SWITCH=Button3.createTextButton("Switch", SWTICH_TRUSS_CM, this);
		initialTouchListeners_.add(SWITCH);
		rowLayout1.addChild2(SWITCH);
		
		Button3 CANCEL=Button3.createTextButton("Cancel", CANCEL_CM, this);
		initialTouchListeners_.add(CANCEL);
		rowLayout1.addChild2(CANCEL);
		
		mainUI.setFooter(rowLayout1);
		
		//the initial defaults are displayed.
		camPos_=new TextView();
		// The first animate call clears and replaces this label.
		camPos_.append("Camera Position");
		camPos_.setNormalParameters(0.3f, -0.25f, -0.5f, 0.07f);
		super.addInitial2DObject(camPos_);
		
		LevelEditorDataLoader.getInstance().loadDrawable(ds_);
		
		// Four control pads, placed as two columns of two inside zRowLayout and each registered
		// for touch input.
		angleControl_=new ControlPS2();
		angleControlObject_=new ControlPS2();
		positionControl_=new ControlPS2();
		zoomControl_=new ControlPS2();
		
		RowLayout rowLayout2=new RowLayout();
		
		ColumnLayout columnLayout=new ColumnLayout();
		columnLayout.addChild2(zoomControl_);
		columnLayout.addChild2(positionControl_);
		rowLayout2.addChild2(columnLayout);
		
		ColumnLayout columnLayout1=new ColumnLayout();
		columnLayout1.addChild2(angleControlObject_);
		columnLayout1.addChild2(angleControl_);
		rowLayout2.addChild2(columnLayout1);
		
		zRowLayout.addChild2(rowLayout2);
		
		initialTouchListeners_.add(angleControl_);
		initialTouchListeners_.add(positionControl_);
		initialTouchListeners_.add(zoomControl_);
		initialTouchListeners_.add(angleControlObject_);

		camera_=new Camera();
	}

	@Override
	public void startActivity(GL10 gl, int width, int height, Object arg,
			IActivity caller, IGameAudioPlayer gameAudioEngine)
			throws Exception {
		super.startActivity(gl, width, height, arg, caller, gameAudioEngine);
		
		// The argument must be the nested arg type carrying a non-null direction vector.
		if (!(arg instanceof AnimatePointCameraToObjectActivityArg))
			throw new Exception("Invalid type");
		
		AnimatePointCameraToObjectActivityArg fnArgs=(AnimatePointCameraToObjectActivityArg)arg;
		destLookingVector_=fnArgs.getLookingVector_();
		if (destLookingVector_==null)
			throw new Exception("Invalid");

		Vector3D cameraLookingVector=new Vector3D();
		if (camera_==null)
			throw new Exception("Camera cannot be null");
		// The negated, normalized world Z axis of the camera is taken as its current view
		// direction.
		cameraLookingVector.setParameters(camera_.getZAxisWorld());
		cameraLookingVector.negate();
		cameraLookingVector.Normalize();
		angleToRotate_=Vector3DUtil.calculateAngleWithDirection(cameraLookingVector, destLookingVector_, axisRotation_);
	}

	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
	
		float angleIncrement=2f;
		// Steps by 2 per call while more than 6 remains. Example: -9 becomes -7, then -5, which is
		// applied whole with rotate before returning to the caller.
		if (Math.abs(angleToRotate_)>angleIncrement*3)//*3 is to have a cushion, so we don't overshoot
		{
			angleIncrement= angleToRotate_<0?-angleIncrement:angleIncrement;
			camera_.rotateHierarchyWorld(angleIncrement, axisRotation_);
			angleToRotate_-=angleIncrement;
		}else
		{
			double epsilon=1e-4f;
			if (!ComparisonUtilities.areDoubleEqual(Math.abs(angleToRotate_), 0, epsilon))
			{
				camera_.rotate((float)angleToRotate_, axisRotation_);
			}
			this.returnToCaller();
		}
		
		// The label is rebuilt on every call, including the one that returns to the caller.
		camPos_.clear();
		camPos_.append("CamPos(");
		// Each coordinate is divided by 7 and truncated toward zero, so x = 22.5 shows 3 and x =
		// -10 shows -1.
		camPos_.append((int)(camera_.getX()/7.0));
		camPos_.append(",");
		camPos_.append((int)(camera_.getY()/7.0));
		camPos_.append(",");
		camPos_.append((int)(camera_.getZ()/7.0));
		camPos_.append(")");
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		// Clears the color and depth buffers and enables vertex arrays before drawing the 3D
		// objects through camera_ and then the 2D overlay over them.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		super.draw3DObjects(camera_, gl);
		super.draw2DObjects(gl);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType)
			throws Exception {
		super.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	@Override
	public void touchMove(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType)
			throws Exception {
		super.touchMove(x, y, touchRadius, touchPressure, touchID, coordinateType);
		
	}

	@Override
	public void touchUp(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType)
			throws Exception {
		super.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
		// The target is dropped on exit; a later startActivity must supply a new non-null one.
		destLookingVector_=null;
	}
	
	/**
	 * Reads the texture from the wrapped truss for a Truss, from the object itself for type 12,
	 * and throws for anything else.
	 */
	public ITexture getTextureId(I3DObject truss) throws Exception {
		ITexture textureId;
		if (truss instanceof Truss) {
			textureId=((Truss)truss).getTruss().getTextureId();
		} else if (truss.getType()==12) { // 12: truss object type
			textureId=truss.getTextureId();
		} else
			throw new Exception("Invalid");
		return textureId;
	}
	
	/**
	 * Writes to the same place getTextureId reads from and throws for the same unsupported
	 * objects.
	 */
	public void setTextureId(I3DObject truss, ITexture textureId) throws Exception {
		if (truss instanceof Truss) {
			((Truss)truss).getTruss().setTextureId(textureId);
		} else if (truss.getType()==12) { // 12: truss object type
			truss.setTextureId(textureId);
		} else
			throw new Exception("Invalid");
		
	}
	
	@Override
	public void executeCommand(int code) throws Exception {
	}
}
