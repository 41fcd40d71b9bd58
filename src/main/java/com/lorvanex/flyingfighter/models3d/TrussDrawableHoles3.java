/*
 * Holds a fixed triangle mesh and draws it textured through OpenGL ES 1.x. The mesh is a flat slab
 * 33.6 wide, 11.2 high and 1.4 deep, with half-round ends and three round holes. Static blocks
 * fill the index, vertex and texture-coordinate arrays when the class loads. The constructor
 * copies those arrays into direct native-order buffers. draw binds the texture, maps coordinates
 * into its sub-rectangle through the texture matrix and issues one indexed triangle call. Only one
 * instance may be live at a time, tracked in a static slot; a texture must be set and loaded
 * before drawing, and releaseTextures must run before releaseData.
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
 * Each instance owns its GL-ready buffers, but the source arrays and the bounding box are static
 * and shared by every instance.
 */
public class TrussDrawableHoles3 implements I3DDrawable{

	
	/**
	 * The 84 vertices fall into two halves. Vertices 0..41 lie on the plane z = -0.7 and vertices
	 * 42..83 lie on z = +0.7. Each back vertex 42+i is front vertex i with y negated.
	 */
	public static final int NUM_VERTEX = 84;
	/**
	 * Holds three floats (x, y, z) per vertex, so 252 floats, which fill 1008 bytes in the direct
	 * buffer.
	 */
	public static final int VERTEX_ARRAY_SIZE = (3 * NUM_VERTEX); 
    /**
     * Holds one (u, v) pair per vertex, in vertex order, so 168 floats, which fill 672 bytes in
     * the direct buffer.
     */
    public static final int TEXTURE_ARRAY_SIZE = (2 * NUM_VERTEX);    
    /**
     * The 384 indices make 128 triangles: 46 for the front face, 46 for the back face and 36 for
     * the outer side wall.
     */
    public static final int INDICES_ARRAY_SIZE = (384);
	
	/**
	 * Holds the single live instance. The constructor sets it and releaseData clears it, which
	 * allows a later construction.
	 */
	private static TrussDrawableHoles3 instance_;
	
	/**
	 * The last three values equal the full spans of the vertex data: x runs from -16.8 to 16.8
	 * (33.6), y from -5.6 to 5.6 (11.2) and z from -0.7 to 0.7 (1.4). The first three values sit
	 * at or next to the origin, the middle of those spans. getBoundingBox hands out this one
	 * shared object.
	 */
	public static final CollisionBox BOUNDING_BOX = new CollisionBox(0.0, 0.0, 2.384185791015625e-07, 33.599998474121094, 11.199999809265137, 1.4000004529953003);
	
