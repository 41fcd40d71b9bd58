/*
 * Represents a whole atlas image as one unit texture spanning UV 0 to 1 while holding the
 * sub-Textures cut from it. The texture id, parent pixel sizes and release calls are pushed down
 * to each sub-texture, and getTexture finds one by name with a linear scan. texturesUnique_ is
 * protected and must be set before setTextureId, getTexture or releaseTextures, which read it
 * without a null check.
 */
package com.lorvanex.atlas;

public class Atlas implements ITexture, IAtlas {
	
	protected String name_;
	private int referenceCount_;
	protected int textureId_;
	protected Texture[] texturesUnique_;
	
	/**
	 * Total pixel width of atlas.
	 */
	protected float widthPxls_;
	
	/**
	 * Total pixel height of atlas.
	 */
	protected float heightPxls_;
	
	
	
	public String getName() throws Exception { return name_; }
	public int getReferenceCount() throws Exception { return referenceCount_; }
	public int getTextureId() throws Exception  { return textureId_; }

	public float getX0UV() throws Exception { return 0; }
	public float getX1UV() throws Exception  { return 1; }
	public float getWidthPxls() throws Exception  {return widthPxls_;}
	
	public float getY0UV() throws Exception  { return 0; }
	public float getY1UV() throws Exception  { return 1; }
	public float getHeightPxls() throws Exception { return heightPxls_;}
	
	public boolean isUnit() throws Exception  {return true;}

	
	public void setName(String name) throws Exception {name_ = name;}

	public void setReferenceCount(int referenceCount) throws Exception {
		referenceCount_ = referenceCount;
	}

	/**
	 * A non-positive width throws; a positive one is forwarded so each sub-texture sets its width
	 * to its UV span times this, e.g. UVs 0.25 to 0.75 in a 512 pixel atlas give 256.
	 */
	public void setParentWidthPxls(float xLengthPixels) throws Exception  {
		widthPxls_ = xLengthPixels;
		
		if (xLengthPixels <=0) {
			throw new Exception("Invalid");
		}
		
		else if (texturesUnique_ != null) {
			if (texturesUnique_.length > 0) {
				for (int i1=0, size1 = texturesUnique_.length; i1<size1; i1++) {
					texturesUnique_[i1].setParentWidthPxls(xLengthPixels);
				}	
			}			
		}

	}

	/**
	 * Same rule as the width; each sub-texture's height becomes its V span times this value.
	 */
	public void setParentHeightPxls(float yLengthPixels) throws Exception {
		heightPxls_ = yLengthPixels;
		
		if (yLengthPixels <=0) {
			throw new Exception("Not Implemented");
		}
		else if (texturesUnique_ != null) {
			if (texturesUnique_.length > 0) {
				for (int i1=0, size1 = texturesUnique_.length; i1<size1; i1++) {
					texturesUnique_[i1].setParentHeightPxls(yLengthPixels);
				}	
			}			
		}	

	}


	public void setTextureId(int textureId) throws Exception {
		textureId_  = textureId;
		for (int i=0, size = texturesUnique_.length; i<size; i++) {
			texturesUnique_[i].setTextureId(textureId);
		}
	}

	

	/**
	 * Returns the first sub-texture whose name matches, or null; a sub-texture whose UVs are not
	 * loaded throws from getName, ending the scan.
	 */
	public ITexture getTexture(String fileName) throws Exception { 
		for (int i=0, size = texturesUnique_.length; i<size; i++) {
			if (fileName.equals(texturesUnique_[i].getName())) {
				return texturesUnique_[i];
			}
		}
		
		return null;
	}	
	
	/**
	 * Returns the internal array itself, so callers share it.
	 */
	public Texture[] getTextures() throws Exception {
		if (texturesUnique_ == null) { 
			throw new Exception("textures_ cannot be null.");
		}
		return texturesUnique_;
	}


	/**
	 * Resets each sub-texture's id to -1; the atlas's own textureId_ is left as is.
	 */
	public void releaseTextures() throws Exception {
		for (int i=0, size = texturesUnique_.length; i< size; i++) {
			texturesUnique_[i].releaseTextures();
		}
	}


	public float getHeightUV() throws Exception {
		return 1;
	}


	public float getWidthUV() throws Exception {
		return 1;
	}

}
