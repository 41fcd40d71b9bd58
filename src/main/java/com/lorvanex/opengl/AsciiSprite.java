/*
 * Renders a string one character at a time from a shared LabelMaker strike. initialize draws every
 * sStrike character into the strike and keeps its label id, setValue stores the text, and draw
 * looks up each character and lays the labels left to right. initialize must run before draw, and
 * releaseInstance frees the texture.
 */
package com.lorvanex.opengl;

import android.graphics.Paint;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws any text made of the characters of sStrike, in window pixels. Each character is one label
 * of a LabelMaker, drawn with the paint given to initialize. One shared instance.
 */
public class AsciiSprite {
	/**
	 * The printable ASCII characters, in code order. The ascii_atlas regions follow this order.
	 */
	public static final String sStrike = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";

	/**
	 * The largest font size whose characters all fit in the strike.
	 */
	public static final int MAX_FONT_SIZE = 48;

	/**
	 * Strike texture size in pixels. Every character at the paint's size must fit, or
	 * LabelMaker.add throws.
	 */
	private static final int STRIKE_WIDTH = 512;
	private static final int STRIKE_HEIGHT = 512;

	private static AsciiSprite instance_;

	private LabelMaker labelMaker_;
	/**
	 * labelIds_[i] is the label of sStrike.charAt(i), so a character's index in sStrike finds its
	 * label.
	 */
	private final int[] labelIds_ = new int[sStrike.length()];
	private String value_;

	private AsciiSprite() {
	}

	public static AsciiSprite getInstance() {
		if (instance_ == null) {
			instance_ = new AsciiSprite();
		}
		return instance_;
	}

	/**
	 * Deletes the texture of the shared instance, if any, and drops the instance.
	 */
	public static void releaseInstance(GL10 gl) throws Exception {
		if (instance_ != null) {
			if (instance_.labelMaker_ != null) {
				instance_.labelMaker_.shutdown(gl);
				instance_.labelMaker_ = null;
			}
			instance_ = null;
		}
	}

	/**
	 * Draws every character with the paint's size and colour. Called again, it replaces the
	 * characters.
	 */
	public void initialize(GL10 gl, Paint paint) throws Exception {
		// A second call reuses the LabelMaker. shutdown frees the old texture and returns the
		// LabelMaker to the new state, which its initialize requires.
		if (labelMaker_ == null) {
			labelMaker_ = new LabelMaker(true, STRIKE_WIDTH, STRIKE_HEIGHT);
		} else {
			labelMaker_.shutdown(gl);
		}
		labelMaker_.initialize(gl);
		labelMaker_.beginAdding(gl);
		// The size is truncated to whole pixels, and all characters share one size and colour.
		int textSize = (int) paint.getTextSize();
		int color = paint.getColor();
		for (int i = 0; i < labelIds_.length; i++) {
			labelIds_[i] = labelMaker_.add(gl, String.valueOf(sStrike.charAt(i)), textSize, color);
		}
		labelMaker_.endAdding(gl);
	}

	public void setValue(String value) {
		value_ = value;
	}

	/**
	 * Draws the value with its bottom left corner at x, y (window pixels, y up). A null value
	 * draws nothing.
	 */
	public void draw(GL10 gl, float x, float y) throws Exception {
		// Checked before the initialize check, so a null value draws nothing even before
		// initialize has run.
		if (value_ == null) {
			return;
		}
		if (labelMaker_ == null) {
			throw new Exception("initialize must be called first");
		}
		labelMaker_.beginDrawing(gl);
		int length = value_.length();
		for (int i = 0; i < length; i++) {
			int index = sStrike.indexOf(value_.charAt(i));
			if (index < 0) {
				throw new Exception("Character not in the strike: " + value_.charAt(i));
			}
			labelMaker_.draw(gl, x, y, labelIds_[index]);
			// Each character starts where the previous one ended: "Hi" at x = 10 puts the i at 10
			// plus the width of the H.
			x += labelMaker_.getWidth(labelIds_[index]);
		}
		labelMaker_.endDrawing(gl);
	}
}
