/*
 * Holds and draws one small, fixed, textured mesh with OpenGL ES 1.0, with a single live instance
 * enforced through a static field. The constructor fills four direct buffers from CSV resources.
 * draw rejects released data and missing or unloaded textures, then sets modulate texturing,
 * repeat wrapping and the texture matrix before one indexed triangle draw. drawWithBlend wraps
 * draw in alpha blending. The texture must be set and loaded before drawing, and textures should
 * be released before releaseData.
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

public class MBush02 implements I3DDrawable {

    /**
     * Enforces the single-instance rule: it is set in the constructor and cleared in releaseData,
     * after which a new instance may be built.
     */
    private static MBush02  instance_ = null;
    private ITexture        textureId_ = null;
    private boolean         released_ = false;

    public final static int NULL_TEXTURE_ID = -1;
    public final static int NUM_VERTEX = 18;
    
    /**
     * With 18 vertices, positions and normals take 18*3 = 54 floats and UVs take 18*2 = 36.
     */
    public final static int VERTEX_ARRAY_SIZE   = ((18 * 3));
    /**
     * 24 indices, giving 8 triangles in GL_TRIANGLES mode.
     */
    public final static int INDICES_ARRAY_SIZE  = ((4 * 3) * 2);
    public final static int TEXTURE_ARRAY_SIZE  = ((18 * 2));
    public final static int NORMALS_ARRAY_SIZE  = ((18 * 3));
    
    public final static CollisionBox BOUNDING_BOX = new CollisionBox(0.0, 0.0, 0.0, 463.07574462890625, 466.12744140625, 193.92555236816406);
    
    public ShortBuffer indexBuffer_;
    public FloatBuffer vertexBuffer_;
    public FloatBuffer textureBuffer_;
    public FloatBuffer colorBuffer_;
    private FloatBuffer normalsBuffer_;

    public MBush02() throws Exception {
        if (instance_ != null) {
            throw new Exception("Can only have one instance");
        }

        // The slot is claimed before the CSV loads, so it is already taken while the buffers are
        // being read.
        instance_ = this;

        indexBuffer_ = ByteBufferUtility.loadShortCSVFile("MBush02Indicies.csv", INDICES_ARRAY_SIZE);
        
        vertexBuffer_ = ByteBufferUtility.loadFloatCSVFile("MBush02Vertex.csv", VERTEX_ARRAY_SIZE);
        textureBuffer_ = ByteBufferUtility.loadFloatCSVFile("MBush02Texture.csv", TEXTURE_ARRAY_SIZE);
        
        normalsBuffer_ = ByteBufferUtility.loadFloatCSVFile("MBush02Normals.csv", NORMALS_ARRAY_SIZE);
    }
    
    public void draw(GL10 gl) throws Exception {
        if (released_) {
            throw new Exception("Data has been released");
        }
        
        if (textureId_ == null) {
            throw new Exception("texture id has not been set");
        }
        
        if (textureId_.getTextureId() == NULL_TEXTURE_ID) {
            throw new Exception("texture id has not been set");
        }

        // TextureLoader is asked by id, so the texture must be loaded into GL before the first
        // draw.
        if (!TextureLoader.getInstance().isLoaded(textureId_.getTextureId())) {
            throw new Exception("Texture is not loaded");
        }
        
        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
        
        // REPEAT wrapping means UVs outside 0..1 tile the texture instead of clamping at its edge.
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        
        gl.glNormalPointer(GL10.GL_FLOAT, 0, normalsBuffer_);

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);
        
        // An atlas region is reached through the texture matrix rather than by editing the UV
        // buffer. Scale then translate gives u' = x0 + u*(x1-x0), so u=1 lands on x1.
        if (!textureId_.isUnit()) {
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();
            gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0);
            gl.glScalef(textureId_.getX1UV() - textureId_.getX0UV(), textureId_.getY1UV() - textureId_.getY0UV(), 1);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        } else {
            // A full texture resets the texture matrix to identity, so the stored UVs are used as
            // they are.
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        }
        
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);
        
        gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);

    }
    
    /**
     * released_ is checked before blending is enabled, so a released object throws without
     * changing blend state.
     */
    public void drawWithBlend(GL10 gl) throws Exception
    {
        if (released_) {
            throw new Exception("Data has been released");
        }

        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // 0x10000 is 1.0 in 16.16 fixed point
        gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);

        draw(gl);

        gl.glDisable(GL10.GL_BLEND);
    }
    
    public void setTextureId(ITexture textureId) throws Exception {
        textureId_ = textureId;
    }
    
    public ITexture getTextureId() {
        return textureId_;
    }

    public CollisionBox getBoundingBox() {
        return BOUNDING_BOX;
    }
    
    public int[] getIndexArray() throws Exception {
        throw new Exception("Not Implemented");
    }

    public float[] getNormalsArray() throws Exception {
        throw new Exception("Not Implemented");
    }
        
    public float[] getTextureArray() throws Exception {
        throw new Exception("Not Implemented");
    }
        
    public float[] getVertexArray() throws Exception {
        throw new Exception("Not Implemented");
    }
    
    /**
     * This only flips released_ and frees the static slot; the buffers stay referenced, and draw
     * now throws.
     */
    public void releaseData() {
        instance_ = null;
        released_ = true;
   }

    /**
     * releaseTextures must come first: after releaseData it throws rather than calling
     * TextureLoader.
     */
    public void releaseTextures(GL10 gl) throws Exception {
        if (released_) {
            throw new Exception("Must release textures first");
        }
        
        TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
    }
    
    public boolean isReleased() {
        return released_;
    }

}
