// Stand-in for the analytics SDK's geofence region (the SDK is not served by any registry).
// A circular region; its id is the geofence request id.
package unnamed;

final class GeofenceRegion {
    private final String id;
    final double latitude;
    final double longitude;
    final float radius;

    GeofenceRegion(String id, double latitude, double longitude, float radius) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    String getId() {
        return id;
    }

    @Override
    public String toString() {
        return String.format("[%s %f,%f r=%f]", id, latitude, longitude, radius);
    }
}
