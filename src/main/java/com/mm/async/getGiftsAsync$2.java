/*
 * Handler for the send-gift button, bound to the adapter that holds the current selection.
 */
package com.mm.async;

import android.view.View;

import com.mm.adapter.GiftsAdapter;
import com.mm.bean.MyGenericApp;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.PopupCoins;
import com.mm.utils.popupMessageGiftRequest;

class getGiftsAsync$2 implements android.view.View.OnClickListener {
	final getGiftsAsync task;
	private final GiftsAdapter adapter;

	getGiftsAsync$2(final getGiftsAsync task, final GiftsAdapter adapter) {
		this.task = task;
		this.adapter = adapter;
	}

	public void onClick(final View v) {
		// Compares total coins with the selected gift's price. For example, with 50 coins a gift
		// costing "30" opens the gift-request popup for profile p, while one costing "80" opens
		// PopupCoins instead. A non-numeric price throws NumberFormatException.
		if (MyGenericApp.getInstance(task.activity).getTotalCoins() >=
        		
        		Integer.parseInt(task.gifts.get(adapter.selectedGiftIndex).coins))
        {
        	popupMessageGiftRequest popupGif = new popupMessageGiftRequest(task.activity, task.p);
            popupGif.sendGiftRequest(task.gifts.get(adapter.selectedGiftIndex));
        }
        else
        {
        	PopupCoins popup = new PopupCoins(task.activity);
        	popup.showPopup();
// Logs an analytics event only on the not-enough-coins path.
LocalyticsUtils
        	.addEvent(StringDecryptor
    
    		.decrypt(""));  // if coins not enough
        }
        
        // Both branches close the gifts dialog.
        task.dialog.dismiss();
	}
}
