// Stand-in for AndEngine's ScreenOrientation (AndEngine is not served by any registry).
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * AndEngine also has portrait and sensor orientations; only this one is here.
	 */
	LANDSCAPE_FIXED
}
