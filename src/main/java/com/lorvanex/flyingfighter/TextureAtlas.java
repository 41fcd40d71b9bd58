package com.lorvanex.flyingfighter;

import com.lorvanex.atlas.Atlas;
import com.lorvanex.atlas.Texture;

/**
 * Regions of the 256x256 image roboticwarsatlas.png: the four glass textures along the top row
 * (64x64 each) and the direction pad below them (128x128). They get the atlas texture id when
 * the atlas is loaded.
 */
public class TextureAtlas extends Atlas {

	public static final String NAME = "roboticwarsatlas";

	public static final Texture GLASS = new Texture("glass.png", 0, 0, 64, 64, 0.0f, 0.25f, 0.0f, 0.25f);
	public static final Texture GLASS2 = new Texture("glass2.png", 64, 0, 64, 64, 0.25f, 0.5f, 0.0f, 0.25f);
	public static final Texture GLASS3 = new Texture("glass3.png", 128, 0, 64, 64, 0.5f, 0.75f, 0.0f, 0.25f);
	public static final Texture GLASS4 = new Texture("glass4.png", 192, 0, 64, 64, 0.75f, 1.0f, 0.0f, 0.25f);
	public static final Texture DPAD = new Texture("dpad.png", 0, 64, 128, 128, 0.0f, 0.5f, 0.25f, 0.75f);

	public static final Texture[] TEXTURES = { GLASS, GLASS2, GLASS3, GLASS4, DPAD };

	public TextureAtlas() {
		name_ = NAME;
		texturesUnique_ = TEXTURES;
	}
}
