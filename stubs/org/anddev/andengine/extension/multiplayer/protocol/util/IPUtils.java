/*
 * Stand-in for AndEngine GLES1's IPUtils: the device's Wi-Fi address as dotted text, from the
 * WifiManager's connection info (the int holds the first byte lowest).
 */
package org.anddev.andengine.extension.multiplayer.protocol.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class IPUtils {
	private IPUtils() {
	}

	@SuppressWarnings("deprecation")
	public static String getIPAddress(final Context pContext) {
		final WifiManager wifiManager = (WifiManager) pContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		final int ip = wifiManager.getConnectionInfo().getIpAddress();
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}
}
