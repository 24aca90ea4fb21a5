/*
 * Stand-in for the Google Mobile Ads SDK's full-screen ad: no ad ever loads, so isLoaded()
 * answers false and the listener is never told of a load.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Always false, unlike the SDK after a load.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
