/*
 * Stand-in for the ad network SDK's entry point. The ad service is not rebuilt: no ad is ever
 * cached, so runCachedAd throws for want of one, and the menus' back press and resume paths fall
 * through to their last branch as the code expects.
 */
package com.uqnc.vrld184264;

import android.app.Activity;

public class Prm {
	public Prm(Activity activity, AdListener listener, boolean caching) {
	}

	public void runSmartWallAd() {
	}

	public void runCachedAd(Activity activity, AdListener.AdType type) {
		throw new IllegalStateException("No cached " + type + " ad");
	}
}