    /**
     * Short is wide enough because the largest index is 83. draw hands these values to GL as
     * GL_UNSIGNED_SHORT.
     */
    static short indices_[] = new short[INDICES_ARRAY_SIZE];
    /**
     * Entries 0..137 hold the front-face triangles, 138..275 the back-face triangles and 276..383
     * the side wall.
     */
    static
    {
		// Entries not assigned here stay 0 and refer to vertex 0
		indices_[  1] =   1;
		// The front face is built as fans around a few hub vertices. The first triangles, (0,1,2),
		// (0,2,3) and (0,3,4), cover the upper-left rounded end. Seen from +z, (0,1,2) runs
		// clockwise, so the triangle is counterclockwise when viewed from the -z side that this
		// face lies on.
		indices_[  2] =   2;
		indices_[  4] =   2;
		indices_[  5] =   3;
		indices_[  7] =   3;
		indices_[  8] =   4;
		indices_[  9] =   4;
		indices_[ 10] =   5;
		indices_[ 11] =   6;
		indices_[ 12] =   4;
		indices_[ 13] =   6;
		indices_[ 14] =   7;
		indices_[ 15] =   4;
		indices_[ 16] =   7;
		indices_[ 17] =   8;
		indices_[ 18] =   8;
		indices_[ 19] =   9;
		indices_[ 20] =  10;
		indices_[ 21] =   8;
		indices_[ 22] =  10;
		indices_[ 23] =  11;
		indices_[ 24] =   8;
		indices_[ 25] =  11;
		indices_[ 26] =  12;
		indices_[ 27] =   8;
		indices_[ 28] =  12;
		indices_[ 29] =  13;
		indices_[ 30] =  13;
		indices_[ 31] =  14;
		// The hub vertex 8 fans along the right end and around the hole rim 13..15. Hub vertex 20
		// then covers the band between the right hole and the middle hole.
		indices_[ 32] =  15;
		indices_[ 33] =   8;
		indices_[ 34] =  13;
		indices_[ 35] =  15;
		indices_[ 36] =   8;
		indices_[ 37] =  15;
		indices_[ 38] =  16;
		indices_[ 39] =   8;
		indices_[ 40] =  16;
		indices_[ 41] =  17;
		indices_[ 42] =   8;
		indices_[ 43] =  17;
		indices_[ 44] =  18;
		indices_[ 45] =   4;
		indices_[ 46] =   8;
		indices_[ 47] =  18;
		indices_[ 48] =   4;
		indices_[ 49] =  18;
		indices_[ 50] =  19;
		indices_[ 51] =   4;
		indices_[ 52] =  19;
		indices_[ 53] =  20;
		indices_[ 54] =  21;
		indices_[ 55] =  14;
		indices_[ 56] =  13;
		indices_[ 57] =  20;
		indices_[ 58] =  21;
		indices_[ 59] =  13;
		indices_[ 60] =  20;
		indices_[ 61] =  13;
		indices_[ 62] =  22;
		indices_[ 63] =  22;
		indices_[ 64] =  23;
		indices_[ 65] =  24;
		indices_[ 66] =  22;
		indices_[ 67] =  24;
		indices_[ 68] =  25;
		indices_[ 69] =  22;
		indices_[ 70] =  25;
		indices_[ 71] =  26;
		// Hub vertex 4 stitches the middle hole rim (vertices 26..33) to the top edge. The fan
		// then continues toward the left hole.
		indices_[ 72] =  20;
		indices_[ 73] =  22;
		indices_[ 74] =  26;
		indices_[ 75] =  20;
		indices_[ 76] =  26;
		indices_[ 77] =  27;
		indices_[ 78] =  20;
		indices_[ 79] =  27;
		indices_[ 80] =  28;
		indices_[ 81] =  20;
		indices_[ 82] =  28;
		indices_[ 83] =  29;
		indices_[ 84] =  20;
		indices_[ 85] =  29;
		indices_[ 86] =  30;
		indices_[ 87] =   4;
		indices_[ 88] =  20;
		indices_[ 89] =  30;
		indices_[ 90] =   4;
		indices_[ 91] =  30;
		indices_[ 92] =  31;
		indices_[ 93] =   4;
		indices_[ 94] =  31;
		indices_[ 95] =  32;
		indices_[ 96] =   4;
		indices_[ 97] =  32;
		indices_[ 98] =  33;
		indices_[ 99] =  33;
		indices_[100] =  26;
		indices_[101] =  25;
		indices_[102] =   4;
		indices_[103] =  33;
		indices_[104] =  25;
		indices_[105] =   4;
		indices_[106] =  25;
		indices_[107] =  34;
		indices_[108] =   4;
		indices_[109] =  34;
		indices_[110] =  35;
		// The zero entries left at 111, 114 and onward make vertex 0 the shared corner of the
		// triangles (0,4,35) through (0,40,41). These close the region left of the left hole.
		indices_[112] =   4;
		indices_[113] =  35;
		indices_[115] =  35;
		indices_[116] =  36;
		indices_[118] =  36;
		indices_[119] =  37;
		indices_[121] =  37;
		indices_[122] =  38;
		indices_[124] =  38;
		indices_[125] =  23;
		indices_[127] =  23;
		indices_[128] =  22;
		indices_[130] =  22;
		indices_[131] =  39;
		indices_[133] =  39;
		indices_[134] =  40;
		indices_[136] =  40;
		indices_[137] =  41;
		// The back face starts here. Each entry equals the front entry 138 places earlier plus 42;
		// for example, (0,1,2) becomes (42,43,44). Because the back vertices mirror y, the same
		// order runs counterclockwise seen from +z, facing away from the slab.
		indices_[138] =  42;
		indices_[139] =  43;
		indices_[140] =  44;
		indices_[141] =  42;
		indices_[142] =  44;
		indices_[143] =  45;
		indices_[144] =  42;
		indices_[145] =  45;
		indices_[146] =  46;
		indices_[147] =  46;
		indices_[148] =  47;
		indices_[149] =  48;
		indices_[150] =  46;
		indices_[151] =  48;
		indices_[152] =  49;
		indices_[153] =  46;
		indices_[154] =  49;
		indices_[155] =  50;
		indices_[156] =  50;
		indices_[157] =  51;
		indices_[158] =  52;
		indices_[159] =  50;
		indices_[160] =  52;
		indices_[161] =  53;
		indices_[162] =  50;
		indices_[163] =  53;
		indices_[164] =  54;
		indices_[165] =  50;
		indices_[166] =  54;
		indices_[167] =  55;
		indices_[168] =  55;
		indices_[169] =  56;
		indices_[170] =  57;
		indices_[171] =  50;
		indices_[172] =  55;
		indices_[173] =  57;
		indices_[174] =  50;
		indices_[175] =  57;
		indices_[176] =  58;
		indices_[177] =  50;
		indices_[178] =  58;
		indices_[179] =  59;
		indices_[180] =  50;
		indices_[181] =  59;
		indices_[182] =  60;
		indices_[183] =  46;
		indices_[184] =  50;
		indices_[185] =  60;
		indices_[186] =  46;
		indices_[187] =  60;
		indices_[188] =  61;
		indices_[189] =  46;
		indices_[190] =  61;
		indices_[191] =  62;
		indices_[192] =  63;
		indices_[193] =  56;
		indices_[194] =  55;
		indices_[195] =  62;
		indices_[196] =  63;
		indices_[197] =  55;
		indices_[198] =  62;
		indices_[199] =  55;
		indices_[200] =  64;
		indices_[201] =  64;
		indices_[202] =  65;
		indices_[203] =  66;
		indices_[204] =  64;
		indices_[205] =  66;
		indices_[206] =  67;
		indices_[207] =  64;
		indices_[208] =  67;
		indices_[209] =  68;
		indices_[210] =  62;
		indices_[211] =  64;
		indices_[212] =  68;
		indices_[213] =  62;
		indices_[214] =  68;
		indices_[215] =  69;
		indices_[216] =  62;
		indices_[217] =  69;
		indices_[218] =  70;
		indices_[219] =  62;
		indices_[220] =  70;
		indices_[221] =  71;
		indices_[222] =  62;
		indices_[223] =  71;
		indices_[224] =  72;
		indices_[225] =  46;
		indices_[226] =  62;
		indices_[227] =  72;
		indices_[228] =  46;
		indices_[229] =  72;
		indices_[230] =  73;
		indices_[231] =  46;
		indices_[232] =  73;
		indices_[233] =  74;
		indices_[234] =  46;
		indices_[235] =  74;
		indices_[236] =  75;
		indices_[237] =  75;
		indices_[238] =  68;
		indices_[239] =  67;
		indices_[240] =  46;
		indices_[241] =  75;
		indices_[242] =  67;
		indices_[243] =  46;
		indices_[244] =  67;
		indices_[245] =  76;
		indices_[246] =  46;
		indices_[247] =  76;
		indices_[248] =  77;
		indices_[249] =  42;
		indices_[250] =  46;
		indices_[251] =  77;
		indices_[252] =  42;
		indices_[253] =  77;
		indices_[254] =  78;
		indices_[255] =  42;
		indices_[256] =  78;
		indices_[257] =  79;
		indices_[258] =  42;
		indices_[259] =  79;
		indices_[260] =  80;
		indices_[261] =  42;
		indices_[262] =  80;
		indices_[263] =  65;
		indices_[264] =  42;
		indices_[265] =  65;
		indices_[266] =  64;
		indices_[267] =  42;
		indices_[268] =  64;
		indices_[269] =  81;
		indices_[270] =  42;
		indices_[271] =  81;
		indices_[272] =  82;
		indices_[273] =  42;
		indices_[274] =  82;
		indices_[275] =  83;
		// The side wall joins each outline vertex on the front to the back vertex at the same x
		// and y, with two triangles per outline edge. For example, (4,3,64) and (3,81,64) use 64,
		// which sits behind 4, and 81, which sits behind 3. Only the 18 outer outline edges
		// receive walls, ending with the 4–5 top edge paired with 64 and 55.
		indices_[276] =   4;
		indices_[277] =   3;
		indices_[278] =  64;
		indices_[279] =   3;
		indices_[280] =  81;
		indices_[281] =  64;
		indices_[282] =   3;
		indices_[283] =   2;
		indices_[284] =  81;
		indices_[285] =   2;
		indices_[286] =  82;
		indices_[287] =  81;
		indices_[288] =   2;
		indices_[289] =   1;
		indices_[290] =  82;
		indices_[291] =   1;
		indices_[292] =  83;
		indices_[293] =  82;
		indices_[294] =  1;
		indices_[296] = 83;
		indices_[298] = 42;
		indices_[299] = 83;
		indices_[301] = 41;
		indices_[302] = 42;
		indices_[303] = 41;
		indices_[304] = 43;
		indices_[305] = 42;
		indices_[306] = 41;
		indices_[307] = 40;
		indices_[308] = 43;
		indices_[309] = 40;
		indices_[310] = 44;
		indices_[311] = 43;
		indices_[312] = 40;
		indices_[313] = 39;
		indices_[314] = 44;
		indices_[315] = 39;
		indices_[316] = 45;
		indices_[317] = 44;
		indices_[318] = 39;
		indices_[319] = 22;
		indices_[320] = 45;
		indices_[321] = 22;
		indices_[322] = 46;
		indices_[323] = 45;
		indices_[324] = 22;
		indices_[325] = 13;
		indices_[326] = 46;
		indices_[327] = 13;
		indices_[328] = 47;
		indices_[329] = 46;
		indices_[330] = 13;
		indices_[331] = 12;
		indices_[332] = 47;
		indices_[333] = 12;
		indices_[334] = 48;
		indices_[335] = 47;
		indices_[336] = 12;
		indices_[337] = 11;
		indices_[338] = 48;
		indices_[339] = 11;
		indices_[340] = 49;
		indices_[341] = 48;
		indices_[342] = 11;
		indices_[343] = 10;
		indices_[344] = 49;
		indices_[345] = 10;
		indices_[346] = 50;
		indices_[347] = 49;
		indices_[348] = 10;
		indices_[349] = 9;
		indices_[350] = 50;
		indices_[351] = 9;
		indices_[352] = 51;
		indices_[353] = 50;
		indices_[354] = 9;
		indices_[355] = 8;
		indices_[356] = 51;
		indices_[357] = 8;
		indices_[358] = 52;
		indices_[359] = 51;
		indices_[360] = 8;
		indices_[361] = 7;
		indices_[362] = 52;
		indices_[363] = 7;
		indices_[364] = 53;
		indices_[365] = 52;
		indices_[366] = 7;
		indices_[367] = 6;
		indices_[368] = 53;
		indices_[369] = 6;
		indices_[370] = 54;
		indices_[371] = 53;
		indices_[372] = 6;
		indices_[373] = 5;
		indices_[374] = 54;
		indices_[375] = 5;
		indices_[376] = 55;
		indices_[377] = 54;
		indices_[378] = 5;
		indices_[379] = 4;
		indices_[380] = 55;
		indices_[381] = 4;
		indices_[382] = 64;
		indices_[383] = 55;
		
		
    }
	
