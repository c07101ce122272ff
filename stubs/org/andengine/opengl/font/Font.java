// Stand-in for AndEngine's Font (AndEngine is not served by any registry): a typeface, size and colour on a texture.
// No glyphs are rendered.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {

	private final FontManager mFontManager;
	private final ITexture mTexture;
	protected final Typeface mTypeface;
	protected final float mSize;
	protected final int mColor;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mColor = pColor;
	}

	public void load() {
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}
}
