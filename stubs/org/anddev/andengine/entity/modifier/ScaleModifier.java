/*
 * Stand-in for AndEngine GLES1's ScaleModifier: takes an entity's scale from one value to another
 * over a duration in seconds. Drawing only: the values are kept and nothing changes.
 */
package org.anddev.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this.mDuration = pDuration;
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}
}
