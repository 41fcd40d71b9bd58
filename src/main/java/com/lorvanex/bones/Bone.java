/*
 * Models one joint of a skeleton tree. Each bone keeps a binding pose (initial position,
 * axis-angle orientation and scale) and a current pose, caches the 4x4 bind matrix and its inverse
 * built from the current pose, and links to a parent and a Vector of children. Every position,
 * rotation or scale change goes through bindMatrixesOutdated, which clears this bone's caches and
 * the nested caches of every descendant, so the getters rebuild lazily. Point and vector
 * conversions walk the parent chain one bind matrix at a time, while world-to-local uses the
 * cached product of nested inverses. Key-frame rows drive the current pose frame by frame, and
 * populateMatrixPalettes walks the tree to load one OpenGL ES palette matrix per bone index before
 * drawWithMatrixPallete draws the skinned mesh; bones are also flattened to float arrays and to
 * comma-separated text and rebuilt from them.
 */
package com.lorvanex.bones;

import com.lorvanex.flyingfighter.models3d.SingleMeshSoldierWithBonesAndSmoothWithAnim;
import com.lorvanex.games.ISerialisable;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.GL;
import com.lorvanex.opengl.OGL3DObject;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.Arrays;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.MatrixUtilities;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Implements ISerialisable through serialize and unserialize, which write and read the whole
 * subtree below this bone, not just the bone itself.
 */
public class Bone implements ISerialisable{
	/**
	 * Direct child bones; null for a leaf until addChild2 creates the Vector or setChildren sets
	 * one, so every walk over it checks for null first.
	 */
	public Vector children_;
	public String geometryId_;
	/**
	 * Slot of this bone in the export arrays, in the bone-name table used on load and in the
	 * OpenGL matrix palette.
	 */
	public int index_;
	public String name_;

	/**
	 * The fourteen slots are ten binding-pose floats, the index, the key-frame row and column
	 * counts, and the OpenGL matrix length; key-frame rows and the matrix floats come on top of
	 * these.
	 */
	public static final int BONE_OBJECT_NUM_PROPERTIES=14; //minimum number of floats per bone when it is exported as an array

	public static final int NO_BONE=-1;

	/**
	 * Unit x, y and z directions shared by all bones as the input of updateWorldAxes; they are
	 * read, never written, and must stay that way.
	 */
	private static final Vector3D[] XYZ_AXES_LOCAL={
		new Vector3D(1,0,0),
		new Vector3D(0,1,0),		
		new Vector3D(0,0,1)		
	};

	private static int BONE_INDEX_COUNT=-1;//start from -1 so the first bone has an index of zero

	/**
	 * Binding pose as an angle about the axis i, j, k plus a position; setOrientation with three
	 * angles restarts from this axis, and the export methods write these values.
	 */
	private float initialAngle_=0;
	private float initialI_=1;
	private float initialJ_=0;
	private float initialK_=0;
	protected float initialX_=0;
	protected float initialY_=0;
	protected float initialZ_=0;

	/**
	 * Current pose read by getCurrentBindMatrix; the setters, translate, scale and rotate all call
	 * bindMatrixesOutdated after writing these so the cached matrices get rebuilt.
	 */
	protected float angle_=0;
	protected float i_=1;
	protected float j_=0;
	protected float k_=0;
	protected float x_=0;
	protected float y_=0;
	protected float z_=0;

	protected float initialXscale_=1;
	protected float initialYscale_=1;
	protected float initialZscale_=1;

	protected float xScale_=1;
	protected float yScale_=1;
	protected float zScale_=1;

	/**
	 * Lazily built 16-float caches of the current bind matrix and its inverse, valid only while
	 * their flags are true.
	 */
	private float[] currentBindMatrix_;
	private boolean isCurrentBindMatrixUpToDate_=false;
	public float[] currentInvBindMatrix_;
	private boolean isCurrentInvBindMatrixUpToDate_=false;

	/**
	 * Nested caches combine this bone's matrix with those of its ancestors;
	 * getCurrentNestedInvBindMatrix builds and flags the inverse one.
	 */
	public boolean isCurrentNestedBindMatrixUpToDate_=false;
	private boolean isCurrentNestedInvBindMatrixUpToDate_=false;
	public float[] currentNestedBindMatrix_;
	public float[] currentNestedInvBindMatrix_;
	/**
	 * Built by setBindingPose from the binding pose, allocated once and reused;
	 * populateMatrixPalettes composes them down the tree.
	 */
	public float initialBindMatrix_[];
	public float initialInvBindMatrix_[];

	/**
	 * Pre-order list of this bone and all descendants, filled by initializeBonesArray;
	 * getBoneSkeletonArray reads it from the root.
	 */
	public Bone[] bonesArray_;
	/**
	 * Cleared whenever this bone or any ancestor changes pose, so updateWorldAxes recomputes
	 * xyzAxesWorld_ on next use.
	 */
	public boolean isXYZWorldAxesUpToDate_=false;
	private Bone parent_;
	/**
	 * Lowers bindingPoseSet_, so setOrientation with three angles refuses to run until a binding
	 * pose is set again.
	 */
	public void resetBone() {
		bindingPoseSet_=false;
	}

	public float[] getInitialBindMatrix() {
		return initialBindMatrix_;
	}

	public float[] getInitialInvBindMatrix() {
		return initialInvBindMatrix_;
	}

	/**
	 * Rebuilds the matrix from the current position, axis-angle and scale only when the flag is
	 * clear; the same array object is returned every time, so a caller holding it sees later
	 * rebuilds in place.
	 */
	public float[] getCurrentBindMatrix() throws Exception{
		if (!isCurrentBindMatrixUpToDate_){
			if (currentBindMatrix_==null)
				currentBindMatrix_=new float[16];
			MatrixUtilities.buildBindMatrix(currentBindMatrix_, x_, y_, z_, angle_, i_, j_,k_,xScale_,yScale_,zScale_);
			isCurrentBindMatrixUpToDate_=true;
		}
		return currentBindMatrix_;
	}

	/**
	 * @return Inverse matrix for this bone, without taking into consideration nesting.
	 * @throws Exception 
	 */
	public float[] getCurrentInvBindMatrix() throws Exception {
		// Same lazy pattern as getCurrentBindMatrix, filling a separate 16-float array with the
		// inverse.
		if (!isCurrentInvBindMatrixUpToDate_){
			if (currentInvBindMatrix_==null)
				currentInvBindMatrix_=new float[16];
			MatrixUtilities.buildBindMatrixInverse(currentInvBindMatrix_, x_, y_, z_, angle_, i_, j_, k_,xScale_,yScale_,zScale_);			
			isCurrentInvBindMatrixUpToDate_=true;
		}
		return currentInvBindMatrix_;
	}
	
	public boolean isCurrentInvBindMatrixUpToDate(){ return isCurrentInvBindMatrixUpToDate_; }
	
	public boolean isCurrentNestedBindMatrixUpToDate() throws Exception {
		throw new Exception("Not Implemented. Oct. 11, 2012 7:21PM");
	}
	

	public float[] getCurrentNestedBindMatrix() throws Exception {
		throw new Exception("Not implemented.");
	}

	public boolean isCurrentNestedInvBindMatrixUpToDate() throws Exception {
		// A root's nested inverse is its own inverse, so its freshness is that cache's flag; any
		// other bone is fresh only when its own nested flag and every ancestor's are set, checked
		// by walking up the chain.
		if (parent_==null)
			return isCurrentInvBindMatrixUpToDate_;
		else
		if (!isCurrentNestedInvBindMatrixUpToDate_)
			return false;
			
		return parent_.isCurrentNestedInvBindMatrixUpToDate();	
	}
	/**
	 * Returns the matrix that maps world points into this bone's frame. For a root it is the
	 * bone's own inverse; otherwise the parent's nested inverse times this bone's inverse, so a
	 * row vector passes the root's inverse first. Example with root R and child C: nested(C) =
	 * inv(R) × inv(C), the inverse of bind(C) × bind(R) used by localPointToAncestor.
	 */
	public float[] getCurrentNestedInvBindMatrix() throws Exception {
		if (parent_==null){
			return getCurrentInvBindMatrix();
		}
		else {
			if (!isCurrentNestedInvBindMatrixUpToDate()){
				if (currentNestedInvBindMatrix_==null){
					currentNestedInvBindMatrix_=new float[16];
				}
				MatrixUtilities.multiplyMatrix(parent_.getCurrentNestedInvBindMatrix(),4,4,getCurrentInvBindMatrix(),4,4,currentNestedInvBindMatrix_);
				isCurrentNestedInvBindMatrixUpToDate_=true;
			}
			else
			{
				// A fresh flag with no array would mean the flag was raised without a build, so
				// this is checked instead of returning null.
				if (currentNestedInvBindMatrix_==null)
					throw new Exception("Should not be null.");
			}

			return currentNestedInvBindMatrix_;			
		}

	}

	/**
	 * Key frames, one row of FIELDS_PER_ANIMATION_RECORD values per key frame.
	 */
	public float[][] animation_;

	/**
	 * Fills one key-frame row: Euler angles in columns 0 to 2, the frame number in column 4 and -1
	 * in the time column; the other columns of the row keep their values. Example:
	 * setKeyFrame(anim, 2, 0, 90, 0, 30) makes row 2 a 90 turn about y at frame 30.
	 */
	public static void setKeyFrame(float[][]animation, int rowIndex, float xAngle, float yAngle, float zAngle, int frame){
		animation[rowIndex][X_ANGLE_POS]=xAngle;
		animation[rowIndex][Y_ANGLE_POS]=yAngle;
		animation[rowIndex][Z_ANGLE_POS]=zAngle;
		animation[rowIndex][FRAME_NUMBER_POS]=frame;
		animation[rowIndex][TIME_POS]=-1;
	}

	/**
	 * Takes key frames and OpenGL matrices from the bone in skeleton with the same index_, after
	 * checking the names match exactly, then does the same for each descendant. The arrays are
	 * assigned by reference, so both skeletons share them; a missing index or a name mismatch
	 * throws.
	 */
	public void setAnimations(Bone[] skeleton)throws Exception { 
		Bone bone=Bone.getBone(skeleton, this.index_);

		if (bone==null)
			throw new Exception("Should not be null.");

		if (name_.compareTo(bone.getName())!=0)
			throw new Exception("Must be equal.");

		this.animation_=bone.animation_;

		this.glMatrixColMajor_=bone.glMatrixColMajor_;
		this.glMatrixRowMajor_=bone.glMatrixRowMajor_;

		if (children_!=null){
			for (int i=0, size=children_.size(); i<size;i++){
				Bone b=(Bone)children_.get(i);
				b.setAnimations(skeleton);
			}
		}
	}

	/**
	 * Column layout of a key-frame row: 0 to 2 Euler angles, 3 time, 4 frame number, 8 orientation
	 * type (EULER_ORIENTATION_TYPE or AXIS_ANGLE_ORIENTATION_TYPE), 9 AXIS_ANGLE_POS, 10 to 12
	 * position and 13 to 15 scale, sixteen columns in all.
	 */
	public static final int FRAME_NUMBER_POS=4;
	public static final int TIME_POS=3;	 
	public static final int X_ANGLE_POS=0;
	public static final int Y_ANGLE_POS=1;
	public static final int Z_ANGLE_POS=2;
	public static final int ORIENTATION_TYPE_POS=8;
	public static final int AXIS_ANGLE_POS=9;
	public static final int EULER_ORIENTATION_TYPE=1;
	public static final int AXIS_ANGLE_ORIENTATION_TYPE=2;

