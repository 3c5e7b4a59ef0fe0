// Stand-in for the analytics SDK's geofence trigger (the SDK is not served by any registry).
package unnamed;

final class GeofenceEvent {
    static final int ENTER = 1;
    static final int EXIT = 2;

    final GeofenceRegion region;
    final int transition;

    GeofenceEvent(GeofenceRegion region, int transition) {
        this.region = region;
        this.transition = transition;
    }

    String getName() {
        return transition == ENTER ? "Geofence Entered" : "Geofence Exited";
    }

    @Override
    public String toString() {
        return getName() + " " + region;
    }
}
