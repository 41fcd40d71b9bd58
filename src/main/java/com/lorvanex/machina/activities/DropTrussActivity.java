/*
 * Keeps one truss floating in front of the camera while the user steers the camera over a scene of
 * trusses, then drops the truss, connects it to a nearby truss or cancels. Each animate call moves
 * the camera from the touch controls and rebuilds the truss pose with getBoneOrientation. It then
 * probes the scene objects with the Truss connection helpers to choose trussToHighlight_, and draw
 * renders the scene with the floating truss blended over it. Button ids reach executeCommand,
 * which either restores the truss texture saved in startActivity and returns to the caller, or
 * starts an animation or orientation activity whose result comes back through resumeFromCall.
 * startActivity must run first, because animate and draw read trussToDrop_.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.Bone;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.bones.BoneConnector;
import com.lorvanex.bones.CellLayout;
import com.lorvanex.bones.ColumnLayout;
import com.lorvanex.bones.HeaderFooterLayout;
import com.lorvanex.bones.RowLayout;
import com.lorvanex.bones.ZRowLayout;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.TextureAtlas;
import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.GameActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Log;
import com.lorvanex.machina.LTruss;
import com.lorvanex.machina.Truss;
import com.lorvanex.machina.TrussHole;
import com.lorvanex.opengl.Button3;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.TextView;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.CollisionEngine;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;
import com.lorvanex.opengl.AssetType;

/*
 * Activity for positioning a truss in front of the camera and dropping or connecting it to the
 * existing trusses.
 */
public class DropTrussActivity extends GameActivity
{
	/**
	 * Roll about the camera looking direction, in the same units as anglePerPixelRatio_; it
	 * changes and is applied only while useAngleControlForObject is true.
	 */
	private float angleZAxis_ = 0;
	/**
	 * Reused by isTouching3DObject for every pick.
	 */
	private final CollisionEngine ce = new CollisionEngine(); // for picking
	private IFileDataStore ds_;
	private final Vector3D childToDropWorldPos_ = new Vector3D();
	/**
	 * The object last picked in touchDown. turnOffDevice and turnOnDevice swap its texture, and
	 * the look-at and rotate commands act on it after casting it to Truss.
	 */
	public Bone3DObject selectedObject_;
	ITexture highlightTexture;
	ITexture trussTexture;
	/**
	 * Scratch target pose, reset and rebuilt by every getBoneOrientation call. The binding pose
	 * starts at the origin with a zero angle and unit scale; a failure here becomes an Error.
	 */
	private final Bone tempBone = new Bone();
	{
		try
		{
			tempBone.setBindingPose(0, 0, 0, 0, 1, 0, 0, 1, 1, 1);
		}
		catch (Exception e)
		{
			throw new Error(e);
		}
	}
	/**
	 * While false, the object angle control is neither laid out nor registered for touches, and
	 * getBoneOrientation requires it to be false whenever orientation_ is set.
	 */
	private boolean useAngleControlForObject = false;
	/**
	 * Ids given to the buttons and received back in executeCommand; FLIP_CM, SWITCH_TRUSS_CM and
	 * ORIENT_CM are also the call ids that resumeFromCall matches.
	 */
	public static final int DROP_CM = 1;
	public static final int CANCEL_CM = 2;
	public static final int CONNECT_CM = 3;
	public static final int FLIP_CM = 4;
	public static final int SWITCH_TRUSS_CM = 5;
	public static final int ORIENT_CM = 6;
	/**
	 * The argument that startActivity requires; it carries the truss to place.
	 */
	public static class DropTrussActivityArg
	{
		private Truss truss_;

		public Truss getTruss()
		{
			return truss_;
		}

		public void setTruss(Truss truss) throws Exception
		{
			// Only trusses whose asset type is TRUSS are accepted, so a wrong asset fails here
			// rather than later in the activity.
			if (truss.getType() != AssetType.TRUSS) { throw new Exception("Must be truss type"); }
			this.truss_ = truss;
		}
	}
	/**
	 * Scratch values reused on every frame, so animate allocates nothing for them.
	 */
	private AxisAngle orientationTemp_ = new AxisAngle();
	private Vector3D tempVector3D_ = new Vector3D();
	private Bone newOrientationTemp_ = new Bone();
	private AxisAngle axisAngle_Temp_ = new AxisAngle();
	private Vector3D posTemp_ = new Vector3D();
	/**
	 * The truss that the floating truss can currently connect to, or null when animate found none;
	 * CONNECT_CM acts only on a non-null value.
	 */
	private Truss trussToHighlight_ = null;
	private Vector3D camLookingDirection_ = new Vector3D();
	/**
	 * An empty cell laid over the controls and passed to Camera.isTouching3DObject for picking.
	 */
	private CellLayout touchFilter_;
	Vector3D directionVector = new Vector3D();// direction from the camera to where the truss is placed; a member so no memory is allocated between frames
	boolean testingNewOrientationCode_ = false;
	/**
	 * Which z side of the floating truss is used when it is connected. It is passed as
	 * zLookingAtEachOther to BoneConnector and to the connection tests, toggled by FLIP_CM, and
	 * recomputed in getBoneOrientation whenever orientation_ is set.
	 */
	private boolean aLookingToPositiveZ_ = false;
	Truss trussToDrop_;
	TextView camPos_;
	TextView objPos_;
	private IControl angleControl_;
	private IControl zAngleControl_;
	private IControl angleControlForObject_;
	private IControl positionControl_;
	private IControl zoomControl_;
	/**
	 * Set only from an OrientTrussActivity result. While non-null, getBoneOrientation places the
	 * truss with this orientation, taken in the camera frame, at
	 * distanceFromCameraFromTrussOrientation_ instead of fitting it to the screen.
	 */
	private AxisAngle orientation_;
	private float distanceFromCameraFromTrussOrientation_;
	/**
	 * The truss texture from before startActivity applied the glass textures; drop, cancel and
	 * connect restore it.
	 */
	ITexture textureBackup_;

