/*
 * Callbacks for location changes, triggered geofence events with their context, and geofence set
 * updates.
 */
package unnamed;

import android.location.Location;

import java.util.List;

public interface GeofenceListener
{
  public void onLocationChanged(Location location);

  public void onGeofencesTriggered(List<GeofenceEvent> geofencesEvents,
                                     EventContext context);

  public void onGeofenceUpdate();

}
