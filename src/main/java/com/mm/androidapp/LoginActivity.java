/*
 * Drives the login screen, which offers Facebook, Instagram and email sign-in, and stores the
 * results in the shared MyUser profile. It extends SocialMedia and overrides its callbacks to form
 * a Facebook chain. The FB button shows a progress dialog and calls loginRequest.
 * onUserInfoRecieved fills the profile and calls getAlbums. onUserAlbumsRecieved calls
 * onUserPhotosRecieved(null), which commits the profile and requests friends. OnReceiveFriends
 * stores them, marks the login type as 1 and starts UpdateUserAsync; the dialog field is shared
 * between the click handler and the cancel and error callbacks that dismiss it.
 */
package com.mm.androidapp;

import TouchListeners.TouchlistenerImageView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.mm.async.UpdateUserAsync;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.MyLoginLayoutChangeUtils;
import com.mm.utils.SocialInsta;
import com.mm.utils.SocialMedia;

import org.json.JSONArray;

import java.util.List;

public class LoginActivity extends SocialMedia {

	/**
	 * Each of these containers has an ImageView as its first child; onCreate casts getChildAt(0)
	 * to ImageView and would throw otherwise.
	 */
	LinearLayout btnLoginFB, btnLoginINSTA, btnLoginEMAIL;

	Activity activity;
	GraphUser user;
	MyUser myUser;
	public ProgressDialog dialog;
	TextView wednt1;
	public MyLoginLayoutChangeUtils mMyLoginLayoutChangeUtils;

	int videoRawId;

	// Returns the first last known location reported by any provider.
	private Location getLastKnownLocation(boolean enabledOnly) {
		LocationManager mLocationManager = (LocationManager) getApplicationContext()
				.getSystemService(StringDecryptor.decrypt(""));
		List<String> providers = mLocationManager
				.getProviders(enabledOnly);
		Location bestLocation = null;
		// Providers are tried in the order getProviders returns them, and the loop stops at the
		// first one with a cached fix. If none has one, null is returned, so callers must handle
		// null.
		for (String provider : providers) {
			Location l = mLocationManager.getLastKnownLocation(provider);
			if (l != null) {
				bestLocation = l;
				break;
			}
		}

		return bestLocation;
	}

	@Override
	public void OnReceiveAllFriends(JSONArray response, int success) {

	}

	@Override
	public void OnReceiveFriends(String friendsResponse, int success) {
		// Last link of the Facebook chain: the friends list is saved into the profile and
		// committed before UpdateUserAsync runs, so the update sees it.
		myUser.setFacebookFriends(friendsResponse);
		myUser.commitUser();
		MyGenericApp.getInstance(this.activity).setLoginType(1);
		LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
		UpdateUserAsync async = new UpdateUserAsync(this.activity, null);
		async.execute();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back first returns from a sub-view such as email or register to the view with all
		// options. Only from that view does it leave the screen, and then the whole process is
		// killed as well.
		if (!mMyLoginLayoutChangeUtils.isLoginAllViewShown) {
			mMyLoginLayoutChangeUtils.switchToLoginAll();
			activity.findViewById(R.id.btn_back_home).setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
			Process.killProcess(Process.myPid());
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, and setContentView before any
		// findViewById below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		setContentView(R.layout.activity_login);
		activity = this;

		// The layout helper is given this activity and reads isLoginAllViewShown later in
		// onBackPressed, so it must exist before any back press.
		mMyLoginLayoutChangeUtils = new MyLoginLayoutChangeUtils(
				(LoginActivity) activity);
		mMyLoginLayoutChangeUtils.InitalizeSigninLayout();

		LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));

		btnLoginEMAIL = (LinearLayout) findViewById(R.id.btnLoginEMAIL);
		btnLoginINSTA = (LinearLayout) findViewById(R.id.btnLoginINSTA);
		btnLoginFB = (LinearLayout) findViewById(R.id.btnLoginFB);

		btnLoginEMAIL.setOnTouchListener(new TouchlistenerImageView(
				(ImageView) btnLoginEMAIL.getChildAt(0), btnLoginEMAIL));
		btnLoginINSTA.setOnTouchListener(new TouchlistenerImageView(
				(ImageView) btnLoginINSTA.getChildAt(0), btnLoginINSTA));
		btnLoginFB.setOnTouchListener(new TouchlistenerImageView(
				(ImageView) btnLoginFB.getChildAt(0), btnLoginFB));
		wednt1 = (TextView) findViewById(R.id.wednt1);
		String x = getResources().getString(R.string.lblwednt1)
				+ StringDecryptor.decrypt("")
				+ getResources().getString(R.string.lblwednt2) + StringDecryptor.decrypt("")
				+ getResources().getString(R.string.lblwednt3);
		wednt1.setText(x);

		GlobalFunctions.setFont(activity, wednt1);

		GlobalFunctions.setFont(activity, (TextView) activity.findViewById(R.id.btn_back_home));

		MyUser.getInstance(activity).setDiscovery(StringDecryptor.decrypt(""));
		MyUser.getInstance(activity).commitUser();

		// Any Facebook session still open is closed, so a login from this screen always starts a
		// new one.
		if (Session.getActiveSession().isOpened())
			Session.getActiveSession().close();

