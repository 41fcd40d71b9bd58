/*
 * Builds an L-shaped 3D object from two Truss children. The first truss stays as given, and the
 * second is rotated by the given angle about the Y axis around a point at minus half the first
 * truss's X length. Once both children are added, the object's lengths are taken from a bounding
 * box, symmetrical about the origin, that encloses them. The no-argument constructor creates an
 * object with no children; clone() fills such an instance through the superclass. serialize writes
 * the class name first, and unserialize skips that name before delegating.
 */
package com.lorvanex.machina;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.models3d.TrussDrawableHoles1;
import com.lorvanex.flyingfighter.models3d.TrussDrawableHoles5;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.opengl.AssetType;

//This is an L shaped single truss, formed out of two trusses
public class LTruss extends Bone3DObject{
	public LTruss() throws Exception{
		super();
		this.setCheckChildren(true);
	}

	public LTruss(float angle, I3DDrawable mTrussDrawable, int mHoles, I3DDrawable nTrussDrawable, int nHoles) throws Exception {
		super();
		this.setCheckChildren(true);
		if (nTrussDrawable == null){
			throw new Exception("n drawable cannot be null");
		}
		if (mTrussDrawable == null){
			throw new Exception("m drawable cannot be null");
		}
		if (nHoles<1){
			throw new Exception("nHoles must be >=1");
		}
		if (mHoles<1){
			throw new Exception("mHoles must be >-1");
		}
		// For any nHoles, an mHoles of 1 or 5 requires nTrussDrawable to be the matching drawable
		// type; other mHoles values skip this type check.
		if (mHoles==1){
			if (!(nTrussDrawable instanceof TrussDrawableHoles1)){
				throw new Exception("Invalid");
			}
		}
		if (mHoles==5){
			if (!(nTrussDrawable instanceof TrussDrawableHoles5)){
				throw new Exception("Invalid");
			}
		}
		
		Truss mTruss = new Truss(mTrussDrawable,mHoles);
		mTruss.setType(AssetType.TRUSS);
		Truss nTruss = new Truss(nTrussDrawable,nHoles);
		nTruss.setType(AssetType.TRUSS);

		//The angle is applied to the nTruss, pivoting at the end of the mTruss
		float x = -((float) mTruss.getXLength()) / 2;
		nTruss.rotate(x, 0, 0, angle, 0, 1, 0);
		this.addChild2(mTruss);
		this.addChild2(nTruss);

		
		this.setType(AssetType.TRUSS);
		CollisionBox boundingBox = new CollisionBox();

		// Measured only after both children are added, so the size includes the rotated second
		// truss.
		CollisionBox.getBoundingBoxSymetricalCenteredAtOrigin(boundingBox, this.children_);
		this.setXLength(boundingBox.getXLength());
		this.setYLength(boundingBox.getYLength());
		this.setZLength(boundingBox.getZLength());
	}


	public LTruss(I3DDrawable drawable) throws Exception {
		//Make the default configuration a 90 degree angle with 5 holes in both x and y.
		this(90, drawable, 5, drawable, 5);

		// Java requires this() to be the first statement, so this check only runs after the full
		// construction above has finished.
		if (!(drawable instanceof TrussDrawableHoles5)){
			throw new Exception("Default must be TrussDrawableHoles5");
		}
	}

	
	@Override
	public Object clone() {
		try{
			if (this.object3D_ != null){
				throw new Exception("Why is there an object3D_ here");
			}
			
			// The trusses are expected as children, with no drawable on this object. Because
			// clone() cannot throw checked exceptions, any failure is rethrown as an Error.
			if (this.children_ == null || this.children_.size() <= 0){
				throw new Exception("There are no children, why is it null");
			}
			LTruss clone = new LTruss();
			
			this.clone(clone);
			
			return clone;
		}catch(Exception exp){
			throw new Error(exp);
		}
	}
	
	public int serialize(StringBuffer data) throws Exception {
		data.append(this.getClass().getName());
		data.append(',');
		return super.serialize(data);
	}

	public int unserialize(String[] data, int offset) throws Exception {
		//Skip the class name entry
		String className = data[offset]; ++offset;
		return super.unserialize(data, offset);
	}
	
	/**
	 * Truss A is the unrotated truss added first by the full constructor; Truss B is the rotated
	 * one added second.
	 */
	public Truss getTrussA() throws Exception{
		return (Truss)children_.get(0);
	}
	
	public Truss getTrussB() throws Exception{
		return (Truss)children_.get(1);
	}
}
