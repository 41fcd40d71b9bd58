/*
 * Holds one fixed triangle mesh and draws it with OpenGL ES 1.x fixed-function calls: a square
 * slab 44.8 units across and 1.4 thick, pierced by octagonal holes. Two static initialisers fill
 * plain Java arrays with triangle indices, positions and texture coordinates. The constructor
 * copies those arrays into direct native-order NIO buffers and registers itself as the single live
 * instance. draw checks the released flag and the texture handle, maps the mesh's UVs into the
 * handle's atlas region through the texture matrix, and issues one indexed triangle draw;
 * drawWithBlend wraps that in alpha blending. setTextureId must come before any draw, and
 * releaseTextures must come before releaseData.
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
 * Every instance shares the static geometry arrays, and the constructor allows only one live
 * instance at a time. The per-instance state is the texture handle, the released flag and the NIO
 * buffers handed to OpenGL.
 */
public class TrussDrawableHoles4Xx4Y implements I3DDrawable {

	/**
	 * Counts the vertices in both layers of the slab. The largest index stored in indices_ is 327,
	 * which is NUM_VERTEX minus one, so every index points inside the vertex and texture arrays.
	 */
	public static final int NUM_VERTEX = 328;
	/**
	 * Three floats (x, y, z) per vertex: 328 × 3 = 984, which should equal vertices_.length.
	 */
	public static final int VERTEX_ARRAY_SIZE = 984;
	/**
	 * Two floats (u, v) per vertex: 328 × 2 = 656, which should equal texture_.length.
	 */
	public static final int TEXTURE_ARRAY_SIZE = 656;
	/**
	 * 452 triangles × 3 indices = 1356.
	 */
	public static final int INDICES_ARRAY_SIZE = 1356;

    /**
     * The last three arguments equal the spans of the vertex data: x and y run from -22.4 to 22.4,
     * giving 44.8, and z runs from -0.7 to about 0.700002, giving about 1.4. The first three match
     * the midpoints of those spans. The z midpoint is about 1e-6 rather than 0 because the
     * upper-layer z values drift slightly above 0.7. getBoundingBox returns this shared object for
     * every caller.
     */
    public static final CollisionBox BOUNDING_BOX = new CollisionBox(
            0.0, 0.0, 1.0132789611816406e-06,
            44.79999923706055,
            44.79999923706055,
            1.4000020027160645
           );

	/**
	 * Set by the constructor and cleared by releaseData. While it is non-null, a second
	 * constructor call throws, so a new instance can only be built after the previous one has been
	 * released.
	 */
	private static TrussDrawableHoles4Xx4Y instance_ = null;

	/**
	 * Static and package-visible, so every instance and any class in the package see the same
	 * arrays. The constructor copies them into buffers rather than handing them to OpenGL
	 * directly.
	 */
	static short indices_[];
	static float vertices_[];
	static float texture_[];

	/**
	 * Must be set through setTextureId before draw. A null handle, or one whose id is -1, makes
	 * draw throw.
	 */
	private ITexture textureId_ = null;
	/**
	 * Set only by releaseData and never cleared, so a released instance cannot be drawn again. The
	 * code has to build a fresh instance instead.
	 */
	private boolean released_ = false;

	/**
	 * Direct buffers in native byte order, filled once in the constructor with their positions
	 * rewound to 0. glVertexPointer and glTexCoordPointer read from the current position, so code
	 * that moves these positions will shift the data GL sees.
	 */
	public FloatBuffer vertexBuffer_;
	public FloatBuffer textureBuffer_;
	public FloatBuffer colorBuffer_;
	/**
	 * Holds the triangle list as unsigned shorts, three per triangle. With 328 vertices, every
	 * index fits well below the 16-bit limit.
	 */
	public ShortBuffer indexBuffer_;


	/**
	 * Matches the -1 that draw treats as "no texture id", although draw compares against the
	 * literal rather than this constant.
	 */
	public static final int NULL_TEXTURE_ID = -1;

