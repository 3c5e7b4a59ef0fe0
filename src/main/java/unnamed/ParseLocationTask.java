/*
 * Runnable that parses a location update from the bundle with LocationReceiver.parseLocationUpdate
 * and hands the result to the owner's locationReceiver.
 */
package unnamed;

import android.os.Bundle;

final class ParseLocationTask implements Runnable
{
  final MessageHandler owner;
  final Bundle bundle;

  ParseLocationTask(MessageHandler broadcastReceiver, final Bundle bundle)
  {
    this.owner = broadcastReceiver;
    this.bundle = bundle;
  }

  public final void run()
  {
    LocationReceiver receiver = this.owner.locationReceiver;
    LocationUpdate geofenceEvent = LocationReceiver.parseLocationUpdate(bundle);

    // A bundle that parses to null is dropped without notifying the receiver.
    if (geofenceEvent != null)
    {
      receiver.handleLocationUpdate(geofenceEvent);
    }
  }

}
