package com.mm.async;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.HomeActivityTest;
import com.mm.androidapp.NearestFragment;
import com.mm.androidapp.R;
import com.mm.adapter.GiftsAdapter;
import com.mm.bean.GiftBean;
import com.mm.bean.MyGenericApp;
import com.mm.bean.Profile;
import com.mm.utils.CoinsUtils;
import com.mm.utils.popupMessageGiftRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendFriendRequestMessageGiftTest {

    /**
     * Send a message or gift: the message popup stops at its send button's colour; the request the popups
     * start stops before sending (Charset.forName("")) and offers a retry; the coins it costs come off.
     */
    @Test
    public void messagePopupStopsAndTheRequestOffersRetryWhileCoinsComeOff() throws Exception {
        HomeActivity home = HomeActivityTest.stoppedHome().get();
        Profile profile = new Profile();
        profile.setId("7");
        profile.setScore("60");

        try {
            new popupMessageGiftRequest(home, profile).showMessageRequestPopup();
            fail("the message popup went past its send button colour");
        } catch (StringIndexOutOfBoundsException e) {
            assertStoppedAt(e, "com.mm.utils.popupMessageGiftRequest", "showMessageRequestPopup");
        }

        // the test starts the request and takes the coins itself, past that stop
        home.SwipeRightCount = 3;
        new SendFriendRequestMessageGift(home, profile, "", "hello").execute();
        HomeActivityTest.idle();
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(retry.isShowing());
        assertEquals("", shadowOf(retry).getMessage().toString());
        assertEquals(0, home.SwipeRightCount);

        MyGenericApp.getInstance(home).setTotalCoins(10);
        new CoinsUtils(home).decrementCoins(4, false, profile, false);
        assertEquals(6, MyGenericApp.getInstance(home).getTotalCoins());
        assertEquals("6", ((TextView) home.findViewById(R.id.txt_coins_show)).getText().toString());
    }

    /** A gift sent from the swipe cards marks the card's profile, so its right swipe does not like it again. */
    @Test
    public void giftFromTheCardsMarksTheProfileAsRequested() throws Exception {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        HomeActivityTest.show(home, new NearestFragment(home.get(), 0));
        home.start();
        Profile profile = new Profile();
        profile.setScore("60");
        GiftBean gift = new GiftBean();
        gift.coins = "5";

        // the cards never load (home stops first): the test opens the gift request for a card itself
        try {
            new popupMessageGiftRequest(home.get(), profile).sendGiftRequest(gift);
            fail("the gift's cost went past the shared preference key");
        } catch (ClassCastException e) {
            assertStoppedAt(e, "com.mm.bean.MyGenericApp", "getRequestCost");
        }
        assertTrue(profile.isRequestSent());
        HomeActivityTest.idle();
    }

    /** A chosen gift keeps its marker, and only it, when the list reuses its row for another gift. */
    @Test
    public void chosenGiftKeepsItsMarkerWhenRowsAreReused() {
        HomeActivity home = HomeActivityTest.stoppedHome().get();
        GiftBean rose = new GiftBean();
        rose.coins = "5";
        GiftBean ring = new GiftBean();
        ring.coins = "9";
        ListView list = new ListView(home);
        // the gift list never loads (the popup stops first): the test builds the adapter itself
        GiftsAdapter adapter = new GiftsAdapter(home, new ArrayList<GiftBean>(Arrays.asList(rose, ring)), list,
                new TextView(home));
        View row = adapter.getView(0, null, list);
        row.findViewById(R.id.clickGift).performClick();
        assertEquals(0, adapter.selectedGiftIndex);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgSelected).getVisibility());

        row = adapter.getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.imgSelected).getVisibility());
        row = adapter.getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgSelected).getVisibility());
    }
}
