// Stand-in for com.google.android.gms.location.LocationServices of Google Play services (there
// are no Play services here): every geofencing call completes with a failure Status.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.List;

public class LocationServices {
	public static final Api API = new Api();

	public static final GeofencingApi GeofencingApi = new GeofencingApi() {
		@Override
		public PendingResult<Status> addGeofences(GoogleApiClient client, List<Geofence> geofences,
				PendingIntent pendingIntent) {
			return FAILED;
		}

		@Override
		public PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> geofenceRequestIds) {
			return FAILED;
		}

		@Override
		public PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent pendingIntent) {
			return FAILED;
		}
	};

	// 1000 is GEOFENCE_NOT_AVAILABLE of the geofencing status codes.
	private static final PendingResult<Status> FAILED = new PendingResult<Status>() {
		@Override
		public void setResultCallback(ResultCallback<? super Status> callback) {
			callback.onResult(new Status(1000, "Geofencing is not available: no Google Play services"));
		}
	};

	private LocationServices() {
	}
}
