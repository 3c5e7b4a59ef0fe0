package unnamed;

import android.util.Log;

public final class DeprecatedAttrLogger {

    /**
     * Log a warning that a deprecated attribute is being used.
     *
     * @param oldAttr the deprecated attribute identifier
     * @param newAttr the new attribute identifier that should be used instead
     */
    public static void logDeprecatedAttr(final String oldAttr, final String newAttr) {
        // A null attribute name shows up as the text "null" in the warning.
        Log.w("PullToRefresh", "You're using the deprecated " + oldAttr + " attr, please switch over to " + newAttr);
    }

}
