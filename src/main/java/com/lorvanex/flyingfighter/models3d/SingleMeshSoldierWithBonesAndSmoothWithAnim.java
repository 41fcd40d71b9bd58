/*
 * The constructor fills direct buffers for four vertices, their texture coordinates, an index
 * list, per-vertex bone weights and matrix indices. The public buffer fields and the texture id
 * accessors are what the drawing code reads.
 */
package com.lorvanex.flyingfighter.models3d;

import com.lorvanex.util.ByteBufferUtility;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Skinned soldier mesh drawn by Bone.drawWithMatrixPallete, which binds getTextureId and hands GL
 * the buffers: WEIGHTS_PER_VERTEX matrix indices (unsigned bytes) and weights per vertex, and
 * INDICES_ARRAY_SIZE indices.
 *
 * Placeholder art: one upright quad, 1 wide and 2 tall, standing on the origin and following bone
 * 0 fully. Its two triangles are repeated to fill the index count the draw call uses.
 */
public class SingleMeshSoldierWithBonesAndSmoothWithAnim {

	public static final int NULL_TEXTURE_ID = -1;
	public static final int NUM_VERTEX = 4;
	public static final int WEIGHTS_PER_VERTEX = 2;
	/**
	 * 8484 is 1414 copies of the 6 indices in quad_, so the fill loop below ends on a whole quad.
	 */
	public static final int INDICES_ARRAY_SIZE = 8484;

	/**
	 * Four vertices of three floats each, counter-clockwise from the bottom left: (-0.5,0,0),
	 * (0.5,0,0), (0.5,2,0), (-0.5,2,0).
	 */
	static final float vertices_[] = { -0.5f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.5f, 2.0f, 0.0f, -0.5f, 2.0f, 0.0f };
	/**
	 * The matching texture corners, 0..1 on both axes, in vertex order.
	 */
	static final float texture_[] = { 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f };
	static final short quad_[] = { 0, 1, 2, 0, 2, 3 };

	public FloatBuffer vertexBuffer_;
	public FloatBuffer textureBuffer_;
	public ShortBuffer indexBuffer_;
	public ByteBuffer matrixIndexBuffer_;
	public FloatBuffer weightsBuffer_;
	/**
	 * Stays -1 until setTextureId is called.
	 */
	private int textureId_ = NULL_TEXTURE_ID;

	public SingleMeshSoldierWithBonesAndSmoothWithAnim() throws Exception {
		vertexBuffer_ = ByteBufferUtility.createFloatBuffer(vertices_);
		textureBuffer_ = ByteBufferUtility.createFloatBuffer(texture_);

		short[] indices = new short[INDICES_ARRAY_SIZE];
		for (int i = 0; i < INDICES_ARRAY_SIZE; i++) {
			// Index i takes quad_[i % 6]; for example, i = 7 gives quad_[1] = 1.
			indices[i] = quad_[i % quad_.length];
		}
		indexBuffer_ = ByteBufferUtility.createShortBuffer(indices);

		// Every vertex: bone 0 with weight 1, and a second slot of weight 0.
		float[] weights = new float[NUM_VERTEX * WEIGHTS_PER_VERTEX];
		for (int i = 0; i < NUM_VERTEX; i++) {
			weights[i * WEIGHTS_PER_VERTEX] = 1.0f;
		}
		weightsBuffer_ = ByteBufferUtility.createFloatBuffer(weights);

		// Never written after allocation. A new direct buffer starts all zero, so both slots of
		// every vertex name matrix 0.
		matrixIndexBuffer_ = ByteBuffer.allocateDirect(NUM_VERTEX * WEIGHTS_PER_VERTEX);
		matrixIndexBuffer_.order(ByteOrder.nativeOrder());
	}

	public int getTextureId() {
		return textureId_;
	}

	public void setTextureId(int textureId) {
		textureId_ = textureId;
	}
}
