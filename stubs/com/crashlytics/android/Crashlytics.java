// Stand-in for com.crashlytics.android.Crashlytics, the Crashlytics kit (no crash-reporting
// service here): the kit and its core only write to the Android log.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
	private static Crashlytics instance;

	public final CrashlyticsCore core = new CrashlyticsCore();

	public Crashlytics() {
		instance = this;
	}

	public static Crashlytics getInstance() {
		return instance;
	}

	public static void logException(Throwable throwable) {
		Log.e("Crashlytics", "exception", throwable);
	}
}
