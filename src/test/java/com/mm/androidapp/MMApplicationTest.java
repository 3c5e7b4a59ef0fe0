package com.mm.androidapp;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MMApplicationTest {

    @Test
    public void processStartSetsUpCrashKitImagesAndAnalyticsSession() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MMApplication.getInstance());
        assertNotNull(Crashlytics.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        assertSame(MMApplication.class,
                Thread.getDefaultUncaughtExceptionHandler().getClass().getEnclosingClass());

        idleAnalytics();
        assertEquals(1, openEvents(app));

        // the lifecycle tracker resumes the same session for an activity shown right away
        Robolectric.buildActivity(Activity.class).setup().pause();
        idleAnalytics();
        assertEquals(1, openEvents(app));
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream()
                .anyMatch(line -> line.msg.contains("(resumed=true)")));
    }

    private static int openEvents(Application app) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("event_tracker.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor c = db.rawQuery("SELECT _id FROM events WHERE event_name = ?", new String[] { "open" });
            try {
                return c.getCount();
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
