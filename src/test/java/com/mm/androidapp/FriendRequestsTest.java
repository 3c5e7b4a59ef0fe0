package com.mm.androidapp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mm.adapter.FriendRequestListAdapter;
import com.mm.async.GetFriendsRequestAsync;
import com.mm.bean.FriendRequest;
import com.mm.bean.Profile;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestsTest {

    /**
     * Friend requests: the page stops at the header HomeActivity never finished (searchimage is set after
     * the tab bar's hidden colour); the first-page task it starts stops at getSystemService("") in
     * onPreExecute, so no request is sent and no list, popup or accept/refuse-all menu is built.
     */
    @Test
    public void requestsPageAndItsFirstPageTaskStopBeforeAnyRequest() {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        FriendRequestListFragment requests = stoppedRequestsPage(home);

        // the test starts the first-page task itself, past that stop
        ListView list = new ListView(home.get());
        GetFriendsRequestAsync firstPage = new GetFriendsRequestAsync(home.get(), list, new View(home.get()),
                requests.start, requests.end, true, requests, requests.requestList, false, true);
        try {
            firstPage.execute();
            fail("the first page went past its footer inflater");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.async.GetFriendsRequestAsync", "onPreExecute");
        }
        assertTrue(firstPage.isRunning);
        assertNull(list.getAdapter());
        assertNull(requests.mActionMode);
    }

    /** A page of requests added to a list that had none takes the place of its "no requests" row, and of that row's view. */
    @Test
    public void requestsAddedToAnEmptyListReplaceItsPlaceholder() {
        ActivityController<HomeActivity> controller = HomeActivityTest.stoppedHome();
        stoppedRequestsPage(controller);
        HomeActivity home = controller.get();
        // the requests never load (the page stops first): the test builds the adapter itself
        FriendRequestListAdapter adapter = new FriendRequestListAdapter(new ArrayList<FriendRequest>(), home, null, null, null);
        assertEquals(1, adapter.getCount());
        // the adapter's inflater comes from getSystemService(""): the test inflates the row
        View row = adapter.getView(0, LayoutInflater.from(home).inflate(R.layout.gift_item, null), null);
        assertEquals(View.GONE, row.findViewById(R.id.main).getVisibility());

        FriendRequest request = new FriendRequest();
        request.setId("7");
        Profile sender = new Profile();
        sender.setName("Ana");
        sender.setBirthDate("1990-01-01");
        sender.setDistance("3");
        sender.setScore("80");
        request.setProfile(sender);
        adapter.AddToList(new ArrayList<FriendRequest>(Arrays.asList(request)), home);
        assertEquals(1, adapter.getCount());
        assertSame(request, adapter.getItem(0));

        assertSame(row, adapter.getView(0, row, null));
        assertEquals(View.VISIBLE, row.findViewById(R.id.main).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.giftImage).getVisibility());
    }

    /** Shows the requests page in home, which stops at the header HomeActivity never finished. */
    private static FriendRequestListFragment stoppedRequestsPage(ActivityController<HomeActivity> home) {
        FriendRequestListFragment requests = HomeActivityTest.show(home, new FriendRequestListFragment());
        try {
            home.start();
            fail("the friend requests page got its header");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.androidapp.HomeActivity", "changeTextHeader");
        }
        return requests;
    }
}
