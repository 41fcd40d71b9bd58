/*
 * Builds an indexed, textured ground grid once in the constructor, then draws it with GL client
 * arrays. The vertex, texture-coordinate and index data go into buffers. draw needs a texture set
 * through setTextureId that TextureLoader reports as loaded, and it fails once releaseData has
 * run. The four array getters always throw, so only the buffers hold the geometry.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.util.ByteBufferUtility;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A flat plane at y = 0, lengthX by lengthZ and centred on the origin, split into divisionsX by
 * divisionsZ cells. The texture repeats once per cell. The triangles face up (+Y).
 */
public class PlaneTiledXZ implements I3DDrawable {

	public static final int NULL_TEXTURE_ID=-1;

	private final CollisionBox boundingBox_;
	private final int numIndices_;

	public ShortBuffer indexBuffer_;
	public FloatBuffer textureBuffer_;
	public FloatBuffer vertexBuffer_;
	private ITexture textureId_=null;
	/**
	 * Set by releaseData and never cleared, so a released plane can no longer draw.
	 */
	private boolean released_ = false;

	/**
	 * Vertices form a (divisionsX+1) by (divisionsZ+1) grid shared by the cells. Each cell is two
	 * triangles, six indices. The bounding box is 1 unit tall, like WorldBuilder's tiled planes.
	 */
	public PlaneTiledXZ(float lengthX, float lengthZ, int divisionsX, int divisionsZ) throws Exception
	{
		int xVertices = divisionsX + 1;
		int zVertices = divisionsZ + 1;
		// For lengthX 100 and divisionsX 4, deltaX is 25 and the five vertices in a row sit at x =
		// -50, -25, 0, 25 and 50.
		float deltaX = lengthX / divisionsX;
		float deltaZ = lengthZ / divisionsZ;
		float[] vertices = new float[xVertices * zVertices * 3];
		float[] texture = new float[xVertices * zVertices * 2];
		for(int j=0;j<zVertices;j++){
			for(int i=0;i<xVertices;i++){
				// Vertices are stored row by row along x, so vertex (i, j) is at index j *
				// xVertices + i; with 5 per row, vertex (2, 1) is 7 and its position starts at
				// element 21.
				int v = j * xVertices + i;
				vertices[v*3] = -lengthX/2 + i*deltaX;
				vertices[v*3+1] = 0.0f;
				vertices[v*3+2] = -lengthZ/2 + j*deltaZ;
				// One texture repeat per cell; GL_REPEAT wraps the coordinates.
				texture[v*2] = i;
				texture[v*2+1] = j;
			}
		}

		// Two triangles of three indices per cell, so 4 by 4 divisions give 96 indices.
		numIndices_ = divisionsX * divisionsZ * 6;
		short[] indices = new short[numIndices_];
		int n = 0;
		for(int j=0;j<divisionsZ;j++){
			for(int i=0;i<divisionsX;i++){
				// GL reads these as unsigned 16-bit values and the short cast keeps the bits, so
				// up to 65536 vertices index correctly, even above 32767.
				short a = (short)(j * xVertices + i);
				short b = (short)(a + 1);
				short d = (short)(a + xVertices);
				short c = (short)(d + 1);
				// a, d, b and b, d, c wind counter-clockwise seen from above.
				indices[n++] = a;
				indices[n++] = d;
				indices[n++] = b;
				indices[n++] = b;
				indices[n++] = d;
				indices[n++] = c;
			}
		}

		boundingBox_ = new CollisionBox(0, 0, 0, lengthX, 1, lengthZ);

		indexBuffer_ = ByteBufferUtility.createShortBuffer(indices);
		vertexBuffer_ = ByteBufferUtility.createFloatBuffer(vertices);
		textureBuffer_ = ByteBufferUtility.createFloatBuffer(texture);
	}

	@Override
	public void draw(GL10 gl) throws Exception
	{
		if(released_)
			throw new Exception("Data has been released");
		if(textureId_ == null || textureId_.getTextureId() == NULL_TEXTURE_ID)
			throw new Exception("texture id has not been set");
		if(!TextureLoader.getInstance().isLoaded(textureId_.getTextureId()))
			throw new Exception("Texture is not loaded");

		// MODULATE multiplies the texture by the current colour, which drawWithBlend sets to
		// opaque white.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		// Only texture coordinates are enabled here, and they stay enabled afterwards; the vertex
		// array state is not touched, so the caller must have switched it on.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
		// Wrap modes are stored in the bound texture object, so the repeat stays on that texture
		// for its later draws elsewhere too.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);
		// The coordinates run past 1 to repeat the texture, so no sub-region mapping left by an
		// earlier draw may apply.
		gl.glMatrixMode(GL10.GL_TEXTURE);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);
		gl.glDrawElements(GL10.GL_TRIANGLES, numIndices_, GL10.GL_UNSIGNED_SHORT, indexBuffer_);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// 0x10000 is 1.0 in 16.16 fixed point, so the colour is opaque white and the texture's
		// colours and alpha pass through unchanged.
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		draw(gl);
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void setTextureId(ITexture value) throws Exception
	{
		textureId_ = value;
	}

	@Override
	public ITexture getTextureId()
	{
		return textureId_;
	}

	@Override
	public CollisionBox getBoundingBox()
	{
		return boundingBox_;
	}

	@Override
	public void releaseData()
	{
		// Only sets the flag; the buffers themselves are left as they are.
		released_ = true;
	}

	@Override
	public void releaseTextures(GL10 gl) throws Exception
	{
		// Checked first, so textures must be released before releaseData; the release goes to
		// TextureLoader, which keeps the texture's reference count.
		if(released_)
			throw new Exception("Must release textures first");
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
	}

	@Override
	public boolean isReleased() {
		return released_;
	}

	@Override
	public int[] getIndexArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getNormalsArray() throws Exception
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getTextureArray() throws Exception
	{
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getVertexArray() throws Exception
	{
		throw new Exception("Not Implemented");
	}
}
