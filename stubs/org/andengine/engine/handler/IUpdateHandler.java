// Stand-in for AndEngine's IUpdateHandler (AndEngine is not served by any registry).
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
	public void reset();
}