	/**
	 * Builds the UI: a header of truss commands, a footer of camera commands, two position
	 * readouts, and a three-column control panel under the touch filter. Each button and control
	 * also goes into initialTouchListeners_ so that it receives touches.
	 */
	public DropTrussActivity() throws Exception
	{
		HeaderFooterLayout mainUI = new HeaderFooterLayout();
		ZRowLayout zRowLayout = new ZRowLayout();
		touchFilter_ = new CellLayout();
		mainUI.setCenter(zRowLayout);
		super.addInitial2DObject(mainUI);

		{
			RowLayout rowLayout = new RowLayout();
			{
				Button3 Drop = Button3.createTextButton("Drop", DROP_CM, this);
				this.initialTouchListeners_.add(Drop);
				rowLayout.addChild2(Drop);
			}
			{
				Button3 Connect = Button3.createTextButton("Connect", CONNECT_CM, this);
				this.initialTouchListeners_.add(Connect);
				rowLayout.addChild2(Connect);
			}
			{
				Button3 Flip = Button3.createTextButton("Flip", FLIP_CM, this);
				this.initialTouchListeners_.add(Flip);
				rowLayout.addChild2(Flip);
			}
			{
				Button3 SWITCH = Button3.createTextButton("Switch", SWITCH_TRUSS_CM, this);
				this.initialTouchListeners_.add(SWITCH);
				rowLayout.addChild2(SWITCH);
			}
			{
				Button3 CANCEL = Button3.createTextButton("Cancel", CANCEL_CM, this);
				this.initialTouchListeners_.add(CANCEL);
				rowLayout.addChild2(CANCEL);
			}
			mainUI.setHeader(rowLayout);
		}

		{
			RowLayout rowLayout = new RowLayout();
			{
				// These ids must match the branches in executeCommand.
				Button3 LK = Button3.createTextButton("LK", MachineEditorActivity.LOOK_AT_OBJECT, this);
				this.initialTouchListeners_.add(LK);
				rowLayout.addChild2(LK);
			}
			{
				Button3 R = Button3.createTextButton("R", MachineEditorActivity.ROTATE_90_CM, this);
				this.initialTouchListeners_.add(R);
				rowLayout.addChild2(R);
			}
			{
				Button3 RL = Button3.createTextButton("RL", MachineEditorActivity.ROTATE_LEFT_CM, this);
				this.initialTouchListeners_.add(RL);
				rowLayout.addChild2(RL);
			}
			{
				Button3 RR = Button3.createTextButton("RR", MachineEditorActivity.ROTATE_RIGHT_CM, this);
				this.initialTouchListeners_.add(RR);
				rowLayout.addChild2(RR);
			}
			{
				Button3 FF3 = Button3.createTextButton("Face", MachineEditorActivity.LOOK_AT_CLOSEST_Z_FASTEST_CM, this);
				this.initialTouchListeners_.add(FF3);
				rowLayout.addChild2(FF3);
			}
			{
				Button3 BF3 = Button3.createTextButton("Flip", MachineEditorActivity.LOOK_AT_OPPOSITE_Z_FASTEST_CM, this);
				this.initialTouchListeners_.add(BF3);
				rowLayout.addChild2(BF3);
			}

			mainUI.setFooter(rowLayout);
		}

		camPos_ = new TextView();
		{
			camPos_.append("Camera Position");
			camPos_.setNormalParameters(0.3f, -0.25f, -0.5f, 0.07f);
			super.addInitial2DObject(camPos_);
		}

		objPos_ = new TextView();
		{
			objPos_.append("Object Position");
			objPos_.setNormalParameters(0.3f, -0.35f, -0.5f, 0.07f);
			super.addInitial2DObject(objPos_);
		}

		LevelEditorDataLoader.getInstance().loadDrawable(ds_);
		// Five identical controls; they are cast to Bone so the layouts can hold them.
		angleControl_ = MachineEditorActivity.buildControl();
		zAngleControl_ = MachineEditorActivity.buildControl();
		angleControlForObject_ = MachineEditorActivity.buildControl();
		positionControl_ = MachineEditorActivity.buildControl();
		zoomControl_ = MachineEditorActivity.buildControl();

		// three column layouts across the width: zoom/position, object angle, camera angle
		RowLayout controlsRowLayout = new RowLayout();
		{
			// ****************************zoom
			ColumnLayout zoomColumnLayout = new ColumnLayout();
			{
				zoomColumnLayout.addChild2((Bone) zoomControl_);

				/*
				 * TODO I need to set the controls so that the distance of where they start is set
				 * properly so that the control does not jump a lot. This cell is to reserve the space
				 * between the zoom control and the position control.
				 */
				CellLayout spacer = new CellLayout();

				zoomColumnLayout.addChild2(spacer);
				zoomColumnLayout.addChild2((Bone) positionControl_);
			}
			controlsRowLayout.addChild2(zoomColumnLayout);

			// ***************************object angle
			ColumnLayout objectColumnLayout = new ColumnLayout();
			{
				// With the flag off, this column holds only two empty cells, which keeps the three
				// columns of equal structure.
				if (useAngleControlForObject)
					objectColumnLayout.addChild2((Bone) angleControlForObject_);

				CellLayout cell1 = new CellLayout();
				objectColumnLayout.addChild2(cell1);

				CellLayout cell2 = new CellLayout();
				objectColumnLayout.addChild2(cell2);
			}
			controlsRowLayout.addChild2(objectColumnLayout);

			// ***************************camera angle
			{
				ColumnLayout columnLayout = new ColumnLayout();
				{
					columnLayout.addChild2((Bone) zAngleControl_);// top of the panel

					CellLayout spacer = new CellLayout();
					columnLayout.addChild2(spacer);

					columnLayout.addChild2((Bone) angleControl_);
				}
				controlsRowLayout.addChild2(columnLayout);
			}
		}
		zRowLayout.addChild2(controlsRowLayout);

		zRowLayout.addChild2(touchFilter_);// empty layout for touch filtering is infront of the control layout

		// Registered so that isControlBeingTouched reports their state to animate.
		this.initialTouchListeners_.add(angleControl_);
		this.initialTouchListeners_.add(positionControl_);
		this.initialTouchListeners_.add(zoomControl_);
		this.initialTouchListeners_.add(zAngleControl_);
		if (useAngleControlForObject)
			this.initialTouchListeners_.add(angleControlForObject_);

		// animate and isTouching3DObject cast camera_ to Camera, so it must stay a Camera.
		camera_ = new Camera();
	}