    static
    {
    	// Java zero-fills a new short array, so slots left unassigned below, such as indices_[0]
    	// and indices_[4], hold vertex 0. The first triangle is therefore (0, 1, 2) and the second
    	// (3, 0, 2).
    	indices_ = new short[INDICES_ARRAY_SIZE];
		// Slots 0 to 569 (190 triangles) refer only to vertices 0 to 163, the layer at z = -0.7.
		// Many triangles fan out from one shared vertex: slots 42 to 59, for example, all start at
		// vertex 14 and step through 16, 17, 18 and onwards.
		indices_[1] = 1;
		indices_[2] = 2;
		indices_[3] = 3;
		indices_[5] = 2;
		indices_[6] = 4;
		indices_[7] = 3;
		indices_[8] = 2;
		indices_[9] = 5;
		indices_[10] = 4;
		indices_[11] = 2;
		indices_[12] = 5;
		indices_[13] = 2;
		indices_[14] = 6;
		indices_[15] = 5;
		indices_[16] = 6;
		indices_[17] = 7;
		indices_[18] = 5;
		indices_[19] = 7;
		indices_[20] = 8;
		indices_[21] = 5;
		indices_[22] = 8;
		indices_[23] = 9;
		indices_[24] = 10;
		indices_[25] = 5;
		indices_[26] = 9;
		indices_[27] = 10;
		indices_[28] = 9;
		indices_[29] = 11;
		indices_[30] = 10;
		indices_[31] = 11;
		indices_[32] = 12;
		indices_[33] = 10;
		indices_[34] = 12;
		indices_[35] = 13;
		indices_[36] = 10;
		indices_[37] = 13;
		indices_[38] = 14;
		indices_[39] = 15;
		indices_[40] = 10;
		indices_[41] = 14;
		indices_[42] = 14;
		indices_[43] = 16;
		indices_[44] = 17;
		indices_[45] = 14;
		indices_[46] = 17;
		indices_[47] = 18;
		indices_[48] = 14;
		indices_[49] = 18;
		indices_[50] = 19;
		indices_[51] = 14;
		indices_[52] = 19;
		indices_[53] = 20;
		indices_[54] = 14;
		indices_[55] = 20;
		indices_[56] = 21;
		indices_[57] = 14;
		indices_[58] = 21;
		indices_[59] = 22;
		indices_[60] = 22;
		indices_[61] = 23;
		indices_[62] = 24;
		indices_[63] = 24;
		indices_[64] = 25;
		indices_[65] = 26;
		indices_[66] = 22;
		indices_[67] = 24;
		indices_[68] = 26;
		indices_[69] = 22;
		indices_[70] = 26;
		indices_[71] = 27;
		indices_[72] = 22;
		indices_[73] = 27;
		indices_[74] = 28;
		indices_[75] = 22;
		indices_[76] = 28;
		indices_[77] = 29;
		indices_[78] = 14;
		indices_[79] = 22;
		indices_[80] = 29;
		indices_[81] = 14;
		indices_[82] = 29;
		indices_[83] = 30;
		indices_[84] = 24;
		indices_[85] = 31;
		indices_[86] = 32;
		indices_[87] = 24;
		indices_[88] = 32;
		indices_[89] = 33;
		indices_[90] = 24;
		indices_[91] = 33;
		indices_[92] = 34;
		indices_[93] = 24;
		indices_[94] = 34;
		indices_[95] = 35;
		indices_[96] = 24;
		indices_[97] = 35;
		indices_[98] = 36;
		indices_[99] = 24;
		indices_[100] = 36;
		indices_[101] = 37;
		indices_[102] = 37;
		indices_[103] = 38;
		indices_[104] = 39;
		indices_[105] = 37;
		indices_[106] = 39;
		indices_[107] = 40;
		indices_[108] = 37;
		indices_[109] = 40;
		indices_[110] = 41;
		indices_[111] = 37;
		indices_[112] = 41;
		indices_[113] = 42;
		indices_[114] = 24;
		indices_[115] = 37;
		indices_[116] = 42;
		indices_[117] = 24;
		indices_[118] = 42;
		indices_[119] = 43;
		indices_[120] = 43;
		indices_[121] = 44;
		indices_[122] = 45;
		indices_[123] = 43;
		indices_[124] = 45;
		indices_[125] = 46;
		indices_[126] = 43;
		indices_[127] = 46;
		indices_[128] = 47;
		indices_[129] = 24;
		indices_[130] = 43;
		indices_[131] = 47;
		indices_[132] = 24;
		indices_[133] = 47;
		indices_[134] = 48;
		indices_[135] = 24;
		indices_[136] = 48;
		indices_[137] = 49;
		indices_[138] = 49;
		indices_[139] = 50;
		indices_[140] = 51;
		indices_[141] = 49;
		indices_[142] = 51;
		indices_[143] = 52;
		indices_[144] = 24;
		indices_[145] = 49;
		indices_[146] = 52;
		indices_[147] = 25;
		indices_[148] = 24;
		indices_[149] = 52;
		indices_[150] = 53;
		indices_[151] = 25;
		indices_[152] = 52;
		indices_[153] = 54;
		indices_[154] = 53;
		indices_[155] = 52;
		indices_[156] = 54;
		indices_[157] = 52;
		indices_[158] = 55;
		indices_[159] = 54;
		indices_[160] = 55;
		indices_[161] = 56;
		indices_[162] = 54;
		indices_[163] = 56;
		indices_[164] = 57;
		indices_[165] = 54;
		indices_[166] = 57;
		indices_[167] = 58;
		indices_[168] = 59;
		indices_[169] = 50;
		indices_[170] = 49;
		indices_[171] = 58;
		indices_[172] = 59;
		indices_[173] = 49;
		indices_[174] = 58;
		indices_[175] = 49;
		indices_[176] = 60;
		indices_[177] = 58;
		indices_[178] = 60;
		indices_[179] = 61;
		indices_[180] = 62;
		indices_[181] = 45;
		indices_[182] = 44;
		indices_[183] = 61;
		indices_[184] = 62;
		indices_[185] = 44;
		indices_[186] = 61;
		indices_[187] = 44;
		indices_[188] = 63;
		indices_[189] = 61;
		indices_[190] = 63;
		indices_[191] = 64;
		indices_[192] = 65;
		indices_[193] = 40;
		indices_[194] = 39;
		indices_[195] = 64;
		indices_[196] = 65;
		indices_[197] = 39;
		indices_[198] = 39;
		indices_[199] = 66;
		indices_[200] = 67;
		indices_[201] = 39;
		indices_[202] = 67;
		indices_[203] = 68;
		indices_[204] = 68;
		indices_[205] = 69;
		indices_[206] = 70;
		indices_[207] = 39;
		indices_[208] = 68;
		indices_[209] = 70;
		indices_[210] = 39;
		indices_[211] = 70;
		indices_[212] = 71;
		indices_[213] = 39;
		indices_[214] = 71;
		indices_[215] = 72;
		indices_[216] = 39;
		indices_[217] = 72;
		indices_[218] = 73;
		indices_[219] = 64;
		indices_[220] = 39;
		indices_[221] = 73;
		indices_[222] = 64;
		indices_[223] = 73;
		indices_[224] = 74;
		indices_[225] = 64;
		indices_[226] = 74;
		indices_[227] = 75;
		indices_[228] = 54;
		indices_[229] = 64;
		indices_[230] = 75;
		indices_[231] = 54;
		indices_[232] = 75;
		indices_[233] = 76;
		indices_[234] = 54;
		indices_[235] = 76;
		indices_[236] = 77;
		indices_[237] = 77;
		indices_[238] = 78;
		indices_[239] = 79;
		indices_[240] = 77;
		indices_[241] = 79;
		indices_[242] = 80;
		indices_[243] = 54;
		indices_[244] = 77;
		indices_[245] = 80;
		indices_[246] = 54;
		indices_[247] = 80;
		indices_[248] = 81;
		indices_[249] = 54;
		indices_[250] = 81;
		indices_[251] = 82;
		indices_[252] = 30;
		indices_[253] = 54;
		indices_[254] = 82;
		indices_[255] = 82;
		indices_[256] = 83;
		indices_[257] = 84;
		indices_[258] = 30;
		indices_[259] = 82;
		indices_[260] = 84;
		indices_[261] = 30;
		indices_[262] = 84;
		indices_[263] = 85;
		indices_[264] = 30;
		indices_[265] = 85;
		indices_[266] = 86;
		indices_[267] = 30;
		indices_[268] = 86;
		indices_[269] = 87;
		indices_[270] = 30;
		indices_[271] = 87;
		indices_[272] = 88;
		indices_[273] = 30;
		indices_[274] = 88;
		indices_[275] = 89;
		indices_[276] = 30;
		indices_[277] = 89;
		indices_[278] = 90;
		indices_[279] = 30;
		indices_[280] = 90;
		indices_[281] = 91;
		indices_[282] = 30;
		indices_[283] = 91;
		indices_[284] = 92;
		indices_[285] = 14;
		indices_[286] = 30;
		indices_[287] = 92;
		indices_[288] = 14;
		indices_[289] = 92;
		indices_[290] = 93;
		indices_[291] = 14;
		indices_[292] = 93;
		indices_[293] = 94;
		indices_[294] = 95;
		indices_[295] = 88;
		indices_[296] = 87;
		indices_[297] = 94;
		indices_[298] = 95;
		indices_[299] = 87;
		indices_[300] = 94;
		indices_[301] = 87;
		indices_[302] = 96;
		indices_[303] = 94;
		indices_[304] = 96;
		indices_[305] = 97;
		indices_[306] = 98;
		indices_[307] = 83;
		indices_[308] = 82;
		indices_[309] = 97;
		indices_[310] = 98;
		indices_[311] = 82;
		indices_[312] = 97;
		indices_[313] = 82;
		indices_[314] = 99;
		indices_[315] = 97;
		indices_[316] = 99;
		indices_[317] = 100;
		indices_[318] = 101;
		indices_[319] = 78;
		indices_[320] = 77;
		indices_[321] = 100;
		indices_[322] = 101;
		indices_[323] = 77;
		indices_[324] = 100;
		indices_[325] = 77;
		indices_[326] = 102;
		indices_[327] = 100;
		indices_[328] = 102;
		indices_[329] = 103;
		indices_[330] = 104;
		indices_[331] = 73;
		indices_[332] = 72;
		indices_[333] = 103;
		indices_[334] = 104;
		indices_[335] = 72;
		indices_[336] = 94;
		indices_[337] = 103;
		indices_[338] = 72;
		indices_[339] = 94;
		indices_[340] = 72;
		indices_[341] = 105;
		indices_[342] = 94;
		indices_[343] = 105;
		indices_[344] = 106;
		indices_[345] = 106;
		indices_[346] = 107;
		indices_[347] = 108;
		indices_[348] = 106;
		indices_[349] = 108;
		indices_[350] = 109;
		indices_[351] = 94;
		indices_[352] = 106;
		indices_[353] = 109;
		indices_[354] = 94;
		indices_[355] = 109;
		indices_[356] = 110;
		indices_[357] = 94;
		indices_[358] = 110;
		indices_[359] = 111;
		indices_[360] = 111;
		indices_[361] = 112;
		indices_[362] = 113;
		indices_[363] = 94;
		indices_[364] = 111;
		indices_[365] = 113;
		indices_[366] = 94;
		indices_[367] = 113;
		indices_[368] = 114;
		indices_[369] = 94;
		indices_[370] = 114;
		indices_[371] = 115;
		indices_[372] = 94;
		indices_[373] = 115;
		indices_[374] = 116;
		indices_[375] = 94;
		indices_[376] = 116;
		indices_[377] = 117;
		indices_[378] = 94;
		indices_[379] = 117;
		indices_[380] = 118;
		indices_[381] = 94;
		indices_[382] = 118;
		indices_[383] = 119;
		indices_[384] = 94;
		indices_[385] = 119;
		indices_[386] = 120;
		indices_[387] = 94;
		indices_[388] = 120;
		indices_[389] = 121;
		indices_[390] = 14;
		indices_[391] = 94;
		indices_[392] = 121;
		indices_[393] = 15;
		indices_[394] = 14;
		indices_[395] = 121;
		indices_[396] = 122;
		indices_[397] = 15;
		indices_[398] = 121;
		indices_[399] = 1;
		indices_[400] = 122;
		indices_[401] = 121;
		indices_[402] = 1;
		indices_[403] = 121;
		indices_[404] = 123;
		indices_[405] = 1;
		indices_[406] = 123;
		indices_[407] = 124;
		indices_[408] = 1;
		indices_[409] = 124;
		indices_[410] = 125;
		indices_[411] = 1;
		indices_[412] = 125;
		indices_[413] = 117;
		indices_[414] = 1;
		indices_[415] = 117;
		indices_[416] = 116;
		indices_[417] = 2;
		indices_[418] = 1;
		indices_[419] = 116;
		indices_[420] = 2;
		indices_[421] = 116;
		indices_[422] = 126;
		indices_[423] = 2;
		indices_[424] = 126;
		indices_[425] = 127;
		indices_[426] = 2;
		indices_[427] = 127;
		indices_[428] = 128;
		indices_[429] = 128;
		indices_[430] = 112;
		indices_[431] = 111;
		indices_[432] = 2;
		indices_[433] = 128;
		indices_[434] = 111;
		indices_[435] = 129;
		indices_[436] = 107;
		indices_[437] = 106;
		indices_[438] = 130;
		indices_[439] = 129;
		indices_[440] = 106;
		indices_[441] = 130;
		indices_[442] = 106;
		indices_[443] = 131;
		indices_[444] = 130;
		indices_[445] = 131;
		indices_[446] = 132;
		indices_[447] = 133;
		indices_[448] = 70;
		indices_[449] = 69;
		indices_[450] = 132;
		indices_[451] = 133;
		indices_[452] = 69;
		indices_[453] = 130;
		indices_[454] = 132;
		indices_[455] = 69;
		indices_[456] = 134;
		indices_[457] = 130;
		indices_[458] = 69;
		indices_[459] = 134;
		indices_[460] = 69;
		indices_[461] = 135;
		indices_[462] = 134;
		indices_[463] = 135;
		indices_[464] = 136;
		indices_[465] = 134;
		indices_[466] = 136;
		indices_[467] = 137;
		indices_[468] = 111;
		indices_[469] = 134;
		indices_[470] = 137;
		indices_[471] = 111;
		indices_[472] = 137;
		indices_[473] = 138;
		indices_[474] = 111;
		indices_[475] = 138;
		indices_[476] = 139;
		indices_[477] = 111;
		indices_[478] = 139;
		indices_[479] = 140;
		indices_[480] = 111;
		indices_[481] = 140;
		indices_[482] = 141;
		indices_[483] = 111;
		indices_[484] = 141;
		indices_[485] = 142;
		indices_[486] = 111;
		indices_[487] = 142;
		indices_[488] = 143;
		indices_[489] = 111;
		indices_[490] = 143;
		indices_[491] = 144;
		indices_[492] = 111;
		indices_[493] = 144;
		indices_[494] = 145;
		indices_[495] = 2;
		indices_[496] = 111;
		indices_[497] = 145;
		indices_[498] = 2;
		indices_[499] = 145;
		indices_[500] = 146;
		indices_[501] = 2;
		indices_[502] = 146;
		indices_[503] = 147;
		indices_[504] = 2;
		indices_[505] = 147;
		indices_[506] = 148;
		indices_[507] = 149;
		indices_[508] = 2;
		indices_[509] = 148;
		indices_[510] = 149;
		indices_[511] = 148;
		indices_[512] = 150;
		indices_[513] = 149;
		indices_[514] = 150;
		indices_[515] = 142;
		indices_[516] = 142;
		indices_[517] = 141;
		indices_[518] = 151;
		indices_[519] = 142;
		indices_[520] = 151;
		indices_[521] = 152;
		indices_[522] = 149;
		indices_[523] = 142;
		indices_[524] = 152;
		indices_[525] = 149;
		indices_[526] = 152;
		indices_[527] = 153;
		indices_[528] = 149;
		indices_[529] = 153;
		indices_[530] = 137;
		indices_[531] = 149;
		indices_[532] = 137;
		indices_[533] = 136;
		indices_[534] = 149;
		indices_[535] = 136;
		indices_[536] = 154;
		indices_[537] = 149;
		indices_[538] = 154;
		indices_[539] = 155;
		indices_[540] = 149;
		indices_[541] = 155;
		indices_[542] = 156;
		indices_[543] = 149;
		indices_[544] = 156;
		indices_[545] = 67;
		indices_[546] = 149;
		indices_[547] = 67;
		indices_[548] = 66;
		indices_[549] = 149;
		indices_[550] = 66;
		indices_[551] = 157;
		indices_[552] = 149;
		indices_[553] = 157;
		indices_[554] = 158;
		indices_[555] = 149;
		indices_[556] = 158;
		indices_[557] = 159;
		indices_[558] = 149;
		indices_[559] = 159;
		indices_[560] = 160;
		indices_[561] = 149;
		indices_[562] = 160;
		indices_[563] = 161;
		indices_[564] = 149;
		indices_[565] = 161;
		indices_[566] = 162;
		indices_[567] = 149;
		indices_[568] = 162;
		indices_[569] = 163;
		// Slots 570 to 1139 (another 190 triangles) refer only to vertices 164 to 327, the layer
		// at z ≈ 0.7. Each upper vertex k + 164 is lower vertex k with y negated, so this block
		// repeats the lower block's pattern shifted by 164 with some corners reordered.
		indices_[570] = 164;
		indices_[571] = 165;
		indices_[572] = 166;
		indices_[573] = 167;
		indices_[574] = 164;
		indices_[575] = 166;
		indices_[576] = 168;
		indices_[577] = 167;
		indices_[578] = 166;
		indices_[579] = 169;
		indices_[580] = 168;
		indices_[581] = 166;
		indices_[582] = 169;
		indices_[583] = 166;
		indices_[584] = 170;
		indices_[585] = 169;
		indices_[586] = 170;
		indices_[587] = 171;
		indices_[588] = 169;
		indices_[589] = 171;
		indices_[590] = 172;
		indices_[591] = 169;
		indices_[592] = 172;
		indices_[593] = 173;
		indices_[594] = 174;
		indices_[595] = 169;
		indices_[596] = 173;
		indices_[597] = 174;
		indices_[598] = 173;
		indices_[599] = 175;
		indices_[600] = 174;
		indices_[601] = 175;
		indices_[602] = 176;
		indices_[603] = 174;
		indices_[604] = 176;
		indices_[605] = 177;
		indices_[606] = 174;
		indices_[607] = 177;
		indices_[608] = 178;
		indices_[609] = 179;
		indices_[610] = 174;
		indices_[611] = 178;
		indices_[612] = 178;
		indices_[613] = 180;
		indices_[614] = 181;
		indices_[615] = 178;
		indices_[616] = 181;
		indices_[617] = 182;
		indices_[618] = 178;
		indices_[619] = 182;
		indices_[620] = 183;
		indices_[621] = 178;
		indices_[622] = 183;
		indices_[623] = 184;
		indices_[624] = 178;
		indices_[625] = 184;
		indices_[626] = 185;
		indices_[627] = 178;
		indices_[628] = 185;
		indices_[629] = 186;
		indices_[630] = 186;
		indices_[631] = 187;
		indices_[632] = 188;
		indices_[633] = 188;
		indices_[634] = 189;
		indices_[635] = 190;
		indices_[636] = 186;
		indices_[637] = 188;
		indices_[638] = 190;
		indices_[639] = 186;
		indices_[640] = 190;
		indices_[641] = 191;
		indices_[642] = 186;
		indices_[643] = 191;
		indices_[644] = 192;
		indices_[645] = 186;
		indices_[646] = 192;
		indices_[647] = 193;
		indices_[648] = 178;
		indices_[649] = 186;
		indices_[650] = 193;
		indices_[651] = 178;
		indices_[652] = 193;
		indices_[653] = 194;
		indices_[654] = 188;
		indices_[655] = 195;
		indices_[656] = 196;
		indices_[657] = 188;
		indices_[658] = 196;
		indices_[659] = 197;
		indices_[660] = 188;
		indices_[661] = 197;
		indices_[662] = 198;
		indices_[663] = 188;
		indices_[664] = 198;
		indices_[665] = 199;
		indices_[666] = 188;
		indices_[667] = 199;
		indices_[668] = 200;
		indices_[669] = 188;
		indices_[670] = 200;
		indices_[671] = 201;
		indices_[672] = 201;
		indices_[673] = 202;
		indices_[674] = 203;
		indices_[675] = 201;
		indices_[676] = 203;
		indices_[677] = 204;
		indices_[678] = 201;
		indices_[679] = 204;
		indices_[680] = 205;
		indices_[681] = 201;
		indices_[682] = 205;
		indices_[683] = 206;
		indices_[684] = 188;
		indices_[685] = 201;
		indices_[686] = 206;
		indices_[687] = 188;
		indices_[688] = 206;
		indices_[689] = 207;
		indices_[690] = 207;
		indices_[691] = 208;
		indices_[692] = 209;
		indices_[693] = 207;
		indices_[694] = 209;
		indices_[695] = 210;
		indices_[696] = 207;
		indices_[697] = 210;
		indices_[698] = 211;
		indices_[699] = 188;
		indices_[700] = 207;
		indices_[701] = 211;
		indices_[702] = 188;
		indices_[703] = 211;
		indices_[704] = 212;
		indices_[705] = 188;
		indices_[706] = 212;
		indices_[707] = 213;
		indices_[708] = 213;
		indices_[709] = 214;
		indices_[710] = 215;
		indices_[711] = 213;
		indices_[712] = 215;
		indices_[713] = 216;
		indices_[714] = 188;
		indices_[715] = 213;
		indices_[716] = 216;
		indices_[717] = 189;
		indices_[718] = 188;
		indices_[719] = 216;
		indices_[720] = 217;
		indices_[721] = 189;
		indices_[722] = 216;
		indices_[723] = 218;
		indices_[724] = 217;
		indices_[725] = 216;
		indices_[726] = 218;
		indices_[727] = 216;
		indices_[728] = 219;
		indices_[729] = 218;
		indices_[730] = 219;
		indices_[731] = 220;
		indices_[732] = 218;
		indices_[733] = 220;
		indices_[734] = 221;
		indices_[735] = 218;
		indices_[736] = 221;
		indices_[737] = 222;
		indices_[738] = 223;
		indices_[739] = 214;
		indices_[740] = 213;
		indices_[741] = 222;
		indices_[742] = 223;
		indices_[743] = 213;
		indices_[744] = 222;
		indices_[745] = 213;
		indices_[746] = 224;
		indices_[747] = 222;
		indices_[748] = 224;
		indices_[749] = 225;
		indices_[750] = 226;
		indices_[751] = 209;
		indices_[752] = 208;
		indices_[753] = 225;
		indices_[754] = 226;
		indices_[755] = 208;
		indices_[756] = 225;
		indices_[757] = 208;
		indices_[758] = 227;
		indices_[759] = 225;
		indices_[760] = 227;
		indices_[761] = 228;
		indices_[762] = 229;
		indices_[763] = 204;
		indices_[764] = 203;
		indices_[765] = 228;
		indices_[766] = 229;
		indices_[767] = 203;
		indices_[768] = 203;
		indices_[769] = 230;
		indices_[770] = 231;
		indices_[771] = 203;
		indices_[772] = 231;
		indices_[773] = 232;
		indices_[774] = 232;
		indices_[775] = 233;
		indices_[776] = 234;
		indices_[777] = 203;
		indices_[778] = 232;
		indices_[779] = 234;
		indices_[780] = 203;
		indices_[781] = 234;
		indices_[782] = 235;
		indices_[783] = 203;
		indices_[784] = 235;
		indices_[785] = 236;
		indices_[786] = 203;
		indices_[787] = 236;
		indices_[788] = 237;
		indices_[789] = 228;
		indices_[790] = 203;
		indices_[791] = 237;
		indices_[792] = 228;
		indices_[793] = 237;
		indices_[794] = 238;
		indices_[795] = 228;
		indices_[796] = 238;
		indices_[797] = 239;
		indices_[798] = 218;
		indices_[799] = 228;
		indices_[800] = 239;
		indices_[801] = 218;
		indices_[802] = 239;
		indices_[803] = 240;
		indices_[804] = 218;
		indices_[805] = 240;
		indices_[806] = 241;
		indices_[807] = 241;
		indices_[808] = 242;
		indices_[809] = 243;
		indices_[810] = 241;
		indices_[811] = 243;
		indices_[812] = 244;
		indices_[813] = 218;
		indices_[814] = 241;
		indices_[815] = 244;
		indices_[816] = 218;
		indices_[817] = 244;
		indices_[818] = 245;
		indices_[819] = 218;
		indices_[820] = 245;
		indices_[821] = 246;
		indices_[822] = 194;
		indices_[823] = 218;
		indices_[824] = 246;
		indices_[825] = 246;
		indices_[826] = 247;
		indices_[827] = 248;
		indices_[828] = 194;
		indices_[829] = 246;
		indices_[830] = 248;
		indices_[831] = 194;
		indices_[832] = 248;
		indices_[833] = 249;
		indices_[834] = 194;
		indices_[835] = 249;
		indices_[836] = 250;
		indices_[837] = 194;
		indices_[838] = 250;
		indices_[839] = 251;
		indices_[840] = 194;
		indices_[841] = 251;
		indices_[842] = 252;
		indices_[843] = 194;
		indices_[844] = 252;
		indices_[845] = 253;
		indices_[846] = 194;
		indices_[847] = 253;
		indices_[848] = 254;
		indices_[849] = 194;
		indices_[850] = 254;
		indices_[851] = 255;
		indices_[852] = 194;
		indices_[853] = 255;
		indices_[854] = 256;
		indices_[855] = 178;
		indices_[856] = 194;
		indices_[857] = 256;
		indices_[858] = 178;
		indices_[859] = 256;
		indices_[860] = 257;
		indices_[861] = 178;
		indices_[862] = 257;
		indices_[863] = 258;
		indices_[864] = 259;
		indices_[865] = 252;
		indices_[866] = 251;
		indices_[867] = 258;
		indices_[868] = 259;
		indices_[869] = 251;
		indices_[870] = 258;
		indices_[871] = 251;
		indices_[872] = 260;
		indices_[873] = 258;
		indices_[874] = 260;
		indices_[875] = 261;
		indices_[876] = 262;
		indices_[877] = 247;
		indices_[878] = 246;
		indices_[879] = 261;
		indices_[880] = 262;
		indices_[881] = 246;
		indices_[882] = 261;
		indices_[883] = 246;
		indices_[884] = 263;
		indices_[885] = 261;
		indices_[886] = 263;
		indices_[887] = 264;
		indices_[888] = 265;
		indices_[889] = 242;
		indices_[890] = 241;
		indices_[891] = 264;
		indices_[892] = 265;
		indices_[893] = 241;
		indices_[894] = 264;
		indices_[895] = 241;
		indices_[896] = 266;
		indices_[897] = 264;
		indices_[898] = 266;
		indices_[899] = 267;
		indices_[900] = 268;
		indices_[901] = 237;
		indices_[902] = 236;
		indices_[903] = 267;
		indices_[904] = 268;
		indices_[905] = 236;
		indices_[906] = 258;
		indices_[907] = 267;
		indices_[908] = 236;
		indices_[909] = 258;
		indices_[910] = 236;
		indices_[911] = 269;
		indices_[912] = 258;
		indices_[913] = 269;
		indices_[914] = 270;
		indices_[915] = 270;
		indices_[916] = 271;
		indices_[917] = 272;
		indices_[918] = 270;
		indices_[919] = 272;
		indices_[920] = 273;
		indices_[921] = 258;
		indices_[922] = 270;
		indices_[923] = 273;
		indices_[924] = 258;
		indices_[925] = 273;
		indices_[926] = 274;
		indices_[927] = 258;
		indices_[928] = 274;
		indices_[929] = 275;
		indices_[930] = 275;
		indices_[931] = 276;
		indices_[932] = 277;
		indices_[933] = 258;
		indices_[934] = 275;
		indices_[935] = 277;
		indices_[936] = 258;
		indices_[937] = 277;
		indices_[938] = 278;
		indices_[939] = 258;
		indices_[940] = 278;
		indices_[941] = 279;
		indices_[942] = 258;
		indices_[943] = 279;
		indices_[944] = 280;
		indices_[945] = 258;
		indices_[946] = 280;
		indices_[947] = 281;
		indices_[948] = 258;
		indices_[949] = 281;
		indices_[950] = 282;
		indices_[951] = 258;
		indices_[952] = 282;
		indices_[953] = 283;
		indices_[954] = 258;
		indices_[955] = 283;
		indices_[956] = 284;
		indices_[957] = 258;
		indices_[958] = 284;
		indices_[959] = 285;
		indices_[960] = 178;
		indices_[961] = 258;
		indices_[962] = 285;
		indices_[963] = 179;
		indices_[964] = 178;
		indices_[965] = 285;
		indices_[966] = 286;
		indices_[967] = 179;
		indices_[968] = 285;
		indices_[969] = 165;
		indices_[970] = 286;
		indices_[971] = 285;
		indices_[972] = 165;
		indices_[973] = 285;
		indices_[974] = 287;
		indices_[975] = 165;
		indices_[976] = 287;
		indices_[977] = 288;
		indices_[978] = 165;
		indices_[979] = 288;
		indices_[980] = 289;
		indices_[981] = 165;
		indices_[982] = 289;
		indices_[983] = 281;
		indices_[984] = 165;
		indices_[985] = 281;
		indices_[986] = 280;
		indices_[987] = 166;
		indices_[988] = 165;
		indices_[989] = 280;
		indices_[990] = 166;
		indices_[991] = 280;
		indices_[992] = 290;
		indices_[993] = 166;
		indices_[994] = 290;
		indices_[995] = 291;
		indices_[996] = 166;
		indices_[997] = 291;
		indices_[998] = 292;
		indices_[999] = 292;
		indices_[1000] = 276;
		indices_[1001] = 275;
		indices_[1002] = 166;
		indices_[1003] = 292;
		indices_[1004] = 275;
		indices_[1005] = 293;
		indices_[1006] = 271;
		indices_[1007] = 270;
		indices_[1008] = 294;
		indices_[1009] = 293;
		indices_[1010] = 270;
		indices_[1011] = 294;
		indices_[1012] = 270;
		indices_[1013] = 295;
		indices_[1014] = 294;
		indices_[1015] = 295;
		indices_[1016] = 296;
		indices_[1017] = 297;
		indices_[1018] = 234;
		indices_[1019] = 233;
		indices_[1020] = 296;
		indices_[1021] = 297;
		indices_[1022] = 233;
		indices_[1023] = 294;
		indices_[1024] = 296;
		indices_[1025] = 233;
		indices_[1026] = 298;
		indices_[1027] = 294;
		indices_[1028] = 233;
		indices_[1029] = 298;
		indices_[1030] = 233;
		indices_[1031] = 299;
		indices_[1032] = 298;
		indices_[1033] = 299;
		indices_[1034] = 300;
		indices_[1035] = 298;
		indices_[1036] = 300;
		indices_[1037] = 301;
		indices_[1038] = 275;
		indices_[1039] = 298;
		indices_[1040] = 301;
		indices_[1041] = 275;
		indices_[1042] = 301;
		indices_[1043] = 302;
		indices_[1044] = 275;
		indices_[1045] = 302;
		indices_[1046] = 303;
		indices_[1047] = 275;
		indices_[1048] = 303;
		indices_[1049] = 304;
		indices_[1050] = 275;
		indices_[1051] = 304;
		indices_[1052] = 305;
		indices_[1053] = 275;
		indices_[1054] = 305;
		indices_[1055] = 306;
		indices_[1056] = 275;
		indices_[1057] = 306;
		indices_[1058] = 307;
		indices_[1059] = 275;
		indices_[1060] = 307;
		indices_[1061] = 308;
		indices_[1062] = 275;
		indices_[1063] = 308;
		indices_[1064] = 309;
		indices_[1065] = 166;
		indices_[1066] = 275;
		indices_[1067] = 309;
		indices_[1068] = 166;
		indices_[1069] = 309;
		indices_[1070] = 310;
		indices_[1071] = 166;
		indices_[1072] = 310;
		indices_[1073] = 311;
		indices_[1074] = 166;
		indices_[1075] = 311;
		indices_[1076] = 312;
		indices_[1077] = 313;
		indices_[1078] = 166;
		indices_[1079] = 312;
		indices_[1080] = 313;
		indices_[1081] = 312;
		indices_[1082] = 314;
		indices_[1083] = 313;
		indices_[1084] = 314;
		indices_[1085] = 306;
		indices_[1086] = 306;
		indices_[1087] = 305;
		indices_[1088] = 315;
		indices_[1089] = 306;
		indices_[1090] = 315;
		indices_[1091] = 316;
		indices_[1092] = 313;
		indices_[1093] = 306;
		indices_[1094] = 316;
		indices_[1095] = 313;
		indices_[1096] = 316;
		indices_[1097] = 317;
		indices_[1098] = 313;
		indices_[1099] = 317;
		indices_[1100] = 301;
		indices_[1101] = 313;
		indices_[1102] = 301;
		indices_[1103] = 300;
		indices_[1104] = 313;
		indices_[1105] = 300;
		indices_[1106] = 318;
		indices_[1107] = 313;
		indices_[1108] = 318;
		indices_[1109] = 319;
		indices_[1110] = 313;
		indices_[1111] = 319;
		indices_[1112] = 320;
		indices_[1113] = 313;
		indices_[1114] = 320;
		indices_[1115] = 231;
		indices_[1116] = 313;
		indices_[1117] = 231;
		indices_[1118] = 230;
		indices_[1119] = 313;
		indices_[1120] = 230;
		indices_[1121] = 321;
		indices_[1122] = 313;
		indices_[1123] = 321;
		indices_[1124] = 322;
		indices_[1125] = 313;
		indices_[1126] = 322;
		indices_[1127] = 323;
		indices_[1128] = 313;
		indices_[1129] = 323;
		indices_[1130] = 324;
		indices_[1131] = 313;
		indices_[1132] = 324;
		indices_[1133] = 325;
		indices_[1134] = 313;
		indices_[1135] = 325;
		indices_[1136] = 326;
		indices_[1137] = 313;
		indices_[1138] = 326;
		indices_[1139] = 327;
		// Slots 1140 to 1355 (72 triangles) mix lower and upper vertices to build the slab's outer
		// side wall. For example, (14, 13, 230) joins lower (-16.8, 22.4, -0.7) and (-17.89,
		// 22.29, -0.7) to upper (-16.8, 22.4, 0.7), and the next triangle (13, 321, 230) closes
		// that quad.
		indices_[1140] = 14;
		indices_[1141] = 13;
		indices_[1142] = 230;
		indices_[1143] = 13;
		indices_[1144] = 321;
		indices_[1145] = 230;
		indices_[1146] = 13;
		indices_[1147] = 12;
		indices_[1148] = 321;
		indices_[1149] = 12;
		indices_[1150] = 322;
		indices_[1151] = 321;
		indices_[1152] = 12;
		indices_[1153] = 11;
		indices_[1154] = 322;
		indices_[1155] = 11;
		indices_[1156] = 323;
		indices_[1157] = 322;
		indices_[1158] = 11;
		indices_[1159] = 9;
		indices_[1160] = 323;
		indices_[1161] = 9;
		indices_[1162] = 324;
		indices_[1163] = 323;
		indices_[1164] = 9;
		indices_[1165] = 8;
		indices_[1166] = 324;
		indices_[1167] = 8;
		indices_[1168] = 325;
		indices_[1169] = 324;
		indices_[1170] = 8;
		indices_[1171] = 7;
		indices_[1172] = 325;
		indices_[1173] = 7;
		indices_[1174] = 326;
		indices_[1175] = 325;
		indices_[1176] = 7;
		indices_[1177] = 6;
		indices_[1178] = 326;
		indices_[1179] = 6;
		indices_[1180] = 327;
		indices_[1181] = 326;
		indices_[1182] = 6;
		indices_[1183] = 2;
		indices_[1184] = 327;
		indices_[1185] = 2;
		indices_[1186] = 313;
		indices_[1187] = 327;
		indices_[1188] = 2;
		indices_[1189] = 149;
		indices_[1190] = 313;
		indices_[1191] = 149;
		indices_[1192] = 166;
		indices_[1193] = 313;
		indices_[1194] = 149;
		indices_[1195] = 163;
		indices_[1196] = 166;
		indices_[1197] = 163;
		indices_[1198] = 170;
		indices_[1199] = 166;
		indices_[1200] = 163;
		indices_[1201] = 162;
		indices_[1202] = 170;
		indices_[1203] = 162;
		indices_[1204] = 171;
		indices_[1205] = 170;
		indices_[1206] = 162;
		indices_[1207] = 161;
		indices_[1208] = 171;
		indices_[1209] = 161;
		indices_[1210] = 172;
		indices_[1211] = 171;
		indices_[1212] = 161;
		indices_[1213] = 160;
		indices_[1214] = 172;
		indices_[1215] = 160;
		indices_[1216] = 173;
		indices_[1217] = 172;
		indices_[1218] = 160;
		indices_[1219] = 159;
		indices_[1220] = 173;
		indices_[1221] = 159;
		indices_[1222] = 175;
		indices_[1223] = 173;
		indices_[1224] = 159;
		indices_[1225] = 158;
		indices_[1226] = 175;
		indices_[1227] = 158;
		indices_[1228] = 176;
		indices_[1229] = 175;
		indices_[1230] = 158;
		indices_[1231] = 157;
		indices_[1232] = 176;
		indices_[1233] = 157;
		indices_[1234] = 177;
		indices_[1235] = 176;
		indices_[1236] = 157;
		indices_[1237] = 66;
		indices_[1238] = 177;
		indices_[1239] = 66;
		indices_[1240] = 178;
		indices_[1241] = 177;
		indices_[1242] = 66;
		indices_[1243] = 39;
		indices_[1244] = 178;
		indices_[1245] = 39;
		indices_[1246] = 180;
		indices_[1247] = 178;
		indices_[1248] = 39;
		indices_[1249] = 38;
		indices_[1250] = 180;
		indices_[1251] = 38;
		indices_[1252] = 181;
		indices_[1253] = 180;
		indices_[1254] = 38;
		indices_[1255] = 37;
		indices_[1256] = 181;
		indices_[1257] = 37;
		indices_[1258] = 182;
		indices_[1259] = 181;
		indices_[1260] = 37;
		indices_[1261] = 36;
		indices_[1262] = 182;
		indices_[1263] = 36;
		indices_[1264] = 183;
		indices_[1265] = 182;
		indices_[1266] = 36;
		indices_[1267] = 35;
		indices_[1268] = 183;
		indices_[1269] = 35;
		indices_[1270] = 184;
		indices_[1271] = 183;
		indices_[1272] = 35;
		indices_[1273] = 34;
		indices_[1274] = 184;
		indices_[1275] = 34;
		indices_[1276] = 185;
		indices_[1277] = 184;
		indices_[1278] = 34;
		indices_[1279] = 33;
		indices_[1280] = 185;
		indices_[1281] = 33;
		indices_[1282] = 186;
		indices_[1283] = 185;
		indices_[1284] = 33;
		indices_[1285] = 32;
		indices_[1286] = 186;
		indices_[1287] = 32;
		indices_[1288] = 187;
		indices_[1289] = 186;
		indices_[1290] = 32;
		indices_[1291] = 31;
		indices_[1292] = 187;
		indices_[1293] = 31;
		indices_[1294] = 188;
		indices_[1295] = 187;
		indices_[1296] = 31;
		indices_[1297] = 24;
		indices_[1298] = 188;
		indices_[1299] = 24;
		indices_[1300] = 195;
		indices_[1301] = 188;
		indices_[1302] = 24;
		indices_[1303] = 23;
		indices_[1304] = 195;
		indices_[1305] = 23;
		indices_[1306] = 196;
		indices_[1307] = 195;
		indices_[1308] = 23;
		indices_[1309] = 22;
		indices_[1310] = 196;
		indices_[1311] = 22;
		indices_[1312] = 197;
		indices_[1313] = 196;
		indices_[1314] = 22;
		indices_[1315] = 21;
		indices_[1316] = 197;
		indices_[1317] = 21;
		indices_[1318] = 198;
		indices_[1319] = 197;
		indices_[1320] = 21;
		indices_[1321] = 20;
		indices_[1322] = 198;
		indices_[1323] = 20;
		indices_[1324] = 199;
		indices_[1325] = 198;
		indices_[1326] = 20;
		indices_[1327] = 19;
		indices_[1328] = 199;
		indices_[1329] = 19;
		indices_[1330] = 200;
		indices_[1331] = 199;
		indices_[1332] = 19;
		indices_[1333] = 18;
		indices_[1334] = 200;
		indices_[1335] = 18;
		indices_[1336] = 201;
		indices_[1337] = 200;
		indices_[1338] = 18;
		indices_[1339] = 17;
		indices_[1340] = 201;
		indices_[1341] = 17;
		indices_[1342] = 202;
		indices_[1343] = 201;
		indices_[1344] = 17;
		indices_[1345] = 16;
		indices_[1346] = 202;
		indices_[1347] = 16;
		indices_[1348] = 203;
		indices_[1349] = 202;
		indices_[1350] = 16;
		indices_[1351] = 14;
		indices_[1352] = 203;
		indices_[1353] = 14;
		indices_[1354] = 230;
		indices_[1355] = 203;
    }

