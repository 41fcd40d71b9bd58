/*
 * Reads bundled asset files through a static Android Context that callers must assign to context_
 * beforehand, and reads the app's version code through the Context held by IActivity.
 */
package com.lorvanex.j2seandroid;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lorvanex.android.IActivity;
import com.lorvanex.util.InputStreamUtil;

import java.io.InputStream;

public class AndroidUtilities {
	/**
	 * Must be assigned before any asset method runs; only getStringForAsset checks it for null,
	 * while the other two asset methods call through it directly.
	 */
	public static Context context_;

	public static String getStringForAsset(String assetFileName) throws Exception{
		if (context_==null){
			throw new Exception("In AndroidUtilities.getStringForAsset() Context cannot be null.");
		}
		InputStream is = context_.getAssets().open(assetFileName);
		try{
			return InputStreamUtil.convertStreamToString(is);
		}finally{
			// Closing in finally releases the asset stream even when the conversion throws.
			is.close();
		}
	}
	public static String[] getAssetFileNames(String assetDirName) throws Exception {
		return context_.getAssets().list(assetDirName);
	}
	public static InputStream getInputStreamForAsset(String assetFileName) throws Exception{
		return context_.getAssets().open(assetFileName);
	}
	/**
	 * Load the App Version (versionCode) from the package info at run time.
	 */
	public static int getAppVersion() throws Exception{
		Context context = IActivity.getContext();
		if (context==null){
			throw new Exception("Why is context null?");
		}

		// Flags of 0 ask for no optional package details; only versionCode is read from the
		// result.
		PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		int versionNumber = pinfo.versionCode;
		return versionNumber;
	}
}
