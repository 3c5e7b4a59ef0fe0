/*
 * Click handler for a purchase-package cell: it reads the cell's position from the view tag,
 * records the chosen package on a PremiumActivity host and starts an in-app purchase through the
 * adapter's PurshaseClass. It proceeds only when GlobalFunctions.checkgGoogleAccount accepts the
 * activity; otherwise it shows a short error toast.
 */
package com.mm.adapter;

import android.view.View;
import android.widget.Toast;

import com.mm.androidapp.PremiumActivity;
import com.mm.androidapp.R;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

class PurchaseAdapter$1 implements View.OnClickListener {
    final PurchaseAdapter adapter;

    PurchaseAdapter$1(PurchaseAdapter adapter) {
        this.adapter=adapter;
    }

    public void onClick(View v) {
        if (GlobalFunctions.checkgGoogleAccount(adapter.activity)) {
            LocalyticsUtils.addEvent(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
            // The tag is the position set by PurchaseAdapter.getView.
            int position = (Integer) v.getTag();
            // Only a PremiumActivity host receives the package's days, id and Android id, and they
            // are set before the purchase starts.
            if (adapter.activity instanceof PremiumActivity) {
                ((PremiumActivity) adapter.activity).offre = adapter.Packages.get(position).getDays();
                ((PremiumActivity) adapter.activity).packageId = adapter.Packages.get(position).getId();
                ((PremiumActivity) adapter.activity).packageBundle = adapter.Packages.get(position).getAndroidid();
            }
            // flagEndAsync is called on the billing helper, when one exists, before the new
            // purchase starts.
            if (adapter.Purchase.mHelper != null) {
                adapter.Purchase.mHelper.flagEndAsync();
            }
            adapter.Purchase.Purchasing(adapter.Packages.get(position).getAndroidid());
            // Returning here keeps the error toast for the failed account check alone.
            return;
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.profile_purchase_error), 0).show();
    }
}
