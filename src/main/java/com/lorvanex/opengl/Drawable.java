/*
 * Holds one textured triangle mesh as NIO buffers and renders it with OpenGL ES 1.x fixed-function
 * calls. The CSV constructor fills the index, vertex, texture-coordinate and normal buffers from
 * files listed in a master CSV, while the setters let other code, such as deduplicate, assemble a
 * mesh directly. draw binds the ITexture given to setTextureId, maps texture coordinates into that
 * texture's UV rectangle through the texture matrix, and issues one indexed triangle draw. The
 * array getters copy buffer contents out, and deduplicate reads them to build a new Drawable with
 * merged vertices.
 */
package com.lorvanex.opengl;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.util.Arrays;
import com.lorvanex.util.ByteBufferUtility;
import com.lorvanex.worldbuilder.WorldBuilder;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/*
 * While Drawable is primarily designed for drawing to the screen
 * use for 3D visual data, you can also accessed the internal
 * data when you would like to use the data for some other purpose
 * such as nav mesh or AI processing.
 */
public class Drawable implements I3DDrawable {
    /**
     * Created per instance and returned by getBoundingBox; nothing in this class fills it, so a
     * deduplicated copy starts with a fresh box.
     */
    public final CollisionBox BOUNDING_BOX = new CollisionBox();

    /**
     * These are static, so every CSV constructor overwrites them for all Drawable instances;
     * draw() takes its element count from the drawn instance's own index buffer.
     */
    public static int NORMALS_ARRAY_SIZE = 0;
    public static int INDICES_ARRAY_SIZE = 0;

    public static int VERTEX_ARRAY_SIZE = 0;
    public static int NUM_VERTEX = 0;
    public static int TEXTURE_ARRAY_SIZE = 0;

    /**
     * Sentinel id meaning no texture has been assigned; draw refuses to render when the texture id
     * equals it.
     */
    public static int NULL_TEXTURE_ID = -1;
    public FloatBuffer colorBuffer_;

    public String geometryId_;
    private ITexture texture_;

    /**
     * Stays null for Drawables built with the no-argument constructor, such as those returned by
     * deduplicate.
     */
    private String masterCSVFile_;
    public ShortBuffer indexBuffer_;
    public FloatBuffer vertexBuffer_;
    public FloatBuffer textureBuffer_;
    private FloatBuffer normalsBuffer_;

    public Drawable(){
    }

    /**
     * Reads the master CSV as a list of file paths and routes each one by its suffix. A path with
     * any other suffix throws, a repeated suffix replaces the earlier buffer, and all four buffers
     * must end up set or the constructor throws.
     */
    public Drawable(String masterCSVFile) throws Exception {
        if(masterCSVFile == null){
            throw new Exception("cannot be null.");
        }

        masterCSVFile_ = masterCSVFile;

        String[] files = ByteBufferUtility.loadStringCSVFileIntoArray(masterCSVFile);
        int fileSize = files.length;
        // One-element holder that each loader call fills with the number of values it read; it is
        // reused for every file.
        int numBytes[] = new int[1];
        for (int i = 0; i < fileSize; i++) {
            if(files[i].endsWith("Indicies.csv")) {
                indexBuffer_ = ByteBufferUtility.loadShortCSVFile(files[i],
                    numBytes);
                INDICES_ARRAY_SIZE = numBytes[0];
            }else if(files[i].endsWith("Vertex.csv")){
                vertexBuffer_ = ByteBufferUtility.loadFloatCSVFile(files[i],
                    numBytes);
                VERTEX_ARRAY_SIZE = numBytes[0];
                // Vertices are x, y, z triples: 36 floats give NUM_VERTEX 12, while 35 floats
                // throw.
                if( (VERTEX_ARRAY_SIZE % 3) != 0 ){
                    throw new Exception("Invalid");
                }
                NUM_VERTEX = VERTEX_ARRAY_SIZE / 3;
            }else if(files[i].endsWith("Texture.csv")){
                textureBuffer_ = ByteBufferUtility.loadFloatCSVFile(files[i],
                    numBytes);
                TEXTURE_ARRAY_SIZE = numBytes[0];
                // Texture coordinates come as u, v pairs, so the count must be even.
                if( (TEXTURE_ARRAY_SIZE % 2) != 0 ){
                    throw new Exception("Invalid");
                }
            }else if(files[i].endsWith("Normals.csv")){
                normalsBuffer_ = ByteBufferUtility.loadFloatCSVFile(files[i],
                    numBytes);
                NORMALS_ARRAY_SIZE = numBytes[0];
                if( (NORMALS_ARRAY_SIZE % 3) != 0 ){
                    throw new Exception("Invalid");
                }
            }else{
                throw new Exception("file type="+files[i]+" not recognized.");
            }
        }
        if(indexBuffer_ == null){
            throw new Exception("Invalid");
        }

        if(vertexBuffer_ == null){
            throw new Exception("Invalid");
        }

        if(textureBuffer_ == null){
            throw new Exception("Invalid");
        }

        if(normalsBuffer_ == null){
            throw new Exception("Invalid");
        }
    }

