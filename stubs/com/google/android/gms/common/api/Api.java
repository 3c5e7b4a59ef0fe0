// Stand-in for com.google.android.gms.common.api.Api of Google Play services: names an API
// added to a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api {
	private final String name;

	public Api(String name) {
		this.name = name;
	}
}
