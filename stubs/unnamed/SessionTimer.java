// Stand-in for the analytics SDK's session timer (the SDK is not served by any registry).
// A session reopened within the timeout of its last close counts as resumed.
package unnamed;

final class SessionTimer {
    static final long TIMEOUT_MILLIS = 15000L;

    private volatile long openedAt;
    private volatile long closedAt;

    // Records when the session was last closed.
    void setTimestamp(long timestamp) {
        closedAt = timestamp;
    }

    void open(long now) {
        openedAt = now;
        closedAt = 0L;
    }

    boolean isResumable(long now) {
        return openedAt != 0L && (closedAt == 0L || now - closedAt < TIMEOUT_MILLIS);
    }
}
