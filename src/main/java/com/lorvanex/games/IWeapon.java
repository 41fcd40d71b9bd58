/*
 * Weapon contract: an ammunition count that can be read, set and increased, a millisecond timer,
 * and firing for a player into a world.
 */
package com.lorvanex.games;

import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.opengl.IPlayer;

public interface IWeapon {
	
	public int getAmmoCount() throws Exception;
	public void setAmmoCount(int val) throws Exception;
	public int getTimerMilli() throws Exception;
	public void fire(IPlayer player, I3DWorldActivity world) throws Exception;
	public void increaseAmmo() throws Exception;

}
