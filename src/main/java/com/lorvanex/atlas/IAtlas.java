package com.lorvanex.atlas;

/**
 * An image holding named regions. TextureLoader finds regions by name and releases their ids
 * when the image's texture is deleted.
 */
public interface IAtlas {

	/**
	 * @return the region with this name, or null when the atlas has none.
	 */
	public ITexture getTexture(String fileName) throws Exception;

	/**
	 * Marks every region as having no texture id.
	 */
	public void releaseTextures() throws Exception;
}
