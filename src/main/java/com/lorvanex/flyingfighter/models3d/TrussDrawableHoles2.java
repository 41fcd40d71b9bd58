/*
 * Holds a fixed triangle mesh and draws it textured with OpenGL ES 1.x fixed-function calls. The
 * mesh is a slab with rounded ends and two round holes. The constructor copies the static vertex,
 * texture-coordinate and index arrays once into direct native-order buffers, which draw hands to
 * GL each frame. A loaded texture must be set with setTextureId before draw. A static field allows
 * only one live instance until releaseData clears it, and releaseTextures has to be called before
 * releaseData.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TrussDrawableHoles2 implements I3DDrawable
{
	/**
	 * 204 floats are 68 vertices of x, y, z. The first 34 lie at z = -0.7 and the last 34 at about
	 * z = +0.7, so the slab has two faces.
	 */
	public static final int VERTEX_ARRAY_SIZE = 204;
	/**
	 * Two UV floats per vertex: 68 * 2 = 136, matching vertices_ one to one.
	 */
	public static final int TEXTURE_ARRAY_SIZE = 136;
	/**
	 * 108 triangles of three indices each; must equal indices_.length, since draw passes this
	 * count to glDrawElements.
	 */
	public static final int INDICES_ARRAY_SIZE = 324;

	public static final int NUM_VERTEX = (VERTEX_ARRAY_SIZE / 3);

	/**
	 * The last three values match the mesh extent: x runs -11.2..11.2 (22.4), y runs -5.6..5.6
	 * (11.2) and z runs -0.7..0.7 (1.4).
	 */
	public static final CollisionBox BOUNDING_BOX = new CollisionBox(0.0, 0.0, 2.384185791015625e-07,
			22.399999618530273, 11.199999809265137, 1.4000004529953003);

	/**
	 * Texture id that draw treats as "not set".
	 */
	public static final int NULL_TEXTURE_ID = -1;

	private ITexture textureId_ = null;

	/**
	 * Set by releaseData; draw, drawWithBlend and releaseTextures refuse to run once it is true.
	 */
	private boolean released_ = false;

	public FloatBuffer vertexBuffer_;

	public ShortBuffer indexBuffer_;

	public FloatBuffer textureBuffer_;

	public FloatBuffer colorBuffer_;

	/**
	 * Indices 0..33 triangulate the z = -0.7 face and 34..67 the z = +0.7 face. The final run,
	 * starting "4, 3, 56", stitches matching outline vertices of the two faces into the side wall.
	 */
	static short[] indices_ = new short[]
			{ 0, 1, 2, 0, 2, 3, 0, 3, 4, 4, 5, 6, 4, 6, 7, 4, 7, 8, 8, 9, 10, 8, 10, 11, 8, 11, 12, 8, 12, 13, 13, 14, 15,
					8, 13, 15, 8, 15, 16, 8, 16, 17, 8, 17, 18, 4, 8, 18, 4, 18, 19, 4, 19, 20, 4, 20, 21, 21, 14, 13,
					4, 21, 13, 13, 22, 23, 13, 23, 24, 13, 24, 25, 4, 13, 25, 4, 25, 26, 4, 26, 27, 0, 4, 27, 0, 27, 28,
					0, 28, 29, 0, 29, 30, 0, 30, 23, 0, 23, 22, 0, 22, 31, 0, 31, 32, 0, 32, 33, 34, 35, 36, 34, 36, 37,
					34, 37, 38, 38, 39, 40, 38, 40, 41, 38, 41, 42, 42, 43, 44, 42, 44, 45, 42, 45, 46, 42, 46, 47, 47,
					48, 49, 42, 47, 49, 42, 49, 50, 42, 50, 51, 42, 51, 52, 38, 42, 52, 38, 52, 53, 38, 53, 54, 38, 54,
					55, 55, 48, 47, 38, 55, 47, 47, 56, 57, 47, 57, 58, 47, 58, 59, 38, 47, 59, 38, 59, 60, 38, 60, 61,
					34, 38, 61, 34, 61, 62, 34, 62, 63, 34, 63, 64, 34, 64, 57, 34, 57, 56, 34, 56, 65, 34, 65, 66, 34,
					66, 67, 4, 3, 56, 3, 65, 56, 3, 2, 65, 2, 66, 65, 2, 1, 66, 1, 67, 66, 1, 0, 67, 0, 34, 67, 0, 33,
					34, 33, 35, 34, 33, 32, 35, 32, 36, 35, 32, 31, 36, 31, 37, 36, 31, 22, 37, 22, 38, 37, 22, 13, 38,
					13, 39, 38, 13, 12, 39, 12, 40, 39, 12, 11, 40, 11, 41, 40, 11, 10, 41, 10, 42, 41, 10, 9, 42, 9, 43,
					42, 9, 8, 43, 8, 44, 43, 8, 7, 44, 7, 45, 44, 7, 6, 45, 6, 46, 45, 6, 5, 46, 5, 47, 46, 5, 4, 47, 4,
					56, 47 };

	/**
	 * Each hole is a ring of eight vertices of radius 2.24 around (±5.6, 0), e.g. (5.6, -2.24),
	 * (7.84, 0), (5.6, 2.24), (3.36, 0). The ends are arcs of radius 5.6 reaching x = ±11.2.
	 */
	static float[] vertices_ = new float[]
			{ -11.2F, -4.895676e-07F, -0.7F, -10.7737255F, 2.1430264F, -0.7F, -9.559798F, 3.9597979F, -0.7F,
					-7.7430277F, 5.173725F, -0.7F, -5.6000004F, 5.6F, -0.7F, 5.599998F, 5.6F, -0.7F, 7.7430263F,
					5.1737256F, -0.7F, 9.559797F, 3.9597979F, -0.7F, 10.7737255F, 2.1430264F, -0.7F, 11.2F,
					9.791352e-07F, -0.7F, 10.7737255F, -2.143027F, -0.7F, 9.559797F, -3.9597986F, -0.7F, 7.743028F,
					-5.173725F, -0.7F, 5.6F, -5.6F, -0.7F, 5.6F, -2.24F, -0.7F, 7.1839194F, -1.5839187F, -0.7F, 7.84F,
					0.0F, -0.7F, 7.183919F, 1.5839193F, -0.7F, 5.6F, 2.24F, -0.7F, 4.016081F, 1.5839192F, -0.7F, 3.36F,
					-1.9582703e-07F, -0.7F, 4.016081F, -1.5839194F, -0.7F, -5.6F, -5.6F, -0.7F, -5.6F, -2.24F, -0.7F,
					-4.0160804F, -1.5839187F, -0.7F, -3.36F, 0.0F, -0.7F, -4.016081F, 1.5839193F, -0.7F, -5.6F, 2.24F,
					-0.7F, -7.183919F, 1.5839192F, -0.7F, -7.8399997F, -1.9582703e-07F, -0.7F, -7.183919F,
					-1.5839194F, -0.7F, -7.7430253F, -5.173726F, -0.7F, -9.559797F, -3.9597986F, -0.7F, -10.7737255F,
					-2.1430273F, -0.7F, -11.2F, 4.895676e-07F, 0.7F, -10.7737255F, -2.1430264F, 0.6999998F,
					-9.559798F, -3.9597979F, 0.69999963F, -7.7430277F, -5.173725F, 0.6999995F, -5.6000004F, -5.6F,
					0.6999995F, 5.599998F, -5.6F, 0.6999995F, 7.7430263F, -5.1737256F, 0.6999995F, 9.559797F,
					-3.9597979F, 0.69999963F, 10.7737255F, -2.1430264F, 0.6999998F, 11.2F, -9.791352e-07F, 0.7F,
					10.7737255F, 2.143027F, 0.70000017F, 9.559797F, 3.9597986F, 0.70000035F, 7.743028F, 5.173725F,
					0.70000046F, 5.6F, 5.6F, 0.70000046F, 5.6F, 2.24F, 0.70000017F, 7.1839194F, 1.5839187F,
					0.7000001F, 7.84F, 0.0F, 0.7F, 7.183919F, -1.5839193F, 0.69999987F, 5.6F, -2.24F, 0.6999998F,
					4.016081F, -1.5839192F, 0.69999987F, 3.36F, 1.9582703e-07F, 0.7F, 4.016081F, 1.5839194F,
					0.7000001F, -5.6F, 5.6F, 0.70000046F, -5.6F, 2.24F, 0.70000017F, -4.0160804F, 1.5839187F,
					0.7000001F, -3.36F, 0.0F, 0.7F, -4.016081F, -1.5839193F, 0.69999987F, -5.6F, -2.24F, 0.6999998F,
					-7.183919F, -1.5839192F, 0.69999987F, -7.8399997F, 1.9582703e-07F, 0.7F, -7.183919F, 1.5839194F,
					0.7000001F, -7.7430253F, 5.173726F, 0.70000046F, -9.559797F, 3.9597986F, 0.70000035F,
					-10.7737255F, 2.1430273F, 0.70000017F };

	/**
	 * Both faces reuse the same 34 UV pairs, so the front and back show the same texture layout;
	 * the u range 0..1 maps x -11.2..11.2.
	 */
	static float[] texture_ = new float[]
			{ 0.0F, 0.49999997F, 0.019030103F, 0.69134164F, 0.073223285F, 0.85355335F, 0.15432912F, 0.9619398F,
					0.24999999F, 1.0F, 0.7499999F, 1.0F, 0.8456708F, 0.9619398F, 0.92677665F, 0.85355335F,
					0.98096985F, 0.69134164F, 1.0F, 0.50000006F, 0.98096985F, 0.3086583F, 0.92677665F, 0.14644656F,
					0.8456709F, 0.038060248F, 0.75F, 0.0F, 0.75F, 0.29999998F, 0.82071066F, 0.35857868F, 0.8500001F,
					0.5F, 0.82071066F, 0.6414213F, 0.75F, 0.70000005F, 0.67928934F, 0.6414213F, 0.65F, 0.5F,
					0.67928934F, 0.35857862F, 0.25F, 0.0F, 0.25F, 0.29999998F, 0.3207107F, 0.35857868F, 0.35000002F,
					0.5F, 0.32071066F, 0.6414213F, 0.25F, 0.70000005F, 0.17928933F, 0.6414213F, 0.15F, 0.5F,
					0.17928933F, 0.35857862F, 0.15432923F, 0.038060162F, 0.07322333F, 0.14644656F, 0.019030103F,
					0.30865827F, 0.0F, 0.49999997F, 0.019030103F, 0.69134164F, 0.073223285F, 0.85355335F,
					0.15432912F, 0.9619398F, 0.24999999F, 1.0F, 0.7499999F, 1.0F, 0.8456708F, 0.9619398F,
					0.92677665F, 0.85355335F, 0.98096985F, 0.69134164F, 1.0F, 0.50000006F, 0.98096985F, 0.3086583F,
					0.92677665F, 0.14644656F, 0.8456709F, 0.038060248F, 0.75F, 0.0F, 0.75F, 0.29999998F, 0.82071066F,
					0.35857868F, 0.8500001F, 0.5F, 0.82071066F, 0.6414213F, 0.75F, 0.70000005F, 0.67928934F,
					0.6414213F, 0.65F, 0.5F, 0.67928934F, 0.35857862F, 0.25F, 0.0F, 0.25F, 0.29999998F, 0.3207107F,
					0.35857868F, 0.35000002F, 0.5F, 0.32071066F, 0.6414213F, 0.25F, 0.70000005F, 0.17928933F,
					0.6414213F, 0.15F, 0.5F, 0.17928933F, 0.35857862F, 0.15432923F, 0.038060162F, 0.07322333F,
					0.14644656F, 0.019030103F, 0.30865827F };

	/**
	 * Enforces a single instance: a second construction throws until releaseData resets instance_.
	 */
	public TrussDrawableHoles2() throws Exception
	{
		if (instance_ != null)
			throw new Exception("Can only have one instance");

		instance_ = this;

		// Direct buffers in native byte order are needed because GL reads their raw memory rather
		// than Java arrays.
		ByteBuffer bb = ByteBuffer.allocateDirect(/* short is 2 bytes */ indices_.length * 2);
		bb.order(ByteOrder.nativeOrder());
		indexBuffer_ = bb.asShortBuffer();
		// put leaves the position at the end; rewinding to 0 makes GL read from the first element.
		indexBuffer_.put(indices_);
		((Buffer) indexBuffer_).position(0);

		bb = ByteBuffer.allocateDirect(vertices_.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer_ = bb.asFloatBuffer();
		vertexBuffer_.put(vertices_);
		((Buffer) vertexBuffer_).position(0);

		bb = ByteBuffer.allocateDirect(texture_.length * 4);
		bb.order(ByteOrder.nativeOrder());
		textureBuffer_ = bb.asFloatBuffer();
		textureBuffer_.put(texture_);
		((Buffer) textureBuffer_).position(0);
	}

	@Override
	public void draw(GL10 gl) throws Exception
	{
		if (released_)
			throw new Exception("Data has been released");
		// Both a missing texture object and the -1 sentinel count as unset.
		if (textureId_ == null || textureId_.getTextureId() == NULL_TEXTURE_ID)
			throw new Exception("texture id has not been set");
		if (!TextureLoader.getInstance().isLoaded(textureId_.getTextureId()))
			throw new Exception("Texture is not loaded");

		// GL_MODULATE multiplies texel colour by the current colour, so the colour set by
		// drawWithBlend tints or fades the texture.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
		// REPEAT wrapping lets coordinates outside 0..1 tile instead of clamping.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexCoordPointer(2 /* per vertex */, GL10.GL_FLOAT, 0, textureBuffer_);

		// A non-unit texture occupies a sub-rectangle of a larger image; the texture matrix remaps
		// mesh UVs 0..1 into it.
		if (!textureId_.isUnit())
		{
			gl.glMatrixMode(GL10.GL_TEXTURE);
				gl.glLoadIdentity();

				// Scale is applied to coordinates before the translation: with x0 = 0.5 and x1 =
				// 0.75, u = 1 becomes 0.5 + 1 * 0.25 = 0.75.
				gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0);
				gl.glScalef(textureId_.getX1UV() - textureId_.getX0UV(), textureId_.getY1UV() - textureId_.getY0UV(), 1.0f);

			// Restores MODELVIEW so the caller's later transforms hit the model matrix, not the
			// texture matrix.
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}
		else
		{
			// Resets to identity so a sub-rectangle transform left by an earlier draw doesn't
			// carry over.
			gl.glMatrixMode(GL10.GL_TEXTURE);
				gl.glLoadIdentity();
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);
		gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		if (released_)
			throw new Exception("Data has been released");

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// 65536 is 1.0 in GL's 16.16 fixed point, so the colour is opaque white and modulate
		// leaves the texture unchanged while blending uses the texture's own alpha.
		gl.glColor4x(65536, 65536, 65536, 65536);
		draw(gl);
		// Blend is turned off again so later draws are not blended unless they ask.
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
	public CollisionBox getBoundingBox()
	{
		return BOUNDING_BOX;
	}

	@Override
	public int[] getIndexArray() throws Exception
	{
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

	private static TrussDrawableHoles2	instance_;

	private static final TrussDrawableHoles2 getInstance() throws Exception
	{
		if (instance_ == null)
		{
			instance_ = new TrussDrawableHoles2();
		}
		return instance_;
	}

	@Override
	public void releaseData()
	{
		// Clearing the static slot lets a new instance be built; this object stays marked released
		// and unusable.
		instance_ = null;
		released_ = true;
	}

	@Override
	public void releaseTextures(GL10 gl) throws Exception
	{
		// Once data is released this throws, so textures must be released before releaseData.
		if (released_)
			throw new Exception("Must release textures first");
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
	}

	@Override
	public boolean isReleased()
	{
		return released_;
	}

}
