// Stand-in for com.google.android.gms.analytics.Tracker of Google Play services (no analytics
// service here): hits go nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
	Tracker() {
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void setScreenName(String screenName) {
	}

	public void send(Map<String, String> params) {
	}
}
