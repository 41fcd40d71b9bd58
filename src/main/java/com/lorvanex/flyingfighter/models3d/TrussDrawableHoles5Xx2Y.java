/*
 * Builds a fixed triangle mesh and draws it with a texture through OpenGL ES 1.x. The mesh is a
 * flat plate spanning 56 units in x, 22.4 in y and 1.4 in z, with rounded corners and ten octagons
 * of eight vertices each. Static initialisers fill the index, vertex and texture-coordinate arrays
 * once, when the class loads. The constructor copies those arrays into direct native-order NIO
 * buffers, and draw hands the buffers to GL after checking the texture. A static instance_ field
 * allows one registered instance at a time, and releaseData clears it and marks the object
 * released so later draws throw.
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

/**
 * Implements I3DDrawable for one mesh whose geometry lives in static arrays and whose GL-facing
 * copies live in per-instance direct buffers. A working sequence is: construct it while no other
 * instance is registered, then call setTextureId with a texture that TextureLoader reports as
 * loaded. After that, call draw or drawWithBlend with a current GL10 as often as needed.
 * releaseTextures has to come before releaseData, because releaseTextures throws once released_ is
 * true.
 */
public class TrussDrawableHoles5Xx2Y implements I3DDrawable {

	/**
	 * Number of shorts in indices_, and also the count passed to glDrawElements: 1020 / 3 = 340
	 * triangles. Entries 0-401 (134 triangles) cover the face at z = -0.7. Entries 402-803 repeat
	 * that pattern for the face at z = +0.7. Entries 804-1019 (72 triangles) close the outer edge
	 * between the two faces.
	 */
	public static final int INDICES_ARRAY_SIZE = 1020;
	/**
	 * Floats in vertices_: 232 vertices × 3 coordinates (x, y, z) = 696, read by glVertexPointer
	 * with size 3 and stride 0.
	 */
	public static final int VERTEX_ARRAY_SIZE = 696;
	/**
	 * Floats in texture_: one (u, v) pair per vertex, 232 × 2 = 464, read by glTexCoordPointer
	 * with size 2. Their order must track the vertex order exactly.
	 */
	public static final int TEXTURE_ARRAY_SIZE = 464;
	/**
	 * Vertex count, equal to VERTEX_ARRAY_SIZE / 3 and to TEXTURE_ARRAY_SIZE / 2. Every value in
	 * indices_ must stay below it; the largest one stored is 231.
	 */
	public static final int NUM_VERTEX = 232;

	/**
	 * Direct, native-order copy of vertices_ made in the constructor. These fields are public, so
	 * code outside the class can reach the buffers and change their position, and draw passes them
	 * to GL as they stand.
	 */
	public FloatBuffer vertexBuffer_;
	/**
	 * Copy of texture_ in the same layout, handed to glTexCoordPointer in draw.
	 */
	public FloatBuffer textureBuffer_;
	/**
	 * Copy of indices_ as 16-bit values, handed to glDrawElements as GL_UNSIGNED_SHORT. Java's
	 * short is signed, but every stored value is below 32768, so GL reading them as unsigned sees
	 * the same numbers.
	 */
	public ShortBuffer indexBuffer_;
	public FloatBuffer colorBuffer_;

	/**
	 * Id that draw treats as unset: an ITexture whose getTextureId returns -1 is rejected just
	 * like a null textureId_.
	 */
	public static final int NULL_TEXTURE_ID = -1;

	/**
	 * Texture chosen through setTextureId; it stays null until then. releaseTextures calls
	 * getTextureId on it without a null check, so calling that method first raises a
	 * NullPointerException.
	 */
	private ITexture textureId_ = null;
	/**
	 * Set by releaseData and never cleared by any code in this class. Once true, draw and
	 * drawWithBlend throw and releaseTextures refuses to run. A released object therefore cannot
	 * be used again; it can only be replaced by constructing a new one.
	 */
	private boolean released_ = false;

	/**
	 * Static box shared by every caller of getBoundingBox. Its last three arguments equal the
	 * spans of the vertex data: x from -28 to 28 gives 56, y from -11.2 to 11.2 gives 22.4, and z
	 * from -0.7 to about 0.7000009 gives 1.4000009. The first three sit at the midpoints of those
	 * ranges, which is why z is a tiny non-zero value. If the vertices change, these numbers need
	 * recomputing to match.
	 */
	public static final CollisionBox BOUNDING_BOX = new CollisionBox(0, 0, 4.76837158203125e-07,	56, 	22.399999618530273,		1.4000009298324585);

	/**
	 * Triangle list shared by all instances, three entries per triangle, filled once by the static
	 * block below. Slots the block never assigns keep Java's default of 0, and 0 is a real vertex
	 * index here, so those gaps are part of the mesh. For example, slot 0 left at 0 makes the
	 * first triangle (0, 1, 2).
	 */
	static short indices_[] = new short [INDICES_ARRAY_SIZE];



