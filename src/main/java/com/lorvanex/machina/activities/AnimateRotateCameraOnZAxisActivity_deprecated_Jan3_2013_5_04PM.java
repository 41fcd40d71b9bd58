/*
 * Turns the camera in fixed steps over successive animate calls and then returns to the caller.
 * startActivity must run first, because it reads the argument and fills angleToRotate_ and
 * axisRotation_. In target mode those come from the angle between the camera's world X axis and a
 * target X direction; in division mode they come from the step to the next of N equal divisions of
 * a full turn about the camera's world Z. animate then uses up angleToRotate_ two degrees per call
 * and refreshes the camera position label, while draw renders 3D objects through camera_ and then
 * the 2D objects.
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
import com.lorvanex.j2se.Log;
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
 * Animates the camera rotating about its world Z axis, either towards a final X looking direction
 * or to the next of a number of equal divisions of a full turn.
 */
public class AnimateRotateCameraOnZAxisActivity_deprecated_Jan3_2013_5_04PM extends CallableActivity
{
	/**
	 * Picks the mode: a non-null final X direction wins and the rotation is then ignored;
	 * lookAtClosestEnabled_ only matters in that mode, and null leaves the target as given.
	 */
	public static class AnimateRotateCameraOnZAxisActivityArg
	{
		//if null, the rotation is used instead
		private Vector3D finalXLookingDirection_;
		private Rotation rotation_;
		private Boolean lookAtClosestEnabled_ = null;
		
		public Vector3D getFinalXLookingDirection_()
		{
			return finalXLookingDirection_;
		}
		public void setFinalXLookingDirection_(Vector3D finalXLookingDirection_)
		{
			this.finalXLookingDirection_ = finalXLookingDirection_;
		}
		public Boolean getLookAtClosestEnabled_()
		{
			return lookAtClosestEnabled_;
		}
		public void setLookAtClosestEnabled_(Boolean lookAtClosest)
		{
			lookAtClosestEnabled_ = lookAtClosest;
		}
		public Rotation getRotation()
		{
			return rotation_;
		}
		public void setRotation(Rotation rotation)
		{
			this.rotation_ = rotation;
		}
	}
	/**
	 * Describes a division step: divisions_ must be at least 2 or startActivity throws,
	 * currentXLookingDirection_ is the direction the camera's world X axis is measured against,
	 * and clockwise_ picks the step's sign.
	 */
	public static class Rotation
	{
		private Vector3D currentXLookingDirection_;
		private boolean clockwise_;
		private int divisions_;
		
		public boolean isClockwise_()
		{
			return clockwise_;
		}
		public void setClockwise_(boolean clockwise)
		{
			this.clockwise_ = clockwise;
		}
		public int getDivisions()
		{
			return divisions_;
		}
		public void setDivisions(int divisions)
		{
			this.divisions_ = divisions;
		}
		public Vector3D getCurrentXLookingDirection()
		{
			return currentXLookingDirection_;
		}
		public void setCurrentXLookingDirection(Vector3D currentXLookingDirection)
		{
			this.currentXLookingDirection_ = currentXLookingDirection;
		}
	}
	
	/**
	 * Command ids handed to Button3.createTextButton; executeCommand ignores every id.
	 */
	public static final int CANCEL_CM = 2;
	public static final int CONNECT_CM = 3;
	public static final int DROP_CM = 1;
	public static final int FLIP_CM = 4;
	public static final int SWTICH_TRUSS_CM = 5;
	
	/**
	 * Signed angle still to turn, in degrees; startActivity sets it and animate reduces it.
	 */
	double angleToRotate_;
	private IFileDataStore ds_;
	/**
	 * Axis for every animate rotation: the camera's normalized world Z in division mode, or the
	 * axis written by calculateAngleWithDirection in target mode.
	 */
	private final Vector3D axisRotation_;
	public Camera camera_;
	private ControlPS2 angleControl_;
	private ControlPS2 angleControlObject_;
	private ControlPS2 positionControl_;
	private ControlPS2 zoomControl_;
	