		btnLoginFB.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MMApplication.logCrashes(StringDecryptor.decrypt(""));
				if (GlobalFunctions.CheckNetwork(activity)) {
					// The dialog is created only on the first tap and reused afterwards. It can be
					// cancelled with back but not by touching outside, and onNetworkError or
					// onRequestCanceled dismisses it.
					if (null == dialog)
						dialog = ProgressDialog.show(activity, "",
								getResources()
										.getString(R.string.lblLoading), true);

					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(true);
					dialog.show();

					loginRequest(arg0);
					LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
				} else {
					GlobalFunctions.noInternetDialog(activity, arg0);

				}
			}
		});
		btnLoginINSTA.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				MMApplication.logCrashes(StringDecryptor.decrypt(""));
				if (GlobalFunctions.CheckNetwork(activity)) {
					LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
					new SocialInsta(activity).login();
				} else {

					GlobalFunctions.noInternetDialog(activity, v);
				}
			}
		});

		btnLoginEMAIL.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MMApplication.logCrashes(StringDecryptor.decrypt(""));

				// The stored registration flag picks the layout: users who have registered get the
				// sign-in form, others get the register form.
				if (MyGenericApp.getInstance(activity).getHasRegistered()) {
					mMyLoginLayoutChangeUtils.switchToEmail();
					mMyLoginLayoutChangeUtils.InitalizeSigninLayout();
				} else {
					mMyLoginLayoutChangeUtils.switchToRegister();
					mMyLoginLayoutChangeUtils.InitalizeRegisterLayout();
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A dialog still showing when the activity is destroyed is cancelled here so it does not
		// outlive its window.
		if ((this.dialog != null) && this.dialog.isShowing()) {
			this.dialog.cancel();
		}
		try {

			// System.gc is only a request; the runtime may ignore it.
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFacebookShare(String message) {

	}

	@Override
	public void onFacebookShareError(String error) {

	}

	@Override
	public void onNetworkError() {
		dialog.dismiss();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRateApp() {

	}

	@Override
	public void onRequestCanceled() {
		dialog.dismiss();

	}

	@Override
	public void onRequestSent() {

	}

	@Override
	protected void onResume() {
		super.onResume();

		GlobalFunctions.sendGoogleAnalytic(activity, StringDecryptor.decrypt(""));
	}

	@Override
	public void onSessionStateChanged(Session session, SessionState state,
									  Exception exception) {
		// Both conditions must hold, an opened session and a CLOSED or CLOSED_LOGIN_FAILED state,
		// before a non-null dialog is dismissed.
		if (session.isOpened()
				&& (state == SessionState.CLOSED_LOGIN_FAILED || state == SessionState.CLOSED)) {
			if ((dialog != null)) {
				dialog.dismiss();
			}
		}
	}

	@Override
	public void onUserAlbumsRecieved(Response response) {

		// Albums are not read: null is passed so the photo step clears all five image slots.
		onUserPhotosRecieved(null);

	}

	@Override
	public void onUserImagesRecieved() {

	}

	@Override
	public void onUserInfoRecieved(GraphUser user, Response response) {

		// Fields come from the Graph user. Birthday becomes "" when missing, and email is set only
		// if that property exists.
		myUser = MyUser.getInstance(activity);
		if (user.getBirthday() == null) {
			myUser.setBirthDate("");
		} else {
			myUser.setBirthDate(user.getBirthday());

		}
		if (user.getProperty(StringDecryptor.decrypt("")) != null) {

			myUser.setEmail(user.getProperty(StringDecryptor.decrypt("")).toString());
		}

		myUser.setFirstName(user.getFirstName());
		myUser.setLastName(user.getLastName());
		myUser.setFacebookId(user.getId());
		// The main image string is built by wrapping the Facebook id between two fixed strings.
		myUser.setImageMain(StringDecryptor.decrypt("") +
				user.getId() + StringDecryptor.decrypt(""));
		myUser.setFacebookToken(Session.getActiveSession().getAccessToken());
		if (user.getBirthday() != null) {
			myUser.setBirthDate(user.getBirthday());
		}

		// When the property exists, one comparison picks one of two gender and interested-in
		// pairs. When it is absent, gender becomes "" and interested-in is left unchanged.
		if (user.getProperty(StringDecryptor.decrypt("")) != null) {

			if (user.getProperty(StringDecryptor.decrypt(""))
					.equals(StringDecryptor.decrypt(""))) {
				this.myUser.setGender(StringDecryptor.decrypt(""));
				this.myUser.setInterestedIn(StringDecryptor.decrypt(""));
			} else {
				this.myUser.setGender(StringDecryptor.decrypt(""));
				this.myUser.setInterestedIn(StringDecryptor.decrypt(""));
			}
		} else {
			this.myUser.setGender("");
		}
		getAlbums();

	}

	@Override
	public void onUserPhotosRecieved(Response response) {

		// Only a null response clears the image fields; either way the profile is committed before
		// friends are requested.
		if (response == null) {

			myUser.setImage1("");
			myUser.setImage2("");
			myUser.setImage3("");
			myUser.setImage4("");
			myUser.setImage5("");

		}

		myUser.commitUser();
		requestMyAppFacebookFriends();
	}

	@Override
	public void wrongUser() {
		AlertDialog.Builder builder;

		// The builder falls back to this activity when building with the parent context throws, as
		// it does when the activity has no parent.
		try {
			builder = new AlertDialog.Builder(activity.getParent());
		} catch (Exception e) {
			builder = new AlertDialog.Builder(activity);
		}
		builder.setMessage(StringDecryptor.decrypt(""))
				.setCancelable(false)
				.setPositiveButton(StringDecryptor.decrypt(""),
						new DialogInterface.OnClickListener() {
							// The positive button only closes the dialog, which buttons do by
							// default, so the user stays on this screen.
							public void onClick(DialogInterface dialog, int id) {

							}
						})
				.setNegativeButton(StringDecryptor.decrypt(""),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The negative button closes the dialog and finishes this
								// activity.
								dialog.dismiss();
								finish();

							}
						}).create().show();

	}
}
