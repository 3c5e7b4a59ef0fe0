package com.mm.utils;

import android.widget.TextView;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.HomeActivityTest;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coins popup: HomeActivity's coins counter (CoinsUtils) shows the coins and opens PopupCoins.
 * The popup sizes itself by GlobalFunctions.getScreenWidth, where getSystemService("") is null,
 * so it stops before it shows and before GetTimeRemaining is started.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupCoinsTest {

    @Test
    public void coinsCounterOpensPopupThatStopsAtScreenWidth() {
        HomeActivity home = HomeActivityTest.stoppedHome().get();
        // The counter has no click listener here. The listener the click below reaches can only
        // come from the CoinsUtils calls that follow.
        assertFalse(home.findViewById(R.id.rel_coins).hasOnClickListeners());
        // the test joins the counter as HomeActivity.onCreate would, past where it stops
        MyGenericApp.getInstance(home).setTotalCoins(5);
        CoinsUtils coins = new CoinsUtils(home);
        coins.updateCoins();
        coins.implementListener();
        assertEquals("5", ((TextView) home.findViewById(R.id.txt_coins_show)).getText().toString());

        // The click is expected to end in a NullPointerException. The two checks tie it to
        // getScreenWidth as called from PopupCoins.showPopup.
        try {
            home.findViewById(R.id.rel_coins).performClick();
            fail("getSystemService(\"\") gave a WindowManager");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.utils.GlobalFunctions", "getScreenWidth");
            assertStoppedAt(e, "com.mm.utils.PopupCoins", "showPopup");
        }
        // The popup stopped before showing, so there is no dialog and no started activity.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
