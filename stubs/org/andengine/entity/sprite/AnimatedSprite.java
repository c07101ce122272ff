// Stand-in for AndEngine's AnimatedSprite (AndEngine is not served by any registry): steps through its tiles by frame durations.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {

	private long[] mFrameDurations;
	private long mTotalMillis;
	private int mFirstTileIndex;
	private boolean mLoop;
	private long mAnimationMillis;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** One duration per frame, the frames being the tiles from the first to the last. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// The last tile index is ignored in this stub, and the frame count comes from the
		// durations alone.
		this.mFrameDurations = pFrameDurations;
		this.mTotalMillis = 0;
		for (final long duration : pFrameDurations) {
			this.mTotalMillis += duration;
		}
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationMillis = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			// Each update drops its fraction of a millisecond (16.7 ms counts as 16), while
			// AndEngine keeps animation time in nanoseconds.
			this.mAnimationMillis += (long) (pSecondsElapsed * 1000);
			if (!this.mLoop && this.mAnimationMillis >= this.mTotalMillis) {
				this.mAnimationRunning = false;
				this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrameDurations.length - 1);
				return;
			}
			long time = this.mTotalMillis > 0 ? this.mAnimationMillis % this.mTotalMillis : 0;
			int frame = 0;
			while (frame < this.mFrameDurations.length - 1 && time >= this.mFrameDurations[frame]) {
				time -= this.mFrameDurations[frame++];
			}
			this.setCurrentTileIndex(this.mFirstTileIndex + frame);
		}
	}
}
