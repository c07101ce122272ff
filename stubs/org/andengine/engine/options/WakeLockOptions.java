// Stand-in for AndEngine's WakeLockOptions (AndEngine is not served by any registry).
package org.andengine.engine.options;

public enum WakeLockOptions {
	/**
	 * AndEngine has other wake-lock levels; only SCREEN_ON is here.
	 */
	SCREEN_ON
}
