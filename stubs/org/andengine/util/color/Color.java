// Stand-in for AndEngine's Color (AndEngine is not served by any registry).
package org.andengine.util.color;

public class Color {

	/**
	 * Unlike AndEngine's Color, this stub keeps no alpha and has no getters.
	 */
	private final float mRed, mGreen, mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
