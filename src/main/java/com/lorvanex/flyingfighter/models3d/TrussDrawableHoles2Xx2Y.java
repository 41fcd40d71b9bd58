/*
 * Holds the fixed triangle mesh of a flat truss plate with four holes and draws it through OpenGL
 * ES 1.x fixed-function calls. Static initializers fill the index, vertex and texture-coordinate
 * arrays once per class load. The constructor copies those arrays into direct, native-order
 * buffers, which draw passes to glVertexPointer, glTexCoordPointer and glDrawElements. The static
 * instance_ slot allows one live object at a time; releaseData clears the slot and marks the
 * object released, after which its draw methods refuse to run. A texture must be set with
 * setTextureId and loaded in TextureLoader before draw, and releaseTextures must run before
 * releaseData.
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
 * Representation of a truss with horizonal and vertical hole pattern
 * 2 wide in x direction x 2 wide in y direction
 */
public class TrussDrawableHoles2Xx2Y implements I3DDrawable {

	/**
	 * Only releaseData sets this flag, and nothing in the class clears it. Once it is true, draw,
	 * drawWithBlend and releaseTextures each throw.
	 */
	private boolean released_ = false;
	/**
	 * Class-wide slot for the one live object. The constructor sets it and throws if it is already
	 * filled, and releaseData resets it to null so that a new object can be built afterwards.
	 */
	private static TrussDrawableHoles2Xx2Y instance_ = null;
	
	/**
	 * The last three arguments match the spans of the vertex data: x and y run from -11.2 to 11.2
	 * (22.4) and z from -0.7 to 0.70000094 (about 1.4000009). The third argument, about 4.77e-7,
	 * is half of the 0.00000094 surplus above 0.7. getBoundingBox returns this same object to
	 * every caller.
	 */
	public static final CollisionBox BOUNDING_BOX = new CollisionBox(0.0, 0.0, 4.76837158203125e-07, 22.399999618530273,
			22.399999618530273, 1.4000009298324585);
	
	/**
	 * 136 vertices times two floats (u, v) gives 272; texture_[2k] and texture_[2k+1] belong to
	 * vertex k.
	 */
	public static final int TEXTURE_ARRAY_SIZE=272;
	/**
	 * 136 vertices times three floats (x, y, z) gives 408; vertex k sits at vertices_[3k] to
	 * vertices_[3k+2].
	 */
	public static final int VERTEX_ARRAY_SIZE=408;
	/**
	 * 660 indices make 220 triangles of three. draw passes this constant directly as the element
	 * count to glDrawElements, so it must change whenever the index table changes.
	 */
	public static final int INDICES_ARRAY_SIZE=660;
	/**
	 * Equals VERTEX_ARRAY_SIZE / 3 and TEXTURE_ARRAY_SIZE / 2. The largest index in indices_ is
	 * 135, which is NUM_VERTEX - 1.
	 */
	public static final int NUM_VERTEX = 136;
	/**
	 * Id value that draw treats the same as a missing texture and rejects with an exception.
	 */
	public static final int NULL_TEXTURE_ID = -1;
	
	/**
	 * The constructor fills these buffers once, and draw hands them to OpenGL on every call.
	 * OpenGL reads from each buffer's current position, so outside code that moves a position
	 * shifts the data draw supplies.
	 */
	public FloatBuffer textureBuffer_ ;   
	public FloatBuffer vertexBuffer_;
	public ShortBuffer indexBuffer_;
	public FloatBuffer colorBuffer_;
	/**
	 * Null until setTextureId is called. draw rejects it when it is null or when its id equals
	 * NULL_TEXTURE_ID.
	 */
	private ITexture textureId_ = null;
    
