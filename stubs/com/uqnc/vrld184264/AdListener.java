/*
 * Stand-in for the ad network SDK's listener type: only the ad kinds the menus ask for.
 */
package com.uqnc.vrld184264;

public interface AdListener {
	enum AdType {
		smartwall, appwall, overlay
	}
}
