// Stand-in for com.google.android.gms.analytics.GoogleAnalytics of Google Play services (no
// analytics service here): settings are accepted and ignored, its trackers send nothing.
// Logger stands for the library's analytics Logger type.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	public static class Logger {
		public void setLogLevel(int level) {
		}
	}

	private static GoogleAnalytics instance;
	private final Logger logger = new Logger();

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
	}

	public void setDryRun(boolean dryRun) {
	}

	public Logger getLogger() {
		return logger;
	}

	public Tracker newTracker(int configResId) {
		return new Tracker();
	}

	public void dispatchLocalHits() {
	}
}
