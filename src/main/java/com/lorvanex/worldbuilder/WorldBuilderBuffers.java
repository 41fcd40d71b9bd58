/*
 * Turns a WorldBuilder model's arrays into NIO buffers and holds them for drawing. setBuffers
 * reads the builder's vertices, its colors or texture coordinates, and its weights, and has the
 * builder compute normals and line vertices. It wraps each array through ByteBufferUtility and
 * stores the results through the setters, replacing what was held before. The getters then hand
 * these buffers out.
 */
package com.lorvanex.worldbuilder;

import com.lorvanex.j2se.Vector;
import com.lorvanex.util.ByteBufferUtility;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Includes the buffers so the drawable model can be drawn.
 * Allows for possible flexibility in using the model.
 * Can be linked to the renderer to set the buffers.
 *
 */
public class WorldBuilderBuffers
{

private FloatBuffer vertexBuffer_;
private FloatBuffer colorBuffer_;
private FloatBuffer textureBuffer_;
private FloatBuffer weightsBuffer_;
private FloatBuffer normalsBuffer_;
/**
 * Neither setBuffers method stores anything here but null, so a non-null value can only come
 * through setMatrixIndexBuffer.
 */
private ByteBuffer matrixIndexBuffer_;
private FloatBuffer linesVerticesBuffer_;
/**
 * setBuffers leaves this field alone; only the deduplicating variant assigns it.
 */
private ShortBuffer indexBuffer_;

/**
 * The texturing flag decides between texture coordinates and colors, so only one of textureBuffer_
 * and colorBuffer_ is assigned per call. The weights and matrix index buffers are assigned on
 * every call, possibly to null.
 */
public void setBuffers( WorldBuilder wb_ ) throws Exception
{
	FloatBuffer vertexBuffer = null;
	FloatBuffer colorBuffer = null;
	FloatBuffer textureBuffer = null;
	FloatBuffer weightBuffer = null;
	ByteBuffer matrixIndexBuffer = null;
	FloatBuffer normalsBuffer = null;
	FloatBuffer linesVerticesBuffer = null;

	vertexBuffer = ByteBufferUtility.createFloatBuffer(wb_.vertices_ );

	// Three floats per added vertex, so 4 vertices give 12 floats.
	float[] normals = new float[ wb_.getNumVertexAdded() * 3 ];
	// Two three-float points per vertex, so 4 vertices give 24 floats.
	float[] linesVertices = new float[ wb_.getNumVertexAdded() * 3 * 2];

	// Both arrays are outputs that calculateNormals writes into, which is why they are allocated
	// beforehand at sizes taken from getNumVertexAdded.
	wb_.calculateNormals(normals, linesVertices);

	normalsBuffer = ByteBufferUtility.createFloatBuffer(normals);
	linesVerticesBuffer = ByteBufferUtility.createFloatBuffer(linesVertices );

	if( wb_.enableTexturing_ )
	{
		textureBuffer = ByteBufferUtility.createFloatBuffer( wb_.textureCoordinates_ );
	}
	else
		// Not texture mapping, so the vertex colors are used
		colorBuffer = ByteBufferUtility.createFloatBuffer( wb_.colors_ );


	// With skinning off, weightBuffer stays null, and the setWeightsBuffer call below then clears
	// any weights kept from an earlier call.
	if( wb_.enableSkinning_ )
	{
		weightBuffer = ByteBufferUtility.createFloatBuffer( wb_.vertexWeights_ );
	}

	setVertexBuffer( vertexBuffer );
	// matrixIndexBuffer is never filled in this method, so this always stores null.
	setMatrixIndexBuffer(matrixIndexBuffer);
	setWeightsBuffer( weightBuffer );
	if( !wb_.enableTexturing_ )
		setColorBuffer( colorBuffer );
	else
		setTextureBuffer( textureBuffer );
	setNormalsBuffer( normalsBuffer );
	setLinesVerticesBuffer( linesVerticesBuffer );
}

/*
 * This method is trying to reduce the number of vertices in the
 * polygon model. The benefit is that the vertex, index, texture and
 * normal buffers are optimized. 
 */
public void setBuffers_withDeduplication_notUsedForNow( WorldBuilder wb_ ) throws Exception
{
// On the path taken when useUnique is false, this stays null, so setIndexBuffer below stores null.
FloatBuffer vertexBuffer = null;
ShortBuffer indexBuffer = null;

// With this flag false, the block below is skipped and the vertex buffer comes straight from
// wb_.vertices_, making the rest of the method match setBuffers.
boolean useUnique = false;
Vector uniqueVertices = null;
float tolerance = 0.0001f;
if( useUnique )
{
	// Get unique vertex indexed array and uv texture array
	uniqueVertices = wb_.getUniqueVertices( tolerance );
	// Get indices array that is reduced to the number of unique vertices
	int[] triangleUniqueIndicies = wb_
		.getTriangleIndicesFromUniqueVertices( uniqueVertices, tolerance );
	float[] uniqueVertexArray = WorldBuilder.
			getFloatVertexArrayFrom3DVector( uniqueVertices );
	vertexBuffer = ByteBufferUtility.
		createFloatBuffer( uniqueVertexArray );
	indexBuffer = ByteBufferUtility.
		createShortBuffer( triangleUniqueIndicies );
	throw new Exception( "Not Implemented for now. Instead use " +
		"Drawable.deduplicate() function. Dec. 28, 2012 12:12PM" );
}
else
	vertexBuffer = ByteBufferUtility.
		createFloatBuffer( wb_.vertices_ );

FloatBuffer colorBuffer = null;
FloatBuffer textureBuffer = null;
FloatBuffer weightBuffer = null;
ByteBuffer matrixIndexBuffer = null;
FloatBuffer normalsBuffer = null;
FloatBuffer linesVerticesBuffer = null;

// Sized from every added vertex, as in setBuffers.
float[] normals = new float[ wb_.getNumVertexAdded() * 3 ];
float[] linesVertices = new float[ wb_.getNumVertexAdded() * 3 * 2];

wb_.calculateNormals( normals, linesVertices );

normalsBuffer = ByteBufferUtility.createFloatBuffer(normals);
linesVerticesBuffer = ByteBufferUtility.createFloatBuffer(linesVertices );

// As in setBuffers, texturing picks either texture coordinates or vertex colors, never both.
if( wb_.enableTexturing_ )
{
	if( useUnique )
	{
		Vector textureuv = wb_.getTextureCoordinatesForVertices(
			uniqueVertices, tolerance );
		float[] textureCoordinates =
			WorldBuilder.getFloatVertexArrayFrom2DVector( textureuv );
		textureBuffer = ByteBufferUtility.createFloatBuffer(
			textureCoordinates );
	}
	else
	{
		textureBuffer = ByteBufferUtility.
			createFloatBuffer( wb_.textureCoordinates_ );
	}
}
else
	// Not texture mapping, so the vertex colors are used
	colorBuffer = ByteBufferUtility.createFloatBuffer( wb_.colors_ );


if( wb_.enableSkinning_ )
{
	weightBuffer = ByteBufferUtility.createFloatBuffer( wb_.vertexWeights_ );
	if( useUnique )
		throw new Exception( "Must modify this code so that unique vertices " +
			"are taken into account. Dec. 27, 2012 7:14PM" );
}

setVertexBuffer( vertexBuffer );
setMatrixIndexBuffer(matrixIndexBuffer);
setWeightsBuffer( weightBuffer );
// This is the one step setBuffers lacks: it overwrites indexBuffer_, with null on the useUnique
// false path.
setIndexBuffer( indexBuffer );
if( !wb_.enableTexturing_ )
	setColorBuffer( colorBuffer );
else
	setTextureBuffer( textureBuffer );
setNormalsBuffer( normalsBuffer );
setLinesVerticesBuffer( linesVerticesBuffer );


}

/**
 * Returns null until setBuffers or setVertexBuffer has stored a buffer.
 */
public FloatBuffer getVertexBuffer(){
	return vertexBuffer_;
}

public void setVertexBuffer( FloatBuffer vertexBuffer ){
	this.vertexBuffer_ = vertexBuffer;
}

public FloatBuffer getColorBuffer(){
	return colorBuffer_;
}

public void setColorBuffer( FloatBuffer colorBuffer ){
	this.colorBuffer_ = colorBuffer;
}

public FloatBuffer getTextureBuffer(){
	return textureBuffer_;
}


public void setTextureBuffer( FloatBuffer textureBuffer ){
	this.textureBuffer_ = textureBuffer;
}

public FloatBuffer getWeightsBuffer(){
	return weightsBuffer_;
}

public void setWeightsBuffer( FloatBuffer weightsBuffer ){
	this.weightsBuffer_ = weightsBuffer;
}

public FloatBuffer getNormalsBuffer(){
	return normalsBuffer_;
}

public void setNormalsBuffer( FloatBuffer normalsBuffer ){
	this.normalsBuffer_ = normalsBuffer;
}

public ByteBuffer getMatrixIndexBuffer(){
	return matrixIndexBuffer_;
}

public void setMatrixIndexBuffer( ByteBuffer matrixIndexBuffer ){
	this.matrixIndexBuffer_ = matrixIndexBuffer;
}

public FloatBuffer getLinesVerticesBuffer(){
	return linesVerticesBuffer_;
}

public void setLinesVerticesBuffer( FloatBuffer linesVerticesBuffer ){
	this.linesVerticesBuffer_ = linesVerticesBuffer;
}
public ShortBuffer getIndexBuffer() {
	return indexBuffer_;
}

public void setIndexBuffer( ShortBuffer indexBuffer ) {
	this.indexBuffer_ = indexBuffer;
}

}
