/*
 * GameLevel is a 3D object that holds other 3D objects, reads them from a comma-separated level
 * file, and streams them into the engine as the player gets closer or moves away. On a background
 * thread, run() calls loadDrawable, which reads the file named by getFilePath and calls loadAsset
 * once per object; each call creates a class by name and unserializes its fields from a shared
 * offset. applyAnimation then sets loadingTextures_, and draw loads one child texture every few
 * frames until all are done. After that, applyAnimation adds the children to the engine inside
 * onDistance_ and removes them beyond offDistance_. saveFile and serialize write the state back,
 * and boolean flags shared by these methods track each stage.
 */
package com.lorvanex.games;

import com.lorvanex.flyingfighter.TextureAnimation;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Graphics;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.opengl.ITerrain;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * The level is its own collision box, and objects3D_ holds its children with coordinates relative
 * to the level's position until they are handed to the engine.
 */
public class GameLevel extends Simple3DObject implements IGameAssetsLoader,IGameLevel {
	public static final String GAME_LEVEL_EXTENSION = "level"; 
    public static final String DOT_GAME_LEVEL_EXTENSION = "." + GAME_LEVEL_EXTENSION;
    
    // Number of frames to wait between loading the textures of two objects
    private static final int TEXTURE_WAIT_COUNT = 5;
    
    /**
     * Static, so it applies to every level at once; when true, nested levels load and draw their
     * contents directly instead of only through distance-based streaming.
     */
    public static boolean levelEditor_ = true;
    
    /**
     * Set by setAtRunDataStore and used and cleared by run().
     */
    private IFileDataStore atRunDataStore_;
    
	private Vector objects3D_ = new Vector();
	private GameProject parent_;
	private String name_;
	
	/**
	 * These three ratios are only stored and returned by their accessors; updateX, updateY and
	 * updateZ take their ratio as a parameter instead.
	 */
	private float scalePerPixelRatio_;
	private float anglePerPixelRatio_;
	private float distancePerPixelRatio_;

	// These are set at the time of texture loading
	int parentWidthPxls_;
	int parentHeightPxls_;
	int screenWidthPxls_;
	int screenHeightPxls_;
	boolean texturesReleased_ = false;
	
	private boolean assetsLoaded_ = false;
	private boolean texturesLoaded_ = false;
	private boolean runDone_ = false;
	
	/**
	 * Starts at the same value as TEXTURE_WAIT_COUNT; draw counts it down below zero before each
	 * texture load.
	 */
	private int textureWaitCount_ = 5;
	
	//TODO set these to reasonable values
	private float distance = 0.8f*(float)OpenGL3DEngine.EYE_SCREEN.getZFar();
		
	// loadDistance >= onDistance, offLoadDistance >= offDistance >= onDistance
	private float loadDistance_   = distance;
	private float onDistance_     = 0.9f*distance;
	private float offDistance_    = 1.1f*distance;
	private float offLoadDistance_ = 1.2f*distance;
	
	/**
	 * Guards against starting a second loading thread while the first is still running.
	 */
	private boolean threadLoadingAssets_ = false;
	private boolean loadingTextures_     = false;
	/**
	 * Index of the next child whose texture draw() will load.
	 */
	private int texturesLoadedCount_ = 0;
	/**
	 * objectsAdded_ records whether the children are currently in the engine; offsetAdded_ records
	 * whether they already hold world coordinates.
	 */
	private boolean objectsAdded_ = false;
	private boolean offsetAdded_ = false;
	
	public GameLevel() throws Exception{
		// These checks hold for any positive zFar, because the factors 1.0, 0.9, 1.1 and 1.2 keep
		// the required order.
		if (loadDistance_ < onDistance_){
			throw new Error("loadDistance must be greater than onDistance");
		}
		if (offDistance_ < onDistance_){
			throw new Error("offDistance must be greater than onDistance");
		}
		if (offLoadDistance_ < offDistance_){
			throw new Error("offLoadDistance must be greather than offDistance");
		}

		offsetAdded_ = false;
	}
	
