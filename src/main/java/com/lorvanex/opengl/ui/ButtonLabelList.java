/*
 * Lays out a vertical list of text buttons and plain labels, draws them through a LabelMaker, and
 * turns single-finger touches into either a scroll of the list or a press reported to registered
 * listeners. addTextButton and addLabel queue items as ButtonInfo records. loadTexture, given the
 * screen size and a GL context, turns each record into a ButtonLabel with an on and an off label
 * texture, then stacks them top-down and centres them horizontally. touchDown, touchMove, animate
 * and touchUp share the tracked touch id, position and down time. A touch that stays within a few
 * pixels long enough highlights the button under it, a larger move scrolls the list and clears the
 * highlight, and lifting the finger sends the highlighted button's id and name to each listener.
 */
package com.lorvanex.opengl.ui;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.games.ui.INormalizedCoordinates;
import com.lorvanex.games.ui.ITouchListener;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.j2se.util.SystemClock;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.LabelMaker;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

import javax.microedition.khronos.opengles.GL10;

public class ButtonLabelList extends Simple3DObject implements IButtonLabelGroup, I3DObject, ITouchListener,
		INormalizedCoordinates, IUISensor {

	/**
	 * Type codes stored in ButtonInfo.type_; loadTexture maps BUTTON to a clickable ButtonLabel
	 * and LABEL to a non-clickable one, and throws on any other value.
	 */
	public static final int BUTTON = 1;
	public static final int LABEL = 2;

	/**
	 * The one button whose isOn_ is true, or null; turnOnButton and turnOffButton keep at most one
	 * button lit at a time.
	 */
	private ButtonLabel currentButtonHighlighted_;

	/**
	 * Queued description of one list item, kept until loadTexture can build its label textures
	 * with a GL context.
	 */
	class ButtonInfo {
		float x_;
		float y_;
		String name_;
		int commandId_;
		int type_; // label or button
		public ButtonInfo() { }
	};

	/**
	 * buttonsInfo_ holds the queued records and survives a rebuild; loadTexture clears buttons_
	 * and refills it from them in the same order, so index 0 is the topmost item.
	 */
	private final Vector buttonsInfo_ = new Vector();
	private final Vector buttons_ = new Vector();

	private LabelMaker menuLabels_;
	private boolean initialized_ = false;

	protected int width_;
	protected int height_;

	private Vector listeners_ = new Vector();
	
	/**
	 * Id of the touch being followed, or -1 when none; touchDown ignores new touches until touchUp
	 * for this id resets it.
	 */
	private int touchId_;
	/** milli seconds */
    private double WAIT_TIME_MILLI = 100;
    /**
     * A move of this many pixels or more on either axis from the last recorded point turns the
     * touch into a scroll.
     */
    private double MAX_DELTA_MOVE_PXL = 7; // pixel
    /**
     * Once true for the current touch it stays true until touchUp, so later small moves keep
     * scrolling instead of selecting.
     */
    private boolean touchMoved_;

    /**
     * Text height as a fraction of the screen height, read only while loadTexture builds the list,
     * so a change takes effect at the next rebuild.
     */
    public float textSizeN_;

	/**
	 * Size of the LabelMaker texture the labels are packed into; the constructor requires both to
	 * be positive.
	 */
	private int textureWidth_;
	private int textureHeight_;

	/**
	 * Time from SystemClock.getTime when the current touch went down; checkIfTouched measures the
	 * press delay from it.
	 */
	private double timeTouchDown_;

	/**
	 * Reference point for the next move; touchMove resets it after each shift, so every shift uses
	 * only the movement since the previous one.
	 */
	private float touchX_;
	private float touchY_;

	protected boolean visible_;

	/**
	 * Set by releaseData; while true releaseTextures throws, and a completed loadTexture build
	 * clears it.
	 */
	private boolean released_;

	private boolean drawCollisionBox_;
	private boolean drawDrawableBoundingBox_;

	/**
	 * Shuts down the label textures and forgets every queued item, built button and listener, so
	 * items must be added again before the next loadTexture builds the list.
	 */
	public void destroy(final GL10 gl) {
		if ( menuLabels_ != null ) {
			menuLabels_.shutdown(gl);
			menuLabels_ = null;
		}
		currentButtonHighlighted_ = null;

		buttonsInfo_.removeAllElements();
		buttons_.removeAllElements();
		listeners_.removeAllElements();

		initialized_ = false;
		width_ = 0;
		height_ = 0;

		textureWidth_ = 0;
		textureHeight_ = 0;
	}
	
	/**
	 * Only records the texture size; no GL work happens until loadTexture, and the list starts
	 * hidden with no touch tracked.
	 */
	public ButtonLabelList( final int textureWidth, final int textureHeight ) throws Exception {
		touchId_ = -1;
		touchMoved_ = false;
		textSizeN_ = .15f; // 15 percent
		released_ = false;
		drawCollisionBox_ = false;
		drawDrawableBoundingBox_ = false;
		visible_ = false;

		if(textureWidth<=0)
			throw new Exception("Invalid");
		
		if(textureHeight<=0)
			throw new Exception("Invalid");
		
		textureWidth_ = textureWidth;
		textureHeight_ = textureHeight;		
	}
	
	public ButtonLabelList() throws Exception {
		this(512,512);		
	}

	/**
	 * Listeners are called in the order added, each with its own ButtonEvent, when a highlighted
	 * button is released.
	 */
	public void addListener(IButtonListener buttonListener) {		
		listeners_.add(buttonListener);
	}

	/**
	 * Moves the highlight to the given button, switching the previous one off first; asking for
	 * the already lit button does nothing.
	 */
	private void turnOnButton( final ButtonLabel button ) {
		if ( button == currentButtonHighlighted_ )
			return;

		if ( currentButtonHighlighted_ != null ) {
			currentButtonHighlighted_.isOn_ = false;
		}

		currentButtonHighlighted_ = button;
		currentButtonHighlighted_.isOn_ = true; // change the appearance of the button! (like glow)
	}

	/**
	 * Always throws; hit-testing for this list is done per button through childTouched.
	 */
	@Override
	public boolean isTouched(double x, float y, float touchRadius,
			int coordinateType) throws Exception {
		throw new Exception("Not implemented");
    }

	@Override
	public void touchDown(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType) throws Exception {
		// only one touch is tracked at a time.
		if ( touchId_ != -1 )
			return;

		// Starting a touch clears any scroll state left from before, and the press delay is
		// counted from this moment.
		touchId_ = touchID;

		timeTouchDown_ = SystemClock.getTime();

		touchX_ = x;
		touchY_ = y;

		touchMoved_ = false;

	}

	/**
	 * Returns the first button, from the top of the list, whose own isTouched accepts the point,
	 * or null when none does.
	 */
	protected ButtonLabel childTouched(float x, float y) throws Exception {

		ButtonLabel button;

		int size = buttons_.size();

		for ( int i = 0; i < size; i++ ) {
			button = (ButtonLabel)buttons_.get(i);

			if ( button.isTouched(x, y) ) {

				return button;
			}
		}

		return null;
	}

	/**
	 * Highlights the button under the point only once the touch has been held longer than
	 * WAIT_TIME_MILLI; earlier calls do nothing, so a touch that starts scrolling within that time
	 * lights no button.
	 */
	private void checkIfTouched(float x, float y) throws Exception
	{
		double currentTimeMilli = SystemClock.getTime();

		// Example: down at time 1000 and a call at 1080 gives 80, not above 100, so nothing is
		// lit; a call at 1150 highlights the button under the point.
		if ( Math.abs(currentTimeMilli - timeTouchDown_) > WAIT_TIME_MILLI ) {

			ButtonLabel button = childTouched(x, y);

			if ( button != null )
				turnOnButton(button);

			// NOTE: touch tool will be released when the current button is signaled.
			// (i.e. in the touchUp method when the touchId is left.)

		}
	}

	@Override
	public void touchMove(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType) throws Exception {
		if ( touchId_ == touchID ) {

			// Example: down at (100, 200), a move to (103, 206) is under 7 px on both axes and
			// only selects, while a move to (100, 208) scrolls the list down by 8.
			if ( touchMoved_ ||
				 Math.abs(x - touchX_) >= MAX_DELTA_MOVE_PXL ||
				 Math.abs(y - touchY_) >= MAX_DELTA_MOVE_PXL ) {
				touchMoved_ = true;
				// shift the list.

				turnOffButton();

				// The shift uses the y change since the last recorded point and the screen height
				// stored by loadTexture; shiftList then limits it to the list's ends.
				shiftList(y - touchY_, height_);

				touchX_ = x;
				touchY_ = y;
			} else {

				checkIfTouched(x, y);
			}
		}
	}

	private void turnOffButton() {

		if ( currentButtonHighlighted_ != null ) {
			currentButtonHighlighted_.isOn_ = false;
			currentButtonHighlighted_ = null;
		}
	}

	@Override
	public void touchUp(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception {
		IButtonListener listener;
		
	    // Touch-ups for other ids are ignored, so only the tracked touch's own id releases it.
	    if (touchId_ == touchID) {

	    	touchId_ = -1;
	    	touchMoved_ = false;

	    	// Only a button still highlighted at release fires; a scroll has already cleared the
	    	// highlight, so a drag sends no press.
	    	if ( currentButtonHighlighted_ != null ) {

	       		int size = listeners_.size();

	    		for ( int i = 0; i < size; i++ ) {
	    			listener = (IButtonListener)listeners_.get(i);
	    			// get the command id of the current button
	    			ButtonEvent buttonEvent = new ButtonEvent();// TODO: do not create the object every time a button is pressed.
	    			buttonEvent.id_ = currentButtonHighlighted_.id_;
	    			buttonEvent.name_ = currentButtonHighlighted_.name_;
	    			listener.buttonPressed(this, buttonEvent);
	    		}        			
	        }
	    	// The highlight is cleared whether or not an event was sent, leaving no lit button for
	    	// the next touch.
	    	turnOffButton();
        }	    
	}

	//cannot load the font without the texture.
	@Override
	public void loadTexture(final GL10 gl, double x, double y, double z, int width, int height) throws Exception {
		// Builds the list only when not yet initialized: it stores the screen size, creates or
		// restarts the LabelMaker, adds an on and an off label per queued item and stacks the
		// resulting buttons. Later calls do nothing unless both width and height differ from the
		// stored size, which throws. destroy and releaseTextures clear initialized_, so the next
		// call builds the list again.
		if ( !initialized_ ) {

			Log.printDebugMsg("Begin ButtonnLabelGroup.setScreenSize()");

			width_ = width;
			height_ = height;

			if ( width_ <= 0 ) {
				throw new Exception("Invalid");
			}

			if ( height_ <= 0 ) {
				throw new Exception("Invalid");
			}

			int offColor;
			int onColor;

			offColor = 0xFF000000;
			onColor = 0xFFFFFFFF;
			boolean landscapeMode_ = false;

			// An existing LabelMaker is shut down and initialized again in place; otherwise a new
			// one is made with the texture size given to the constructor.
			if (menuLabels_ != null) {
				menuLabels_.shutdown(gl);
			} else {
				menuLabels_ = new LabelMaker(true, textureWidth_, textureHeight_);

				menuLabels_.setLandscapeMode(landscapeMode_);
			}
			menuLabels_.initialize(gl);

			menuLabels_.beginAdding(gl);

			// Buttons from a previous build are dropped, and the highlight with them, before the
			// list is rebuilt from buttonsInfo_.
			buttons_.removeAllElements();
			currentButtonHighlighted_ = null;

			int onId;
			int offId;

			int size = buttonsInfo_.size();
			ButtonInfo buttonInfo;
			int menuLabelHeight_ = -1;
			float labelWidth;
			ButtonLabel button;

			// Example: a screen 320 high at the default 0.15 gives 48; one 800 high gives 120,
			// which the cap lowers to 60.
			int menuTextSize_ = (int)(textSizeN_ * height);

			// hardcoded max for the size of the text.
			if ( menuTextSize_ > 60 )
				menuTextSize_ = 60;

			// the height of the text is taken from the first label.
			for ( int i = 0; i < size; i++ ) {

				buttonInfo = (ButtonInfo)buttonsInfo_.get(i);

				onId = menuLabels_.add(gl, buttonInfo.name_, menuTextSize_, onColor);
				offId = menuLabels_.add(gl, buttonInfo.name_, menuTextSize_, offColor);

				// Every button takes the height of the first item's on label, while its width
				// comes from its own on label.
				if ( menuLabelHeight_ < 0 )
					menuLabelHeight_ = (int)menuLabels_.getHeight(onId);

				labelWidth = menuLabels_.getWidth(onId);

				// The x and y passed here come from the queued fractions; calculateButtonPositions
				// overwrites both once all labels are added.
				button = new ButtonLabel(
						buttonInfo.name_,
						(buttonInfo.x_ * width),
						(buttonInfo.y_ * height),
						labelWidth,
						menuLabelHeight_,
						buttonInfo.commandId_); // when the application handles the click it will pass this button id to determine which button was clicked.

				button.setLabelIds(menuLabels_, onId, offId);
				
				if(buttonInfo.type_ == LABEL) {
					button.isClickable_ = false;
				} else if(buttonInfo.type_ == BUTTON) {
					button.isClickable_ = true;
				} else {
					throw new Exception("Not implememented.");
				}

				buttons_.add(button);
			}

			menuLabels_.endAdding(gl);

			// now that all the text is in place, calculate the button coordinates.
			calculateButtonPositions(width, height);

			initialized_ = true;
			released_ = false;

			Log.printDebugMsg("End ButtonnLabelGroup.setScreenSize()");

		} else if ( width_ != width &&
			        height_ != height ) {

			throw new Exception("Invalid");

			// interesting case, need to call shutdown.
			// and re-setup the button positions.
		}
	}

	/**
	 * Limits a vertical drag so the list cannot be pulled past its ends, then moves every button
	 * by the result. The top edge is the first button's centre minus half its label height, and
	 * the bottom edge is the last button's centre plus half.
	 */
	private void shiftList(float deltaYPxl, float screenHeightPxl) throws Exception {
		if ( buttons_ == null ||
			 (buttons_ != null && buttons_.size() <= 0) )
			return;

		ButtonLabel upperButton = (ButtonLabel)buttons_.get(0);

		int labelId = upperButton.getLabelId();
		float height = menuLabels_.getHeight(labelId);
		float upperEdge = upperButton.getYc() - (height / 2.0f);

		ButtonLabel lowerButton = (ButtonLabel)buttons_.get(buttons_.size() - 1);

		labelId = lowerButton.getLabelId();
		height = menuLabels_.getHeight(labelId);
		float lowerEdge = lowerButton.getYc() + (height / 2.0f);

		// Example: with the top edge at -30, a drag of +50 gives a new top of 20, so the delta is
		// cut to 30 and the top lands on 0. With a screen 800 high and the bottom edge at 850, a
		// drag of -80 gives 770, so the delta becomes 800 - 850 = -50 and the bottom lands on 800.
		float newUpperEdge = upperEdge + deltaYPxl;
		float newLowerEdge = lowerEdge + deltaYPxl;

		float newDeltaYPxl = deltaYPxl;
		if ( deltaYPxl > 0 ) {
			// if upper button is lower than 0 then make it 0.

			if ( newUpperEdge > 0 ) {
				// the delta move on the upper edge is down and lower than 0
				newDeltaYPxl = deltaYPxl - newUpperEdge;

				if ( upperEdge + newDeltaYPxl > 0 ) {
					throw new Exception("Invalid");
				}
			}
		} else if ( deltaYPxl < 0 ) { // delta move is upward.

			// if lower button (relative to the upper part of the screen) is above height of screen then do not shift upper higher than screen height.
			if ( newLowerEdge < screenHeightPxl ) {
				// the delta move on the lower edge is up and higher than screen hieght;
				newDeltaYPxl = screenHeightPxl - lowerEdge;

				if (lowerEdge + newDeltaYPxl < screenHeightPxl) {
					throw new Exception("Invalid");
				}
			}
		}
		shiftListByDeltaY(newDeltaYPxl);
	}

	/**
	 * Adds the delta to every button's yc_ with no limit; shiftList is the limited path used by
	 * touch scrolling.
	 */
	public void shiftListByDeltaY(float deltaYPxl) {
		// move all buttons by this delta.
		ButtonLabel upperButton;
		
		int size = buttons_.size();
		for ( int i = 0; i < size; i++ ) {
			upperButton = (ButtonLabel)buttons_.get(i);
			
			upperButton.yc_ += deltaYPxl;
		}
	}

	@Override
	public void draw(final GL10 gl) throws Exception {
		
		// Requires a prior loadTexture; an initialized list with no items draws nothing.
		if ( !initialized_ ) {
			throw new Exception("ButtonLabelGroup Not initialized");
		}

		if ( buttons_ == null ||
			 (buttons_ != null &&
			  buttons_.size() <= 0 ) ) {
			return;
		}

		if ( menuLabels_ == null )
			throw new Exception("menuLabels_ cannot be null.");

		menuLabels_.beginDrawing(gl);

		int labelId;
		float width;
		float height;
		float xc;
		float yc;
		ButtonLabel button;
		
		int size = buttons_.size();
		
		for ( int i = 0; i < size; i++ ) {

			button = (ButtonLabel)buttons_.get(i);

			labelId = button.getLabelId();

			width = menuLabels_.getWidth(labelId);
			height = menuLabels_.getHeight(labelId);

			xc = button.xc_;
			// yc_ grows downward from the top, so it is flipped against the stored screen height;
			// with height_ 800, a button at yc_ 100 is drawn centred at 700.
			yc = height_ - button.yc_;

			// calculate the draw x and y coordinates by subtracting (-) the half widths and heights respectively.
			menuLabels_.draw(gl, xc - width/2.0f, yc - height/2.0f, labelId);
		}
		menuLabels_.endDrawing(gl);
	}

	/**
	 * Places every button at the horizontal centre and sets each yc_ to the running sum of label
	 * heights, so with 40-pixel labels the centres fall at 40, 80 and 120, and the first label's
	 * top is at 20.
	 */
	private void calculateButtonPositions(float widthScreen, float heightScreen) throws Exception{
		int size = buttons_.size();
		// buttons are centred horizontally and stacked downward.
		float xc = widthScreen/2.0f;
		float yc = 0;
		float height;
		int labelId;
		ButtonLabel button;
		
		for ( int i = 0; i < size; i++ ) {

			button = (ButtonLabel)buttons_.get(i);

			labelId = button.getLabelId();
			height = menuLabels_.getHeight(labelId);

			button.xc_ = xc;
			yc += height;
			button.yc_ = yc;
		}
	}
	
	/**
	 * Only queues the item; it shows after the next build by loadTexture, below items queued
	 * earlier.
	 */
	public void addTextButton(String buttonName, int commandId) throws Exception {
		ButtonInfo buttonInfo  = new ButtonInfo();
		
		buttonInfo.name_ = buttonName;
		buttonInfo.commandId_ = commandId;
		// 1 and 2 are the values of BUTTON and LABEL.
		buttonInfo.type_ = 1;
		
		buttonsInfo_.add(buttonInfo);
	}
	
	/**
	 * Queues a non-clickable line of text; like addTextButton, it needs a later loadTexture to
	 * show.
	 */
	public void addLabel(String label) throws Exception {
		ButtonInfo buttonInfo  = new ButtonInfo();
		
		buttonInfo.name_ = label;
		buttonInfo.commandId_ = -1;//do not care what it is.
		buttonInfo.type_ = 2;
		
		buttonsInfo_.add(buttonInfo);
	}

	@Override
	public void animate(final I3DWorldActivity world3d, double deltaTimeMilliSeconds, Object argument)
				throws Exception {

		if ( touchId_ == -1 )
			return; // no point in calculating the delta or time.

		// long press. This is not a scroll.
		if ( !touchMoved_ ) {
			// A touch held still is checked again every frame, so a button lights up once the wait
			// time passes even if no move event arrives.
			checkIfTouched(touchX_, touchY_);
		}
	}

	/**
	 * Most members from here on only throw, so this list cannot serve as a collidable or
	 * serialized 3D object; only the release, debug-drawing and visibility members below do work.
	 */
	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument,
			double deltaTimeMilliSeconds,
			CollisionEngineResult collisionResult, I3DObject collisionObject) throws Exception{
		throw new Exception ( "Not implemented");
	}

	@Override
	public void calcAnim(I3DWorldActivity world3d, double deltaTime) throws Exception{
		throw new Exception ( "Not implemented");
	}

	@Override
	public IVector3D getTempAnimationVariable() throws Exception{
		throw new Exception ( "Not implemented");
	}

	@Override
	public boolean equals(ICollisionBox cBox) throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public void getBackFacePoints(Vector backFace) throws Exception{
		throw new Exception ( "Not implemented");
	}

	@Override
	public void getBottomFacePoints(Vector bottomFace) throws Exception{
		throw new Exception ( "Not implemented");

	}

	@Override
	public void getFrontFacePoints(Vector frontFace) throws Exception{
		throw new Exception ( "Not implemented");
	}

	@Override
	public void getLeftFacePoints(Vector leftFace) throws Exception{
		throw new Exception ( "Not implemented");
	}

	@Override
	public void getRightFacePoints(Vector rightFace) throws Exception{
		throw new Exception ( "Not implemented");
	}

	@Override
	public void getTopFacePoints(Vector topFace) throws Exception{
		throw new Exception ( "Not implemented");
	}

	@Override
	public double getX() throws Exception{
		throw new Exception ( "Not implemented");
	}

	@Override
	public double getXLength() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public double getY() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public double getYLength() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public double getZ() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public double getZLength() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public void setXLength(double xLength) throws Exception {
		throw new Exception ( "Not implemented");

	}

	@Override
	public void setYLength(double yLength) throws Exception  {
		throw new Exception ( "Not implemented");

	}

	@Override
	public void setZLength(double zLength) throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public boolean isActive() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public void setIsActive(boolean isActiveIn) throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public void getFaceWorld(int faceNumber, Vector cornerPoints) throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public Vector3D[] getLocalVertex() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public int getNumberFaces() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public Vector3D[] getUniqueEdgesWorld() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public Vector3D[] getWorldVertex() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public void updateVertexWorld() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public double getRadius() throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public void setRadius(double radius) throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public void setX(double x) throws Exception {
		throw new Exception ( "Not implemented");

	}

	@Override
	public void setY(double y) throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public void setZ(double z) throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public Object clone() {
		// Throws an Error rather than an Exception, because this override declares no checked
		// exceptions.
		throw new Error("Not implemented");
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception ( "Not implemented");
	}

	@Override
	public ICollisionBox getBoundingBox() throws Exception{
		throw new Exception ( "Not implemented");
	}

	@Override
	public ITexture getTextureId() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setTextureId(ITexture textureId) throws Exception {
		throw new Exception("Not implemented");
	}

	public boolean collidedWith(I3DObject object3d, double collisionTime) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void rotateX(IControl control, float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");		
	}

	@Override
	public void rotateY(IControl control, float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void rotateZ(IControl control, float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void updateX(IControl control, float distancePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");		
	}

	@Override
	public void updateY(IControl control, float distancePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");		
	}

	@Override
	public void updateZ(IControl control, float distancePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");		
	}


	@Override
	public String getDrawableFileName() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public String getTextureFileName() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public int serialize(StringBuffer data) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public int unserialize(String[] data, int offset) throws Exception {		
		throw new Exception("Not Implemented");
	}

	@Override
	public int getType() throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setType(int assetType) throws Exception {
		throw new Exception("Not Implemented");		
	}
	
	@Override
	public boolean isReleased() throws Exception {
		return released_;
	}

	@Override
	public void releaseData() throws Exception {
		
		released_ = true;
	}

	/**
	 * Throws once releaseData has been called; otherwise it shuts down the label textures and
	 * clears initialized_, so the next loadTexture builds the list again with the same LabelMaker.
	 */
	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		
		if(released_)
			throw new Exception("Must release data first");
		
		menuLabels_.shutdown(gl);
		
		initialized_ = false;
	}

	@Override
	public float getLifeEnergy() throws Exception {
		throw new Exception("Not implemented");		
	}

	@Override
	public float getDestructionPower() throws Exception {
		throw new Exception("Not Implemented.");
	}

	@Override
	public void loadDrawable(IFileDataStore ds) throws Exception {		
		throw new Exception("Not Implemented");
	}

	@Override
	public void setDrawableFileName(String drawableFileName)
	throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setTextureFileName(String textureFileName) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setDestructionPower(float destructionPower) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setLifeEnergy(float lifeEnergy) throws Exception {
		throw new Exception("Not Implemented");		
	}
	
	@Override
	public float getXLengthN() throws Exception {
		throw new Exception("Not Implemented");
	}


	@Override
	public float getXN() throws Exception {	
		throw new Exception("Not Implemented");
	}


	@Override
	public float getYLengthN() throws Exception {
		throw new Exception("Not Implemented");
	}


	@Override
	public float getYN() throws Exception {
		throw new Exception("Not Implemented");
	}


	@Override
	public float getZLengthN() throws Exception {
		throw new Exception("Not Implemented");
	}


	@Override
	public float getZN() throws Exception {
		throw new Exception("Not Implemented");	
	}


	@Override
	public void setXLengthN(float xLengthN) throws Exception {
		throw new Exception("Not Implemented");	
	}


	@Override
	public void setXN(float xN) throws Exception {
		throw new Exception("Not Implemented");	
	}


	@Override
	public void setYLengthN(float yLengthN) throws Exception {
		throw new Exception("Not Implemented");
	}


	@Override
	public void setYN(float yN) throws Exception {
		throw new Exception("Not Implemented");
	}


	@Override
	public void setZLengthN(float zLengthN) throws Exception {
		throw new Exception("Not Implemented");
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
	public void setDrawCollisionBox(boolean isDrawCollisionBox) {
		
		drawCollisionBox_ = isDrawCollisionBox;
	}


	@Override
	public boolean isDrawDrawableBoundingBox() {
		return drawDrawableBoundingBox_;
	}


	@Override
	public void setDrawDrawableBoundingBox(boolean isDrawDrawableBoundingBox) {
		
		drawDrawableBoundingBox_ = isDrawDrawableBoundingBox;
	}


	@Override
	public void scale(float radiusX, float radiusY, float radiusZ) throws Exception {
		throw new Exception("Not Implemented");
	}


	@Override
	public boolean isVisible() throws Exception{
		
		return visible_;
	}


	@Override
	public void setVisible(boolean visible) throws Exception{
		
		visible_ = visible;
	}
}