	/**
	 * Runs after the index initialiser because static blocks execute in textual order. draw never
	 * uses the arrays before the constructor has copied them, so the order between the two blocks
	 * does not affect the buffers.
	 */
	static
	{
    	// The first 164 triples sit at z = -0.7, and the next 164 sit near z = 0.7 with y negated
    	// relative to their partners. Holes appear as eight points 2.24 from a centre on the ±5.6,
    	// ±16.8 grid. For example, (-16.8, 14.56), (-18.38, 15.22) and (-19.04, 16.8) surround
    	// (-16.8, 16.8): 16.8 - 14.56 = 2.24, and 1.584 × √2 ≈ 2.24. The outer corners are arcs of
    	// radius 5.6, such as (22.29, 17.89) around (16.8, 16.8).
    	vertices_ = new float [] { 
		-18.383919f,15.21608f,-0.7f,
		-16.8f,14.559999f,-0.7f,
		-22.4f,16.8f,-0.7f,
		-19.039999f,16.8f,-0.7f,
		-18.383919f,18.383919f,-0.7f,
		-16.8f,19.039999f,-0.7f,
		-22.292397f,17.892504f,-0.7f,
		-21.973724f,18.943026f,-0.7f,
		-21.45623f,19.911192f,-0.7f,
		-20.759798f,20.759798f,-0.7f,
		-15.21608f,18.383919f,-0.7f,
		-19.911192f,21.45623f,-0.7f,
		-18.943027f,21.973724f,-0.7f,
		-17.892506f,22.292397f,-0.7f,
		-16.8f,22.4f,-0.7f,
		-14.559999f,16.8f,-0.7f,
		16.8f,22.4f,-0.7f,
		17.892504f,22.292397f,-0.7f,
		18.943026f,21.973724f,-0.7f,
		19.911192f,21.456228f,-0.7f,
		20.759796f,20.759798f,-0.7f,
		21.456228f,19.911192f,-0.7f,
		21.973724f,18.943026f,-0.7f,
		22.292397f,17.892506f,-0.7f,
		22.4f,16.8f,-0.7f,
		16.8f,14.559999f,-0.7f,
		18.383919f,15.216081f,-0.7f,
		19.039999f,16.8f,-0.7f,
		18.383919f,18.383919f,-0.7f,
		16.8f,19.039999f,-0.7f,
		15.21608f,18.383919f,-0.7f,
		22.4f,-16.799997f,-0.7f,
		22.292397f,-17.892504f,-0.7f,
		21.973724f,-18.943026f,-0.7f,
		21.456228f,-19.911192f,-0.7f,
		20.759796f,-20.759798f,-0.7f,
		19.911192f,-21.45623f,-0.7f,
		18.943027f,-21.973724f,-0.7f,
		17.892506f,-22.292397f,-0.7f,
		16.8f,-22.4f,-0.7f,
		16.8f,-19.039999f,-0.7f,
		18.383919f,-18.383919f,-0.7f,
		19.039999f,-16.8f,-0.7f,
		18.383919f,-15.21608f,-0.7f,
		16.8f,-14.559999f,-0.7f,
		16.8f,-7.84f,-0.7f,
		18.383919f,-7.1839185f,-0.7f,
		19.039999f,-5.6f,-0.7f,
		18.383919f,-4.016081f,-0.7f,
		16.8f,-3.36f,-0.7f,
		16.8f,3.36f,-0.7f,
		18.383919f,4.0160813f,-0.7f,
		19.039999f,5.6f,-0.7f,
		15.216081f,15.21608f,-0.7f,
		14.559999f,16.8f,-0.7f,
		18.383919f,7.183919f,-0.7f,
		16.8f,7.8399997f,-0.7f,
		15.21608f,7.183919f,-0.7f,
		14.559999f,5.6f,-0.7f,
		15.216081f,4.0160804f,-0.7f,
		15.21608f,-4.016081f,-0.7f,
		14.559999f,-5.6f,-0.7f,
		15.216081f,-7.1839194f,-0.7f,
		15.21608f,-15.21608f,-0.7f,
		14.559999f,-16.8f,-0.7f,
		15.216081f,-18.383919f,-0.7f,
		-16.8f,-22.4f,-0.7f,
		-16.8f,-19.039999f,-0.7f,
		-15.21608f,-18.383919f,-0.7f,
		-14.559999f,-16.8f,-0.7f,
		-5.6f,-19.039999f,-0.7f,
		-4.0160804f,-18.383919f,-0.7f,
		-3.36f,-16.8f,-0.7f,
		5.6f,-19.039999f,-0.7f,
		7.1839194f,-18.383919f,-0.7f,
		7.84f,-16.8f,-0.7f,
		7.183919f,-15.21608f,-0.7f,
		5.6f,-14.559999f,-0.7f,
		5.6f,-7.84f,-0.7f,
		7.1839194f,-7.1839185f,-0.7f,
		7.84f,-5.6f,-0.7f,
		7.183919f,-4.016081f,-0.7f,
		5.6f,-3.36f,-0.7f,
		5.6f,3.36f,-0.7f,
		7.1839194f,4.0160813f,-0.7f,
		7.84f,5.6f,-0.7f,
		7.183919f,7.183919f,-0.7f,
		5.6f,7.8399997f,-0.7f,
		5.6f,14.559999f,-0.7f,
		7.1839194f,15.216081f,-0.7f,
		7.84f,16.8f,-0.7f,
		7.183919f,18.383919f,-0.7f,
		5.6f,19.039999f,-0.7f,
		4.016081f,18.383919f,-0.7f,
		3.36f,16.8f,-0.7f,
		4.016081f,15.21608f,-0.7f,
		4.016081f,7.183919f,-0.7f,
		3.36f,5.6f,-0.7f,
		4.016081f,4.0160804f,-0.7f,
		4.016081f,-4.016081f,-0.7f,
		3.36f,-5.6f,-0.7f,
		4.016081f,-7.1839194f,-0.7f,
		4.016081f,-15.21608f,-0.7f,
		3.36f,-16.8f,-0.7f,
		4.016081f,-18.383919f,-0.7f,
		-4.016081f,-15.21608f,-0.7f,
		-5.6f,-14.559999f,-0.7f,
		-5.6f,-7.84f,-0.7f,
		-4.0160804f,-7.1839185f,-0.7f,
		-3.36f,-5.6f,-0.7f,
		-4.016081f,-4.016081f,-0.7f,
		-5.6f,-3.36f,-0.7f,
		-5.6f,3.36f,-0.7f,
		-4.0160804f,4.0160813f,-0.7f,
		-3.36f,5.6f,-0.7f,
		-4.016081f,7.183919f,-0.7f,
		-5.6f,7.8399997f,-0.7f,
		-5.6f,14.559999f,-0.7f,
		-4.0160804f,15.216081f,-0.7f,
		-3.36f,16.8f,-0.7f,
		-4.016081f,18.383919f,-0.7f,
		-5.6f,19.039999f,-0.7f,
		-15.21608f,15.216081f,-0.7f,
		-7.183919f,18.383919f,-0.7f,
		-7.8399997f,16.8f,-0.7f,
		-7.183919f,15.21608f,-0.7f,
		-7.183919f,7.183919f,-0.7f,
		-7.8399997f,5.6f,-0.7f,
		-7.183919f,4.0160804f,-0.7f,
		-7.183919f,-7.1839194f,-0.7f,
		-7.8399997f,-5.6f,-0.7f,
		-7.183919f,-15.21608f,-0.7f,
		-7.8399997f,-16.8f,-0.7f,
		-7.183919f,-18.383919f,-0.7f,
		-7.183919f,-4.016081f,-0.7f,
		-15.21608f,-15.21608f,-0.7f,
		-16.8f,-14.559999f,-0.7f,
		-16.8f,-7.84f,-0.7f,
		-15.21608f,-7.1839185f,-0.7f,
		-14.559999f,-5.6f,-0.7f,
		-15.21608f,-4.016081f,-0.7f,
		-16.8f,-3.36f,-0.7f,
		-16.8f,3.36f,-0.7f,
		-15.21608f,4.0160813f,-0.7f,
		-14.559999f,5.6f,-0.7f,
		-15.21608f,7.183919f,-0.7f,
		-16.8f,7.8399997f,-0.7f,
		-18.383919f,7.183919f,-0.7f,
		-19.039999f,5.6f,-0.7f,
		-22.4f,-16.8f,-0.7f,
		-18.383919f,4.0160804f,-0.7f,
		-18.383919f,-4.016081f,-0.7f,
		-19.039999f,-5.6f,-0.7f,
		-18.383919f,-7.1839194f,-0.7f,
		-18.383919f,-15.21608f,-0.7f,
		-19.039999f,-16.8f,-0.7f,
		-18.383919f,-18.383919f,-0.7f,
		-17.892502f,-22.292397f,-0.7f,
		-18.943027f,-21.973724f,-0.7f,
		-19.911192f,-21.45623f,-0.7f,
		-20.759796f,-20.759798f,-0.7f,
		-21.456228f,-19.911194f,-0.7f,
		-21.973724f,-18.943026f,-0.7f,
		-22.292397f,-17.892506f,-0.7f,
		-18.383919f,-15.21608f,0.6999987f,
		-16.8f,-14.559999f,0.69999874f,
		-22.4f,-16.8f,0.6999985f,
		-19.039999f,-16.8f,0.6999985f,
		-18.383919f,-18.383919f,0.6999984f,
		-16.8f,-19.039999f,0.6999983f,
		-22.292397f,-17.892504f,0.69999844f,
		-21.973724f,-18.943026f,0.6999983f,
		-21.45623f,-19.911192f,0.69999826f,
		-20.759798f,-20.759798f,0.6999982f,
		-15.21608f,-18.383919f,0.6999984f,
		-19.911192f,-21.45623f,0.69999814f,
		-18.943027f,-21.973724f,0.6999981f,
		-17.892506f,-22.292397f,0.699998f,
		-16.8f,-22.4f,0.699998f,
		-14.559999f,-16.8f,0.6999985f,
		16.8f,-22.4f,0.699998f,
		17.892504f,-22.292397f,0.699998f,
		18.943026f,-21.973724f,0.6999981f,
		19.911192f,-21.456228f,0.69999814f,
		20.759796f,-20.759798f,0.6999982f,
		21.456228f,-19.911192f,0.69999826f,
		21.973724f,-18.943026f,0.6999983f,
		22.292397f,-17.892506f,0.69999844f,
		22.4f,-16.8f,0.6999985f,
		16.8f,-14.559999f,0.69999874f,
		18.383919f,-15.216081f,0.6999987f,
		19.039999f,-16.8f,0.6999985f,
		18.383919f,-18.383919f,0.6999984f,
		16.8f,-19.039999f,0.6999983f,
		15.21608f,-18.383919f,0.6999984f,
		22.4f,16.799997f,0.7000015f,
		22.292397f,17.892504f,0.70000154f,
		21.973724f,18.943026f,0.70000166f,
		21.456228f,19.911192f,0.7000017f,
		20.759796f,20.759798f,0.7000018f,
		19.911192f,21.45623f,0.70000184f,
		18.943027f,21.973724f,0.7000019f,
		17.892506f,22.292397f,0.70000196f,
		16.8f,22.4f,0.70000196f,
		16.8f,19.039999f,0.70000166f,
		18.383919f,18.383919f,0.7000016f,
		19.039999f,16.8f,0.7000015f,
		18.383919f,15.21608f,0.7000013f,
		16.8f,14.559999f,0.70000124f,
		16.8f,7.84f,0.70000064f,
		18.383919f,7.1839185f,0.70000064f,
		19.039999f,5.6f,0.70000046f,
		18.383919f,4.016081f,0.70000035f,
		16.8f,3.36f,0.7000003f,
		16.8f,-3.36f,0.6999997f,
		18.383919f,-4.0160813f,0.69999963f,
		19.039999f,-5.6f,0.6999995f,
		15.216081f,-15.21608f,0.6999987f,
		14.559999f,-16.8f,0.6999985f,
		18.383919f,-7.183919f,0.69999933f,
		16.8f,-7.8399997f,0.69999933f,
		15.21608f,-7.183919f,0.69999933f,
		14.559999f,-5.6f,0.6999995f,
		15.216081f,-4.0160804f,0.69999963f,
		15.21608f,4.016081f,0.70000035f,
		14.559999f,5.6f,0.70000046f,
		15.216081f,7.1839194f,0.70000064f,
		15.21608f,15.21608f,0.7000013f,
		14.559999f,16.8f,0.7000015f,
		15.216081f,18.383919f,0.7000016f,
		-16.8f,22.4f,0.70000196f,
		-16.8f,19.039999f,0.70000166f,
		-15.21608f,18.383919f,0.7000016f,
		-14.559999f,16.8f,0.7000015f,
		-5.6f,19.039999f,0.70000166f,
		-4.0160804f,18.383919f,0.7000016f,
		-3.36f,16.8f,0.7000015f,
		5.6f,19.039999f,0.70000166f,
		7.1839194f,18.383919f,0.7000016f,
		7.84f,16.8f,0.7000015f,
		7.183919f,15.21608f,0.7000013f,
		5.6f,14.559999f,0.70000124f,
		5.6f,7.84f,0.70000064f,
		7.1839194f,7.1839185f,0.70000064f,
		7.84f,5.6f,0.70000046f,
		7.183919f,4.016081f,0.70000035f,
		5.6f,3.36f,0.7000003f,
		5.6f,-3.36f,0.6999997f,
		7.1839194f,-4.0160813f,0.69999963f,
		7.84f,-5.6f,0.6999995f,
		7.183919f,-7.183919f,0.69999933f,
		5.6f,-7.8399997f,0.69999933f,
		5.6f,-14.559999f,0.69999874f,
		7.1839194f,-15.216081f,0.6999987f,
		7.84f,-16.8f,0.6999985f,
		7.183919f,-18.383919f,0.6999984f,
		5.6f,-19.039999f,0.6999983f,
		4.016081f,-18.383919f,0.6999984f,
		3.36f,-16.8f,0.6999985f,
		4.016081f,-15.21608f,0.6999987f,
		4.016081f,-7.183919f,0.69999933f,
		3.36f,-5.6f,0.6999995f,
		4.016081f,-4.0160804f,0.69999963f,
		4.016081f,4.016081f,0.70000035f,
		3.36f,5.6f,0.70000046f,
		4.016081f,7.1839194f,0.70000064f,
		4.016081f,15.21608f,0.7000013f,
		3.36f,16.8f,0.7000015f,
		4.016081f,18.383919f,0.7000016f,
		-4.016081f,15.21608f,0.7000013f,
		-5.6f,14.559999f,0.70000124f,
		-5.6f,7.84f,0.70000064f,
		-4.0160804f,7.1839185f,0.70000064f,
		-3.36f,5.6f,0.70000046f,
		-4.016081f,4.016081f,0.70000035f,
		-5.6f,3.36f,0.7000003f,
		-5.6f,-3.36f,0.6999997f,
		-4.0160804f,-4.0160813f,0.69999963f,
		-3.36f,-5.6f,0.6999995f,
		-4.016081f,-7.183919f,0.69999933f,
		-5.6f,-7.8399997f,0.69999933f,
		-5.6f,-14.559999f,0.69999874f,
		-4.0160804f,-15.216081f,0.6999987f,
		-3.36f,-16.8f,0.6999985f,
		-4.016081f,-18.383919f,0.6999984f,
		-5.6f,-19.039999f,0.6999983f,
		-15.21608f,-15.216081f,0.6999987f,
		-7.183919f,-18.383919f,0.6999984f,
		-7.8399997f,-16.8f,0.6999985f,
		-7.183919f,-15.21608f,0.6999987f,
		-7.183919f,-7.183919f,0.69999933f,
		-7.8399997f,-5.6f,0.6999995f,
		-7.183919f,-4.0160804f,0.69999963f,
		-7.183919f,7.1839194f,0.70000064f,
		-7.8399997f,5.6f,0.70000046f,
		-7.183919f,15.21608f,0.7000013f,
		-7.8399997f,16.8f,0.7000015f,
		-7.183919f,18.383919f,0.7000016f,
		-7.183919f,4.016081f,0.70000035f,
		-15.21608f,15.21608f,0.7000013f,
		-16.8f,14.559999f,0.70000124f,
		-16.8f,7.84f,0.70000064f,
		-15.21608f,7.1839185f,0.70000064f,
		-14.559999f,5.6f,0.70000046f,
		-15.21608f,4.016081f,0.70000035f,
		-16.8f,3.36f,0.7000003f,
		-16.8f,-3.36f,0.6999997f,
		-15.21608f,-4.0160813f,0.69999963f,
		-14.559999f,-5.6f,0.6999995f,
		-15.21608f,-7.183919f,0.69999933f,
		-16.8f,-7.8399997f,0.69999933f,
		-18.383919f,-7.183919f,0.69999933f,
		-19.039999f,-5.6f,0.6999995f,
		-22.4f,16.8f,0.7000015f,
		-18.383919f,-4.0160804f,0.69999963f,
		-18.383919f,4.016081f,0.70000035f,
		-19.039999f,5.6f,0.70000046f,
		-18.383919f,7.1839194f,0.70000064f,
		-18.383919f,15.21608f,0.7000013f,
		-19.039999f,16.8f,0.7000015f,
		-18.383919f,18.383919f,0.7000016f,
		-17.892502f,22.292397f,0.70000196f,
		-18.943027f,21.973724f,0.7000019f,
		-19.911192f,21.45623f,0.70000184f,
		-20.759796f,20.759798f,0.7000018f,
		-21.456228f,19.911194f,0.7000017f,
		-21.973724f,18.943026f,0.70000166f,
		-22.292397f,17.892506f,0.70000154f,
    	};

    	// For the lower layer, u = (x + 22.4) / 44.8 and v = (y + 22.4) / 44.8. Vertex 0 at
    	// (-18.383919, 15.21608) gives 4.016 / 44.8 ≈ 0.0896 and 37.616 / 44.8 ≈ 0.8396. The
    	// second 164 pairs repeat the first exactly. Because each upper vertex is its lower
    	// partner with y negated, upper vertices get v = (22.4 - y) / 44.8, so both faces show the
    	// texture the same way round.
    	texture_ = new float [] {
    		0.08964466f,0.8396447f,
			0.12500001f,0.825f,
			0.0f,0.87499994f,
			0.07500002f,0.87499994f,
			0.08964466f,0.9103554f,
			0.12500001f,0.925f,
			0.0024018544f,0.8993862f,
			0.009515073f,0.9228354f,
			0.021066282f,0.94444627f,
			0.036611643f,0.9633884f,
			0.16035536f,0.9103554f,
			0.055553745f,0.97893375f,
			0.07716456f,0.99048495f,
			0.100613706f,0.9975982f,
			0.12500001f,1.0f,
			0.17500001f,0.87499994f,
			0.87499994f,1.0f,
			0.8993862f,0.9975982f,
			0.9228354f,0.99048495f,
			0.94444627f,0.9789337f,
			0.9633884f,0.9633884f,
			0.9789337f,0.94444627f,
			0.99048495f,0.9228354f,
			0.9975982f,0.8993862f,
			1.0f,0.87499994f,
			0.87499994f,0.825f,
			0.9103554f,0.8396447f,
			0.925f,0.87499994f,
			0.9103554f,0.9103554f,
			0.87499994f,0.925f,
			0.8396447f,0.9103554f,
			1.0f,0.12500006f,
			0.9975982f,0.10061375f,
			0.99048495f,0.0771646f,
			0.9789337f,0.055553745f,
			0.9633884f,0.036611643f,
			0.94444627f,0.021066282f,
			0.9228354f,0.009515073f,
			0.8993862f,0.0024018544f,
			0.87499994f,0.0f,
			0.87499994f,0.07500002f,
			0.9103554f,0.08964466f,
			0.925f,0.12500001f,
			0.9103554f,0.16035536f,
			0.87499994f,0.17500001f,
			0.87499994f,0.325f,
			0.9103554f,0.33964467f,
			0.925f,0.375f,
			0.9103554f,0.41035533f,
			0.87499994f,0.42499998f,
			0.87499994f,0.575f,
			0.9103554f,0.5896447f,
			0.925f,0.625f,
			0.8396447f,0.8396447f,
			0.825f,0.87499994f,
			0.9103554f,0.6603553f,
			0.87499994f,0.675f,
			0.8396447f,0.6603553f,
			0.825f,0.625f,
			0.8396447f,0.5896447f,
			0.8396447f,0.41035533f,
			0.825f,0.375f,
			0.8396447f,0.33964464f,
			0.8396447f,0.16035536f,
			0.825f,0.12500001f,
			0.8396447f,0.08964466f,
			0.12500001f,0.0f,
			0.12500001f,0.07500002f,
			0.16035536f,0.08964466f,
			0.17500001f,0.12500001f,
			0.375f,0.07500002f,
			0.41035533f,0.08964466f,
			0.42499998f,0.12500001f,
			0.625f,0.07500002f,
			0.6603553f,0.08964466f,
			0.675f,0.12500001f,
			0.6603553f,0.16035536f,
			0.625f,0.17500001f,
			0.625f,0.325f,
			0.6603553f,0.33964467f,
			0.675f,0.375f,
			0.6603553f,0.41035533f,
			0.625f,0.42499998f,
			0.625f,0.575f,
			0.6603553f,0.5896447f,
			0.675f,0.625f,
			0.6603553f,0.6603553f,
			0.625f,0.675f,
			0.625f,0.825f,
			0.6603553f,0.8396447f,
			0.675f,0.87499994f,
			0.6603553f,0.9103554f,
			0.625f,0.925f,
			0.5896447f,0.9103554f,
			0.575f,0.87499994f,
			0.5896447f,0.8396447f,
			0.5896447f,0.6603553f,
			0.575f,0.625f,
			0.5896447f,0.5896447f,
			0.5896447f,0.41035533f,
			0.575f,0.375f,
			0.5896447f,0.33964464f,
			0.5896447f,0.16035536f,
			0.575f,0.12500001f,
			0.5896447f,0.08964466f,
			0.41035533f,0.16035536f,
			0.375f,0.17500001f,
			0.375f,0.325f,
			0.41035533f,0.33964467f,
			0.42499998f,0.375f,
			0.41035533f,0.41035533f,
			0.375f,0.42499998f,
			0.375f,0.575f,
			0.41035533f,0.5896447f,
			0.42499998f,0.625f,
			0.41035533f,0.6603553f,
			0.375f,0.675f,
			0.375f,0.825f,
			0.41035533f,0.8396447f,
			0.42499998f,0.87499994f,
			0.41035533f,0.9103554f,
			0.375f,0.925f,
			0.16035536f,0.8396447f,
			0.33964467f,0.9103554f,
			0.325f,0.87499994f,
			0.33964467f,0.8396447f,
			0.33964467f,0.6603553f,
			0.325f,0.625f,
			0.33964467f,0.5896447f,
			0.33964467f,0.33964464f,
			0.325f,0.375f,
			0.33964467f,0.16035536f,
			0.325f,0.12500001f,
			0.33964467f,0.08964466f,
			0.33964467f,0.41035533f,
			0.16035536f,0.16035536f,
			0.12500001f,0.17500001f,
			0.12500001f,0.325f,
			0.16035536f,0.33964467f,
			0.17500001f,0.375f,
			0.16035536f,0.41035533f,
			0.12500001f,0.42499998f,
			0.12500001f,0.575f,
			0.16035536f,0.5896447f,
			0.17500001f,0.625f,
			0.16035536f,0.6603553f,
			0.12500001f,0.675f,
			0.08964466f,0.6603553f,
			0.07500002f,0.625f,
			0.0f,0.12500001f,
			0.08964466f,0.5896447f,
			0.08964466f,0.41035533f,
			0.07500002f,0.375f,
			0.08964466f,0.33964464f,
			0.08964466f,0.16035536f,
			0.07500002f,0.12500001f,
			0.08964466f,0.08964466f,
			0.100613795f,0.0024018544f,
			0.07716456f,0.009515073f,
			0.055553745f,0.021066282f,
			0.036611684f,0.036611643f,
			0.021066325f,0.0555537f,
			0.009515073f,0.0771646f,
			0.0024018544f,0.100613706f,
			0.08964466f,0.8396447f,
			0.12500001f,0.825f,
			0.0f,0.87499994f,
			0.07500002f,0.87499994f,
			0.08964466f,0.9103554f,
			0.12500001f,0.925f,
			0.0024018544f,0.8993862f,
			0.009515073f,0.9228354f,
			0.021066282f,0.94444627f,
			0.036611643f,0.9633884f,
			0.16035536f,0.9103554f,
			0.055553745f,0.97893375f,
			0.07716456f,0.99048495f,
			0.100613706f,0.9975982f,
			0.12500001f,1.0f,
			0.17500001f,0.87499994f,
			0.87499994f,1.0f,
			0.8993862f,0.9975982f,
			0.9228354f,0.99048495f,
			0.94444627f,0.9789337f,
			0.9633884f,0.9633884f,
			0.9789337f,0.94444627f,
			0.99048495f,0.9228354f,
			0.9975982f,0.8993862f,
			1.0f,0.87499994f,
			0.87499994f,0.825f,
			0.9103554f,0.8396447f,
			0.925f,0.87499994f,
			0.9103554f,0.9103554f,
			0.87499994f,0.925f,
			0.8396447f,0.9103554f,
			1.0f,0.12500006f,
			0.9975982f,0.10061375f,
			0.99048495f,0.0771646f,
			0.9789337f,0.055553745f,
			0.9633884f,0.036611643f,
			0.94444627f,0.021066282f,
			0.9228354f,0.009515073f,
			0.8993862f,0.0024018544f,
			0.87499994f,0.0f,
			0.87499994f,0.07500002f,
			0.9103554f,0.08964466f,
			0.925f,0.12500001f,
			0.9103554f,0.16035536f,
			0.87499994f,0.17500001f,
			0.87499994f,0.325f,
			0.9103554f,0.33964467f,
			0.925f,0.375f,
			0.9103554f,0.41035533f,
			0.87499994f,0.42499998f,
			0.87499994f,0.575f,
			0.9103554f,0.5896447f,
			0.925f,0.625f,
			0.8396447f,0.8396447f,
			0.825f,0.87499994f,
			0.9103554f,0.6603553f,
			0.87499994f,0.675f,
			0.8396447f,0.6603553f,
			0.825f,0.625f,
			0.8396447f,0.5896447f,
			0.8396447f,0.41035533f,
			0.825f,0.375f,
			0.8396447f,0.33964464f,
			0.8396447f,0.16035536f,
			0.825f,0.12500001f,
			0.8396447f,0.08964466f,
			0.12500001f,0.0f,
			0.12500001f,0.07500002f,
			0.16035536f,0.08964466f,
			0.17500001f,0.12500001f,
			0.375f,0.07500002f,
			0.41035533f,0.08964466f,
			0.42499998f,0.12500001f,
			0.625f,0.07500002f,
			0.6603553f,0.08964466f,
			0.675f,0.12500001f,
			0.6603553f,0.16035536f,
			0.625f,0.17500001f,
			0.625f,0.325f,
			0.6603553f,0.33964467f,
			0.675f,0.375f,
			0.6603553f,0.41035533f,
			0.625f,0.42499998f,
			0.625f,0.575f,
			0.6603553f,0.5896447f,
			0.675f,0.625f,
			0.6603553f,0.6603553f,
			0.625f,0.675f,
			0.625f,0.825f,
			0.6603553f,0.8396447f,
			0.675f,0.87499994f,
			0.6603553f,0.9103554f,
			0.625f,0.925f,
			0.5896447f,0.9103554f,
			0.575f,0.87499994f,
			0.5896447f,0.8396447f,
			0.5896447f,0.6603553f,
			0.575f,0.625f,
			0.5896447f,0.5896447f,
			0.5896447f,0.41035533f,
			0.575f,0.375f,
			0.5896447f,0.33964464f,
			0.5896447f,0.16035536f,
			0.575f,0.12500001f,
			0.5896447f,0.08964466f,
			0.41035533f,0.16035536f,
			0.375f,0.17500001f,
			0.375f,0.325f,
			0.41035533f,0.33964467f,
			0.42499998f,0.375f,
			0.41035533f,0.41035533f,
			0.375f,0.42499998f,
			0.375f,0.575f,
			0.41035533f,0.5896447f,
			0.42499998f,0.625f,
			0.41035533f,0.6603553f,
			0.375f,0.675f,
			0.375f,0.825f,
			0.41035533f,0.8396447f,
			0.42499998f,0.87499994f,
			0.41035533f,0.9103554f,
			0.375f,0.925f,
			0.16035536f,0.8396447f,
			0.33964467f,0.9103554f,
			0.325f,0.87499994f,
			0.33964467f,0.8396447f,
			0.33964467f,0.6603553f,
			0.325f,0.625f,
			0.33964467f,0.5896447f,
			0.33964467f,0.33964464f,
			0.325f,0.375f,
			0.33964467f,0.16035536f,
			0.325f,0.12500001f,
			0.33964467f,0.08964466f,
			0.33964467f,0.41035533f,
			0.16035536f,0.16035536f,
			0.12500001f,0.17500001f,
			0.12500001f,0.325f,
			0.16035536f,0.33964467f,
			0.17500001f,0.375f,
			0.16035536f,0.41035533f,
			0.12500001f,0.42499998f,
			0.12500001f,0.575f,
			0.16035536f,0.5896447f,
			0.17500001f,0.625f,
			0.16035536f,0.6603553f,
			0.12500001f,0.675f,
			0.08964466f,0.6603553f,
			0.07500002f,0.625f,
			0.0f,0.12500001f,
			0.08964466f,0.5896447f,
			0.08964466f,0.41035533f,
			0.07500002f,0.375f,
			0.08964466f,0.33964464f,
			0.08964466f,0.16035536f,
			0.07500002f,0.12500001f,
			0.08964466f,0.08964466f,
			0.100613795f,0.0024018544f,
			0.07716456f,0.009515073f,
			0.055553745f,0.021066282f,
			0.036611684f,0.036611643f,
			0.021066325f,0.0555537f,
			0.009515073f,0.0771646f,
			0.0024018544f,0.100613706f,
    	};
    }

