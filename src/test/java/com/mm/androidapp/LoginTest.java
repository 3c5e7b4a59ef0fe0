package com.mm.androidapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.facebook.Session;
import com.facebook.SessionState;
import com.mm.ColdStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in with Facebook, Instagram or e-mail, reset password.
 * The network check asks getSystemService("") (null), so every button that checks the network
 * shows the no-network dialog; the e-mail button reads a boolean under the preference key ""
 * that MyUser has just filled with its JSON, so the e-mail forms never open.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void coldStart() {
        // Reset before every test so each LoginActivity starts from the same state.
        ColdStart.reset();
    }

    @Test
    public void facebookAndInstagramStopAtNoNetworkDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.btnLoginFB).performClick();
        AlertDialog noNetwork = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(noNetwork.isShowing());
        // Empty message and no progress dialog: the click ended at the network check, and the
        // Facebook session never left CREATED.
        assertEquals("", shadowOf(noNetwork).getMessage().toString());
        assertNull(login.dialog);
        assertEquals(SessionState.CREATED, Session.getActiveSession().getState());

        login.findViewById(R.id.btnLoginINSTA).performClick();
        // The Instagram button shows its own, separate dialog, and no activity is started.
        assertNotSame(noNetwork, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // What the Facebook button runs once the network check passes: the session fails, and the
    // no-network dialog gets the button to click again on retry.
    @Test
    public void facebookLoginKeepsItsButtonForTheRetryDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View facebook = login.findViewById(R.id.btnLoginFB);

        // Calls loginRequest directly, past the network check that the click runs.
        login.loginRequest(facebook);
        assertEquals(SessionState.CLOSED_LOGIN_FAILED, Session.getActiveSession().getState());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The field is read by reflection. The dialog's retry must click this same button again.
        assertSame(facebook, ReflectionHelpers.getField(login, "retryView"));
    }

    @Test
    public void emailButtonStopsAtRegisteredFlagUnderSharedKey() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        try {
            // performClick lets the exception through, so the ClassCastException is caught here.
            login.findViewById(R.id.btnLoginEMAIL).performClick();
            fail("the e-mail button read a boolean under the shared key");
        } catch (ClassCastException e) {
            assertStoppedAt(e, "com.mm.bean.MyGenericApp", "getHasRegistered");
        }
        // The stop leaves the all-options layout shown and the sign-in form hidden.
        assertTrue(login.mMyLoginLayoutChangeUtils.isLoginAllViewShown);
        assertFalse(login.findViewById(R.id.linSignInEmail).isShown());
    }

    // The sign-in form is joined in onCreate while hidden; its listeners are what the e-mail
    // screens would run: sign in and register check the network before the fields, and the
    // reset link sends nothing for an empty e-mail.
    @Test
    public void emailFormsNeedNetworkAndResetStopsAtHiddenCharset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // performClick ignores visibility, so the listeners of the hidden form run.
        login.findViewById(R.id.btnSignInEmail).performClick();
        Dialog signInNoNetwork = ShadowDialog.getLatestDialog();
        assertTrue(signInNoNetwork.isShowing());
        login.findViewById(R.id.txtGoToRegister).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.linRegisterEmail).getVisibility());
        ((EditText) login.findViewById(R.id.edtRegisterEmail)).setText("me@localhost");
        ((EditText) login.findViewById(R.id.edtRegisterPassword)).setText("secret");
        // The fields are filled, but the network check comes first, so a second no-network dialog
        // appears.
        login.findViewById(R.id.btnRegisterEmail).performClick();
        Dialog registerNoNetwork = ShadowDialog.getLatestDialog();
        assertNotSame(signInNoNetwork, registerNoNetwork);

        ((EditText) login.findViewById(R.id.edtSignInEmail)).setText("");
        // Empty e-mail: nothing is sent and no dialog opens, so the latest is still the register
        // one.
        login.findViewById(R.id.txtForgotPassword).performClick();
        assertSame(registerNoNetwork, ShadowDialog.getLatestDialog());

        ((EditText) login.findViewById(R.id.edtSignInEmail)).setText("me@localhost");
        // With an e-mail the reset starts: a loading dialog, then an alert with an empty message
        // once the request fails.
        login.findViewById(R.id.txtForgotPassword).performClick();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.loading), shadowOf(loading).getMessage().toString());
        AlertDialog retry = waitForAlertAfter(loading);
        assertEquals("", shadowOf(retry).getMessage().toString());
        assertFalse(loading.isShowing());
    }

    /**
     * Polls up to 2 s for a shown alert newer than before, once before is dismissed.
     * ProgressDialog extends AlertDialog, hence the extra check.
     */
    static AlertDialog waitForAlertAfter(Dialog before) {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != before && latest instanceof AlertDialog && !(latest instanceof ProgressDialog)
                    && !before.isShowing()) {
                return (AlertDialog) latest;
            }
            Thread.yield();
        }
        fail("no retry dialog");
        // fail() throws, so this return is never reached.
        return null;
    }
}
