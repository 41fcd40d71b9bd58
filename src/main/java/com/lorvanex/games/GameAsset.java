/*
 * Decodes one fixed-length record from a flat array of doubles into a GameAsset's public fields.
 */
package com.lorvanex.games;

/**
 * One asset record of a level's asset file: its type (LevelBuilderUtil.CANON1, ...) and its
 * position.
 */
public class GameAsset {

	/**
	 * Values per record: type, x, y, z and three values not read here. LevelBuilderUtil reads 352
	 * values, 2 of header and NUMBER_ASSETS (50) records of 7.
	 */
	public static final int RECORD_LENGTH = 7;

	public int gameAssetType_;
	public double x_;
	public double y_;
	public double z_;

	/**
	 * Reads the record starting at index into gameAsset and returns the index after it.
	 */
	public int getGameAssetFromArray(double[] array, int index, GameAsset gameAsset) throws Exception {
		// The type is truncated to int, so a stored 3.9 reads as 3.
		gameAsset.gameAssetType_ = (int) array[index];
		gameAsset.x_ = array[index + 1];
		gameAsset.y_ = array[index + 2];
		gameAsset.z_ = array[index + 3];
		// Steps over the whole record, including the three unread values: from index 2 it reads 2
		// to 5 and returns 9. It fills the gameAsset argument, not this.
		return index + RECORD_LENGTH;
	}
}
