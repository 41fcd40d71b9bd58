/*
 * Holds an editable box with a type, a numeric id, and a center, length and angle for each axis.
 * It writes itself as comma-separated values and can be rebuilt from a float array. Ids come from
 * a static counter shared by every EditorBox, and loading a stored id pushes that counter past it.
 * loadData reads the type entry and hands each record to readPyramidData or readEditorBoxData.
 * Each reader consumes a fixed number of entries and returns the index where the next record
 * starts.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.j2se.Vector;

public class EditorBox implements IEditorObject {
private int id_;
public int getId() {
	return id_;
}
public EditorBox() {
	id_ = getNextUniqueId(); //Always get the next id.
}
/**
 * Shared by all instances, this holds the last id handed out. getNextUniqueId increments it before
 * returning, so the first id is 1.
 */
public static int uniqueId_ = 0;
public static int getNextUniqueId() {
	uniqueId_++;
	return uniqueId_;
}
public static void setNextUniqueId( int uniqueID ) {
	// This only ever raises the counter. With the counter at 3, loading id 7 sets it to 8, so the
	// next new box gets 9; loading id 2 leaves it at 3.
	if( uniqueID > uniqueId_ ) {
		uniqueId_ = uniqueID;
		uniqueId_++;// Makes sure the next id is never the same.
	}
}
public EditorBox( int idValue ) {
	id_ = idValue; // We're going to read a preset id from the file.
	setNextUniqueId( id_ ); // Make sure the unique id is never the same.
}
public float getXAngle() throws Exception {
	return xAngle_;
}
public float getXc() throws Exception {
	return xc_;
}
public float getXLength() throws Exception {
	return xLength_;
}

public float getYAngle() throws Exception {
	return yAngle_;
}
public float getYc() throws Exception {
	return yc_;
}
public float getYLength() throws Exception {
	return yLength_;
}

public float getZAngle() throws Exception {
	return zAngle_;
}
public float getZc() throws Exception {
	return zc_;
}
public float getZLength() throws Exception {
	return zLength_;
}
public void setXAngle( float a ) throws Exception {
	xAngle_ = a;
}
public void setXc( float c ) throws Exception {
	xc_ = c;
}
public void setXLength( float length ) throws Exception {
	xLength_ = length;
}
public void setYAngle( float a ) throws Exception {
	yAngle_ = a;
}
public void setYc( float c ) throws Exception {
	yc_ = c;
}
public void setYLength( float length ) throws Exception {
	yLength_ = length;
}
public void setZAngle( float a ) throws Exception {
	zAngle_ = a;
}
public void setZc( float c ) throws Exception {
	zc_ = c;
}
public void setZLength( float length ) throws Exception {
	zLength_ = length;
}
/**
 * Returns true if point is inside graphics object.
 * 
 * Only works for 2D.
 */
public boolean isTouched( float xWindowCoordinate, float yWindowCoordinate ) throws Exception {
	// The edges are the center plus or minus half the length, and the comparisons are inclusive.
	// With xc 10 and xLength 4 the x range is 8 to 12, and both ends count. The z center and all
	// angles are ignored.
	float left = (xc_ - (xLength_/2));
	float right = (xc_ + (xLength_/2));
	float top = (yc_ - (yLength_/2));
	float bottom = (yc_ + (yLength_/2));
	if( ( (xWindowCoordinate >= left) && (xWindowCoordinate <= right) ) //X check
			&& ( (yWindowCoordinate >= top) && (yWindowCoordinate <= bottom) ) //Y check
			) {
			return true;
		}
	return false;
}
/**
 * Returns an EditorBox object that is the same as the object.
 */
public IEditorObject duplicate() throws Exception {
	// The copy takes a fresh id from the counter instead of this box's id; every other field is
	// copied.
	EditorBox editorBox = new EditorBox();
	editorBox.setXAngle( xAngle_ );
	editorBox.setYAngle( yAngle_ );
	editorBox.setZAngle( zAngle_ );
	editorBox.setXc( xc_ );
	editorBox.setYc( yc_ );
	editorBox.setZc( zc_ );
	editorBox.setXLength( xLength_ );
	editorBox.setYLength( yLength_ );
	editorBox.setZLength( zLength_ );
	editorBox.setType( type_ );
	return editorBox;
}
private float xAngle_;
private float yAngle_;
private float zAngle_;
private float xc_;
private float yc_;
private float zc_;
private float xLength_;
private float yLength_;
private float zLength_;
/**
 * No constant has the value 2, so loadData rejects a record whose type entry is 2.
 */
