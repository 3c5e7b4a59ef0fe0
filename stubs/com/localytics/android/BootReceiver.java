// Stand-in for the analytics SDK's boot receiver (the SDK is not served by any registry).
// Registered in the manifest for BOOT_COMPLETED; runs BootReceiverTask off the UI thread.
package com.localytics.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BootReceiverTask;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new BootReceiverTask(this).execute();
    }
}
