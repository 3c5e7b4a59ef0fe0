/*
 * Shows one user's profile card, received as a Parcelable in the launching Intent, and lets the
 * viewer answer it with like, dislike, gift or message buttons. Each button writes its choice into
 * a result Intent and closes the activity. onCreate sizes the layout to fractions of the screen
 * height and wires default handlers that return result code 1001. It then reads flags from the
 * extras that decide whether buttons are hidden, whether a friend request is being answered, and
 * whether implementIsOnfireButtonsListeners replaces the handlers with ones returning RESULT_OK or
 * RESULT_CANCELED. Full details load in the background through GetProfileAsync, and a menu popup
 * offers reporting the user.
 */
package com.mm.androidapp;

import TouchListeners.OnTouchlistener;
import TouchListeners.TouchlistenerImageView;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.async.GetProfileAsync;
import com.mm.async.ReportUser;
import com.mm.bean.FriendRequest;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.custom.ProgressWheel;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.GoItPopup;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.VersionFirstTimeUtils;

public class ProfileActivity extends Activity {

	/**
	 * Public constants that other classes can use as keys; each value is computed once, when the
	 * class loads.
	 */
	public static final String IS_ON_FIRE = StringDecryptor.decrypt("");
	public static final String REQUEST_TYPE = StringDecryptor.decrypt("");
	public static final String IS_ON_FIRE_SCR = StringDecryptor.decrypt("");
	public static final String IS_ON_FIRE_FRD_ID = StringDecryptor.decrypt("");
	public static final String IS_ON_FIRE_DISTANCE = StringDecryptor
			.decrypt("");

	View view;

	RelativeLayout RelProgressTrans;

	FriendRequest friendRequest;

	MyUser myuser;

	public ImageView menu_profile;

	ImageView likeButton, dislikeButton, btnGift, btnMsg;

	RelativeLayout relScoreMiddle, relHeaderProfile;

	ProgressWheel pwScore, pwBasics, pwLifestyle, pwPersonality;

	boolean running;

	Profile profile;

	/**
	 * Holds this instance so the anonymous listeners and helper calls can pass the activity as a
	 * Context without qualifying this.
	 */
	Activity activity = this;

	public LinearLayout linAboutProfile;

	public TextView txtAboutText;

	Runnable rBasic;

	/**
	 * Set in onCreate only when buttons are not hidden, and left null otherwise; the default like
	 * and dislike handlers send it back as an extra and compare it with a fixed value to decide
	 * whether friend request details are added.
	 */
	String replyToFriend;

	LinearLayout linBelowPager;

	Thread sBasic;

