package com.mm.androidapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class TravelFragmentTest {

    /** Travel: the pager holds cities and place picker; the recommended cities stop before their request (getSystemService("")). */
    @Test
    public void recommendedCitiesStopBeforeTheirRequest() {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        TravelFragment travel = HomeActivityTest.show(home, new TravelFragment());
        home.start();
        assertEquals(2, travel.travelPager.getAdapter().getCount());
        CitiesFragment cities = (CitiesFragment) travel.fragments.get(0);
        // travel location is the pager's second page, never built: the first page stops before it
        assertTrue(travel.fragments.get(1) instanceof TravelLocationFragment);
        try {
            home.visible();
            fail("the recommended cities went past their footer");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.async.getTravelCities", "onPreExecute");
            assertStoppedAt(e, "com.mm.androidapp.CitiesFragment", "onCreateView");
        }
        assertNull(travel.fragments.get(1).getView());
        assertTrue(cities.async.isRunning);
        assertEquals(travel, home.get().getCurrentFragment());
    }
}
