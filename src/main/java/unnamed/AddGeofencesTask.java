/*
 * Registers a list of fences with the Google Play services geofencing API. It builds them with
 * GeofenceManager.buildGeofences, ties them to the owner's pending intent and attaches an
 * AddGeofencesCallback that reports the outcome. The owner's googleApiClient and host context are
 * read when the task runs, not when it is built.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.LocationServices;

import java.util.List;

final class AddGeofencesTask implements Runnable
{
  final GeofenceManager owner;
  final List fences;

  AddGeofencesTask(GeofenceManager locationManager, final List fences)
  {
    this.owner = locationManager;
    this.fences = fences;
  }

  public void run()
  {
    try
    {
      // Without fine location permission the task returns silently, so nothing is registered and
      // no callback runs.
      if (ActivityCompat.checkSelfPermission(owner
                                               .host.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
      {
        return;
      }
      LocationServices
          .GeofencingApi
          .addGeofences(this.owner.googleApiClient,
                        GeofenceManager.buildGeofences(this.fences), this.owner.getPendingIntent())
          .setResultCallback(new AddGeofencesCallback(this));
    }
    catch (Exception e)
    {
      Logger.logError("Exception while adding geofences", e);
    }

  }

}
