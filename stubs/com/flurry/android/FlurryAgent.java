/*
 * Stand-in for the Flurry analytics agent: analytics are not rebuilt, every call does nothing.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void onEvent(String eventId) {
	}

	public static void onPageView() {
	}

	public static void setReportLocation(boolean reportLocation) {
	}
}
