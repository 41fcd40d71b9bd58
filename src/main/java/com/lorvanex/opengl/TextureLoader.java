/*
 * Keeps one shared list of loaded textures, each tied to a GL texture id and a reference count,
 * and searches it linearly by name or by id. loadTexture does one of three things: it adds a
 * reference to an entry already listed, passes a region name on to its atlas, or makes a new GL id
 * and loads the image into it. The release methods lower counts and delete through one private
 * path, which frees the GL id and drops the entry; releaseTextures(GL10) empties the whole list.
 * textureIds_ is a one-slot scratch array that all the GL calls share.
 */
package com.lorvanex.opengl;

import com.lorvanex.atlas.IAtlas;
import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.TextureAtlas;
import com.lorvanex.flyingfighter.ascii_atlas;
import com.lorvanex.flyingfighter.flying_fighter_atlas;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.Vector2D;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads each image (res/drawable/NAME.png) once into its own GL texture and counts its users.
 * loadTexture adds one reference, releaseTexture takes one away; the GL texture is deleted when
 * none is left.
 *
 * An image that is an atlas is held as its atlas object, whose regions share the image's texture
 * id. A region's name can be loaded like an image name: it loads the atlas and returns the region.
 */
public class TextureLoader {
	/**
	 * Created on the first getInstance() call and shared afterwards.
	 */
	private static TextureLoader instance_;

	/**
	 * One ITexture per loaded image; its reference count is the loadTexture calls minus the
	 * releases.
	 */
	private final Vector textures_ = new Vector();

	/**
	 * The atlas images the loader knows, by their image name.
	 */
	private final ITexture[] atlases_ = { new ascii_atlas(), new flying_fighter_atlas(), new TextureAtlas() };

	/**
	 * It has one element because glGenTextures and glDeleteTextures are always called here with a
	 * count of 1.
	 */
	private final int[] textureIds_ = new int[1];

	private TextureLoader() {
	}

	public static final TextureLoader getInstance() throws Exception {
		if (instance_ == null) {
			instance_ = new TextureLoader();
		}
		return instance_;
	}

	/**
	 * Adds one reference to the image or atlas region with this name, loading the image into a new
	 * GL texture when it is not loaded yet.
	 */
	public ITexture loadTexture(String name, GL10 gl) throws Exception {
		if (name == null) {
			throw new Exception("name cannot be null.");
		}

		// A name already in the list, whether image or atlas, only gains a reference, and no GL
		// call is made.
		ITexture texture = getLoadedTexture(name);
		if (texture != null) {
			texture.setReferenceCount(texture.getReferenceCount() + 1);
			return texture;
		}

		// A region of a known atlas: its atlas is loaded (or gets one more reference).
		for (int i = 0; i < atlases_.length; i++) {
			// The cast requires every entry of atlases_ to implement IAtlas as well.
			ITexture region = ((IAtlas) atlases_[i]).getTexture(name);
			if (region != null) {
				// The reference goes to the atlas entry, not to the region: the recursive call
				// either loads the atlas image or adds to its count.
				loadTexture(atlases_[i].getName(), gl);
				return region;
			}
		}

		// An atlas name makes the shared atlas object itself the list entry; any other name gets a
		// new Texture.
		texture = getAtlas(name);
		if (texture == null) {
			texture = new Texture(name, 0, 1, 0, 1);
		}

		gl.glGenTextures(1, textureIds_, 0);
		int textureId = textureIds_[0];
		Vector2D imageDimensions = new Vector2D();
		// Fills imageDimensions with the image size in pixels, which becomes the parent width and
		// height below.
		GLUtil.loadAndBindTexture(gl, name, textureId, imageDimensions);

		texture.setTextureId(textureId);
		texture.setParentWidthPxls((float) imageDimensions.X);
		texture.setParentHeightPxls((float) imageDimensions.Y);
		// A new entry starts with one reference, owned by this caller.
		texture.setReferenceCount(1);
		textures_.add(texture);
		Log.printDebugMsg("Loaded texture name=" + name + ", textureId=" + textureId);
		return texture;
	}

	/**
	 * Does not change any reference count.
	 * @return the loaded image, or the region of a loaded atlas, with this name; null if none.
	 */
	public ITexture getTexture(String name) throws Exception {
		// Regions are searched only inside atlases already in the list, so a region of an atlas
		// that is not loaded gives null.
		ITexture texture = getLoadedTexture(name);
		if (texture == null) {
			int size = textures_.size();
			for (int i = 0; i < size && texture == null; i++) {
				ITexture loaded = (ITexture) textures_.get(i);
				if (loaded instanceof IAtlas) {
					texture = ((IAtlas) loaded).getTexture(name);
				}
			}
		}
		return texture;
	}

