/*
 * Collects button and label specs in screen fractions, and on the first loadTexture draws each
 * name twice into a LabelMaker texture (white for on, black for off). It then builds positioned
 * ButtonLabel objects from those specs. draw paints each label centred on its pixel position,
 * flipping y so that specs measured from the top land correctly in GL. touchDown and touchMove
 * follow one touch id and highlight whichever label is under the finger; touchUp sends a
 * ButtonEvent for the highlighted label to every listener and then clears the highlight. Many of
 * the inherited 3D-object methods throw, so the group works only as a screen overlay.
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
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.LabelMaker;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

import javax.microedition.khronos.opengles.GL10;

public class ButtonLabelGroup extends Simple3DObject implements IButtonLabelGroup, I3DObject, ITouchListener, INormalizedCoordinates, IUISensor {
	/**
	 * Type codes stored in ButtonInfo.type_: loadTexture makes BUTTON clickable, makes LABEL not
	 * clickable, and throws for any other value.
	 */
	public static final int BUTTON = 1;
	public static final int LABEL = 2;
	/**
	 * The label currently in its on state, or null; turnOnButton and turnOffButton use this field
	 * to keep isOn_ true on at most one label.
	 */
	private ButtonLabel currentButtonHighlighted_;

	protected int height_;

	private LabelMaker menuLabels_;

	/**
	 * Id of the touch that last landed on a label; touchMove and touchUp ignore events with other
	 * ids, and touchUp sets it back to -1.
	 */
	private int touchId_;
	protected int width_;

	/**
	 * Specs added by addTextButton and addLabel; they are kept after a build, so each loadTexture
	 * rebuild recreates buttons_ from them.
	 */
	private final Vector buttonsInfo_ = new Vector();
	/**
	 * ButtonLabel objects built by loadTexture in the same order as buttonsInfo_; that order
	 * decides which label childTouched returns when two overlap.
	 */
	private final Vector buttons_ = new Vector();

	/**
	 * Set once loadTexture finishes a build and cleared by releaseTextures; draw throws while it
	 * is false, and loadTexture skips the rebuild while it is true.
	 */
	private boolean initialized_ = false;
	private Vector listeners_ = new Vector();
	/**
	 * Text size as a fraction of screen height: loadTexture multiplies it by screenY and caps the
	 * result at 60, so 0.15 * 320 gives 48 and 0.15 * 800 = 120 gives 60.
	 */
	public float textSizeN_ = .15f;

	/**
	 * Set by releaseData and cleared by a successful loadTexture build; releaseTextures throws
	 * while it is true.
	 */
	private boolean released_ = false;

	private boolean drawCollisionBox_ = false;
	private boolean drawDrawableBoundingBox_ = false;

	protected boolean visible_ = false;
	/**
	 * Texture size given to the LabelMaker when it is first created; the no-argument constructor
	 * uses 512 by 512.
	 */
	private int textureWidth_;
	private int textureHeight_;

	public ButtonLabelGroup() throws Exception {
		textureWidth_ = 512;
		textureHeight_ = 512;
	}

	/**
	 * Stores the texture size used when the LabelMaker is first created; a textureWidth of zero or
	 * less throws.
	 */
	public ButtonLabelGroup(int textureWidth, int textureHeight) throws Exception {
		if (textureWidth <= 0)
			throw new Exception("Invalid");

		if (textureWidth <= 0)
			throw new Exception("Invalid");

		textureWidth_ = textureWidth;
		textureHeight_ = textureHeight;
	}

	public void addListener(IButtonListener listener) {
		listeners_.add(listener);
	}

	/**
	 * Turns on the currently hightlighted button, and turns off the previous highlighted button.
	 */
	private void turnOnButton(ButtonLabel currentButtonHigh) {
		// Passing the label that is already highlighted changes nothing. Callers must pass a
		// non-null label, because the new label's isOn_ is set directly; both callers check the
		// childTouched result before calling.
		if (currentButtonHigh != currentButtonHighlighted_) {
			if (currentButtonHighlighted_ != null) {
				currentButtonHighlighted_.isOn_ = false;
			}

			currentButtonHighlighted_ = currentButtonHigh;
			currentButtonHighlighted_.isOn_ = true;
		}
	}

	@Override
	public boolean isTouched(double xN, float yN, float touchRadiusN, int xycoordinatesType) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void touchDown(float xc, float yc, float radius, float pressure, int touchID, int xycoordinatesType) throws Exception {
		// A touch only claims touchId_ if it starts on a label, so a press on empty space leaves
		// both the highlight and the stored id as they were.
		ButtonLabel childTouched = this.childTouched(xc, yc);

		if (childTouched != null) {
			this.turnOnButton(childTouched);
			touchId_ = touchID;
		}
	}
	
	/**
	 * Linear scan that returns the first ButtonLabel whose isTouched accepts the point, or null
	 * when none matches or buttons_ is empty. Entries of type LABEL are scanned too, because
	 * isClickable_ is not checked here.
	 */
	protected ButtonLabel childTouched(float xc, float yc) throws Exception {
		ButtonLabel bl = null;
		
		int size = this.buttons_.size();
		for (int i = 0; i < size; i++) {
			ButtonLabel buttonLabel = (ButtonLabel) buttons_.get(i);

			if (buttonLabel.isTouched(xc, yc)) {
				bl = buttonLabel;
				break;
			}
		}
		
		return bl;
	}	

	@Override
	public void touchMove(float xc, float yc, float radius, float pressure, int touchID, int xycoordinatesType) throws Exception {
		// While the tracked touch moves, sliding onto another label moves the highlight and
		// sliding off every label clears it. A release over empty space therefore sends no event.
		if (touchId_ == touchID) {
			ButtonLabel childTouched = this.childTouched(xc, yc);

			if (childTouched != null) {
				this.turnOnButton(childTouched);
			} else {
				this.turnOffButton();
			}
		}
	}

	/**
	 * Can be called with no highlight; it then does nothing.
	 */
	private void turnOffButton() {
		if (currentButtonHighlighted_ != null) {
			currentButtonHighlighted_.isOn_ = false;
			currentButtonHighlighted_ = null;
		}
	}

	@Override
	public void touchUp(float xc, float yc, float radius, float pressure, int touchID, int xycoordinatesType) throws Exception {
		if (touchId_ == touchID) {
			// The id is reset before listeners run, so a listener that triggers more touch calls
			// does not see the old touch as active.
			touchId_ = -1;

			if (currentButtonHighlighted_ != null) {
				int size = listeners_.size();
				for (int i = 0; i < size; i++) {
					IButtonListener it = (IButtonListener) listeners_.get(i);
					// Each listener gets its own new ButtonEvent holding the highlighted label's
					// id_ and name_. For example, pressing "Play", dragging off it and releasing
					// sends nothing.
					ButtonEvent buttonEvent = new ButtonEvent();
					buttonEvent.id_ = currentButtonHighlighted_.id_;
					buttonEvent.name_ = currentButtonHighlighted_.name_;
					it.buttonPressed(this, buttonEvent);
				}
			}

			// The highlight is cleared after notifying, so every label is drawn in its off state
			// until the next touch.
			this.turnOffButton();
		}
	}

	@Override
	public void loadTexture(GL10 gl, double xLength_, double yLength_, double zLength_, int screenX, int screenY) throws Exception {
		int i;

		// Only screenX and screenY are used. The build runs on the first call, or on the first
		// call after releaseTextures has cleared initialized_.
		if (initialized_ == false) {
			Log.printDebugMsg("Begin ButtonnLabelGroup.setScreenSize()");

			this.width_ = screenX;
			this.height_ = screenY;

			if (width_ <= 0)
				throw new Exception("Invalid");

			if (height_ <= 0)
				throw new Exception("Invalid");

			int colorButtonOff = 0xff000000;
			int colorButtonOn = 0xffffffff;

			boolean landscapeMode_ = false;

			// On a rebuild the existing LabelMaker is shut down and reinitialized, not recreated,
			// so its texture size and landscape setting stay as they were at first creation.
			if (menuLabels_ != null)
			    menuLabels_.shutdown(gl);
			else {
				/**
				 * Create the label maker that holds the button labels
				 */
				menuLabels_ = new LabelMaker(true, this.textureWidth_, this.textureHeight_);
				menuLabels_.setLandscapeMode(landscapeMode_);
			}

			// initialize and beginAdding must come before any add call. buttons_ is cleared so
			// that a rebuild does not keep labels from the previous build.
			menuLabels_.initialize(gl);
			menuLabels_.beginAdding(gl);
			buttons_.clear();

			ButtonLabel buttonLabel;
			ButtonInfo buttonInfo;
			int size = this.buttonsInfo_.size();

			// The height is measured once, from the first spec's on-state entry, and every
			// ButtonLabel is given that same height; -1 means not yet measured.
			int menuLabelHeight_ = -1;
			int menuTextSize_ = (int) (this.textSizeN_ * screenY);

			if (menuTextSize_ > 60)
			    menuTextSize_ = 60;

			int statesID_On;
			int statesID_Off;

			/**
			 * Create the button labels ON and OFF values
			 */
			for (i = 0; i < size; i++) {
				buttonInfo = (ButtonInfo) buttonsInfo_.get(i);				
				// Each spec adds two texture entries with the same text and size, one for each
				// colour; both ids go to the ButtonLabel through setLabelIds.
				statesID_On = menuLabels_.add(gl, buttonInfo.name_, menuTextSize_, colorButtonOn);
				statesID_Off = menuLabels_.add(gl, buttonInfo.name_, menuTextSize_, colorButtonOff);

				/**
				 * Calculate button label width and height.
				 */
				if (menuLabelHeight_ < 0) {
					menuLabelHeight_ = (int) menuLabels_.getHeight(statesID_On);
				}

				float labelWidth = menuLabels_.getWidth(statesID_On);

				// Screen fractions become pixels here, for example x_ = 0.25 on an 800-wide screen
				// gives an x of 200 and y_ = 0.5 on a 480-high screen gives 240, with y still
				// counted from the top.
				buttonLabel = new ButtonLabel(buttonInfo.name_, buttonInfo.x_ * screenX, buttonInfo.y_ * screenY, labelWidth, menuLabelHeight_, buttonInfo.commandId_);
				buttonLabel.setLabelIds(menuLabels_, statesID_On, statesID_Off);

				if (buttonInfo.type_ == LABEL) {
					buttonLabel.isClickable_ = false;
				} else if (buttonInfo.type_ == BUTTON) {
					buttonLabel.isClickable_ = true;
				} else {
					throw new Exception("Not implememented.");
				}

				// A centre on or past any screen edge throws, for example an xc_ of 0 or 800 on an
				// 800-wide screen, so the whole build stops at the first spec that is out of
				// range.
				if (buttonLabel.xc_ <= 0) {
					throw new Exception("xc out of range: button.xc_=" + buttonLabel.xc_ + ", width_=" + this.width_);
				} else if (buttonLabel.xc_ >= width_) {
					throw new Exception("xc out of range: button.xc_=" + buttonLabel.xc_ + ", width_=" + this.width_);
				}

				if (buttonLabel.yc_ <= 0) {
					throw new Exception("yc out of range: button.yc_=" + buttonLabel.yc_ + ", height_=" + this.height_);
				} else if (buttonLabel.yc_ >= height_) {
					throw new Exception("yc out of range: button.yc_=" + buttonLabel.yc_ + ", height_=" + this.height_);
				}

				buttons_.add(buttonLabel);
			}

			// endAdding closes the batch opened by beginAdding and must come after every add in
			// the loop.
			menuLabels_.endAdding(gl);

			// Marks the build done; released_ is cleared so that releaseTextures is accepted
			// again.
			this.initialized_ = true;
			this.released_ = false;

			Log.printDebugMsg("End ButtonnLabelGroup.setScreenSize()");
		} else if (this.width_ != screenX && this.height_ != screenY) {
			throw new Exception("Invalid");
		}
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		// loadTexture must run before the first draw and again after any releaseTextures.
		if (this.initialized_ == false)
			throw new Exception("ButtonLabelGroup Not initialized");

		if (buttons_ == null)
			return;
		
		ButtonLabel buttonLabel;
		int labelId;
		float x, y;
		float labelWidth, labelHeight;
		int size = buttons_.size();

		// With no labels the method returns before touching the LabelMaker, so an empty group
		// needs no valid texture state.
		if (size <= 0)
		    return;
		
		if (menuLabels_== null)
		    throw new Exception("menuLabels_ cannot be null.");
		
		// beginDrawing and endDrawing bracket all the label draw calls.
		menuLabels_.beginDrawing(gl);

		/**
		 * Draw each button label in its current state
		 */
		for (int i = 0; i < size; i++) {
			buttonLabel = (ButtonLabel) buttons_.get(i);
			labelId = buttonLabel.getLabelId();

			// The size is looked up for the id in use, so the on and off entries are each centred
			// using their own measured size.
			labelWidth = menuLabels_.getWidth(labelId);
			labelHeight = menuLabels_.getHeight(labelId);

			x = buttonLabel.xc_;

			/**
			 * Invert y, since the button y runs from the top of the screen while the gl y runs from the bottom (height_).
			 */
			y = (height_ - buttonLabel.yc_);

			// Subtracting half the size makes (x, y) the centre of the label. For a centre of
			// (400, 200) on a 600-high screen and a 120x40 label, y becomes 400 and the label is
			// drawn at (340, 380).
			menuLabels_.draw(gl, x - labelWidth / 2, y - labelHeight / 2, labelId);
		}

		menuLabels_.endDrawing(gl);
	}

	/**
	 * Only records the spec; it appears on screen after the next loadTexture build, so a button
	 * added after initialization shows up only after releaseTextures and another loadTexture.
	 */
	public void addTextButton(String buttonName, float xN, float yN, int xycoordinates, int xyMaxRangeNorm, int commandId) throws Exception {
		ButtonInfo buttonInfo = new ButtonInfo();
		buttonInfo.x_ = xN;
		buttonInfo.y_ = yN;
		buttonInfo.name_ = buttonName;
		buttonInfo.commandId_ = commandId;
		buttonInfo.type_ = BUTTON;
		this.buttonsInfo_.add(buttonInfo);
	}

	/**
	 * Records a non-clickable text entry with commandId -1; like a button, it appears only after
	 * the next build.
	 */
	public void addLabel(String buttonName, float xN, float yN, int xycoordinates, int xyMaxRangeNorm) throws Exception {
		ButtonInfo buttonInfo = new ButtonInfo();
		buttonInfo.x_ = xN;
		buttonInfo.y_ = yN;
		buttonInfo.name_ = buttonName;
		buttonInfo.commandId_ = -1;
		buttonInfo.type_ = LABEL;
		this.buttonsInfo_.add(buttonInfo);
	}

	/**
	 * One pending entry: x_ and y_ are fractions of screen width and height, with y measured from
	 * the top, and loadTexture checks that both lie strictly between the edges.
	 */
	class ButtonInfo {
		int commandId_;
		String name_;
		/**
		 * BUTTON or LABEL
		 */
		int type_;
		float x_;
		float y_;
	}

	/**
	 * Does nothing, so a world loop can call it every frame without effect.
	 */
	@Override
	public void animate(I3DWorldActivity world3d, double deltaTimeMilliSeconds, Object animationVariable) throws Exception {
	}

	@Override
	public void applyAnimation(I3DWorldActivity world3d, Object argument, double timeSlice, CollisionEngineResult cer, I3DObject collisionObject) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void calcAnim(I3DWorldActivity world3d, double deltaTimeMilliSeconds) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public IVector3D getTempAnimationVariable() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public boolean equals(ICollisionBox cb3dL1) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getBackFacePoints(Vector pointsOut) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getBottomFacePoints(Vector pointsOut) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getFrontFacePoints(Vector pointsOut) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getLeftFacePoints(Vector pointsOut) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getRightFacePoints(Vector pointsOut) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getTopFacePoints(Vector pointsOut) throws Exception {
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
	public void setXLength(double xLength_) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setYLength(double yLength_) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setZLength(double zLength_) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public boolean isActive() throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setIsActive(boolean active) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void getFaceWorld(int faceIndex, Vector pointsOut) throws Exception {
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
	public void updateVertexWorld() throws Exception {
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
	public void setX(double xc) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setY(double yc) throws Exception {
		throw new Exception("Not implemented");
	}

	@Override
	public void setZ(double zc) throws Exception {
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
	public void setTextureId(ITexture texture) throws Exception {
		throw new Exception("Not implemented");
	}

	public boolean collidedWith(I3DObject object3d, double collisionTime) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void rotateX(IControl controller, float rotationPerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");		
	}

	@Override
	public void rotateY(IControl controller, float rotationPerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");		
	}

	@Override
	public void rotateZ(IControl controller, float rotationPerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");		
	}

	@Override
	public void updateX(IControl controller, float distancePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void updateY(IControl controller, float distancePerPixelRatio) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void updateZ(IControl controller, float distancePerPixelRatio) throws Exception {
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
	public int serialize(StringBuffer buffer) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public int unserialize(String[] buffer, int offset) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public Object clone() {
		// Throws an Error rather than an Exception, so the failure is unchecked and passes through
		// callers that catch only Exception.
		throw new Error("Not implemented");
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
		// Reports only the flag set by releaseData; it says nothing about whether the label
		// texture still exists.
		return this.released_;
	}

	/**
	 * Only marks the data as released.
	 */
	@Override
	public void releaseData() throws Exception {
		// After this call releaseTextures throws until loadTexture rebuilds, so textures must be
		// released before the data is marked released.
		released_ = true;
	}

	/**
	 * Release all textures.
	 */
	@Override
	public void releaseTextures(GL10 gl) throws Exception {
		// The released_ check enforces that order: releaseTextures first, then releaseData.
		if (released_ == true) {
			throw new Exception("Must release textures first");
		}

		// menuLabels_ exists only after loadTexture has run once, so calling this earlier fails on
		// a null field. Clearing initialized_ makes the next loadTexture rebuild, and draw throws
		// until it does.
		menuLabels_.shutdown(gl);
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
	public void loadDrawable(IFileDataStore fileDataStore) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setDrawableFileName(String d3File) throws Exception {
		throw new Exception("Not Implemented");
	}

	@Override
	public void setTextureFileName(String textFile) throws Exception {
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
		// Only stored and returned; draw in this class does not read either bounding-box flag.
		return drawCollisionBox_;
	}

	@Override
	public void setDrawCollisionBox(boolean drawCollisionBox) {
		this.drawCollisionBox_ = drawCollisionBox;
	}

	public boolean isDrawDrawableBoundingBox() {
		return drawDrawableBoundingBox_;
	}

	public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox) {
		this.drawDrawableBoundingBox_ = drawDrawableBoundingBox;
	}

	@Override
	public void scale(float x, float y, float z) throws Exception {
		throw new Exception("Not Implemented");		
	}

	@Override
	public boolean isVisible() throws Exception {
		// Starts false and is only stored and returned; nothing in this class reads it, so draw
		// paints whatever its value.
		return this.visible_;
	}

	@Override
    public void setVisible(boolean visible) throws Exception {
		this.visible_ = visible;
	}
}