	static {

			// Back-face triangles start here. Slots 0-2 form (0, 1, 2): vertices 0 (-28, -5.6) and
			// 1 (-28, 5.6) are the ends of the straight left edge, and vertex 2 (-22.4, 3.36) is
			// the lowest point of the octagon centred on (-22.4, 5.6). The cross product (0, 11.2)
			// × (5.6, 8.96) has z = -62.72. So 0→1→2 turns clockwise seen from +z and
			// counter-clockwise seen from -z, the outer side of this face.
			indices_[1] = (short)1;
			indices_[2] = (short)2;
			// Slot 3 is again the default 0, giving (0, 2, 3), followed by (4, 2, 1). Together
			// they cover the area between the left edge and octagon points 2, 3 and 4.
			indices_[4] = (short)2;
			indices_[5] = (short)3;
			indices_[6] = (short)4;
			indices_[7] = (short)2;
			indices_[8] = (short)1;
			indices_[9] = (short)5;
			indices_[10] = (short)4;
			// From here vertex 1 fans over the left side of the first octagon with (5, 4, 1), (6,
			// 5, 1) and (7, 6, 1). It then reaches vertex 8, the first point of the rounded
			// top-left corner.
			indices_[11] = (short)1;
			indices_[12] = (short)6;
			indices_[13] = (short)5;
			indices_[14] = (short)1;
			indices_[15] = (short)7;
			indices_[16] = (short)6;
			indices_[17] = (short)1;
			// (7, 1, 8) hands the fan to vertex 7, the top of the first octagon at (-22.4, 7.84).
			// Vertex 7 then spans the corner points 8, 9, 10 and 11 before vertex 12 joins.
			indices_[18] = (short)7;
			indices_[19] = (short)1;
			indices_[20] = (short)8;
			indices_[21] = (short)7;
			indices_[22] = (short)8;
			indices_[23] = (short)9;
			indices_[24] = (short)7;
			indices_[25] = (short)9;
			indices_[26] = (short)10;
			indices_[27] = (short)7;
			indices_[28] = (short)10;
			indices_[29] = (short)11;
			indices_[30] = (short)12;
			indices_[31] = (short)7;
			indices_[32] = (short)11;
			indices_[33] = (short)12;
			indices_[34] = (short)11;
			indices_[35] = (short)13;
			indices_[36] = (short)12;
			indices_[37] = (short)13;
			indices_[38] = (short)14;
			indices_[39] = (short)12;
			indices_[40] = (short)14;
			indices_[41] = (short)15;
			indices_[42] = (short)12;
			indices_[43] = (short)15;
			indices_[44] = (short)16;
			indices_[45] = (short)17;
			indices_[46] = (short)12;
			indices_[47] = (short)16;
			// Vertex 16, (-22.4, 11.2), is the left end of the straight top edge. The triangles
			// (16, 18, 19) through (16, 23, 24) fan from it to the top-right corner arc. Each one
			// is a long sliver about 45 units wide rather than a small local patch.
			indices_[48] = (short)16;
			indices_[49] = (short)18;
			indices_[50] = (short)19;
			indices_[51] = (short)16;
			indices_[52] = (short)19;
			indices_[53] = (short)20;
			indices_[54] = (short)16;
			indices_[55] = (short)20;
			indices_[56] = (short)21;
			indices_[57] = (short)16;
			indices_[58] = (short)21;
			indices_[59] = (short)22;
			indices_[60] = (short)16;
			indices_[61] = (short)22;
			indices_[62] = (short)23;
			indices_[63] = (short)16;
			indices_[64] = (short)23;
			indices_[65] = (short)24;
			indices_[66] = (short)24;
			indices_[67] = (short)25;
			indices_[68] = (short)26;
			indices_[69] = (short)26;
			indices_[70] = (short)27;
			indices_[71] = (short)28;
			indices_[72] = (short)24;
			indices_[73] = (short)26;
			indices_[74] = (short)28;
			indices_[75] = (short)24;
			indices_[76] = (short)28;
			indices_[77] = (short)29;
			indices_[78] = (short)24;
			indices_[79] = (short)29;
			indices_[80] = (short)30;
			indices_[81] = (short)24;
			indices_[82] = (short)30;
			indices_[83] = (short)31;
			// (16, 24, 31) and (16, 31, 32) carry that fan down to the octagon at (22.4, 5.6),
			// whose top point is vertex 31 at (22.4, 7.84).
			indices_[84] = (short)16;
			indices_[85] = (short)24;
			indices_[86] = (short)31;
			indices_[87] = (short)16;
			indices_[88] = (short)31;
			indices_[89] = (short)32;
			indices_[90] = (short)27;
			indices_[91] = (short)26;
			indices_[92] = (short)33;
			indices_[93] = (short)34;
			indices_[94] = (short)27;
			indices_[95] = (short)33;
			indices_[96] = (short)34;
			indices_[97] = (short)33;
			indices_[98] = (short)35;
			indices_[99] = (short)34;
			indices_[100] = (short)35;
			indices_[101] = (short)36;
			indices_[102] = (short)34;
			indices_[103] = (short)36;
			indices_[104] = (short)37;
			indices_[105] = (short)34;
			indices_[106] = (short)37;
			indices_[107] = (short)38;
			indices_[108] = (short)39;
			indices_[109] = (short)34;
			indices_[110] = (short)38;
			indices_[111] = (short)38;
			indices_[112] = (short)40;
			indices_[113] = (short)41;
			indices_[114] = (short)38;
			indices_[115] = (short)41;
			indices_[116] = (short)42;
			indices_[117] = (short)38;
			indices_[118] = (short)42;
			indices_[119] = (short)43;
			indices_[120] = (short)38;
			indices_[121] = (short)43;
			indices_[122] = (short)44;
			indices_[123] = (short)38;
			indices_[124] = (short)44;
			indices_[125] = (short)45;
			indices_[126] = (short)38;
			indices_[127] = (short)45;
			indices_[128] = (short)46;
			indices_[129] = (short)39;
			indices_[130] = (short)38;
			indices_[131] = (short)46;
			indices_[132] = (short)39;
			indices_[133] = (short)46;
			indices_[134] = (short)47;
			indices_[135] = (short)39;
			indices_[136] = (short)47;
			indices_[137] = (short)48;
			indices_[138] = (short)39;
			indices_[139] = (short)48;
			indices_[140] = (short)49;
			indices_[141] = (short)39;
			indices_[142] = (short)49;
			indices_[143] = (short)50;
			indices_[144] = (short)51;
			indices_[145] = (short)44;
			indices_[146] = (short)43;
			indices_[147] = (short)50;
			indices_[148] = (short)51;
			indices_[149] = (short)43;
			// (43, 52, 53) spans the whole bottom band: from (22.4, -11.2) to (-22.4, -11.2), then
			// up to the bottom of the lower-left octagon at (-22.4, -7.84). Vertex 43 then keeps
			// fanning along the bottoms of the lower octagons. Small triangles such as (54, 55,
			// 56) and (57, 58, 59) bridge each gap between neighbouring octagons.
			indices_[150] = (short)43;
			indices_[151] = (short)52;
			indices_[152] = (short)53;
			indices_[153] = (short)43;
			indices_[154] = (short)53;
			indices_[155] = (short)54;
			indices_[156] = (short)54;
			indices_[157] = (short)55;
			indices_[158] = (short)56;
			indices_[159] = (short)43;
			indices_[160] = (short)54;
			indices_[161] = (short)56;
			indices_[162] = (short)43;
			indices_[163] = (short)56;
			indices_[164] = (short)57;
			indices_[165] = (short)57;
			indices_[166] = (short)58;
			indices_[167] = (short)59;
			indices_[168] = (short)43;
			indices_[169] = (short)57;
			indices_[170] = (short)59;
			indices_[171] = (short)43;
			indices_[172] = (short)59;
			indices_[173] = (short)60;
			indices_[174] = (short)43;
			indices_[175] = (short)60;
			indices_[176] = (short)61;
			indices_[177] = (short)43;
			indices_[178] = (short)61;
			indices_[179] = (short)62;
			indices_[180] = (short)50;
			indices_[181] = (short)43;
			indices_[182] = (short)62;
			indices_[183] = (short)50;
			indices_[184] = (short)62;
			indices_[185] = (short)63;
			indices_[186] = (short)39;
			indices_[187] = (short)50;
			indices_[188] = (short)63;
			indices_[189] = (short)32;
			indices_[190] = (short)39;
			indices_[191] = (short)63;
			indices_[192] = (short)32;
			indices_[193] = (short)63;
			indices_[194] = (short)64;
			indices_[195] = (short)32;
			indices_[196] = (short)64;
			indices_[197] = (short)65;
			indices_[198] = (short)32;
			indices_[199] = (short)65;
			indices_[200] = (short)66;
			indices_[201] = (short)32;
			indices_[202] = (short)66;
			indices_[203] = (short)67;
			indices_[204] = (short)32;
			indices_[205] = (short)67;
			indices_[206] = (short)68;
			indices_[207] = (short)32;
			indices_[208] = (short)68;
			indices_[209] = (short)69;
			indices_[210] = (short)32;
			indices_[211] = (short)69;
			indices_[212] = (short)70;
			indices_[213] = (short)32;
			indices_[214] = (short)70;
			indices_[215] = (short)71;
			// Vertex 16 anchors these triangles too, reaching across to vertex 71 (11.2, 7.84),
			// the top of the octagon at (11.2, 5.6).
			indices_[216] = (short)16;
			indices_[217] = (short)32;
			indices_[218] = (short)71;
			indices_[219] = (short)16;
			indices_[220] = (short)71;
			indices_[221] = (short)72;
			indices_[222] = (short)73;
			indices_[223] = (short)67;
			indices_[224] = (short)66;
			// Triangles such as (73, 67, 66) and (74, 66, 75) fill the strip between the upper and
			// lower octagons at x = 11.2. There vertex 67 (11.2, 3.36) and vertex 66 (11.2, -3.36)
			// are 6.72 apart.
			indices_[225] = (short)74;
			indices_[226] = (short)73;
			indices_[227] = (short)66;
			indices_[228] = (short)74;
			indices_[229] = (short)66;
			indices_[230] = (short)75;
			indices_[231] = (short)74;
			indices_[232] = (short)75;
			indices_[233] = (short)76;
			indices_[234] = (short)77;
			indices_[235] = (short)62;
			indices_[236] = (short)61;
			indices_[237] = (short)76;
			indices_[238] = (short)77;
			indices_[239] = (short)61;
			indices_[240] = (short)74;
			indices_[241] = (short)76;
			indices_[242] = (short)61;
			indices_[243] = (short)72;
			indices_[244] = (short)74;
			indices_[245] = (short)61;
			indices_[246] = (short)72;
			indices_[247] = (short)61;
			indices_[248] = (short)78;
			indices_[249] = (short)72;
			indices_[250] = (short)78;
			indices_[251] = (short)79;
			indices_[252] = (short)72;
			indices_[253] = (short)79;
			indices_[254] = (short)80;
			indices_[255] = (short)72;
			indices_[256] = (short)80;
			indices_[257] = (short)81;
			indices_[258] = (short)72;
			indices_[259] = (short)81;
			indices_[260] = (short)82;
			indices_[261] = (short)72;
			indices_[262] = (short)82;
			indices_[263] = (short)83;
			indices_[264] = (short)72;
			indices_[265] = (short)83;
			indices_[266] = (short)84;
			indices_[267] = (short)16;
			indices_[268] = (short)72;
			indices_[269] = (short)84;
			indices_[270] = (short)16;
			indices_[271] = (short)84;
			indices_[272] = (short)85;
			indices_[273] = (short)16;
			indices_[274] = (short)85;
			indices_[275] = (short)86;
			indices_[276] = (short)87;
			indices_[277] = (short)80;
			indices_[278] = (short)79;
			indices_[279] = (short)86;
			indices_[280] = (short)87;
			indices_[281] = (short)79;
			indices_[282] = (short)86;
			indices_[283] = (short)79;
			indices_[284] = (short)88;
			indices_[285] = (short)86;
			indices_[286] = (short)88;
			indices_[287] = (short)89;
			indices_[288] = (short)90;
			indices_[289] = (short)59;
			indices_[290] = (short)58;
			indices_[291] = (short)89;
			indices_[292] = (short)90;
			indices_[293] = (short)58;
			indices_[294] = (short)86;
			indices_[295] = (short)89;
			indices_[296] = (short)58;
			indices_[297] = (short)86;
			indices_[298] = (short)58;
			indices_[299] = (short)91;
			indices_[300] = (short)86;
			indices_[301] = (short)91;
			indices_[302] = (short)92;
			indices_[303] = (short)86;
			indices_[304] = (short)92;
			indices_[305] = (short)93;
			indices_[306] = (short)86;
			indices_[307] = (short)93;
			indices_[308] = (short)94;
			indices_[309] = (short)86;
			indices_[310] = (short)94;
			indices_[311] = (short)95;
			indices_[312] = (short)86;
			indices_[313] = (short)95;
			indices_[314] = (short)96;
			indices_[315] = (short)86;
			indices_[316] = (short)96;
			indices_[317] = (short)97;
			indices_[318] = (short)16;
			indices_[319] = (short)86;
			indices_[320] = (short)97;
			indices_[321] = (short)17;
			indices_[322] = (short)16;
			indices_[323] = (short)97;
			indices_[324] = (short)3;
			indices_[325] = (short)17;
			indices_[326] = (short)97;
			indices_[327] = (short)3;
			indices_[328] = (short)97;
			indices_[329] = (short)98;
			// Slots 330, 333, 336 and 339 are left at 0, so these four triangles are (0, 3, 98),
			// (0, 98, 99), (0, 99, 100) and (0, 100, 93), all sharing vertex 0. Writing a
			// different value into such a slot changes the surface just as editing an assigned
			// entry would.
			indices_[331] = (short)3;
			indices_[332] = (short)98;
			indices_[334] = (short)98;
			indices_[335] = (short)99;
			indices_[337] = (short)99;
			indices_[338] = (short)100;
			indices_[340] = (short)100;
			indices_[341] = (short)93;
			indices_[342] = (short)93;
			indices_[343] = (short)92;
			indices_[344] = (short)101;
			indices_[345] = (short)93;
			indices_[346] = (short)101;
			indices_[347] = (short)102;
			indices_[348] = (short)103;
			indices_[349] = (short)56;
			indices_[350] = (short)55;
			indices_[351] = (short)102;
			indices_[352] = (short)103;
			indices_[353] = (short)55;
			indices_[354] = (short)93;
			indices_[355] = (short)102;
			indices_[356] = (short)55;
			indices_[357] = (short)93;
			indices_[358] = (short)55;
			indices_[359] = (short)104;
			indices_[360] = (short)93;
			indices_[361] = (short)104;
			indices_[362] = (short)105;
			indices_[364] = (short)93;
			indices_[365] = (short)105;
			indices_[367] = (short)105;
			indices_[368] = (short)106;
			indices_[370] = (short)106;
			indices_[371] = (short)107;
			indices_[373] = (short)107;
			indices_[374] = (short)108;
			indices_[376] = (short)108;
			indices_[377] = (short)53;
			indices_[379] = (short)53;
			indices_[380] = (short)52;
			indices_[382] = (short)52;
			indices_[383] = (short)109;
			indices_[385] = (short)109;
			indices_[386] = (short)110;
			indices_[388] = (short)110;
			indices_[389] = (short)111;
			indices_[391] = (short)111;
			indices_[392] = (short)112;
			indices_[394] = (short)112;
			indices_[395] = (short)113;
			indices_[397] = (short)113;
			indices_[398] = (short)114;
			// Slot 399 is also 0, so the back face ends with (0, 114, 115). Vertex 115
			// (-27.892397, -6.692507) is the corner-arc point next to vertex 0. Slots 363-399 use
			// the same default-zero pattern to fan vertex 0 over the bottom-left corner arc 52 and
			// 109-115.
			indices_[400] = (short)114;
			indices_[401] = (short)115;
			// Front-face triangles start here. Every entry from 402 to 803 equals the back-face
			// entry 402 slots earlier plus 116, so (0, 1, 2) becomes (116, 117, 118). Front vertex
			// 116 + k is back vertex k with y negated, so the same index order winds the other
			// way. (116, 117, 118) is counter-clockwise seen from +z, the outer side of this face.
			indices_[402] = (short)116;
			indices_[403] = (short)117;
			indices_[404] = (short)118;
			indices_[405] = (short)116;
			indices_[406] = (short)118;
			indices_[407] = (short)119;
			indices_[408] = (short)120;
			indices_[409] = (short)118;
			indices_[410] = (short)117;
			indices_[411] = (short)121;
			indices_[412] = (short)120;
			indices_[413] = (short)117;
			indices_[414] = (short)122;
			indices_[415] = (short)121;
			indices_[416] = (short)117;
			indices_[417] = (short)123;
			indices_[418] = (short)122;
			indices_[419] = (short)117;
			indices_[420] = (short)123;
			indices_[421] = (short)117;
			indices_[422] = (short)124;
			indices_[423] = (short)123;
			indices_[424] = (short)124;
			indices_[425] = (short)125;
			indices_[426] = (short)123;
			indices_[427] = (short)125;
			indices_[428] = (short)126;
			indices_[429] = (short)123;
			indices_[430] = (short)126;
			indices_[431] = (short)127;
			indices_[432] = (short)128;
			indices_[433] = (short)123;
			indices_[434] = (short)127;
			indices_[435] = (short)128;
			indices_[436] = (short)127;
			indices_[437] = (short)129;
			indices_[438] = (short)128;
			indices_[439] = (short)129;
			indices_[440] = (short)130;
			indices_[441] = (short)128;
			indices_[442] = (short)130;
			indices_[443] = (short)131;
			indices_[444] = (short)128;
			indices_[445] = (short)131;
			indices_[446] = (short)132;
			indices_[447] = (short)133;
			indices_[448] = (short)128;
			indices_[449] = (short)132;
			indices_[450] = (short)132;
			indices_[451] = (short)134;
			indices_[452] = (short)135;
			indices_[453] = (short)132;
			indices_[454] = (short)135;
			indices_[455] = (short)136;
			indices_[456] = (short)132;
			indices_[457] = (short)136;
			indices_[458] = (short)137;
			indices_[459] = (short)132;
			indices_[460] = (short)137;
			indices_[461] = (short)138;
			indices_[462] = (short)132;
			indices_[463] = (short)138;
			indices_[464] = (short)139;
			indices_[465] = (short)132;
			indices_[466] = (short)139;
			indices_[467] = (short)140;
			indices_[468] = (short)140;
			indices_[469] = (short)141;
			indices_[470] = (short)142;
			indices_[471] = (short)142;
			indices_[472] = (short)143;
			indices_[473] = (short)144;
			indices_[474] = (short)140;
			indices_[475] = (short)142;
			indices_[476] = (short)144;
			indices_[477] = (short)140;
			indices_[478] = (short)144;
			indices_[479] = (short)145;
			indices_[480] = (short)140;
			indices_[481] = (short)145;
			indices_[482] = (short)146;
			indices_[483] = (short)140;
			indices_[484] = (short)146;
			indices_[485] = (short)147;
			indices_[486] = (short)132;
			indices_[487] = (short)140;
			indices_[488] = (short)147;
			indices_[489] = (short)132;
			indices_[490] = (short)147;
			indices_[491] = (short)148;
			indices_[492] = (short)143;
			indices_[493] = (short)142;
			indices_[494] = (short)149;
			indices_[495] = (short)150;
			indices_[496] = (short)143;
			indices_[497] = (short)149;
			indices_[498] = (short)150;
			indices_[499] = (short)149;
			indices_[500] = (short)151;
			indices_[501] = (short)150;
			indices_[502] = (short)151;
			indices_[503] = (short)152;
			indices_[504] = (short)150;
			indices_[505] = (short)152;
			indices_[506] = (short)153;
			indices_[507] = (short)150;
			indices_[508] = (short)153;
			indices_[509] = (short)154;
			indices_[510] = (short)155;
			indices_[511] = (short)150;
			indices_[512] = (short)154;
			indices_[513] = (short)154;
			indices_[514] = (short)156;
			indices_[515] = (short)157;
			indices_[516] = (short)154;
			indices_[517] = (short)157;
			indices_[518] = (short)158;
			indices_[519] = (short)154;
			indices_[520] = (short)158;
			indices_[521] = (short)159;
			indices_[522] = (short)154;
			indices_[523] = (short)159;
			indices_[524] = (short)160;
			indices_[525] = (short)154;
			indices_[526] = (short)160;
			indices_[527] = (short)161;
			indices_[528] = (short)154;
			indices_[529] = (short)161;
			indices_[530] = (short)162;
			indices_[531] = (short)155;
			indices_[532] = (short)154;
			indices_[533] = (short)162;
			indices_[534] = (short)155;
			indices_[535] = (short)162;
			indices_[536] = (short)163;
			indices_[537] = (short)155;
			indices_[538] = (short)163;
			indices_[539] = (short)164;
			indices_[540] = (short)155;
			indices_[541] = (short)164;
			indices_[542] = (short)165;
			indices_[543] = (short)155;
			indices_[544] = (short)165;
			indices_[545] = (short)166;
			indices_[546] = (short)167;
			indices_[547] = (short)160;
			indices_[548] = (short)159;
			indices_[549] = (short)166;
			indices_[550] = (short)167;
			indices_[551] = (short)159;
			indices_[552] = (short)159;
			indices_[553] = (short)168;
			indices_[554] = (short)169;
			indices_[555] = (short)159;
			indices_[556] = (short)169;
			indices_[557] = (short)170;
			indices_[558] = (short)170;
			indices_[559] = (short)171;
			indices_[560] = (short)172;
			indices_[561] = (short)159;
			indices_[562] = (short)170;
			indices_[563] = (short)172;
			indices_[564] = (short)159;
			indices_[565] = (short)172;
			indices_[566] = (short)173;
			indices_[567] = (short)173;
			indices_[568] = (short)174;
			indices_[569] = (short)175;
			indices_[570] = (short)159;
			indices_[571] = (short)173;
			indices_[572] = (short)175;
			indices_[573] = (short)159;
			indices_[574] = (short)175;
			indices_[575] = (short)176;
			indices_[576] = (short)159;
			indices_[577] = (short)176;
			indices_[578] = (short)177;
			indices_[579] = (short)159;
			indices_[580] = (short)177;
			indices_[581] = (short)178;
			indices_[582] = (short)166;
			indices_[583] = (short)159;
			indices_[584] = (short)178;
			indices_[585] = (short)166;
			indices_[586] = (short)178;
			indices_[587] = (short)179;
			indices_[588] = (short)155;
			indices_[589] = (short)166;
			indices_[590] = (short)179;
			indices_[591] = (short)148;
			indices_[592] = (short)155;
			indices_[593] = (short)179;
			indices_[594] = (short)148;
			indices_[595] = (short)179;
			indices_[596] = (short)180;
			indices_[597] = (short)148;
			indices_[598] = (short)180;
			indices_[599] = (short)181;
			indices_[600] = (short)148;
			indices_[601] = (short)181;
			indices_[602] = (short)182;
			indices_[603] = (short)148;
			indices_[604] = (short)182;
			indices_[605] = (short)183;
			indices_[606] = (short)148;
			indices_[607] = (short)183;
			indices_[608] = (short)184;
			indices_[609] = (short)148;
			indices_[610] = (short)184;
			indices_[611] = (short)185;
			indices_[612] = (short)148;
			indices_[613] = (short)185;
			indices_[614] = (short)186;
			indices_[615] = (short)148;
			indices_[616] = (short)186;
			indices_[617] = (short)187;
			indices_[618] = (short)132;
			indices_[619] = (short)148;
			indices_[620] = (short)187;
			indices_[621] = (short)132;
			indices_[622] = (short)187;
			indices_[623] = (short)188;
			indices_[624] = (short)189;
			indices_[625] = (short)183;
			indices_[626] = (short)182;
			indices_[627] = (short)190;
			indices_[628] = (short)189;
			indices_[629] = (short)182;
			indices_[630] = (short)190;
			indices_[631] = (short)182;
			indices_[632] = (short)191;
			indices_[633] = (short)190;
			indices_[634] = (short)191;
			indices_[635] = (short)192;
			indices_[636] = (short)193;
			indices_[637] = (short)178;
			indices_[638] = (short)177;
			indices_[639] = (short)192;
			indices_[640] = (short)193;
			indices_[641] = (short)177;
			indices_[642] = (short)190;
			indices_[643] = (short)192;
			indices_[644] = (short)177;
			indices_[645] = (short)188;
			indices_[646] = (short)190;
			indices_[647] = (short)177;
			indices_[648] = (short)188;
			indices_[649] = (short)177;
			indices_[650] = (short)194;
			indices_[651] = (short)188;
			indices_[652] = (short)194;
			indices_[653] = (short)195;
			indices_[654] = (short)188;
			indices_[655] = (short)195;
			indices_[656] = (short)196;
			indices_[657] = (short)188;
			indices_[658] = (short)196;
			indices_[659] = (short)197;
			indices_[660] = (short)188;
			indices_[661] = (short)197;
			indices_[662] = (short)198;
			indices_[663] = (short)188;
			indices_[664] = (short)198;
			indices_[665] = (short)199;
			indices_[666] = (short)188;
			indices_[667] = (short)199;
			indices_[668] = (short)200;
			indices_[669] = (short)132;
			indices_[670] = (short)188;
			indices_[671] = (short)200;
			indices_[672] = (short)132;
			indices_[673] = (short)200;
			indices_[674] = (short)201;
			indices_[675] = (short)132;
			indices_[676] = (short)201;
			indices_[677] = (short)202;
			indices_[678] = (short)203;
			indices_[679] = (short)196;
			indices_[680] = (short)195;
			indices_[681] = (short)202;
			indices_[682] = (short)203;
			indices_[683] = (short)195;
			indices_[684] = (short)202;
			indices_[685] = (short)195;
			indices_[686] = (short)204;
			indices_[687] = (short)202;
			indices_[688] = (short)204;
			indices_[689] = (short)205;
			indices_[690] = (short)206;
			indices_[691] = (short)175;
			indices_[692] = (short)174;
			indices_[693] = (short)205;
			indices_[694] = (short)206;
			indices_[695] = (short)174;
			indices_[696] = (short)202;
			indices_[697] = (short)205;
			indices_[698] = (short)174;
			indices_[699] = (short)202;
			indices_[700] = (short)174;
			indices_[701] = (short)207;
			indices_[702] = (short)202;
			indices_[703] = (short)207;
			indices_[704] = (short)208;
			indices_[705] = (short)202;
			indices_[706] = (short)208;
			indices_[707] = (short)209;
			indices_[708] = (short)202;
			indices_[709] = (short)209;
			indices_[710] = (short)210;
			indices_[711] = (short)202;
			indices_[712] = (short)210;
			indices_[713] = (short)211;
			indices_[714] = (short)202;
			indices_[715] = (short)211;
			indices_[716] = (short)212;
			indices_[717] = (short)202;
			indices_[718] = (short)212;
			indices_[719] = (short)213;
			indices_[720] = (short)132;
			indices_[721] = (short)202;
			indices_[722] = (short)213;
			indices_[723] = (short)133;
			indices_[724] = (short)132;
			indices_[725] = (short)213;
			indices_[726] = (short)119;
			indices_[727] = (short)133;
			indices_[728] = (short)213;
			indices_[729] = (short)119;
			indices_[730] = (short)213;
			indices_[731] = (short)214;
			// Slot 732 = 116 mirrors back slot 330, which held the default 0. So (0, 3, 98)
			// reappears here as (116, 119, 214), with the fan centre written out explicitly.
			indices_[732] = (short)116;
			indices_[733] = (short)119;
			indices_[734] = (short)214;
			indices_[735] = (short)116;
			indices_[736] = (short)214;
			indices_[737] = (short)215;
			indices_[738] = (short)116;
			indices_[739] = (short)215;
			indices_[740] = (short)216;
			indices_[741] = (short)116;
			indices_[742] = (short)216;
			indices_[743] = (short)209;
			indices_[744] = (short)209;
			indices_[745] = (short)208;
			indices_[746] = (short)217;
			indices_[747] = (short)209;
			indices_[748] = (short)217;
			indices_[749] = (short)218;
			indices_[750] = (short)219;
			indices_[751] = (short)172;
			indices_[752] = (short)171;
			indices_[753] = (short)218;
			indices_[754] = (short)219;
			indices_[755] = (short)171;
			indices_[756] = (short)209;
			indices_[757] = (short)218;
			indices_[758] = (short)171;
			indices_[759] = (short)209;
			indices_[760] = (short)171;
			indices_[761] = (short)220;
			indices_[762] = (short)209;
			indices_[763] = (short)220;
			indices_[764] = (short)221;
			indices_[765] = (short)116;
			indices_[766] = (short)209;
			indices_[767] = (short)221;
			indices_[768] = (short)116;
			indices_[769] = (short)221;
			indices_[770] = (short)222;
			indices_[771] = (short)116;
			indices_[772] = (short)222;
			indices_[773] = (short)223;
			indices_[774] = (short)116;
			indices_[775] = (short)223;
			indices_[776] = (short)224;
			indices_[777] = (short)116;
			indices_[778] = (short)224;
			indices_[779] = (short)169;
			indices_[780] = (short)116;
			indices_[781] = (short)169;
			indices_[782] = (short)168;
			indices_[783] = (short)116;
			indices_[784] = (short)168;
			indices_[785] = (short)225;
			indices_[786] = (short)116;
			indices_[787] = (short)225;
			indices_[788] = (short)226;
			indices_[789] = (short)116;
			indices_[790] = (short)226;
			indices_[791] = (short)227;
			indices_[792] = (short)116;
			indices_[793] = (short)227;
			indices_[794] = (short)228;
			indices_[795] = (short)116;
			indices_[796] = (short)228;
			indices_[797] = (short)229;
			indices_[798] = (short)116;
			indices_[799] = (short)229;
			indices_[800] = (short)230;
			indices_[801] = (short)116;
			indices_[802] = (short)230;
			indices_[803] = (short)231;
			// Edge band starts here. It joins the two faces along the outer boundary, walking its
			// 36 boundary vertices in a closed loop. Each step a→b on the back face, with front
			// twins a' and b' at the same x and y, becomes (a, b, a') and (b, b', a'). The first
			// pair is (16, 15, 168) and (15, 225, 168), where 168 is (-22.4, 11.2, 0.7). For (16,
			// 15, 168) the cross product is about (-0.15, 1.53, 0), pointing out of the top edge.
			indices_[804] = (short)16;
			indices_[805] = (short)15;
			indices_[806] = (short)168;
			indices_[807] = (short)15;
			indices_[808] = (short)225;
			indices_[809] = (short)168;
			indices_[810] = (short)15;
			indices_[811] = (short)14;
			indices_[812] = (short)225;
			indices_[813] = (short)14;
			indices_[814] = (short)226;
			indices_[815] = (short)225;
			indices_[816] = (short)14;
			indices_[817] = (short)13;
			indices_[818] = (short)226;
			indices_[819] = (short)13;
			indices_[820] = (short)227;
			indices_[821] = (short)226;
			indices_[822] = (short)13;
			indices_[823] = (short)11;
			indices_[824] = (short)227;
			indices_[825] = (short)11;
			indices_[826] = (short)228;
			indices_[827] = (short)227;
			indices_[828] = (short)11;
			indices_[829] = (short)10;
			indices_[830] = (short)228;
			indices_[831] = (short)10;
			indices_[832] = (short)229;
			indices_[833] = (short)228;
			indices_[834] = (short)10;
			indices_[835] = (short)9;
			indices_[836] = (short)229;
			indices_[837] = (short)9;
			indices_[838] = (short)230;
			indices_[839] = (short)229;
			indices_[840] = (short)9;
			indices_[841] = (short)8;
			indices_[842] = (short)230;
			indices_[843] = (short)8;
			indices_[844] = (short)231;
			indices_[845] = (short)230;
			indices_[846] = (short)8;
			indices_[847] = (short)1;
			indices_[848] = (short)231;
			// The walk reaches vertex 1 (-28, 5.6) here. Its front twin is vertex 116, so the step
			// 8→1 gives (8, 1, 231) and (1, 116, 231).
			indices_[849] = (short)1;
			indices_[850] = (short)116;
			indices_[851] = (short)231;
			// Slots 853, 855 and 858 are left at 0, so the straight wall at x = -28 becomes (1, 0,
			// 116) and (0, 117, 116), and the next step starts with (0, 115, 117). For (1, 0, 116)
			// the normal (0, -11.2, 0) × (0, 0, 1.4) = (-15.68, 0, 0) points out of the left end.
			indices_[852] = (short)1;
			indices_[854] = (short)116;
			indices_[856] = (short)117;
			indices_[857] = (short)116;
			indices_[859] = (short)115;
			indices_[860] = (short)117;
			indices_[861] = (short)115;
			indices_[862] = (short)124;
			indices_[863] = (short)117;
			indices_[864] = (short)115;
			indices_[865] = (short)114;
			indices_[866] = (short)124;
			indices_[867] = (short)114;
			indices_[868] = (short)125;
			indices_[869] = (short)124;
			indices_[870] = (short)114;
			indices_[871] = (short)113;
			indices_[872] = (short)125;
			indices_[873] = (short)113;
			indices_[874] = (short)126;
			indices_[875] = (short)125;
			indices_[876] = (short)113;
			indices_[877] = (short)112;
			indices_[878] = (short)126;
			indices_[879] = (short)112;
			indices_[880] = (short)127;
			indices_[881] = (short)126;
			indices_[882] = (short)112;
			indices_[883] = (short)111;
			indices_[884] = (short)127;
			indices_[885] = (short)111;
			indices_[886] = (short)129;
			indices_[887] = (short)127;
			indices_[888] = (short)111;
			indices_[889] = (short)110;
			indices_[890] = (short)129;
			indices_[891] = (short)110;
			indices_[892] = (short)130;
			indices_[893] = (short)129;
			indices_[894] = (short)110;
			indices_[895] = (short)109;
			indices_[896] = (short)130;
			indices_[897] = (short)109;
			indices_[898] = (short)131;
			indices_[899] = (short)130;
			indices_[900] = (short)109;
			indices_[901] = (short)52;
			indices_[902] = (short)131;
			indices_[903] = (short)52;
			indices_[904] = (short)132;
			indices_[905] = (short)131;
			// The straight bottom edge from (-22.4, -11.2) to (22.4, -11.2) is a single quad, (52,
			// 43, 132) and (43, 134, 132). No boundary vertices lie between its two ends.
			indices_[906] = (short)52;
			indices_[907] = (short)43;
			indices_[908] = (short)132;
			indices_[909] = (short)43;
			indices_[910] = (short)134;
			indices_[911] = (short)132;
			indices_[912] = (short)43;
			indices_[913] = (short)42;
			indices_[914] = (short)134;
			indices_[915] = (short)42;
			indices_[916] = (short)135;
			indices_[917] = (short)134;
			indices_[918] = (short)42;
			indices_[919] = (short)41;
			indices_[920] = (short)135;
			indices_[921] = (short)41;
			indices_[922] = (short)136;
			indices_[923] = (short)135;
			indices_[924] = (short)41;
			indices_[925] = (short)40;
			indices_[926] = (short)136;
			indices_[927] = (short)40;
			indices_[928] = (short)137;
			indices_[929] = (short)136;
			indices_[930] = (short)40;
			indices_[931] = (short)38;
			indices_[932] = (short)137;
			indices_[933] = (short)38;
			indices_[934] = (short)138;
			indices_[935] = (short)137;
			indices_[936] = (short)38;
			indices_[937] = (short)37;
			indices_[938] = (short)138;
			indices_[939] = (short)37;
			indices_[940] = (short)139;
			indices_[941] = (short)138;
			indices_[942] = (short)37;
			indices_[943] = (short)36;
			indices_[944] = (short)139;
			indices_[945] = (short)36;
			indices_[946] = (short)140;
			indices_[947] = (short)139;
			indices_[948] = (short)36;
			indices_[949] = (short)35;
			indices_[950] = (short)140;
			indices_[951] = (short)35;
			indices_[952] = (short)141;
			indices_[953] = (short)140;
			indices_[954] = (short)35;
			indices_[955] = (short)33;
			indices_[956] = (short)141;
			indices_[957] = (short)33;
			indices_[958] = (short)142;
			indices_[959] = (short)141;
			indices_[960] = (short)33;
			indices_[961] = (short)26;
			indices_[962] = (short)142;
			indices_[963] = (short)26;
			indices_[964] = (short)149;
			indices_[965] = (short)142;
			indices_[966] = (short)26;
			indices_[967] = (short)25;
			indices_[968] = (short)149;
			indices_[969] = (short)25;
			indices_[970] = (short)151;
			indices_[971] = (short)149;
			indices_[972] = (short)25;
			indices_[973] = (short)24;
			indices_[974] = (short)151;
			indices_[975] = (short)24;
			indices_[976] = (short)152;
			indices_[977] = (short)151;
			indices_[978] = (short)24;
			indices_[979] = (short)23;
			indices_[980] = (short)152;
			indices_[981] = (short)23;
			indices_[982] = (short)153;
			indices_[983] = (short)152;
			indices_[984] = (short)23;
			indices_[985] = (short)22;
			indices_[986] = (short)153;
			indices_[987] = (short)22;
			indices_[988] = (short)154;
			indices_[989] = (short)153;
			indices_[990] = (short)22;
			indices_[991] = (short)21;
			indices_[992] = (short)154;
			indices_[993] = (short)21;
			indices_[994] = (short)156;
			indices_[995] = (short)154;
			indices_[996] = (short)21;
			indices_[997] = (short)20;
			indices_[998] = (short)156;
			indices_[999] = (short)20;
			indices_[1000] = (short)157;
			indices_[1001] = (short)156;
			indices_[1002] = (short)20;
			indices_[1003] = (short)19;
			indices_[1004] = (short)157;
			indices_[1005] = (short)19;
			indices_[1006] = (short)158;
			indices_[1007] = (short)157;
			indices_[1008] = (short)19;
			indices_[1009] = (short)18;
			indices_[1010] = (short)158;
			indices_[1011] = (short)18;
			indices_[1012] = (short)159;
			indices_[1013] = (short)158;
			// (18, 16, 159) and (16, 168, 159) cover the straight top edge, where 159 is the front
			// twin of vertex 18 at (22.4, 11.2). This returns the walk to vertex 16, where it
			// began.
			indices_[1014] = (short)18;
			indices_[1015] = (short)16;
			indices_[1016] = (short)159;
			indices_[1017] = (short)16;
			indices_[1018] = (short)168;
			indices_[1019] = (short)159;
	}