    /**
     * setTextureId must have been called first; the texture must be loaded in TextureLoader and
     * have an id other than NULL_TEXTURE_ID. Only the texture coordinate client state is enabled
     * here.
     */
    public void draw(GL10 gl) throws Exception{
        if(!TextureLoader.getInstance().isLoaded(texture_.getTextureId())){
            throw new Exception("Texture is not loaded");
        }
        if(texture_.getTextureId() == NULL_TEXTURE_ID) {
            throw new Exception("texture id has not been set");
        }
        // GL_MODULATE multiplies each texel by the current color, which drawWithBlend sets to
        // white so texel color and alpha pass through unchanged.
        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glActiveTexture(GL10.GL_TEXTURE0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_.getTextureId());

        gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);

        // Normals are optional at draw time because Drawables built by deduplicate carry none.
        if(normalsBuffer_ != null){
            gl.glNormalPointer(GL10.GL_FLOAT, 0, normalsBuffer_);
        }
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);
        // An atlas texture occupies a sub-rectangle, so the texture matrix maps 0..1 coordinates
        // into it: with x0 0.25 and x1 0.75, u 0 lands on 0.25 and u 1 on 0.75.
        if(!texture_.isUnit()){
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();
            gl.glTranslatef(texture_.getX0UV(), texture_.getY0UV(), 0);
            gl.glScalef(texture_.getX1UV()-texture_.getX0UV(), texture_.getY1UV()-texture_.getY0UV(), 1);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        }else{
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        }
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);
        // The element count is this instance's own index buffer limit; each entry is an unsigned
        // short, and every three entries form one triangle.
        gl.glDrawElements(GL10.GL_TRIANGLES, indexBuffer_.limit(), GL10.GL_UNSIGNED_SHORT, indexBuffer_);
    }

    /**
     * Checks that the texture is loaded, then enables alpha blending around draw and disables it
     * afterwards so later opaque draws are unaffected.
     */
    public void drawWithBlend(GL10 gl) throws Exception{
        if(!TextureLoader.getInstance().isLoaded(texture_.getTextureId())){
            throw new Exception("Texture is not loaded");
        }
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // White so trasparent will work.
        gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
        draw(gl);
        gl.glDisable(GL10.GL_BLEND);
    }

    /**
     * Stores the texture object itself, not an id; draw, drawWithBlend and releaseTextures all
     * read it.
     */
    public void setTextureId(ITexture value) throws Exception{
        texture_ = value;
    }
    public ITexture getTextureId(){
        return texture_;
    }

    public CollisionBox getBoundingBox(){
        return BOUNDING_BOX;
    }

    public String getMasterCSVFile(){
        return masterCSVFile_;
    }

    public boolean isReleased() throws Exception{
        return false;
    }

    public void releaseData() throws Exception{

    }

    /**
     * Releases this drawable's texture in TextureLoader by its id, so a texture must have been set
     * first.
     */
    public void releaseTextures(GL10 gl) throws Exception{
        TextureLoader.getInstance().releaseTexture(texture_.getTextureId(), gl);
    }

    public ShortBuffer getIndexBuffer() {
        return indexBuffer_;
    }

    public void setIndexBuffer(ShortBuffer indexBuffer) {
        indexBuffer_ = indexBuffer;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer_;
    }

    public void setVertexBuffer(FloatBuffer vertexBuffer) {
        vertexBuffer_ = vertexBuffer;
    }

    public FloatBuffer getTextureBuffer() {
        return textureBuffer_;
    }

    public void setTextureBuffer(FloatBuffer textureBuffer) {
        textureBuffer_ = textureBuffer;
    }

    public FloatBuffer getNormalsBuffer() {
        return normalsBuffer_;
    }

    public void setNormalsBuffer(FloatBuffer normalsBuffer) {
        normalsBuffer_ = normalsBuffer;
    }

    public int[] getIndexArray() throws Exception{
        short[] array = ByteBufferUtility.getShortArray(getIndexBuffer());
        return Arrays.arrayToInt(array);
    }

    /**
     * Returns null instead of throwing when no normals are set, as with a deduplicated Drawable.
     */
    public float[] getNormalsArray() throws Exception{
        float[] array;
        if(getNormalsBuffer() == null) {
            array = null;
        }else {
            array = ByteBufferUtility.getFloatArray(getNormalsBuffer());
        }
        return array;
    }

    public float[] getTextureArray() throws Exception{
        float[] array = ByteBufferUtility.getFloatArray(getTextureBuffer());
        return array;
    }

    public float[] getVertexArray() throws Exception{
        float[] array = ByteBufferUtility.getFloatArray(getVertexBuffer());
        return array;
    }

    public I3DDrawable deduplicate(float nearestVertexTolerance) throws Exception{
        return deduplicate(this, nearestVertexTolerance);
    }

    /**
     * Merges vertices that lie within nearestVertexTolerance of each other, rewrites the triangle
     * indices to point at the merged vertices, and picks a texture coordinate for each merged
     * vertex from the matching original ones, all through WorldBuilder. The input is left
     * unchanged. The result has index, vertex and texture buffers but no normals, texture or
     * master CSV path, so setTextureId must be called before it is drawn.
     */
    public static I3DDrawable deduplicate(I3DDrawable drawable, float nearestVertexTolerance) throws Exception{
        float[] oldVertex = drawable.getVertexArray();
        int[] oldTriangleIndex = drawable.getIndexArray();
        float[] oldTexture = drawable.getTextureArray();

        if ((oldVertex.length % 3) != 0) {
            throw new Exception("Must be zero");
        }

        int oldNumVertex = oldVertex.length / 3;
        Vector vect = WorldBuilder.getUniqueVertices(oldVertex, oldNumVertex, nearestVertexTolerance);
        // Logs the vertex counts before and after merging, so the effect of the tolerance can be
        // checked.
        Log.printDebugMsg("deduplication result: old num vertex=" + oldNumVertex + ", new num vertex=" + vect.size());
        float[] newVertex = WorldBuilder.getFloatVertexArrayFrom3DVector(vect);

        if ((newVertex.length % 3) != 0) {
            throw new Exception("Must be zero");
        }
        int newNumVertex = newVertex.length / 3;

        // Each old index is remapped by finding which new vertex its old position matches within
        // the same tolerance.
        int[] newTriangleIndex = WorldBuilder.mapOldTriangleIndexToNewTriangleIndex(oldVertex, oldNumVertex,
            oldTriangleIndex,
            newVertex, newNumVertex,
            nearestVertexTolerance);

        Vector textureCoordinates = WorldBuilder.getTextureCoordinatesForVertices(oldVertex, oldVertex.length / 3,
            oldTexture, vect,
            nearestVertexTolerance);
        float[] newTexture = WorldBuilder.getFloatVertexArrayFrom2DVector(textureCoordinates);

        // INIT buffers
        FloatBuffer vertexBuffer = ByteBufferUtility.createFloatBuffer(newVertex);
        // Normals are dropped instead of merged, so the new Drawable has none.
        FloatBuffer normalsBuffer = null;
        ShortBuffer triangleIndexBuffer = ByteBufferUtility.createShortBuffer(newTriangleIndex);
        FloatBuffer textureCoordinatesBuffer = ByteBufferUtility.createFloatBuffer(newTexture);

        Drawable newD = new Drawable();
        newD.setIndexBuffer(triangleIndexBuffer);
        newD.setNormalsBuffer(normalsBuffer);
        newD.setTextureBuffer(textureCoordinatesBuffer);
        newD.setVertexBuffer(vertexBuffer);
        return newD;
    }
}
