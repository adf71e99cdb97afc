/*
 * Stand-in for the Google Mobile Ads AdRequest: the ad service is not rebuilt, so a request
 * carries nothing and no ad ever arrives for it.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