	/**
	 * Vertex positions, three floats per vertex, filled once by the static block below. Vertices
	 * 0-115 lie on z = -0.7, and vertices 116-231 repeat them with y negated and z between about
	 * 0.6999990 and 0.7000009. Each face has 36 outer-boundary vertices plus ten groups of eight
	 * forming regular octagons of radius 2.24. The list order interleaves the two kinds.
	 */
	static float vertices_[] = new float [VERTEX_ARRAY_SIZE];

	static {
			// Vertex 0, (-28, -5.6, -0.7), is the bottom of the straight left edge, which runs up
			// to vertex 1 at y = 5.6.
			vertices_[0] = -28;
			vertices_[1] = -5.6000004f;
			vertices_[2] = -0.7f;
			vertices_[3] = -28;
			vertices_[4] = 5.5999994f;
			vertices_[5] = -0.7f;
			// Vertex 2 starts the octagon around (-22.4, 5.6), whose eight points sit 2.24 from
			// the centre at 45° steps. For example, vertex 3 = (-22.4 + 2.24·cos 45°, 5.6 -
			// 2.24·sin 45°) = (-20.81608, 4.0160813). The other nine octagons share that radius,
			// centred at x = -22.4, -11.2, 0, 11.2, 22.4 and y = ±5.6.
			vertices_[6] = -22.4f;
			vertices_[7] = 3.36f;
			vertices_[8] = -0.7f;
			vertices_[9] = -20.81608f;
			vertices_[10] = 4.0160813f;
			vertices_[11] = -0.7f;
			vertices_[12] = -23.98392f;
			vertices_[13] = 4.0160804f;
			vertices_[14] = -0.7f;
			vertices_[15] = -24.64f;
			vertices_[16] = 5.6f;
			vertices_[17] = -0.7f;
			vertices_[18] = -23.98392f;
			vertices_[19] = 7.183919f;
			vertices_[20] = -0.7f;
			vertices_[21] = -22.4f;
			vertices_[22] = 7.8399997f;
			vertices_[23] = -0.7f;
			// Vertices 8-11 and 13-15 trace the top-left corner, a quarter circle of radius 5.6
			// about (-22.4, 5.6). It runs from vertex 1 at 180° to vertex 16 at 90° in 11.25°
			// steps. Vertex 8 sits at 168.75°: x = -22.4 - 5.6·0.98079 = -27.892397 and y = 5.6 +
			// 5.6·0.19509 = 6.6925044. The other three corners follow the same rule about (±22.4,
			// ±5.6).
			vertices_[24] = -27.892397f;
			vertices_[25] = 6.6925044f;
			vertices_[26] = -0.7f;
			vertices_[27] = -27.573725f;
			vertices_[28] = 7.7430263f;
			vertices_[29] = -0.7f;
			vertices_[30] = -27.05623f;
			vertices_[31] = 8.711193f;
			vertices_[32] = -0.7f;
			vertices_[33] = -26.359798f;
			vertices_[34] = 9.559798f;
			vertices_[35] = -0.7f;
			// Vertex 12 sits between corner points in the list but belongs to the first octagon,
			// as its upper-right point. Triangles in indices_ must therefore be read against these
			// positions, not against list neighbours.
			vertices_[36] = -20.81608f;
			vertices_[37] = 7.183919f;
			vertices_[38] = -0.7f;
			vertices_[39] = -25.511192f;
			vertices_[40] = 10.25623f;
			vertices_[41] = -0.7f;
			vertices_[42] = -24.543028f;
			vertices_[43] = 10.773725f;
			vertices_[44] = -0.7f;
			vertices_[45] = -23.492506f;
			vertices_[46] = 11.092398f;
			vertices_[47] = -0.7f;
			vertices_[48] = -22.4f;
			vertices_[49] = 11.2f;
			vertices_[50] = -0.7f;
			vertices_[51] = -20.16f;
			vertices_[52] = 5.6f;
			vertices_[53] = -0.7f;
			// Vertex 18, (22.4, 11.2), is the right end of the straight top edge that starts at
			// vertex 16. Vertices 19-26 carry the top-right corner down to (28, 5.6).
			vertices_[54] = 22.4f;
			vertices_[55] = 11.2f;
			vertices_[56] = -0.7f;
			vertices_[57] = 23.492504f;
			vertices_[58] = 11.092398f;
			vertices_[59] = -0.7f;
			vertices_[60] = 24.543026f;
			vertices_[61] = 10.7737255f;
			vertices_[62] = -0.7f;
			vertices_[63] = 25.511192f;
			vertices_[64] = 10.256229f;
			vertices_[65] = -0.7f;
			vertices_[66] = 26.359797f;
			vertices_[67] = 9.559798f;
			vertices_[68] = -0.7f;
			vertices_[69] = 27.056229f;
			vertices_[70] = 8.711193f;
			vertices_[71] = -0.7f;
			vertices_[72] = 27.573725f;
			vertices_[73] = 7.743027f;
			vertices_[74] = -0.7f;
			vertices_[75] = 27.892397f;
			vertices_[76] = 6.692506f;
			vertices_[77] = -0.7f;
			vertices_[78] = 28;
			vertices_[79] = 5.6f;
			vertices_[80] = -0.7f;
			vertices_[81] = 22.4f;
			vertices_[82] = 3.36f;
			vertices_[83] = -0.7f;
			vertices_[84] = 23.98392f;
			vertices_[85] = 4.0160813f;
			vertices_[86] = -0.7f;
			vertices_[87] = 24.64f;
			vertices_[88] = 5.6f;
			vertices_[89] = -0.7f;
			vertices_[90] = 23.98392f;
			vertices_[91] = 7.183919f;
			vertices_[92] = -0.7f;
			vertices_[93] = 22.4f;
			vertices_[94] = 7.8399997f;
			vertices_[95] = -0.7f;
			vertices_[96] = 20.81608f;
			vertices_[97] = 7.183919f;
			vertices_[98] = -0.7f;
			// Vertex 33, (28, -5.6), is the bottom of the straight right edge, which runs up to
			// vertex 26 at (28, 5.6).
			vertices_[99] = 28;
			vertices_[100] = -5.599999f;
			vertices_[101] = -0.7f;
			vertices_[102] = 20.81608f;
			vertices_[103] = 4.0160804f;
			vertices_[104] = -0.7f;
			vertices_[105] = 27.892397f;
			vertices_[106] = -6.6925054f;
			vertices_[107] = -0.7f;
			vertices_[108] = 27.573725f;
			vertices_[109] = -7.743027f;
			vertices_[110] = -0.7f;
			vertices_[111] = 27.056229f;
			vertices_[112] = -8.711193f;
			vertices_[113] = -0.7f;
			vertices_[114] = 26.359797f;
			vertices_[115] = -9.559798f;
			vertices_[116] = -0.7f;
			vertices_[117] = 20.16f;
			vertices_[118] = 5.6f;
			vertices_[119] = -0.7f;
			vertices_[120] = 25.511192f;
			vertices_[121] = -10.25623f;
			vertices_[122] = -0.7f;
			vertices_[123] = 24.543028f;
			vertices_[124] = -10.773725f;
			vertices_[125] = -0.7f;
			vertices_[126] = 23.492506f;
			vertices_[127] = -11.092398f;
			vertices_[128] = -0.7f;
			// Vertex 43, (22.4, -11.2), is the right end of the straight bottom edge. Vertex 52
			// below it is the left end.
			vertices_[129] = 22.4f;
			vertices_[130] = -11.2f;
			vertices_[131] = -0.7f;
			vertices_[132] = 22.4f;
			vertices_[133] = -7.84f;
			vertices_[134] = -0.7f;
			vertices_[135] = 23.98392f;
			vertices_[136] = -7.1839185f;
			vertices_[137] = -0.7f;
			vertices_[138] = 24.64f;
			vertices_[139] = -5.6f;
			vertices_[140] = -0.7f;
			vertices_[141] = 23.98392f;
			vertices_[142] = -4.016081f;
			vertices_[143] = -0.7f;
			vertices_[144] = 22.4f;
			vertices_[145] = -3.36f;
			vertices_[146] = -0.7f;
			vertices_[147] = 20.81608f;
			vertices_[148] = -4.016081f;
			vertices_[149] = -0.7f;
			vertices_[150] = 20.16f;
			vertices_[151] = -5.6f;
			vertices_[152] = -0.7f;
			vertices_[153] = 20.81608f;
			vertices_[154] = -7.1839194f;
			vertices_[155] = -0.7f;
			vertices_[156] = -22.4f;
			vertices_[157] = -11.2f;
			vertices_[158] = -0.7f;
			vertices_[159] = -22.4f;
			vertices_[160] = -7.84f;
			vertices_[161] = -0.7f;
			vertices_[162] = -20.81608f;
			vertices_[163] = -7.1839185f;
			vertices_[164] = -0.7f;
			vertices_[165] = -20.16f;
			vertices_[166] = -5.6f;
			vertices_[167] = -0.7f;
			vertices_[168] = -11.200001f;
			vertices_[169] = -7.84f;
			vertices_[170] = -0.7f;
			vertices_[171] = -9.616081f;
			vertices_[172] = -7.1839185f;
			vertices_[173] = -0.7f;
			vertices_[174] = -8.960001f;
			vertices_[175] = -5.6f;
			vertices_[176] = -0.7f;
			// Values such as -4.501254e-07 stand where the octagons at x = 0 put their centre
			// column. They differ from 0 by less than 1e-6, as the symmetric neighbours at ±1.5839
			// show.
			vertices_[177] = -4.501254e-07f;
			vertices_[178] = -7.84f;
			vertices_[179] = -0.7f;
			vertices_[180] = 1.5839193f;
			vertices_[181] = -7.1839185f;
			vertices_[182] = -0.7f;
			vertices_[183] = 2.2399995f;
			vertices_[184] = -5.6f;
			vertices_[185] = -0.7f;
			vertices_[186] = 11.199999f;
			vertices_[187] = -7.84f;
			vertices_[188] = -0.7f;
			vertices_[189] = 12.783918f;
			vertices_[190] = -7.1839185f;
			vertices_[191] = -0.7f;
			vertices_[192] = 13.439999f;
			vertices_[193] = -5.6f;
			vertices_[194] = -0.7f;
			vertices_[195] = 12.783918f;
			vertices_[196] = -4.016081f;
			vertices_[197] = -0.7f;
			vertices_[198] = 11.199999f;
			vertices_[199] = -3.36f;
			vertices_[200] = -0.7f;
			vertices_[201] = 11.199999f;
			vertices_[202] = 3.36f;
			vertices_[203] = -0.7f;
			vertices_[204] = 12.783918f;
			vertices_[205] = 4.0160813f;
			vertices_[206] = -0.7f;
			vertices_[207] = 13.439999f;
			vertices_[208] = 5.6f;
			vertices_[209] = -0.7f;
			vertices_[210] = 12.783918f;
			vertices_[211] = 7.183919f;
			vertices_[212] = -0.7f;
			vertices_[213] = 11.199999f;
			vertices_[214] = 7.8399997f;
			vertices_[215] = -0.7f;
			vertices_[216] = 9.616079f;
			vertices_[217] = 7.183919f;
			vertices_[218] = -0.7f;
			vertices_[219] = 9.61608f;
			vertices_[220] = 4.0160804f;
			vertices_[221] = -0.7f;
			vertices_[222] = 8.959999f;
			vertices_[223] = 5.6f;
			vertices_[224] = -0.7f;
			vertices_[225] = 9.616079f;
			vertices_[226] = -4.016081f;
			vertices_[227] = -0.7f;
			vertices_[228] = 8.959999f;
			vertices_[229] = -5.6f;
			vertices_[230] = -0.7f;
			vertices_[231] = 9.61608f;
			vertices_[232] = -7.1839194f;
			vertices_[233] = -0.7f;
			vertices_[234] = 1.5839187f;
			vertices_[235] = -4.016081f;
			vertices_[236] = -0.7f;
			vertices_[237] = -5.747507e-07f;
			vertices_[238] = -3.36f;
			vertices_[239] = -0.7f;
			vertices_[240] = -4.501254e-07f;
			vertices_[241] = 3.36f;
			vertices_[242] = -0.7f;
			vertices_[243] = 1.5839193f;
			vertices_[244] = 4.0160813f;
			vertices_[245] = -0.7f;
			vertices_[246] = 2.2399995f;
			vertices_[247] = 5.6f;
			vertices_[248] = -0.7f;
			vertices_[249] = 1.5839187f;
			vertices_[250] = 7.183919f;
			vertices_[251] = -0.7f;
			vertices_[252] = -5.747507e-07f;
			vertices_[253] = 7.8399997f;
			vertices_[254] = -0.7f;
			vertices_[255] = -1.5839196f;
			vertices_[256] = 7.183919f;
			vertices_[257] = -0.7f;
			vertices_[258] = -2.2400005f;
			vertices_[259] = 5.6f;
			vertices_[260] = -0.7f;
			vertices_[261] = -1.5839194f;
			vertices_[262] = 4.0160804f;
			vertices_[263] = -0.7f;
			vertices_[264] = -1.5839196f;
			vertices_[265] = -4.016081f;
			vertices_[266] = -0.7f;
			vertices_[267] = -2.2400005f;
			vertices_[268] = -5.6f;
			vertices_[269] = -0.7f;
			vertices_[270] = -1.5839194f;
			vertices_[271] = -7.1839194f;
			vertices_[272] = -0.7f;
			vertices_[273] = -9.616081f;
			vertices_[274] = -4.016081f;
			vertices_[275] = -0.7f;
			vertices_[276] = -11.200001f;
			vertices_[277] = -3.36f;
			vertices_[278] = -0.7f;
			vertices_[279] = -11.200001f;
			vertices_[280] = 3.36f;
			vertices_[281] = -0.7f;
			vertices_[282] = -9.616081f;
			vertices_[283] = 4.0160813f;
			vertices_[284] = -0.7f;
			vertices_[285] = -8.960001f;
			vertices_[286] = 5.6f;
			vertices_[287] = -0.7f;
			vertices_[288] = -9.616081f;
			vertices_[289] = 7.183919f;
			vertices_[290] = -0.7f;
			vertices_[291] = -11.200001f;
			vertices_[292] = 7.8399997f;
			vertices_[293] = -0.7f;
			vertices_[294] = -12.78392f;
			vertices_[295] = 7.183919f;
			vertices_[296] = -0.7f;
			vertices_[297] = -13.440001f;
			vertices_[298] = 5.6f;
			vertices_[299] = -0.7f;
			vertices_[300] = -12.783919f;
			vertices_[301] = 4.0160804f;
			vertices_[302] = -0.7f;
			vertices_[303] = -12.78392f;
			vertices_[304] = -4.016081f;
			vertices_[305] = -0.7f;
			vertices_[306] = -13.440001f;
			vertices_[307] = -5.6f;
			vertices_[308] = -0.7f;
			vertices_[309] = -12.783919f;
			vertices_[310] = -7.1839194f;
			vertices_[311] = -0.7f;
			vertices_[312] = -20.81608f;
			vertices_[313] = -4.016081f;
			vertices_[314] = -0.7f;
			vertices_[315] = -22.4f;
			vertices_[316] = -3.36f;
			vertices_[317] = -0.7f;
			vertices_[318] = -23.98392f;
			vertices_[319] = -4.016081f;
			vertices_[320] = -0.7f;
			vertices_[321] = -24.64f;
			vertices_[322] = -5.6f;
			vertices_[323] = -0.7f;
			vertices_[324] = -23.98392f;
			vertices_[325] = -7.1839194f;
			vertices_[326] = -0.7f;
			vertices_[327] = -23.492502f;
			vertices_[328] = -11.092398f;
			vertices_[329] = -0.7f;
			vertices_[330] = -24.543028f;
			vertices_[331] = -10.773725f;
			vertices_[332] = -0.7f;
			vertices_[333] = -25.511192f;
			vertices_[334] = -10.25623f;
			vertices_[335] = -0.7f;
			vertices_[336] = -26.359797f;
			vertices_[337] = -9.559798f;
			vertices_[338] = -0.7f;
			vertices_[339] = -27.056229f;
			vertices_[340] = -8.711194f;
			vertices_[341] = -0.7f;
			vertices_[342] = -27.573725f;
			vertices_[343] = -7.743027f;
			vertices_[344] = -0.7f;
			vertices_[345] = -27.892397f;
			vertices_[346] = -6.692507f;
			vertices_[347] = -0.7f;
			// Vertex 116 begins the front face. (-28, 5.6, 0.70000046) is vertex 0 with y negated
			// and z moved to the other side. Vertex 116 + k relates to vertex k in the same way
			// for every k, which is what lets the front triangles be the back ones shifted by 116.
			vertices_[348] = -28;
			vertices_[349] = 5.6000004f;
			vertices_[350] = 0.70000046f;
			vertices_[351] = -28;
			vertices_[352] = -5.5999994f;
			vertices_[353] = 0.6999995f;
			vertices_[354] = -22.4f;
			vertices_[355] = -3.36f;
			vertices_[356] = 0.6999997f;
			vertices_[357] = -20.81608f;
			vertices_[358] = -4.0160813f;
			vertices_[359] = 0.69999963f;
			vertices_[360] = -23.98392f;
			vertices_[361] = -4.0160804f;
			vertices_[362] = 0.69999963f;
			vertices_[363] = -24.64f;
			vertices_[364] = -5.6f;
			vertices_[365] = 0.6999995f;
			vertices_[366] = -23.98392f;
			vertices_[367] = -7.183919f;
			vertices_[368] = 0.69999933f;
			vertices_[369] = -22.4f;
			vertices_[370] = -7.8399997f;
			vertices_[371] = 0.69999933f;
			vertices_[372] = -27.892397f;
			vertices_[373] = -6.6925044f;
			vertices_[374] = 0.6999994f;
			vertices_[375] = -27.573725f;
			vertices_[376] = -7.7430263f;
			vertices_[377] = 0.69999933f;
			vertices_[378] = -27.05623f;
			vertices_[379] = -8.711193f;
			vertices_[380] = 0.6999992f;
			vertices_[381] = -26.359798f;
			vertices_[382] = -9.559798f;
			vertices_[383] = 0.69999915f;
			vertices_[384] = -20.81608f;
			vertices_[385] = -7.183919f;
			vertices_[386] = 0.69999933f;
			vertices_[387] = -25.511192f;
			vertices_[388] = -10.25623f;
			vertices_[389] = 0.6999991f;
			vertices_[390] = -24.543028f;
			vertices_[391] = -10.773725f;
			vertices_[392] = 0.69999903f;
			vertices_[393] = -23.492506f;
			vertices_[394] = -11.092398f;
			vertices_[395] = 0.69999903f;
			vertices_[396] = -22.4f;
			vertices_[397] = -11.2f;
			vertices_[398] = 0.69999903f;
			vertices_[399] = -20.16f;
			vertices_[400] = -5.6f;
			vertices_[401] = 0.6999995f;
			vertices_[402] = 22.4f;
			vertices_[403] = -11.2f;
			vertices_[404] = 0.69999903f;
			vertices_[405] = 23.492504f;
			vertices_[406] = -11.092398f;
			vertices_[407] = 0.69999903f;
			vertices_[408] = 24.543026f;
			vertices_[409] = -10.7737255f;
			vertices_[410] = 0.69999903f;
			vertices_[411] = 25.511192f;
			vertices_[412] = -10.256229f;
			vertices_[413] = 0.6999991f;
			vertices_[414] = 26.359797f;
			vertices_[415] = -9.559798f;
			vertices_[416] = 0.69999915f;
			vertices_[417] = 27.056229f;
			vertices_[418] = -8.711193f;
			vertices_[419] = 0.6999992f;
			vertices_[420] = 27.573725f;
			vertices_[421] = -7.743027f;
			vertices_[422] = 0.69999933f;
			vertices_[423] = 27.892397f;
			vertices_[424] = -6.692506f;
			vertices_[425] = 0.6999994f;
			vertices_[426] = 28;
			vertices_[427] = -5.6f;
			vertices_[428] = 0.6999995f;
			vertices_[429] = 22.4f;
			vertices_[430] = -3.36f;
			vertices_[431] = 0.6999997f;
			vertices_[432] = 23.98392f;
			vertices_[433] = -4.0160813f;
			vertices_[434] = 0.69999963f;
			vertices_[435] = 24.64f;
			vertices_[436] = -5.6f;
			vertices_[437] = 0.6999995f;
			vertices_[438] = 23.98392f;
			vertices_[439] = -7.183919f;
			vertices_[440] = 0.69999933f;
			vertices_[441] = 22.4f;
			vertices_[442] = -7.8399997f;
			vertices_[443] = 0.69999933f;
			vertices_[444] = 20.81608f;
			vertices_[445] = -7.183919f;
			vertices_[446] = 0.69999933f;
			vertices_[447] = 28;
			vertices_[448] = 5.599999f;
			vertices_[449] = 0.70000046f;
			vertices_[450] = 20.81608f;
			vertices_[451] = -4.0160804f;
			vertices_[452] = 0.69999963f;
			vertices_[453] = 27.892397f;
			vertices_[454] = 6.6925054f;
			vertices_[455] = 0.7000006f;
			vertices_[456] = 27.573725f;
			vertices_[457] = 7.743027f;
			vertices_[458] = 0.70000064f;
			vertices_[459] = 27.056229f;
			vertices_[460] = 8.711193f;
			vertices_[461] = 0.70000076f;
			vertices_[462] = 26.359797f;
			vertices_[463] = 9.559798f;
			vertices_[464] = 0.7000008f;
			vertices_[465] = 20.16f;
			vertices_[466] = -5.6f;
			vertices_[467] = 0.6999995f;
			vertices_[468] = 25.511192f;
			vertices_[469] = 10.25623f;
			vertices_[470] = 0.7000009f;
			vertices_[471] = 24.543028f;
			vertices_[472] = 10.773725f;
			vertices_[473] = 0.70000094f;
			vertices_[474] = 23.492506f;
			vertices_[475] = 11.092398f;
			vertices_[476] = 0.70000094f;
			vertices_[477] = 22.4f;
			vertices_[478] = 11.2f;
			vertices_[479] = 0.70000094f;
			vertices_[480] = 22.4f;
			vertices_[481] = 7.84f;
			vertices_[482] = 0.70000064f;
			vertices_[483] = 23.98392f;
			vertices_[484] = 7.1839185f;
			vertices_[485] = 0.70000064f;
			vertices_[486] = 24.64f;
			vertices_[487] = 5.6f;
			vertices_[488] = 0.70000046f;
			vertices_[489] = 23.98392f;
			vertices_[490] = 4.016081f;
			vertices_[491] = 0.70000035f;
			vertices_[492] = 22.4f;
			vertices_[493] = 3.36f;
			vertices_[494] = 0.7000003f;
			vertices_[495] = 20.81608f;
			vertices_[496] = 4.016081f;
			vertices_[497] = 0.70000035f;
			vertices_[498] = 20.16f;
			vertices_[499] = 5.6f;
			vertices_[500] = 0.70000046f;
			vertices_[501] = 20.81608f;
			vertices_[502] = 7.1839194f;
			vertices_[503] = 0.70000064f;
			// Vertex 168, (-22.4, 11.2, 0.70000094), is the mirror of vertex 52. The edge band
			// pairs it with back vertex 16, which has the same x and y.
			vertices_[504] = -22.4f;
			vertices_[505] = 11.2f;
			vertices_[506] = 0.70000094f;
			vertices_[507] = -22.4f;
			vertices_[508] = 7.84f;
			vertices_[509] = 0.70000064f;
			vertices_[510] = -20.81608f;
			vertices_[511] = 7.1839185f;
			vertices_[512] = 0.70000064f;
			vertices_[513] = -20.16f;
			vertices_[514] = 5.6f;
			vertices_[515] = 0.70000046f;
			vertices_[516] = -11.200001f;
			vertices_[517] = 7.84f;
			vertices_[518] = 0.70000064f;
			vertices_[519] = -9.616081f;
			vertices_[520] = 7.1839185f;
			vertices_[521] = 0.70000064f;
			vertices_[522] = -8.960001f;
			vertices_[523] = 5.6f;
			vertices_[524] = 0.70000046f;
			vertices_[525] = -4.501254e-07f;
			vertices_[526] = 7.84f;
			vertices_[527] = 0.70000064f;
			vertices_[528] = 1.5839193f;
			vertices_[529] = 7.1839185f;
			vertices_[530] = 0.70000064f;
			vertices_[531] = 2.2399995f;
			vertices_[532] = 5.6f;
			vertices_[533] = 0.70000046f;
			vertices_[534] = 11.199999f;
			vertices_[535] = 7.84f;
			vertices_[536] = 0.70000064f;
			vertices_[537] = 12.783918f;
			vertices_[538] = 7.1839185f;
			vertices_[539] = 0.70000064f;
			vertices_[540] = 13.439999f;
			vertices_[541] = 5.6f;
			vertices_[542] = 0.70000046f;
			vertices_[543] = 12.783918f;
			vertices_[544] = 4.016081f;
			vertices_[545] = 0.70000035f;
			vertices_[546] = 11.199999f;
			vertices_[547] = 3.36f;
			vertices_[548] = 0.7000003f;
			vertices_[549] = 11.199999f;
			vertices_[550] = -3.36f;
			vertices_[551] = 0.6999997f;
			vertices_[552] = 12.783918f;
			vertices_[553] = -4.0160813f;
			vertices_[554] = 0.69999963f;
			vertices_[555] = 13.439999f;
			vertices_[556] = -5.6f;
			vertices_[557] = 0.6999995f;
			vertices_[558] = 12.783918f;
			vertices_[559] = -7.183919f;
			vertices_[560] = 0.69999933f;
			vertices_[561] = 11.199999f;
			vertices_[562] = -7.8399997f;
			vertices_[563] = 0.69999933f;
			vertices_[564] = 9.616079f;
			vertices_[565] = -7.183919f;
			vertices_[566] = 0.69999933f;
			vertices_[567] = 9.61608f;
			vertices_[568] = -4.0160804f;
			vertices_[569] = 0.69999963f;
			vertices_[570] = 8.959999f;
			vertices_[571] = -5.6f;
			vertices_[572] = 0.6999995f;
			vertices_[573] = 9.616079f;
			vertices_[574] = 4.016081f;
			vertices_[575] = 0.70000035f;
			vertices_[576] = 8.959999f;
			vertices_[577] = 5.6f;
			vertices_[578] = 0.70000046f;
			vertices_[579] = 9.61608f;
			vertices_[580] = 7.1839194f;
			vertices_[581] = 0.70000064f;
			vertices_[582] = 1.5839187f;
			vertices_[583] = 4.016081f;
			vertices_[584] = 0.70000035f;
			vertices_[585] = -5.747507e-07f;
			vertices_[586] = 3.36f;
			vertices_[587] = 0.7000003f;
			vertices_[588] = -4.501254e-07f;
			vertices_[589] = -3.36f;
			vertices_[590] = 0.6999997f;
			vertices_[591] = 1.5839193f;
			vertices_[592] = -4.0160813f;
			vertices_[593] = 0.69999963f;
			vertices_[594] = 2.2399995f;
			vertices_[595] = -5.6f;
			vertices_[596] = 0.6999995f;
			vertices_[597] = 1.5839187f;
			vertices_[598] = -7.183919f;
			vertices_[599] = 0.69999933f;
			vertices_[600] = -5.747507e-07f;
			vertices_[601] = -7.8399997f;
			vertices_[602] = 0.69999933f;
			vertices_[603] = -1.5839196f;
			vertices_[604] = -7.183919f;
			vertices_[605] = 0.69999933f;
			vertices_[606] = -2.2400005f;
			vertices_[607] = -5.6f;
			vertices_[608] = 0.6999995f;
			vertices_[609] = -1.5839194f;
			vertices_[610] = -4.0160804f;
			vertices_[611] = 0.69999963f;
			vertices_[612] = -1.5839196f;
			vertices_[613] = 4.016081f;
			vertices_[614] = 0.70000035f;
			vertices_[615] = -2.2400005f;
			vertices_[616] = 5.6f;
			vertices_[617] = 0.70000046f;
			vertices_[618] = -1.5839194f;
			vertices_[619] = 7.1839194f;
			vertices_[620] = 0.70000064f;
			vertices_[621] = -9.616081f;
			vertices_[622] = 4.016081f;
			vertices_[623] = 0.70000035f;
			vertices_[624] = -11.200001f;
			vertices_[625] = 3.36f;
			vertices_[626] = 0.7000003f;
			vertices_[627] = -11.200001f;
			vertices_[628] = -3.36f;
			vertices_[629] = 0.6999997f;
			vertices_[630] = -9.616081f;
			vertices_[631] = -4.0160813f;
			vertices_[632] = 0.69999963f;
			vertices_[633] = -8.960001f;
			vertices_[634] = -5.6f;
			vertices_[635] = 0.6999995f;
			vertices_[636] = -9.616081f;
			vertices_[637] = -7.183919f;
			vertices_[638] = 0.69999933f;
			vertices_[639] = -11.200001f;
			vertices_[640] = -7.8399997f;
			vertices_[641] = 0.69999933f;
			vertices_[642] = -12.78392f;
			vertices_[643] = -7.183919f;
			vertices_[644] = 0.69999933f;
			vertices_[645] = -13.440001f;
			vertices_[646] = -5.6f;
			vertices_[647] = 0.6999995f;
			vertices_[648] = -12.783919f;
			vertices_[649] = -4.0160804f;
			vertices_[650] = 0.69999963f;
			vertices_[651] = -12.78392f;
			vertices_[652] = 4.016081f;
			vertices_[653] = 0.70000035f;
			vertices_[654] = -13.440001f;
			vertices_[655] = 5.6f;
			vertices_[656] = 0.70000046f;
			vertices_[657] = -12.783919f;
			vertices_[658] = 7.1839194f;
			vertices_[659] = 0.70000064f;
			vertices_[660] = -20.81608f;
			vertices_[661] = 4.016081f;
			vertices_[662] = 0.70000035f;
			vertices_[663] = -22.4f;
			vertices_[664] = 3.36f;
			vertices_[665] = 0.7000003f;
			vertices_[666] = -23.98392f;
			vertices_[667] = 4.016081f;
			vertices_[668] = 0.70000035f;
			vertices_[669] = -24.64f;
			vertices_[670] = 5.6f;
			vertices_[671] = 0.70000046f;
			vertices_[672] = -23.98392f;
			vertices_[673] = 7.1839194f;
			vertices_[674] = 0.70000064f;
			vertices_[675] = -23.492502f;
			vertices_[676] = 11.092398f;
			vertices_[677] = 0.70000094f;
			vertices_[678] = -24.543028f;
			vertices_[679] = 10.773725f;
			vertices_[680] = 0.70000094f;
			vertices_[681] = -25.511192f;
			vertices_[682] = 10.25623f;
			vertices_[683] = 0.7000009f;
			vertices_[684] = -26.359797f;
			vertices_[685] = 9.559798f;
			vertices_[686] = 0.7000008f;
			vertices_[687] = -27.056229f;
			vertices_[688] = 8.711194f;
			vertices_[689] = 0.70000076f;
			vertices_[690] = -27.573725f;
			vertices_[691] = 7.743027f;
			vertices_[692] = 0.70000064f;
			vertices_[693] = -27.892397f;
			vertices_[694] = 6.692507f;
			vertices_[695] = 0.7000006f;

	}




