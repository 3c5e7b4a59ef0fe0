// Stand-in for com.google.android.gms.ads.InterstitialAd of Google Play services (no ad service
// here): an ad never loads, its listener hears the failure, show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (adListener != null)
			adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
