// Stand-in for the analytics SDK's storage limits (the SDK is not served by any registry).
package unnamed;

final class StorageLimits {
    // Bytes; BoundedCacheStore caps its database file at ten times this.
    static final long BASE_SIZE = 1024L * 1024L;

    private StorageLimits() {
    }
}
