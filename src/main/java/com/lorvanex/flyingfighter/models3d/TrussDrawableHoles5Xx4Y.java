/*
 * Provides one fixed, textured triangle mesh for OpenGL ES 1.x. The mesh is a plate 56 wide, 44.8
 * tall and 1.4 thick, with rounded corners and twenty octagonal holes in five columns and four
 * rows. A static initializer fills the index, vertex and texture-coordinate arrays once. The
 * constructor copies them into native-order direct buffers. draw checks the texture, binds it and
 * maps it onto an atlas sub-rectangle through the texture matrix when needed, then issues one
 * indexed triangle draw; drawWithBlend wraps draw in alpha blending with a white current color.
 * The static instance_ field allows one object until releaseData clears it, and released_ then
 * blocks drawing.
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
 * Truss with a 5 x 4 grid of holes.
 *
 */
public class TrussDrawableHoles5Xx4Y implements I3DDrawable {

	/**
	 * Shared by the whole class. The constructor refuses to run while this is non-null and
	 * otherwise points it at the new object. Only releaseData sets it back to null. So at most one
	 * unreleased object exists at a time, and a replacement can be built only after the current
	 * one has had releaseData called.
	 */
	private static TrussDrawableHoles5Xx4Y instance_ = null;
	/**
	 * Starts false on each object, and only releaseData sets it; nothing clears it again. Once it
	 * is true, draw, drawWithBlend and releaseTextures throw. A released object therefore cannot
	 * be reused, although its buffers are still referenced.
	 */
	private boolean released_ = false;
	
	/**
	 * The static initializer below fills this, and the JVM finishes that initializer before the
	 * first constructor call, so the constructor always finds it populated. It holds three entries
	 * per triangle, and each value is a vertex number that must stay below NUM_VERTEX.
	 */
	static short[] indices_;
	/**
	 * x, y, z triples, vertex k at offsets 3k to 3k+2. Each face has 160 hole-rim points and 36
	 * outline points. Each hole rim has eight points at radius 2.24 around a centre with x in
	 * {-22.4, -11.2, 0, 11.2, 22.4} and y in {-16.8, -5.6, 5.6, 16.8}. Around (22.4, 16.8) the rim
	 * includes (24.64, 16.8) and (23.98392, 18.383919), because 2.24 * cos 45° = 1.58392. Each
	 * outline corner is a nine-point arc of radius 5.6, for example from (28, 16.8) to (22.4,
	 * 22.4).
	 */
	static float[] vertices_;
	/**
	 * One (u, v) pair per vertex, in vertex order. On the front face u = (x + 28) / 56 and v = (y
	 * + 22.4) / 44.8. Vertex 0 at (-23.98392, 15.21608) gives u = 4.01608 / 56 = 0.0717 and v =
	 * 37.61608 / 44.8 = 0.8396, which is the first stored pair. The back half repeats the front
	 * pairs unchanged, so back vertex 196 + j, which is front vertex j flipped about the x axis,
	 * samples the same texel as vertex j.
	 */
	static float[] texture_;
	
	/**
	 * vertices_ must hold exactly this many triples and texture_ exactly this many pairs. No index
	 * may reach this value, because the highest vertex number is 391.
	 */
	public static final int NUM_VERTEX 		= 392;
	/**
	 * draw passes this directly to glDrawElements as the index count, so it must equal
	 * indices_.length. 1584 / 3 = 528 triangles: 228 for each face and 72 for the outer edge.
	 */
	public static final int INDICES_ARRAY_SIZE = 1584;
	/**
	 * 392 vertices times 3 coordinates = 1176. The constructor sizes its buffer from
	 * vertices_.length, so this constant has to be kept equal to it by hand.
	 */
	public static final int VERTEX_ARRAY_SIZE 	= 1176;
	/**
	 * 392 vertices times 2 coordinates = 784, which matches the length of texture_.
	 */
	public static final int TEXTURE_ARRAY_SIZE = 784;
	/**
	 * draw treats a texture whose id equals this value the same as having no texture at all, and
	 * throws.
	 */
	public static final int NULL_TEXTURE_ID = -1;
	/**
	 * The last three arguments equal the extents of the vertex data: x runs from -28 to 28 (56), y
	 * from -22.4 to 22.4 (44.8) and z from -0.7 to about 0.7 (1.4). The first three sit at or very
	 * near the origin, where those ranges are centred. getBoundingBox hands out this object and
	 * does not measure the mesh, so edits to the vertices must be copied here by hand.
	 */
	public static final CollisionBox BOUNDING_BOX = 
			new CollisionBox(	0.0, 0.0, 1.0132789611816406e-06, 
							56.0, 44.79999923706055, 1.4000020027160645);

	
	/**
	 * Only one instance may exist at a time
	 * @throws Exception if an instance already exists
	 */
	public TrussDrawableHoles5Xx4Y() throws Exception {
		super();
		// This check runs before any buffer is allocated. When it refuses, instance_ keeps
		// pointing at the existing object, and only releaseData on that object can clear it.
		if ( instance_ != null )
			throw new Exception("Can only have one instance");
		instance_ = this;
		
		// a short has 2 bytes
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(indices_.length * 2);
		// OpenGL reads client arrays in the platform's byte order, but a new ByteBuffer is
		// big-endian. The order must be set before asShortBuffer, because the view takes whatever
		// order is in force when it is created.
		byteBuffer.order(ByteOrder.nativeOrder());
		indexBuffer_ = byteBuffer.asShortBuffer();
		indexBuffer_.put(indices_);
		// put left the position at the end, after 1584 shorts. glDrawElements reads from the
		// buffer's current position, so without this rewind it would find no indices left to read.
		indexBuffer_.position(0);
		
		// float has 4 bytes
		byteBuffer = ByteBuffer.allocateDirect(vertices_.length * 4);
		// Same pattern for the vertices: 1176 floats times 4 bytes = 4704 bytes, with native order
		// set before the float view is taken.
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBuffer_ = byteBuffer.asFloatBuffer();
		vertexBuffer_.put(vertices_);
		// glVertexPointer in draw starts reading at this position, which has to be vertex 0.
		vertexBuffer_.position(0);
		
		// float has 4 bytes
		byteBuffer = ByteBuffer.allocateDirect(texture_.length * 4);
		// 784 floats times 4 bytes = 3136 bytes for the (u, v) pairs.
		byteBuffer.order(ByteOrder.nativeOrder());
		textureBuffer_ = byteBuffer.asFloatBuffer();
		textureBuffer_.put(texture_);
		// Rewound so that glTexCoordPointer starts at pair 0. Pair k must stay aligned with vertex
		// k in vertexBuffer_, otherwise every texel lands on the wrong corner.
		textureBuffer_.position(0);		
	}

	/**
	 * The checks run in a fixed order: released data first, then a missing or unset texture, then
	 * a texture the TextureLoader does not report as loaded. Each check throws before any GL call,
	 * so a refused draw leaves GL state as it was. On success, draw sets modulate mode, binds the
	 * texture on unit 0 with repeat wrapping, prepares the texture matrix and both pointers, and
	 * draws all 528 triangles in one call.
	 */
	@Override
	public void draw(GL10 gl) throws Exception {
		if (released_ ) 
			throw new Exception("Data has been released");
		// The null test must come first. It short-circuits the OR, so getTextureId is never called
		// on a null reference.
		if (textureId_ == null || textureId_.getTextureId() == NULL_TEXTURE_ID )
			throw new Exception("texture id has not been set");
		// The lookup uses the same id that is bound below. A texture the TextureLoader singleton
		// does not report as loaded stops the draw here, before any GL state is touched.
		if ( !TextureLoader.getInstance().isLoaded(textureId_.getTextureId() ) )
			throw new Exception("Texture is not loaded");

		
		// opengl things to do
		gl.glTexEnvx( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE );
		// Only the texture-coordinate array is switched on here, and it is not switched off
		// afterwards. The vertex-array and GL_TEXTURE_2D enable states are left as the caller set
		// them. MODULATE, set just above, multiplies each texel by the current color.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// do textures
		gl.glActiveTexture( GL10.GL_TEXTURE0 );	// use texture unit 0
		// glActiveTexture comes first so the bind lands on unit 0. The glTexParameterx calls come
		// after the bind because they change whichever texture object is bound at that moment.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_.getTextureId() );
		// The stored coordinates all lie between 0 and 1, so with an identity texture matrix no
		// wrapping occurs. These settings are stored on the bound texture object and stay in
		// effect for later users of that texture.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT );
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT );
		// Two floats per vertex. A stride of 0 means the pairs are tightly packed, and GL reads
		// them from the buffer's current position.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer_);

		// texture atlas section
		if ( !textureId_.isUnit() ) {
			// The mode has to change before glLoadIdentity; otherwise the identity would overwrite
			// the modelview matrix instead.
			gl.glMatrixMode(GL10.GL_TEXTURE);
			// Starting from identity makes this transform replace, not compound, whatever an
			// earlier draw left in the texture matrix.
			gl.glLoadIdentity();
			gl.glTranslatef(textureId_.getX0UV(), textureId_.getY0UV(), 0f);
			// The scale factors are the sub-rectangle's width and height in texture space. z stays
			// at 1 because only two texture coordinates are supplied.
			gl.glScalef(textureId_.getX1UV() - textureId_.getX0UV(), textureId_.getY1UV() - textureId_.getY0UV(), 1f);
			// Switching back matters because later matrix calls by the caller would otherwise go
			// into the texture matrix.
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			
		} else {
			// reset the texture matrix
			gl.glMatrixMode(GL10.GL_TEXTURE);
			// The texture matrix is global state. Without this reset, an atlas transform left by
			// an earlier draw would remap this whole-texture draw.
			gl.glLoadIdentity();
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}
		
		// Three floats per vertex, tightly packed. GL reads this pointer and the
		// texture-coordinate pointer when glDrawElements runs.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer_);

