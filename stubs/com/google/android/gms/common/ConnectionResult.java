// Stand-in for com.google.android.gms.common.ConnectionResult of Google Play services (there are
// no Play services here: every connection fails with SERVICE_MISSING).
package com.google.android.gms.common;

public final class ConnectionResult {
	public static final int SERVICE_MISSING = 1;

	private final int statusCode;

	public ConnectionResult(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String toString() {
		return statusCode == SERVICE_MISSING ? "SERVICE_MISSING" : "UNKNOWN_ERROR_CODE(" + statusCode + ")";
	}
}
