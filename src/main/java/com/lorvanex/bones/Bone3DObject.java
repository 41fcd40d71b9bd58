/*
 * Represents one node of a bone hierarchy that is also an oriented collision box: a node either
 * holds a drawable or has child bones, and drawing, texturing, animating, loading and releasing
 * all walk down through the children. Drawing pushes the GL matrix, applies this bone's
 * translation, rotation and scale, then draws the drawable or the children, furthest from the
 * camera first when a camera direction is given. State is saved in two forms. One is a float array
 * where each texture and drawable file name is written as a length followed by its character
 * codes. The other is comma-separated text. Both keep only file names, so loadDrawable and
 * loadTexture must run after restoring before the bone can draw. Release order matters:
 * releaseTextures refuses to run once releaseData has marked the bone released.
 */
package com.lorvanex.bones;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.ActivityRunner;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.Drawable;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.OrbitCamera;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.CollisionEngine;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IShape;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.CollisionBoxOriented;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.Arrays;
import com.lorvanex.util.ByteBufferUtility;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.GLUtil;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import com.lorvanex.opengl.AssetType;

/**
 * A bone places itself in the hierarchy of objects and draws either its own drawable or its child bones.
 */
public class Bone3DObject
	extends CollisionBoxOriented
	implements I3DObject
{
	/**
	 * Re-entry guard for sortChildren, shared by every instance because the scratch vectors a_ and
	 * b_ are static too; a nested call would overwrite them mid-sort.
	 */
	private static boolean sortChildren_called_ = false;
	/**
	 * Scratch vectors used by sortChildren to hold each child's world-space origin without
	 * allocating on every draw.
	 */
	private static final Vector3D a_ = new Vector3D();
	private static final Vector3D b_ = new Vector3D();
	/**
	 * When set, animation work is handed to this runner instead of the bone's own life-energy and
	 * child logic.
	 */
	private ActivityRunner animator_;
	public Vector3D defaultDirection_;
	private String drawableFileName_;
	/**
	 * Stays at -1 until a type is set; setType rejects -1, so that value only ever means "not
	 * assigned yet".
	 */
	private int assetType_ = -1;
	/**
	 * Reused on every sorted draw and emptied first, since sortChildren requires an empty target
	 * list.
	 */
	private final Vector sortedChildrenTemp_ = new Vector();
	/**
	 * Re-entry guard for animate, set for the duration of one call.
	 */
	private boolean animate_called_ = false;
	/**
	 * Animation output when there is no animator; calcAnim resets it to zero.
	 */
	private final IVector3D tempAnimationVariable_ = new Vector3D();
	protected boolean released_ = false;
	/**
	 * Default hit budget; each collision subtracts the other object's destruction power, so with
	 * power 1 the bone is deactivated on the 20th hit.
	 */
	private float lifeEnergy_ = 20;
	private float destructionPower_ = 1;
	private boolean drawCollisionBox_ = false;
	private boolean drawDrawableBoundingBox_ = false;
	protected boolean visible_ = true;// Will get serialized.
	protected ITexture texture_;
	/**
	 * File names read back from serialized data; they are kept until loadTexture and loadDrawable
	 * turn them into loaded resources.
	 */
	private String textureFileName_;
	protected I3DDrawable object3D_;

	public Bone3DObject()
		throws Exception
	{
		// Unit box centred at the origin.
		super(0, 0, 0, 1, 1, 1);
	}

	public Bone3DObject(float xc, float yc, float zc, double xLength, double yLength, double zLength)
		throws Exception
	{
		super(xc, yc, zc, xLength, yLength, zLength);
	}

	/**
	 * Takes its dimensions from the bounding box of the given drawable.
	 */
	public Bone3DObject(I3DDrawable object3d)
		throws Exception
	{
		// Centre and extents are copied from the drawable's bounding box, so the collision box
		// starts out matching the mesh.
		super((float) object3d.getBoundingBox().getX(), (float) object3d.getBoundingBox().getY(),
			(float) object3d.getBoundingBox().getZ(), object3d.getBoundingBox().getXLength(),
			object3d.getBoundingBox().getYLength(), object3d.getBoundingBox().getZLength());
		object3D_ = object3d;
	}

	/**
	 * Uses the pose of the given bone as binding pose.
	 */
	public Bone3DObject(Bone bone)
		throws Exception
	{
		// Starts from the unit box, then takes position, orientation and scale from the bone as
		// its binding pose.
		this();
		setBindingPose((float) bone.getX(), (float) bone.getY(), (float) bone.getZ(), bone.getAngle(), bone.getI(),
			bone.getJ(), bone.getK(), bone.getXScale(), bone.getYScale(), bone.getZScale());
	}

	/**
	 * Builds one world-space mesh for the whole subtree. Vertices go through localPointToWorld,
	 * normals through localVectorToWorld, and the index and texture arrays are copied unchanged.
	 * Each child's result is merged after it, in child order. The result is null when neither this
	 * bone nor any descendant has a drawable.
	 */
	public I3DDrawable getLocalToWorldDrawable()
		throws Exception
	{
		I3DDrawable newD = null;
		if(object3D_ != null)
		{
			float[] vertex = object3D_.getVertexArray();
			float[] normal = object3D_.getNormalsArray();
			float[] newVertex = new float[vertex.length];
			float[] newNormal = new float[normal.length];
			this.localPointToWorld(vertex, newVertex);
			this.localVectorToWorld(normal, newNormal);
			FloatBuffer newVertexBuffer = ByteBufferUtility.createFloatBuffer(newVertex);
			FloatBuffer newNormalBuffer = ByteBufferUtility.createFloatBuffer(newNormal);
			ShortBuffer newIndexBuffer = ByteBufferUtility.createShortBuffer(
				object3D_.getIndexArray());
			FloatBuffer newTextureBuffer = ByteBufferUtility.createFloatBuffer(object3D_.getTextureArray());
			Drawable d = new Drawable();
			d.setIndexBuffer(newIndexBuffer);
			d.setNormalsBuffer(newNormalBuffer);
			d.setTextureBuffer(newTextureBuffer);
			d.setVertexBuffer(newVertexBuffer);
			newD = d;
		}
		if(children_!= null)
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				Bone3DObject boneAt = (Bone3DObject) children_.get(i);
				I3DDrawable d = boneAt.getLocalToWorldDrawable();
				// Children's drawables in world coordinates
				if(d != null)
				{
					// The first non-null child mesh becomes the accumulator, so a branch bone with
					// no drawable of its own still returns its children's geometry.
					if(newD == null)
					{
						newD = d;
					}
					else
					{
						newD = mergeDrawables(newD, d);
					}
				}
			}
			return newD;
		}
		return newD;
	}

	/**
	 * Concatenates two meshes. Vertex, normal and texture arrays are appended, and the second
	 * mesh's indices are shifted past the first mesh's vertices.
	 */
	public static I3DDrawable mergeDrawables(I3DDrawable d1, I3DDrawable d2)
		throws Exception
	{
		if(d1 == null)
		{
			throw new Exception("d1 cannot be null");
		}
		if(d2 == null)
		{
			throw new Exception("d2 cannot be null");
		}
		float[] vertex1 = d1.getVertexArray();
		int[] index1 = d1.getIndexArray();
		float[] texture1 = d1.getTextureArray();
		float[] normal1 = d1.getNormalsArray();
		float[] vertex2 = d2.getVertexArray();
		int[] index2 = d2.getIndexArray();
		float[] texture2 = d2.getTextureArray();
		float[] normal2 = d2.getNormalsArray();
		// Three floats per vertex. For example, a 12-float d1 has 4 vertices, so d2's index 0
		// becomes 4 and its index 2 becomes 6.
		int vertexSize1 = vertex1.length / 3;
		int vertexSize2 = vertex2.length / 3;
		float[] newVertex = new float[vertex1.length + vertex2.length];
		float[] newNormal = new float[normal1.length + normal2.length];
		int[] newIndex = new int[index1.length + index2.length];
		float[] newTexture = new float[texture1.length + texture2.length];
		Arrays.arraycopy(vertex1, 0, newVertex, 0, vertex1.length);
		Arrays.arraycopy(vertex2, 0, newVertex, vertex1.length, vertex2.length);
		Arrays.arraycopy(normal1, 0, newNormal, 0, normal1.length);
		Arrays.arraycopy(normal2, 0, newNormal, normal1.length, normal2.length);
		Arrays.arraycopy(texture1, 0, newTexture, 0, texture1.length);
		Arrays.arraycopy(texture2, 0, newTexture, texture1.length, texture2.length);
		
		int size = index2.length;
		Arrays.arraycopy(index1, 0, newIndex, 0, index1.length);
		int indexOffset = index1.length;
		// Indices of the second drawable point behind the vertices of the first one
		for(int j = 0; j < size; j++)
		{
			newIndex[indexOffset] = (index2[j] + vertexSize1);
			indexOffset++;
		}
		FloatBuffer newVertexBuffer = ByteBufferUtility.createFloatBuffer(newVertex);
		FloatBuffer newNormalBuffer = ByteBufferUtility.createFloatBuffer(newNormal);
		ShortBuffer newIndexBuffer = ByteBufferUtility.createShortBuffer(newIndex);
		FloatBuffer newTextureBuffer = ByteBufferUtility.createFloatBuffer(newTexture);
		Drawable newD = new Drawable();
		newD.setIndexBuffer(newIndexBuffer);
		newD.setNormalsBuffer(newNormalBuffer);
		newD.setTextureBuffer(newTextureBuffer);
		newD.setVertexBuffer(newVertexBuffer);
		return newD;
	}

	@Override
	public void draw(GL10 gl)
		throws Exception
	{
		draw(gl, false);
	}

	/**
	 * @param translate whether to translate to the bone position before drawing
	 */
	public void draw(GL10 gl, boolean translate)
		throws Exception
	{
		draw(gl, translate, null);
	}

	/**
	 * Draws the children; when a camera direction is given they are drawn sorted, furthest first.
	 */
	protected void drawChildren(GL10 gl, Vector3D camLookingDirection)
		throws Exception
	{
		// Each child draws itself with translate true, because children are positioned relative to
		// the parent's matrix already pushed by draw.
		GLUtil.checkGLError(gl);
		if(camLookingDirection != null)
		{
			sortedChildrenTemp_.removeAllElements();
			boolean closestFirst = false;// The furthest from the camera are drawn first
			// Sorting goes into the reused temporary list, so children_ keeps its own order.
			sortChildren(camLookingDirection, closestFirst, children_, sortedChildrenTemp_);
			int size = sortedChildrenTemp_.size();
			for(int i = 0; i < size; i++)
			{
				GLUtil.checkGLError(gl);
				Bone3DObject boneAt = (Bone3DObject) sortedChildrenTemp_.get(i);
				boneAt.draw(gl, true);
				GLUtil.checkGLError(gl);
			}
		}
		else
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				GLUtil.checkGLError(gl);
				Bone3DObject boneAt = (Bone3DObject) children_.get(i);
				boneAt.draw(gl, true);// true to put the object in
										// position with (x,y,z)
				GLUtil.checkGLError(gl);
			}// for
		}
	}

	/**
	 * @param camLookingDirection when not null, the children are drawn sorted by their distance along this direction
	 */
	@Override
	public void draw(GL10 gl, boolean translate, Vector3D camLookingDirection)
		throws Exception
	{
		// Hidden bones return before any GL state is touched, so no matrix push or pop is left
		// unbalanced.
		if(visible_ == false)
		{
			return;
		}
		if(released_)
		{
			throw new Exception("Bone3DObject has been released");
		}
		GLUtil.checkGLError(gl);
		GLUtil.checkGLError(gl);
		// Everything up to glPopMatrix changes only this bone's matrix. The translate, rotate,
		// scale order means the scale applies to the geometry first and the translation last.
		gl.glPushMatrix();
		GLUtil.checkGLError(gl);
		if(translate)
		{
			gl.glTranslatef(x_, y_, z_);
		}
		gl.glRotatef(angle_, i_, j_, k_);
		gl.glScalef(xScale_, yScale_, zScale_);
		// An extra column-major matrix multiplies the transform only on a bone with no parent; a
		// child holding one throws.
		if(glMatrixColMajor_ != null)
		{
			if(this.getParent() != null)
			{
				throw new Exception("Must only have a glMatrix for the root bone. At least for now.");
			}
			gl.glMultMatrixf(glMatrixColMajor_, 0);// Not transposing
		}
		if(this.object3D_ != null)
		{
			// The shared texture is applied to the drawable before each draw
			object3D_.setTextureId(texture_);
			object3D_.draw(gl);
			GLUtil.checkGLError(gl);
		}
		else
		{
			// A bone with neither a drawable nor a children list cannot be drawn and throws.
			if(children_ == null)
			{
				throw new Exception("Should not be here.");
			}
			drawChildren(gl, camLookingDirection);
		}
		GLUtil.checkGLError(gl);
		if(drawCollisionBox_)// Keep it for debugging
		{
			GLUtil.checkGLError(gl);
			if(object3D_ != null)
			{
				// In debug-box mode, logs when this box's dimensions differ from the drawable's
				// bounding box, then draws a box of this bone's lengths inside the same matrix.
				if(CollisionBox.equalsDimensions(this, object3D_.getBoundingBox()) == false)
				{
					Log.printDebugMsg("Warning!!! Dimensions do not match:");
				}
			}
			GLUtil.drawCollisionBox(gl, (float) Bone3DObject.this.getXLength(),
				(float) Bone3DObject.this.getYLength(), (float) Bone3DObject.this.getZLength());
			GLUtil.checkGLError(gl);
		}
		GLUtil.checkGLError(gl);
		gl.glPopMatrix();
		GLUtil.checkGLError(gl);
	}// draw

	@Override
	public void drawWithBlend(GL10 gl)
		throws Exception
	{
		if(released_)
		{
			throw new Exception("Bone3DObject has been released");
		}
		throw new Exception("Not Implemented");
	}

	@Override
	public ICollisionBox getBoundingBox()
		throws Exception
	{
		// A branch bone reports itself as its bounding box; a leaf reports its drawable's box. A
		// bone with no drawable and no children throws.
		if(object3D_ == null)
		{
			if(children_== null || (children_!= null && children_.size() <= 0))
			{
				throw new Exception("There should be children here");
			}
			return this;
		}
		else
		{
			return object3D_.getBoundingBox();
		}
	}

	/**
	 * Assumes that the Texture has already been loaded.
	 */
	public void setTextureIdNoChild(ITexture texture)
		throws Exception
	{
		// Rejects a null texture or one whose id is -1, meaning not loaded. The texture reaches
		// only this bone's drawable, and texture_ is left unchanged.
		if(texture == null || texture.getTextureId() == -1)
		{
			throw new Exception("Not Implemented");
		}
		if(this.object3D_ != null)
		{
			// A drawable and children are mutually exclusive here.
			if(children_ != null && children_.size() > 0)
			{
				throw new Exception("Cannot have children and an object3D_");
			}
			else
			{
				object3D_.setTextureId(texture);
			}
		}
	}

	/**
	 * Assumes that the Texture has already been loaded.
	 */
	public void setTextureIdChild(ITexture texture)
		throws Exception
	{
		// Hands the texture to each direct child without storing it on this bone and without
		// checking it.
		if(children_ != null)
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				I3DDrawable d = (I3DDrawable) children_.get(i);
				d.setTextureId(texture);
			}
		}
	}

	/**
	 * Assumes that the Texture has already been loaded.
	 */
	@Override
	public void setTextureId(ITexture texture)
		throws Exception
	{
		// Stores the texture, then pushes it to the drawable or, for a branch bone, to every
		// direct child, which in turn passes it further down. A leaf with children, or a branch
		// without a children list, throws.
		if(texture == null)
		{
			throw new Exception("texture cannot be null");
		}
		if(texture.getTextureId() == -1)
		{
			throw new Exception("texture id cannot be -1");
		}
		texture_ = texture;
		if(this.object3D_ != null)
		{
			if(children_ != null && children_.size() > 0)
			{
				throw new Exception("Cannot have children and an object3D_");
			}
			object3D_.setTextureId(texture);
		}
		else
		{
			if(children_ == null)
			{
				throw new Exception("children_ cannot be null.");
			}
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				I3DDrawable d = (I3DDrawable) children_.get(i);
				d.setTextureId(texture);
			}
		}
	}

	/**
	 * Returns null if there is no drawable.
	 */
	public I3DDrawable getDrawable()
	{
		return object3D_;
	}

	public void setDrawable(I3DDrawable object3d)
		throws Exception
	{
		// Rejects null and the bone itself; the second would make drawing recurse into this same
		// object.
		if(object3d == null)
		{
			throw new Exception("object3D cannot be null.");
		}
		if(object3d == this)
		{
			throw new Exception("Recursive assignment");
		}
		this.object3D_ = object3d;
	}

	@Override
	public boolean equals(ICollisionBox box)
		throws Exception
	{
		return CollisionBox.equals(this, box);
	}

	@Override
	public ITexture getTextureId()
		throws Exception
	{
		return texture_;
	}

	@Override
	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds, Object argument)
		throws Exception
	{
		// Prevents re-entry during one animation step.
		if(animate_called_)
		{
			ExceptionsUtil.methodAreadyCalledException("Bone3DObject.animate()");
		}
		animate_called_ = true;
		// With no animator, the bone resets its own animation variable and then applies a
		// collision-free step down through its children. Otherwise the animator does the whole
		// step.
		if(animator_ == null)
		{
			calcAnim(world3d, deltaTimeMilliSeconds);
			applyAnimation(world3d, argument, deltaTimeMilliSeconds, null, null);
		}
		else
		{
			animator_.animate(world3d, deltaTimeMilliSeconds, argument);
		}
		// Reset so the next frame may call again; it is not reset if an exception escapes above.
		animate_called_ = false;
	}
	
	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument, double deltaTimeMilliSeconds, CollisionEngineResult collisionResult, I3DObject collisionObject)
		throws Exception
	{
		if(animator_ == null)
		{
			// Only an actual or predicted intersection costs energy, and collisionObject must then
			// be non-null. For example, life 3 and power 1.5 leave 1.5 after one hit and
			// deactivate the bone on the second.
			if(collisionResult != null && collisionResult.intersectingOrWillIntersect())
			{
				lifeEnergy_ = lifeEnergy_ - collisionObject.getDestructionPower();
				if(lifeEnergy_ <= 0)
				{
					// Once deactivated, the bone returns before its children receive the step.
					setIsActive(false);
					return;
				}
			}
			// The same collision result and object go to each child, so one hit reduces every
			// non-animated descendant's energy too.
			if(children_ != null)
			{
				int size = children_.size();
				for(int i = 0; i < size; i++)
				{
					I3DObject child = (I3DObject) children_.get(i);
					child.applyAnimation(world3d, argument, deltaTimeMilliSeconds, collisionResult, collisionObject);
				}
			}
		}
		else
		{
			animator_.applyAnimation(world3d, argument, deltaTimeMilliSeconds, collisionResult, collisionObject);
		}
	}

	@Override
	public void calcAnim(I3DWorldActivity world3d, double deltaTimeMilliSeconds)
		throws Exception
	{
		if(animator_ != null)
		{
			animator_.calcAnim(world3d, this, deltaTimeMilliSeconds);
		}
		else
		{
			tempAnimationVariable_.setParameters(0, 0, 0);
		}
	}

	@Override
	public IVector3D getTempAnimationVariable()
		throws Exception
	{
		// The animator's variable takes precedence, matching calcAnim, which writes there when an
		// animator is set.
		return animator_ != null ? animator_.getTempAnimationVariable() : tempAnimationVariable_;
	}

	/**
	 * Orders children by their world-space origin projected onto camLookingDirection, largest
	 * projection first unless closestFirst. For example, projections 1, 3, 2 become 3, 2, 1. At
	 * i=0, the 3 swaps forward and the 2 does not beat it. At i=1, the 2 swaps ahead of the 1.
	 */
	public static void sortChildren(final Vector3D camLookingDirection, final boolean closestFirst, Vector children, Vector sortedChildren)
		throws Exception
	{
		if(sortChildren_called_)
		{
			ExceptionsUtil.methodAreadyCalledException("sortChildren()");
		}
		// The caller's target must be empty, because every child is appended and then sorted in
		// place.
		if(sortedChildren.size() > 0)
		{
			throw new Exception("Must be empty");
		}
		sortChildren_called_ = true;
		sortedChildren.addAll(children);
		int sortedChildrenSize = sortedChildren.size();
		for(int i = 0; i < sortedChildrenSize; i++)
		{
			Bone3DObject a = (Bone3DObject) sortedChildren.get(i);
			// The origin (0,0,0) in the child's local space, converted to world space, stands for
			// that child's position.
			a_.setParameters(0, 0, 0);
			a.localPointToWorld(a_);
			double aDis = camLookingDirection.DotProduct(a_);
			for(int j = i + 1; j < sortedChildrenSize; j++)
			{
				Bone3DObject b = (Bone3DObject) sortedChildren.get(j);
				b_.setParameters(0, 0, 0);
				b.localPointToWorld(b_);
				double bDis = camLookingDirection.DotProduct(b_);
				if(closestFirst)
				{
					if(bDis < aDis)
					{
						sortedChildren.set(i, b);// swap i and j
						sortedChildren.set(j, a);
						// After a swap, the new element at i becomes the value compared with the
						// rest of the list, so each pass leaves the extreme value at position i.
						a = b;
						aDis = bDis;
					}
				}
				else
				{
					if(bDis > aDis)
					{
						sortedChildren.set(i, b);// swap i and j
						sortedChildren.set(j, a);
						a = b;
						aDis = bDis;
					}
				}
			}// for j
		}// for i
		sortChildren_called_ = false;
	}

	public boolean collidedWith(I3DObject object3d, double collisionTime)
		throws Exception
	{
		throw new Exception("Must be implemented by Object3DE");
	}

	@Override
	public void updateX(IControl control, float distancePerPixelRatio)
		throws Exception
	{
		// The distance is the initial touch x minus the current touch x, scaled. For example, from
		// 100 to 80 at ratio 0.5, the bone moves +10 along X.
		float x0 = control.getdPadXTouchInitial();
		float x1 = control.getdPadXTouch();
		float deltaX = (x0 - x1) * distancePerPixelRatio;
		setPosition((float) (this.getX() + deltaX), (float) this.getY(), (float) this.getZ());
	}

	public void updateX(IControl control)
		throws Exception
	{
		updateX(control, OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
	}

	/**
	 * @see Bone3DObject#updateZ(IControl)
	 */
	public void updateY(IControl control)
		throws Exception
	{
		updateY(control, OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
	}

	/**
	 * @see Bone3DObject#updateZ(IControl)
	 */
	@Override
	public void updateY(IControl control, float distancePerPixelRatio)
		throws Exception
	{
		// The horizontal touch delta is used here as well, applied to the Y coordinate.
		float x0 = control.getdPadXTouchInitial();
		float x1 = control.getdPadXTouch();
		float deltaX = (x0 - x1) * distancePerPixelRatio;
		setPosition((float) this.getX(), (float) (this.getY() + deltaX), (float) this.getZ());
	}

	/**
	 * @see Bone3DObject#updateX(IControl)
	 */
	public void updateZ(IControl control)
		throws Exception
	{
		updateZ(control, OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
	}

	/**
	 * @see Bone3DObject#updateX(IControl)
	 */
	@Override
	public void updateZ(IControl control, float distancePerPixelRatio)
		throws Exception
	{
		// The horizontal touch delta again, applied to Z.
		float x0 = control.getdPadXTouchInitial();
		float x1 = control.getdPadXTouch();
		float deltaX = (x0 - x1) * distancePerPixelRatio;
		setPosition((float) this.getX(), (float) this.getY(), (float) (this.getZ() + deltaX));
	}

	@Override
	public void rotateX(IControl control, float anglePerPixelRatio)
		throws Exception
	{
		float x0 = control.getdPadXTouchInitial();
		float x1 = control.getdPadXTouch();
		// The scaled pixel delta is further divided by 25. For example, 50 pixels at ratio 1
		// rotate 2 units about the X axis.
		float theta = (x0 - x1) * anglePerPixelRatio / 25f;
		rotate(theta, 1, 0, 0);
	}

	@Override
	public void rotateY(IControl control, float anglePerPixelRatio)
		throws Exception
	{
		float x0 = control.getdPadXTouchInitial();
		float x1 = control.getdPadXTouch();
		float theta = (x0 - x1) * anglePerPixelRatio / 25f;
		rotate(theta, 0, 1, 0);
	}

	@Override
	public void rotateZ(IControl control, float anglePerPixelRatio)
		throws Exception
	{
		float x0 = control.getdPadXTouchInitial();
		float x1 = control.getdPadXTouch();
		float theta = (x0 - x1) * anglePerPixelRatio / 25f;
		rotate(theta, 0, 0, 1);
	}

	/**
	 * Appends the texture and drawable file names, each prefixed with its length. The texture file name may be missing, then only a zero
	 * length is written.
	 */
	@Override
	public int appendCurrentValues(float[] array, int offset)
		throws Exception
	{
		Log.printDebugMsg("Beging Object3DE.appendCurrentValues()");
		// Layout after the superclass values: texture name length, its character codes, then
		// drawable name length and its codes. The superclass part is checked against its own size
		// first, so a mismatch is caught at the layer that caused it.
		int newOffset = super.appendCurrentValues(array, offset);
		if((newOffset - offset) != super.getCurrentArraySize())
		{
			throw new Exception(
				"Invalid: newOffset-offset=" + (newOffset - offset) + ", getCurrentArraySize()=" + getCurrentArraySize());
		}
		String textureFileName = null;
		if(texture_ != null)
		{
			// The texture's name is looked up from its loaded id through TextureLoader, not read
			// from textureFileName_.
			textureFileName = TextureLoader.getInstance().getTextureFileName(texture_.getTextureId());
		}
		Log.printDebugMsg("textureFileName=" + textureFileName);
		int size;
		if(textureFileName != null)
		{
			size = textureFileName.length();
			array[newOffset] = size;// Put the length FIRST
			newOffset++;
			for(int i = 0; i < size; i++)
			{
				array[newOffset] = textureFileName.charAt(i);
				newOffset++;
			}
		}
		else
		{
			// A single zero marks "no texture", which populateBoneFromCurrentValuesArray turns
			// back into null.
			array[newOffset] = 0;// Put the length FIRST
			newOffset++;
		}
		// A drawable name is always written, so a bone with no drawable cannot be saved this way.
		String drawableFileName = DrawableLoader.getInstance().getDrawableFileName(object3D_);
		Log.printDebugMsg("drawableFileName=" + drawableFileName);
		array[newOffset] = drawableFileName.length();// Put the length FIRST
		newOffset++;
		for(int i = 0, size2 = drawableFileName.length(); i < size2; i++)
		{
			array[newOffset] = drawableFileName.charAt(i);
			newOffset++;
		}
		// The whole block must fill exactly getCurrentArraySize floats; the caller relies on that
		// size to allocate the array.
		if((newOffset - offset) != getCurrentArraySize())
		{
			throw new Exception(
				"Invalid: newOffset=" + newOffset + ", offset=" + offset + " newOffset-offset=" + (newOffset - offset) + ", getCurrentArraySize()=" + getCurrentArraySize());
		}
		Log.printDebugMsg("End Object3DE.appendCurrentValues");
		return newOffset;
	}

	@Override
	public int getCurrentArraySize()
		throws Exception
	{
		// Must mirror appendCurrentValues. For example, a 5-character texture name costs 6 floats
		// and an 8-character drawable name costs 9, for 15 beyond the superclass part.
		int size;
		/**
		 * For texture name
		 */
		if(texture_ != null)
		{
			String textureFileName = TextureLoader.getInstance().getTextureFileName(texture_.getTextureId());
			size = textureFileName.length() + 1;// Plus one for the length written before the chars.
		}
		else// texture_==null
		{
			size = 1;
		}
		/**
		 * For drawable name
		 */
		if(object3D_ == null)
		{
			// Throws for branch bones with no drawable, which keeps the size consistent with
			// appendCurrentValues, where the name is required.
			throw new Exception("drawable is null");
		}
		String drawableFileName = DrawableLoader.getInstance().getDrawableFileName(object3D_);
		size += (drawableFileName.length() + 1);// Plus one for the length written before the chars.
		return super.getCurrentArraySize() + size;
	}

	/**
	 * Reads back the texture and drawable file names written by {@link #appendCurrentValues(float[], int)}. Textures need to be loaded after
	 * this method is called.
	 */
	@Override
	public int populateBoneFromCurrentValuesArray(float[] array, int offset)
		throws Exception
	{
		Log.printDebugMsg("Beging Object3DE.populateBoneFromCurrentValuesArray()");
		int newOffset = super.populateBoneFromCurrentValuesArray(array, offset);
		StringBuffer textureFileName;
		int textureFileNameSize;
		int i;
		// Each name is a count followed by that many character codes stored as floats and cast
		// back to char.
		textureFileNameSize = (int) array[newOffset];// The first value is the length of the string
		newOffset++;
		if(textureFileNameSize > 0)
		{
			textureFileName = new StringBuffer();
			for(i = 0; i < textureFileNameSize; i++)
			{
				textureFileName.append((char) array[newOffset]);
				newOffset++;
			}
			textureFileName_ = textureFileName.toString();
		}
		else
		{
			textureFileName_ = null;
		}
		Log.printDebugMsg("textureFileName_=" + textureFileName_);
		int drawableFileNameSize = (int) array[newOffset];// The first value is the length of the string
		newOffset++;
		// A zero drawable length is rejected, while a zero texture length only clears the texture
		// name.
		if(drawableFileNameSize > 0)
		{
			StringBuffer drawableFileName = new StringBuffer();
			for(i = 0; i < drawableFileNameSize; i++)
			{
				drawableFileName.append((char) array[newOffset]);
				newOffset++;
			}
			drawableFileName_ = drawableFileName.toString();
		}
		else
		{
			throw new Exception("drawableFileName_ cannot be null");
		}
		Log.printDebugMsg("drawableFileName_=" + drawableFileName_);
		Log.printDebugMsg("End Object3DE.populateBoneFromCurrentValuesArray()");
		return newOffset;
	}

	/**
	 * The stored name is only meaningful before a drawable is loaded. Once object3D_ is set, the
	 * name must come from the DrawableLoader, and this throws.
	 */
	@Override
	public String getDrawableFileName()
		throws Exception
	{
		if(object3D_ != null)
		{
			throw new Exception("Must get name from object directly");
		}
		return drawableFileName_;
	}

	@Override
	public String getTextureFileName()
		throws Exception
	{
		return textureFileName_;
	}
	
	/**
	 * Writes the class name, drawable, texture, type, dimensions, destruction power, life energy and visibility as comma separated fields,
	 * followed by the fields of the superclass.
	 */
	@Override
	public int serialize(StringBuffer data)
		throws Exception
	{
		// The field order must match unserialize. The drawable field holds the drawable's file
		// name when one is loaded, else the stored file name, else nothing.
		data.append(this.getClass().getName());
		data.append(',');
		// Preference order: the loaded drawable's name, then the name read earlier, then an empty
		// field.
		if(object3D_ != null)
		{
			data.append(DrawableLoader.getInstance().getDrawableFileName(object3D_));
		}
		else if(drawableFileName_ != null)
		{
			data.append(drawableFileName_);// We just copy what we started with
		}
		else
		{
			// An empty field is accepted only for bones with no children and a type outside the
			// listed asset types. A bone with children and no name writes an empty field without a
			// warning.
			if(children_ == null || (children_ != null && children_.size() <= 0))
			{
				data.append("");
				Log.printDebugMsg("Warning!!! Bone3DObject does not have children nor a drawable object. Right now only valid for objects like ControlPS2 and Cameras.");
				if(this.getType() == AssetType.ASSET ||
					this.getType() == AssetType.ENEMY ||
					this.getType() == AssetType.PLAYER ||
					this.getType() == AssetType.AIRCRAFT_TYPE ||
					this.getType() == AssetType.PRIZE ||
					this.getType() == AssetType.TRUSS ||
					this.getType() == AssetType.SKY_BOX ||
					this.getType() == AssetType.TERRAIN)
				{
					throw new Exception("There should have been a drawable or children");
				}
			}
		}
		data.append(',');
		// The texture field follows the same preference order and the same empty-field rule.
		if(texture_ != null)
		{
			data.append(TextureLoader.getInstance().getTextureFileName(texture_.getTextureId()));
		}
		else if(textureFileName_ != null)
		{
			data.append(textureFileName_);// We just copy what we started with
		}
		else
		{
			if(children_ == null || (children_ != null && children_.size() <= 0))
			{
				data.append("");
				Log.printDebugMsg("Warning!!! Bone3DObject does not have children nor a drawable object. Right now only valid for objects like ControlPS2 and Cameras.");
				if(this.getType() == AssetType.ASSET ||
					this.getType() == AssetType.ENEMY ||
					this.getType() == AssetType.PLAYER ||
					this.getType() == AssetType.AIRCRAFT_TYPE ||
					this.getType() == AssetType.PRIZE ||
					this.getType() == AssetType.TRUSS ||
					this.getType() == AssetType.SKY_BOX ||
					this.getType() == AssetType.TERRAIN)
				{
					throw new Exception("There should have been a drawable or children");
				}
			}
		}
		data.append(',');
		// The remaining fields are written in the exact order unserialize reads them, ending with
		// the superclass's own fields.
		data.append(assetType_);
		data.append(',');
		data.append(this.getXLength());
		data.append(',');
		data.append(this.getYLength());
		data.append(',');
		data.append(this.getZLength());
		data.append(',');
		data.append(this.getDestructionPower());
		data.append(',');
		data.append(this.getLifeEnergy());
		data.append(',');
		data.append(this.isVisible());
		data.append(',');
		super.serialize(data);
		// Returns 0 whatever was written; the caller reads the result from data.
		return 0;
	}

	/**
	 * Reads the fields written by {@link #serialize(StringBuffer)} starting at offset and returns the offset after the superclass fields.
	 */
	@Override
	public int unserialize(String[] data, int offset)
		throws Exception
	{
		int i = offset;
		// The first field must equal this object's runtime class name exactly, so data written by
		// a subclass does not load into this class.
		if(data[i].compareTo(this.getClass().getName()) != 0)
		{
			throw new Exception("Invalid");
		}
		i++;
		this.drawableFileName_ = data[i];
		i++;
		// Empty name fields are turned back into null, so getDrawableFileName and
		// getTextureFileName report "none" as serialize expects.
		if(drawableFileName_.length() <= 0)
		{
			drawableFileName_ = null;
		}
		this.textureFileName_ = data[i];
		i++;
		if(textureFileName_.length() <= 0)
		{
			textureFileName_ = null;
		}
		// Type and dimensions are assigned straight to the field and setters. An unreadable number
		// throws a NumberFormatException and stops reading partway.
		this.assetType_ = Integer.parseInt(data[i]);
		i++;
		this.setXLength(Double.parseDouble(data[i]));
		i++;
		this.setYLength(Double.parseDouble(data[i]));
		i++;
		this.setZLength(Double.parseDouble(data[i]));
		i++;
		this.setDestructionPower((float) Double.parseDouble(data[i]));
		i++;
		this.setLifeEnergy((float) Double.parseDouble(data[i]));
		i++;
		this.setVisible(Boolean.parseBoolean(data[i]));
		i++;
		i = super.unserialize(data, i);
		return i;
	}

	@Override
	public Object clone()
	{
		try
		{
			Bone3DObject b;
			if(this.object3D_ != null)
			{
				// A leaf clone is built around the same drawable reference, so both bones draw the
				// same mesh object.
				b = new Bone3DObject(object3D_);
			}
			else
			{
				// A branch with no children cannot be cloned, and every exception is rethrown as
				// an Error because clone declares none.
				if(children_ == null || children_.size() <= 0)
				{
					throw new Exception("There are no children, why is it null");
				}
				b = new Bone3DObject();
			}
			clone(b);
			return b;
		}
		catch(Exception e1)
		{
			throw new Error(e1);
		}
	}

	/**
	 * Copies pose, dimensions, state, cloned children and texture into the given bone.
	 */
	protected void clone(Bone3DObject b)
		throws Exception
	{
		// Binding pose first, then the current orientation, position and scale, so the clone keeps
		// both its rest pose and its live pose.
		b.setBindingPose(getInitialX(), getInitialY(), getInitialZ(), getInitialAngle(), getInitialI(), getInitialJ(),
			getInitialK(), getInitialXscale(), getInitialYscale(), getInitialZscale());
		b.setOrientation(getAngle(), getI(), getJ(), getK());
		b.setPosition(getX(), getY(), getZ());
		b.setScale(getXScale(), getYScale(), getZScale());
		// The type is copied only when set, because setType throws for -1 and pushes the type into
		// every child.
		if(this.getType() != AssetType.NULL)
		{
			b.setType(this.getType());
		}
		b.setXLength(this.getXLength());
		b.setYLength(this.getYLength());
		b.setZLength(this.getZLength());
		b.setVisible(this.isVisible());
		b.setDestructionPower(this.getDestructionPower());
		b.setLifeEnergy(this.getLifeEnergy());
		if(children_!= null && children_.size() > 0)
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				Bone3DObject c_0 = (Bone3DObject) children_.get(i);
				// Children are deep-cloned recursively, each bringing its own subtree and texture.
				Bone3DObject c_1 = (Bone3DObject) c_0.clone();
				b.addChild2(c_1);
			}
		}
		// This comes after the children are added, because setTextureId pushes the texture to the
		// drawable or the children. A bone with no texture set leaves the clone without one.
		if(texture_ != null)
		{
			b.setTextureId(texture_);
		}
	}

	@Override
	public int getType()
		throws Exception
	{
		return assetType_;
	}

	@Override
	public void setType(int assetType)
		throws Exception
	{
		// Rejects the unset marker -1, then applies the same type to every direct child, which
		// passes it on down.
		if(assetType == -1)
		{
			throw new Exception("Invalid");
		}
		this.assetType_ = assetType;
		if(children_!= null)
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				I3DObject d = (I3DObject) children_.get(i);
				d.setType(assetType);
			}
		}
		else
		{
			return;
		}
	}

	@Override
	public boolean isReleased()
		throws Exception
	{
		return released_;
	}

	/**
	 * Releases the drawable of this bone and those of its direct children, then marks this bone as released.
	 */
	@Override
	public void releaseData()
		throws Exception
	{
		// Releases this bone's drawable and each direct child's through DrawableLoader, then marks
		// the bone released, which makes draw and drawWithBlend throw.
		if(object3D_ != null)
		{
			DrawableLoader.getInstance().releaseDrawable(object3D_);
		}
		if(children_ != null)
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				I3DDrawable child = (I3DDrawable) children_.get(i);
				DrawableLoader.getInstance().releaseDrawable(child);
			}
		}
		released_ = true;
	}

	/**
	 * Releases the texture of this bone and of its children.
	 * 
	 * @param gl GL to release
	 */
	@Override
	public void releaseTextures(GL10 gl)
		throws Exception
	{
		// Must run before releaseData, since it refuses once the bone is marked released.
		if(released_)
		{
			throw new Exception("Textures should have been released first");
		}
		if(this.texture_ != null)
		{
			TextureLoader.getInstance().releaseTexture(this.texture_.getTextureId(), gl);
		}
		// Cleared even when it was already null, so a second call does not release the same id
		// again.
		this.texture_ = null;
		if(children_!= null && children_.size() > 0)
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				I3DObject c = (I3DObject) children_.get(i);
				c.releaseTextures(gl);
			}
		}
	}

	@Override
	public float getLifeEnergy()
		throws Exception
	{
		return lifeEnergy_;
	}

	@Override
	public float getDestructionPower()
		throws Exception
	{
		return destructionPower_;
	}

	/**
	 * Loads the drawable from its file name if none is set yet, then does the same for the children.
	 */
	@Override
	public void loadDrawable(IFileDataStore ds)
		throws Exception
	{
		// The null check comes first so getDrawableFileName, which throws once a drawable is set,
		// is only reached for bones still needing one.
		if(object3D_ == null && getDrawableFileName() != null)
		{
			I3DDrawable drawable = DrawableLoader.getInstance().loadDrawable(this.getDrawableFileName());
			setDrawable(drawable);
		}
		if(children_!= null)
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				I3DObject child = (I3DObject) children_.get(i);
				child.loadDrawable(ds);
			}
		}
	}

	/**
	 * Loads the texture from its file name, if any, then does the same for the children.
	 */
	@Override
	public void loadTexture(GL10 gl, double parentXLength, double parentYLength, double parentZLength, int screenWidthPxls, int screenHeightPxls)
		throws Exception
	{
		// A missing texture name only logs a warning. A name that fails to load throws, before any
		// child is visited.
		if(this.getTextureFileName() != null)
		{
			ITexture texture = TextureLoader.getInstance().loadTexture(this.getTextureFileName(), gl);
			if(texture == null || texture.getTextureId() == -1)
			{
				throw new Exception("Cannot be null");
			}
			this.setTextureId(texture);
		}
		else
		{
			Log.printMsg("Warning!!! Texture is null");
		}
		if(children_!= null)
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				I3DObject child = (I3DObject) children_.get(i);
				// The parent dimensions and screen size given to this bone are passed to the
				// children unchanged.
				child.loadTexture(gl, parentXLength, parentYLength, parentZLength, screenWidthPxls, screenHeightPxls);
			}
		}
	}

	@Override
	public void setDrawableFileName(String drawableFileName)
		throws Exception
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public void setTextureFileName(String textureFileName)
		throws Exception
	{
		// Only records the name; loadTexture must be called to load it.
		this.textureFileName_ = textureFileName;
	}

	@Override
	public void setDestructionPower(float destructionPower)
		throws Exception
	{
		destructionPower_ = destructionPower;
	}

	@Override
	public void setLifeEnergy(float lifeEnergy)
		throws Exception
	{
		this.lifeEnergy_ = lifeEnergy;
	}

	@Override
	public boolean isDrawCollisionBox()
	{
		return drawCollisionBox_;
	}

	@Override
	public void setDrawCollisionBox(boolean drawCollisionBox)
	{
		this.drawCollisionBox_ = drawCollisionBox;
		// Propagates recursively to all descendants, unlike setDrawDrawableBoundingBox, which
		// affects only this bone.
		if(children_ != null && children_.size() > 0)
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				I3DObject c = (I3DObject) children_.get(i);
				c.setDrawCollisionBox(drawCollisionBox);
			}
		}
	}

	@Override
	public boolean isDrawDrawableBoundingBox()
	{
		return drawDrawableBoundingBox_;
	}

	@Override
	public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox)
	{
		this.drawDrawableBoundingBox_ = drawDrawableBoundingBox;
	}

	@Override
	public boolean isVisible()
		throws Exception
	{
		return visible_;
	}

	@Override
	public void setVisible(boolean visible)
		throws Exception
	{
		this.visible_ = visible;
	}

	@Override
	public int[] getIndexArray()
		throws Exception
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getNormalsArray()
		throws Exception
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getTextureArray()
		throws Exception
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getVertexArray()
		throws Exception
	{
		throw new Exception("Not Implemented");
	}

	public I3DObject colliding(IShape otherShape, Vector3D deltaTemp, boolean closestFirst, CollisionEngine ce, CollisionEngineResult cer)
		throws Exception
	{
		throw new Exception("Deprecated. Dec. 31, 2012 12:31 PM");
	}

	/**
	 * Sets texture_ on every bone in the subtree whose runtime class is exactly classTypeToFind;
	 * subclasses do not match. Drawables are not touched here and pick the texture up on their
	 * next draw.
	 */
	public void setTextureId(ITexture texture, Class classTypeToFind)
		throws Exception
	{
		if(texture == null)
		{
			throw new Exception("Texture cannot be null");
		}
		if(classTypeToFind == null)
		{
			throw new Exception("Invalid");
		}
		if(this.getClass() == classTypeToFind)
		{
			this.texture_ = texture;
		}
		if(children_!= null)// The class type may also be found deeper in the hierarchy
		{
			int size = children_.size();
			for(int i = 0; i < size; i++)
			{
				Bone3DObject c = (Bone3DObject) children_.get(i);
				c.setTextureId(texture, classTypeToFind);
			}
		}
	}

	@Override
	public ActivityRunner getAnimator()
		throws Exception
	{
		return animator_;
	}

	@Override
	public void setAnimator(ActivityRunner animator)
		throws Exception
	{
		// Replaces the bone's own animation handling from the next animate call on.
		animator_ = animator;
	}
}