	/**
	 * Texture coordinates, two floats per vertex in vertex order, filled once. The first 116 pairs
	 * follow a planar map: u = (x + 28) / 56 and v = (y + 11.2) / 22.4. Entries 232-463 repeat
	 * entries 0-231 unchanged. Because front vertex 116 + k has y negated, the front face
	 * effectively gets v = (11.2 - y) / 22.4.
	 */
	static float texture_[] = new float [TEXTURE_ARRAY_SIZE];

	static {

			// Vertex 0, (-28, -5.6): u = 0 / 56 = 0 and v = 5.6 / 22.4 = 0.25, stored as
			// 0.24999999.
			texture_[0] = 0;
			texture_[1] = 0.24999999f;
			texture_[2] = 0;
			texture_[3] = 0.75f;
			// Vertex 2, (-22.4, 3.36): u = 5.6 / 56 = 0.1 and v = 14.56 / 22.4 = 0.65.
			texture_[4] = 0.10000001f;
			texture_[5] = 0.65f;
			texture_[6] = 0.12828429f;
			texture_[7] = 0.67928934f;
			texture_[8] = 0.07171573f;
			texture_[9] = 0.6792893f;
			texture_[10] = 0.06000001f;
			texture_[11] = 0.75f;
			texture_[12] = 0.07171573f;
			texture_[13] = 0.82071066f;
			texture_[14] = 0.10000001f;
			texture_[15] = 0.84999996f;
			// Vertex 8 on the corner arc: u = (28 - 27.892397) / 56 = 0.0019215 and v = (6.6925044
			// + 11.2) / 22.4 = 0.7987725.
			texture_[16] = 0.0019214834f;
			texture_[17] = 0.7987725f;
			texture_[18] = 0.007612058f;
			texture_[19] = 0.8456708f;
			texture_[20] = 0.016853025f;
			texture_[21] = 0.8888926f;
			texture_[22] = 0.029289315f;
			texture_[23] = 0.9267767f;
			texture_[24] = 0.12828429f;
			texture_[25] = 0.82071066f;
			texture_[26] = 0.044442993f;
			texture_[27] = 0.95786744f;
			texture_[28] = 0.061731644f;
			texture_[29] = 0.98096985f;
			texture_[30] = 0.08049096f;
			texture_[31] = 0.9951963f;
			// Vertex 16, (-22.4, 11.2), maps to v = 1, the top of the texture. Vertex 52, (-22.4,
			// -11.2), later maps to v = 0.
			texture_[32] = 0.10000001f;
			texture_[33] = 1;
			texture_[34] = 0.14f;
			texture_[35] = 0.75f;
			texture_[36] = 0.90000004f;
			texture_[37] = 1;
			texture_[38] = 0.919509f;
			texture_[39] = 0.9951963f;
			texture_[40] = 0.9382683f;
			texture_[41] = 0.98096985f;
			texture_[42] = 0.955557f;
			texture_[43] = 0.95786744f;
			texture_[44] = 0.97071064f;
			texture_[45] = 0.9267767f;
			texture_[46] = 0.98314697f;
			texture_[47] = 0.8888926f;
			texture_[48] = 0.9923879f;
			texture_[49] = 0.8456709f;
			texture_[50] = 0.99807847f;
			texture_[51] = 0.7987726f;
			texture_[52] = 1;
			texture_[53] = 0.75f;
			texture_[54] = 0.90000004f;
			texture_[55] = 0.65f;
			texture_[56] = 0.9282842f;
			texture_[57] = 0.67928934f;
			texture_[58] = 0.94f;
			texture_[59] = 0.75f;
			texture_[60] = 0.9282842f;
			texture_[61] = 0.82071066f;
			texture_[62] = 0.90000004f;
			texture_[63] = 0.84999996f;
			texture_[64] = 0.87171566f;
			texture_[65] = 0.82071066f;
			texture_[66] = 1;
			texture_[67] = 0.25000003f;
			texture_[68] = 0.87171566f;
			texture_[69] = 0.6792893f;
			texture_[70] = 0.99807847f;
			texture_[71] = 0.20122744f;
			texture_[72] = 0.9923879f;
			texture_[73] = 0.15432914f;
			texture_[74] = 0.98314697f;
			texture_[75] = 0.111107446f;
			texture_[76] = 0.97071064f;
			texture_[77] = 0.073223285f;
			texture_[78] = 0.86f;
			texture_[79] = 0.75f;
			texture_[80] = 0.955557f;
			texture_[81] = 0.042132564f;
			texture_[82] = 0.93826836f;
			texture_[83] = 0.019030146f;
			texture_[84] = 0.91950905f;
			texture_[85] = 0.004803666f;
			texture_[86] = 0.90000004f;
			texture_[87] = 0;
			texture_[88] = 0.90000004f;
			texture_[89] = 0.14999999f;
			texture_[90] = 0.9282842f;
			texture_[91] = 0.17928934f;
			texture_[92] = 0.94f;
			texture_[93] = 0.25f;
			texture_[94] = 0.9282842f;
			texture_[95] = 0.32071066f;
			texture_[96] = 0.90000004f;
			texture_[97] = 0.35000002f;
			texture_[98] = 0.87171566f;
			texture_[99] = 0.32071066f;
			texture_[100] = 0.86f;
			texture_[101] = 0.25f;
			texture_[102] = 0.87171566f;
			texture_[103] = 0.17928931f;
			texture_[104] = 0.10000001f;
			texture_[105] = 0;
			texture_[106] = 0.10000001f;
			texture_[107] = 0.14999999f;
			texture_[108] = 0.12828429f;
			texture_[109] = 0.17928934f;
			texture_[110] = 0.14f;
			texture_[111] = 0.25f;
			texture_[112] = 0.29999998f;
			texture_[113] = 0.14999999f;
			texture_[114] = 0.32828426f;
			texture_[115] = 0.17928934f;
			texture_[116] = 0.33999997f;
			texture_[117] = 0.25f;
			texture_[118] = 0.5f;
			texture_[119] = 0.14999999f;
			texture_[120] = 0.52828425f;
			texture_[121] = 0.17928934f;
			texture_[122] = 0.54f;
			texture_[123] = 0.25f;
			texture_[124] = 0.6999999f;
			texture_[125] = 0.14999999f;
			texture_[126] = 0.7282843f;
			texture_[127] = 0.17928934f;
			texture_[128] = 0.73999995f;
			texture_[129] = 0.25f;
			texture_[130] = 0.7282843f;
			texture_[131] = 0.32071066f;
			texture_[132] = 0.6999999f;
			texture_[133] = 0.35000002f;
			texture_[134] = 0.6999999f;
			texture_[135] = 0.65f;
			texture_[136] = 0.7282843f;
			texture_[137] = 0.67928934f;
			texture_[138] = 0.73999995f;
			texture_[139] = 0.75f;
			texture_[140] = 0.7282843f;
			texture_[141] = 0.82071066f;
			texture_[142] = 0.6999999f;
			texture_[143] = 0.84999996f;
			texture_[144] = 0.67171574f;
			texture_[145] = 0.82071066f;
			texture_[146] = 0.67171574f;
			texture_[147] = 0.6792893f;
			texture_[148] = 0.65999997f;
			texture_[149] = 0.75f;
			texture_[150] = 0.67171574f;
			texture_[151] = 0.32071066f;
			texture_[152] = 0.65999997f;
			texture_[153] = 0.25f;
			texture_[154] = 0.67171574f;
			texture_[155] = 0.17928931f;
			texture_[156] = 0.52828425f;
			texture_[157] = 0.32071066f;
			texture_[158] = 0.5f;
			texture_[159] = 0.35000002f;
			texture_[160] = 0.5f;
			texture_[161] = 0.65f;
			texture_[162] = 0.52828425f;
			texture_[163] = 0.67928934f;
			texture_[164] = 0.54f;
			texture_[165] = 0.75f;
			texture_[166] = 0.52828425f;
			texture_[167] = 0.82071066f;
			texture_[168] = 0.5f;
			texture_[169] = 0.84999996f;
			texture_[170] = 0.47171572f;
			texture_[171] = 0.82071066f;
			texture_[172] = 0.46f;
			texture_[173] = 0.75f;
			texture_[174] = 0.47171572f;
			texture_[175] = 0.6792893f;
			texture_[176] = 0.47171572f;
			texture_[177] = 0.32071066f;
			texture_[178] = 0.46f;
			texture_[179] = 0.25f;
			texture_[180] = 0.47171572f;
			texture_[181] = 0.17928931f;
			texture_[182] = 0.32828426f;
			texture_[183] = 0.32071066f;
			texture_[184] = 0.29999998f;
			texture_[185] = 0.35000002f;
			texture_[186] = 0.29999998f;
			texture_[187] = 0.65f;
			texture_[188] = 0.32828426f;
			texture_[189] = 0.67928934f;
			texture_[190] = 0.33999997f;
			texture_[191] = 0.75f;
			texture_[192] = 0.32828426f;
			texture_[193] = 0.82071066f;
			texture_[194] = 0.29999998f;
			texture_[195] = 0.84999996f;
			texture_[196] = 0.2717157f;
			texture_[197] = 0.82071066f;
			texture_[198] = 0.26f;
			texture_[199] = 0.75f;
			texture_[200] = 0.27171573f;
			texture_[201] = 0.6792893f;
			texture_[202] = 0.2717157f;
			texture_[203] = 0.32071066f;
			texture_[204] = 0.26f;
			texture_[205] = 0.25f;
			texture_[206] = 0.27171573f;
			texture_[207] = 0.17928931f;
			texture_[208] = 0.12828429f;
			texture_[209] = 0.32071066f;
			texture_[210] = 0.10000001f;
			texture_[211] = 0.35000002f;
			texture_[212] = 0.07171573f;
			texture_[213] = 0.32071066f;
			texture_[214] = 0.06000001f;
			texture_[215] = 0.25f;
			texture_[216] = 0.07171573f;
			texture_[217] = 0.17928931f;
			texture_[218] = 0.08049103f;
			texture_[219] = 0.004803666f;
			texture_[220] = 0.061731644f;
			texture_[221] = 0.019030146f;
			texture_[222] = 0.044442993f;
			texture_[223] = 0.042132564f;
			texture_[224] = 0.029289348f;
			texture_[225] = 0.073223285f;
			texture_[226] = 0.01685306f;
			texture_[227] = 0.1111074f;
			texture_[228] = 0.007612058f;
			texture_[229] = 0.15432914f;
			texture_[230] = 0.0019214834f;
			texture_[231] = 0.20122737f;
			// From here the entries copy the first 232 floats pair for pair. So front vertex 116
			// gets (0, 0.25) like vertex 0, even though it sits at y = 5.6. Editing one half
			// without the other makes the two faces map differently.
			texture_[232] = 0;
			texture_[233] = 0.24999999f;
			texture_[234] = 0;
			texture_[235] = 0.75f;
			texture_[236] = 0.10000001f;
			texture_[237] = 0.65f;
			texture_[238] = 0.12828429f;
			texture_[239] = 0.67928934f;
			texture_[240] = 0.07171573f;
			texture_[241] = 0.6792893f;
			texture_[242] = 0.06000001f;
			texture_[243] = 0.75f;
			texture_[244] = 0.07171573f;
			texture_[245] = 0.82071066f;
			texture_[246] = 0.10000001f;
			texture_[247] = 0.84999996f;
			texture_[248] = 0.0019214834f;
			texture_[249] = 0.7987725f;
			texture_[250] = 0.007612058f;
			texture_[251] = 0.8456708f;
			texture_[252] = 0.016853025f;
			texture_[253] = 0.8888926f;
			texture_[254] = 0.029289315f;
			texture_[255] = 0.9267767f;
			texture_[256] = 0.12828429f;
			texture_[257] = 0.82071066f;
			texture_[258] = 0.044442993f;
			texture_[259] = 0.95786744f;
			texture_[260] = 0.061731644f;
			texture_[261] = 0.98096985f;
			texture_[262] = 0.08049096f;
			texture_[263] = 0.9951963f;
			texture_[264] = 0.10000001f;
			texture_[265] = 1;
			texture_[266] = 0.14f;
			texture_[267] = 0.75f;
			texture_[268] = 0.90000004f;
			texture_[269] = 1;
			texture_[270] = 0.919509f;
			texture_[271] = 0.9951963f;
			texture_[272] = 0.9382683f;
			texture_[273] = 0.98096985f;
			texture_[274] = 0.955557f;
			texture_[275] = 0.95786744f;
			texture_[276] = 0.97071064f;
			texture_[277] = 0.9267767f;
			texture_[278] = 0.98314697f;
			texture_[279] = 0.8888926f;
			texture_[280] = 0.9923879f;
			texture_[281] = 0.8456709f;
			texture_[282] = 0.99807847f;
			texture_[283] = 0.7987726f;
			texture_[284] = 1;
			texture_[285] = 0.75f;
			texture_[286] = 0.90000004f;
			texture_[287] = 0.65f;
			texture_[288] = 0.9282842f;
			texture_[289] = 0.67928934f;
			texture_[290] = 0.94f;
			texture_[291] = 0.75f;
			texture_[292] = 0.9282842f;
			texture_[293] = 0.82071066f;
			texture_[294] = 0.90000004f;
			texture_[295] = 0.84999996f;
			texture_[296] = 0.87171566f;
			texture_[297] = 0.82071066f;
			texture_[298] = 1;
			texture_[299] = 0.25000003f;
			texture_[300] = 0.87171566f;
			texture_[301] = 0.6792893f;
			texture_[302] = 0.99807847f;
			texture_[303] = 0.20122744f;
			texture_[304] = 0.9923879f;
			texture_[305] = 0.15432914f;
			texture_[306] = 0.98314697f;
			texture_[307] = 0.111107446f;
			texture_[308] = 0.97071064f;
			texture_[309] = 0.073223285f;
			texture_[310] = 0.86f;
			texture_[311] = 0.75f;
			texture_[312] = 0.955557f;
			texture_[313] = 0.042132564f;
			texture_[314] = 0.93826836f;
			texture_[315] = 0.019030146f;
			texture_[316] = 0.91950905f;
			texture_[317] = 0.004803666f;
			texture_[318] = 0.90000004f;
			texture_[319] = 0;
			texture_[320] = 0.90000004f;
			texture_[321] = 0.14999999f;
			texture_[322] = 0.9282842f;
			texture_[323] = 0.17928934f;
			texture_[324] = 0.94f;
			texture_[325] = 0.25f;
			texture_[326] = 0.9282842f;
			texture_[327] = 0.32071066f;
			texture_[328] = 0.90000004f;
			texture_[329] = 0.35000002f;
			texture_[330] = 0.87171566f;
			texture_[331] = 0.32071066f;
			texture_[332] = 0.86f;
			texture_[333] = 0.25f;
			texture_[334] = 0.87171566f;
			texture_[335] = 0.17928931f;
			texture_[336] = 0.10000001f;
			texture_[337] = 0;
			texture_[338] = 0.10000001f;
			texture_[339] = 0.14999999f;
			texture_[340] = 0.12828429f;
			texture_[341] = 0.17928934f;
			texture_[342] = 0.14f;
			texture_[343] = 0.25f;
			texture_[344] = 0.29999998f;
			texture_[345] = 0.14999999f;
			texture_[346] = 0.32828426f;
			texture_[347] = 0.17928934f;
			texture_[348] = 0.33999997f;
			texture_[349] = 0.25f;
			texture_[350] = 0.5f;
			texture_[351] = 0.14999999f;
			texture_[352] = 0.52828425f;
			texture_[353] = 0.17928934f;
			texture_[354] = 0.54f;
			texture_[355] = 0.25f;
			texture_[356] = 0.6999999f;
			texture_[357] = 0.14999999f;
			texture_[358] = 0.7282843f;
			texture_[359] = 0.17928934f;
			texture_[360] = 0.73999995f;
			texture_[361] = 0.25f;
			texture_[362] = 0.7282843f;
			texture_[363] = 0.32071066f;
			texture_[364] = 0.6999999f;
			texture_[365] = 0.35000002f;
			texture_[366] = 0.6999999f;
			texture_[367] = 0.65f;
			texture_[368] = 0.7282843f;
			texture_[369] = 0.67928934f;
			texture_[370] = 0.73999995f;
			texture_[371] = 0.75f;
			texture_[372] = 0.7282843f;
			texture_[373] = 0.82071066f;
			texture_[374] = 0.6999999f;
			texture_[375] = 0.84999996f;
			texture_[376] = 0.67171574f;
			texture_[377] = 0.82071066f;
			texture_[378] = 0.67171574f;
			texture_[379] = 0.6792893f;
			texture_[380] = 0.65999997f;
			texture_[381] = 0.75f;
			texture_[382] = 0.67171574f;
			texture_[383] = 0.32071066f;
			texture_[384] = 0.65999997f;
			texture_[385] = 0.25f;
			texture_[386] = 0.67171574f;
			texture_[387] = 0.17928931f;
			texture_[388] = 0.52828425f;
			texture_[389] = 0.32071066f;
			texture_[390] = 0.5f;
			texture_[391] = 0.35000002f;
			texture_[392] = 0.5f;
			texture_[393] = 0.65f;
			texture_[394] = 0.52828425f;
			texture_[395] = 0.67928934f;
			texture_[396] = 0.54f;
			texture_[397] = 0.75f;
			texture_[398] = 0.52828425f;
			texture_[399] = 0.82071066f;
			texture_[400] = 0.5f;
			texture_[401] = 0.84999996f;
			texture_[402] = 0.47171572f;
			texture_[403] = 0.82071066f;
			texture_[404] = 0.46f;
			texture_[405] = 0.75f;
			texture_[406] = 0.47171572f;
			texture_[407] = 0.6792893f;
			texture_[408] = 0.47171572f;
			texture_[409] = 0.32071066f;
			texture_[410] = 0.46f;
			texture_[411] = 0.25f;
			texture_[412] = 0.47171572f;
			texture_[413] = 0.17928931f;
			texture_[414] = 0.32828426f;
			texture_[415] = 0.32071066f;
			texture_[416] = 0.29999998f;
			texture_[417] = 0.35000002f;
			texture_[418] = 0.29999998f;
			texture_[419] = 0.65f;
			texture_[420] = 0.32828426f;
			texture_[421] = 0.67928934f;
			texture_[422] = 0.33999997f;
			texture_[423] = 0.75f;
			texture_[424] = 0.32828426f;
			texture_[425] = 0.82071066f;
			texture_[426] = 0.29999998f;
			texture_[427] = 0.84999996f;
			texture_[428] = 0.2717157f;
			texture_[429] = 0.82071066f;
			texture_[430] = 0.26f;
			texture_[431] = 0.75f;
			texture_[432] = 0.27171573f;
			texture_[433] = 0.6792893f;
			texture_[434] = 0.2717157f;
			texture_[435] = 0.32071066f;
			texture_[436] = 0.26f;
			texture_[437] = 0.25f;
			texture_[438] = 0.27171573f;
			texture_[439] = 0.17928931f;
			texture_[440] = 0.12828429f;
			texture_[441] = 0.32071066f;
			texture_[442] = 0.10000001f;
			texture_[443] = 0.35000002f;
			texture_[444] = 0.07171573f;
			texture_[445] = 0.32071066f;
			texture_[446] = 0.06000001f;
			texture_[447] = 0.25f;
			texture_[448] = 0.07171573f;
			texture_[449] = 0.17928931f;
			texture_[450] = 0.08049103f;
			texture_[451] = 0.004803666f;
			texture_[452] = 0.061731644f;
			texture_[453] = 0.019030146f;
			texture_[454] = 0.044442993f;
			texture_[455] = 0.042132564f;
			texture_[456] = 0.029289348f;
			texture_[457] = 0.073223285f;
			texture_[458] = 0.01685306f;
			texture_[459] = 0.1111074f;
			texture_[460] = 0.007612058f;
			texture_[461] = 0.15432914f;
			texture_[462] = 0.0019214834f;
			texture_[463] = 0.20122737f;

	}




