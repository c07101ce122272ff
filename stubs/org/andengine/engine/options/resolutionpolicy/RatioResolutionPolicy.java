// Stand-in for AndEngine's RatioResolutionPolicy (AndEngine is not served by any registry): keeps the camera's aspect ratio.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		// Only stored here; AndEngine's policy also sizes the view to keep this ratio.
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
