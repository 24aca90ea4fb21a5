/*
 * Stand-in for Google Analytics' tracker: a hit is written to the log with the current screen
 * name instead of being sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final String propertyId;
	private String screenName;

	Tracker(String propertyId) {
		this.propertyId = propertyId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Logs the hit; the library sends it.
	 */
	public void send(Map<String, String> hit) {
		Log.i("Analytics", propertyId + " " + screenName + " " + hit);
	}
}
