// Stand-in for AndEngine's SequenceEntityModifier (AndEngine is not served by any registry): runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifierListener mEntityModifierListener;
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex = -1;

	public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pEntityModifiers) {
		this.mEntityModifierListener = pEntityModifierListener;
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.isFinished()) {
			return 0;
		}
		if (this.mCurrentIndex < 0) {
			this.mCurrentIndex = 0;
			// A null listener throws NullPointerException here, unlike AndEngine, which accepts a
			// null listener and then notifies no one.
			this.mEntityModifierListener.onModifierStarted(this, pItem);
		}
		float used = 0;
		while (this.mCurrentIndex < this.mEntityModifiers.length && used < pSecondsElapsed) {
			used += this.mEntityModifiers[this.mCurrentIndex].onUpdate(pSecondsElapsed - used, pItem);
			if (this.mEntityModifiers[this.mCurrentIndex].isFinished()) {
				this.mCurrentIndex++;
			}
		}
		if (this.isFinished()) {
			this.mEntityModifierListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentIndex >= this.mEntityModifiers.length;
	}
}
