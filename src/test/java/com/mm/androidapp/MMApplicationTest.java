/*
 * Checks what process start leaves behind in the Robolectric application: the singleton instance,
 * an initialised image loader, and a default uncaught-exception handler declared inside
 * MMApplication. It also expects one recorded "open" event in the analytics database. The helpers
 * are meant to run in order: idleAnalytics first, so queued writes reach the database, then value
 * to read a single result.
 */
package com.mm.androidapp;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MMApplicationTest {

    @Test
    public void processStartSetsUpImagesCrashHandlerAndAnalyticsSession() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MMApplication.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        // getEnclosingClass is null for a top-level class, so this passes only if the handler's
        // class is nested in MMApplication.
        assertSame(MMApplication.class,
                Thread.getDefaultUncaughtExceptionHandler().getClass().getEnclosingClass());

        idleAnalytics();
        // count(*) comes back as the string "1", meaning exactly one open event has been written.
        assertEquals("1", value(app, "SELECT count(*) FROM events WHERE event_name = ?", "open"));
    }

    /** One value the analytics SDK keeps on the device. */
    public static String value(Application app, String sql, String arg) {
        // Opened read-only. openDatabase throws if the file does not exist yet, for example when
        // idleAnalytics was not run first.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("event_tracker.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor c = db.rawQuery(sql, new String[] { arg });
            try {
                // With no row the test fails here, before getString is reached; only the first
                // column of the first row is returned.
                assertTrue(c.moveToFirst());
                return c.getString(0);
            } finally {
                c.close();
            }
        } finally {
            db.close();
        }
    }

    /** Runs what the main looper and the analytics SDK's thread have queued. */
    public static void idleAnalytics() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only a live thread named EventTracker gets idled. A looper whose thread has ended is
            // skipped.
            if (looper.getThread().getName().equals("EventTracker") && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }
}