	/**
	 * Throws before touching any state if an instance is already registered. On success the object
	 * is fully ready except for the texture handle, which setTextureId must supply before draw.
	 */
	public TrussDrawableHoles4Xx4Y() throws Exception {
        if (instance_ != null)
        {
            throw new Exception("Can only have one instance");
        }

        // instance_ is registered before the buffers are built, so if an allocation below fails,
        // instance_ still refers to this partly built object and later constructor calls will
        // throw.
        instance_ = this;
    	
        // Two bytes per short: 1356 × 2 = 2712 bytes. allocateDirect gives GL memory outside the
        // Java heap that it can read without an extra copy.
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(indices_.length * 2);
        // The byte order must match the platform's, or GL would read every short and float with
        // its bytes swapped.
        byteBuf.order(ByteOrder.nativeOrder());
        indexBuffer_ = byteBuf.asShortBuffer();
        indexBuffer_.put(indices_);
        // Bulk put copies the array and leaves the position at the end. Rewinding to 0 makes GL
        // read from the first index.
        indexBuffer_.position(0);


        // Four bytes per float: 984 × 4 = 3936 bytes for the vertex positions.
        byteBuf = ByteBuffer.allocateDirect(vertices_.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());

        vertexBuffer_ = byteBuf.asFloatBuffer();
        vertexBuffer_.put(vertices_);
        vertexBuffer_.position(0);

        // 656 × 4 = 2624 bytes for the texture coordinates, prepared the same way as the vertex
        // buffer.
        byteBuf = ByteBuffer.allocateDirect(texture_.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());

        textureBuffer_ = byteBuf.asFloatBuffer();
        textureBuffer_.put(texture_);
        textureBuffer_.position(0);
	}

