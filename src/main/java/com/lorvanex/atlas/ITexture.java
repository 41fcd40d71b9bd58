/*
 * Getters and setters for one region of an image bound as a GL texture; every method may throw.
 * Pixel sizes depend on the parent image size given through the two setters at the end.
 */
package com.lorvanex.atlas;

/**
 * A texture as the engine sees it: a GL texture id, the UV rectangle it covers in its image, its
 * pixel size, and the reference count kept by TextureLoader.
 */
public interface ITexture {

	public int getTextureId() throws Exception;

	public void setTextureId(int textureId) throws Exception;

	public String getName() throws Exception;

	public void setName(String name) throws Exception;

	public int getReferenceCount() throws Exception;

	public void setReferenceCount(int referenceCount) throws Exception;

	public float getX0UV() throws Exception;

	public float getX1UV() throws Exception;

	public float getY0UV() throws Exception;

	public float getY1UV() throws Exception;

	public float getWidthUV() throws Exception;

	public float getHeightUV() throws Exception;

	/**
	 * True when the texture covers its whole image (UV 0 to 1).
	 */
	public boolean isUnit() throws Exception;

	/**
	 * For example, a region spanning UV 0 to 0.25 of a 256-pixel-wide image reports 64, matching
	 * the 64 declared for TextureAtlas.GLASS.
	 */
	public float getWidthPxls() throws Exception;

	public float getHeightPxls() throws Exception;

	/**
	 * Gives the pixel width of the whole image; the texture derives its own width from its UV
	 * span.
	 */
	public void setParentWidthPxls(float parentWidthPxls) throws Exception;

	public void setParentHeightPxls(float parentHeightPxls) throws Exception;
}