	/**
	 * 
	 * @param name - passed in name can have ".level" extension or be without it
	 * @throws Exception
	 */
	public GameLevel(GameProject parent,String name) throws Exception{
		if (loadDistance_ < onDistance_){
			throw new Error("loadDistance must be greater than onDistance");
		}
		if (offDistance_ < onDistance_){
			throw new Error("offDistance must be greater than onDistance");
		}
		if (offLoadDistance_ < offDistance_){
			throw new Error("offLoadDistance must be greather than offDistance");
		}

		offsetAdded_ = false;

		if (parent == null){
			throw new Exception("Cannot be null");
		}
		
		if (name == null){
			throw new Exception("Cannot be null");
		}
		
		// Only leading or trailing whitespace is rejected: " forest" throws, but "my forest"
		// passes.
		String trimmed = name.trim();
		if (trimmed.length() != name.length()){
			throw new Exception("Why are you including spaces in name?");
		}
		
		//TODO acceptable characters for a name
		
		if (name.endsWith(DOT_GAME_LEVEL_EXTENSION)){
			int endIndex = name.length() - DOT_GAME_LEVEL_EXTENSION.length();
			String sub = name.substring(0,endIndex);
			name_ = sub;
		}else{
			name_ = name;
		}		
			
		parent_ = parent;
	}
	
	@Override
	public void add3DObject(I3DObject opengl3DObject)  throws Exception {
		objects3D_.add(opengl3DObject);
	}

	
	@Override
	public void add3DObjects(Vector obj3D)  throws Exception {
		objects3D_.addAll(obj3D);
	}
	
	@Override
	public void releaseTextures(GL10 gl) throws Exception{
		// Setting texturesReleased_ afterwards is what allows releaseData to run.
		int size = objects3D_.size();
		for(int i=0; i<size; i++){		
			I3DObject object3D = (I3DObject)objects3D_.get(i);
			object3D.releaseTextures(gl);
		}
		
		texturesReleased_ = true;
	}

	@Override
	public void releaseData() throws Exception{
		// Textures must be released before data, so releaseTextures has to be called first.
		if (!texturesReleased_){
			throw new Exception("Must first release textures");
		}
		
		int size = objects3D_.size();
		for(int i=0; i<size; i++){		
			I3DObject object3D = (I3DObject)objects3D_.get(i);
			object3D.releaseData();
		}
	}

	@Override
	public boolean isAllDataLoaded() throws Exception{
		return assetsLoaded_ && texturesLoaded_;
	}

	@Override
	public boolean isAssetsLoaded() throws Exception{
		return assetsLoaded_;
	}
	
	@Override
	public boolean isDone() throws Exception{
		return runDone_;
	}
	
	@Override
	public boolean isTexturesLoaded() throws Exception{
		return texturesLoaded_;
	}
	
	@Override
	public void loadGameLevelsDrawables(IFileDataStore ds,IPlayer player) throws Exception{
		double xPlayer,yPlayer,zPlayer;
		double distancePlayerFromObject;
		
		//Load the drawables of nested game levels near the player
		int size = objects3D_.size();
		for(int i=0; i<size; i++){		
			I3DObject object3D = (I3DObject)objects3D_.get(i);
			// Only nested levels are considered, and the distance is measured from the player to
			// the nested level's own position; a player at (3,0,4) and a level at the origin are 5
			// apart.
			if (object3D instanceof GameLevel){
				GameLevel gameLevel = (GameLevel)object3D;
                
				xPlayer = player.getX() - object3D.getX();
                yPlayer = player.getY() - object3D.getY();
                zPlayer = player.getZ() - object3D.getZ();
                
                distancePlayerFromObject = Math.sqrt(xPlayer*xPlayer+yPlayer*yPlayer+zPlayer*zPlayer);
                if (distancePlayerFromObject < loadDistance_){
                	// The nested level's loadDrawable returns at once if its assets are already
                	// loaded, so calling this on every frame does not reread the file.
                	gameLevel.loadDrawable(ds);
                }
                
                
			}
		}		
	}
	