	Vector3D finalXLookingDirection_;
	private boolean aLookingToPositiveZ_ = false;
	
	ITexture textureBackup_;
	private final Vector3D childToDropWorldPos_ = new Vector3D();
	private final Bone tempBone = new Bone();
	
	TextView objPos_;
	TextView camPos_;
	private CellLayout touchFilter_;
	
	@Override
	public void animate(double deltaTimeMilliSeconds)
		throws Exception
	{
		// The step is fixed per call and deltaTimeMilliSeconds is not used, so the length of the
		// turn depends on how often animate runs.
		float deltaAngle = 2f;
		// Steps while more than three steps (6 degrees) remain; e.g. 50 degrees take 22 steps of
		// 2, leaving 6, which goes to the else branch, and -50 steps by -2 the same way.
		if(Math.abs(angleToRotate_)>3f*deltaAngle)
		{
			deltaAngle = deltaAngle*(angleToRotate_<0?-1:1);
			camera_.rotateHierarchyWorld(deltaAngle, axisRotation_);
			angleToRotate_ -= deltaAngle;
		}
		else
		{
			float tolerance = .0001f;
			// The remainder, at most 6 degrees either way, is applied in one call unless it is
			// within 0.0001 of zero, and the activity returns to its caller in that same call.
			if(!ComparisonUtilities.areDoubleEqual(Math.abs(angleToRotate_), 0f, tolerance))
				camera_.rotate((float)angleToRotate_, axisRotation_);
			returnToCaller();
		}
		// Shows each camera coordinate divided by heightMultiplierForCamera and truncated toward
		// zero, e.g. x = 20 gives 2 and x = -20 gives -2.
		camPos_.clear();
		camPos_.append("CamPos(");
		camPos_.append((int)((double)camera_.getX()/(double)heightMultiplierForCamera));
		camPos_.append(",");
		camPos_.append((int)((double)camera_.getY()/(double)heightMultiplierForCamera));
		camPos_.append(",");
		camPos_.append((int)((double)camera_.getZ()/(double)heightMultiplierForCamera));
		camPos_.append(")");
	}
	
	@Override
	public void draw(GL10 gl)
		throws Exception
	{
		// Clears both buffers, then draws the 3D objects through camera_ before the 2D objects.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		super.draw3DObjects(camera_, gl);

		super.draw2DObjects(gl);
	}
	
	@Override
	public void drawWithBlend(GL10 gl)
		throws Exception
	{
		// Blended drawing is not supported; any call throws.
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float x, float y, float pressure, float press, int numberOfFingers, int deviceType)
		throws Exception
	{
		super.touchDown(x, y, pressure, press, numberOfFingers, deviceType);
	}

	@Override
	public void touchMove(float x, float y, float pressure, float press, int numberOfFingers, int deviceType)
		throws Exception
	{
		super.touchMove(x, y, pressure, press, numberOfFingers, deviceType);
	}

	@Override
	public void touchUp(float x, float y, float pressure, float press, int numberOfFingers, int deviceType)
		throws Exception
	{
		super.touchUp(x, y, pressure, press, numberOfFingers, deviceType);
	}
	
	@Override
	public void exitActivity(GL10 gl)
		throws Exception
	{
		super.exitActivity(gl);
		// Drops the target direction, which is the caller's own vector object, after the base
		// class cleanup.
		finalXLookingDirection_ = null;
	}
	
	/** Divisor applied to the displayed camera position */
	private final static int heightMultiplierForCamera = 7;
	
	/**
	 * Reads a Truss's texture through its getTruss() object; any other object must report type 12,
	 * else this throws.
	 */
	public ITexture getTextureId(I3DObject truss)
		throws Exception
	{
		ITexture textureId;
		if(truss instanceof Truss)
		{
			textureId = ((Truss)truss).getTruss().getTextureId();
		}
		else {
			if(truss.getType()!=12)
				throw new Exception("Invalid");
			textureId = truss.getTextureId();
		}
		return textureId;
	}