	/**
	 * Expects the caller to have vertex arrays enabled and the modelview matrix current, since the
	 * method ends by switching back to GL_MODELVIEW. It leaves texture-coordinate arrays enabled
	 * and the texture bound. Any failed check throws before a single GL call.
	 */
	@Override
	public void draw(GL10 gl) throws Exception {
        if (released_)
        {
            throw new Exception("Data has been released");
        }

        // Checks both a missing handle and a handle that reports id -1, so a texture object
        // created without an id is rejected too.
        if (textureId_ == null || textureId_.getTextureId() == -1)
        {
            throw new Exception("texture id has not been set");
        }

        // Asks the shared TextureLoader whether the GL texture id is currently loaded, so a
        // texture released elsewhere is caught here rather than drawing with a stale id.
        if (!TextureLoader.getInstance().isLoaded(textureId_.getTextureId()))
        {
            throw new Exception("Texture is not loaded");
        }

        // GL_MODULATE multiplies the texel by the current vertex colour, so whatever colour was
        // last set tints the mesh. drawWithBlend sets full white so the texture shows unchanged.
        gl.glTexEnvx(
                GL10.GL_TEXTURE_ENV,
                GL10.GL_TEXTURE_ENV_MODE,
                GL10.GL_MODULATE);

        // Enables the texture-coordinate array but does not disable it afterwards, so later draws
        // in the same context still have it on.
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
		// REPEAT wrapping on both axes. With a unit texture the mesh UVs stay within 0 to 1, so
		// wrapping only matters at the exact edges or after the atlas transform below.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
	    
        // Two floats per UV with stride 0, meaning tightly packed pairs, in the same vertex order
        // as vertexBuffer_.
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,
        		textureBuffer_);

