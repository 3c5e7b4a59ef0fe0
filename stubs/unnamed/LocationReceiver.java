// Stand-in for the analytics SDK's location receiver (the SDK is not served by any registry).
// Receives the location broadcasts of the geofence manager's PendingIntent, parses them, and turns
// crossings of the monitored regions into geofence events for the ApiClient.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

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
        ApiClient client = owner.apiClient;
        ((GeofenceListener) client.listenerHolder.listener).onLocationChanged(update.location);
        List events = client.geofenceManager.checkTransitions(update.location);
        if (!events.isEmpty()) {
            client.deliverEvents(events, new EventContext(update.location, System.currentTimeMillis()));
        }
    }
}
