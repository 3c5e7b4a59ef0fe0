// Stand-in for the analytics SDK's trigger context (the SDK is not served by any registry):
// where and when a batch of geofence events was triggered.
package unnamed;

import android.location.Location;

final class EventContext {
    final Location location;
    final long timestamp;

    EventContext(Location location, long timestamp) {
        this.location = location;
        this.timestamp = timestamp;
    }
}
