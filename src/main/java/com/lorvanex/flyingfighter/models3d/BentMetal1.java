package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a bent metal piece.
 * Placeholder art: a plain textured box one hole wide (11.2x11.2x1.4),
 * centred at the origin. Each face maps the whole texture once.
 */
public class BentMetal1 implements I3DDrawable
{
	/**
	 * Six faces of four vertices each.
	 */
	public static final int NUM_VERTEX = 24;
	public static final int NULL_TEXTURE_ID = -1;
	public static final int VERTEX_ARRAY_SIZE = NUM_VERTEX * 3;
	public static final int TEXTURE_ARRAY_SIZE = NUM_VERTEX * 2;
	/**
	 * Two triangles per face.
	 */
	public static final int INDICES_ARRAY_SIZE = 36;
	private static BentMetal1 instance_ = null;

	static float [] vertices_ = null;
	static float [] texture_ = null;
	static short [] indices_ = null;
	public FloatBuffer vertexBuffer_;
	public FloatBuffer textureBuffer_;
	public FloatBuffer colorBuffer_;
	public ShortBuffer indexBuffer_;
	private ITexture textureId_ = null;
	private boolean released_ = false;

	public static final CollisionBox BOUNDING_BOX = new CollisionBox(0, 0, 0, 11.2f, 11.2f, 1.4f);

	/**
	 * Only one instance may exist until releaseData clears the slot; a second construction throws.
	 */
	public BentMetal1() throws Exception
	{
		if (instance_ != null)
		{
			throw new Exception("Can only have one instance");
		}
		instance_ = this;

		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(indices_.length*2);
		byteBuffer.order(ByteOrder.nativeOrder());
		indexBuffer_ = byteBuffer.asShortBuffer();
		indexBuffer_.put(indices_);
		indexBuffer_.position(0);

		byteBuffer = ByteBuffer.allocateDirect(vertices_.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBuffer_ = byteBuffer.asFloatBuffer();
		vertexBuffer_.put(vertices_);
		vertexBuffer_.position(0);

		byteBuffer = ByteBuffer.allocateDirect(texture_.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		textureBuffer_ = byteBuffer.asFloatBuffer();
		textureBuffer_.put(texture_);
		textureBuffer_.position(0);
	}

	static
	{
		float hx = 11.2f / 2.0f;
		float hy = 11.2f / 2.0f;
		float hz = 1.4f / 2.0f;
		// Corner signs of each face, counter-clockwise seen from outside: +z, -z, +x, -x, +y, -y.
		float [][] faces = {
				{-1,-1, 1,   1,-1, 1,   1, 1, 1,  -1, 1, 1},
				{ 1,-1,-1,  -1,-1,-1,  -1, 1,-1,   1, 1,-1},
				{ 1,-1, 1,   1,-1,-1,   1, 1,-1,   1, 1, 1},
				{-1,-1,-1,  -1,-1, 1,  -1, 1, 1,  -1, 1,-1},
				{-1, 1, 1,   1, 1, 1,   1, 1,-1,  -1, 1,-1},
				{-1,-1,-1,   1,-1,-1,   1,-1, 1,  -1,-1, 1}};
		float [] uv = {0,0, 1,0, 1,1, 0,1};

		vertices_ = new float[VERTEX_ARRAY_SIZE];
		texture_ = new float[TEXTURE_ARRAY_SIZE];
		indices_ = new short[INDICES_ARRAY_SIZE];
		for (int f = 0; f < 6; f++)
		{
			for (int c = 0; c < 4; c++)
			{
				int v = f*4 + c;
				vertices_[v*3] = faces[f][c*3] * hx;
				vertices_[v*3+1] = faces[f][c*3+1] * hy;
				vertices_[v*3+2] = faces[f][c*3+2] * hz;
				texture_[v*2] = uv[c*2];
				texture_[v*2+1] = uv[c*2+1];
			}
			indices_[f*6] = (short)(f*4);
			indices_[f*6+1] = (short)(f*4+1);
			indices_[f*6+2] = (short)(f*4+2);
			indices_[f*6+3] = (short)(f*4);
			indices_[f*6+4] = (short)(f*4+2);
			indices_[f*6+5] = (short)(f*4+3);
		}
	}

	@Override
	public void draw(GL10 gl) throws Exception
	{
		if (released_)
		{
			throw new Exception("Data has been released");
		}
		if (textureId_ == null || textureId_.getTextureId() == -1)
		{
			throw new Exception("texture id has not been set");
		}
		if (!TextureLoader.getInstance().isLoaded(textureId_.getTextureId()))
		{
			throw new Exception("Texture is not loaded");
		}

		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);

		gl.glMatrixMode(GL10.GL_TEXTURE);
		gl.glLoadIdentity();
		if (!textureId_.isUnit())
		{
			// Map the 0..1 uv onto the texture's region of its atlas.
			gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0);
			gl.glScalef(textureId_.getX1UV() - textureId_.getX0UV(), textureId_.getY1UV() - textureId_.getY0UV(), 1);
		}
		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);
		gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		if (released_)
		{
			throw new Exception("Data has been released");
		}
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);

		this.draw(gl);
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void setTextureId(ITexture textureId) throws Exception
	{
		textureId_ = textureId;
	}

	@Override
	public ITexture getTextureId()
	{
		return textureId_;
	}

	@Override
	public CollisionBox getBoundingBox() {
		return BOUNDING_BOX;
	}

	@Override
	public void releaseData()
	{
		instance_ = null;
		released_ = true;
	}

	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		if (released_)
		{
			throw new Exception("Must release textures first");
		}
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
	}

	@Override
	public boolean isReleased() {
		return released_;
	}

	@Override
	public int [] getIndexArray() throws Exception {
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