	@Override
	public void loadGameLevelsTextures(IPlayer player,GL10 gl,int parentWidthPxls,int parentHeightPxls,
			int screenWidthPxls,int screenHeightPxls) throws Exception{
		double xPlayer,yPlayer,zPlayer;
		double distancePlayerFromObject;
		
		int size = objects3D_.size();
		for(int i=0; i<size; i++){		
			I3DObject object3D = (I3DObject)objects3D_.get(i);
			if (object3D instanceof GameLevel){
				xPlayer = player.getX() - object3D.getX();
                yPlayer = player.getY() - object3D.getY();
                zPlayer = player.getZ() - object3D.getZ();
                
                distancePlayerFromObject = Math.sqrt(xPlayer*xPlayer+yPlayer*yPlayer+zPlayer*zPlayer);
                if (distancePlayerFromObject < loadDistance_){
                	// The pixel sizes are passed as the X and Y lengths, with 1 as the Z length;
                	// the nested level's loadTexture returns early once its textures are loaded.
                	object3D.loadTexture(gl, parentWidthPxls, parentHeightPxls, 1, screenWidthPxls, screenHeightPxls);
                }
                
		   }
		}
	}
	
	@Override
	public String getFilePath()throws Exception {
		// With a parent path of "/levels" and a name of "forest", this gives
		// "/levels/forest.level".
		return parent_.getFilePath() + "/" + name_ + DOT_GAME_LEVEL_EXTENSION;
	}

	// This method:
	// 1. instantiates the next 3DObject in values
	// 2. loads its drawable; a nested GameLevel only when levelEditor_ is true
	private Object loadAsset(IFileDataStore ds,DrawableLoader drawableLoader,
			String[] values,int[] offsetPointer) throws Exception{
		// offsetPointer is a one-element array, so the offset advanced by unserialize can be
		// handed back to the caller.
		int offset = offsetPointer[0];
	
		String className = values[offset];
		if(className == null) throw new Exception("className is null");
		if(className.trim().length() == 0) throw new Exception("Invalid");
		Log.printDebugMsg("About to load className=" + className);
		
		// The class must have a public no-argument constructor for newInstance to succeed; the
		// object then reads its own fields starting at its class name.
		Class classObject = Class.forName(className);
		I3DObject serializable = (I3DObject)classObject.newInstance();
		offset = serializable.unserialize(values, offset);
		offsetPointer[0] = offset;
		Log.printDebugMsg("serializable.getDrawableFileName()=" + serializable.getDrawableFileName());

		if (serializable instanceof ITerrain){
			ITerrain terrain = (ITerrain)serializable;
			terrain.loadDrawable(ds);
				
		}else if (serializable instanceof GameLevel){
			GameLevel gameLevel = (GameLevel)serializable;
			// The parent must be set before loadDrawable, because the nested level's getFilePath
			// is built from parent_.
			gameLevel.setParent(parent_);
			
			// Outside the editor, the nested level's contents are not read here.
			if (levelEditor_){
				gameLevel.loadDrawable(ds); //This loads the models (drawables)
			}
			
			serializable = gameLevel;
				
		}else{
			I3DObject object3D = serializable;
			object3D.loadDrawable(ds);
		}

		return serializable;
	}
	
    /*     
     * @param ds - data store, must not be null.
     **/
	@Override
	public void loadDrawable(IFileDataStore ds) throws Exception {
		// Repeated calls do nothing once assetsLoaded_ is set; a missing or empty file returns
		// without setting it.
		Log.printDebugMsg("Begin GameLevel.loadAssets()");
		if (ds == null){
			throw new Exception("ds cannot be null");
		}
		String gameLevelFilePath = getFilePath();
		Log.printDebugMsg("gameLevelFilePath=" + gameLevelFilePath);
		
		if (assetsLoaded_){
			Log.printDebugMsg("GameLevel.loadAssets() has already been called. Exiting.");
			return;
		}

		//Status at this point should be objects3D_ is empty
		if (objects3D_.size() > 0){
			Log.printDebugMsg("Why is it not empty");
		}
		
		String data = ds.getFileString(gameLevelFilePath);
		if (data == null){
			Log.printDebugMsg("GameLevel.loadAssets: gameLevelFilePath=" + 
					gameLevelFilePath + " does not exist");
			return;
		}			
		if (data.length() <= 0){
			Log.printDebugMsg("GameLevel.loadAssets: gameLevelFilePath=" + 
					gameLevelFilePath + " is empty");
			return;
		}			
		
		// Each object's serialize output is a comma-separated run of fields, so the whole file
		// becomes one flat array that the objects consume in turn.
		String[] values = data.split(",");

		int offset = 0;
		
		int size = values.length;
	    DrawableLoader drawableLoader = DrawableLoader.getInstance();
	    
		// ASSERT: offset == 0
		int[] offsetPointer = new int[1];
		offsetPointer[0] = offset;
		// Each unserialize must return an offset past the one it was given, or this loop never
		// ends; the loop stops once offset reaches values.length.
		while(offset < size){
			// Each loop pass loads only 1 drawable (3D model)
			Object serializable = loadAsset(ds, 
					drawableLoader,values,offsetPointer);
			offset = offsetPointer[0];
			objects3D_.add(serializable);
			
		}//while

	    // The level's lengths are set to the bounding box of all its children, and draw checks
	    // against these lengths when drawCollisionBox_ is on.
	    CollisionBox boundingBox = new CollisionBox();
		CollisionBox.getBoundingBox(boundingBox,objects3D_);
	    setXLength(boundingBox.getXLength());
	    setYLength(boundingBox.getYLength());
	    setZLength(boundingBox.getZLength());

		assetsLoaded_ = true;
	}
	
