package com.mm.androidapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.ColdStart;
import com.mm.bean.Profile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** View a profile, report a user: ProfileActivity as the friends list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private final List<Runnable> tasks = new ArrayList<Runnable>();

    @Before
    public void coldStart() {
        ColdStart.reset();
        // Holds AsyncTasks, so an empty list proves none was submitted.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    @Test
    public void profileScreenStopsAtTheHiddenWindowServiceBeforeLoadingOrReporting() {
        Profile profile = new Profile();
        profile.setId("7");
        // extras as MyFriendsAdapter puts them: every hidden key is ""
        Bundle bundle = new Bundle();
        // A Bundle keeps one value per key. Each put under "" replaces the last, so the intent
        // ends up carrying only true, and the Profile is dropped.
        bundle.putParcelable("", profile);
        bundle.putBoolean("", false);
        bundle.putBoolean("", true);
        // No component is set here. buildActivity supplies the class.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtras(bundle);

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();

        // HomeActivity never finished its start (Color.parseColor("")), so the screen closes
        assertTrue(activity.isFinishing());
        // The about section stays hidden: no profile data arrived.
        assertEquals(View.GONE, activity.linAboutProfile.getVisibility());
        // onCreate stops at getScreenHeight: getSystemService("") is null; no buttons,
        // no GetProfileAsync, no menu (popup_prophilemenu / ReportUser) after that
        assertTrue(tasks.isEmpty());
        // No listener on like or the menu. The stop comes before either is joined.
        assertFalse(activity.findViewById(R.id.likeButton).hasOnClickListeners());
        assertFalse(activity.menu_profile.hasOnClickListeners());
    }
}
