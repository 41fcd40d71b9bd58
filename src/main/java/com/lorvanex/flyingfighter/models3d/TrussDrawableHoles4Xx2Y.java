/*
 * Builds one fixed, textured slab mesh for OpenGL ES 1.x and draws it with glDrawElements. The
 * static initializer fills three shared arrays once, when the class loads: 200 vertices, 200
 * texture coordinates and 900 indices (300 triangles). The constructor copies those arrays into
 * direct buffers and allows only one live instance at a time. draw checks the texture, binds it,
 * points the texture matrix at the texture's region and issues the draw call; drawWithBlend wraps
 * draw in alpha blending. The teardown order is releaseTextures first, then releaseData:
 * afterwards draw throws and a new instance may be built.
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
 * Draws a truss block which has a series of holes 
 * cut in it in textured 3D. 
 */
public class TrussDrawableHoles4Xx2Y implements I3DDrawable
{
	/**
	 * The 200 vertices split into 100 on the back face at z = -0.7 and 100 on the front face at z
	 * near 0.7. Front vertex k+100 is back vertex k with y and z negated.
	 */
	public static final int NUM_VERTEX = 200;
	/**
	 * Stands for a texture id that has not been set; draw rejects a texture whose id equals this
	 * same value, -1.
	 */
	public static final int NULL_TEXTURE_ID = -1;
	/**
	 * The constructor allocates 4 bytes per float for this array, so vertexBuffer_ takes 600 × 4 =
	 * 2400 bytes.
	 */
	public static final int VERTEX_ARRAY_SIZE = NUM_VERTEX * 3; // (x, y, z) * 200 vertices
	/**
	 * Backs textureBuffer_ at 4 bytes per float: 400 × 4 = 1600 bytes.
	 */
	public static final int TEXTURE_ARRAY_SIZE = NUM_VERTEX * 2 ; // (u, v) * 200 vertices
	/**
	 * 900 indices make 300 triangles. Entries 0 to 341 cover the back face, entries 342 to 683
	 * repeat them for the front face, and entries 684 to 899 are 36 side-wall quads of two
	 * triangles each. draw passes this constant to glDrawElements as the element count, so it has
	 * to match the length of indices_.
	 */
	public static final int INDICES_ARRAY_SIZE = 900;
	/**
	 * The constructor sets this and releaseData clears it; while it is non-null, a further
	 * constructor call throws.
	 */
	private static TrussDrawableHoles4Xx2Y instance_ = null; // singleton pattern

	/**
	 * The static initializer fills these arrays before any constructor can run, and every instance
	 * shares them. The constructor copies their contents into the buffers below, so editing an
	 * array later does not change an instance that is already built.
	 */
	static float [] vertices_ = null;
	static float [] texture_ = null;
	static short [] indices_ = null;
	/**
	 * These buffers are handed to glVertexPointer, glTexCoordPointer and glDrawElements. Each one
	 * is rewound to position 0 after filling, because the GL calls read from the buffer's current
	 * position.
	 */
	public FloatBuffer vertexBuffer_;
	public FloatBuffer textureBuffer_;
	public FloatBuffer colorBuffer_;
	public ShortBuffer indexBuffer_;
	/**
	 * The texture to draw, possibly a sub-region of a larger image. draw needs it to be non-null,
	 * to have an id other than -1 and to be loaded by TextureLoader.
	 */
	private ITexture textureId_ = null;
	/**
	 * releaseData sets this to true and nothing sets it back. Once it is true, draw and
	 * drawWithBlend throw and releaseTextures refuses to run.
	 */
	private boolean released_ = false;
	/**
	 * The last three arguments match the mesh's extents: x runs from -22.4 to 22.4 (44.8), y from
	 * -11.2 to 11.2 (22.4), and z from -0.7 to about 0.7 (about 1.4). The first three lie at the
	 * mesh's centre, with z off zero only by float rounding.
	 */
	public static final CollisionBox BOUNDING_BOX = new CollisionBox(0,0,4.7683716E-7f, 44.8f, 22.4f, 1.4000009f);
	
