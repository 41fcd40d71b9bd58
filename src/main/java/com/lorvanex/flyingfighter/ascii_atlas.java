/*
 * Builds one Texture region per strike character once, at class load, working each region out from
 * the character's index alone. The constructor then hands the shared array and the name to the
 * Atlas base.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.atlas.Atlas;
import com.lorvanex.atlas.Texture;
import com.lorvanex.opengl.AsciiSprite;

/**
 * Regions of the 256x256 image ascii_atlas.png: one 16x32 cell per character of
 * AsciiSprite.sStrike, in that order, 16 cells a row from the top left. A region is named
 * "ascii_" and the character code. They get the atlas texture id when the atlas is loaded.
 */
public class ascii_atlas extends Atlas {

	public static final String NAME = "ascii_atlas";

	private static final int IMAGE_SIZE = 256;
	private static final int CELL_WIDTH = 16;
	private static final int CELL_HEIGHT = 32;
	private static final int COLUMNS = IMAGE_SIZE / CELL_WIDTH;

	/**
	 * sStrike holds 95 characters, so the cells fill 6 rows (96 slots), which is 192 of the 256
	 * pixel rows.
	 */
	public static final Texture[] TEXTURES = new Texture[AsciiSprite.sStrike.length()];

	static {
		for (int i = 0; i < TEXTURES.length; i++) {
			// For i = 17 this gives column 1, row 1, so x = 16 and y = 32, with UVs 0.0625..0.125
			// across and 0.125..0.25 down.
			float x = (i % COLUMNS) * CELL_WIDTH;
			float y = (i / COLUMNS) * CELL_HEIGHT;
			TEXTURES[i] = new Texture("ascii_" + (int) AsciiSprite.sStrike.charAt(i), x, y, CELL_WIDTH, CELL_HEIGHT,
					x / IMAGE_SIZE, (x + CELL_WIDTH) / IMAGE_SIZE, y / IMAGE_SIZE, (y + CELL_HEIGHT) / IMAGE_SIZE);
		}
	}

	public ascii_atlas() {
		name_ = NAME;
		texturesUnique_ = TEXTURES;
	}
}
