// Stand-in for AndEngine's Debug (AndEngine is not served by any registry): logs through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

/**
 * Always logs, unlike AndEngine's Debug, which first checks its debug level.
 */
public class Debug {

	private static final String TAG = "AndEngine";

	public static void d(final String pMessage) {
		Log.d(TAG, pMessage);
	}

	public static void e(final String pMessage, final Throwable pThrowable) {
		Log.e(TAG, pMessage, pThrowable);
	}
}
