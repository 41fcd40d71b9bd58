/*
 * Holds one fixed textured mesh and draws it with OpenGL ES 1.0 (GL10). The mesh is a flat 33.6 by
 * 22.4 by 1.4 plate with rounded corners and six octagonal holes. Static initializers fill the
 * index, vertex and texture-coordinate arrays once per class load, and the constructor copies them
 * into native-order direct buffers that draw passes to GL. Only one instance may exist at a time:
 * the constructor registers itself in a static slot and releaseData clears it. Callers must assign
 * a texture with setTextureId and load it in TextureLoader before draw, and must call
 * releaseTextures before releaseData.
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
 * Implements I3DDrawable by exposing the mesh as GL buffers plus a constant bounding box; the
 * interface's array getters are not backed by data in this class and throw instead.
 */
public class TrussDrawableHoles3Xx2Y implements I3DDrawable
{
	/**
	 * Shared record of the live object. The constructor refuses to run while this is non-null, and
	 * releaseData resets it so a new object can be built.
	 */
	private static TrussDrawableHoles3Xx2Y instance_ = null;

	/** Number of vertex used */
	public static final int NUM_VERTEX = 168;
	/**
	 * Three floats (x, y, z) per vertex: 168 * 3 = 504 entries.
	 */
	public static final int VERTEX_ARRAY_SIZE = NUM_VERTEX * 3;
	/**
	 * Two floats (u, v) per vertex: 168 * 2 = 336 entries. The vertex and texture arrays must stay
	 * index-aligned, so vertex k uses texture_[2k] and texture_[2k+1].
	 */
	public static final int TEXTURE_ARRAY_SIZE = NUM_VERTEX * 2;
	/**
	 * Drawn as GL_TRIANGLES, so 780 indices make 260 triangles. Slots 0-281 cover the back face (z
	 * = -0.7), slots 282-563 the front face (z = +0.7) and slots 564-779 the outer side walls.
	 * Every index must stay below NUM_VERTEX; the largest used is 167.
	 */
	public static final int INDICES_ARRAY_SIZE = 780;
	/**
	 * The last three arguments equal the spans of vertices_. x runs from -16.8 to 16.8 (33.6), y
	 * from -11.2 to 11.2 (22.4) and z from -0.7 to about 0.7000009 (1.4000009). The first three
	 * lie at the midpoints of those ranges; the z midpoint is off zero only by float rounding. If
	 * the vertices change, this box must be recomputed by hand.
	 */
	public static final CollisionBox BOUNDING_BOX = new CollisionBox(0.0,0.0,4.76837158203125E-7,33.599998474121094,22.399999618530273,1.4000009298324585);
	/**
	 * Texture id value that draw treats the same as having no texture set.
	 */
	public static final int NULL_TEXTURE_ID = -1;

	/**
	 * Atlas entry that supplies the GL texture id and, when it is not a unit texture, the UV
	 * sub-rectangle that draw maps onto. It stays null until setTextureId is called.
	 */
	private ITexture textureId_ = null;
	/**
	 * Per-object flag set by releaseData. Once it is true, draw and drawWithBlend throw and
	 * releaseTextures refuses to run.
	 */
	private boolean released_ = false;

	/**
	 * Shared by every instance and built once at class load. Slots the initializer skips keep
	 * Java's default of 0 and so name vertex 0; examples are indices_[0], [3] and [210].
	 */
	static short[] indices_ = new short[INDICES_ARRAY_SIZE];
	
