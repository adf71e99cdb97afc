/*
 * Stand-in for AndEngine GLES1's modifier interface: something that changes an item over time.
 * Modifiers here only change drawing, which is not rebuilt, so they are kept and never run.
 */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	interface IModifierListener<T> {
		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
