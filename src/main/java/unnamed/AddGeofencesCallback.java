/*
 * Receives the result of the geofence registration started by AddGeofencesTask and logs whether
 * the task's fences were added. On failure it also passes the Status, with the task's owner, to
 * GeofenceManager.access$3100.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

final class AddGeofencesCallback implements ResultCallback
{
  final AddGeofencesTask parent;

  AddGeofencesCallback(AddGeofencesTask task)
  {
    this.parent = task;
  }

  public void onResult(Result result)
  {
    Status status = (Status)result;

    try
    {
      if (status.isSuccess())
      {
        Logger.log(
            "LocationManager successfully added geofences: " + this.parent.fences);
      }
      else
      {
        Logger.log(
            "LocationManager failed to add geofences: " + this.parent.fences);
        // Only failures reach the manager; a success is just logged.
        GeofenceManager.access$3100(this.parent.owner, status);
      }
    }
    catch (Exception e)
    {
      Logger.logError("Exception while adding geofences", e);
    }

  }

}