	/**
	 * Runs once per frame. It updates the camera from whichever controls are touched, refreshes
	 * both readouts, moves the floating truss in front of the camera, and picks the truss to
	 * highlight.
	 */
	@Override
	public void animate(double aDeltaTimeMilliSeconds) throws Exception
	{
		Camera cam = (Camera) camera_;
		if (useAngleControlForObject)
		{
			if (angleControlForObject_.isControlBeingTouched())
			{
				{
					// Calculate amount of rotation based on touch deltas
					float dx = angleControlForObject_.getdPadXTouchInitial() - angleControlForObject_.getdPadXTouch();
					dx *= this.anglePerPixelRatio_;// angle amount to rotate.

					float dy = angleControlForObject_.getdPadYTouchInitial() - angleControlForObject_.getdPadYTouch();
					dy *= this.anglePerPixelRatio_;

					angleZAxis_ += -dx / 25f;
				}
			}
		}
		if (zAngleControl_.isControlBeingTouched())
		{
			// Each camera control acts only while touched. Camera turns the touch deltas into
			// angle or distance changes using the per-pixel ratios.
			cam.updateZAngle(zAngleControl_, super.anglePerPixelRatio_);
		}

		if (angleControl_.isControlBeingTouched())
		{
			cam.updateXYAngles(angleControl_, super.anglePerPixelRatio_);
		}

		if (positionControl_.isControlBeingTouched())
		{
			cam.updatePosition(positionControl_, super.distancePerPixelRatio);
		}

		if (zoomControl_.isControlBeingTouched())
		{
			cam.updateZoom(zoomControl_, super.distancePerPixelRatio);
		}

		// Coordinates are shown divided by 7 and truncated toward zero, so x=20 shows 2 and x=-20
		// shows -2.
		camPos_.clear();
		camPos_.append("CamPos(");
		camPos_.append((int) (camera_.getX() / 7.0));
		camPos_.append(",");
		camPos_.append((int) (camera_.getY() / 7.0));
		camPos_.append(",");
		camPos_.append((int) (camera_.getZ() / 7.0));
		camPos_.append(")");

		// instanceof is false for null, so animate throws whenever no truss is set, for example
		// after exitActivity.
		Truss childToDrop = this.trussToDrop_;
		if (childToDrop instanceof Truss)
		{

		}
		else
			throw new Exception("Invalid");

		if (childToDrop != null)
		{
			objPos_.clear();
			objPos_.append("ObjPos(");
			objPos_.append((int) (childToDrop.getX() / 7.0));
			objPos_.append(",");
			objPos_.append((int) (childToDrop.getY() / 7.0));
			objPos_.append(",");
			objPos_.append((int) (childToDrop.getZ() / 7.0));
			objPos_.append(")");

			// update the child trying to being dropped in terms of its looking direction:
			// place it in front of the camera
			DropTrussActivity.this.getBoneOrientation(tempBone, childToDrop, null);

			{
				Truss.TrussConnect result = new Truss.TrussConnect();
				result.reset();
				boolean highLight = false;
				boolean connect = false;
				Truss trussToDropTemp = childToDrop;
				// The first pass searches objects3D_ for any truss that can connect, with both the
				// highlight and connect flags off.
				Truss.connectAtoTrusses(trussToDropTemp, aLookingToPositiveZ_, objects3D_, result, highLight, connect);

				if (result.isCanConnect())
				{
					highLight = true;
					connect = false;
					this.trussToHighlight_ = result.getB();

					// The result object is reused, so it is reset before the second test. That
					// test runs against only the found truss with the highlight flag set, and if
					// it fails the highlight is dropped.
					result.reset();
					Truss.connectTrussAtoTrussB(trussToDropTemp, aLookingToPositiveZ_, trussToHighlight_, result, highLight, connect);
					if (!result.isCanConnect())
					{
						this.trussToHighlight_ = null;
						Log.printDebugMsg("Could not connect although should have been able to");
					}
				}
				else
					this.trussToHighlight_ = null;
			}
		}
	}