	/**
	 * Copies the shared static arrays into three direct buffers. Callers must treat this object as
	 * the only instance until releaseData has run.
	 */
	public TrussDrawableHoles4Xx2Y() throws Exception
	{
		// A second construction while instance_ is still set throws, so only one instance is live
		// between releaseData calls.
		if (instance_ != null)
		{
			throw new Exception("Can only have one instance");
		}
		// Recorded before the buffers are built; releaseData is the only code that clears it
		// again.
		instance_ = this;
		
		// A short takes 2 bytes, so 900 indices need 1800 bytes. OpenGL ES on Android reads vertex
		// data from direct buffers in the platform's byte order, which is why allocateDirect and
		// nativeOrder are used rather than a heap array.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(indices_.length*2);
		byteBuffer.order(ByteOrder.nativeOrder());
		
		indexBuffer_ = byteBuffer.asShortBuffer();
		indexBuffer_.put(indices_);
		// put leaves the position at the end, at 900; without this rewind the GL call would start
		// reading past the data.
		indexBuffer_.position(0);
		
		// 600 floats × 4 bytes = 2400 bytes.
		byteBuffer = ByteBuffer.allocateDirect(vertices_.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		
		vertexBuffer_ = byteBuffer.asFloatBuffer();
		vertexBuffer_.put(vertices_);
		// The same rewind as for the index buffer, needed for the same reason.
		vertexBuffer_.position(0);
		
		// 400 floats × 4 bytes = 1600 bytes.
		byteBuffer = ByteBuffer.allocateDirect(texture_.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		
		textureBuffer_ = byteBuffer.asFloatBuffer();
		textureBuffer_.put(texture_);
		textureBuffer_.position(0);
	}

	/**
	 * Runs once, when the class is initialised and so before any constructor; that is why the
	 * constructor can read the lengths of indices_, vertices_ and texture_ without checking them
	 * for null.
	 */
	static
	{
		
		// The back-face triangles come first and use only indices below 100, fanning out around
		// shared vertices. Slots this block never assigns, such as 0, 3, 270 and 733, keep Java's
		// default of 0 and so refer to vertex 0.
		indices_ = new short[TrussDrawableHoles4Xx2Y.INDICES_ARRAY_SIZE];
		// The first triangle is (0, 1, 2): the two ends of the straight left edge, (-22.4, -5.6)
		// and (-22.4, 5.6), joined to (-16.8, 3.36), the lowest rim point of the upper-left hole.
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
		indices_[48] = 16;
		indices_[49] = 18;
		indices_[50] = 19;
		indices_[51] = 16;
		indices_[52] = 19;
		indices_[53] = 20;
		indices_[54] = 16;
		indices_[55] = 20;
		indices_[56] = 21;
		indices_[57] = 16;
		indices_[58] = 21;
		indices_[59] = 22;
		indices_[60] = 16;
		indices_[61] = 22;
		indices_[62] = 23;
		indices_[63] = 16;
		indices_[64] = 23;
		indices_[65] = 24;
		indices_[66] = 24;
		indices_[67] = 25;
		indices_[68] = 26;
		indices_[69] = 26;
		indices_[70] = 27;
		indices_[71] = 28;
		indices_[72] = 24;
		indices_[73] = 26;
		indices_[74] = 28;
		indices_[75] = 24;
		indices_[76] = 28;
		indices_[77] = 29;
		indices_[78] = 24;
		indices_[79] = 29;
		indices_[80] = 30;
		indices_[81] = 24;
		indices_[82] = 30;
		indices_[83] = 31;
		indices_[84] = 16;
		indices_[85] = 24;
		indices_[86] = 31;
		indices_[87] = 16;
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
		indices_[150] = 43;
		indices_[151] = 52;
		indices_[152] = 53;
		indices_[153] = 43;
		indices_[154] = 53;
		indices_[155] = 54;
		indices_[156] = 54;
		indices_[157] = 55;
		indices_[158] = 56;
		indices_[159] = 43;
		indices_[160] = 54;
		indices_[161] = 56;
		indices_[162] = 43;
		indices_[163] = 56;
		indices_[164] = 57;
		indices_[165] = 43;
		indices_[166] = 57;
		indices_[167] = 58;
		indices_[168] = 43;
		indices_[169] = 58;
		indices_[170] = 59;
		indices_[171] = 50;
		indices_[172] = 43;
		indices_[173] = 59;
		indices_[174] = 50;
		indices_[175] = 59;
		indices_[176] = 60;
		indices_[177] = 39;
		indices_[178] = 50;
		indices_[179] = 60;
		indices_[180] = 32;
		indices_[181] = 39;
		indices_[182] = 60;
		indices_[183] = 32;
		indices_[184] = 60;
		indices_[185] = 61;
		indices_[186] = 32;
		indices_[187] = 61;
		indices_[188] = 62;
		indices_[189] = 32;
		indices_[190] = 62;
		indices_[191] = 63;
		indices_[192] = 32;
		indices_[193] = 63;
		indices_[194] = 64;
		indices_[195] = 32;
		indices_[196] = 64;
		indices_[197] = 65;
		indices_[198] = 32;
		indices_[199] = 65;
		indices_[200] = 66;
		indices_[201] = 32;
		indices_[202] = 66;
		indices_[203] = 67;
		indices_[204] = 32;
		indices_[205] = 67;
		indices_[206] = 68;
		indices_[207] = 16;
		indices_[208] = 32;
		indices_[209] = 68;
		indices_[210] = 16;
		indices_[211] = 68;
		indices_[212] = 69;
		indices_[213] = 16;
		indices_[214] = 69;
		indices_[215] = 70;
		indices_[216] = 71;
		indices_[217] = 64;
		indices_[218] = 63;
		indices_[219] = 70;
		indices_[220] = 71;
		indices_[221] = 63;
		indices_[222] = 70;
		indices_[223] = 63;
		indices_[224] = 72;
		indices_[225] = 70;
		indices_[226] = 72;
		indices_[227] = 73;
		indices_[228] = 74;
		indices_[229] = 59;
		indices_[230] = 58;
		indices_[231] = 73;
		indices_[232] = 74;
		indices_[233] = 58;
		indices_[234] = 70;
		indices_[235] = 73;
		indices_[236] = 58;
		indices_[237] = 70;
		indices_[238] = 58;
		indices_[239] = 75;
		indices_[240] = 70;
		indices_[241] = 75;
		indices_[242] = 76;
		indices_[243] = 70;
		indices_[244] = 76;
		indices_[245] = 77;
		indices_[246] = 70;
		indices_[247] = 77;
		indices_[248] = 78;
		indices_[249] = 70;
		indices_[250] = 78;
		indices_[251] = 79;
		indices_[252] = 70;
		indices_[253] = 79;
		indices_[254] = 80;
		indices_[255] = 70;
		indices_[256] = 80;
		indices_[257] = 81;
		indices_[258] = 16;
		indices_[259] = 70;
		indices_[260] = 81;
		indices_[261] = 17;
		indices_[262] = 16;
		indices_[263] = 81;
		indices_[264] = 3;
		indices_[265] = 17;
		indices_[266] = 81;
		indices_[267] = 3;
		indices_[268] = 81;
		indices_[269] = 82;
		indices_[271] = 3;
		indices_[272] = 82;
		indices_[274] = 82;
		indices_[275] = 83;
		indices_[277] = 83;
		indices_[278] = 84;
		indices_[280] = 84;
		indices_[281] = 77;
		indices_[282] = 77;
		indices_[283] = 76;
		indices_[284] = 85;
		indices_[285] = 77;
		indices_[286] = 85;
		indices_[287] = 86;
		indices_[288] = 87;
		indices_[289] = 56;
		indices_[290] = 55;
		indices_[291] = 86;
		indices_[292] = 87;
		indices_[293] = 55;
		indices_[294] = 77;
		indices_[295] = 86;
		indices_[296] = 55;
		indices_[297] = 77;
		indices_[298] = 55;
		indices_[299] = 88;
		indices_[300] = 77;
		indices_[301] = 88;
		indices_[302] = 89;
		indices_[304] = 77;
		indices_[305] = 89;
		indices_[307] = 89;
		indices_[308] = 90;
		indices_[310] = 90;
		indices_[311] = 91;
		indices_[313] = 91;
		indices_[314] = 92;
		indices_[316] = 92;
		indices_[317] = 53;
		indices_[319] = 53;
		indices_[320] = 52;
		indices_[322] = 52;
		indices_[323] = 93;
		indices_[325] = 93;
		indices_[326] = 94;
		indices_[328] = 94;
		indices_[329] = 95;
		indices_[331] = 95;
		indices_[332] = 96;
		indices_[334] = 96;
		indices_[335] = 97;
		indices_[337] = 97;
		indices_[338] = 98;
		indices_[340] = 98;
		indices_[341] = 99;
		// Front face: entries 342 to 683 repeat entries 0 to 341 with 100 added. For example, (0,
		// 1, 2) becomes (100, 101, 102), because vertex k+100 is vertex k turned over. Each of
		// these front-face slots is written explicitly, since a default 0 here would name a
		// back-face vertex.
		indices_[342] = 100;
		indices_[343] = 101;
		indices_[344] = 102;
		indices_[345] = 100;
		indices_[346] = 102;
		indices_[347] = 103;
		indices_[348] = 104;
		indices_[349] = 102;
		indices_[350] = 101;
		indices_[351] = 105;
		indices_[352] = 104;
		indices_[353] = 101;
		indices_[354] = 106;
		indices_[355] = 105;
		indices_[356] = 101;
		indices_[357] = 107;
		indices_[358] = 106;
		indices_[359] = 101;
		indices_[360] = 107;
		indices_[361] = 101;
		indices_[362] = 108;
		indices_[363] = 107;
		indices_[364] = 108;
		indices_[365] = 109;
		indices_[366] = 107;
		indices_[367] = 109;
		indices_[368] = 110;
		indices_[369] = 107;
		indices_[370] = 110;
		indices_[371] = 111;
		indices_[372] = 112;
		indices_[373] = 107;
		indices_[374] = 111;
		indices_[375] = 112;
		indices_[376] = 111;
		indices_[377] = 113;
		indices_[378] = 112;
		indices_[379] = 113;
		indices_[380] = 114;
		indices_[381] = 112;
		indices_[382] = 114;
		indices_[383] = 115;
		indices_[384] = 112;
		indices_[385] = 115;
		indices_[386] = 116;
		indices_[387] = 117;
		indices_[388] = 112;
		indices_[389] = 116;
		indices_[390] = 116;
		indices_[391] = 118;
		indices_[392] = 119;
		indices_[393] = 116;
		indices_[394] = 119;
		indices_[395] = 120;
		indices_[396] = 116;
		indices_[397] = 120;
		indices_[398] = 121;
		indices_[399] = 116;
		indices_[400] = 121;
		indices_[401] = 122;
		indices_[402] = 116;
		indices_[403] = 122;
		indices_[404] = 123;
		indices_[405] = 116;
		indices_[406] = 123;
		indices_[407] = 124;
		indices_[408] = 124;
		indices_[409] = 125;
		indices_[410] = 126;
		indices_[411] = 126;
		indices_[412] = 127;
		indices_[413] = 128;
		indices_[414] = 124;
		indices_[415] = 126;
		indices_[416] = 128;
		indices_[417] = 124;
		indices_[418] = 128;
		indices_[419] = 129;
		indices_[420] = 124;
		indices_[421] = 129;
		indices_[422] = 130;
		indices_[423] = 124;
		indices_[424] = 130;
		indices_[425] = 131;
		indices_[426] = 116;
		indices_[427] = 124;
		indices_[428] = 131;
		indices_[429] = 116;
		indices_[430] = 131;
		indices_[431] = 132;
		indices_[432] = 127;
		indices_[433] = 126;
		indices_[434] = 133;
		indices_[435] = 134;
		indices_[436] = 127;
		indices_[437] = 133;
		indices_[438] = 134;
		indices_[439] = 133;
		indices_[440] = 135;
		indices_[441] = 134;
		indices_[442] = 135;
		indices_[443] = 136;
		indices_[444] = 134;
		indices_[445] = 136;
		indices_[446] = 137;
		indices_[447] = 134;
		indices_[448] = 137;
		indices_[449] = 138;
		indices_[450] = 139;
		indices_[451] = 134;
		indices_[452] = 138;
		indices_[453] = 138;
		indices_[454] = 140;
		indices_[455] = 141;
		indices_[456] = 138;
		indices_[457] = 141;
		indices_[458] = 142;
		indices_[459] = 138;
		indices_[460] = 142;
		indices_[461] = 143;
		indices_[462] = 138;
		indices_[463] = 143;
		indices_[464] = 144;
		indices_[465] = 138;
		indices_[466] = 144;
		indices_[467] = 145;
		indices_[468] = 138;
		indices_[469] = 145;
		indices_[470] = 146;
		indices_[471] = 139;
		indices_[472] = 138;
		indices_[473] = 146;
		indices_[474] = 139;
		indices_[475] = 146;
		indices_[476] = 147;
		indices_[477] = 139;
		indices_[478] = 147;
		indices_[479] = 148;
		indices_[480] = 139;
		indices_[481] = 148;
		indices_[482] = 149;
		indices_[483] = 139;
		indices_[484] = 149;
		indices_[485] = 150;
		indices_[486] = 151;
		indices_[487] = 144;
		indices_[488] = 143;
		indices_[489] = 150;
		indices_[490] = 151;
		indices_[491] = 143;
		indices_[492] = 143;
		indices_[493] = 152;
		indices_[494] = 153;
		indices_[495] = 143;
		indices_[496] = 153;
		indices_[497] = 154;
		indices_[498] = 154;
		indices_[499] = 155;
		indices_[500] = 156;
		indices_[501] = 143;
		indices_[502] = 154;
		indices_[503] = 156;
		indices_[504] = 143;
		indices_[505] = 156;
		indices_[506] = 157;
		indices_[507] = 143;
		indices_[508] = 157;
		indices_[509] = 158;
		indices_[510] = 143;
		indices_[511] = 158;
		indices_[512] = 159;
		indices_[513] = 150;
		indices_[514] = 143;
		indices_[515] = 159;
		indices_[516] = 150;
		indices_[517] = 159;
		indices_[518] = 160;
		indices_[519] = 139;
		indices_[520] = 150;
		indices_[521] = 160;
		indices_[522] = 132;
		indices_[523] = 139;
		indices_[524] = 160;
		indices_[525] = 132;
		indices_[526] = 160;
		indices_[527] = 161;
		indices_[528] = 132;
		indices_[529] = 161;
		indices_[530] = 162;
		indices_[531] = 132;
		indices_[532] = 162;
		indices_[533] = 163;
		indices_[534] = 132;
		indices_[535] = 163;
		indices_[536] = 164;
		indices_[537] = 132;
		indices_[538] = 164;
		indices_[539] = 165;
		indices_[540] = 132;
		indices_[541] = 165;
		indices_[542] = 166;
		indices_[543] = 132;
		indices_[544] = 166;
		indices_[545] = 167;
		indices_[546] = 132;
		indices_[547] = 167;
		indices_[548] = 168;
		indices_[549] = 116;
		indices_[550] = 132;
		indices_[551] = 168;
		indices_[552] = 116;
		indices_[553] = 168;
		indices_[554] = 169;
		indices_[555] = 116;
		indices_[556] = 169;
		indices_[557] = 170;
		indices_[558] = 171;
		indices_[559] = 164;
		indices_[560] = 163;
		indices_[561] = 170;
		indices_[562] = 171;
		indices_[563] = 163;
		indices_[564] = 170;
		indices_[565] = 163;
		indices_[566] = 172;
		indices_[567] = 170;
		indices_[568] = 172;
		indices_[569] = 173;
		indices_[570] = 174;
		indices_[571] = 159;
		indices_[572] = 158;
		indices_[573] = 173;
		indices_[574] = 174;
		indices_[575] = 158;
		indices_[576] = 170;
		indices_[577] = 173;
		indices_[578] = 158;
		indices_[579] = 170;
		indices_[580] = 158;
		indices_[581] = 175;
		indices_[582] = 170;
		indices_[583] = 175;
		indices_[584] = 176;
		indices_[585] = 170;
		indices_[586] = 176;
		indices_[587] = 177;
		indices_[588] = 170;
		indices_[589] = 177;
		indices_[590] = 178;
		indices_[591] = 170;
		indices_[592] = 178;
		indices_[593] = 179;
		indices_[594] = 170;
		indices_[595] = 179;
		indices_[596] = 180;
		indices_[597] = 170;
		indices_[598] = 180;
		indices_[599] = 181;
		indices_[600] = 116;
		indices_[601] = 170;
		indices_[602] = 181;
		indices_[603] = 117;
		indices_[604] = 116;
		indices_[605] = 181;
		indices_[606] = 103;
		indices_[607] = 117;
		indices_[608] = 181;
		indices_[609] = 103;
		indices_[610] = 181;
		indices_[611] = 182;
		indices_[612] = 100;
		indices_[613] = 103;
		indices_[614] = 182;
		indices_[615] = 100;
		indices_[616] = 182;
		indices_[617] = 183;
		indices_[618] = 100;
		indices_[619] = 183;
		indices_[620] = 184;
		indices_[621] = 100;
		indices_[622] = 184;
		indices_[623] = 177;
		indices_[624] = 177;
		indices_[625] = 176;
		indices_[626] = 185;
		indices_[627] = 177;
		indices_[628] = 185;
		indices_[629] = 186;
		indices_[630] = 187;
		indices_[631] = 156;
		indices_[632] = 155;
		indices_[633] = 186;
		indices_[634] = 187;
		indices_[635] = 155;
		indices_[636] = 177;
		indices_[637] = 186;
		indices_[638] = 155;
		indices_[639] = 177;
		indices_[640] = 155;
		indices_[641] = 188;
		indices_[642] = 177;
		indices_[643] = 188;
		indices_[644] = 189;
		indices_[645] = 100;
		indices_[646] = 177;
		indices_[647] = 189;
		indices_[648] = 100;
		indices_[649] = 189;
		indices_[650] = 190;
		indices_[651] = 100;
		indices_[652] = 190;
		indices_[653] = 191;
		indices_[654] = 100;
		indices_[655] = 191;
		indices_[656] = 192;
		indices_[657] = 100;
		indices_[658] = 192;
		indices_[659] = 153;
		indices_[660] = 100;
		indices_[661] = 153;
		indices_[662] = 152;
		indices_[663] = 100;
		indices_[664] = 152;
		indices_[665] = 193;
		indices_[666] = 100;
		indices_[667] = 193;
		indices_[668] = 194;
		indices_[669] = 100;
		indices_[670] = 194;
		indices_[671] = 195;
		indices_[672] = 100;
		indices_[673] = 195;
		indices_[674] = 196;
		indices_[675] = 100;
		indices_[676] = 196;
		indices_[677] = 197;
		indices_[678] = 100;
		indices_[679] = 197;
		indices_[680] = 198;
		indices_[681] = 100;
		indices_[682] = 198;
		indices_[683] = 199;
		// Side wall: 36 quads run round the outer outline, each joining a back-face edge to the
		// front-face vertices at the same x and y. Because the front face is the back face turned
		// over, the partner of back vertex k is not k+100 but the front vertex with the same x and
		// y. For example, back vertex 16 at (-16.8, 11.2, -0.7) pairs with vertex 152 at (-16.8,
		// 11.2, 0.7), giving triangles (16, 15, 152) and (15, 193, 152).
		indices_[684] = 16;
		indices_[685] = 15;
		indices_[686] = 152;
		indices_[687] = 15;
		indices_[688] = 193;
		indices_[689] = 152;
		indices_[690] = 15;
		indices_[691] = 14;
		indices_[692] = 193;
		indices_[693] = 14;
		indices_[694] = 194;
		indices_[695] = 193;
		indices_[696] = 14;
		indices_[697] = 13;
		indices_[698] = 194;
		indices_[699] = 13;
		indices_[700] = 195;
		indices_[701] = 194;
		indices_[702] = 13;
		indices_[703] = 11;
		indices_[704] = 195;
		indices_[705] = 11;
		indices_[706] = 196;
		indices_[707] = 195;
		indices_[708] = 11;
		indices_[709] = 10;
		indices_[710] = 196;
		indices_[711] = 10;
		indices_[712] = 197;
		indices_[713] = 196;
		indices_[714] = 10;
		indices_[715] = 9;
		indices_[716] = 197;
		indices_[717] = 9;
		indices_[718] = 198;
		indices_[719] = 197;
		indices_[720] = 9;
		indices_[721] = 8;
		indices_[722] = 198;
		indices_[723] = 8;
		indices_[724] = 199;
		indices_[725] = 198;
		indices_[726] = 8;
		indices_[727] = 1;
		indices_[728] = 199;
		indices_[729] = 1;
		// The last quad of the corner arc closes at vertex 1. The next triangles form the left
		// wall, using vertices 0, 1, 100 and 101 at x = -22.4.
		indices_[730] = 100;
		indices_[731] = 199;
		indices_[732] = 1;
		// Slots 733 and 735 are never assigned, so they hold vertex 0 at (-22.4, -5.6, -0.7).
		// Together with the entries shown they make the left-wall triangles (1, 0, 100) and (0,
		// 101, 100).
		indices_[734] = 100;
		indices_[736] = 101;
		indices_[737] = 100;
		indices_[739] = 99;
		indices_[740] = 101;
		indices_[741] = 99;
		indices_[742] = 108;
		indices_[743] = 101;
		indices_[744] = 99;
		indices_[745] = 98;
		indices_[746] = 108;
		indices_[747] = 98;
		indices_[748] = 109;
		indices_[749] = 108;
		indices_[750] = 98;
		indices_[751] = 97;
		indices_[752] = 109;
		indices_[753] = 97;
		indices_[754] = 110;
		indices_[755] = 109;
		indices_[756] = 97;
		indices_[757] = 96;
		indices_[758] = 110;
		indices_[759] = 96;
		indices_[760] = 111;
		indices_[761] = 110;
		indices_[762] = 96;
		indices_[763] = 95;
		indices_[764] = 111;
		indices_[765] = 95;
		indices_[766] = 113;
		indices_[767] = 111;
		indices_[768] = 95;
		indices_[769] = 94;
		indices_[770] = 113;
		indices_[771] = 94;
		indices_[772] = 114;
		indices_[773] = 113;
		indices_[774] = 94;
		indices_[775] = 93;
		indices_[776] = 114;
		indices_[777] = 93;
		indices_[778] = 115;
		indices_[779] = 114;
		indices_[780] = 93;
		indices_[781] = 52;
		indices_[782] = 115;
		indices_[783] = 52;
		indices_[784] = 116;
		indices_[785] = 115;
		indices_[786] = 52;
		indices_[787] = 43;
		indices_[788] = 116;
		indices_[789] = 43;
		indices_[790] = 118;
		indices_[791] = 116;
		indices_[792] = 43;
		indices_[793] = 42;
		indices_[794] = 118;
		indices_[795] = 42;
		indices_[796] = 119;
		indices_[797] = 118;
		indices_[798] = 42;
		indices_[799] = 41;
		indices_[800] = 119;
		indices_[801] = 41;
		indices_[802] = 120;
		indices_[803] = 119;
		indices_[804] = 41;
		indices_[805] = 40;
		indices_[806] = 120;
		indices_[807] = 40;
		indices_[808] = 121;
		indices_[809] = 120;
		indices_[810] = 40;
		indices_[811] = 38;
		indices_[812] = 121;
		indices_[813] = 38;
		indices_[814] = 122;
		indices_[815] = 121;
		indices_[816] = 38;
		indices_[817] = 37;
		indices_[818] = 122;
		indices_[819] = 37;
		indices_[820] = 123;
		indices_[821] = 122;
		indices_[822] = 37;
		indices_[823] = 36;
		indices_[824] = 123;
		indices_[825] = 36;
		indices_[826] = 124;
		indices_[827] = 123;
		indices_[828] = 36;
		indices_[829] = 35;
		indices_[830] = 124;
		indices_[831] = 35;
		indices_[832] = 125;
		indices_[833] = 124;
		indices_[834] = 35;
		indices_[835] = 33;
		indices_[836] = 125;
		indices_[837] = 33;
		indices_[838] = 126;
		indices_[839] = 125;
		indices_[840] = 33;
		indices_[841] = 26;
		indices_[842] = 126;
		indices_[843] = 26;
		indices_[844] = 133;
		indices_[845] = 126;
		indices_[846] = 26;
		indices_[847] = 25;
		indices_[848] = 133;
		indices_[849] = 25;
		indices_[850] = 135;
		indices_[851] = 133;
		indices_[852] = 25;
		indices_[853] = 24;
		indices_[854] = 135;
		indices_[855] = 24;
		indices_[856] = 136;
		indices_[857] = 135;
		indices_[858] = 24;
		indices_[859] = 23;
		indices_[860] = 136;
		indices_[861] = 23;
		indices_[862] = 137;
		indices_[863] = 136;
		indices_[864] = 23;
		indices_[865] = 22;
		indices_[866] = 137;
		indices_[867] = 22;
		indices_[868] = 138;
		indices_[869] = 137;
		indices_[870] = 22;
		indices_[871] = 21;
		indices_[872] = 138;
		indices_[873] = 21;
		indices_[874] = 140;
		indices_[875] = 138;
		indices_[876] = 21;
		indices_[877] = 20;
		indices_[878] = 140;
		indices_[879] = 20;
		indices_[880] = 141;
		indices_[881] = 140;
		indices_[882] = 20;
		indices_[883] = 19;
		indices_[884] = 141;
		indices_[885] = 19;
		indices_[886] = 142;
		indices_[887] = 141;
		indices_[888] = 19;
		indices_[889] = 18;
		indices_[890] = 142;
		indices_[891] = 18;
		indices_[892] = 143;
		indices_[893] = 142;
		indices_[894] = 18;
		indices_[895] = 16;
		indices_[896] = 143;
		indices_[897] = 16;
		indices_[898] = 152;
		indices_[899] = 143;

		// Back face, with every z equal to -0.7. The outline is a 44.8 by 22.4 rectangle whose
		// corners are quarter circles of radius 5.6, each centred on the nearest hole centre.
		// Eight holes are cut through it: 8-point circles of radius 2.24 centred at x = ±5.6 and
		// ±16.8, and y = ±5.6, which puts neighbouring centres 11.2 apart.
		vertices_ = new float[TrussDrawableHoles4Xx2Y.VERTEX_ARRAY_SIZE];
		// Vertex 0 (-22.4, -5.6) and vertex 1 (-22.4, 5.6) are the ends of the straight left edge.
		// Vertex k sits at array offsets 3k, 3k+1 and 3k+2.
		vertices_[0] = -22.4f;
		vertices_[1] = -5.6000004f;
		vertices_[2] = -0.7f;
		vertices_[3] = -22.4f;
		vertices_[4] = 5.5999994f;
		vertices_[5] = -0.7f;
		// Vertices 2 to 7, with 12 and 17, are the rim of the hole centred at (-16.8, 5.6), with
		// points every 45°. Vertex 2 lies 2.24 below the centre, at y = 3.36. Vertex 3 is offset
		// by 2.24 × cos 45° ≈ 1.584 on each axis: -16.8 + 1.584 = -15.216, and 5.6 - 1.584 =
		// 4.016.
		vertices_[6] = -16.8f;
		vertices_[7] = 3.36f;
		vertices_[8] = -0.7f;
		vertices_[9] = -15.21608f;
		vertices_[10] = 4.0160813f;
		vertices_[11] = -0.7f;
		vertices_[12] = -18.383919f;
		vertices_[13] = 4.0160804f;
		vertices_[14] = -0.7f;
		vertices_[15] = -19.039999f;
		vertices_[16] = 5.6f;
		vertices_[17] = -0.7f;
		vertices_[18] = -18.383919f;
		vertices_[19] = 7.183919f;
		vertices_[20] = -0.7f;
		vertices_[21] = -16.8f;
		vertices_[22] = 7.8399997f;
		vertices_[23] = -0.7f;
		// Vertices 8 to 15 and 16 trace the upper-left corner arc, radius 5.6 about (-16.8, 5.6),
		// in steps of 11.25°. Vertex 8 is 5.6 × (cos 11.25°, sin 11.25°) ≈ (5.492, 1.093) away
		// from that centre, giving (-22.292, 6.693). That makes 8 segments per corner, matching 8
		// wall quads per corner.
		vertices_[24] = -22.292397f;
		vertices_[25] = 6.6925044f;
		vertices_[26] = -0.7f;
		vertices_[27] = -21.973724f;
		vertices_[28] = 7.7430263f;
		vertices_[29] = -0.7f;
		vertices_[30] = -21.45623f;
		vertices_[31] = 8.711193f;
		vertices_[32] = -0.7f;
		vertices_[33] = -20.759798f;
		vertices_[34] = 9.559798f;
		vertices_[35] = -0.7f;
		vertices_[36] = -15.21608f;
		vertices_[37] = 7.183919f;
		vertices_[38] = -0.7f;
		vertices_[39] = -19.911192f;
		vertices_[40] = 10.25623f;
		vertices_[41] = -0.7f;
		vertices_[42] = -18.943027f;
		vertices_[43] = 10.773725f;
		vertices_[44] = -0.7f;
		vertices_[45] = -17.892506f;
		vertices_[46] = 11.092398f;
		vertices_[47] = -0.7f;
		// Vertex 16 (-16.8, 11.2) and vertex 18 (16.8, 11.2) end the straight top edge; vertices
		// 18 to 26 form the upper-right corner arc.
		vertices_[48] = -16.8f;
		vertices_[49] = 11.2f;
		vertices_[50] = -0.7f;
		vertices_[51] = -14.559999f;
		vertices_[52] = 5.6f;
		vertices_[53] = -0.7f;
		vertices_[54] = 16.8f;
		vertices_[55] = 11.2f;
		vertices_[56] = -0.7f;
		vertices_[57] = 17.892504f;
		vertices_[58] = 11.092398f;
		vertices_[59] = -0.7f;
		vertices_[60] = 18.943026f;
		vertices_[61] = 10.7737255f;
		vertices_[62] = -0.7f;
		vertices_[63] = 19.911192f;
		vertices_[64] = 10.256229f;
		vertices_[65] = -0.7f;
		vertices_[66] = 20.759796f;
		vertices_[67] = 9.559798f;
		vertices_[68] = -0.7f;
		vertices_[69] = 21.456228f;
		vertices_[70] = 8.711193f;
		vertices_[71] = -0.7f;
		vertices_[72] = 21.973724f;
		vertices_[73] = 7.743027f;
		vertices_[74] = -0.7f;
		vertices_[75] = 22.292397f;
		vertices_[76] = 6.692506f;
		vertices_[77] = -0.7f;
		// Vertex 26 (22.4, 5.6) and vertex 33 (22.4, -5.6) are the ends of the straight right
		// edge.
		vertices_[78] = 22.4f;
		vertices_[79] = 5.6f;
		vertices_[80] = -0.7f;
		vertices_[81] = 16.8f;
		vertices_[82] = 3.36f;
		vertices_[83] = -0.7f;
		vertices_[84] = 18.383919f;
		vertices_[85] = 4.0160813f;
		vertices_[86] = -0.7f;
		vertices_[87] = 19.039999f;
		vertices_[88] = 5.6f;
		vertices_[89] = -0.7f;
		vertices_[90] = 18.383919f;
		vertices_[91] = 7.183919f;
		vertices_[92] = -0.7f;
		vertices_[93] = 16.8f;
		vertices_[94] = 7.8399997f;
		vertices_[95] = -0.7f;
		vertices_[96] = 15.21608f;
		vertices_[97] = 7.183919f;
		vertices_[98] = -0.7f;
		vertices_[99] = 22.4f;
		vertices_[100] = -5.599999f;
		vertices_[101] = -0.7f;
		vertices_[102] = 15.216081f;
		vertices_[103] = 4.0160804f;
		vertices_[104] = -0.7f;
		vertices_[105] = 22.292397f;
		vertices_[106] = -6.6925054f;
		vertices_[107] = -0.7f;
		vertices_[108] = 21.973724f;
		vertices_[109] = -7.743027f;
		vertices_[110] = -0.7f;
		vertices_[111] = 21.456228f;
		vertices_[112] = -8.711193f;
		vertices_[113] = -0.7f;
		vertices_[114] = 20.759796f;
		vertices_[115] = -9.559798f;
		vertices_[116] = -0.7f;
		vertices_[117] = 14.559999f;
		vertices_[118] = 5.6f;
		vertices_[119] = -0.7f;
		vertices_[120] = 19.911192f;
		vertices_[121] = -10.25623f;
		vertices_[122] = -0.7f;
		vertices_[123] = 18.943027f;
		vertices_[124] = -10.773725f;
		vertices_[125] = -0.7f;
		vertices_[126] = 17.892506f;
		vertices_[127] = -11.092398f;
		vertices_[128] = -0.7f;
		// Vertex 43 (16.8, -11.2) and vertex 52 (-16.8, -11.2) end the straight bottom edge. The
		// lower-left arc then runs through vertices 93 to 99 back towards vertex 0.
		vertices_[129] = 16.8f;
		vertices_[130] = -11.2f;
		vertices_[131] = -0.7f;
		vertices_[132] = 16.8f;
		vertices_[133] = -7.84f;
		vertices_[134] = -0.7f;
		vertices_[135] = 18.383919f;
		vertices_[136] = -7.1839185f;
		vertices_[137] = -0.7f;
		vertices_[138] = 19.039999f;
		vertices_[139] = -5.6f;
		vertices_[140] = -0.7f;
		vertices_[141] = 18.383919f;
		vertices_[142] = -4.016081f;
		vertices_[143] = -0.7f;
		vertices_[144] = 16.8f;
		vertices_[145] = -3.36f;
		vertices_[146] = -0.7f;
		vertices_[147] = 15.21608f;
		vertices_[148] = -4.016081f;
		vertices_[149] = -0.7f;
		vertices_[150] = 14.559999f;
		vertices_[151] = -5.6f;
		vertices_[152] = -0.7f;
		vertices_[153] = 15.216081f;
		vertices_[154] = -7.1839194f;
		vertices_[155] = -0.7f;
		vertices_[156] = -16.8f;
		vertices_[157] = -11.2f;
		vertices_[158] = -0.7f;
		vertices_[159] = -16.8f;
		vertices_[160] = -7.84f;
		vertices_[161] = -0.7f;
		vertices_[162] = -15.21608f;
		vertices_[163] = -7.1839185f;
		vertices_[164] = -0.7f;
		vertices_[165] = -14.559999f;
		vertices_[166] = -5.6f;
		vertices_[167] = -0.7f;
		vertices_[168] = -5.6f;
		vertices_[169] = -7.84f;
		vertices_[170] = -0.7f;
		vertices_[171] = -4.0160804f;
		vertices_[172] = -7.1839185f;
		vertices_[173] = -0.7f;
		vertices_[174] = -3.36f;
		vertices_[175] = -5.6f;
		vertices_[176] = -0.7f;
		vertices_[177] = 5.6f;
		vertices_[178] = -7.84f;
		vertices_[179] = -0.7f;
		vertices_[180] = 7.1839194f;
		vertices_[181] = -7.1839185f;
		vertices_[182] = -0.7f;
		vertices_[183] = 7.84f;
		vertices_[184] = -5.6f;
		vertices_[185] = -0.7f;
		vertices_[186] = 7.183919f;
		vertices_[187] = -4.016081f;
		vertices_[188] = -0.7f;
		vertices_[189] = 5.6f;
		vertices_[190] = -3.36f;
		vertices_[191] = -0.7f;
		vertices_[192] = 5.6f;
		vertices_[193] = 3.36f;
		vertices_[194] = -0.7f;
		vertices_[195] = 7.1839194f;
		vertices_[196] = 4.0160813f;
		vertices_[197] = -0.7f;
		vertices_[198] = 7.84f;
		vertices_[199] = 5.6f;
		vertices_[200] = -0.7f;
		vertices_[201] = 7.183919f;
		vertices_[202] = 7.183919f;
		vertices_[203] = -0.7f;
		vertices_[204] = 5.6f;
		vertices_[205] = 7.8399997f;
		vertices_[206] = -0.7f;
		vertices_[207] = 4.016081f;
		vertices_[208] = 7.183919f;
		vertices_[209] = -0.7f;
		vertices_[210] = 3.36f;
		vertices_[211] = 5.6f;
		vertices_[212] = -0.7f;
		vertices_[213] = 4.016081f;
		vertices_[214] = 4.0160804f;
		vertices_[215] = -0.7f;
		vertices_[216] = 4.016081f;
		vertices_[217] = -4.016081f;
		vertices_[218] = -0.7f;
		vertices_[219] = 3.36f;
		vertices_[220] = -5.6f;
		vertices_[221] = -0.7f;
		vertices_[222] = 4.016081f;
		vertices_[223] = -7.1839194f;
		vertices_[224] = -0.7f;
		vertices_[225] = -4.016081f;
		vertices_[226] = -4.016081f;
		vertices_[227] = -0.7f;
		vertices_[228] = -5.6f;
		vertices_[229] = -3.36f;
		vertices_[230] = -0.7f;
		vertices_[231] = -5.6f;
		vertices_[232] = 3.36f;
		vertices_[233] = -0.7f;
		vertices_[234] = -4.0160804f;
		vertices_[235] = 4.0160813f;
		vertices_[236] = -0.7f;
		vertices_[237] = -3.36f;
		vertices_[238] = 5.6f;
		vertices_[239] = -0.7f;
		vertices_[240] = -4.016081f;
		vertices_[241] = 7.183919f;
		vertices_[242] = -0.7f;
		vertices_[243] = -5.6f;
		vertices_[244] = 7.8399997f;
		vertices_[245] = -0.7f;
		vertices_[246] = -7.183919f;
		vertices_[247] = 7.183919f;
		vertices_[248] = -0.7f;
		vertices_[249] = -7.8399997f;
		vertices_[250] = 5.6f;
		vertices_[251] = -0.7f;
		vertices_[252] = -7.183919f;
		vertices_[253] = 4.0160804f;
		vertices_[254] = -0.7f;
		vertices_[255] = -7.183919f;
		vertices_[256] = -4.016081f;
		vertices_[257] = -0.7f;
		vertices_[258] = -7.8399997f;
		vertices_[259] = -5.6f;
		vertices_[260] = -0.7f;
		vertices_[261] = -7.183919f;
		vertices_[262] = -7.1839194f;
		vertices_[263] = -0.7f;
		vertices_[264] = -15.21608f;
		vertices_[265] = -4.016081f;
		vertices_[266] = -0.7f;
		vertices_[267] = -16.8f;
		vertices_[268] = -3.36f;
		vertices_[269] = -0.7f;
		vertices_[270] = -18.383919f;
		vertices_[271] = -4.016081f;
		vertices_[272] = -0.7f;
		vertices_[273] = -19.039999f;
		vertices_[274] = -5.6f;
		vertices_[275] = -0.7f;
		vertices_[276] = -18.383919f;
		vertices_[277] = -7.1839194f;
		vertices_[278] = -0.7f;
		vertices_[279] = -17.892502f;
		vertices_[280] = -11.092398f;
		vertices_[281] = -0.7f;
		vertices_[282] = -18.943027f;
		vertices_[283] = -10.773725f;
		vertices_[284] = -0.7f;
		vertices_[285] = -19.911192f;
		vertices_[286] = -10.25623f;
		vertices_[287] = -0.7f;
		vertices_[288] = -20.759796f;
		vertices_[289] = -9.559798f;
		vertices_[290] = -0.7f;
		vertices_[291] = -21.456228f;
		vertices_[292] = -8.711194f;
		vertices_[293] = -0.7f;
		vertices_[294] = -21.973724f;
		vertices_[295] = -7.743027f;
		vertices_[296] = -0.7f;
		vertices_[297] = -22.292397f;
		vertices_[298] = -6.692507f;
		vertices_[299] = -0.7f;
		// Front face: vertex 100+k is vertex k with y and z negated. For example, vertex 0 at
		// (-22.4, -5.6, -0.7) becomes vertex 100 at (-22.4, 5.6, 0.7). The front-face z values
		// differ from 0.7 by up to about 1e-6, not exactly 0.
		vertices_[300] = -22.4f;
		vertices_[301] = 5.6000004f;
		vertices_[302] = 0.70000046f;
		vertices_[303] = -22.4f;
		vertices_[304] = -5.5999994f;
		vertices_[305] = 0.6999995f;
		vertices_[306] = -16.8f;
		vertices_[307] = -3.36f;
		vertices_[308] = 0.6999997f;
		vertices_[309] = -15.21608f;
		vertices_[310] = -4.0160813f;
		vertices_[311] = 0.69999963f;
		vertices_[312] = -18.383919f;
		vertices_[313] = -4.0160804f;
		vertices_[314] = 0.69999963f;
		vertices_[315] = -19.039999f;
		vertices_[316] = -5.6f;
		vertices_[317] = 0.6999995f;
		vertices_[318] = -18.383919f;
		vertices_[319] = -7.183919f;
		vertices_[320] = 0.69999933f;
		vertices_[321] = -16.8f;
		vertices_[322] = -7.8399997f;
		vertices_[323] = 0.69999933f;
		vertices_[324] = -22.292397f;
		vertices_[325] = -6.6925044f;
		vertices_[326] = 0.6999994f;
		vertices_[327] = -21.973724f;
		vertices_[328] = -7.7430263f;
		vertices_[329] = 0.69999933f;
		vertices_[330] = -21.45623f;
		vertices_[331] = -8.711193f;
		vertices_[332] = 0.6999992f;
		vertices_[333] = -20.759798f;
		vertices_[334] = -9.559798f;
		vertices_[335] = 0.69999915f;
		vertices_[336] = -15.21608f;
		vertices_[337] = -7.183919f;
		vertices_[338] = 0.69999933f;
		vertices_[339] = -19.911192f;
		vertices_[340] = -10.25623f;
		vertices_[341] = 0.6999991f;
		vertices_[342] = -18.943027f;
		vertices_[343] = -10.773725f;
		vertices_[344] = 0.69999903f;
		vertices_[345] = -17.892506f;
		vertices_[346] = -11.092398f;
		vertices_[347] = 0.69999903f;
		vertices_[348] = -16.8f;
		vertices_[349] = -11.2f;
		vertices_[350] = 0.69999903f;
		vertices_[351] = -14.559999f;
		vertices_[352] = -5.6f;
		vertices_[353] = 0.6999995f;
		vertices_[354] = 16.8f;
		vertices_[355] = -11.2f;
		vertices_[356] = 0.69999903f;
		vertices_[357] = 17.892504f;
		vertices_[358] = -11.092398f;
		vertices_[359] = 0.69999903f;
		vertices_[360] = 18.943026f;
		vertices_[361] = -10.7737255f;
		vertices_[362] = 0.69999903f;
		vertices_[363] = 19.911192f;
		vertices_[364] = -10.256229f;
		vertices_[365] = 0.6999991f;
		vertices_[366] = 20.759796f;
		vertices_[367] = -9.559798f;
		vertices_[368] = 0.69999915f;
		vertices_[369] = 21.456228f;
		vertices_[370] = -8.711193f;
		vertices_[371] = 0.6999992f;
		vertices_[372] = 21.973724f;
		vertices_[373] = -7.743027f;
		vertices_[374] = 0.69999933f;
		vertices_[375] = 22.292397f;
		vertices_[376] = -6.692506f;
		vertices_[377] = 0.6999994f;
		vertices_[378] = 22.4f;
		vertices_[379] = -5.6f;
		vertices_[380] = 0.6999995f;
		vertices_[381] = 16.8f;
		vertices_[382] = -3.36f;
		vertices_[383] = 0.6999997f;
		vertices_[384] = 18.383919f;
		vertices_[385] = -4.0160813f;
		vertices_[386] = 0.69999963f;
		vertices_[387] = 19.039999f;
		vertices_[388] = -5.6f;
		vertices_[389] = 0.6999995f;
		vertices_[390] = 18.383919f;
		vertices_[391] = -7.183919f;
		vertices_[392] = 0.69999933f;
		vertices_[393] = 16.8f;
		vertices_[394] = -7.8399997f;
		vertices_[395] = 0.69999933f;
		vertices_[396] = 15.21608f;
		vertices_[397] = -7.183919f;
		vertices_[398] = 0.69999933f;
		vertices_[399] = 22.4f;
		vertices_[400] = 5.599999f;
		vertices_[401] = 0.70000046f;
		vertices_[402] = 15.216081f;
		vertices_[403] = -4.0160804f;
		vertices_[404] = 0.69999963f;
		vertices_[405] = 22.292397f;
		vertices_[406] = 6.6925054f;
		vertices_[407] = 0.7000006f;
		vertices_[408] = 21.973724f;
		vertices_[409] = 7.743027f;
		vertices_[410] = 0.70000064f;
		vertices_[411] = 21.456228f;
		vertices_[412] = 8.711193f;
		vertices_[413] = 0.70000076f;
		vertices_[414] = 20.759796f;
		vertices_[415] = 9.559798f;
		vertices_[416] = 0.7000008f;
		vertices_[417] = 14.559999f;
		vertices_[418] = -5.6f;
		vertices_[419] = 0.6999995f;
		vertices_[420] = 19.911192f;
		vertices_[421] = 10.25623f;
		vertices_[422] = 0.7000009f;
		vertices_[423] = 18.943027f;
		vertices_[424] = 10.773725f;
		vertices_[425] = 0.70000094f;
		vertices_[426] = 17.892506f;
		vertices_[427] = 11.092398f;
		vertices_[428] = 0.70000094f;
		vertices_[429] = 16.8f;
		vertices_[430] = 11.2f;
		vertices_[431] = 0.70000094f;
		vertices_[432] = 16.8f;
		vertices_[433] = 7.84f;
		vertices_[434] = 0.70000064f;
		vertices_[435] = 18.383919f;
		vertices_[436] = 7.1839185f;
		vertices_[437] = 0.70000064f;
		vertices_[438] = 19.039999f;
		vertices_[439] = 5.6f;
		vertices_[440] = 0.70000046f;
		vertices_[441] = 18.383919f;
		vertices_[442] = 4.016081f;
		vertices_[443] = 0.70000035f;
		vertices_[444] = 16.8f;
		vertices_[445] = 3.36f;
		vertices_[446] = 0.7000003f;
		vertices_[447] = 15.21608f;
		vertices_[448] = 4.016081f;
		vertices_[449] = 0.70000035f;
		vertices_[450] = 14.559999f;
		vertices_[451] = 5.6f;
		vertices_[452] = 0.70000046f;
		vertices_[453] = 15.216081f;
		vertices_[454] = 7.1839194f;
		vertices_[455] = 0.70000064f;
		vertices_[456] = -16.8f;
		vertices_[457] = 11.2f;
		vertices_[458] = 0.70000094f;
		vertices_[459] = -16.8f;
		vertices_[460] = 7.84f;
		vertices_[461] = 0.70000064f;
		vertices_[462] = -15.21608f;
		vertices_[463] = 7.1839185f;
		vertices_[464] = 0.70000064f;
		vertices_[465] = -14.559999f;
		vertices_[466] = 5.6f;
		vertices_[467] = 0.70000046f;
		vertices_[468] = -5.6f;
		vertices_[469] = 7.84f;
		vertices_[470] = 0.70000064f;
		vertices_[471] = -4.0160804f;
		vertices_[472] = 7.1839185f;
		vertices_[473] = 0.70000064f;
		vertices_[474] = -3.36f;
		vertices_[475] = 5.6f;
		vertices_[476] = 0.70000046f;
		vertices_[477] = 5.6f;
		vertices_[478] = 7.84f;
		vertices_[479] = 0.70000064f;
		vertices_[480] = 7.1839194f;
		vertices_[481] = 7.1839185f;
		vertices_[482] = 0.70000064f;
		vertices_[483] = 7.84f;
		vertices_[484] = 5.6f;
		vertices_[485] = 0.70000046f;
		vertices_[486] = 7.183919f;
		vertices_[487] = 4.016081f;
		vertices_[488] = 0.70000035f;
		vertices_[489] = 5.6f;
		vertices_[490] = 3.36f;
		vertices_[491] = 0.7000003f;
		vertices_[492] = 5.6f;
		vertices_[493] = -3.36f;
		vertices_[494] = 0.6999997f;
		vertices_[495] = 7.1839194f;
		vertices_[496] = -4.0160813f;
		vertices_[497] = 0.69999963f;
		vertices_[498] = 7.84f;
		vertices_[499] = -5.6f;
		vertices_[500] = 0.6999995f;
		vertices_[501] = 7.183919f;
		vertices_[502] = -7.183919f;
		vertices_[503] = 0.69999933f;
		vertices_[504] = 5.6f;
		vertices_[505] = -7.8399997f;
		vertices_[506] = 0.69999933f;
		vertices_[507] = 4.016081f;
		vertices_[508] = -7.183919f;
		vertices_[509] = 0.69999933f;
		vertices_[510] = 3.36f;
		vertices_[511] = -5.6f;
		vertices_[512] = 0.6999995f;
		vertices_[513] = 4.016081f;
		vertices_[514] = -4.0160804f;
		vertices_[515] = 0.69999963f;
		vertices_[516] = 4.016081f;
		vertices_[517] = 4.016081f;
		vertices_[518] = 0.70000035f;
		vertices_[519] = 3.36f;
		vertices_[520] = 5.6f;
		vertices_[521] = 0.70000046f;
		vertices_[522] = 4.016081f;
		vertices_[523] = 7.1839194f;
		vertices_[524] = 0.70000064f;
		vertices_[525] = -4.016081f;
		vertices_[526] = 4.016081f;
		vertices_[527] = 0.70000035f;
		vertices_[528] = -5.6f;
		vertices_[529] = 3.36f;
		vertices_[530] = 0.7000003f;
		vertices_[531] = -5.6f;
		vertices_[532] = -3.36f;
		vertices_[533] = 0.6999997f;
		vertices_[534] = -4.0160804f;
		vertices_[535] = -4.0160813f;
		vertices_[536] = 0.69999963f;
		vertices_[537] = -3.36f;
		vertices_[538] = -5.6f;
		vertices_[539] = 0.6999995f;
		vertices_[540] = -4.016081f;
		vertices_[541] = -7.183919f;
		vertices_[542] = 0.69999933f;
		vertices_[543] = -5.6f;
		vertices_[544] = -7.8399997f;
		vertices_[545] = 0.69999933f;
		vertices_[546] = -7.183919f;
		vertices_[547] = -7.183919f;
		vertices_[548] = 0.69999933f;
		vertices_[549] = -7.8399997f;
		vertices_[550] = -5.6f;
		vertices_[551] = 0.6999995f;
		vertices_[552] = -7.183919f;
		vertices_[553] = -4.0160804f;
		vertices_[554] = 0.69999963f;
		vertices_[555] = -7.183919f;
		vertices_[556] = 4.016081f;
		vertices_[557] = 0.70000035f;
		vertices_[558] = -7.8399997f;
		vertices_[559] = 5.6f;
		vertices_[560] = 0.70000046f;
		vertices_[561] = -7.183919f;
		vertices_[562] = 7.1839194f;
		vertices_[563] = 0.70000064f;
		vertices_[564] = -15.21608f;
		vertices_[565] = 4.016081f;
		vertices_[566] = 0.70000035f;
		vertices_[567] = -16.8f;
		vertices_[568] = 3.36f;
		vertices_[569] = 0.7000003f;
		vertices_[570] = -18.383919f;
		vertices_[571] = 4.016081f;
		vertices_[572] = 0.70000035f;
		vertices_[573] = -19.039999f;
		vertices_[574] = 5.6f;
		vertices_[575] = 0.70000046f;
		vertices_[576] = -18.383919f;
		vertices_[577] = 7.1839194f;
		vertices_[578] = 0.70000064f;
		vertices_[579] = -17.892502f;
		vertices_[580] = 11.092398f;
		vertices_[581] = 0.70000094f;
		vertices_[582] = -18.943027f;
		vertices_[583] = 10.773725f;
		vertices_[584] = 0.70000094f;
		vertices_[585] = -19.911192f;
		vertices_[586] = 10.25623f;
		vertices_[587] = 0.7000009f;
		vertices_[588] = -20.759796f;
		vertices_[589] = 9.559798f;
		vertices_[590] = 0.7000008f;
		vertices_[591] = -21.456228f;
		vertices_[592] = 8.711194f;
		vertices_[593] = 0.70000076f;
		vertices_[594] = -21.973724f;
		vertices_[595] = 7.743027f;
		vertices_[596] = 0.70000064f;
		vertices_[597] = -22.292397f;
		vertices_[598] = 6.692507f;
		vertices_[599] = 0.7000006f;

		// The texture coordinates are a flat projection of the back face onto the 44.8 by 22.4
		// outline: u = (x + 22.4) / 44.8 and v = (y + 11.2) / 22.4. One copy of the texture
		// therefore covers the whole slab, with u and v in 0 to 1. For example, vertex 2 at
		// (-16.8, 3.36) gets u = 5.6 / 44.8 = 0.125 and v = 14.56 / 22.4 = 0.65.
		texture_ = new float[TrussDrawableHoles4Xx2Y.TEXTURE_ARRAY_SIZE];
		// Pair k sits at offsets 2k and 2k+1. Vertex 0 at y = -5.6 gets v = 5.6 / 22.4 = 0.25, and
		// vertex 1 at y = 5.6 gets v = 0.75.
		texture_[0] = 0.0f;
		texture_[1] = 0.24999999f;
		texture_[2] = 0.0f;
		texture_[3] = 0.75f;
		texture_[4] = 0.12500001f;
		texture_[5] = 0.65f;
		texture_[6] = 0.16035536f;
		texture_[7] = 0.67928934f;
		texture_[8] = 0.08964466f;
		texture_[9] = 0.6792893f;
		texture_[10] = 0.07500002f;
		texture_[11] = 0.75f;
		texture_[12] = 0.08964466f;
		texture_[13] = 0.82071066f;
		texture_[14] = 0.12500001f;
		texture_[15] = 0.84999996f;
		texture_[16] = 0.0024018544f;
		texture_[17] = 0.7987725f;
		texture_[18] = 0.009515073f;
		texture_[19] = 0.8456708f;
		texture_[20] = 0.021066282f;
		texture_[21] = 0.8888926f;
		texture_[22] = 0.036611643f;
		texture_[23] = 0.9267767f;
		texture_[24] = 0.16035536f;
		texture_[25] = 0.82071066f;
		texture_[26] = 0.055553745f;
		texture_[27] = 0.95786744f;
		texture_[28] = 0.07716456f;
		texture_[29] = 0.98096985f;
		texture_[30] = 0.100613706f;
		texture_[31] = 0.9951963f;
		texture_[32] = 0.12500001f;
		texture_[33] = 1.0f;
		texture_[34] = 0.17500001f;
		texture_[35] = 0.75f;
		texture_[36] = 0.87499994f;
		texture_[37] = 1.0f;
		texture_[38] = 0.8993862f;
		texture_[39] = 0.9951963f;
		texture_[40] = 0.9228354f;
		texture_[41] = 0.98096985f;
		texture_[42] = 0.94444627f;
		texture_[43] = 0.95786744f;
		texture_[44] = 0.9633884f;
		texture_[45] = 0.9267767f;
		texture_[46] = 0.9789337f;
		texture_[47] = 0.8888926f;
		texture_[48] = 0.99048495f;
		texture_[49] = 0.8456709f;
		texture_[50] = 0.9975982f;
		texture_[51] = 0.7987726f;
		texture_[52] = 1.0f;
		texture_[53] = 0.75f;
		texture_[54] = 0.87499994f;
		texture_[55] = 0.65f;
		texture_[56] = 0.9103554f;
		texture_[57] = 0.67928934f;
		texture_[58] = 0.925f;
		texture_[59] = 0.75f;
		texture_[60] = 0.9103554f;
		texture_[61] = 0.82071066f;
		texture_[62] = 0.87499994f;
		texture_[63] = 0.84999996f;
		texture_[64] = 0.8396447f;
		texture_[65] = 0.82071066f;
		texture_[66] = 1.0f;
		texture_[67] = 0.25000003f;
		texture_[68] = 0.8396447f;
		texture_[69] = 0.6792893f;
		texture_[70] = 0.9975982f;
		texture_[71] = 0.20122744f;
		texture_[72] = 0.99048495f;
		texture_[73] = 0.15432914f;
		texture_[74] = 0.9789337f;
		texture_[75] = 0.111107446f;
		texture_[76] = 0.9633884f;
		texture_[77] = 0.073223285f;
		texture_[78] = 0.825f;
		texture_[79] = 0.75f;
		texture_[80] = 0.94444627f;
		texture_[81] = 0.042132564f;
		texture_[82] = 0.9228354f;
		texture_[83] = 0.019030146f;
		texture_[84] = 0.8993862f;
		texture_[85] = 0.004803666f;
		texture_[86] = 0.87499994f;
		texture_[87] = 0.0f;
		texture_[88] = 0.87499994f;
		texture_[89] = 0.14999999f;
		texture_[90] = 0.9103554f;
		texture_[91] = 0.17928934f;
		texture_[92] = 0.925f;
		texture_[93] = 0.25f;
		texture_[94] = 0.9103554f;
		texture_[95] = 0.32071066f;
		texture_[96] = 0.87499994f;
		texture_[97] = 0.35000002f;
		texture_[98] = 0.8396447f;
		texture_[99] = 0.32071066f;
		texture_[100] = 0.825f;
		texture_[101] = 0.25f;
		texture_[102] = 0.8396447f;
		texture_[103] = 0.17928931f;
		texture_[104] = 0.12500001f;
		texture_[105] = 0.0f;
		texture_[106] = 0.12500001f;
		texture_[107] = 0.14999999f;
		texture_[108] = 0.16035536f;
		texture_[109] = 0.17928934f;
		texture_[110] = 0.17500001f;
		texture_[111] = 0.25f;
		texture_[112] = 0.375f;
		texture_[113] = 0.14999999f;
		texture_[114] = 0.41035533f;
		texture_[115] = 0.17928934f;
		texture_[116] = 0.42499998f;
		texture_[117] = 0.25f;
		texture_[118] = 0.625f;
		texture_[119] = 0.14999999f;
		texture_[120] = 0.6603553f;
		texture_[121] = 0.17928934f;
		texture_[122] = 0.675f;
		texture_[123] = 0.25f;
		texture_[124] = 0.6603553f;
		texture_[125] = 0.32071066f;
		texture_[126] = 0.625f;
		texture_[127] = 0.35000002f;
		texture_[128] = 0.625f;
		texture_[129] = 0.65f;
		texture_[130] = 0.6603553f;
		texture_[131] = 0.67928934f;
		texture_[132] = 0.675f;
		texture_[133] = 0.75f;
		texture_[134] = 0.6603553f;
		texture_[135] = 0.82071066f;
		texture_[136] = 0.625f;
		texture_[137] = 0.84999996f;
		texture_[138] = 0.5896447f;
		texture_[139] = 0.82071066f;
		texture_[140] = 0.575f;
		texture_[141] = 0.75f;
		texture_[142] = 0.5896447f;
		texture_[143] = 0.6792893f;
		texture_[144] = 0.5896447f;
		texture_[145] = 0.32071066f;
		texture_[146] = 0.575f;
		texture_[147] = 0.25f;
		texture_[148] = 0.5896447f;
		texture_[149] = 0.17928931f;
		texture_[150] = 0.41035533f;
		texture_[151] = 0.32071066f;
		texture_[152] = 0.375f;
		texture_[153] = 0.35000002f;
		texture_[154] = 0.375f;
		texture_[155] = 0.65f;
		texture_[156] = 0.41035533f;
		texture_[157] = 0.67928934f;
		texture_[158] = 0.42499998f;
		texture_[159] = 0.75f;
		texture_[160] = 0.41035533f;
		texture_[161] = 0.82071066f;
		texture_[162] = 0.375f;
		texture_[163] = 0.84999996f;
		texture_[164] = 0.33964467f;
		texture_[165] = 0.82071066f;
		texture_[166] = 0.325f;
		texture_[167] = 0.75f;
		texture_[168] = 0.33964467f;
		texture_[169] = 0.6792893f;
		texture_[170] = 0.33964467f;
		texture_[171] = 0.32071066f;
		texture_[172] = 0.325f;
		texture_[173] = 0.25f;
		texture_[174] = 0.33964467f;
		texture_[175] = 0.17928931f;
		texture_[176] = 0.16035536f;
		texture_[177] = 0.32071066f;
		texture_[178] = 0.12500001f;
		texture_[179] = 0.35000002f;
		texture_[180] = 0.08964466f;
		texture_[181] = 0.32071066f;
		texture_[182] = 0.07500002f;
		texture_[183] = 0.25f;
		texture_[184] = 0.08964466f;
		texture_[185] = 0.17928931f;
		texture_[186] = 0.100613795f;
		texture_[187] = 0.004803666f;
		texture_[188] = 0.07716456f;
		texture_[189] = 0.019030146f;
		texture_[190] = 0.055553745f;
		texture_[191] = 0.042132564f;
		texture_[192] = 0.036611684f;
		texture_[193] = 0.073223285f;
		texture_[194] = 0.021066325f;
		texture_[195] = 0.1111074f;
		texture_[196] = 0.009515073f;
		texture_[197] = 0.15432914f;
		texture_[198] = 0.0024018544f;
		texture_[199] = 0.20122737f;
		// The front-face coordinates repeat the back-face pairs one for one. Vertex 100+k has the
		// negated y of vertex k, so on this face v = (11.2 - y) / 22.4. For example, vertex 101 at
		// y = -5.6 gets v = 0.75.
		texture_[200] = 0.0f;
		texture_[201] = 0.24999999f;
		texture_[202] = 0.0f;
		texture_[203] = 0.75f;
		texture_[204] = 0.12500001f;
		texture_[205] = 0.65f;
		texture_[206] = 0.16035536f;
		texture_[207] = 0.67928934f;
		texture_[208] = 0.08964466f;
		texture_[209] = 0.6792893f;
		texture_[210] = 0.07500002f;
		texture_[211] = 0.75f;
		texture_[212] = 0.08964466f;
		texture_[213] = 0.82071066f;
		texture_[214] = 0.12500001f;
		texture_[215] = 0.84999996f;
		texture_[216] = 0.0024018544f;
		texture_[217] = 0.7987725f;
		texture_[218] = 0.009515073f;
		texture_[219] = 0.8456708f;
		texture_[220] = 0.021066282f;
		texture_[221] = 0.8888926f;
		texture_[222] = 0.036611643f;
		texture_[223] = 0.9267767f;
		texture_[224] = 0.16035536f;
		texture_[225] = 0.82071066f;
		texture_[226] = 0.055553745f;
		texture_[227] = 0.95786744f;
		texture_[228] = 0.07716456f;
		texture_[229] = 0.98096985f;
		texture_[230] = 0.100613706f;
		texture_[231] = 0.9951963f;
		texture_[232] = 0.12500001f;
		texture_[233] = 1.0f;
		texture_[234] = 0.17500001f;
		texture_[235] = 0.75f;
		texture_[236] = 0.87499994f;
		texture_[237] = 1.0f;
		texture_[238] = 0.8993862f;
		texture_[239] = 0.9951963f;
		texture_[240] = 0.9228354f;
		texture_[241] = 0.98096985f;
		texture_[242] = 0.94444627f;
		texture_[243] = 0.95786744f;
		texture_[244] = 0.9633884f;
		texture_[245] = 0.9267767f;
		texture_[246] = 0.9789337f;
		texture_[247] = 0.8888926f;
		texture_[248] = 0.99048495f;
		texture_[249] = 0.8456709f;
		texture_[250] = 0.9975982f;
		texture_[251] = 0.7987726f;
		texture_[252] = 1.0f;
		texture_[253] = 0.75f;
		texture_[254] = 0.87499994f;
		texture_[255] = 0.65f;
		texture_[256] = 0.9103554f;
		texture_[257] = 0.67928934f;
		texture_[258] = 0.925f;
		texture_[259] = 0.75f;
		texture_[260] = 0.9103554f;
		texture_[261] = 0.82071066f;
		texture_[262] = 0.87499994f;
		texture_[263] = 0.84999996f;
		texture_[264] = 0.8396447f;
		texture_[265] = 0.82071066f;
		texture_[266] = 1.0f;
		texture_[267] = 0.25000003f;
		texture_[268] = 0.8396447f;
		texture_[269] = 0.6792893f;
		texture_[270] = 0.9975982f;
		texture_[271] = 0.20122744f;
		texture_[272] = 0.99048495f;
		texture_[273] = 0.15432914f;
		texture_[274] = 0.9789337f;
		texture_[275] = 0.111107446f;
		texture_[276] = 0.9633884f;
		texture_[277] = 0.073223285f;
		texture_[278] = 0.825f;
		texture_[279] = 0.75f;
		texture_[280] = 0.94444627f;
		texture_[281] = 0.042132564f;
		texture_[282] = 0.9228354f;
		texture_[283] = 0.019030146f;
		texture_[284] = 0.8993862f;
		texture_[285] = 0.004803666f;
		texture_[286] = 0.87499994f;
		texture_[287] = 0.0f;
		texture_[288] = 0.87499994f;
		texture_[289] = 0.14999999f;
		texture_[290] = 0.9103554f;
		texture_[291] = 0.17928934f;
		texture_[292] = 0.925f;
		texture_[293] = 0.25f;
		texture_[294] = 0.9103554f;
		texture_[295] = 0.32071066f;
		texture_[296] = 0.87499994f;
		texture_[297] = 0.35000002f;
		texture_[298] = 0.8396447f;
		texture_[299] = 0.32071066f;
		texture_[300] = 0.825f;
		texture_[301] = 0.25f;
		texture_[302] = 0.8396447f;
		texture_[303] = 0.17928931f;
		texture_[304] = 0.12500001f;
		texture_[305] = 0.0f;
		texture_[306] = 0.12500001f;
		texture_[307] = 0.14999999f;
		texture_[308] = 0.16035536f;
		texture_[309] = 0.17928934f;
		texture_[310] = 0.17500001f;
		texture_[311] = 0.25f;
		texture_[312] = 0.375f;
		texture_[313] = 0.14999999f;
		texture_[314] = 0.41035533f;
		texture_[315] = 0.17928934f;
		texture_[316] = 0.42499998f;
		texture_[317] = 0.25f;
		texture_[318] = 0.625f;
		texture_[319] = 0.14999999f;
		texture_[320] = 0.6603553f;
		texture_[321] = 0.17928934f;
		texture_[322] = 0.675f;
		texture_[323] = 0.25f;
		texture_[324] = 0.6603553f;
		texture_[325] = 0.32071066f;
		texture_[326] = 0.625f;
		texture_[327] = 0.35000002f;
		texture_[328] = 0.625f;
		texture_[329] = 0.65f;
		texture_[330] = 0.6603553f;
		texture_[331] = 0.67928934f;
		texture_[332] = 0.675f;
		texture_[333] = 0.75f;
		texture_[334] = 0.6603553f;
		texture_[335] = 0.82071066f;
		texture_[336] = 0.625f;
		texture_[337] = 0.84999996f;
		texture_[338] = 0.5896447f;
		texture_[339] = 0.82071066f;
		texture_[340] = 0.575f;
		texture_[341] = 0.75f;
		texture_[342] = 0.5896447f;
		texture_[343] = 0.6792893f;
		texture_[344] = 0.5896447f;
		texture_[345] = 0.32071066f;
		texture_[346] = 0.575f;
		texture_[347] = 0.25f;
		texture_[348] = 0.5896447f;
		texture_[349] = 0.17928931f;
		texture_[350] = 0.41035533f;
		texture_[351] = 0.32071066f;
		texture_[352] = 0.375f;
		texture_[353] = 0.35000002f;
		texture_[354] = 0.375f;
		texture_[355] = 0.65f;
		texture_[356] = 0.41035533f;
		texture_[357] = 0.67928934f;
		texture_[358] = 0.42499998f;
		texture_[359] = 0.75f;
		texture_[360] = 0.41035533f;
		texture_[361] = 0.82071066f;
		texture_[362] = 0.375f;
		texture_[363] = 0.84999996f;
		texture_[364] = 0.33964467f;
		texture_[365] = 0.82071066f;
		texture_[366] = 0.325f;
		texture_[367] = 0.75f;
		texture_[368] = 0.33964467f;
		texture_[369] = 0.6792893f;
		texture_[370] = 0.33964467f;
		texture_[371] = 0.32071066f;
		texture_[372] = 0.325f;
		texture_[373] = 0.25f;
		texture_[374] = 0.33964467f;
		texture_[375] = 0.17928931f;
		texture_[376] = 0.16035536f;
		texture_[377] = 0.32071066f;
		texture_[378] = 0.12500001f;
		texture_[379] = 0.35000002f;
		texture_[380] = 0.08964466f;
		texture_[381] = 0.32071066f;
		texture_[382] = 0.07500002f;
		texture_[383] = 0.25f;
		texture_[384] = 0.08964466f;
		texture_[385] = 0.17928931f;
		texture_[386] = 0.100613795f;
		texture_[387] = 0.004803666f;
		texture_[388] = 0.07716456f;
		texture_[389] = 0.019030146f;
		texture_[390] = 0.055553745f;
		texture_[391] = 0.042132564f;
		texture_[392] = 0.036611684f;
		texture_[393] = 0.073223285f;
		texture_[394] = 0.021066325f;
		texture_[395] = 0.1111074f;
		texture_[396] = 0.009515073f;
		texture_[397] = 0.15432914f;
		texture_[398] = 0.0024018544f;
		texture_[399] = 0.20122737f;

	}

	/**
	 * Draws all 300 triangles with the current modelview matrix. It needs a GL context, a loaded
	 * texture set through setTextureId, and GL_VERTEX_ARRAY already enabled by the caller, because
	 * only the texture-coordinate array is enabled here. Each failed precondition throws before
	 * any GL state changes.
	 */
	@Override
	public void draw(GL10 gl) throws Exception
	{
		// After releaseData the buffers still exist, but the object counts as torn down, so
		// drawing is refused.
		if (released_)
		{
			throw new Exception("Data has been released");
		}
		
		// null and the id -1 both count as "not set"; the null test comes first so that
		// getTextureId is never called on a missing texture.
		if (textureId_ == null || textureId_.getTextureId() == -1)
		{
			throw new Exception("texture id has not been set");
		}

		// Asks TextureLoader whether the id has been uploaded, so an id is never bound before its
		// image is in GL.
		if (!TextureLoader.getInstance().isLoaded(textureId_.getTextureId()))
		{
			throw new Exception("Texture is not loaded");
		}
		
		// MODULATE multiplies each texel by the current colour. drawWithBlend sets that colour to
		// opaque white, so texel colour and alpha pass through unchanged.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV,
                GL10. GL_TEXTURE_ENV_MODE, GL10. GL_MODULATE);

		// This client state stays enabled after draw returns; nothing here disables it again.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	    // The texture is bound on unit 0, which is also the unit glTexCoordPointer feeds unless
	    // the client texture unit has been changed elsewhere.
	    gl.glActiveTexture(GL10.GL_TEXTURE0);
	    gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
	    // Wrap settings belong to the texture object that is currently bound, so these two calls
	    // must come after glBindTexture.
	    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
	    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		// Two floats per vertex with stride 0, matching the tightly packed pairs in texture_.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);
		
		// A texture that is not a unit texture occupies only part of its image. The texture matrix
		// maps the mesh's 0 to 1 coordinates into that part as uv × (x1 - x0, y1 - y0) + (x0, y0):
		// translate first, then scale. For example, with x0 = 0.5 and x1 = 0.75, u = 0.125 becomes
		// 0.5 + 0.125 × 0.25 = 0.53125.
		if (!textureId_.isUnit())
		{
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0);
			gl.glScalef(textureId_.getX1UV() - textureId_.getX0UV(), textureId_.getY1UV() - textureId_.getY0UV(), 1);
			// Switches back so that matrix calls made after draw act on the model matrix rather
			// than the texture matrix.
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		} else {
			// The texture matrix is global GL state, so it is reset to identity here; otherwise a
			// region transform left by an earlier draw would shift this texture.
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}
		// Three floats per vertex with stride 0, matching the x, y, z triples in vertices_.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_); 
    	// Every index is at most 199, so unsigned shorts hold them, and each group of three
    	// indices forms one triangle.
    	gl.glDrawElements(GL10.GL_TRIANGLES, TrussDrawableHoles4Xx2Y.INDICES_ARRAY_SIZE, GL10. GL_UNSIGNED_SHORT,indexBuffer_);
	}
	
