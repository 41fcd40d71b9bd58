/*
 * Builds and draws one textured mesh: a slab 44.8 by 11.2 by 1.4 units with rounded ends, whose
 * two faces are triangulated between an 18-vertex outline and four eight-vertex rings of radius
 * 2.24. A static initializer fills the index, position and UV arrays once per class load, and the
 * constructor, which allows one live instance at a time, copies them into native-order direct
 * buffers that draw hands to the OpenGL ES 1.x fixed-function pipeline. Callers set a texture that
 * TextureLoader reports as loaded before drawing, may draw with alpha blending through
 * drawWithBlend, and release the texture before marking the data released, because releaseTextures
 * refuses to run afterwards.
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
 * Implements I3DDrawable by issuing a single indexed glDrawElements over three shared static
 * tables; none of the array getters of the interface return data, so the geometry is reachable
 * only through the public buffers.
 */
public class TrussDrawableHoles4 implements I3DDrawable
{		
	/**
	 * The last three arguments match the extents of the vertex table: x runs from -22.4 to 22.4
	 * (44.8), y from -5.6 to 5.6 (11.2) and z from -0.7 to 0.7 (1.4). Changing the vertices
	 * without updating this box makes collisions disagree with what is drawn.
	 */
	public  final static CollisionBox BOUNDING_BOX = 
		new CollisionBox( 0.0,0.0, 0.0000002384185791015625, 44.8f, 11.2f, 1.4000004529953003 );
	
	/**
	 * Holds the live instance; the constructor sets it and throws while it is non-null, and
	 * releaseData clears it so a new instance can be built.
	 */
	private  static TrussDrawableHoles4 instance_ = null;	

