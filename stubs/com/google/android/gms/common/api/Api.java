// Stand-in for com.google.android.gms.common.api.Api of Google Play services: an API added to a
// GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api {
}
