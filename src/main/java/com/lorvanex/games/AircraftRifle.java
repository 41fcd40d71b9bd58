/*
 * A gun with 600 starting rounds that fires pooled Projectile bullets from the shooter's position
 * along its heading and pitch. Each shot uses one round, and Aircraft.applyAnimation calls
 * increaseAmmo once per getTimerMilli interval.
 */
package com.lorvanex.games;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.models3d.GunShot;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.util.Pool;

public class AircraftRifle implements IWeapon{

	
	
	private  int ammoCount_=600;	
	/**
	 * Bullet speed handed to each Projectile.
	 */
	public float velocity_=600;
	
	public AircraftRifle() throws Exception
	{
		
	}
	
	@Override
	public int getAmmoCount() {
		return ammoCount_;
	}
	
	@Override
	public void setAmmoCount(int ammoCount) {
		ammoCount_ = ammoCount;
	}

	
	public void fire(IPlayer player,I3DWorldActivity i3DWorldAcivity) throws Exception
	{
		// With no rounds left nothing happens. Otherwise a bullet is taken from Pool, set up with
		// the GunShot drawable, the gun_shot.png texture and velocity_, flagged as a player shot
		// with gravity and destruction power 1, and added to the world on the next frame.
		if(ammoCount_ > 0)
		{
			
			I3DDrawable bulletD  = DrawableLoader.getInstance().loadDrawable(GunShot.class);
			double x=player.getX();
			double y=player.getY();
			double z=player.getZ();
			Projectile bullet=(Projectile) Pool.remove(Projectile.class,8386);
			
			ITexture texture=TextureLoader.getInstance().getTexture("gun_shot.png");
						
			bullet.initialize(x, y, z, player.getHorisAngle(), player.getVertAngle(),velocity_,bulletD,texture);
			bullet.setDestructionPower(1.0f);
			bullet.setGravityOn(true);
			bullet.setPlayer(true);
			
			i3DWorldAcivity.add3DObjectNextFrame(bullet);
			ammoCount_--;
			
		}
	}

	@Override //Timer controlled increase of ammo count
	public int getTimerMilli() throws Exception {
		return 3000;
	}

	@Override //Timer controlled increase of ammo count
	public void increaseAmmo() throws Exception {
		// No upper limit: rounds keep climbing by one per interval while unused.
		ammoCount_++;			
	}
}