		// Draws INDICES_ARRAY_SIZE indices as separate triangles. GL_UNSIGNED_SHORT matches the
		// ShortBuffer, and the indices reach only 391. The count comes from the constant, not from
		// the buffer, so the two must agree.
		gl.glDrawElements(GL10.GL_TRIANGLES, INDICES_ARRAY_SIZE, GL10.GL_UNSIGNED_SHORT, indexBuffer_);
		
		
	}

	/**
	 * Only released_ is checked here; the texture checks happen inside draw. Source-alpha blending
	 * gives src * a + dst * (1 - a). A red texel with alpha 0.25 over white becomes 0.25 * (1, 0,
	 * 0) + 0.75 * (1, 1, 1) = (1, 0.75, 0.75). glDisable runs after draw returns, so blending is
	 * switched off again.
	 */
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		// The release check comes before glEnable, so a released object never changes the blend
		// state.
		if (released_ ) 
			throw new Exception("Data has been released");

		// turn on and off
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	//Standard
        
        // no vertex color
		/**
		 * Full white, fully opaque (1.0 in 16.16 fixed point per channel)
		 */
        gl.glColor4x( 65536, 65536, 65536, 65536 );
		// The opaque white color set just above is what MODULATE multiplies each texel by. The
		// texture's own color and alpha therefore reach the blend stage unchanged.
		draw(gl);
		
		// turn off
        gl.glDisable(GL10.GL_BLEND);
         


		
	}

	/**
	 * Stores the reference without any check. A null texture, or one whose id equals
	 * NULL_TEXTURE_ID, is accepted here and rejected only when draw runs. getTextureId returns
	 * this same reference, and releaseTextures reads it.
	 */
	@Override
	public void setTextureId(ITexture textureId) throws Exception {
		textureId_ = textureId;
	}
	
	@Override
	public ITexture getTextureId() {
		return textureId_;
	}
	
	/**
	 * Returns the static box shared by every caller; nothing in the class recomputes it from the
	 * vertex data.
	 */
	@Override
	public CollisionBox getBoundingBox(){
		return BOUNDING_BOX;
	}

	private static final TrussDrawableHoles5Xx4Y getInstance() throws Exception {
		if ( instance_ == null )
			instance_ = new TrussDrawableHoles5Xx4Y();
		return instance_;
	}
	

	/**
	 * Clearing instance_ lets a new object be constructed, while released_ keeps this object from
	 * drawing again. The buffers, the static arrays and the texture are left alone, which is why
	 * releaseTextures must be called first.
	 */
	@Override
	public void releaseData() {
		instance_ = null;
		released_ = true;

	}

	
	/**
	 * Refuses once released_ is set, so the required order is releaseTextures, then releaseData.
	 * It reads the id from textureId_, so a texture must have been set. The id and the GL context
	 * go to the TextureLoader singleton.
	 */
	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		if ( released_ ) throw new Exception("Must release textures first");
		TextureLoader.getInstance().releaseTexture(textureId_.getTextureId(), gl);
		
	}

	@Override
	public boolean isReleased() {
		return released_;
	}

	//==========================================================================================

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
	//==========================================================================================
	public ShortBuffer indexBuffer_;
	/**
	 * These buffers are public. Outside code that moves their position changes where draw starts
	 * reading, because glDrawElements, glVertexPointer and glTexCoordPointer all read from the
	 * current position.
	 */
	public FloatBuffer vertexBuffer_;
	public FloatBuffer colorBuffer_, textureBuffer_;
	/**
	 * Starts as null, so draw throws until setTextureId has been called.
	 */
	private ITexture textureId_ = null;

	   // Triangle indices, vertices and texture coordinates.

	  static {
		  
		  // The table has three runs. Slots 0 to 683 build the front face from vertices 0 to 195,
		  // which lie at z = -0.7. Slots 684 to 1367 repeat those triangles on the back face.
		  // Slots 1368 to 1583 join the two faces around the outer outline. Exactly two slots, 0
		  // and 4, are never assigned and keep Java's default of 0, which here names vertex 0.
		  indices_ = new short[INDICES_ARRAY_SIZE];
		  // Because slot 0 keeps its default, the first triangles are (0, 1, 2) and (3, 0, 2).
		  // Vertex 2, at (-28, 16.8) on the outer left edge, is their shared point, and with (4,
		  // 3, 2) and (5, 4, 2) they fan over the left half of the rim of the hole centred at
		  // (-22.4, 16.8).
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
		  // Vertex 14, the top-left outline point at (-22.4, 22.4), is the hub of the fan (14, k,
		  // k + 1) for k from 16 to 21. Vertex 16 is the top-right outline point (22.4, 22.4), so
		  // the first of these triangles spans the full width above the top row of holes.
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
		  // (22, 23, 24) finishes the top-right corner arc at vertex 24, (28, 16.8). (24, 25, 26)
		  // then reaches the rim of the hole centred at (22.4, 16.8), whose bottom point is 25 at
		  // (22.4, 14.56).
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
		  // Vertex 24, at (28, 16.8), now takes over as hub. The fan (24, k, k + 1) for k from 31
		  // to 36 covers the straight right edge down to 31 at (28, -16.8) and the bottom-right
		  // corner arc as far as 37 at (23.492506, -22.292397).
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
		  // Vertex 37 fans over the lower-right rim of the hole centred at (22.4, -16.8): 39 is
		  // the outline point (22.4, -22.4), 40 is the hole's bottom point (22.4, -19.04) and 42
		  // is its rightmost point (24.64, -16.8).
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
		  // This fills the right side of the gap between the holes centred at (22.4, -5.6) and
		  // (22.4, 5.6). Vertex 49, at (22.4, -3.36), is the top of the lower hole, and vertex 50,
		  // at (22.4, 3.36), is the bottom of the upper one.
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
		  // The left side of the same gap: 59 at (20.81608, 4.016) and 58 at (20.16, 5.6) lie on
		  // the upper hole, and 60 and 61 lie on the lower hole. Together with slot 138 onward,
		  // these close the bridge between the two rims.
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
		  // This fills the thin strip under the hole centred at (22.4, -16.8). 65 and 64 lie on
		  // its rim, and 39, at (22.4, -22.4), is the outline point directly below its bottom
		  // point 40.
		  indices_[192] = 65;
		  indices_[193] = 40;
		  indices_[194] = 39;
		  indices_[195] = 64;
		  indices_[196] = 65;
		  indices_[197] = 39;
		  // Vertex 39 becomes the hub for the strip along the bottom edge. The first triangle
		  // reaches across the full width to 66 at (-22.4, -22.4) and 67 at (-22.4, -19.04). Later
		  // triangles touch the bottom of each hole in the bottom row in turn, with vertices 70 to
		  // 76.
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
		  indices_[213] = 71;
		  indices_[214] = 72;
		  indices_[215] = 73;
		  indices_[216] = 39;
		  indices_[217] = 71;
		  indices_[218] = 73;
		  indices_[219] = 39;
		  indices_[220] = 73;
		  indices_[221] = 74;
		  indices_[222] = 39;
		  indices_[223] = 74;
		  indices_[224] = 75;
		  indices_[225] = 39;
		  indices_[226] = 75;
		  indices_[227] = 76;
		  indices_[228] = 64;
		  indices_[229] = 39;
		  indices_[230] = 76;
		  indices_[231] = 64;
		  indices_[232] = 76;
		  indices_[233] = 77;
		  indices_[234] = 64;
		  indices_[235] = 77;
		  indices_[236] = 78;
		  indices_[237] = 54;
		  indices_[238] = 64;
		  indices_[239] = 78;
		  indices_[240] = 54;
		  indices_[241] = 78;
		  indices_[242] = 79;
		  indices_[243] = 54;
		  indices_[244] = 79;
		  indices_[245] = 80;
		  indices_[246] = 80;
		  indices_[247] = 81;
		  indices_[248] = 82;
		  indices_[249] = 80;
		  indices_[250] = 82;
		  indices_[251] = 83;
		  indices_[252] = 54;
		  indices_[253] = 80;
		  indices_[254] = 83;
		  indices_[255] = 54;
		  indices_[256] = 83;
		  indices_[257] = 84;
		  indices_[258] = 54;
		  indices_[259] = 84;
		  indices_[260] = 85;
		  // Vertex 30, at (20.81608, 18.383919) on the top-right hole, is the hub of long, thin
		  // triangles. Together they cover the strip to the right of the x = 11.2 holes, whose rim
		  // points 85 to 95 run from (11.2, -3.36) up to (11.2, 19.04).
		  indices_[261] = 30;
		  indices_[262] = 54;
		  indices_[263] = 85;
		  indices_[264] = 85;
		  indices_[265] = 86;
		  indices_[266] = 87;
		  indices_[267] = 30;
		  indices_[268] = 85;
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
		  indices_[285] = 30;
		  indices_[286] = 92;
		  indices_[287] = 93;
		  indices_[288] = 30;
		  indices_[289] = 93;
		  indices_[290] = 94;
		  indices_[291] = 30;
		  indices_[292] = 94;
		  indices_[293] = 95;
		  // (14, 30, 95) stretches from the top-left outline point to the top-right hole and back
		  // to the top of the hole at (11.2, 16.8). It is one of the long triangles that fill the
		  // top strip from the single hub 14.
		  indices_[294] = 14;
		  indices_[295] = 30;
		  indices_[296] = 95;
		  indices_[297] = 14;
		  indices_[298] = 95;
		  indices_[299] = 96;
		  indices_[300] = 97;
		  indices_[301] = 91;
		  indices_[302] = 90;
		  indices_[303] = 98;
		  indices_[304] = 97;
		  indices_[305] = 90;
		  indices_[306] = 98;
		  indices_[307] = 90;
		  indices_[308] = 99;
		  indices_[309] = 98;
		  indices_[310] = 99;
		  indices_[311] = 100;
		  indices_[312] = 101;
		  indices_[313] = 86;
		  indices_[314] = 85;
		  indices_[315] = 100;
		  indices_[316] = 101;
		  indices_[317] = 85;
		  indices_[318] = 100;
		  indices_[319] = 85;
		  indices_[320] = 102;
		  indices_[321] = 100;
		  indices_[322] = 102;
		  indices_[323] = 103;
		  indices_[324] = 104;
		  indices_[325] = 81;
		  indices_[326] = 80;
		  indices_[327] = 103;
		  indices_[328] = 104;
		  indices_[329] = 80;
		  indices_[330] = 103;
		  indices_[331] = 80;
		  indices_[332] = 105;
		  indices_[333] = 103;
		  indices_[334] = 105;
		  indices_[335] = 106;
		  indices_[336] = 107;
		  indices_[337] = 76;
		  indices_[338] = 75;
		  indices_[339] = 106;
		  indices_[340] = 107;
		  indices_[341] = 75;
		  indices_[342] = 98;
		  indices_[343] = 106;
		  indices_[344] = 75;
		  indices_[345] = 98;
		  indices_[346] = 75;
		  indices_[347] = 108;
		  indices_[348] = 98;
		  indices_[349] = 108;
		  indices_[350] = 109;
		  indices_[351] = 109;
		  indices_[352] = 110;
		  indices_[353] = 111;
		  indices_[354] = 109;
		  indices_[355] = 111;
		  indices_[356] = 112;
		  indices_[357] = 98;
		  indices_[358] = 109;
		  indices_[359] = 112;
		  indices_[360] = 98;
		  indices_[361] = 112;
		  indices_[362] = 113;
		  indices_[363] = 98;
		  indices_[364] = 113;
		  indices_[365] = 114;
		  indices_[366] = 96;
		  indices_[367] = 98;
		  indices_[368] = 114;
		  indices_[369] = 114;
		  indices_[370] = 115;
		  indices_[371] = 116;
		  indices_[372] = 96;
		  indices_[373] = 114;
		  indices_[374] = 116;
		  indices_[375] = 96;
		  indices_[376] = 116;
		  indices_[377] = 117;
		  indices_[378] = 96;
		  indices_[379] = 117;
		  indices_[380] = 118;
		  indices_[381] = 96;
		  indices_[382] = 118;
		  indices_[383] = 119;
		  indices_[384] = 96;
		  indices_[385] = 119;
		  indices_[386] = 120;
		  indices_[387] = 96;
		  indices_[388] = 120;
		  indices_[389] = 121;
		  indices_[390] = 96;
		  indices_[391] = 121;
		  indices_[392] = 122;
		  indices_[393] = 96;
		  indices_[394] = 122;
		  indices_[395] = 123;
		  indices_[396] = 96;
		  indices_[397] = 123;
		  indices_[398] = 124;
		  // Vertex 14 again serves as hub, now reaching rim points of the holes at x = 11.2 and x
		  // = 0: 96 at (9.616079, 18.383919) and 124, the top point of the hole centred at (0,
		  // 16.8).
		  indices_[399] = 14;
		  indices_[400] = 96;
		  indices_[401] = 124;
		  indices_[402] = 14;
		  indices_[403] = 124;
		  indices_[404] = 125;
		  indices_[405] = 14;
		  indices_[406] = 125;
		  indices_[407] = 126;
		  indices_[408] = 127;
		  indices_[409] = 120;
		  indices_[410] = 119;
		  indices_[411] = 126;
		  indices_[412] = 127;
		  indices_[413] = 119;
		  indices_[414] = 126;
		  indices_[415] = 119;
		  indices_[416] = 128;
		  indices_[417] = 126;
		  indices_[418] = 128;
		  indices_[419] = 129;
		  indices_[420] = 130;
		  indices_[421] = 115;
		  indices_[422] = 114;
		  indices_[423] = 129;
		  indices_[424] = 130;
		  indices_[425] = 114;
		  indices_[426] = 129;
		  indices_[427] = 114;
		  indices_[428] = 131;
		  indices_[429] = 129;
		  indices_[430] = 131;
		  indices_[431] = 132;
		  indices_[432] = 133;
		  indices_[433] = 110;
		  indices_[434] = 109;
		  indices_[435] = 132;
		  indices_[436] = 133;
		  indices_[437] = 109;
		  indices_[438] = 132;
		  indices_[439] = 109;
		  indices_[440] = 134;
		  indices_[441] = 132;
		  indices_[442] = 134;
		  indices_[443] = 135;
		  indices_[444] = 136;
		  indices_[445] = 73;
		  indices_[446] = 72;
		  indices_[447] = 135;
		  indices_[448] = 136;
		  indices_[449] = 72;
		  indices_[450] = 126;
		  indices_[451] = 135;
		  indices_[452] = 72;
		  indices_[453] = 126;
		  indices_[454] = 72;
		  indices_[455] = 137;
		  indices_[456] = 126;
		  indices_[457] = 137;
		  indices_[458] = 138;
		  indices_[459] = 138;
		  indices_[460] = 139;
		  indices_[461] = 140;
		  indices_[462] = 138;
		  indices_[463] = 140;
		  indices_[464] = 141;
		  indices_[465] = 126;
		  indices_[466] = 138;
		  indices_[467] = 141;
		  indices_[468] = 126;
		  indices_[469] = 141;
		  indices_[470] = 142;
		  indices_[471] = 126;
		  indices_[472] = 142;
		  indices_[473] = 143;
		  indices_[474] = 143;
		  indices_[475] = 144;
		  indices_[476] = 145;
		  indices_[477] = 126;
		  indices_[478] = 143;
		  indices_[479] = 145;
		  indices_[480] = 126;
		  indices_[481] = 145;
		  indices_[482] = 146;
		  indices_[483] = 126;
		  indices_[484] = 146;
		  indices_[485] = 147;
		  indices_[486] = 126;
		  indices_[487] = 147;
		  indices_[488] = 148;
		  indices_[489] = 126;
		  indices_[490] = 148;
		  indices_[491] = 149;
		  indices_[492] = 126;
		  indices_[493] = 149;
		  indices_[494] = 150;
		  indices_[495] = 126;
		  indices_[496] = 150;
		  indices_[497] = 151;
		  indices_[498] = 126;
		  indices_[499] = 151;
		  indices_[500] = 152;
		  indices_[501] = 126;
		  indices_[502] = 152;
		  indices_[503] = 153;
		  // (14, 126, 153) joins the top-left outline point to the hole at x = 0 and to 153, the
		  // top point of the hole centred at (-11.2, 16.8). (15, 14, 153) then brings in 15 at
		  // (-20.16, 16.8) on the top-left hole.
		  indices_[504] = 14;
		  indices_[505] = 126;
		  indices_[506] = 153;
		  indices_[507] = 15;
		  indices_[508] = 14;
		  indices_[509] = 153;
		  indices_[510] = 154;
		  indices_[511] = 15;
		  indices_[512] = 153;
		  // Vertex 1, at (-22.4, 14.56), the bottom point of the top-left hole, becomes the hub.
		  // It fans over the left side of the hole centred at (-11.2, 16.8) through 155 to 157,
		  // then down to 149 at (-11.2, 14.56) and 148 at (-11.2, 7.84).
		  indices_[513] = 1;
		  indices_[514] = 154;
		  indices_[515] = 153;
		  indices_[516] = 1;
		  indices_[517] = 153;
		  indices_[518] = 155;
		  indices_[519] = 1;
		  indices_[520] = 155;
		  indices_[521] = 156;
		  indices_[522] = 1;
		  indices_[523] = 156;
		  indices_[524] = 157;
		  indices_[525] = 1;
		  indices_[526] = 157;
		  indices_[527] = 149;
		  indices_[528] = 1;
		  indices_[529] = 149;
		  indices_[530] = 148;
		  // The outline point 2, at (-28, 16.8), takes over as hub. It fans over the left side of
		  // the hole centred at (-11.2, 5.6) through 158 to 160, and over 144 and 143, which face
		  // the hole below.
		  indices_[531] = 2;
		  indices_[532] = 1;
		  indices_[533] = 148;
		  indices_[534] = 2;
		  indices_[535] = 148;
		  indices_[536] = 158;
		  indices_[537] = 2;
		  indices_[538] = 158;
		  indices_[539] = 159;
		  indices_[540] = 2;
		  indices_[541] = 159;
		  indices_[542] = 160;
		  indices_[543] = 160;
		  indices_[544] = 144;
		  indices_[545] = 143;
		  indices_[546] = 2;
		  indices_[547] = 160;
		  indices_[548] = 143;
		  indices_[549] = 161;
		  indices_[550] = 139;
		  indices_[551] = 138;
		  indices_[552] = 162;
		  indices_[553] = 161;
		  indices_[554] = 138;
		  indices_[555] = 162;
		  indices_[556] = 138;
		  indices_[557] = 163;
		  indices_[558] = 162;
		  indices_[559] = 163;
		  indices_[560] = 164;
		  indices_[561] = 165;
		  indices_[562] = 70;
		  indices_[563] = 69;
		  indices_[564] = 164;
		  indices_[565] = 165;
		  indices_[566] = 69;
		  indices_[567] = 162;
		  indices_[568] = 164;
		  indices_[569] = 69;
		  indices_[570] = 166;
		  indices_[571] = 162;
		  indices_[572] = 69;
		  indices_[573] = 166;
		  indices_[574] = 69;
		  indices_[575] = 167;
		  indices_[576] = 166;
		  indices_[577] = 167;
		  indices_[578] = 168;
		  indices_[579] = 166;
		  indices_[580] = 168;
		  indices_[581] = 169;
		  indices_[582] = 143;
		  indices_[583] = 166;
		  indices_[584] = 169;
		  indices_[585] = 143;
		  indices_[586] = 169;
		  indices_[587] = 170;
		  indices_[588] = 143;
		  indices_[589] = 170;
		  indices_[590] = 171;
		  indices_[591] = 143;
		  indices_[592] = 171;
		  indices_[593] = 172;
		  indices_[594] = 143;
		  indices_[595] = 172;
		  indices_[596] = 173;
		  indices_[597] = 143;
		  indices_[598] = 173;
		  indices_[599] = 174;
		  indices_[600] = 143;
		  indices_[601] = 174;
		  indices_[602] = 175;
		  indices_[603] = 143;
		  indices_[604] = 175;
		  indices_[605] = 176;
		  indices_[606] = 143;
		  indices_[607] = 176;
		  indices_[608] = 177;
		  // Vertex 2 continues as hub across the rim of the left-column hole centred at (-22.4,
		  // 5.6): 177, 178, 179 and 180 run from (-20.81608, 7.18) over the top to (-24.64, 5.6).
		  indices_[609] = 2;
		  indices_[610] = 143;
		  indices_[611] = 177;
		  indices_[612] = 2;
		  indices_[613] = 177;
		  indices_[614] = 178;
		  indices_[615] = 2;
		  indices_[616] = 178;
		  indices_[617] = 179;
		  indices_[618] = 2;
		  indices_[619] = 179;
		  indices_[620] = 180;
		  // Vertex 181, at (-28, -16.8), is the other end of the straight left edge. The triangle
		  // (181, 2, 180) spans that edge, and 181 then fans over the remaining left-column rims
		  // and the bottom-left corner arc, 189 to 195, to finish the front run at slot 683.
		  indices_[621] = 181;
		  indices_[622] = 2;
		  indices_[623] = 180;
		  indices_[624] = 181;
		  indices_[625] = 180;
		  indices_[626] = 182;
		  indices_[627] = 181;
		  indices_[628] = 182;
		  indices_[629] = 174;
		  indices_[630] = 174;
		  indices_[631] = 173;
		  indices_[632] = 183;
		  indices_[633] = 174;
		  indices_[634] = 183;
		  indices_[635] = 184;
		  indices_[636] = 181;
		  indices_[637] = 174;
		  indices_[638] = 184;
		  indices_[639] = 181;
		  indices_[640] = 184;
		  indices_[641] = 185;
		  indices_[642] = 181;
		  indices_[643] = 185;
		  indices_[644] = 169;
		  indices_[645] = 181;
		  indices_[646] = 169;
		  indices_[647] = 168;
		  indices_[648] = 181;
		  indices_[649] = 168;
		  indices_[650] = 186;
		  indices_[651] = 181;
		  indices_[652] = 186;
		  indices_[653] = 187;
		  indices_[654] = 181;
		  indices_[655] = 187;
		  indices_[656] = 188;
		  indices_[657] = 181;
		  indices_[658] = 188;
		  indices_[659] = 67;
		  indices_[660] = 181;
		  indices_[661] = 67;
		  indices_[662] = 66;
		  indices_[663] = 181;
		  indices_[664] = 66;
		  indices_[665] = 189;
		  indices_[666] = 181;
		  indices_[667] = 189;
		  indices_[668] = 190;
		  indices_[669] = 181;
		  indices_[670] = 190;
		  indices_[671] = 191;
		  indices_[672] = 181;
		  indices_[673] = 191;
		  indices_[674] = 192;
		  indices_[675] = 181;
		  indices_[676] = 192;
		  indices_[677] = 193;
		  indices_[678] = 181;
		  indices_[679] = 193;
		  indices_[680] = 194;
		  indices_[681] = 181;
		  indices_[682] = 194;
		  indices_[683] = 195;
		  // The back-face run. Each triple here is the front triple 684 slots earlier with 196
		  // added to every index: front (0, 1, 2) becomes (196, 197, 198), and front (3, 0, 2)
		  // becomes (199, 196, 198). Back vertex 196 + j has the x of front vertex j with y and z
		  // negated, so this run is the front face turned half a turn about the x axis.
		  indices_[684] = 196;
		  indices_[685] = 197;
		  indices_[686] = 198;
		  indices_[687] = 199;
		  indices_[688] = 196;
		  indices_[689] = 198;
		  indices_[690] = 200;
		  indices_[691] = 199;
		  indices_[692] = 198;
		  indices_[693] = 201;
		  indices_[694] = 200;
		  indices_[695] = 198;
		  indices_[696] = 201;
		  indices_[697] = 198;
		  indices_[698] = 202;
		  indices_[699] = 201;
		  indices_[700] = 202;
		  indices_[701] = 203;
		  indices_[702] = 201;
		  indices_[703] = 203;
		  indices_[704] = 204;
		  indices_[705] = 201;
		  indices_[706] = 204;
		  indices_[707] = 205;
		  indices_[708] = 206;
		  indices_[709] = 201;
		  indices_[710] = 205;
		  indices_[711] = 206;
		  indices_[712] = 205;
		  indices_[713] = 207;
		  indices_[714] = 206;
		  indices_[715] = 207;
		  indices_[716] = 208;
		  indices_[717] = 206;
		  indices_[718] = 208;
		  indices_[719] = 209;
		  indices_[720] = 206;
		  indices_[721] = 209;
		  indices_[722] = 210;
		  indices_[723] = 211;
		  indices_[724] = 206;
		  indices_[725] = 210;
		  indices_[726] = 210;
		  indices_[727] = 212;
		  indices_[728] = 213;
		  indices_[729] = 210;
		  indices_[730] = 213;
		  indices_[731] = 214;
		  indices_[732] = 210;
		  indices_[733] = 214;
		  indices_[734] = 215;
		  indices_[735] = 210;
		  indices_[736] = 215;
		  indices_[737] = 216;
		  indices_[738] = 210;
		  indices_[739] = 216;
		  indices_[740] = 217;
		  indices_[741] = 210;
		  indices_[742] = 217;
		  indices_[743] = 218;
		  indices_[744] = 218;
		  indices_[745] = 219;
		  indices_[746] = 220;
		  indices_[747] = 220;
		  indices_[748] = 221;
		  indices_[749] = 222;
		  indices_[750] = 218;
		  indices_[751] = 220;
		  indices_[752] = 222;
		  indices_[753] = 218;
		  indices_[754] = 222;
		  indices_[755] = 223;
		  indices_[756] = 218;
		  indices_[757] = 223;
		  indices_[758] = 224;
		  indices_[759] = 218;
		  indices_[760] = 224;
		  indices_[761] = 225;
		  indices_[762] = 210;
		  indices_[763] = 218;
		  indices_[764] = 225;
		  indices_[765] = 210;
		  indices_[766] = 225;
		  indices_[767] = 226;
		  indices_[768] = 220;
		  indices_[769] = 227;
		  indices_[770] = 228;
		  indices_[771] = 220;
		  indices_[772] = 228;
		  indices_[773] = 229;
		  indices_[774] = 220;
		  indices_[775] = 229;
		  indices_[776] = 230;
		  indices_[777] = 220;
		  indices_[778] = 230;
		  indices_[779] = 231;
		  indices_[780] = 220;
		  indices_[781] = 231;
		  indices_[782] = 232;
		  indices_[783] = 220;
		  indices_[784] = 232;
		  indices_[785] = 233;
		  indices_[786] = 233;
		  indices_[787] = 234;
		  indices_[788] = 235;
		  indices_[789] = 233;
		  indices_[790] = 235;
		  indices_[791] = 236;
		  indices_[792] = 233;
		  indices_[793] = 236;
		  indices_[794] = 237;
		  indices_[795] = 233;
		  indices_[796] = 237;
		  indices_[797] = 238;
		  indices_[798] = 220;
		  indices_[799] = 233;
		  indices_[800] = 238;
		  indices_[801] = 220;
		  indices_[802] = 238;
		  indices_[803] = 239;
		  indices_[804] = 239;
		  indices_[805] = 240;
		  indices_[806] = 241;
		  indices_[807] = 239;
		  indices_[808] = 241;
		  indices_[809] = 242;
		  indices_[810] = 239;
		  indices_[811] = 242;
		  indices_[812] = 243;
		  indices_[813] = 220;
		  indices_[814] = 239;
		  indices_[815] = 243;
		  indices_[816] = 220;
		  indices_[817] = 243;
		  indices_[818] = 244;
		  indices_[819] = 220;
		  indices_[820] = 244;
		  indices_[821] = 245;
		  indices_[822] = 245;
		  indices_[823] = 246;
		  indices_[824] = 247;
		  indices_[825] = 245;
		  indices_[826] = 247;
		  indices_[827] = 248;
		  indices_[828] = 220;
		  indices_[829] = 245;
		  indices_[830] = 248;
		  // This mirrors front slot 147, since (25, 24, 52) + 196 = (221, 220, 248). Front 24 sits
		  // at (28, 16.8), but back 220 sits at (28, -16.8, 0.7). A triangle near the top-right of
		  // the front therefore lies near the bottom-right of the back along the same z axis.
		  indices_[831] = 221;
		  indices_[832] = 220;
		  indices_[833] = 248;
		  indices_[834] = 249;
		  indices_[835] = 221;
		  indices_[836] = 248;
		  indices_[837] = 250;
		  indices_[838] = 249;
		  indices_[839] = 248;
		  indices_[840] = 250;
		  indices_[841] = 248;
		  indices_[842] = 251;
		  indices_[843] = 250;
		  indices_[844] = 251;
		  indices_[845] = 252;
		  indices_[846] = 250;
		  indices_[847] = 252;
		  indices_[848] = 253;
		  indices_[849] = 250;
		  indices_[850] = 253;
		  indices_[851] = 254;
		  indices_[852] = 255;
		  indices_[853] = 246;
		  indices_[854] = 245;
		  indices_[855] = 254;
		  indices_[856] = 255;
		  indices_[857] = 245;
		  indices_[858] = 254;
		  indices_[859] = 245;
		  indices_[860] = 256;
		  indices_[861] = 254;
		  indices_[862] = 256;
		  indices_[863] = 257;
		  indices_[864] = 258;
		  indices_[865] = 241;
		  indices_[866] = 240;
		  indices_[867] = 257;
		  indices_[868] = 258;
		  indices_[869] = 240;
		  indices_[870] = 257;
		  indices_[871] = 240;
		  indices_[872] = 259;
		  indices_[873] = 257;
		  indices_[874] = 259;
		  indices_[875] = 260;
		  indices_[876] = 261;
		  indices_[877] = 236;
		  indices_[878] = 235;
		  indices_[879] = 260;
		  indices_[880] = 261;
		  indices_[881] = 235;
		  indices_[882] = 235;
		  indices_[883] = 262;
		  indices_[884] = 263;
		  indices_[885] = 235;
		  indices_[886] = 263;
		  indices_[887] = 264;
		  indices_[888] = 264;
		  indices_[889] = 265;
		  indices_[890] = 266;
		  indices_[891] = 235;
		  indices_[892] = 264;
		  indices_[893] = 266;
		  indices_[894] = 235;
		  indices_[895] = 266;
		  indices_[896] = 267;
		  indices_[897] = 267;
		  indices_[898] = 268;
		  indices_[899] = 269;
		  indices_[900] = 235;
		  indices_[901] = 267;
		  indices_[902] = 269;
		  indices_[903] = 235;
		  indices_[904] = 269;
		  indices_[905] = 270;
		  indices_[906] = 235;
		  indices_[907] = 270;
		  indices_[908] = 271;
		  indices_[909] = 235;
		  indices_[910] = 271;
		  indices_[911] = 272;
		  indices_[912] = 260;
		  indices_[913] = 235;
		  indices_[914] = 272;
		  indices_[915] = 260;
		  indices_[916] = 272;
		  indices_[917] = 273;
		  indices_[918] = 260;
		  indices_[919] = 273;
		  indices_[920] = 274;
		  indices_[921] = 250;
		  indices_[922] = 260;
		  indices_[923] = 274;
		  indices_[924] = 250;
		  indices_[925] = 274;
		  indices_[926] = 275;
		  indices_[927] = 250;
		  indices_[928] = 275;
		  indices_[929] = 276;
		  indices_[930] = 276;
		  indices_[931] = 277;
		  indices_[932] = 278;
		  indices_[933] = 276;
		  indices_[934] = 278;
		  indices_[935] = 279;
		  indices_[936] = 250;
		  indices_[937] = 276;
		  indices_[938] = 279;
		  indices_[939] = 250;
		  indices_[940] = 279;
		  indices_[941] = 280;
		  indices_[942] = 250;
		  indices_[943] = 280;
		  indices_[944] = 281;
		  indices_[945] = 226;
		  indices_[946] = 250;
		  indices_[947] = 281;
		  indices_[948] = 281;
		  indices_[949] = 282;
		  indices_[950] = 283;
		  indices_[951] = 226;
		  indices_[952] = 281;
		  indices_[953] = 283;
		  indices_[954] = 226;
		  indices_[955] = 283;
		  indices_[956] = 284;
		  indices_[957] = 226;
		  indices_[958] = 284;
		  indices_[959] = 285;
		  indices_[960] = 226;
		  indices_[961] = 285;
		  indices_[962] = 286;
		  indices_[963] = 226;
		  indices_[964] = 286;
		  indices_[965] = 287;
		  indices_[966] = 226;
		  indices_[967] = 287;
		  indices_[968] = 288;
		  indices_[969] = 226;
		  indices_[970] = 288;
		  indices_[971] = 289;
		  indices_[972] = 226;
		  indices_[973] = 289;
		  indices_[974] = 290;
		  indices_[975] = 226;
		  indices_[976] = 290;
		  indices_[977] = 291;
		  // Mirror of front slot 294: (14, 30, 95) + 196 gives (210, 226, 291), the same long
		  // triangle across the strip next to the holes on the back.
		  indices_[978] = 210;
		  indices_[979] = 226;
		  indices_[980] = 291;
		  indices_[981] = 210;
		  indices_[982] = 291;
		  indices_[983] = 292;
		  indices_[984] = 293;
		  indices_[985] = 287;
		  indices_[986] = 286;
		  indices_[987] = 294;
		  indices_[988] = 293;
		  indices_[989] = 286;
		  indices_[990] = 294;
		  indices_[991] = 286;
		  indices_[992] = 295;
		  indices_[993] = 294;
		  indices_[994] = 295;
		  indices_[995] = 296;
		  indices_[996] = 297;
		  indices_[997] = 282;
		  indices_[998] = 281;
		  indices_[999] = 296;
		  indices_[1000] = 297;
		  indices_[1001] = 281;
		  indices_[1002] = 296;
		  indices_[1003] = 281;
		  indices_[1004] = 298;
		  indices_[1005] = 296;
		  indices_[1006] = 298;
		  indices_[1007] = 299;
		  indices_[1008] = 300;
		  indices_[1009] = 277;
		  indices_[1010] = 276;
		  indices_[1011] = 299;
		  indices_[1012] = 300;
		  indices_[1013] = 276;
		  indices_[1014] = 299;
		  indices_[1015] = 276;
		  indices_[1016] = 301;
		  indices_[1017] = 299;
		  indices_[1018] = 301;
		  indices_[1019] = 302;
		  indices_[1020] = 303;
		  indices_[1021] = 272;
		  indices_[1022] = 271;
		  indices_[1023] = 302;
		  indices_[1024] = 303;
		  indices_[1025] = 271;
		  indices_[1026] = 294;
		  indices_[1027] = 302;
		  indices_[1028] = 271;
		  indices_[1029] = 294;
		  indices_[1030] = 271;
		  indices_[1031] = 304;
		  indices_[1032] = 294;
		  indices_[1033] = 304;
		  indices_[1034] = 305;
		  indices_[1035] = 305;
		  indices_[1036] = 306;
		  indices_[1037] = 307;
		  indices_[1038] = 305;
		  indices_[1039] = 307;
		  indices_[1040] = 308;
		  indices_[1041] = 294;
		  indices_[1042] = 305;
		  indices_[1043] = 308;
		  indices_[1044] = 294;
		  indices_[1045] = 308;
		  indices_[1046] = 309;
		  indices_[1047] = 294;
		  indices_[1048] = 309;
		  indices_[1049] = 310;
		  indices_[1050] = 292;
		  indices_[1051] = 294;
		  indices_[1052] = 310;
		  indices_[1053] = 310;
		  indices_[1054] = 311;
		  indices_[1055] = 312;
		  indices_[1056] = 292;
		  indices_[1057] = 310;
		  indices_[1058] = 312;
		  indices_[1059] = 292;
		  indices_[1060] = 312;
		  indices_[1061] = 313;
		  indices_[1062] = 292;
		  indices_[1063] = 313;
		  indices_[1064] = 314;
		  indices_[1065] = 292;
		  indices_[1066] = 314;
		  indices_[1067] = 315;
		  indices_[1068] = 292;
		  indices_[1069] = 315;
		  indices_[1070] = 316;
		  indices_[1071] = 292;
		  indices_[1072] = 316;
		  indices_[1073] = 317;
		  indices_[1074] = 292;
		  indices_[1075] = 317;
		  indices_[1076] = 318;
		  indices_[1077] = 292;
		  indices_[1078] = 318;
		  indices_[1079] = 319;
		  indices_[1080] = 292;
		  indices_[1081] = 319;
		  indices_[1082] = 320;
		  indices_[1083] = 210;
		  indices_[1084] = 292;
		  indices_[1085] = 320;
		  indices_[1086] = 210;
		  indices_[1087] = 320;
		  indices_[1088] = 321;
		  indices_[1089] = 210;
		  indices_[1090] = 321;
		  indices_[1091] = 322;
		  indices_[1092] = 323;
		  indices_[1093] = 316;
		  indices_[1094] = 315;
		  indices_[1095] = 322;
		  indices_[1096] = 323;
		  indices_[1097] = 315;
		  indices_[1098] = 322;
		  indices_[1099] = 315;
		  indices_[1100] = 324;
		  indices_[1101] = 322;
		  indices_[1102] = 324;
		  indices_[1103] = 325;
		  indices_[1104] = 326;
		  indices_[1105] = 311;
		  indices_[1106] = 310;
		  indices_[1107] = 325;
		  indices_[1108] = 326;
		  indices_[1109] = 310;
		  indices_[1110] = 325;
		  indices_[1111] = 310;
		  indices_[1112] = 327;
		  indices_[1113] = 325;
		  indices_[1114] = 327;
		  indices_[1115] = 328;
		  indices_[1116] = 329;
		  indices_[1117] = 306;
		  indices_[1118] = 305;
		  indices_[1119] = 328;
		  indices_[1120] = 329;
		  indices_[1121] = 305;
		  indices_[1122] = 328;
		  indices_[1123] = 305;
		  indices_[1124] = 330;
		  indices_[1125] = 328;
		  indices_[1126] = 330;
		  indices_[1127] = 331;
		  indices_[1128] = 332;
		  indices_[1129] = 269;
		  indices_[1130] = 268;
		  indices_[1131] = 331;
		  indices_[1132] = 332;
		  indices_[1133] = 268;
		  indices_[1134] = 322;
		  indices_[1135] = 331;
		  indices_[1136] = 268;
		  indices_[1137] = 322;
		  indices_[1138] = 268;
		  indices_[1139] = 333;
		  indices_[1140] = 322;
		  indices_[1141] = 333;
		  indices_[1142] = 334;
		  indices_[1143] = 334;
		  indices_[1144] = 335;
		  indices_[1145] = 336;
		  indices_[1146] = 334;
		  indices_[1147] = 336;
		  indices_[1148] = 337;
		  indices_[1149] = 322;
		  indices_[1150] = 334;
		  indices_[1151] = 337;
		  indices_[1152] = 322;
		  indices_[1153] = 337;
		  indices_[1154] = 338;
		  indices_[1155] = 322;
		  indices_[1156] = 338;
		  indices_[1157] = 339;
		  indices_[1158] = 339;
		  indices_[1159] = 340;
		  indices_[1160] = 341;
		  indices_[1161] = 322;
		  indices_[1162] = 339;
		  indices_[1163] = 341;
		  indices_[1164] = 322;
		  indices_[1165] = 341;
		  indices_[1166] = 342;
		  indices_[1167] = 322;
		  indices_[1168] = 342;
		  indices_[1169] = 343;
		  indices_[1170] = 322;
		  indices_[1171] = 343;
		  indices_[1172] = 344;
		  indices_[1173] = 322;
		  indices_[1174] = 344;
		  indices_[1175] = 345;
		  indices_[1176] = 322;
		  indices_[1177] = 345;
		  indices_[1178] = 346;
		  indices_[1179] = 322;
		  indices_[1180] = 346;
		  indices_[1181] = 347;
		  indices_[1182] = 322;
		  indices_[1183] = 347;
		  indices_[1184] = 348;
		  indices_[1185] = 322;
		  indices_[1186] = 348;
		  indices_[1187] = 349;
		  indices_[1188] = 210;
		  indices_[1189] = 322;
		  indices_[1190] = 349;
		  indices_[1191] = 211;
		  indices_[1192] = 210;
		  indices_[1193] = 349;
		  indices_[1194] = 350;
		  indices_[1195] = 211;
		  indices_[1196] = 349;
		  // Mirror of front slot 513. The hub 197 is the back copy of vertex 1, so this fan covers
		  // the back-side area around the hole at x = -11.2.
		  indices_[1197] = 197;
		  indices_[1198] = 350;
		  indices_[1199] = 349;
		  indices_[1200] = 197;
		  indices_[1201] = 349;
		  indices_[1202] = 351;
		  indices_[1203] = 197;
		  indices_[1204] = 351;
		  indices_[1205] = 352;
		  indices_[1206] = 197;
		  indices_[1207] = 352;
		  indices_[1208] = 353;
		  indices_[1209] = 197;
		  indices_[1210] = 353;
		  indices_[1211] = 345;
		  indices_[1212] = 197;
		  indices_[1213] = 345;
		  indices_[1214] = 344;
		  indices_[1215] = 198;
		  indices_[1216] = 197;
		  indices_[1217] = 344;
		  indices_[1218] = 198;
		  indices_[1219] = 344;
		  indices_[1220] = 354;
		  indices_[1221] = 198;
		  indices_[1222] = 354;
		  indices_[1223] = 355;
		  indices_[1224] = 198;
		  indices_[1225] = 355;
		  indices_[1226] = 356;
		  indices_[1227] = 356;
		  indices_[1228] = 340;
		  indices_[1229] = 339;
		  indices_[1230] = 198;
		  indices_[1231] = 356;
		  indices_[1232] = 339;
		  indices_[1233] = 357;
		  indices_[1234] = 335;
		  indices_[1235] = 334;
		  indices_[1236] = 358;
		  indices_[1237] = 357;
		  indices_[1238] = 334;
		  indices_[1239] = 358;
		  indices_[1240] = 334;
		  indices_[1241] = 359;
		  indices_[1242] = 358;
		  indices_[1243] = 359;
		  indices_[1244] = 360;
		  indices_[1245] = 361;
		  indices_[1246] = 266;
		  indices_[1247] = 265;
		  indices_[1248] = 360;
		  indices_[1249] = 361;
		  indices_[1250] = 265;
		  indices_[1251] = 358;
		  indices_[1252] = 360;
		  indices_[1253] = 265;
		  indices_[1254] = 362;
		  indices_[1255] = 358;
		  indices_[1256] = 265;
		  indices_[1257] = 362;
		  indices_[1258] = 265;
		  indices_[1259] = 363;
		  indices_[1260] = 362;
		  indices_[1261] = 363;
		  indices_[1262] = 364;
		  indices_[1263] = 362;
		  indices_[1264] = 364;
		  indices_[1265] = 365;
		  indices_[1266] = 339;
		  indices_[1267] = 362;
		  indices_[1268] = 365;
		  indices_[1269] = 339;
		  indices_[1270] = 365;
		  indices_[1271] = 366;
		  indices_[1272] = 339;
		  indices_[1273] = 366;
		  indices_[1274] = 367;
		  indices_[1275] = 339;
		  indices_[1276] = 367;
		  indices_[1277] = 368;
		  indices_[1278] = 339;
		  indices_[1279] = 368;
		  indices_[1280] = 369;
		  indices_[1281] = 339;
		  indices_[1282] = 369;
		  indices_[1283] = 370;
		  indices_[1284] = 339;
		  indices_[1285] = 370;
		  indices_[1286] = 371;
		  indices_[1287] = 339;
		  indices_[1288] = 371;
		  indices_[1289] = 372;
		  indices_[1290] = 339;
		  indices_[1291] = 372;
		  indices_[1292] = 373;
		  indices_[1293] = 198;
		  indices_[1294] = 339;
		  indices_[1295] = 373;
		  indices_[1296] = 198;
		  indices_[1297] = 373;
		  indices_[1298] = 374;
		  indices_[1299] = 198;
		  indices_[1300] = 374;
		  indices_[1301] = 375;
		  indices_[1302] = 198;
		  indices_[1303] = 375;
		  indices_[1304] = 376;
		  indices_[1305] = 377;
		  indices_[1306] = 198;
		  indices_[1307] = 376;
		  indices_[1308] = 377;
		  indices_[1309] = 376;
		  indices_[1310] = 378;
		  indices_[1311] = 377;
		  indices_[1312] = 378;
		  indices_[1313] = 370;
		  indices_[1314] = 370;
		  indices_[1315] = 369;
		  indices_[1316] = 379;
		  indices_[1317] = 370;
		  indices_[1318] = 379;
		  indices_[1319] = 380;
		  indices_[1320] = 377;
		  indices_[1321] = 370;
		  indices_[1322] = 380;
		  indices_[1323] = 377;
		  indices_[1324] = 380;
		  indices_[1325] = 381;
		  indices_[1326] = 377;
		  indices_[1327] = 381;
		  indices_[1328] = 365;
		  indices_[1329] = 377;
		  indices_[1330] = 365;
		  indices_[1331] = 364;
		  indices_[1332] = 377;
		  indices_[1333] = 364;
		  indices_[1334] = 382;
		  indices_[1335] = 377;
		  indices_[1336] = 382;
		  indices_[1337] = 383;
		  indices_[1338] = 377;
		  indices_[1339] = 383;
		  indices_[1340] = 384;
		  indices_[1341] = 377;
		  indices_[1342] = 384;
		  indices_[1343] = 263;
		  indices_[1344] = 377;
		  indices_[1345] = 263;
		  indices_[1346] = 262;
		  indices_[1347] = 377;
		  indices_[1348] = 262;
		  indices_[1349] = 385;
		  indices_[1350] = 377;
		  indices_[1351] = 385;
		  indices_[1352] = 386;
		  indices_[1353] = 377;
		  indices_[1354] = 386;
		  indices_[1355] = 387;
		  indices_[1356] = 377;
		  indices_[1357] = 387;
		  indices_[1358] = 388;
		  indices_[1359] = 377;
		  indices_[1360] = 388;
		  indices_[1361] = 389;
		  indices_[1362] = 377;
		  indices_[1363] = 389;
		  indices_[1364] = 390;
		  // The last back triple, (377, 390, 391), is front (181, 194, 195) plus 196. After slot
		  // 1367 the two face runs are complete, and every vertex from 0 to 391 has been used.
		  indices_[1365] = 377;
		  indices_[1366] = 390;
		  indices_[1367] = 391;
		  // The edge run has 72 triangles, two per edge of the 36-point outline. Each quad joins a
		  // front edge to the back vertices with the same x and y. Front 14, at (-22.4, 22.4,
		  // -0.7), pairs with back 262 = 196 + 66, because front 66 lies at (-22.4, -22.4). The
		  // first quad uses front 14 and 13 with back 262 and 385.
		  indices_[1368] = 14;
		  indices_[1369] = 13;
		  indices_[1370] = 262;
		  indices_[1371] = 13;
		  indices_[1372] = 385;
		  indices_[1373] = 262;
		  indices_[1374] = 13;
		  indices_[1375] = 12;
		  indices_[1376] = 385;
		  indices_[1377] = 12;
		  indices_[1378] = 386;
		  indices_[1379] = 385;
		  indices_[1380] = 12;
		  indices_[1381] = 11;
		  indices_[1382] = 386;
		  indices_[1383] = 11;
		  indices_[1384] = 387;
		  indices_[1385] = 386;
		  indices_[1386] = 11;
		  indices_[1387] = 9;
		  indices_[1388] = 387;
		  indices_[1389] = 9;
		  indices_[1390] = 388;
		  indices_[1391] = 387;
		  indices_[1392] = 9;
		  indices_[1393] = 8;
		  indices_[1394] = 388;
		  indices_[1395] = 8;
		  indices_[1396] = 389;
		  indices_[1397] = 388;
		  indices_[1398] = 8;
		  indices_[1399] = 7;
		  indices_[1400] = 389;
		  indices_[1401] = 7;
		  indices_[1402] = 390;
		  indices_[1403] = 389;
		  indices_[1404] = 7;
		  indices_[1405] = 6;
		  indices_[1406] = 390;
		  indices_[1407] = 6;
		  indices_[1408] = 391;
		  indices_[1409] = 390;
		  indices_[1410] = 6;
		  indices_[1411] = 2;
		  indices_[1412] = 391;
		  indices_[1413] = 2;
		  indices_[1414] = 377;
		  indices_[1415] = 391;
		  // The straight left side: front 2 at (-28, 16.8) and 181 at (-28, -16.8) pair with back
		  // 377 and 198. 377 is front 181 mirrored to (-28, 16.8, 0.7), and 198 is front 2
		  // mirrored to (-28, -16.8, 0.7).
		  indices_[1416] = 2;
		  indices_[1417] = 181;
		  indices_[1418] = 377;
		  indices_[1419] = 181;
		  indices_[1420] = 198;
		  indices_[1421] = 377;
		  indices_[1422] = 181;
		  indices_[1423] = 195;
		  indices_[1424] = 198;
		  indices_[1425] = 195;
		  indices_[1426] = 202;
		  indices_[1427] = 198;
		  indices_[1428] = 195;
		  indices_[1429] = 194;
		  indices_[1430] = 202;
		  indices_[1431] = 194;
		  indices_[1432] = 203;
		  indices_[1433] = 202;
		  indices_[1434] = 194;
		  indices_[1435] = 193;
		  indices_[1436] = 203;
		  indices_[1437] = 193;
		  indices_[1438] = 204;
		  indices_[1439] = 203;
		  indices_[1440] = 193;
		  indices_[1441] = 192;
		  indices_[1442] = 204;
		  indices_[1443] = 192;
		  indices_[1444] = 205;
		  indices_[1445] = 204;
		  indices_[1446] = 192;
		  indices_[1447] = 191;
		  indices_[1448] = 205;
		  indices_[1449] = 191;
		  indices_[1450] = 207;
		  indices_[1451] = 205;
		  indices_[1452] = 191;
		  indices_[1453] = 190;
		  indices_[1454] = 207;
		  indices_[1455] = 190;
		  indices_[1456] = 208;
		  indices_[1457] = 207;
		  indices_[1458] = 190;
		  indices_[1459] = 189;
		  indices_[1460] = 208;
		  indices_[1461] = 189;
		  indices_[1462] = 209;
		  indices_[1463] = 208;
		  indices_[1464] = 189;
		  indices_[1465] = 66;
		  indices_[1466] = 209;
		  indices_[1467] = 66;
		  indices_[1468] = 210;
		  indices_[1469] = 209;
		  // The straight bottom side: front 66 at (-22.4, -22.4) and 39 at (22.4, -22.4) pair with
		  // back 210 and 212, which are the mirrored copies of front 14 and 16 and lie at the same
		  // x and y.
		  indices_[1470] = 66;
		  indices_[1471] = 39;
		  indices_[1472] = 210;
		  indices_[1473] = 39;
		  indices_[1474] = 212;
		  indices_[1475] = 210;
		  indices_[1476] = 39;
		  indices_[1477] = 38;
		  indices_[1478] = 212;
		  indices_[1479] = 38;
		  indices_[1480] = 213;
		  indices_[1481] = 212;
		  indices_[1482] = 38;
		  indices_[1483] = 37;
		  indices_[1484] = 213;
		  indices_[1485] = 37;
		  indices_[1486] = 214;
		  indices_[1487] = 213;
		  indices_[1488] = 37;
		  indices_[1489] = 36;
		  indices_[1490] = 214;
		  indices_[1491] = 36;
		  indices_[1492] = 215;
		  indices_[1493] = 214;
		  indices_[1494] = 36;
		  indices_[1495] = 35;
		  indices_[1496] = 215;
		  indices_[1497] = 35;
		  indices_[1498] = 216;
		  indices_[1499] = 215;
		  indices_[1500] = 35;
		  indices_[1501] = 34;
		  indices_[1502] = 216;
		  indices_[1503] = 34;
		  indices_[1504] = 217;
		  indices_[1505] = 216;
		  indices_[1506] = 34;
		  indices_[1507] = 33;
		  indices_[1508] = 217;
		  indices_[1509] = 33;
		  indices_[1510] = 218;
		  indices_[1511] = 217;
		  indices_[1512] = 33;
		  indices_[1513] = 32;
		  indices_[1514] = 218;
		  indices_[1515] = 32;
		  indices_[1516] = 219;
		  indices_[1517] = 218;
		  indices_[1518] = 32;
		  indices_[1519] = 31;
		  indices_[1520] = 219;
		  indices_[1521] = 31;
		  indices_[1522] = 220;
		  indices_[1523] = 219;
		  // The straight right side: front 31 at (28, -16.8) and 24 at (28, 16.8) pair with back
		  // 220 and 227, the mirrored copies of 24 and 31.
		  indices_[1524] = 31;
		  indices_[1525] = 24;
		  indices_[1526] = 220;
		  indices_[1527] = 24;
		  indices_[1528] = 227;
		  indices_[1529] = 220;
		  indices_[1530] = 24;
		  indices_[1531] = 23;
		  indices_[1532] = 227;
		  indices_[1533] = 23;
		  indices_[1534] = 228;
		  indices_[1535] = 227;
		  indices_[1536] = 23;
		  indices_[1537] = 22;
		  indices_[1538] = 228;
		  indices_[1539] = 22;
		  indices_[1540] = 229;
		  indices_[1541] = 228;
		  indices_[1542] = 22;
		  indices_[1543] = 21;
		  indices_[1544] = 229;
		  indices_[1545] = 21;
		  indices_[1546] = 230;
		  indices_[1547] = 229;
		  indices_[1548] = 21;
		  indices_[1549] = 20;
		  indices_[1550] = 230;
		  indices_[1551] = 20;
		  indices_[1552] = 231;
		  indices_[1553] = 230;
		  indices_[1554] = 20;
		  indices_[1555] = 19;
		  indices_[1556] = 231;
		  indices_[1557] = 19;
		  indices_[1558] = 232;
		  indices_[1559] = 231;
		  indices_[1560] = 19;
		  indices_[1561] = 18;
		  indices_[1562] = 232;
		  indices_[1563] = 18;
		  indices_[1564] = 233;
		  indices_[1565] = 232;
		  indices_[1566] = 18;
		  indices_[1567] = 17;
		  indices_[1568] = 233;
		  indices_[1569] = 17;
		  indices_[1570] = 234;
		  indices_[1571] = 233;
		  indices_[1572] = 17;
		  indices_[1573] = 16;
		  indices_[1574] = 234;
		  indices_[1575] = 16;
		  indices_[1576] = 235;
		  indices_[1577] = 234;
		  // The straight top side closes the loop. Front 16 and 14 pair with back 235 and 262, and
		  // 262 is the back vertex used by the first quad at slot 1368.
		  indices_[1578] = 16;
		  indices_[1579] = 14;
		  indices_[1580] = 235;
		  indices_[1581] = 14;
		  indices_[1582] = 262;
		  indices_[1583] = 235;
		  // The first 196 triples lie at z = -0.7 and the last 196 at about z = 0.7, matching the
		  // two index runs. Each back vertex is its front counterpart with y and z negated: front
		  // 0 at (-23.98392, 15.21608, -0.7) reappears as back 196 at (-23.98392, -15.21608, 0.7).
		  vertices_ = new float[] {

		  			-23.98392f, 15.21608f, -0.7f,
		  			-22.4f, 14.559999f, -0.7f,
		  			-28.0f, 16.8f, -0.7f,
		  			-24.64f, 16.8f, -0.7f,
		  			-23.98392f, 18.383919f, -0.7f,
		  			-22.4f, 19.039999f, -0.7f,
		  			-27.892397f, 17.892504f, -0.7f,
		  			-27.573725f, 18.943026f, -0.7f,
		  			-27.05623f, 19.911192f, -0.7f,
		  			-26.359798f, 20.759798f, -0.7f,
		  			-20.81608f, 18.383919f, -0.7f,
		  			-25.511192f, 21.45623f, -0.7f,
		  			-24.543028f, 21.973724f, -0.7f,
		  			-23.492506f, 22.292397f, -0.7f,
		  			-22.4f, 22.4f, -0.7f,
		  			-20.16f, 16.8f, -0.7f,
		  			22.4f, 22.4f, -0.7f,
		  			23.492504f, 22.292397f, -0.7f,
		  			24.543026f, 21.973724f, -0.7f,
		  			25.511192f, 21.456228f, -0.7f,
		  			26.359797f, 20.759798f, -0.7f,
		  			27.056229f, 19.911192f, -0.7f,
		  			27.573725f, 18.943026f, -0.7f,
		  			27.892397f, 17.892506f, -0.7f,
		  			28.0f, 16.8f, -0.7f,
		  			22.4f, 14.559999f, -0.7f,
		  			23.98392f, 15.216081f, -0.7f,
		  			24.64f, 16.8f, -0.7f,
		  			23.98392f, 18.383919f, -0.7f,
		  			22.4f, 19.039999f, -0.7f,
		  			20.81608f, 18.383919f, -0.7f,
		  			28.0f, -16.799997f, -0.7f,
		  			27.892397f, -17.892504f, -0.7f,
		  			27.573725f, -18.943026f, -0.7f,
		  			27.056229f, -19.911192f, -0.7f,
		  			26.359797f, -20.759798f, -0.7f,
		  			25.511192f, -21.45623f, -0.7f,
		  			24.543028f, -21.973724f, -0.7f,
		  			23.492506f, -22.292397f, -0.7f,
		  			22.4f, -22.4f, -0.7f,
		  			22.4f, -19.039999f, -0.7f,
		  			23.98392f, -18.383919f, -0.7f,
		  			24.64f, -16.8f, -0.7f,
		  			23.98392f, -15.21608f, -0.7f,
		  			22.4f, -14.559999f, -0.7f,
		  			22.4f, -7.84f, -0.7f,
		  			23.98392f, -7.1839185f, -0.7f,
		  			24.64f, -5.6f, -0.7f,
		  			23.98392f, -4.016081f, -0.7f,
		  			22.4f, -3.36f, -0.7f,
		  			22.4f, 3.36f, -0.7f,
		  			23.98392f, 4.0160813f, -0.7f,
		  			24.64f, 5.6f, -0.7f,
		  			20.81608f, 15.21608f, -0.7f,
		  			20.16f, 16.8f, -0.7f,
		  			23.98392f, 7.183919f, -0.7f,
		  			22.4f, 7.8399997f, -0.7f,
		  			20.81608f, 7.183919f, -0.7f,
		  			20.16f, 5.6f, -0.7f,
		  			20.81608f, 4.0160804f, -0.7f,
		  			20.81608f, -4.016081f, -0.7f,
		  			20.16f, -5.6f, -0.7f,
		  			20.81608f, -7.1839194f, -0.7f,
		  			20.81608f, -15.21608f, -0.7f,
		  			20.16f, -16.8f, -0.7f,
		  			20.81608f, -18.383919f, -0.7f,
		  			-22.4f, -22.4f, -0.7f,
		  			-22.4f, -19.039999f, -0.7f,
		  			-20.81608f, -18.383919f, -0.7f,
		  			-20.16f, -16.8f, -0.7f,
		  			-11.200001f, -19.039999f, -0.7f,
		  			-9.616081f, -18.383919f, -0.7f,
		  			-8.960001f, -16.8f, -0.7f,
		  			-4.501254e-07f, -19.039999f, -0.7f,
		  			1.5839193f, -18.383919f, -0.7f,
		  			2.2399995f, -16.8f, -0.7f,
		  			11.199999f, -19.039999f, -0.7f,
		  			12.783918f, -18.383919f, -0.7f,
		  			13.439999f, -16.8f, -0.7f,
		  			12.783918f, -15.21608f, -0.7f,
		  			11.199999f, -14.559999f, -0.7f,
		  			11.199999f, -7.84f, -0.7f,
		  			12.783918f, -7.1839185f, -0.7f,
		  			13.439999f, -5.6f, -0.7f,
		  			12.783918f, -4.016081f, -0.7f,
		  			11.199999f, -3.36f, -0.7f,
		  			11.199999f, 3.36f, -0.7f,
		  			12.783918f, 4.0160813f, -0.7f,
		  			13.439999f, 5.6f, -0.7f,
		  			12.783918f, 7.183919f, -0.7f,
		  			11.199999f, 7.8399997f, -0.7f,
		  			11.199999f, 14.559999f, -0.7f,
		  			12.783918f, 15.216081f, -0.7f,
		  			13.439999f, 16.8f, -0.7f,
		  			12.783918f, 18.383919f, -0.7f,
		  			11.199999f, 19.039999f, -0.7f,
		  			9.616079f, 18.383919f, -0.7f,
		  			9.61608f, 15.21608f, -0.7f,
		  			8.959999f, 16.8f, -0.7f,
		  			9.616079f, 7.183919f, -0.7f,
		  			8.959999f, 5.6f, -0.7f,
		  			9.61608f, 4.0160804f, -0.7f,
		  			9.616079f, -4.016081f, -0.7f,
		  			8.959999f, -5.6f, -0.7f,
		  			9.61608f, -7.1839194f, -0.7f,
		  			9.616079f, -15.21608f, -0.7f,
		  			8.959999f, -16.8f, -0.7f,
		  			9.61608f, -18.383919f, -0.7f,
		  			1.5839187f, -15.21608f, -0.7f,
		  			-5.747507e-07f, -14.559999f, -0.7f,
		  			-4.501254e-07f, -7.84f, -0.7f,
		  			1.5839193f, -7.1839185f, -0.7f,
		  			2.2399995f, -5.6f, -0.7f,
		  			1.5839187f, -4.016081f, -0.7f,
		  			-5.747507e-07f, -3.36f, -0.7f,
		  			-4.501254e-07f, 3.36f, -0.7f,
		  			1.5839193f, 4.0160813f, -0.7f,
		  			2.2399995f, 5.6f, -0.7f,
		  			1.5839187f, 7.183919f, -0.7f,
		  			-5.747507e-07f, 7.8399997f, -0.7f,
		  			-4.501254e-07f, 14.559999f, -0.7f,
		  			1.5839193f, 15.216081f, -0.7f,
		  			2.2399995f, 16.8f, -0.7f,
		  			1.5839187f, 18.383919f, -0.7f,
		  			-5.747507e-07f, 19.039999f, -0.7f,
		  			-1.5839196f, 18.383919f, -0.7f,
		  			-2.2400005f, 16.8f, -0.7f,
		  			-1.5839194f, 15.21608f, -0.7f,
		  			-1.5839196f, 7.183919f, -0.7f,
		  			-2.2400005f, 5.6f, -0.7f,
		  			-1.5839194f, 4.0160804f, -0.7f,
		  			-1.5839196f, -4.016081f, -0.7f,
		  			-2.2400005f, -5.6f, -0.7f,
		  			-1.5839194f, -7.1839194f, -0.7f,
		  			-1.5839196f, -15.21608f, -0.7f,
		  			-2.2400005f, -16.8f, -0.7f,
		  			-1.5839194f, -18.383919f, -0.7f,
		  			-9.616081f, -15.21608f, -0.7f,
		  			-11.200001f, -14.559999f, -0.7f,
		  			-11.200001f, -7.84f, -0.7f,
		  			-9.616081f, -7.1839185f, -0.7f,
		  			-8.960001f, -5.6f, -0.7f,
		  			-9.616081f, -4.016081f, -0.7f,
		  			-11.200001f, -3.36f, -0.7f,
		  			-11.200001f, 3.36f, -0.7f,
		  			-9.616081f, 4.0160813f, -0.7f,
		  			-8.960001f, 5.6f, -0.7f,
		  			-9.616081f, 7.183919f, -0.7f,
		  			-11.200001f, 7.8399997f, -0.7f,
		  			-11.200001f, 14.559999f, -0.7f,
		  			-9.616081f, 15.216081f, -0.7f,
		  			-8.960001f, 16.8f, -0.7f,
		  			-9.616081f, 18.383919f, -0.7f,
		  			-11.200001f, 19.039999f, -0.7f,
		  			-20.81608f, 15.216081f, -0.7f,
		  			-12.78392f, 18.383919f, -0.7f,
		  			-13.440001f, 16.8f, -0.7f,
		  			-12.783919f, 15.21608f, -0.7f,
		  			-12.78392f, 7.183919f, -0.7f,
		  			-13.440001f, 5.6f, -0.7f,
		  			-12.783919f, 4.0160804f, -0.7f,
		  			-12.783919f, -7.1839194f, -0.7f,
		  			-13.440001f, -5.6f, -0.7f,
		  			-12.78392f, -15.21608f, -0.7f,
		  			-13.440001f, -16.8f, -0.7f,
		  			-12.783919f, -18.383919f, -0.7f,
		  			-12.78392f, -4.016081f, -0.7f,
		  			-20.81608f, -15.21608f, -0.7f,
		  			-22.4f, -14.559999f, -0.7f,
		  			-22.4f, -7.84f, -0.7f,
		  			-20.81608f, -7.1839185f, -0.7f,
		  			-20.16f, -5.6f, -0.7f,
		  			-20.81608f, -4.016081f, -0.7f,
		  			-22.4f, -3.36f, -0.7f,
		  			-22.4f, 3.36f, -0.7f,
		  			-20.81608f, 4.0160813f, -0.7f,
		  			-20.16f, 5.6f, -0.7f,
		  			-20.81608f, 7.183919f, -0.7f,
		  			-22.4f, 7.8399997f, -0.7f,
		  			-23.98392f, 7.183919f, -0.7f,
		  			-24.64f, 5.6f, -0.7f,
		  			-28.0f, -16.8f, -0.7f,
		  			-23.98392f, 4.0160804f, -0.7f,
		  			-23.98392f, -4.016081f, -0.7f,
		  			-24.64f, -5.6f, -0.7f,
		  			-23.98392f, -7.1839194f, -0.7f,
		  			-23.98392f, -15.21608f, -0.7f,
		  			-24.64f, -16.8f, -0.7f,
		  			-23.98392f, -18.383919f, -0.7f,
		  			-23.492502f, -22.292397f, -0.7f,
		  			-24.543028f, -21.973724f, -0.7f,
		  			-25.511192f, -21.45623f, -0.7f,
		  			-26.359797f, -20.759798f, -0.7f,
		  			-27.056229f, -19.911194f, -0.7f,
		  			-27.573725f, -18.943026f, -0.7f,
		  			-27.892397f, -17.892506f, -0.7f,
		  			-23.98392f, -15.21608f, 0.6999987f,
		  			-22.4f, -14.559999f, 0.69999874f,
		  			-28.0f, -16.8f, 0.6999985f,
		  			-24.64f, -16.8f, 0.6999985f,
		  			-23.98392f, -18.383919f, 0.6999984f,
		  			-22.4f, -19.039999f, 0.6999983f,
		  			-27.892397f, -17.892504f, 0.69999844f,
		  			-27.573725f, -18.943026f, 0.6999983f,
		  			-27.05623f, -19.911192f, 0.69999826f,
		  			-26.359798f, -20.759798f, 0.6999982f,
		  			-20.81608f, -18.383919f, 0.6999984f,
		  			-25.511192f, -21.45623f, 0.69999814f,
		  			-24.543028f, -21.973724f, 0.6999981f,
		  			-23.492506f, -22.292397f, 0.699998f,
		  			-22.4f, -22.4f, 0.699998f,
		  			-20.16f, -16.8f, 0.6999985f,
		  			22.4f, -22.4f, 0.699998f,
		  			23.492504f, -22.292397f, 0.699998f,
		  			24.543026f, -21.973724f, 0.6999981f,
		  			25.511192f, -21.456228f, 0.69999814f,
		  			26.359797f, -20.759798f, 0.6999982f,
		  			27.056229f, -19.911192f, 0.69999826f,
		  			27.573725f, -18.943026f, 0.6999983f,
		  			27.892397f, -17.892506f, 0.69999844f,
		  			28.0f, -16.8f, 0.6999985f,
		  			22.4f, -14.559999f, 0.69999874f,
		  			23.98392f, -15.216081f, 0.6999987f,
		  			24.64f, -16.8f, 0.6999985f,
		  			23.98392f, -18.383919f, 0.6999984f,
		  			22.4f, -19.039999f, 0.6999983f,
		  			20.81608f, -18.383919f, 0.6999984f,

		  			28.0f, 16.799997f, 0.7000015f,
		  			27.892397f, 17.892504f, 0.70000154f,
		  			27.573725f, 18.943026f, 0.70000166f,
		  			27.056229f, 19.911192f, 0.7000017f,
		  			26.359797f, 20.759798f, 0.7000018f,
		  			25.511192f, 21.45623f, 0.70000184f,
		  			24.543028f, 21.973724f, 0.7000019f,
		  			23.492506f, 22.292397f, 0.70000196f,
		  			22.4f, 22.4f, 0.70000196f,
		  			22.4f, 19.039999f, 0.70000166f,
		  			23.98392f, 18.383919f, 0.7000016f,
		  			24.64f, 16.8f, 0.7000015f,
		  			23.98392f, 15.21608f, 0.7000013f,
		  			22.4f, 14.559999f, 0.70000124f,
		  			22.4f, 7.84f, 0.70000064f,
		  			23.98392f, 7.1839185f, 0.70000064f,
		  			24.64f, 5.6f, 0.70000046f,
		  			23.98392f, 4.016081f, 0.70000035f,
		  			22.4f, 3.36f, 0.7000003f,
		  			22.4f, -3.36f, 0.6999997f,
		  			23.98392f, -4.0160813f, 0.69999963f,
		  			24.64f, -5.6f, 0.6999995f,
		  			20.81608f, -15.21608f, 0.6999987f,
		  			20.16f, -16.8f, 0.6999985f,
		  			23.98392f, -7.183919f, 0.69999933f,
		  			22.4f, -7.8399997f, 0.69999933f,
		  			20.81608f, -7.183919f, 0.69999933f,
		  			20.16f, -5.6f, 0.6999995f,
		  			20.81608f, -4.0160804f, 0.69999963f,
		  			20.81608f, 4.016081f, 0.70000035f,
		  			20.16f, 5.6f, 0.70000046f,
		  			20.81608f, 7.1839194f, 0.70000064f,
		  			20.81608f, 15.21608f, 0.7000013f,
		  			20.16f, 16.8f, 0.7000015f,
		  			20.81608f, 18.383919f, 0.7000016f,
		  			-22.4f, 22.4f, 0.70000196f,
		  			-22.4f, 19.039999f, 0.70000166f,
		  			-20.81608f, 18.383919f, 0.7000016f,
		  			-20.16f, 16.8f, 0.7000015f,
		  			-11.200001f, 19.039999f, 0.70000166f,
		  			-9.616081f, 18.383919f, 0.7000016f,
		  			-8.960001f, 16.8f, 0.7000015f,
		  			-4.501254e-07f, 19.039999f, 0.70000166f,
		  			1.5839193f, 18.383919f, 0.7000016f,
		  			2.2399995f, 16.8f, 0.7000015f,
		  			11.199999f, 19.039999f, 0.70000166f,
		  			12.783918f, 18.383919f, 0.7000016f,
		  			13.439999f, 16.8f, 0.7000015f,
		  			12.783918f, 15.21608f, 0.7000013f,
		  			11.199999f, 14.559999f, 0.70000124f,
		  			11.199999f, 7.84f, 0.70000064f,
		  			12.783918f, 7.1839185f, 0.70000064f,
		  			13.439999f, 5.6f, 0.70000046f,
		  			12.783918f, 4.016081f, 0.70000035f,
		  			11.199999f, 3.36f, 0.7000003f,
		  			11.199999f, -3.36f, 0.6999997f,
		  			12.783918f, -4.0160813f, 0.69999963f,
		  			13.439999f, -5.6f, 0.6999995f,
		  			12.783918f, -7.183919f, 0.69999933f,
		  			11.199999f, -7.8399997f, 0.69999933f,
		  			11.199999f, -14.559999f, 0.69999874f,
		  			12.783918f, -15.216081f, 0.6999987f,
		  			13.439999f, -16.8f, 0.6999985f,
		  			12.783918f, -18.383919f, 0.6999984f,
		  			11.199999f, -19.039999f, 0.6999983f,
		  			9.616079f, -18.383919f, 0.6999984f,
		  			9.61608f, -15.21608f, 0.6999987f,
		  			8.959999f, -16.8f, 0.6999985f,
		  			9.616079f, -7.183919f, 0.69999933f,
		  			8.959999f, -5.6f, 0.6999995f,
		  			9.61608f, -4.0160804f, 0.69999963f,
		  			9.616079f, 4.016081f, 0.70000035f,
		  			8.959999f, 5.6f, 0.70000046f,
		  			9.61608f, 7.1839194f, 0.70000064f,
		  			9.616079f, 15.21608f, 0.7000013f,
		  			8.959999f, 16.8f, 0.7000015f,
		  			9.61608f, 18.383919f, 0.7000016f,
		  			1.5839187f, 15.21608f, 0.7000013f,
		  			-5.747507e-07f, 14.559999f, 0.70000124f,
		  			-4.501254e-07f, 7.84f, 0.70000064f,
		  			1.5839193f, 7.1839185f, 0.70000064f,
		  			2.2399995f, 5.6f, 0.70000046f,
		  			1.5839187f, 4.016081f, 0.70000035f,
		  			-5.747507e-07f, 3.36f, 0.7000003f,
		  			-4.501254e-07f, -3.36f, 0.6999997f,
		  			1.5839193f, -4.0160813f, 0.69999963f,
		  			2.2399995f, -5.6f, 0.6999995f,
		  			1.5839187f, -7.183919f, 0.69999933f,
		  			-5.747507e-07f, -7.8399997f, 0.69999933f,
		  			-4.501254e-07f, -14.559999f, 0.69999874f,
		  			1.5839193f, -15.216081f, 0.6999987f,
		  			2.2399995f, -16.8f, 0.6999985f,
		  			1.5839187f, -18.383919f, 0.6999984f,
		  			-5.747507e-07f, -19.039999f, 0.6999983f,
		  			-1.5839196f, -18.383919f, 0.6999984f,
		  			-2.2400005f, -16.8f, 0.6999985f,
		  			-1.5839194f, -15.21608f, 0.6999987f,
		  			-1.5839196f, -7.183919f, 0.69999933f,
		  			-2.2400005f, -5.6f, 0.6999995f,
		  			-1.5839194f, -4.0160804f, 0.69999963f,
		  			-1.5839196f, 4.016081f, 0.70000035f,
		  			-2.2400005f, 5.6f, 0.70000046f,
		  			-1.5839194f, 7.1839194f, 0.70000064f,
		  			-1.5839196f, 15.21608f, 0.7000013f,
		  			-2.2400005f, 16.8f, 0.7000015f,
		  			-1.5839194f, 18.383919f, 0.7000016f,
		  			-9.616081f, 15.21608f, 0.7000013f,
		  			-11.200001f, 14.559999f, 0.70000124f,
		  			-11.200001f, 7.84f, 0.70000064f,
		  			-9.616081f, 7.1839185f, 0.70000064f,
		  			-8.960001f, 5.6f, 0.70000046f,
		  			-9.616081f, 4.016081f, 0.70000035f,
		  			-11.200001f, 3.36f, 0.7000003f,
		  			-11.200001f, -3.36f, 0.6999997f,
		  			-9.616081f, -4.0160813f, 0.69999963f,
		  			-8.960001f, -5.6f, 0.6999995f,
		  			-9.616081f, -7.183919f, 0.69999933f,
		  			-11.200001f, -7.8399997f, 0.69999933f,
		  			-11.200001f, -14.559999f, 0.69999874f,
		  			-9.616081f, -15.216081f, 0.6999987f,
		  			-8.960001f, -16.8f, 0.6999985f,
		  			-9.616081f, -18.383919f, 0.6999984f,
		  			-11.200001f, -19.039999f, 0.6999983f,
		  			-20.81608f, -15.216081f, 0.6999987f,
		  			-12.78392f, -18.383919f, 0.6999984f,
		  			-13.440001f, -16.8f, 0.6999985f,
		  			-12.783919f, -15.21608f, 0.6999987f,
		  			-12.78392f, -7.183919f, 0.69999933f,
		  			-13.440001f, -5.6f, 0.6999995f,
		  			-12.783919f, -4.0160804f, 0.69999963f,
		  			-12.783919f, 7.1839194f, 0.70000064f,
		  			-13.440001f, 5.6f, 0.70000046f,
		  			-12.78392f, 15.21608f, 0.7000013f,
		  			-13.440001f, 16.8f, 0.7000015f,
		  			-12.783919f, 18.383919f, 0.7000016f,
		  			-12.78392f, 4.016081f, 0.70000035f,
		  			-20.81608f, 15.21608f, 0.7000013f,
		  			-22.4f, 14.559999f, 0.70000124f,
		  			-22.4f, 7.84f, 0.70000064f,
		  			-20.81608f, 7.1839185f, 0.70000064f,
		  			-20.16f, 5.6f, 0.70000046f,
		  			-20.81608f, 4.016081f, 0.70000035f,
		  			-22.4f, 3.36f, 0.7000003f,
		  			-22.4f, -3.36f, 0.6999997f,
		  			-20.81608f, -4.0160813f, 0.69999963f,
		  			-20.16f, -5.6f, 0.6999995f,
		  			-20.81608f, -7.183919f, 0.69999933f,
		  			-22.4f, -7.8399997f, 0.69999933f,
		  			-23.98392f, -7.183919f, 0.69999933f,
		  			-24.64f, -5.6f, 0.6999995f,
		  			-28.0f, 16.8f, 0.7000015f,
		  			-23.98392f, -4.0160804f, 0.69999963f,
		  			-23.98392f, 4.016081f, 0.70000035f,
		  			-24.64f, 5.6f, 0.70000046f,
		  			-23.98392f, 7.1839194f, 0.70000064f,
		  			-23.98392f, 15.21608f, 0.7000013f,
		  			-24.64f, 16.8f, 0.7000015f,
		  			-23.98392f, 18.383919f, 0.7000016f,
		  			-23.492502f, 22.292397f, 0.70000196f,
		  			-24.543028f, 21.973724f, 0.7000019f,
		  			-25.511192f, 21.45623f, 0.70000184f,
		  			-26.359797f, 20.759798f, 0.7000018f,
		  			-27.056229f, 19.911194f, 0.7000017f,
		  			-27.573725f, 18.943026f, 0.70000166f,
		  			-27.892397f, 17.892506f, 0.70000154f
		  			
		  			};		  			

		  	    // The texture coordinates (u, v)
		  	    texture_ = new float[] {

		  	    			0.07171573f, 0.8396447f,
		  	    			0.10000001f, 0.825f,
		  	    			0.0f, 0.87499994f,
		  	    			0.06000001f, 0.87499994f,
		  	    			0.07171573f, 0.9103554f,
		  	    			0.10000001f, 0.925f,
		  	    			0.0019214834f, 0.8993862f,
		  	    			0.007612058f, 0.9228354f,
		  	    			0.016853025f, 0.94444627f,
		  	    			0.029289315f, 0.9633884f,
		  	    			0.12828429f, 0.9103554f,
		  	    			0.044442993f, 0.97893375f,
		  	    			0.061731644f, 0.99048495f,
		  	    			0.08049096f, 0.9975982f,
		  	    			0.10000001f, 1.0f,
		  	    			0.14f, 0.87499994f,
		  	    			0.90000004f, 1.0f,
		  	    			0.919509f, 0.9975982f,
		  	    			0.9382683f, 0.99048495f,
		  	    			0.955557f, 0.9789337f,
		  	    			0.97071064f, 0.9633884f,
		  	    			0.98314697f, 0.94444627f,
		  	    			0.9923879f, 0.9228354f,
		  	    			0.99807847f, 0.8993862f,
		  	    			1.0f, 0.87499994f,
		  	    			0.90000004f, 0.825f,
		  	    			0.9282842f, 0.8396447f,
		  	    			0.94f, 0.87499994f,
		  	    			0.9282842f, 0.9103554f,
		  	    			0.90000004f, 0.925f,
		  	    			0.87171566f, 0.9103554f,
		  	    			1.0f, 0.12500006f,
		  	    			0.99807847f, 0.10061375f,
		  	    			0.9923879f, 0.0771646f,
		  	    			0.98314697f, 0.055553745f,
		  	    			0.97071064f, 0.036611643f,
		  	    			0.955557f, 0.021066282f,
		  	    			0.93826836f, 0.009515073f,
		  	    			0.91950905f, 0.0024018544f,
		  	    			0.90000004f, 0.0f,
		  	    			0.90000004f, 0.07500002f,
		  	    			0.9282842f, 0.08964466f,
		  	    			0.94f, 0.12500001f,
		  	    			0.9282842f, 0.16035536f,
		  	    			0.90000004f, 0.17500001f,
		  	    			0.90000004f, 0.325f,
		  	    			0.9282842f, 0.33964467f,
		  	    			0.94f, 0.375f,
		  	    			0.9282842f, 0.41035533f,
		  	    			0.90000004f, 0.42499998f,
		  	    			0.90000004f, 0.575f,
		  	    			0.9282842f, 0.5896447f,
		  	    			0.94f, 0.625f,
		  	    			0.87171566f, 0.8396447f,
		  	    			0.86f, 0.87499994f,
		  	    			0.9282842f, 0.6603553f,
		  	    			0.90000004f, 0.675f,
		  	    			0.87171566f, 0.6603553f,
		  	    			0.86f, 0.625f,
		  	    			0.87171566f, 0.5896447f,
		  	    			0.87171566f, 0.41035533f,
		  	    			0.86f, 0.375f,
		  	    			0.87171566f, 0.33964464f,
		  	    			0.87171566f, 0.16035536f,
		  	    			0.86f, 0.12500001f,
		  	    			0.87171566f, 0.08964466f,
		  	    			0.10000001f, 0.0f,
		  	    			0.10000001f, 0.07500002f,
		  	    			0.12828429f, 0.08964466f,
		  	    			0.14f, 0.12500001f,
		  	    			0.29999998f, 0.07500002f,
		  	    			0.32828426f, 0.08964466f,
		  	    			0.33999997f, 0.12500001f,
		  	    			0.5f, 0.07500002f,
		  	    			0.52828425f, 0.08964466f,
		  	    			0.54f, 0.12500001f,
		  	    			0.6999999f, 0.07500002f,
		  	    			0.7282843f, 0.08964466f,
		  	    			0.73999995f, 0.12500001f,
		  	    			0.7282843f, 0.16035536f,
		  	    			0.6999999f, 0.17500001f,
		  	    			0.6999999f, 0.325f,
		  	    			0.7282843f, 0.33964467f,
		  	    			0.73999995f, 0.375f,
		  	    			0.7282843f, 0.41035533f,
		  	    			0.6999999f, 0.42499998f,
		  	    			0.6999999f, 0.575f,
		  	    			0.7282843f, 0.5896447f,
		  	    			0.73999995f, 0.625f,
		  	    			0.7282843f, 0.6603553f,
		  	    			0.6999999f, 0.675f,
		  	    			0.6999999f, 0.825f,
		  	    			0.7282843f, 0.8396447f,
		  	    			0.73999995f, 0.87499994f,
		  	    			0.7282843f, 0.9103554f,
		  	    			0.6999999f, 0.925f,
		  	    			0.67171574f, 0.9103554f,
		  	    			0.67171574f, 0.8396447f,
		  	    			0.65999997f, 0.87499994f,
		  	    			0.67171574f, 0.6603553f,
		  	    			0.65999997f, 0.625f,
		  	    			0.67171574f, 0.5896447f,
		  	    			0.67171574f, 0.41035533f,
		  	    			0.65999997f, 0.375f,
		  	    			0.67171574f, 0.33964464f,
		  	    			0.67171574f, 0.16035536f,
		  	    			0.65999997f, 0.12500001f,
		  	    			0.67171574f, 0.08964466f,
		  	    			0.52828425f, 0.16035536f,
		  	    			0.5f, 0.17500001f,
		  	    			0.5f, 0.325f,
		  	    			0.52828425f, 0.33964467f,
		  	    			0.54f, 0.375f,
		  	    			0.52828425f, 0.41035533f,
		  	    			0.5f, 0.42499998f,
		  	    			0.5f, 0.575f,
		  	    			0.52828425f, 0.5896447f,
		  	    			0.54f, 0.625f,
		  	    			0.52828425f, 0.6603553f,
		  	    			0.5f, 0.675f,
		  	    			0.5f, 0.825f,
		  	    			0.52828425f, 0.8396447f,
		  	    			0.54f, 0.87499994f,
		  	    			0.52828425f, 0.9103554f,
		  	    			0.5f, 0.925f,
		  	    			0.47171572f, 0.9103554f,
		  	    			0.46f, 0.87499994f,
		  	    			0.47171572f, 0.8396447f,
		  	    			0.47171572f, 0.6603553f,
		  	    			0.46f, 0.625f,
		  	    			0.47171572f, 0.5896447f,
		  	    			0.47171572f, 0.41035533f,
		  	    			0.46f, 0.375f,
		  	    			0.47171572f, 0.33964464f,
		  	    			0.47171572f, 0.16035536f,
		  	    			0.46f, 0.12500001f,
		  	    			0.47171572f, 0.08964466f,
		  	    			0.32828426f, 0.16035536f,
		  	    			0.29999998f, 0.17500001f,
		  	    			0.29999998f, 0.325f,
		  	    			0.32828426f, 0.33964467f,
		  	    			0.33999997f, 0.375f,
		  	    			0.32828426f, 0.41035533f,
		  	    			0.29999998f, 0.42499998f,
		  	    			0.29999998f, 0.575f,
		  	    			0.32828426f, 0.5896447f,
		  	    			0.33999997f, 0.625f,
		  	    			0.32828426f, 0.6603553f,
		  	    			0.29999998f, 0.675f,
		  	    			0.29999998f, 0.825f,
		  	    			0.32828426f, 0.8396447f,
		  	    			0.33999997f, 0.87499994f,
		  	    			0.32828426f, 0.9103554f,
		  	    			0.29999998f, 0.925f,
		  	    			0.12828429f, 0.8396447f,
		  	    			0.2717157f, 0.9103554f,
		  	    			0.26f, 0.87499994f,
		  	    			0.27171573f, 0.8396447f,
		  	    			0.2717157f, 0.6603553f,
		  	    			0.26f, 0.625f,
		  	    			0.27171573f, 0.5896447f,
		  	    			0.27171573f, 0.33964464f,
		  	    			0.26f, 0.375f,
		  	    			0.2717157f, 0.16035536f,
		  	    			0.26f, 0.12500001f,
		  	    			0.27171573f, 0.08964466f,
		  	    			0.2717157f, 0.41035533f,
		  	    			0.12828429f, 0.16035536f,
		  	    			0.10000001f, 0.17500001f,
		  	    			0.10000001f, 0.325f,
		  	    			0.12828429f, 0.33964467f,
		  	    			0.14f, 0.375f,
		  	    			0.12828429f, 0.41035533f,
		  	    			0.10000001f, 0.42499998f,
		  	    			0.10000001f, 0.575f,
		  	    			0.12828429f, 0.5896447f,
		  	    			0.14f, 0.625f,
		  	    			0.12828429f, 0.6603553f,
		  	    			0.10000001f, 0.675f,
		  	    			0.07171573f, 0.6603553f,
		  	    			0.06000001f, 0.625f,
		  	    			0.0f, 0.12500001f,
		  	    			0.07171573f, 0.5896447f,
		  	    			0.07171573f, 0.41035533f,
		  	    			0.06000001f, 0.375f,
		  	    			0.07171573f, 0.33964464f,
		  	    			0.07171573f, 0.16035536f,
		  	    			0.06000001f, 0.12500001f,
		  	    			0.07171573f, 0.08964466f,
		  	    			0.08049103f, 0.0024018544f,
		  	    			0.061731644f, 0.009515073f,
		  	    			0.044442993f, 0.021066282f,
		  	    			0.029289348f, 0.036611643f,
		  	    			0.01685306f, 0.0555537f,
		  	    			0.007612058f, 0.0771646f,
		  	    			0.0019214834f, 0.100613706f,
		  	    			0.07171573f, 0.8396447f,
		  	    			0.10000001f, 0.825f,
		  	    			0.0f, 0.87499994f,
		  	    			0.06000001f, 0.87499994f,
		  	    			0.07171573f, 0.9103554f,
		  	    			0.10000001f, 0.925f,
		  	    			0.0019214834f, 0.8993862f,
		  	    			0.007612058f, 0.9228354f,
		  	    			0.016853025f, 0.94444627f,
		  	    			0.029289315f, 0.9633884f,
		  	    			0.12828429f, 0.9103554f,
		  	    			0.044442993f, 0.97893375f,
		  	    			0.061731644f, 0.99048495f,
		  	    			0.08049096f, 0.9975982f,
		  	    			0.10000001f, 1.0f,
		  	    			0.14f, 0.87499994f,
		  	    			0.90000004f, 1.0f,
		  	    			0.919509f, 0.9975982f,
		  	    			0.9382683f, 0.99048495f,
		  	    			0.955557f, 0.9789337f,
		  	    			0.97071064f, 0.9633884f,
		  	    			0.98314697f, 0.94444627f,
		  	    			0.9923879f, 0.9228354f,
		  	    			0.99807847f, 0.8993862f,
		  	    			1.0f, 0.87499994f,
		  	    			0.90000004f, 0.825f,
		  	    			0.9282842f, 0.8396447f,
		  	    			0.94f, 0.87499994f,
		  	    			0.9282842f, 0.9103554f,
		  	    			0.90000004f, 0.925f,
		  	    			0.87171566f, 0.9103554f,
		  	    			1.0f, 0.12500006f,
		  	    			0.99807847f, 0.10061375f,
		  	    			0.9923879f, 0.0771646f,
		  	    			0.98314697f, 0.055553745f,
		  	    			0.97071064f, 0.036611643f,
		  	    			0.955557f, 0.021066282f,
		  	    			0.93826836f, 0.009515073f,
		  	    			0.91950905f, 0.0024018544f,
		  	    			0.90000004f, 0.0f,
		  	    			0.90000004f, 0.07500002f,
		  	    			0.9282842f, 0.08964466f,
		  	    			0.94f, 0.12500001f,
		  	    			0.9282842f, 0.16035536f,
		  	    			0.90000004f, 0.17500001f,
		  	    			0.90000004f, 0.325f,
		  	    			0.9282842f, 0.33964467f,
		  	    			0.94f, 0.375f,
		  	    			0.9282842f, 0.41035533f,
		  	    			0.90000004f, 0.42499998f,
		  	    			0.90000004f, 0.575f,
		  	    			0.9282842f, 0.5896447f,
		  	    			0.94f, 0.625f,
		  	    			0.87171566f, 0.8396447f,
		  	    			0.86f, 0.87499994f,
		  	    			0.9282842f, 0.6603553f,
		  	    			0.90000004f, 0.675f,
		  	    			0.87171566f, 0.6603553f,
		  	    			0.86f, 0.625f,
		  	    			0.87171566f, 0.5896447f,
		  	    			0.87171566f, 0.41035533f,
		  	    			0.86f, 0.375f,
		  	    			0.87171566f, 0.33964464f,
		  	    			0.87171566f, 0.16035536f,
		  	    			0.86f, 0.12500001f,
		  	    			0.87171566f, 0.08964466f,
		  	    			0.10000001f, 0.0f,
		  	    			0.10000001f, 0.07500002f,
		  	    			0.12828429f, 0.08964466f,
		  	    			0.14f, 0.12500001f,
		  	    			0.29999998f, 0.07500002f,
		  	    			0.32828426f, 0.08964466f,
		  	    			0.33999997f, 0.12500001f,
		  	    			0.5f, 0.07500002f,
		  	    			0.52828425f, 0.08964466f,
		  	    			0.54f, 0.12500001f,
		  	    			0.6999999f, 0.07500002f,
		  	    			0.7282843f, 0.08964466f,
		  	    			0.73999995f, 0.12500001f,
		  	    			0.7282843f, 0.16035536f,
		  	    			0.6999999f, 0.17500001f,
		  	    			0.6999999f, 0.325f,
		  	    			0.7282843f, 0.33964467f,
		  	    			0.73999995f, 0.375f,
		  	    			0.7282843f, 0.41035533f,
		  	    			0.6999999f, 0.42499998f,
		  	    			0.6999999f, 0.575f,
		  	    			0.7282843f, 0.5896447f,
		  	    			0.73999995f, 0.625f,
		  	    			0.7282843f, 0.6603553f,
		  	    			0.6999999f, 0.675f,
		  	    			0.6999999f, 0.825f,
		  	    			0.7282843f, 0.8396447f,
		  	    			0.73999995f, 0.87499994f,
		  	    			0.7282843f, 0.9103554f,
		  	    			0.6999999f, 0.925f,
		  	    			0.67171574f, 0.9103554f,
		  	    			0.67171574f, 0.8396447f,
		  	    			0.65999997f, 0.87499994f,
		  	    			0.67171574f, 0.6603553f,
		  	    			0.65999997f, 0.625f,
		  	    			0.67171574f, 0.5896447f,
		  	    			0.67171574f, 0.41035533f,
		  	    			0.65999997f, 0.375f,
		  	    			0.67171574f, 0.33964464f,
		  	    			0.67171574f, 0.16035536f,
		  	    			0.65999997f, 0.12500001f,
		  	    			0.67171574f, 0.08964466f,
		  	    			0.52828425f, 0.16035536f,
		  	    			0.5f, 0.17500001f,
		  	    			0.5f, 0.325f,
		  	    			0.52828425f, 0.33964467f,
		  	    			0.54f, 0.375f,
		  	    			0.52828425f, 0.41035533f,
		  	    			0.5f, 0.42499998f,
		  	    			0.5f, 0.575f,
		  	    			0.52828425f, 0.5896447f,
		  	    			0.54f, 0.625f,
		  	    			0.52828425f, 0.6603553f,
		  	    			0.5f, 0.675f,
		  	    			0.5f, 0.825f,
		  	    			0.52828425f, 0.8396447f,
		  	    			0.54f, 0.87499994f,
		  	    			0.52828425f, 0.9103554f,
		  	    			0.5f, 0.925f,
		  	    			0.47171572f, 0.9103554f,
		  	    			0.46f, 0.87499994f,
		  	    			0.47171572f, 0.8396447f,
		  	    			0.47171572f, 0.6603553f,
		  	    			0.46f, 0.625f,
		  	    			0.47171572f, 0.5896447f,
		  	    			0.47171572f, 0.41035533f,
		  	    			0.46f, 0.375f,
		  	    			0.47171572f, 0.33964464f,
		  	    			0.47171572f, 0.16035536f,
		  	    			0.46f, 0.12500001f,
		  	    			0.47171572f, 0.08964466f,
		  	    			0.32828426f, 0.16035536f,
		  	    			0.29999998f, 0.17500001f,
		  	    			0.29999998f, 0.325f,
		  	    			0.32828426f, 0.33964467f,
		  	    			0.33999997f, 0.375f,
		  	    			0.32828426f, 0.41035533f,
		  	    			0.29999998f, 0.42499998f,
		  	    			0.29999998f, 0.575f,
		  	    			0.32828426f, 0.5896447f,
		  	    			0.33999997f, 0.625f,
		  	    			0.32828426f, 0.6603553f,
		  	    			0.29999998f, 0.675f,
		  	    			0.29999998f, 0.825f,
		  	    			0.32828426f, 0.8396447f,
		  	    			0.33999997f, 0.87499994f,
		  	    			0.32828426f, 0.9103554f,
		  	    			0.29999998f, 0.925f,
		  	    			0.12828429f, 0.8396447f,
		  	    			0.2717157f, 0.9103554f,
		  	    			0.26f, 0.87499994f,
		  	    			0.27171573f, 0.8396447f,
		  	    			0.2717157f, 0.6603553f,
		  	    			0.26f, 0.625f,
		  	    			0.27171573f, 0.5896447f,
		  	    			0.27171573f, 0.33964464f,
		  	    			0.26f, 0.375f,
		  	    			0.2717157f, 0.16035536f,
		  	    			0.26f, 0.12500001f,
		  	    			0.27171573f, 0.08964466f,
		  	    			0.2717157f, 0.41035533f,
		  	    			0.12828429f, 0.16035536f,
		  	    			0.10000001f, 0.17500001f,
		  	    			0.10000001f, 0.325f,
		  	    			0.12828429f, 0.33964467f,
		  	    			0.14f, 0.375f,
		  	    			0.12828429f, 0.41035533f,
		  	    			0.10000001f, 0.42499998f,
		  	    			0.10000001f, 0.575f,
		  	    			0.12828429f, 0.5896447f,
		  	    			0.14f, 0.625f,
		  	    			0.12828429f, 0.6603553f,
		  	    			0.10000001f, 0.675f,
		  	    			0.07171573f, 0.6603553f,
		  	    			0.06000001f, 0.625f,
		  	    			0.0f, 0.12500001f,
		  	    			0.07171573f, 0.5896447f,
		  	    			0.07171573f, 0.41035533f,
		  	    			0.06000001f, 0.375f,
		  	    			0.07171573f, 0.33964464f,
		  	    			0.07171573f, 0.16035536f,
		  	    			0.06000001f, 0.12500001f,
		  	    			0.07171573f, 0.08964466f,
		  	    			0.08049103f, 0.0024018544f,
		  	    			0.061731644f, 0.009515073f,
		  	    			0.044442993f, 0.021066282f,
		  	    			0.029289348f, 0.036611643f,
		  	    			0.01685306f, 0.0555537f,
		  	    			0.007612058f, 0.0771646f,
		  	    			0.0019214834f, 0.100613706f

		  	    								};
		  	
	}


}
