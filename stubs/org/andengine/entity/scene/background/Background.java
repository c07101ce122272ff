// Stand-in for AndEngine's Background (AndEngine is not served by any registry): a clear colour. Nothing is drawn.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {

	protected final Color mColor;

	public Background(final Color pColor) {
		this.mColor = pColor;
	}

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this(new Color(pRed, pGreen, pBlue));
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
