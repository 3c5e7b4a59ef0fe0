/*
 * Opens the login screen and taps its Facebook button, checking that opening stores one event row
 * in the app's local analytics database and that the tap logs one line under the Crashlytics tag.
 */
package com.mm.utils;

import android.app.Application;

import com.mm.ColdStart;
import com.mm.androidapp.LoginActivity;
import com.mm.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static com.mm.androidapp.MMApplicationTest.idleAnalytics;
import static com.mm.androidapp.MMApplicationTest.value;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggingTest {

    // The app's analytics (LocalyticsUtils -> the analytics SDK) and crash log lines
    // (MMApplication.logCrashes -> Crashlytics) carry hidden names, so they are kept as "".
    @Test
    public void loginScreenTagsEventKeptOnDeviceAndLogsCrashLine() {
        ColdStart.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Lines already logged under this tag are counted first, so the checks below look only at
        // the lines this test adds.
        int crashLines = ShadowLog.getLogsForTag("Crashlytics").size();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleAnalytics();
        assertEquals("1", value(app, "SELECT count(*) FROM events WHERE event_name = ?", ""));

        login.findViewById(R.id.btnLoginFB).performClick();
        assertEquals(crashLines + 1, ShadowLog.getLogsForTag("Crashlytics").size());
        assertEquals("", ShadowLog.getLogsForTag("Crashlytics").get(crashLines).msg);
        // Idling again runs any analytics work the tap queued, so an unchanged count of 1 shows
        // that the tap stored no second row with that event name.
        idleAnalytics();
        assertEquals("1", value(app, "SELECT count(*) FROM events WHERE event_name = ?", ""));
    }
}
