package com.mm.androidapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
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
        try {
            home.resume();
        } catch (ClassCastException e) {
            assertStoppedAt(e, "com.mm.bean.MyGenericApp", "getBackFromProfile");
        }
        assertEquals(2, travel.travelPager.getAdapter().getCount());
        CitiesFragment cities = (CitiesFragment) travel.fragments.get(0);
        assertTrue(travel.fragments.get(1) instanceof TravelLocationFragment);
        try {
            home.visible();
            fail("the recommended cities went past their footer");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.async.getTravelCities", "onPreExecute");
            assertStoppedAt(e, "com.mm.androidapp.CitiesFragment", "onCreateView");
        }
        assertTrue(cities.async.isRunning);
        assertEquals(travel, home.get().getCurrentFragment());
    }
}
