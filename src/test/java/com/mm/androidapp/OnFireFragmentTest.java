package com.mm.androidapp;

import com.mm.adapter.OnFireAdapter;
import com.mm.bean.OnFireBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class OnFireFragmentTest {

    /** On Fire: onCreateView stops reading the user's age range (every preference shares the key ""). */
    @Test
    public void onFireStopsAtTheAgeRangeBeforeItsRequest() {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        OnFireFragment onFire = new OnFireFragment();
        try {
            HomeActivityTest.show(home, onFire);
            home.start();
            fail("On Fire went past the user's age range");
        } catch (ClassCastException e) {
            assertStoppedAt(e, "com.mm.bean.MyUser", "getMinAge");
            assertStoppedAt(e, "com.mm.androidapp.OnFireFragment", "onCreateView");
        }
        assertNull(onFire.async);
        assertNull(onFire.gridview);
    }

    /** A page of users added to a grid that holds only its "nothing found" item takes that item's place. */
    @Test
    public void usersAddedToAnEmptyGridReplaceItsPlaceholder() {
        HomeActivity home = HomeActivityTest.stoppedHome().get();
        // the grid never loads (the page stops first): the test builds the adapter itself
        OnFireAdapter adapter = new OnFireAdapter(home, new ArrayList<OnFireBean>(), null, "");
        assertEquals(1, adapter.getCount());
        OnFireBean user = new OnFireBean();
        adapter.AddToList(new ArrayList<OnFireBean>(Arrays.asList(user)), home);
        assertEquals(Arrays.asList(user), adapter.getOnFires());
    }
}