	/**
	 * Draws like draw, but with standard alpha blending, so transparent texels let what lies
	 * behind show through.
	 */
	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		if (released_)
		{
			throw new Exception("Data has been released");
		}
		// Blends each fragment as source × alpha + destination × (1 - alpha).
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // These are 16.16 fixed-point values, where 0x10000 means 1.0, so the colour is opaque
        // white; combined with MODULATE in draw, the texels keep their own colour and alpha.
        gl.glColor4x( 0x10000, 0x10000, 0x10000, 0x10000 );

		this.draw(gl);
		// Blending is switched off on return, whatever its state was before the call.
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Stores the texture without checking it; draw checks it later, so null or an id of -1 is
	 * accepted here and rejected at draw time.
	 */
	@Override
	public void setTextureId(ITexture textureId) throws Exception
	{
		textureId_ = textureId;
	}

	/**
	 * Returns the texture given to setTextureId, or null if none has been set.
	 */
	@Override
	public ITexture getTextureId()
	{
		return textureId_;
	}

	/**
	 * Returns the shared static box itself, not a copy, so every call and every instance get the
	 * same object.
	 */
	@Override
	public CollisionBox getBoundingBox() {
		return BOUNDING_BOX;
	}
	
	
	/**
	 * Creates the instance on first use and otherwise returns the existing one. It works together
	 * with the constructor's check because that constructor also assigns instance_.
	 */
	private final static TrussDrawableHoles4Xx2Y getInstance() throws Exception
	{
		if (instance_ == null)
		{
			instance_ = new TrussDrawableHoles4Xx2Y();
		}
		return instance_;
	}
	
