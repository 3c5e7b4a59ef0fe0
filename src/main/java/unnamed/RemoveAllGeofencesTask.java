/*
 * Runnable that asks the geofencing API to remove all geofences tied to the owner's pending intent
 * and attaches a RemoveAllGeofencesCallback. Exceptions are logged, not rethrown.
 */
package unnamed;

import com.google.android.gms.location.LocationServices;

final class RemoveAllGeofencesTask implements Runnable
{

  final GeofenceManager owner;

  RemoveAllGeofencesTask(GeofenceManager combinedLocationManager) {
    this.owner = combinedLocationManager;
  }

  public void run() {
    try {
      LocationServices.GeofencingApi.removeGeofences(this.owner.googleApiClient, this.owner.getPendingIntent()).setResultCallback(new RemoveAllGeofencesCallback(this));
    } catch (Exception e) {
      Logger.logError("Exception while removing all geofences", e);
    }

  }
}
