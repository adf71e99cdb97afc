/*
 * Stand-in for AndEngine GLES1's AlphaModifier: takes an entity's alpha from one value to another
 * over a duration in seconds. Drawing only: the values are kept and nothing changes.
 */
package org.anddev.andengine.entity.modifier;

public class AlphaModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this.mDuration = pDuration;
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}
}