        // For an atlas sub-image, the texture matrix maps the mesh's 0 to 1 UVs into that region.
        // Fixed-function GL applies the scale before the translate to each coordinate, so u' = x0
        // + u × (x1 - x0). With x0 = 0.5, x1 = 0.75 and u = 0.0896, that gives u' ≈ 0.5 + 0.0224 =
        // 0.5224.
        if (!textureId_.isUnit())
        {
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();
            gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0);
            // The z scale is 1, so only u and v change. A region with x1 < x0 would give a
            // negative scale and mirror the image.
            gl.glScalef(textureId_.getX1UV() - textureId_.getX0UV(), textureId_.getY1UV() - textureId_.getY0UV(), 1.0f);
            // Switches back to the modelview matrix so the caller's later transforms are not
            // applied to the texture matrix by mistake.
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        }
        else
        {
            // Resets the texture matrix even for a whole texture, so an atlas transform left by an
            // earlier draw does not carry over to this one.
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        }


		// Three floats per position with stride 0. Index values in indexBuffer_ refer to positions
		// in this buffer, from 0 to 327.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0,
				vertexBuffer_);
		
		// A single call draws all 452 triangles as an unsigned-short index list. The count comes
		// from the constant, so indexBuffer_ must hold at least 1356 indices from its current
		// position.
		gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE,
				GL10.GL_UNSIGNED_SHORT, indexBuffer_);
	}

	/**
	 * Checks the released flag itself before enabling blending, so a released instance throws with
	 * the blend state untouched. If draw throws, for example because no texture is set, glDisable
	 * is never reached and blending stays on for later draws.
	 */
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
        if (released_)
        {
            throw new Exception("Data has been released");
        }

		// Uses standard alpha blending: result = src × srcAlpha + dst × (1 - srcAlpha). A texel
		// with alpha 0.25 over a red background keeps 75% of that red.
		gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA,
                GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// glColor4x takes 16.16 fixed-point values, so 65536 is 1.0. Opaque white together with
		// GL_MODULATE passes the texel colour and alpha through unchanged. This colour stays
		// current after the call returns.
		gl.glColor4x(65536, 65536, 65536, 65536);
		draw(gl);
		
		// Turns blending off again so a later plain draw is not blended. The blend function itself
		// is not restored.
		gl.glDisable(GL10.GL_BLEND);
	}


	/**
	 * Stores the handle without checking it, so a null or unloaded handle is accepted here and
	 * only rejected when draw runs. The declared exception is never thrown by this body.
	 */
	@Override
	public void setTextureId(ITexture textureId) throws Exception {
		this.textureId_ = textureId;
	}
	
	/**
	 * Returns the stored handle, which is null until setTextureId has been called.
	 */
	@Override
	public ITexture getTextureId()
	{
		return textureId_;
	}

    /**
     * Returns the shared static box, so all callers see the same object.
     */
    @Override
    public CollisionBox getBoundingBox()
    {
        return BOUNDING_BOX;
    }

	/**
	 * Builds the instance lazily when none is registered. Because the constructor also assigns
	 * instance_, the assignment here stores the same object, and the constructor's duplicate check
	 * cannot fire on this path.
	 */
	private static final TrussDrawableHoles4Xx4Y getInstance() throws Exception
    {
        if (instance_ == null)
        {
            instance_ = new TrussDrawableHoles4Xx4Y();
        }

        return instance_;
    }

	/**
	 * Unregisters the instance so a new one can be constructed, and marks this one unusable. The
	 * buffers stay referenced by this object's fields, and nothing is sent to GL here.
	 */
	@Override
	public void releaseData() {
		instance_ = null;
        // After this, draw, drawWithBlend and releaseTextures all throw, so textures must be
        // released before this call.
        released_ = true;
	}

	/**
	 * Hands the current texture id to the shared TextureLoader for deletion in the given GL
	 * context. This must run before releaseData.
	 */
	@Override
	public void releaseTextures(GL10 gl) throws Exception {
        // The message names the required order: releasing textures has to happen while the data is
        // still live.
        if (released_)
        {
            throw new Exception("Must release textures first");
        }
		// With no handle set, textureId_ is null and this dereference throws NullPointerException.
		// The released flag is not changed, so the instance can still be drawn if its texture is
		// reloaded.
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
	}

	/**
	 * True only after releaseData, and it never goes back to false.
	 */
	@Override
	public boolean isReleased() {
		return released_;
	}

	/**
	 * Always throws. Callers cannot read the geometry through these accessors; within the package
	 * it is reachable only through the static arrays.
	 */
	@Override
	public int[] getIndexArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * The mesh has no normal data at all, so this accessor has nothing it could return.
	 */
	@Override
	public float[] getNormalsArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Always throws, like the other array accessors, even though texture_ holds the data.
	 */
	@Override
	public float[] getTextureArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Always throws. Position data is available only as vertices_ or through vertexBuffer_.
	 */
	@Override
	public float[] getVertexArray() throws Exception {
		throw new Exception("Not Implemented");
	}


}