	@Override
	public void loadTexture(GL10 gl,double parentXLength, double parentYLength,double parentZLength,
			int screenWidthPxls,int screenHeightPxls) throws Exception {
		// Returns at once if textures are already loaded, which is what allows
		// loadGameLevelsTextures to call this repeatedly.
		if (texturesLoaded_){
			return;
		}
		
		// The lengths are truncated to int and kept so that draw() can load textures one at a time
		// later with the same sizes.
		parentWidthPxls_ = (int)parentXLength;
		parentHeightPxls_ = (int)parentYLength;
		
		screenWidthPxls_ = screenWidthPxls;
		screenHeightPxls_ = screenHeightPxls;

		//Load textures of the contained objects
		int numObjects = objects3D_.size();
		for(int i=0; i<numObjects; i++){		
			I3DObject object3D = (I3DObject)objects3D_.get(i);
			// Nested levels load their children's textures only in editor mode; all other objects
			// always load theirs.
			if (object3D instanceof GameLevel){
				if (levelEditor_){
					// This will load textures for the object3D's within the nested gameLevel
					object3D.loadTexture(gl, parentXLength, parentYLength,
							parentZLength,screenWidthPxls,screenHeightPxls);
				}
			}else{
				object3D.loadTexture(gl, parentXLength, parentYLength,
                       parentZLength,screenWidthPxls,screenHeightPxls);
				
				//Make the camera visible
			    if (object3D instanceof ICamera){
			    	object3D.setVisible(true);
			    }
			}
		}
		
		texturesLoaded_ = true;
	}

	/**
	 * This is the body of the thread started by applyAnimation, and setAtRunDataStore must be
	 * called first; a null store makes loadDrawable throw, which is caught here.
	 */
	@Override
	public void run() {
		try{
			runDone_ = false;
			loadDrawable(atRunDataStore_);
			// runDone_ becomes true whether loading succeeds or throws, so isDone only means the
			// attempt has finished.
			runDone_ = true;
		}catch(Exception ex){
			Log.printCaughtExceptionMsg(ex);
			runDone_ = true;
		}finally{
			// The store is cleared in every case, so each run needs a fresh setAtRunDataStore
			// call.
			atRunDataStore_ = null;
		}
	}
	
	@Override
	public Vector getAll3DObjects() throws Exception{
		// Returns the live list itself, so changes made by the caller change this level.
		return objects3D_;
	}

	@Override
	public ICamera getCamera() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public I3DObject getPlayer() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public I3DDrawable getSkyBox() throws Exception {
		throw new Exception("Not implemented");
	}	
	
	/**
	 * This is a round-trip check: each child is serialized on its own, reloaded through loadAsset
	 * with a null store, and must consume exactly as many values as it wrote.
	 */
	public void testSaveFile() throws Exception{
		Log.printDebugMsg(">>>>Begin GameLevel.testSaveFile()");
		
		StringBuffer data;
		I3DObject object3D;
		int size = objects3D_.size();
		Log.printDebugMsg("objects3D_.size()=" + objects3D_.size());
				
		int[] offsetPointer = new int[1]; //holds the OFFSET (position new values put & read)
		DrawableLoader drawableLoader = DrawableLoader.getInstance();
	    
		for(int i=0; i<size; ++i){
			data = new StringBuffer();
			object3D = (I3DObject)objects3D_.get(i);
			
			Log.printDebugMsg("****Testing serialization of object=" + object3D.getClass().getName());
			//NOTE there is no comma till the end or you will get a nul entry in values
			object3D.serialize(data);
			
			String[] values = data.toString().split(",");
			offsetPointer[0] = 0;
			// This is just a test, so simply ignore the loaded object
			loadAsset(null, drawableLoader,values,offsetPointer);
			
			// offset was updated by call to unserialize() by loadAsset()
			int valuesLoaded = offsetPointer[0];
			
			// If unserialize reads fewer or more fields than serialize wrote, the level file would
			// fall out of step for every object that follows.
			if (valuesLoaded != values.length){
				throw new Exception("Invalid number of values loaded");
			}
			
			Log.printDebugMsg("****No problems Found");
		}

		Log.printDebugMsg("<<<End GameLevel.testSaveFile()");
		return;
	}
	