	/**
	 * Read from the launch extras; when true, onCreate swaps every button listener for the
	 * variants in implementIsOnfireButtonsListeners.
	 */
	boolean isOnFire = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All of setup sits in one try, so any exception is printed and the screen stays with
		// whatever was built up to that point.
		try {
			super.onCreate(savedInstanceState);

			// Must run before setContentView, because Android rejects window feature requests once
			// content has been set.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);

			// finish() only schedules the close, so the rest of onCreate still runs after this
			// check.
			if (!HomeActivity.initialized) {
				try {
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			LocalyticsUtils.addEvent(TextDecryptor.decrypt(""));

			setContentView(R.layout.activity_user_profile_new);

			TextView cardDetailsName = (TextView) findViewById(R.id.cardDetailsName);
			GlobalFunctions.setFont(activity, cardDetailsName);

			relHeaderProfile = (RelativeLayout) findViewById(R.id.relHeaderProfile);

			linBelowPager = (LinearLayout) findViewById(R.id.linBelowPager);
			linAboutProfile = (LinearLayout) findViewById(R.id.linAboutProfile);
			txtAboutText = (TextView) findViewById(R.id.txtAboutText);
			linAboutProfile.setVisibility(View.GONE);

			GlobalFunctions.setFont(activity, txtAboutText);

			menu_profile = (ImageView) findViewById(R.id.menu_profile);
			TextView txtLevel = (TextView) findViewById(R.id.txtLevel);
			TextView txtBasics = (TextView) findViewById(R.id.txtBasics);
			TextView txtLifestyle = (TextView) findViewById(R.id.txtLifestyle);
			GlobalFunctions.setFont(activity, txtLevel);
			GlobalFunctions.setFont(activity, txtBasics);
			GlobalFunctions.setFont(activity, txtLifestyle);

			MyGenericApp.getInstance(activity).setBackFromProfile(true);

			RelativeLayout relIntro = (RelativeLayout) findViewById(R.id.relIntro);
			RelativeLayout relMiddle = (RelativeLayout) findViewById(R.id.relMiddle);
			LinearLayout linMiddle = (LinearLayout) findViewById(R.id.linMiddle);
			RelativeLayout relOptions = (RelativeLayout) findViewById(R.id.relOptions);

			// relMiddle, linMiddle and relIntro each get half the screen height and relOptions a
			// seventh, all by integer division; on a 1920 px tall screen that is 960 px and 274
			// px. This cast requires relMiddle's parent to be a LinearLayout.
			LayoutParams params = (LayoutParams) relMiddle.getLayoutParams();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = 1 * GlobalFunctions.getScreenHeight(activity) / 2;
			relMiddle.setLayoutParams(params);

			// linMiddle sits inside a RelativeLayout, so its params need the RelativeLayout cast
			// instead.
			RelativeLayout.LayoutParams params2 = (android.widget.RelativeLayout.LayoutParams) linMiddle
					.getLayoutParams();
			params2.width = LayoutParams.MATCH_PARENT;
			params2.height = 1 * GlobalFunctions.getScreenHeight(activity) / 2;
			linMiddle.setLayoutParams(params2);

			LayoutParams params1 = (LayoutParams) relIntro.getLayoutParams();
			params1.width = LayoutParams.MATCH_PARENT;
			params1.height = 1 * GlobalFunctions.getScreenHeight(activity) / 2;
			relIntro.setLayoutParams(params1);

			LayoutParams params3 = (LayoutParams) relOptions.getLayoutParams();
			params3.width = LayoutParams.MATCH_PARENT;
			params3.height = 1 * GlobalFunctions.getScreenHeight(activity) / 7;
			relOptions.setLayoutParams(params3);

			likeButton = (ImageView) findViewById(R.id.likeButton);
			dislikeButton = (ImageView) findViewById(R.id.dislikeButton);
			btnGift = (ImageView) findViewById(R.id.btnGift);
			btnMsg = (ImageView) findViewById(R.id.btnMsg);
			relScoreMiddle = (RelativeLayout) findViewById(R.id.relScoreMiddle);

			// Posting defers adjustBtnSizes until after onCreate returns and the view is attached,
			// so its layout params can be changed in place.
			relScoreMiddle.post(new Runnable() {
				@Override
				public void run() {
					adjustBtnSizes();
				}
			});

			RelProgressTrans = (RelativeLayout) findViewById(R.id.RelProgressTrans);
			// Toggle Buttons

			likeButton.setVisibility(View.VISIBLE);
			dislikeButton.setVisibility(View.VISIBLE);
			btnGift.setVisibility(View.VISIBLE);
			btnMsg.setVisibility(View.VISIBLE);

			// Default handlers, used unless isOnFire replaces them; each returns result code 1001
			// with its fixed extras.
			btnGift.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MMApplication.logCrashes(TextDecryptor.decrypt(""));
					Intent intent = new Intent();
					intent.putExtra(TextDecryptor.decrypt(""),
							TextDecryptor.decrypt(""));
					intent.putExtra(TextDecryptor.decrypt(""),
							TextDecryptor.decrypt(""));
					intent.putExtra(TextDecryptor.decrypt(""),
							TextDecryptor.decrypt(""));
					setResult(1001, intent);
					activity.finish();
				}
			});

