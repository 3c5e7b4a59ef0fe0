// Stand-in for the analytics SDK's parsed location update (the SDK is not served by any registry).
package unnamed;

import android.location.Location;

final class LocationUpdate {
    final Location location;

    LocationUpdate(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return String.valueOf(location);
    }
}
