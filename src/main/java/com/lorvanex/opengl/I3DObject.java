/*
 * Full contract for a scene object: it is drawable, acts as its own collision box and bounding
 * sphere, and can be serialised and animated. It adds world axes, visibility, a type, destruction
 * power and life energy, file names, cloning and debug drawing flags. loadDrawable reads geometry
 * from a data store. loadTexture receives the parent's lengths and the screen size in pixels,
 * which GridView uses to scale normalized positions.
 */
package com.lorvanex.opengl;

import com.lorvanex.bones.IAnimate;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IObject3DE;
import com.lorvanex.games.ISerialisable;
import com.lorvanex.games.activities.ActivityRunner;
import com.lorvanex.polygonintersection.ISphere;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

import javax.microedition.khronos.opengles.GL10;

public interface I3DObject extends I3DDrawable, ICollisionBox, ISphere, IObject3DE, ISerialisable,IAnimate{
	
	
	public Vector3D getXAxisWorld() throws Exception;
	public Vector3D getYAxisWorld() throws Exception;
	public Vector3D getZAxisWorld() throws Exception;
	
	public void setAnimator(ActivityRunner object) throws Exception;
	public ActivityRunner getAnimator() throws Exception;
	
	public boolean isVisible() throws Exception;
	public void setVisible(boolean v) throws Exception;

	public int getType() throws Exception;
	public void setType(int t) throws Exception;

	public float getDestructionPower() throws Exception;
	public void setDestructionPower(float t) throws Exception;
	
	public float getLifeEnergy() throws Exception;
	public void setLifeEnergy(float t) throws Exception;
	
	public String getTextureFileName() throws Exception;
	public void setTextureFileName(String t) throws Exception;

	/**Used to indicate which file has been loaded as this is ambigous with the
	 * the texture file.
	 */
	public String getDrawableFileName() throws Exception;
	public void setDrawableFileName(String t) throws Exception;

	Object clone() throws Exception;
	void draw(GL10 gl, boolean drawBoundingBox, Vector3D ambientColor) throws Exception;

	boolean isDrawDrawableBoundingBox();
	void setDrawDrawableBoundingBox(boolean drawNormalsLines);
	boolean isDrawCollisionBox();
	void setDrawCollisionBox(boolean drawCollisionBox);

	public void loadDrawable(IFileDataStore data) throws Exception;
	public void loadTexture(GL10 gl,double parentXLength,double parentYLength,double parentZLength,int screenWidthPxls,int screenHeightPxls) throws Exception;
	
	
}
