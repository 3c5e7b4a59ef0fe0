package com.android.vending.billing;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.mm.utils.GlobalFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Unpaid path: PurshaseClass drives com.mm.Billing.IabHelper against the billing stand-in,
 * which owns nothing and refuses every purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PurshaseClassUnpaidTest {

    @Test
    public void stubAnswersUnpaidAndNoPurchaseScreenOpens() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a package row first checks for a Google account (of type ""): none, so the app stops there;
        // the test chooses packages itself, past that stop
        assertFalse(GlobalFunctions.checkgGoogleAccount(activity));

        // on this device no billing service binds: setup fails, choosing a package does nothing
        PurshaseClass noService = new PurshaseClass(activity, false);
        noService.Purchasing("coins_100");
        // Runs callbacks posted to the main thread, so the asserts see the state after Purchasing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(noService.startSetupfinished);
        // No IntentSender request means no purchase screen was launched.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        // the test hands in the stand-in service: set up, nothing owned, the purchase is refused
        bindBillingService();
        // A new instance is needed because noService ran its setup before the service was bound.
        PurshaseClass purchase = new PurshaseClass(activity, false);
        // Setup finishes asynchronously. This waits up to 200 × 10 ms = 2 s, idling the main
        // looper on each pass.
        for (int i = 0; i < 200 && !purchase.startSetupfinished; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(purchase.startSetupfinished);

        purchase.mHelper.flagEndAsync();
        purchase.Purchasing("coins_100");
        shadowOf(Looper.getMainLooper()).idle();
        // Product keeps the chosen id even though the purchase is refused.
        assertEquals("coins_100", purchase.Product);
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        // The refusal shows no toast.
        assertNull(ShadowToast.getLatestToast());
        purchase.dispose();
    }

    /** Lets the app bind Google Play's billing service, played by the stand-in. */
    public static void bindBillingService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        // Package and class must match those set on serviceInfo above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Stub());
    }
}
