/*
 * Shows a confirmation dialog before sending a request, a message or a gift to a profile.
 * requestType is compared with three decoded strings to pick the icon, the texts and the cost
 * shown, which comes from MyGenericApp. Either button clears the matching first-time flag in
 * VersionFirstTimeUtils and closes the dialog. Only the no button then clicks toClick.
 */
package com.mm.utils;

import TouchListeners.OnTouchlistener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.Profile;

public class GoItPopup {

	/**
	 * Profile whose name and score fill the dialog.
	 */
	Profile profile;
	Activity activity;

	public GoItPopup(Activity activity, Profile profile) {
		this.activity = activity;
		this.profile = profile;
	}

	/**
	 * Rounds the profile score and picks one of three decoded prefixes by band, then appends the
	 * stored language, or a decoded default if none is stored. Example: 49.5 rounds to 50 and
	 * falls in the 50 to 69 band; 69.6 rounds to 70 and takes the top band. A score that fails to
	 * parse is caught and yields an empty string.
	 */
	public String getPercentageString() {
		SharedPreferences spPreferences = activity.getSharedPreferences(
				StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
		String currentLanguage = spPreferences.getString(StringDecryptor.decrypt(""),
				StringDecryptor.decrypt(""));
		String creditString = "";
		try {
			float rating = (float) Float.valueOf(profile.getScore());
			int calculatedRating = Math.round(rating);
			if (calculatedRating < 50)
				creditString = StringDecryptor.decrypt("") + currentLanguage;
			else if (calculatedRating >= 50 && calculatedRating < 70)
				creditString = StringDecryptor.decrypt("") + currentLanguage;
			else
				creditString = StringDecryptor.decrypt("") + currentLanguage;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return creditString;
	}

	public void showPopUp(final String requestType, final View toClick,
			boolean isShortChat) {
		final Dialog dialog = new Dialog(activity,
				R.style.MyCustomTheme_Dialog_NoBackBackground);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.go_it_popup);
		// The width is 80 percent of the screen, multiplied before dividing in integer math: a
		// 1080-pixel screen gives 864.
		dialog.getWindow().setLayout(
				(8 * GlobalFunctions.getScreenWidth(activity)) / 10,
				LayoutParams.WRAP_CONTENT);

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvTopic = (TextView) dialog.findViewById(R.id.tv_topic);
		TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_details);
		ImageView ivNotify = (ImageView) dialog.findViewById(R.id.iv_notify);
		RelativeLayout layout = (RelativeLayout) dialog
				.findViewById(R.id.layout_credit);
		TextView tvCredit = (TextView) dialog.findViewById(R.id.tv_credit);

		TextView btnYes = (TextView) dialog.findViewById(R.id.btn_yes);
		TextView btnNo = (TextView) dialog.findViewById(R.id.btn_no);

		GlobalFunctions.setFontBold(activity, btnNo);
		GlobalFunctions.setFontBold(activity, btnYes);
		GlobalFunctions.setFont(activity, tvMessage);
		GlobalFunctions.setFontBold(activity, tvTopic);
		GlobalFunctions.setFont(activity, tvTitle);
		Drawable d = null;
		// If requestType matches none of the three strings, the views keep what the layout gives
		// them.
		if (requestType.equals(StringDecryptor.decrypt(""))) {
			d = activity.getResources().getDrawable(R.drawable.gift_icon);
			ivNotify.setImageDrawable(d);
			tvTitle.setText(activity.getResources().getString(
					R.string.send_new_request_title)
					.replace(StringDecryptor.decrypt(""), ""));
			tvMessage.setText(activity.getResources().getString(
					R.string.this_message_does_not_count_towards_your_credits));
			tvTopic.setText(profile.getName());
			// Unlike getPercentageString, this parse is not guarded, so a non-numeric or null
			// score throws here.
			int calculatedRating = Math.round((float) Float.valueOf(profile
					.getScore()));
			tvCredit
					.setText("" + MyGenericApp.getInstance(activity)
							.getRequestCost(calculatedRating, isShortChat));
		} else if (requestType.equals(StringDecryptor.decrypt(""))) {
			d = activity.getResources().getDrawable(R.drawable.ic_message_big);
			ivNotify.setImageDrawable(d);
			tvTitle.setText(activity.getResources().getString(
					R.string.send_new_message_title));
			tvMessage.setText(activity.getResources().getString(
					R.string.send_new_message_message_line1)
					+ StringDecryptor.decrypt("")
					+ activity
							.getResources()
							.getString(
									R.string.this_message_does_not_count_towards_your_credits));
			tvTopic.setText(profile.getName());
			tvCredit
					.setText("" + MyGenericApp.getInstance(activity).getMessageCost());
		} else if (requestType.equals(StringDecryptor.decrypt(""))) {
			// INVISIBLE hides the cost row but keeps its space, and no cost is set for this type.
			layout.setVisibility(View.INVISIBLE);
			d = activity.getResources().getDrawable(R.drawable.ic_favorite_big);
			ivNotify.setImageDrawable(d);
			tvTitle.setText(activity.getResources().getString(
					R.string.send_new_message_title));
			tvMessage.setText(activity.getResources().getString(
					R.string.send_gift_competition_message_line1)
					+ StringDecryptor.decrypt("")
					+ activity
							.getResources()
							.getString(
									R.string.this_message_does_not_count_towards_your_credits));
			tvTopic.setText(profile.getName());
		}


		btnYes.setOnTouchListener(new OnTouchlistener(btnYes));
		btnYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// These checks decode with StringLookupOne while the branches above use
				// StringDecryptor, so a flag is cleared only when the two decoders give the same
				// text.
				if (requestType.equals(StringLookupOne.decrypt("")))
					VersionFirstTimeUtils.getInstance(activity)
							.setiIsRequest1stTime(false, getPercentageString());
				else if (requestType.equals(StringLookupOne.decrypt("")))
					VersionFirstTimeUtils.getInstance(activity).setiIsMessage1stTime(
							false);
				else if (requestType.equals(StringLookupOne.decrypt("")))
					VersionFirstTimeUtils.getInstance(activity).setiIsGift1stTime(
							false);
				dialog.dismiss();
			}
		});

		btnNo.setOnTouchListener(new OnTouchlistener(btnNo));
		btnNo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (requestType.equals(StringLookupOne.decrypt("")))
					VersionFirstTimeUtils.getInstance(activity)
							.setiIsRequest1stTime(false, getPercentageString());
				else if (requestType.equals(StringLookupOne.decrypt("")))
					VersionFirstTimeUtils.getInstance(activity).setiIsMessage1stTime(
							false);
				else if (requestType.equals(StringLookupOne.decrypt("")))
					VersionFirstTimeUtils.getInstance(activity).setiIsGift1stTime(
							false);
				dialog.dismiss();
				// Runs after dismiss, so the view's own click handler runs with the first-time
				// flag already cleared.
				toClick.performClick();
			}
		});

		// A dialog cannot attach to a finishing activity's window, so showing it then is skipped.
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}

}
