/*
 * Declares five fixed regions of one atlas image. Each region has its pixel rectangle and, as UVs,
 * the same rectangle divided by 256. The constructor hands the shared array and the name to the
 * Atlas base.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.atlas.Atlas;
import com.lorvanex.atlas.Texture;

/**
 * Regions of the 256x256 image flying_fighter_atlas.png: the pause and boost buttons, white and
 * black, along the top row (64x64 each) and the altitude warning below them (256x64). They get
 * the atlas texture id when the atlas is loaded.
 */
public class flying_fighter_atlas extends Atlas {

	public static final String NAME = "flying_fighter_atlas";

	public static final Texture PAUSE_WHITE = new Texture("pause_white.png", 0, 0, 64, 64, 0.0f, 0.25f, 0.0f, 0.25f);
	public static final Texture PAUSE_BLACK = new Texture("pause_black.png", 64, 0, 64, 64, 0.25f, 0.5f, 0.0f, 0.25f);
	/**
	 * Example of the UV rule: pixels 128..192 across give 0.5..0.75, and rows 0..64 give
	 * 0.0..0.25.
	 */
	public static final Texture BOOST_WHITE = new Texture("boost_white.png", 128, 0, 64, 64, 0.5f, 0.75f, 0.0f, 0.25f);
	public static final Texture BOOST_BLACK = new Texture("boost_black.png", 192, 0, 64, 64, 0.75f, 1.0f, 0.0f, 0.25f);
	/**
	 * Spans the full width, so its U range is 0..1, and rows 64..128 give V 0.25..0.5.
	 */
	public static final Texture ALTITUDE_WARNING = new Texture("altitude_warning.png", 0, 64, 256, 64, 0.0f, 1.0f, 0.25f, 0.5f);

	public static final Texture[] TEXTURES = { PAUSE_WHITE, PAUSE_BLACK, BOOST_WHITE, BOOST_BLACK, ALTITUDE_WARNING };

	public flying_fighter_atlas() {
		name_ = NAME;
		texturesUnique_ = TEXTURES;
	}
}
