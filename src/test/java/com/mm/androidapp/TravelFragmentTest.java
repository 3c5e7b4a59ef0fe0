/*
 * Checks TravelFragment inside a HomeActivity from HomeActivityTest.stoppedHome. The fragment is
 * added with HomeActivityTest.show before home.start, so start and visible drive its lifecycle.
 * The first test covers the two-page pager and the cities page, whose view creation throws from
 * getTravelCities.onPreExecute once the activity becomes visible. The second test goes past that
 * stop: it checks that a drag does not turn the pager, and that a city row built through
 * CitiesAdapter opens CityDetails.
 */
package com.mm.androidapp;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mm.adapter.CitiesAdapter;
import com.mm.bean.CityBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TravelFragmentTest {

    /** Travel: the pager holds cities and place picker; the recommended cities stop before their request (getSystemService("")). */
    @Test
    public void recommendedCitiesStopBeforeTheirRequest() {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        TravelFragment travel = HomeActivityTest.show(home, new TravelFragment());
        home.start();
        // Two pages, held in travel.fragments in order: the recommended cities at index 0 and the
        // travel location picker at index 1.
        assertEquals(2, travel.travelPager.getAdapter().getCount());
        CitiesFragment cities = (CitiesFragment) travel.fragments.get(0);
        // travel location is the pager's second page, never built: the first page stops before it
        assertTrue(travel.fragments.get(1) instanceof TravelLocationFragment);
        try {
            // Making the activity visible creates the cities page's view, and the exception thrown
            // there reaches the test through the controller.
            home.visible();
            fail("the recommended cities went past their footer");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.async.getTravelCities", "onPreExecute");
            assertStoppedAt(e, "com.mm.androidapp.CitiesFragment", "onCreateView");
        }
        assertNull(travel.fragments.get(1).getView());
        // The task object exists and already reports running, even though its onPreExecute threw.
        assertTrue(cities.async.isRunning);
        // The travel fragment stays the current fragment after the throw.
        assertEquals(travel, home.get().getCurrentFragment());
    }

    /** The cities have a mode; a swipe does not turn the pager (only TabTravel does); a city tap opens CityDetails. */
    @Test
    public void pagerIsNotSwipedAndACityTapOpensItsDetails() throws Exception {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        TravelFragment travel = HomeActivityTest.show(home, new TravelFragment());
        home.start();
        try {
            home.visible();
            fail("the recommended cities went past their footer");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.async.getTravelCities", "onPreExecute");
        }
        CitiesFragment cities = (CitiesFragment) travel.fragments.get(0);
        // mode is already set when the throw happens, so it can be handed to the adapter below.
        assertNotNull(cities.mode);

        // A synthetic drag from x=300 to x=20 at y=100: down, then fourteen moves every 20 px
        // (280, 260, …, 20) at 20 to 280 ms after down, then up at 300 ms. A pager that accepted
        // swipes would move to page 1.
        long t = SystemClock.uptimeMillis();
        travel.travelPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int x = 280; x >= 20; x -= 20)
            travel.travelPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 100, 0));
        travel.travelPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, 100, 0));
        assertEquals(0, travel.travelPager.getCurrentItem());

        // the city list never loads (its request stops first): the test builds the adapter itself
        CityBean city = new CityBean();
        city.name = "Porto";
        // The image points at a bundled drawable by its resource id rather than at a web address.
        city.image = "drawable://" + R.drawable.default_image_pocketbook;
        // getView with a null convertView inflates a fresh row; clicking it records a start of
        // CityDetails on the home activity.
        new CitiesAdapter(home.get(), new ArrayList<CityBean>(Arrays.asList(city)), cities.mode).getView(0, null, cities.list).performClick();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        // The recorded intent, with its extras, starts CityDetails, so the details screen gets
        // what the tap passed.
        ActivityController<CityDetails> details = Robolectric.buildActivity(CityDetails.class, open);
        try {
            details.setup();
            HomeActivityTest.idle();
            fail("the city picture went past the screen width");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.utils.GlobalFunctions", "getScreenWidth");
        }
        // The country field already shows the city name, so it is filled before getScreenWidth
        // throws.
        assertEquals("Porto", ((TextView) details.get().findViewById(R.id.txtCountry)).getText().toString());
    }
}
