// Stand-in for AndEngine's FontFactory (AndEngine is not served by any registry): the font asset must exist; as no
// glyphs are rendered here, the font keeps the default typeface.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		try {
			pAssetManager.open(pAssetPath).close();
		} catch (final IOException e) {
			throw new RuntimeException("Font asset not found: " + pAssetPath, e);
		}
		return new Font(pFontManager, pTexture, Typeface.DEFAULT, pSize, pAntiAlias, pColor);
	}
}