	/** The buffer holding the indices */
    public ShortBuffer  indexBuffer_;
    
    /** The buffer holding the vertices */
    public FloatBuffer  vertexBuffer_;
    
    /** The buffer holding the texture coordinates */
    public FloatBuffer  textureBuffer_;
    
    /** The buffer holding the colors */
    public FloatBuffer  colorBuffer_;

	/**
	 * Filled by a static block. The constructor copies these values into vertexBuffer_, so later
	 * writes to this array do not reach a buffer that already exists.
	 */
	static float vertices_[] = new float[VERTEX_ARRAY_SIZE];
	/**
	 * Filled by a static block and copied into textureBuffer_ in the same way as the vertex array.
	 */
	static float texture_[] = new float[TEXTURE_ARRAY_SIZE];
	
	/**
	 * Stays null until setTextureId is called, and draw refuses to run while it is null.
	 */
	private ITexture textureId_ = null;
	/**
	 * Becomes true in releaseData and is never reset. Once set, it blocks draw, drawWithBlend and
	 * releaseTextures.
	 */
	private boolean released_ = false;
	
	
	/**
	 * All static blocks run at class initialisation, before any constructor call. So the arrays
	 * are already filled here, even though two of the blocks appear later in the file.
	 */
	public TrussDrawableHoles3() throws Exception{
		if(instance_ != null){
			throw new Exception("Can only have one instance");
		}
		// The slot is claimed before the buffers are built, so a second construction fails from
		// this point on.
		instance_ = this;
        // Allocates 384 × 2 = 768 bytes. The buffer is direct and in native byte order so that GL
        // can read the shorts straight from memory.
        ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect  (indices_.length * 2);
        indexByteBuffer.order(ByteOrder.nativeOrder());
        indexBuffer_ = indexByteBuffer.asShortBuffer();
        // put copies the values and leaves the position at 384. The rewind to 0 is needed because
        // GL reads from the current position; without it, the draw would start past the data.
        indexBuffer_.put(indices_);
        indexBuffer_.position(0);

        // Allocates 252 × 4 = 1008 bytes for the vertex floats. As with the index buffer, it is
        // rewound after the copy.
        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices_.length * 4);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer_ = vertexByteBuffer.asFloatBuffer();
        vertexBuffer_.put(vertices_);
        vertexBuffer_.position(0);
        
