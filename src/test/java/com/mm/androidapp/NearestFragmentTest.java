/*
 * Puts the swipe-card fragment into a HomeActivity whose create already threw, then steps through
 * start, resume and the main looper to see how far the card page gets. The layout and loading text
 * are built, resume throws in a preference read, and the queued card work throws in the GPS check,
 * so no card task is ever created.
 */
package com.mm.androidapp;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class NearestFragmentTest {

    /** Swipe cards: the card page is built, then onResume stops at the GPS check (getSystemService("") is null). */
    @Test
    public void cardsAreLaidOutThenStopAtTheGpsCheckBeforeAnyRequest() throws Exception {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        NearestFragment cards = HomeActivityTest.show(home, new NearestFragment(home.get(), 0));
        // Unlike the friend-request and chat pages, start() here returns normally, so the
        // fragment's view is available to inspect.
        home.start();

        assertNotNull(cards.getCardContainer());
        TextView loading = (TextView) cards.getView().findViewById(R.id.textview_loading);
        assertEquals(home.get().getString(R.string.searching_nearby), loading.getText().toString());

        // The ClassCastException is caught so the test can keep driving the same controller after
        // resume fails.
        try {
            home.resume();
            fail("HomeActivity.onResume read its back-from-profile flag");
        } catch (ClassCastException e) {
            assertStoppedAt(e, "com.mm.bean.MyGenericApp", "getBackFromProfile");
        }
        // The card work runs as a main-looper task during idle(), and its NullPointerException
        // escapes on the first pass that reaches it.
        try {
            HomeActivityTest.idle();
            fail("the cards went past the GPS check");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.androidapp.CardContainerFragment", "isGPSEnabled");
        }
        // Still null because the exception stopped the work before any request task was assigned.
        assertNull(cards.async);
    }
}