	/**
	 * Three floats per vertex, so 300 floats hold NUM_VERTEX = 100 positions; draw reads them with
	 * a stride of 0, so they must stay tightly packed.
	 */
	public  final static int VERTEX_ARRAY_SIZE = 300; // in floats
	/**
	 * Sentinel that draw compares against ITexture.getTextureId() to reject a texture that carries
	 * no GL id.
	 */
	public  final static int NULL_TEXTURE_ID = -1;
	/**
	 * Two floats (u, v) per vertex: 100 vertices times 2 gives 200.
	 */
	public  final static int TEXTURE_ARRAY_SIZE = 200;
	/**
	 * 444 indices make 148 triangles: 56 on each face plus 36 on the outer side wall. draw passes
	 * this constant as the element count, so it must equal indices_.length or GL will read past
	 * the index buffer.
	 */
	public  final static int INDICES_ARRAY_SIZE = 444;
	public  final static int NUM_VERTEX = 100;
	/**
	 * Runs once when the class is initialized, before any constructor, so the constructor can rely
	 * on the three static arrays being filled.
	 */
	static 
	{		
		// Triangles listed as index triples into the vertex table; indices 0..167 cover the face
		// at z = -0.7 (vertices 0..49), 168..335 cover the face at z = +0.7 (vertices 50..99), and
		// 336..443 stitch the two outlines together.
		short indices[] = new short[INDICES_ARRAY_SIZE];
		// Front-face triangles fan from outline vertices toward the hole rings. 56 triangles
		// equals 50 vertices + 2 × 4 rings − 2, the count a triangulated polygon with four holes
		// needs.
		indices[0] = 0;
		indices[1] = 1;
		indices[2] = 2;
		indices[3] = 0;
		indices[4] = 2;
		indices[5] = 3;
		indices[6] = 0;
		indices[7] = 3;
		indices[8] = 4;
		indices[9] = 4;
		indices[10] = 5;
		indices[11] = 6;
		indices[12] = 4;
		indices[13] = 6;
		indices[14] = 7;
		indices[15] = 4;
		indices[16] = 7;
		indices[17] = 8;
		indices[18] = 8;
		// Triangles such as (8, 9, 10) use only outline vertices, while later ones like (8, 13,
		// 15) join an outline vertex to ring vertices 14..21 around x = 16.8.
		indices[19] = 9;
		indices[20] = 10;
		indices[21] = 8;
		indices[22] = 10;
		indices[23] = 11;
		indices[24] = 8;
		indices[25] = 11;
		indices[26] = 12;
		indices[27] = 8;
		indices[28] = 12;
		indices[29] = 13;
		indices[30] = 13;
		indices[31] = 14;
		indices[32] = 15;
		indices[33] = 8;
		indices[34] = 13;
		indices[35] = 15;
		indices[36] = 8;
		indices[37] = 15;
		indices[38] = 16;
		indices[39] = 8;
		indices[40] = 16;
		indices[41] = 17;
		indices[42] = 8;
		indices[43] = 17;
		indices[44] = 18;
		indices[45] = 4;
		indices[46] = 8;
		indices[47] = 18;
		indices[48] = 4;
		indices[49] = 18;
		indices[50] = 19;
		indices[51] = 20;
		indices[52] = 14;
		indices[53] = 13;
		indices[54] = 21;
		indices[55] = 20;
		indices[56] = 13;
		indices[57] = 13;
		indices[58] = 22;
		indices[59] = 23;
		indices[60] = 13;
		indices[61] = 23;
		indices[62] = 24;
		indices[63] = 24;
		indices[64] = 25;
		indices[65] = 26;
		indices[66] = 13;
		indices[67] = 24;
		indices[68] = 26;
		indices[69] = 13;
		indices[70] = 26;
		indices[71] = 27;
		indices[72] = 13;
		indices[73] = 27;
		indices[74] = 28;
		indices[75] = 13;
		indices[76] = 28;
		indices[77] = 29;
		indices[78] = 21;
		indices[79] = 13;
		indices[80] = 29;
		indices[81] = 19;
		indices[82] = 21;
		indices[83] = 29;
		indices[84] = 19;
		indices[85] = 29;
		indices[86] = 30;
		indices[87] = 19;
		indices[88] = 30;
		indices[89] = 31;
		indices[90] = 19;
		indices[91] = 31;
		indices[92] = 32;
		indices[93] = 19;
		indices[94] = 32;
		indices[95] = 33;
		indices[96] = 4;
		indices[97] = 19;
		indices[98] = 33;
		indices[99] = 4;
		indices[100] = 33;
		indices[101] = 34;
		indices[102] = 4;
		indices[103] = 34;
		indices[104] = 35;
		indices[105] = 36;
		indices[106] = 29;
		indices[107] = 28;
		indices[108] = 35;
		indices[109] = 36;
		indices[110] = 28;
		indices[111] = 35;
		indices[112] = 28;
		indices[113] = 37;
		indices[114] = 35;
		indices[115] = 37;
		indices[116] = 38;
		indices[117] = 4;
		indices[118] = 35;
		indices[119] = 38;
		indices[120] = 4;
		indices[121] = 38;
		indices[122] = 39;
		indices[123] = 4;
		indices[124] = 39;
		indices[125] = 40;
		indices[126] = 4;
		indices[127] = 40;
		indices[128] = 41;
		indices[129] = 41;
		indices[130] = 26;
		indices[131] = 25;
		indices[132] = 4;
		indices[133] = 41;
		indices[134] = 25;
		indices[135] = 4;
		indices[136] = 25;
		indices[137] = 42;
		indices[138] = 4;
		indices[139] = 42;
		indices[140] = 43;
		indices[141] = 0;
		indices[142] = 4;
		indices[143] = 43;
		indices[144] = 0;
		indices[145] = 43;
		indices[146] = 44;
		indices[147] = 0;
		indices[148] = 44;
		indices[149] = 45;
		indices[150] = 0;
		indices[151] = 45;
		indices[152] = 46;
		indices[153] = 0;
		indices[154] = 46;
		indices[155] = 23;
		indices[156] = 0;
		indices[157] = 23;
		indices[158] = 22;
		indices[159] = 0;
		indices[160] = 22;
		indices[161] = 47;
		indices[162] = 0;
		indices[163] = 47;
		indices[164] = 48;
		indices[165] = 0;
		indices[166] = 48;
		indices[167] = 49;
		// Back-face triangles start here and follow the same pattern as the front, shifted by 50
		// vertices (for example front (0, 1, 2) becomes (50, 51, 52)). Because the back vertices
		// run in mirrored y order, the same pattern gives the opposite winding as seen from
		// outside.
		indices[168] = 50;
		indices[169] = 51;
		indices[170] = 52;
		indices[171] = 50;
		indices[172] = 52;
		indices[173] = 53;
		indices[174] = 50;
		indices[175] = 53;
		indices[176] = 54;
		indices[177] = 54;
		indices[178] = 55;
		indices[179] = 56;
		indices[180] = 54;
		indices[181] = 56;
		indices[182] = 57;
		indices[183] = 54;
		indices[184] = 57;
		indices[185] = 58;
		indices[186] = 58;
		indices[187] = 59;
		indices[188] = 60;
		indices[189] = 58;
		indices[190] = 60;
		indices[191] = 61;
		indices[192] = 58;
		indices[193] = 61;
		indices[194] = 62;
		indices[195] = 58;
		indices[196] = 62;
		indices[197] = 63;
		indices[198] = 63;
		indices[199] = 64;
		indices[200] = 65;
		indices[201] = 58;
		indices[202] = 63;
		indices[203] = 65;
		indices[204] = 58;
		indices[205] = 65;
		indices[206] = 66;
		indices[207] = 58;
		indices[208] = 66;
		indices[209] = 67;
		indices[210] = 58;
		indices[211] = 67;
		indices[212] = 68;
		indices[213] = 54;
		indices[214] = 58;
		indices[215] = 68;
		indices[216] = 54;
		indices[217] = 68;
		indices[218] = 69;
		indices[219] = 70;
		indices[220] = 64;
		indices[221] = 63;
		indices[222] = 71;
		indices[223] = 70;
		indices[224] = 63;
		indices[225] = 63;
		indices[226] = 72;
		indices[227] = 73;
		indices[228] = 63;
		indices[229] = 73;
		indices[230] = 74;
		indices[231] = 74;
		indices[232] = 75;
		indices[233] = 76;
		indices[234] = 63;
		indices[235] = 74;
		indices[236] = 76;
		indices[237] = 63;
		indices[238] = 76;
		indices[239] = 77;
		indices[240] = 63;
		indices[241] = 77;
		indices[242] = 78;
		indices[243] = 63;
		indices[244] = 78;
		indices[245] = 79;
		indices[246] = 71;
		indices[247] = 63;
		indices[248] = 79;
		indices[249] = 69;
		indices[250] = 71;
		indices[251] = 79;
		indices[252] = 69;
		indices[253] = 79;
		indices[254] = 80;
		indices[255] = 69;
		indices[256] = 80;
		indices[257] = 81;
		indices[258] = 69;
		indices[259] = 81;
		indices[260] = 82;
		indices[261] = 69;
		indices[262] = 82;
		indices[263] = 83;
		indices[264] = 54;
		indices[265] = 69;
		indices[266] = 83;
		indices[267] = 54;
		indices[268] = 83;
		indices[269] = 84;
		indices[270] = 54;
		indices[271] = 84;
		indices[272] = 85;
		indices[273] = 86;
		indices[274] = 79;
		indices[275] = 78;
		indices[276] = 85;
		indices[277] = 86;
		indices[278] = 78;
		indices[279] = 85;
		indices[280] = 78;
		indices[281] = 87;
		indices[282] = 85;
		indices[283] = 87;
		indices[284] = 88;
		indices[285] = 54;
		indices[286] = 85;
		indices[287] = 88;
		indices[288] = 54;
		indices[289] = 88;
		indices[290] = 89;
		indices[291] = 54;
		indices[292] = 89;
		indices[293] = 90;
		indices[294] = 54;
		indices[295] = 90;
		indices[296] = 91;
		indices[297] = 91;
		indices[298] = 76;
		indices[299] = 75;
		indices[300] = 54;
		indices[301] = 91;
		indices[302] = 75;
		indices[303] = 54;
		indices[304] = 75;
		indices[305] = 92;
		indices[306] = 54;
		indices[307] = 92;
		indices[308] = 93;
		indices[309] = 50;
		indices[310] = 54;
		indices[311] = 93;
		indices[312] = 50;
		indices[313] = 93;
		indices[314] = 94;
		indices[315] = 50;
		indices[316] = 94;
		indices[317] = 95;
		indices[318] = 50;
		indices[319] = 95;
		indices[320] = 96;
		indices[321] = 50;
		indices[322] = 96;
		indices[323] = 73;
		indices[324] = 50;
		indices[325] = 73;
		indices[326] = 72;
		indices[327] = 50;
		indices[328] = 72;
		indices[329] = 97;
		indices[330] = 50;
		indices[331] = 97;
		indices[332] = 98;
		indices[333] = 50;
		indices[334] = 98;
		indices[335] = 99;
		// Side wall: each of the 18 front outline vertices (0..13, 22, 47, 48, 49) is paired with
		// the back vertex at the same x and y, for example 4 with 72 at (-16.8, 5.6) and 3 with
		// 97. Two triangles per outline edge give 18 × 2 = 36 triangles, or 108 indices. No
		// triangles join the front and back rings.
		indices[336] = 4;
		indices[337] = 3;
		indices[338] = 72;
		indices[339] = 3;
		indices[340] = 97;
		indices[341] = 72;
		indices[342] = 3;
		indices[343] = 2;
		indices[344] = 97;
		indices[345] = 2;
		indices[346] = 98;
		indices[347] = 97;
		indices[348] = 2;
		indices[349] = 1;
		indices[350] = 98;
		indices[351] = 1;
		indices[352] = 99;
		indices[353] = 98;
		indices[354] = 1;
		indices[355] = 0;
		indices[356] = 99;
		indices[357] = 0;
		indices[358] = 50;
		indices[359] = 99;
		indices[360] = 0;
		indices[361] = 49;
		indices[362] = 50;
		indices[363] = 49;
		indices[364] = 51;
		indices[365] = 50;
		indices[366] = 49;
		indices[367] = 48;
		indices[368] = 51;
		indices[369] = 48;
		indices[370] = 52;
		indices[371] = 51;
		indices[372] = 48;
		indices[373] = 47;
		indices[374] = 52;
		indices[375] = 47;
		indices[376] = 53;
		indices[377] = 52;
		indices[378] = 47;
		indices[379] = 22;
		indices[380] = 53;
		indices[381] = 22;
		indices[382] = 54;
		indices[383] = 53;
		indices[384] = 22;
		indices[385] = 13;
		indices[386] = 54;
		indices[387] = 13;
		indices[388] = 55;
		indices[389] = 54;
		indices[390] = 13;
		indices[391] = 12;
		indices[392] = 55;
		indices[393] = 12;
		indices[394] = 56;
		indices[395] = 55;
		indices[396] = 12;
		indices[397] = 11;
		indices[398] = 56;
		indices[399] = 11;
		indices[400] = 57;
		indices[401] = 56;
		indices[402] = 11;
		indices[403] = 10;
		indices[404] = 57;
		indices[405] = 10;
		indices[406] = 58;
		indices[407] = 57;
		indices[408] = 10;
		indices[409] = 9;
		indices[410] = 58;
		indices[411] = 9;
		indices[412] = 59;
		indices[413] = 58;
		indices[414] = 9;
		indices[415] = 8;
		indices[416] = 59;
		indices[417] = 8;
		indices[418] = 60;
		indices[419] = 59;
		indices[420] = 8;
		indices[421] = 7;
		indices[422] = 60;
		indices[423] = 7;
		indices[424] = 61;
		indices[425] = 60;
		indices[426] = 7;
		indices[427] = 6;
		indices[428] = 61;
		indices[429] = 6;
		indices[430] = 62;
		indices[431] = 61;
		indices[432] = 6;
		indices[433] = 5;
		indices[434] = 62;
		indices[435] = 5;
		indices[436] = 63;
		indices[437] = 62;
		indices[438] = 5;
		indices[439] = 4;
		indices[440] = 63;
		indices[441] = 4;
		indices[442] = 72;
		indices[443] = 63;
		// Assigns the static field declared further down; Java permits this forward assignment
		// because the field has no initializer of its own.
		indices_ = indices;
		
		// Positions as x, y, z triples; vertex n occupies vertices[3n .. 3n+2].
		float vertices[] = new float[VERTEX_ARRAY_SIZE];
		// Vertices 0..13 trace the front outline: a half-circle of radius 5.6 around (-16.8, 0), a
		// straight top edge at y = 5.6, and a half-circle around (16.8, 0). For example vertex 3
		// is at (-18.943, 5.174), whose distance from (-16.8, 0) is sqrt(2.143² + 5.174²) ≈ 5.6.
		// The values that are almost zero, near 1e-7, come from float rounding and count as zero.
		vertices[0] = -22.4f;
		vertices[1] = -4.895676e-07f;
		vertices[2] = -0.7f;
		vertices[3] = -21.973724f;
		vertices[4] = 2.1430264f;
		vertices[5] = -0.7f;
		vertices[6] = -20.759798f;
		vertices[7] = 3.9597979f;
		vertices[8] = -0.7f;
		vertices[9] = -18.943027f;
		vertices[10] = 5.173725f;
		vertices[11] = -0.7f;
		vertices[12] = -16.8f;
		vertices[13] = 5.6f;
		vertices[14] = -0.7f;
		vertices[15] = 16.799997f;
		vertices[16] = 5.6f;
		vertices[17] = -0.7f;
		vertices[18] = 18.943026f;
		vertices[19] = 5.1737256f;
		vertices[20] = -0.7f;
		vertices[21] = 20.759796f;
		vertices[22] = 3.9597979f;
		vertices[23] = -0.7f;
		vertices[24] = 21.973724f;
		vertices[25] = 2.1430264f;
		vertices[26] = -0.7f;
		vertices[27] = 22.4f;
		vertices[28] = 9.791352e-07f;
		vertices[29] = -0.7f;
		vertices[30] = 21.973724f;
		vertices[31] = -2.143027f;
		vertices[32] = -0.7f;
		vertices[33] = 20.759796f;
		vertices[34] = -3.9597986f;
		vertices[35] = -0.7f;
		vertices[36] = 18.943027f;
		vertices[37] = -5.173725f;
		vertices[38] = -0.7f;
		vertices[39] = 16.8f;
		vertices[40] = -5.6f;
		vertices[41] = -0.7f;
		// Vertex 14 starts the first ring, eight points of radius 2.24 around (16.8, 0): 14 at
		// (16.8, -2.24), 16 at (19.04, 0), 18 at (16.8, 2.24). The other rings sit at x = -16.8
		// (23..25, 42..46), -5.6 (26..28, 37..41) and 5.6 (29..36).
		vertices[42] = 16.8f;
		vertices[43] = -2.24f;
		vertices[44] = -0.7f;
		vertices[45] = 18.383919f;
		vertices[46] = -1.5839187f;
		vertices[47] = -0.7f;
		vertices[48] = 19.039999f;
		vertices[49] = 0f;
		vertices[50] = -0.7f;
		vertices[51] = 18.383919f;
		vertices[52] = 1.5839193f;
		vertices[53] = -0.7f;
		vertices[54] = 16.8f;
		vertices[55] = 2.24f;
		vertices[56] = -0.7f;
		vertices[57] = 15.21608f;
		vertices[58] = 1.5839192f;
		vertices[59] = -0.7f;
		vertices[60] = 15.216081f;
		vertices[61] = -1.5839194f;
		vertices[62] = -0.7f;
		vertices[63] = 14.559999f;
		vertices[64] = -1.9582703e-07f;
		vertices[65] = -0.7f;
		vertices[66] = -16.8f;
		vertices[67] = -5.6f;
		vertices[68] = -0.7f;
		vertices[69] = -16.8f;
		vertices[70] = -2.24f;
		vertices[71] = -0.7f;
		vertices[72] = -15.21608f;
		vertices[73] = -1.5839187f;
		vertices[74] = -0.7f;
		vertices[75] = -14.559999f;
		vertices[76] = 0f;
		vertices[77] = -0.7f;
		vertices[78] = -5.6f;
		vertices[79] = -2.24f;
		vertices[80] = -0.7f;
		vertices[81] = -4.0160804f;
		vertices[82] = -1.5839187f;
		vertices[83] = -0.7f;
		vertices[84] = -3.36f;
		vertices[85] = 0f;
		vertices[86] = -0.7f;
		vertices[87] = 5.6f;
		vertices[88] = -2.24f;
		vertices[89] = -0.7f;
		vertices[90] = 7.1839194f;
		vertices[91] = -1.5839187f;
		vertices[92] = -0.7f;
		vertices[93] = 7.84f;
		vertices[94] = 0f;
		vertices[95] = -0.7f;
		vertices[96] = 7.183919f;
		vertices[97] = 1.5839193f;
		vertices[98] = -0.7f;
		vertices[99] = 5.6f;
		vertices[100] = 2.24f;
		vertices[101] = -0.7f;
		vertices[102] = 4.016081f;
		vertices[103] = 1.5839192f;
		vertices[104] = -0.7f;
		vertices[105] = 3.36f;
		vertices[106] = -1.9582703e-07f;
		vertices[107] = -0.7f;
		vertices[108] = 4.016081f;
		vertices[109] = -1.5839194f;
		vertices[110] = -0.7f;
		vertices[111] = -4.016081f;
		vertices[112] = 1.5839193f;
		vertices[113] = -0.7f;
		vertices[114] = -5.6f;
		vertices[115] = 2.24f;
		vertices[116] = -0.7f;
		vertices[117] = -7.183919f;
		vertices[118] = 1.5839192f;
		vertices[119] = -0.7f;
		vertices[120] = -7.8399997f;
		vertices[121] = -1.9582703e-07f;
		vertices[122] = -0.7f;
		vertices[123] = -7.183919f;
		vertices[124] = -1.5839194f;
		vertices[125] = -0.7f;
		vertices[126] = -15.21608f;
		vertices[127] = 1.5839193f;
		vertices[128] = -0.7f;
		vertices[129] = -16.8f;
		vertices[130] = 2.24f;
		vertices[131] = -0.7f;
		vertices[132] = -18.383919f;
		vertices[133] = 1.5839192f;
		vertices[134] = -0.7f;
		vertices[135] = -19.039999f;
		vertices[136] = -1.9582703e-07f;
		vertices[137] = -0.7f;
		vertices[138] = -18.383919f;
		vertices[139] = -1.5839194f;
		vertices[140] = -0.7f;
		vertices[141] = -18.943026f;
		vertices[142] = -5.173726f;
		vertices[143] = -0.7f;
		vertices[144] = -20.759796f;
		vertices[145] = -3.9597986f;
		vertices[146] = -0.7f;
		vertices[147] = -21.973724f;
		vertices[148] = -2.1430273f;
		vertices[149] = -0.7f;
		// Vertex 50 starts the z = +0.7 face. Vertex 50 + k has the x of vertex k, but the order
		// runs through mirrored y: vertex 51 is (-21.97, -2.14) where vertex 1 is (-21.97, 2.14).
		// The z values such as 0.6999995 are rounding of 0.7.
		vertices[150] = -22.4f;
		vertices[151] = 4.895676e-07f;
		vertices[152] = 0.7f;
		vertices[153] = -21.973724f;
		vertices[154] = -2.1430264f;
		vertices[155] = 0.6999998f;
		vertices[156] = -20.759798f;
		vertices[157] = -3.9597979f;
		vertices[158] = 0.69999963f;
		vertices[159] = -18.943027f;
		vertices[160] = -5.173725f;
		vertices[161] = 0.6999995f;
		vertices[162] = -16.8f;
		vertices[163] = -5.6f;
		vertices[164] = 0.6999995f;
		vertices[165] = 16.799997f;
		vertices[166] = -5.6f;
		vertices[167] = 0.6999995f;
		vertices[168] = 18.943026f;
		vertices[169] = -5.1737256f;
		vertices[170] = 0.6999995f;
		vertices[171] = 20.759796f;
		vertices[172] = -3.9597979f;
		vertices[173] = 0.69999963f;
		vertices[174] = 21.973724f;
		vertices[175] = -2.1430264f;
		vertices[176] = 0.6999998f;
		vertices[177] = 22.4f;
		vertices[178] = -9.791352e-07f;
		vertices[179] = 0.7f;
		vertices[180] = 21.973724f;
		vertices[181] = 2.143027f;
		vertices[182] = 0.70000017f;
		vertices[183] = 20.759796f;
		vertices[184] = 3.9597986f;
		vertices[185] = 0.70000035f;
		vertices[186] = 18.943027f;
		vertices[187] = 5.173725f;
		vertices[188] = 0.70000046f;
		vertices[189] = 16.8f;
		vertices[190] = 5.6f;
		vertices[191] = 0.70000046f;
		vertices[192] = 16.8f;
		vertices[193] = 2.24f;
		vertices[194] = 0.70000017f;
		vertices[195] = 18.383919f;
		vertices[196] = 1.5839187f;
		vertices[197] = 0.7000001f;
		vertices[198] = 19.039999f;
		vertices[199] = 0f;
		vertices[200] = 0.7f;
		vertices[201] = 18.383919f;
		vertices[202] = -1.5839193f;
		vertices[203] = 0.69999987f;
		vertices[204] = 16.8f;
		vertices[205] = -2.24f;
		vertices[206] = 0.6999998f;
		vertices[207] = 15.21608f;
		vertices[208] = -1.5839192f;
		vertices[209] = 0.69999987f;
		vertices[210] = 15.216081f;
		vertices[211] = 1.5839194f;
		vertices[212] = 0.7000001f;
		vertices[213] = 14.559999f;
		vertices[214] = 1.9582703e-07f;
		vertices[215] = 0.7f;
		vertices[216] = -16.8f;
		vertices[217] = 5.6f;
		vertices[218] = 0.70000046f;
		vertices[219] = -16.8f;
		vertices[220] = 2.24f;
		vertices[221] = 0.70000017f;
		vertices[222] = -15.21608f;
		vertices[223] = 1.5839187f;
		vertices[224] = 0.7000001f;
		vertices[225] = -14.559999f;
		vertices[226] = 0f;
		vertices[227] = 0.7f;
		vertices[228] = -5.6f;
		vertices[229] = 2.24f;
		vertices[230] = 0.70000017f;
		vertices[231] = -4.0160804f;
		vertices[232] = 1.5839187f;
		vertices[233] = 0.7000001f;
		vertices[234] = -3.36f;
		vertices[235] = 0f;
		vertices[236] = 0.7f;
		vertices[237] = 5.6f;
		vertices[238] = 2.24f;
		vertices[239] = 0.70000017f;
		vertices[240] = 7.1839194f;
		vertices[241] = 1.5839187f;
		vertices[242] = 0.7000001f;
		vertices[243] = 7.84f;
		vertices[244] = 0f;
		vertices[245] = 0.7f;
		vertices[246] = 7.183919f;
		vertices[247] = -1.5839193f;
		vertices[248] = 0.69999987f;
		vertices[249] = 5.6f;
		vertices[250] = -2.24f;
		vertices[251] = 0.6999998f;
		vertices[252] = 4.016081f;
		vertices[253] = -1.5839192f;
		vertices[254] = 0.69999987f;
		vertices[255] = 3.36f;
		vertices[256] = 1.9582703e-07f;
		vertices[257] = 0.7f;
		vertices[258] = 4.016081f;
		vertices[259] = 1.5839194f;
		vertices[260] = 0.7000001f;
		vertices[261] = -4.016081f;
		vertices[262] = -1.5839193f;
		vertices[263] = 0.69999987f;
		vertices[264] = -5.6f;
		vertices[265] = -2.24f;
		vertices[266] = 0.6999998f;
		vertices[267] = -7.183919f;
		vertices[268] = -1.5839192f;
		vertices[269] = 0.69999987f;
		vertices[270] = -7.8399997f;
		vertices[271] = 1.9582703e-07f;
		vertices[272] = 0.7f;
		vertices[273] = -7.183919f;
		vertices[274] = 1.5839194f;
		vertices[275] = 0.7000001f;
		vertices[276] = -15.21608f;
		vertices[277] = -1.5839193f;
		vertices[278] = 0.69999987f;
		vertices[279] = -16.8f;
		vertices[280] = -2.24f;
		vertices[281] = 0.6999998f;
		vertices[282] = -18.383919f;
		vertices[283] = -1.5839192f;
		vertices[284] = 0.69999987f;
		vertices[285] = -19.039999f;
		vertices[286] = 1.9582703e-07f;
		vertices[287] = 0.7f;
		vertices[288] = -18.383919f;
		vertices[289] = 1.5839194f;
		vertices[290] = 0.7000001f;
		vertices[291] = -18.943026f;
		vertices[292] = 5.173726f;
		vertices[293] = 0.70000046f;
		vertices[294] = -20.759796f;
		vertices[295] = 3.9597986f;
		vertices[296] = 0.70000035f;
		vertices[297] = -21.973724f;
		vertices[298] = 2.1430273f;
		vertices[299] = 0.70000017f;
		// Like indices_, this assigns a field that is declared later without an initializer, so
		// the value set here survives class initialization.
		vertices_ = vertices;
		
		// UVs as u, v pairs, one per vertex, in the same vertex order as the position table.
		float texture[] = new float[TEXTURE_ARRAY_SIZE];
		// On the front face u = (x + 22.4) / 44.8 and v = (y + 5.6) / 11.2. For example vertex 1
		// at (-21.973724, 2.1430264) gives u ≈ 0.4263 / 44.8 ≈ 0.0095 and v ≈ 7.743 / 11.2 ≈
		// 0.691, which match texture[2] and texture[3].
		texture[0] = 0.0f;
		texture[1] = 0.49999997f;
		texture[2] = 0.009515073f;
		texture[3] = 0.69134164f;
		texture[4] = 0.036611643f;
		texture[5] = 0.85355335f;
		texture[6] = 0.07716456f;
		texture[7] = 0.9619398f;
		texture[8] = 0.12500001f;
		texture[9] = 1.0f;
		texture[10] = 0.87499994f;
		texture[11] = 1.0f;
		texture[12] = 0.9228354f;
		texture[13] = 0.9619398f;
		texture[14] = 0.9633884f;
		texture[15] = 0.85355335f;
		texture[16] = 0.99048495f;
		texture[17] = 0.69134164f;
		texture[18] = 1.0f;
		texture[19] = 0.50000006f;
		texture[20] = 0.99048495f;
		texture[21] = 0.3086583f;
		texture[22] = 0.9633884f;
		texture[23] = 0.14644656f;
		texture[24] = 0.9228354f;
		texture[25] = 0.038060248f;
		texture[26] = 0.87499994f;
		texture[27] = 0.0f;
		texture[28] = 0.87499994f;
		texture[29] = 0.29999998f;
		texture[30] = 0.9103554f;
		texture[31] = 0.35857868f;
		texture[32] = 0.925f;
		texture[33] = 0.5f;
		texture[34] = 0.9103554f;
		texture[35] = 0.6414213f;
		texture[36] = 0.87499994f;
		texture[37] = 0.70000005f;
		texture[38] = 0.8396447f;
		texture[39] = 0.6414213f;
		texture[40] = 0.8396447f;
		texture[41] = 0.35857862f;
		texture[42] = 0.825f;
		texture[43] = 0.5f;
		texture[44] = 0.12500001f;
		texture[45] = 0.0f;
		texture[46] = 0.12500001f;
		texture[47] = 0.29999998f;
		texture[48] = 0.16035536f;
		texture[49] = 0.35857868f;
		texture[50] = 0.17500001f;
		texture[51] = 0.5f;
		texture[52] = 0.375f;
		texture[53] = 0.29999998f;
		texture[54] = 0.41035533f;
		texture[55] = 0.35857868f;
		texture[56] = 0.42499998f;
		texture[57] = 0.5f;
		texture[58] = 0.625f;
		texture[59] = 0.29999998f;
		texture[60] = 0.6603553f;
		texture[61] = 0.35857868f;
		texture[62] = 0.675f;
		texture[63] = 0.5f;
		texture[64] = 0.6603553f;
		texture[65] = 0.6414213f;
		texture[66] = 0.625f;
		texture[67] = 0.70000005f;
		texture[68] = 0.5896447f;
		texture[69] = 0.6414213f;
		texture[70] = 0.575f;
		texture[71] = 0.5f;
		texture[72] = 0.5896447f;
		texture[73] = 0.35857862f;
		texture[74] = 0.41035533f;
		texture[75] = 0.6414213f;
		texture[76] = 0.375f;
		texture[77] = 0.70000005f;
		texture[78] = 0.33964467f;
		texture[79] = 0.6414213f;
		texture[80] = 0.325f;
		texture[81] = 0.5f;
		texture[82] = 0.33964467f;
		texture[83] = 0.35857862f;
		texture[84] = 0.16035536f;
		texture[85] = 0.6414213f;
		texture[86] = 0.12500001f;
		texture[87] = 0.70000005f;
		texture[88] = 0.08964466f;
		texture[89] = 0.6414213f;
		texture[90] = 0.07500002f;
		texture[91] = 0.5f;
		texture[92] = 0.08964466f;
		texture[93] = 0.35857862f;
		texture[94] = 0.0771646f;
		texture[95] = 0.038060162f;
		texture[96] = 0.036611684f;
		texture[97] = 0.14644656f;
		texture[98] = 0.009515073f;
		texture[99] = 0.30865827f;
		// Entries 100..199 repeat entries 0..99 exactly, so back vertex 50 + k shares the UV of
		// front vertex k; with the mirrored y this gives v = (5.6 − y) / 11.2 on the back.
		// Side-wall quads therefore span v from one face to the other, for example 1.0 at vertex 4
		// and 0.0 at vertex 72.
		texture[100] = 0.0f;
		texture[101] = 0.49999997f;
		texture[102] = 0.009515073f;
		texture[103] = 0.69134164f;
		texture[104] = 0.036611643f;
		texture[105] = 0.85355335f;
		texture[106] = 0.07716456f;
		texture[107] = 0.9619398f;
		texture[108] = 0.12500001f;
		texture[109] = 1.0f;
		texture[110] = 0.87499994f;
		texture[111] = 1.0f;
		texture[112] = 0.9228354f;
		texture[113] = 0.9619398f;
		texture[114] = 0.9633884f;
		texture[115] = 0.85355335f;
		texture[116] = 0.99048495f;
		texture[117] = 0.69134164f;
		texture[118] = 1.0f;
		texture[119] = 0.50000006f;
		texture[120] = 0.99048495f;
		texture[121] = 0.3086583f;
		texture[122] = 0.9633884f;
		texture[123] = 0.14644656f;
		texture[124] = 0.9228354f;
		texture[125] = 0.038060248f;
		texture[126] = 0.87499994f;
		texture[127] = 0.0f;
		texture[128] = 0.87499994f;
		texture[129] = 0.29999998f;
		texture[130] = 0.9103554f;
		texture[131] = 0.35857868f;
		texture[132] = 0.925f;
		texture[133] = 0.5f;
		texture[134] = 0.9103554f;
		texture[135] = 0.6414213f;
		texture[136] = 0.87499994f;
		texture[137] = 0.70000005f;
		texture[138] = 0.8396447f;
		texture[139] = 0.6414213f;
		texture[140] = 0.8396447f;
		texture[141] = 0.35857862f;
		texture[142] = 0.825f;
		texture[143] = 0.5f;
		texture[144] = 0.12500001f;
		texture[145] = 0.0f;
		texture[146] = 0.12500001f;
		texture[147] = 0.29999998f;
		texture[148] = 0.16035536f;
		texture[149] = 0.35857868f;
		texture[150] = 0.17500001f;
		texture[151] = 0.5f;
		texture[152] = 0.375f;
		texture[153] = 0.29999998f;
		texture[154] = 0.41035533f;
		texture[155] = 0.35857868f;
		texture[156] = 0.42499998f;
		texture[157] = 0.5f;
		texture[158] = 0.625f;
		texture[159] = 0.29999998f;
		texture[160] = 0.6603553f;
		texture[161] = 0.35857868f;
		texture[162] = 0.675f;
		texture[163] = 0.5f;
		texture[164] = 0.6603553f;
		texture[165] = 0.6414213f;
		texture[166] = 0.625f;
		texture[167] = 0.70000005f;
		texture[168] = 0.5896447f;
		texture[169] = 0.6414213f;
		texture[170] = 0.575f;
		texture[171] = 0.5f;
		texture[172] = 0.5896447f;
		texture[173] = 0.35857862f;
		texture[174] = 0.41035533f;
		texture[175] = 0.6414213f;
		texture[176] = 0.375f;
		texture[177] = 0.70000005f;
		texture[178] = 0.33964467f;
		texture[179] = 0.6414213f;
		texture[180] = 0.325f;
		texture[181] = 0.5f;
		texture[182] = 0.33964467f;
		texture[183] = 0.35857862f;
		texture[184] = 0.16035536f;
		texture[185] = 0.6414213f;
		texture[186] = 0.12500001f;
		texture[187] = 0.70000005f;
		texture[188] = 0.08964466f;
		texture[189] = 0.6414213f;
		texture[190] = 0.07500002f;
		texture[191] = 0.5f;
		texture[192] = 0.08964466f;
		texture[193] = 0.35857862f;
		texture[194] = 0.0771646f;
		texture[195] = 0.038060162f;
		texture[196] = 0.036611684f;
		texture[197] = 0.14644656f;
		texture[198] = 0.009515073f;
		texture[199] = 0.30865827f;
		texture_ = texture;
		
	}
	
