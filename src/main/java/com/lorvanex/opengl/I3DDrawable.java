/*
 * Contract for something rendered through GL10, plainly or with blending. It exposes raw vertex,
 * normal, texture-coordinate and index arrays, a bounding box and a texture handle, with calls to
 * release its data and textures and to ask whether they are released.
 */
package com.lorvanex.opengl;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

import javax.microedition.khronos.opengles.GL10;

public interface I3DDrawable {
	public void draw(GL10 gl) throws Exception;
	
	public void drawWithBlend(GL10 gl) throws Exception;
	
	public float[] getVertexArray() throws Exception;
	
	public float[] getNormalsArray() throws Exception;
	
	public float[] getTextureArray() throws Exception;
	
	public int[] getIndexArray() throws Exception;
	
	public ICollisionBox getBoundingBox() throws Exception ;
	public void releaseData() throws Exception;
	public void releaseTextures(GL10 gl) throws Exception;
	public boolean isReleased() throws Exception;
	
	public ITexture getTextureId() throws Exception;
	public void setTextureId(ITexture t) throws Exception;
	
}
