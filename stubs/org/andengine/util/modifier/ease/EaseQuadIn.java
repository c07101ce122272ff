// Stand-in for AndEngine's EaseQuadIn (AndEngine is not served by any registry).
package org.andengine.util.modifier.ease;

public class EaseQuadIn implements IEaseFunction {

	private static EaseQuadIn INSTANCE;

	public static EaseQuadIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseQuadIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float percentage = pSecondsElapsed / pDuration;
		return percentage * percentage;
	}
}
