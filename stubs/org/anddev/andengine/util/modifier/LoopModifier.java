/*
 * Stand-in for AndEngine GLES1's LoopModifier: repeats a modifier a number of times. It keeps the
 * modifier, the loop count and both listeners; as drawing is not rebuilt it never runs.
 */
package org.anddev.andengine.util.modifier;

public class LoopModifier<T> implements IModifier<T> {
	protected final IModifierListener<T> mModifierListener;
	protected final int mLoopCount;
	protected final ILoopModifierListener<T> mLoopModifierListener;
	protected final IModifier<T> mModifier;

	public LoopModifier(final IModifierListener<T> pModifierListener, final int pLoopCount, final ILoopModifierListener<T> pLoopModifierListener, final IModifier<T> pModifier) {
		this.mModifierListener = pModifierListener;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
		this.mModifier = pModifier;
	}

	public interface ILoopModifierListener<T> {
		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoopsRemaining);
	}
}
