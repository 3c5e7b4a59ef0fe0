/*
 * Runs each test against one SettingsFragment that showSettings places in a stopped HomeActivity
 * and checks has no row listeners. Each test then calls settings.onClick or
 * implementResendListeners directly, as a row's listener would. It reads what follows from
 * Robolectric's shadows: the next started intent, the latest or shown dialogs, or the exception
 * that stops the flow. The home, settings and root fields hold that shared state and are rebuilt
 * before every test, so no test depends on another's dialogs or intents.
 */
package com.mm.androidapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings in HomeActivity. In the app the Settings tab stops before the fragment shows
 * (Color.parseColor("") in the tab bar), so the fragment is put into content_frame the way
 * HomeActivity.changeFragment does. HomeActivity has stored the language under the shared
 * preference key "", so SettingsFragment.onCreateView stops at getLoginType() and joins none of
 * its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Set in showSettings before every test; root is the fragment's own view, so findViewById on
     * it reaches only settings rows.
     */
    HomeActivity home;
    SettingsFragment settings;
    View root;

    @Before
    public void showSettings() {
        // Unlike the friend requests page, start() here does not throw, so the fragment's view
        // exists for every test.
        ActivityController<HomeActivity> controller = HomeActivityTest.stoppedHome();
        settings = HomeActivityTest.show(controller, new SettingsFragment());
        home = controller.start().get();
        root = settings.getView();
        // hasOnClickListeners stays false for all six rows, which confirms onCreateView stopped
        // before wiring any of them.
        for (int row : new int[] { R.id.contactus, R.id.termsService, R.id.privacyPolicy, R.id.deleteAccount,
                R.id.logOut, R.id.emailVerification_layout }) {
            assertFalse(root.findViewById(row).hasOnClickListeners());
        }
        // the tests below call what each row's listener calls, past that stop
    }

    @Test
    public void settingsStopAtLoginTypeUnderSharedKey() {
        // The fragment's view is the first child of content_frame, matching how
        // HomeActivity.changeFragment places fragments.
        assertSame(root, ((ViewGroup) home.findViewById(R.id.content_frame)).getChildAt(0));
        // discovery, distance, unit, notifications and language are never filled in or joined
        assertEquals(100, ((SeekBar) root.findViewById(R.id.seekBar1)).getMax());
        assertNull(((Spinner) root.findViewById(R.id.spinner1)).getAdapter());
        // performClick returns false only when no listener ran, so the unit toggle was never
        // wired.
        assertFalse(root.findViewById(R.id.textViewMile).performClick());
        root.findViewById(R.id.checkBox2).performClick();
        // Clicking the notification checkbox leaves changed false, since no listener records the
        // change.
        assertFalse(settings.changed);
        assertEquals(View.VISIBLE, home.findViewById(R.id.settingsIcon).getVisibility());
    }

    @Test
    public void contactUsAndPagesStartWhatTheirClicksStart() {
        settings.onClick(root.findViewById(R.id.contactus));
        // Contact us starts exactly one intent; its text extra carries the device name and ends
        // with the OS release.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals("", mail.getAction());
        assertTrue(mail.getStringExtra("").contains(SettingsFragment.getDeviceName()));
        assertTrue(mail.getStringExtra("").endsWith(Build.VERSION.RELEASE));

        // the page's address and number share the extra key "": the number stays, the address is lost
        settings.onClick(root.findViewById(R.id.termsService));
        Intent terms = shadowOf(home).getNextStartedActivity();
        // Terms sends 2 under the shared key and privacy sends 3; the page type survives while its
        // address does not.
        assertEquals(2, terms.getIntExtra("", 0));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals(home.getString(R.string.terms_service),
                ((TextView) page.findViewById(R.id.TextHeader)).getText().toString());
        // A null last-loaded URL means the WebView opened the terms header but loaded nothing.
        assertNull(shadowOf((android.webkit.WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());

        settings.onClick(root.findViewById(R.id.privacyPolicy));
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(3, privacy.getIntExtra("", 0));
    }

    @Test
    public void deleteAccountStopsAtCharsetBeforeDeleting() throws Exception {
        settings.onClick(root.findViewById(R.id.deleteAccount));
        // The confirm dialog must be taken right after the click, before anything else creates a
        // newer one.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.are_u_sure), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the positive button's posted work, which shows the wait
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // DeleteImagesEmail: Charset.forName("") stops the request, DeleteAccountAsync never starts,
        // and the failed reply closes the wait dialog
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.cnst_please_wait), shadowOf(wait).getMessage().toString());
        // Fifty rounds of idle plus a 10 ms sleep give the background request about half a second
        // to fail and post its reply.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The wait dialog is still the latest one, so no later error dialog was opened before it
        // was dismissed.
        assertSame(wait, ShadowDialog.getLatestDialog());
        assertFalse(wait.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void logOutStopsAtLoginTypeAfterSavingUser() {
        settings.onClick(root.findViewById(R.id.logOut));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.log_out), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The ClassCastException surfaces from idle(), because the log out work runs on the main
        // looper after the click.
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("commitUser() put the user under the key \"\" that getLoginType() reads as an int");
        } catch (ClassCastException e) {
            assertStoppedAt(e, "com.mm.bean.MyGenericApp", "getLoginType");
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void resendVerificationStopsAtHiddenCharsetWithRetryDialog() {
        // Calls the resend path directly; its first dialog asks whether to resend verification.
        settings.implementResendListeners();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.verification_body), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button sends the request; waitForAlertAfter returns the retry alert shown
        // after ask.
        AlertDialog retry = LoginTest.waitForAlertAfter(ask);
        assertEquals("", shadowOf(retry).getMessage().toString());
        // The loading dialog is the one shown just before retry, found by position in the
        // shown-dialogs list.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getShownDialogs()
                .get(ShadowDialog.getShownDialogs().indexOf(retry) - 1);
        assertEquals(home.getString(R.string.LoadingDialog), shadowOf(loading).getMessage().toString());
        // Loading is already closed by the time retry shows.
        assertFalse(loading.isShowing());
    }
}
