/*
 * Draws one slice of shared WorldBuilder buffers. setBuffers takes the buffer objects,
 * setStartIndex and setEndIndex pick the slice, and setTextureId supplies the texture when
 * texturing was chosen at construction. draw checks that the object is live and has buffers and a
 * loaded texture, then points GL at the arrays and draws the slice as triangles. drawWithBlend
 * wraps draw with alpha blending and a white colour, and releaseData only marks the object so that
 * later draws throw.
 */
package com.lorvanex.opengl;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.worldbuilder.WorldBuilderBuffers;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A range of vertices [startIndex, endIndex) in buffers built by a WorldBuilder, drawn as
 * triangles. Several objects may share the same buffers, each drawing its own range. With
 * texturing the texture coordinates are used (they already hold the texture's UV rectangle),
 * otherwise the vertex colors.
 */
public class OGL3DObject implements I3DDrawable {
	/**
	 * Fixed at construction; it decides whether draw uses texture coordinates or vertex colours.
	 */
	private final boolean enableTexturing_;
	private int startIndex_ = 0;
	private int endIndex_ = 0;
	private CollisionBox boundingBox_;
	private ITexture texture_;
	private boolean released_ = false;

	private FloatBuffer vertexBuffer_;
	private FloatBuffer colorBuffer_;
	private FloatBuffer textureBuffer_;
	private FloatBuffer weightsBuffer_;
	private FloatBuffer normalsBuffer_;
	private ByteBuffer matrixIndexBuffer_;
	private FloatBuffer linesVerticesBuffer_;

	public OGL3DObject(boolean enableTexturing) throws Exception {
		enableTexturing_ = enableTexturing;
	}

	public boolean isEnableTexturing() {
		return enableTexturing_;
	}

	public void setStartIndex(int startIndex) throws Exception {
		startIndex_ = startIndex;
	}

	public int getStartIndex() {
		return startIndex_;
	}

	/**
	 * Exclusive: the first vertex after the range.
	 */
	public void setEndIndex(int endIndex) throws Exception {
		endIndex_ = endIndex;
	}

	/**
	 * The number of vertices in the range.
	 */
	public int getSize() {
		// For example, start 6 and end 12 give 6 vertices, which is two triangles.
		return endIndex_ - startIndex_;
	}

	public void setBoundingBox(CollisionBox boundingBox) throws Exception {
		boundingBox_ = boundingBox;
	}

	@Override
	public CollisionBox getBoundingBox() {
		return boundingBox_;
	}

	/**
	 * Takes the buffers as they are; the objects are shared, not copied.
	 */
	public void setBuffers(WorldBuilderBuffers buffers) throws Exception {
		vertexBuffer_ = buffers.getVertexBuffer();
		colorBuffer_ = buffers.getColorBuffer();
		textureBuffer_ = buffers.getTextureBuffer();
		weightsBuffer_ = buffers.getWeightsBuffer();
		normalsBuffer_ = buffers.getNormalsBuffer();
		matrixIndexBuffer_ = buffers.getMatrixIndexBuffer();
		linesVerticesBuffer_ = buffers.getLinesVerticesBuffer();
	}

	public FloatBuffer getVertexBuffer() {
		return vertexBuffer_;
	}

	public FloatBuffer getColorBuffer() {
		return colorBuffer_;
	}

	public FloatBuffer getTextureBuffer() {
		return textureBuffer_;
	}

	public FloatBuffer getWeightsBuffer() {
		return weightsBuffer_;
	}

	public FloatBuffer getNormalsBuffer() {
		return normalsBuffer_;
	}

	public ByteBuffer getMatrixIndexBuffer() {
		return matrixIndexBuffer_;
	}

	public FloatBuffer getLinesVerticesBuffer() {
		return linesVerticesBuffer_;
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		if (released_) {
			throw new Exception("Data has been released");
		}
		// Only the vertex buffer is checked, but the texture or colour buffer in use must also
		// have been set.
		if (vertexBuffer_ == null) {
			throw new Exception("Buffers have not been set");
		}

		if (enableTexturing_) {
			// -1 marks a texture that has no id.
			if (texture_ == null || texture_.getTextureId() == -1) {
				throw new Exception("texture id has not been set");
			}
			// Asks the TextureLoader whether the id is live, so a released texture throws instead
			// of drawing.
			if (!TextureLoader.getInstance().isLoaded(texture_.getTextureId())) {
				throw new Exception("Texture is not loaded");
			}
			// MODULATE multiplies the texels by the current colour, which drawWithBlend sets to
			// white.
			gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			// The texture coordinate array stays enabled after the draw; only the colour array is
			// switched off at the end.
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glActiveTexture(GL10.GL_TEXTURE0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_.getTextureId());
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
			((Buffer) textureBuffer_).position(0);
			// Two floats per vertex, read from position 0, since GL reads from the buffer's
			// current position.
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);
			// The coordinates already hold the texture's UV rectangle, so a sub-region mapping left
			// in the texture matrix by another drawable must not apply.
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		} else {
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			((Buffer) colorBuffer_).position(0);
			// Four floats per vertex (RGBA), read from position 0.
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer_);
		}

		((Buffer) vertexBuffer_).position(0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);
		// Draws from vertex startIndex_ for endIndex_ - startIndex_ vertices, so 6 and 12 draw
		// vertices 6 to 11 as two triangles.
		gl.glDrawArrays(GL10.GL_TRIANGLES, startIndex_, endIndex_ - startIndex_);

		// Switches the colour array off so that later draws without colours do not read it.
		if (!enableTexturing_) {
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		}
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		if (released_) {
			throw new Exception("Data has been released");
		}
		// Standard alpha blending, switched off again after the draw.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Opaque white, so GL_MODULATE leaves the texture colors unchanged.
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		draw(gl);
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void setTextureId(ITexture value) throws Exception {
		texture_ = value;
	}

	@Override
	public ITexture getTextureId() {
		return texture_;
	}

	/**
	 * The buffers are kept, but drawing throws once this is called.
	 */
	@Override
	public void releaseData() throws Exception {
		// Only sets the flag, which both draw methods check first.
		released_ = true;
	}

	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		if (texture_ != null) {
			// Releases the texture through TextureLoader by its id; texture_ itself is kept.
			TextureLoader.getInstance().releaseTexture(texture_.getTextureId(), gl);
		}
	}

	@Override
	public boolean isReleased() {
		return released_;
	}

	@Override
	public int[] getIndexArray() throws Exception {
		// The per-vertex arrays are not available from this class, so these four getters always
		// throw.
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getNormalsArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getTextureArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public float[] getVertexArray() throws Exception {
		throw new Exception("Not Implemented");
	}
}
