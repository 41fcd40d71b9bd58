/*
 * Describes a rectangular region of a texture image by its UV bounds in [0,1] and derives its
 * pixel size from the parent image's size. The default constructor covers the whole image; the
 * named constructor checks the name and each bound before storing them. The pixel width and height
 * stay -1 until setParentWidthPxls and setParentHeightPxls are called. Name, texture id and
 * reference count are plain fields that callers set.
 */
package com.lorvanex.opengl;

import com.lorvanex.atlas.ITexture;

public class Texture implements ITexture {
	private String name_;
	private int referenceCount_;
	private int textureId_;
	private float widthPxls_;
	private float heightPxls_;
	private float parentWidthPxls_;
	private float parentheightPxls_;
	private float x0UV_;
	private float x1UV_;
	private float y0UV_;
	private float y1UV_;
	
	public Texture() {
		this.widthPxls_ = -1.0f;
		this.heightPxls_ = -1.0f;
		this.parentWidthPxls_ = -1.0f;
		this.parentheightPxls_ = -1.0f;
		this.x0UV_ = 0.0f;
		this.x1UV_ = 1.0f;
		this.y0UV_ = 0.0f;
		this.y1UV_ = 1.0f;
	}
	
	/**
	 * Throws if the name is null or any bound lies outside [0,1]. x0 and x1 (or y0 and y1) need no
	 * ordering, so a span from getWidthUV or getHeightUV is negative when the first bound exceeds
	 * the second.
	 */
	public Texture(final String name_, final float x0UV_, final float x1UV_, final float y0UV_, final float y1UV_) throws Exception {
		this.widthPxls_ = -1.0f;
		this.heightPxls_ = -1.0f;
		this.parentWidthPxls_ = -1.0f;
		this.parentheightPxls_ = -1.0f;
		this.x0UV_ = 0.0f;
		this.x1UV_ = 1.0f;
		this.y0UV_ = 0.0f;
		this.y1UV_ = 1.0f;
		if (name_ == null) {
			throw new Exception("Invalid");
		}
		this.name_ = name_;
		if (x0UV_ < 0.0f || x0UV_ > 1.0f) {
			throw new Exception("Invalid x0UV value");
		}
		if (x1UV_ < 0.0f || x1UV_ > 1.0f) {
			throw new Exception("Invalid x1UV=" + x1UV_ + " value");
		}
		if (y0UV_ < 0.0f || y0UV_ > 1.0f) {
			throw new Exception("Invalid y0UV value");
		}
		if (y1UV_ < 0.0f || y1UV_ > 1.0f) {
			throw new Exception("Invalid y1UV value");
		}
		this.x0UV_ = x0UV_;
		this.x1UV_ = x1UV_;
		this.y0UV_ = y0UV_;
		this.y1UV_ = y1UV_;
	}
	
	@Override
	public String toString() {
		// The labels differ from the field names: xLength_ shows widthPxls_, yLength_ shows
		// heightPxls_, and numLoads_ shows referenceCount_.
		return "[Texture name_=" + this.name_ + ", textureId_=" + this.textureId_ + ", xLength_=" + this.widthPxls_ + ", yLength_=" + this.heightPxls_ + ", numLoads_=" + this.referenceCount_ + "]";
	}
	
	@Override
	public int getTextureId() throws Exception {
		return this.textureId_;
	}
	
	@Override
	public float getX0UV() throws Exception {
		return this.x0UV_;
	}
	
	@Override
	public float getX1UV() throws Exception {
		return this.x1UV_;
	}
	
	@Override
	public float getY0UV() throws Exception {
		return this.y0UV_;
	}
	
	@Override
	public float getY1UV() throws Exception {
		return this.y1UV_;
	}
	
	@Override
	public boolean isUnit() throws Exception {
		// Returns true whatever the UV bounds are.
		return true;
	}
	
	@Override
	public String getName() throws Exception {
		return this.name_;
	}
	
	@Override
	public int getReferenceCount() throws Exception {
		return this.referenceCount_;
	}
	
	@Override
	public float getWidthPxls() throws Exception {
		return this.widthPxls_;
	}
	
	@Override
	public float getHeightPxls() throws Exception {
		return this.heightPxls_;
	}
	
	@Override
	public void setReferenceCount(final int referenceCount_) throws Exception {
		this.referenceCount_ = referenceCount_;
	}
	
	@Override
	public void setName(final String name_) throws Exception {
		this.name_ = name_;
	}
	
	@Override
	public void setTextureId(final int textureId_) throws Exception {
		this.textureId_ = textureId_;
	}
	
	@Override
	public void setParentHeightPxls(final float parentheightPxls_) throws Exception {
		// Stores the parent height and scales it by the UV span. For example, y0=0.25, y1=0.75 and
		// a parent of 512 give 0.5*512=256.
		this.heightPxls_ = this.getHeightUV() * (this.parentheightPxls_ = parentheightPxls_);
	}
	
	@Override
	public void setParentWidthPxls(final float parentWidthPxls_) throws Exception {
		// For example, x0=0.0, x1=0.5 and a parent of 1024 give a width of 512.
		this.widthPxls_ = this.getWidthUV() * (this.parentWidthPxls_ = parentWidthPxls_);
	}
	
	@Override
	public float getHeightUV() throws Exception {
		return this.y1UV_ - this.y0UV_;
	}
	
	@Override
	public float getWidthUV() throws Exception {
		// Gives 1.0 for the default constructor's full range.
		return this.x1UV_ - this.x0UV_;
	}
}