	/**
	 * Copies the static tables into direct, native-order NIO buffers, which the GL10 pointer calls
	 * read. A second construction throws while an earlier instance has not had releaseData called.
	 */
	public TrussDrawableHoles4() throws Exception
	{
		// Enforces a single live instance; instance_ is cleared only by releaseData.
		if( instance_ != null )
		{
			throw( new Exception( "Can only have one instance" ) );
		}
		
		// The slot is claimed before the buffers are built, so if an allocation below fails the
		// slot stays taken until releaseData runs.
		instance_ = this;
		//
		// Create index array
		//
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(this.indices_.length * 2);
		// Direct buffers must use the platform byte order for GL to read the values correctly;
		// each short takes 2 bytes, so 444 indices take 888 bytes.
		byteBuf.order(ByteOrder.nativeOrder());
		this.indexBuffer_ = byteBuf.asShortBuffer();
		// put advances the position to the end; rewinding to 0 afterward makes glDrawElements
		// start reading at the first index rather than past the last.
		this.indexBuffer_.put( this.indices_ );
		((Buffer) this.indexBuffer_).position(0);
			
		// 
		// Create vertex array
		//
		byteBuf = ByteBuffer.allocateDirect(this.vertices_.length * 4);
		// Each float takes 4 bytes, so the 300 coordinates need 1200 bytes.
		byteBuf.order(ByteOrder.nativeOrder());
		this.vertexBuffer_ = byteBuf.asFloatBuffer();
		this.vertexBuffer_.put( this.vertices_ );
		((Buffer) this.vertexBuffer_).position(0);

		//
		// Create texture array
		//
		byteBuf = ByteBuffer.allocateDirect( this.texture_.length * 4 );
		// 200 UV floats need 800 bytes, also in native order.
		byteBuf.order( ByteOrder.nativeOrder() );
		this.textureBuffer_ = byteBuf.asFloatBuffer();
		this.textureBuffer_.put( this.texture_ );
		((Buffer) this.textureBuffer_).position(0);
	}
	
