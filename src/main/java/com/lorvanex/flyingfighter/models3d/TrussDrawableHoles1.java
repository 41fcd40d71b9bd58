/*
 * Holds one fixed textured mesh of 32 vertices and 48 triangles in static arrays, copies it into
 * direct native-order buffers when the single permitted instance is built, and draws it with
 * OpenGL ES 1.x fixed-function calls. Construction succeeds only while no other instance is
 * registered; releaseData clears that registration and marks the object released, after which draw
 * and drawWithBlend throw. A texture must be set with setTextureId and already loaded in
 * TextureLoader before drawing. When the texture is not a unit texture, draw sets the texture
 * matrix so 0..1 coordinates land on the texture's atlas region.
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

public class TrussDrawableHoles1 implements I3DDrawable {

	/**
	 * Equals indices_.length, 48 triangles of 3 indices each, and draw passes it to
	 * glDrawElements. Triangles 1 to 16 use vertices 0 to 15, the next 16 use vertices 16 to 31,
	 * and the last 16 join the two sets.
	 */
	public static final int INDICES_ARRAY_SIZE = 144;
	/**
	 * 32 vertices times 3 coordinates, matching vertices_.length.
	 */
	public static final int VERTEX_ARRAY_SIZE = 96;
	/**
	 * 32 vertices times 2 coordinates; texture_ repeats the same 16 pairs for both vertex sets, so
	 * they map identically.
	 */
	public static final int TEXTURE_ARRAY_SIZE = 64;
	public static final int NUM_VERTEX = 32;

	/**
	 * Texture id value that draw treats as unset.
	 */
	public static final int NULL_TEXTURE_ID = -1;

	/**
	 * Literal box returned by getBoundingBox; it is not derived from vertices_.
	 */
	public static final CollisionBox BOUNDING_BOX =  new CollisionBox(0.0, 0.0, 2.384185791015625e-07,
			11.199999809265137, 11.199999809265137, 1.4000004529953003);

	// data is static so everyone uses the same data
	static short indices_ [] = {
                    0,  1,  2,
                    0,  2,  3,
                    3,  4,  5,
                    3,  5,  6,
                    6,  7,  8,
                    3,  6,  8,
                    3,  8,  9,
                    3,  9, 10,
                    3, 10, 11,
                    0,  3, 11,
                    0, 11, 12,
                    0, 12, 13,
                    0, 13, 14,
                    0, 14,  7,
                    0,  7,  6,
                    0,  6, 15,
                   16, 17, 18,
                   16, 18, 19,
                   19, 20, 21,
                   19, 21, 22,
                   22, 23, 24,
                   19, 22, 24,
                   19, 24, 25,
                   19, 25, 26,
                   19, 26, 27,
                   16, 19, 27,
                   16, 27, 28,
                   16, 28, 29,
                   16, 29, 30,
                   16, 30, 23,
                   16, 23, 22,
                   16, 22, 31,
                    4,  3, 20,
                    3, 21, 20,
                    3,  2, 21,
                    2, 22, 21,
                    2,  1, 22,
                    1, 31, 22,
                    1,  0, 31,
                    0, 16, 31,
                    0, 15, 16,
                   15, 17, 16,
                   15,  6, 17,
                    6, 18, 17,
                    6,  5, 18,
                    5, 19, 18,
                    5,  4, 19,
                    4, 20, 19
	 };
         /**
          * Vertices 0 to 15 sit at z = -0.7, and vertices 16 to 31 sit at about z = +0.7.
          */
         static float vertices_ [] = {
                    -5.6f, -4.895676e-07f, -0.7f,
                    -3.9597979f, 3.9597979f, -0.7f,
                    -2.447838e-07f, 5.6f, -0.7f,
                    3.9597979f, 3.959798f, -0.7f,
                    5.6f, 0.0f, -0.7f,
                    3.9597993f, -3.9597967f, -0.7f,
                    6.677933e-08f, -5.6f, -0.7f,
                    2.6711731e-08f, -2.24f, -0.7f,
                    1.5839198f, -1.5839187f, -0.7f,
                    2.24f, 0.0f, -0.7f,
                    1.5839192f, 1.5839193f, -0.7f,
                    -9.7913514e-08f, 2.24f, -0.7f,
                    -1.5839192f, 1.5839192f, -0.7f,
                    -2.24f, -1.9582703e-07f, -0.7f,
                    -1.5839189f, -1.5839194f, -0.7f,
                    -3.9597971f, -3.9597986f, -0.7f,
                    -5.6f, 4.895676e-07f, 0.7f, // 16
                    -3.9597979f, -3.9597979f, 0.69999963f,
                    -2.447838e-07f, -5.6f, 0.6999995f,
                    3.9597979f, -3.959798f, 0.69999963f,
                    5.6f, 0.0f, 0.7f,
                    3.9597993f, 3.9597967f, 0.70000035f,
                    6.677933e-08f, 5.6f, 0.70000046f,
                    2.6711731e-08f, 2.24f, 0.70000017f,
                    1.5839198f, 1.5839187f, 0.7000001f,
                    2.24f, 0.0f, 0.7f,
                    1.5839192f, -1.5839193f, 0.69999987f,
                    -9.7913514e-08f, -2.24f, 0.6999998f,
                    -1.5839192f, -1.5839192f, 0.69999987f,
                    -2.24f, 1.9582703e-07f, 0.7f,
                    -1.5839189f, 1.5839194f, 0.7000001f,
                    -3.9597971f, 3.9597986f, 0.70000035f
            };

