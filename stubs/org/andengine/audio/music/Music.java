// Stand-in for AndEngine's Music (AndEngine is not served by any registry): there is no sound device, so it keeps
// its playing state only.
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying;
	private boolean mLooping;

	Music() {
	}

	public boolean isPlaying() { return this.mPlaying; }
	public void play() { this.mPlaying = true; }
	public void pause() { this.mPlaying = false; }
	public void stop() { this.mPlaying = false; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
}