	/**
	 * Marks this object as released and frees the slot so that a new instance can be constructed.
	 * The buffers and the texture stay referenced. Call releaseTextures before this, because
	 * releaseTextures throws once released_ is true.
	 */
	@Override
	public void releaseData()
	{
		// Clearing the slot is what lets the constructor's one-instance check pass again.
		instance_ = null;
		released_ = true;
	}

	/**
	 * Asks TextureLoader to free the GL texture for the current id, using the given GL context. It
	 * needs a texture to have been set, because it reads textureId_ without a null check.
	 */
	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		// The message states the required order: textures first, then releaseData; after
		// releaseData this call is refused.
		if (released_)
		{
			throw new Exception("Must release textures first");
		}
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
	}

	/**
	 * Reports whether releaseData has run; it never returns to false for this object.
	 */
	@Override
	public boolean isReleased() {
		return released_;
	}

	/**
	 * Always throws; the index data is reachable only through indexBuffer_.
	 */
	@Override
	public int [] getIndexArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Always throws; this mesh has no normals in any of its arrays or buffers.
	 */
	@Override
	public float[] getNormalsArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Always throws; the texture coordinates are reachable only through textureBuffer_.
	 */
	@Override
	public float[] getTextureArray() throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Always throws; the vertex positions are reachable only through vertexBuffer_.
	 */
	@Override
	public float[] getVertexArray() throws Exception {
		throw new Exception("Not Implemented");
	}
	
}
