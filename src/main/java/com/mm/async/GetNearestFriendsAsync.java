/*
 * Fetches one page of profile cards from a web service on a background thread and binds the reply
 * to a swipeable card stack with like, dislike, gift and message buttons. The constructor chosen
 * sets `type`: 0 for the nearest-profiles request, and 1 or 2 depending on `is100Match`, for the
 * other two requests. onPreExecute finds the bottom-bar views and hides the deck. doInBackground
 * posts a multipart form and keeps the raw reply in `response`. onPostExecute Base64-decodes and
 * decrypts the reply, parses profiles and counters from it, updates coins, and then either wires
 * the deck or shows an empty-state panel. The `profiles` list is shared by the adapter, the fling
 * listener and the button handlers, and index 0 is always the card on top.
 */
package com.mm.async;

import TouchListeners.TouchlistenerImageView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mm.adapter.SimpleCardStackAdapter;
import com.mm.androidapp.CardContainerFragment;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MMApplication;
import com.mm.androidapp.MyFriendsListFragment;
import com.mm.androidapp.ProfileActivity;
import com.mm.androidapp.R;
import com.mm.androidapp.TravelFragment;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.handler.AppendedDataHandler;
import com.mm.handler.ProfileHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.CoinsUtils;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.GoItPopup;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.MyTabsCounter;
import com.mm.utils.PopupCoins;
import com.mm.utils.VersionFirstTimeUtils;
import com.mm.utils.popupMessageGiftRequest;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class GetNearestFriendsAsync extends AsyncTask<Object, Object, Object> {

	/**
	 * Holds the raw Base64 reply after doInBackground and is replaced in onPostExecute by the
	 * decrypted text. On a request failure it is set to a marker string from AsyncStringDecryptor,
	 * which onAdapterAboutToEmpty later compares against.
	 */
	public String response = "";
	String link = "";
	MyGenericApp myapp;
	MyUser user;
	SimpleCardStackAdapter adapter;
	Profile current;
	// UI
	ImageView facebookCard, travelCard, refreshNearby;
	TextView txtCard;
	RelativeLayout RelNoNearby;
	public ImageView likeImages, dislikeImages;
	TextView txtScore;
	RelativeLayout relScoreMiddle;
	View loading;
	ImageView back_perc;
	public ImageView giftImage;
	public ImageView msgImage;
	ArrayList<Profile> profiles;
	/**
	 * Page bounds sent to the service; a start of 0 marks the first page, which is the only case
	 * that logs the analytics events in onPostExecute.
	 */
	int start, end;
	String friendList, scoreList;
	SwipeFlingAdapterView mCardContainer;
	CardContainerFragment fragment;
	/**
	 * Selects the endpoint and the extra form fields: 0 from the first constructor, 1 when
	 * is100Match is true, and 2 otherwise.
	 */
	int type;
	String longitude, latitude;
	/**
	 * True from onPreExecute until onPostExecute or onCancelled runs; it is public so callers can
	 * check whether a load is in flight.
	 */
	public boolean isRunning;
	String rand;
	/**
	 * Static, so every instance shares it and each constructor overwrites it; getScoreContainer
	 * reads whichever activity was assigned last.
	 */
	static HomeActivity activity;
	boolean is100Match;
	ImageView loadingImage;
	SharedPreferences prefs;
	TextView youareinBottom;
	private InterstitialAd ad;

	/**
	 * Builds a type 0 task, which takes its coordinates from MyUser in doInBackground rather than
	 * from parameters.
	 */
	public GetNearestFriendsAsync(HomeActivity activity,
			CardContainerFragment fragment, View loading,
			SwipeFlingAdapterView mCardContainer, String friendList,
			String scoreList, int start, int end, ImageView loadingImage,
			ImageView facebookCard, ImageView travelCard,
			ImageView refreshNearby, TextView txtCard,
			RelativeLayout RelNoNearby, String rand) {
		this.activity = activity;
		this.fragment = fragment;
		this.mCardContainer = mCardContainer;
		this.loading = loading;
		this.start = start;
		this.end = end;
		this.loadingImage = loadingImage;
		this.friendList = friendList;
		this.scoreList = scoreList;
		this.facebookCard = facebookCard;
		this.travelCard = travelCard;
		this.txtCard = txtCard;
		this.rand = rand;
		this.RelNoNearby = RelNoNearby;
		this.refreshNearby = refreshNearby;
		this.isRunning = false;
		prefs = activity.getSharedPreferences(TextDecryptor.decrypt(""), 0);
		type = 0;
		// Hides an empty-state panel left by an earlier load, so it does not stay on screen while
		// this request runs.
		if (this.RelNoNearby != null
				&& this.RelNoNearby.getVisibility() == View.VISIBLE)
			this.RelNoNearby.setVisibility(View.GONE);
	}

	/**
	 * Builds a type 1 or type 2 task; the longitude and latitude are posted only for type 2.
	 */
	public GetNearestFriendsAsync(HomeActivity activity, boolean is100Match,
			CardContainerFragment fragment, View loading,
			SwipeFlingAdapterView mCardContainer, String friendList,
			String scoreList, String longitude, String latitude, int start,
			int end, ImageView loadingImage, ImageView facebookCard,
			ImageView travelCard, ImageView refreshNearby, TextView txtCard,
			RelativeLayout RelNoNearby, String rand) {
		this.activity = activity;
		this.fragment = fragment;
		this.mCardContainer = mCardContainer;
		this.loading = loading;
		this.start = start;
		this.end = end;
		this.loadingImage = loadingImage;
		this.friendList = friendList;
		this.scoreList = scoreList;
		this.longitude = longitude;
		this.latitude = latitude;
		this.facebookCard = facebookCard;
		this.travelCard = travelCard;
		this.txtCard = txtCard;
		this.is100Match = is100Match;
		this.refreshNearby = refreshNearby;
		this.RelNoNearby = RelNoNearby;
		this.rand = rand;
		this.isRunning = false;
		prefs = activity.getSharedPreferences(StringDecryptor.decrypt(""), 0);
		if (is100Match)
			type = 1;
		else
			type = 2;
		if (this.RelNoNearby != null
				&& this.RelNoNearby.getVisibility() == View.VISIBLE)
			this.RelNoNearby.setVisibility(View.GONE);
	}

	@SuppressWarnings("deprecation")
	private void adjustBtnSizes() {
		likeImages.setOnTouchListener(new TouchlistenerImageView(likeImages,
				null));
		dislikeImages.setOnTouchListener(new TouchlistenerImageView(
				dislikeImages, null));
		giftImage.setOnTouchListener(new TouchlistenerImageView(giftImage, null));
		msgImage.setOnTouchListener(new TouchlistenerImageView(msgImage, null));

		int widthScreen = 0;
		if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			widthScreen = GlobalFunctions.getScreenWidth(activity) * 8 / 10;
		} else
			widthScreen = GlobalFunctions.getScreenWidth(activity);
		int secondBtnSize = widthScreen * 45 / 120;
		int mainScoreSize = widthScreen * 30 / 120;
		int firstBtnSize_x, firstBtnSize_y;
		// Both button pairs get the same square size, half of secondBtnSize, computed with integer
		// division.
		firstBtnSize_x = firstBtnSize_y = secondBtnSize * 1 / 2;
		int secondBtnSize_x, secondBtnSize_y;
		secondBtnSize_x = secondBtnSize_y = secondBtnSize * 1 / 2;
		android.widget.RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) relScoreMiddle
				.getLayoutParams();
		param.width = mainScoreSize;
		param.height = mainScoreSize;
		relScoreMiddle.setLayoutParams(param);

		param = (RelativeLayout.LayoutParams) likeImages.getLayoutParams();
		param.width = firstBtnSize_x;
		param.height = firstBtnSize_y;
		likeImages.setLayoutParams(param);
		param = (RelativeLayout.LayoutParams) dislikeImages.getLayoutParams();
		param.width = firstBtnSize_x;
		param.height = firstBtnSize_y;
		dislikeImages.setLayoutParams(param);
		param = (RelativeLayout.LayoutParams) giftImage.getLayoutParams();
		param.width = secondBtnSize_x;
		param.height = secondBtnSize_y;
		giftImage.setLayoutParams(param);
		param = (RelativeLayout.LayoutParams) msgImage.getLayoutParams();
		param.width = secondBtnSize_x;
		param.height = secondBtnSize_y;
		msgImage.setLayoutParams(param);
		// Makes the score bar 1/7 of the screen height with a bottom margin of 1/15; a height of
		// 1920 gives 274 and 128. A missing view or layout params that are not RelativeLayout
		// params are caught and printed.
		try {
			RelativeLayout scoreCont = (RelativeLayout) activity
					.findViewById(R.id.scoreContainer);
			param = (RelativeLayout.LayoutParams) scoreCont.getLayoutParams();
			param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			param.height = GlobalFunctions.getScreenHeight(activity) * 1 / 7;
			param.setMargins(0, 0, 0,
					GlobalFunctions.getScreenHeight(activity) * 1 / 15);
			scoreCont.setLayoutParams(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Relies on a constructor having set the static activity; it returns null if the current
	 * layout has no scoreContainer.
	 */
	public static RelativeLayout getScoreContainer() {
		return (RelativeLayout) activity.findViewById(R.id.scoreContainer);
	}

	/**
	 * Creates a new interstitial on each call and starts loading it asynchronously. The listener
	 * sets fragment.showAd once the ad opens, and showInterstitialAd shows the ad only after
	 * loading completes.
	 */
	private void loadAd() {
		try {

			ad = new InterstitialAd(activity);
			ad.setAdUnitId(activity.getResources().getString(R.string.admobid));
			AdRequest adRequest = new AdRequest.Builder().build();
			ad.setAdListener(new AdListener() {
				@Override
				public void onAdOpened() {
					super.onAdOpened();
					fragment.showAd = true;
				}
			});
			ad.loadAd(adRequest);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Rounds to the nearest integer before display, so 72.5 shows as 73 and 72.4 as 72.
	 */
	private void setProgress(TextView txtScore, float score) {
		int sc = Math.round(score);
		txtScore.setText("" + sc);
	}

	/**
	 * Shows the ad only when both the VIP value and the show-ads setting equal the reference
	 * strings, and only if the ad has loaded. If loadAd has not run yet, `ad` is null, and the
	 * resulting exception is caught and printed.
	 */
	final void showInterstitialAd() {

		try {
			if (MyUser.getInstance(activity).getVip()
					.equals(StringDecryptor.decrypt(""))
					&& MyGenericApp.getInstance(activity).getShowAds()
							.equals(StringDecryptor.decrypt(""))) {

				if (ad.isLoaded())
					ad.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {

			myapp = MyGenericApp.getInstance(activity);
			user = MyUser.getInstance(activity);
			if (type == 1)
				link = MyGenericApp.getInstance(activity).getAppDomain()
						+ activity.getResources().getString(R.string.GetAMAN);
			else if (type == 0)
				link = MyGenericApp.getInstance(activity).getAppDomain()
						+ activity.getResources().getString(
								R.string.GetNearestFriendsWebServicename);
			else if (type == 2)
				link = MyGenericApp.getInstance(activity).getAppDomain()
						+ activity.getResources().getString(
								R.string.GetProfilesFromLocationWebServicename);
			// Reads both lists from the fragment at run time, replacing the values given to the
			// constructor.
			friendList = fragment.friendList;
			scoreList = fragment.scoreList;
			MultipartEntity x = new MultipartEntity();
			// Drops the last character of each non-empty list; an empty list is sent unchanged.
			if (!friendList.equals(""))
				friendList = friendList.substring(0, friendList.length() - 1);
			if (!scoreList.equals(""))
				scoreList = scoreList.substring(0, scoreList.length() - 1);
			// Sends the right-swipe count gathered since the last request and resets it straight
			// away, so each swipe is reported once. If the post fails later, the count is already
			// cleared.
			x.addPart(AsyncStringDecryptor
					.decryptString(""),
					new StringBody(String.valueOf(activity.SwipeRightCount),
							Charset.forName(AsyncStringDecryptor
									.decryptString(""))));
			activity.SwipeRightCount = 0;
			x.addPart(AsyncStringDecryptor
					.decryptString(""),
					new StringBody(activity.getResources()
							.getString(R.string.token),
							Charset.forName(AsyncStringDecryptor
									.decryptString(""))));
			x.addPart(AsyncStringDecryptor
					.decryptString(""),
					new StringBody(user.getFacebookToken(),
							Charset.forName(AsyncStringDecryptor
									.decryptString(""))));
			x.addPart(AsyncStringDecryptor
					.decryptString(""),
					new StringBody(String.valueOf(start),
							Charset.forName(AsyncStringDecryptor
									.decryptString(""))));
			x.addPart(AsyncStringDecryptor
					.decryptString(""),
					new StringBody(String.valueOf(end),
							Charset.forName(AsyncStringDecryptor
									.decryptString(""))));
			x.addPart(AsyncStringDecryptor
					.decryptString(""),
					new StringBody(
							AsyncStringDecryptor
									.decryptString(""),
							Charset.forName(AsyncStringDecryptor
									.decryptString(""))));
			x.addPart(AsyncStringDecryptor
					.decryptString(""),
					new StringBody(user.getId(),
							Charset.forName(AsyncStringDecryptor
									.decryptString(""))));
			// Type 0 sends the user's stored coordinates, type 2 sends the coordinates given to
			// the constructor, and type 1 sends none.
			if (type == 0) {

				x.addPart(AsyncStringDecryptor
						.decryptString(""),
						new StringBody(user.getLatitude(),
								Charset.forName(AsyncStringDecryptor
										.decryptString(""))));
				x.addPart(AsyncStringDecryptor
						.decryptString(""),
						new StringBody(user.getLongitude(),
								Charset.forName(AsyncStringDecryptor
										.decryptString(""))));
			}
			if (type == 2) {
				x.addPart(AsyncStringDecryptor
						.decryptString(""),
						new StringBody(latitude, Charset
								.forName(AsyncStringDecryptor
										.decryptString(""))));
				x.addPart(AsyncStringDecryptor
						.decryptString(""),
						new StringBody(longitude, Charset
								.forName(AsyncStringDecryptor
										.decryptString(""))));
			}
			x.addPart(AsyncStringDecryptor
					.decryptString(""),
					new StringBody(friendList,
							Charset.forName(AsyncStringDecryptor
									.decryptString(""))));
			x.addPart(AsyncStringDecryptor
					.decryptString(""),
					new StringBody(scoreList,
							Charset.forName(AsyncStringDecryptor
									.decryptString(""))));
			// The distance and interest parts are added only when the stored values are non-empty.
			if (!user.getDistance().equals("")) {
				x.addPart(AsyncStringDecryptor
						.decryptString(""),
						new StringBody(user.getDistance(),
								Charset.forName(AsyncStringDecryptor
										.decryptString(""))));
			}

			if (!user.getInterestedIn().equals("")) {
				x.addPart(AsyncStringDecryptor
						.decryptString(""),
						new StringBody(user.getInterestedIn(),
								Charset.forName(AsyncStringDecryptor
										.decryptString(""))));
			}
			x.addPart(AsyncStringDecryptor
					.decryptString(""),
					new StringBody(user.getInterestedIn(), Charset
							.forName(AsyncStringDecryptor
									.decryptString(""))));

			// The rand value is sent only for types 0 and 2.
			if (type == 0 || type == 2) {
				x.addPart(AsyncStringDecryptor
						.decryptString(""),
						new StringBody(rand, Charset
								.forName(AsyncStringDecryptor
										.decryptString(""))));
			}
			// A blocking network call, which is why it runs inside doInBackground.
			response = GlobalFunctions.multipost(link, x);

			// The fragment's friend and score lists are cleared unless the reply equals the marker
			// string.
			if (!response
					.equals(AsyncStringDecryptor.decryptString("")))
				fragment.emptyFriendListandScore();
		} catch (Exception e) {
			// On any failure, `response` is set to the marker, and a retry dialog is posted to the
			// UI thread because doInBackground cannot touch views. No dialog is shown if the
			// activity is finishing.
			e.printStackTrace();
			response = AsyncStringDecryptor.decryptString("");
			if (!activity.isFinishing())
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								activity);
						alert.setMessage(TextDecryptor.decrypt(""));
						alert.setPositiveButton(TextDecryptor.decrypt(""),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Retry builds a fresh task with the same arguments,
										// because an AsyncTask instance can execute only once.
										// Type 0 uses the first constructor; other types use the
										// second, which derives the type again from is100Match.
										dialog.dismiss();
										if (type == 0) {
											new GetNearestFriendsAsync(
													activity, fragment, loading,
													mCardContainer, friendList,
													scoreList, start, end,
													loadingImage, facebookCard,
													travelCard, refreshNearby,
													txtCard, RelNoNearby, rand)
													.execute();
										} else {
											new GetNearestFriendsAsync(
													activity, is100Match,
													fragment, loading,
													mCardContainer, friendList,
													scoreList, longitude,
													latitude, start, end,
													loadingImage, facebookCard,
													travelCard, refreshNearby,
													txtCard, RelNoNearby, rand)
													.execute();

										}

									}
								});
						alert.setNegativeButton(TextDecryptor.decrypt(""),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// The negative button closes the whole activity instead of
										// retrying.
										activity.finish();
									}
								});
						alert.create().show();

					}
				});
			return e;
		}
		return true;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		isRunning = false;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			isRunning = false;
			loading.setVisibility(View.GONE);
			mCardContainer.setVisibility(View.VISIBLE);
			if (mCardContainer.getVisibility() == View.VISIBLE) {
				activity.findViewById(R.id.scoreContainer).setVisibility(
						View.VISIBLE);
			}
			// Base64-decodes the reply and decrypts it with AES256Cipher, using the client_app_key
			// resource bytes as the key and a new 16-byte buffer. If decoding or decryption
			// throws, the outer catch skips everything up to the second try block, including
			// loadAd and adjustBtnSizes.
			byte[] buff = new byte[16];
			byte[] decoded = AES256Cipher.AES_Decode(
					buff,
					activity.getResources()
							.getString(R.string.client_app_key)
							.getBytes(StringDecryptor.decrypt("")),
					android.util.Base64.decode(response, 0));
			response = new String(decoded, StringDecryptor.decrypt(""));
			fragment.emptyFriendListandScore();
			// Analytics and crash-log breadcrumbs are recorded only for the first page, with a
			// separate event for each type.
			if (start == 0) {
				// only for the first page
				if (type == 1) {
					MMApplication
							.logCrashes(StringDecryptor.decrypt(""));
					LocalyticsUtils
							.addEvent(StringDecryptor.decrypt(""));
				} else if (type == 0) {
					LocalyticsUtils
							.addEvent(StringDecryptor.decrypt(""));
					MMApplication
							.logCrashes(StringDecryptor.decrypt(""));
				} else if (type == 2) {
					LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
					MMApplication.logCrashes(StringDecryptor.decrypt(""));
				}
			}
			// A reply equal to this marker sends the user to login. The return leaves the method,
			// so the ad, the button sizing and the bottom text are all skipped.
			if (response
					.equals(StringDecryptor.decrypt(""))) {
				GlobalFunctions.goToLogin(activity);
				return;
			}

			// The same XML is parsed twice: ProfileHandler collects the cards, and
			// AppendedDataHandler collects message, request and coin counters.
			ProfileHandler handlerprofiles = new ProfileHandler(activity);
			android.util.Xml.parse(response, handlerprofiles);

			profiles = handlerprofiles.getProfiles();
			AppendedDataHandler handler = new AppendedDataHandler();
			android.util.Xml.parse(response, handler);
			MyGenericApp.getInstance(activity).setMessagesNumber(
					handler.MessagesNumber);
			MyGenericApp.getInstance(activity).setFriendRequests(
					handler.friendRequests);
			// Each coin field is parsed in its own try, so one malformed or null value does not
			// block the others. A value that fails to parse leaves the stored total unchanged.
			try {
				myapp.setTotalCoins(Integer.parseInt(handler.totalCoins));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				myapp.setEarnedCoins(Integer.parseInt(handler.earnedCoins));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			try {
				myapp.setToEarnedCoins(Integer.parseInt(handler.toEarnCoins));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			CoinsUtils coinsutils = new CoinsUtils(activity);
			coinsutils.updateCoins();
			activity.tonotify = true;
			new MyTabsCounter(activity).firstCheck();
			// For type 1, every profile's score is overwritten with a single fixed value before
			// display.
			if (type == 1)
				for (int i = 0; i < profiles.size(); i++) {
					profiles.get(i).setScore(
							StringDecryptor.decrypt(""));
				}

			// With at least one profile, the deck gets its listeners, adapter and top-card state;
			// otherwise the empty-state panel is shown.
			if (profiles.size() > 0) {
				mCardContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {

					@Override
					public void removeFirstObjectInAdapter() {
						// Called by the card stack when the top card leaves. The size check keeps
						// remove(0) from throwing on an empty list.
						if (profiles.size() != 0) {
							profiles.remove(0);
							adapter.notifyDataSetChanged();
						}

					}

					@Override
					public void onLeftCardExit(Object dataObject) {
						MMApplication
								.logCrashes(AsyncStringDecryptor.decryptString(""));
						restoreDefault(true);
						LocalyticsUtils
								.addEvent(AsyncStringDecryptor.decryptString(""));
					}

					@Override
					public void onRightCardExit(Object dataObject) {
						MMApplication
								.logCrashes(StringDecryptor.decrypt(""));
						Profile profile = (Profile) dataObject;

						if (!fragment
								.checkToLike(false,
										(Profile) dataObject, ((Profile) dataObject).isRequestSent())) {
							profiles.add(0, (Profile) dataObject);
							adapter.notifyDataSetChanged();
						} else {
							int percentage = Math.round(Float.valueOf(
									profile.getScore()).floatValue());
							int decrementCost = MyGenericApp
									.getInstance(activity).getRequestCost(
											percentage, false);
							CoinsUtils coinsUitls = new CoinsUtils(activity);
							coinsUitls.decrementCoins(decrementCost, false,
									profile, false);
							activity.SwipeRightCount++;
						}
						restoreDefault(true);
					}

					@Override
					public void onAdapterAboutToEmpty(int itemsInAdapter) {

						if (itemsInAdapter == 0) {
							showInterstitialAd();
							if (!response.equals(AsyncStringDecryptor.decryptString(""))) {
								fragment.getMoreProfiles();
							}
						}

					}

					@Override
					public void onScroll(float progress) {

					}

				});

				mCardContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
					// Opens the tapped profile in ProfileActivity with request code 1001, passing
					// the Profile as a Parcelable along with a false flag.
					@Override
					public void onItemClicked(int itemPosition,
							Object dataObject) {
						Profile profile = profiles.get(itemPosition);
						Intent myintent = new Intent(activity,
								ProfileActivity.class);
						Bundle pBundle = new Bundle();
						pBundle.setClassLoader(Profile.class.getClassLoader());
						pBundle.putParcelable(StringDecryptor.decrypt(""), profile);
						pBundle.putBoolean(StringDecryptor.decrypt(""), false);
						myintent.putExtras(pBundle);

						activity.startActivityForResult(myintent, 1001);

					}
				});

				// Acts on the top card, profiles.get(0). The first time, a GoItPopup anchored on
				// the gift button is shown instead of the gift popup.
				giftImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MMApplication
								.logCrashes(AsyncStringDecryptor.decryptString(""));
						if (profiles.size() != 0) {
							VersionFirstTimeUtils versionUtilsgift = VersionFirstTimeUtils
									.getInstance(activity);
							if (versionUtilsgift.getIsGift1stTime()) {
								GoItPopup goitPopup = new GoItPopup(activity,
										profiles.get(0));
								goitPopup.showPopUp(
										AsyncStringDecryptor.decryptString(""),
										giftImage, false);
							} else {
								popupMessageGiftRequest popupGift = new popupMessageGiftRequest(
										activity, profiles.get(0));
								popupGift.showMessageGiftPopup();
							}
						}
					}
				});
				msgImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MMApplication
								.logCrashes(AsyncStringDecryptor.decryptString(""));
						if (profiles.size() != 0) {
							VersionFirstTimeUtils versionUtilsmessage = VersionFirstTimeUtils
									.getInstance(activity);
							if (versionUtilsmessage.getIsMessage1stTime()) {
								GoItPopup goitPopup = new GoItPopup(activity,
										profiles.get(0));
								goitPopup
										.showPopUp(
												AsyncStringDecryptor.decryptString(""),
												msgImage, false);
							} else {
								// The message popup opens only if total coins cover the message
								// cost; otherwise an analytics event is logged and the
								// coin-purchase popup is shown.
								int totalCoins = MyGenericApp.getInstance(
										activity).getTotalCoins();
								int messageCost = MyGenericApp.getInstance(
										activity).getMessageCost();
								if (totalCoins >= messageCost) {
									popupMessageGiftRequest popupMessage = new popupMessageGiftRequest(
											activity, profiles.get(0));
									popupMessage.showMessageRequestPopup();
								} else {
									LocalyticsUtils
											.addEvent(AsyncStringDecryptor.decryptString(""));
									PopupCoins pCoins = new PopupCoins(activity);
									pCoins.showPopup();

								}
							}

						}

					}
				});
				// The first-time check depends on the top card's percentage string. After that,
				// selectRight flings the top card and runs the same onRightCardExit path as a
				// manual swipe.
				likeImages.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MMApplication
								.logCrashes(StringDecryptor.decrypt(""));

						if (profiles.size() != 0) {
							GoItPopup goitPopup = new GoItPopup(activity,
									profiles.get(0));
							String message = goitPopup.getPercentageString();
							VersionFirstTimeUtils versionUtils = VersionFirstTimeUtils
									.getInstance(activity);
							if (versionUtils.getIsRequest1stTime(message)) {
								new GoItPopup(activity, profiles.get(0))
										.showPopUp(
												StringDecryptor.decrypt(""),
												likeImages, false);
							} else {
								try {

									mCardContainer.getTopCardListener().selectRight();
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}

					}
				});
				// selectLeft goes through onLeftCardExit. A failure of getTopCardListener, for
				// example when no card is shown, is caught and printed.
				dislikeImages.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MMApplication
								.logCrashes(StringDecryptor.decrypt(""));
						try {
							mCardContainer.getTopCardListener().selectLeft();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				// The adapter is created after the listeners. restoreDefault then shows the score
				// for the first card.
				adapter = new SimpleCardStackAdapter(activity, profiles, type);

				mCardContainer.setAdapter(adapter);
				restoreDefault(true);
				RelNoNearby.setVisibility(View.GONE);

			} else {
				if (type != 1) {
					loading.setVisibility(View.GONE);
					activity.findViewById(R.id.scoreContainer).setVisibility(
							View.INVISIBLE);
					// The friends card and its hint text depend on whether the friends menu
					// setting equals the reference string.
					if (MyGenericApp.getInstance(activity)
							.getIsFbFriendMenuShown()
							.equals(StringDecryptor.decrypt(""))) {
						facebookCard.setVisibility(View.VISIBLE);

						txtCard.setText(activity
								.getResources()
								.getString(
										R.string.noneardbyprofileswithfbbluemenutapbelow));
					} else {
						facebookCard.setVisibility(View.GONE);
						// Falls back to the longer hint if looking up the short one throws.
						try {
							txtCard.setText(activity.getResources().getString(
									R.string.tapbelow));
						} catch (Exception e) {
							txtCard.setText(activity
									.getResources()
									.getString(
											R.string.noneardbyprofileswithfbbluemenutapbelow));
							e.printStackTrace();
						}
					}
					travelCard.setVisibility(View.VISIBLE);
					refreshNearby.setVisibility(View.VISIBLE);
					txtCard.setVisibility(View.GONE);
					GlobalFunctions.setFont(activity, txtCard);
					RelNoNearby.setVisibility(View.VISIBLE);
					facebookCard.setOnTouchListener(new TouchlistenerImageView(
							facebookCard, null));
					travelCard.setOnTouchListener(new TouchlistenerImageView(
							travelCard, null));
					refreshNearby
							.setOnTouchListener(new TouchlistenerImageView(
									refreshNearby, null));
					facebookCard.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RelNoNearby.setVisibility(View.GONE);

							// Both branches open the same friends list fragment; the first-time
							// branch runs the friends tutorial before it.
							if (MyGenericApp.getInstance(activity)
									.getIsFirstTimeFB()) {
								activity.tutorialfacebookfriends();
								activity.changeFragment(new MyFriendsListFragment(
										activity,
										true,
										null,
										(ImageView) activity
												.findViewById(R.id.rigth_img)));
							} else {
								activity.changeFragment(new MyFriendsListFragment(
										activity,
										true,
										null,
										(ImageView) activity
												.findViewById(R.id.rigth_img)));
							}

						}
					});

					travelCard.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RelNoNearby.setVisibility(View.GONE);

							activity.changeFragment(new TravelFragment());
						}
					});

					refreshNearby.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RelNoNearby.setVisibility(View.GONE);

							activity.changeFragment(null);
						}
					});

					mCardContainer.setVisibility(View.GONE);
				} else {
					loading.setVisibility(View.GONE);
					activity.findViewById(R.id.scoreContainer).setVisibility(
							View.INVISIBLE);
					facebookCard.setVisibility(View.GONE);
					travelCard.setVisibility(View.GONE);
					txtCard.setVisibility(View.VISIBLE);
					GlobalFunctions.setFont(activity, txtCard);
					txtCard.setText(activity.getResources().getString(
							R.string.noMatchesAfterSearch));
					RelNoNearby.setVisibility(View.VISIBLE);

					mCardContainer.setVisibility(View.GONE);
				}

			}
			// Runs after either the deck or the empty state is set up. Both calls are skipped if
			// an earlier step in this block threw.
			loadAd();
			adjustBtnSizes();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A separate try, so the bottom text is still handled when the main block fails. A null
		// youareinBottom is caught here.
		try {
			GlobalFunctions.setFont(activity, youareinBottom);
			String storedFlag = prefs.getString(StringDecryptor.decrypt(""),
					StringDecryptor.decrypt(""));
			// Shows the bottom label only when the stored flag equals the reference string and the
			// type is not 1. The label joins a resource string, a separator and a second stored
			// preference.
			if (storedFlag.equals(StringDecryptor.decrypt("")) && type != 1) {

				youareinBottom
						.setText(activity
								.getResources()
								.getString(
										com.mm.androidapp.R.string.youareinbottom)
								+ StringDecryptor.decrypt("")
								+ prefs.getString(StringDecryptor.decrypt(""),
										""));
				youareinBottom.setVisibility(View.VISIBLE);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			txtScore = (TextView) activity.findViewById(R.id.txtScore);
			back_perc = (ImageView) activity.findViewById(R.id.imgscoremid);
			likeImages = (ImageView) activity.findViewById(R.id.rightImage);
			dislikeImages = (ImageView) activity.findViewById(R.id.leftImage);
			relScoreMiddle = (RelativeLayout) activity
					.findViewById(R.id.relScoreMiddle);
			giftImage = (ImageView) activity.findViewById(R.id.rightImage2);
			msgImage = (ImageView) activity.findViewById(R.id.leftImage2);
			youareinBottom = (TextView) activity
					.findViewById(R.id.youareinBottom);
			if (likeImages == null || dislikeImages == null
					|| youareinBottom == null || txtScore == null) {
				this.cancel(true);
			}
			this.isRunning = true;
			loading.setVisibility(View.VISIBLE);
			if (youareinBottom != null)
				youareinBottom.setVisibility(View.GONE);
			if (activity.findViewById(R.id.scoreContainer) != null)
				activity.findViewById(R.id.scoreContainer).setVisibility(
						View.GONE);
			// Drops the old card views before hiding the container, so stale cards do not flash
			// when it is shown again.
			this.mCardContainer.removeAllViewsInLayout();
			mCardContainer.setVisibility(View.GONE);
			// With no network, the retry dialog gets this task so it can act on it.
			if (!GlobalFunctions.CheckNetwork(activity)) {
				GlobalFunctions.retryDialog(activity, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the like and dislike images and makes the first profile `current`. When the flag is
	 * true, the score text and the percentage image are updated from it; a score of "64.4" rounds
	 * to 64. A non-numeric score makes Float.valueOf throw NumberFormatException, which propagates
	 * to the caller.
	 */
	public void restoreDefault(boolean toupdatePercentage) {
		likeImages.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.ic_like));
		dislikeImages.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.ic_dislike));

		if (profiles.size() != 0) {
			current = profiles.get(0);
			if (toupdatePercentage) {
				try {
					GlobalFunctions.setFontPercentage(activity, txtScore);
				} catch (Exception e) {
					e.printStackTrace();
				}
				GlobalFunctions.updatePercImage(activity, back_perc,
						Math.round(Float.valueOf(current.getScore())));
				setProgress(txtScore,
						Float.valueOf(current.getScore()));
			}

		}
	}

}
