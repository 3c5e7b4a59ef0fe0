// Stand-in for com.crashlytics.android.core.CrashlyticsCore (no crash-reporting service here):
// log lines go to the Android log only.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
	public void log(String msg) {
		Log.d("Crashlytics", msg);
	}
}