	/** Removes TextureAnimation objects and writes the remaining
	 * objects to the level file.
	 */
    @Override
	public void saveFile(IFileDataStore cds) throws Exception {
		Log.printDebugMsg("Begin GameLevel.saveFile()");
		
		StringBuffer data;
		I3DObject object3D;
		Log.printDebugMsg("objects3D_.size()=" + objects3D_.size());
				
		// Decrementing i after a removal makes the loop check the element that shifted into the
		// freed slot.
		for(int i=0; i<objects3D_.size(); ++i){
			object3D = (I3DObject)objects3D_.get(i);
			if (object3D instanceof TextureAnimation){
				objects3D_.remove(object3D);
				--i;
			}
		}
		
		data = new StringBuffer();		    
		int size = objects3D_.size();
		for(int i=0; i<size; ++i){
			// Commas go only between objects, so each serialize must not end with a comma or an
			// empty field would appear.
			if (i != 0){
				data.append(',');
			}
			object3D = (I3DObject)objects3D_.get(i);
			int lengthBefore = data.length();
			object3D.serialize(data);
			
			if (object3D instanceof TextureAnimation){
				if (lengthBefore != data.length()){
					throw new Exception("Why did data length increase.");
				}
			}
		}
		
		Log.printDebugMsg("data=" + data.toString());
		
		cds.createOrReplaceFile(getFilePath(),data.toString());

		Log.printDebugMsg("Saved GameLeve in " + getFilePath());
		
		Log.printDebugMsg("End GameLevel.saveFile()");
		// Marking the assets as loaded makes a later loadDrawable return early instead of
		// appending a second copy of the objects from the file just written.
		assetsLoaded_ = true;
	}
    
    /**
     * Joins the floats with commas, so {1.0, 2.5} is written as "1.0,2.5", replacing any existing
     * file at that path.
     */
    private static void createCSVFile(IFileDataStore ds,String filePathAndName,float[] values) throws Exception{
      	StringBuffer stringBuffer = new StringBuffer();

      	boolean firstPass = true;
      	
      	for(int index = 0; index < values.length;++index){
      		if (firstPass){
      			firstPass = false;
      		}else{
      			stringBuffer.append(',');
      		}
          	stringBuffer.append(values[index]);
      	}          	
      	
      	Log.printDebugMsg("About to save: " + stringBuffer.toString());
      	ds.createOrReplaceFile(filePathAndName,stringBuffer.toString());
          
      }
    
    /**
     * Throws unless both assets and textures have finished loading.
     */
    private void checkIfAllDataLoaded() throws Exception{
    	boolean allDataLoaded = isAllDataLoaded();
    	if ( !allDataLoaded){
    		throw new Exception("All data not loaded. ");
    	}
    }
    
    @Override
	public void getAssets(int packetType,Vector subset) throws Exception{
    	if (!isAssetsLoaded()){
    		throw new Exception("Assets have not been loaded");
    	}
    	
    	if (packetType == -1){
    		throw new Exception("Invalid");
    	}
    	
    	if (subset == null){
    		throw new Exception("Cannot be null");
    	}
    	
    	I3DObject object3D;
		int size = objects3D_.size();
		for(int i=0; i<size; ++i){
			object3D = (I3DObject)objects3D_.get(i);
			if (object3D.getType() == packetType){
				subset.add(object3D);
			}
		}
		
    }
    