	/**
	 * Triangle list over the 136 vertices, read three entries at a time. Only non-zero entries are
	 * assigned; unassigned slots keep Java's default 0 and so name vertex 0. Entries 0 to 221
	 * build the face at z = -0.7 from vertices 0 to 67. Entries 222 to 443 build the face near z =
	 * 0.7 from vertices 68 to 135. Entries 444 to 659 form the side band that joins the two faces.
	 */
	static short[] indices_ = new short[INDICES_ARRAY_SIZE];
	static {
		// Slot 0 is left at 0, so the first triangle is (0, 1, 2): vertex 0 at (-11.2, -5.6),
		// vertex 1 at (-11.2, 5.6), and vertex 2 at (-5.6, 3.36) on the rim of the hole centred at
		// (-5.6, 5.6).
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
		indices_[51] = 3; 
		indices_[52] = 17; 
		indices_[53] = 18; 
		// Slots 54, 57 and 60 stay 0, so triangles 18 to 20 fan out from vertex 0 as (0, 3, 18),
		// (0, 18, 19) and (0, 19, 20). Vertex 18 is the outline point (5.6, 11.2).
		indices_[55] = 3; 
		indices_[56] = 18; 
		indices_[58] = 18; 
		indices_[59] = 19; 
		indices_[61] = 19; 
		indices_[62] = 20; 
		indices_[63] = 20; 
		indices_[64] = 21; 
		indices_[65] = 22; 
		indices_[66] = 20; 
		indices_[67] = 22; 
		indices_[68] = 23; 
		indices_[69] = 20; 
		indices_[70] = 23; 
		indices_[71] = 24; 
		indices_[72] = 20; 
		indices_[73] = 24; 
		indices_[74] = 25; 
		indices_[75] = 20; 
		indices_[76] = 25; 
		indices_[77] = 26; 
		indices_[78] = 26; 
		indices_[79] = 27; 
		indices_[80] = 28; 
		indices_[81] = 26; 
		indices_[82] = 28; 
		indices_[83] = 29; 
		indices_[84] = 20; 
		indices_[85] = 26; 
		indices_[86] = 29; 
		indices_[87] = 20; 
		indices_[88] = 29; 
		indices_[89] = 30; 
		indices_[90] = 20; 
		indices_[91] = 30; 
		indices_[92] = 31; 
		indices_[93] = 20; 
		indices_[94] = 31; 
		indices_[95] = 32; 
		indices_[97] = 20; 
		indices_[98] = 32; 
		indices_[100] = 32; 
		indices_[101] = 33; 
		indices_[103] = 33; 
		indices_[104] = 34; 
		indices_[106] = 34; 
		indices_[107] = 27; 
		indices_[109] = 27; 
		indices_[110] = 26; 
		indices_[111] = 26; 
		indices_[112] = 35; 
		indices_[113] = 36; 
		indices_[114] = 26; 
		indices_[115] = 36; 
		indices_[116] = 37; 
		indices_[117] = 26; 
		indices_[118] = 37; 
		indices_[119] = 38; 
		indices_[120] = 26; 
		indices_[121] = 38; 
		indices_[122] = 39; 
		indices_[123] = 26; 
		indices_[124] = 39; 
		indices_[125] = 40; 
		indices_[126] = 26; 
		indices_[127] = 40; 
		indices_[128] = 41; 
		indices_[129] = 26; 
		indices_[130] = 41; 
		indices_[131] = 42; 
		// (42, 43, 44), (42, 44, 45) and (42, 45, 46) fan from outline vertex 42 at (6.69, -11.09)
		// to the hole-rim vertices 44 to 46 at (5.6, -7.84), (7.18, -7.18) and (7.84, -5.6). Every
		// face triangle spans outline and rim vertices like this, because no vertex lies inside
		// the plate or inside a hole.
		indices_[132] = 42; 
		indices_[133] = 43; 
		indices_[134] = 44; 
		indices_[135] = 42; 
		indices_[136] = 44; 
		indices_[137] = 45; 
		indices_[138] = 42; 
		indices_[139] = 45; 
		indices_[140] = 46; 
		indices_[141] = 26; 
		indices_[142] = 42; 
		indices_[143] = 46; 
		indices_[144] = 26; 
		indices_[145] = 46; 
		indices_[146] = 47; 
		indices_[147] = 26; 
		indices_[148] = 47; 
		indices_[149] = 48; 
		indices_[150] = 26; 
		indices_[151] = 48; 
		indices_[152] = 49; 
		indices_[153] = 50; 
		indices_[154] = 44; 
		indices_[155] = 43; 
		indices_[156] = 51; 
		indices_[157] = 50; 
		indices_[158] = 43; 
		indices_[159] = 51; 
		indices_[160] = 43; 
		indices_[161] = 52; 
		indices_[162] = 49; 
		indices_[163] = 51; 
		indices_[164] = 52; 
		indices_[165] = 26; 
		indices_[166] = 49; 
		indices_[167] = 52; 
		indices_[168] = 52; 
		indices_[169] = 53; 
		indices_[170] = 54; 
		indices_[171] = 26; 
		indices_[172] = 52; 
		indices_[173] = 54; 
		indices_[174] = 26; 
		indices_[175] = 54; 
		indices_[176] = 55; 
		indices_[177] = 26; 
		indices_[178] = 55; 
		indices_[179] = 56; 
		indices_[180] = 26; 
		indices_[181] = 56; 
		indices_[182] = 57; 
		indices_[184] = 26; 
		indices_[185] = 57; 
		indices_[187] = 57; 
		indices_[188] = 58; 
		indices_[190] = 58; 
		indices_[191] = 59; 
		indices_[193] = 59; 
		indices_[194] = 60; 
		indices_[196] = 60; 
		indices_[197] = 53; 
		indices_[199] = 53; 
		indices_[200] = 52; 
		indices_[202] = 52; 
		indices_[203] = 61; 
		indices_[205] = 61; 
		indices_[206] = 62; 
		indices_[208] = 62; 
		indices_[209] = 63; 
		indices_[211] = 63; 
		indices_[212] = 64; 
		indices_[214] = 64; 
		indices_[215] = 65; 
		indices_[217] = 65; 
		indices_[218] = 66; 
		indices_[220] = 66; 
		indices_[221] = 67; 
		// Start of the second face. Its vertices 68 to 135 repeat vertices 0 to 67 with y and z
		// negated; for example, vertex 70 at (-5.6, -3.36) matches vertex 2 at (-5.6, 3.36). This
		// face's triangles use the same pattern shifted by 68, so (68, 69, 70) mirrors (0, 1, 2),
		// and edits to one face need the matching edit on the other.
		indices_[222] = 68; 
		indices_[223] = 69; 
		indices_[224] = 70; 
		indices_[225] = 68; 
		indices_[226] = 70; 
		indices_[227] = 71; 
		indices_[228] = 72; 
		indices_[229] = 70; 
		indices_[230] = 69; 
		indices_[231] = 73; 
		indices_[232] = 72; 
		indices_[233] = 69; 
		indices_[234] = 74; 
		indices_[235] = 73; 
		indices_[236] = 69; 
		indices_[237] = 75; 
		indices_[238] = 74; 
		indices_[239] = 69; 
		indices_[240] = 75; 
		indices_[241] = 69; 
		indices_[242] = 76; 
		indices_[243] = 75; 
		indices_[244] = 76; 
		indices_[245] = 77; 
		indices_[246] = 75; 
		indices_[247] = 77; 
		indices_[248] = 78; 
		indices_[249] = 75; 
		indices_[250] = 78; 
		indices_[251] = 79; 
		indices_[252] = 80; 
		indices_[253] = 75; 
		indices_[254] = 79; 
		indices_[255] = 80; 
		indices_[256] = 79; 
		indices_[257] = 81; 
		indices_[258] = 80; 
		indices_[259] = 81; 
		indices_[260] = 82; 
		indices_[261] = 80; 
		indices_[262] = 82; 
		indices_[263] = 83; 
		indices_[264] = 80; 
		indices_[265] = 83; 
		indices_[266] = 84; 
		indices_[267] = 85; 
		indices_[268] = 80; 
		indices_[269] = 84; 
		indices_[270] = 85; 
		indices_[271] = 84; 
		indices_[272] = 86; 
		indices_[273] = 71; 
		indices_[274] = 85; 
		indices_[275] = 86; 
		indices_[276] = 68; 
		indices_[277] = 71; 
		indices_[278] = 86; 
		indices_[279] = 68; 
		indices_[280] = 86; 
		indices_[281] = 87; 
		indices_[282] = 68; 
		indices_[283] = 87; 
		indices_[284] = 88; 
		indices_[285] = 88; 
		indices_[286] = 89; 
		indices_[287] = 90; 
		indices_[288] = 88; 
		indices_[289] = 90; 
		indices_[290] = 91; 
		indices_[291] = 88; 
		indices_[292] = 91; 
		indices_[293] = 92; 
		indices_[294] = 88; 
		indices_[295] = 92; 
		indices_[296] = 93; 
		indices_[297] = 88; 
		indices_[298] = 93; 
		indices_[299] = 94; 
		indices_[300] = 94; 
		indices_[301] = 95; 
		indices_[302] = 96; 
		indices_[303] = 94; 
		indices_[304] = 96; 
		indices_[305] = 97; 
		indices_[306] = 88; 
		indices_[307] = 94; 
		indices_[308] = 97; 
		indices_[309] = 88; 
		indices_[310] = 97; 
		indices_[311] = 98; 
		indices_[312] = 88; 
		indices_[313] = 98; 
		indices_[314] = 99; 
		indices_[315] = 88; 
		indices_[316] = 99; 
		indices_[317] = 100; 
		indices_[318] = 68; 
		indices_[319] = 88; 
		indices_[320] = 100; 
		indices_[321] = 68; 
		indices_[322] = 100; 
		indices_[323] = 101; 
		indices_[324] = 68; 
		indices_[325] = 101; 
		indices_[326] = 102; 
		indices_[327] = 68; 
		indices_[328] = 102; 
		indices_[329] = 95; 
		indices_[330] = 68; 
		indices_[331] = 95; 
		indices_[332] = 94; 
		indices_[333] = 94; 
		indices_[334] = 103; 
		indices_[335] = 104; 
		indices_[336] = 94; 
		indices_[337] = 104; 
		indices_[338] = 105; 
		indices_[339] = 94; 
		indices_[340] = 105; 
		indices_[341] = 106; 
		indices_[342] = 94; 
		indices_[343] = 106; 
		indices_[344] = 107; 
		indices_[345] = 94; 
		indices_[346] = 107; 
		indices_[347] = 108; 
		indices_[348] = 94; 
		indices_[349] = 108; 
		indices_[350] = 109; 
		indices_[351] = 94; 
		indices_[352] = 109; 
		indices_[353] = 110; 
		indices_[354] = 110; 
		indices_[355] = 111; 
		indices_[356] = 112; 
		indices_[357] = 110; 
		indices_[358] = 112; 
		indices_[359] = 113; 
		indices_[360] = 110; 
		indices_[361] = 113; 
		indices_[362] = 114; 
		indices_[363] = 94; 
		indices_[364] = 110; 
		indices_[365] = 114; 
		indices_[366] = 94; 
		indices_[367] = 114; 
		indices_[368] = 115; 
		indices_[369] = 94; 
		indices_[370] = 115; 
		indices_[371] = 116; 
		indices_[372] = 94; 
		indices_[373] = 116; 
		indices_[374] = 117; 
		indices_[375] = 118; 
		indices_[376] = 112; 
		indices_[377] = 111; 
		indices_[378] = 119; 
		indices_[379] = 118; 
		indices_[380] = 111; 
		indices_[381] = 119; 
		indices_[382] = 111; 
		indices_[383] = 120; 
		indices_[384] = 117; 
		indices_[385] = 119; 
		indices_[386] = 120; 
		indices_[387] = 94; 
		indices_[388] = 117; 
		indices_[389] = 120; 
		indices_[390] = 120; 
		indices_[391] = 121; 
		indices_[392] = 122; 
		indices_[393] = 94; 
		indices_[394] = 120; 
		indices_[395] = 122; 
		indices_[396] = 94; 
		indices_[397] = 122; 
		indices_[398] = 123; 
		indices_[399] = 94; 
		indices_[400] = 123; 
		indices_[401] = 124; 
		indices_[402] = 94; 
		indices_[403] = 124; 
		indices_[404] = 125; 
		indices_[405] = 68; 
		indices_[406] = 94; 
		indices_[407] = 125; 
		indices_[408] = 68; 
		indices_[409] = 125; 
		indices_[410] = 126; 
		indices_[411] = 68; 
		indices_[412] = 126; 
		indices_[413] = 127; 
		indices_[414] = 68; 
		indices_[415] = 127; 
		indices_[416] = 128; 
		indices_[417] = 68; 
		indices_[418] = 128; 
		indices_[419] = 121; 
		indices_[420] = 68; 
		indices_[421] = 121; 
		indices_[422] = 120; 
		indices_[423] = 68; 
		indices_[424] = 120; 
		indices_[425] = 129; 
		indices_[426] = 68; 
		indices_[427] = 129; 
		indices_[428] = 130; 
		indices_[429] = 68; 
		indices_[430] = 130; 
		indices_[431] = 131; 
		indices_[432] = 68; 
		indices_[433] = 131; 
		indices_[434] = 132; 
		indices_[435] = 68; 
		indices_[436] = 132; 
		indices_[437] = 133; 
		indices_[438] = 68; 
		indices_[439] = 133; 
		indices_[440] = 134; 
		indices_[441] = 68; 
		indices_[442] = 134; 
		indices_[443] = 135; 
		// Side band with two triangles per outline edge. (16, 15, 120) and (15, 129, 120) join the
		// edge from vertex 16 at (-5.6, 11.2, -0.7) to vertex 15 at (-6.69, 11.09, -0.7) with
		// vertices 120 and 129, which have the same x and y at z = 0.7. The band runs around the
		// 36 outline vertices of each face.
		indices_[444] = 16; 
		indices_[445] = 15; 
		indices_[446] = 120; 
		indices_[447] = 15; 
		indices_[448] = 129; 
		indices_[449] = 120; 
		indices_[450] = 15; 
		indices_[451] = 14; 
		indices_[452] = 129; 
		indices_[453] = 14; 
		indices_[454] = 130; 
		indices_[455] = 129; 
		indices_[456] = 14; 
		indices_[457] = 13; 
		indices_[458] = 130; 
		indices_[459] = 13; 
		indices_[460] = 131; 
		indices_[461] = 130; 
		indices_[462] = 13; 
		indices_[463] = 11; 
		indices_[464] = 131; 
		indices_[465] = 11; 
		indices_[466] = 132; 
		indices_[467] = 131; 
		indices_[468] = 11; 
		indices_[469] = 10; 
		indices_[470] = 132; 
		indices_[471] = 10; 
		indices_[472] = 133; 
		indices_[473] = 132; 
		indices_[474] = 10; 
		indices_[475] = 9; 
		indices_[476] = 133; 
		indices_[477] = 9; 
		indices_[478] = 134; 
		indices_[479] = 133; 
		indices_[480] = 9; 
		indices_[481] = 8; 
		indices_[482] = 134; 
		indices_[483] = 8; 
		indices_[484] = 135; 
		indices_[485] = 134; 
		indices_[486] = 8; 
		indices_[487] = 1; 
		indices_[488] = 135; 
		indices_[489] = 1; 
		indices_[490] = 68; 
		indices_[491] = 135; 
		// Slots 493 and 495 stay 0, so triangles (1, 0, 68) and (0, 69, 68) cover the straight
		// side at x = -11.2. That side joins vertices 0 and 69 at y = -5.6 to vertices 1 and 68 at
		// y = 5.6.
		indices_[492] = 1; 
		indices_[494] = 68; 
		indices_[496] = 69; 
		indices_[497] = 68; 
		indices_[499] = 67; 
		indices_[500] = 69; 
		indices_[501] = 67; 
		indices_[502] = 76; 
		indices_[503] = 69; 
		indices_[504] = 67; 
		indices_[505] = 66; 
		indices_[506] = 76; 
		indices_[507] = 66; 
		indices_[508] = 77; 
		indices_[509] = 76; 
		indices_[510] = 66; 
		indices_[511] = 65; 
		indices_[512] = 77; 
		indices_[513] = 65; 
		indices_[514] = 78; 
		indices_[515] = 77; 
		indices_[516] = 65; 
		indices_[517] = 64; 
		indices_[518] = 78; 
		indices_[519] = 64; 
		indices_[520] = 79; 
		indices_[521] = 78; 
		indices_[522] = 64; 
		indices_[523] = 63; 
		indices_[524] = 79; 
		indices_[525] = 63; 
		indices_[526] = 81; 
		indices_[527] = 79; 
		indices_[528] = 63; 
		indices_[529] = 62; 
		indices_[530] = 81; 
		indices_[531] = 62; 
		indices_[532] = 82; 
		indices_[533] = 81; 
		indices_[534] = 62; 
		indices_[535] = 61; 
		indices_[536] = 82; 
		indices_[537] = 61; 
		indices_[538] = 83; 
		indices_[539] = 82; 
		indices_[540] = 61; 
		indices_[541] = 52; 
		indices_[542] = 83; 
		indices_[543] = 52; 
		indices_[544] = 84; 
		indices_[545] = 83; 
		indices_[546] = 52; 
		indices_[547] = 43; 
		indices_[548] = 84; 
		indices_[549] = 43; 
		indices_[550] = 86; 
		indices_[551] = 84; 
		indices_[552] = 43; 
		indices_[553] = 42; 
		indices_[554] = 86; 
		indices_[555] = 42; 
		indices_[556] = 87; 
		indices_[557] = 86; 
		indices_[558] = 42; 
		indices_[559] = 41; 
		indices_[560] = 87; 
		indices_[561] = 41; 
		indices_[562] = 88; 
		indices_[563] = 87; 
		indices_[564] = 41; 
		indices_[565] = 40; 
		indices_[566] = 88; 
		indices_[567] = 40; 
		indices_[568] = 89; 
		indices_[569] = 88; 
		indices_[570] = 40; 
		indices_[571] = 39; 
		indices_[572] = 89; 
		indices_[573] = 39; 
		indices_[574] = 90; 
		indices_[575] = 89; 
		indices_[576] = 39; 
		indices_[577] = 38; 
		indices_[578] = 90; 
		indices_[579] = 38; 
		indices_[580] = 91; 
		indices_[581] = 90; 
		indices_[582] = 38; 
		indices_[583] = 37; 
		indices_[584] = 91; 
		indices_[585] = 37; 
		indices_[586] = 92; 
		indices_[587] = 91; 
		indices_[588] = 37; 
		indices_[589] = 36; 
		indices_[590] = 92; 
		indices_[591] = 36; 
		indices_[592] = 93; 
		indices_[593] = 92; 
		indices_[594] = 36; 
		indices_[595] = 35; 
		indices_[596] = 93; 
		indices_[597] = 35; 
		indices_[598] = 94; 
		indices_[599] = 93; 
		indices_[600] = 35; 
		indices_[601] = 26; 
		indices_[602] = 94; 
		indices_[603] = 26; 
		indices_[604] = 103; 
		indices_[605] = 94; 
		indices_[606] = 26; 
		indices_[607] = 25; 
		indices_[608] = 103; 
		indices_[609] = 25; 
		indices_[610] = 104; 
		indices_[611] = 103; 
		indices_[612] = 25; 
		indices_[613] = 24; 
		indices_[614] = 104; 
		indices_[615] = 24; 
		indices_[616] = 105; 
		indices_[617] = 104; 
		indices_[618] = 24; 
		indices_[619] = 23; 
		indices_[620] = 105; 
		indices_[621] = 23; 
		indices_[622] = 106; 
		indices_[623] = 105; 
		indices_[624] = 23; 
		indices_[625] = 22; 
		indices_[626] = 106; 
		indices_[627] = 22; 
		indices_[628] = 107; 
		indices_[629] = 106; 
		indices_[630] = 22; 
		indices_[631] = 21; 
		indices_[632] = 107; 
		indices_[633] = 21; 
		indices_[634] = 108; 
		indices_[635] = 107; 
		indices_[636] = 21; 
		indices_[637] = 20; 
		indices_[638] = 108; 
		indices_[639] = 20; 
		indices_[640] = 109; 
		indices_[641] = 108; 
		indices_[642] = 20; 
		indices_[643] = 19; 
		indices_[644] = 109; 
		indices_[645] = 19; 
		indices_[646] = 110; 
		indices_[647] = 109; 
		indices_[648] = 19; 
		indices_[649] = 18; 
		indices_[650] = 110; 
		indices_[651] = 18; 
		indices_[652] = 111; 
		indices_[653] = 110; 
		// The last two triangles, (18, 16, 111) and (16, 120, 111), cover the straight top side at
		// y = 11.2 between x = 5.6 and x = -5.6. They close the band back at vertex 16, where it
		// began.
		indices_[654] = 18; 
		indices_[655] = 16; 
		indices_[656] = 111; 
		indices_[657] = 16; 
		indices_[658] = 120; 
		indices_[659] = 111; 
	};
	