        // Allocates 168 × 4 = 672 bytes for the (u, v) pairs. It is also rewound so that GL reads
        // from the first pair.
        ByteBuffer textureByteBuffer = ByteBuffer.allocateDirect(texture_.length * 4);
        textureByteBuffer.order(ByteOrder.nativeOrder());
        textureBuffer_ = textureByteBuffer.asFloatBuffer();
        textureBuffer_.put(texture_);
        textureBuffer_.position(0);
	}

	/**
	 * The outline is a stadium shape. Its half-round ends have radius 5.6 and are centred at
	 * (±11.2, 0). For example, vertex 1 at (-16.37, 2.14) lies sqrt(5.17² + 2.14²) ≈ 5.6 from
	 * (-11.2, 0). The straight top edge runs from 4 to 5 at y = 5.6 and the bottom edge from 13 to
	 * 22 at y = -5.6.
	 */
	static
	{
		vertices_[  0] = -16.800000f;
		vertices_[  1] = -4.895676e-07f;
		vertices_[  2] =  -0.700000f;
		vertices_[  3] = -16.373724f;
		vertices_[  4] =   2.1430264f;
		vertices_[  5] =  -0.700000f;
		vertices_[  6] = -15.159797f;
		vertices_[  7] =   3.9597979f;
		vertices_[  8] =  -0.700000f;
		vertices_[  9] = -13.343026f;
		vertices_[ 10] =   5.173725f;
		vertices_[ 11] =  -0.700000f;
		vertices_[ 12] = -11.199999f;
		vertices_[ 13] =   5.600000f;
		vertices_[ 14] =  -0.700000f;
		vertices_[ 15] =  11.199997f;
		vertices_[ 16] =   5.600000f;
		vertices_[ 17] =  -0.700000f;
		vertices_[ 18] =  13.343025f;
		vertices_[ 19] =   5.1737256f;
		vertices_[ 20] =  -0.700000f;
		vertices_[ 21] =  15.159797f;
		vertices_[ 22] =   3.9597979f;
		vertices_[ 23] =  -0.700000f;
		vertices_[ 24] =  16.373724f;
		vertices_[ 25] =   2.1430264f;
		vertices_[ 26] =  -0.700000f;
		vertices_[ 27] =  16.800000f;
		vertices_[ 28] =   9.791352e-07f;
		vertices_[ 29] =  -0.700000f;
		vertices_[ 30] =  16.373724f;
		vertices_[ 31] =  -2.143027f;
		vertices_[ 32] =  -0.700000f;
		vertices_[ 33] =  15.159796f;
		vertices_[ 34] =  -3.9597986f;
		vertices_[ 35] =  -0.700000f;
		vertices_[ 36] =  13.343027f;
		vertices_[ 37] =  -5.173725f;
		vertices_[ 38] =  -0.700000f;
		vertices_[ 39] =  11.199999f;
		vertices_[ 40] =  -5.600000f;
		vertices_[ 41] =  -0.700000f;
		// Vertices 14..21 form a ring of radius 2.24 around (11.2, 0), one vertex every 45°. For
		// example, vertex 15 sits at (12.78, -1.58), because 2.24 · cos 45° ≈ 1.58.
		vertices_[ 42] =  11.200001f;
		vertices_[ 43] =  -2.240000f;
		vertices_[ 44] =  -0.700000f;
		vertices_[ 45] =  12.78392f;
		vertices_[ 46] =  -1.5839187f;
		vertices_[ 47] =  -0.700000f;
		vertices_[ 48] =  13.440001f;
		vertices_[ 49] =   0.000000f;
		vertices_[ 50] =  -0.700000f;
		vertices_[ 51] =  12.78392f;
		vertices_[ 52] =   1.5839193f;
		vertices_[ 53] =  -0.700000f;
		vertices_[ 54] =  11.200001f;
		vertices_[ 55] =   2.240000f;
		vertices_[ 56] =  -0.700000f;
		vertices_[ 57] =   9.616081f;
		vertices_[ 58] =   1.5839192f;
		vertices_[ 59] =  -0.700000f;
		vertices_[ 60] =   8.960001f;
		vertices_[ 61] =  -1.9582703e-07f;
		vertices_[ 62] =  -0.700000f;
		vertices_[ 63] =   9.616082f;
		vertices_[ 64] =  -1.5839194f;
		vertices_[ 65] =  -0.700000f;
		// Vertex 22 is the lower-left corner of the straight bottom edge. Vertices 23..25 and
		// 34..38 form the ring of radius 2.24 around (-11.2, 0).
		vertices_[ 66] = -11.199999f;
		vertices_[ 67] =  -5.600000f;
		vertices_[ 68] =  -0.700000f;
		vertices_[ 69] = -11.199999f;
		vertices_[ 70] =  -2.240000f;
		vertices_[ 71] =  -0.700000f;
		vertices_[ 72] =  -9.616079f;
		vertices_[ 73] =  -1.5839187f;
		vertices_[ 74] =  -0.700000f;
		vertices_[ 75] =  -8.959999f;
		vertices_[ 76] =   0.000000f;
		vertices_[ 77] =  -0.700000f;
		// Vertices 26..33 form the middle ring of radius 2.24 around the origin.
		vertices_[ 78] =   5.035489e-07f;
		vertices_[ 79] =  -2.240000f;
		vertices_[ 80] =  -0.700000f;
		vertices_[ 81] =   1.5839202f;
		vertices_[ 82] =  -1.5839187f;
		vertices_[ 83] =  -0.700000f;
		vertices_[ 84] =   2.2400005f;
		vertices_[ 85] =   0.000000f;
		vertices_[ 86] =  -0.700000f;
		vertices_[ 87] =   1.5839196f;
		vertices_[ 88] =   1.5839193f;
		vertices_[ 89] =  -0.700000f;
		vertices_[ 90] =   3.7892363e-07f;
		vertices_[ 91] =   2.240000f;
		vertices_[ 92] =  -0.700000f;
		vertices_[ 93] =  -1.5839187f;
		vertices_[ 94] =   1.5839192f;
		vertices_[ 95] =  -0.700000f;
		vertices_[ 96] =  -2.2399995f;
		vertices_[ 97] =  -1.9582703e-07f;
		vertices_[ 98] =  -0.700000f;
		vertices_[ 99] =  -1.5839185f;
		vertices_[100] =  -1.5839194f;
		vertices_[101] =  -0.700000f;
		vertices_[102] =  -9.616079f;
		vertices_[103] =   1.5839193f;
		vertices_[104] =  -0.700000f;
		vertices_[105] = -11.199999f;
		vertices_[106] =   2.240000f;
		vertices_[107] =  -0.700000f;
		vertices_[108] = -12.783918f;
		vertices_[109] =   1.5839192f;
		vertices_[110] =  -0.700000f;
		vertices_[111] = -13.439999f;
		vertices_[112] =  -1.9582703e-07f;
		vertices_[113] =  -0.700000f;
		vertices_[114] = -12.783917f;
		vertices_[115] =  -1.5839194f;
		vertices_[116] =  -0.700000f;
		// Vertices 39..41 trace the lower-left arc back toward vertex 0, which closes the front
		// outline.
		vertices_[117] = -13.343024f;
		vertices_[118] =  -5.173726f;
		vertices_[119] =  -0.700000f;
		vertices_[120] = -15.159796f;
		vertices_[121] =  -3.9597986f;
		vertices_[122] =  -0.700000f;
		vertices_[123] = -16.373724f;
		vertices_[124] =  -2.1430273f;
		vertices_[125] =  -0.700000f;
		// The back half starts here. Vertex 42+i repeats vertex i with y negated and z near +0.7;
		// values such as 0.6999995 differ from 0.7 only in their last digits.
		vertices_[126] = -16.800000f;
		vertices_[127] =   4.895676e-07f;
		vertices_[128] =   0.700000f;
		vertices_[129] = -16.373724f;
		vertices_[130] =  -2.1430264f;
		vertices_[131] =   0.6999998f;
		vertices_[132] = -15.159797f;
		vertices_[133] =  -3.9597979f;
		vertices_[134] =   0.69999963f;
		vertices_[135] = -13.343026f;
		vertices_[136] =  -5.173725f;
		vertices_[137] =   0.6999995f;
		vertices_[138] = -11.199999f;
		vertices_[139] =  -5.600000f;
		vertices_[140] =   0.6999995f;
		vertices_[141] =  11.199997f;
		vertices_[142] =  -5.600000f;
		vertices_[143] =   0.6999995f;
		vertices_[144] =  13.343025f;
		vertices_[145] =  -5.1737256f;
		vertices_[146] =   0.6999995f;
		vertices_[147] =  15.159797f;
		vertices_[148] =  -3.9597979f;
		vertices_[149] =   0.69999963f;
		vertices_[150] =  16.373724f;
		vertices_[151] =  -2.1430264f;
		vertices_[152] =   0.6999998f;
		vertices_[153] =  16.800000f;
		vertices_[154] =  -9.791352e-07f;
		vertices_[155] =   0.700000f;
		vertices_[156] =  16.373724f;
		vertices_[157] =   2.143027f;
		vertices_[158] =   0.70000017f;
		vertices_[159] =  15.159796f;
		vertices_[160] =   3.9597986f;
		vertices_[161] =   0.70000035f;
		vertices_[162] =  13.343027f;
		vertices_[163] =   5.173725f;
		vertices_[164] =   0.70000046f;
		vertices_[165] =  11.199999f;
		vertices_[166] =   5.600000f;
		vertices_[167] =   0.70000046f;
		vertices_[168] =  11.200001f;
		vertices_[169] =   2.240000f;
		vertices_[170] =   0.70000017f;
		vertices_[171] =  12.78392f;
		vertices_[172] =   1.5839187f;
		vertices_[173] =   0.7000001f;
		vertices_[174] =  13.440001f;
		vertices_[175] =   0.000000f;
		vertices_[176] =   0.700000f;
		vertices_[177] =  12.78392f;
		vertices_[178] =  -1.5839193f;
		vertices_[179] =   0.69999987f;
		vertices_[180] =  11.200001f;
		vertices_[181] =  -2.240000f;
		vertices_[182] =   0.6999998f;
		vertices_[183] =   9.616081f;
		vertices_[184] =  -1.5839192f;
		vertices_[185] =   0.69999987f;
		vertices_[186] =   8.960001f;
		vertices_[187] =   1.9582703e-07f;
		vertices_[188] =   0.700000f;
		vertices_[189] =   9.616082f;
		vertices_[190] =   1.5839194f;
		vertices_[191] =   0.7000001f;
		vertices_[192] = -11.199999f;
		vertices_[193] =   5.600000f;
		vertices_[194] =   0.70000046f;
		vertices_[195] = -11.199999f;
		vertices_[196] =   2.240000f;
		vertices_[197] =   0.70000017f;
		vertices_[198] =  -9.616079f;
		vertices_[199] =   1.5839187f;
		vertices_[200] =   0.7000001f;
		vertices_[201] =  -8.959999f;
		vertices_[202] =   0.000000f;
		vertices_[203] =   0.700000f;
		vertices_[204] =   5.035489e-07f;
		vertices_[205] =   2.240000f;
		vertices_[206] =   0.70000017f;
		vertices_[207] =   1.5839202f;
		vertices_[208] =   1.5839187f;
		vertices_[209] =   0.7000001f;
		vertices_[210] =   2.2400005f;
		vertices_[211] =   0.000000f;
		vertices_[212] =   0.700000f;
		vertices_[213] =   1.5839196f;
		vertices_[214] =  -1.5839193f;
		vertices_[215] =   0.69999987f;
		vertices_[216] =   3.7892363e-07f;
		vertices_[217] =  -2.240000f;
		vertices_[218] =   0.6999998f;
		vertices_[219] =  -1.5839187f;
		vertices_[220] =  -1.5839192f;
		vertices_[221] =   0.69999987f;
		vertices_[222] =  -2.2399995f;
		vertices_[223] =   1.9582703e-07f;
		vertices_[224] =   0.700000f;
		vertices_[225] =  -1.5839185f;
		vertices_[226] =   1.5839194f;
		vertices_[227] =   0.7000001f;
		vertices_[228] =  -9.616079f;
		vertices_[229] =  -1.5839193f;
		vertices_[230] =   0.69999987f;
		vertices_[231] = -11.199999f;
		vertices_[232] =  -2.240000f;
		vertices_[233] =   0.6999998f;
		vertices_[234] = -12.783918f;
		vertices_[235] =  -1.5839192f;
		vertices_[236] =   0.69999987f;
		vertices_[237] = -13.439999f;
		vertices_[238] =   1.9582703e-07f;
		vertices_[239] =   0.700000f;
		vertices_[240] = -12.783917f;
		vertices_[241] =   1.5839194f;
		vertices_[242] =   0.7000001f;
		vertices_[243] = -13.343024f;
		vertices_[244] =   5.173726f;
		vertices_[245] =   0.70000046f;
		vertices_[246] = -15.159796f;
		vertices_[247] =   3.9597986f;
		vertices_[248] =   0.70000035f;
		vertices_[249] = -16.373724f;
		vertices_[250] =   2.1430273f;
		vertices_[251] =   0.70000017f;
		
	}
	
	static
	{
		// For the front half, u = (x + 16.8) / 33.6 and v = (y + 5.6) / 11.2. For example, vertex
		// 14 at (11.2, -2.24) gives (28 / 33.6, 3.36 / 11.2) = (0.8333, 0.3), which matches
		// entries 28 and 29.
		texture_[  0] =   0.000000f;
		texture_[  1] =   0.49999997f;
		texture_[  2] =   0.012686764f;
		texture_[  3] =   0.69134164f;
		texture_[  4] =   0.048815552f;
		texture_[  5] =   0.85355335f;
		texture_[  6] =   0.10288611f;
		texture_[  7] =   0.9619398f;
		texture_[  8] =   0.16666669f;
		texture_[  9] =   1.000000f;
		texture_[ 10] =   0.83333325f;
		texture_[ 11] =   1.000000f;
		texture_[ 12] =   0.89711386f;
		texture_[ 13] =   0.9619398f;
		texture_[ 14] =   0.95118445f;
		texture_[ 15] =   0.85355335f;
		texture_[ 16] =   0.98731315f;
		texture_[ 17] =   0.69134164f;
		texture_[ 18] =   1.000000f;
		texture_[ 19] =   0.50000006f;
		texture_[ 20] =   0.98731315f;
		texture_[ 21] =   0.3086583f;
		texture_[ 22] =   0.9511844f;
		texture_[ 23] =   0.14644656f;
		texture_[ 24] =   0.8971139f;
		texture_[ 25] =   0.038060248f;
		texture_[ 26] =   0.8333333f;
		texture_[ 27] =   0.000000f;
		texture_[ 28] =   0.8333334f;
		texture_[ 29] =   0.29999998f;
		texture_[ 30] =   0.88047385f;
		texture_[ 31] =   0.35857868f;
		texture_[ 32] =   0.90000004f;
		texture_[ 33] =   0.500000f;
		texture_[ 34] =   0.88047385f;
		texture_[ 35] =   0.6414213f;
		texture_[ 36] =   0.8333334f;
		texture_[ 37] =   0.70000005f;
		texture_[ 38] =   0.7861929f;
		texture_[ 39] =   0.6414213f;
		texture_[ 40] =   0.7666667f;
		texture_[ 41] =   0.500000f;
		texture_[ 42] =   0.7861929f;
		texture_[ 43] =   0.35857862f;
		texture_[ 44] =   0.16666669f;
		texture_[ 45] =   0.000000f;
		texture_[ 46] =   0.16666669f;
		texture_[ 47] =   0.29999998f;
		texture_[ 48] =   0.21380715f;
		texture_[ 49] =   0.35857868f;
		texture_[ 50] =   0.23333335f;
		texture_[ 51] =   0.500000f;
		texture_[ 52] =   0.500000f;
		texture_[ 53] =   0.29999998f;
		texture_[ 54] =   0.5471405f;
		texture_[ 55] =   0.35857868f;
		texture_[ 56] =   0.56666666f;
		texture_[ 57] =   0.500000f;
		texture_[ 58] =   0.5471405f;
		texture_[ 59] =   0.6414213f;
		texture_[ 60] =   0.500000f;
		texture_[ 61] =   0.70000005f;
		texture_[ 62] =   0.45285955f;
		texture_[ 63] =   0.6414213f;
		texture_[ 64] =   0.43333334f;
		texture_[ 65] =   0.500000f;
		texture_[ 66] =   0.45285955f;
		texture_[ 67] =   0.35857862f;
		texture_[ 68] =   0.21380715f;
		texture_[ 69] =   0.6414213f;
		texture_[ 70] =   0.16666669f;
		texture_[ 71] =   0.70000005f;
		texture_[ 72] =   0.11952622f;
		texture_[ 73] =   0.6414213f;
		texture_[ 74] =   0.100000024f;
		texture_[ 75] =   0.500000f;
		texture_[ 76] =   0.11952625f;
		texture_[ 77] =   0.35857862f;
		texture_[ 78] =   0.10288616f;
		texture_[ 79] =   0.038060162f;
		texture_[ 80] =   0.048815582f;
		texture_[ 81] =   0.14644656f;
		texture_[ 82] =   0.012686764f;
		texture_[ 83] =   0.30865827f;
		// The back half repeats the front list entry for entry, so vertex 42+i gets vertex i's (u,
		// v). Since its y is negated, vertex 43 at y = -2.14 receives v = 0.691.
		texture_[ 84] =   0.000000f;
		texture_[ 85] =   0.49999997f;
		texture_[ 86] =   0.012686764f;
		texture_[ 87] =   0.69134164f;
		texture_[ 88] =   0.048815552f;
		texture_[ 89] =   0.85355335f;
		texture_[ 90] =   0.10288611f;
		texture_[ 91] =   0.9619398f;
		texture_[ 92] =   0.16666669f;
		texture_[ 93] =   1.000000f;
		texture_[ 94] =   0.83333325f;
		texture_[ 95] =   1.000000f;
		texture_[ 96] =   0.89711386f;
		texture_[ 97] =   0.9619398f;
		texture_[ 98] =   0.95118445f;
		texture_[ 99] =   0.85355335f;
		texture_[100] =   0.98731315f;
		texture_[101] =   0.69134164f;
		texture_[102] =   1.000000f;
		texture_[103] =   0.50000006f;
		texture_[104] =   0.98731315f;
		texture_[105] =   0.3086583f;
		texture_[106] =   0.9511844f;
		texture_[107] =   0.14644656f;
		texture_[108] =   0.8971139f;
		texture_[109] =   0.038060248f;
		texture_[110] =   0.8333333f;
		texture_[111] =   0.000000f;
		texture_[112] =   0.8333334f;
		texture_[113] =   0.29999998f;
		texture_[114] =   0.88047385f;
		texture_[115] =   0.35857868f;
		texture_[116] =   0.90000004f;
		texture_[117] =   0.500000f;
		texture_[118] =   0.88047385f;
		texture_[119] =   0.6414213f;
		texture_[120] =   0.8333334f;
		texture_[121] =   0.70000005f;
		texture_[122] =   0.7861929f;
		texture_[123] =   0.6414213f;
		texture_[124] =   0.7666667f;
		texture_[125] =   0.500000f;
		texture_[126] =   0.7861929f;
		texture_[127] =   0.35857862f;
		texture_[128] =   0.16666669f;
		texture_[129] =   0.000000f;
		texture_[130] =   0.16666669f;
		texture_[131] =   0.29999998f;
		texture_[132] =   0.21380715f;
		texture_[133] =   0.35857868f;
		texture_[134] =   0.23333335f;
		texture_[135] =   0.500000f;
		texture_[136] =   0.500000f;
		texture_[137] =   0.29999998f;
		texture_[138] =   0.5471405f;
		texture_[139] =   0.35857868f;
		texture_[140] =   0.56666666f;
		texture_[141] =   0.500000f;
		texture_[142] =   0.5471405f;
		texture_[143] =   0.6414213f;
		texture_[144] =   0.500000f;
		texture_[145] =   0.70000005f;
		texture_[146] =   0.45285955f;
		texture_[147] =   0.6414213f;
		texture_[148] =   0.43333334f;
		texture_[149] =   0.500000f;
		texture_[150] =   0.45285955f;
		texture_[151] =   0.35857862f;
		texture_[152] =   0.21380715f;
		texture_[153] =   0.6414213f;
		texture_[154] =   0.16666669f;
		texture_[155] =   0.70000005f;
		texture_[156] =   0.11952622f;
		texture_[157] =   0.6414213f;
		texture_[158] =   0.100000024f;
		texture_[159] =   0.500000f;
		texture_[160] =   0.11952625f;
		texture_[161] =   0.35857862f;
		texture_[162] =   0.10288616f;
		texture_[163] =   0.038060162f;
		texture_[164] =   0.048815582f;
		texture_[165] =   0.14644656f;
		texture_[166] =   0.012686764f;
		texture_[167] =   0.30865827f;
		
	}

	/**
	 * Requires a texture that has been set and loaded, and data that has not been released. It
	 * changes persistent GL state: it binds the texture, sets the texture environment, enables the
	 * texture-coordinate array and loads the texture matrix. It then leaves the matrix mode at
	 * GL_MODELVIEW.
	 */
	public void draw(GL10 gl) throws Exception{
		if(this.released_){
			throw new Exception("Data has been released");
		}
		// The null test comes first so that getTextureId is never called on a null reference.
		// NULL_TEXTURE_ID (-1) marks a texture with no GL id.
		if (textureId_ == null || textureId_.getTextureId() == NULL_TEXTURE_ID)
		{
			throw new Exception("texture id has not been set");
		}
		// A texture that was released or never uploaded fails here, before any GL state is
		// changed.
		if(TextureLoader.getInstance().isLoaded(textureId_.getTextureId()) == false){
			throw new Exception("Texture is not loaded");
		}

		// MODULATE multiplies each texel by the current colour. With the white colour that
		// drawWithBlend sets, the texels come out unchanged.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        // Stays enabled after the draw, because nothing here disables it again.
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        // The two wrap settings that follow apply to this bound texture object and remain on it
        // after the draw.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);
    	// For a sub-rectangle, the coordinate becomes u' = x0 + u·(x1 − x0), because the scale
    	// applies first and the translate second. For example, with x0 = 0.25 and x1 = 0.75, u =
    	// 0.1667 maps to 0.25 + 0.1667 · 0.5 ≈ 0.333.
    	if(textureId_.isUnit() == false){
    		gl.glMatrixMode(GL10.GL_TEXTURE);
    		gl.glLoadIdentity();
    		gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0);
    		gl.glScalef((textureId_.getX1UV() - textureId_.getX0UV()) , (textureId_.getY1UV() - textureId_.getY0UV()), 1);
    		// Switches back to GL_MODELVIEW so that the caller's later matrix calls affect the
    		// model, not the texture matrix.
    		gl.glMatrixMode(GL10.GL_MODELVIEW);
    	}
    	else{
    		// The texture matrix persists between draws. Resetting it to identity keeps an earlier
    		// sub-rectangle mapping from leaking into a texture that covers the full unit range.
    		gl.glMatrixMode(GL10.GL_TEXTURE);
    		gl.glLoadIdentity();
    		gl.glMatrixMode(GL10.GL_MODELVIEW);
    	}
        // Only the texture-coordinate array is enabled in this method. The vertex array client
        // state must already be enabled by the caller for the indexed draw to read these
        // positions.
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);

        // The index element count is based on indices_ array length
        gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);
        
    	
	}
	
	
    /**
     * Wraps draw in standard alpha blending and turns blending off afterwards, whatever its state
     * was before the call.
     */
    public void drawWithBlend(GL10 gl) throws Exception{
		if(this.released_){
			throw new Exception("Data has been released");
		}
    	  
		gl.glEnable(GL10.GL_BLEND);

		// Each result pixel equals source × alpha + destination × (1 − alpha). So an alpha of 0.25
		// keeps 75% of what was already drawn.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// In 16.16 fixed point, 0x10000 is 1.0, so this sets opaque white. Under MODULATE, the
		// texture alone then decides the colour and alpha, and the current colour stays white
		// after the call.
		gl.glColor4x(0x10000, 0x10000, 0x10000,0x10000);
		this.draw(gl);
        gl.glDisable(GL10.GL_BLEND);
    }
	
	/**
	 * Stores the reference without checking it. The null, id and loaded checks happen later, in
	 * draw.
	 */
	public void setTextureId(ITexture textureId) throws Exception {
		this.textureId_ = textureId;
		
	}

	public ITexture getTextureId() {
		return this.textureId_;
	}

	/**
	 * Returns the shared static box, so every instance and every caller receive the same object.
	 */
	public CollisionBox getBoundingBox() {
		return BOUNDING_BOX;
	}

	/**
	 * Builds the instance only when the slot is empty and otherwise returns the existing one. This
	 * avoids the constructor's exception for a second instance.
	 */
	private static final TrussDrawableHoles3 getInstance() throws Exception{
		if(instance_ == null){
			instance_ = new TrussDrawableHoles3();
		}
		
		return instance_;
	}

	/**
	 * Frees the static slot so that a new instance can be constructed, and marks this one
	 * unusable. This object keeps its own buffers.
	 */
	public void releaseData() {
		instance_ = null;
		this.released_ = true;
	}

	/**
	 * Must be called before releaseData, because it throws once the released flag is set.
	 */
	public void releaseTextures(GL10 gl) throws Exception {
		if(this.released_){
			throw new Exception("Must release textures first");
		}
		// Needs a texture to have been set; with textureId_ null, this call throws a
		// NullPointerException.
		TextureLoader.getInstance().releaseTexture(this.textureId_.getTextureId(), gl);
		
	}
	
	public boolean isReleased(){
		return this.released_;
	}

	/**
	 * Each of these array getters always throws, so the raw mesh arrays cannot be read through the
	 * interface.
	 */
	public int[] getIndexArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	public float[] getNormalsArray()  throws Exception {
		throw new Exception("Not Implemented");
		
	}

	public float[] getTextureArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	public float[] getVertexArray() throws Exception {
		throw new Exception("Not Implemented");
	}
	
	/**
	 * Sentinel id that draw checks for, meaning the texture has no GL id.
	 */
	public static final int NULL_TEXTURE_ID = -1;

}
