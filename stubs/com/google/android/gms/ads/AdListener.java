// Stand-in for com.google.android.gms.ads.AdListener of Google Play services (no ad service here).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdOpened() {
	}
}
