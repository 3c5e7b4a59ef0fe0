package com.mm.utils;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.mm.androidapp.LoginActivity;
import com.mm.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggingTest {

    // The app's analytics (LocalyticsUtils -> the analytics SDK) and crash log lines
    // (MMApplication.logCrashes -> Crashlytics) carry hidden names, so they are kept as "".
    @Test
    public void loginScreenTagsEventKeptOnDeviceAndLogsCrashLine() {
        Application app = RuntimeEnvironment.getApplication();
        int crashLines = ShadowLog.getLogsForTag("Crashlytics").size();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleAnalytics();
        assertEquals("1", value(app, "SELECT count(*) FROM events WHERE event_name = ?", ""));

        login.findViewById(R.id.btnLoginFB).performClick();
        assertEquals(crashLines + 1, ShadowLog.getLogsForTag("Crashlytics").size());
        assertEquals("", ShadowLog.getLogsForTag("Crashlytics").get(crashLines).msg);
        idleAnalytics();
        assertEquals("1", value(app, "SELECT count(*) FROM events WHERE event_name = ?", ""));
    }

    private static String value(Application app, String sql, String arg) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("event_tracker.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor c = db.rawQuery(sql, new String[] { arg });
            try {
                assertTrue(c.moveToFirst());
                return c.getString(0);
            } finally {
                c.close();
            }
        } finally {
            db.close();
        }
    }

    private static void idleAnalytics() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("EventTracker") && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }
}