	public static final int X_POS=10;
	public static final int Y_POS=11;
	public static final int Z_POS=12;
	public static final int X_SCALE_POS=13;
	public static final int Y_SCALE_POS=14;
	public static final int Z_SCALE_POS=15;

	/**
	 * Call before numbering a new skeleton so getNextBoneIndex starts again at zero; the counter
	 * is static and shared by every bone.
	 */
	public static void resetBoneIndexCount(){ BONE_INDEX_COUNT=-1; }

	public static final int FIELDS_PER_ANIMATION_RECORD=16;

	/**
	 * Pre-increments the static counter, so after a reset successive calls return 0, 1, 2 and so
	 * on.
	 */
	public static int getNextBoneIndex(){ return ++BONE_INDEX_COUNT; }

	public int parentFrameOffset_;

	/**
	 * Axis-angle between two key frames, set by calculateAxisAngle and scaled per frame by
	 * calculateAndSetOrientation.
	 */
	public float animateKeyFrames_angle_;
	public float animateKeyFrames_currentAngle_;
	public float animateKeyFrames_i_;
	public float animateKeyFrames_j_;
	public float animateKeyFrames_k_;

	/**
	 * Advances this bone and then each descendant in pre-order by one step; every bone keeps its
	 * own nextFrame_ and nextKeyFrameIndex_.
	 */
	public void updateAllBonePositionsComm() throws Exception{
		updateBonePositionComm();
		if (children_!=null) {
			for (int i=0, size=children_.size(); i<size;i++){
				Bone bone=(Bone)children_.get(i);
				bone.updateAllBonePositionsComm();
			}
		}
	}

	public static final boolean USE_INTERPOLATION=false;
	public int numberFrames_;

	/**
	 * Cursor into animation_: the key-frame row being approached, starting at 1 so row 0 is the
	 * first floor; nextFrame_ is the frame number used by the next no-argument update.
	 */
	public int nextKeyFrameIndex_=1;
	public int nextFrame_=0;

	public void updateBonePositionComm() throws Exception{
		updateBonePositionComm(nextFrame_);
	}

	public void calculateAxisAngle(int keyFrameIndexA, int keyFrameIndexB) throws Exception{
		// Only for key frames more than one frame apart, and both rows must use
		// EULER_ORIENTATION_TYPE; otherwise it throws before computing anything.
		if (animation_[keyFrameIndexB][FRAME_NUMBER_POS]-animation_[keyFrameIndexA][FRAME_NUMBER_POS]<=1)
			throw new Exception("difference must be >1 when calling this function.");
		if (animation_[keyFrameIndexA][ORIENTATION_TYPE_POS]==AXIS_ANGLE_ORIENTATION_TYPE && animation_[keyFrameIndexB][ORIENTATION_TYPE_POS]==AXIS_ANGLE_ORIENTATION_TYPE){
			throw new Exception("Code below has not been tested.");
		}
		if (animation_[keyFrameIndexA][ORIENTATION_TYPE_POS]!=EULER_ORIENTATION_TYPE || animation_[keyFrameIndexB][ORIENTATION_TYPE_POS]!=EULER_ORIENTATION_TYPE){
			throw new Exception("Not implemented.");
		}
		Vector3DUtil.calculateAxisAngleFromEuler(animation_[keyFrameIndexA][X_ANGLE_POS], animation_[keyFrameIndexA][Y_ANGLE_POS], animation_[keyFrameIndexA][Z_ANGLE_POS],axisAngleBuffer1);
		Vector3DUtil.calculateAxisAngleFromEuler(animation_[keyFrameIndexB][X_ANGLE_POS], animation_[keyFrameIndexB][Y_ANGLE_POS], animation_[keyFrameIndexB][Z_ANGLE_POS],axisAngleBuffer2);			
		Vector3DUtil.calculateNewAxisAngle(axisAngleBuffer1,axisAngleBuffer2,axisAngleResult);

		animateKeyFrames_i_=axisAngleResult[0];
		animateKeyFrames_j_=axisAngleResult[1];
		animateKeyFrames_k_=axisAngleResult[2];
		animateKeyFrames_angle_=axisAngleResult[3];
		throw new Exception("This is wrong, fix."); 
	}

	/**
	 * Narrows the doubles to float and marks caches stale, which also invalidates the nested
	 * matrices of every descendant.
	 */
	public void setPosition(double x,double y,double z) throws Exception {
		this.x_ = (float)x;
		this.y_ = (float)y;
		this.z_ = (float)z;	
		this.bindMatrixesOutdated();		
	}

	public void setScale(float xScale,float yScale,float zScale)throws Exception {
		xScale_=xScale;
		yScale_=yScale;
		zScale_=zScale;
		this.bindMatrixesOutdated();		
	}

	/**
	 * Scales the stored animateKeyFrames_angle_ linearly by where currentFrame lies between the
	 * key frames, keeping the stored axis. Example: angle 90, key frames 10 and 20, current frame
	 * 15 gives 90 × 5 / 10 = 45; frame 10 gives 0 and frame 20 the full 90.
	 */
	public void calculateAndSetOrientation(int keyFrameA, int keyFrameB, int currentFrame) throws Exception {
		if (keyFrameB<=keyFrameA)
			throw new Exception("keyFrameA must be>keyFrameB");
		if (!(currentFrame>=keyFrameA && currentFrame<=keyFrameB))
			throw new Exception("currentFrame must be in the range ["+keyFrameA+", "+keyFrameB+"] inclusive on both ends.");
		animateKeyFrames_currentAngle_=animateKeyFrames_angle_*(currentFrame-keyFrameA)/(keyFrameB-keyFrameA);
		this.setOrientation(animateKeyFrames_currentAngle_,animateKeyFrames_i_,animateKeyFrames_j_,animateKeyFrames_k_);						
	}

	/**
	 * Does not verify that the parent bone exists.
	 * @param frameNumber
	 * @throws Exception
	 */
	public void updateBonePositionComm(int frameNumber) throws Exception {
		// Does nothing without key frames. floor and ceil are the frame numbers of the rows on
		// either side of the cursor; a row's orientation and position are applied only when
		// frameNumber equals floor exactly, so frames in between keep the last applied pose.
		if (animation_!=null){

			int index=nextKeyFrameIndex_-1;

			int floor=(int)animation_[index][FRAME_NUMBER_POS];
			int ceil=(int)animation_[nextKeyFrameIndex_][FRAME_NUMBER_POS];	

			if (frameNumber==floor){
				this.setOrientation(animation_[index][X_ANGLE_POS],
							animation_[index][Y_ANGLE_POS],
							animation_[index][Z_ANGLE_POS]);

				this.setPosition(animation_[index][X_POS],
								animation_[index][Y_POS],
								animation_[index][Z_POS]);
			}

			// Example with key frames at 0, 10 and 20 and the cursor at 1: frame 0 applies row 0,
			// frames 1 to 8 only advance, and at frame 9 the next time is 10, reaching ceil, so
			// the cursor moves to 2 and, because 10 - 0 > 1, calculateAxisAngle runs for rows 1
			// and 2.
			int currentTime=frameNumber+1;

			if (currentTime>=ceil) {
				nextKeyFrameIndex_++;
				// Past the last row the cursor wraps to 1 and the next frame to 0, so the
				// animation loops; with three rows, reaching frame 20 restarts at frame 0.
				if (nextKeyFrameIndex_>=animation_.length){
					nextKeyFrameIndex_=1;
					currentTime=0;
				}
				else
				if (ceil-floor>1)
					calculateAxisAngle(nextKeyFrameIndex_-1,nextKeyFrameIndex_);
			}

			nextFrame_=currentTime;			
		}			
	}

	/**
	 * Unpacks the position, the AxisAngle (angle, then axis x, y, z) and the scale into the float
	 * overload.
	 */
	public void setBindingPose(Vector3D position, AxisAngle axisAngle, Vector3D scale) throws Exception{
		this.setBindingPose((float)position.getX(), (float)position.getY(), (float)position.getZ(), (float)axisAngle.getAngle(), (float)axisAngle.getX(), (float)axisAngle.getY(), (float)axisAngle.getZ(),(float)scale.getX(),(float)scale.getY(),(float)scale.getZ());			
	}
	/**
	 * Sets both the binding pose and the current pose to the given values, then builds the initial
	 * bind matrix and its inverse from them. The axis must not be all zero. On success
	 * bindingPoseSet_ is raised, which setOrientation with three angles requires.
	 */
	public void setBindingPose(float x, float y, float z,float angle,float i,float j,float k,float xScale, float yScale, float zScale) throws Exception{
		initialX_=x;
		initialY_=y;
		initialZ_=z;	

		this.x_ = x;
		this.y_ = y;
		this.z_ = z;

		initialAngle_=angle;
		initialI_=i;
		initialJ_=j;
		initialK_=k;

		this.angle_ = angle;
		this.i_ = i;
		this.j_ = j;
		this.k_ = k;	
		
		this.initialXscale_=xScale;
		this.initialYscale_=yScale;
		this.initialZscale_=zScale;		

		this.xScale_ = xScale;
		this.yScale_ = yScale;
		this.zScale_ = zScale;	

		if (i==0 && j==0 && k==0)
			throw new Exception("axis of rotation cannot have a magnitude of zero");

		if (initialBindMatrix_==null)
			initialBindMatrix_=new float[16];
		if (initialInvBindMatrix_==null)
			initialInvBindMatrix_=new float[16];

		MatrixUtilities.buildBindMatrix(this.initialBindMatrix_, x, y, z, angle, i, j, k,xScale,yScale,zScale);
		MatrixUtilities.buildBindMatrixInverse(this.initialInvBindMatrix_,x, y, z, angle, i, j, k,xScale,yScale,zScale);

		this.bindMatrixesOutdated();

		bindingPoseSet_=true;
	}
	
	/**
	 * Converts Euler angles to the axis-angle fields by starting from xAngle about x and then
	 * composing the y and z rotations, so the order is x, y, z; the initial matrices are built
	 * straight from the three angles by the other buildBindMatrix overload. The position and scale
	 * are stored as both binding and current values.
	 */
	public void setBindingPose(float x,float y, float z, float xAngle,float yAngle,float zAngle,float xScale, float yScale, float zScale) throws Exception{
		initialX_=x;
		initialY_=y;
		initialZ_=z;	

		this.x_ = x;
		this.y_ = y;
		this.z_ = z;

		this.setOrientation(xAngle, 1, 0, 0);
		
		if (yAngle!=0)
			this.rotate(yAngle, 0, 1, 0);
		
		if (zAngle!=0)
			this.rotate(zAngle, 0, 0, 1);
		
		initialI_=i_;
		initialJ_=j_;
		initialK_=k_;
		initialAngle_=angle_;

		this.initialXscale_=xScale;
		this.initialYscale_=yScale;
		this.initialZscale_=zScale;		

		this.xScale_ = xScale;
		this.yScale_ = yScale;
		this.zScale_ = zScale;	

		if (i_==0 && j_==0 && k_==0)
			throw new Exception("axis of rotation cannot have a magnitude of zero");

		if (initialBindMatrix_==null)
			initialBindMatrix_=new float[16];
		if (initialInvBindMatrix_==null)
			initialInvBindMatrix_=new float[16];

		MatrixUtilities.buildBindMatrix(this.initialBindMatrix_, this.initialX_, this.initialY_, this.initialZ_, xAngle, yAngle, zAngle,this.initialXscale_,this.initialYscale_,this.initialZscale_);
		MatrixUtilities.buildBindMatrixInverse(this.initialInvBindMatrix_,this.initialX_, this.initialY_, this.initialZ_, xAngle, yAngle, zAngle,this.initialXscale_,this.initialYscale_,this.initialZscale_);

		this.bindMatrixesOutdated();

		bindingPoseSet_=true;
	}
	/**
	 * Raised by either setBindingPose and lowered by resetBone.
	 */
	private boolean bindingPoseSet_=false;
	