	/**
	 * Runs once when the class is initialized, before any constructor, so every instance copies
	 * the same filled table.
	 */
	static
	{
		// The first back-face triangle is (0, 1, 2): (-16.8,-5.6), (-16.8,5.6), (-11.2,3.36). Its
		// cross-product z is 0*8.96 - 11.2*5.6 = -62.72. So it winds counter-clockwise seen from
		// -z, the side this face looks toward, and the rest of this block keeps that order.
		indices_[1] = 1;
		indices_[2] = 2;
		indices_[4] = 2;
		indices_[5] = 3;
		indices_[6] = 4;
		indices_[7] = 2;
		indices_[8] = 1;
		indices_[9] = 5;
		indices_[10] = 4;
		indices_[11] = 1;
		indices_[12] = 6;
		indices_[13] = 5;
		indices_[14] = 1;
		indices_[15] = 7;
		indices_[16] = 6;
		indices_[17] = 1;
		indices_[18] = 7;
		indices_[19] = 1;
		indices_[20] = 8;
		indices_[21] = 7;
		indices_[22] = 8;
		indices_[23] = 9;
		indices_[24] = 7;
		indices_[25] = 9;
		indices_[26] = 10;
		indices_[27] = 7;
		indices_[28] = 10;
		indices_[29] = 11;
		indices_[30] = 12;
		indices_[31] = 7;
		indices_[32] = 11;
		indices_[33] = 12;
		indices_[34] = 11;
		indices_[35] = 13;
		indices_[36] = 12;
		indices_[37] = 13;
		indices_[38] = 14;
		indices_[39] = 12;
		indices_[40] = 14;
		indices_[41] = 15;
		indices_[42] = 12;
		indices_[43] = 15;
		indices_[44] = 16;
		indices_[45] = 17;
		indices_[46] = 12;
		indices_[47] = 16;
		indices_[48] = 17;
		indices_[49] = 16;
		indices_[50] = 18;
		indices_[51] = 17;
		indices_[52] = 18;
		indices_[53] = 19;
		indices_[54] = 19;
		indices_[55] = 20;
		indices_[56] = 21;
		indices_[57] = 19;
		indices_[58] = 21;
		indices_[59] = 22;
		indices_[60] = 19;
		indices_[61] = 22;
		indices_[62] = 23;
		indices_[63] = 19;
		indices_[64] = 23;
		indices_[65] = 24;
		indices_[66] = 19;
		indices_[67] = 24;
		indices_[68] = 25;
		indices_[69] = 19;
		indices_[70] = 25;
		indices_[71] = 26;
		indices_[72] = 26;
		indices_[73] = 27;
		indices_[74] = 28;
		indices_[75] = 26;
		indices_[76] = 28;
		indices_[77] = 29;
		indices_[78] = 19;
		indices_[79] = 26;
		indices_[80] = 29;
		indices_[81] = 19;
		indices_[82] = 29;
		indices_[83] = 30;
		indices_[84] = 19;
		indices_[85] = 30;
		indices_[86] = 31;
		indices_[87] = 19;
		indices_[88] = 31;
		indices_[89] = 32;
		indices_[90] = 27;
		indices_[91] = 26;
		indices_[92] = 33;
		indices_[93] = 34;
		indices_[94] = 27;
		indices_[95] = 33;
		indices_[96] = 34;
		indices_[97] = 33;
		indices_[98] = 35;
		indices_[99] = 34;
		indices_[100] = 35;
		indices_[101] = 36;
		indices_[102] = 34;
		indices_[103] = 36;
		indices_[104] = 37;
		indices_[105] = 34;
		indices_[106] = 37;
		indices_[107] = 38;
		indices_[108] = 39;
		indices_[109] = 34;
		indices_[110] = 38;
		indices_[111] = 38;
		indices_[112] = 40;
		indices_[113] = 41;
		indices_[114] = 38;
		indices_[115] = 41;
		indices_[116] = 42;
		indices_[117] = 38;
		indices_[118] = 42;
		indices_[119] = 43;
		indices_[120] = 38;
		indices_[121] = 43;
		indices_[122] = 44;
		indices_[123] = 38;
		indices_[124] = 44;
		indices_[125] = 45;
		indices_[126] = 38;
		indices_[127] = 45;
		indices_[128] = 46;
		indices_[129] = 39;
		indices_[130] = 38;
		indices_[131] = 46;
		indices_[132] = 39;
		indices_[133] = 46;
		indices_[134] = 47;
		indices_[135] = 39;
		indices_[136] = 47;
		indices_[137] = 48;
		indices_[138] = 39;
		indices_[139] = 48;
		indices_[140] = 49;
		indices_[141] = 39;
		indices_[142] = 49;
		indices_[143] = 50;
		indices_[144] = 51;
		indices_[145] = 44;
		indices_[146] = 43;
		indices_[147] = 50;
		indices_[148] = 51;
		indices_[149] = 43;
		indices_[150] = 50;
		indices_[151] = 43;
		indices_[152] = 52;
		indices_[153] = 52;
		indices_[154] = 53;
		indices_[155] = 54;
		indices_[156] = 52;
		indices_[157] = 54;
		indices_[158] = 55;
		indices_[159] = 52;
		indices_[160] = 55;
		indices_[161] = 56;
		indices_[162] = 50;
		indices_[163] = 52;
		indices_[164] = 56;
		indices_[165] = 50;
		indices_[166] = 56;
		indices_[167] = 57;
		indices_[168] = 39;
		indices_[169] = 50;
		indices_[170] = 57;
		indices_[171] = 32;
		indices_[172] = 39;
		indices_[173] = 57;
		indices_[174] = 32;
		indices_[175] = 57;
		indices_[176] = 58;
		indices_[177] = 32;
		indices_[178] = 58;
		indices_[179] = 59;
		indices_[180] = 19;
		indices_[181] = 32;
		indices_[182] = 59;
		indices_[183] = 19;
		indices_[184] = 59;
		indices_[185] = 60;
		indices_[186] = 60;
		indices_[187] = 61;
		indices_[188] = 62;
		indices_[189] = 19;
		indices_[190] = 60;
		indices_[191] = 62;
		indices_[192] = 19;
		indices_[193] = 62;
		indices_[194] = 63;
		indices_[195] = 19;
		indices_[196] = 63;
		indices_[197] = 64;
		indices_[198] = 19;
		indices_[199] = 64;
		indices_[200] = 65;
		indices_[201] = 17;
		indices_[202] = 19;
		indices_[203] = 65;
		indices_[204] = 3;
		indices_[205] = 17;
		indices_[206] = 65;
		indices_[207] = 3;
		indices_[208] = 65;
		indices_[209] = 66;
		// indices_[210] is left at 0, so this triangle is (0, 3, 66). The skipped slots that
		// follow (213, 216, 219 and every third slot from 243 to 279) likewise fan out from vertex
		// 0.
		indices_[211] = 3;
		indices_[212] = 66;
		indices_[214] = 66;
		indices_[215] = 67;
		indices_[217] = 67;
		indices_[218] = 68;
		indices_[220] = 68;
		indices_[221] = 61;
		indices_[222] = 61;
		indices_[223] = 60;
		indices_[224] = 69;
		indices_[225] = 61;
		indices_[226] = 69;
		indices_[227] = 70;
		indices_[228] = 71;
		indices_[229] = 56;
		indices_[230] = 55;
		indices_[231] = 70;
		indices_[232] = 71;
		indices_[233] = 55;
		indices_[234] = 61;
		indices_[235] = 70;
		indices_[236] = 55;
		indices_[237] = 61;
		indices_[238] = 55;
		indices_[239] = 72;
		indices_[240] = 61;
		indices_[241] = 72;
		indices_[242] = 73;
		indices_[244] = 61;
		indices_[245] = 73;
		indices_[247] = 73;
		indices_[248] = 74;
		indices_[250] = 74;
		indices_[251] = 75;
		indices_[253] = 75;
		indices_[254] = 76;
		indices_[256] = 76;
		indices_[257] = 53;
		indices_[259] = 53;
		indices_[260] = 52;
		indices_[262] = 52;
		indices_[263] = 77;
		indices_[265] = 77;
		indices_[266] = 78;
		indices_[268] = 78;
		indices_[269] = 79;
		indices_[271] = 79;
		indices_[272] = 80;
		indices_[274] = 80;
		indices_[275] = 81;
		indices_[277] = 81;
		indices_[278] = 82;
		indices_[280] = 82;
		indices_[281] = 83;
		// The front-face block starts here. It repeats the back-face triangles with 84 added to
		// each index, e.g. (0,1,2) becomes (84,85,86). The front vertices mirror the back ones in
		// y, so the same index order reverses the winding. (84, 85, 86) = (-16.8,5.6),
		// (-16.8,-5.6), (-11.2,-3.36) gives cross-product z = +62.72, counter-clockwise seen from
		// +z, so under GL's default front-face rule each face is front-facing from its own side.
		indices_[282] = 84;
		indices_[283] = 85;
		indices_[284] = 86;
		indices_[285] = 84;
		indices_[286] = 86;
		indices_[287] = 87;
		indices_[288] = 88;
		indices_[289] = 86;
		indices_[290] = 85;
		indices_[291] = 89;
		indices_[292] = 88;
		indices_[293] = 85;
		indices_[294] = 90;
		indices_[295] = 89;
		indices_[296] = 85;
		indices_[297] = 91;
		indices_[298] = 90;
		indices_[299] = 85;
		indices_[300] = 91;
		indices_[301] = 85;
		indices_[302] = 92;
		indices_[303] = 91;
		indices_[304] = 92;
		indices_[305] = 93;
		indices_[306] = 91;
		indices_[307] = 93;
		indices_[308] = 94;
		indices_[309] = 91;
		indices_[310] = 94;
		indices_[311] = 95;
		indices_[312] = 96;
		indices_[313] = 91;
		indices_[314] = 95;
		indices_[315] = 96;
		indices_[316] = 95;
		indices_[317] = 97;
		indices_[318] = 96;
		indices_[319] = 97;
		indices_[320] = 98;
		indices_[321] = 96;
		indices_[322] = 98;
		indices_[323] = 99;
		indices_[324] = 96;
		indices_[325] = 99;
		indices_[326] = 100;
		indices_[327] = 101;
		indices_[328] = 96;
		indices_[329] = 100;
		indices_[330] = 101;
		indices_[331] = 100;
		indices_[332] = 102;
		indices_[333] = 101;
		indices_[334] = 102;
		indices_[335] = 103;
		indices_[336] = 103;
		indices_[337] = 104;
		indices_[338] = 105;
		indices_[339] = 103;
		indices_[340] = 105;
		indices_[341] = 106;
		indices_[342] = 103;
		indices_[343] = 106;
		indices_[344] = 107;
		indices_[345] = 103;
		indices_[346] = 107;
		indices_[347] = 108;
		indices_[348] = 103;
		indices_[349] = 108;
		indices_[350] = 109;
		indices_[351] = 103;
		indices_[352] = 109;
		indices_[353] = 110;
		indices_[354] = 110;
		indices_[355] = 111;
		indices_[356] = 112;
		indices_[357] = 110;
		indices_[358] = 112;
		indices_[359] = 113;
		indices_[360] = 103;
		indices_[361] = 110;
		indices_[362] = 113;
		indices_[363] = 103;
		indices_[364] = 113;
		indices_[365] = 114;
		indices_[366] = 103;
		indices_[367] = 114;
		indices_[368] = 115;
		indices_[369] = 103;
		indices_[370] = 115;
		indices_[371] = 116;
		indices_[372] = 111;
		indices_[373] = 110;
		indices_[374] = 117;
		indices_[375] = 118;
		indices_[376] = 111;
		indices_[377] = 117;
		indices_[378] = 118;
		indices_[379] = 117;
		indices_[380] = 119;
		indices_[381] = 118;
		indices_[382] = 119;
		indices_[383] = 120;
		indices_[384] = 118;
		indices_[385] = 120;
		indices_[386] = 121;
		indices_[387] = 118;
		indices_[388] = 121;
		indices_[389] = 122;
		indices_[390] = 123;
		indices_[391] = 118;
		indices_[392] = 122;
		indices_[393] = 122;
		indices_[394] = 124;
		indices_[395] = 125;
		indices_[396] = 122;
		indices_[397] = 125;
		indices_[398] = 126;
		indices_[399] = 122;
		indices_[400] = 126;
		indices_[401] = 127;
		indices_[402] = 122;
		indices_[403] = 127;
		indices_[404] = 128;
		indices_[405] = 122;
		indices_[406] = 128;
		indices_[407] = 129;
		indices_[408] = 122;
		indices_[409] = 129;
		indices_[410] = 130;
		indices_[411] = 123;
		indices_[412] = 122;
		indices_[413] = 130;
		indices_[414] = 123;
		indices_[415] = 130;
		indices_[416] = 131;
		indices_[417] = 123;
		indices_[418] = 131;
		indices_[419] = 132;
		indices_[420] = 123;
		indices_[421] = 132;
		indices_[422] = 133;
		indices_[423] = 123;
		indices_[424] = 133;
		indices_[425] = 134;
		indices_[426] = 135;
		indices_[427] = 128;
		indices_[428] = 127;
		indices_[429] = 134;
		indices_[430] = 135;
		indices_[431] = 127;
		indices_[432] = 134;
		indices_[433] = 127;
		indices_[434] = 136;
		indices_[435] = 136;
		indices_[436] = 137;
		indices_[437] = 138;
		indices_[438] = 136;
		indices_[439] = 138;
		indices_[440] = 139;
		indices_[441] = 136;
		indices_[442] = 139;
		indices_[443] = 140;
		indices_[444] = 134;
		indices_[445] = 136;
		indices_[446] = 140;
		indices_[447] = 134;
		indices_[448] = 140;
		indices_[449] = 141;
		indices_[450] = 123;
		indices_[451] = 134;
		indices_[452] = 141;
		indices_[453] = 116;
		indices_[454] = 123;
		indices_[455] = 141;
		indices_[456] = 116;
		indices_[457] = 141;
		indices_[458] = 142;
		indices_[459] = 116;
		indices_[460] = 142;
		indices_[461] = 143;
		indices_[462] = 103;
		indices_[463] = 116;
		indices_[464] = 143;
		indices_[465] = 103;
		indices_[466] = 143;
		indices_[467] = 144;
		indices_[468] = 144;
		indices_[469] = 145;
		indices_[470] = 146;
		indices_[471] = 103;
		indices_[472] = 144;
		indices_[473] = 146;
		indices_[474] = 103;
		indices_[475] = 146;
		indices_[476] = 147;
		indices_[477] = 103;
		indices_[478] = 147;
		indices_[479] = 148;
		indices_[480] = 103;
		indices_[481] = 148;
		indices_[482] = 149;
		indices_[483] = 101;
		indices_[484] = 103;
		indices_[485] = 149;
		indices_[486] = 87;
		indices_[487] = 101;
		indices_[488] = 149;
		indices_[489] = 87;
		indices_[490] = 149;
		indices_[491] = 150;
		indices_[492] = 84;
		indices_[493] = 87;
		indices_[494] = 150;
		indices_[495] = 84;
		indices_[496] = 150;
		indices_[497] = 151;
		indices_[498] = 84;
		indices_[499] = 151;
		indices_[500] = 152;
		indices_[501] = 84;
		indices_[502] = 152;
		indices_[503] = 145;
		indices_[504] = 145;
		indices_[505] = 144;
		indices_[506] = 153;
		indices_[507] = 145;
		indices_[508] = 153;
		indices_[509] = 154;
		indices_[510] = 155;
		indices_[511] = 140;
		indices_[512] = 139;
		indices_[513] = 154;
		indices_[514] = 155;
		indices_[515] = 139;
		indices_[516] = 145;
		indices_[517] = 154;
		indices_[518] = 139;
		indices_[519] = 145;
		indices_[520] = 139;
		indices_[521] = 156;
		indices_[522] = 145;
		indices_[523] = 156;
		indices_[524] = 157;
		indices_[525] = 84;
		indices_[526] = 145;
		indices_[527] = 157;
		indices_[528] = 84;
		indices_[529] = 157;
		indices_[530] = 158;
		indices_[531] = 84;
		indices_[532] = 158;
		indices_[533] = 159;
		indices_[534] = 84;
		indices_[535] = 159;
		indices_[536] = 160;
		indices_[537] = 84;
		indices_[538] = 160;
		indices_[539] = 137;
		indices_[540] = 84;
		indices_[541] = 137;
		indices_[542] = 136;
		indices_[543] = 84;
		indices_[544] = 136;
		indices_[545] = 161;
		indices_[546] = 84;
		indices_[547] = 161;
		indices_[548] = 162;
		indices_[549] = 84;
		indices_[550] = 162;
		indices_[551] = 163;
		indices_[552] = 84;
		indices_[553] = 163;
		indices_[554] = 164;
		indices_[555] = 84;
		indices_[556] = 164;
		indices_[557] = 165;
		indices_[558] = 84;
		indices_[559] = 165;
		indices_[560] = 166;
		indices_[561] = 84;
		indices_[562] = 166;
		indices_[563] = 167;
		// Side walls. Each pair of triangles joins one outline edge at z = -0.7 to the same edge
		// at z = +0.7; here (16, 15, 136) and (15, 161, 136), where 136 and 161 sit at the
		// positions of 16 and 15 on the front. The outline has 36 edges, giving 72 triangles. This
		// first triangle's normal points along +y, away from the plate. Only the outer outline
		// appears here; the hole rims are not walled.
		indices_[564] = 16;
		indices_[565] = 15;
		indices_[566] = 136;
		indices_[567] = 15;
		indices_[568] = 161;
		indices_[569] = 136;
		indices_[570] = 15;
		indices_[571] = 14;
		indices_[572] = 161;
		indices_[573] = 14;
		indices_[574] = 162;
		indices_[575] = 161;
		indices_[576] = 14;
		indices_[577] = 13;
		indices_[578] = 162;
		indices_[579] = 13;
		indices_[580] = 163;
		indices_[581] = 162;
		indices_[582] = 13;
		indices_[583] = 11;
		indices_[584] = 163;
		indices_[585] = 11;
		indices_[586] = 164;
		indices_[587] = 163;
		indices_[588] = 11;
		indices_[589] = 10;
		indices_[590] = 164;
		indices_[591] = 10;
		indices_[592] = 165;
		indices_[593] = 164;
		indices_[594] = 10;
		indices_[595] = 9;
		indices_[596] = 165;
		indices_[597] = 9;
		indices_[598] = 166;
		indices_[599] = 165;
		indices_[600] = 9;
		indices_[601] = 8;
		indices_[602] = 166;
		indices_[603] = 8;
		indices_[604] = 167;
		indices_[605] = 166;
		indices_[606] = 8;
		indices_[607] = 1;
		indices_[608] = 167;
		indices_[609] = 1;
		indices_[610] = 84;
		indices_[611] = 167;
		indices_[612] = 1;
		// Slots 613, 615 and 618 stay 0, so these triangles are (1, 0, 84), (0, 85, 84) and (0,
		// 83, 85). They cover the wall along the x = -16.8 edge and the start of the lower-left
		// corner.
		indices_[614] = 84;
		indices_[616] = 85;
		indices_[617] = 84;
		indices_[619] = 83;
		indices_[620] = 85;
		indices_[621] = 83;
		indices_[622] = 92;
		indices_[623] = 85;
		indices_[624] = 83;
		indices_[625] = 82;
		indices_[626] = 92;
		indices_[627] = 82;
		indices_[628] = 93;
		indices_[629] = 92;
		indices_[630] = 82;
		indices_[631] = 81;
		indices_[632] = 93;
		indices_[633] = 81;
		indices_[634] = 94;
		indices_[635] = 93;
		indices_[636] = 81;
		indices_[637] = 80;
		indices_[638] = 94;
		indices_[639] = 80;
		indices_[640] = 95;
		indices_[641] = 94;
		indices_[642] = 80;
		indices_[643] = 79;
		indices_[644] = 95;
		indices_[645] = 79;
		indices_[646] = 97;
		indices_[647] = 95;
		indices_[648] = 79;
		indices_[649] = 78;
		indices_[650] = 97;
		indices_[651] = 78;
		indices_[652] = 98;
		indices_[653] = 97;
		indices_[654] = 78;
		indices_[655] = 77;
		indices_[656] = 98;
		indices_[657] = 77;
		indices_[658] = 99;
		indices_[659] = 98;
		indices_[660] = 77;
		indices_[661] = 52;
		indices_[662] = 99;
		indices_[663] = 52;
		indices_[664] = 100;
		indices_[665] = 99;
		indices_[666] = 52;
		indices_[667] = 43;
		indices_[668] = 100;
		indices_[669] = 43;
		indices_[670] = 102;
		indices_[671] = 100;
		indices_[672] = 43;
		indices_[673] = 42;
		indices_[674] = 102;
		indices_[675] = 42;
		indices_[676] = 103;
		indices_[677] = 102;
		indices_[678] = 42;
		indices_[679] = 41;
		indices_[680] = 103;
		indices_[681] = 41;
		indices_[682] = 104;
		indices_[683] = 103;
		indices_[684] = 41;
		indices_[685] = 40;
		indices_[686] = 104;
		indices_[687] = 40;
		indices_[688] = 105;
		indices_[689] = 104;
		indices_[690] = 40;
		indices_[691] = 38;
		indices_[692] = 105;
		indices_[693] = 38;
		indices_[694] = 106;
		indices_[695] = 105;
		indices_[696] = 38;
		indices_[697] = 37;
		indices_[698] = 106;
		indices_[699] = 37;
		indices_[700] = 107;
		indices_[701] = 106;
		indices_[702] = 37;
		indices_[703] = 36;
		indices_[704] = 107;
		indices_[705] = 36;
		indices_[706] = 108;
		indices_[707] = 107;
		indices_[708] = 36;
		indices_[709] = 35;
		indices_[710] = 108;
		indices_[711] = 35;
		indices_[712] = 109;
		indices_[713] = 108;
		indices_[714] = 35;
		indices_[715] = 33;
		indices_[716] = 109;
		indices_[717] = 33;
		indices_[718] = 110;
		indices_[719] = 109;
		indices_[720] = 33;
		indices_[721] = 26;
		indices_[722] = 110;
		indices_[723] = 26;
		indices_[724] = 117;
		indices_[725] = 110;
		indices_[726] = 26;
		indices_[727] = 25;
		indices_[728] = 117;
		indices_[729] = 25;
		indices_[730] = 119;
		indices_[731] = 117;
		indices_[732] = 25;
		indices_[733] = 24;
		indices_[734] = 119;
		indices_[735] = 24;
		indices_[736] = 120;
		indices_[737] = 119;
		indices_[738] = 24;
		indices_[739] = 23;
		indices_[740] = 120;
		indices_[741] = 23;
		indices_[742] = 121;
		indices_[743] = 120;
		indices_[744] = 23;
		indices_[745] = 22;
		indices_[746] = 121;
		indices_[747] = 22;
		indices_[748] = 122;
		indices_[749] = 121;
		indices_[750] = 22;
		indices_[751] = 21;
		indices_[752] = 122;
		indices_[753] = 21;
		indices_[754] = 124;
		indices_[755] = 122;
		indices_[756] = 21;
		indices_[757] = 20;
		indices_[758] = 124;
		indices_[759] = 20;
		indices_[760] = 125;
		indices_[761] = 124;
		indices_[762] = 20;
		indices_[763] = 19;
		indices_[764] = 125;
		indices_[765] = 19;
		indices_[766] = 126;
		indices_[767] = 125;
		indices_[768] = 19;
		indices_[769] = 18;
		indices_[770] = 126;
		indices_[771] = 18;
		indices_[772] = 127;
		indices_[773] = 126;
		indices_[774] = 18;
		indices_[775] = 16;
		indices_[776] = 127;
		indices_[777] = 16;
		indices_[778] = 136;
		indices_[779] = 127;
	}