	/**
	 * x, y, z triples: z is -0.7 for vertices 0 to 67 and close to 0.7 for vertices 68 to 135. The
	 * outline is a square of side 22.4 centred on the origin, with corners rounded at radius 5.6
	 * about the points (±5.6, ±5.6). Each of those points is also the centre of a hole of radius
	 * 2.24 traced by eight vertices. On each face, 36 vertices lie on the outline and 32 on the
	 * hole rims.
	 */
	static float[] vertices_ = new float[VERTEX_ARRAY_SIZE];
	static {
		vertices_[0] = -11.2f;    
		vertices_[1] = -5.6000004f; 
		vertices_[2] = -0.7f; 
		vertices_[3] = -11.2f; 
		vertices_[4] = 5.5999994f; 
		vertices_[5] = -0.7f; 
		// Vertex 2 at (-5.6, 3.36) lies 2.24 below the hole centre (-5.6, 5.6). Vertex 3 at
		// (-4.016, 4.016) is offset 1.584 on each axis, which is also about 2.24 away (1.584 ×
		// √2).
		vertices_[6] = -5.6f; 
		vertices_[7] = 3.36f; 
		vertices_[8] = -0.7f; 
		vertices_[9] = -4.0160804f; 
		vertices_[10] = 4.0160813f; 
		vertices_[11] = -0.7f; 
		vertices_[12] = -7.183919f; 
		vertices_[13] = 4.0160804f; 
		vertices_[14] = -0.7f; 
		vertices_[15] = -7.8399997f; 
		vertices_[16] = 5.6f; 
		vertices_[17] = -0.7f; 
		vertices_[18] = -7.183919f; 
		vertices_[19] = 7.183919f; 
		vertices_[20] = -0.7f; 
		vertices_[21] = -5.6f; 
		vertices_[22] = 7.8399997f; 
		vertices_[23] = -0.7f; 
		// Vertices 8 to 16 step around the rounded corner. Vertex 8 at (-11.092, 6.693) is 5.6
		// from (-5.6, 5.6) (5.49² + 1.09² ≈ 31.36), as are vertex 1 at (-11.2, 5.6) and vertex 16
		// at (-5.6, 11.2).
		vertices_[24] = -11.092398f; 
		vertices_[25] = 6.6925044f; 
		vertices_[26] = -0.7f; 
		vertices_[27] = -10.7737255f; 
		vertices_[28] = 7.7430263f; 
		vertices_[29] = -0.7f; 
		vertices_[30] = -10.25623f; 
		vertices_[31] = 8.711193f; 
		vertices_[32] = -0.7f; 
		vertices_[33] = -9.559798f; 
		vertices_[34] = 9.559798f; 
		vertices_[35] = -0.7f; 
		vertices_[36] = -4.016081f; 
		vertices_[37] = 7.183919f; 
		vertices_[38] = -0.7f; 
		vertices_[39] = -8.711193f; 
		vertices_[40] = 10.25623f; 
		vertices_[41] = -0.7f; 
		vertices_[42] = -7.7430277f; 
		vertices_[43] = 10.773725f; 
		vertices_[44] = -0.7f; 
		vertices_[45] = -6.692506f; 
		vertices_[46] = 11.092398f; 
		vertices_[47] = -0.7f; 
		vertices_[48] = -5.6000004f; 
		vertices_[49] = 11.2f; 
		vertices_[50] = -0.7f; 
		vertices_[51] = -3.36f; 
		vertices_[52] = 5.6f; 
		vertices_[53] = -0.7f; 
		vertices_[54] = 5.5999994f; 
		vertices_[55] = 11.2f; 
		vertices_[56] = -0.7f; 
		vertices_[57] = 6.6925054f; 
		vertices_[58] = 11.092398f; 
		vertices_[59] = -0.7f; 
		vertices_[60] = 7.743027f; 
		vertices_[61] = 10.7737255f; 
		vertices_[62] = -0.7f; 
		vertices_[63] = 8.711193f; 
		vertices_[64] = 10.256229f; 
		vertices_[65] = -0.7f; 
		vertices_[66] = 9.559797f; 
		vertices_[67] = 9.559798f; 
		vertices_[68] = -0.7f; 
		vertices_[69] = 10.256229f; 
		vertices_[70] = 8.711193f; 
		vertices_[71] = -0.7f; 
		vertices_[72] = 10.7737255f; 
		vertices_[73] = 7.743027f; 
		vertices_[74] = -0.7f; 
		vertices_[75] = 11.092398f; 
		vertices_[76] = 6.692506f; 
		vertices_[77] = -0.7f; 
		vertices_[78] = 11.2f; 
		vertices_[79] = 5.6f; 
		vertices_[80] = -0.7f; 
		vertices_[81] = 5.6f; 
		vertices_[82] = 3.36f; 
		vertices_[83] = -0.7f; 
		vertices_[84] = 7.1839194f; 
		vertices_[85] = 4.0160813f; 
		vertices_[86] = -0.7f; 
		vertices_[87] = 7.84f; 
		vertices_[88] = 5.6f; 
		vertices_[89] = -0.7f; 
		vertices_[90] = 7.183919f; 
		vertices_[91] = 7.183919f; 
		vertices_[92] = -0.7f; 
		vertices_[93] = 5.6f; 
		vertices_[94] = 7.8399997f; 
		vertices_[95] = -0.7f; 
		vertices_[96] = 4.016081f; 
		vertices_[97] = 7.183919f; 
		vertices_[98] = -0.7f; 
		vertices_[99] = 3.36f; 
		vertices_[100] = 5.6f; 
		vertices_[101] = -0.7f; 
		vertices_[102] = 4.016081f; 
		vertices_[103] = 4.0160804f; 
		vertices_[104] = -0.7f; 
		vertices_[105] = 11.2f; 
		vertices_[106] = -5.599999f; 
		vertices_[107] = -0.7f; 
		vertices_[108] = 11.092398f; 
		vertices_[109] = -6.6925054f; 
		vertices_[110] = -0.7f; 
		vertices_[111] = 10.7737255f; 
		vertices_[112] = -7.743027f; 
		vertices_[113] = -0.7f; 
		vertices_[114] = 10.256229f; 
		vertices_[115] = -8.711193f; 
		vertices_[116] = -0.7f; 
		vertices_[117] = 9.559797f; 
		vertices_[118] = -9.559798f; 
		vertices_[119] = -0.7f; 
		vertices_[120] = 8.711192f; 
		vertices_[121] = -10.25623f; 
		vertices_[122] = -0.7f; 
		vertices_[123] = 7.743028f; 
		vertices_[124] = -10.773725f; 
		vertices_[125] = -0.7f; 
		vertices_[126] = 6.6925063f; 
		vertices_[127] = -11.092398f; 
		vertices_[128] = -0.7f; 
		vertices_[129] = 5.6f; 
		vertices_[130] = -11.2f; 
		vertices_[131] = -0.7f; 
		vertices_[132] = 5.6f; 
		vertices_[133] = -7.84f; 
		vertices_[134] = -0.7f; 
		vertices_[135] = 7.1839194f; 
		vertices_[136] = -7.1839185f; 
		vertices_[137] = -0.7f; 
		vertices_[138] = 7.84f; 
		vertices_[139] = -5.6f; 
		vertices_[140] = -0.7f; 
		vertices_[141] = 7.183919f; 
		vertices_[142] = -4.016081f; 
		vertices_[143] = -0.7f; 
		vertices_[144] = 5.6f; 
		vertices_[145] = -3.36f; 
		vertices_[146] = -0.7f; 
		vertices_[147] = 4.016081f; 
		vertices_[148] = -4.016081f; 
		vertices_[149] = -0.7f; 
		vertices_[150] = 4.016081f; 
		vertices_[151] = -7.1839194f; 
		vertices_[152] = -0.7f; 
		vertices_[153] = 3.36f; 
		vertices_[154] = -5.6f; 
		vertices_[155] = -0.7f; 
		vertices_[156] = -5.6f; 
		vertices_[157] = -11.2f; 
		vertices_[158] = -0.7f; 
		vertices_[159] = -5.6f; 
		vertices_[160] = -7.84f; 
		vertices_[161] = -0.7f; 
		vertices_[162] = -4.0160804f; 
		vertices_[163] = -7.1839185f; 
		vertices_[164] = -0.7f; 
		vertices_[165] = -3.36f; 
		vertices_[166] = -5.6f; 
		vertices_[167] = -0.7f; 
		vertices_[168] = -4.016081f; 
		vertices_[169] = -4.016081f; 
		vertices_[170] = -0.7f; 
		vertices_[171] = -5.6f; 
		vertices_[172] = -3.36f; 
		vertices_[173] = -0.7f; 
		vertices_[174] = -7.183919f; 
		vertices_[175] = -4.016081f; 
		vertices_[176] = -0.7f; 
		vertices_[177] = -7.8399997f; 
		vertices_[178] = -5.6f; 
		vertices_[179] = -0.7f; 
		vertices_[180] = -7.183919f; 
		vertices_[181] = -7.1839194f; 
		vertices_[182] = -0.7f; 
		vertices_[183] = -6.6925035f; 
		vertices_[184] = -11.092398f; 
		vertices_[185] = -0.7f; 
		vertices_[186] = -7.7430277f; 
		vertices_[187] = -10.773725f; 
		vertices_[188] = -0.7f; 
		vertices_[189] = -8.711192f; 
		vertices_[190] = -10.25623f; 
		vertices_[191] = -0.7f; 
		vertices_[192] = -9.559797f; 
		vertices_[193] = -9.559798f; 
		vertices_[194] = -0.7f; 
		vertices_[195] = -10.256229f; 
		vertices_[196] = -8.711194f; 
		vertices_[197] = -0.7f; 
		vertices_[198] = -10.7737255f; 
		vertices_[199] = -7.743027f; 
		vertices_[200] = -0.7f; 
		vertices_[201] = -11.092397f; 
		vertices_[202] = -6.692507f; 
		vertices_[203] = -0.7f; 
		// Vertex 68 starts the second face and equals vertex 0 with y and z negated. The z values
		// here range from 0.69999903 to 0.70000094. The largest of them, together with -0.7, sets
		// the 1.4000009 depth in BOUNDING_BOX.
		vertices_[204] = -11.2f; 
		vertices_[205] = 5.6000004f; 
		vertices_[206] = 0.70000046f; 
		vertices_[207] = -11.2f; 
		vertices_[208] = -5.5999994f; 
		vertices_[209] = 0.6999995f; 
		vertices_[210] = -5.6f; 
		vertices_[211] = -3.36f; 
		vertices_[212] = 0.6999997f; 
		vertices_[213] = -4.0160804f; 
		vertices_[214] = -4.0160813f; 
		vertices_[215] = 0.69999963f; 
		vertices_[216] = -7.183919f; 
		vertices_[217] = -4.0160804f; 
		vertices_[218] = 0.69999963f; 
		vertices_[219] = -7.8399997f; 
		vertices_[220] = -5.6f; 
		vertices_[221] = 0.6999995f; 
		vertices_[222] = -7.183919f; 
		vertices_[223] = -7.183919f; 
		vertices_[224] = 0.69999933f; 
		vertices_[225] = -5.6f; 
		vertices_[226] = -7.8399997f; 
		vertices_[227] = 0.69999933f; 
		vertices_[228] = -11.092398f; 
		vertices_[229] = -6.6925044f; 
		vertices_[230] = 0.6999994f; 
		vertices_[231] = -10.7737255f; 
		vertices_[232] = -7.7430263f; 
		vertices_[233] = 0.69999933f; 
		vertices_[234] = -10.25623f; 
		vertices_[235] = -8.711193f; 
		vertices_[236] = 0.6999992f; 
		vertices_[237] = -9.559798f; 
		vertices_[238] = -9.559798f; 
		vertices_[239] = 0.69999915f; 
		vertices_[240] = -4.016081f; 
		vertices_[241] = -7.183919f; 
		vertices_[242] = 0.69999933f; 
		vertices_[243] = -8.711193f; 
		vertices_[244] = -10.25623f; 
		vertices_[245] = 0.6999991f; 
		vertices_[246] = -7.7430277f; 
		vertices_[247] = -10.773725f; 
		vertices_[248] = 0.69999903f; 
		vertices_[249] = -6.692506f; 
		vertices_[250] = -11.092398f; 
		vertices_[251] = 0.69999903f; 
		vertices_[252] = -5.6000004f; 
		vertices_[253] = -11.2f; 
		vertices_[254] = 0.69999903f; 
		vertices_[255] = -3.36f; 
		vertices_[256] = -5.6f; 
		vertices_[257] = 0.6999995f; 
		vertices_[258] = 5.5999994f; 
		vertices_[259] = -11.2f; 
		vertices_[260] = 0.69999903f; 
		vertices_[261] = 6.6925054f; 
		vertices_[262] = -11.092398f; 
		vertices_[263] = 0.69999903f; 
		vertices_[264] = 7.743027f; 
		vertices_[265] = -10.7737255f; 
		vertices_[266] = 0.69999903f; 
		vertices_[267] = 8.711193f; 
		vertices_[268] = -10.256229f; 
		vertices_[269] = 0.6999991f; 
		vertices_[270] = 9.559797f; 
		vertices_[271] = -9.559798f; 
		vertices_[272] = 0.69999915f; 
		vertices_[273] = 10.256229f; 
		vertices_[274] = -8.711193f; 
		vertices_[275] = 0.6999992f; 
		vertices_[276] = 10.7737255f; 
		vertices_[277] = -7.743027f; 
		vertices_[278] = 0.69999933f; 
		vertices_[279] = 11.092398f; 
		vertices_[280] = -6.692506f; 
		vertices_[281] = 0.6999994f; 
		vertices_[282] = 11.2f; 
		vertices_[283] = -5.6f; 
		vertices_[284] = 0.6999995f; 
		vertices_[285] = 5.6f; 
		vertices_[286] = -3.36f; 
		vertices_[287] = 0.6999997f; 
		vertices_[288] = 7.1839194f; 
		vertices_[289] = -4.0160813f; 
		vertices_[290] = 0.69999963f; 
		vertices_[291] = 7.84f; 
		vertices_[292] = -5.6f; 
		vertices_[293] = 0.6999995f; 
		vertices_[294] = 7.183919f; 
		vertices_[295] = -7.183919f; 
		vertices_[296] = 0.69999933f; 
		vertices_[297] = 5.6f; 
		vertices_[298] = -7.8399997f; 
		vertices_[299] = 0.69999933f; 
		vertices_[300] = 4.016081f; 
		vertices_[301] = -7.183919f; 
		vertices_[302] = 0.69999933f; 
		vertices_[303] = 3.36f; 
		vertices_[304] = -5.6f; 
		vertices_[305] = 0.6999995f; 
		vertices_[306] = 4.016081f; 
		vertices_[307] = -4.0160804f; 
		vertices_[308] = 0.69999963f; 
		vertices_[309] = 11.2f; 
		vertices_[310] = 5.599999f; 
		vertices_[311] = 0.70000046f; 
		vertices_[312] = 11.092398f; 
		vertices_[313] = 6.6925054f; 
		vertices_[314] = 0.7000006f; 
		vertices_[315] = 10.7737255f; 
		vertices_[316] = 7.743027f; 
		vertices_[317] = 0.70000064f; 
		vertices_[318] = 10.256229f; 
		vertices_[319] = 8.711193f; 
		vertices_[320] = 0.70000076f; 
		vertices_[321] = 9.559797f; 
		vertices_[322] = 9.559798f; 
		vertices_[323] = 0.7000008f; 
		vertices_[324] = 8.711192f; 
		vertices_[325] = 10.25623f; 
		vertices_[326] = 0.7000009f; 
		vertices_[327] = 7.743028f; 
		vertices_[328] = 10.773725f; 
		vertices_[329] = 0.70000094f; 
		vertices_[330] = 6.6925063f; 
		vertices_[331] = 11.092398f; 
		vertices_[332] = 0.70000094f; 
		vertices_[333] = 5.6f; 
		vertices_[334] = 11.2f; 
		vertices_[335] = 0.70000094f; 
		vertices_[336] = 5.6f; 
		vertices_[337] = 7.84f; 
		vertices_[338] = 0.70000064f; 
		vertices_[339] = 7.1839194f; 
		vertices_[340] = 7.1839185f; 
		vertices_[341] = 0.70000064f; 
		vertices_[342] = 7.84f; 
		vertices_[343] = 5.6f; 
		vertices_[344] = 0.70000046f; 
		vertices_[345] = 7.183919f; 
		vertices_[346] = 4.016081f; 
		vertices_[347] = 0.70000035f; 
		vertices_[348] = 5.6f; 
		vertices_[349] = 3.36f; 
		vertices_[350] = 0.7000003f; 
		vertices_[351] = 4.016081f; 
		vertices_[352] = 4.016081f; 
		vertices_[353] = 0.70000035f; 
		vertices_[354] = 4.016081f; 
		vertices_[355] = 7.1839194f; 
		vertices_[356] = 0.70000064f; 
		vertices_[357] = 3.36f; 
		vertices_[358] = 5.6f; 
		vertices_[359] = 0.70000046f; 
		vertices_[360] = -5.6f; 
		vertices_[361] = 11.2f; 
		vertices_[362] = 0.70000094f; 
		vertices_[363] = -5.6f; 
		vertices_[364] = 7.84f; 
		vertices_[365] = 0.70000064f; 
		vertices_[366] = -4.0160804f; 
		vertices_[367] = 7.1839185f; 
		vertices_[368] = 0.70000064f; 
		vertices_[369] = -3.36f; 
		vertices_[370] = 5.6f; 
		vertices_[371] = 0.70000046f; 
		vertices_[372] = -4.016081f; 
		vertices_[373] = 4.016081f; 
		vertices_[374] = 0.70000035f; 
		vertices_[375] = -5.6f; 
		vertices_[376] = 3.36f; 
		vertices_[377] = 0.7000003f; 
		vertices_[378] = -7.183919f; 
		vertices_[379] = 4.016081f; 
		vertices_[380] = 0.70000035f; 
		vertices_[381] = -7.8399997f; 
		vertices_[382] = 5.6f; 
		vertices_[383] = 0.70000046f; 
		vertices_[384] = -7.183919f; 
		vertices_[385] = 7.1839194f; 
		vertices_[386] = 0.70000064f; 
		vertices_[387] = -6.6925035f; 
		vertices_[388] = 11.092398f; 
		vertices_[389] = 0.70000094f; 
		vertices_[390] = -7.7430277f; 
		vertices_[391] = 10.773725f; 
		vertices_[392] = 0.70000094f; 
		vertices_[393] = -8.711192f; 
		vertices_[394] = 10.25623f; 
		vertices_[395] = 0.7000009f; 
		vertices_[396] = -9.559797f; 
		vertices_[397] = 9.559798f; 
		vertices_[398] = 0.7000008f; 
		vertices_[399] = -10.256229f; 
		vertices_[400] = 8.711194f; 
		vertices_[401] = 0.70000076f; 
		vertices_[402] = -10.7737255f; 
		vertices_[403] = 7.743027f; 
		vertices_[404] = 0.70000064f; 
		vertices_[405] = -11.092397f; 
		vertices_[406] = 6.692507f; 
		vertices_[407] = 0.7000006f; 
	};
	