	/**
	 * Writes a target pose in front of the camera into tempBone and connects either childToDrop or
	 * newOrientation to it. With newOrientation null the truss moves itself. Otherwise a
	 * parentless bone is seeded with the truss's current world pose and moved instead, so the
	 * truss stays put and FLIP_CM or SWITCH_TRUSS_CM can animate toward the result.
	 */
	public void getBoneOrientation(Bone tempBone, Bone3DObject childToDrop, Bone newOrientation) throws Exception
	{
		Bone boneCam = (Bone) camera_;

		boolean debug = false;
		{
			// reset the rotation of the bone
			tempBone.rotate(-tempBone.getAngle(), tempBone.getI(), tempBone.getJ(), tempBone.getK());
			if (debug)
			{
				float tolerance = 0.0001f;
				if (!ComparisonUtilities.areDoubleEqual(tempBone.getAngle(), 0., tolerance))
					throw new Exception("Angle should be zero");
			}

			/*
			 * in OpenGL the camera looks along its negative z axis, so the looking direction is the
			 * negated z axis of the camera.
			 */
			Vector3D zAxis = camera_.getZAxisWorld();
			directionVector.setParameters(zAxis);
			// Normalized before the negate so that the later multiply yields exactly the chosen
			// distance.
			directionVector.Normalize();
			directionVector.negate();// this is the vector looking out of the camera

			if (orientation_ != null)
			{
				// orientation_ is kept in the camera frame and converted to world on a copy each
				// call, so the truss turns along with the camera.
				orientationTemp_.setParameters(orientation_);// copy
				boneCam.localAxisAngleToWorld(orientationTemp_);
				tempBone.rotate(orientationTemp_);// set the orientation

				// see if the z axis is pointing in the same direction or not:
				{
					float epsilon = .01f;
					// If the truss z axis matches the camera z axis within 0.01, its negative z
					// side is used; any other direction, such as the exact opposite, selects the
					// positive side.
					if (tempBone.getZAxisWorld().equals(camera_.getZAxisWorld(), epsilon))
						aLookingToPositiveZ_ = false;
					else
						aLookingToPositiveZ_ = true;
				}

				if (useAngleControlForObject)
					throw new Exception("Cannot ahve this enabled when orientation_ is not null");

				// A distance of zero or less would put the truss at or behind the camera, so it is
				// rejected.
				if (distanceFromCameraFromTrussOrientation_ <= 0)
				{
					throw new Exception("distanceFromCameraFromTrussOrientation_=" + distanceFromCameraFromTrussOrientation_ + " must be >0");
				}

				directionVector.multiply(distanceFromCameraFromTrussOrientation_);
			}
			else
			{
				// Without a stored orientation, the truss copies the camera rotation exactly.
				tempBone.rotate(boneCam.getAngle(), boneCam.getI(), boneCam.getJ(), boneCam.getK());// same orientation as the camera
				if (!(OpenGL3DEngine.EYE_SCREEN.getYLength() < OpenGL3DEngine.EYE_SCREEN.getXLength()))
				{
					double radiusWorld = childToDrop.getRadiusWorld();
					double xRadiusLength = radiusWorld * 2.3f;
					Camera.calculateViewDistanceBasedOnXLength(xRadiusLength, OpenGL3DEngine.EYE_SCREEN);
					throw new Exception("Not Tested yet");
				}
				else
				{
					// On a screen wider than tall, the distance is the one at which a height of
					// twice the world radius fits the screen's y extent; a radius of 3 fits a
					// height of 6.
					double radiusWorld = childToDrop.getRadiusWorld();
					double yRadiusLength = radiusWorld * +2;
					double distanceAwayFromCamToPutChildObject = Camera.calculateViewDistanceBasedOnYLength(yRadiusLength, OpenGL3DEngine.EYE_SCREEN);
					directionVector.multiply(distanceAwayFromCamToPutChildObject); // orthogonally get to focus on the target object
				}
			}

			// place the bone in front of the camera along the looking direction
			tempBone.setX(camera_.getX() + directionVector.getX());
			tempBone.setY(camera_.getY() + directionVector.getY());
			tempBone.setZ(camera_.getZ() + directionVector.getZ());

			if (useAngleControlForObject)
			{
				// The roll is applied after positioning, about the looking direction.
				tempBone.rotate(angleZAxis_, directionVector);
			}
		}

		// When orientation_ is set, this value was recomputed above; otherwise it keeps whatever
		// FLIP_CM left.
		boolean zLookingAtEachOther = aLookingToPositiveZ_;
		{
			if (newOrientation != null)
			{
				// A parentless bone makes the binding pose below a world pose.
				if (newOrientation.getParent() != null)
					throw new Exception("Should not have a parent");

				posTemp_.setParameters(0, 0, 0);
				// Maps the truss origin, (0,0,0) in local space, to world coordinates, and the
				// block below does the same for its rotation.
				childToDrop.localPointToWorld(posTemp_);

				// do the orientation as well:
				{
					axisAngle_Temp_.setParameters(childToDrop.getAngle(), childToDrop.getI(), childToDrop.getJ(), childToDrop.getK());
					childToDrop.localAxisAngleToWorld(axisAngle_Temp_);
				}

				{
					float xScale = (float) 1;
					float yScale = (float) 1;
					float zScale = (float) 1;
					// Unit scale, so only position and rotation are copied from the truss.
					newOrientation.setBindingPose((float) posTemp_.getX(), (float) posTemp_.getY(), (float) posTemp_.getZ(), (float) axisAngle_Temp_.getAngle(), (float) axisAngle_Temp_.getX(),
							(float) axisAngle_Temp_.getY(), (float) axisAngle_Temp_.getZ(), xScale, yScale, zScale);
				}

				BoneConnector.connectAToB(newOrientation, tempBone, zLookingAtEachOther);
			}
			else
			{
				BoneConnector.connectAToB(childToDrop, tempBone, zLookingAtEachOther);
			}
		}
	}