	/**
	 * Positions stored as x, y, z triples. Vertices 0-83 (entries 0-251) lie on z = -0.7 and
	 * vertices 84-167 (entries 252-503) on z ≈ +0.7. The outline is a 33.6 by 22.4 rectangle whose
	 * corners are quarter circles of radius 5.6, each cut into 8 segments. Six octagonal holes of
	 * radius 2.24 sit at x = -11.2, 0, 11.2 and y = -5.6, 5.6.
	 */
	static float vertices_[] = new float[VERTEX_ARRAY_SIZE];
	static
	{
		// Vertex 0 is (-16.8, -5.6, -0.7), where the left straight edge meets the lower-left
		// corner arc.
		vertices_[0] = -16.8f;
		vertices_[1] = -5.6000004f;
		vertices_[2] = -0.7f;
		vertices_[3] = -16.8f;
		vertices_[4] = 5.5999994f;
		vertices_[5] = -0.7f;
		// Vertex 2 starts the hole centred at (-11.2, 5.6) and lies 2.24 below that centre. The
		// hole's eight points are vertices 2-7, 12 and 17, spaced at 45 degrees. For example,
		// vertex 3 is (-11.2 + 2.24*cos45°, 5.6 - 2.24*sin45°) ≈ (-9.616, 4.016).
		vertices_[6] = -11.199999f;
		vertices_[7] = 3.36f;
		vertices_[8] = -0.7f;
		vertices_[9] = -9.616079f;
		vertices_[10] = 4.0160813f;
		vertices_[11] = -0.7f;
		vertices_[12] = -12.783917f;
		vertices_[13] = 4.0160804f;
		vertices_[14] = -0.7f;
		vertices_[15] = -13.439999f;
		vertices_[16] = 5.6f;
		vertices_[17] = -0.7f;
		vertices_[18] = -12.783918f;
		vertices_[19] = 7.183919f;
		vertices_[20] = -0.7f;
		vertices_[21] = -11.199999f;
		vertices_[22] = 7.8399997f;
		vertices_[23] = -0.7f;
		// Vertex 8 (-16.692, 6.693) lies on the upper-left corner arc: its distance from (-11.2,
		// 5.6) is sqrt(5.492² + 1.093²) ≈ 5.6. Vertices 8-11 and 13-15 fill that arc between
		// vertex 1 and vertex 16.
		vertices_[24] = -16.692396f;
		vertices_[25] = 6.6925044f;
		vertices_[26] = -0.7f;
		vertices_[27] = -16.373724f;
		vertices_[28] = 7.7430263f;
		vertices_[29] = -0.7f;
		vertices_[30] = -15.856229f;
		vertices_[31] = 8.711193f;
		vertices_[32] = -0.7f;
		vertices_[33] = -15.159797f;
		vertices_[34] = 9.559798f;
		vertices_[35] = -0.7f;
		vertices_[36] = -9.616079f;
		vertices_[37] = 7.183919f;
		vertices_[38] = -0.7f;
		vertices_[39] = -14.311192f;
		vertices_[40] = 10.25623f;
		vertices_[41] = -0.7f;
		vertices_[42] = -13.343026f;
		vertices_[43] = 10.773725f;
		vertices_[44] = -0.7f;
		vertices_[45] = -12.292504f;
		vertices_[46] = 11.092398f;
		vertices_[47] = -0.7f;
		vertices_[48] = -11.199999f;
		vertices_[49] = 11.2f;
		vertices_[50] = -0.7f;
		vertices_[51] = -8.959999f;
		vertices_[52] = 5.6f;
		vertices_[53] = -0.7f;
		vertices_[54] = 11.199999f;
		vertices_[55] = 11.2f;
		vertices_[56] = -0.7f;
		vertices_[57] = 12.292504f;
		vertices_[58] = 11.092398f;
		vertices_[59] = -0.7f;
		vertices_[60] = 13.343026f;
		vertices_[61] = 10.7737255f;
		vertices_[62] = -0.7f;
		vertices_[63] = 14.311192f;
		vertices_[64] = 10.256229f;
		vertices_[65] = -0.7f;
		vertices_[66] = 15.159797f;
		vertices_[67] = 9.559798f;
		vertices_[68] = -0.7f;
		vertices_[69] = 15.856229f;
		vertices_[70] = 8.711193f;
		vertices_[71] = -0.7f;
		vertices_[72] = 16.373724f;
		vertices_[73] = 7.743027f;
		vertices_[74] = -0.7f;
		vertices_[75] = 16.692396f;
		vertices_[76] = 6.692506f;
		vertices_[77] = -0.7f;
		vertices_[78] = 16.8f;
		vertices_[79] = 5.6f;
		vertices_[80] = -0.7f;
		vertices_[81] = 11.200001f;
		vertices_[82] = 3.36f;
		vertices_[83] = -0.7f;
		vertices_[84] = 12.78392f;
		vertices_[85] = 4.0160813f;
		vertices_[86] = -0.7f;
		vertices_[87] = 13.440001f;
		vertices_[88] = 5.6f;
		vertices_[89] = -0.7f;
		vertices_[90] = 12.78392f;
		vertices_[91] = 7.183919f;
		vertices_[92] = -0.7f;
		vertices_[93] = 11.200001f;
		vertices_[94] = 7.8399997f;
		vertices_[95] = -0.7f;
		vertices_[96] = 9.616081f;
		vertices_[97] = 7.183919f;
		vertices_[98] = -0.7f;
		vertices_[99] = 16.8f;
		vertices_[100] = -5.599999f;
		vertices_[101] = -0.7f;
		vertices_[102] = 9.616082f;
		vertices_[103] = 4.0160804f;
		vertices_[104] = -0.7f;
		vertices_[105] = 16.692396f;
		vertices_[106] = -6.6925054f;
		vertices_[107] = -0.7f;
		vertices_[108] = 16.373724f;
		vertices_[109] = -7.743027f;
		vertices_[110] = -0.7f;
		vertices_[111] = 15.856229f;
		vertices_[112] = -8.711193f;
		vertices_[113] = -0.7f;
		vertices_[114] = 15.159796f;
		vertices_[115] = -9.559798f;
		vertices_[116] = -0.7f;
		vertices_[117] = 8.960001f;
		vertices_[118] = 5.6f;
		vertices_[119] = -0.7f;
		vertices_[120] = 14.311191f;
		vertices_[121] = -10.25623f;
		vertices_[122] = -0.7f;
		vertices_[123] = 13.343027f;
		vertices_[124] = -10.773725f;
		vertices_[125] = -0.7f;
		vertices_[126] = 12.292505f;
		vertices_[127] = -11.092398f;
		vertices_[128] = -0.7f;
		vertices_[129] = 11.199999f;
		vertices_[130] = -11.2f;
		vertices_[131] = -0.7f;
		vertices_[132] = 11.200001f;
		vertices_[133] = -7.84f;
		vertices_[134] = -0.7f;
		vertices_[135] = 12.78392f;
		vertices_[136] = -7.1839185f;
		vertices_[137] = -0.7f;
		vertices_[138] = 13.440001f;
		vertices_[139] = -5.6f;
		vertices_[140] = -0.7f;
		vertices_[141] = 12.78392f;
		vertices_[142] = -4.016081f;
		vertices_[143] = -0.7f;
		vertices_[144] = 11.200001f;
		vertices_[145] = -3.36f;
		vertices_[146] = -0.7f;
		vertices_[147] = 9.616081f;
		vertices_[148] = -4.016081f;
		vertices_[149] = -0.7f;
		vertices_[150] = 8.960001f;
		vertices_[151] = -5.6f;
		vertices_[152] = -0.7f;
		vertices_[153] = 9.616082f;
		vertices_[154] = -7.1839194f;
		vertices_[155] = -0.7f;
		vertices_[156] = -11.199999f;
		vertices_[157] = -11.2f;
		vertices_[158] = -0.7f;
		vertices_[159] = -11.199999f;
		vertices_[160] = -7.84f;
		vertices_[161] = -0.7f;
		vertices_[162] = -9.616079f;
		vertices_[163] = -7.1839185f;
		vertices_[164] = -0.7f;
		vertices_[165] = -8.959999f;
		vertices_[166] = -5.6f;
		vertices_[167] = -0.7f;
		vertices_[168] = 5.035489E-7f;
		vertices_[169] = -7.84f;
		vertices_[170] = -0.7f;
		vertices_[171] = 1.5839202f;
		vertices_[172] = -7.1839185f;
		vertices_[173] = -0.7f;
		vertices_[174] = 2.2400005f;
		vertices_[175] = -5.6f;
		vertices_[176] = -0.7f;
		vertices_[177] = 1.5839196f;
		vertices_[178] = -4.016081f;
		vertices_[179] = -0.7f;
		vertices_[180] = 3.7892363E-7f;
		vertices_[181] = -3.36f;
		vertices_[182] = -0.7f;
		vertices_[183] = 5.035489E-7f;
		vertices_[184] = 3.36f;
		vertices_[185] = -0.7f;
		vertices_[186] = 1.5839202f;
		vertices_[187] = 4.0160813f;
		vertices_[188] = -0.7f;
		vertices_[189] = 2.2400005f;
		vertices_[190] = 5.6f;
		vertices_[191] = -0.7f;
		vertices_[192] = 1.5839196f;
		vertices_[193] = 7.183919f;
		vertices_[194] = -0.7f;
		vertices_[195] = 3.7892363E-7f;
		vertices_[196] = 7.8399997f;
		vertices_[197] = -0.7f;
		vertices_[198] = -1.5839187f;
		vertices_[199] = 7.183919f;
		vertices_[200] = -0.7f;
		vertices_[201] = -2.2399995f;
		vertices_[202] = 5.6f;
		vertices_[203] = -0.7f;
		vertices_[204] = -1.5839185f;
		vertices_[205] = 4.0160804f;
		vertices_[206] = -0.7f;
		vertices_[207] = -1.5839187f;
		vertices_[208] = -4.016081f;
		vertices_[209] = -0.7f;
		vertices_[210] = -2.2399995f;
		vertices_[211] = -5.6f;
		vertices_[212] = -0.7f;
		vertices_[213] = -1.5839185f;
		vertices_[214] = -7.1839194f;
		vertices_[215] = -0.7f;
		vertices_[216] = -9.616079f;
		vertices_[217] = -4.016081f;
		vertices_[218] = -0.7f;
		vertices_[219] = -11.199999f;
		vertices_[220] = -3.36f;
		vertices_[221] = -0.7f;
		vertices_[222] = -12.783918f;
		vertices_[223] = -4.016081f;
		vertices_[224] = -0.7f;
		vertices_[225] = -13.439999f;
		vertices_[226] = -5.6f;
		vertices_[227] = -0.7f;
		vertices_[228] = -12.783917f;
		vertices_[229] = -7.1839194f;
		vertices_[230] = -0.7f;
		vertices_[231] = -12.292502f;
		vertices_[232] = -11.092398f;
		vertices_[233] = -0.7f;
		vertices_[234] = -13.343027f;
		vertices_[235] = -10.773725f;
		vertices_[236] = -0.7f;
		vertices_[237] = -14.311191f;
		vertices_[238] = -10.25623f;
		vertices_[239] = -0.7f;
		vertices_[240] = -15.159796f;
		vertices_[241] = -9.559798f;
		vertices_[242] = -0.7f;
		vertices_[243] = -15.856228f;
		vertices_[244] = -8.711194f;
		vertices_[245] = -0.7f;
		vertices_[246] = -16.373724f;
		vertices_[247] = -7.743027f;
		vertices_[248] = -0.7f;
		vertices_[249] = -16.692396f;
		vertices_[250] = -6.692507f;
		vertices_[251] = -0.7f;
		// The front face begins here. Vertex 84 is (-16.8, 5.6, 0.7), vertex 0 with y negated, and
		// in general vertex 84+k is vertex k mirrored in y and moved to z ≈ +0.7.
		vertices_[252] = -16.8f;
		vertices_[253] = 5.6000004f;
		vertices_[254] = 0.70000046f;
		vertices_[255] = -16.8f;
		vertices_[256] = -5.5999994f;
		vertices_[257] = 0.6999995f;
		vertices_[258] = -11.199999f;
		vertices_[259] = -3.36f;
		vertices_[260] = 0.6999997f;
		vertices_[261] = -9.616079f;
		vertices_[262] = -4.0160813f;
		vertices_[263] = 0.69999963f;
		vertices_[264] = -12.783917f;
		vertices_[265] = -4.0160804f;
		vertices_[266] = 0.69999963f;
		vertices_[267] = -13.439999f;
		vertices_[268] = -5.6f;
		vertices_[269] = 0.6999995f;
		vertices_[270] = -12.783918f;
		vertices_[271] = -7.183919f;
		vertices_[272] = 0.69999933f;
		vertices_[273] = -11.199999f;
		vertices_[274] = -7.8399997f;
		vertices_[275] = 0.69999933f;
		vertices_[276] = -16.692396f;
		vertices_[277] = -6.6925044f;
		vertices_[278] = 0.6999994f;
		vertices_[279] = -16.373724f;
		vertices_[280] = -7.7430263f;
		vertices_[281] = 0.69999933f;
		vertices_[282] = -15.856229f;
		vertices_[283] = -8.711193f;
		vertices_[284] = 0.6999992f;
		vertices_[285] = -15.159797f;
		vertices_[286] = -9.559798f;
		vertices_[287] = 0.69999915f;
		vertices_[288] = -9.616079f;
		vertices_[289] = -7.183919f;
		vertices_[290] = 0.69999933f;
		vertices_[291] = -14.311192f;
		vertices_[292] = -10.25623f;
		vertices_[293] = 0.6999991f;
		vertices_[294] = -13.343026f;
		vertices_[295] = -10.773725f;
		vertices_[296] = 0.69999903f;
		vertices_[297] = -12.292504f;
		vertices_[298] = -11.092398f;
		vertices_[299] = 0.69999903f;
		vertices_[300] = -11.199999f;
		vertices_[301] = -11.2f;
		vertices_[302] = 0.69999903f;
		vertices_[303] = -8.959999f;
		vertices_[304] = -5.6f;
		vertices_[305] = 0.6999995f;
		vertices_[306] = 11.199999f;
		vertices_[307] = -11.2f;
		vertices_[308] = 0.69999903f;
		vertices_[309] = 12.292504f;
		vertices_[310] = -11.092398f;
		vertices_[311] = 0.69999903f;
		vertices_[312] = 13.343026f;
		vertices_[313] = -10.7737255f;
		vertices_[314] = 0.69999903f;
		vertices_[315] = 14.311192f;
		vertices_[316] = -10.256229f;
		vertices_[317] = 0.6999991f;
		vertices_[318] = 15.159797f;
		vertices_[319] = -9.559798f;
		vertices_[320] = 0.69999915f;
		vertices_[321] = 15.856229f;
		vertices_[322] = -8.711193f;
		vertices_[323] = 0.6999992f;
		vertices_[324] = 16.373724f;
		vertices_[325] = -7.743027f;
		vertices_[326] = 0.69999933f;
		vertices_[327] = 16.692396f;
		vertices_[328] = -6.692506f;
		vertices_[329] = 0.6999994f;
		vertices_[330] = 16.8f;
		vertices_[331] = -5.6f;
		vertices_[332] = 0.6999995f;
		vertices_[333] = 11.200001f;
		vertices_[334] = -3.36f;
		vertices_[335] = 0.6999997f;
		vertices_[336] = 12.78392f;
		vertices_[337] = -4.0160813f;
		vertices_[338] = 0.69999963f;
		vertices_[339] = 13.440001f;
		vertices_[340] = -5.6f;
		vertices_[341] = 0.6999995f;
		vertices_[342] = 12.78392f;
		vertices_[343] = -7.183919f;
		vertices_[344] = 0.69999933f;
		vertices_[345] = 11.200001f;
		vertices_[346] = -7.8399997f;
		vertices_[347] = 0.69999933f;
		vertices_[348] = 9.616081f;
		vertices_[349] = -7.183919f;
		vertices_[350] = 0.69999933f;
		vertices_[351] = 16.8f;
		vertices_[352] = 5.599999f;
		vertices_[353] = 0.70000046f;
		vertices_[354] = 9.616082f;
		vertices_[355] = -4.0160804f;
		vertices_[356] = 0.69999963f;
		vertices_[357] = 16.692396f;
		vertices_[358] = 6.6925054f;
		vertices_[359] = 0.7000006f;
		vertices_[360] = 16.373724f;
		vertices_[361] = 7.743027f;
		vertices_[362] = 0.70000064f;
		vertices_[363] = 15.856229f;
		vertices_[364] = 8.711193f;
		vertices_[365] = 0.70000076f;
		vertices_[366] = 15.159796f;
		vertices_[367] = 9.559798f;
		vertices_[368] = 0.7000008f;
		vertices_[369] = 8.960001f;
		vertices_[370] = -5.6f;
		vertices_[371] = 0.6999995f;
		vertices_[372] = 14.311191f;
		vertices_[373] = 10.25623f;
		vertices_[374] = 0.7000009f;
		vertices_[375] = 13.343027f;
		vertices_[376] = 10.773725f;
		vertices_[377] = 0.70000094f;
		vertices_[378] = 12.292505f;
		vertices_[379] = 11.092398f;
		vertices_[380] = 0.70000094f;
		vertices_[381] = 11.199999f;
		vertices_[382] = 11.2f;
		vertices_[383] = 0.70000094f;
		vertices_[384] = 11.200001f;
		vertices_[385] = 7.84f;
		vertices_[386] = 0.70000064f;
		vertices_[387] = 12.78392f;
		vertices_[388] = 7.1839185f;
		vertices_[389] = 0.70000064f;
		vertices_[390] = 13.440001f;
		vertices_[391] = 5.6f;
		vertices_[392] = 0.70000046f;
		vertices_[393] = 12.78392f;
		vertices_[394] = 4.016081f;
		vertices_[395] = 0.70000035f;
		vertices_[396] = 11.200001f;
		vertices_[397] = 3.36f;
		vertices_[398] = 0.7000003f;
		vertices_[399] = 9.616081f;
		vertices_[400] = 4.016081f;
		vertices_[401] = 0.70000035f;
		vertices_[402] = 8.960001f;
		vertices_[403] = 5.6f;
		vertices_[404] = 0.70000046f;
		vertices_[405] = 9.616082f;
		vertices_[406] = 7.1839194f;
		vertices_[407] = 0.70000064f;
		vertices_[408] = -11.199999f;
		vertices_[409] = 11.2f;
		vertices_[410] = 0.70000094f;
		vertices_[411] = -11.199999f;
		vertices_[412] = 7.84f;
		vertices_[413] = 0.70000064f;
		vertices_[414] = -9.616079f;
		vertices_[415] = 7.1839185f;
		vertices_[416] = 0.70000064f;
		vertices_[417] = -8.959999f;
		vertices_[418] = 5.6f;
		vertices_[419] = 0.70000046f;
		vertices_[420] = 5.035489E-7f;
		vertices_[421] = 7.84f;
		vertices_[422] = 0.70000064f;
		vertices_[423] = 1.5839202f;
		vertices_[424] = 7.1839185f;
		vertices_[425] = 0.70000064f;
		vertices_[426] = 2.2400005f;
		vertices_[427] = 5.6f;
		vertices_[428] = 0.70000046f;
		vertices_[429] = 1.5839196f;
		vertices_[430] = 4.016081f;
		vertices_[431] = 0.70000035f;
		vertices_[432] = 3.7892363E-7f;
		vertices_[433] = 3.36f;
		vertices_[434] = 0.7000003f;
		vertices_[435] = 5.035489E-7f;
		vertices_[436] = -3.36f;
		vertices_[437] = 0.6999997f;
		vertices_[438] = 1.5839202f;
		vertices_[439] = -4.0160813f;
		vertices_[440] = 0.69999963f;
		vertices_[441] = 2.2400005f;
		vertices_[442] = -5.6f;
		vertices_[443] = 0.6999995f;
		vertices_[444] = 1.5839196f;
		vertices_[445] = -7.183919f;
		vertices_[446] = 0.69999933f;
		vertices_[447] = 3.7892363E-7f;
		vertices_[448] = -7.8399997f;
		vertices_[449] = 0.69999933f;
		vertices_[450] = -1.5839187f;
		vertices_[451] = -7.183919f;
		vertices_[452] = 0.69999933f;
		vertices_[453] = -2.2399995f;
		vertices_[454] = -5.6f;
		vertices_[455] = 0.6999995f;
		vertices_[456] = -1.5839185f;
		vertices_[457] = -4.0160804f;
		vertices_[458] = 0.69999963f;
		vertices_[459] = -1.5839187f;
		vertices_[460] = 4.016081f;
		vertices_[461] = 0.70000035f;
		vertices_[462] = -2.2399995f;
		vertices_[463] = 5.6f;
		vertices_[464] = 0.70000046f;
		vertices_[465] = -1.5839185f;
		vertices_[466] = 7.1839194f;
		vertices_[467] = 0.70000064f;
		vertices_[468] = -9.616079f;
		vertices_[469] = 4.016081f;
		vertices_[470] = 0.70000035f;
		vertices_[471] = -11.199999f;
		vertices_[472] = 3.36f;
		vertices_[473] = 0.7000003f;
		vertices_[474] = -12.783918f;
		vertices_[475] = 4.016081f;
		vertices_[476] = 0.70000035f;
		vertices_[477] = -13.439999f;
		vertices_[478] = 5.6f;
		vertices_[479] = 0.70000046f;
		vertices_[480] = -12.783917f;
		vertices_[481] = 7.1839194f;
		vertices_[482] = 0.70000064f;
		vertices_[483] = -12.292502f;
		vertices_[484] = 11.092398f;
		vertices_[485] = 0.70000094f;
		vertices_[486] = -13.343027f;
		vertices_[487] = 10.773725f;
		vertices_[488] = 0.70000094f;
		vertices_[489] = -14.311191f;
		vertices_[490] = 10.25623f;
		vertices_[491] = 0.7000009f;
		vertices_[492] = -15.159796f;
		vertices_[493] = 9.559798f;
		vertices_[494] = 0.7000008f;
		vertices_[495] = -15.856228f;
		vertices_[496] = 8.711194f;
		vertices_[497] = 0.70000076f;
		vertices_[498] = -16.373724f;
		vertices_[499] = 7.743027f;
		vertices_[500] = 0.70000064f;
		vertices_[501] = -16.692396f;
		vertices_[502] = 6.692507f;
		vertices_[503] = 0.7000006f;
	}

