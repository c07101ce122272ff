// Stand-in for AndEngine's IEaseFunction (AndEngine is not served by any registry).
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
