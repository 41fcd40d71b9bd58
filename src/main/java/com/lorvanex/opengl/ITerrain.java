package com.lorvanex.opengl;

import com.lorvanex.j2se.Graphics;

import javax.microedition.khronos.opengles.GL10;

/**
 * A terrain made of tiles in rows and columns that also answers collision queries through
 * ICollisionObjects.
 */
public interface ITerrain extends I3DObject,ICollisionObjects{

	public int getTerrainPos(float x,float y,float xLength,float yLength,float z, float zLength) throws Exception;
	public int getSize() throws Exception;
	
	/**Collects the indices of the terrain tiles that lie in the selected view.
	 * 
	 * @param terrainIndices receives the visible terrain indices.
	 * @return number of valid entries in terrainIndices.
	 * @throws Exception
	 */
	public int getTerrainsInFieldOfView(int deltaRow, int deltaCol,float startXTileIdentifier, float startYTileIdentifier,float screenWidth,float tileWidth,float screenHeight, float tileHeight,int[] terrainIndices) throws Exception;

	public int getRows() throws Exception;
	public int getColumns() throws Exception;
	
	public void drawTerrainsInFieldOfView(GL10 gl,ICamera camera) throws Exception;
	public void getBirdsEyeViewImage(Graphics g,int width,int height, float x, float y, float z,String title) throws Exception;

}
