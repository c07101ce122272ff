// Stand-in for AndEngine's DurationEntityModifier (AndEngine is not served by any registry): a value eased over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier {

	private static final IEaseFunction LINEAR = new IEaseFunction() {
		@Override
		public float getPercentage(final float pSecondsElapsed, final float pDuration) {
			return pSecondsElapsed / pDuration;
		}
	};

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	public DurationEntityModifier(final float pDuration) {
		this(pDuration, LINEAR);
	}

	public DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float used = Math.min(remaining, pSecondsElapsed);
		this.mFinished = pSecondsElapsed >= remaining;
		this.mSecondsElapsed = this.mFinished ? this.mDuration : this.mSecondsElapsed + used;
		this.onSetValue(pItem, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	protected abstract void onSetValue(final IEntity pItem, final float pPercentageDone);
}