public static final int PYRAMID_TYPE = 1, PLATFORM_TYPE = 3, PALM_TYPE = 4, TILED_PLATFORM_TYPE = 5, TILED2_PLATFORM_TYPE = 6, TILED3_PLATFORM_TYPE = 7;
private int type_;
public static final int TILE_SIZE = 6, TILE2_SIZE = 12, TILE3_SIZE = 24;	
public int getType() {
	return type_;
}
public void setType( int type ) {
	type_ = type;
}
public void getDelimitedData( StringBuffer sb ) throws Exception {
	// Writes 11 values: the type, the id, then the angle, center and length for x, y and z. This
	// is the order in which readEditorBoxData reads them. No comma follows the last value.
	sb.append( getType() );
	sb.append( "," );
	sb.append( getId() );
	sb.append( "," );
	sb.append( getXAngle() ); sb.append( "," );
	sb.append( getXc() );sb.append( "," );
	sb.append( getXLength() );sb.append( "," );
	sb.append( getYAngle() );sb.append( "," );
	sb.append( getYc() );sb.append( "," );
	sb.append( getYLength() );sb.append( "," );
	sb.append( getZAngle() );sb.append( "," );
	sb.append( getZc() );sb.append( "," );
	sb.append( getZLength() );
}
/**
 * Turns the data into graphics objects and puts them into the vector
 */
public static void loadData( Vector graphicsObjects, float[] data ) throws Exception {
	// Assumes each data entry begins with the type
	for( int currentIndex = 0, len = data.length; currentIndex < len; ) {
		if( data[currentIndex] == PYRAMID_TYPE ) {
			currentIndex = readPyramidData( graphicsObjects, data, currentIndex );
		}
		else if( ( data[currentIndex] == PLATFORM_TYPE ) || 
				  ( data[currentIndex] == PALM_TYPE ) ||
				  ( data[currentIndex] == TILED_PLATFORM_TYPE ) ||
				  ( data[currentIndex] == TILED2_PLATFORM_TYPE ) ||
				  ( data[currentIndex] == TILED3_PLATFORM_TYPE )
				) {
			currentIndex = readEditorBoxData( graphicsObjects, data, currentIndex );
		}
		
		else {
			throw new Exception( "type=" + data[currentIndex] + " not recognized." );
		}
	}
}
public static int readPyramidData( Vector graphicsObjects, float[] data, int index ) throws Exception {
	int currentIndex = index;
	int type = (int)data[currentIndex++];
	Pyramid pyramid = new Pyramid( (int)data[currentIndex++] );
	
	// loadData calls this only for PYRAMID_TYPE, so the else branch is reached only when the
	// method is called directly with another type.
	if( type == PYRAMID_TYPE ) {
		pyramid.setType( type );
		pyramid.setXAngle( data[currentIndex++] );
		pyramid.setXc( data[currentIndex++] );
		pyramid.setXLength( data[currentIndex++] );
		
		pyramid.setYAngle( data[currentIndex++] );
		pyramid.setYc( data[currentIndex++] );
		pyramid.setYLength( data[currentIndex++] );
		
		pyramid.setZAngle( data[currentIndex++] );
		pyramid.setZc( data[currentIndex++] );
		pyramid.setZLength( data[currentIndex++] );
		
		// The twelfth entry, truncated to int, is the number of levels. It follows the same
		// 11-value layout that an editor box uses.
		pyramid.setNumberLevels( (int)data[currentIndex++] );
	}
	else {
		throw new Exception( "Type must be a pyramid" );
	}
	graphicsObjects.add( pyramid );
	return currentIndex;
}
public static int readEditorBoxData( Vector graphicsObjects, float[] data, int index ) throws Exception {
	int currentIndex = index;
	int type = (int)data[currentIndex++];
	// Going through the id constructor moves the static counter past the loaded id, so boxes
	// created later do not reuse it.
	EditorBox editorBox = new EditorBox( (int)data[currentIndex++] );
	{
		// The type is stored without a check. loadData has already limited it to the platform,
		// palm and tiled types, but a direct call accepts any value.
		editorBox.setType( type );
		editorBox.setXAngle( data[currentIndex++] );
		editorBox.setXc( data[currentIndex++] );
		editorBox.setXLength( data[currentIndex++] );
		
		editorBox.setYAngle( data[currentIndex++] );
		editorBox.setYc( data[currentIndex++] );
		editorBox.setYLength( data[currentIndex++] );
		
		editorBox.setZAngle( data[currentIndex++] );
		editorBox.setZc( data[currentIndex++] );
		editorBox.setZLength( data[currentIndex++] );
	}
	graphicsObjects.add( editorBox );
	return currentIndex;
}
}