	/**
	 * Set through setTextureId; draw requires it to be non-null, to have an id other than
	 * NULL_TEXTURE_ID and to be loaded. Its UV rectangle decides the texture-matrix transform.
	 */
	private ITexture textureId_ = null;
	
	/**
	 * Set once by releaseData and never cleared; afterward draw, drawWithBlend and releaseTextures
	 * all throw.
	 */
	private boolean released_ = false;
	
	/**
	 * Filled by the static initializer above. Adding an initializer here, even "= null", would run
	 * after that block in textual order and overwrite the array before the constructor reads it.
	 */
	static short[] indices_;
	
	/**
	 * Filled by the static initializer. The same rule as for indices_ applies: adding an
	 * initializer here would wipe the table.
	 */
	static float[] vertices_;
	/**
	 * Position buffer handed to glVertexPointer; public, so outside code can read it or move its
	 * position.
	 */
	public FloatBuffer vertexBuffer_;

	/**
	 * Positions are not returned as an array; callers have to use vertexBuffer_.
	 */
	@Override
	public float[] getVertexArray() throws Exception 
	{
		throw( new Exception( "Not Implemented" ) );
	}
	
	/**
	 * Filled by the static initializer; an initializer added here would overwrite it as described
	 * for indices_.
	 */
	static float[] texture_;
	/**
	 * UV buffer handed to glTexCoordPointer with two floats per vertex.
	 */
	public FloatBuffer textureBuffer_;
	public FloatBuffer colorBuffer_;
	   