	/**
	 * u, v pairs, with pair k belonging to vertex k. On the first face, u = (x + 11.2) / 22.4 and
	 * v = (y + 11.2) / 22.4, so the plate covers the whole 0..1 square. For example, vertex 3 at
	 * (-4.016, 4.016) gets (7.184 / 22.4, 15.216 / 22.4) = (0.3207, 0.6793).
	 */
	static float[] texture_ = new float[TEXTURE_ARRAY_SIZE];
	static {
		// Pair 0 belongs to vertex 0 at (-11.2, -5.6): u = 0 / 22.4 = 0 and v = 5.6 / 22.4 = 0.25.
		texture_[0] = 0.0f; 
		texture_[1] = 0.24999999f; 
		texture_[2] = 0.0f; 
		texture_[3] = 0.75f; 
		texture_[4] = 0.25f; 
		texture_[5] = 0.65f; 
		texture_[6] = 0.3207107f; 
		texture_[7] = 0.67928934f; 
		texture_[8] = 0.17928933f; 
		texture_[9] = 0.6792893f; 
		texture_[10] = 0.15f; 
		texture_[11] = 0.75f; 
		texture_[12] = 0.17928933f; 
		texture_[13] = 0.82071066f; 
		texture_[14] = 0.25f; 
		texture_[15] = 0.84999996f; 
		texture_[16] = 0.004803666f; 
		texture_[17] = 0.7987725f; 
		texture_[18] = 0.019030103f; 
		texture_[19] = 0.8456708f; 
		texture_[20] = 0.042132564f; 
		texture_[21] = 0.8888926f; 
		texture_[22] = 0.073223285f; 
		texture_[23] = 0.9267767f; 
		texture_[24] = 0.32071066f; 
		texture_[25] = 0.82071066f; 
		texture_[26] = 0.111107446f; 
		texture_[27] = 0.95786744f; 
		texture_[28] = 0.15432912f; 
		texture_[29] = 0.98096985f; 
		texture_[30] = 0.20122741f; 
		texture_[31] = 0.9951963f; 
		texture_[32] = 0.24999999f; 
		texture_[33] = 1.0f; 
		texture_[34] = 0.35000002f; 
		texture_[35] = 0.75f; 
		texture_[36] = 0.75f; 
		texture_[37] = 1.0f; 
		texture_[38] = 0.7987726f; 
		texture_[39] = 0.9951963f; 
		texture_[40] = 0.8456709f; 
		texture_[41] = 0.98096985f; 
		texture_[42] = 0.8888926f; 
		texture_[43] = 0.95786744f; 
		texture_[44] = 0.92677665f; 
		texture_[45] = 0.9267767f; 
		texture_[46] = 0.95786744f; 
		texture_[47] = 0.8888926f; 
		texture_[48] = 0.98096985f; 
		texture_[49] = 0.8456709f; 
		texture_[50] = 0.9951963f; 
		texture_[51] = 0.7987726f; 
		texture_[52] = 1.0f; 
		texture_[53] = 0.75f; 
		texture_[54] = 0.75f; 
		texture_[55] = 0.65f; 
		texture_[56] = 0.82071066f; 
		texture_[57] = 0.67928934f; 
		texture_[58] = 0.8500001f; 
		texture_[59] = 0.75f; 
		texture_[60] = 0.82071066f; 
		texture_[61] = 0.82071066f; 
		texture_[62] = 0.75f; 
		texture_[63] = 0.84999996f; 
		texture_[64] = 0.67928934f; 
		texture_[65] = 0.82071066f; 
		texture_[66] = 0.65f; 
		texture_[67] = 0.75f; 
		texture_[68] = 0.67928934f; 
		texture_[69] = 0.6792893f; 
		texture_[70] = 1.0f; 
		texture_[71] = 0.25000003f; 
		texture_[72] = 0.9951963f; 
		texture_[73] = 0.20122744f; 
		texture_[74] = 0.98096985f; 
		texture_[75] = 0.15432914f; 
		texture_[76] = 0.95786744f; 
		texture_[77] = 0.111107446f; 
		texture_[78] = 0.92677665f; 
		texture_[79] = 0.073223285f; 
		texture_[80] = 0.88889253f; 
		texture_[81] = 0.042132564f; 
		texture_[82] = 0.8456709f; 
		texture_[83] = 0.019030146f; 
		texture_[84] = 0.7987726f; 
		texture_[85] = 0.004803666f; 
		texture_[86] = 0.75f; 
		texture_[87] = 0.0f; 
		texture_[88] = 0.75f; 
		texture_[89] = 0.14999999f; 
		texture_[90] = 0.82071066f; 
		texture_[91] = 0.17928934f; 
		texture_[92] = 0.8500001f; 
		texture_[93] = 0.25f; 
		texture_[94] = 0.82071066f; 
		texture_[95] = 0.32071066f; 
		texture_[96] = 0.75f; 
		texture_[97] = 0.35000002f; 
		texture_[98] = 0.67928934f; 
		texture_[99] = 0.32071066f; 
		texture_[100] = 0.67928934f; 
		texture_[101] = 0.17928931f; 
		texture_[102] = 0.65f; 
		texture_[103] = 0.25f; 
		texture_[104] = 0.25f; 
		texture_[105] = 0.0f; 
		texture_[106] = 0.25f; 
		texture_[107] = 0.14999999f; 
		texture_[108] = 0.3207107f; 
		texture_[109] = 0.17928934f; 
		texture_[110] = 0.35000002f; 
		texture_[111] = 0.25f; 
		texture_[112] = 0.32071066f; 
		texture_[113] = 0.32071066f; 
		texture_[114] = 0.25f; 
		texture_[115] = 0.35000002f; 
		texture_[116] = 0.17928933f; 
		texture_[117] = 0.32071066f; 
		texture_[118] = 0.15f; 
		texture_[119] = 0.25f; 
		texture_[120] = 0.17928933f; 
		texture_[121] = 0.17928931f; 
		texture_[122] = 0.20122752f; 
		texture_[123] = 0.004803666f; 
		texture_[124] = 0.15432912f; 
		texture_[125] = 0.019030146f; 
		texture_[126] = 0.11110749f; 
		texture_[127] = 0.042132564f; 
		texture_[128] = 0.07322333f; 
		texture_[129] = 0.073223285f; 
		texture_[130] = 0.04213261f; 
		texture_[131] = 0.1111074f; 
		texture_[132] = 0.019030103f; 
		texture_[133] = 0.15432914f; 
		texture_[134] = 0.0048037088f; 
		texture_[135] = 0.20122737f; 
		// Pairs 68 to 135 repeat pairs 0 to 67 value for value. Because vertex 68 + k is vertex k
		// with y negated, the second face effectively gets v = (11.2 - y) / 22.4. Vertex 70 at y =
		// -3.36 therefore gets v = 0.65, the same as vertex 2 at y = 3.36, so each texel lands on
		// a point and on its mirror across y = 0.
		texture_[136] = 0.0f; 
		texture_[137] = 0.24999999f; 
		texture_[138] = 0.0f; 
		texture_[139] = 0.75f; 
		texture_[140] = 0.25f; 
		texture_[141] = 0.65f; 
		texture_[142] = 0.3207107f; 
		texture_[143] = 0.67928934f; 
		texture_[144] = 0.17928933f; 
		texture_[145] = 0.6792893f; 
		texture_[146] = 0.15f; 
		texture_[147] = 0.75f; 
		texture_[148] = 0.17928933f; 
		texture_[149] = 0.82071066f; 
		texture_[150] = 0.25f; 
		texture_[151] = 0.84999996f; 
		texture_[152] = 0.004803666f; 
		texture_[153] = 0.7987725f; 
		texture_[154] = 0.019030103f; 
		texture_[155] = 0.8456708f; 
		texture_[156] = 0.042132564f; 
		texture_[157] = 0.8888926f; 
		texture_[158] = 0.073223285f; 
		texture_[159] = 0.9267767f; 
		texture_[160] = 0.32071066f; 
		texture_[161] = 0.82071066f; 
		texture_[162] = 0.111107446f; 
		texture_[163] = 0.95786744f; 
		texture_[164] = 0.15432912f; 
		texture_[165] = 0.98096985f; 
		texture_[166] = 0.20122741f; 
		texture_[167] = 0.9951963f; 
		texture_[168] = 0.24999999f; 
		texture_[169] = 1.0f; 
		texture_[170] = 0.35000002f; 
		texture_[171] = 0.75f; 
		texture_[172] = 0.75f; 
		texture_[173] = 1.0f; 
		texture_[174] = 0.7987726f; 
		texture_[175] = 0.9951963f; 
		texture_[176] = 0.8456709f; 
		texture_[177] = 0.98096985f; 
		texture_[178] = 0.8888926f; 
		texture_[179] = 0.95786744f; 
		texture_[180] = 0.92677665f; 
		texture_[181] = 0.9267767f; 
		texture_[182] = 0.95786744f; 
		texture_[183] = 0.8888926f; 
		texture_[184] = 0.98096985f; 
		texture_[185] = 0.8456709f; 
		texture_[186] = 0.9951963f; 
		texture_[187] = 0.7987726f; 
		texture_[188] = 1.0f; 
		texture_[189] = 0.75f; 
		texture_[190] = 0.75f; 
		texture_[191] = 0.65f; 
		texture_[192] = 0.82071066f; 
		texture_[193] = 0.67928934f; 
		texture_[194] = 0.8500001f; 
		texture_[195] = 0.75f; 
		texture_[196] = 0.82071066f; 
		texture_[197] = 0.82071066f; 
		texture_[198] = 0.75f; 
		texture_[199] = 0.84999996f; 
		texture_[200] = 0.67928934f; 
		texture_[201] = 0.82071066f; 
		texture_[202] = 0.65f; 
		texture_[203] = 0.75f; 
		texture_[204] = 0.67928934f; 
		texture_[205] = 0.6792893f; 
		texture_[206] = 1.0f; 
		texture_[207] = 0.25000003f; 
		texture_[208] = 0.9951963f; 
		texture_[209] = 0.20122744f; 
		texture_[210] = 0.98096985f; 
		texture_[211] = 0.15432914f; 
		texture_[212] = 0.95786744f; 
		texture_[213] = 0.111107446f; 
		texture_[214] = 0.92677665f; 
		texture_[215] = 0.073223285f; 
		texture_[216] = 0.88889253f; 
		texture_[217] = 0.042132564f; 
		texture_[218] = 0.8456709f; 
		texture_[219] = 0.019030146f; 
		texture_[220] = 0.7987726f; 
		texture_[221] = 0.004803666f; 
		texture_[222] = 0.75f; 
		texture_[223] = 0.0f; 
		texture_[224] = 0.75f; 
		texture_[225] = 0.14999999f; 
		texture_[226] = 0.82071066f; 
		texture_[227] = 0.17928934f; 
		texture_[228] = 0.8500001f; 
		texture_[229] = 0.25f; 
		texture_[230] = 0.82071066f; 
		texture_[231] = 0.32071066f; 
		texture_[232] = 0.75f; 
		texture_[233] = 0.35000002f; 
		texture_[234] = 0.67928934f; 
		texture_[235] = 0.32071066f; 
		texture_[236] = 0.67928934f; 
		texture_[237] = 0.17928931f; 
		texture_[238] = 0.65f; 
		texture_[239] = 0.25f; 
		texture_[240] = 0.25f; 
		texture_[241] = 0.0f; 
		texture_[242] = 0.25f; 
		texture_[243] = 0.14999999f; 
		texture_[244] = 0.3207107f; 
		texture_[245] = 0.17928934f; 
		texture_[246] = 0.35000002f; 
		texture_[247] = 0.25f; 
		texture_[248] = 0.32071066f; 
		texture_[249] = 0.32071066f; 
		texture_[250] = 0.25f; 
		texture_[251] = 0.35000002f; 
		texture_[252] = 0.17928933f; 
		texture_[253] = 0.32071066f; 
		texture_[254] = 0.15f; 
		texture_[255] = 0.25f; 
		texture_[256] = 0.17928933f; 
		texture_[257] = 0.17928931f; 
		texture_[258] = 0.20122752f; 
		texture_[259] = 0.004803666f; 
		texture_[260] = 0.15432912f; 
		texture_[261] = 0.019030146f; 
		texture_[262] = 0.11110749f; 
		texture_[263] = 0.042132564f; 
		texture_[264] = 0.07322333f; 
		texture_[265] = 0.073223285f; 
		texture_[266] = 0.04213261f; 
		texture_[267] = 0.1111074f; 
		texture_[268] = 0.019030103f; 
		texture_[269] = 0.15432914f; 
		texture_[270] = 0.0048037088f; 
		texture_[271] = 0.20122737f; 
	};
	
