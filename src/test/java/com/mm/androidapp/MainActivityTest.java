/*
 * Runs the compatibility-questions screen with every AsyncTask captured rather than executed. The
 * test picks random answers from the continue popup and then runs the queued upload by hand. It
 * checks the first category texts, that the popup closes, and that running the upload shows an
 * AlertDialog without starting another activity.
 */
package com.mm.androidapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import com.mm.ColdStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Compatibility questions: the screen SplashActivity opens when the questions are not answered. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Holds each submitted AsyncTask in submit order; none runs until the test calls run(). JUnit
     * builds a new instance for each test, so the list starts empty every time.
     */
    private final List<Runnable> tasks = new ArrayList<Runnable>();

    @Before
    public void coldStart() {
        ColdStart.reset();
        // AsyncTasks wait here until the test runs them
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    @Test
    public void randomAnswersAreSentUntilTheHiddenCharsetStopsTheRequest() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.category_text_1),
                ((TextView) activity.findViewById(R.id.category)).getText().toString());
        assertEquals(activity.getString(R.string.category_text_header_1),
                ((TextView) activity.findViewById(R.id.txtHeader)).getText().toString());

        // Continue opens the answer popup, and tvRandom both picks random answers and dismisses
        // it.
        activity.findViewById(R.id.continu).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.tvRandom).performClick();
        assertFalse(popup.isShowing());

        // UpdateAnswersAsync: Charset.forName("") throws before the post, the retry dialog shows
        int before = tasks.size();
        // The last queued task is taken to be the answer upload that the random choice started.
        // Earlier entries stay unrun, and an empty list would throw here.
        tasks.get(before - 1).run();
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry instanceof AlertDialog);
        assertTrue(retry.isShowing());
        // A null next activity means the screen did not move on after the failed upload.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
