// Stand-in for the analytics SDK's geofence event manager (the SDK is not served by any registry).
// In the SDK a triggered geofence may start a campaign; campaigns come from the marketing server,
// which is not rebuilt, so no event is handled here.
package unnamed;

final class GeofenceEventManager {
    // True when the event was handled and later events of the batch must not be tried.
    boolean handleEvent(GeofenceEvent event, EventContext context) {
        Logger.log("No campaign for " + event + " (no marketing server)");
        return false;
    }
}
