/*
 * Builds and shows a modal coin dialog over the activity given to the constructor. showPopup
 * inflates popup_coins, starts a GetTimeRemaining task with the progress bar, count and price
 * views, and fills the price and total-coin texts from MyGenericApp. It then picks one of two view
 * arrangements by comparing MyUser's getVip() value with a decoded constant. All three click
 * handlers capture the dialog and dismiss it; the buy button also opens PremiumActivity and the
 * description opens CoinsActivity.
 */
package com.mm.utils;

import TouchListeners.OnTouchlistener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.androidapp.CoinsActivity;
import com.mm.androidapp.PremiumActivity;
import com.mm.async.GetTimeRemaining;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.androidapp.R;

public class PopupCoins {
	Activity activity;
	
	public PopupCoins(Activity act) {
		this.activity = act;
	}
	
	public void showPopup() {

		final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog_Popup);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_coins);
		// Integer math on the screen width: 1080 px gives 1080*9/10 = 972 px wide, while the
		// height follows the content.
		dialog.getWindow().setLayout(GlobalFunctions.getScreenWidth(activity)*9/10, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		LinearLayout llBuy = (LinearLayout) dialog.findViewById(R.id.llBuy);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
		TextView tvDesc = (TextView) dialog.findViewById(R.id.tvDesc);
		TextView btnBuy = (TextView) dialog.findViewById(R.id.btnBuy);
		TextView tvTimeDiff = (TextView) dialog.findViewById(R.id.tvTimeDiff);
		TextView tvPrice = (TextView) dialog.findViewById(R.id.tvPrice);
		TextView tvCount = (TextView) dialog.findViewById(R.id.tvCount);
		TextView tvRegularPrice = (TextView) dialog.findViewById(R.id.tvRegularPrice);
		TextView tvTotalCoins = (TextView) dialog.findViewById(R.id.tvTotalCoins);
		TextView tvTimeLeft = (TextView) dialog.findViewById(R.id.tvTimeLeft);
		View horizontalBar = dialog.findViewById(R.id.horizontalBar);
		ImageView imgCoins = (ImageView) dialog.findViewById(R.id.imgCoins);
		final ProgressBar progressBar2 = (ProgressBar) dialog.findViewById(R.id.progressBar2);
		
		// The task is handed tvCount, tvPrice and the progress bar, so those views are shared with
		// it; tvPrice gets its first text on the next line, after the task has been started.
		new GetTimeRemaining(activity, progressBar2, tvCount, tvPrice).execute();
		// Replaces a token in the earn_in resource with the coins-to-earn count, turned into text
		// by appending an empty literal.
		tvPrice.setText(activity.getResources().getString(R.string.earn_in).replace(StringDecryptor.decrypt(""), (MyGenericApp.getInstance(activity).getToEarnedCoins()+"")));
		
		
		GlobalFunctions.setFontBold(activity, tvTotalCoins);
		GlobalFunctions.setFontBold(activity, tvTimeLeft);
		GlobalFunctions.setFontBold(activity, tvCount);
		GlobalFunctions.setFontBold(activity, btnBuy);
		
		GlobalFunctions.setFont(activity, tvTimeDiff);
		GlobalFunctions.setFont(activity, tvPrice);
		GlobalFunctions.setFont(activity, tvRegularPrice);
		GlobalFunctions.setFontBold(activity, tvTitle);
		GlobalFunctions.setFontBold(activity, tvDesc);
		
		tvTotalCoins.setText((MyGenericApp.getInstance(activity).getTotalCoins())+StringDecryptor.decrypt("")+activity.getResources().getString(R.string.coins));
		
		// The matching case hides the timer, time-left label, buy button, divider and coin image
		// and shows llBuy; otherwise only tvTimeDiff and btnBuy are made visible and llBuy hidden,
		// so tvTimeLeft, horizontalBar and imgCoins keep the visibility the layout gives them.
		if(MyUser.getInstance(activity).getVip().equals(StringDecryptor.decrypt(""))){
			tvTimeDiff.setVisibility(View.GONE);
			tvTimeLeft.setVisibility(View.GONE);
			btnBuy.setVisibility(View.GONE);
			llBuy.setVisibility(View.VISIBLE);
			horizontalBar.setVisibility(View.GONE);
			imgCoins.setVisibility(View.GONE);
		} else{
			tvTimeDiff.setVisibility(View.VISIBLE);
			btnBuy.setVisibility(View.VISIBLE);
			llBuy.setVisibility(View.GONE);
		}
		
		
		btnBuy.setOnTouchListener(new OnTouchlistener(btnBuy));
		btnBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.startActivity(new Intent(activity, PremiumActivity.class));
			}
		});
		
		tvTitle.setOnTouchListener(new OnTouchlistener(tvTitle));
		tvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		tvDesc.setOnTouchListener(new OnTouchlistener(tvDesc));
		tvDesc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, CoinsActivity.class));
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
}