    /** Moves the object in the X direction based on the control.
     * 
     * @param control - 
     * @param distancePerPixelRatio
     * @throws Exception
     */
	@Override
	public void updateX(IControl control,float distancePerPixelRatio) throws Exception {
		float xTouchInitialPx = control.getdPadXTouchInitial();
		float xTouchPx = control.getdPadXTouch();

		// The movement is the initial touch minus the current one: with a 10 px drag toward
		// smaller x and a ratio of 0.5, dX is +5.
		float dTouchX = (xTouchInitialPx - xTouchPx);
		float dX = dTouchX*distancePerPixelRatio;
		
		setX(+ dX + getX());
	}
	
	@Override
	public void updateY(IControl control,float distancePerPixelRatio) throws Exception {
		//Goes through the overridden setY, which ignores the change

		float xTouchInitialPx = control.getdPadXTouchInitial();
		float xTouchPx = control.getdPadXTouch();

		float dTouchX = (xTouchInitialPx - xTouchPx);
		float dY = dTouchX*distancePerPixelRatio;
		
		setY(+ dY + getY());
	}
	
	@Override
	public void updateZ(IControl control,float distancePerPixelRatio) throws Exception {
		// The Z movement also comes from the d-pad X delta.
		float xTouchInitialPx = control.getdPadXTouchInitial();
		float xTouchPx = control.getdPadXTouch();

		float dTouchX = (xTouchInitialPx - xTouchPx);
		float dZ = dTouchX*distancePerPixelRatio;
		
		setZ(+ dZ + getZ());
	}

	@Override
	public void draw(GL10 gl)throws Exception {
		
		// While textures are loading, nothing is drawn; with the count starting at 5, one child is
		// loaded on every seventh frame (5 down to -1, then a load and a reset).
		if (loadingTextures_){
			if (texturesLoadedCount_ < objects3D_.size()){
				if (textureWaitCount_ < 0){
					I3DObject object = (I3DObject)objects3D_.get(texturesLoadedCount_);
					// 50 is passed as the Z length here, unlike loadTexture and
					// loadGameLevelsTextures.
					object.loadTexture(gl, parentWidthPxls_, parentHeightPxls_, 50, screenWidthPxls_,
							screenHeightPxls_);
					++texturesLoadedCount_;
					
					textureWaitCount_ = TEXTURE_WAIT_COUNT;
				}else{
					--textureWaitCount_;
				}
			}else{
				// Both flags are changed together, so isAllDataLoaded becomes true and
				// applyAnimation moves past its loading branch.
				loadingTextures_ = false;
				texturesLoaded_ = true;
			}
			return;
		}
		
		// Outside the editor, the children are not drawn here; applyAnimation hands them to the
		// engine instead.
		if (!levelEditor_){
			return;
		}
		
		I3DObject object3D;
		
		int size = objects3D_.size();
		
		for(int i=0; i<size; i++){
			// Pushing and popping the matrix around each child keeps one child's transforms from
			// affecting the next.
			gl.glPushMatrix();
				object3D = (I3DObject)objects3D_.get(i);
				object3D.draw(gl);
			gl.glPopMatrix();
		}

		if (drawCollisionBox_){
			// Since getBoundingBox returns this, the collision box drawn uses the level's own
			// lengths.
			if (!CollisionBox.equalsDimensions(this,getBoundingBox())){
				Log.printDebugMsg("Dimensions do not match:");
				Log.printDebugMsg("this=" + this);
				Log.printDebugMsg("this.boundingBox=" + getBoundingBox());
				throw new Exception("Dimensions do not match");
			}
			GLUtil.drawCollisionBox(gl,(float)getXLength(),(float)getYLength(),(float)getZLength());
		}

	}

	@Override
	public void animate(I3DWorldActivity engine,double deltaTimeMilliSeconds,Object parentObject) throws Exception{
		throw new Exception("Not Implemented");
	}

