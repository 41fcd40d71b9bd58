/*
 * Keeps a list of single-line text entries, each a clickable button or a plain label, and on the
 * first loadTexture turns them into ButtonLabel children laid out on a four-column grid, with
 * their text textures held by one LabelMaker. Touch input follows one touch id: touchDown records
 * where and when it began, touchMove and animate highlight the child under it once the touch has
 * lasted long enough, and touchUp reports the highlighted child to every listener and clears the
 * highlight. draw renders each child's label, converting its top-based y to bottom-based drawing
 * coordinates. Entries must be added before loadTexture, and draw throws until loadTexture has
 * run.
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

/**
 * This is a UI control that has several ButtonLabel possibly organized in columns
 * and rows.
 * 
 * This works like a Button used in a UI, it only take input from the user's touch
 */
public class ButtonLabelGrid extends Simple3DObject 
							implements IButtonLabelGroup, I3DObject, ITouchListener,
							INormalizedCoordinates, IUISensor  {
	/**
	 * This is a type, it is used to define how this label should behave, if as a clickable button
	 * or a plain text label. This is set by the programmer by calling the addTextButton or addLabel methods.
	 */
    public static final int BUTTON = 1;
    /**
	 * This is a type, it is used to define how this label should behave, if as a clickable button
	 * or a plain text label. This is set by the programmer by calling the addTextButton or addLabel methods.
	 */
    public static final int LABEL = 2;
    
    /**
     * The information of the buttons and labels added, used to create the ButtonLabels
     * when the textures are loaded. you should never touch this Vector directly 
     * from an external class.
     */
    private final Vector buttonsInfo_ = new Vector();
    
    /**
     * The ButtonLabels being displayed. you should never touch this Vector directly 
     * from an external class.
     */
    private final Vector buttons_ = new Vector();

    /**
     * Owns the text textures of every child; created on the first loadTexture and shut down by
     * destroy and releaseTextures.
     */
    private LabelMaker menuLabels_;
    /**
     * Set true only at the end of a full loadTexture build and cleared by destroy and
     * releaseTextures; draw throws while it is false, and while it is true loadTexture does not
     * rebuild.
     */
    private boolean initialized_ = false;

    /**
     * Screen size in pixels recorded by loadTexture; height_ is used by draw to flip y from
     * top-based to bottom-based.
     */
    protected int width_;
    protected int height_;

    /**
     * At most one child is highlighted at a time, and it is the one whose isOn_ is true; touchUp
     * reports this child to the listeners.
     */
    private ButtonLabel currentButtonHighlighted_;
    private Vector listeners_ = new Vector();
    /**
     * -1 means no touch is being followed; while another value is stored, touches with other ids
     * are ignored.
     */
    private int touchId_ = -1;
    /**
     * Read from SystemClock.getTime() at touch-down and compared with WAIT_TIME_MILLI before any
     * child is highlighted.
     */
    private double timeTouchDown_;
    private double WAIT_TIME_MILLI = 100.0;
    /**
     * Moving more than this on either axis away from the touch-down point sets touchMoved_, which
     * stops animate from re-checking the stored touch-down point.
     */
    private double MAX_DELTA_MOVE_PXL = 7;
    private boolean touchMoved_=false;
    private float touchX_;
    private float touchY_;
    /**
     * Text size as a fraction of screen height; for example, 0.15 of 480 pixels gives 72, which
     * loadTexture caps at 60.
     */
    public float textSizeN_ = 0.15f;
    /**
     * Texture size handed to the LabelMaker when it is created; the constructors keep both values
     * above zero.
     */
    private int textureHeight_;
    private int textureWidth_;
    /**
     * Set by releaseData and reset by each full loadTexture build; releaseTextures refuses to run
     * while it is true.
     */
    private boolean released_ = false;
    private boolean drawCollisionBox_ = false;
    private boolean drawDrawableBoundingBox_ = false;
    /**
     * Only stored and returned; draw does not check it.
     */
    protected boolean visible_ = false;



	/**
	 * Shuts down the label textures and forgets every entry, child and listener, so entries and
	 * listeners must be added again before the next loadTexture, and draw throws until then.
	 */
	public void destroy(GL10 gl) {
		if (this.menuLabels_ != null) {
			this.menuLabels_.shutdown(gl);
	        this.menuLabels_ = null;
		}
		
        this.currentButtonHighlighted_ = null;
		this.buttonsInfo_.removeAllElements();
		this.buttons_.removeAllElements();
		this.listeners_.removeAllElements();
		this.initialized_ = false;
		this.width_ = 0;
		this.height_ = 0;
		this.textureWidth_ = 0;
		this.textureHeight_ = 0;
		
	}
    
    /**
     * Each listener is called once per reported release, so adding the same listener twice makes
     * it receive two events.
     */
    public void addListener(IButtonListener listener) {
    	this.listeners_.add(listener);
    }
    
    /**
     * Uses a 512 by 512 label texture.
     */
    public ButtonLabelGrid() throws Exception {
    	this(512,512);
    }
    
    /**
     * @param textureWidth, the width of the texture for the buttons, it always has to be >0.
     * @param textureHeight, the height of the texture for the buttons, it always has to be >0.
     * @throws Exception
     */
    public ButtonLabelGrid(int textureWidth, int textureHeight) throws Exception {
    	// Both sizes are checked before either is stored, so a failed construction stores nothing.
    	if (textureWidth <= 0) {
    		throw new Exception("Invalid");
    	}
    	if (textureHeight <= 0) {
    		throw new Exception("Invalid");
    	}
    	
    	this.textureWidth_ = textureWidth;
    	this.textureHeight_ = textureHeight;
    }

    
    /**
     * Clears the previous highlight before setting the new one, which keeps at most one child on;
     * asking for the child that is already highlighted changes nothing. Callers only pass a
     * non-null child.
     */
    private void turnOnButton(ButtonLabel button) {
    	if (button != this.currentButtonHighlighted_) {
    		
	    	if (this.currentButtonHighlighted_ != null) {
	    		this.currentButtonHighlighted_.isOn_ = false;
	    	}
	    	
	    	this.currentButtonHighlighted_ = button;
	    	this.currentButtonHighlighted_.isOn_ = true;
    	}
    }
    
    
    @Override
    public boolean isTouched(double x, float y, float touchRadius,
    		int coordinateType) throws Exception {
    	throw new Exception("Not implemented");
    }

    @Override
    public void touchDown(float x, float y, float touchRadius,
    		float touchPressure, int touchID, 
    		int coordinateType) throws Exception {

    	// Only the first touch is followed; a second finger is ignored until the first one lifts
    	// and resets touchId_ to -1.
    	if (this.touchId_ == -1) {
    		this.touchId_ = touchID;
    		
    		timeTouchDown_ = SystemClock.getTime();
    		touchX_ = x;
    		touchY_ = y;
    		touchMoved_=false;
    	}
    }

    /**
     * Returns the child button that is touched, or null if none is.
     * @param x, the x location of the touch at the screen
     * @param y, the y location of the touch at the screen
     */
    protected ButtonLabel childTouched (float x, float y) throws Exception {
    	// Returns the first child in list order whose isTouched accepts the point, so where
    	// children overlap the one added earlier wins.
    	ButtonLabel button=null;
    	
    	if (buttons_ != null) {
        	int size = buttons_.size();
        	
        	for (int i=0; i < size; i++) {
        		button = (ButtonLabel)buttons_.get(i);
        		if (button.isTouched(x,y)){
        			return button;
        		}
        	}//end for
    	}
    	
    	// Reached when no child matched or the list is empty.
    	button=null;
		return button;
    }
    
    /**
     * Once the touch has lasted long enough, highlights the child button under it.
     */
    private void checkIfTouched(float x, float y) throws Exception {
        // Example: a touch-down at time 1000 checked at 1050 gives 50, not above 100, so nothing
        // is highlighted yet; checked at 1150 it gives 150, and the child under the point is
        // highlighted. If no child is under the point, the last highlight stays as it was.
        double currentTimeMilli = SystemClock.getTime();
        
    	if (Math.abs(currentTimeMilli - this.timeTouchDown_) > this.WAIT_TIME_MILLI) {
    		
    		ButtonLabel button = childTouched(x,y);
    		
    		if (button != null) {
    			turnOnButton(button);
    		}
    	}
    }
    
    @Override
    public void touchMove(float x, float y, float touchRadius,
    		float touchPressure, int touchID, 
    		int coordinateType) throws Exception {

    	// Only the followed touch is tracked. The move flag is sticky until touchUp, but the
    	// current position is still checked, so dragging onto another child moves the highlight to
    	// it.
    	if (this.touchId_ == touchID) {
    		if (Math.abs(x - this.touchX_) > this.MAX_DELTA_MOVE_PXL
    				|| Math.abs(y - this.touchY_) > this.MAX_DELTA_MOVE_PXL) {
    			this.touchMoved_ = true;
    		}
    		this.checkIfTouched(x,y);
    	}
    }
    
    private void turnOffButton() {
    	if (this.currentButtonHighlighted_ != null) {
    		this.currentButtonHighlighted_.isOn_ = false;
    		this.currentButtonHighlighted_=null;
    	}
    }
    
    @Override
    public void touchUp(float x, float y, float touchRadius,
    		float touchPressure, int touchID, 
    		int coordinateType) throws Exception {
    	
    	// Releasing the followed touch frees the slot for a new touch. A child is reported only if
    	// it was highlighted, so a tap released before the wait time passed reports nothing.
    	if (this.touchId_ == touchID) {
    		this.touchId_ = -1;
    		this.touchMoved_=false;
	    	
	    	if (this.currentButtonHighlighted_ != null) {
		    	int size = listeners_.size();
		    	
		    	for (int i = 0; i < size; i++) {
			    	IButtonListener listener = (IButtonListener) listeners_.get(i);
			    	// A separate event is built for each listener, so one listener changing its
			    	// event does not affect the others.
			    	ButtonEvent buttonEvent = new ButtonEvent();
			    	buttonEvent.id_ = currentButtonHighlighted_.id_;
			    	buttonEvent.name_ = currentButtonHighlighted_.name_;
			    	listener.buttonPressed(this, buttonEvent);
		    	}
	    	}
	    	
	    	// Runs after all listeners have been called, so a listener still sees the child
	    	// highlighted.
	    	this.turnOffButton();
    	}
    }

    
    /**
     * loads the textures of the labels to OpenGLES, this also aligns the labels so
     * that they look normal and organized.
     * If you need to invalidate the textures, then call releaseTextures(gl)
	 * @param gl
     * @param parentWidth, not used.
     * @param parentHeight, not used.
     * @param parentZLength, not used.
     * @param width, width in pixels of the screen.
     * @param heightPxl, height in pixels of the screen.
     */
    @Override
    public void loadTexture(GL10 gl,
			double parentWidth, double parentHeight, double parentZLength,
			int width, int heightPxl) throws Exception
	{
		// Positions below are fractions of the screen size, converted to pixels when each child is
		// built.
		float xN=-1, yN=-1;
		float xSeparationN = 0;
		float ySeparationN = 0;
		float widthPxl = -1;
    	Log.printDebugMsg("In ButtonLabelGrid.loadTextures()");
    	
		// Only the first call after construction, destroy or releaseTextures builds the children;
		// later calls do not rebuild the layout.
		if (this.initialized_ == false) {
			Log.printDebugMsg("Begin ButtonnLabelGroup.setScreenSize()");
			this.width_ = width;
			this.height_ = heightPxl;
			
			if (this.width_ <= 0) {
				throw new Exception("Invalid");
			}
			if (this.height_ <= 0) {
				throw new Exception("Invalid");
			}
			int backgroundColor=0xff000000;//black
			int colorReady=0xffffffff;//white
			int menuLabelHeight=-1;
			int menuTextSize = -1;
			boolean landscapeMode_ = false;
		
			// After releaseTextures the existing LabelMaker is shut down again and reused;
			// otherwise one is created with the texture size given to the constructor.
			if (this.menuLabels_ != null) {
				this.menuLabels_.shutdown(gl);
			}
			else {
				this.menuLabels_ = new LabelMaker(true, textureWidth_, textureHeight_);
				this.menuLabels_.setLandscapeMode(landscapeMode_);		
			}
			// Every add call below must fall between beginAdding and endAdding.
			this.menuLabels_.initialize(gl);
			this.menuLabels_.beginAdding(gl);
			
			int size = this.buttonsInfo_.size();
			
			menuLabelHeight = -1;
			// Example: a height of 300 pixels gives 0.15 * 300 = 45; a height of 480 gives 72,
			// which is capped to 60.
			menuTextSize = (int)(this.textSizeN_ * this.height_);
			
			// Cap the text size
			if (menuTextSize > 60) {
				menuTextSize = 60;
			}
			
			// Example: 9 entries give ceil(9 / 4) = 3 rows, the last holding one child. 0 entries
			// give 0 rows, forced to 1, and the loop then adds nothing.
			int numColumns = 4;
			int numRows = (int) Math.ceil((float)size/(float)numColumns);
			if (numRows <= 0) {
				numRows = 1;
			}
			
			//These numbers are normalized to the screen width and height
			xN = 0.10f;
			yN = 0.25f;
			
			float xN2 = xN;
			float yN2 = yN;
			xSeparationN = 0.15f;
			ySeparationN = 0.2f;
			
			// The buttons are created again from buttonsInfo_
			this.buttons_.removeAllElements();
			
			Log.printDebugMsg("numRows="+numRows);
			Log.printDebugMsg("numColumns="+numColumns);
			Log.printDebugMsg("size="+size);
			for (int rows = 0; rows < numRows; rows++) {
				for (int columns = 0; columns < numColumns; columns++) {
					// Skips the empty cells of a partly filled last row.
					if ((numColumns*rows+columns) < size) {
						xN2 += xSeparationN;
						
						ButtonInfo buttonInfo = (ButtonInfo)buttonsInfo_.get(numColumns*rows+columns);
						
						// Each entry gets two labels with the same text, one white and one black;
						// both ids go to the child, and draw asks the child which one to show.
						int labelIdNotReady = this.menuLabels_.add(gl, buttonInfo.name_, menuTextSize,
								colorReady);
						int labelIdBackground = this.menuLabels_.add(gl, buttonInfo.name_, menuTextSize,
								backgroundColor);
								
						// The height is taken from the first label and shared by every child,
						// while each child keeps its own text width.
						if (menuLabelHeight < 0) {
							menuLabelHeight = (int)this.menuLabels_.getHeight(labelIdNotReady);
						}
						widthPxl = this.menuLabels_.getWidth(labelIdNotReady);
						// The pixel position given here is the child's center, since draw
						// subtracts half the label size from it.
						ButtonLabel button = new ButtonLabel(buttonInfo.name_, 
								width*xN2, heightPxl*yN2, 
								/*xLength*/widthPxl, /*yLength*/menuLabelHeight, buttonInfo.commandId_);
						button.setLabelIds(this.menuLabels_, labelIdNotReady, labelIdBackground);
	
						// The entry type decides whether the child is clickable; any other type
						// throws with adding still open and initialized_ still false.
						if (buttonInfo.type_ == com.lorvanex.opengl.ui.ButtonLabelGrid.LABEL) {
							button.isClickable_ = false;
						}
						else if (buttonInfo.type_ == com.lorvanex.opengl.ui.ButtonLabelGrid.BUTTON) {
							button.isClickable_ = true;
						}
						else {
							//It has to be a label or a button
							throw new Exception("Not implememented.");
						}
						this.buttons_.add(button);
					}
				}
				xN2 = xN;
				yN2 += ySeparationN;
			}//end for

			// Closes the adding that beginAdding opened; only then is the grid marked initialized
			// and the released flag cleared.
			this.menuLabels_.endAdding(gl);
			this.initialized_ = true;
			this.released_ = false;
			Log.printDebugMsg("End ButtonnLabelGroup.setScreenSize()");
		}
		else {
			if (this.width_ != width &&
					this.height_ != heightPxl) {
				throw new Exception("Invalid");
			}
		}
	}
    
    /**
     * moves the list of menu labels up or down
     * @param deltaYPxl
     */
    private void shiftList(float deltaYPxl, float screenHeightPxl) throws Exception {
    	float yCenterMax=0;
    	float yCenterMin=0;
    	
    	if (this.buttons_ == null || (this.buttons_ != null && this.buttons_.size() <= 0)) {
			return;
		}
    	
    	ButtonLabel buttonLabel = (ButtonLabel)this.buttons_.get(0);
    	int labelId = buttonLabel.getLabelId();
    	
    	float labelHeight = this.menuLabels_.getHeight(labelId);
		yCenterMin = buttonLabel.getYc()-labelHeight/2; 
    	
		buttonLabel = (ButtonLabel)this.buttons_.get(this.buttons_.size()-1);
		labelId = buttonLabel.getLabelId();
    	labelHeight = this.menuLabels_.getHeight(labelId);
		yCenterMax = buttonLabel.getYc()+labelHeight/2; 
    	
		float yCenterMinAfterShift = yCenterMin+deltaYPxl;
		float yCenterMaxAfterShift = yCenterMax+deltaYPxl;
		
    	float newDelta = deltaYPxl;
    	if (deltaYPxl > 0) {
    		if (yCenterMinAfterShift > 0) {
    			newDelta = deltaYPxl - yCenterMinAfterShift;
    			yCenterMin = yCenterMin + newDelta;
    			if (yCenterMin > 0) {
    				throw new Exception("Invalid");
    			}
    		}
    	}
    	else if (deltaYPxl < 0) {
    		if (yCenterMaxAfterShift < screenHeightPxl) {
    			newDelta = screenHeightPxl - yCenterMax;
    			yCenterMax = yCenterMax + newDelta;
    			if (yCenterMax < screenHeightPxl) {
    				throw new Exception("Invalid");
    			}
    		}
    	}
    	
    	this.shiftListByDeltaY(newDelta);
    }
    
    /**
     * Adds the same offset to every child's top-based center, so a positive value moves the whole
     * list down the screen. No bounds are applied.
     */
    public void shiftListByDeltaY(float deltaYPxl) {
    	ButtonLabel buttonLabel=null;
    	int size = this.buttons_.size();
		
		for (int i=0; i < size; i++) {
			buttonLabel = (ButtonLabel)this.buttons_.get(i);
			buttonLabel.yc_ += deltaYPxl;
		}
    }
    
    
    
    
	@Override
	public void draw(GL10 gl) throws Exception {
		int labelId=-1;
		float xc, yc;
		float labelWidth, labelHeight;
    	
		// Throws before the first loadTexture and after destroy or releaseTextures until
		// loadTexture runs again.
		if (this.initialized_ == false) {
			throw new Exception("ButtonLabelGroup Not initialized");
		}
		
		if (this.buttons_ == null) {
			return;
		}
    	
		// With no children, nothing is drawn and beginDrawing is never called.
		int size = this.buttons_.size();
		if (size <= 0) {
			return;
		}
		if (this.menuLabels_ == null) {
			throw new Exception("menuLabels_ cannot be null.");
		}
    	
    	// All label draws must fall between beginDrawing and endDrawing.
    	this.menuLabels_.beginDrawing(gl);
    	
		for(int i=0; i<size; i++) {
			ButtonLabel buttonLabel = (ButtonLabel)this.buttons_.get(i);
			
			// The shown label id comes from the child, and its size is looked up per child so each
			// label is centered on its own width.
			labelId = buttonLabel.getLabelId();
			labelWidth = this.menuLabels_.getWidth(labelId);
			labelHeight = this.menuLabels_.getHeight(labelId);
			
    		// Label positions are measured from the top, drawing is from the bottom
    		xc = buttonLabel.xc_;
    		// Example: with a height of 480 and yc_ of 120, the center is 360 from the bottom, and
    		// subtracting half the label size gives the lower-left corner passed to the
    		// LabelMaker.
    		yc = this.height_ - buttonLabel.yc_;
    		this.menuLabels_.draw(gl,xc-labelWidth/2, yc-labelHeight/2, labelId);
		}
    	
    	this.menuLabels_.endDrawing(gl);
	}
	
	/**
	 * buttonName is a text, it can only contain a single line
	 * @param buttonName, a single line text
	 * @param commandId It is the identifier that the application has to associate back in its menu, the commandId can then be used by the program to take action.
	 * @throws Exception
	 */
	public void addTextButton(String buttonName, int commandId) throws Exception {
		// Only records the entry; no child or texture exists for it until the next full
		// loadTexture build, which happens after construction, destroy or releaseTextures.
		ButtonInfo buttonInfo = new ButtonInfo();
		
		buttonInfo.name_ = buttonName;
		buttonInfo.commandId_ = commandId;
		buttonInfo.type_ = com.lorvanex.opengl.ui.ButtonLabelGrid.BUTTON;
		this.buttonsInfo_.add(buttonInfo);
	}
	
	/**
	 * label is a text, it can only contain a single line
	 * @param label, a single line text
	 * @throws Exception
	 */
	public void addLabel(String label) throws Exception {
		ButtonInfo buttonInfo = new ButtonInfo();
		buttonInfo.name_ = label;
		// Labels carry -1 as their command id and are built as non-clickable children.
		buttonInfo.commandId_ = -1;
		buttonInfo.type_ = com.lorvanex.opengl.ui.ButtonLabelGrid.LABEL;
		this.buttonsInfo_.add(buttonInfo);
	}

	/**
	 * While a touch is held without moving, keeps checking which button is under it.
	 */
	@Override
	public void animate(I3DWorldActivity world3d,
			double deltaTimeMilliSeconds, Object argument) throws Exception {
		// Polls the stored touch-down point on each frame, so a touch held still past the wait
		// time highlights the child under it even when no move events arrive.
		if (this.touchId_ != -1) {
    		if (this.touchMoved_ == false) {
    			this.checkIfTouched(this.touchX_, this.touchY_);
    		}
		}
	}

	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument,
			double deltaTimeMilliSeconds,
			CollisionEngineResult collisionResult,
			I3DObject collisionObject) throws Exception {
		throw new Exception("Not implemented");
		
	}

	@Override
	public void calcAnim(I3DWorldActivity world3d,
			double deltaTimeMilliSeconds) throws Exception {
		throw new Exception("Not implemented");
		
	}

	@Override
	public IVector3D getTempAnimationVariable() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public boolean equals(ICollisionBox box) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getBackFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getBottomFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getFrontFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getLeftFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getRightFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getTopFacePoints(Vector points) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public double getX() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public double getXLength() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public double getY() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public double getYLength() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public double getZ() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public double getZLength() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setXLength(double xLength) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setYLength(double yLength) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setZLength(double zLength) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public boolean isActive() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setIsActive(boolean isActive) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getFaceWorld(int index, Vector face) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public Vector3D[] getLocalVertex() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public int getNumberFaces() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public Vector3D[] getUniqueEdgesWorld() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public Vector3D[] getWorldVertex() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void updateVertexWorld() throws Exception{
		throw new Exception("Not implemented");
	}

	@Override
	public double getRadius() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setRadius(double radius) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setX(double x) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setY(double y) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setZ(double z) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public ICollisionBox getBoundingBox() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public ITexture getTextureId() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setTextureId(ITexture textureId) throws Exception {
		throw new Exception("Not implemented");
	}

	public boolean collidedWith(I3DObject collidingObject,
			double deltaTimeMilliSeconds) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void rotateX(IControl control,
			float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
		
	}

	@Override
	public void rotateY(IControl control,
			float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
		
	}

	@Override
	public void rotateZ(IControl control,
			float anglePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void updateX(IControl control,
			float distancePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
		
	}

	@Override
	public void updateY(IControl control,
			float distancePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
		
	}

	@Override
	public void updateZ(IControl control,
			float distancePerPixelRatio) throws Exception {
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
	public int serialize(StringBuffer stringBuffer) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public int unserialize(String[] input, int startPos) throws Exception {
		throw new Exception("Not Implemented");
	}
	
	/**
     * Copying is not supported.
     */
    @Override
    public Object clone() {
        // Throws an Error rather than an Exception because clone declares no checked exceptions.
        throw new Error("Not implemented");
    }


	@Override
	public int getType() throws Exception {
		throw new Exception("Not Implemented");
	}


	@Override
	public void setType(int type) throws Exception {
		throw new Exception("Not Implemented");
	}
	
	@Override
	public boolean isReleased() throws Exception {
		return this.released_;
	}

	@Override
	public void releaseData() throws Exception {
		// Only sets the flag; no texture or list is touched here.
		this.released_ = true;
	}

	/**
	 * Releases the textures of the labels.
	 * @param gl
	 */
	@Override
	public void releaseTextures(GL10 gl) throws Exception {
    	// Throws once releaseData has set the flag, so textures must be released while released_
    	// is still false.
    	if (this.isReleased()) {
    		throw new Exception("Must release data first");
    	}
    	// The LabelMaker and entry list are kept, so the next loadTexture shuts the maker down
    	// again, reinitializes it and rebuilds the children from the same entries.
    	this.menuLabels_.shutdown(gl);
		this.initialized_ = false;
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
	public void setDrawableFileName(String drawableFileName) throws Exception {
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

	/**
	 * These two flags are only stored and returned; draw does not use them.
	 */
	@Override
	public boolean isDrawCollisionBox() {
		return drawCollisionBox_;
	}

	@Override
	public void setDrawCollisionBox(boolean drawCollisionBox) {
		this.drawCollisionBox_ = drawCollisionBox;
	}

	
	@Override
	public boolean isDrawDrawableBoundingBox() {
		return drawDrawableBoundingBox_;
	}

	@Override
	public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox) {
		this.drawDrawableBoundingBox_ = drawDrawableBoundingBox;
	}
	
	@Override
	public void scale(float xFactor, float yFactor, float zFactor) throws Exception {
		throw new Exception("Not Implemented");
	}
	
	@Override
	public boolean isVisible() throws Exception {
		return visible_;
	}

	@Override
	public void setVisible(boolean visible) throws Exception {
		this.visible_ = visible;
	}

	/**
	 * One added entry: its single-line text, its command id (-1 for labels) and its type, BUTTON
	 * or LABEL, which loadTexture turns into a child.
	 */
	class ButtonInfo {
		String name_;
		float x_;
		float y_;
		int commandId_;
		int type_;
		
		public ButtonInfo () {
			
		}
	}
}
