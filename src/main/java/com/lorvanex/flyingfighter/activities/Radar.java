/*
 * Draws a circular radar overlay that shows nearby objects around a center point. Each frame,
 * applyAnimation picks the objects to show and sets the center and heading, and draw then renders
 * the background disc. Draw then places each ENEMY, MAP or PLAYER item at its position relative to
 * that center, scaled from world units to pixels. In auto mode the single world player gives the
 * center and rotation, and the world's ENEMY and TERRAIN objects are collected. Otherwise only the
 * injected youAreHere_ object is shown, around the origin. loadTexture must run before draw, since
 * it sets the pixel radius and sizes every drawable.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IProjectile;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;

import javax.microedition.khronos.opengles.GL10;
import com.lorvanex.opengl.AssetType;

public class Radar extends Simple3DObject implements I3DObject{
	IPlayer player_;
	/** Items shown on the radar in the current frame. */
	private final Vector radarItems_=new Vector();	
	private float radiusN_;/** normalized radius of radar in relation to parent view width and height*/
	private int radiusPxls_=-1;/** full radius of radar in pixels*/
	/**
	 * Detection range in world units: only items whose horizontal distance from center_ is under
	 * this are plotted, and this range maps onto radiusPxls_ pixels.
	 */
	private double radius_=7000;
	/**
	 * Heading in degrees, copied from the player in auto mode and applied as a rotation about the
	 * screen Z axis before items are placed.
	 */
	float angle_=0;	
	private float xN_;/** normalized x for radar position in relation to parent view width and height*/
	private float yN_;/** normalized y for radar position in relation to parent view width and height*/
	/**
	 * World position the radar is centered on; only its X and Z are used when plotting, so height
	 * is ignored.
	 */
	private Vector3D center_=new Vector3D();
	/**
	 * Chooses in loadTexture between placement from xN_, yN_ and radiusN_ and a fixed placement
	 * from screen height.
	 */
	private boolean useNormalizedCoordinates_=true;
	private boolean printRadar_=true;
	float zTemp=0;
	private boolean drawCollisionBox_=false;
	private boolean drawDrawableBoundingBox_=false;	
	public boolean autoUpdateFromWorld_=true;
	/** if autoUpdateFromWorld_==false then inject youAreHere_*/
	public I3DObject youAreHere_;
	/** If drawable visible. */
	protected boolean visible_=false;
	/** Projectile. */
	private ImageObjectXY projectileDrawable_=new ImageObjectXY();
	/** Enemy. */
	private ImageObjectXY enemyDrawable_=new ImageObjectXY();
	/** This is used for you are here. */
	private ImageObjectXY arrowDrawable_=new ImageObjectXY();
	/**
	 * Background disc, sized in loadTexture to twice radiusPxls_ so it spans the full radar
	 * diameter.
	 */
	private ImageObjectXY radarDrawable_=new ImageObjectXY();	
	/**
	 * Mission map drawable.
	 */
	private ImageObjectXY mapDrawable_=new ImageObjectXY();	
	public Radar() throws Exception{
		mapDrawable_.setType(AssetType.MAP);		
	}
	@Override
	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds,
			Object argument) throws Exception {
		calcAnim(world3d, deltaTimeMilliSeconds);
		applyAnimation(world3d, argument, deltaTimeMilliSeconds, null, null);
	}
	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument,
			double deltaTimeMilliSeconds, CollisionEngineResult collisionResult,
			I3DObject collisionObject) throws Exception{
		// Auto mode: exactly one player is required, or an exception is thrown, because its
		// position and heading define the radar frame.
		if(autoUpdateFromWorld_){
			Vector objects3d=world3d.get3DObjects();
			int size=objects3d.size();
			Vector players=world3d.getPlayers();
			if(players.size()!=1){
				throw new Exception("Invalid");
			}
			player_=(IPlayer)players.get(0);
			angle_=player_.getHorisAngle();
			center_.setParameters(player_.getX(), player_.getY(), player_.getZ());
			for(int i=0; i<size; i++){
				I3DObject object3d=(I3DObject)objects3d.get(i);
				if(object3d.getType()==AssetType.ENEMY||
				   object3d.getType()==AssetType.TERRAIN
				){
						if(object3d instanceof IProjectile){
							IProjectile enemy=(IProjectile)object3d;
						}
						// Items are appended without clearing here; the list is emptied at the end
						// of draw instead.
						radarItems_.add(object3d);
					}
				}
			}
		else{
			// Manual mode: the center is the origin and the list is rebuilt from scratch so it
			// holds at most the injected youAreHere_ object.
			center_.setParameters(0, 0, 0);
			radarItems_.removeAllElements();
			if(youAreHere_!=null){
				radarItems_.add(youAreHere_);
			};
		}
	}
	@Override	
	public void calcAnim(I3DWorldActivity world3d, double deltaTimeMilliSeconds)
			throws Exception {
		// NA
	}
	@Override
	public void loadTexture(GL10 gl, double parentWidth, double parentHeight, double parentZLength, 
				int screenWidth, int screenHeight) throws Exception {
		// Item marker size is 1.5% of screen height, truncated: for a height of 480 this gives 7
		// pixels, and the arrow at three times that is 21.
		int itemRadius=(int)(.015f*screenHeight);
		projectileDrawable_.setTextureId(TextureLoader.getInstance().loadTexture(
				"target_256x256.png", gl));
		projectileDrawable_.setXLength(itemRadius);
		projectileDrawable_.setYLength(itemRadius);	
		// Reuses the texture just loaded for the projectile drawable, so this call must come after
		// that load.
		enemyDrawable_.setTextureId(TextureLoader.getInstance().getTexture(
				"target_256x256.png"));
		enemyDrawable_.setXLength(itemRadius);
		enemyDrawable_.setYLength(itemRadius);	
		enemyDrawable_.setX(0);
		enemyDrawable_.setY(0);		
		enemyDrawable_.setZ(0);		
		arrowDrawable_.setTextureId(TextureLoader.getInstance().loadTexture("arrow_up_128x128.png", gl));
		arrowDrawable_.setXLength(itemRadius*3);
		arrowDrawable_.setYLength(itemRadius*3);	
		// Normalized mode scales by the parent size: with screenWidth 800 and radiusN_ .1 the
		// radius is 80 pixels. The fixed mode with screenHeight 480 gives a radius of 60, x_ of 60
		// and y_ of -144.
		if(useNormalizedCoordinates_==true){
			radiusPxls_=(int)(screenWidth*radiusN_);
			x_=xN_*screenWidth;
			y_=yN_*screenHeight;
			z_=-.5;
		}else{
			float radiusN=.125f;
			radiusPxls_=(int)(screenHeight*radiusN);
			x_=radiusPxls_;
			y_=-screenHeight*.3f;
			z_=-.5;
		}
		radarDrawable_.setTextureId(
				TextureLoader.getInstance().loadTexture(
						"radar2_transparent_256x256.png", gl));
		radarDrawable_.setXLength(radiusPxls_*2);
		radarDrawable_.setYLength(radiusPxls_*2);
		radarDrawable_.setX(0);
		radarDrawable_.setY(0);	
		radarDrawable_.setZ(-5);
		ITexture texture=TextureLoader.getInstance().loadTexture("mission_map.png", gl);
		mapDrawable_.setTextureId(texture);
		mapDrawable_.setXLength(radiusPxls_*2);
		mapDrawable_.setYLength(radiusPxls_*2);
		mapDrawable_.setX(0);
		mapDrawable_.setY(0);	
		mapDrawable_.setZ(-.05f);
	}	
	@Override
	public void draw(GL10 gl) throws Exception{
		int size=radarItems_.size();		
		if(printRadar_){
			gl.glPushMatrix();	
			// The background is drawn inside its own push/pop so its translation does not shift
			// the items drawn after it.
			gl.glTranslatef((float)radarDrawable_.getX(), (float)radarDrawable_.getY(), (float)(radarDrawable_.getZ()));
			radarDrawable_.draw(gl);
			gl.glPopMatrix();		
		}
		// The rotation stays on the current matrix for every item drawn below, so items appear in
		// a frame turned by the heading.
		gl.glRotatef(angle_, 0, 0, 1);
		for(int i=0; i<size; i++){
			I3DObject object=(I3DObject)radarItems_.get(i);
			if(object.getType()==AssetType.ENEMY || 
			   object.getType()==AssetType.MAP ||
			   object.getType()==AssetType.PLAYER
			){
				double x=object.getX()-center_.getX();
				// World Z becomes the radar's vertical axis and height (Y) is dropped; the sign is
				// flipped next to match screen direction.
				double y=object.getZ()-center_.getZ();
				/**
				 * reverse y
				 */
				y=-y;
				/**
				 * squared distance, compared against the squared radius
				 */
				double distance=x*x+y*y;
				// Compares squared values so no square root is needed. With radius_ 7000 and an
				// item 3500 units to the side, 12.25e6 < 49e6, so the item is plotted.
				if(distance<radius_*radius_){
					// Scales world units to pixels: with radiusPxls_ 80, an offset of 3500 becomes
					// 3500*80/7000 = 40 pixels.
					double xR=x*((float)radiusPxls_/radius_);
					double yR=y*((float)radiusPxls_/radius_);
					// Sanity check that the scaled point lies inside the disc; a point outside
					// raises an exception that aborts the draw.
					if(Math.sqrt(xR*xR+yR*yR)>radiusPxls_){
						Log.printDebugMsg("Math.sqrt(xR*xR+zR*zR)="+Math.sqrt(xR*xR+yR*yR)+" is > radiusPxls_="+radiusPxls_);
						throw new Exception("Invalid");
					}
					zTemp+=.1f;
					gl.glPushMatrix();	
					// Each item gets its own push/pop, so its translation and any extra rotation
					// do not carry over to the next item.
					gl.glTranslatef((float)xR, (float)yR, -1);
					if(object.getType()==AssetType.ENEMY){	
						enemyDrawable_.draw(gl);
					}else if(object.getType()==AssetType.MAP){
						object.draw(gl);
					/** draw you are here sign*/
					}else if(object.getType()==AssetType.PLAYER){
						if(youAreHere_!=null){
							// Casting requires youAreHere_ to be an IPlayer whenever a PLAYER item
							// is drawn and it is non-null.
							IPlayer p=(IPlayer)youAreHere_;
							/**
							 * because of radar rotation above compensate back
							 */
							gl.glRotatef(-p.getHorisAngle(), 0, 0, 1);
						}
						arrowDrawable_.draw(gl);	
					}	
					gl.glPopMatrix();
				}
			}
		}
		// In manual mode the list is kept, because applyAnimation rebuilds it on the next call
		// anyway.
		if(autoUpdateFromWorld_){
			/**
			 * makes this object re-usable in next loop
			 */
			radarItems_.removeAllElements();
			player_=null;
		}
	}	
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		gl.glEnable (GL10.GL_BLEND);
		gl.glBlendFunc (GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fixed-point 0x10000 is 1.0, so the color is opaque white and blending uses only the
		// texture alpha.
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);//Makes sure we don't accidently tint the textures
		draw(gl);
		gl.glDisable(GL10.GL_BLEND);
	}
	@Override
	public void releaseData() throws Exception {
		//NA
	}
	@Override
	public int serialize(final StringBuffer data) throws Exception {
		//NA
		throw new Exception("Not Implemented");		
	}
	@Override
	public int unserialize(final String data_in[], final int offset) throws Exception {
		//NA
		throw new Exception("Not Implemented");
	}
	@Override
	public Object clone() {
		//N.A.
		throw new Error("Not Implemented");
	}
	@Override
	public float getXLengthN() throws Exception {
		// Radar size is a single radius, so the per-axis length accessors here and below raise an
		// exception instead of returning a value.
		throw new Exception("Not Implemented for radar. Use getRadiusN()");		
	}
	@Override
	public float getXN() throws Exception {
		return xN_;
	}
	@Override
	public float getYLengthN() throws Exception {
		throw new Exception("Not Implemented for radar. Use getRadiusN()");		
	}
	@Override
	public float getYN() throws Exception {
		return yN_;
	}
	@Override
	public float getZLengthN() throws Exception {
		throw new Exception("Not Implemented for radar. Use getRadiusN()");		
	}
	@Override
	public float getZN() throws Exception {
		throw new Exception("Not Implemented for radar");
	}
	@Override
	public void setXLengthN(float xLengthN) throws Exception {
		throw new Exception("Not Implemented for radar. Use setRadiusN()");				
	}
	@Override
	public void setXN(float xN) throws Exception {
		xN_=xN;		
	}	
	@Override
	public void setYLengthN(float yLengthN) throws Exception {
		throw new Exception("Not Implemented for radar. Use setRadiusN()");				
	}
	@Override
	public void setYN(float yN) throws Exception {
		yN_=yN;
	}	
	@Override
	public void setZLengthN(float zLengthN) throws Exception {
		throw new Exception("Not Implemented for radar. Use setRadiusN()");		
	}
	@Override
	public void setZN(float zN) throws Exception {
		throw new Exception("Not Implemented");		
	}
	@Override
	public boolean isDrawCollisionBox() {
		return drawCollisionBox_;
	}
	@Override
	public void setDrawCollisionBox(boolean drawCollisionBox) {
		drawCollisionBox_=drawCollisionBox;		
	}
	@Override
	public boolean isDrawDrawableBoundingBox() {
		return drawDrawableBoundingBox_;
	}
	@Override
	public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox) {
		drawDrawableBoundingBox_=drawDrawableBoundingBox;
	}
	@Override
	public void scale(float x,float y,float z) throws Exception {
		throw new Exception("Not Implemented");	
	}
	public float getRadiusN(){
		return radiusN_;
	}
	public void setRadiusN(float radiusN){
		radiusN_=radiusN;
	}
	public boolean isPrintRadar(){
		return printRadar_;
	}
	public void setPrintRadar(boolean printRadar){
		printRadar_=printRadar;
	}
	public I3DObject getYouAreHere(){
		return youAreHere_;
	}
	public void setYouAreHere(I3DObject youAreHere){
		youAreHere_=youAreHere;
	}
	public boolean isAutoUpdateFromWorld() {
		return autoUpdateFromWorld_;
	}
	public void setAutoUpdateFromWorld(boolean autoUpdateFromWorld) {
		this.autoUpdateFromWorld_ = autoUpdateFromWorld;
	}
	@Override
	public boolean isVisible() throws Exception {
		return visible_;
	}
	@Override
	public void setVisible(boolean visible) throws Exception {
		visible_=visible;	
	}	
}
