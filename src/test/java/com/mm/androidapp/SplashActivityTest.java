package com.mm.androidapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.mm.ColdStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    // The network check asks getSystemService("") (null), so the splash always takes its
    // no-network branch: no domain request is sent and nothing routes on. A push's type (extra "")
    // is kept for the home screen it never reaches.
    @Test
    public void startShowsSplashAndNoNetworkDialogInsteadOfDomainRequest() {
        // typePush is static, so resetting first keeps an earlier test's value from passing this
        // check.
        ColdStart.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("", "friends")).setup().get();
        // Idling runs the posted startup work before typePush and the dialog are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("friends", SplashActivity.typePush);

        ImageView image = (ImageView) splash.findViewById(R.id.imgSplash);
        // The splash image must hold a decoded bitmap, not just an empty drawable.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        AlertDialog noNetwork = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(noNetwork.isShowing());
        assertEquals("", shadowOf(noNetwork).getMessage().toString());
        // Nothing was started: the splash never routes on without a network.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // retry: still no network, so the dialog comes again; the other button closes the app
        noNetwork.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each retry builds a new dialog instance, so assertNotSame tells the second showing apart
        // from the first.
        assertNotSame(noNetwork, again);
        // Retry keeps the activity alive; only the negative button finishes it.
        assertFalse(splash.isFinishing());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
