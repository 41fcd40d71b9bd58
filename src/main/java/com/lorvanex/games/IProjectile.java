/*
 * Declares the one query a projectile must answer: whether the player fired it.
 */
package com.lorvanex.games;

/**
 * A shot or bomb in flight. isPlayer tells whose side fired it, so shots never hit their own side.
 */
public interface IProjectile {

	public boolean isPlayer();

}
