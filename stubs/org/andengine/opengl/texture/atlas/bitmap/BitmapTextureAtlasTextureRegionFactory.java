// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (AndEngine is not served by any registry): a region
// of an asset image's size placed on an atlas; a missing asset is logged and gives an empty region, as in AndEngine.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class BitmapTextureAtlasTextureRegionFactory {

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY, 1, 1);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		int width = 0, height = 0;
		try {
			final BitmapTexture image = new BitmapTexture(null, new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					// Opened as given; AndEngine puts its asset base path first.
					return pContext.getAssets().open(pAssetPath);
				}
			});
			width = image.getWidth();
			height = image.getHeight();
		} catch (final IOException e) {
			Debug.e("Failed loading asset: " + pAssetPath, e);
		}
		return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, width, height, pTileColumns, pTileRows);
	}
}
