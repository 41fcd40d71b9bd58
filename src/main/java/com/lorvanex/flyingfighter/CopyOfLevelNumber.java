/*
 * A button-derived widget that shows two text lines, a level number and a score, as child
 * TextViews that both start as "0000". The setters clear and refill the matching text, loadTexture
 * passes the same sizes to both views, and draw renders each view at its own position.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.opengl.BaseButton;
import com.lorvanex.opengl.TextView;

import javax.microedition.khronos.opengles.GL10;

public class CopyOfLevelNumber extends BaseButton {
TextView levelNumber_;
TextView score_;
public CopyOfLevelNumber() throws Exception
{
	levelNumber_ = new TextView();
	float xN =.5f;
	float yN =-.5f;
	float zN =-.1f;
	float heightN=.2f;
	// The level text uses y -0.5 and height 0.2. The score uses y -0.8 and the larger height 0.3.
	// Both share x 0.5.
	levelNumber_.setNormalParameters( xN, yN, zN, heightN );
	levelNumber_.clear();
	levelNumber_.append( "0000" );
	addChild( levelNumber_ );
	score_ = new TextView();
	xN =.5f;
	yN =-.8f;
	zN =.1f;
	heightN =.3f;
	score_.setNormalParameters( xN, yN, zN, heightN );//this is the height
	score_.clear();
	score_.append( "0000" );
	addChild( score_ );
}
public void setLevelNumber( String levelNumber ) throws Exception
{
	// Clearing first makes the new text replace the old text instead of being added to it.
	levelNumber_.clear();
	levelNumber_.append( levelNumber );
}
public void setScore( int score ) throws Exception
{
	score_.clear();
	score_.append( score );
}
@Override
public void loadTexture(GL10 gl, double xLength2, double yLength2,
		double zLength2, int xPixels, int yPixels)
		throws Exception {
	levelNumber_.loadTexture(gl, xLength2, yLength2, zLength2, xPixels, yPixels);
	score_.loadTexture(gl, xLength2, yLength2, zLength2, xPixels, yPixels);
}
@Override
public void draw(GL10 gl) throws Exception {
	gl.glPushMatrix();
	// Loading the identity drops the caller's transform so each text sits at its own x, y, z. The
	// push and pop restore the caller's matrix afterwards.
	gl.glLoadIdentity();
	gl.glTranslatef( (float)levelNumber_.getX(), (float)levelNumber_.getY(), (float)levelNumber_.getZ() );
	levelNumber_.draw(gl);
	gl.glPopMatrix();
	gl.glPushMatrix();
	gl.glLoadIdentity();
	gl.glTranslatef( (float)score_.getX(), (float)score_.getY(), (float)score_.getZ() );
	score_.draw(gl);
	gl.glPopMatrix();
}
}
