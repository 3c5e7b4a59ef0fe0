/*
 * Handles the result of RemoveGeofencesTask. On success it logs the removed request ids; on
 * failure it logs the geofence list and passes the status to GeofenceManager.access$3100, as
 * AddGeofencesCallback does.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

final class RemoveGeofencesCallback implements ResultCallback {
	final RemoveGeofencesTask parent;

	RemoveGeofencesCallback(RemoveGeofencesTask task) {
		this.parent = task;
	}

	public void onResult(Result result) {
		Status status = (Status)result;

		try {
			if(status.isSuccess()) {
				// requestIds is the list the removal request actually carried.
				Logger.log("LocationManager successfully removed geofences IDs: " + this.parent.requestIds);
			} else {
				Logger.log("LocationManager failed to remove geofences: " + this.parent.geofences);
				GeofenceManager.access$3100(this.parent.owner, status);
			}
		} catch (Exception e) {
			Logger.logError("Exception while removing geofences", e);
		}

	}

}
