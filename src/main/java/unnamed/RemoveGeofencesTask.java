/*
 * Runnable that removes geofences by request id through the geofencing API and attaches a
 * RemoveGeofencesCallback to report the outcome.
 */
package unnamed;

import com.google.android.gms.location.LocationServices;

import java.util.List;

final class RemoveGeofencesTask implements Runnable
{
  final GeofenceManager owner;
  final List requestIds;
  final List geofences;

  /**
   * idsToRemove is what the API receives; geofencesToRemove is read only by the callback's failure
   * log.
   */
  RemoveGeofencesTask(GeofenceManager geofenceRemovalServiceClient, List idsToRemove,
                      List geofencesToRemove)
  {
    this.owner = geofenceRemovalServiceClient;
    this.requestIds = idsToRemove;
    this.geofences = geofencesToRemove;
  }

  public void run()
  {
    try
    {
      LocationServices
          .GeofencingApi
          .removeGeofences(this.owner.googleApiClient,this.requestIds)
          .setResultCallback(new RemoveGeofencesCallback(this));
    }
    catch (Exception e)
    {
      Logger.logError("Exception while removing geofences", e);
    }

  }
}
