package com.mm.androidapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CelebritiesFragmentTest {

    /**
     * Celebrities: given HomeActivity's header, as the stopped onCreate left it (never set), the page stops
     * before its pull-to-refresh listener and its first GetCelebsAsync.
     */
    @Test
    public void celebritiesStopAtTheHeaderHomeNeverSet() {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        CelebritiesFragment celebs = new CelebritiesFragment(home.get(), home.get().TextHeader);
        try {
            HomeActivityTest.show(home, celebs);
            home.start();
            fail("Celebrities went past the header");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.androidapp.CelebritiesFragment", "onCreateView");
        }
        assertNull(celebs.pullToRefreshListView);
        assertNull(celebs.async);
    }
}
