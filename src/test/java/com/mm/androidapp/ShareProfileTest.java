/*
 * Runs ShareProfile's own-profile request step by step. The paused AsyncTask executor is replaced
 * by a list, so the test decides when the background step runs. It then checks the progress
 * dialog, the retry dialog and what the screen shows once the main-thread completion has run.
 */
package com.mm.androidapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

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
import static org.junit.Assert.assertTrue;

/** Share profile: ShareProfile loads the own profile, then offers the share card. */
@RunWith(RobolectricTestRunner.class)
public class ShareProfileTest {

    /**
     * Holds each task handed to the AsyncTask executor instead of running it; a task runs only
     * when the test calls run() on it.
     */
    private final List<Runnable> tasks = new ArrayList<Runnable>();

    @Before
    public void coldStart() {
        ColdStart.reset();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    @Test
    public void profileRequestStopsAtTheHiddenCharsetAndOffersRetry() {
        ShareProfile activity = Robolectric.buildActivity(ShareProfile.class).setup().get();
        // One queued task after setup means the profile request was started and is still pending
        // behind the progress dialog.
        assertEquals(1, tasks.size());
        assertTrue(activity.diag instanceof ProgressDialog);
        assertTrue(activity.diag.isShowing());

        // Runs the background step on the test thread; the retry dialog is already showing before
        // the main looper is idled.
        tasks.get(0).run();
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry instanceof AlertDialog);
        assertTrue(retry.isShowing());

        // onPostExecute: the wait dialog closes; an empty answer shows no share card
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.diag.isShowing());
        assertFalse(activity.findViewById(R.id.share).hasOnClickListeners());
        assertEquals("", ((android.widget.TextView) activity.findViewById(R.id.txt1)).getText().toString());
    }
}
