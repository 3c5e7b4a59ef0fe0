// Stand-in for the analytics SDK's location receiver (the SDK is not served by any registry).
// Receives the location broadcasts of the geofence manager's PendingIntent and passes each location
// to the SDK's listener.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

final class LocationReceiver extends BroadcastReceiver {
    final MessageHandler owner;

    LocationReceiver(MessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.receiveBundle(intent.getExtras());
    }

    void handleBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey(LocationManager.KEY_LOCATION_CHANGED)) {
            owner.post(new ParseLocationTask(owner, bundle));
        } else {
            Logger.log("LocationReceiver ignored a bundle without a location: " + bundle);
        }
    }

    // Null when the bundle holds no location.
    static LocationUpdate parseLocationUpdate(Bundle bundle) {
        Object location = bundle.get(LocationManager.KEY_LOCATION_CHANGED);
        return location instanceof Location ? new LocationUpdate((Location) location) : null;
    }

    void handleLocationUpdate(LocationUpdate update) {
        ((GeofenceListener) owner.apiClient.listenerHolder.listener).onLocationChanged(update.location);
    }
}