	/**
	 * Mirrors getTextureId with the same type rule.
	 */
	public void setTextureId(I3DObject truss, ITexture textureId)
		throws Exception
	{
		if(truss instanceof Truss)
		{
			((Truss)truss).getTruss().setTextureId(textureId);
		}
		else {
			if(truss.getType()!=12)
				throw new Exception("Invalid");
			truss.setTextureId(textureId);
		}
	}
	
	@Override
	public void startActivity(GL10 gl, int viewWidth, int viewHeight, Object arg, IActivity caller, IGameAudioPlayer gameAudioEngine)
		throws Exception
	{
		super.startActivity(gl, viewWidth, viewHeight, arg, caller,
				gameAudioEngine);

		// A non-null final X direction selects target mode; otherwise the Rotation and its current
		// direction must be set and divisions must be at least 2.
		if(!(arg instanceof AnimateRotateCameraOnZAxisActivityArg))
			throw new Exception("Invalid type");
		AnimateRotateCameraOnZAxisActivityArg arg2 = (AnimateRotateCameraOnZAxisActivityArg)arg;
		finalXLookingDirection_ = arg2.getFinalXLookingDirection_();
		Rotation rotation;
		if(finalXLookingDirection_==null)
		{
			rotation = arg2.getRotation();
			if(rotation==null)
				throw new Exception("Invalid");
			Vector3D currentXLookingDirection;
			currentXLookingDirection = rotation.getCurrentXLookingDirection();
			if(currentXLookingDirection==null)
				throw new Exception("Invalid");
			if(rotation.getDivisions()<2)
				throw new Exception("Divisions must be at least equal to two");

			Vector3D rotationAxis = new Vector3D();
			// Measures the angle from the camera's world X axis to the reference direction and
			// writes the axis it was measured about into rotationAxis; camera_ must be non-null
			// here, since this branch does not check it.
			double currentAngle = Vector3DUtil.calculateAngleWithDirection(camera_.getXAxisWorld(), currentXLookingDirection, rotationAxis);
			rotationAxis.Normalize();
			Vector3D zWorld = camera_.getZAxisWorld();
			Log.printDebugMsg(">>>>>><<<<<<<");
			Log.printDebugMsg("rotationAxis="); Log.printDebugMsg(rotationAxis.toString());
			Log.printDebugMsg("currentAngle="+currentAngle); Log.printDebugMsg("zWorld="+zWorld);
			float tol = .001f;
			// the angle is measured around +Z, so flip its sign when the rotation axis points the other way
			if(!zWorld.equals(rotationAxis, tol))
			{
				// In the warning case the angle keeps its sign; rotationAxis only feeds this
				// check, since the rotation itself later uses the camera's world Z.
				rotationAxis.negate();
				if(zWorld.equals(rotationAxis, tol))
				{
					currentAngle = currentAngle*-1;
				}
				else
				{
					Log.printDebugMsg("Warning! rotationAxis is not aligned with Z axis. 7839387");
				}
			}
			// With 4 divisions deltaAngle is 90, an angle of -45 gives indexPos -0.5, and
			// convertIndexToPositive turns that into 3.5.
			double deltaAngle = 360f/rotation.getDivisions();
			double indexPos = currentAngle/deltaAngle;
			double currentIndexPos = convertIndexToPositive(indexPos, rotation.getDivisions());
			double deltaIndex;
			float tolerance = .01f;
			// rotate to the next division, or a whole division when already on one
			if(!rotation.isClockwise_())
			{
				// Counterclockwise trace: 3.5 gives next 4 and deltaIndex 0.5, kept as 1 - 0.5 =
				// 0.5, so 45 degrees; 3.2 gives 0.8 and then 0.2, so 18 degrees; 3.0 gives exactly
				// 1, so a full 90.
				double nextIndexPos = (int)currentIndexPos+1;
				deltaIndex = nextIndexPos - currentIndexPos;
				if(ComparisonUtilities.areDoubleEqual(0d, deltaIndex, tolerance) || ComparisonUtilities.areDoubleEqual(1d, deltaIndex, tolerance))
					deltaIndex = 1d;
				else
					deltaIndex = 1d - deltaIndex;
			}
			else
			{
				// Clockwise trace: 3.2 floors to 3, and deltaIndex -0.2 becomes -(1 - 0.2) = -0.8,
				// so -72 degrees; 3.0 gives 0 and so a full -1 step, -90 degrees.
				double nextIndexPos = Math.floor(currentIndexPos);
				deltaIndex = nextIndexPos - currentIndexPos;
				if(ComparisonUtilities.areDoubleEqual(0d, deltaIndex, tolerance) || ComparisonUtilities.areDoubleEqual(-1d, deltaIndex, tolerance))
					deltaIndex = -1d;
				else
					deltaIndex = -(1d+deltaIndex);
			}
			double newDeltaAngle = deltaIndex*deltaAngle;
			
			angleToRotate_ = newDeltaAngle;
			
			// Division mode always turns about the camera's normalized world Z, whatever axis was
			// measured above.
			axisRotation_.setParameters(camera_.getZAxisWorld());
			axisRotation_.Normalize();
		}
		else
		{
			Vector3D xLookingVector = new Vector3D();
			if(camera_ == null)
				throw new Exception("Camera cannot be null");
			xLookingVector.setParameters(camera_.getXAxisWorld());
			xLookingVector.Normalize();
			
			// Null skips this; true flips a target more than 90 degrees away so it lies within 90,
			// and false flips one within 90 so it lies beyond; negation turns an angle a into 180
			// - a, e.g. 120 into 60.
			if(arg2.getLookAtClosestEnabled_()!=null)
			{
				double angleBetween = Vector3DUtil.calculateAngle(xLookingVector, finalXLookingDirection_);
				if(arg2.getLookAtClosestEnabled_())
				{
					if(angleBetween>90)
					{
						// negate changes the argument's own vector, since the field holds the
						// reference the getter returned.
						finalXLookingDirection_.negate();
						angleBetween = Vector3DUtil.calculateAngle(xLookingVector, finalXLookingDirection_);
						if(angleBetween>90)
							Log.printDebugMsg("Warning!!! Should not be here. 8390474");
					}
				}
				else if(angleBetween<90)
				{
					finalXLookingDirection_.negate();
					angleBetween = Vector3DUtil.calculateAngle(xLookingVector, finalXLookingDirection_);
					if(angleBetween<90)
						Log.printDebugMsg("Warning!!! Should not be here. 738938367");
				}
			}

			// Stores the signed angle and fills axisRotation_ with the axis it was measured about.
			angleToRotate_ = Vector3DUtil.calculateAngleWithDirection(xLookingVector, finalXLookingDirection_, axisRotation_);
			boolean postcondition = false;
			if(postcondition)
			{
				Vector3D normalResult = new Vector3D();//perpendicular
				Vector3D camNegZAxis = new Vector3D(camera_.getZAxisWorld());
				camNegZAxis.negate();
				Vector3D axisRotation = new Vector3D();
				Vector3D.crossProduct(xLookingVector, finalXLookingDirection_, axisRotation);
				Vector3D.crossProduct(camNegZAxis, axisRotation, normalResult);
				float tolerance = .1f;
				if(!ComparisonUtilities.areDoubleEqual(0d, normalResult.Magnitude(), tolerance))
				{
					Log.printDebugMsg("camNegZAxis="+camNegZAxis);
					Log.printDebugMsg("xLookingVector="+xLookingVector);
					Log.printDebugMsg("finalXLookingDirection_="+finalXLookingDirection_);
					Log.printDebugMsg("axisRotation="+axisRotation);
					Log.printDebugMsg("axisRotation_="+axisRotation_);
					Log.printDebugMsg("normalResult="+normalResult);
					throw new Exception("camNegZAxis and axisRotation must be parallel");
				}
			}
		}
	}
	
