/*
 * Builds a title-less dialog from popup_you_earned, sets bold fonts, and shows the earned-coin
 * count read from MyGenericApp. The OK button closes it, and each showPopup call creates and shows
 * a new dialog.
 */
package com.mm.utils;

import TouchListeners.OnTouchlistener;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;

/**
 * Shows the coins earned since the last visit.
 */
public class YouEarnedPopup {
	HomeActivity activity;

	public YouEarnedPopup(HomeActivity act) {
		this.activity = act;
	}

	public void showPopup() {

		final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog_Popup);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_you_earned);
		// Width is 90% of the screen, multiplied before dividing so integer math keeps precision;
		// for example, 1080 px gives 972. Height wraps the content.
		dialog.getWindow().setLayout(GlobalFunctions.getScreenWidth(activity)*9/10, ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView txtYouEarned = (TextView) dialog.findViewById(R.id.txtYouEarned);
		TextView txtYouEarnedCoins = (TextView) dialog.findViewById(R.id.txtYouEarnedCoins);
		TextView btnYouEarnedOk = (TextView) dialog.findViewById(R.id.btnYouEarnedOk);

		GlobalFunctions.setFontBold(activity, txtYouEarned);
		GlobalFunctions.setFontBold(activity, txtYouEarnedCoins);
		GlobalFunctions.setFontBold(activity, btnYouEarnedOk);

		// The count is read from MyGenericApp when the popup is shown, then followed by a space
		// and the coins string.
		txtYouEarnedCoins.setText(MyGenericApp.getInstance(activity).getEarnedCoins() + " "
				+ activity.getResources().getString(R.string.coins));

		btnYouEarnedOk.setOnTouchListener(new OnTouchlistener(btnYouEarnedOk));
		btnYouEarnedOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
}