	/**
	 * Must be called whenever setX, setY, setZ, rotate are called.
	 * @throws Exception 
	 */
	public void bindMatrixesOutdated() throws Exception{
		// Clears this bone's own caches. Children only get their nested flags and world axes cleared,
		// since their local matrices do not depend on the parent.
		isCurrentBindMatrixUpToDate_=false;
		isCurrentInvBindMatrixUpToDate_=false;
		isXYZWorldAxesUpToDate_=false;
		//tell the children that their nested bind matrixes are out of date too.
		nestedBindMatrixesOutdated();
	}

	/**
	 * Recurses depth first through all descendants, so each pose change costs one visit per bone
	 * below this one.
	 */
	private void nestedBindMatrixesOutdated() throws Exception{
		isCurrentNestedInvBindMatrixUpToDate_=false;
		isXYZWorldAxesUpToDate_=false;
		isCurrentNestedBindMatrixUpToDate_=false;
		if (children_!=null && children_.size()>0){
			for (int i=0, size=children_.size();i<size;i++){
				Bone child=(Bone)children_.get(i);
				child.nestedBindMatrixesOutdated();
			}
		}
	}

	/**
	 * Resets to the initial axis with a zero angle, then rotates around x, y and z in turn.
	 * 
	 * @param xAngle
	 * @param yAngle
	 * @param zAngle
	 * @throws Exception
	 */
	public void setOrientation(float xAngle,float yAngle, float zAngle) throws Exception {
		if (!bindingPoseSet_)
			throw new Exception("It has not been initialized.");

		// A zero angle is no rotation, so the three rotations below start from the identity; the
		// binding axis is nonzero, so the four-argument setOrientation accepts it.
		this.setOrientation(0, initialI_, initialJ_, initialK_);
			
		// Applied x, then y, then z; swapping the order gives a different orientation for the same
		// angles.
		this.rotate(xAngle, 1, 0, 0);
		this.rotate(yAngle, 0, 1, 0);
		this.rotate(zAngle, 0, 0, 1);		
		
		if (i_==0 && j_==0 && k_==0)
			throw new Exception("magnitude of current axis cannot be zero.");
		
		this.bindMatrixesOutdated();
	}

	public void resetCurrentRotation() throws Exception {			
		this.bindMatrixesOutdated();
		throw new Exception("Not implemented.");		
	}

	/**
	 * Builds the pre-order list once: this bone first, then getBones adds each child followed by
	 * its subtree. It runs only while bonesArray_ is null, so bones added afterwards are not
	 * listed. Example: root R with children A (which has child C) and B gives [R, A, C, B].
	 */
	public void initializeBonesArray() throws Exception{
		if (bonesArray_==null){
			Vector v=new Vector();
			v.add(this);
			getBones(v);
			int size=v.size();
			bonesArray_=new Bone[size];
			for (int i=0;i<size;i++){
				bonesArray_[i]=(Bone)v.get(i);
			}
		}
	}
	/**
	 * Appends descendants in pre-order but not this bone itself.
	 */
	public void getBones(Vector bones) throws Exception{
		if (children_!=null){
			for (int i=0, size=children_.size(); i<size;i++){
				Bone b=(Bone)children_.get(i);
				bones.add(b);
				b.getBones(bones);
			}
		}
	}

	/**
	 * Depth-first search comparing names case-insensitively; returns the first match in pre-order,
	 * or null. Every bone visited must have name_ set.
	 */
	public Bone getBone(String name){

		Bone result=null;

		if (this.getName().equalsIgnoreCase(name))
			result=this;
		else
		if (children_!=null){
			for (int i=0, size=children_.size(); i<size;i++){
				Bone b=(Bone)children_.get(i);
				result=b.getBone(name);
				if (result!=null)
					break;
			}
		}

		return result;
	}


	/**
	 * Draws one scaled ball at each joint's world position from the last populateMatrixPalettes,
	 * which must have run on every bone drawn. Each joint resets the modelview to identity,
	 * optionally applies the vertical then horizontal rotation, moves by the player position minus
	 * x, y, z and then by the joint's world coordinates, and scales before drawing; children
	 * repeat this on their own.
	 */
	public void drawSkeletonJoints(GL11 gl, OGL3DObject ballOGL3DObject, boolean useRotation, float horizontalRotation_, float verticalRotation_, float x,float y,float z, float playerX, float playerY, float playerZ) throws Exception
	{
		if (!worldCoordinatesCalculated_)
			throw new Exception("World coordinates have not been calculated.");

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		float size=1;

		if (useRotation){			
			gl.glRotatef(verticalRotation_,1,0,0);
			gl.glRotatef(horizontalRotation_,0,1,0);
		}

		gl.glTranslatef(playerX-x,playerY-y,playerZ-z);

		gl.glTranslatef(size*xWC_,size*yWC_,size*zWC_);

		// nodeDiameter and ballSize both end at 0.3, the uniform scale given to the ball.
		float nodeDiameter=1,ballSize=1;
		nodeDiameter*=0.3f;
		ballSize*=nodeDiameter;
		gl.glScalef(ballSize, ballSize, ballSize);
		ballOGL3DObject.draw(gl);


		if (children_!=null){
			for (int i=0, childrenCount=children_.size();i<childrenCount;i++){
				Bone b=(Bone)children_.get(i);
				b.drawSkeletonJoints(gl, ballOGL3DObject, useRotation, horizontalRotation_,verticalRotation_,x,y,z,playerX,playerY,playerZ);
			}
		}
	}
	/**
	 * Per-instance guard against re-entering populateMatrixPalettes on the same bone.
	 */
	private boolean alreadyCalled=false;
	/**
	 * World matrix in row-major order plus a column-major copy for OpenGL, filled by
	 * setGLWorldMatrix or read from the export array; both hold 16 floats.
	 */
	protected float[] glMatrixRowMajor_;
	protected float[] glMatrixColMajor_;
	/**
	 * Only works for Open GL.
	 */
	public void populateMatrixPalettes(GL11 gl, GL11Ext glExt, float[] parentLocalToWorldMatrix_, float[] parentLocalToWorldInvMatrix_, boolean useRotation, float x,float y,float z, float playerX, float playerY, float playerZ) throws Exception
	{
		// Recursively loads one palette matrix per bone at slot index_ and records each bone's
		// world joint position in xWC_, yWC_, zWC_. A root is called with null parent matrices and
		// uses its own initial bind matrix and inverse as its local-to-world pair; each child
		// receives its parent's pair.
		if (alreadyCalled)
			throw new Exception("this method is currently being executed. Cannot call the same method for the same instance twice. Must wait until first call returns.");

		alreadyCalled=true;

		gl.glMatrixMode(GL10.GL_MODELVIEW);

		if (parentLocalToWorldMatrix_==null){ 
			xWC_=initialX_;
			yWC_=initialY_;
			zWC_=initialZ_;

			if (initialBindMatrix_.length!=this.tempBuffer4x4.length)
				throw new Exception("Incompatible sizes.");

			// Copied rather than shared, so the buffers handed to the children are always this
			// bone's own.
			for (int i=0, size=initialBindMatrix_.length; i<size;i++)
				tempBuffer4x4[i]=initialBindMatrix_[i];

			if (initialInvBindMatrix_.length!=this.temp2Buffer4x4.length)
				throw new Exception("Incompatible sizes.");

			for (int i=0, size=initialInvBindMatrix_.length; i<size;i++)
				temp2Buffer4x4[i]=initialInvBindMatrix_[i];
		}
		else
		{
			temp1Buffer4[0]=initialX_;
			temp1Buffer4[1]=initialY_;
			temp1Buffer4[2]=initialZ_;
			temp1Buffer4[3]=1;

			// Moves the binding position, as a homogeneous point with w = 1, through the parent's
			// local-to-world matrix to get the joint's world coordinates.
			MatrixUtilities.multiplyMatrix(temp1Buffer4, 1, 4, parentLocalToWorldMatrix_, 4, 4, temp2Buffer4);

			// Composes this bone's local-to-world matrix as own initial bind times parent
			// local-to-world, the row-vector order that applies the child first, and its inverse
			// in the reverse order, parent inverse times own inverse.
			MatrixUtilities.multiplyMatrix(initialBindMatrix_,4,4,parentLocalToWorldMatrix_,4,4,tempBuffer4x4);
			MatrixUtilities.multiplyMatrix(parentLocalToWorldInvMatrix_,4,4,this.initialInvBindMatrix_,4,4,temp2Buffer4x4);

			final float multiplier=1;

			xWC_=multiplier*temp2Buffer4[0];
			yWC_=multiplier*temp2Buffer4[1];
			zWC_=multiplier*temp2Buffer4[2];			

			temp1Buffer4[0]=-30;
			temp1Buffer4[1]=-30;
			temp1Buffer4[2]=-30;
			temp1Buffer4[3]=-30;

			//transform back to check the world coordinates
			MatrixUtilities.multiplyMatrix(temp2Buffer4, 1, 4, parentLocalToWorldInvMatrix_, 4, 4, temp1Buffer4);

			// A round-trip mismatch beyond 0.00001 on any axis is only logged, not thrown, so
			// drawing continues with the computed values.
			double threshold=0.00001f;

			if (!ComparisonUtilities.areDoubleEqual(temp1Buffer4[0],initialX_,threshold)){
				Log.printMsg("x Not equal");

				Log.printMsg("xWC_="+temp2Buffer4[0]+",x_"+initialX_+", calculated x_="+temp1Buffer4[0]);
			}

			if (!ComparisonUtilities.areDoubleEqual(temp1Buffer4[1],initialY_,threshold)){
				Log.printMsg("y Not equal");

				Log.printMsg("yWC_="+temp2Buffer4[1]+",y_"+initialY_+", calculated y_="+temp1Buffer4[1]);

			}

			if (!ComparisonUtilities.areDoubleEqual(temp1Buffer4[2],initialZ_,threshold)){
				Log.printMsg("z Not equal");

				Log.printMsg("zWC_="+temp2Buffer4[2]+",z_"+initialZ_+", calculated z_="+temp1Buffer4[2]);
			}
		}

		worldCoordinatesCalculated_ = true;

		// Pushed before this bone's transform and popped only after the children return, so the
		// children run with this bone's transform still on the modelview stack and siblings start
		// from the same state.
		gl.glPushMatrix();//save matrix

		if (parentLocalToWorldMatrix_!=null)
		{
			// The matrices are stored row-major while glMultMatrixf takes column-major, so each is
			// converted first.
			MatrixUtilities.copyRowMajorIntoColumnMajorArray(parentLocalToWorldMatrix_, 4, 4, tempColumnMajor4x4);
			gl.glMultMatrixf(tempColumnMajor4x4, 0);
		}

		//rotate around the initial position of this bone
		final float tempScale=1;
		// Rotates about the binding position rather than the origin: move to it, rotate by the
		// current axis-angle, move back.
		gl.glTranslatef(initialX_*tempScale, initialY_*tempScale, initialZ_*tempScale);
		gl.glRotatef(angle_, i_, j_, k_);
		gl.glTranslatef(-initialX_*tempScale, -initialY_*tempScale, -initialZ_*tempScale);

		if (parentLocalToWorldMatrix_!=null)
		{
			MatrixUtilities.copyRowMajorIntoColumnMajorArray(parentLocalToWorldInvMatrix_, 4, 4, tempColumnMajor4x4);
			gl.glMultMatrixf(tempColumnMajor4x4, 0);
		}

		//populate the oes matrix palette with the current model view
		gl.glMatrixMode(GL11Ext.GL_MATRIX_PALETTE_OES);
		glExt.glCurrentPaletteMatrixOES(this.index_);//pick the index position in the palette that you want to load the current model view matrix in
		//Updates the palette matrix specified by glCurrentPaletteMatrixOES with the contents of the current model view matrix.		
		glExt.glLoadPaletteFromModelViewMatrixOES();

		gl.glMatrixMode(GL10.GL_MODELVIEW);

		if (children_!=null){
			for (int i=0, childrenCount=children_.size();i<childrenCount;i++){
				Bone b=(Bone)children_.get(i);
				// Passes this bone's composed pair down; the child only reads them and writes into
				// its own buffers.
				b.populateMatrixPalettes(gl, glExt, tempBuffer4x4, temp2Buffer4x4, useRotation, x,y,z, playerX,playerY,playerZ);
			}
		}

		gl.glPopMatrix();

		alreadyCalled=false;

	}

