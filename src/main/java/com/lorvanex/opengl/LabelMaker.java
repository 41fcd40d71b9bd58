/*
 * Packs text labels into one texture and draws them, with a state field that enforces the call
 * order. add renders each label with an Android Paint onto a TextAtlasMaker canvas at the packing
 * cursor, and records the label's size and crop rectangle. endAdding uploads the canvas. draw sets
 * a label's crop rectangle and blits it with glDrawTexiOES. Any call made out of order throws and
 * reports the current state.
 */
package com.lorvanex.opengl;

import android.graphics.Paint;

import com.lorvanex.j2se.Vector;
import com.lorvanex.openglj2se.GLUtilities;
import com.lorvanex.openglj2se.TextAtlasMaker;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Draws text labels into one texture (the strike) and draws them on screen in window pixels,
 * origin bottom left, through glDrawTexiOES.
 *
 * Use: initialize, beginAdding, add each label, endAdding; then each frame beginDrawing, draw
 * each label, endDrawing; shutdown releases the texture. Labels are packed left to right in rows
 * from the top of the strike.
 */
public class LabelMaker {
	private static final int STATE_NEW = 0;
	private static final int STATE_INITIALIZED = 1;
	private static final int STATE_ADDING = 2;
	private static final int STATE_DRAWING = 3;

	private final boolean fullColor_;
	private final int strikeWidth_;
	private final int strikeHeight_;
	private boolean landscapeMode_;
	/**
	 * initialize moves the state to INITIALIZED. beginAdding moves it to ADDING and endAdding
	 * back, and beginDrawing moves it to DRAWING and endDrawing back. shutdown returns it to NEW
	 * from any state.
	 */
	private int state_ = STATE_NEW;
	/**
	 * -1 means no texture, so shutdown deletes the texture only once.
	 */
	private int textureId_ = -1;
	private final int[] textureIds_ = new int[1];

	private TextAtlasMaker atlasMaker_;
	private final Paint paint_ = new Paint();
	/**
	 * Where the next label goes in the strike, and the height of the row being filled.
	 */
	private int u_;
	private int v_;
	/**
	 * Height of the tallest label in the current row, added to v_ when a label wraps to the next
	 * row.
	 */
	private int lineHeight_;

	/**
	 * A label's id is its index in this list, counting from 0 in each strike.
	 */
	private final Vector labels_ = new Vector();

	class Label {
		public float width_;
		public float height_;
		/**
		 * Crop rectangle in the strike: left, bottom, width and minus height, since the bitmap
		 * rows run down while GL texture coordinates run up.
		 */
		public int[] crop_;
	}

	public LabelMaker(boolean fullColor, int strikeWidth, int strikeHeight) {
		fullColor_ = fullColor;
		strikeWidth_ = strikeWidth;
		strikeHeight_ = strikeHeight;
		paint_.setAntiAlias(true);
	}

	public void setLandscapeMode(boolean landscapeMode) {
		landscapeMode_ = landscapeMode;
	}

	/**
	 * Creates the strike texture.
	 */
	public void initialize(GL10 gl) throws Exception {
		if (state_ != STATE_NEW) {
			throw new Exception("Already initialized. state_=" + state_);
		}
		gl.glGenTextures(1, textureIds_, 0);
		textureId_ = textureIds_[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_);
		// Nearest filtering for minifying and linear for magnifying. Clamped edges keep sampling
		// from wrapping to the far side of the strike.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtil.checkGLError(gl);
		state_ = STATE_INITIALIZED;
	}

	/**
	 * Deletes the strike texture and forgets the labels. initialize may be called again after.
	 */
	public void shutdown(GL10 gl) {
		if (textureId_ != -1) {
			textureIds_[0] = textureId_;
			gl.glDeleteTextures(1, textureIds_, 0);
			textureId_ = -1;
		}
		// Frees a canvas left behind by a beginAdding that had no endAdding.
		if (atlasMaker_ != null) {
			atlasMaker_.recycle();
			atlasMaker_ = null;
		}
		labels_.removeAllElements();
		state_ = STATE_NEW;
	}

	/**
	 * Starts a new strike; labels added before are dropped.
	 */
	public void beginAdding(GL10 gl) throws Exception {
		if (state_ != STATE_INITIALIZED) {
			throw new Exception("Must be initialized and not adding or drawing. state_=" + state_);
		}
		// Dropping earlier labels keeps ids equal to list positions, since the cursor restarts at
		// the top left.
		labels_.removeAllElements();
		u_ = 0;
		v_ = 0;
		lineHeight_ = 0;
		// A fresh canvas for each strike; endAdding recycles it.
		atlasMaker_ = new TextAtlasMaker(fullColor_, strikeWidth_, strikeHeight_);
		state_ = STATE_ADDING;
	}

