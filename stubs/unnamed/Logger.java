// Stand-in for the analytics SDK's static logger (the SDK is not served by any registry).
// Writes the SDK's debug and error lines to the Android log.
package unnamed;

import android.util.Log;

final class Logger {
    static final String TAG = "EventTracker";

    private Logger() {
    }

    static void log(String message) {
        Log.d(TAG, message);
    }

    static void logError(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