	@Override
	public void draw(GL10 gl) throws Exception
	{
		// Scene objects are drawn first. The floating truss is drawn afterwards with alpha
		// blending, so its glass textures let the scene show through, and the 2D overlay goes last
		// so it stays on top.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		super.draw3DObjects(camera_, gl);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GLUtil.checkGLError(gl);
		{
			gl.glLoadIdentity();
			// When the truss belongs to a root group, the whole group is drawn with the camera
			// looking direction; otherwise only the truss is drawn.
			Bone3DObject root = (Bone3DObject) trussToDrop_.getRootParent();
			if (root != null)
			{
				camera_.loadCameraTransformation(gl, root);
				camLookingDirection_.setParameters(camera_.getZAxisWorld());
				camLookingDirection_.negate();
				camLookingDirection_.Normalize();
				root.draw(gl, false, camLookingDirection_);
			}
			else
			{
				camera_.loadCameraTransformation(gl, trussToDrop_);
				trussToDrop_.draw(gl);
			}
		}
		GLUtil.checkGLError(gl);

		gl.glDisable(GL10.GL_BLEND);

		super.draw2DObjects(gl);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		throw new Exception("Not implemented.");
	}

	/**
	 * Picks a scene object under the touch. turnOffDevice clears the old selection before the new
	 * one is highlighted.
	 */
	@Override
	public void touchDown(float x, float y, float touchRadius, float touchPressure/* how hard pressed * */, int touchID, int coordinateType) throws Exception
	{
		super.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);

