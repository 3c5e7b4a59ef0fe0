// Stand-in for com.google.android.gms.location.GeofencingApi of Google Play services.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;

public interface GeofencingApi {
	PendingResult<Status> addGeofences(GoogleApiClient client, List<Geofence> geofences,
			PendingIntent pendingIntent);

	PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> geofenceRequestIds);

	PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent pendingIntent);
}
