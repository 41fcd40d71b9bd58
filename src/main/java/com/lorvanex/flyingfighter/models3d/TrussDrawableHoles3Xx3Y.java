/*
 * Builds and draws one fixed mesh through OpenGL ES 1.x fixed-function calls: a 33.6 × 33.6 × 1.4
 * panel with rounded corners, whose two faces are triangulated around nine circular vertex rings.
 * A static initializer fills plain arrays with 216 vertex positions, 954 triangle indices and 216
 * UV pairs. The constructor copies these into native-order direct buffers. draw hands those
 * buffers to GL after binding the texture given to setTextureId and, for atlas sub-regions,
 * loading a texture matrix. Only one live instance may exist at a time, tracked through a static
 * slot that releaseData empties; the expected order is construct, setTextureId, draw or
 * drawWithBlend as often as needed, releaseTextures, then releaseData, after which the drawing
 * calls and releaseTextures throw.
 */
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
 * Per-instance state is the three direct buffers, the texture handle and the released flag. The
 * geometry itself lives in the static arrays, which are filled once when the class loads and are
 * then copied by every instance constructed afterwards.
 */
public class TrussDrawableHoles3Xx3Y implements I3DDrawable {

    //-- Definitions
    public static final int NUM_VERTEX = 216;
    /**
     * Three floats (x, y, z) per vertex gives 216 × 3 = 648, the length of vertices_; draw passes
     * size 3 to glVertexPointer to match this layout, so the two must change together.
     */
    public static final int VERTEX_ARRAY_SIZE = NUM_VERTEX * 3;
    /**
     * 954 indices make 318 triangles under GL_TRIANGLES. draw passes this constant as the element
     * count instead of reading the buffer's length, so it must equal indices_.length, and every
     * stored index must stay below NUM_VERTEX; the largest one stored is 215. Java short is
     * signed, so any index above 32767 would be stored as a negative value even though GL reads it
     * as unsigned.
     */
    public static final int INDICES_ARRAY_SIZE = 954;
    /**
     * Two floats (u, v) per vertex gives 216 × 2 = 432. glTexCoordPointer pairs the k-th pair with
     * vertex k, so this must stay at twice NUM_VERTEX for every vertex to have a coordinate.
     */
    public static final int TEXTURE_ARRAY_SIZE = 432;
    /**
     * Texture id that draw treats as unset, in the same way as a null ITexture; a handle reporting
     * this id is rejected before any GL state is touched.
     */
    public static final int NULL_TEXTURE_ID = -1;

    /**
     * The numbers match the vertex data. 33.6 = 16.8 − (−16.8) on x and y, and 1.4000015 =
     * 0.7000015 − (−0.7) on z. The first three values sit at the midpoints: 0, 0, and roughly half
     * of the 0.0000015 by which the highest z exceeds 0.7. The box is built once at class load and
     * handed out unchanged by getBoundingBox, so any edit to vertices_ means recomputing these six
     * values by hand.
     */
    public static final CollisionBox BOUNDING_BOX =
            new CollisionBox(0, 0, 0.00000077486038208007813, 33.599998474121094, 33.599998474121094, 1.4000015258789062);

    //-- Singleton
    private static TrussDrawableHoles3Xx3Y instance_;

    // Array for Vertices
    static float[] vertices_;
    /**
     * Direct, native-order copy of vertices_ made in the constructor with its position left at 0;
     * draw hands it to glVertexPointer on every call.
     */
    public FloatBuffer vertexBuffer_;

    // Buffer for Color
    public FloatBuffer colorBuffer_;

    // Array for Texture
    static float[] texture_;
    /**
     * Direct, native-order copy of texture_ made in the constructor; draw hands it to
     * glTexCoordPointer as tightly packed float pairs.
     */
    public FloatBuffer textureBuffer_;

    // Array for Indices
    static short[] indices_;
    /**
     * Direct, native-order copy of indices_ made in the constructor; glDrawElements reads
     * INDICES_ARRAY_SIZE unsigned shorts from it, starting at its current position.
     */
    public ShortBuffer indexBuffer_;

    //-- Texture Id
    private ITexture textureId_ = null;

    //-- Released
    private boolean released_ = false;

    //-- Constructor
    public TrussDrawableHoles3Xx3Y() throws Exception {
        super();
        // A second construction while instance_ is still set throws here, before any buffer is
        // allocated. releaseData is the only shown code that sets the slot back to null, so after
        // a release a new instance can be built.
        if (instance_ != null)
            throw new Exception("Can only have one instance");
        // Recording this object in the slot is what makes getInstance return it and what blocks
        // further constructions.
        instance_ = this;

        // Allocate and initialize memory for Indices.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(indices_.length * 2);
        // Direct buffers keep the data outside the Java heap where the GL driver can read it, and
        // the byte order must be the platform's native order for the driver to see the right short
        // values. The size is two bytes per index: 954 × 2 = 1908 bytes.
        byteBuffer.order(ByteOrder.nativeOrder());
        indexBuffer_ = byteBuffer.asShortBuffer();
        // put copies all 954 values and leaves the buffer position at 954, its end.
        indexBuffer_.put(indices_);
        // The GL10 binding starts reading at the buffer's current position, so without this rewind
        // glDrawElements would begin past the last index.
        indexBuffer_.position(0);

        // Allocate and initialize memory for Vertices.
        byteBuffer = ByteBuffer.allocateDirect(vertices_.length * 4);
        // Four bytes per float: 648 × 4 = 2592 bytes for the positions.
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer_ = byteBuffer.asFloatBuffer();
        vertexBuffer_.put(vertices_);
        // Same rewind as for the indices; otherwise glVertexPointer would start at float 648,
        // beyond the data.
        vertexBuffer_.position(0);

        // Allocate and initialize memory for Texture coordinates.
        byteBuffer = ByteBuffer.allocateDirect(texture_.length * 4);
        // Four bytes per float: 432 × 4 = 1728 bytes for the UV pairs.
        byteBuffer.order(ByteOrder.nativeOrder());
        textureBuffer_ = byteBuffer.asFloatBuffer();
        textureBuffer_.put(texture_);
        // Rewound so that glTexCoordPointer starts at the first (u, v) pair, which belongs to
        // vertex 0.
        textureBuffer_.position(0);
    }

    //-- draw()
    @Override
    public void draw(final GL10 gl) throws Exception {
        // Three guards run before any GL state changes, so a rejected draw leaves the context
        // untouched. Each failure throws a plain Exception: data already released, a texture that
        // is unset or reports NULL_TEXTURE_ID, or an id that TextureLoader does not report as
        // loaded.
        if (released_) {
            throw new Exception("Data has been released");
        }
        // The short-circuit || runs the null test first, so getTextureId is never called on a null
        // handle.
        if ((textureId_ == null) || (textureId_.getTextureId() == NULL_TEXTURE_ID)) {
            throw new Exception("texture id has not been set");
        }
        // Whether the id is loaded is decided entirely by the TextureLoader singleton; only its
        // yes or no for this id is used here.
        if (!TextureLoader.getInstance().isLoaded(textureId_.getTextureId())) {
            throw new Exception("Texture is not loaded");
        }
        // Specifies a texture environment.
        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

        // Enable Texture Coordinate Array.
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // Bind the texture to unit 0.
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        // GL_MODULATE multiplies each texel by the current color, which is why drawWithBlend sets
        // white before calling draw. The texture-coordinate array is enabled here and is not
        // disabled afterwards. The vertex array's client state is never touched, so
        // GL_VERTEX_ARRAY must already be enabled by the caller for glDrawElements to use
        // vertexBuffer_. Binding on unit 0 makes the glTexParameterx calls that follow apply to
        // this texture object.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());

        //-- Setup texture wrapping.
        //--  Repeating pattern.
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        // Repeat wrapping on both axes only matters for coordinates outside 0..1. Every stored UV
        // lies within 0..1, from 0.0 up to 1.0, and the sub-region mapping below keeps them inside
        // the region's bounds.
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

        //-- Setup mapping of texture.
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);

