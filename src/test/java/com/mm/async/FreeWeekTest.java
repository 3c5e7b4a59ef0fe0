package com.mm.async;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.mm.ColdStart;
import com.mm.androidapp.PremiumActivity;
import com.mm.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Free week for invitations: PremiumActivity starts getFreeWeekAsync once enough friends are
 * invited. Charset.forName("") stops the request before it is sent, so the task offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeWeekTest {

    @Test
    public void freeWeekRequestStopsAtCharsetAndOffersRetry() throws Exception {
        ColdStart.reset();
        // setup throws, but controller.get() still returns the half-created activity used below.
        ActivityController<PremiumActivity> controller = Robolectric.buildActivity(PremiumActivity.class);
        try {
            controller.setup();
            fail("PremiumActivity went past the shared preference key");
        } catch (ClassCastException e) {
            assertStoppedAt(e, "com.mm.bean.MyGenericApp", "getHasUsedFree");
        }
        PremiumActivity premium = controller.get();

        // the test starts the task itself, past that stop: the invitation row that starts it is never joined
        getFreeWeekAsync task = new getFreeWeekAsync(premium);
        // The wait dialog appears as soon as execute() is called, before the background part runs.
        task.execute();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(premium.getString(R.string.pleasewait), shadowOf(wait).getMessage().toString());
        // null as previous means the first alert that is not a ProgressDialog counts as the retry.
        AlertDialog retry = awaitRetry(null);
        // The wait dialog is closed by the time the retry shows.
        assertFalse(wait.isShowing());
        assertNull(shadowOf(premium).getNextStartedActivity());

        // retry runs a new request, which stops the same way; cancel closes the premium screen
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = awaitRetry(retry);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(premium.isFinishing());
    }

    /** Waits for the task's retry dialog (its "please wait" dialog is an AlertDialog too). */
    public static AlertDialog awaitRetry(AlertDialog previous) throws InterruptedException {
        AlertDialog retry = null;
        // Up to 200 rounds of about 10 ms, roughly two seconds, skipping the previous retry and
        // any wait dialog.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            retry = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog extends AlertDialog, so getLatestAlertDialog can return the wait
            // dialog.
            if (retry != previous && !(retry instanceof ProgressDialog))
                break;
            Thread.sleep(10);
        }
        // If nothing new appeared, retry is still previous (both null on a first call) and this
        // fails before isShowing could throw.
        assertNotSame(previous, retry);
        assertTrue(retry.isShowing());
        return retry;
    }
}
