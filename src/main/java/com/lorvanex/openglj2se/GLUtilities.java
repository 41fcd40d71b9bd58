/*
 * Uploads a bitmap into the texture currently bound to GL_TEXTURE_2D, at mip level 0, through
 * GLUtils.texImage2D. The integer overload decodes a raw resource using the static mContext, which
 * must be set first. It writes the image's width and height into the caller's Vector2D and then
 * recycles the bitmap. The string overload finds the matching R.drawable field by reflection and
 * delegates to the integer overload. The TextAtlasMaker overload uploads that object's bitmap and
 * does not recycle it.
 */
package com.lorvanex.openglj2se;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.lorvanex.android.machinabuilderlite.R;
import com.lorvanex.j2se.Log;
import com.lorvanex.polygonintersection.Vector2D;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

public class GLUtilities {
	/**
	 * Read by the integer overload, which throws while it is still null; the string overload
	 * reaches that check through it.
	 */
	public static Context mContext;
        
	public static void loadImageIntoTexture(int imageID, Vector2D imageDimensions) throws Exception {
		if (null == mContext) {
			throw new Exception("Context has not been set.");
		}
        InputStream is = mContext.getResources().openRawResource(imageID);
        Bitmap bitmap;
        try {
        	bitmap = BitmapFactory.decodeStream(is);
                if (R.drawable.ascii_atlas == imageID) {
                    Log.printDebugMsg("###>>>> ascii_atlas hasAlpha=" + bitmap.hasAlpha());
                }
                
                imageDimensions.X = bitmap.getWidth();
                imageDimensions.Y = bitmap.getHeight();            
        } finally {
            try {
                is.close();
            } catch(IOException e) {
                Log.printCaughtExceptionMsg(e);
            }
        }

        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // GL holds its own copy after texImage2D, so the bitmap's memory is released here and the
        // bitmap must not be used again.
        bitmap.recycle();
	}
        
        public static void loadImageIntoTexture(TextAtlasMaker mAtlasMaker) throws Exception {
            Log.printDebugMsg("Here in GLUtilities.loadImageIntoTexture(TextAtlasMaker)");
            if (null == mAtlasMaker) {
                throw new Exception("AtlasMaker cannot be null");
            }
            
            if (null == mAtlasMaker.mBitmap) {
                throw new Exception("mBitmap cannot be null");
            }
            
            Log.printDebugMsg("image width=" + mAtlasMaker.mBitmap.getWidth());
            Log.printDebugMsg("image height=" + mAtlasMaker.mBitmap.getHeight());
                
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mAtlasMaker.mBitmap, 0);
        }

        private final static Field[] R_DRAWABLE_FIELDS = R.drawable.class.getFields();
	public static void loadImageIntoTexture(String imageID, Vector2D imageDimensions) throws Exception {
            // replace the .png if it exists
            String newImageID = imageID.replace(".png", "");
            
            final int size = R_DRAWABLE_FIELDS.length;
            for (int loop = 0; loop < size; ++loop) {
                // Every ".png" substring was removed, so "ship.png" matches the field "ship". The
                // match is exact and case-sensitive, and the first match wins. getInt ignores its
                // object argument because the field is static.
                if (R_DRAWABLE_FIELDS[loop].getName().compareTo(newImageID) == 0) {
                    // then set texture
                    loadImageIntoTexture(R_DRAWABLE_FIELDS[loop].getInt(R_DRAWABLE_FIELDS[loop]), imageDimensions);
                    return;
                }
            }
            
            throw new Exception("Image=" + imageID + " not recognized.");
       }
}