	/**
	 * Throws if an object is already registered, so a new one can only be built after releaseData
	 * or before any exists. It then copies the three static arrays into direct buffers, which the
	 * GL10 pointer calls need.
	 */
	public TrussDrawableHoles2Xx2Y() throws Exception {
		if (instance_ != null) {
			throw new Exception("Can only have one instance");
		}
		instance_ = this;
		// a short is 2 bytes and a float 4 bytes, so the buffer sizes are the element counts times that.
        ByteBuffer vbb = ByteBuffer.allocateDirect(indices_.length * 2);
        // Native byte order lets OpenGL read the shorts and floats exactly as the CPU wrote them.
        vbb.order(ByteOrder.nativeOrder());
        indexBuffer_ = vbb.asShortBuffer();
        indexBuffer_.put(indices_);
        // put leaves the position at the end (660 shorts, 1320 bytes); rewinding to 0 makes
        // glDrawElements start at the first index.
        indexBuffer_.position(0);

        // The same local is reused for each buffer; this one holds 408 floats, which is 1632
        // bytes.
        vbb = ByteBuffer.allocateDirect(vertices_.length* 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer_ = vbb.asFloatBuffer();
        vertexBuffer_.put(vertices_);
        vertexBuffer_.position(0);
        
        // 272 floats, which is 1088 bytes, rewound to 0 after the copy for the same reason as the
        // index buffer.
        vbb = ByteBuffer.allocateDirect(texture_.length* 4);
        vbb.order(ByteOrder.nativeOrder());
        textureBuffer_ = vbb.asFloatBuffer();
        textureBuffer_.put(texture_);
        textureBuffer_.position(0);
	}
	
	/**
	 * Draws the model
	 */
	@Override
	public void draw(GL10 gl) throws Exception {
		// The checks run in order: released, texture missing or equal to -1, then texture not
		// loaded. Each one throws before any GL state is changed.
		if (released_) {
			throw new Exception("Data has been released");
		}
		if ((textureId_ == null) || (textureId_.getTextureId() == NULL_TEXTURE_ID)) {
			throw new Exception("texture id has not been set");
		}
		// TextureLoader is queried by id, so a texture that was set but never loaded, or that has
		// already been released there, stops the draw here.
		if (!TextureLoader.getInstance().isLoaded(textureId_.getTextureId())) {
			throw new Exception("Texture is not loaded");
		}
		
		// GL_MODULATE multiplies each texel by the current colour; drawWithBlend sets that colour
		// to opaque white.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);		
		// Texture coordinate arrays are enabled here and stay enabled after draw returns.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		// Binds the texture to unit 0 using the id stored in the ITexture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId());
		// Repeat wrapping on both axes. The model's own coordinates stay within 0..1, so wrapping
		// only comes into play if the texture matrix maps them outside that range.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		// Two floats per vertex with stride 0, matching the tightly packed u, v pairs of texture_.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);
		
		// For an atlas sub-image, the texture matrix maps the model's 0..1 coordinates into that
		// sub-rectangle. The scale applies first and the translation second, so u' = x0 + u × (x1
		// − x0). With x0 = 0.5 and x1 = 0.75, vertex 2's u = 0.25 becomes 0.5 + 0.25 × 0.25 =
		// 0.5625.
		if (!textureId_.isUnit()) {
			// reset the matrix
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
	        // Translate and scale the texture
	        gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0.0f);
	        gl.glScalef(textureId_.getX1UV()-textureId_.getX0UV(), textureId_.getY1UV()-textureId_.getY0UV(), 1.0f);
			// Both branches end in MODELVIEW mode, so matrix calls made after draw act on the
			// model-view matrix rather than the texture matrix.
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}
		else {
			// reset the matrix
			gl.glMatrixMode(GL10.GL_TEXTURE);
			// The identity is loaded even for a whole texture, so a sub-rectangle transform left
			// by an earlier draw does not carry over to this model.
			gl.glLoadIdentity();
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}

		// Three floats per vertex with stride 0, matching the x, y, z triples of vertices_.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);
		// Draws 220 triangles from unsigned short indices. The largest index is 135, well inside
		// the short range.
		gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);
	}

	/**
	 * Draws the model with a blend
	 */
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		// Checks the release flag before touching blend state; draw then repeats that check and
		// adds the texture checks.
		if (released_) {
			throw new Exception("Data has been released");
		}
		// Alpha blending: the result is src × alpha + dst × (1 − alpha).
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		
		// glColor4x takes 16.16 fixed-point values, so 0x10000 is 1.0. Opaque white under
		// GL_MODULATE leaves texel colour and alpha unchanged.
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		draw(gl);
		// Reached only when draw returns normally. If draw throws, the exception passes out of
		// this method with blending still enabled.
		gl.glDisable(GL10.GL_BLEND);

	}

	/**
	 * Stores the reference without any check; a null texture, or one whose id is NULL_TEXTURE_ID,
	 * is caught only later by draw.
	 */
	@Override
	public void setTextureId(ITexture textureId) throws Exception {
		textureId_ = textureId;
	}

	/**
	 * Returns the stored reference, which is null until setTextureId has been called.
	 */
	@Override
	public ITexture getTextureId() {
		return textureId_;
	}

	/**
	 * Returns the one static box, the same object for every instance and every call.
	 */
	@Override
	public CollisionBox getBoundingBox() {
		return BOUNDING_BOX;
	}

	/**
	 * Returns the registered object, constructing one first when the slot is empty. The
	 * constructor throws when the slot is full, so this lazy path never builds a second object.
	 */
	private final static TrussDrawableHoles2Xx2Y getInstance() throws Exception {
		if (instance_ == null) {
			instance_ = new TrussDrawableHoles2Xx2Y();
		}
		return instance_;
	}
	
	/**
	 * Release the intance data
	 * YOU MUST CALL a textures release on your own.
	 */
	@Override
	public void releaseData() {
		// Clearing the slot lets a new object be constructed. This object's buffers and the static
		// arrays are left in place; only the flag stops this object from drawing.
		instance_ = null;
		released_ = true;
	}
	
	/**
	 * Must run before releaseData, because it throws once released_ is set. It passes the stored
	 * texture's id to TextureLoader, so a texture must have been set with setTextureId first.
	 */
	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		if (released_) {
			throw new Exception("Must release textures first");
		}
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
	}
	
	/**
	 * True once releaseData has run on this object; nothing sets it back to false.
	 */
	@Override
	public boolean isReleased() {
		return released_;
	}
	
	/**
	 * Gets the index buffer array
	 */
	@Override
	public int[] getIndexArray() throws Exception {
		throw new Exception("Not Implemented");
	}
	
	/**
	 * Gets the normal array
	 */
	@Override
	public float[] getNormalsArray() throws Exception {
		throw new Exception("Not Implemented");
	}
	
	/**
	 * Gets the texture array
	 */
	@Override
	public float[] getTextureArray() throws Exception {
		throw new Exception("Not Implemented");
	}
	
	/**
	 * Gets the vertex buffer array
	 */
	@Override
	public float[] getVertexArray() throws Exception {
		throw new Exception("Not Implemented");
	}
}
