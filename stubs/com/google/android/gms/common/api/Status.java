// Stand-in for com.google.android.gms.common.api.Status of Google Play services: a status code
// (0 or less is success) and its message.
package com.google.android.gms.common.api;

public final class Status implements Result {
	private final int statusCode;
	private final String statusMessage;

	public Status(int statusCode, String statusMessage) {
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
	}

	public boolean isSuccess() {
		return statusCode <= 0;
	}

	public String getStatusMessage() {
		return statusMessage;
	}
}
