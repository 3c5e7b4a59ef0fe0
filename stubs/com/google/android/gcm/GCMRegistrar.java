// Stand-in for com.google.android.gcm.GCMRegistrar of the GCM client library (no push service
// here): the device is never registered (empty registration id) and register sends nothing.
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public final class GCMRegistrar {
	private static final String TAG = "GCMRegistrar";

	private GCMRegistrar() {
	}

	/**
	 * This checks nothing; the library throws on a device without GCM support.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return "";
	}

	public static boolean isRegistered(Context context) {
		return false;
	}

	public static void register(Context context, String... senderIds) {
		Log.i(TAG, "push registration is not available");
	}
}