	/**
	 * Set by populateMatrixPalettes and checked by drawSkeletonJoints; nothing here lowers it
	 * again.
	 */
	private boolean worldCoordinatesCalculated_=false;

	/**
	 * Per-instance scratch buffers reused on every call; after populateMatrixPalettes,
	 * tempBuffer4x4 and temp2Buffer4x4 hold this bone's composed matrix and inverse.
	 */
	private final float[] temp1Buffer4=new float[4];
	private final float[] temp2Buffer4=new float[4];	
	private final float[] tempBuffer4x4=new float[16];
	private final float[] temp2Buffer4x4=new float[16];
	private final float[] tempColumnMajor4x4=new float[16];
	/**
	 * World joint position from the last populateMatrixPalettes.
	 */
	public float xWC_;
	public float yWC_;
	public float zWC_;

	/**
	 * Draws the skinned mesh in one call: enables the palette, has the root fill it (passing
	 * nullBuffer so the root takes its own initial matrices), points OpenGL at the mesh's vertex,
	 * texture, matrix-index and weight buffers with weightsPerVertex entries per vertex, and draws
	 * indexed triangles. Matrix indices are unsigned bytes and must name palette slots filled from
	 * bone index_ values.
	 */
	public static void drawWithMatrixPallete(Bone rootBone, GL11 gl, SingleMeshSoldierWithBonesAndSmoothWithAnim cilinder3Bones, int weightsPerVertex, float x, float y, float z, boolean useRotation, CollisionBox player) throws Exception{
		GL11Ext glExt = (GL11Ext)gl;

		glExt.glEnable(GL11Ext.GL_MATRIX_PALETTE_OES);//tell Open GL that we will use the matrix palette

		rootBone.populateMatrixPalettes(gl, glExt, nullBuffer,nullBuffer,useRotation,x,y,z,(float)player.x_,(float)player.y_,(float)player.z_);

		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glEnableClientState(GL11Ext.GL_MATRIX_INDEX_ARRAY_OES);
		gl.glEnableClientState(GL11Ext.GL_WEIGHT_ARRAY_OES);

		// Rejected before any texture state is changed, though the palette has already been
		// filled.
		if (cilinder3Bones.getTextureId()==-1)
			throw new Exception("texture id cannot be -1");

		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, cilinder3Bones.getTextureId());
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, cilinder3Bones.textureBuffer_);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, cilinder3Bones.vertexBuffer_);

		glExt.glMatrixIndexPointerOES(weightsPerVertex, GL10.GL_UNSIGNED_BYTE, 0, cilinder3Bones.matrixIndexBuffer_);
		glExt.glWeightPointerOES(weightsPerVertex, GL10.GL_FLOAT, 0, cilinder3Bones.weightsBuffer_);

		// The index count is fixed here, so it has to match what cilinder3Bones.indexBuffer_
		// holds.
		gl.glDrawElements(GL10.GL_TRIANGLES, 8484, GL10.GL_UNSIGNED_SHORT, cilinder3Bones.indexBuffer_);

		//restore default state
		gl.glDisableClientState(GL11Ext.GL_MATRIX_INDEX_ARRAY_OES);
		gl.glDisableClientState(GL11Ext.GL_WEIGHT_ARRAY_OES);
		gl.glDisable(GL11Ext.GL_MATRIX_PALETTE_OES);//tell OpenGL that we will no longer use the matrix palette
	}

	/**
	 * The child must be non-null, not this bone, without a parent and not already a child. Its
	 * parent link is set before it is added, and both bones are marked stale so the child's nested
	 * matrices now include this bone.
	 */
	public void addChild2(Bone bone) throws Exception {
		if (bone==null)
			throw new Exception("Child cannot be null");

		if (this==bone)
			throw new Exception("Cannot add itself as a child. At least for now.");

		if (bone.getParent()!=null)
			throw new Exception("child already has a parent. Maybe what you really want to do is add the root parent");

		if (children_==null)
			children_=new Vector();
		else
			if (children_.contains(bone))
				throw new Exception("Child already exists");

		bone.setParent(this);
		children_.add(bone);
		this.bindMatrixesOutdated();
		bone.bindMatrixesOutdated();
	}

	protected void setParent(Bone parent) throws Exception {
		parent_=parent;
	}

	/**
	 * Replaces the current rotation outright, unlike rotate, which composes; the axis is stored as
	 * given.
	 */
	public void setOrientation(float angle, float i, float j, float k) throws Exception{
		if (i==0 && j==0 && k==0)
			throw new Exception("Axis cannot be zero.");

		i_=i;
		j_=j;
		k_=k;
		angle_=angle;

		this.bindMatrixesOutdated();
	}

	public void rotate(Vector3D referencePoint_,float deltaAngle,float i,float j,float k) throws Exception{
		this.rotate((float)referencePoint_.getX(),(float)referencePoint_.getY(),(float)referencePoint_.getZ(),deltaAngle,i,j,k);
	}

	public void rotate(Vector3D referencePoint_,float angle,Vector3D rotationAxis) throws Exception{
		this.rotate((float)referencePoint_.getX(),(float)referencePoint_.getY(),(float)referencePoint_.getZ(),angle,(float)rotationAxis.getX(),(float)rotationAxis.getY(),(float)rotationAxis.getZ());
	}

	public void rotate(Vector3D referencePoint_,AxisAngle rotation_) throws Exception{
		this.rotate((float)referencePoint_.getX(),(float)referencePoint_.getY(),(float)referencePoint_.getZ(),(float)rotation_.getAngle(),(float)rotation_.getX(),(float)rotation_.getY(),(float)rotation_.getZ());
	}

	private static boolean rotateAroundAPoint_called_=false;
	private final static Vector3D ZERO_POINT=new Vector3D(0,0,0);

	private final static float[] vertex4_temp_=new float[4];//RELIEVES HEAP PRESSURE
	/**
	 * Turns the bone about an external point: first its own orientation by the same delta, then
	 * its position around the point, applied as a translation by the difference between old and
	 * new position.
	 */
	public void rotate(float xPoint_,float yPoint_,float zPoint_, float deltaAngle,float i,float j,float k) throws Exception{
		// The guard is static, so this overload cannot run on two bones at once either;
		// vertex4_temp_ is static and shared as well.
		if (rotateAroundAPoint_called_)
			throw new Exception("Already called 73983");

		rotateAroundAPoint_called_=true;

		//rotate the orientation, then move the position around the reference point
		this.rotate(deltaAngle, i, j, k);

		float X=(float)this.getX();
		float Y=(float)this.getY();
		float Z=(float)this.getZ();

		vertex4_temp_[0]=X;
		vertex4_temp_[1]=Y;
		vertex4_temp_[2]=Z;
		vertex4_temp_[3]=0;
		Vector3DUtil.rotateVertex(vertex4_temp_,xPoint_,yPoint_,zPoint_,deltaAngle,i,j,k);				

		X=vertex4_temp_[0];
		Y=vertex4_temp_[1];
		Z=vertex4_temp_[2];

		translate(X-(float)this.getX(),Y-(float)this.getY(),Z-(float)this.getZ());

		rotateAroundAPoint_called_=false;
	}

	/**
	 * Static output buffer shared by every bone and read immediately after each
	 * calculateNewAxisAngle call.
	 */
	public final static float[] axisAngleResult=new float[4];

	/**
	 * Widening a float to double keeps NaN as NaN, so Double.isNaN gives the answer for the float.
	 */
	public static boolean isNaN(float number){
		return Double.isNaN(number);
	}
	
	private boolean rotate_thread_guard=false;
	/**
	 * Composes the delta with the current axis-angle through calculateNewAxisAngle and stores the
	 * result as the new current orientation. NaN inputs throw, a delta of exactly 0 or 360 returns
	 * unchanged, and a zero axis throws. Failures inside the guarded block are logged and rethrown
	 * as Error, and the guard is released in finally.
	 */
	public void rotate(float deltaAngle,float i,float j,float k) throws Exception {
		if (isNaN(deltaAngle))
			throw new Exception("deltaAngle is NAN");
		
		if (isNaN(i))
			throw new Exception("i is NAN");

		if (isNaN(j))
			throw new Exception("j is NAN");


		if (isNaN(k))
			throw new Exception("k is NAN");

		if (rotate_thread_guard)
			throw new Exception("This method has already been called.");

		if (deltaAngle==0 || deltaAngle==360)
			return; //nothing to really do here, disable else Exceptions will be thrown when the new axis angle is calculated
		
		if (i==0 && j==0 && k==0)
			throw new Exception("Is this valid?");

		try {
			rotate_thread_guard=true;
			
			this.checkIJKNotNAN();
			// Buffer layout is i, j, k, angle, with the current rotation first and the delta
			// second.
			axisAngleBuffer1[0]=i_;
			axisAngleBuffer1[1]=j_;
			axisAngleBuffer1[2]=k_;
			axisAngleBuffer1[3]=angle_;

			axisAngleBuffer2[0]=i;
			axisAngleBuffer2[1]=j;
			axisAngleBuffer2[2]=k;
			axisAngleBuffer2[3]=deltaAngle;

			Vector3DUtil.calculateNewAxisAngle(this.axisAngleBuffer1,this.axisAngleBuffer2, axisAngleResult);

			this.i_ = axisAngleResult[0];
			this.j_ = axisAngleResult[1];
			this.k_ = axisAngleResult[2];
			this.angle_=axisAngleResult[3];

			this.bindMatrixesOutdated();	
			this.checkIJKNotNAN();
		} 
		catch (Exception e){
			Log.printCaughtExceptionMsg(e);
			throw new Error (e);
		}
		finally {
			rotate_thread_guard=false;
		}
	}
	
	/**
	 * Checks the current axis and angle, called before and after each composition in rotate.
	 */
	public void checkIJKNotNAN() throws Exception{
		if (isNaN(i_))
			throw new Exception("i_ is NAN");

		if (isNaN(j_))
			throw new Exception("j_ is NAN");

		if (isNaN(k_))
			throw new Exception("k_ is NAN");

		if (isNaN(angle_))
			throw new Exception("angle_ is NAN");		
	}
	
	private final float[] axisAngleBuffer1=new float[4]; //RELIEVES HEAP PRESSURE
	private final float[] axisAngleBuffer2=new float[4]; //RELIEVES HEAP PRESSURE

	public void rotateHierarchyWorld(AxisAngle rotation_) throws Exception {
		this.rotateHierarchyWorld((float)rotation_.getAngle(), (float)rotation_.getX(), (float)rotation_.getY(), (float)rotation_.getZ());
	}

	public void rotateHierarchyWorld(float deltaAngle,Vector3D rotationAxis) throws Exception {
		this.rotateHierarchyWorld(deltaAngle, (float)rotationAxis.getX(), (float)rotationAxis.getY(), (float)rotationAxis.getZ());
	}

	private boolean rotateHierarchy_called_=false;
	/**
	 * Turns the whole tree about this bone's world origin: the origin comes from localPointToWorld
	 * on (0,0,0), then the root is rotated around it so every descendant follows. The axis is read
	 * as a world axis. A bone with no parent simply rotates itself.
	 */
	public void rotateHierarchyWorld(float deltaAngle, float i,float j,float k) throws Exception {
		if (this.rotateHierarchy_called_)
			ExceptionsUtil.methodAreadyCalledException("rotateHierarchy 2055");

		this.rotateHierarchy_called_=true;

		Bone root=this.getRootParent();

		if (root!=null){ 
			this.rotateHierarchy_temp_.setParameters(0,0,0);
			this.localPointToWorld(rotateHierarchy_temp_, rotateHierarchy_temp_);		
			root.rotate((float)rotateHierarchy_temp_.getX(),(float)rotateHierarchy_temp_.getY(),(float)rotateHierarchy_temp_.getZ(), deltaAngle, i, j, k);
		}
		else
			this.rotate(deltaAngle,i,j,k);

		this.rotateHierarchy_called_=false;
	}

	private Vector3D rotateHierarchy_temp_=new Vector3D();
	private Vector3D axisAngle_temp_=new Vector3D();
	
	/**
	 * Same pivot as rotateHierarchyWorld, but the axis is read in the parent's frame and turned
	 * into a world direction first, so (0,0,1) means the parent's z. A bone with no parent rotates
	 * about the axis as given.
	 */
	public void rotateHierarchy(float deltaAngle, float i,float j,float k) throws Exception {
		if (this.rotateHierarchy_called_)
			ExceptionsUtil.methodAreadyCalledException("rotateHierarchy 2055");

		this.rotateHierarchy_called_=true;

		Bone root=this.getRootParent();

		if (root!=null){ 
			this.rotateHierarchy_temp_.setParameters(0,0,0);
			this.localPointToWorld(rotateHierarchy_temp_, rotateHierarchy_temp_);		
			
			Bone parent=this.getParent();
			this.axisAngle_temp_.setParameters(i, j, k);
			parent.localVectorToWorld(axisAngle_temp_);
			root.rotate((float)rotateHierarchy_temp_.getX(),(float)rotateHierarchy_temp_.getY(),(float)rotateHierarchy_temp_.getZ(), deltaAngle, (float)axisAngle_temp_.getX(),(float)axisAngle_temp_.getY(),(float)axisAngle_temp_.getZ());
		}
		else
			this.rotate(deltaAngle,i,j,k);

		this.rotateHierarchy_called_=false;
	}


	public void translateHierarchyWorld(Vector3D delta) throws Exception {
		this.translateHierarchyWorld((float)delta.getX(), (float)delta.getY(), (float)delta.getZ());
	}

	/**
	 * Moves the root, so the whole tree shifts while relative poses stay the same, since child
	 * positions are held in their parent's frame.
	 */
	public void translateHierarchyWorld(float deltaX, float deltaY,float deltaZ) throws Exception {
		Bone root=this.getRootParent();

		if (root!=null){ 
			root.translate(deltaX,deltaY,deltaZ);
		}
		else
			this.translate(deltaX,deltaY,deltaZ);

	}

	public void rotate(AxisAngle rotation_) throws Exception {
		this.rotate((float)rotation_.getAngle(), (float)rotation_.getX(), (float)rotation_.getY(), (float)rotation_.getZ());
	}

	public void rotate(float deltaAngle,Vector3D axisRotation) throws Exception {
		this.rotate(deltaAngle, (float)axisRotation.getX(), (float)axisRotation.getY(), (float)axisRotation.getZ());
	}

	public float getInitialX() {
		return initialX_;
	}

	public void setX(double x_) throws Exception {
		this.x_ = (float)x_;
		this.bindMatrixesOutdated();
	}

	public float getInitialY() {
		return initialY_;
	}

	public void setY(double y_) throws Exception {
		this.y_ = (float)y_;
		this.bindMatrixesOutdated();
	}

	public float getInitialZ() {
		return initialZ_;
	}

	public void setZ(double z_) throws Exception {
		this.z_ = (float)z_;
		this.bindMatrixesOutdated();
	}

	public float getAngle() {
		return angle_;
	}

	public float getInitialAngle() {
		return initialAngle_;
	}

	public float getI() {
		return i_;
	}

	public float getJ() {
		return j_;
	}

	public float getK() {
		return k_;
	}

	public Vector getChildren() {
		return children_;
	}

	public void setChildren(Vector children) {
		children_ = children;
	}

	public String getName() {
		return name_;
	}

	public void setName(String boneName) {
		name_ = boneName;
	}

	/**
	 * Writes this bone's export record at pos and returns the next free position: ten binding-pose
	 * floats (position, angle, axis, scale), index_, the key-frame row and column counts, every
	 * key-frame row, then the OpenGL matrix length followed by its 16 floats, or a lone 0.
	 * Example: two key frames and a matrix take 13 + 2 × 16 + 1 + 16 = 62 floats, matching
	 * getInitialArraySize.
	 */
	public int appendInitialValues(float[] data, int pos) throws Exception {
		int initPos=pos;
		data[pos++]=this.initialX_;
		data[pos++]=this.initialY_;
		data[pos++]=this.initialZ_;	
		data[pos++]=this.initialAngle_;
		data[pos++]=this.initialI_;
		data[pos++]=this.initialJ_;
		data[pos++]=this.initialK_;
		
		data[pos++]=this.initialXscale_;
		data[pos++]=this.initialYscale_;
		data[pos++]=this.initialZscale_;

		data[pos++]=this.index_;

		if (this.animation_!=null){
			if (animation_.length<=0)
				throw new Exception ("Invalid");

			data[pos++]=animation_.length;
			data[pos++]=FIELDS_PER_ANIMATION_RECORD;

			// Checks that the header written so far is 13 floats, keeping
			// BONE_OBJECT_NUM_PROPERTIES and this layout in step.
			if (pos-initPos!=BONE_OBJECT_NUM_PROPERTIES-1) //last column holds the gl matrix size
				throw new Exception ("BONE_COUNT_VALUES_ARRAY is invalid. BONE_COUNT_VALUES_ARRAY="+BONE_OBJECT_NUM_PROPERTIES+" should be "+(pos-initPos));

			// Only the first row's width is checked; every row is copied as
			// FIELDS_PER_ANIMATION_RECORD values.
			if (animation_[0].length!=FIELDS_PER_ANIMATION_RECORD)
				throw new Exception("incomaptible sizes.");

			for (int i=0, len=animation_.length; i<len;i++){
				for (int j=0; j<FIELDS_PER_ANIMATION_RECORD;j++){
					data[pos++]=animation_[i][j];
				}
			}
		}
		else {
			data[pos++]=0; //number of rows
			data[pos++]=0; //number of columns

			if (pos-initPos!=BONE_OBJECT_NUM_PROPERTIES-1) //last column holds the gl matrix size
				throw new Exception ("BONE_COUNT_VALUES_ARRAY is invalid. BONE_COUNT_VALUES_ARRAY="+(BONE_OBJECT_NUM_PROPERTIES)+" should be "+(pos-initPos));
		}

		if (this.glMatrixRowMajor_==null)
			data[pos++]=0;
		else {
			if (this.glMatrixRowMajor_.length!=16)
				throw new Exception ("Invalid");

			data[pos++]=this.glMatrixRowMajor_.length;

			for (int i=0;i<this.glMatrixRowMajor_.length;i++)
				data[pos++]=this.glMatrixRowMajor_[i];
		}

		return pos;
	}


	/**
	 * Must equal the number of floats written by appendCurrentValues and read by
	 * populateBoneFromCurrentValuesArray.
	 */
	public int getCurrentArraySize() throws Exception {
		return 10; //x_, y_, z_, angle_, i_, j_, k_, xScale_, yScale_, zScale_
	}
	
	/**
	 * Reads the current pose in appendCurrentValues order and marks caches stale; the binding pose
	 * is untouched. Returns pos + 10.
	 */
	public int populateBoneFromCurrentValuesArray(float[] data,int pos) throws Exception {
		this.x_=data[pos++];
		this.y_=data[pos++];
		this.z_=data[pos++];	
		this.angle_=data[pos++];
		this.i_=data[pos++];
		this.j_=data[pos++];
		this.k_=data[pos++];	
		this.xScale_=data[pos++];
		this.yScale_=data[pos++];
		this.zScale_=data[pos++];

		this.bindMatrixesOutdated();

		return pos;
	}

	public int appendCurrentValues(float[] data, int pos) throws Exception {
		data[pos++]=this.x_;
		data[pos++]=this.y_;
		data[pos++]=this.z_;	
		data[pos++]=this.angle_;
		data[pos++]=this.i_;
		data[pos++]=this.j_;
		data[pos++]=this.k_;	
		data[pos++]=this.xScale_;	
		data[pos++]=this.yScale_;
		data[pos++]=this.zScale_;

		return pos;
	}

	/**
	 * Compares the values of different bones binding poses. Does not compare the children arrays.
	 * @return
	 * @throws Exception 
	 */
	public boolean compareInitialBindingPose(Bone bone) throws Exception{
		// Position, axis and angle must each match within 0.00001; the scales are not compared.
		float threshold=0.00001f;
		return ComparisonUtilities.areDoubleEqual(this.initialX_, bone.getInitialX(),threshold) && 
			ComparisonUtilities.areDoubleEqual(this.initialY_, bone.getInitialY(),threshold) && 
			ComparisonUtilities.areDoubleEqual(this.initialZ_, bone.getInitialZ(),threshold) && 
			ComparisonUtilities.areDoubleEqual(this.initialI_, bone.getInitialI(),threshold) && 
			ComparisonUtilities.areDoubleEqual(this.initialJ_, bone.getInitialJ(),threshold) && 
			ComparisonUtilities.areDoubleEqual(this.initialK_, bone.getInitialK(),threshold) && 
			ComparisonUtilities.areDoubleEqual(this.initialAngle_, bone.getInitialAngle(),threshold);
	}

	public int populateBoneFromInitialValuesArray(float[] data,String[] boneNames,int pos) throws Exception {
		pos=this.populateBoneInitialValuesFromArray(data,pos);			
		this.name_=boneNames[this.index_];

		return pos;
	}

	public int populateBoneInitialValuesFromArray(float[] data,int pos) throws Exception {
		float initialX=data[pos++];
		float initialY=data[pos++];
		float initialZ=data[pos++];	
		float initialAngle=data[pos++];
		float initialI=data[pos++];
		float initialJ=data[pos++];	
		float initialK=data[pos++];
		
		throw new Exception("Fix scale variables");
	}

	/**
	 * The bone of bones whose index_ is index, or null when there is none.
	 */
	public static Bone getBone(Bone[] bones, int index) {
		// Linear scan; every element must be non-null.
		for (int i=0;i<bones.length;i++){
			if (bones[i].index_==index)
				return bones[i];
		}
		return null;
	}

	/**
	 * Reads boneNames.length records back to back, the shared one-element offset array carrying
	 * each record's end to the next read; the bones come back in record order with no parent or
	 * child links set.
	 */
	public static Bone[] getBonesFromArray(float[] data, String[] boneNames) throws Exception {
		int bonesArraySize=data.length;

		Bone[] boneArray=new Bone[boneNames.length];
		int numberBones=boneNames.length;
		
		int[] offSet={0};
		for (int boneCount=0;boneCount<numberBones ;boneCount++){
			Bone bone=getBoneFromArray(data,boneNames,offSet);
			boneArray[boneCount]=bone;
		}

		return boneArray;
	}

	/**
	 * Indices must run from 0 to the bone count minus one without gaps, since getBone returns null
	 * for a missing one; slot i of the result holds the name of the bone with index i.
	 */
	public String[] getSortedBoneNamesByIndex() throws Exception{
		initializeBonesArray();
		String[] result=new String[bonesArray_.length];
		for (int i=0;i<bonesArray_.length;i++)
			result[i]=getBone(bonesArray_,i).getName();
		return result;
	}

	/**
	 * Reads one bone starting at offSetArray[0] and stores the offset after it back into offSetArray[0].
	 * @param data
	 * @param boneNames
	 * @param offSetArray
	 * @return
	 * @throws Exception
	 */
	public static Bone getBoneFromArray(float[] data, String[] boneNames, int[] offSetArray) throws Exception {
		int offSet=offSetArray[0];
		int posCount=offSetArray[0];
		Bone bone=new Bone();

		//initial
		float initialX=data[offSet++];
		float initialY=data[offSet++];
		float initialZ=data[offSet++];
		float initialAngle=data[offSet++];
		float initialI_=data[offSet++];
		float initialJ_=data[offSet++];	
		float initialK_=data[offSet++];

		float initialXscale_=data[offSet++];
		float initialYscale_=data[offSet++];
		float initialZscale_=data[offSet++];

		// Applies the pose through setBindingPose, so a zero axis in the data throws here and the
		// bind matrices are built on load.
		bone.setBindingPose(initialX, initialY, initialZ, initialAngle, initialI_, initialJ_, initialK_, initialXscale_,initialYscale_,initialZscale_);
		bone.index_=(int)data[offSet++];

		// index_ selects the name, so boneNames must be ordered by bone index.
		bone.name_=boneNames[bone.index_];

		int rows=(int)data[offSet++];
		int columns=(int)data[offSet++];

		if (rows>0 && columns>0){
			if (columns!=FIELDS_PER_ANIMATION_RECORD)
				throw new Exception("columns="+columns+", should be equal to Bone.FIELDS_PER_ANIMATION_RECORD=16");

			float[][] animation=new float[rows][columns];
			for (int i=0;i<rows;i++){
				for (int j=0;j<columns;j++){
					animation[i][j]=data[offSet++];
				}
			}
			bone.animation_=animation;

			// Checks the record used exactly its 13 header floats plus rows × columns; example, 3
			// rows end 13 + 48 = 61 floats past the start.
			if (offSet!=posCount+BONE_OBJECT_NUM_PROPERTIES-1+rows*columns)
				throw new Exception("New offset="+offSet+" is incorrect. Should be=16");
		}
		else {
			if (rows!=0 || columns!=0)
				throw new Exception("Should not be here: rows="+rows+", columns="+columns+", bone.hame_="+bone.name_);

			if (offSet!=posCount+BONE_OBJECT_NUM_PROPERTIES-1)
				throw new Exception("New offset="+offSet+" is incorrect. Should be=14");
		}

		// The matrix length is 0 or 16; any other value throws.
		int glMatrixSize=(int)data[offSet++];
		Log.printDebugMsg("Bone.name_="+bone.name_+",glMatrixSize="+glMatrixSize);

		if (glMatrixSize!=0){
			if (glMatrixSize!=16)
				throw new Exception("Not implemented");

			if (bone.glMatrixRowMajor_==null)
				bone.glMatrixRowMajor_=new float[16];

			for (int j=0;j<glMatrixSize;j++)
				bone.glMatrixRowMajor_[j]=data[offSet++];

			if (bone.glMatrixColMajor_==null)
				bone.glMatrixColMajor_=new float[16];

			MatrixUtilities.copyRowMajorIntoColumnMajorArray(bone.glMatrixRowMajor_, 4, 4, bone.glMatrixColMajor_);

			Log.printDebugMsg("bone.name_="+bone.name_);
			Log.printDebugMsg("glMatrixRowMajor_");
			MatrixUtilities.printMatrix(bone.glMatrixRowMajor_, 4, 4);
			Log.printDebugMsg("glMatrixColMajor_");
			MatrixUtilities.printMatrix(bone.glMatrixColMajor_, 1, 16);
		}

		offSetArray[0]=offSet;

		return bone;
	}

	/**
	 * Counts 14 header slots (the matrix length included), 16 per key-frame row, and 16 more when
	 * a matrix is present; this equals what appendInitialValues writes when rows have 16 columns.
	 */
	public int getInitialArraySize() throws Exception{		
		int rotationAnimactionMatrixesLength=0;
		if (this.animation_!=null)
			rotationAnimactionMatrixesLength=this.animation_.length;

		int glMatrixRowMajorCount=0;
		if (this.glMatrixRowMajor_!=null){
			if (this.glMatrixRowMajor_.length!=16)
				throw new Exception("Must be 16.");

			glMatrixRowMajorCount++;
		}

		int numberFieldForGLMatrixes=glMatrixRowMajorCount*16;

		int animationCount=rotationAnimactionMatrixesLength*16;
		int initialBindingPoseCount=0;
		int boneInitialBasicValue=BONE_OBJECT_NUM_PROPERTIES;

		int size=initialBindingPoseCount+boneInitialBasicValue+animationCount+numberFieldForGLMatrixes;
		return size;
	}

	/**
	 * @param boneRoot
	 * @param boneNames
	 * @return The initial values of all the bones, in the order of boneNames.
	 * @throws Exception
	 */
	public static float[] getBoneSkeletonArray(Bone boneRoot, String[] boneNames) throws Exception{
		// Requires initializeBonesArray to have run on boneRoot and boneNames to list each bone
		// once. The array is sized as 14 per bone plus 16 per key-frame row and 16 per matrix,
		// filled in boneNames order, and the final position must land exactly on the end. Example:
		// three bones, one with 2 rows and one with a matrix, give 42 + 32 + 16 = 90.
		float[] bonesInitialValues;
		Bone[] boneArray=boneRoot.bonesArray_;

		if (boneNames.length!=boneArray.length)
			throw new Exception("Incompatible sizes.");

		int rotationAnimactionMatrixesLength=0;
		int glMatrixRowMajorCount=0;		

		for (int i=0, size=boneArray.length; i<size;i++){		
			if (boneArray[i].glMatrixRowMajor_!=null){
				if (boneArray[i].glMatrixRowMajor_.length!=16)
					throw new Exception("Must be 16.");

				glMatrixRowMajorCount++;
			}
		}

		for (int i=0, size=boneArray.length; i<size;i++){
			if (boneArray[i].animation_!=null)
				rotationAnimactionMatrixesLength+=boneArray[i].animation_.length;
		}	

		int numberFieldForGLMatrixes=glMatrixRowMajorCount*16;

		bonesInitialValues=new float[(boneNames.length*Bone.BONE_OBJECT_NUM_PROPERTIES)+(rotationAnimactionMatrixesLength*16)+numberFieldForGLMatrixes];

		int pos=0;
		for (int i=0;i<boneNames.length;i++){			
			Bone bone=boneRoot.getBone(boneNames[i]);						
			pos=bone.appendInitialValues(bonesInitialValues, pos);
		}

		if (pos!=bonesInitialValues.length)
			throw new Exception("offset="+pos+" should be equal to the size="+bonesInitialValues.length+" of the array");

		return bonesInitialValues;
	}

	/**
	 * Writes each edge as a pair, parent index then child index, in pre-order and returns the next
	 * free position; the array needs two slots per non-root bone. Example: root 0 with children 1
	 * (which has child 3) and 2 gives 0,1,1,3,0,2 and returns 6.
	 */
	public int getParentChildRelationship(int[] relationships,int pos){
		if (children_!=null)
		{
			for (int c=0;c<this.children_.size();c++)
			{
				Bone child=(Bone)children_.get(c);

				relationships[pos++]=this.index_;
				relationships[pos++]=child.index_;

				pos=child.getParentChildRelationship(relationships,pos);
			}
				return pos;				
		}

		return pos;
	}

	/**
	 * Builds a multi-line dump of names, binding and current pose and scales, plus the initial
	 * bind matrix when one exists.
	 */
	@Override
	public String toString(){
		String newLine="\n";
		String result=null;
		try{
			result="Bone [name_=" + name_ + ", object3DName_=" + geometryId_ + ", index_=" + index_ +
			newLine
			+ ", initialX_=" + initialX_ + ", initialY_=" + initialY_ + ", initialZ_=" + initialZ_ +
			newLine
			+ ", initialAngle_"
			+ initialAngle_ + ", initialI_=" + initialI_ + ", initialJ_="
			+ initialJ_ + ", initialK_=" + initialK_ 
			+ newLine
			+ ", x_=" + x_
			+ ", y_=" + y_ + ", z_=" + z_ +
			newLine
			+ ", currentAngle_=" + angle_ + ", currentI_=" + i_
			+ ", currentJ_=" + j_ + ", currentK_=" + k_ +
			newLine
			+ ", initialXscale_=" + initialXscale_ + ", initialYscale_=" + initialYscale_ + ", initialZscale_=" + initialZscale_ 
			+ newLine
			+ ", xScale_=" + xScale_ + ", yScale_=" + yScale_ + ", zScale_=" + zScale_ +
			
			"\n]";

			if (initialBindMatrix_!=null){
				result+="\ninitialBindMatrix_=\n";
				result+=MatrixUtilities.getMatrixString(initialBindMatrix_, 4, 4);	
			}
			else			
				result+="\ninitialBindMatrix_=null";
		}
		catch (Exception e)
		{
			Exception currentException=e;

			while (true)
			{
				result="There was an exceptin in the Bone.toString() method. Exception="+currentException.getMessage();
				Log.printMsg(result);
				Log.printCaughtExceptionMsg(currentException);

				try {
					return result;
				}
				catch (Exception error)
				{
					currentException=error;
				}
			}
		}

		return result;
	}

	public String toStringHierarchy() {
		return this.toStringHierarchy(0);
	}

	public String toStringHierarchy(int tab){
		throw new Error ("Not implemented.");
	}

	private boolean worldVectorToLocal_called_=false;
	private final Vector3D worldVectorToLocal_pointA_=new Vector3D();
	private final Vector3D worldVectorToLocal_pointB_=new Vector3D();
	/**
	 * A direction has no position, so it is mapped into local space as the difference between the
	 * transformed point and the transformed world origin, which cancels the translation.
	 */
	public void worldVectorToLocal(Vector3D worldVector) throws Exception {
		this.worldVectorToLocal(worldVector, worldVector);
	}

	public void worldVectorToLocal(Vector3D worldVector, Vector3D local) throws Exception{

		if (worldVectorToLocal_called_)
			ExceptionsUtil.methodAreadyCalledException("worldToLocal already called.");

		worldVectorToLocal_called_=true;

		this.worldPointToLocal(worldVector, worldVectorToLocal_pointA_);
		this.worldPointToLocal(ZERO_POINT, worldVectorToLocal_pointB_);

		Vector3D.subtract(local, worldVectorToLocal_pointA_, worldVectorToLocal_pointB_);

		worldVectorToLocal_called_=false;
	}

	public void WorldPointToLocal(Vector points) throws Exception {
		for (int i=0, len=points.size();i<len;i++)
			this.worldPointToLocal((Vector3D)points.get(i),(Vector3D)points.get(i));
	}

	public void worldPointToLocal(Vector3D world) throws Exception {
		this.worldPointToLocal(world, world);
	}

	private boolean worldToLocal_called_=false;
	private final float[] worldToLocal_Abuffer4=new float[4];
	private final float[] worldToLocal_Bbuffer4=new float[4];

	public void worldPointToLocal(Vector3D world, Vector3D local) throws Exception{

		if (this.worldToLocal_called_)
			ExceptionsUtil.methodAreadyCalledException("worldToLocal already called.");

		worldToLocal_called_=true;

		// Uses the cached product of inverses for the whole chain, so repeated calls rebuild
		// nothing until a bone on the chain changes.
		float[] nestedBindMatrix=this.getCurrentNestedInvBindMatrix();

		// w = 1 so the translation part of the matrix applies to the point.
		worldToLocal_Abuffer4[0]=(float)world.X;
		worldToLocal_Abuffer4[1]=(float)world.Y;
		worldToLocal_Abuffer4[2]=(float)world.Z;
		worldToLocal_Abuffer4[3]=1;

		MatrixUtilities.multiplyMatrix(worldToLocal_Abuffer4,1,4,nestedBindMatrix,4,4,worldToLocal_Bbuffer4);

		local.X=worldToLocal_Bbuffer4[0];
		local.Y=worldToLocal_Bbuffer4[1];
		local.Z=worldToLocal_Bbuffer4[2];

		worldToLocal_called_=false;
	}

	public void localVectorToWorld(Vector3D local) throws Exception{
		this.localVectorToAncestor(null, local, local);
	}
	
	public void localVectorToWorld(Vector3D local, Vector3D world) throws Exception{
		this.localVectorToAncestor(null, local, world);
	}

	/**
	 * Multiplies rather than replaces, unlike setScale: scaling by 2 twice gives 4.
	 */
	public void scale(float xAmount,float yAmount,float zAmount)throws Exception{
		xScale_*=xAmount;
		yScale_*=yAmount;
		zScale_*=zAmount;
		bindMatrixesOutdated();
	}
	
	public void translate(Vector3D delta) throws Exception{
		this.translate((float)delta.getX(), (float)delta.getY(), (float)delta.getZ());
	}
	
	/**
	 * Adds to the current position, which lives in the parent's frame.
	 */
	public void translate(float xAmount,float yAmount,float zAmount) throws Exception{
		this.x_+=xAmount;
		this.y_+=yAmount;
		this.z_+=zAmount;

		bindMatrixesOutdated();
	}

	/**
	 * Treats both arrays as packed x, y, z triples of equal length, a multiple of 3; six floats
	 * are two vectors. local and world may be the same array, since each triple is read before it
	 * is written. Two Vector3D objects are allocated per call.
	 */
	public final void localVectorToWorld(float[] local,float[] world) throws Exception {
		if (local.length!=world.length)
			throw new Exception("Invalid");

		if (local.length%3!=0)
			throw new Exception("Invalid");

		Vector3D localTemp=new Vector3D();
		Vector3D worldTemp=new Vector3D();

		for (int i=0, len=local.length;i<len;i+=3){
			localTemp.setParameters(local[i], local[i+1], local[i+2]);
			this.localVectorToWorld(localTemp, worldTemp);
			world[i]=(float)worldTemp.getX();
			world[i+1]=(float)worldTemp.getY();
			world[i+2]=(float)worldTemp.getZ();
		}
	}

	public void localPointToWorld(Vector3D local, Vector3D world) throws Exception {
		this.localPointToAncestor(null, local, world);		
	}
	
	public void localAxisAngleToWorld(AxisAngle local) throws Exception {
		this.localAxisAngleToWorld(local, local);
	}

	public void localAxisAngleToWorld(AxisAngle local, AxisAngle world) throws Exception {
		this.localAxisAngleToAncestor(null, local, world);		
	}

	public void localPointToWorld(Vector3D local) throws Exception {
		this.localPointToAncestor(null, local, local);
	}

	public final void localPointToWorld(float[] local,float[] world) throws Exception {
		if (local.length!=world.length)
			throw new Exception("Invalid");

		if (local.length%3!=0)
			throw new Exception("Invalid");

		Vector3D localTemp=new Vector3D();
		Vector3D worldTemp=new Vector3D();

		for (int i=0, len=local.length;i<len;i+=3){
			localTemp.setParameters(local[i], local[i+1], local[i+2]);
			this.localPointToWorld(localTemp, worldTemp);
			world[i]=(float)worldTemp.getX();
			world[i+1]=(float)worldTemp.getY();
			world[i+2]=(float)worldTemp.getZ();
		}
	}

	private boolean localVectorToAncestor_called_=false;
	private final Vector3D localVectorToAncestor_pointA_=new Vector3D();
	private final Vector3D localVectorToAncestor_pointB_=new Vector3D();
	
	/**
	 * Same difference trick as worldVectorToLocal, carried up to the given ancestor instead of
	 * down from world.
	 */
	public void localVectorToAncestor(Bone ancestor,Vector3D local,Vector3D ancestor_) throws Exception{
		if (localVectorToAncestor_called_)
			ExceptionsUtil.methodAreadyCalledException("worldToLocal already called.");

		localVectorToAncestor_called_=true;

		this.localPointToAncestor(ancestor, local, this.localVectorToAncestor_pointA_);
		this.localPointToAncestor(ancestor, ZERO_POINT, this.localVectorToAncestor_pointB_);

		Vector3D.subtract(ancestor_, localVectorToAncestor_pointA_, localVectorToAncestor_pointB_);

		this.localVectorToAncestor_called_=false;
	}
	
	/**
	 * Moves only the box's position into the ancestor frame; the three lengths are copied as they
	 * are, with no rotation or scale applied.
	 */
	public void localCollisionBoxToAncestor(Bone ancestor, ICollisionBox local, ICollisionBox ancestorBox) throws Exception {
		Log.printDebugMsg("Creating Vectors here not very efficient. April 18, 2012 11:11PM");
		
		Vector3D localPoint=new Vector3D(local.getX(), local.getY(), local.getZ());
		Vector3D ancestorPoint=new Vector3D();
		
		this.localPointToAncestor(ancestor, localPoint, ancestorPoint);
		
		ancestorBox.setX(ancestorPoint.getX());
		ancestorBox.setY(ancestorPoint.getY());
		ancestorBox.setZ(ancestorPoint.getZ());
		
		ancestorBox.setXLength(local.getXLength());
		ancestorBox.setYLength(local.getYLength());
		ancestorBox.setZLength(local.getZLength());
	}

	private final Vector3D localToAncestor_temp_ =new Vector3D();
	private boolean localToAncestor_called_=false;
	/**
	 * Applies this bone's bind matrix, then recurses into the parent until the parent is the
	 * ancestor; a null ancestor means the top of the chain, the world frame. An ancestor not on
	 * the chain throws once the root is passed. Example: for C under B under A with ancestor A,
	 * the point goes through C's and then B's bind matrix.
	 */
	public void localPointToAncestor(Bone ancestor,Vector3D local, Vector3D ancestor_) throws Exception {
		if (localToAncestor_called_)
			ExceptionsUtil.methodAreadyCalledException("localToAncestor already called.");

		localToAncestor_called_=true;

		this.localPointToParent(local, ancestor_);

		if (parent_==ancestor){
			localToAncestor_called_=false;
		}
		else {
			// Copied first because the recursive call writes into the same output object.
			localToAncestor_temp_.X=ancestor_.X;
			localToAncestor_temp_.Y=ancestor_.Y;
			localToAncestor_temp_.Z=ancestor_.Z;

			if (parent_==null)
				throw new Exception ("ancestor not found.");

			parent_.localPointToAncestor(ancestor, localToAncestor_temp_, ancestor_);
			localToAncestor_called_=false;
		}
	}

	private boolean localVectorToParent_called_=false;
	private final Vector3D localVectorToParent_pointA_=new Vector3D();
	private final Vector3D localVectorToParent_pointB_=new Vector3D();
	public void localVectorToParent(Vector3D local,Vector3D parent) throws Exception{
		if (localVectorToParent_called_)
			ExceptionsUtil.methodAreadyCalledException("worldToLocal already called.");

		localVectorToParent_called_=true;

		this.localPointToParent(local, this.localVectorToParent_pointA_);
		this.localPointToParent(ZERO_POINT, this.localVectorToParent_pointB_);

		Vector3D.subtract(parent, localVectorToParent_pointA_, localVectorToParent_pointB_);

		this.localVectorToParent_called_=false;
	}

	private boolean localToParent_called_=false;
	private final float[] localToParent_Abuffer4=new float[4];
	private final float[] localToParent_Bbuffer4=new float[4];

	public void localPointToParent(Vector3D local,Vector3D parent) throws Exception{

		if (localToParent_called_)
			ExceptionsUtil.methodAreadyCalledException ("localToParent() has already been called");

		localToParent_called_=true;

		this.localToParent_Abuffer4[0]=(float)local.X;
		this.localToParent_Abuffer4[1]=(float)local.Y;
		this.localToParent_Abuffer4[2]=(float)local.Z;
		this.localToParent_Abuffer4[3]=1;

		// The point as a 1x4 row with w = 1 times the 4x4 current bind matrix gives the
		// parent-frame point.
		MatrixUtilities.multiplyMatrix(localToParent_Abuffer4,1,4,this.getCurrentBindMatrix(),4,4,localToParent_Bbuffer4);

		parent.X=localToParent_Bbuffer4[0];
		parent.Y=localToParent_Bbuffer4[1];
		parent.Z=localToParent_Bbuffer4[2];

		localToParent_called_=false;

	}

	private boolean localAxisAngleToParent_called_=false;
	private final AxisAngle localAxisAngleToParent_axisAngle=new AxisAngle();

	/**
	 * Composes this bone's current rotation with the local rotation through calculateNewAxisAngle,
	 * the bone's rotation passed first.
	 */
	public void localAxisAngleToParent(AxisAngle local,AxisAngle parent) throws Exception {
		if (localAxisAngleToParent_called_)
			ExceptionsUtil.methodAreadyCalledException("localAxisAngleToParent");

		localAxisAngleToParent_called_=true;

		localAxisAngleToParent_axisAngle.setParameters(this.getI(), this.getJ(), this.getK());
		localAxisAngleToParent_axisAngle.setAngle(this.getAngle());
		Vector3DUtil.calculateNewAxisAngle(localAxisAngleToParent_axisAngle, local, parent);
		
		localAxisAngleToParent_called_=false;
	}
	
	public void worldAxisAngleToLocal(AxisAngle world) throws Exception {
		this.worldAxisAngleToLocal(world, world);
	}
	
	AxisAngle worldAxisAngleToLocal_temp_=new AxisAngle();
	
	/**
	 * Converts top down: the parent first maps the world rotation into its own frame, then this
	 * bone composes it with its own rotation, angle negated about the same axis. It shares its
	 * re-entry flag with localAxisAngleToAncestor, so neither can call the other on the same bone.
	 */
	public void worldAxisAngleToLocal(AxisAngle world, AxisAngle local) throws Exception {
		if (this.localAxisAngleToAncestor_called_)
			ExceptionsUtil.methodAreadyCalledException("localToAncestor already called.");

		localAxisAngleToAncestor_called_=true;

		this.localAxisAngleToParent_axisAngle.setParameters(-this.getAngle(), this.getI(), this.getJ(), this.getK());
		
		if (parent_!=null){
			parent_.worldAxisAngleToLocal(world, worldAxisAngleToLocal_temp_);
			Vector3DUtil.calculateNewAxisAngle(worldAxisAngleToLocal_temp_, localAxisAngleToParent_axisAngle, local);
		}
		else{			
			Vector3DUtil.calculateNewAxisAngle(world, localAxisAngleToParent_axisAngle, local);
		}
		
		localAxisAngleToAncestor_called_=false;
	}

	private boolean localAxisAngleToAncestor_called_=false;
	/**
	 * Composes the local rotation with this bone's, then, unless the parent is the target, hands
	 * the result up as the parent's local rotation; a null ancestor stops at the root. The result
	 * is copied into the scratch AxisAngle before recursing because the parent writes to the same
	 * output.
	 */
	public void localAxisAngleToAncestor(Bone ancestor, AxisAngle local, AxisAngle ancestor_) throws Exception {
		if (localAxisAngleToAncestor_called_)
			ExceptionsUtil.methodAreadyCalledException("localToAncestor already called.");

		localAxisAngleToAncestor_called_=true;

		if (parent_==null && ancestor!=null){
			throw new Exception("ancestor not found");
		}
		else {			
			localAxisAngleToParent_axisAngle.setParameters(this.getAngle(), this.getI(), this.getJ(), this.getK());
			Vector3DUtil.calculateNewAxisAngle(local, localAxisAngleToParent_axisAngle, ancestor_);
			
			if (ancestor!=parent_){
				localAxisAngleToParent_axisAngle.setParameters(ancestor_.getAngle(), ancestor_.getX(), ancestor_.getY(), ancestor_.getZ());
				parent_.localAxisAngleToAncestor(ancestor, localAxisAngleToParent_axisAngle, ancestor_);
			}
			
			localAxisAngleToAncestor_called_=false;
		}
	}

	public float getInitialI(){ return initialI_; }
	public float getInitialJ(){ return initialJ_; }
	public float getInitialK(){ return initialK_; }

	/**
	 * Passed for both parent matrices so the root takes the null branch in populateMatrixPalettes.
	 */
	static final float[] nullBuffer=null;
	
	public boolean isBindingPoseSet(){
		return this.bindingPoseSet_;
	}
	
	/**
	 * True only when this bone's matrix and inverse caches and those of every ancestor are fresh.
	 */
	public boolean isBindingMatricesUpToDate() throws Exception{
		if (parent_==null)
			return isCurrentBindMatrixUpToDate_ && isCurrentInvBindMatrixUpToDate_;
		else
			return isCurrentBindMatrixUpToDate_ && isCurrentInvBindMatrixUpToDate_ && parent_.isBindingMatricesUpToDate();
	}

	/**
	 * A child's cached axes also depend on every ancestor's matrices, so their freshness is
	 * checked too.
	 */
	public boolean isXYZWorldAxesUpToDate() throws Exception{
		if (getParent()!=null)
			return isXYZWorldAxesUpToDate_ && isBindingMatricesUpToDate();
		else
			return isXYZWorldAxesUpToDate_;
	}

	public void scaleHierarchyWorld(Vector3D deltaScale_) throws Exception{
		throw new Exception("Is this method call right");
	}
	
	/**
	 * Maps the local unit x, y and z directions to world directions, recomputing only when stale;
	 * the returned Vector3D objects are overwritten in place, so callers must copy values they
	 * need to keep.
	 */
	protected final void updateWorldAxes() throws Exception{
		if (!isXYZWorldAxesUpToDate()){
			for (int i=0, len=XYZ_AXES_LOCAL.length;i<len;i++){
				final Vector3D local=XYZ_AXES_LOCAL[i];
				final Vector3D world=xyzAxesWorld_[i];
				localVectorToWorld(local,world);
			}
			isXYZWorldAxesUpToDate_=true;
		}
	}
	
	protected final Vector3D[] xyzAxesWorld_=new Vector3D[]{ new Vector3D(), new Vector3D(), new Vector3D()};
	
	public final Vector3D[] getXYZAxesWorld() throws Exception{
		updateWorldAxes();
		return xyzAxesWorld_;
	}
	
	public final Vector3D getXAxisWorld() throws Exception{
		updateWorldAxes();
		return xyzAxesWorld_[0];
	}
	
	public final Vector3D getYAxisWorld() throws Exception{
		updateWorldAxes();
		return xyzAxesWorld_[1];
	}
	
	public final Vector3D getZAxisWorld() throws Exception{
		updateWorldAxes();
		return xyzAxesWorld_[2];
	}
	
	public Bone getParent(){
		return parent_;
	}
	
	public Bone getRoot() throws Exception{
		Bone root=getRootParent();		
		return root==null?this:root;
	}
	
	/**
	 * Returns the topmost ancestor, or null for a bone with no parent; getRoot turns that null
	 * into this bone.
	 */
	public Bone getRootParent(){
		if (parent_==null)
			return null;
		else{			
			Bone parentResult=parent_.getRootParent();
			return parentResult!=null?parentResult:parent_;
		}
	}

	/**
	 * Only for a root. Asks the GL wrapper to compute its world matrix, copies the 16 floats
	 * row-major and keeps a column-major copy for OpenGL; both arrays are allocated once.
	 */
	public void setGLWorldMatrix(GL gl) throws Exception {
		if (this.parent_!=null)
			throw new Exception("Must only be set for root bone. At least for now.");
		
		gl.calculateWorldMatrix();
				
		if (this.glMatrixRowMajor_==null){
			glMatrixRowMajor_=new float[16];
			glMatrixColMajor_=new float[16];
		}
		
		Arrays.arraycopy(gl.getWorldMatrix(), 0, glMatrixRowMajor_, 0, 16);
		MatrixUtilities.copyRowMajorIntoColumnMajorArray(glMatrixRowMajor_, 4, 4, glMatrixColMajor_);
	}

	public double getX() {
		return x_;
	}

	public double getY() {
		return y_;
	}

	public double getZ() {
		return z_;
	}

	/**
	 * Writes comma-separated values: the ten binding-pose floats, the ten current-pose floats, the
	 * child count, then each child's own record, nested depth first. It returns 0 in both
	 * branches. Example: a leaf writes 21 fields, the last being 0.
	 */
	@Override
	public int serialize(StringBuffer data) throws Exception {
		data.append(this.initialX_);
		data.append(',');
		
		data.append(this.initialY_);
		data.append(',');
		
		data.append(this.initialZ_);
		data.append(',');

		data.append(this.initialAngle_);
		data.append(',');

		data.append(this.initialI_);
		data.append(',');

		data.append(this.initialJ_);
		data.append(',');

		data.append(this.initialK_);
		data.append(',');
		
		data.append(this.initialXscale_);
		data.append(',');

		data.append(this.initialYscale_);
		data.append(',');

		data.append(this.initialZscale_);
		data.append(',');		
		
		data.append(this.x_);
		data.append(',');
		
		data.append(this.y_);
		data.append(',');
		
		data.append(this.z_);
		data.append(',');
		
		data.append(this.angle_);
		data.append(',');

		data.append(this.i_);
		data.append(',');

		data.append(this.j_);
		data.append(',');

		data.append(this.k_);
		data.append(',');
		
		data.append(this.xScale_);
		data.append(',');

		data.append(this.yScale_);
		data.append(',');

		data.append(this.zScale_);
		data.append(',');

		if (this.children_!=null && this.children_.size()>0){
			int size=this.children_.size();
			data.append(size);
			for (int i=0;i<size;i++){
				data.append(',');

				ISerialisable s=(ISerialisable)this.children_.get(i);
				s.serialize(data);
			}

			return 0;
		}
		else{
			data.append(0);
			return 0;
		}
	}

	/**
	 * Reads the twenty pose values in serialize's order and then the child count; for each child,
	 * data[pos] names the class to build, and the child is attached through addChild2, which also
	 * marks caches stale.
	 */
	@Override
	public int unserialize(String[] data, int pos) throws Exception {
		this.initialX_=(float)Double.parseDouble(data[pos++]);
		this.initialY_=(float)Double.parseDouble(data[pos++]);
		this.initialZ_=(float)Double.parseDouble(data[pos++]);
		this.initialAngle_=(float)Double.parseDouble(data[pos++]);
		this.initialI_=(float)Double.parseDouble(data[pos++]);
		this.initialJ_=(float)Double.parseDouble(data[pos++]);
		this.initialK_=(float)Double.parseDouble(data[pos++]);
		this.initialXscale_=(float)Double.parseDouble(data[pos++]);
		this.initialYscale_=(float)Double.parseDouble(data[pos++]);
		this.initialZscale_=(float)Double.parseDouble(data[pos++]);
		
		this.x_=(float)Double.parseDouble(data[pos++]);
		this.y_=(float)Double.parseDouble(data[pos++]);
		this.z_=(float)Double.parseDouble(data[pos++]);
		this.angle_=(float)Double.parseDouble(data[pos++]);
		this.i_=(float)Double.parseDouble(data[pos++]);
		this.j_=(float)Double.parseDouble(data[pos++]);
		this.k_=(float)Double.parseDouble(data[pos++]);
		this.xScale_=(float)Double.parseDouble(data[pos++]);
		this.yScale_=(float)Double.parseDouble(data[pos++]);
		this.zScale_=(float)Double.parseDouble(data[pos++]);

		final int childrenSize=(int)Double.parseDouble(data[pos++]);

		for (int i=0;i<childrenSize;i++){
			final String className=data[pos];

			if (className==null)
				throw new Exception("className is null");

			if (className.trim().length()==0)
				throw new Exception ("Invalid");

			Log.printDebugMsg("About to load className="+className);

			//only Bone classes may be loaded, and they are checked before being initialized
			Class<?> classObject=Class.forName(className, false, Bone.class.getClassLoader());
			if (!Bone.class.isAssignableFrom(classObject))
				throw new ClassCastException(className+" is not a Bone");
			// newInstance needs a public no-argument constructor; the child then reads its own
			// record and returns where the next one starts.
			final Bone serializable=(Bone)classObject.newInstance();
			pos=serializable.unserialize(data, pos);

			this.addChild2(serializable);
		}

		return pos;
	}

	/**
	 * @return the initialXscale_
	 */
	public float getInitialXscale() {
		return initialXscale_;
	}

	/**
	 * @return the initialYscale_
	 */
	public float getInitialYscale() {
		return initialYscale_;
	}

	/**
	 * @return the initialZscale_
	 */
	public float getInitialZscale() {
		return initialZscale_;
	}

	/**
	 * @return the xScale_
	 */
	public float getXScale() throws Exception {
		return xScale_;
	}
	
	/**
	 * @return the yScale_
	 */
	public float getYScale() throws Exception {
		return yScale_;
	}
	
	/**
	 * @return the zScale_
	 */
	public float getZScale() throws Exception {
		return zScale_;
	}
	
}
