/*
 * Holds up to one texture atlas per texture option for one sprite source. Each atlas is created
 * and loaded on first request and then reused for every later request with the same option index.
 */
package org.andengine.extension.svg.util.texture;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * The atlases of one sprite source, one for each texture option (andengine-spritetextureoption:
 * 0 default, 1 bilinear, 2 bilinear with premultiplied alpha)
 */
public class TextureHolder {

	/**
	 * Every atlas is 2048 by 2048 pixels, whatever the size of the images placed in it.
	 */
	private static final int ATLAS_SIZE = 2048;
	private static final TextureOptions[] TEXTURE_OPTIONS = new TextureOptions[] {
		TextureOptions.DEFAULT, TextureOptions.BILINEAR, TextureOptions.BILINEAR_PREMULTIPLYALPHA };

	private final TextureManager mTextureManager;
	/**
	 * Index i holds the atlas for TEXTURE_OPTIONS[i]; any index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final BitmapTextureAtlas[] mTextures = new BitmapTextureAtlas[TEXTURE_OPTIONS.length];

	public TextureHolder(final TextureManager pTextureManager) {
		this.mTextureManager = pTextureManager;
	}

	public BitmapTextureAtlas getTexture(final int pTextureOptionIndex) {
		// load() is called only when the atlas is first created, so each option's atlas is loaded
		// once.
		if (this.mTextures[pTextureOptionIndex] == null) {
			this.mTextures[pTextureOptionIndex] = new BitmapTextureAtlas(this.mTextureManager, ATLAS_SIZE, ATLAS_SIZE, TEXTURE_OPTIONS[pTextureOptionIndex]);
			this.mTextures[pTextureOptionIndex].load();
		}
		return this.mTextures[pTextureOptionIndex];
	}
}
