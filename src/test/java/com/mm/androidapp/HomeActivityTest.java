/*
 * Drives HomeActivity through a create that throws inside the tab bar setup, then checks which
 * views exist and which were never wired. Its static helpers are shared by the other screen tests.
 * stoppedHome hands back a controller already past that throw, show swaps a fragment into
 * content_frame, and assertStoppedAt searches a throwable's stack for a class and method. idle
 * pumps the main looper while background work finishes.
 */
package com.mm.androidapp;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.mm.ColdStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Home and its tabs: onCreate stops at the tab bar's hidden colour, before tabs, badges and the first fragment. */
    @Test
    public void homeStopsAtTheTabBarColourBeforeTabsBadgesAndFragments() {
        HomeActivity home = stoppedHome().get();

        // content_frame exists, so the layout was set before the throw. The click listeners, the
        // badge view and the first fragment come later and are all absent.
        assertNotNull(home.findViewById(R.id.content_frame));
        assertNull(home.getCurrentFragment());
        assertFalse(home.findViewById(R.id.tab_browse).hasOnClickListeners());
        assertFalse(home.findViewById(R.id.tab_item_profile_up).hasOnClickListeners());
        assertFalse(home.findViewById(R.id.tab_recomended).hasOnClickListeners());
        assertNull(home.findViewById(R.id.tab_friend_request).findViewById(R.id.tabBadgeCount));
        assertFalse(home.findViewById(R.id.rel_coins).hasOnClickListeners());
    }

    /** HomeActivity as the app's start leaves it: created up to Color.parseColor("") in MyTabsImplementation.implement. */
    public static ActivityController<HomeActivity> stoppedHome() {
        ColdStart.reset();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class);
        try {
            // create() has to throw here. The controller is still returned afterwards, and callers
            // go on to call get(), start() and resume() on it.
            home.create();
            fail("HomeActivity went past the tab bar colour");
        } catch (StringIndexOutOfBoundsException e) {
            assertStoppedAt(e, "com.mm.custom.MyTabsImplementation", "implement");
        }
        return home;
    }

    /** Puts a fragment into content_frame the way HomeActivity.changeFragment does. */
    public static <F extends Fragment> F show(ActivityController<HomeActivity> home, F fragment) {
        // addToBackStack(null) adds an unnamed entry. commitAllowingStateLoss lets the commit go
        // through on an activity whose create never completed normally.
        home.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment).addToBackStack(null)
                .commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Passes on the first frame whose class and method names both match exactly. With no match it
     * throws an AssertionError that carries the original exception as its cause, so that trace
     * still shows in the report.
     */
    public static void assertStoppedAt(Throwable e, String type, String method) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().equals(type) && frame.getMethodName().equals(method))
                return;
        }
        throw new AssertionError("expected a stop in " + type + "." + method, e);
    }

    /** Runs the main looper while background tasks finish (at most 2 s). */
    public static void idle() throws InterruptedException {
        // 40 passes with a 50 ms sleep each gives at least 2000 ms. Each idle() runs whatever the
        // main looper has queued, including results posted by background tasks. Any exception
        // thrown from a queued task escapes idle() to the caller.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
