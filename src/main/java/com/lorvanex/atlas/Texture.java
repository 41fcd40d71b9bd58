/*
 * Describes a rectangular region of an image: file name, pixel origin and size, and normalized UV
 * bounds within 0 to 1. UVs can be set once through setTextureUV, guarded by
 * textureCoordinatesLoaded_, and most getters refuse to answer until then; releaseUV clears the
 * flag so they can be set again. Pixel size is either given directly or derived as the UV span
 * times a parent size that an owning atlas passes in. textureId_ starts at -1, which getTextureId
 * treats as no id assigned and rejects.
 */
package com.lorvanex.atlas;

import com.lorvanex.j2se.Log;

public class Texture implements ITexture {

	private String fileName_;
	private float xPxl_;
	private float yPxl_;
	private float widthPxls_;
	private float heightPxls_;
	private float x0UV_;
	private float x1UV_;
	private float y0UV_;
	private float y1UV_;
	/**
	 * Stay -1 until the matching setParent method is called.
	 */
	private float parentWidthPxls_ = -1;
	private float parentheightPxls_ = -1;
	public boolean textureCoordinatesLoaded_ = false;

	/**
	 * Spans the full 0 to 1 range with no name and id -1; if setting its UVs fails, the Error
	 * aborts class initialization.
	 */
	public static final Texture UNIT_TEXTURE = new Texture(); 

	static {

		try {
			Texture.UNIT_TEXTURE.setTextureUV(0,1,0,1);
		} catch (Exception e) {
			Log.printCaughtExceptionMsg(e);
			throw new Error(e);
		}
	}

	int 	textureId_ = -1;
	int 	referenceCount_ = 0;

	/**
	 * Leaves UVs unloaded, so most getters throw until setTextureUV is called.
	 */
	public Texture() {}

	/**
	 * The name is set first, so a null name throws before any UVs are stored.
	 */
	public Texture(float x0UV, float x1UV, float y0UV, float y1UV,
			String fileName) throws Exception {
		setName(fileName);
		setTextureUV(x0UV, x1UV, y0UV, y1UV);
	}

	/**
	 * Name and origin are checked with Error, but width and height are not; UVs stay unloaded.
	 */
	public Texture(String fileName, 
			float xPxl, float yPxl, 
			float widthPixel, float heightPixel) {		

		if (fileName == null) {throw new Error("fileName cannot be null.");}
		if (xPxl < 0) {throw new Error("xPxl cannot be <0");}
		if (yPxl < 0) {throw new Error("yPxl cannot be <0");}

		fileName_= fileName;
		xPxl_ = xPxl;
		yPxl_ = yPxl;
		widthPxls_ = widthPixel;
		heightPxls_ = heightPixel;

	}
	
	/**
	 * Overwrites origin and size without checks and leaves UVs untouched.
	 */
	public void setPixel(float xPxl, float yPxl, float xLength, float yLength) {

		xPxl_ = xPxl;
		yPxl_ = yPxl;
		widthPxls_ = xLength;
		heightPxls_ = yLength;
	}

	public void setTextureUV(float x0UV, float x1UV, float y0UV, float y1UV) 
	throws Exception {

		// Once loaded, new coordinates need releaseUV first.
		if (textureCoordinatesLoaded_) {
			throw new Exception("Texture coordinates have already been loaded");
		}

		textureCoordinatesLoaded_  = true;

		if (x0UV < 0 || x0UV > 1) {throw new Exception("Invalid x0UV value");}
		if (x1UV < 0 || x1UV > 1) {throw new Exception("Invalid x1UV=" + x1UV + " value");}
		if (y0UV < 0 || y0UV > 1) {throw new Exception("Invalid y0UV value");}
		if (y1UV < 0 || y1UV > 1) {throw new Exception("Invalid y1UV value");}
		// Bounds must be strictly ordered: 0.25 to 0.5 passes, while 0.5 to 0.5 is rejected.
		if (x0UV >= x1UV) {throw new Exception("x1UV must be > than x0UV");}
		if (y0UV >= y1UV) {throw new Exception("y1UV must be > than x0UV");}
		this.x0UV_ = x0UV;
		this.x1UV_ = x1UV;
		this.y0UV_ = y0UV;
		this.y1UV_ = y1UV;

	}

