/*
 * Turns a flat array of doubles, read from a CSV asset file, into a Vector of positioned 3D
 * objects. The array opens with its expected length and the asset count. Each asset record is then
 * decoded in turn and mapped to a Bone3DObject, and both totals are checked at the end.
 */
package com.lorvanex.games;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.models3d.AAGun01Animated_RootBone;
import com.lorvanex.j2se.Vector;
import com.lorvanex.util.ByteBufferUtility;

public class LevelBuilderUtil {
	
	public static final int CANON1 = 1;
	public final int SHRUB1 = 2;
	public final int THREE1 = 3;

	public static final int NUMBER_ASSETS = 50;
	public static final String FILE_NAME="flyingfighter_level1_assets.csv";
	
	public static Vector getGameAssets() throws Exception {
		//ASSETS: first index it is file length, then number of assets, then assets.
		double[] array = ByteBufferUtility.loadDoubleCSVFileIntoArray(FILE_NAME, 352);
		return getGameAssetsFromArray(array);
	}
	
	public static Vector getGameAssetsFromArray(double[] array) throws Exception {
		//ASSETS: first index it is file length, then number of assets, then assets.
		GameAsset g = new GameAsset();
		int index = 0;
		int fileLength = (int) array[index]; index++;
		int numberOfAssets = (int) array[index]; index++;
		Vector gameAssetsVector = new Vector();
		for (int i=0; i<numberOfAssets; i++) {
			// One GameAsset instance is reused for every record, and the position it returns
			// becomes the start of the next record.
			index = g.getGameAssetFromArray(array, index, g);
			Bone3DObject b = getGameAsset(g);
			gameAssetsVector.add(b);
		}
		
		// index includes the two header entries, so it must finish exactly at the stored length.
		// For example, fileLength 12 passes only if the last record ends at 12.
		if (index != fileLength) {throw new Exception("Invalid");}
		if (gameAssetsVector.size() != numberOfAssets) {throw new Exception("Invalid 2");}
		
		return gameAssetsVector;
	}
	
	public static Bone3DObject getGameAsset(GameAsset gameAsset) throws Exception {
		// Only CANON1 is mapped. Any other type throws, which aborts the whole asset load.
		if (gameAsset.gameAssetType_ == CANON1) {
			AAGun01Animated_RootBone aag1 = new AAGun01Animated_RootBone();
			float xScale=1, yScale=1, zScale=1;
			aag1.setBindingPose((float) gameAsset.x_, (float) gameAsset.y_, (float) gameAsset.z_, 0, 0, 0, xScale, yScale, zScale);
			return aag1;
		} else {
			throw new Exception("gameAsset.gameAssetType_="+gameAsset.gameAssetType_+" not recognized");
		}
	}
}
