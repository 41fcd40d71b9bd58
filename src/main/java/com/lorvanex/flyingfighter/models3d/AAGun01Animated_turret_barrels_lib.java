/*
 * Holds the barrel mesh as GL buffers and draws it with OpenGL ES 1.x. The constructor loads
 * index, vertex, texture-coordinate and normal data from CSV files, and only one instance may
 * exist at a time. draw checks that the mesh is not released and that a loaded texture is set,
 * binds that texture and its UV transform, then issues indexed triangles. releaseTextures must run
 * before releaseData, which frees the slot for a new instance.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.util.ByteBufferUtility;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class AAGun01Animated_turret_barrels_lib implements I3DDrawable {

	public static final int NULL_TEXTURE_ID = -1;
	/**
	 * The sizes match the vertex count: 98 vertices × 3 floats = 294 for positions and normals,
	 * and 98 × 2 = 196 for UVs; the 168 indices form 56 triangles.
	 */
	public static final int NUM_VERTEX = 98;
	public static final int VERTEX_ARRAY_SIZE = 294;
	public static final int NORMALS_ARRAY_SIZE = 294;
	public static final int TEXTURE_ARRAY_SIZE = 196;
	public static final int INDICES_ARRAY_SIZE = 168;
	/**
	 * A fixed box is returned by getBoundingBox; its first three values are the negation of the
	 * pivot bone's binding translation.
	 */
	public static final CollisionBox BOUNDING_BOX = new CollisionBox(0.099922180175781249, -28.849109649658203124, 42.532680511474609374, 15.60098457336425781250, 60.507675170898437500, 5.363510131835937500);

	private static AAGun01Animated_turret_barrels_lib instance_;

	public FloatBuffer colorBuffer_;
	private ITexture textureId_ = null;

	private boolean released_ = false;

	public ShortBuffer indexBuffer_;
	public FloatBuffer vertexBuffer_;
	public FloatBuffer textureBuffer_;
	private FloatBuffer normalsBuffer_;

	public AAGun01Animated_turret_barrels_lib() throws Exception {

		super();
		// Enforces the single instance; releaseData clears instance_ so another instance can be
		// constructed.
		if (instance_ != null) throw new Exception("Can only have one instance");
		instance_ = this;
		indexBuffer_ = ByteBufferUtility.loadShortCSVFile("AAGun01Animated_turret_barrels_libIndicies.csv", INDICES_ARRAY_SIZE);
		vertexBuffer_ = ByteBufferUtility.loadFloatCSVFile("AAGun01Animated_turret_barrels_libVertex.csv", VERTEX_ARRAY_SIZE);
		textureBuffer_ = ByteBufferUtility.loadFloatCSVFile("AAGun01Animated_turret_barrels_libTexture.csv", TEXTURE_ARRAY_SIZE);
		normalsBuffer_ = ByteBufferUtility.loadFloatCSVFile("AAGun01Animated_turret_barrels_libNormals.csv", NORMALS_ARRAY_SIZE);

	}

	@Override
	public void draw(GL10 gl) throws Exception {

		if (released_) throw new Exception("Data has been released");
		// Requires a texture whose id is neither absent nor -1, and that TextureLoader reports as
		// loaded.
		if (textureId_ == null || textureId_.getTextureId() == NULL_TEXTURE_ID) throw new Exception("texture id has not been set");
		if (!TextureLoader.getInstance().isLoaded(textureId_.getTextureId())) {

			throw new Exception("Texture is not loaded");

		}

		// GL_MODULATE multiplies the texture by the current colour, which drawWithBlend sets to
		// white.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalsBuffer_);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);
		// For an atlas region, the texture matrix maps unit UVs into the sub-rectangle: with x0 =
		// 0.25 and x1 = 0.75, u = 1 becomes 0.25 + 0.5 = 0.75.
		if (!textureId_.isUnit()) {

			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0f);
			gl.glScalef(textureId_.getX1UV() - textureId_.getX0UV(), textureId_.getY1UV() - textureId_.getY0UV(), 1f);
			gl.glMatrixMode(GL10.GL_MODELVIEW);

		} else {

			// Resets the texture matrix so that a transform left by an earlier atlas draw does not
			// affect this mesh.
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			gl.glMatrixMode(GL10.GL_MODELVIEW);

		}

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);
		// The count is the number of indices, not triangles.
		gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);

	}

	@Override
	public int[] getIndexArray() throws Exception {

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

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {

		if (released_) throw new Exception("Data has been released");
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// 1 << 16 is 1.0 in GL's 16.16 fixed-point format, so the colour is opaque white and
		// modulation leaves the texture unchanged.
		gl.glColor4x(1 << 16, 1 << 16, 1 << 16, 1 << 16);
		draw(gl);
		gl.glDisable(GL10.GL_BLEND);

	}

	@Override
	public void setTextureId(ITexture textureId) throws Exception {

		textureId_ = textureId;

	}

	@Override
	public ITexture getTextureId() {

		return textureId_;

	}

	@Override
	public CollisionBox getBoundingBox() {

		return BOUNDING_BOX;

	}

	@Override
	public void releaseData() {

		instance_ = null;
		released_ = true;

	}

	@Override
	public void releaseTextures(GL10 gl) throws Exception {

		// Throws once releaseData has run, so textures must be released first.
		if (released_) throw new Exception("Must release textures first");
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);

	}

	@Override
	public boolean isReleased() {

		return released_;

	}

}
