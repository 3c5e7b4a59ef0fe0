package com.mm.androidapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** Edit own profile: ProfileFragment in HomeActivity's content_frame. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Before
    public void coldStart() {
        ReflectionHelpers.setStaticField(MyGenericApp.class, "genericApp", null);
        ReflectionHelpers.setStaticField(MyUser.class, "myuser", null);
    }

    @Test
    public void profileTabIsNeverWiredAndTheFragmentStopsAtTheSharedPreferenceKey() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        try {
            controller.create();
            fail("HomeActivity passed Color.parseColor(\"\")");
        } catch (StringIndexOutOfBoundsException expected) {
            // MyTabsImplementation.implement: the tab bar colour is a hidden string
        }
        HomeActivity home = controller.get();
        controller.start();
        // the tab that opens ProfileFragment gets its listener only after that colour
        assertFalse(home.findViewById(R.id.tab_profile).hasOnClickListeners());

        // put in as HomeActivity.changeFragment does
        ProfileFragment profile = new ProfileFragment();
        FragmentManager manager = home.getSupportFragmentManager();
        manager.beginTransaction().replace(R.id.content_frame, profile).addToBackStack(null)
                .commitAllowingStateLoss();
        try {
            manager.executePendingTransactions();
            fail("ProfileFragment passed loadArray()");
        } catch (ClassCastException expected) {
            // loadArray: getInt("") meets the language String saved under the same hidden key
            assertEquals("loadArray", expected.getStackTrace()[1].getMethodName());
        }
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
        } catch (ClassCastException expected) {
        }
        profile.saveOnTabChange(1, false);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        try {
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            HomeActivityTest.idle();
            fail("the save went past the user");
        } catch (NullPointerException e) {
            assertStoppedAt(e, "com.mm.androidapp.ProfileFragment$25", "onClick");
        }
    }
}
