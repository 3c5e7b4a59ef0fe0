package com.mm.androidapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.PurshaseClass;
import com.android.vending.billing.PurshaseClassUnpaidTest;
import com.mm.ColdStart;
import com.mm.async.FreeWeekTest;
import com.mm.utils.GlobalFunctions;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paid path with the test's own purchase: the stand-in hands out a buy intent only because this
 * test asks it to, the test plays Google Play's purchase screen, and CoinsActivity takes the
 * result to its server verification (VerifyPurchaseAsyncCoins).
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsPurchaseVerifyTest {

    /**
     * Runs even when the test fails, so the Stub refuses purchases again for later tests such as
     * PurshaseClassUnpaidTest.
     */
    @After
    public void unpaidAgain() {
        IInAppBillingService.Stub.testBuyIntent(null);
    }

    @Test
    public void testsOwnPurchaseGoesToServerVerification() throws Exception {
        // Clears singletons left by earlier tests before any activity is built.
        ColdStart.reset();
        PurshaseClassUnpaidTest.bindBillingService();
        IInAppBillingService.Stub.testBuyIntent(PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("test.PLAY_PURCHASE_SCREEN"), PendingIntent.FLAG_IMMUTABLE));

        CoinsActivity activity = Robolectric.buildActivity(CoinsActivity.class).setup().get();
        // the app stops here: no packages (stored under the key ""), and no Google account of type ""
        assertEquals(0, ((ListView) activity.findViewById(R.id.coinsList)).getAdapter().getCount());
        assertFalse(GlobalFunctions.checkgGoogleAccount(activity));

        // the test chooses a package itself, past that stop, once setup and the inventory query (nothing owned) are done
        Field setupFinished = PurshaseClass.class.getDeclaredField("startSetupfinished");
        setupFinished.setAccessible(true);
        // This is the same wait as in the unpaid test: up to 200 × 10 ms = 2 s for setup.
        for (int i = 0; i < 200 && !setupFinished.getBoolean(activity.Purchase); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        activity.Purchase.mHelper.flagEndAsync();
        activity.Purchase.Purchasing("coins_100");
        // A non-null request means the Stub's buy intent was started for a result.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(request);
        // onActivityResult below must receive this same request code.
        assertEquals(1001, request.requestCode);

        // the purchase screen returns the test's purchase; hidden strings are "" at run time,
        // so the screen reads its extra and the JSON value under the key ""
        String purchaseJson = new JSONObject().put("productId", "coins_100").put("purchaseToken", "test-token")
                .put("", "test-order").toString();
        Intent data = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchaseJson)
                .putExtra("INAPP_DATA_SIGNATURE", "test-signature")
                .putExtra("", purchaseJson);
        // Called directly in place of a purchase screen returning its result.
        activity.onActivityResult(1001, Activity.RESULT_OK, data);

        // VerifyPurchaseAsyncCoins has started: its "please wait" dialog shows
        ProgressDialog verifying = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(verifying.isShowing());
        assertEquals(activity.getString(R.string.pleasewait), shadowOf(verifying).getMessage().toString());
        // it stops at the form's charset (a hidden string) and offers a retry, within this test
        FreeWeekTest.awaitRetry(null);
    }
}
