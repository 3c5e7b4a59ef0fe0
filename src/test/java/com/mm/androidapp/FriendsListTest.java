package com.mm.androidapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.mm.async.GetMyFriendsAsync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsListTest {

    /**
     * Friends and conversations: the chat page stops at HomeActivity's unfinished header; the task it
     * starts stops at Charset.forName(""), offers a retry and, with an empty answer, goes back to login,
     * so the conversation list (ConversationAdapter, SQLite) is never filled.
     */
    @Test
    public void chatPageAndItsFriendsTaskEndAtLoginWithoutAList() throws Exception {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        HomeActivity activity = home.get();
        // The fragment receives the activity's header text and search image fields as they stand
        // after onCreate stopped.
        HomeActivityTest.show(home, new MyFriendsListFragment(activity, false, activity.TextHeader, activity.searchimage));
        try {
            home.start();
            fail("the chat page got its header");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.androidapp.HomeActivity", "changeTextHeader");
        }

        // the test starts the friends task itself, past that stop
        ListView list = new ListView(activity);
        // A fresh list and loading view let the test see whether the task ever sets an adapter.
        View loading = new View(activity);
        GetMyFriendsAsync friends = new GetMyFriendsAsync(activity, list, loading, false, true, null,
                new SwipeRefreshLayout(activity), 0, 30);
        friends.execute();
        // The task works off the main thread. idle() pumps the main looper so its results and
        // dialog get delivered.
        HomeActivityTest.idle();

        // The retry dialog shows, the task is no longer running, and LoginActivity is started
        // while home finishes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(friends.isRunning);
        // getNextStartedActivity gives null when nothing started, so a missing login screen fails
        // on the next line.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // No adapter, so the conversation list was never filled.
        assertNull(list.getAdapter());
    }
}
