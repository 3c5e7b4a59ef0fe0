package com.mm.androidapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** Edit own profile: ProfileFragment in HomeActivity's content_frame. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void profileTabIsNeverWiredAndTheFragmentStopsAtTheSharedPreferenceKey() {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        // start() passes here because no fragment is shown yet. The profile fragment is added
        // afterwards.
        home.start();
        // the tab that opens ProfileFragment gets its listener only after the tab bar colour
        assertFalse(home.get().findViewById(R.id.tab_profile).hasOnClickListeners());

        ProfileFragment profile = HomeActivityTest.show(home, new ProfileFragment());
        try {
            // Runs the pending transaction now, so the stop is caught here and not in a later
            // lifecycle call.
            home.get().getSupportFragmentManager().executePendingTransactions();
            fail("ProfileFragment passed loadArray()");
        } catch (ClassCastException e) {
            // getInt("") meets the language String saved under the same hidden key; the photo slots
            // (gallery/camera, Facebook albums, Instagram photos) are never joined
            assertStoppedAt(e, "com.mm.bean.MyGenericApp", "loadArray");
            assertStoppedAt(e, "com.mm.androidapp.ProfileFragment", "onCreateView");
        }
        // myuser stays null. The save in the next test runs into it.
        assertNull(profile.myuser);
    }

    /** Save in the "save changes?" dialog of a tab change runs the save, which stops at the user never loaded. */
    @Test
    public void saveOnTabChangeRunsTheSaveUpToTheUnloadedUser() throws Exception {
        ActivityController<HomeActivity> home = HomeActivityTest.stoppedHome();
        ProfileFragment profile = HomeActivityTest.show(home, new ProfileFragment());
        try {
            home.start();
            fail("ProfileFragment passed loadArray()");
        } catch (ClassCastException e) {
            assertStoppedAt(e, "com.mm.bean.MyGenericApp", "loadArray");
        }
        // the tabs that call saveOnTabChange are never wired (home stops first): the test calls it itself
        profile.saveOnTabChange(1, false);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        try {
            // The exception may come during the click or while idling, so both are inside the try.
            // The $25 frame is the dialog's anonymous click handler.
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            HomeActivityTest.idle();
            fail("the save went past the user");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.androidapp.ProfileFragment$25", "onClick");
        }
    }
}