        //-- Map onto the texture's sub-region
        if (!textureId_.isUnit()) {
            // When isUnit is false, the model's 0..1 UVs are remapped into the rectangle from
            // (getX0UV, getY0UV) to (getX1UV, getY1UV). The texture matrix is shared GL state, so
            // it is rebuilt from identity on every draw rather than being multiplied onto whatever
            // was left before.
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();

            // Map (x0UV,y0UV) = (0,0) and (x1UV,y1UV) = (1,1)
            gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0.0f);
            // GL multiplies each call onto the current matrix, so the scale acts on a coordinate
            // first and the translate second, giving u' = x0 + u × (x1 − x0). Worked example: with
            // x0 = 0.25 and x1 = 0.5, a model u of 0.16666666 becomes 0.25 + 0.16666666 × 0.25 ≈
            // 0.2917, and u = 1.0 lands exactly on 0.5. Swapping the two calls would scale the
            // offset as well.
            gl.glScalef(textureId_.getX1UV() - textureId_.getX0UV(),
                    textureId_.getY1UV() - textureId_.getY0UV(), 1.0f);
            // Going back to GL_MODELVIEW means that transform calls made after draw act on the
            // model-view matrix instead of silently altering the texture matrix.
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        } else {
            //-- reset the texture matrix
            gl.glMatrixMode(GL10.GL_TEXTURE);
            // Whole-texture draws still reset the texture matrix, because the sub-region branch
            // leaves a translate and scale behind that would otherwise shift these UVs.
            gl.glLoadIdentity();
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        }

        // Specifies vertices of the shape to render.
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);

        // Draw the shape.
        gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);
    }

    //-- drawWithBlend()
    @Override
    public void drawWithBlend(final GL10 gl) throws Exception {
        // The released check is repeated here so that a released model throws before blending is
        // switched on. draw's texture checks run only after GL_BLEND is enabled. Nothing here
        // catches their exception, so a failed draw returns with blending still enabled.
        if (released_) {
            throw new Exception("Data has been released");
        }

        // Enable blending.
        gl.glEnable(GL10.GL_BLEND);
        // With these factors, result = src × srcAlpha + dst × (1 − srcAlpha). For example, a texel
        // with alpha 0.25 over a framebuffer value of 0.8 gives 0.25 × src + 0.75 × 0.8. glColor4x
        // takes 16.16 fixed-point values, so 65536 means 1.0. An opaque white color under
        // GL_MODULATE leaves texel color and alpha unchanged, which makes the texture's own alpha
        // the only blend weight.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Setup color (fixed-point 1.0, white)
        gl.glColor4x(65536, 65536, 65536, 65536);

        // Do draw
        this.draw(gl);

        // Disable blending.
        gl.glDisable(GL10.GL_BLEND);
    }

    //-- setTextureId()
    @Override
    public void setTextureId(final ITexture textureId) throws Exception {
        // Stores the handle as given, with no validation, no release check and no GL call. A null
        // handle, or one reporting NULL_TEXTURE_ID, is accepted here and is rejected only when
        // draw runs.
        this.textureId_ = textureId;
    }

    //-- getTextureId()
    @Override
    public ITexture getTextureId() {
        // Returns the handle last passed to setTextureId, or null if none has been set.
        return textureId_;
    }

    //-- getBoundingBox()
    @Override
    public CollisionBox getBoundingBox() {
        // Every call, on every instance, returns the same static CollisionBox, expressed in the
        // same model coordinates as vertices_.
        return BOUNDING_BOX;
    }

    //-- getInstance()
    /**
     * Returns the singleton instance, creating it if needed
     * @throws Exception
     */
    static private final TrussDrawableHoles3Xx3Y getInstance() throws Exception {
        // Builds the instance lazily when the slot is empty. The constructor already stores itself
        // in instance_, so the assignment here writes the same reference again. Because
        // releaseData empties the slot, a call made after a release builds a fresh, unreleased
        // instance instead of returning the released one.
        if (instance_ == null) {
            instance_ = new TrussDrawableHoles3Xx3Y();
        }
        return instance_;
    }

    //-- releaseData()
    /**
     * Marks that the data is no longer needed
     */
    @Override
    public void releaseData() {
        // Emptying the static slot lets a new instance be constructed. This object keeps its
        // buffers, and no GL texture is freed here. Textures must therefore go through
        // releaseTextures first, because that method refuses to run once released_ is true.
        instance_ = null;
        // From here on, draw, drawWithBlend and releaseTextures throw on this object; setTextureId
        // and the getters keep working.
        released_ = true;
    }

    //-- releaseTextures()
    /**
     * Offloads texture from memory; fails once the data has been released
     */
    @Override
    public void releaseTextures(final GL10 gl) throws Exception {
        // This check is what enforces the order releaseTextures before releaseData. textureId_
        // must be set, otherwise the call below throws NullPointerException. textureId_ is not
        // cleared afterwards, so a later draw depends on what isLoaded then reports for the same
        // id.
        if (released_) {
            throw new Exception("Must release textures first");
        }

        // Remove texture
        TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
    }

    //-- isReleased()
    @Override
    public boolean isReleased() {
        // True only after releaseData has run on this object; an instance built after that starts
        // with its own flag set to false.
        return released_;
    }

    //-- getVertexArray()
    /**
     * Not implemented for this model
     */
    @Override
    public float[] getVertexArray() throws Exception {
        // Always throws; the positions can only be reached through the public vertexBuffer_, which
        // holds 648 floats in x, y, z order.
        throw new Exception("Not Implemented");
    }

    //-- getIndexArray()
    /**
     * Not implemented for this model
     */
    @Override
    public int[] getIndexArray() throws Exception {
        // Always throws; the indices exist only as short values, reachable through indexBuffer_,
        // while this accessor's return type is int[].
        throw new Exception("Not Implemented");
    }

    //-- getTextureArray()
    /**
     * Not implemented for this model
     */
    @Override
    public float[] getTextureArray() throws Exception {
        // Always throws; the UV pairs can only be reached through textureBuffer_.
        throw new Exception("Not Implemented");
    }

    //-- getNormalsArray()
    /**
     * Not implemented for this model
     */
    @Override
    public float[] getNormalsArray() throws Exception {
        // Always throws. The model has no normal data at all, and draw passes no normal array to
        // GL, so any lighting would use the current normal set by the caller.
        throw new Exception("Not Implemented");
    }

    static {
        // Unassigned entries stay 0
        indices_ = new short[INDICES_ARRAY_SIZE];
        // Static initializers run once, in text order, when the class loads, so all three arrays
        // are filled before any constructor can copy them. Slot 0 is never assigned, so the first
        // triangle is (0, 1, 2): (−16.8, −11.2), (−16.8, 11.2) and (−11.2, 8.96), all at z = −0.7.
        // Slots 0–368 (123 triangles) use only vertices 0–107. Slots 369–737 use only vertices
        // 108–215. Slots 738–953 (72 triangles) mix the two sets.
        indices_[1] = 1;
        indices_[2] = 2;
        // Slots 3–14 fan out from vertex 1, the point (−16.8, 11.2) on the outer edge, to the
        // consecutive points 2–6 of the ring around (−11.2, 11.2). That ring's radius is 2.24:
        // vertex 2 at (−11.2, 8.96) lies 2.24 below the centre. Vertex 3 at (−12.783917, 9.616079)
        // is the 45° point, 1.583917 ≈ 2.24 × 0.7071 from the centre on each axis.
        indices_[3] = 3;
        indices_[4] = 2;
        indices_[5] = 1;
        indices_[6] = 4;
        indices_[7] = 3;
        indices_[8] = 1;
        indices_[9] = 5;
        indices_[10] = 4;
        indices_[11] = 1;
        indices_[12] = 6;
        indices_[13] = 5;
        indices_[14] = 1;
        indices_[15] = 6;
        indices_[16] = 1;
        // Vertices 7–10 and 12–15 lie on a quarter circle of radius 5.6 around (−11.2, 11.2), as
        // do vertices 1 and 15 at its two ends. Worked check for vertex 7 at (−16.692396,
        // 12.292503): 5.492396² + 1.092503² ≈ 30.166 + 1.194 = 31.36 = 5.6². So the panel corner
        // is rounded rather than square.
        indices_[17] = 7;
        indices_[18] = 6;
        indices_[19] = 7;
        indices_[20] = 8;
        indices_[21] = 6;
        indices_[22] = 8;
        indices_[23] = 9;
        indices_[24] = 6;
        indices_[25] = 9;
        indices_[26] = 10;
        indices_[27] = 11;
        indices_[28] = 6;
        indices_[29] = 10;
        indices_[30] = 11;
        indices_[31] = 10;
        indices_[32] = 12;
        indices_[33] = 11;
        indices_[34] = 12;
        indices_[35] = 13;
        indices_[36] = 11;
        indices_[37] = 13;
        indices_[38] = 14;
        indices_[39] = 11;
        indices_[40] = 14;
        indices_[41] = 15;
        indices_[42] = 16;
        indices_[43] = 11;
        indices_[44] = 15;
        indices_[45] = 16;
        indices_[46] = 15;
        indices_[47] = 17;
        indices_[48] = 16;
        indices_[49] = 17;
        indices_[50] = 18;
        // Slots 51–68 form six triangles that fan from vertex 18 at (12.292504, 16.692396), on the
        // rounded corner around (11.2, 11.2), across the arc vertices 19–25. The fan ends at
        // vertex 25, which is (16.8, 11.2) on the right edge.
        indices_[51] = 18;
        indices_[52] = 19;
        indices_[53] = 20;
        indices_[54] = 18;
        indices_[55] = 20;
        indices_[56] = 21;
        indices_[57] = 18;
        indices_[58] = 21;
        indices_[59] = 22;
        indices_[60] = 18;
        indices_[61] = 22;
        indices_[62] = 23;
        indices_[63] = 18;
        indices_[64] = 23;
        indices_[65] = 24;
        indices_[66] = 18;
        indices_[67] = 24;
        indices_[68] = 25;
        indices_[69] = 25;
        indices_[70] = 26;
        indices_[71] = 27;
        indices_[72] = 25;
        indices_[73] = 27;
        indices_[74] = 28;
        indices_[75] = 18;
        indices_[76] = 25;
        indices_[77] = 28;
        indices_[78] = 18;
        indices_[79] = 28;
        indices_[80] = 29;
        indices_[81] = 18;
        indices_[82] = 29;
        indices_[83] = 30;
        indices_[84] = 18;
        indices_[85] = 30;
        indices_[86] = 31;
        indices_[87] = 26;
        indices_[88] = 25;
        indices_[89] = 32;
        indices_[90] = 26;
        indices_[91] = 32;
        indices_[92] = 33;
        indices_[93] = 33;
        indices_[94] = 34;
        indices_[95] = 35;
        indices_[96] = 33;
        indices_[97] = 35;
        indices_[98] = 36;
        indices_[99] = 33;
        indices_[100] = 36;
        indices_[101] = 37;
        indices_[102] = 33;
        indices_[103] = 37;
        indices_[104] = 38;
        indices_[105] = 33;
        indices_[106] = 38;
        indices_[107] = 39;
        indices_[108] = 33;
        indices_[109] = 39;
        indices_[110] = 40;
        indices_[111] = 33;
        indices_[112] = 40;
        indices_[113] = 41;
        indices_[114] = 33;
        indices_[115] = 41;
        indices_[116] = 42;
        indices_[117] = 33;
        indices_[118] = 42;
        indices_[119] = 43;
        indices_[120] = 33;
        indices_[121] = 43;
        indices_[122] = 44;
        indices_[123] = 44;
        indices_[124] = 45;
        indices_[125] = 46;
        indices_[126] = 33;
        indices_[127] = 44;
        indices_[128] = 46;
        indices_[129] = 33;
        indices_[130] = 46;
        indices_[131] = 47;
        indices_[132] = 33;
        indices_[133] = 47;
        indices_[134] = 48;
        indices_[135] = 26;
        indices_[136] = 33;
        indices_[137] = 48;
        indices_[138] = 49;
        indices_[139] = 26;
        indices_[140] = 48;
        indices_[141] = 50;
        indices_[142] = 49;
        indices_[143] = 48;
        indices_[144] = 50;
        indices_[145] = 48;
        indices_[146] = 51;
        indices_[147] = 50;
        indices_[148] = 51;
        indices_[149] = 52;
        indices_[150] = 50;
        indices_[151] = 52;
        indices_[152] = 53;
        indices_[153] = 50;
        indices_[154] = 53;
        indices_[155] = 54;
        indices_[156] = 55;
        indices_[157] = 46;
        indices_[158] = 45;
        indices_[159] = 54;
        indices_[160] = 55;
        indices_[161] = 45;
        indices_[162] = 54;
        indices_[163] = 45;
        indices_[164] = 56;
        indices_[165] = 54;
        indices_[166] = 56;
        indices_[167] = 57;
        indices_[168] = 58;
        indices_[169] = 41;
        indices_[170] = 40;
        indices_[171] = 57;
        indices_[172] = 58;
        indices_[173] = 40;
        indices_[174] = 57;
        indices_[175] = 40;
        indices_[176] = 59;
        indices_[177] = 59;
        indices_[178] = 60;
        indices_[179] = 61;
        indices_[180] = 59;
        indices_[181] = 61;
        indices_[182] = 62;
        indices_[183] = 59;
        indices_[184] = 62;
        indices_[185] = 63;
        indices_[186] = 57;
        indices_[187] = 59;
        indices_[188] = 63;
        indices_[189] = 57;
        indices_[190] = 63;
        indices_[191] = 64;
        indices_[192] = 57;
        indices_[193] = 64;
        indices_[194] = 65;
        indices_[195] = 50;
        indices_[196] = 57;
        indices_[197] = 65;
        indices_[198] = 50;
        indices_[199] = 65;
        indices_[200] = 66;
        indices_[201] = 50;
        indices_[202] = 66;
        indices_[203] = 67;
        indices_[204] = 31;
        indices_[205] = 50;
        indices_[206] = 67;
        indices_[207] = 67;
        indices_[208] = 68;
        indices_[209] = 69;
        indices_[210] = 31;
        indices_[211] = 67;
        indices_[212] = 69;
        indices_[213] = 31;
        indices_[214] = 69;
        indices_[215] = 70;
        indices_[216] = 31;
        indices_[217] = 70;
        indices_[218] = 71;
        indices_[219] = 18;
        indices_[220] = 31;
        indices_[221] = 71;
        indices_[222] = 18;
        indices_[223] = 71;
        indices_[224] = 72;
        indices_[225] = 72;
        indices_[226] = 73;
        indices_[227] = 74;
        indices_[228] = 18;
        indices_[229] = 72;
        indices_[230] = 74;
        indices_[231] = 18;
        indices_[232] = 74;
        indices_[233] = 75;
        indices_[234] = 18;
        indices_[235] = 75;
        indices_[236] = 76;
        indices_[237] = 18;
        indices_[238] = 76;
        indices_[239] = 77;
        indices_[240] = 16;
        indices_[241] = 18;
        indices_[242] = 77;
        indices_[243] = 78;
        indices_[244] = 16;
        indices_[245] = 77;
        indices_[246] = 2;
        indices_[247] = 78;
        indices_[248] = 77;
        indices_[249] = 2;
        indices_[250] = 77;
        indices_[251] = 79;
        indices_[252] = 2;
        indices_[253] = 79;
        indices_[254] = 80;
        indices_[255] = 2;
        indices_[256] = 80;
        indices_[257] = 81;
        indices_[258] = 2;
        indices_[259] = 81;
        indices_[260] = 73;
        indices_[261] = 2;
        indices_[262] = 73;
        indices_[263] = 72;
        indices_[264] = 2;
        indices_[265] = 72;
        indices_[266] = 82;
        indices_[267] = 2;
        indices_[268] = 82;
        indices_[269] = 83;
        indices_[270] = 2;
        indices_[271] = 83;
        indices_[272] = 84;
        indices_[273] = 84;
        indices_[274] = 68;
        indices_[275] = 67;
        indices_[276] = 2;
        indices_[277] = 84;
        indices_[278] = 67;
        indices_[279] = 2;
        indices_[280] = 67;
        indices_[281] = 85;
        indices_[282] = 2;
        indices_[283] = 85;
        indices_[284] = 86;
        indices_[285] = 2;
        indices_[286] = 86;
        indices_[287] = 87;
        indices_[288] = 87;
        indices_[289] = 63;
        indices_[290] = 62;
        indices_[291] = 87;
        indices_[292] = 62;
        indices_[293] = 88;
        indices_[294] = 87;
        indices_[295] = 88;
        indices_[296] = 89;
        indices_[297] = 87;
        indices_[298] = 89;
        indices_[299] = 90;
        indices_[300] = 87;
        indices_[301] = 90;
        indices_[302] = 91;
        indices_[303] = 87;
        indices_[304] = 91;
        indices_[305] = 92;
        indices_[306] = 2;
        indices_[307] = 87;
        indices_[308] = 92;
        indices_[309] = 2;
        indices_[310] = 92;
        indices_[311] = 93;
        indices_[312] = 2;
        indices_[313] = 93;
        indices_[314] = 94;
        indices_[315] = 2;
        indices_[316] = 94;
        indices_[317] = 95;
        indices_[318] = 2;
        indices_[319] = 95;
        indices_[320] = 96;
        // Every third slot from 321 to 366 is skipped and keeps the value 0, so the triangles here
        // fan around vertex 0. Slots 321–323 give (0, 2, 96), slots 324–326 give (0, 96, 97), and
        // slots 366–368 give (0, 106, 107).
        indices_[322] = 2;
        indices_[323] = 96;
        indices_[325] = 96;
        indices_[326] = 97;
        indices_[328] = 97;
        indices_[329] = 90;
        indices_[331] = 90;
        indices_[332] = 89;
        indices_[334] = 89;
        indices_[335] = 98;
        indices_[337] = 98;
        indices_[338] = 99;
        indices_[340] = 99;
        indices_[341] = 100;
        indices_[343] = 100;
        indices_[344] = 60;
        indices_[346] = 60;
        indices_[347] = 59;
        indices_[349] = 59;
        indices_[350] = 101;
        indices_[352] = 101;
        indices_[353] = 102;
        indices_[355] = 102;
        indices_[356] = 103;
        indices_[358] = 103;
        indices_[359] = 104;
        indices_[361] = 104;
        indices_[362] = 105;
        indices_[364] = 105;
        indices_[365] = 106;
        indices_[367] = 106;
        indices_[368] = 107;
        // Slot 369 begins the second face. Each slot s + 369 holds the index at slot s plus 108.
        // For example, (0, 1, 2) becomes (108, 109, 110), and slots 690–692 give (108, 110, 204),
        // matching (0, 2, 96). This shift only works because vertex 108 + i is vertex i turned
        // half a revolution about the x axis.
        indices_[369] = 108;
        indices_[370] = 109;
        indices_[371] = 110;
        indices_[372] = 111;
        indices_[373] = 110;
        indices_[374] = 109;
        indices_[375] = 112;
        indices_[376] = 111;
        indices_[377] = 109;
        indices_[378] = 113;
        indices_[379] = 112;
        indices_[380] = 109;
        indices_[381] = 114;
        indices_[382] = 113;
        indices_[383] = 109;
        indices_[384] = 114;
        indices_[385] = 109;
        indices_[386] = 115;
        indices_[387] = 114;
        indices_[388] = 115;
        indices_[389] = 116;
        indices_[390] = 114;
        indices_[391] = 116;
        indices_[392] = 117;
        indices_[393] = 114;
        indices_[394] = 117;
        indices_[395] = 118;
        indices_[396] = 119;
        indices_[397] = 114;
        indices_[398] = 118;
        indices_[399] = 119;
        indices_[400] = 118;
        indices_[401] = 120;
        indices_[402] = 119;
        indices_[403] = 120;
        indices_[404] = 121;
        indices_[405] = 119;
        indices_[406] = 121;
        indices_[407] = 122;
        indices_[408] = 119;
        indices_[409] = 122;
        indices_[410] = 123;
        indices_[411] = 124;
        indices_[412] = 119;
        indices_[413] = 123;
        indices_[414] = 124;
        indices_[415] = 123;
        indices_[416] = 125;
        indices_[417] = 124;
        indices_[418] = 125;
        indices_[419] = 126;
        indices_[420] = 126;
        indices_[421] = 127;
        indices_[422] = 128;
        indices_[423] = 126;
        indices_[424] = 128;
        indices_[425] = 129;
        indices_[426] = 126;
        indices_[427] = 129;
        indices_[428] = 130;
        indices_[429] = 126;
        indices_[430] = 130;
        indices_[431] = 131;
        indices_[432] = 126;
        indices_[433] = 131;
        indices_[434] = 132;
        indices_[435] = 126;
        indices_[436] = 132;
        indices_[437] = 133;
        indices_[438] = 133;
        indices_[439] = 134;
        indices_[440] = 135;
        indices_[441] = 133;
        indices_[442] = 135;
        indices_[443] = 136;
        indices_[444] = 126;
        indices_[445] = 133;
        indices_[446] = 136;
        indices_[447] = 126;
        indices_[448] = 136;
        indices_[449] = 137;
        indices_[450] = 126;
        indices_[451] = 137;
        indices_[452] = 138;
        indices_[453] = 126;
        indices_[454] = 138;
        indices_[455] = 139;
        indices_[456] = 134;
        indices_[457] = 133;
        indices_[458] = 140;
        indices_[459] = 134;
        indices_[460] = 140;
        indices_[461] = 141;
        indices_[462] = 141;
        indices_[463] = 142;
        indices_[464] = 143;
        indices_[465] = 141;
        indices_[466] = 143;
        indices_[467] = 144;
        indices_[468] = 141;
        indices_[469] = 144;
        indices_[470] = 145;
        indices_[471] = 141;
        indices_[472] = 145;
        indices_[473] = 146;
        indices_[474] = 141;
        indices_[475] = 146;
        indices_[476] = 147;
        indices_[477] = 141;
        indices_[478] = 147;
        indices_[479] = 148;
        indices_[480] = 141;
        indices_[481] = 148;
        indices_[482] = 149;
        indices_[483] = 141;
        indices_[484] = 149;
        indices_[485] = 150;
        indices_[486] = 141;
        indices_[487] = 150;
        indices_[488] = 151;
        indices_[489] = 141;
        indices_[490] = 151;
        indices_[491] = 152;
        indices_[492] = 152;
        indices_[493] = 153;
        indices_[494] = 154;
        indices_[495] = 141;
        indices_[496] = 152;
        indices_[497] = 154;
        indices_[498] = 141;
        indices_[499] = 154;
        indices_[500] = 155;
        indices_[501] = 141;
        indices_[502] = 155;
        indices_[503] = 156;
        indices_[504] = 134;
        indices_[505] = 141;
        indices_[506] = 156;
        indices_[507] = 157;
        indices_[508] = 134;
        indices_[509] = 156;
        indices_[510] = 158;
        indices_[511] = 157;
        indices_[512] = 156;
        indices_[513] = 158;
        indices_[514] = 156;
        indices_[515] = 159;
        indices_[516] = 158;
        indices_[517] = 159;
        indices_[518] = 160;
        indices_[519] = 158;
        indices_[520] = 160;
        indices_[521] = 161;
        indices_[522] = 158;
        indices_[523] = 161;
        indices_[524] = 162;
        indices_[525] = 163;
        indices_[526] = 154;
        indices_[527] = 153;
        indices_[528] = 162;
        indices_[529] = 163;
        indices_[530] = 153;
        indices_[531] = 162;
        indices_[532] = 153;
        indices_[533] = 164;
        indices_[534] = 162;
        indices_[535] = 164;
        indices_[536] = 165;
        indices_[537] = 166;
        indices_[538] = 149;
        indices_[539] = 148;
        indices_[540] = 165;
        indices_[541] = 166;
        indices_[542] = 148;
        indices_[543] = 165;
        indices_[544] = 148;
        indices_[545] = 167;
        indices_[546] = 167;
        indices_[547] = 168;
        indices_[548] = 169;
        indices_[549] = 167;
        indices_[550] = 169;
        indices_[551] = 170;
        indices_[552] = 167;
        indices_[553] = 170;
        indices_[554] = 171;
        indices_[555] = 165;
        indices_[556] = 167;
        indices_[557] = 171;
        indices_[558] = 165;
        indices_[559] = 171;
        indices_[560] = 172;
        indices_[561] = 165;
        indices_[562] = 172;
        indices_[563] = 173;
        indices_[564] = 158;
        indices_[565] = 165;
        indices_[566] = 173;
        indices_[567] = 158;
        indices_[568] = 173;
        indices_[569] = 174;
        indices_[570] = 158;
        indices_[571] = 174;
        indices_[572] = 175;
        indices_[573] = 139;
        indices_[574] = 158;
        indices_[575] = 175;
        indices_[576] = 175;
        indices_[577] = 176;
        indices_[578] = 177;
        indices_[579] = 139;
        indices_[580] = 175;
        indices_[581] = 177;
        indices_[582] = 139;
        indices_[583] = 177;
        indices_[584] = 178;
        indices_[585] = 139;
        indices_[586] = 178;
        indices_[587] = 179;
        indices_[588] = 126;
        indices_[589] = 139;
        indices_[590] = 179;
        indices_[591] = 126;
        indices_[592] = 179;
        indices_[593] = 180;
        indices_[594] = 180;
        indices_[595] = 181;
        indices_[596] = 182;
        indices_[597] = 126;
        indices_[598] = 180;
        indices_[599] = 182;
        indices_[600] = 126;
        indices_[601] = 182;
        indices_[602] = 183;
        indices_[603] = 126;
        indices_[604] = 183;
        indices_[605] = 184;
        indices_[606] = 126;
        indices_[607] = 184;
        indices_[608] = 185;
        indices_[609] = 124;
        indices_[610] = 126;
        indices_[611] = 185;
        indices_[612] = 186;
        indices_[613] = 124;
        indices_[614] = 185;
        indices_[615] = 110;
        indices_[616] = 186;
        indices_[617] = 185;
        indices_[618] = 110;
        indices_[619] = 185;
        indices_[620] = 187;
        indices_[621] = 110;
        indices_[622] = 187;
        indices_[623] = 188;
        indices_[624] = 110;
        indices_[625] = 188;
        indices_[626] = 189;
        indices_[627] = 110;
        indices_[628] = 189;
        indices_[629] = 181;
        indices_[630] = 110;
        indices_[631] = 181;
        indices_[632] = 180;
        indices_[633] = 110;
        indices_[634] = 180;
        indices_[635] = 190;
        indices_[636] = 110;
        indices_[637] = 190;
        indices_[638] = 191;
        indices_[639] = 110;
        indices_[640] = 191;
        indices_[641] = 192;
        indices_[642] = 192;
        indices_[643] = 176;
        indices_[644] = 175;
        indices_[645] = 110;
        indices_[646] = 192;
        indices_[647] = 175;
        indices_[648] = 110;
        indices_[649] = 175;
        indices_[650] = 193;
        indices_[651] = 110;
        indices_[652] = 193;
        indices_[653] = 194;
        indices_[654] = 110;
        indices_[655] = 194;
        indices_[656] = 195;
        indices_[657] = 195;
        indices_[658] = 171;
        indices_[659] = 170;
        indices_[660] = 195;
        indices_[661] = 170;
        indices_[662] = 196;
        indices_[663] = 195;
        indices_[664] = 196;
        indices_[665] = 197;
        indices_[666] = 195;
        indices_[667] = 197;
        indices_[668] = 198;
        indices_[669] = 195;
        indices_[670] = 198;
        indices_[671] = 199;
        indices_[672] = 195;
        indices_[673] = 199;
        indices_[674] = 200;
        indices_[675] = 110;
        indices_[676] = 195;
        indices_[677] = 200;
        indices_[678] = 110;
        indices_[679] = 200;
        indices_[680] = 201;
        indices_[681] = 110;
        indices_[682] = 201;
        indices_[683] = 202;
        indices_[684] = 110;
        indices_[685] = 202;
        indices_[686] = 203;
        indices_[687] = 110;
        indices_[688] = 203;
        indices_[689] = 204;
        indices_[690] = 108;
        indices_[691] = 110;
        indices_[692] = 204;
        indices_[693] = 108;
        indices_[694] = 204;
        indices_[695] = 205;
        indices_[696] = 108;
        indices_[697] = 205;
        indices_[698] = 198;
        indices_[699] = 108;
        indices_[700] = 198;
        indices_[701] = 197;
        indices_[702] = 108;
        indices_[703] = 197;
        indices_[704] = 206;
        indices_[705] = 108;
        indices_[706] = 206;
        indices_[707] = 207;
        indices_[708] = 108;
        indices_[709] = 207;
        indices_[710] = 208;
        indices_[711] = 108;
        indices_[712] = 208;
        indices_[713] = 168;
        indices_[714] = 108;
        indices_[715] = 168;
        indices_[716] = 167;
        indices_[717] = 108;
        indices_[718] = 167;
        indices_[719] = 209;
        indices_[720] = 108;
        indices_[721] = 209;
        indices_[722] = 210;
        indices_[723] = 108;
        indices_[724] = 210;
        indices_[725] = 211;
        indices_[726] = 108;
        indices_[727] = 211;
        indices_[728] = 212;
        indices_[729] = 108;
        indices_[730] = 212;
        indices_[731] = 213;
        indices_[732] = 108;
        indices_[733] = 213;
        indices_[734] = 214;
        indices_[735] = 108;
        indices_[736] = 214;
        indices_[737] = 215;
        // From slot 738 on, pairs of triangles join two neighbouring first-face outline vertices
        // to the matching second-face ones. (15, 14, 167) and (14, 209, 167) use vertex 15 at
        // (−11.2, 16.8, −0.7), vertex 14 at (−12.29, 16.69, −0.7), vertex 167 at (−11.2, 16.8,
        // 0.7) and vertex 209 at (−12.29, 16.69, 0.7).
        indices_[738] = 15;
        indices_[739] = 14;
        indices_[740] = 167;
        indices_[741] = 14;
        indices_[742] = 209;
        indices_[743] = 167;
        indices_[744] = 14;
        indices_[745] = 13;
        indices_[746] = 209;
        indices_[747] = 13;
        indices_[748] = 210;
        indices_[749] = 209;
        indices_[750] = 13;
        indices_[751] = 12;
        indices_[752] = 210;
        indices_[753] = 12;
        indices_[754] = 211;
        indices_[755] = 210;
        indices_[756] = 12;
        indices_[757] = 10;
        indices_[758] = 211;
        indices_[759] = 10;
        indices_[760] = 212;
        indices_[761] = 211;
        indices_[762] = 10;
        indices_[763] = 9;
        indices_[764] = 212;
        indices_[765] = 9;
        indices_[766] = 213;
        indices_[767] = 212;
        indices_[768] = 9;
        indices_[769] = 8;
        indices_[770] = 213;
        indices_[771] = 8;
        indices_[772] = 214;
        indices_[773] = 213;
        indices_[774] = 8;
        indices_[775] = 7;
        indices_[776] = 214;
        indices_[777] = 7;
        indices_[778] = 215;
        indices_[779] = 214;
        indices_[780] = 7;
        indices_[781] = 1;
        indices_[782] = 215;
        indices_[783] = 1;
        indices_[784] = 108;
        indices_[785] = 215;
        // Slots 787, 789 and 792 are unassigned and hold 0. This gives the wall triangles (1, 0,
        // 108) and (0, 109, 108), which cover the straight edge at x = −16.8 between y = −11.2 and
        // 11.2, followed by (0, 107, 109), which starts the next corner arc.
        indices_[786] = 1;
        indices_[788] = 108;
        indices_[790] = 109;
        indices_[791] = 108;
        indices_[793] = 107;
        indices_[794] = 109;
        indices_[795] = 107;
        indices_[796] = 115;
        indices_[797] = 109;
        indices_[798] = 107;
        indices_[799] = 106;
        indices_[800] = 115;
        indices_[801] = 106;
        indices_[802] = 116;
        indices_[803] = 115;
        indices_[804] = 106;
        indices_[805] = 105;
        indices_[806] = 116;
        indices_[807] = 105;
        indices_[808] = 117;
        indices_[809] = 116;
        indices_[810] = 105;
        indices_[811] = 104;
        indices_[812] = 117;
        indices_[813] = 104;
        indices_[814] = 118;
        indices_[815] = 117;
        indices_[816] = 104;
        indices_[817] = 103;
        indices_[818] = 118;
        indices_[819] = 103;
        indices_[820] = 120;
        indices_[821] = 118;
        indices_[822] = 103;
        indices_[823] = 102;
        indices_[824] = 120;
        indices_[825] = 102;
        indices_[826] = 121;
        indices_[827] = 120;
        indices_[828] = 102;
        indices_[829] = 101;
        indices_[830] = 121;
        indices_[831] = 101;
        indices_[832] = 122;
        indices_[833] = 121;
        indices_[834] = 101;
        indices_[835] = 59;
        indices_[836] = 122;
        indices_[837] = 59;
        indices_[838] = 123;
        indices_[839] = 122;
        indices_[840] = 59;
        indices_[841] = 40;
        indices_[842] = 123;
        indices_[843] = 40;
        indices_[844] = 125;
        indices_[845] = 123;
        indices_[846] = 40;
        indices_[847] = 39;
        indices_[848] = 125;
        indices_[849] = 39;
        indices_[850] = 126;
        indices_[851] = 125;
        indices_[852] = 39;
        indices_[853] = 38;
        indices_[854] = 126;
        indices_[855] = 38;
        indices_[856] = 127;
        indices_[857] = 126;
        indices_[858] = 38;
        indices_[859] = 37;
        indices_[860] = 127;
        indices_[861] = 37;
        indices_[862] = 128;
        indices_[863] = 127;
        indices_[864] = 37;
        indices_[865] = 36;
        indices_[866] = 128;
        indices_[867] = 36;
        indices_[868] = 129;
        indices_[869] = 128;
        indices_[870] = 36;
        indices_[871] = 35;
        indices_[872] = 129;
        indices_[873] = 35;
        indices_[874] = 130;
        indices_[875] = 129;
        indices_[876] = 35;
        indices_[877] = 34;
        indices_[878] = 130;
        indices_[879] = 34;
        indices_[880] = 131;
        indices_[881] = 130;
        indices_[882] = 34;
        indices_[883] = 33;
        indices_[884] = 131;
        indices_[885] = 33;
        indices_[886] = 132;
        indices_[887] = 131;
        indices_[888] = 33;
        indices_[889] = 32;
        indices_[890] = 132;
        indices_[891] = 32;
        indices_[892] = 133;
        indices_[893] = 132;
        indices_[894] = 32;
        indices_[895] = 25;
        indices_[896] = 133;
        indices_[897] = 25;
        indices_[898] = 140;
        indices_[899] = 133;
        indices_[900] = 25;
        indices_[901] = 24;
        indices_[902] = 140;
        indices_[903] = 24;
        indices_[904] = 141;
        indices_[905] = 140;
        indices_[906] = 24;
        indices_[907] = 23;
        indices_[908] = 141;
        indices_[909] = 23;
        indices_[910] = 142;
        indices_[911] = 141;
        indices_[912] = 23;
        indices_[913] = 22;
        indices_[914] = 142;
        indices_[915] = 22;
        indices_[916] = 143;
        indices_[917] = 142;
        indices_[918] = 22;
        indices_[919] = 21;
        indices_[920] = 143;
        indices_[921] = 21;
        indices_[922] = 144;
        indices_[923] = 143;
        indices_[924] = 21;
        indices_[925] = 20;
        indices_[926] = 144;
        indices_[927] = 20;
        indices_[928] = 145;
        indices_[929] = 144;
        indices_[930] = 20;
        indices_[931] = 19;
        indices_[932] = 145;
        indices_[933] = 19;
        indices_[934] = 146;
        indices_[935] = 145;
        indices_[936] = 19;
        indices_[937] = 18;
        indices_[938] = 146;
        indices_[939] = 18;
        indices_[940] = 147;
        indices_[941] = 146;
        indices_[942] = 18;
        indices_[943] = 17;
        indices_[944] = 147;
        indices_[945] = 17;
        indices_[946] = 148;
        indices_[947] = 147;
        indices_[948] = 17;
        indices_[949] = 15;
        indices_[950] = 148;
        // The last pair, (17, 15, 148) and (15, 167, 148), covers the straight edge at y = 16.8
        // between x = −11.2 and 11.2. It ends at vertices 15 and 167, the pair the wall strip
        // started from at slot 738.
        indices_[951] = 15;
        indices_[952] = 167;
        indices_[953] = 148;

        vertices_ = new float[VERTEX_ARRAY_SIZE];
        // Entries 3k, 3k + 1 and 3k + 2 hold vertex k's x, y and z. Entries 0–323, vertices 0–107,
        // all have z = −0.7 and form the face drawn by index slots 0–368.
        vertices_[0] = -16.8f;
        vertices_[1] = -11.2f;
        vertices_[2] = -0.7f;
        vertices_[3] = -16.8f;
        vertices_[4] = 11.199998f;
        vertices_[5] = -0.7f;
        vertices_[6] = -11.199999f;
        vertices_[7] = 8.959999f;
        vertices_[8] = -0.7f;
        vertices_[9] = -12.783917f;
        vertices_[10] = 9.616079f;
        vertices_[11] = -0.7f;
        vertices_[12] = -13.439999f;
        vertices_[13] = 11.199999f;
        vertices_[14] = -0.7f;
        vertices_[15] = -12.783918f;
        vertices_[16] = 12.783918f;
        vertices_[17] = -0.7f;
        vertices_[18] = -11.199999f;
        vertices_[19] = 13.439999f;
        vertices_[20] = -0.7f;
        vertices_[21] = -16.692396f;
        vertices_[22] = 12.292503f;
        vertices_[23] = -0.7f;
        vertices_[24] = -16.373724f;
        vertices_[25] = 13.343025f;
        vertices_[26] = -0.7f;
        vertices_[27] = -15.856229f;
        vertices_[28] = 14.311192f;
        vertices_[29] = -0.7f;
        vertices_[30] = -15.159797f;
        vertices_[31] = 15.159797f;
        vertices_[32] = -0.7f;
        vertices_[33] = -9.616079f;
        vertices_[34] = 12.783918f;
        vertices_[35] = -0.7f;
        vertices_[36] = -14.311192f;
        vertices_[37] = 15.856229f;
        vertices_[38] = -0.7f;
        vertices_[39] = -13.343026f;
        vertices_[40] = 16.373724f;
        vertices_[41] = -0.7f;
        vertices_[42] = -12.292504f;
        vertices_[43] = 16.692396f;
        vertices_[44] = -0.7f;
        vertices_[45] = -11.199999f;
        vertices_[46] = 16.8f;
        vertices_[47] = -0.7f;
        vertices_[48] = -8.959999f;
        vertices_[49] = 11.199999f;
        vertices_[50] = -0.7f;
        vertices_[51] = 11.199999f;
        vertices_[52] = 16.8f;
        vertices_[53] = -0.7f;
        vertices_[54] = 12.292504f;
        vertices_[55] = 16.692396f;
        vertices_[56] = -0.7f;
        vertices_[57] = 13.343026f;
        vertices_[58] = 16.373724f;
        vertices_[59] = -0.7f;
        vertices_[60] = 14.311192f;
        vertices_[61] = 15.856229f;
        vertices_[62] = -0.7f;
        vertices_[63] = 15.159797f;
        vertices_[64] = 15.159797f;
        vertices_[65] = -0.7f;
        vertices_[66] = 15.856229f;
        vertices_[67] = 14.3111925f;
        vertices_[68] = -0.7f;
        vertices_[69] = 16.373724f;
        vertices_[70] = 13.343026f;
        vertices_[71] = -0.7f;
        vertices_[72] = 16.692396f;
        vertices_[73] = 12.292504f;
        vertices_[74] = -0.7f;
        vertices_[75] = 16.8f;
        vertices_[76] = 11.199999f;
        vertices_[77] = -0.7f;
        vertices_[78] = 11.200001f;
        vertices_[79] = 8.959999f;
        vertices_[80] = -0.7f;
        vertices_[81] = 12.78392f;
        vertices_[82] = 9.61608f;
        vertices_[83] = -0.7f;
        vertices_[84] = 13.440001f;
        vertices_[85] = 11.199999f;
        vertices_[86] = -0.7f;
        vertices_[87] = 12.78392f;
        vertices_[88] = 12.783918f;
        vertices_[89] = -0.7f;
        vertices_[90] = 11.200001f;
        vertices_[91] = 13.439999f;
        vertices_[92] = -0.7f;
        vertices_[93] = 9.616081f;
        vertices_[94] = 12.783918f;
        vertices_[95] = -0.7f;
        vertices_[96] = 16.8f;
        vertices_[97] = -11.199998f;
        vertices_[98] = -0.7f;
        vertices_[99] = 16.692396f;
        vertices_[100] = -12.292504f;
        vertices_[101] = -0.7f;
        vertices_[102] = 16.373724f;
        vertices_[103] = -13.343026f;
        vertices_[104] = -0.7f;
        vertices_[105] = 15.856229f;
        vertices_[106] = -14.3111925f;
        vertices_[107] = -0.7f;
        vertices_[108] = 15.159796f;
        vertices_[109] = -15.159798f;
        vertices_[110] = -0.7f;
        vertices_[111] = 14.311191f;
        vertices_[112] = -15.856229f;
        vertices_[113] = -0.7f;
        vertices_[114] = 13.343027f;
        vertices_[115] = -16.373724f;
        vertices_[116] = -0.7f;
        vertices_[117] = 12.292505f;
        vertices_[118] = -16.692396f;
        vertices_[119] = -0.7f;
        vertices_[120] = 11.199999f;
        vertices_[121] = -16.8f;
        vertices_[122] = -0.7f;
        vertices_[123] = 11.200001f;
        vertices_[124] = -13.440001f;
        vertices_[125] = -0.7f;
        vertices_[126] = 12.78392f;
        vertices_[127] = -12.783919f;
        vertices_[128] = -0.7f;
        vertices_[129] = 13.440001f;
        vertices_[130] = -11.200001f;
        vertices_[131] = -0.7f;
        vertices_[132] = 12.78392f;
        vertices_[133] = -9.616081f;
        vertices_[134] = -0.7f;
        vertices_[135] = 11.200001f;
        vertices_[136] = -8.960001f;
        vertices_[137] = -0.7f;
        vertices_[138] = 11.200001f;
        vertices_[139] = -2.2400005f;
        vertices_[140] = -0.7f;
        vertices_[141] = 12.78392f;
        vertices_[142] = -1.5839192f;
        vertices_[143] = -0.7f;
        vertices_[144] = 13.440001f;
        // Tiny values such as −4.7683716e-7 here, and 5.035489e-7 elsewhere, are zero up to float
        // rounding. Vertex 48 is therefore (13.44, ~0, −0.7), the rightmost point of the 2.24 ring
        // around (11.2, 0).
        vertices_[145] = -4.7683716e-7f;
        vertices_[146] = -0.7f;
        vertices_[147] = 9.616082f;
        vertices_[148] = 9.616079f;
        vertices_[149] = -0.7f;
        vertices_[150] = 8.960001f;
        vertices_[151] = 11.199999f;
        vertices_[152] = -0.7f;
        vertices_[153] = 12.78392f;
        vertices_[154] = 1.5839188f;
        vertices_[155] = -0.7f;
        vertices_[156] = 11.200001f;
        vertices_[157] = 2.2399995f;
        vertices_[158] = -0.7f;
        vertices_[159] = 9.616081f;
        vertices_[160] = 1.5839187f;
        vertices_[161] = -0.7f;
        vertices_[162] = 8.960001f;
        vertices_[163] = -6.726642e-7f;
        vertices_[164] = -0.7f;
        vertices_[165] = 9.616082f;
        vertices_[166] = -1.5839199f;
        vertices_[167] = -0.7f;
        vertices_[168] = 9.616081f;
        vertices_[169] = -9.616081f;
        vertices_[170] = -0.7f;
        vertices_[171] = 8.960001f;
        vertices_[172] = -11.200001f;
        vertices_[173] = -0.7f;
        vertices_[174] = 9.616082f;
        vertices_[175] = -12.78392f;
        vertices_[176] = -0.7f;
        vertices_[177] = -11.199999f;
        vertices_[178] = -16.8f;
        vertices_[179] = -0.7f;
        vertices_[180] = -11.199999f;
        vertices_[181] = -13.440001f;
        vertices_[182] = -0.7f;
        vertices_[183] = -9.616079f;
        vertices_[184] = -12.783919f;
        vertices_[185] = -0.7f;
        vertices_[186] = -8.959999f;
        vertices_[187] = -11.200001f;
        vertices_[188] = -0.7f;
        // Vertex 63 at (~0, −13.44) through vertex 67 at (~0, −8.96) trace the ring around (0,
        // −11.2). Together with the other rings on this face, there are ring centres at all nine
        // combinations of x and y taken from −11.2, 0 and 11.2.
        vertices_[189] = 5.035489e-7f;
        vertices_[190] = -13.440001f;
        vertices_[191] = -0.7f;
        vertices_[192] = 1.5839202f;
        vertices_[193] = -12.783919f;
        vertices_[194] = -0.7f;
        vertices_[195] = 2.2400005f;
        vertices_[196] = -11.200001f;
        vertices_[197] = -0.7f;
        vertices_[198] = 1.5839196f;
        vertices_[199] = -9.616081f;
        vertices_[200] = -0.7f;
        vertices_[201] = 3.7892363e-7f;
        vertices_[202] = -8.960001f;
        vertices_[203] = -0.7f;
        vertices_[204] = 5.035489e-7f;
        vertices_[205] = -2.2400005f;
        vertices_[206] = -0.7f;
        vertices_[207] = 1.5839202f;
        vertices_[208] = -1.5839192f;
        vertices_[209] = -0.7f;
        vertices_[210] = 2.2400005f;
        vertices_[211] = -4.7683716e-7f;
        vertices_[212] = -0.7f;
        vertices_[213] = 1.5839196f;
        vertices_[214] = 1.5839188f;
        vertices_[215] = -0.7f;
        vertices_[216] = 3.7892363e-7f;
        vertices_[217] = 2.2399995f;
        vertices_[218] = -0.7f;
        vertices_[219] = 5.035489e-7f;
        vertices_[220] = 8.959999f;
        vertices_[221] = -0.7f;
        vertices_[222] = 1.5839202f;
        vertices_[223] = 9.61608f;
        vertices_[224] = -0.7f;
        vertices_[225] = 2.2400005f;
        vertices_[226] = 11.199999f;
        vertices_[227] = -0.7f;
        vertices_[228] = 1.5839196f;
        vertices_[229] = 12.783918f;
        vertices_[230] = -0.7f;
        vertices_[231] = 3.7892363e-7f;
        vertices_[232] = 13.439999f;
        vertices_[233] = -0.7f;
        vertices_[234] = -9.616079f;
        vertices_[235] = 9.61608f;
        vertices_[236] = -0.7f;
        vertices_[237] = -1.5839187f;
        vertices_[238] = 12.783918f;
        vertices_[239] = -0.7f;
        vertices_[240] = -2.2399995f;
        vertices_[241] = 11.199999f;
        vertices_[242] = -0.7f;
        vertices_[243] = -1.5839185f;
        vertices_[244] = 9.616079f;
        vertices_[245] = -0.7f;
        vertices_[246] = -1.5839187f;
        vertices_[247] = 1.5839187f;
        vertices_[248] = -0.7f;
        vertices_[249] = -2.2399995f;
        vertices_[250] = -6.726642e-7f;
        vertices_[251] = -0.7f;
        vertices_[252] = -1.5839185f;
        vertices_[253] = -1.5839199f;
        vertices_[254] = -0.7f;
        vertices_[255] = -1.5839187f;
        vertices_[256] = -9.616081f;
        vertices_[257] = -0.7f;
        vertices_[258] = -2.2399995f;
        vertices_[259] = -11.200001f;
        vertices_[260] = -0.7f;
        vertices_[261] = -1.5839185f;
        vertices_[262] = -12.78392f;
        vertices_[263] = -0.7f;
        vertices_[264] = -9.616079f;
        vertices_[265] = -9.616081f;
        vertices_[266] = -0.7f;
        vertices_[267] = -11.199999f;
        vertices_[268] = -8.960001f;
        vertices_[269] = -0.7f;
        vertices_[270] = -11.199999f;
        vertices_[271] = -2.2400005f;
        vertices_[272] = -0.7f;
        vertices_[273] = -9.616079f;
        vertices_[274] = -1.5839192f;
        vertices_[275] = -0.7f;
        vertices_[276] = -8.959999f;
        vertices_[277] = -4.7683716e-7f;
        vertices_[278] = -0.7f;
        vertices_[279] = -9.616079f;
        vertices_[280] = 1.5839188f;
        vertices_[281] = -0.7f;
        vertices_[282] = -11.199999f;
        vertices_[283] = 2.2399995f;
        vertices_[284] = -0.7f;
        vertices_[285] = -12.783918f;
        vertices_[286] = 1.5839187f;
        vertices_[287] = -0.7f;
        vertices_[288] = -13.439999f;
        vertices_[289] = -6.726642e-7f;
        vertices_[290] = -0.7f;
        vertices_[291] = -12.783917f;
        vertices_[292] = -1.5839199f;
        vertices_[293] = -0.7f;
        vertices_[294] = -12.783918f;
        vertices_[295] = -9.616081f;
        vertices_[296] = -0.7f;
        vertices_[297] = -13.439999f;
        vertices_[298] = -11.200001f;
        vertices_[299] = -0.7f;
        vertices_[300] = -12.783917f;
        vertices_[301] = -12.78392f;
        vertices_[302] = -0.7f;
        vertices_[303] = -12.292502f;
        vertices_[304] = -16.692396f;
        vertices_[305] = -0.7f;
        vertices_[306] = -13.343027f;
        vertices_[307] = -16.373724f;
        vertices_[308] = -0.7f;
        vertices_[309] = -14.311191f;
        vertices_[310] = -15.85623f;
        vertices_[311] = -0.7f;
        vertices_[312] = -15.159796f;
        vertices_[313] = -15.159798f;
        vertices_[314] = -0.7f;
        vertices_[315] = -15.856228f;
        vertices_[316] = -14.3111925f;
        vertices_[317] = -0.7f;
        vertices_[318] = -16.373724f;
        vertices_[319] = -13.343026f;
        vertices_[320] = -0.7f;
        vertices_[321] = -16.692396f;
        vertices_[322] = -12.292505f;
        vertices_[323] = -0.7f;
        // Vertex 108 starts the z ≈ +0.7 face. Each vertex 108 + i equals vertex i with y and z
        // negated: vertex 109 is (−16.8, −11.199998, 0.699999), against vertex 1 at (−16.8,
        // 11.199998, −0.7). The z values here stray from 0.7 by up to 0.0000015, which is why
        // BOUNDING_BOX spans 1.4000015 on z.
        vertices_[324] = -16.8f;
        vertices_[325] = 11.2f;
        vertices_[326] = 0.70000094f;
        vertices_[327] = -16.8f;
        vertices_[328] = -11.199998f;
        vertices_[329] = 0.69999903f;
        vertices_[330] = -11.199999f;
        vertices_[331] = -8.959999f;
        vertices_[332] = 0.6999992f;
        vertices_[333] = -12.783917f;
        vertices_[334] = -9.616079f;
        vertices_[335] = 0.69999915f;
        vertices_[336] = -13.439999f;
        vertices_[337] = -11.199999f;
        vertices_[338] = 0.69999903f;
        vertices_[339] = -12.783918f;
        vertices_[340] = -12.783918f;
        vertices_[341] = 0.69999886f;
        vertices_[342] = -11.199999f;
        vertices_[343] = -13.439999f;
        vertices_[344] = 0.6999988f;
        vertices_[345] = -16.692396f;
        vertices_[346] = -12.292503f;
        vertices_[347] = 0.6999989f;
        vertices_[348] = -16.373724f;
        vertices_[349] = -13.343025f;
        vertices_[350] = 0.6999988f;
        vertices_[351] = -15.856229f;
        vertices_[352] = -14.311192f;
        vertices_[353] = 0.69999874f;
        vertices_[354] = -15.159797f;
        vertices_[355] = -15.159797f;
        vertices_[356] = 0.6999987f;
        vertices_[357] = -9.616079f;
        vertices_[358] = -12.783918f;
        vertices_[359] = 0.69999886f;
        vertices_[360] = -14.311192f;
        vertices_[361] = -15.856229f;
        vertices_[362] = 0.6999986f;
        vertices_[363] = -13.343026f;
        vertices_[364] = -16.373724f;
        vertices_[365] = 0.69999856f;
        vertices_[366] = -12.292504f;
        vertices_[367] = -16.692396f;
        vertices_[368] = 0.69999856f;
        vertices_[369] = -11.199999f;
        vertices_[370] = -16.8f;
        vertices_[371] = 0.6999985f;
        vertices_[372] = -8.959999f;
        vertices_[373] = -11.199999f;
        vertices_[374] = 0.69999903f;
        vertices_[375] = 11.199999f;
        vertices_[376] = -16.8f;
        vertices_[377] = 0.6999985f;
        vertices_[378] = 12.292504f;
        vertices_[379] = -16.692396f;
        vertices_[380] = 0.69999856f;
        vertices_[381] = 13.343026f;
        vertices_[382] = -16.373724f;
        vertices_[383] = 0.69999856f;
        vertices_[384] = 14.311192f;
        vertices_[385] = -15.856229f;
        vertices_[386] = 0.6999986f;
        vertices_[387] = 15.159797f;
        vertices_[388] = -15.159797f;
        vertices_[389] = 0.6999987f;
        vertices_[390] = 15.856229f;
        vertices_[391] = -14.3111925f;
        vertices_[392] = 0.69999874f;
        vertices_[393] = 16.373724f;
        vertices_[394] = -13.343026f;
        vertices_[395] = 0.6999988f;
        vertices_[396] = 16.692396f;
        vertices_[397] = -12.292504f;
        vertices_[398] = 0.6999989f;
        vertices_[399] = 16.8f;
        vertices_[400] = -11.199999f;
        vertices_[401] = 0.69999903f;
        vertices_[402] = 11.200001f;
        vertices_[403] = -8.959999f;
        vertices_[404] = 0.6999992f;
        vertices_[405] = 12.78392f;
        vertices_[406] = -9.61608f;
        vertices_[407] = 0.69999915f;
        vertices_[408] = 13.440001f;
        vertices_[409] = -11.199999f;
        vertices_[410] = 0.69999903f;
        vertices_[411] = 12.78392f;
        vertices_[412] = -12.783918f;
        vertices_[413] = 0.69999886f;
        vertices_[414] = 11.200001f;
        vertices_[415] = -13.439999f;
        vertices_[416] = 0.6999988f;
        vertices_[417] = 9.616081f;
        vertices_[418] = -12.783918f;
        vertices_[419] = 0.69999886f;
        vertices_[420] = 16.8f;
        vertices_[421] = 11.199998f;
        vertices_[422] = 0.70000094f;
        vertices_[423] = 16.692396f;
        vertices_[424] = 12.292504f;
        vertices_[425] = 0.70000106f;
        vertices_[426] = 16.373724f;
        vertices_[427] = 13.343026f;
        vertices_[428] = 0.7000012f;
        vertices_[429] = 15.856229f;
        vertices_[430] = 14.3111925f;
        vertices_[431] = 0.70000124f;
        vertices_[432] = 15.159796f;
        vertices_[433] = 15.159798f;
        vertices_[434] = 0.7000013f;
        vertices_[435] = 14.311191f;
        vertices_[436] = 15.856229f;
        vertices_[437] = 0.70000136f;
        vertices_[438] = 13.343027f;
        vertices_[439] = 16.373724f;
        vertices_[440] = 0.7000014f;
        vertices_[441] = 12.292505f;
        vertices_[442] = 16.692396f;
        vertices_[443] = 0.7000014f;
        vertices_[444] = 11.199999f;
        vertices_[445] = 16.8f;
        vertices_[446] = 0.7000015f;
        vertices_[447] = 11.200001f;
        vertices_[448] = 13.440001f;
        vertices_[449] = 0.7000012f;
        vertices_[450] = 12.78392f;
        vertices_[451] = 12.783919f;
        vertices_[452] = 0.7000011f;
        vertices_[453] = 13.440001f;
        vertices_[454] = 11.200001f;
        vertices_[455] = 0.70000094f;
        vertices_[456] = 12.78392f;
        vertices_[457] = 9.616081f;
        vertices_[458] = 0.7000008f;
        vertices_[459] = 11.200001f;
        vertices_[460] = 8.960001f;
        vertices_[461] = 0.70000076f;
        vertices_[462] = 11.200001f;
        vertices_[463] = 2.2400005f;
        vertices_[464] = 0.70000017f;
        vertices_[465] = 12.78392f;
        vertices_[466] = 1.5839192f;
        vertices_[467] = 0.7000001f;
        vertices_[468] = 13.440001f;
        vertices_[469] = 4.7683716e-7f;
        vertices_[470] = 0.7f;
        vertices_[471] = 9.616082f;
        vertices_[472] = -9.616079f;
        vertices_[473] = 0.69999915f;
        vertices_[474] = 8.960001f;
        vertices_[475] = -11.199999f;
        vertices_[476] = 0.69999903f;
        vertices_[477] = 12.78392f;
        vertices_[478] = -1.5839188f;
        vertices_[479] = 0.69999987f;
        vertices_[480] = 11.200001f;
        vertices_[481] = -2.2399995f;
        vertices_[482] = 0.6999998f;
        vertices_[483] = 9.616081f;
        vertices_[484] = -1.5839187f;
        vertices_[485] = 0.69999987f;
        vertices_[486] = 8.960001f;
        vertices_[487] = 6.726642e-7f;
        vertices_[488] = 0.7f;
        vertices_[489] = 9.616082f;
        vertices_[490] = 1.5839199f;
        vertices_[491] = 0.7000001f;
        vertices_[492] = 9.616081f;
        vertices_[493] = 9.616081f;
        vertices_[494] = 0.7000008f;
        vertices_[495] = 8.960001f;
        vertices_[496] = 11.200001f;
        vertices_[497] = 0.70000094f;
        vertices_[498] = 9.616082f;
        vertices_[499] = 12.78392f;
        vertices_[500] = 0.7000011f;
        vertices_[501] = -11.199999f;
        vertices_[502] = 16.8f;
        vertices_[503] = 0.7000015f;
        vertices_[504] = -11.199999f;
        vertices_[505] = 13.440001f;
        vertices_[506] = 0.7000012f;
        vertices_[507] = -9.616079f;
        vertices_[508] = 12.783919f;
        vertices_[509] = 0.7000011f;
        vertices_[510] = -8.959999f;
        vertices_[511] = 11.200001f;
        vertices_[512] = 0.70000094f;
        vertices_[513] = 5.035489e-7f;
        vertices_[514] = 13.440001f;
        vertices_[515] = 0.7000012f;
        vertices_[516] = 1.5839202f;
        vertices_[517] = 12.783919f;
        vertices_[518] = 0.7000011f;
        vertices_[519] = 2.2400005f;
        vertices_[520] = 11.200001f;
        vertices_[521] = 0.70000094f;
        vertices_[522] = 1.5839196f;
        vertices_[523] = 9.616081f;
        vertices_[524] = 0.7000008f;
        vertices_[525] = 3.7892363e-7f;
        vertices_[526] = 8.960001f;
        vertices_[527] = 0.70000076f;
        vertices_[528] = 5.035489e-7f;
        vertices_[529] = 2.2400005f;
        vertices_[530] = 0.70000017f;
        vertices_[531] = 1.5839202f;
        vertices_[532] = 1.5839192f;
        vertices_[533] = 0.7000001f;
        vertices_[534] = 2.2400005f;
        vertices_[535] = 4.7683716e-7f;
        vertices_[536] = 0.7f;
        vertices_[537] = 1.5839196f;
        vertices_[538] = -1.5839188f;
        vertices_[539] = 0.69999987f;
        vertices_[540] = 3.7892363e-7f;
        vertices_[541] = -2.2399995f;
        vertices_[542] = 0.6999998f;
        vertices_[543] = 5.035489e-7f;
        vertices_[544] = -8.959999f;
        vertices_[545] = 0.6999992f;
        vertices_[546] = 1.5839202f;
        vertices_[547] = -9.61608f;
        vertices_[548] = 0.69999915f;
        vertices_[549] = 2.2400005f;
        vertices_[550] = -11.199999f;
        vertices_[551] = 0.69999903f;
        vertices_[552] = 1.5839196f;
        vertices_[553] = -12.783918f;
        vertices_[554] = 0.69999886f;
        vertices_[555] = 3.7892363e-7f;
        vertices_[556] = -13.439999f;
        vertices_[557] = 0.6999988f;
        vertices_[558] = -9.616079f;
        vertices_[559] = -9.61608f;
        vertices_[560] = 0.69999915f;
        vertices_[561] = -1.5839187f;
        vertices_[562] = -12.783918f;
        vertices_[563] = 0.69999886f;
        vertices_[564] = -2.2399995f;
        vertices_[565] = -11.199999f;
        vertices_[566] = 0.69999903f;
        vertices_[567] = -1.5839185f;
        vertices_[568] = -9.616079f;
        vertices_[569] = 0.69999915f;
        vertices_[570] = -1.5839187f;
        vertices_[571] = -1.5839187f;
        vertices_[572] = 0.69999987f;
        vertices_[573] = -2.2399995f;
        vertices_[574] = 6.726642e-7f;
        vertices_[575] = 0.7f;
        vertices_[576] = -1.5839185f;
        vertices_[577] = 1.5839199f;
        vertices_[578] = 0.7000001f;
        vertices_[579] = -1.5839187f;
        vertices_[580] = 9.616081f;
        vertices_[581] = 0.7000008f;
        vertices_[582] = -2.2399995f;
        vertices_[583] = 11.200001f;
        vertices_[584] = 0.70000094f;
        vertices_[585] = -1.5839185f;
        vertices_[586] = 12.78392f;
        vertices_[587] = 0.7000011f;
        vertices_[588] = -9.616079f;
        vertices_[589] = 9.616081f;
        vertices_[590] = 0.7000008f;
        vertices_[591] = -11.199999f;
        vertices_[592] = 8.960001f;
        vertices_[593] = 0.70000076f;
        vertices_[594] = -11.199999f;
        vertices_[595] = 2.2400005f;
        vertices_[596] = 0.70000017f;
        vertices_[597] = -9.616079f;
        vertices_[598] = 1.5839192f;
        vertices_[599] = 0.7000001f;
        vertices_[600] = -8.959999f;
        vertices_[601] = 4.7683716e-7f;
        vertices_[602] = 0.7f;
        vertices_[603] = -9.616079f;
        vertices_[604] = -1.5839188f;
        vertices_[605] = 0.69999987f;
        vertices_[606] = -11.199999f;
        vertices_[607] = -2.2399995f;
        vertices_[608] = 0.6999998f;
        vertices_[609] = -12.783918f;
        vertices_[610] = -1.5839187f;
        vertices_[611] = 0.69999987f;
        vertices_[612] = -13.439999f;
        vertices_[613] = 6.726642e-7f;
        vertices_[614] = 0.7f;
        vertices_[615] = -12.783917f;
        vertices_[616] = 1.5839199f;
        vertices_[617] = 0.7000001f;
        vertices_[618] = -12.783918f;
        vertices_[619] = 9.616081f;
        vertices_[620] = 0.7000008f;
        vertices_[621] = -13.439999f;
        vertices_[622] = 11.200001f;
        vertices_[623] = 0.70000094f;
        vertices_[624] = -12.783917f;
        vertices_[625] = 12.78392f;
        vertices_[626] = 0.7000011f;
        vertices_[627] = -12.292502f;
        vertices_[628] = 16.692396f;
        vertices_[629] = 0.7000014f;
        vertices_[630] = -13.343027f;
        vertices_[631] = 16.373724f;
        vertices_[632] = 0.7000014f;
        vertices_[633] = -14.311191f;
        vertices_[634] = 15.85623f;
        vertices_[635] = 0.70000136f;
        vertices_[636] = -15.159796f;
        vertices_[637] = 15.159798f;
        vertices_[638] = 0.7000013f;
        vertices_[639] = -15.856228f;
        vertices_[640] = 14.3111925f;
        vertices_[641] = 0.70000124f;
        vertices_[642] = -16.373724f;
        vertices_[643] = 13.343026f;
        vertices_[644] = 0.7000012f;
        vertices_[645] = -16.692396f;
        // Vertex 215, the last one, sits at (−16.692396, 12.292505, 0.700001), mirroring vertex
        // 107 at (−16.692396, −12.292505, −0.7). Index 215 is the largest any triangle uses, one
        // below NUM_VERTEX.
        vertices_[646] = 12.292505f;
        vertices_[647] = 0.70000106f;

        texture_ = new float[TEXTURE_ARRAY_SIZE];
        // Entries 2k and 2k + 1 hold vertex k's (u, v). On the first face, u = (x + 16.8) / 33.6
        // and v = (y + 16.8) / 33.6. For example, vertex 2 at (−11.2, 8.96) gets (5.6 / 33.6,
        // 25.76 / 33.6) = (0.16666669, 0.76666665). Vertex 48 at (13.44, 0) gets (0.90000004,
        // 0.5).
        texture_[0] = 0.0f;
        texture_[1] = 0.16666666f;
        texture_[2] = 0.0f;
        texture_[3] = 0.83333325f;
        texture_[4] = 0.16666669f;
        texture_[5] = 0.76666665f;
        texture_[6] = 0.11952625f;
        texture_[7] = 0.78619283f;
        texture_[8] = 0.100000024f;
        texture_[9] = 0.8333333f;
        texture_[10] = 0.11952622f;
        texture_[11] = 0.8804738f;
        texture_[12] = 0.16666669f;
        texture_[13] = 0.9f;
        texture_[14] = 0.0032024726f;
        texture_[15] = 0.8658483f;
        texture_[16] = 0.012686764f;
        texture_[17] = 0.89711386f;
        texture_[18] = 0.028088406f;
        texture_[19] = 0.92592835f;
        texture_[20] = 0.048815552f;
        texture_[21] = 0.95118445f;
        texture_[22] = 0.21380715f;
        texture_[23] = 0.8804738f;
        texture_[24] = 0.07407166f;
        texture_[25] = 0.97191155f;
        texture_[26] = 0.10288611f;
        texture_[27] = 0.98731315f;
        texture_[28] = 0.13415164f;
        texture_[29] = 0.99679744f;
        texture_[30] = 0.16666669f;
        texture_[31] = 1.0f;
        texture_[32] = 0.23333335f;
        texture_[33] = 0.8333333f;
        texture_[34] = 0.8333333f;
        texture_[35] = 1.0f;
        texture_[36] = 0.8658483f;
        texture_[37] = 0.99679744f;
        texture_[38] = 0.89711386f;
        texture_[39] = 0.98731315f;
        texture_[40] = 0.92592835f;
        texture_[41] = 0.97191155f;
        texture_[42] = 0.95118445f;
        texture_[43] = 0.95118445f;
        texture_[44] = 0.97191155f;
        texture_[45] = 0.92592835f;
        texture_[46] = 0.98731315f;
        texture_[47] = 0.89711386f;
        texture_[48] = 0.99679744f;
        texture_[49] = 0.8658483f;
        texture_[50] = 1.0f;
        texture_[51] = 0.8333333f;
        texture_[52] = 0.8333334f;
        texture_[53] = 0.76666665f;
        texture_[54] = 0.88047385f;
        texture_[55] = 0.7861929f;
        texture_[56] = 0.90000004f;
        texture_[57] = 0.8333333f;
        texture_[58] = 0.88047385f;
        texture_[59] = 0.8804738f;
        texture_[60] = 0.8333334f;
        texture_[61] = 0.9f;
        texture_[62] = 0.7861929f;
        texture_[63] = 0.8804738f;
        texture_[64] = 1.0f;
        texture_[65] = 0.16666672f;
        texture_[66] = 0.99679744f;
        texture_[67] = 0.13415164f;
        texture_[68] = 0.98731315f;
        texture_[69] = 0.10288611f;
        texture_[70] = 0.97191155f;
        texture_[71] = 0.07407163f;
        texture_[72] = 0.9511844f;
        texture_[73] = 0.048815526f;
        texture_[74] = 0.92592835f;
        texture_[75] = 0.028088406f;
        texture_[76] = 0.8971139f;
        texture_[77] = 0.012686764f;
        texture_[78] = 0.86584836f;
        texture_[79] = 0.0032024726f;
        texture_[80] = 0.8333333f;
        texture_[81] = 0.0f;
        texture_[82] = 0.8333334f;
        texture_[83] = 0.099999964f;
        texture_[84] = 0.88047385f;
        texture_[85] = 0.11952619f;
        texture_[86] = 0.90000004f;
        texture_[87] = 0.16666663f;
        texture_[88] = 0.88047385f;
        texture_[89] = 0.21380709f;
        texture_[90] = 0.8333334f;
        texture_[91] = 0.23333329f;
        texture_[92] = 0.8333334f;
        texture_[93] = 0.4333333f;
        texture_[94] = 0.88047385f;
        texture_[95] = 0.45285952f;
        texture_[96] = 0.90000004f;
        texture_[97] = 0.5f;
        texture_[98] = 0.7861929f;
        texture_[99] = 0.78619283f;
        texture_[100] = 0.7666667f;
        texture_[101] = 0.8333333f;
        texture_[102] = 0.88047385f;
        texture_[103] = 0.5471405f;
        texture_[104] = 0.8333334f;
        texture_[105] = 0.56666666f;
        texture_[106] = 0.7861929f;
        texture_[107] = 0.5471405f;
        texture_[108] = 0.7666667f;
        texture_[109] = 0.5f;
        texture_[110] = 0.7861929f;
        texture_[111] = 0.45285952f;
        texture_[112] = 0.7861929f;
        texture_[113] = 0.21380709f;
        texture_[114] = 0.7666667f;
        texture_[115] = 0.16666663f;
        texture_[116] = 0.7861929f;
        texture_[117] = 0.11952616f;
        texture_[118] = 0.16666669f;
        texture_[119] = 0.0f;
        texture_[120] = 0.16666669f;
        texture_[121] = 0.099999964f;
        texture_[122] = 0.21380715f;
        texture_[123] = 0.11952619f;
        texture_[124] = 0.23333335f;
        texture_[125] = 0.16666663f;
        texture_[126] = 0.5f;
        texture_[127] = 0.099999964f;
        texture_[128] = 0.5471405f;
        texture_[129] = 0.11952619f;
        texture_[130] = 0.56666666f;
        texture_[131] = 0.16666663f;
        texture_[132] = 0.5471405f;
        texture_[133] = 0.21380709f;
        texture_[134] = 0.5f;
        texture_[135] = 0.23333329f;
        texture_[136] = 0.5f;
        texture_[137] = 0.4333333f;
        texture_[138] = 0.5471405f;
        texture_[139] = 0.45285952f;
        texture_[140] = 0.56666666f;
        texture_[141] = 0.5f;
        texture_[142] = 0.5471405f;
        texture_[143] = 0.5471405f;
        texture_[144] = 0.5f;
        texture_[145] = 0.56666666f;
        texture_[146] = 0.5f;
        texture_[147] = 0.76666665f;
        texture_[148] = 0.5471405f;
        texture_[149] = 0.7861929f;
        texture_[150] = 0.56666666f;
        texture_[151] = 0.8333333f;
        texture_[152] = 0.5471405f;
        texture_[153] = 0.8804738f;
        texture_[154] = 0.5f;
        texture_[155] = 0.9f;
        texture_[156] = 0.21380715f;
        texture_[157] = 0.7861929f;
        texture_[158] = 0.45285955f;
        texture_[159] = 0.8804738f;
        texture_[160] = 0.43333334f;
        texture_[161] = 0.8333333f;
        texture_[162] = 0.45285955f;
        texture_[163] = 0.78619283f;
        texture_[164] = 0.45285955f;
        texture_[165] = 0.5471405f;
        texture_[166] = 0.43333334f;
        texture_[167] = 0.5f;
        texture_[168] = 0.45285955f;
        texture_[169] = 0.45285952f;
        texture_[170] = 0.45285955f;
        texture_[171] = 0.21380709f;
        texture_[172] = 0.43333334f;
        texture_[173] = 0.16666663f;
        texture_[174] = 0.45285955f;
        texture_[175] = 0.11952616f;
        texture_[176] = 0.21380715f;
        texture_[177] = 0.21380709f;
        texture_[178] = 0.16666669f;
        texture_[179] = 0.23333329f;
        texture_[180] = 0.16666669f;
        texture_[181] = 0.4333333f;
        texture_[182] = 0.21380715f;
        texture_[183] = 0.45285952f;
        texture_[184] = 0.23333335f;
        texture_[185] = 0.5f;
        texture_[186] = 0.21380715f;
        texture_[187] = 0.5471405f;
        texture_[188] = 0.16666669f;
        texture_[189] = 0.56666666f;
        texture_[190] = 0.11952622f;
        texture_[191] = 0.5471405f;
        texture_[192] = 0.100000024f;
        texture_[193] = 0.5f;
        texture_[194] = 0.11952625f;
        texture_[195] = 0.45285952f;
        texture_[196] = 0.11952622f;
        texture_[197] = 0.21380709f;
        texture_[198] = 0.100000024f;
        texture_[199] = 0.16666663f;
        texture_[200] = 0.11952625f;
        texture_[201] = 0.11952616f;
        texture_[202] = 0.1341517f;
        texture_[203] = 0.0032024726f;
        texture_[204] = 0.10288608f;
        texture_[205] = 0.012686764f;
        texture_[206] = 0.07407169f;
        texture_[207] = 0.028088378f;
        texture_[208] = 0.048815582f;
        texture_[209] = 0.048815526f;
        texture_[210] = 0.028088436f;
        texture_[211] = 0.07407163f;
        texture_[212] = 0.012686764f;
        texture_[213] = 0.10288611f;
        texture_[214] = 0.0032024726f;
        texture_[215] = 0.13415161f;
        // Entries 216–431 repeat entries 0–215, so vertex 108 + i carries the same (u, v) as
        // vertex i. Because that vertex has y negated, this face effectively uses v = (16.8 − y) /
        // 33.6: vertex 108 at y = 11.2 gets v = 5.6 / 33.6 = 0.16666666.
        texture_[216] = 0.0f;
        texture_[217] = 0.16666666f;
        texture_[218] = 0.0f;
        texture_[219] = 0.83333325f;
        texture_[220] = 0.16666669f;
        texture_[221] = 0.76666665f;
        texture_[222] = 0.11952625f;
        texture_[223] = 0.78619283f;
        texture_[224] = 0.100000024f;
        texture_[225] = 0.8333333f;
        texture_[226] = 0.11952622f;
        texture_[227] = 0.8804738f;
        texture_[228] = 0.16666669f;
        texture_[229] = 0.9f;
        texture_[230] = 0.0032024726f;
        texture_[231] = 0.8658483f;
        texture_[232] = 0.012686764f;
        texture_[233] = 0.89711386f;
        texture_[234] = 0.028088406f;
        texture_[235] = 0.92592835f;
        texture_[236] = 0.048815552f;
        texture_[237] = 0.95118445f;
        texture_[238] = 0.21380715f;
        texture_[239] = 0.8804738f;
        texture_[240] = 0.07407166f;
        texture_[241] = 0.97191155f;
        texture_[242] = 0.10288611f;
        texture_[243] = 0.98731315f;
        texture_[244] = 0.13415164f;
        texture_[245] = 0.99679744f;
        texture_[246] = 0.16666669f;
        texture_[247] = 1.0f;
        texture_[248] = 0.23333335f;
        texture_[249] = 0.8333333f;
        texture_[250] = 0.8333333f;
        texture_[251] = 1.0f;
        texture_[252] = 0.8658483f;
        texture_[253] = 0.99679744f;
        texture_[254] = 0.89711386f;
        texture_[255] = 0.98731315f;
        texture_[256] = 0.92592835f;
        texture_[257] = 0.97191155f;
        texture_[258] = 0.95118445f;
        texture_[259] = 0.95118445f;
        texture_[260] = 0.97191155f;
        texture_[261] = 0.92592835f;
        texture_[262] = 0.98731315f;
        texture_[263] = 0.89711386f;
        texture_[264] = 0.99679744f;
        texture_[265] = 0.8658483f;
        texture_[266] = 1.0f;
        texture_[267] = 0.8333333f;
        texture_[268] = 0.8333334f;
        texture_[269] = 0.76666665f;
        texture_[270] = 0.88047385f;
        texture_[271] = 0.7861929f;
        texture_[272] = 0.90000004f;
        texture_[273] = 0.8333333f;
        texture_[274] = 0.88047385f;
        texture_[275] = 0.8804738f;
        texture_[276] = 0.8333334f;
        texture_[277] = 0.9f;
        texture_[278] = 0.7861929f;
        texture_[279] = 0.8804738f;
        texture_[280] = 1.0f;
        texture_[281] = 0.16666672f;
        texture_[282] = 0.99679744f;
        texture_[283] = 0.13415164f;
        texture_[284] = 0.98731315f;
        texture_[285] = 0.10288611f;
        texture_[286] = 0.97191155f;
        texture_[287] = 0.07407163f;
        texture_[288] = 0.9511844f;
        texture_[289] = 0.048815526f;
        texture_[290] = 0.92592835f;
        texture_[291] = 0.028088406f;
        texture_[292] = 0.8971139f;
        texture_[293] = 0.012686764f;
        texture_[294] = 0.86584836f;
        texture_[295] = 0.0032024726f;
        texture_[296] = 0.8333333f;
        texture_[297] = 0.0f;
        texture_[298] = 0.8333334f;
        texture_[299] = 0.099999964f;
        texture_[300] = 0.88047385f;
        texture_[301] = 0.11952619f;
        texture_[302] = 0.90000004f;
        texture_[303] = 0.16666663f;
        texture_[304] = 0.88047385f;
        texture_[305] = 0.21380709f;
        texture_[306] = 0.8333334f;
        texture_[307] = 0.23333329f;
        texture_[308] = 0.8333334f;
        texture_[309] = 0.4333333f;
        texture_[310] = 0.88047385f;
        texture_[311] = 0.45285952f;
        texture_[312] = 0.90000004f;
        texture_[313] = 0.5f;
        texture_[314] = 0.7861929f;
        texture_[315] = 0.78619283f;
        texture_[316] = 0.7666667f;
        texture_[317] = 0.8333333f;
        texture_[318] = 0.88047385f;
        texture_[319] = 0.5471405f;
        texture_[320] = 0.8333334f;
        texture_[321] = 0.56666666f;
        texture_[322] = 0.7861929f;
        texture_[323] = 0.5471405f;
        texture_[324] = 0.7666667f;
        texture_[325] = 0.5f;
        texture_[326] = 0.7861929f;
        texture_[327] = 0.45285952f;
        texture_[328] = 0.7861929f;
        texture_[329] = 0.21380709f;
        texture_[330] = 0.7666667f;
        texture_[331] = 0.16666663f;
        texture_[332] = 0.7861929f;
        texture_[333] = 0.11952616f;
        texture_[334] = 0.16666669f;
        texture_[335] = 0.0f;
        texture_[336] = 0.16666669f;
        texture_[337] = 0.099999964f;
        texture_[338] = 0.21380715f;
        texture_[339] = 0.11952619f;
        texture_[340] = 0.23333335f;
        texture_[341] = 0.16666663f;
        texture_[342] = 0.5f;
        texture_[343] = 0.099999964f;
        texture_[344] = 0.5471405f;
        texture_[345] = 0.11952619f;
        texture_[346] = 0.56666666f;
        texture_[347] = 0.16666663f;
        texture_[348] = 0.5471405f;
        texture_[349] = 0.21380709f;
        texture_[350] = 0.5f;
        texture_[351] = 0.23333329f;
        texture_[352] = 0.5f;
        texture_[353] = 0.4333333f;
        texture_[354] = 0.5471405f;
        texture_[355] = 0.45285952f;
        texture_[356] = 0.56666666f;
        texture_[357] = 0.5f;
        texture_[358] = 0.5471405f;
        texture_[359] = 0.5471405f;
        texture_[360] = 0.5f;
        texture_[361] = 0.56666666f;
        texture_[362] = 0.5f;
        texture_[363] = 0.76666665f;
        texture_[364] = 0.5471405f;
        texture_[365] = 0.7861929f;
        texture_[366] = 0.56666666f;
        texture_[367] = 0.8333333f;
        texture_[368] = 0.5471405f;
        texture_[369] = 0.8804738f;
        texture_[370] = 0.5f;
        texture_[371] = 0.9f;
        texture_[372] = 0.21380715f;
        texture_[373] = 0.7861929f;
        texture_[374] = 0.45285955f;
        texture_[375] = 0.8804738f;
        texture_[376] = 0.43333334f;
        texture_[377] = 0.8333333f;
        texture_[378] = 0.45285955f;
        texture_[379] = 0.78619283f;
        texture_[380] = 0.45285955f;
        texture_[381] = 0.5471405f;
        texture_[382] = 0.43333334f;
        texture_[383] = 0.5f;
        texture_[384] = 0.45285955f;
        texture_[385] = 0.45285952f;
        texture_[386] = 0.45285955f;
        texture_[387] = 0.21380709f;
        texture_[388] = 0.43333334f;
        texture_[389] = 0.16666663f;
        texture_[390] = 0.45285955f;
        texture_[391] = 0.11952616f;
        texture_[392] = 0.21380715f;
        texture_[393] = 0.21380709f;
        texture_[394] = 0.16666669f;
        texture_[395] = 0.23333329f;
        texture_[396] = 0.16666669f;
        texture_[397] = 0.4333333f;
        texture_[398] = 0.21380715f;
        texture_[399] = 0.45285952f;
        texture_[400] = 0.23333335f;
        texture_[401] = 0.5f;
        texture_[402] = 0.21380715f;
        texture_[403] = 0.5471405f;
        texture_[404] = 0.16666669f;
        texture_[405] = 0.56666666f;
        texture_[406] = 0.11952622f;
        texture_[407] = 0.5471405f;
        texture_[408] = 0.100000024f;
        texture_[409] = 0.5f;
        texture_[410] = 0.11952625f;
        texture_[411] = 0.45285952f;
        texture_[412] = 0.11952622f;
        texture_[413] = 0.21380709f;
        texture_[414] = 0.100000024f;
        texture_[415] = 0.16666663f;
        texture_[416] = 0.11952625f;
        texture_[417] = 0.11952616f;
        texture_[418] = 0.1341517f;
        texture_[419] = 0.0032024726f;
        texture_[420] = 0.10288608f;
        texture_[421] = 0.012686764f;
        texture_[422] = 0.07407169f;
        texture_[423] = 0.028088378f;
        texture_[424] = 0.048815582f;
        texture_[425] = 0.048815526f;
        texture_[426] = 0.028088436f;
        texture_[427] = 0.07407163f;
        texture_[428] = 0.012686764f;
        texture_[429] = 0.10288611f;
        texture_[430] = 0.0032024726f;
        // Entry 431 completes the 432 floats that glTexCoordPointer reads for 216 vertices. The
        // wall triangles from index slot 738 on have no pairs of their own and reuse these face
        // values. For example, the quad (1, 0, 108), (0, 109, 108) on the x = −16.8 edge has u = 0
        // at all four corners, so it samples only the left column of the mapped texture region.
        texture_[431] = 0.13415161f;
    }

}