static float texture_ []= {
            0.0f, 0.49999997f,
            0.14644662f, 0.85355335f,
            0.49999997f, 1.0f,
            0.85355335f, 0.8535534f,
            1.0f, 0.5f,
            0.85355353f, 0.14644672f,
            0.5f, 0.0f,
            0.5f, 0.29999998f,
            0.64142144f, 0.35857868f,
            0.70000005f, 0.5f,
            0.6414213f, 0.6414213f,
            0.5f, 0.70000005f,
            0.35857865f, 0.6414213f,
            0.29999998f, 0.5f,
            0.35857865f, 0.35857862f,
            0.14644668f, 0.14644656f,
            0.0f, 0.49999997f,
            0.14644662f, 0.85355335f,
            0.49999997f, 1.0f,
            0.85355335f, 0.8535534f,
            1.0f, 0.5f,
            0.85355353f, 0.14644672f,
            0.5f, 0.0f,
            0.5f, 0.29999998f,
            0.64142144f, 0.35857868f,
            0.70000005f, 0.5f,
            0.6414213f, 0.6414213f,
            0.5f, 0.70000005f,
            0.35857865f, 0.6414213f,
            0.29999998f, 0.5f,
            0.35857865f, 0.35857862f,
            0.14644668f, 0.14644656f };

    /**
     * Null until setTextureId is called, and draw refuses to run while it is null.
     */
    private  ITexture textureId_ = null;
	/**
	 * Set only by releaseData and never cleared, so a released object stays unusable.
	 */
	private boolean released_ = false;
	/**
	 * The constructor refuses to run while this is non-null, and releaseData clears it.
	 */
	private static TrussDrawableHoles1 instance_ = null;

	// native buffers handed to OpenGL
	public ShortBuffer indexBuffer_;
	public FloatBuffer vertexBuffer_;
	public FloatBuffer colorBuffer_;
	public FloatBuffer textureBuffer_;
	
	public TrussDrawableHoles1() throws Exception {
		// A second construction throws until releaseData on the existing instance clears
		// instance_.
		if( instance_ != null) {
			throw new Exception("Can only have one instance");
		}
		
		instance_ = this;
		
		// OpenGL reads client arrays from native memory, so each buffer is direct and in native
		// byte order; shorts take 2 bytes, so 144 indices need 288 bytes.
		ByteBuffer br = ByteBuffer.allocateDirect(indices_.length * 2);
		br.order(ByteOrder.nativeOrder());
		indexBuffer_ = br.asShortBuffer();
		// put leaves the position at the end, so it is reset to 0 for GL to read from the first
		// element.
		indexBuffer_.put(indices_);
		((Buffer) indexBuffer_).position(0);

		// Floats take 4 bytes, so 96 coordinates need 384 bytes.
		br = ByteBuffer.allocateDirect(vertices_.length * 4);
		br.order(ByteOrder.nativeOrder());
		vertexBuffer_ = br.asFloatBuffer();
		vertexBuffer_.put(vertices_);
		((Buffer) vertexBuffer_).position(0);

		// 64 texture coordinates times 4 bytes gives 256 bytes.
		br = ByteBuffer.allocateDirect(texture_.length * 4);
		br.order(ByteOrder.nativeOrder());
		textureBuffer_ = br.asFloatBuffer();
		textureBuffer_.put(texture_);
		((Buffer) textureBuffer_).position(0);
	}


	@Override
	public void draw(GL10 gl) throws Exception {
		// Checks run in this order: released, texture unset, texture not loaded. Each one throws
		// before any GL state is changed.
		if( released_) {
			throw new Exception("Data has been released");
		}
		
		if(textureId_==null || textureId_.getTextureId() == NULL_TEXTURE_ID) {
			throw new Exception("texture id has not been set");
		}
		
		if(  !TextureLoader.getInstance().isLoaded( textureId_.getTextureId()) ) {
			throw new Exception( "Texture is not loaded" );
		}
		
		// GL_MODULATE multiplies each texel by the current colour, which is why drawWithBlend sets
		// white first.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
				GL10.GL_MODULATE);

		
	// Enable the texture state
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

	// Activate texture unit 0
	    gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
		
		// Repeat wrapping only matters for coordinates outside 0..1, and every value in texture_
		// lies within 0..1.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

		// Stride 0 means the coordinate pairs are tightly packed.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);
		
		// Non-unit textures occupy part of an atlas; for example, with x0 = 0.25 and x1 = 0.5, u =
		// 0 maps to 0.25 and u = 1 maps to 0.5.
		if( !textureId_.isUnit() ) {
	    gl.glMatrixMode(GL10.GL_TEXTURE);
	    gl.glLoadIdentity();
	    gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0);
	    // GL post-multiplies, so the scale acts on the coordinate before the translate: u' = x0 +
	    // u * (x1 - x0).
	    gl.glScalef(textureId_.getX1UV() - textureId_.getX0UV(), textureId_.getY1UV() - textureId_.getY0UV(), 1);
	// Texture matrix maps the 0...1 texture coordinates onto the
	    // texture's region in the atlas.
	    gl.glMatrixMode(GL10.GL_MODELVIEW);
		} else {
		    // Texture matrix state persists between draws, so a unit texture resets it to identity
		    // and does not inherit a previous atlas region.
		    gl.glMatrixMode(GL10.GL_TEXTURE);
		    gl.glLoadIdentity();
		    // Switching back to MODELVIEW keeps later transforms on the model matrix.
		    gl.glMatrixMode(GL10.GL_MODELVIEW);
			
		}
	    

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);
		// 144 unsigned-short indices draw 48 triangles.
		gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE,
				  GL10.GL_UNSIGNED_SHORT, indexBuffer_);
	}


	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		if( released_) {
			throw new Exception("Data has been released");
		}
	    // Standard alpha blending: the result is src * alpha + dst * (1 - alpha).
	    gl.glEnable(GL10.GL_BLEND);
	    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	    // opaque white so the texture colors pass through unchanged
	    gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
	    draw(gl);
		// Blending is turned off again so later drawing is unaffected.
		gl.glDisable(GL10.GL_BLEND);
	}


	@Override
	public void setTextureId( ITexture textureId ) throws Exception {
		// No check is made here; a null or unset texture is only rejected when draw runs.
		this.textureId_ = textureId;
	}
	
	@Override
	public ITexture getTextureId() {
		return( this.textureId_ );
	}

	@Override
	public CollisionBox getBoundingBox() {
		// Every call returns the same shared static box.
		return( BOUNDING_BOX );
	}


	@Override
	public float[] getVertexArray() throws Exception {
		// Not supported, so callers cannot get the raw arrays from this class.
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
	public int[] getIndexArray() throws Exception {
		throw new Exception("Not Implemented");
	}



	private final static TrussDrawableHoles1 getInstance() throws Exception {
		if( instance_ == null ) {
			instance_ = new TrussDrawableHoles1();
		}
		return instance_;
	}
	
	@Override
	public void releaseData() {
		// Clearing instance_ lets a new instance be constructed, while this one stays flagged as
		// released.
		instance_ = null;
		released_ = true;	
	}


	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		// Throws once releaseData has run, so textures must be released before the data.
		if( released_ ) {
			throw new Exception("Must release textures first");
		}
		// Uses the id of the currently set texture, so setTextureId must have been called with a
		// non-null texture.
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
	}


	@Override
	public boolean isReleased() {
		return( released_ );
	}	
}
