/*
 * The sounds the engine can request; MachinaEngine plays each as a short tone and ignores the
 * volume.
 */
package com.lorvanex.flyingfighter;

/**
 * The sounds the game asks for. The volume goes from 0 to 1.
 */
public interface IGameAudioPlayer {

	public void fireMissile(float volume) throws Exception;

	public void playHitSound(float volume) throws Exception;

	public void playShootingSound() throws Exception;
}
