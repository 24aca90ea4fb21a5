package com.zenlevan.piramideparole;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: hands out one analytics tracker per tracker name.
 */
public class AppController extends Application {

	// Analytics property id
	private static final String PROPERTY_ID = "YOUR_PROPERTY_ID";

	/**
	 * Only one tracker name exists, so the map holds at most one tracker.
	 */
	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Creates the tracker on its first request and returns the same one afterwards.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		// The check and the put run under the method's lock, so two threads asking for the same
		// name get the same tracker.
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId,
					GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
