/*
 * Places a textured image inside a parent box using normalized coordinates. Callers first set the
 * fractions with setNormalParameters, then call loadTexture, which loads the texture and scales
 * each fraction by the matching parent dimension. Only the height is scaled directly; the width is
 * derived from it.
 */
package com.lorvanex.games.ui;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.opengl.TextureLoader;

import javax.microedition.khronos.opengles.GL10;

public class ImageObjectHeight extends ImageObjectXY {
	
	public ImageObjectHeight() throws Exception {
		super();
	}
		
	public void setNormalParameters(float xN, float yN, float zN,  float yLengthN) throws Exception {
		setXN(xN);
		setYN(yN);
		setZN(zN);		
		setYLengthN(yLengthN);
	}
	
	@Override
	public void loadTexture(GL10 gl, 
			double parentWidth, double parentHeight, double parentZLength,
			int screenWidth, int screenHeight) throws Exception {
		// textureFileName_ must be set beforehand; a null name throws before any texture is loaded
		// or any size is changed.
		if ( textureFileName_  == null ) {
			throw new Exception("Texture is null");			
		}
		
		ITexture t = TextureLoader.getInstance().loadTexture(textureFileName_, gl);
		setTextureId(t);
		
		setX( xN_ * parentWidth );
		setY( yN_ * parentHeight );
		setZ( zN_ * parentZLength);

		// width follows from the height and the texture's aspect ratio
		setYLength( yLengthN_ * parentHeight );
		// For example, a 0.1 height in a 600-high parent gives 60, and a 200x100 pixel texture
		// then gives a width of 120.
		setXLength( getYLength() * ((double) t.getWidthPxls()) / t.getHeightPxls());
	}

}