	/**
	 * Per-vertex (u, v) pairs in vertex order. On the back face, u = (x + 16.8) / 33.6 and v = (y
	 * + 11.2) / 22.4. For example, vertex 2 at (-11.2, 3.36) gets (5.6/33.6, 14.56/22.4) =
	 * (0.1667, 0.65), matching entries 4 and 5. All values lie in 0..1, so after draw's texture
	 * matrix they land inside the atlas region.
	 */
	static float texture_[] = new float[TEXTURE_ARRAY_SIZE];
	static
	{
		texture_[0] = 0.0f;
		texture_[1] = 0.24999999f;
		texture_[2] = 0.0f;
		texture_[3] = 0.75f;
		texture_[4] = 0.16666669f;
		texture_[5] = 0.65f;
		texture_[6] = 0.21380715f;
		texture_[7] = 0.67928934f;
		texture_[8] = 0.11952625f;
		texture_[9] = 0.6792893f;
		texture_[10] = 0.100000024f;
		texture_[11] = 0.75f;
		texture_[12] = 0.11952622f;
		texture_[13] = 0.82071066f;
		texture_[14] = 0.16666669f;
		texture_[15] = 0.84999996f;
		texture_[16] = 0.0032024726f;
		texture_[17] = 0.7987725f;
		texture_[18] = 0.012686764f;
		texture_[19] = 0.8456708f;
		texture_[20] = 0.028088406f;
		texture_[21] = 0.8888926f;
		texture_[22] = 0.048815552f;
		texture_[23] = 0.9267767f;
		texture_[24] = 0.21380715f;
		texture_[25] = 0.82071066f;
		texture_[26] = 0.07407166f;
		texture_[27] = 0.95786744f;
		texture_[28] = 0.10288611f;
		texture_[29] = 0.98096985f;
		texture_[30] = 0.13415164f;
		texture_[31] = 0.9951963f;
		texture_[32] = 0.16666669f;
		texture_[33] = 1.0f;
		texture_[34] = 0.23333335f;
		texture_[35] = 0.75f;
		texture_[36] = 0.8333333f;
		texture_[37] = 1.0f;
		texture_[38] = 0.8658483f;
		texture_[39] = 0.9951963f;
		texture_[40] = 0.89711386f;
		texture_[41] = 0.98096985f;
		texture_[42] = 0.92592835f;
		texture_[43] = 0.95786744f;
		texture_[44] = 0.95118445f;
		texture_[45] = 0.9267767f;
		texture_[46] = 0.97191155f;
		texture_[47] = 0.8888926f;
		texture_[48] = 0.98731315f;
		texture_[49] = 0.8456709f;
		texture_[50] = 0.99679744f;
		texture_[51] = 0.7987726f;
		texture_[52] = 1.0f;
		texture_[53] = 0.75f;
		texture_[54] = 0.8333334f;
		texture_[55] = 0.65f;
		texture_[56] = 0.88047385f;
		texture_[57] = 0.67928934f;
		texture_[58] = 0.90000004f;
		texture_[59] = 0.75f;
		texture_[60] = 0.88047385f;
		texture_[61] = 0.82071066f;
		texture_[62] = 0.8333334f;
		texture_[63] = 0.84999996f;
		texture_[64] = 0.7861929f;
		texture_[65] = 0.82071066f;
		texture_[66] = 1.0f;
		texture_[67] = 0.25000003f;
		texture_[68] = 0.7861929f;
		texture_[69] = 0.6792893f;
		texture_[70] = 0.99679744f;
		texture_[71] = 0.20122744f;
		texture_[72] = 0.98731315f;
		texture_[73] = 0.15432914f;
		texture_[74] = 0.97191155f;
		texture_[75] = 0.111107446f;
		texture_[76] = 0.9511844f;
		texture_[77] = 0.073223285f;
		texture_[78] = 0.7666667f;
		texture_[79] = 0.75f;
		texture_[80] = 0.92592835f;
		texture_[81] = 0.042132564f;
		texture_[82] = 0.8971139f;
		texture_[83] = 0.019030146f;
		texture_[84] = 0.86584836f;
		texture_[85] = 0.004803666f;
		texture_[86] = 0.8333333f;
		texture_[87] = 0.0f;
		texture_[88] = 0.8333334f;
		texture_[89] = 0.14999999f;
		texture_[90] = 0.88047385f;
		texture_[91] = 0.17928934f;
		texture_[92] = 0.90000004f;
		texture_[93] = 0.25f;
		texture_[94] = 0.88047385f;
		texture_[95] = 0.32071066f;
		texture_[96] = 0.8333334f;
		texture_[97] = 0.35000002f;
		texture_[98] = 0.7861929f;
		texture_[99] = 0.32071066f;
		texture_[100] = 0.7666667f;
		texture_[101] = 0.25f;
		texture_[102] = 0.7861929f;
		texture_[103] = 0.17928931f;
		texture_[104] = 0.16666669f;
		texture_[105] = 0.0f;
		texture_[106] = 0.16666669f;
		texture_[107] = 0.14999999f;
		texture_[108] = 0.21380715f;
		texture_[109] = 0.17928934f;
		texture_[110] = 0.23333335f;
		texture_[111] = 0.25f;
		texture_[112] = 0.5f;
		texture_[113] = 0.14999999f;
		texture_[114] = 0.5471405f;
		texture_[115] = 0.17928934f;
		texture_[116] = 0.56666666f;
		texture_[117] = 0.25f;
		texture_[118] = 0.5471405f;
		texture_[119] = 0.32071066f;
		texture_[120] = 0.5f;
		texture_[121] = 0.35000002f;
		texture_[122] = 0.5f;
		texture_[123] = 0.65f;
		texture_[124] = 0.5471405f;
		texture_[125] = 0.67928934f;
		texture_[126] = 0.56666666f;
		texture_[127] = 0.75f;
		texture_[128] = 0.5471405f;
		texture_[129] = 0.82071066f;
		texture_[130] = 0.5f;
		texture_[131] = 0.84999996f;
		texture_[132] = 0.45285955f;
		texture_[133] = 0.82071066f;
		texture_[134] = 0.43333334f;
		texture_[135] = 0.75f;
		texture_[136] = 0.45285955f;
		texture_[137] = 0.6792893f;
		texture_[138] = 0.45285955f;
		texture_[139] = 0.32071066f;
		texture_[140] = 0.43333334f;
		texture_[141] = 0.25f;
		texture_[142] = 0.45285955f;
		texture_[143] = 0.17928931f;
		texture_[144] = 0.21380715f;
		texture_[145] = 0.32071066f;
		texture_[146] = 0.16666669f;
		texture_[147] = 0.35000002f;
		texture_[148] = 0.11952622f;
		texture_[149] = 0.32071066f;
		texture_[150] = 0.100000024f;
		texture_[151] = 0.25f;
		texture_[152] = 0.11952625f;
		texture_[153] = 0.17928931f;
		texture_[154] = 0.1341517f;
		texture_[155] = 0.004803666f;
		texture_[156] = 0.10288608f;
		texture_[157] = 0.019030146f;
		texture_[158] = 0.07407169f;
		texture_[159] = 0.042132564f;
		texture_[160] = 0.048815582f;
		texture_[161] = 0.073223285f;
		texture_[162] = 0.028088436f;
		texture_[163] = 0.1111074f;
		texture_[164] = 0.012686764f;
		texture_[165] = 0.15432914f;
		texture_[166] = 0.0032024726f;
		texture_[167] = 0.20122737f;
		// Entries 168-335 repeat entries 0-167 exactly, so front vertex 84+k shares back vertex
		// k's UV. Because the front vertex has y negated, the front face in effect uses v = (11.2
		// - y) / 22.4. As a result, wall edges pair opposite v values: vertex 16 has v = 1.0 while
		// vertex 136 at the same (x, y) has v = 0.0. Each side wall therefore spans the full
		// texture height across its 1.4 depth.
		texture_[168] = 0.0f;
		texture_[169] = 0.24999999f;
		texture_[170] = 0.0f;
		texture_[171] = 0.75f;
		texture_[172] = 0.16666669f;
		texture_[173] = 0.65f;
		texture_[174] = 0.21380715f;
		texture_[175] = 0.67928934f;
		texture_[176] = 0.11952625f;
		texture_[177] = 0.6792893f;
		texture_[178] = 0.100000024f;
		texture_[179] = 0.75f;
		texture_[180] = 0.11952622f;
		texture_[181] = 0.82071066f;
		texture_[182] = 0.16666669f;
		texture_[183] = 0.84999996f;
		texture_[184] = 0.0032024726f;
		texture_[185] = 0.7987725f;
		texture_[186] = 0.012686764f;
		texture_[187] = 0.8456708f;
		texture_[188] = 0.028088406f;
		texture_[189] = 0.8888926f;
		texture_[190] = 0.048815552f;
		texture_[191] = 0.9267767f;
		texture_[192] = 0.21380715f;
		texture_[193] = 0.82071066f;
		texture_[194] = 0.07407166f;
		texture_[195] = 0.95786744f;
		texture_[196] = 0.10288611f;
		texture_[197] = 0.98096985f;
		texture_[198] = 0.13415164f;
		texture_[199] = 0.9951963f;
		texture_[200] = 0.16666669f;
		texture_[201] = 1.0f;
		texture_[202] = 0.23333335f;
		texture_[203] = 0.75f;
		texture_[204] = 0.8333333f;
		texture_[205] = 1.0f;
		texture_[206] = 0.8658483f;
		texture_[207] = 0.9951963f;
		texture_[208] = 0.89711386f;
		texture_[209] = 0.98096985f;
		texture_[210] = 0.92592835f;
		texture_[211] = 0.95786744f;
		texture_[212] = 0.95118445f;
		texture_[213] = 0.9267767f;
		texture_[214] = 0.97191155f;
		texture_[215] = 0.8888926f;
		texture_[216] = 0.98731315f;
		texture_[217] = 0.8456709f;
		texture_[218] = 0.99679744f;
		texture_[219] = 0.7987726f;
		texture_[220] = 1.0f;
		texture_[221] = 0.75f;
		texture_[222] = 0.8333334f;
		texture_[223] = 0.65f;
		texture_[224] = 0.88047385f;
		texture_[225] = 0.67928934f;
		texture_[226] = 0.90000004f;
		texture_[227] = 0.75f;
		texture_[228] = 0.88047385f;
		texture_[229] = 0.82071066f;
		texture_[230] = 0.8333334f;
		texture_[231] = 0.84999996f;
		texture_[232] = 0.7861929f;
		texture_[233] = 0.82071066f;
		texture_[234] = 1.0f;
		texture_[235] = 0.25000003f;
		texture_[236] = 0.7861929f;
		texture_[237] = 0.6792893f;
		texture_[238] = 0.99679744f;
		texture_[239] = 0.20122744f;
		texture_[240] = 0.98731315f;
		texture_[241] = 0.15432914f;
		texture_[242] = 0.97191155f;
		texture_[243] = 0.111107446f;
		texture_[244] = 0.9511844f;
		texture_[245] = 0.073223285f;
		texture_[246] = 0.7666667f;
		texture_[247] = 0.75f;
		texture_[248] = 0.92592835f;
		texture_[249] = 0.042132564f;
		texture_[250] = 0.8971139f;
		texture_[251] = 0.019030146f;
		texture_[252] = 0.86584836f;
		texture_[253] = 0.004803666f;
		texture_[254] = 0.8333333f;
		texture_[255] = 0.0f;
		texture_[256] = 0.8333334f;
		texture_[257] = 0.14999999f;
		texture_[258] = 0.88047385f;
		texture_[259] = 0.17928934f;
		texture_[260] = 0.90000004f;
		texture_[261] = 0.25f;
		texture_[262] = 0.88047385f;
		texture_[263] = 0.32071066f;
		texture_[264] = 0.8333334f;
		texture_[265] = 0.35000002f;
		texture_[266] = 0.7861929f;
		texture_[267] = 0.32071066f;
		texture_[268] = 0.7666667f;
		texture_[269] = 0.25f;
		texture_[270] = 0.7861929f;
		texture_[271] = 0.17928931f;
		texture_[272] = 0.16666669f;
		texture_[273] = 0.0f;
		texture_[274] = 0.16666669f;
		texture_[275] = 0.14999999f;
		texture_[276] = 0.21380715f;
		texture_[277] = 0.17928934f;
		texture_[278] = 0.23333335f;
		texture_[279] = 0.25f;
		texture_[280] = 0.5f;
		texture_[281] = 0.14999999f;
		texture_[282] = 0.5471405f;
		texture_[283] = 0.17928934f;
		texture_[284] = 0.56666666f;
		texture_[285] = 0.25f;
		texture_[286] = 0.5471405f;
		texture_[287] = 0.32071066f;
		texture_[288] = 0.5f;
		texture_[289] = 0.35000002f;
		texture_[290] = 0.5f;
		texture_[291] = 0.65f;
		texture_[292] = 0.5471405f;
		texture_[293] = 0.67928934f;
		texture_[294] = 0.56666666f;
		texture_[295] = 0.75f;
		texture_[296] = 0.5471405f;
		texture_[297] = 0.82071066f;
		texture_[298] = 0.5f;
		texture_[299] = 0.84999996f;
		texture_[300] = 0.45285955f;
		texture_[301] = 0.82071066f;
		texture_[302] = 0.43333334f;
		texture_[303] = 0.75f;
		texture_[304] = 0.45285955f;
		texture_[305] = 0.6792893f;
		texture_[306] = 0.45285955f;
		texture_[307] = 0.32071066f;
		texture_[308] = 0.43333334f;
		texture_[309] = 0.25f;
		texture_[310] = 0.45285955f;
		texture_[311] = 0.17928931f;
		texture_[312] = 0.21380715f;
		texture_[313] = 0.32071066f;
		texture_[314] = 0.16666669f;
		texture_[315] = 0.35000002f;
		texture_[316] = 0.11952622f;
		texture_[317] = 0.32071066f;
		texture_[318] = 0.100000024f;
		texture_[319] = 0.25f;
		texture_[320] = 0.11952625f;
		texture_[321] = 0.17928931f;
		texture_[322] = 0.1341517f;
		texture_[323] = 0.004803666f;
		texture_[324] = 0.10288608f;
		texture_[325] = 0.019030146f;
		texture_[326] = 0.07407169f;
		texture_[327] = 0.042132564f;
		texture_[328] = 0.048815582f;
		texture_[329] = 0.073223285f;
		texture_[330] = 0.028088436f;
		texture_[331] = 0.1111074f;
		texture_[332] = 0.012686764f;
		texture_[333] = 0.15432914f;
		texture_[334] = 0.0032024726f;
		texture_[335] = 0.20122737f;
	}