	public void getBirdsEyeViewImage(Graphics graphics,int imageWidth,int imageHeight,
			  float xCameraWorld,float zCameraWorld,float distancePerPixelRatio,String imagesFolder
			  ) throws Exception{
		float worldWidth  = imageWidth*distancePerPixelRatio;
        float worldHeight = imageHeight*distancePerPixelRatio;
		
        I3DObject object3D;
        
        int size = objects3D_.size();
        for(int i=0; i<size; i++){		
                object3D = (I3DObject)objects3D_.get(i);
                
                if (object3D instanceof ITerrain){
                        ITerrain gameLevel = (ITerrain)object3D;
                        
                        // The terrain is moved into world coordinates only while it renders, then
                        // shifted back so its stored position stays relative to the level.
                        gameLevel.setX(gameLevel.getX() + getX());
                        gameLevel.setY(gameLevel.getY() + getY());
                        gameLevel.setZ(gameLevel.getZ() + getZ());

                        gameLevel.getBirdsEyeViewImage(
                                graphics,imageWidth,imageHeight,
                                xCameraWorld,zCameraWorld,distancePerPixelRatio,imagesFolder);

                        gameLevel.setX(gameLevel.getX() - getX());
                        gameLevel.setY(gameLevel.getY() - getY());
                        gameLevel.setZ(gameLevel.getZ() - getZ());
                }else if (object3D instanceof GameLevel){
                	GameLevel gameLevel = (GameLevel)object3D;
                    // A nested level receives the same camera and scale arguments and applies its
                    // own position to its terrains.
                    gameLevel.getBirdsEyeViewImage(
                            graphics,imageWidth,imageHeight,
                            xCameraWorld,zCameraWorld,distancePerPixelRatio,imagesFolder);
            }
        }
	}
	
	@Override
	public void applyAnimation(I3DWorldActivity engine,Object parentObject,double deltaTimeMilliSeconds,
			CollisionEngineResult ignore,I3DObject alsoIgnore) throws Exception{
		//Only a single player is supported
		Vector players = engine.getPlayers();
		// More than one player throws, and with no players the method does nothing.
		if (players.size() > 1){
			throw new Exception("Not Implemented");
		}
		
		if (players.size() == 1){
			IPlayer player = (IPlayer)players.get(0);
			
            double xPlayer = player.getX() - getX();
            double yPlayer = player.getY() - getY();
            double zPlayer = player.getZ() - getZ();
            
            double distancePlayerFromObject = Math.sqrt(xPlayer*xPlayer+yPlayer*yPlayer+zPlayer*zPlayer);
            
            // Nothing is added to the engine until all data is loaded, and the return skips the
            // add and remove steps during loading.
            if ((distancePlayerFromObject < loadDistance_) && !isAllDataLoaded()){
            	// The first pass starts the loading thread; a later pass, after the assets are
            	// loaded, moves texture loading over to draw().
            	if (!isAssetsLoaded() && !threadLoadingAssets_){
            		//load the assets on a background thread
            		threadLoadingAssets_ = true;
            		Thread thread = new Thread(this);
            		thread.start();
            	}else if (isAssetsLoaded() && threadLoadingAssets_){
            		threadLoadingAssets_ = false;
            		loadingTextures_ = true;
            	}

            	return; //breaks out of the method
            }
            
            // Since onDistance_ is less than loadDistance_, reaching here with the player inside
            // onDistance_ means all data is loaded, so getAssets will not throw.
            if (distancePlayerFromObject < onDistance_){
            	//Nothing to do once objects have been added
            	if (!objectsAdded_){
            		Vector objects = new Vector();
                    getAssets(2,objects);
                    getAssets(3,objects);
                    
                    //type 1 assets are added last
                    getAssets(1,objects);
                    
                    I3DObject object;
                	
                	int size = objects.size();
                	for(int i = 0;i < size;i++){
                		object = (I3DObject)objects.get(i);
                		
                		//offset the objects by the level position only once
                		if (!offsetAdded_){
                    	    object.setX(object.getX() + getX());
                    	    object.setY(object.getY() + getY());
                    	    object.setZ(object.getZ() + getZ());
                		}
                		
                        engine.add3DObjectNextFrame(object);
            		}
                	if (!offsetAdded_){
                		offsetAdded_ = true;
                	}
                	objectsAdded_ = true;
            	}
            }else if (distancePlayerFromObject > offDistance_){
            	if (objectsAdded_){
            		Vector engineObjects = engine.get3DObjects();
            		I3DObject object;
            		int size = objects3D_.size();
            		for(int i=0; i<size; ++i){
            			object = (I3DObject)objects3D_.get(i);
            			
            			// Children the engine still holds are scheduled for removal; any child it
            			// no longer holds is dropped from this level, with i and size stepped back
            			// to match the shifted list.
            			if (engineObjects.contains(object)){
            				engine.remove3DObjectNextFrame(object);
            			}else{
            				//Must remove from this.objects3D_ to avoid having another
            				//copy of the object in the gameLevel
            				objects3D_.remove(i);
            				--i;
            				--size;
            			}
            		}
            		objectsAdded_ = false;
            	}            	
            }
            
		}
	}