			btnMsg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MMApplication.logCrashes(StringDecryptor.decrypt(""));
					Intent intent = new Intent();
					intent.putExtra(StringDecryptor.decrypt(""),
							StringDecryptor.decrypt(""));
					intent.putExtra(StringDecryptor.decrypt(""),
							StringDecryptor.decrypt(""));
					intent.putExtra(StringDecryptor.decrypt(""),
							StringDecryptor.decrypt(""));
					setResult(1001, intent);
					activity.finish();
				}
			});

			likeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MMApplication.logCrashes(StringDecryptor.decrypt(""));
					Intent intent = new Intent();
					intent.putExtra(StringDecryptor.decrypt(""),
							StringDecryptor.decrypt(""));
					// When replyToFriend matches the tested value, the request id plus the
					// profile's id and score are added. friendRequest is only created in the
					// request branch of onCreate, so this path depends on that branch having run.
					intent.putExtra(StringDecryptor.decrypt(""), replyToFriend);
					intent.putExtra(StringDecryptor.decrypt(""),
							StringDecryptor.decrypt(""));
					if (replyToFriend
							.equals(StringDecryptor.decrypt(""))) {
						LocalyticsUtils.addEvent(StringDecryptor
								.decrypt(""));
						intent.putExtra(StringDecryptor.decrypt(""),
								friendRequest.getId());
						intent.putExtra(StringDecryptor.decrypt(""),
								friendRequest.getProfile().getId());
						intent.putExtra(StringDecryptor.decrypt(""),
								friendRequest.getProfile().getScore());
						intent.putExtra(StringDecryptor.decrypt(""),
								StringDecryptor.decrypt(""));
					}
					setResult(1001, intent);
					finish();
				}
			});
			// Same shape as the like handler, minus its third fixed extra.
			dislikeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MMApplication.logCrashes(StringDecryptor.decrypt(""));
					Intent intent = new Intent();
					intent.putExtra(StringDecryptor.decrypt(""),
							StringDecryptor.decrypt(""));
					intent.putExtra(StringDecryptor.decrypt(""), replyToFriend);
					if (replyToFriend
							.equals(StringDecryptor.decrypt(""))) {
						LocalyticsUtils.addEvent(StringDecryptor
								.decrypt(""));
						intent.putExtra(StringDecryptor.decrypt(""),
								friendRequest.getId());
						intent.putExtra(StringDecryptor.decrypt(""),
								friendRequest.getProfile().getId());
						intent.putExtra(StringDecryptor.decrypt(""),
								friendRequest.getProfile().getScore());
						intent.putExtra(StringDecryptor.decrypt(""),
								StringDecryptor.decrypt(""));
					}
					setResult(1001, intent);
					activity.finish();
				}
			});

			activity = this;
			myuser = MyUser.getInstance(activity);
			// The launcher must supply extras holding the Profile Parcelable; the class loader is
			// set so the Bundle can rebuild the app's own Profile class when unparcelling it.
			Bundle data = getIntent().getExtras();
			data.setClassLoader(Profile.class.getClassLoader());
			profile = (Profile) data
					.getParcelable(TextDecryptor.decrypt(""));

			cardDetailsName.setText(profile.getName());

			boolean hideButtons = false;
			// Bundle.getBoolean returns false for a missing key, so both flags default to false.
			try {
				hideButtons = data
						.getBoolean(TextDecryptor.decrypt(""));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				isOnFire = data
						.getBoolean(TextDecryptor.decrypt(""));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Three outcomes. With the request flag set and buttons shown, a FriendRequest is
			// built from the request id and this profile. With the flag clear and buttons shown,
			// replyToFriend takes another value. With buttons hidden, replyToFriend stays null.
			if (data.getBoolean(TextDecryptor.decrypt(""))
					&& !hideButtons) {
				friendRequest = new FriendRequest();
				friendRequest.setId(data
						.getString(TextDecryptor.decrypt(""))); // request id
				friendRequest.setProfile(profile);
				replyToFriend = TextDecryptor.decrypt("");
			} else if (!data
					.getBoolean(TextDecryptor.decrypt(""))
					&& !hideButtons) {
				replyToFriend = TextDecryptor.decrypt("");
			}

			if (hideButtons) {
				dislikeButton.setVisibility(View.GONE);
				likeButton.setVisibility(View.GONE);
				btnGift.setVisibility(View.GONE);
				btnMsg.setVisibility(View.GONE);
			}

			// The null check covers the hidden case; a match leaves only like and dislike visible.
			if (replyToFriend != null
					&& replyToFriend.equals(TextDecryptor
							.decrypt(""))) {
				btnGift.setVisibility(View.GONE);
				btnMsg.setVisibility(View.GONE);
			}

			// Runs after the hiding steps above, so it makes all four buttons visible again,
			// overriding both hideButtons and the replyToFriend rule.
			if (isOnFire)
				implementIsOnfireButtonsListeners();

			// The card view is tagged with the profile id, and that same view and id are then
			// handed to the background load.
			view = findViewById(R.id.cardProfile);
			view.setTag(profile.getId());

			new GetProfileAsync(activity, profile.getId(), view,
					RelProgressTrans).execute();

			// The menu icon gets a touch listener alongside its click listener, and the click
			// opens the report popup.
			menu_profile
					.setOnTouchListener(new OnTouchlistener(menu_profile));
			menu_profile.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showpop();

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// / for setting the button size according to the device width
	final void adjustBtnSizes() {
		// These touch listeners are attached here, after layout, rather than in onCreate.
		likeButton
				.setOnTouchListener(new TouchlistenerImageView(likeButton, null));
		dislikeButton.setOnTouchListener(new TouchlistenerImageView(
				dislikeButton, null));
		btnGift.setOnTouchListener(new TouchlistenerImageView(btnGift, null));
		btnMsg.setOnTouchListener(new TouchlistenerImageView(btnMsg, null));

		int newwidth;

		// Only SCREENLAYOUT_SIZE_LARGE uses 80% of the width; xlarge and every other size fall to
		// the else branch and use the full width.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			newwidth = 8 * GlobalFunctions.getScreenWidth(activity) / 10;
		} else {
			newwidth = GlobalFunctions.getScreenWidth(activity);
		}
		// Worked example at 1080 px width: progress box 1080*30/120 = 270, newSizeHearts
		// 1080*45/120 = 405, and both button sizes 6*405/12 = 202 after truncation. A large screen
		// 1600 px wide gives newwidth 1280, box 320 and buttons 240.
		int newSizePrgress = newwidth * 30 / 120;
		int newSizeHearts = newwidth * 45 / 120;
		// Both sizes come from the same formula, so all four buttons end up square and equal.
		int finalhearSize = 6 * newSizeHearts / 12;
		int finalsmallheartsize = 6 * newSizeHearts / 12;

		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) relScoreMiddle
				.getLayoutParams();
		params.width = newSizePrgress;
		params.height = newSizePrgress;
		relScoreMiddle.setLayoutParams(params);

		RelativeLayout.LayoutParams heartParams = (android.widget.RelativeLayout.LayoutParams) likeButton
				.getLayoutParams();
		heartParams.width = finalhearSize;
		heartParams.height = finalhearSize;
		likeButton.setLayoutParams(heartParams);

		RelativeLayout.LayoutParams crossParams = (android.widget.RelativeLayout.LayoutParams) dislikeButton
				.getLayoutParams();
		crossParams.width = finalhearSize;
		crossParams.height = finalhearSize;
		dislikeButton.setLayoutParams(crossParams);

		RelativeLayout.LayoutParams params2 = (android.widget.RelativeLayout.LayoutParams) btnGift
				.getLayoutParams();
		params2.width = finalsmallheartsize;
		params2.height = finalsmallheartsize;
		btnGift.setLayoutParams(params2);

		RelativeLayout.LayoutParams paramsMsg = (android.widget.RelativeLayout.LayoutParams) btnMsg
				.getLayoutParams();
		paramsMsg.width = finalsmallheartsize;
		paramsMsg.height = finalsmallheartsize;
		btnMsg.setLayoutParams(paramsMsg);
	}

	/**
	 * Replaces the listeners set in onCreate and re-shows all four buttons. The results reuse
	 * getIntent(), the very Intent that launched this activity, so each result carries the
	 * original extras plus those added here.
	 */
	private void implementIsOnfireButtonsListeners() {

		likeButton.setVisibility(View.VISIBLE);
		dislikeButton.setVisibility(View.VISIBLE);
		btnGift.setVisibility(View.VISIBLE);
		btnMsg.setVisibility(View.VISIBLE);

		btnGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MMApplication.logCrashes(TextDecryptor.decrypt(""));
				// On first use a GoItPopup is anchored to the button and the handler returns
				// without finishing. Later taps return the profile's id, score and distance with
				// RESULT_OK.
				if (VersionFirstTimeUtils.getInstance(activity)
						.getIsGift1stTime()) {
					new GoItPopup(activity, profile).showPopUp(
							TextDecryptor.decrypt(""), btnGift,
							true);
					return;
				} else {
					Intent intent = getIntent();
					intent.putExtra(TextDecryptor.decrypt(""),
							profile.getId());
					intent.putExtra(TextDecryptor.decrypt(""),
							profile.getScore());
					intent.putExtra(TextDecryptor.decrypt(""),
							profile.getDistance());
					// The profile is also wrapped in its own Bundle and merged in, so the caller
					// can read it back as a Parcelable.
					Bundle extra = new Bundle();
					extra.putParcelable(
							TextDecryptor.decrypt(""), profile);
					intent.putExtras(extra);
					intent.putExtra(TextDecryptor.decrypt(""),
							TextDecryptor.decrypt(""));
					setResult(RESULT_OK, intent);
					activity.finish();
				}

			}
		});

		btnMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MMApplication.logCrashes(TextDecryptor.decrypt(""));
				if (VersionFirstTimeUtils.getInstance(activity)
						.getIsMessage1stTime()) {
					new GoItPopup(activity, profile).showPopUp(
							TextDecryptor.decrypt(""), btnMsg,
							true);
					return;
				} else {
					Intent intent = getIntent();
					intent.putExtra(TextDecryptor.decrypt(""),
							profile.getId());
					intent.putExtra(TextDecryptor.decrypt(""),
							profile.getScore());
					intent.putExtra(TextDecryptor.decrypt(""),
							profile.getDistance());
					Bundle extra = new Bundle();
					extra.putParcelable(
							TextDecryptor.decrypt(""), profile);
					intent.putExtras(extra);
					intent.putExtra(TextDecryptor.decrypt(""),
							TextDecryptor.decrypt(""));
					setResult(RESULT_OK, intent);
					activity.finish();
				}

			}
		});

		likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MMApplication.logCrashes(StringDecryptor.decrypt(""));
				// Here the first-use check receives the percentage string from a GoItPopup built
				// only for that call, and a second GoItPopup shows the popup.
				if (VersionFirstTimeUtils.getInstance(activity)
						.getIsRequest1stTime(
								new GoItPopup(activity, profile)
										.getPercentageString())) {
					new GoItPopup(activity, profile).showPopUp(
							StringDecryptor.decrypt(""),
							likeButton, true);
					return;
				} else {
					Intent intent = getIntent();
					intent.putExtra(StringDecryptor.decrypt(""),
							profile.getId());
					intent.putExtra(StringDecryptor.decrypt(""),
							profile.getScore());
					intent.putExtra(StringDecryptor.decrypt(""),
							profile.getDistance());
					intent.putExtra(StringDecryptor.decrypt(""),
							StringDecryptor.decrypt(""));
					setResult(RESULT_OK, intent);
					activity.finish();
				}

			}
		});

		// Dislike skips any first-use popup and returns RESULT_CANCELED with the launch Intent.
		dislikeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MMApplication.logCrashes(TextDecryptor.decrypt(""));
				Intent intent = getIntent();
				setResult(RESULT_CANCELED, intent);
				activity.finish();
			}
		});

	}

	/**
	 * Builds the profile menu popup with both option rows hidden, which leaves the name text and
	 * the report row; only the report row gets a click handler.
	 */
	final void showpop() {
		final PopupWindow window = new PopupWindow(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.popup_prophilemenu, null);
		final TextView txtName = (TextView) view
				.findViewById(R.id.menuProfileTxt);
		final LinearLayout linFirst = (LinearLayout) view
				.findViewById(R.id.linFirst);
		final LinearLayout linSecond = (LinearLayout) view
				.findViewById(R.id.linSecond);
		linFirst.setVisibility(View.GONE);
		linSecond.setVisibility(View.GONE);
		final LinearLayout linReport = (LinearLayout) view
				.findViewById(R.id.linReport);
		linFirst.setOnTouchListener(new OnTouchlistener(linFirst, true));
		linSecond.setOnTouchListener(new OnTouchlistener(linSecond, true));
		linReport.setOnTouchListener(new OnTouchlistener(linReport, true));

		GlobalFunctions.setFont(activity, txtName);

		window.setContentView(view);
		window.setHeight(LayoutParams.WRAP_CONTENT);
		window.setWidth(LayoutParams.WRAP_CONTENT);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		// A background drawable is set because PopupWindow, on older Android versions, dismisses
		// on outside touches only when it has one. With focusable and outside-touchable, a tap
		// outside closes the popup.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setAnimationStyle(R.style.PopUpAnimation);

		// Placed at the icon's left screen edge, at half its bottom coordinate; locateView is
		// called once for each value.
		window.showAtLocation(menu_profile, Gravity.TOP | Gravity.LEFT,
				GlobalFunctions.locateView(menu_profile).left,
				GlobalFunctions.locateView(menu_profile).bottom / 2);

		linReport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Dismisses first so the popup does not stay on screen while ReportUser runs for
				// this profile id.
				window.dismiss();
				new ReportUser(activity, profile.getId()).execute();
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The shared push flag is true while this screen is paused and is cleared again in
		// onResume.
		MyGenericApp.getInstance(activity).setPushInternal(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume clears the flag again, sends a screen analytics hit and records a crash-log
		// breadcrumb.
		MyGenericApp.getInstance(activity).setPushInternal(false);
		GlobalFunctions.sendGoogleAnalytic(activity,
				StringDecryptor.decrypt(""));
		MMApplication.logCrashes(StringDecryptor.decrypt(""));
	}

}