		// select the touched 3D object
		I3DObject object = this.isTouching3DObject(x, y);
		if (object != null)
		{
			// The floating truss is kept out of the scene objects, so picking it indicates an
			// inconsistent scene and throws.
			if (trussToDrop_ == object)
				throw new Exception("Invalid");

			this.turnOffDevice();

			this.selectedObject_ = (Bone3DObject) object;

			this.turnOnDevice();

			Log.printDebugMsg("object touched=" + object.toString());
		}
	}

	@Override
	public void touchMove(float x, float y, float touchRadius, float touchPressure/* how hard pressed * */, int touchID, int coordinateType) throws Exception
	{
		super.touchMove(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	@Override
	public void touchUp(float x, float y, float touchRadius, float touchPressure/* how hard pressed * */, int touchID, int coordinateType) throws Exception
	{
		super.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	public I3DObject isTouching3DObject(float x, float y) throws Exception
	{
		Camera cam = (Camera) camera_;
		// Delegates to Camera with the screen size, the touch filter and the scene objects.
		return Camera.isTouching3DObject(x, y, super.width_, super.height_, this.touchFilter_, this.objects3D_, cam, ce);
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception
	{
		super.exitActivity(gl);

		// After this, animate and draw throw until startActivity sets a truss again.
		this.trussToHighlight_ = null;
		this.trussToDrop_ = null;
	}

	/*
	 * applies the drop textures to the truss to drop, its root parent and its holes
	 */
	public void setStartTextures(Truss trussToDrop) throws Exception
	{
		// Reads the field trussToDrop_ rather than the parameter; every caller assigns the field
		// first.
		Bone3DObject parent = (Bone3DObject) trussToDrop_.getRootParent();
		ITexture glassTexture = TextureAtlas.GLASS4;
		if (glassTexture == null)
			throw new Exception("glassTexture cannot be null");

		if (parent != null)
		{
			// In a group, the group gets GLASS2 while the moving truss gets GLASS4 so the two look
			// different; the TrussHole parts always get GLASS3.
			parent.setTextureId(TextureAtlas.GLASS2);
			trussToDrop_.setTextureId(glassTexture);
		}
		else
		{
			trussToDrop_.setTextureId(glassTexture);
		}
		trussToDrop_.setTextureId(TextureAtlas.GLASS3, TrussHole.class);
	}

	@Override
	public void startActivity(GL10 gl, int width, int height, Object argument, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception
	{
		// The argument must be a DropTrussActivityArg holding a non-null truss, or the start
		// fails.
		super.startActivity(gl, width, height, argument, caller, gameAudioEngine);

		if (argument instanceof DropTrussActivityArg) { /* all good */
		}
		else
			throw new Exception("Invalid type");
		DropTrussActivityArg arg = (DropTrussActivityArg) argument;
		trussToDrop_ = arg.getTruss();
		if (trussToDrop_ == null)
			throw new Exception("Truss cannot be null");

		if (super.objectExists(trussToDrop_))
			throw new Exception("Should not be part of the children because it will interfere with collision detection");

		String textureName = "roboticwarsatlas";
		// This texture is loaded only so that a failed load stops the start.
		ITexture texture = TextureLoader.getInstance().loadTexture(textureName, gl);
		if (texture == null)
			throw new Exception("Invalid");

		{
			// Saved before setStartTextures replaces the texture, because drop, cancel and connect
			// restore this value.
			this.textureBackup_ = trussToDrop_.getTextureId();

			this.setStartTextures(trussToDrop_);

			// The selection textures used by turnOnDevice and turnOffDevice.
			this.highlightTexture = TextureLoader.getInstance().loadTexture("red2.png", gl);

			this.trussTexture = TextureLoader.getInstance().loadTexture("gun_shot.png", gl);

		}
	}

	/**
	 * Handles every button id. Drop, cancel and connect undo the glass look and return to the
	 * caller; flip, switch and orient start another activity; the camera ids act on
	 * selectedObject_.
	 */
	@Override
	public void executeCommand(int buttonId) throws Exception
	{
		if (buttonId == DROP_CM)
		{
			if (trussToDrop_ == null)
				throw new Exception("Cannot be null");

			{
				if (this.trussToHighlight_ != null)
					this.trussToHighlight_.setHolesInvisible();

				if (trussToDrop_ instanceof Truss)
				{
					Truss c = trussToDrop_;
					c.setHolesInvisible();
				}
				else
					throw new Exception("Invalid");

				Bone3DObject parent = (Bone3DObject) trussToDrop_.getRootParent();
				// Restores the saved texture to the Truss parts of the root group, or of the truss
				// when it has no group.
				if (parent != null)
					parent.setTextureId(this.textureBackup_, Truss.class);
				else
				{/*
					 * no root parent so just apply the texture to all default children which is
					 * Truss:
					 */
					trussToDrop_.setTextureId(this.textureBackup_, Truss.class);
				}

				// The caller receives the truss, which it can then add to its scene.
				this.returnToCaller(trussToDrop_);
			}
		}
		else if (buttonId == CANCEL_CM)
		{
			if (this.trussToHighlight_ != null)
				this.trussToHighlight_.setHolesInvisible();

			if (trussToDrop_ instanceof Truss)
			{
				Truss c = trussToDrop_;
				c.setHolesInvisible();
			}
			else
				throw new Exception("Invalid");

			Bone3DObject parent = (Bone3DObject) trussToDrop_.getRootParent();
			if (parent != null)
				parent.setTextureId(this.textureBackup_, Truss.class);
			else
				trussToDrop_.setTextureId(this.textureBackup_, Truss.class);

			// Returning null tells the caller that nothing was placed.
			this.returnToCaller(null);
		}
		else if (buttonId == CONNECT_CM)
		{
			// Does nothing when animate found no target truss in its last frame.
			if (this.trussToHighlight_ != null)
			{
				this.trussToDrop_.setTextureId(this.textureBackup_);
				Truss.TrussConnect trussConnect = new Truss.TrussConnect();

				boolean highligh = true;
				boolean connect = true;
				Log.printDebugMsg("About to connect a truss");
				Log.printDebugMsg("trussToDrop_=" + trussToDrop_);
				Log.printDebugMsg("trussToHighlight_" + trussToHighlight_);
				Log.printDebugMsg("aLookingToPositiveZ_=" + aLookingToPositiveZ_ + ", highLight=" + highligh + ", connect=" + connect);
				// This call runs with the connect flag set, unlike the tests in animate.
				Truss.connectTrussAtoTrussB(trussToDrop_, aLookingToPositiveZ_, trussToHighlight_, trussConnect, highligh, connect);
				trussToHighlight_.setHolesInvisible();

				if (trussToDrop_ instanceof Truss)
				{
					Truss c = trussToDrop_;
					c.setHolesInvisible();
				}
				else
					throw new Exception("Invalid");

				Bone3DObject parent = (Bone3DObject) trussToDrop_.getRootParent();
				if (parent != null)
					parent.setTextureId(this.textureBackup_, Truss.class);
				else
				{/*
					 * no root parent so just apply the texture to all default children which is
					 * Truss:
					 */
					trussToDrop_.setTextureId(this.textureBackup_, Truss.class);
				}

				if (trussConnect.isCanConnect())
				{
					Log.printDebugMsg("Connected truss successfully");
					this.returnToCaller(this.trussToDrop_);// return the dropped truss, not the truss it was connected to
				}
				else
				{
					Log.printDebugMsg("Were not able to connect even though it should have been able to. Most likely something changed in between." + "What probably happened is that some move commands were executed before executing this code and hence it was"
							+ " no longer valid" + "that the trussToHighLight_ could be connected to the trussToDrop_. A really nice way to probe this is by making a copy of trusToDrop_ "
							+ "parameters and then verifying here" + "that they are still the same. If not the same then it means that move commands were executed before arriving at this code. Is that even possible though?");
					// On failure the target is cleared and the activity stays open, so animate can
					// look for a new target on the next frame.
					this.trussToHighlight_ = null;
				}
			}
		}
		else if (buttonId == FLIP_CM)
		{// Flip switches the truss between looking in the negative z direction and looking in the positive z direction
			// The side is toggled before the pose is computed, so the target pose uses the new
			// side.
			this.aLookingToPositiveZ_ = !aLookingToPositiveZ_;

			Bone newOrientation = new Bone();
			// A fresh bone receives the target pose, leaving the truss where it is for
			// Animate3DObjectActivity to move.
			this.getBoneOrientation(this.tempBone, trussToDrop_, newOrientation);

			Animate3DObjectActivity.Animate3DObjectActivityArg arg = new Animate3DObjectActivity.Animate3DObjectActivityArg();
			AxisAngle finalOrientation = new AxisAngle(newOrientation.getAngle(), newOrientation.getI(), newOrientation.getJ(), newOrientation.getK());
			Vector3D finalPosition = new Vector3D(0, 0, 0);
			// The final position is the new pose's origin mapped to world coordinates.
			newOrientation.localPointToWorld(finalPosition);
			arg.setFinalOrientation(finalOrientation);
			arg.setFinalPosition(finalPosition);
			arg.setObject3D(this.trussToDrop_);// the thing that is being animated so needs a reference to it

			Animate3DObjectActivity gameActivity = new Animate3DObjectActivity();

			gameActivity.copy(this);
			this.callActivity(arg, gameActivity, FLIP_CM);
		}
		else if (buttonId == this.SWITCH_TRUSS_CM)
		{
			this.trussToDrop_.setHolesInvisible();
			// Inside an LTruss, Switch alternates between its two trusses. Any other root throws,
			// and a truss with no root stays selected.
			Bone root = this.trussToDrop_.getRootParent();
			if (root != null)
			{
				if (root instanceof LTruss)
				{

				}
				else
					throw new Exception("Invalid");
				LTruss L = (LTruss) root;
				if (trussToDrop_ == L.getTrussA())
					trussToDrop_ = L.getTrussB();
				else
					trussToDrop_ = L.getTrussA();
			}

			// The newly chosen truss gets the glass textures and is then animated to its pose, as
			// with Flip.
			this.setStartTextures(trussToDrop_);

			Bone newOrientation = new Bone();
			this.getBoneOrientation(this.tempBone, trussToDrop_, newOrientation);

			Animate3DObjectActivity.Animate3DObjectActivityArg arg = new Animate3DObjectActivity.Animate3DObjectActivityArg();
			AxisAngle finalOrientation = new AxisAngle(newOrientation.getAngle(), newOrientation.getI(), newOrientation.getJ(), newOrientation.getK());
			Vector3D finalPosition = new Vector3D(0, 0, 0);
			newOrientation.localPointToWorld(finalPosition);
			arg.setFinalOrientation(finalOrientation);
			arg.setFinalPosition(finalPosition);
			arg.setObject3D(this.trussToDrop_);// the thing that is being animated so needs a reference to it

			Animate3DObjectActivity gameActivity = new Animate3DObjectActivity();

			gameActivity.copy(this);
			this.callActivity(arg, gameActivity, SWITCH_TRUSS_CM);
		}
		else if (buttonId == MachineEditorActivity.LOOK_AT_OBJECT)
		{
			// instead of deselecting then selecting the same object again, I'm leaving the object
			// selected
			if (this.selectedObject_ != null)
				MachineEditorActivity.lookAt((Truss) this.selectedObject_, this.camera_, this);
		}
		else if (buttonId == MachineEditorActivity.LOOK_AT_OPPOSITE_Z_FASTEST_CM)
		{
			if (this.selectedObject_ != null)
				MachineEditorActivity.LookAtTrussFastest((Truss) this.selectedObject_, this.camera_, this, false);
		}
		else if (buttonId == MachineEditorActivity.LOOK_AT_CLOSEST_Z_FASTEST_CM)
		{
			if (this.selectedObject_ != null)
				MachineEditorActivity.LookAtTrussFastest((Truss) this.selectedObject_, this.camera_, this, true);
		}
		else if (buttonId == MachineEditorActivity.LOOK_AT_OPPOSITE_FACE_FASTEST_CM)
		{
			if (this.selectedObject_ != null)
				MachineEditorActivity.LookAtTrussFaceOnlyFastest((Truss) this.selectedObject_, this.camera_, this, false);
		}
		else if (buttonId == MachineEditorActivity.LOOK_AT_CLOSEST_FACE_CM)
		{
			if (this.selectedObject_ != null)
				MachineEditorActivity.LookAtTrussFaceOnlyFastest((Truss) this.selectedObject_, this.camera_, this, true);
		}
		else if (buttonId == MachineEditorActivity.LOOK_AT_POSITIVE_Z_CM)
		{
			if (selectedObject_ != null)
				MachineEditorActivity.LookAtTrussExact((Truss) this.selectedObject_, this.camera_, this, true);
		}
		else if (buttonId == MachineEditorActivity.LOOK_AT_NEGATIVE_Z_CM)
		{
			if (selectedObject_ != null)
				MachineEditorActivity.LookAtTrussExact((Truss) this.selectedObject_, this.camera_, this, false);
		}
		else if (buttonId == MachineEditorActivity.ROTATE_LEFT_CM)//RL
		{
			if (this.selectedObject_ != null)
			{
				boolean clockwise = true;
				MachineEditorActivity.rotateTruss(clockwise, (Truss) this.selectedObject_, this.camera_, this);
			}
		}
		else if (buttonId == MachineEditorActivity.ROTATE_RIGHT_CM)//RR
		{
			if (this.selectedObject_ != null)
			{
				boolean clockwise = false;
				MachineEditorActivity.rotateTruss(clockwise, (Truss) this.selectedObject_, this.camera_, this);
			}
		}
		else if (buttonId == MachineEditorActivity.ROTATE_90_CM)//R
		{
			if (this.selectedObject_ != null)
			{
				boolean clockwise = false;
				MachineEditorActivity.rotateTruss(clockwise, (Truss) this.selectedObject_, camera_, this, 4);
			}
		}
		else if (buttonId == this.ORIENT_CM)
		{
			OrientTrussActivity.OrientTrussActivityArg orientArg = new OrientTrussActivity.OrientTrussActivityArg();
			orientArg.setObject_(trussToDrop_);// the thing we're suppossed to orient
			
			// A new OrientTrussActivity is created on every call.
			OrientTrussActivity dropTrussActivity = null;
			if (dropTrussActivity == null)
			{
				dropTrussActivity = new OrientTrussActivity();
			}
			// The camera and the pixel ratios are copied so that the orient view starts from the
			// same view and responds to touches in the same way.
			dropTrussActivity.camera_.setParameters(this.camera_);// avoids sudden jutter for user
			
			// copy some values:
			dropTrussActivity.setDistancePerPixelRatio(getDistancePerPixelRatio());
			dropTrussActivity.setAnglePerPixelRatio(getAnglePerPixelRatio());
			dropTrussActivity.setScalePerPixelRatio(getScalePerPixelRatio());
			
			// The result comes back in the ORIENT_CM branch of resumeFromCall.
			this.callActivity( orientArg, dropTrussActivity,  this.ORIENT_CM);
		}
	}

	/**
	 * Gives the selected object trussTexture and clears the selection; the object must still exist
	 * in the scene.
	 */
	public void turnOffDevice() throws Exception
	{
		if (selectedObject_ != null)
		{
			this.checkObjectExists(selectedObject_);

			{
				this.selectedObject_.setTextureId(this.trussTexture);
				selectedObject_ = null;
			}
		}
	}

	/**
	 * Gives the selected object highlightTexture, after checking that it is in the scene.
	 */
	public void turnOnDevice() throws Exception
	{
		if (selectedObject_ != null)
		{
			this.checkObjectExists(this.selectedObject_);
			I3DObject object = this.selectedObject_;
			object.setTextureId(this.highlightTexture);
		}
	}

	/**
	 * Takes results from called activities by their call id. A call id without a branch here
	 * throws, so every id passed to callActivity needs one.
	 */
	@Override
	public void resumeFromCall(GL10 gl, Object data, ICallableActivity callableActivity, int uniqueCallId) throws Exception
	{
		super.resumeFromCall(gl, data, callableActivity, uniqueCallId);

		if (MachineEditorActivity.LOOK_AT_POSITIVE_Z_CM == uniqueCallId)
		{
			AnimateCameraActivity activity = (AnimateCameraActivity) callableActivity;
			// The camera takes over the final camera of the animation.
			this.camera_.setParameters(activity.camera_);
		}
		else if (MachineEditorActivity.LOOK_AT_NEGATIVE_Z_CM == uniqueCallId)
		{
			AnimateCameraActivity activity = (AnimateCameraActivity) callableActivity;
			this.camera_.setParameters(activity.camera_);
		}
		else if (this.ORIENT_CM == uniqueCallId)
		{
			// Null data leaves the current truss and placement unchanged.
			if (data != null)
			{
				OrientTrussActivity.OrientTrussActivityResult result = (OrientTrussActivity.OrientTrussActivityResult) data;
				if (result.getOrientation_() == null)
					throw new Exception("Orientation cannot be null");
				if (result.getSelectedObject_() == null)
					throw new Exception("Object cannot be null");
				
				this.trussToDrop_ = (Truss) result.getSelectedObject_();
				this.setStartTextures(this.trussToDrop_);
				// From now on getBoneOrientation uses this camera-relative orientation and
				// distance instead of fitting the truss to the screen.
				this.orientation_ = result.getOrientation_();
				this.distanceFromCameraFromTrussOrientation_ = result.getDistanceFromCamera_();
			}
		}
		else if (FLIP_CM == uniqueCallId)
		{
		}
		else if (SWITCH_TRUSS_CM == uniqueCallId)
		{
		}
		else
			throw new Exception("callableActivity=" + callableActivity + " not handled.");
	}
}