	/**
	 * Draws the text into the strike.
	 * @param textSize font size in pixels
	 * @param color ARGB
	 * @return the label id
	 */
	public int add(GL10 gl, String text, int textSize, int color) throws Exception {
		if (state_ != STATE_ADDING) {
			throw new Exception("beginAdding must be called first. state_=" + state_);
		}
		paint_.setTextSize(textSize);
		paint_.setColor(color);
		// The ceilings round the glyph box out to whole pixels; for example, an ascent of -22.3
		// and a descent of 5.8 give 23 + 6 = 29 rows.
		int ascent = (int) Math.ceil(-paint_.ascent());
		int descent = (int) Math.ceil(paint_.descent());
		int width = (int) Math.ceil(paint_.measureText(text));
		int height = ascent + descent;
		// A label wider than the strike could never fit, even on an empty row.
		if (width > strikeWidth_) {
			throw new Exception("Label wider than the strike: " + text);
		}
		// A label that does not fit in the row starts the next row.
		if (u_ + width > strikeWidth_) {
			u_ = 0;
			v_ += lineHeight_;
			lineHeight_ = 0;
		}
		// Checked after any wrap, so the test applies to the row the label will actually use.
		if (v_ + height > strikeHeight_) {
			throw new Exception("Out of texture space for label: " + text);
		}
		// Drawing at the baseline v_ + ascent puts the top of the glyph box at row v_.
		atlasMaker_.mCanvas.drawText(text, u_, v_ + ascent, paint_);

		Label label = new Label();
		label.width_ = width;
		label.height_ = height;
		label.crop_ = new int[] { u_, v_ + height, width, -height };
		labels_.add(label);

		u_ += width;
		if (height > lineHeight_) {
			lineHeight_ = height;
		}
		return labels_.size() - 1;
	}

	/**
	 * Uploads the strike into the texture.
	 */
	public void endAdding(GL10 gl) throws Exception {
		if (state_ != STATE_ADDING) {
			throw new Exception("beginAdding must be called first. state_=" + state_);
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_);
		// Loads the canvas into the texture bound on the line before, so that bind must come
		// first.
		GLUtilities.loadImageIntoTexture(atlasMaker_);
		GLUtil.checkGLError(gl);
		atlasMaker_.recycle();
		atlasMaker_ = null;
		state_ = STATE_INITIALIZED;
	}

	public float getWidth(int labelId) throws Exception {
		return getLabel(labelId).width_;
	}

	public float getHeight(int labelId) throws Exception {
		return getLabel(labelId).height_;
	}

	private Label getLabel(int labelId) throws Exception {
		// Any id outside the current strike throws, including ids from a strike that has since
		// been replaced.
		if (labelId < 0 || labelId >= labels_.size()) {
			throw new Exception("Invalid label id=" + labelId);
		}
		return (Label) labels_.get(labelId);
	}

	public void beginDrawing(GL10 gl) throws Exception {
		if (state_ != STATE_INITIALIZED) {
			throw new Exception("Labels must be added before drawing. state_=" + state_);
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId_);
		// REPLACE takes colour and alpha from the texture alone and ignores the current colour.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
		gl.glEnable(GL10.GL_BLEND);
		// Blends by the texel alpha, so the glyph's transparent surround shows what lies behind
		// it.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		state_ = STATE_DRAWING;
	}

	/**
	 * x and y are window pixels of the label's bottom left corner, y up from the bottom.
	 */
	public void draw(GL10 gl, float x, float y, int labelId) throws Exception {
		if (state_ != STATE_DRAWING) {
			throw new Exception("beginDrawing must be called first. state_=" + state_);
		}
		// Sets the crop rectangle to the label's part of the strike. glDrawTexiOES then fills a
		// label-sized box at x, y with depth 0, with x and y truncated to whole pixels.
		Label label = getLabel(labelId);
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, label.crop_, 0);
		((GL11Ext) gl).glDrawTexiOES((int) x, (int) y, 0, (int) label.width_, (int) label.height_);
	}

	public void endDrawing(GL10 gl) throws Exception {
		if (state_ != STATE_DRAWING) {
			throw new Exception("beginDrawing must be called first. state_=" + state_);
		}
		// Turns blending and texturing off, whatever their state was before beginDrawing.
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		state_ = STATE_INITIALIZED;
	}
}