	/**
	 * Index buffer passed to glDrawElements as GL_UNSIGNED_SHORT, which limits vertex indices to
	 * 0..65535; this mesh uses 0..99.
	 */
	public ShortBuffer indexBuffer_;
	
	// *****************************************
	// ***** Implement the I3DDrawable interface *****
	// *****************************************************
	
	@Override
	public void draw(GL10 gl) throws Exception 
	{		
		//
		// Verify our data has not been released
		//
		if( this.released_ )
		{
			// The checks run in order (released, texture set, texture loaded), and each failure
			// throws before any GL state is changed.
			throw( new Exception( "Data has been released" ) );
		}
		
		//
		// Verify we have a texture id and that it is valid
		//
		if( this.textureId_ == null || this.textureId_.getTextureId() == NULL_TEXTURE_ID )
		{
			// Rejects both a missing texture object and one that carries the sentinel id.
			throw( new Exception( "texture id has not been set" ) );
		}
		
		// Is our texture loaded?
		if( !TextureLoader.getInstance().isLoaded( this.textureId_.getTextureId() ) )
		{
			 // Asks the shared TextureLoader singleton, using the same GL id that is bound below.
			 throw( new Exception( "Texture is not loaded" ) );
		}
										
	    // Modulate the texture with the current color
	    gl.glTexEnvx( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE );
		// GL_MODULATE multiplies the texel by the current color, which lets drawWithBlend's white
		// color keep texel values unchanged. The texture-coordinate array stays enabled after this
		// method returns.
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );		
		