	/** Buffer holding the vertices */
	public FloatBuffer vertexBuffer_ = null;
	
	/** Buffer holding the texture coordinates */
	public FloatBuffer textureBuffer_ = null;
	
	/** Buffer holding the indices */
	public ShortBuffer indexBuffer_ = null;
	
	/** Buffer holding the color array */
	public FloatBuffer colorBuffer_ = null;

	/**
	 * Claims the single-instance slot, then copies the three static arrays into direct
	 * native-order buffers for GL. It throws if another live instance exists. A second
	 * construction fails until releaseData clears instance_, whereas getInstance returns the
	 * existing object.
	 */
	public TrussDrawableHoles3Xx2Y() throws Exception
	{
		if(instance_ != null)
		{
			throw new Exception("Can only have one instance");
		}
		instance_ = this;
		// Direct allocation gives memory the GL driver can read in place: 780 shorts * 2 bytes =
		// 1560 bytes.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(indices_.length * 2);
		// GL reads the raw bytes in the platform's byte order, so the buffer must use native order
		// rather than ByteBuffer's default big-endian order.
		byteBuf.order(ByteOrder.nativeOrder());
		indexBuffer_ = byteBuf.asShortBuffer();
		indexBuffer_.put(indices_);
		// put leaves the position at the end (780). It must be reset to 0 because GL reads from
		// the buffer's current position.
		indexBuffer_.position(0);
	
		// 504 floats * 4 bytes = 2016 bytes, built with the same native-order and rewind steps as
		// the index buffer.
		byteBuf = ByteBuffer.allocateDirect(vertices_.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer_ = byteBuf.asFloatBuffer();
		vertexBuffer_.put(vertices_);
		vertexBuffer_.position(0);
	
		// 336 floats * 4 bytes = 1344 bytes, rewound for the same reason.
		byteBuf = ByteBuffer.allocateDirect(texture_.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer_ = byteBuf.asFloatBuffer();
		textureBuffer_.put(texture_);
		textureBuffer_.position(0);
	}

	/**
	 * Draws all 260 triangles with the assigned texture. The preconditions are checked in order:
	 * the object is not released, a texture is set and is not NULL_TEXTURE_ID, and the texture is
	 * loaded in TextureLoader. Each failure throws before any GL state changes. On return, the
	 * matrix mode is GL_MODELVIEW and the texture-coordinate array is still enabled.
	 */
	public void draw(GL10 gl) throws Exception
	{
		// Checked first, so a released object fails before any texture lookup.
		if(released_)
		{
			throw new Exception("Data has been released");
		}

		// The null test comes first, so getTextureId is never called on a missing texture.
		if(textureId_ == null || textureId_.getTextureId() == NULL_TEXTURE_ID)
		{
			throw new Exception("texture id has not been set");
		}
		if(!TextureLoader.getInstance().isLoaded(textureId_.getTextureId()))
		{
			throw new Exception("Texture is not loaded");
		}
		// GL_MODULATE multiplies each texel by the current colour. With the opaque white set by
		// drawWithBlend the texture shows unchanged, while any other current colour tints it.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,	GL10.GL_MODULATE);
		// Makes GL read one texture coordinate per vertex from the pointer set below; this state
		// is left enabled after draw.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		// Binds the atlas texture on texture unit 0.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
		// Repeat wrapping in s and t; these are texture-object parameters, so they stay on this
		// texture after draw returns.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		// Two floats per vertex, and stride 0 means tightly packed, matching the (u, v) layout of
		// texture_.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);
		if(!textureId_.isUnit())
		{
			// Map the unit texture coordinates onto the sub-region of the atlas
			gl.glMatrixMode(GL10.GL_TEXTURE);
			// Starting from identity keeps this transform from stacking on whatever an earlier
			// draw left in the texture matrix.
			gl.glLoadIdentity();
			// GL post-multiplies, so the scale on the next line applies to a coordinate first and
			// this translation second. The result maps (u, v) to (x0 + u*(x1 - x0), y0 + v*(y1 -
			// y0)); for example, u = 0.5 with x0 = 0.25 and x1 = 0.75 samples at 0.5.
			gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0);
			gl.glScalef(textureId_.getX1UV() - textureId_.getX0UV(), textureId_.getY1UV() - textureId_.getY0UV(), 1f);
			// Switching back to model-view means the caller's later matrix calls do not land on
			// the texture matrix. The atlas transform itself remains in the texture matrix after
			// draw.
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}
		else
		{
			// Unit textures still reset the texture matrix, because a transform left by an earlier
			// draw would otherwise apply to these coordinates.
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}
		// Three floats (x, y, z) per vertex, tightly packed. The glDrawElements call below reads
		// all 780 indices, and each must stay under 168 so that it addresses an entry present in
		// both the vertex and texture buffers.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);
		// With unsigned short indices, GL reads 1560 bytes from indexBuffer_.
		gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);
	}

