/*
 * Stand-in for AndEngine GLES1's SequenceEntityModifier: runs entity modifiers one after the other.
 * Kept only, as drawing is not rebuilt.
 */
package org.anddev.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers.clone();
	}
}