	    // Bind the current texture 
	    gl.glActiveTexture( GL10.GL_TEXTURE0 );
	    // Binds to unit 0; the texture parameters set next apply to this bound texture.
	    gl.glBindTexture( GL10.GL_TEXTURE_2D, this.textureId_.getTextureId() );
			    
	    // Set the texture to repeat
	    gl.glTexParameterx( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT );
	    // With repeat wrapping, UVs outside 0..1 wrap around instead of clamping.
	    gl.glTexParameterx( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
										
		// Set the values for the texture array pointer
		gl.glTexCoordPointer( 2, GL10.GL_FLOAT, 0, this.textureBuffer_ );

		// If we are just a unit texture drop the translation
		if( !this.textureId_.isUnit() )
		{
			// Scale and translate the texture coordinates
			gl.glMatrixMode(GL10.GL_TEXTURE);
			// The texture matrix is global GL state, so it is reset every time rather than trusted
			// from the previous drawable.
			gl.glLoadIdentity();
			// Translate followed by scale maps a UV u to x0 + u × (x1 − x0) before sampling, which
			// moves the mesh's 0..1 UVs into the texture's sub-rectangle. For example with x0 =
			// 0.25 and x1 = 0.5, u = 0.875 becomes 0.25 + 0.875 × 0.25 = 0.46875.
			gl.glTranslatef( this.textureId_.getX0UV(), this.textureId_.getY0UV(), 0f );			
			gl.glScalef( this.textureId_.getX1UV() - this.textureId_.getX0UV(), this.textureId_.getY1UV() - this.textureId_.getY0UV(), 1f );	
            // Switching back to the modelview matrix matters because the caller's later translate
            // and rotate calls would otherwise change the texture matrix.
            gl.glMatrixMode(GL10.GL_MODELVIEW);	
		}
		else
		{
			// Reset the texture matrix
			gl.glMatrixMode(GL10.GL_TEXTURE);
			// A unit texture uses the UVs as they are, so an identity matrix clears any atlas
			// transform left by an earlier draw.
			gl.glLoadIdentity();	
            // After this the vertex pointer is set with 3 floats per vertex and 444 indices are
            // drawn as triangles. GL_VERTEX_ARRAY is not enabled in this method, so the caller
            // must have enabled it.
            gl.glMatrixMode(GL10.GL_MODELVIEW);
		}			 
        // specifies the location and data format of an array of vertex coordinates to use when rendering.
        gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, this.vertexBuffer_ );
        // Draw the vertices as triangles
        gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, this.indexBuffer_);
	}
	
	/**
	 * Wraps draw with standard alpha blending (source alpha, one minus source alpha). The texture
	 * check in draw still applies, and blending is disabled again only if draw returns normally.
	 */
	@Override
	public void drawWithBlend( GL10 gl ) throws Exception
	{
		//
		// Verify our data has not been released
		//
		if( this.released_ )
		{
			// Checked here as well as in draw so that no blend state is enabled for released data.
			throw( new Exception( "Data has been released" ) );
		}
		
		// Enable transparency and set the blending function
		gl.glEnable(GL10.GL_BLEND);  
		// With this blend function, output = src × srcAlpha + dst × (1 − srcAlpha), so a texel
		// alpha of 0.25 keeps 75% of what is already drawn.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);  
		// glColor4x takes 16.16 fixed-point values, so 65536 is 1.0; opaque white under
		// GL_MODULATE passes texel color and alpha through unchanged. This color stays current
		// after the call.
		gl.glColor4x(65536, 65536, 65536, 65536); 
		
		// Draw the model
		this.draw( gl );
		
		// Disable transparency
		gl.glDisable(GL10.GL_BLEND);
	}
	
	/**
	 * Stores the texture without checking it; validation happens only when draw runs.
	 */
	@Override
	public void setTextureId(ITexture id) throws Exception 
	{
		// Replacing the texture takes effect on the next draw, including a different atlas
		// rectangle for the texture matrix.
		this.textureId_ = id;
	}

	@Override
	public ITexture getTextureId()
	{
		// May return null if setTextureId has not been called.
		return( this.textureId_ );
	}

	@Override
	public CollisionBox getBoundingBox() 
	{
		// Returns the shared static box, so every caller gets the same object.
		return( TrussDrawableHoles4.BOUNDING_BOX );
	}

	// *****************************************
	// ***************** Singleton *****************
	// *****************************************************
 	 
	private final static TrussDrawableHoles4 getInstance() throws Exception
	{
		// Creates the instance lazily; the constructor itself also records it in instance_.
		if( TrussDrawableHoles4.instance_ == null )
		{
			// This cannot throw the single-instance exception because instance_ is null on this
			// path.
			TrussDrawableHoles4.instance_ = new TrussDrawableHoles4();
		}
		
		// Returns the stored instance, either just created or one built earlier through the public
		// constructor.
		return( TrussDrawableHoles4.instance_ );
	}
	
	/**
	 * Frees the singleton slot so another instance may be constructed and marks this one unusable.
	 * The buffers and static tables stay referenced; GL texture cleanup is the job of
	 * releaseTextures, which has to be called before this method.
	 */
	@Override
	public void releaseData() 
	{
		// Set the instance_ to null
		TrussDrawableHoles4.instance_ = null;
		// From here on draw, drawWithBlend and releaseTextures throw for this instance.
		this.released_ = true;
	}
	
	/**
	 * Gives the GL texture back through TextureLoader. It has to run while the instance is not yet
	 * released, and setTextureId must have been called first because textureId_ is dereferenced.
	 */
	@Override
	public void releaseTextures( GL10 gl )  throws Exception 
	{
		if( this.released_ )
		{
			// Enforces the order of calls: releaseTextures first, then releaseData.
			throw( new Exception( "Must release textures first" ) );
		}
		
		// The GL id comes from the current ITexture; the textureId_ field itself is not cleared.
		TextureLoader.getInstance().releaseTexture( this.textureId_.getTextureId(), gl );		
	}
	
	/**
	 * Reports the flag set by releaseData, letting callers skip instances that would throw when
	 * drawn.
	 */
	@Override
	public boolean isReleased()
	{
		return( this.released_ );
	}

	/**
	 * Indices are not returned as an array; indexBuffer_ holds them as shorts.
	 */
	@Override
	public int[] getIndexArray() throws Exception 
	{
		throw( new Exception( "Not Implemented" ) );
	}

	/**
	 * The mesh defines no normals, so nothing can be returned here.
	 */
	@Override
	public float[] getNormalsArray() throws Exception 
	{
		throw( new Exception( "Not Implemented" ) );
	}

	/**
	 * UVs are not returned as an array; textureBuffer_ holds them.
	 */
	@Override
	public float[] getTextureArray() throws Exception 
	{
		throw( new Exception( "Not Implemented" ) );
	}
}