	/**
	 * Same as draw, but with alpha blending, so each pixel becomes src * alpha + dst * (1 -
	 * alpha). It throws on a released object before touching any GL state.
	 */
	public void drawWithBlend(GL10 gl) throws Exception
	{
		if(released_)
		{
			throw new Exception("Data has been released");
		}

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// glColor4x takes 16.16 fixed point, so 65536 is 1.0. Opaque white under GL_MODULATE
		// passes the texture's colour and alpha through unchanged, and the texture alpha then
		// drives the blend.
		gl.glColor4x(65536, 65536, 65536, 65536);
		draw(gl);
		// Turns blending back off, so later draws are not blended.
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Stores the atlas entry as given, with no validation here; the null and NULL_TEXTURE_ID
	 * checks happen in draw. It must be called before draw and before releaseTextures.
	 */
	public void setTextureId(ITexture textureId) throws Exception
	{
		textureId_ = textureId;
	}

	/**
	 * Returns the ITexture last passed to setTextureId, or null if none was set.
	 */
	public ITexture getTextureId()
	{
		return textureId_;
	}

	/**
	 * Returns the one static box, the same object for every caller. It is expressed in the mesh's
	 * own coordinates.
	 */
	public CollisionBox getBoundingBox()
	{
		return BOUNDING_BOX;
	}

	/**
	 * Returns the registered instance, constructing one when the slot is empty. The constructor
	 * registers itself, so the assignment here stores that same object.
	 */
	private static final TrussDrawableHoles3Xx2Y getInstance() throws Exception
	{
		if(instance_ == null)
		{
			instance_ = new TrussDrawableHoles3Xx2Y();
		}
		
		return instance_;
	}

	/**
	 * Marks this object as unusable for drawing and frees the single-instance slot so a new object
	 * can be constructed. The buffers and the static arrays are left in place.
	 */
	public void releaseData()
	{
		instance_ = null;
		released_ = true;
	}

	/**
	 * Releases this object's texture through TextureLoader. It must run before releaseData, which
	 * is why it throws once released_ is set. textureId_ must already be set, since its id is read
	 * without a null check.
	 */
	public void releaseTextures(GL10 gl) throws Exception
	{
		if(released_)
		{
			throw new Exception("Must release textures first");
		}
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
	}

	/**
	 * True once releaseData has run on this object; a newly constructed replacement starts false.
	 */
	public boolean isReleased() 
	{
		return released_;
	}

	/**
	 * None of the four array getters returns data; each one throws, so the geometry is reachable
	 * only through the public buffers.
	 */
	public int[] getIndexArray() throws Exception 
	{
		throw new Exception("Not Implemented");
	}

	public float[] getNormalsArray() throws Exception 
	{
		throw new Exception("Not Implemented");
	}

	public float[] getTextureArray() throws Exception 
	{
		throw new Exception("Not Implemented");
	}

	public float[] getVertexArray() throws Exception 
	{
		throw new Exception("Not Implemented");
	}
}
