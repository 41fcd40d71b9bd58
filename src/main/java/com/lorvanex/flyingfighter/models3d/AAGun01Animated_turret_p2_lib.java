/*
 * Holds the turret_p2 triangle mesh in NIO buffers and draws it through the OpenGL ES 1.0 fixed
 * pipeline. The constructor loads index, vertex, texture-coordinate and normal data from four CSV
 * resources. draw binds the assigned texture and issues a single indexed triangle draw, and
 * drawWithBlend wraps it in alpha blending. The static instance_ slot allows one live instance:
 * the constructor fills it and releaseData clears it. releaseData also marks the object so that
 * drawing refuses to run.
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

public class AAGun01Animated_turret_p2_lib implements I3DDrawable {
	/**
	 * Filled by the constructor and cleared by releaseData; while it is non-null, construction
	 * throws.
	 */
	private static AAGun01Animated_turret_p2_lib instance_;
	public static final CollisionBox BOUNDING_BOX = 
		new CollisionBox(0.0,-7.879785537719727,29.024024963378906,16.723430633544922,33.2148323059082,17.032182693481445);
	public static final int NUM_VERTEX = 81;
	/**
	 * Three floats per vertex: 81 × 3 = 243.
	 */
	public static final int VERTEX_ARRAY_SIZE = 243;
	/**
	 * Two UV floats per vertex: 81 × 2 = 162.
	 */
	public static final int TEXTURE_ARRAY_SIZE = 162;
	public static final int NORMALS_ARRAY_SIZE = 243;
	/**
	 * Drawn as triangles, so 102 indices give 34 triangles, and each index must be below 81.
	 */
	public static final int INDICES_ARRAY_SIZE = 102;
	public static final int NULL_TEXTURE_ID = -1;

	public FloatBuffer vertexBuffer_; 
	public FloatBuffer textureBuffer_;
	public FloatBuffer colorBuffer_;
	public ShortBuffer indexBuffer_; 
	private FloatBuffer normalsBuffer_;
	/**
	 * Null until setTextureId; every draw checks it.
	 */
	private ITexture textureId_ = null;
	private boolean released_ = false;


	public AAGun01Animated_turret_p2_lib()  throws Exception{
		// Checked before the slot is taken, so a rejected construction leaves the existing
		// instance registered.
		if (instance_!=null) throw new Exception("Can only have one instance"); 
		instance_ = this;
	
		indexBuffer_ = ByteBufferUtility.loadShortCSVFile("AAGun01Animated_turret_p2_libIndicies.csv",INDICES_ARRAY_SIZE);
		vertexBuffer_ = ByteBufferUtility.loadFloatCSVFile("AAGun01Animated_turret_p2_libVertex.csv",VERTEX_ARRAY_SIZE);
		textureBuffer_ = ByteBufferUtility.loadFloatCSVFile("AAGun01Animated_turret_p2_libTexture.csv",TEXTURE_ARRAY_SIZE);
		normalsBuffer_ = ByteBufferUtility.loadFloatCSVFile("AAGun01Animated_turret_p2_libNormals.csv",NORMALS_ARRAY_SIZE);
	 
	}
	 
	public void draw(GL10 gl) throws Exception{
		if (released_) throw new Exception("Data has been released");
		// Draws only with a texture set, a GL name other than -1, and that name loaded in
		// TextureLoader.
		if ((textureId_ == null) || (textureId_.getTextureId() == -1)) 
			throw new Exception("texture id has not been set");
 
		if (! com.lorvanex.opengl.TextureLoader.getInstance().isLoaded(textureId_.getTextureId()))
			throw new Exception("Texture is not loaded");
		// MODULATE multiplies each texel by the current colour, which drawWithBlend sets to opaque
		// white.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV,   GL10.GL_TEXTURE_ENV_MODE,      GL10.GL_MODULATE);
		// Only texture coordinates are enabled here; the vertex and normal arrays are used only if
		// the caller enabled them.
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glActiveTexture( GL10.GL_TEXTURE0);
		gl.glBindTexture( GL10.GL_TEXTURE_2D, textureId_.getTextureId());
		gl.glTexParameterx( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,   GL10.GL_REPEAT);
		gl.glTexParameterx( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,   GL10.GL_REPEAT);
		gl.glNormalPointer( GL10.GL_FLOAT, 0, normalsBuffer_);
		gl.glTexCoordPointer( 2,  GL10.GL_FLOAT, 0,  textureBuffer_);
		// An atlas sub-rectangle is reached through the texture matrix: u' = x0 + u·(x1 − x0). For
		// example, with x0 = 0.5 and x1 = 1.0, u = 0.5 maps to 0.75.
		if (!textureId_.isUnit()){
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			gl.glTranslatef(textureId_.getX0UV(),textureId_.getY0UV(),0);
			gl.glScalef( textureId_.getX1UV()-textureId_.getX0UV(), textureId_.getY1UV()-textureId_.getY0UV(),1);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}else{
			// The texture matrix is shared state, so it is reset even for a full texture, which
			// clears an earlier draw's atlas transform.
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			// Back to MODELVIEW so the caller's transforms act on geometry.
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}
		gl.glVertexPointer( 3,  GL10.GL_FLOAT, 0,  vertexBuffer_);
		gl.glDrawElements( GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE,  GL10.GL_UNSIGNED_SHORT,  indexBuffer_);
	 

	}
	/**
	 * If draw throws, GL_BLEND is left enabled because the disable is skipped.
	 */
	public void drawWithBlend(GL10 gl) throws Exception{
		if (released_) throw new Exception("Data has been released");
		// Enable Blending
		gl.glEnable( GL10.GL_BLEND);

		// Standard alpha blending
		gl.glBlendFunc( GL10.GL_SRC_ALPHA,  GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Send a color with all components at 1 (0x10000)
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);

		draw(gl);

		// Disable Blending
		gl.glDisable( GL10.GL_BLEND);

	
	}
 
	@Override
	public void setTextureId(ITexture textureId) throws Exception {
		// Accepted without checks; problems surface only in draw.
		this.textureId_ = textureId;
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
		// Frees the singleton slot for a new instance; this object can no longer draw.
		instance_ = null;
		released_ = true;
	}
	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		// Must run before releaseData. A null texture makes the dereference fail with a
		// NullPointerException.
		if (released_) throw new Exception("Must release textures first");
		com.lorvanex.opengl.TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
	}
	public boolean isReleased() {
		return released_;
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
 
}