	/**
	 * Same checks as the pixel constructor, with any UV failure turned into an Error.
	 */
	public Texture(String fileName, float xPxl, float yPxl, 
			float xPxlLength, float yPxlLength, 
			float x0UV, float x1UV, float y0UV, float y1UV) {
		
		this(fileName, xPxl, yPxl, xPxlLength, yPxlLength);
		
		try {
			this.setTextureUV(x0UV, x1UV, y0UV, y1UV);
		} catch (Exception e) {
			Log.printCaughtExceptionMsg(e);
			throw new Error(e);
		}
		
	}

	public float getXPxl() { return xPxl_; }
	public float getYPxl() { return yPxl_; }

	public float getX0UV() throws Exception  { 
		if (!textureCoordinatesLoaded_) { throw new Exception("1:Textures have not been loaded.");}
		return x0UV_; 
	}

	public float getX1UV() throws Exception  { 
		if (!textureCoordinatesLoaded_) { throw new Exception("2:Textures have not been loaded.");}
		return x1UV_; }

	public float getY0UV() throws Exception  { 
		if (!textureCoordinatesLoaded_) { throw new Exception("3:Textures have not been loaded.");}
		return y0UV_; }

	public float getY1UV() throws Exception  { 
		if (!textureCoordinatesLoaded_) { throw new Exception("4:Textures have not been loaded.");}
		return y1UV_; }

	public String toString() {

		return "[Texture fileName_="
				+ fileName_ + ", textureCoordinatesLoaded_="
				+ textureCoordinatesLoaded_ + ", xPxl=" + xPxl_ + ", yPxl="
				+ yPxl_ + ", widthPxls_=" + widthPxls_ + ", heightPxls_="
				+ heightPxls_ + ", x0UV_=" + x0UV_ + ", x1UV_=" + x1UV_
				+ ", y0UV_=" + y0UV_ + ", y1UV_=" + y1UV_ + "]";
	}

	public float getxPxlLength() {
		return widthPxls_;
	}

	public float getyPxlLength() {
		return heightPxls_;
	}

	/**
	 * Resets only the id; UVs and pixel sizes are kept.
	 */
	public void releaseTextures() throws Exception {
		this.textureId_ = -1;
	}

	public void releaseUV() throws Exception {
		this.textureCoordinatesLoaded_ = false;	
	}

	/**
	 * Needs loaded UVs and an id other than -1, so it throws after releaseTextures until
	 * setTextureId assigns a new one.
	 */
	public int getTextureId() throws Exception {
		if (!this.textureCoordinatesLoaded_) {
			throw new Exception("Invalid");
		}
		
		if (this.textureId_ == -1) {
			throw new Exception("textureId is -1");		
		}
		
		return this.textureId_;
		
	}

	/**
	 * A loaded Texture always reports false here, unlike Atlas, which always reports true.
	 */
	public boolean isUnit() throws Exception {
		if (!this.textureCoordinatesLoaded_) {
			throw new Exception("Invalid");
		}		
		
		else return false;
	}

	public String getName() throws Exception {
		if (!this.textureCoordinatesLoaded_) {
			throw new Exception("Invalid");
		}		
		
		else return this.fileName_;
	}

	public int getReferenceCount() throws Exception  {
		if (!this.textureCoordinatesLoaded_) {
			throw new Exception("Invalid");
		}		
		
		else return this.referenceCount_;
	}
	
	public float getWidthPxls() throws Exception {
		return this.getxPxlLength();
	}

	public float getHeightPxls() throws Exception {
		return this.getyPxlLength();
	}

	public void setName(String name) throws Exception {
		if (name == null) { throw new Exception("name cannot be null");}
		this.fileName_ = name;
	}

	public void setReferenceCount(int referenceCount) throws Exception {
		this.referenceCount_ = referenceCount;		
	}

	public void setTextureId(int textureId) throws Exception {
		this.textureId_ = textureId;		
	}

	/**
	 * The height is the V span times the parent, e.g. 0 to 0.5 of 256 gives 128; no loaded check
	 * is made, so before UVs are set both bounds are 0 and the height becomes 0.
	 */
	public void setParentHeightPxls(float parentHeightPxls)
			throws Exception {
		parentheightPxls_ = parentHeightPxls;
		heightPxls_ = this.getHeightUV() * parentheightPxls_;
	}

	public void setParentWidthPxls(float parentWidthPxls) throws Exception {
		parentWidthPxls_ = parentWidthPxls;
		widthPxls_ = this.getWidthUV() * parentWidthPxls_;		
	}


	/**
	 * Unlike the single-bound getters, the span getters do not check the loaded flag.
	 */
	public float getHeightUV() throws Exception {
		return y1UV_ - y0UV_;
	}


	public float getWidthUV() throws Exception {
		return x1UV_ - x0UV_;
	}

}
