/*
 * Shows a loading screen while a game assets loader runs on its own thread, then returns to its
 * caller. startActivity takes the loader and data store from an AssetLoaderActivityArg, gives the
 * store to the loader and starts the thread. Each draw renders the background and title and checks
 * whether the loader is done; once it is, the activity marks itself as returning and the loader's
 * textures are loaded on the drawing thread with the GL context. forcedExit waits on the same done
 * flag before returning an interruption to the caller.
 */
package com.lorvanex.games.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameAssetsLoader;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.TextView;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class AssetLoaderActivity extends CallableActivity {
	private IGameAssetsLoader assetLoader_;
	private int coordinateType_=2;
	private IFileDataStore ds_;
	
	
	/**
	 * Starts loading the assets on a separate thread.
	 */
	@Override
	public void startActivity(GL10 gl, int width, int height, Object argument,
			IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception {
		// The base start runs before the argument is checked, so a bad argument throws only after
		// that setup has happened.
		super.startActivity(gl, width, height, argument, caller, gameAudioEngine);
		if(argument==null){
			throw new Exception("argument is null");
		}
		if(!(argument instanceof AssetLoaderActivityArg)){
			throw new Exception("Invalid argument");
		}
		AssetLoaderActivityArg arg=(AssetLoaderActivityArg)argument;
		assetLoader_=arg.getAssetLoader();
		if(assetLoader_==null){
			throw new Exception("Cannot be null");
		}
		ds_=arg.getDataStore();
		if(ds_==null){
			throw new Exception("Cannot be null");
		}
		// The store is handed over before the thread starts, so the loader has it when its run
		// method begins.
		assetLoader_.setAtRunDataStore(ds_);
		Log.printDebugMsg("AssetLoaderActivity.startState() called");
		// Thread takes a Runnable, so the loader itself is the task; the drawing thread keeps
		// running alongside it, and no reference to the thread is kept.
		Thread t=new Thread(assetLoader_);
		t.start();//we now have two threads running
		Log.printDebugMsg("AssetLoaderActivity.startState() ended");
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
		// Only the data store is dropped; assetLoader_ stays, so getAssetLoader still returns the
		// loader after exit.
		ds_=null;
	}

	/**
	 * The background and title are added once per instance as initial 2D objects, which
	 * draw2DObjects renders on every frame.
	 */
	public AssetLoaderActivity() throws Exception {
		ImageObjectXY background=new ImageObjectXY();
		background.setTextureFileName("concrete.png");
		super.addInitial2DObject(background);
		
		TextView title=new TextView();
		title.append("Loading Assets...");
		float fontSize=0.15f;
		title.setNormalParameters(0.5f, -0.5f, -0.1f, fontSize);
		super.addInitial2DObject(title);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception{
		throw new Exception("Not implemented.");
	}
	
	@Override
	public void draw(GL10 gl) throws Exception {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); 
	
		super.draw2DObjects(gl);
		GLUtil.checkGLError(gl, 267);
		
		// isDone is polled once per frame, so the return happens on the first frame drawn after
		// the loader finishes.
		if(assetLoader_.isDone()){
			// returnToCaller only sets sub state 6 and the output; the runner exits this activity
			// on its next step, so loadTexture still runs in this frame with this activity's width
			// and height.
			this.returnToCaller();
			assetLoader_.loadTexture(gl, width_,height_,(double)1,width_,height_);
		}
	}

	public void drawWithBlend(GL10 gl, int glCoordinateType) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void setTextureId(ITexture texture) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public boolean isTouched(double xRadiansIn2DPlane, float x, float y, int coordinateType)
	throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float x, float y, float pressure, float size,
			int pointerID,int coordinateType) throws Exception{
	}
	
	@Override
	public void touchMove(float x, float y, float pressure, float size,
			int pointerID,int coordinateType) throws Exception {
	}

	@Override
	public void touchUp(float x, float y, float pressure, float size,int pointerID,int coordinateType) throws Exception {
	}

	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
		
	}
	/**
	 * @return the assetLoader_
	 */
	public IGameAssetsLoader getAssetLoader() {
		return assetLoader_;
	}

	/**
	 * @param assetLoader the assetLoader_ to set
	 */
	public void setAssetLoader(IGameAssetsLoader assetLoader) {
		this.assetLoader_ = assetLoader;
	}

	/**
	 * Argument for startActivity; both the data store and the asset loader must be set, or
	 * startActivity throws.
	 */
	public static class AssetLoaderActivityArg{
		private IFileDataStore dataStore_;
		private IGameAssetsLoader assetLoader_;
		public IFileDataStore getDataStore() {
			return dataStore_;
		}
		public void setDataStore(IFileDataStore dataStore) {
			this.dataStore_ = dataStore;
		}
		public IGameAssetsLoader getAssetLoader() {
			return assetLoader_;
		}
		public void setAssetLoader(IGameAssetsLoader assetLoader) {
			this.assetLoader_ = assetLoader;
		}
	}

	/**
	 * @see com.lorvanex.games.activities.CallableActivity#executeCommand(int)
	 */
	@Override
	public void executeCommand(int commandID) throws Exception {
	}

	/**
	 * Releases the loaded drawables and textures until the asset loader is done,
	 * then returns to the caller.
	 * @param gl
	 * @throws Exception
	 */
	@Override
	public void forcedExit(GL10 gl) throws Exception{
		// Drawables and textures are released again on every pass until the loader reports done;
		// each failure is logged and the loop goes on, so a failing release never ends the wait.
		while(!assetLoader_.isDone()){
			try{
				DrawableLoader.getInstance().releaseAll();
			}
			catch(Throwable th){
				Log.printCaughtExceptionMsg(th);
			}
			try{
				TextureLoader.getInstance().releaseTextures(gl);
			}
			catch(Throwable th){
				Log.printCaughtExceptionMsg(th);
			}
		}
		// The base forcedExit then returns an ActivityInterrupted to the caller as this activity's
		// output.
		super.forcedExit(gl);
	}

}