	@Override
	public void calcAnim(I3DWorldActivity engine,double deltaTimeMilliSeconds)throws Exception {
		//Method is empty as there are no velocities to apply to forces at the level Level
	}

	@Override
	public ICollisionBox getBoundingBox()throws Exception {
		// The level acts as its own collision box, using the lengths set in loadDrawable.
		return this;
	}

	@Override
	public void setY(double y) {
		// The level's y is never changed after construction or unserialize through this setter,
		// including by updateY.
		Log.printDebugMsg("GameLevel.setY() called but doing nothing.");
	}
	
	@Override
	public int serialize(StringBuffer data) throws Exception{
		// Only the class name, the level name and the inherited fields are written; the children
		// live in the level's own file written by saveFile.
		if (name_ == null){
			throw new Exception("Cannot serialize because file name is null");
		}
		
		//whatever class is implemented, must serialize it's class name FIRST
		data.append(this.getClass().getName());
		data.append(',');
		
		data.append(name_);
		data.append(',');
		
		// 1. Elminate TextureAnimation objects from objects3D_
		I3DObject object3D;
		for(int i=0; i<objects3D_.size(); ++i){
			object3D = (I3DObject)objects3D_.get(i);
			if (object3D instanceof TextureAnimation){
				objects3D_.remove(object3D);
				--i;
			}
		}
		
		//2. the objects in objects3D_ are written to this level's own file by saveFile()

		Log.printDebugMsg("data=" + data.toString());
		
		super.serialize(data);
		
		// Returns 0 in every case.
		return 0;
	}
	
	@Override
	public int unserialize(String[] values,int offset)throws Exception {
		// The class name must match the exact runtime class; for values of [GameLevel class name,
		// "forest", …] at offset 0, the inherited fields are read from offset 2.
		String className = values[offset];
		++offset;
		if (className.compareTo(this.getClass().getName()) != 0){
			throw new Exception("Invalid");
		}
		
        String name = values[offset];
        ++offset;
        
        if (name == null) throw new Exception("Invalid");
        name_ = name;
        
		//Load the 3DObject super class now
		return super.unserialize(values, offset);
	}
	
	@Override
	public String getDrawableFileName()throws Exception {
		return null; //as gameLevel does not have a drawable to directly load
	}
	
	@Override
	public String getTextureFileName()throws Exception {
		return null; //as gameLevel does not have a drawable to directly load
	}

	@Override
	public int getType() throws Exception {
		// The type value 10 is not among the types 1, 2 and 3 that applyAnimation adds to the
		// engine.
		return 10;
	}

	public float getScalePerPixelRatio() {
		return scalePerPixelRatio_;
	}

	public void setScalePerPixelRatio(float scalePerPixelRatio) {
		this.scalePerPixelRatio_ = scalePerPixelRatio;
	}

	public float getAnglePerPixelRatio() {
		return anglePerPixelRatio_;
	}

	public void setAnglePerPixelRatio(float anglePerPixelRatio) {
		this.anglePerPixelRatio_ = anglePerPixelRatio;
	}
	
	public float getDistancePerPixelRatio() {
		return distancePerPixelRatio_;
	}

	public void setDistancePerPixelRatio(float distancePerPixelRatio) {
		this.distancePerPixelRatio_ = distancePerPixelRatio;
	}

	@Override
	public IDSEntity getParent() {
		return parent_;
	}
	
	public void setParent(GameProject project){
		parent_ = project;
	}

	@Override
	public String getName() {
		return name_;
	}

	@Override
	public void removeAllElements() throws Exception {
		objects3D_.removeAllElements();
	}

	@Override
	public void setParent(IDSEntity parent) throws Exception {
		
		if (parent == null){
			throw new Exception("Cannot be null");
		}
		
		// Any parent that is not a GameProject fails with a ClassCastException.
		parent_ = (GameProject)parent;
	}

	@Override
	public void setAtRunDataStore(IFileDataStore ds) throws Exception{
		// The store is used once by the next run() and then cleared there.
		if (ds == null){
			throw new Exception("Cannot be null");
		}
		
		atRunDataStore_ = ds; 
	}
}
