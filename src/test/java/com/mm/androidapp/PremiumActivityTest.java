package com.mm.androidapp;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.ColdStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy premium: PremiumActivity sets up its subscription billing (PurshaseClass) and loads the
 * packages, then stops in onCreate: setBackFromProfile(true) put a Boolean under the shared
 * preference key "" and getHasUsedFree() reads that key as a String.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    @Test
    public void premiumScreenLoadsNoPackagesAndStopsAtSharedKey() throws Exception {
        ColdStart.reset();
        ActivityController<PremiumActivity> controller = Robolectric.buildActivity(PremiumActivity.class);
        try {
            // setup() throws in onCreate, but billing and the package load began earlier and carry
            // on through the looper.
            controller.setup();
            fail("getHasUsedFree() reads the Boolean under the key \"\"");
        } catch (ClassCastException e) {
            assertStoppedAt(e, "com.mm.bean.MyGenericApp", "getHasUsedFree");
            assertStoppedAt(e, "com.mm.androidapp.PremiumActivity", "onCreate");
        }
        PremiumActivity activity = controller.get();
        View packagesProgress = activity.findViewById(R.id.pbarPackages);
        // Up to 200 rounds of 10 ms, about 2 s, for the packages progress to go. The loop ends
        // early once it is GONE.
        for (int i = 0; i < 200 && packagesProgress.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // the stored packages are read under the same key: none to buy, no purchase screen
        assertEquals(View.VISIBLE, activity.linAnimatePremium.getVisibility());
        // An empty package list: nothing to buy.
        assertEquals(0, ((ListView) activity.findViewById(R.id.listPackages)).getAdapter().getCount());
        assertNotNull(activity.Purchase);
        // No purchase flow was launched.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        // the pager arrows were joined before the stop, the invitation row was not
        activity.findViewById(R.id.rightPremiumPager).performClick();
        // The right arrow moved the pager to the page showing this text.
        assertEquals(activity.getString(R.string.app_code_out),
                ((TextView) activity.findViewById(R.id.txtPager)).getText().toString());
        // performClick returns false when no listener is set, so the invitation row was never
        // joined.
        assertFalse(activity.findViewById(R.id.inviteFrds).performClick());
    }
}
