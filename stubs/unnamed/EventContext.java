// Stand-in for the analytics SDK's trigger context (the SDK is not served by any registry):
// when a batch of geofence events was triggered.
package unnamed;

final class EventContext {
    final long timestamp;

    EventContext(long timestamp) {
        this.timestamp = timestamp;
    }
}