	/**
	 * Registers this object as the one live instance, then copies the three static arrays into
	 * direct, platform-ordered buffers for the GL10 pointer calls in draw. It throws if an
	 * instance is already registered, and because that check comes first, a failed call allocates
	 * nothing. The static arrays are read but not changed, so every instance built after a
	 * releaseData gets the same data.
	 */
	public TrussDrawableHoles5Xx2Y() throws Exception {
		// In the shown code, instance_ goes back to null only through releaseData. A second
		// construction therefore succeeds only after releaseData has been called.
		if(instance_ != null){
			throw new Exception("Can only have one instance");
		}


		// Claims the single slot before the buffers are built. getInstance depends on this field
		// to return the same object on later calls.
		instance_ = this;


		//set up the index buffer
		ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect(indices_.length * 2);
		// allocateDirect(1020 × 2) gives 2040 bytes. The order has to be set before asShortBuffer,
		// because the view takes the byte order in effect when it is created. Native order is what
		// the GL driver reads.
		indexByteBuffer.order(ByteOrder.nativeOrder());
		indexBuffer_ = indexByteBuffer.asShortBuffer();
		// put copies all 1020 values and leaves the position at 1020, with nothing remaining. The
		// following position(0), called through the Buffer type, rewinds it so the whole array is
		// visible from the start; the cast changes only which declaration the call binds to.
		indexBuffer_.put(indices_);
		((Buffer) indexBuffer_).position(0);

		//set up the vertex buffer
		ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices_.length * 4);
		// 4 bytes per float: 696 × 4 = 2784 bytes. The same order-before-view rule applies as for
		// the index buffer.
		vertexByteBuffer.order(ByteOrder.nativeOrder());
		vertexBuffer_ = vertexByteBuffer.asFloatBuffer();
		// Same copy-then-rewind as for the indices; without the rewind the buffer would present no
		// remaining floats.
		vertexBuffer_.put(vertices_);
		((Buffer) vertexBuffer_).position(0);

