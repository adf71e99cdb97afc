/*
 * Stand-in for AndEngine GLES1's RatioResolutionPolicy: the game view keeps this width-to-height
 * ratio, as large as fits in the space it is given.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	/** The largest {width, height} with this ratio that fits in the given space. */
	public int[] measure(final int pAvailableWidth, final int pAvailableHeight) {
		if(pAvailableWidth <= 0 || pAvailableHeight <= 0) {
			return new int[] { Math.max(pAvailableWidth, 0), Math.max(pAvailableHeight, 0) };
		}
		if((float) pAvailableWidth / pAvailableHeight < this.mRatio) {
			return new int[] { pAvailableWidth, Math.round(pAvailableWidth / this.mRatio) };
		}
		return new int[] { Math.round(pAvailableHeight * this.mRatio), pAvailableHeight };
	}
}