	/**
	 * Brings a negative division index into range by adding divisions once, e.g. -0.5 with 4
	 * divisions gives 3.5; a value below -divisions would stay negative.
	 */
	private static double convertIndexToPositive(double indexPos, int divisions)
	{
		double toReturn;
		if(indexPos >= 0)
			toReturn = indexPos;
		else
			toReturn = divisions + indexPos;
		return toReturn;
	}
	
	@Override
	public void executeCommand(int commandId)
			throws Exception
	{
	}
	
	public AnimateRotateCameraOnZAxisActivity_deprecated_Jan3_2013_5_04PM()
		throws Exception
	{
		try {
			// A binding-pose failure is rethrown as an Error, so callers catching Exception do not
			// see it.
			tempBone.setBindingPose(0, 0, 0,  0, 1, 0, 0,   1f,1f,1f);
		}catch(Exception e) {
			throw new Error(e);
		}
		axisRotation_ = new Vector3D();
		
	    HeaderFooterLayout mainUI = new HeaderFooterLayout();
	    ZRowLayout zRowLayout = new ZRowLayout();
	    
	    touchFilter_ = new CellLayout();

	    zRowLayout.addChild2(touchFilter_);
	    mainUI.setCenter(zRowLayout);
	    
	    boolean enableMainGUI = false;
	    if(enableMainGUI)
	    	super.addInitial2DObject(mainUI);
	    
	    RowLayout rowLayout = new RowLayout();
	    Button3 Drop = Button3.createTextButton("Drop", DROP_CM, this);
	    initialTouchListeners_.add(Drop);
	    rowLayout.addChild2(Drop);
	    
	    Button3 Connect = Button3.createTextButton("Connect", CONNECT_CM, this);
	    initialTouchListeners_.add(Connect);
	    rowLayout.addChild2(Connect);
	    
	    mainUI.setHeader(rowLayout);
	    
	    
	    RowLayout rowLayout1 = new RowLayout();
	    Button3 Flip = Button3.createTextButton("Flip", FLIP_CM, this);
	    initialTouchListeners_.add(Flip);
	    rowLayout1.addChild2(Flip);
	    
	    Button3 SWITCH = Button3.createTextButton("Switch", SWTICH_TRUSS_CM, this);
	    initialTouchListeners_.add(SWITCH);
	    rowLayout1.addChild2(SWITCH);
	    
	    Button3 CANCEL = Button3.createTextButton("Cancel", CANCEL_CM, this);
	    initialTouchListeners_.add(CANCEL);
	    rowLayout1.addChild2(CANCEL);
	    
	    mainUI.setFooter(rowLayout1);
	    
	    // camPos_ is added as a 2D object, and every animate call rewrites it.
	    camPos_ = new TextView();
	    camPos_.append("Camera Position");
	    camPos_.setNormalParameters(.3f, -.25f, -.5f, .07f);
	    super.addInitial2DObject(camPos_);

	    LevelEditorDataLoader.getInstance().loadDrawable(ds_);
	  
	    angleControl_ = new ControlPS2();
	    angleControlObject_ = new ControlPS2();
	    positionControl_ = new ControlPS2();
	    zoomControl_ = new ControlPS2();
	    
	    RowLayout rowLayout3 = new RowLayout();
	    ColumnLayout columnLayout = new ColumnLayout();
	    columnLayout.addChild2(zoomControl_);
	    columnLayout.addChild2(positionControl_);
	    
	    rowLayout3.addChild2(columnLayout);
	    
	    ColumnLayout columnLayout2 = new ColumnLayout();
	    columnLayout2.addChild2(angleControlObject_);
	    columnLayout2.addChild2(angleControl_);
	    
	    rowLayout3.addChild2(columnLayout2);
	    
	    zRowLayout.addChild2(rowLayout3);
	    
	    initialTouchListeners_.add(angleControl_);
	    initialTouchListeners_.add(positionControl_);
	    initialTouchListeners_.add(zoomControl_);
	    initialTouchListeners_.add(angleControlObject_);
	    
	    // A fresh camera per instance; camera_ is public, so startActivity uses whatever object it
	    // holds at that time.
	    camera_ = new Camera();
	}
}
