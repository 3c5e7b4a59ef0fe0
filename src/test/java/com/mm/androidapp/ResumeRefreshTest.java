package com.mm.androidapp;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResumeRefreshTest {
    private static final String REFRESH = "at com.mm.async.GetDomainResume.doInBackground";
    private final PrintStream stderr = System.err;
    private final ByteArrayOutputStream traces = new ByteArrayOutputStream();

    @After
    public void restoreStderr() {
        System.setErr(stderr);
    }

    // On resume HomeActivity asks the server for the account state (GetDomainResume), but its
    // onCreate already stops at the tab bar's Color.parseColor("") (a hidden string), so the
    // resume and its refresh request never come.
    @Test
    public void homeStopsAtHiddenTabColourBeforeItsResumeRefresh() {
        System.setErr(new PrintStream(traces, true));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        try {
            controller.setup();
            fail("HomeActivity got past its tab colour");
        } catch (RuntimeException e) {
            assertTrue(stoppedIn(e, "android.graphics.Color", "parseColor"));
            assertTrue(stoppedIn(e, "com.mm.custom.MyTabsImplementation", "implement"));
        }
        waitFor(REFRESH);
        assertFalse(traces.toString().contains(REFRESH));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    private static boolean stoppedIn(Throwable e, String type, String method) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().equals(type) && frame.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }

    private void waitFor(String text) {
        long end = System.currentTimeMillis() + 1500;
        while (!traces.toString().contains(text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
