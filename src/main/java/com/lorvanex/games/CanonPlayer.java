/*
 * A player object that holds horizontal and vertical angles, a score and an AircraftRifle weapon,
 * and draws its drawable with its texture, optionally preceded by a collision box. clone builds an
 * Aircraft that copies this object's type, texture, position, size, drawable and life energy,
 * turning any checked exception into an Error.
 */
package com.lorvanex.games;

import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class CanonPlayer extends Simple3DObject implements IPlayer 
{
	
	private float horisAngle_;
	private float vertAngle_;
	public float score_=0;
	private I3DDrawable drawable_;
	IWeapon weapon_ = new AircraftRifle();
	

	public CanonPlayer(
	) throws Exception
	{
	}
	
	@Override
	public float getHorisAngle() throws Exception {
		return horisAngle_;
	}
	@Override
	public float getVertAngle() throws Exception {
		return vertAngle_;
	}
	
	@Override
	public void setHorisAngle(
			float horisAngle) throws Exception {
		
		horisAngle_ = horisAngle;
	}
	
	@Override
	public void setVertAngle(
			float vertAngle) throws Exception {
		vertAngle_ = vertAngle;
		
	}
	
	@Override
	public void draw(
			GL10 gl
			) throws Exception
	{
		
		// The push and pop keep matrix changes made by drawCollisionBox from affecting the
		// drawable drawn next.
		if (drawCollisionBox_)
		{
			gl.glPushMatrix();
			GLUtil.drawCollisionBox(gl, 
					(float)getXLength(), 
					(float)getYLength(), 
					(float)getZLength());
			gl.glPopMatrix();
		}
		
		drawable_.setTextureId(texture_);
		drawable_.draw(gl);
	}


	
	
	@Override
	public I3DDrawable getDrawable() {
		return this.drawable_;
	}
	
	@Override
	public void setDrawable(
			final I3DDrawable drawable
	) 
	{
		this.drawable_=drawable;
		
	}
	
	
	
	@Override
	public Object clone() 
	{
		try
		{
			// The copy is an Aircraft, not a CanonPlayer, and it shares this object's texture and
			// drawable references.
			Aircraft clone = new Aircraft();
			clone.setType(this.getType());
			clone.setTextureId(texture_);
			clone.setX(getX());
			clone.setY(getY());
			clone.setZ(getZ());
			clone.setXLength(getXLength());
			clone.setYLength(getYLength());
			clone.setZLength(getZLength());
			clone.setDrawable(getDrawable());
			
			clone.setLifeEnergy(getLifeEnergy());
			
			return	clone;
			
		} catch (Exception e)
		{
			throw	new Error(e);
		}
		
	}

	@Override
	public void releaseData() throws Exception 
	{
		// Only drops the reference; draw would then fail until setDrawable is called again.
		drawable_=null;
	}

}