	public boolean isLoaded(int textureId) throws Exception {
		return (getLoadedTexture(textureId) != null);
	}

	/**
	 * The image name of a loaded texture id. A region's id gives its atlas's name.
	 */
	public String getTextureFileName(int textureId) throws Exception {
		ITexture texture = getLoadedTexture(textureId);
		if (texture == null) {
			throw new Exception("Texture does not exist. textureId=" + textureId);
		}
		return texture.getName();
	}

	/**
	 * Takes away one reference. An unknown id is ignored.
	 */
	public void releaseTexture(int textureId, GL10 gl) throws Exception {
		// The lookup by id returns the first entry that has that id.
		ITexture texture = getLoadedTexture(textureId);
		if (texture != null) {
			release(texture, gl);
		}
	}

	/**
	 * Takes away one reference from each named image. Unknown names are ignored.
	 */
	public void releaseTextures(String[] names, GL10 gl) throws Exception {
		for (int i = 0; i < names.length; i++) {
			ITexture texture = getLoadedTexture(names[i]);
			if (texture != null) {
				release(texture, gl);
			}
		}
	}

	/**
	 * Deletes every texture, whatever its reference count. Atlas regions lose their id.
	 */
	public void releaseTextures(GL10 gl) throws Exception {
		Log.printDebugMsg("TextureLoader.releaseTextures()");
		// delete removes the entry, so index 0 moves on to the next one and the loop ends when the
		// list is empty.
		while (textures_.size() > 0) {
			ITexture texture = (ITexture) textures_.get(0);
			delete(texture, gl);
			if (texture instanceof IAtlas) {
				((IAtlas) texture).releaseTextures();
			}
		}
	}

	public int size() throws Exception {
		return textures_.size();
	}

	public void printList() throws Exception {
		Log.printDebugMsg("TextureLoader.printList()");
		int size = textures_.size();
		for (int i = 0; i < size; i++) {
			ITexture texture = (ITexture) textures_.get(i);
			Log.printDebugMsg("[name=" + texture.getName() + ", textureId=" + texture.getTextureId() + ", referenceCount="
					+ texture.getReferenceCount() + "]");
		}
	}

	private void release(ITexture texture, GL10 gl) throws Exception {
		texture.setReferenceCount(texture.getReferenceCount() - 1);
		// A count at or below zero is deleted, including one that was already zero before the
		// decrement.
		if (texture.getReferenceCount() <= 0) {
			delete(texture, gl);
		}
	}

	/**
	 * Deletes the GL texture and forgets the image. An atlas's regions keep their id, so that
	 * objects still holding a region (the holes of a dropped truss hold the glass regions without a
	 * reference of their own) release an unknown id, which is ignored; loading the atlas again
	 * gives them the new id.
	 */
	private void delete(ITexture texture, GL10 gl) throws Exception {
		// The id is copied into the scratch array because glDeleteTextures takes an array; the log
		// line below reads it back from there.
		textureIds_[0] = texture.getTextureId();
		gl.glDeleteTextures(1, textureIds_, 0);
		// This only drops the list entry; the atlas object in atlases_ stays and can be loaded
		// again.
		textures_.remove(texture);
		Log.printDebugMsg("Released texture name=" + texture.getName() + ", textureId=" + textureIds_[0]);
	}

	private ITexture getAtlas(String name) throws Exception {
		for (int i = 0; i < atlases_.length; i++) {
			if (atlases_[i].getName().equals(name)) {
				return atlases_[i];
			}
		}
		return null;
	}

	private ITexture getLoadedTexture(String name) throws Exception {
		int size = textures_.size();
		for (int i = 0; i < size; i++) {
			ITexture texture = (ITexture) textures_.get(i);
			// An exact, case-sensitive match; atlas region names are not in the list, so this
			// never finds them.
			if (texture.getName().equals(name)) {
				return texture;
			}
		}
		return null;
	}

	private ITexture getLoadedTexture(int textureId) throws Exception {
		int size = textures_.size();
		for (int i = 0; i < size; i++) {
			ITexture texture = (ITexture) textures_.get(i);
			if (texture.getTextureId() == textureId) {
				return texture;
			}
		}
		return null;
	}
}
