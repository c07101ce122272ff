// Stand-in for AndEngine's IModifier (AndEngine is not served by any registry).
package org.andengine.util.modifier;

public interface IModifier<T> {

	/** @return the seconds of pSecondsElapsed that this modifier used. */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);
		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
