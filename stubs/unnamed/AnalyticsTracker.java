// Stand-in for the analytics SDK's event tracker (the SDK is not served by any registry).
// Keeps tagged events in the SDK's database; nothing is uploaded.
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Map;

final class AnalyticsTracker {
    private final AppContext context;
    private final DatabaseStore database;
    private volatile int index;

    AnalyticsTracker(AppContext context, DatabaseStore database) {
        this.context = context;
        this.database = database;
        Cursor c = database.query("info", new String[] { "session_index" }, null, null, null);
        try {
            if (c.moveToFirst()) {
                index = c.getInt(0);
            }
        } finally {
            c.close();
        }
    }

    void trackEvent(String name, Map attributes) {
        ContentValues values = new ContentValues();
        values.put("event_name", name);
        values.put("attributes", attributes == null ? null : String.valueOf(attributes));
        values.put("session_index", Integer.valueOf(index));
        values.put("wall_time", Long.valueOf(System.currentTimeMillis()));
        database.insert("events", values);
        Logger.log(String.format("Tagged event %s %s (kept on the device, not uploaded)", name, attributes));
    }

    // The number of the current session.
    void setIndex(int index) {
        this.index = index;
        ContentValues values = new ContentValues();
        values.put("session_index", Integer.valueOf(index));
        updateInfo(values);
        Logger.log("Session index " + index);
    }

    int getIndex() {
        return index;
    }

    // In-app messages come from the marketing server, which is not rebuilt.
    void showInAppMessagesTest() {
        Logger.log("In-app messages test: not available (no marketing server)");
    }

    boolean isFirstRun() {
        return storedVersion() == null;
    }

    boolean isUpgrade() {
        Integer version = storedVersion();
        return version != null && version.intValue() != context.getVersionCode();
    }

    void saveAppVersion() {
        ContentValues values = new ContentValues();
        values.put("app_version", Integer.valueOf(context.getVersionCode()));
        updateInfo(values);
    }

    private Integer storedVersion() {
        Cursor c = database.query("info", new String[] { "app_version" }, null, null, null);
        try {
            return c.moveToFirst() && !c.isNull(0) ? Integer.valueOf(c.getInt(0)) : null;
        } finally {
            c.close();
        }
    }

    private void updateInfo(ContentValues values) {
        if (database.update("info", values, null, null) == 0) {
            database.insert("info", values);
        }
    }
}
