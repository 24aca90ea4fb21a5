/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (no registry here serves that SDK). No
 * request is ever sent, so the test devices named by the app are not kept.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	private AdRequest() {
	}

	public static class Builder {
		/**
		 * Ignores the id; the SDK's builder adds it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
