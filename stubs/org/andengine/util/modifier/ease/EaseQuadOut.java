// Stand-in for AndEngine's EaseQuadOut (AndEngine is not served by any registry).
package org.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {

	private static EaseQuadOut INSTANCE;

	public static EaseQuadOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseQuadOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float percentage = pSecondsElapsed / pDuration;
		return -percentage * (percentage - 2);
	}
}