		//set up the texture buffer
		ByteBuffer textureBB = ByteBuffer.allocateDirect(texture_.length * 4);
		// 464 × 4 = 1856 bytes for the (u, v) pairs, rewound after the copy like the others.
		textureBB.order(ByteOrder.nativeOrder());
		textureBuffer_ = textureBB.asFloatBuffer();
		textureBuffer_.put(texture_);
		((Buffer) textureBuffer_).position(0);


	}


	/**
	 * Draws the 340 triangles with the current texture. Three checks run before any GL call and
	 * throw if the object is released, has no usable texture id, or its texture is not loaded. It
	 * then sets texture state, loads the texture matrix from textureId_, and issues one
	 * glDrawElements. It leaves GL_TEXTURE_COORD_ARRAY enabled and does not enable GL_VERTEX_ARRAY
	 * or GL_TEXTURE_2D, so the caller must have done so.
	 */
	@Override
	public void draw(GL10 gl) throws Exception {
		// Checked first because drawWithBlend also goes through this path. After releaseData the
		// buffers still exist, but drawing is refused.
		if(released_ == true){
			throw new Exception("Data has been released");
		}

		// The short-circuit order matters: getTextureId is called only after textureId_ is known
		// to be non-null.
		if(textureId_ == null || textureId_.getTextureId() == NULL_TEXTURE_ID){
			throw new Exception("texture id has not been set");
		}

		// Asks the shared TextureLoader whether this id is loaded. If not, draw throws before
		// binding anything.
		if(TextureLoader.getInstance().isLoaded(textureId_.getTextureId()) == false){
			throw new Exception("Texture is not loaded");
		}


		// GL_MODULATE multiplies each texel colour by the current colour. So whatever colour the
		// caller last set tints the mesh, and opaque white leaves the texture unchanged.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV,
				GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			// Enables the client-side texture-coordinate array; it stays enabled after the draw.
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// Unit 0 is made active first, so the bind and the wrap parameters below apply to that
			// unit.
			gl.glActiveTexture(GL10.GL_TEXTURE0);
		//bind the previously generated texture
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
			// GL_REPEAT on both axes makes coordinates outside 0-1 wrap. Wrap modes belong to the
			// bound texture object, so this also changes them for any other user of the same
			// texture.
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
					GL10.GL_REPEAT);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
					GL10.GL_REPEAT);



			// Two floats per vertex, tightly packed with stride 0, matching texture_.
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);



		// When isUnit() is false, the mesh's 0-1 coordinates are squeezed into the rectangle the
		// texture reports through getX0UV, getY0UV, getX1UV and getY1UV. When it is true, the
		// texture matrix is left as identity.
		if(textureId_.isUnit() == false){

			gl.glMatrixMode( GL10.GL_TEXTURE); //-- set matrix mode for full resolution textures
			// Reset first, because glTranslatef and glScalef multiply onto the current matrix.
			// Without the reset, the transform from the previous draw would compound.
			gl.glLoadIdentity(); //-- reset
			gl.glTranslatef( textureId_.getX0UV(), textureId_.getY0UV(), 0);	//-- Translation to correct texture location
			// The matrix becomes T·S, so a coordinate is scaled first and then translated: u' = x0
			// + u·(x1 - x0). With x0 = 0.25 and x1 = 0.5, vertex 2's u = 0.1 becomes 0.25 + 0.1 ×
			// 0.25 = 0.275, and u = 1 lands on 0.5. The same formula applies to v with y0 and y1.
			gl.glScalef( textureId_.getX1UV()-textureId_.getX0UV(), textureId_.getY1UV()-textureId_.getY0UV(), 1.0f); //-- set texture coords b/t 0,1
			// Back to GL_MODELVIEW, so the caller's later translate or rotate calls move geometry
			// rather than texture coordinates.
			gl.glMatrixMode( GL10.GL_MODELVIEW ); //-- set matrix mode back to modelview

		}else{
			// The texture matrix is still reset in this branch, so an atlas transform left by an
			// earlier draw is not applied to this mesh.
			gl.glMatrixMode( GL10.GL_TEXTURE); //-- set matrix mode for full resolution textures
			gl.glLoadIdentity(); //-- reset
			gl.glMatrixMode( GL10.GL_MODELVIEW ); //-- set matrix mode back to modelview

		}



		// Three floats per vertex, stride 0, matching the x, y, z layout of vertices_.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);

		// All 1020 indices go in one call: 340 independent triangles, read as unsigned 16-bit
		// values. The count comes from the constant, not from the buffer, so the constant and
		// indices_ must change together.
		gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);


	}



	/**
	 * Draws with standard alpha blending, where the result is src·alpha + dst·(1 - alpha). It
	 * enables blending, sets the current colour to opaque white, delegates to draw, then switches
	 * blending off. The colour is not restored afterwards, so later GL_MODULATE draws see white
	 * until something else sets it.
	 */
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		// Checked here as well as in draw, so a released object throws before GL_BLEND or the
		// colour are touched.
		if(released_ == true){
			throw new Exception("Data has been released");
		}


		//enable blending for alpha channel of texture to work
		gl.glEnable( GL10.GL_BLEND);
		//define blend
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		//opaque white in 16.16 fixed point
		gl.glColor4x(0x10000,
			0x10000,
			0x10000,
			0x10000);

		// Because draw sets GL_MODULATE, the white colour leaves texel colours and alpha as they
		// are. Blending is then driven by the texture's own alpha channel.
		draw(gl);

		// Blending is switched off unconditionally rather than restored, so a caller that had
		// GL_BLEND on finds it off afterwards.
		gl.glDisable(GL10.GL_BLEND);	// Turn blending off

	}


	/**
	 * Stores the reference as given, with no checks. A null, or a texture with id -1, is accepted
	 * here and rejected only when draw runs. Replacing the texture does not release the previous
	 * one.
	 */
	@Override
	public void setTextureId(ITexture textureId) throws Exception {
		textureId_ = textureId;
	}


	/**
	 * Returns the stored ITexture, which is null until setTextureId has been called.
	 */
	@Override
	public ITexture getTextureId() {
		return textureId_;
	}


	/**
	 * Returns the same static BOUNDING_BOX object on every call and for every instance.
	 */
	@Override
	public CollisionBox getBoundingBox() {
		return BOUNDING_BOX;
	}


	/**
	 * Lazily creates the single instance. It constructs only when instance_ is null, which is the
	 * one case where the constructor's one-instance check passes. Being private, it can be reached
	 * only from inside this class.
	 */
	private final static TrussDrawableHoles5Xx2Y getInstance() throws Exception{
		if(instance_ == null){
			instance_ = new TrussDrawableHoles5Xx2Y();
		}

		return instance_;
	}

	/**
	 * Static, so the one-instance rule covers the whole class. The strong reference keeps the
	 * registered object and its direct buffers reachable until releaseData sets it back to null.
	 */
	private static TrussDrawableHoles5Xx2Y instance_ = null;


	/**
	 * Frees the single-instance slot and marks this object released. It makes no GL calls, does
	 * not release the texture and does not drop the buffers. Calling it a second time leaves the
	 * same state.
	 */
	@Override
	public void releaseData() {
		instance_ = null;
		released_ = true;
	}


	/**
	 * Hands this object's texture id to TextureLoader for release. It must run before releaseData,
	 * because once released_ is true it throws, which is what its message refers to.
	 */
	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		if(released_ == true){
			throw new Exception("Must release textures first");
		}

		// Passes the id as reported at this moment; textureId_ keeps pointing at the same ITexture
		// after the call.
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
	}


	/**
	 * True once releaseData has run on this object; nothing in the class sets it back to false.
	 */
	@Override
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
