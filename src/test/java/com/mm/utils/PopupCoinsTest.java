package com.mm.utils;

import android.widget.TextView;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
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
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        try {
            controller.create();
        } catch (StringIndexOutOfBoundsException expected) {
            // HomeActivity's tab bar calls Color.parseColor("")
        }
        HomeActivity home = controller.get();
        // every coin count is stored under the one key "": 5 coins
        MyGenericApp.getInstance(home).setTotalCoins(5);

        // as HomeActivity.onCreate joins the counter
        CoinsUtils coins = new CoinsUtils(home);
        coins.updateCoins();
        coins.implementListener();
        assertEquals("5", ((TextView) home.findViewById(R.id.txt_coins_show)).getText().toString());

        try {
            home.findViewById(R.id.rel_coins).performClick();
            fail("getSystemService(\"\") gives no WindowManager");
        } catch (NullPointerException expected) {
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
