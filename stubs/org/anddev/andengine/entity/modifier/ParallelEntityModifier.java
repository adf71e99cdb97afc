/*
 * Stand-in for AndEngine GLES1's ParallelEntityModifier: runs entity modifiers side by side.
 * Kept only, as drawing is not rebuilt.
 */
package org.anddev.andengine.entity.modifier;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers.clone();
	}
}
