/*
 * Loads one textured triangle mesh from four CSV resources into NIO buffers and renders it with
 * OpenGL ES 1.x fixed-function calls. The constructor fills the index, vertex, UV and normal
 * buffers once. setTextureId must then supply a texture that TextureLoader reports as loaded, or
 * draw and drawWithBlend throw instead of rendering; drawWithBlend wraps draw in alpha blending.
 * The static instance_ reference allows one live object until releaseData clears it, and
 * releaseTextures has to run before releaseData because it refuses to run afterwards. The
 * collision box is a static constant shared by every caller.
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

public class BLDHangar05 implements I3DDrawable {

    /**
     * Sentinel compared against ITexture.getTextureId() in draw; a texture reporting this id
     * counts as not assigned.
     */
    public static final int NULL_TEXTURE_ID = -1;

	//=====================================================
	//  Data
	//=====================================================

	public  static final int NUM_VERTEX = 336;
	/**
	 * Three floats (x, y, z) per vertex, so 336 * 3 = 1008 values are read from the vertex CSV;
	 * normals use the same layout and size.
	 */
	public  static final int VERTEX_ARRAY_SIZE = NUM_VERTEX * 3;
	public  static final int NORMALS_ARRAY_SIZE = NUM_VERTEX * 3;
	/**
	 * Counts index entries, not triangles: with GL_TRIANGLES every three indices form one face, so
	 * 408 gives 136 triangles. draw passes this constant straight to glDrawElements, so it must
	 * match the number of values in the index CSV.
	 */
	public  static final int INDICES_ARRAY_SIZE = 408;
	/**
	 * Two floats (u, v) per vertex: 336 * 2 = 672 values.
	 */
	public  static final int TEXTURE_ARRAY_SIZE = NUM_VERTEX * 2;
    /**
     * Built once in the static initializer and handed out as the same object by getBoundingBox to
     * every caller.
     */
    public  static final CollisionBox BOUNDING_BOX;
    static {
        BOUNDING_BOX = new CollisionBox(
                0.0,
                0.0,
                0.0,
                1.4822221679687500E+03,
                1.5475832519531250E+03,
                6.5543939208984375E+02);
    }

    /**
     * Lets the constructor reject a second object while one is live; releaseData resets it to
     * null, which is what allows another construction.
     */
    private static BLDHangar05 instance_ = null;

    //=====================================================
	//  Texture
	//=====================================================

    private ITexture textureId_ = null;

	//=====================================================
	//  Java
	//=====================================================

    private boolean released_ = false;

    /**
     * Indices are loaded as shorts and drawn as GL_UNSIGNED_SHORT, so each must lie in 0..65535;
     * with 336 vertices the valid range is 0..335.
     */
    public ShortBuffer indexBuffer_;
	public FloatBuffer vertexBuffer_;
    public FloatBuffer colorBuffer_;
	public FloatBuffer textureBuffer_;
    private FloatBuffer normalsBuffer_;

    /**
     * Registers itself in instance_ before loading, then loads each buffer with its size constant
     * as the expected element count; any exception from ByteBufferUtility propagates out of the
     * constructor.
     */
    public BLDHangar05() throws Exception {
        if (instance_ != null) {
            throw new Exception("Can only have one instance");
        }
        instance_ = this;

        //---------------------------------------------------------------------------
        // Indicies
        //---------------------------------------------------------------------------

        indexBuffer_ = ByteBufferUtility.loadShortCSVFile(
                "BLDHangar05Indicies.csv",
                INDICES_ARRAY_SIZE);

        //---------------------------------------------------------------------------
        // Vertex
        //---------------------------------------------------------------------------

        vertexBuffer_ = ByteBufferUtility.loadFloatCSVFile(
                "BLDHangar05Vertex.csv",
                VERTEX_ARRAY_SIZE);

        //---------------------------------------------------------------------------
        // Texture UV
        //---------------------------------------------------------------------------

        textureBuffer_ = ByteBufferUtility.loadFloatCSVFile(
                "BLDHangar05Texture.csv",
                TEXTURE_ARRAY_SIZE);

        //---------------------------------------------------------------------------
        // Normals
        //---------------------------------------------------------------------------

        normalsBuffer_ = ByteBufferUtility.loadFloatCSVFile(
                "BLDHangar05Normals.csv",
                NORMALS_ARRAY_SIZE);

        //---------------------------------------------------------------------------
        // Colors
        //---------------------------------------------------------------------------

        // No Colors jet, but add as needed
	}

	//=====================================================
	//  Render
	//=====================================================

	@Override
	public void draw(GL10 glContext) throws Exception {
        // The three guards run in this order and each throws rather than drawing: released data, a
        // missing or sentinel texture id, then an id TextureLoader does not report as loaded. The
        // null test comes first so getTextureId is never called on null.
        if (released_) {
            throw new Exception("Data has been released");
        }

        if ((textureId_ == null) || (textureId_.getTextureId() == NULL_TEXTURE_ID)) {
            throw new Exception("texture id has not been set");
        }

        if (!TextureLoader.getInstance().isLoaded(textureId_.getTextureId())) {
            throw new Exception("Texture is not loaded");
        }

        // GL_MODULATE multiplies each texel by the current colour, which is why drawWithBlend's
        // opaque white colour leaves the texture colours unchanged.
        glContext.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

        //--------------------------------------
        // Setup Textures
        //--------------------------------------
        glContext.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // Unit 0 is made active so the bind, the wrap parameters and the texture matrix below all
        // apply to this texture.
        glContext.glActiveTexture(GL10.GL_TEXTURE0);
        glContext.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());

        // Setup the texture parameters
        glContext.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        // REPEAT on both S and T wraps UV values outside 0..1 instead of clamping them to the
        // edge.
        glContext.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

        // Normals and UVs are tightly packed (stride 0): three floats per normal, two per UV,
        // matching the buffer sizes loaded in the constructor.
        glContext.glNormalPointer(GL10.GL_FLOAT, 0, normalsBuffer_);
        glContext.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);

        //
        //  Texture UV coord
        //
        if (!textureId_.isUnit()) {
            // For an atlas sub-image the texture matrix maps mesh UVs in 0..1 onto its
            // sub-rectangle: u' = x0 + u * (x1 - x0). Example: x0 = 0.25, x1 = 0.75, u = 1.0 gives
            // 0.25 + 1.0 * 0.5 = 0.75, the right edge. Translate is issued before scale, so the
            // scale applies to the coordinate first.
            glContext.glMatrixMode(GL10.GL_TEXTURE);
            glContext.glLoadIdentity();
            glContext.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0);
            glContext.glScalef(textureId_.getX1UV() - textureId_.getX0UV(),
                    textureId_.getY1UV() - textureId_.getY0UV(),
                    1);
            // Both branches end in GL_MODELVIEW mode, so matrix calls made after draw go to the
            // modelview matrix.
            glContext.glMatrixMode(GL10.GL_MODELVIEW);
        } else {
            // A unit texture still resets the texture matrix to identity, so an atlas transform
            // left by an earlier draw does not shift this mesh's UVs.
            glContext.glMatrixMode(GL10.GL_TEXTURE);
            glContext.glLoadIdentity();
            glContext.glMatrixMode(GL10.GL_MODELVIEW);
        }

        // Specifies a pointer to the vertex data in the vertex array
        glContext.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);

        // Draw the vertices as triangles, based on the Index Buffer information
        glContext.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);
	}

    @Override
    public void drawWithBlend(GL10 glContext) throws Exception {
        if (released_) {
            throw new Exception("Data has been released");
        }
        // Uses standard alpha blending, sets the current colour to opaque white in 16.16 fixed
        // point (65536 = 1.0), draws, then disables blending. If draw throws, the exception passes
        // straight out and glDisable is not reached.
        glContext.glEnable(GL10.GL_BLEND);
        glContext.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        glContext.glColor4x(65536,65536,65536, 65536);
        draw(glContext);
        glContext.glDisable(GL10.GL_BLEND);
    }

    //=====================================================
    //  ITexture
    //=====================================================

    @Override
    public void setTextureId(ITexture theTextureId) throws Exception {
        // Stores the reference without checks; a null, sentinel or unloaded texture is only
        // rejected later by draw.
        textureId_ = theTextureId;
    }

    @Override
    public ITexture getTextureId() {
        return textureId_;
    }

    //=====================================================
    //  Collision
    //=====================================================

    @Override
    public CollisionBox getBoundingBox() {
        // Returns the shared static box itself, not a copy.
        return BOUNDING_BOX;
    }

    @Override
    public void releaseData() {
        // Only flags the object and frees the singleton slot; the buffers stay assigned, and every
        // later draw or drawWithBlend throws.
        instance_ = null;
        released_ = true;
    }

    @Override
    public void releaseTextures(GL10 glContext) throws Exception {
        // Textures must be released while data is still held, since this throws after releaseData.
        // It also needs setTextureId to have been called, because textureId_ is used without a
        // null check.
        if (released_) {
            throw new Exception("Must release textures first");
        }
        TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), glContext);
    }

    @Override
    public boolean isReleased() {
        return released_;
    }

    //=====================================================
    //  Access Data
    //=====================================================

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
