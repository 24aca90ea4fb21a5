/*
 * Stand-in for the Google Mobile Ads SDK's banner view: an empty view that the app can place in
 * its layout. No ad is fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Fetches nothing; the SDK's view requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	/** No ad is ever shown, so the banner takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
