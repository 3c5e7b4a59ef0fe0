/*
 * Hosts the app's main screen, with one content frame whose fragment is swapped for the nearby
 * card stack, the on-fire list, friends, friend requests, travel, profile or settings. The choice
 * comes from tab clicks, a push type in the launching intent, a deep-link host left in
 * SchemeActivity, and result codes returned by child activities. Most switches go through
 * changeFragment, which sets the header views, the coin widget and the tab helpers, and records
 * the new fragment in slot 0 of `fragments` before replacing the frame. onBackPressed reads that
 * slot to decide between going back to nearby and the double-press exit. The SocialMedia callbacks
 * are overridden at the end, most with empty bodies.
 */
package com.mm.androidapp;

import TouchListeners.OnTouchlistener;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.mm.adapter.SimpleCardStackAdapter;
import com.mm.async.GetDomainResume;
import com.mm.async.ReplyFriendRequestAsync;
import com.mm.bean.FriendRequest;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.custom.MyTabsImplementation;
import com.mm.custom.ProfileSettingsTab;
import com.mm.custom.TabTravel;
import com.mm.utils.BadgePushUtils;
import com.mm.utils.CoinsUtils;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.GoItPopup;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.MyTabsCounter;
import com.mm.utils.SocialMedia;
import com.mm.utils.VersionFirstTimeUtils;
import com.mm.utils.YouEarnedPopup;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import unnamed.LauncherBadge;
import unnamed.md;

public class HomeActivity extends SocialMedia {
	/**
	 * Set by the first back press on the root screen and cleared by a runnable posted 2000 ms
	 * later; a second press while it is true exits.
	 */
	boolean doubleBackToExitPressedOnce;
	SharedPreferences prefs;
	/**
	 * Reference to this activity, assigned in onCreate and used by the anonymous listeners below.
	 */
	HomeActivity activity;
	/**
	 * Static, so once onCreate sets it the value stays true for later instances in the same
	 * process.
	 */
	public static boolean initialized = false;
	public int BACK_FROM_MESSAGES = 33;
	public boolean keyboard = false;
	Drawable draw2;
	public boolean alertGPScanceled = false;
	public MyTabsImplementation mTabImplement;
	/**
	 * Built from a stored preference in onCreate and by the nearby tab; when neither preference
	 * comparison matches it keeps its previous value, which is null on a fresh instance.
	 */
	NearestFragment nearestFragment;
	/**
	 * Holds at most one element: changeFragment adds only when the list is empty and otherwise
	 * overwrites index 0 with the latest fragment it was given.
	 */
	public ArrayList<Fragment> fragments;
	public int SwipeRightCount = 0;
	TextView tabNearby, tabOnFire;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	AlertDialog.Builder builder;
	AlertDialog alertMock;
	public TextView TextHeader;
	ImageView tutorial;
	/**
	 * Restored from saved state; when true after re-creation, the profile tab is reopened and
	 * photoUri is rebuilt from linkCamera.
	 */
	public boolean isProfile = false;
	AlertDialog alert;
	/**
	 * indexImage and linkCamera are written in onSaveInstanceState and read back in onCreate under
	 * the same keys.
	 */
	public int indexImage = 0;
	public String linkCamera = "";
	public TextView txtEdit;
	public boolean tonotify = false;

	public ImageView searchimage;
	/**
	 * Static push type read from the launching intent; it picks the first fragment and tab in
	 * onCreate and is reset to null at the end of onResume.
	 */
	public static String typePush = null;

	ImageView likeButton, dislikeButton, replyLikeButton, replyDislikeButton;
	public ProfileSettingsTab tabProfileSettings;

	/**
	 * Rebuilt from the file path in linkCamera when profile state is restored.
	 */
	Uri photoUri;
	public TabTravel tabtravel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Opening the home screen resets both badge counters to zero.
		BadgePushUtils.getInstance(this).setBadgeCount(0);
		LauncherBadge.with(this).count(0);

		setContentView(R.layout.activty_home);

		activity = this;
		// A failure while applying the language is printed and ignored so the remaining setup
		// still runs.
		try {
			MyGenericApp.getInstance(activity).setLanguage(activity,
					MyGenericApp.getInstance(activity).getLanguage());
		} catch (Exception e) {
			e.printStackTrace();
		}

		LocalyticsUtils.sendLocalyticsCustomerID(activity, MyUser
				.getInstance(activity).getId());

		// Must exist before any changeFragment call, because changeFragment calls
		// mTabImplement.SetSelectedFragment on every switch.
		mTabImplement = new MyTabsImplementation(activity);
		mTabImplement.implement();

		fragments = new ArrayList<Fragment>();
		activity.getSharedPreferences(StringDecryptor.decrypt(""),
				Context.MODE_PRIVATE);
		MyGenericApp.getInstance(activity).setBackFromProfile(false);

		TextHeader = ((TextView) activity.findViewById(R.id.txtHeader));

		// Any exception in the rest of setup is printed and leads to errordialog, which offers to
		// recreate the activity or finish it.
		try {
			tutorial = (ImageView) activity.findViewById(R.id.tutorial); 
			// txtEdit has to be found before the first changeFragment call below, since
			// changeFragment sets its visibility on every call.
			txtEdit = (TextView) activity.findViewById(R.id.txtEdit);
			GlobalFunctions.setFont(activity, txtEdit);
			imageLoader = ImageLoader.getInstance();
			md.a(activity);

			SharedPreferences settings = activity.getSharedPreferences(
					StringDecryptor.decrypt(""),
					Context.MODE_PRIVATE);

			searchimage = (ImageView) activity
					.findViewById(R.id.searchforfriends);
			ImageView backtraveltab = (ImageView) activity
					.findViewById(R.id.backtome);
			// The back arrow in the travel header always opens a new TravelFragment.
			backtraveltab.setOnTouchListener(new OnTouchlistener(backtraveltab));
			backtraveltab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeFragment(new TravelFragment());

				}
			});

			// A stored preference chooses the nearby mode: mode 0 alone, or mode 2 with the user's
			// longitude and latitude; if neither comparison matches, nearestFragment is left
			// unchanged.
			if (settings.getString(StringDecryptor.decrypt(""),
					StringDecryptor.decrypt(""))
					.equals(StringDecryptor.decrypt(""))) {
				nearestFragment = new NearestFragment(activity, 0);
			} else if (settings.getString(StringDecryptor.decrypt(""),
					StringDecryptor.decrypt(""))
					.equals(StringDecryptor.decrypt(""))) {
				nearestFragment = new NearestFragment(activity, 2,
						MyUser.getInstance(activity).getLongitude(),
						MyUser.getInstance(activity).getLatitude());
			}

			likeButton = (ImageView) findViewById(R.id.likeButton);
			dislikeButton = (ImageView) findViewById(R.id.dislikeButton);
			replyLikeButton = (ImageView) findViewById(R.id.replyLikeButton);
			replyDislikeButton = (ImageView) findViewById(R.id.replyDislikeButton);

			Intent intent = getIntent();
			if (intent != null)
				typePush = intent.getStringExtra(StringDecryptor
						.decrypt(""));

			MyTabsCounter tabCounter = new MyTabsCounter(activity);
			tabCounter.firstCheck();

			if (!isProfile) {
				if (typePush != null) {
					// Two of the push types open the friends list, one opens the friend request
					// list and one opens travel; with no push type the nearby fragment is shown.
					if (typePush.equals(StringDecryptor.decrypt(""))) {
						changeFragment(new MyFriendsListFragment(activity,
								false, TextHeader, searchimage));
					} else if (typePush.equals(StringDecryptor.decrypt(""))) {
						changeFragment(new FriendRequestListFragment());
					} else if (typePush.equals(StringDecryptor.decrypt(""))) {
						changeFragment(new MyFriendsListFragment(activity,
								false, TextHeader, searchimage));
					} else if (typePush.equals(StringDecryptor.decrypt(""))) {
						changeFragment(new TravelFragment());
					}
				} else {
					changeFragment(nearestFragment);
				}
			}

			// View.setBackground exists only from API 16, so older systems use the deprecated
			// setBackgroundDrawable with the same 256-pixel-wide drawable.
			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			View previewLayout = layoutInflater.inflate(
					R.layout.fragment_mysurprise, null, true);
			ImageView img = (ImageView) previewLayout
					.findViewById(R.id.imageSurprise);
			if (Build.VERSION.SDK_INT < 16)
				img.setBackgroundDrawable(scaleDrawable(R.drawable.ring));
			else
				img.setBackground(scaleDrawable(R.drawable.ring));

			// default_male serves as the image while loading, for an empty URI and on failure;
			// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap
			// memory.
			DisplayImageOptions.Builder builder1 = new DisplayImageOptions.Builder();
			builder1.showImageOnLoading(R.drawable.default_male);
			builder1.showImageForEmptyUri(R.drawable.default_male);
			builder1.showImageOnFail(R.drawable.default_male);
			builder1.cacheInMemory(true);
			builder1.cacheOnDisk(true);
			builder1.considerExifParams(true);
			options = builder1.bitmapConfig(Bitmap.Config.RGB_565).build();
			
		    
			// The promo popup is built only when a promo image URL is set, and it appears only
			// after that image has loaded.
			if (!MyGenericApp.getInstance(activity).getPromoImg().equals(""))
				ShowPromoPopup();

			MyGenericApp.getInstance(activity).setIsFirstTime(false);

			// This assigns tabNearby and tabOnFire, which setSelectedBrowseTabs reads, so browse
			// tab colouring cannot work before this call.
			implementNearbyOnfireTab();

			// select the tab matching the push type
			if (typePush != null) {
				// Following the same order of comparisons as the fragment branches above, these
				// select tabs 3, 2, 3 and 1; no push type selects tab 0.
				if (typePush.equals(StringDecryptor.decrypt(""))) {
					mTabImplement.setSelected(3);
				} else if (typePush.equals(StringDecryptor.decrypt(""))) {
					mTabImplement.setSelected(2);
				} else if (typePush.equals(StringDecryptor.decrypt(""))) {
					mTabImplement.setSelected(3);
				} else if (typePush.equals(StringDecryptor.decrypt(""))) {
					mTabImplement.setSelected(1);
				}
			} else {
				mTabImplement.setSelected(0);
			}

			// Must be created before the restored-profile path below, because changeFragment calls
			// setSelectedProfileSettingsTabs when given a ProfileFragment.
			tabProfileSettings = new ProfileSettingsTab(activity);
			tabProfileSettings.implementProfileSettingsTab();

			if (savedInstanceState != null) {

				// Keys and types match those written in onSaveInstanceState; defaults apply when a
				// key is absent.
				isProfile = savedInstanceState.getBoolean(StringDecryptor.decrypt(""), false);
				linkCamera = savedInstanceState.getString(StringDecryptor.decrypt(""), "");
				indexImage = savedInstanceState.getInt(StringDecryptor.decrypt(""), 0);

				mTabImplement.refreshLangs();

				if (isProfile) {
					photoUri = Uri.fromFile(new File(linkCamera));
					// Tab 4 and a new ProfileFragment restore the profile screen after the
					// activity was re-created while on it.
					mTabImplement.setSelected(4);
					changeFragment(new ProfileFragment());
				}
			}
			// Failures in the travel tab or coin setup are only printed and do not trigger
			// errordialog; initialized is already true even if they fail.
			try {
				initialized = true;
				tabtravel = new TabTravel(activity);
				tabtravel.implementTravelTab();
				new CoinsUtils(activity).updateCoins();
				new CoinsUtils(activity).implementListener();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			errordialog();
		}

	}

	/**
	 * The dialog is configured here but shown only from onLoadingComplete. Tapping the image
	 * starts an intent built from the promo link, or dismisses the dialog when that link is empty,
	 * and the close icon always dismisses.
	 */
	public void ShowPromoPopup() {
		final Dialog dialog = new Dialog(activity,
				R.style.Theme_Dialog_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_promo);

		final ImageView promoImage = (ImageView) dialog
				.findViewById(R.id.promoImage);
		ImageView promoClose = (ImageView) dialog.findViewById(R.id.promoClose);

		promoImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MyGenericApp.getInstance(activity).getPromoLink()
						.equals("")) {
					
					Intent i = new Intent(
							StringDecryptor.decrypt(""),
							Uri.parse((
									MyGenericApp.getInstance(activity)
											.getPromoLink())));
					startActivity(i);
				} else
					dialog.dismiss();
				
			}
		});

		promoClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		
		// Only onLoadingComplete acts; when loading fails or is cancelled the dialog is never
		// shown.
		imageLoader.displayImage(
				MyGenericApp.getInstance(activity).getPromoImg(),
				promoImage, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// The image is fitted to 90% of the screen width with its aspect kept; for
						// a 1080-pixel screen widthScr is 972, and a 600x800 image gets h = 800 *
						// 972 / 600 = 1296.
						int w = loadedImage.getWidth(), h = loadedImage
								.getHeight();
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) promoImage
								.getLayoutParams();
						int widthScr = GlobalFunctions
								.getScreenWidth(activity) * 9 / 10;

						// Multiplying before dividing keeps integer precision; dividing first
						// would truncate h / w toward zero.
						h = h * widthScr / w;
						lp.height = h;
						promoImage.setLayoutParams(lp);

						// The dialog window is sized to the computed image so the translucent
						// frame fits the image exactly.
						dialog.getWindow().setLayout(widthScr, h);
						promoImage
								.setImageBitmap(loadedImage);

						dialog.show();

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}

				});

	}

	/**
	 * Shows the tutorial image once, while the first-time flag is set, picking the English, French
	 * or Arabic drawable by language id 1, 2 or 3 and scaling it to 512 pixels wide. Tapping it
	 * hides the view and recycles the drawable's bitmap, and the flag is cleared so later calls do
	 * nothing.
	 */
	public void tutorialfacebookfriends() { 
		if (MyGenericApp.getInstance(activity).getIsFirstTimeFB()) {
			tutorial.setVisibility(View.VISIBLE);
			int pos = MyGenericApp.getInstance(activity).getLanguageId();
			draw2 = null;

			if (pos == 1) {
				draw2 = activity.getResources().getDrawable(
						R.drawable.tutoeng);
			} else if (pos == 2) {
				draw2 = activity.getResources().getDrawable(
						R.drawable.tutofr);
			} else if (pos == 3) {
				draw2 = activity.getResources().getDrawable(
						R.drawable.tutoar);
			}

			Bitmap resized = null;
			Bitmap bitmap = ((BitmapDrawable) draw2).getBitmap();

			// The bitmap behind a resource drawable can be one the tap handler below recycled on
			// an earlier showing, so in that case it is decoded again from the resource.
			if (bitmap.isRecycled()) {
				if (pos == 1)
					bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.tutoeng);
				else if (pos == 2)
					bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.tutofr);
				else if (pos == 3)
					bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.tutoar);
			}

			// Height keeps the aspect ratio: a 1024x768 bitmap becomes 512 x (768 * 0.5) = 384.
			int w = 512;
			int h = (int) (bitmap.getHeight() * ((double) w / (double) bitmap
					.getWidth()));
			resized = Bitmap.createScaledBitmap(bitmap, w, h, true);

			tutorial.setImageBitmap(resized); 

			tutorial.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					tutorial.setVisibility(View.GONE);
					((BitmapDrawable) draw2).getBitmap()
							.recycle();
					tutorial.setImageBitmap(null);
					System.gc();
					
				}
			});
			MyGenericApp.getInstance(activity).setIsFirstTimeFB(false);

		}
	}

	/**
	 * When bool is true, the tab strip is shown and the header text hidden; when false, the text
	 * is shown and the tabs hidden; the travel back arrow is hidden either way. The welcomefront
	 * integer resource picks a regular (0) or bold (1) font, and text equal to the app name stays
	 * hidden.
	 */
	public void changeTextHeader(String Text, boolean bool, boolean indoialog) {

		TextView txt = (TextView) activity.findViewById(R.id.txtHeader);
		ImageView backTravel = (ImageView) activity.findViewById(R.id.backtome);
		LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.tabs);
		


		if (activity.getResources().getInteger(R.integer.welcomefront) == 0)
		GlobalFunctions.setFont(activity, txt);
			else  if (activity.getResources().getInteger(R.integer.welcomefront) == 1)
				GlobalFunctions.setFontBold(activity, txt);

		txt.setText(Text);
		if (bool) {
			backTravel.setVisibility(View.GONE);
			txt.setVisibility(View.GONE);
			tabs.setVisibility(TextView.VISIBLE);
		} else {
			backTravel.setVisibility(View.GONE);
			txt.setVisibility(TextView.VISIBLE);
			tabs.setVisibility(TextView.GONE);
		}

		if (Text.equals(getResources().getString(R.string.app_name))) {
			txt.setVisibility(View.GONE);
		}
		// The search icon is hidden first, and only the invite header below makes it visible
		// again, with the search drawable.
		searchimage.setVisibility(View.GONE);

		if (Text.equals(activity.getResources().getString(
				R.string.find_myfriends))) {
			searchimage.setVisibility(View.GONE);
			searchimage.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.search));
		} else if (Text.equals(activity.getResources().getString(
				R.string.find_myfriends))) {
			searchimage.setVisibility(View.GONE);
			searchimage.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.share));
		}

		else if (Text.equals(activity.getResources().getString(R.string.invite))) {

			searchimage.setVisibility(TextView.VISIBLE);
			searchimage.setImageDrawable(activity.getResources().getDrawable(R.drawable.search));



		}

	}

	// //////////////////////////// FRAGMENTS HANDLING
	public void changeFragment(Fragment frag) {
		// changeFragment(null) stands for "back to nearby" and builds a fresh NearestFragment in
		// the else branch. txtEdit is visible only while the friend request list is the target.
		if (frag != null && frag instanceof FriendRequestListFragment) {
			txtEdit.setVisibility(View.VISIBLE);
		} else {
			txtEdit.setVisibility(View.GONE);
		}
		mTabImplement.SetSelectedFragment(frag);

		// The coin widget's visibility depends on the fragment being opened.
		new CoinsUtils(activity).updateVisibility(frag);

		if (frag != null && frag instanceof FriendRequestListFragment) {
		} else if (getCurrentFragment() instanceof FriendRequestListFragment) {
			if (((FriendRequestListFragment) getCurrentFragment()).mActionMode != null) {
				((FriendRequestListFragment) getCurrentFragment()).mActionMode
						.finish();
			}
		}

		if (frag != null) {
			if (frag instanceof ProfileFragment) {
				tabProfileSettings.setSelectedProfileSettingsTabs(0);
			} else if (frag instanceof SettingsFragment) {
				tabProfileSettings.setSelectedProfileSettingsTabs(1);
			}

			// The travel header container is visible only for TravelFragment, and the plain header
			// text is hidden for it.
			if (frag instanceof TravelFragment) {
				activity.findViewById(R.id.contenttoptravel).setVisibility(View.VISIBLE);
			} else {
				activity.findViewById(R.id.contenttoptravel).setVisibility(View.GONE);
			}

			if (frag instanceof TravelFragment) { 
				activity.findViewById(R.id.txtHeader).setVisibility(View.GONE);
	 		} 
			
			
			// The contenttop header, which holds the profile and settings tabs, is visible only
			// for ProfileFragment or SettingsFragment.
			if (frag instanceof ProfileFragment
					|| frag instanceof SettingsFragment) {
				activity.findViewById(R.id.contenttop).setVisibility(
						View.VISIBLE);
			} else {
				activity.findViewById(R.id.contenttop).setVisibility(View.GONE);
			}

			// Slot 0 always holds the latest target, which onBackPressed reads to decide whether
			// the user is on the root screen.
			if (fragments.size() == 0) {
				fragments.add(frag);
			} else {
				fragments.set(0, frag);
			}

			// Each switch is added to the back stack; commitAllowingStateLoss lets switches made
			// after onSaveInstanceState, such as those posted from onActivityResult, commit
			// without an IllegalStateException, at the cost of the transaction possibly being lost
			// on restore.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, frag).addToBackStack(null)
					.commitAllowingStateLoss();
		} else {
			// The null case resets the browse tabs to nearby and hides both header containers.
			this.setSelectedBrowseTabs(0);
			activity.findViewById(R.id.contenttop).setVisibility(View.GONE);

			activity.findViewById(R.id.contenttoptravel).setVisibility(View.GONE);
			SharedPreferences settings = activity.getSharedPreferences(
					StringDecryptor.decrypt(""),
					Context.MODE_PRIVATE);

			Fragment fragment;

			// The same preference test as in onCreate picks mode 0, or else mode 2 with the user's
			// coordinates; this fragment is new and is not stored in nearestFragment.
			if (settings.getString(StringDecryptor.decrypt(""),
					StringDecryptor.decrypt(""))
					.equals(StringDecryptor.decrypt(""))) {
				fragment = new NearestFragment(activity, 0);
			} else {
				fragment = new NearestFragment(activity, 2,
						MyUser.getInstance(activity).getLongitude(),
						MyUser.getInstance(activity).getLatitude());
			}

			// Slot 0 receives null here, which onBackPressed treats like a NearestFragment: as the
			// root, where a double back press exits.
			if (fragments.size() == 0) {
				fragments.add(frag);
			} else {
				fragments.set(0, frag);
			}
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, fragment)
					.addToBackStack(null).commitAllowingStateLoss();
		}

	}

	public void textHeaderVisible() {

		// Exceptions are printed and swallowed, so a missing header view does not interrupt the
		// caller.
		try {
			((TextView) activity.findViewById(R.id.txtHeader))
					.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void implementNearbyOnfireTab() {
		tabNearby = (TextView) activity.findViewById(R.id.tabNearby);
		tabOnFire = (TextView) activity.findViewById(R.id.tabOnFire);
		final LinearLayout tabs = (LinearLayout) activity
				.findViewById(R.id.tabs);

		// The tab strip spans the screen width minus twice the margin; if dip2pix returns 210, a
		// 1080-pixel screen gives 1080 - 420 = 660 pixels.
		int margin = GlobalFunctions.dip2pix(70, activity);
		RelativeLayout.LayoutParams tabsParams = (RelativeLayout.LayoutParams) tabs
				.getLayoutParams();
		tabsParams.width = margin * 2;
		tabsParams.width = GlobalFunctions.getScreenWidth(activity)
				- tabsParams.width;
		tabs.setLayoutParams(tabsParams);

		GlobalFunctions.setFont(activity, tabNearby);
		GlobalFunctions.setFontEnglish(activity, tabOnFire);

		setSelectedBrowseTabs(0);

		SharedPreferences prefs = activity.getSharedPreferences(
				StringDecryptor.decrypt(""),
				Context.MODE_PRIVATE);

		final SharedPreferences finalprefs = prefs;
		// Nearby always recolours the tabs but rebuilds the nearby fragment only when the frame
		// shows OnFireFragment, a NearestFragment of type 1, or NoResultFragment; otherwise the
		// current screen stays.
		tabNearby.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Fragment currentFragment = getCurrentFragment();

				setSelectedBrowseTabs(0);

				Fragment frag = getSupportFragmentManager().findFragmentById(
						R.id.content_frame); 

				// getCurrentFragment and frag both read content_frame, so the cast applies to the
				// same NearestFragment just tested.
				if (frag instanceof OnFireFragment
						|| (frag instanceof NearestFragment && ((NearestFragment) getCurrentFragment())
								.getType() == 1)
						|| frag instanceof NoResultFragment) {

					if (finalprefs
							.getString(
									StringDecryptor
											.decrypt(""),
									StringDecryptor
											.decrypt(""))
							.equals(StringDecryptor
									.decrypt(""))) {
						nearestFragment = new NearestFragment(activity, 0);
					} else if (finalprefs
							.getString(
									StringDecryptor
											.decrypt(""),
									StringDecryptor
											.decrypt(""))
							.equals(StringDecryptor
									.decrypt(""))) {
						nearestFragment = new NearestFragment(activity, 2,
								MyUser.getInstance(activity).getLongitude(),
								MyUser.getInstance(activity).getLatitude());
					}

					changeFragment(nearestFragment);
				}
			}
		});

		// On Fire always recolours the tabs but switches only when a NearestFragment is in the
		// frame.
		tabOnFire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectedBrowseTabs(1);
				Fragment frag = getSupportFragmentManager().findFragmentById(
						R.id.content_frame);
				if (frag instanceof NearestFragment) {
					changeFragment(new OnFireFragment());
				}
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every exception in the routing below is printed and swallowed.
		try {
			MMApplication.logCrashes(TextDecryptor.decrypt(""));
			// Result 200, and 2002 below, open travel 50 ms later through a posted runnable
			// instead of within this callback.
			if (resultCode == 200) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						activity.changeFragment(new TravelFragment());
					}
				}, 50);
			} else if (requestCode != 3003 || data == null
					|| data.getExtras() == null) {
				if (resultCode == 2002) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							activity.changeFragment(new TravelFragment());
						}
					}, 50);
				} else if (resultCode == 1001 && data != null
						&& data.getExtras() != null
						&& data.getExtras().getString(TextDecryptor.decrypt("")) != null) {
					// Friend request reply: the request counter is lowered and refreshed, a
					// FriendRequest is rebuilt from the extras, the reply is sent asynchronously
					// with a flag from the answer extra, and the request is removed from the list.
					if (!data.getExtras().getString(TextDecryptor.decrypt(""))
							.equals(TextDecryptor.decrypt(""))) {
						MyTabsCounter tabCounter = new MyTabsCounter(activity);
						tabCounter.substractFromFrdRequests();
						tabCounter.updateFrdRequests();
						String requestId = data.getExtras().getString(
								TextDecryptor.decrypt(""));
						String profileId = data.getExtras().getString(
								TextDecryptor.decrypt(""));
						String score = data.getExtras().getString(
								TextDecryptor.decrypt(""));
						String answer = data.getExtras().getString(
								TextDecryptor.decrypt(""));
						Profile profile = new Profile();
						profile.setScore(score);
						profile.setId(profileId);
						FriendRequest request = new FriendRequest();
						request.setId(requestId);
						request.setProfile(profile);
						new ReplyFriendRequestAsync(activity, request,
								answer.equals(TextDecryptor.decrypt(""))).execute();
						// Scanning from the end finds the most recently added
						// FriendRequestListFragment; only that one has the request removed.
						for (int i = getSupportFragmentManager().getFragments().size() - 1; i >= 0; i--) {
							if (getSupportFragmentManager().getFragments().get(i) instanceof FriendRequestListFragment) {
								((FriendRequestListFragment) getSupportFragmentManager()
										.getFragments().get(i)).removeFriendRequest(requestId);
								return;
							}
						}
						return;
					}
					// Card action on the nearby stack: the action extra chooses between the
					// request flow, a click on the message image or a click on the gift image of
					// the newest NearestFragment.
					if (data.getExtras().getString(TextDecryptor.decrypt(""))
							.equals(TextDecryptor.decrypt(""))) {
						String action = data.getExtras().getString(
								TextDecryptor.decrypt(""));
						for (int i = getSupportFragmentManager().getFragments().size() - 1; i >= 0; i--) {
							if (getSupportFragmentManager().getFragments().get(i) instanceof NearestFragment) {
								NearestFragment nearest = (NearestFragment) getSupportFragmentManager()
										.getFragments().get(i);
								if (action.equals(TextDecryptor.decrypt(""))) {
									// The request flow uses the first profile in the card adapter;
									// when getIsRequest1stTime returns false the request image is
									// clicked directly, otherwise a GoItPopup is shown anchored to
									// that image.
									Profile profile = ((SimpleCardStackAdapter) nearest
											.getCardContainer().getAdapter()).getProfiles().get(0);
									if (!VersionFirstTimeUtils.getInstance(activity)
											.getIsRequest1stTime(new GoItPopup(activity, profile)
													.getPercentageString())) {
										try {
											findViewById(R.id.requestImage).performClick();
											return;
										} catch (Exception e) {
											return;
										}
									}
									new GoItPopup(activity, profile).showPopUp(
											TextDecryptor.decrypt(""),
											activity.findViewById(R.id.requestImage), false);
									return;
								}
								if (action.equals(TextDecryptor.decrypt(""))) {
									nearest.async.msgImage.performClick();
									return;
								}
								if (action.equals(TextDecryptor.decrypt(""))) {
									nearest.async.giftImage.performClick();
								}
								return;
							}
						}
						return;
					}
					if (data.getExtras().getString(TextDecryptor.decrypt(""))
							.equals(TextDecryptor.decrypt(""))) {
						// The top card is swiped left 400 ms later through its listener, on the
						// newest NearestFragment found.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								for (int i = getSupportFragmentManager().getFragments().size() - 1; i >= 0; i--) {
									if (getSupportFragmentManager().getFragments().get(i) instanceof NearestFragment) {
										((NearestFragment) getSupportFragmentManager().getFragments()
												.get(i)).getCardContainer().getTopCardListener().selectLeft();
										break;
									}
								}
							}
						}, 400);
					}
				} else if (resultCode == 1000) {
					// schedule the splash screen to start again, then end this process
					System.gc();
					((AlarmManager) getSystemService(TextDecryptor.decrypt("")))
							.set(AlarmManager.RTC, System.currentTimeMillis() + 500,
									PendingIntent.getActivity(this, 0,
											new Intent(activity, SplashActivity.class), 0));
					ActivityManager activityManager = (ActivityManager) getSystemService(TextDecryptor
							.decrypt(""));
					// The alarm is set before the process is killed, because the alarm service
					// outlives this process and fires the SplashActivity pending intent 500 ms
					// after the call.
					int pid = android.os.Process.myPid();
					activityManager.killBackgroundProcesses(TextDecryptor.decrypt(""));
					android.os.Process.killProcess(pid);
					activity.finish();
				} else {
					// Results not handled above go to SocialMedia's onActivityResult.
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// On the travel location page with its search list open, back only hides that list;
		// profile and settings screens handle back themselves; any other screen falls through to
		// the root logic below.
		if (getCurrentFragment() instanceof TravelFragment
				&& ((TravelFragment)getCurrentFragment()).travelPager.getCurrentItem() == 1
				&& ((TravelLocationFragment) ((TravelFragment) getCurrentFragment()).fragments
				.get(1)).list_search.getVisibility() == View.VISIBLE) {
			((TravelLocationFragment) ((TravelFragment) getCurrentFragment()).fragments
					.get(1)).list_search.setVisibility(View.GONE);

		} else if (getCurrentFragment() instanceof ProfileFragment) {
			((ProfileFragment) getCurrentFragment()).backPress();
		} else if (getCurrentFragment() instanceof SettingsFragment) {
			((SettingsFragment) getCurrentFragment()).backPress();
		} else {
			// An empty slot, a NearestFragment or null counts as the root screen; a second press
			// within 2000 ms exits, and any other screen returns to nearby through
			// changeFragment(null).
			if (fragments.isEmpty() || fragments.get(0) instanceof NearestFragment
					|| fragments.get(0) == null) {
				if (doubleBackToExitPressedOnce) {
					// Every switch was added to the back stack, so the whole stack is popped
					// first; otherwise super.onBackPressed would only undo one fragment
					// transaction.
					getSupportFragmentManager().popBackStack(null,
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
					super.onBackPressed();
					finish();
					return;
				}
				doubleBackToExitPressedOnce = true;
				Toast.makeText(this,
						getResources().getString(R.string.back_double_click),
						Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						doubleBackToExitPressedOnce = false;
					}
				}, 2000);
			} else {
				changeFragment(null);
				this.setSelectedBrowseTabs(0);
				this.mTabImplement.setSelected(0);
			}
			// Runs after both root cases, restoring the tab strip with the nearby title.
			changeTextHeader(getResources().getString(R.string.near_by), true, false);
		}
	}

	public Fragment getCurrentFragment() {
		// May return null when no fragment has been committed to content_frame yet.
		return getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	public NearestFragment getNearestFragment() {
		// Can be null when the preference matched neither nearby mode.
		return nearestFragment;
	}

	// Opens the premium screen; position tells which screen asked for it
	public void onBrowseClickPremium(int position) {
		startActivity(new Intent(this, PremiumActivity.class));
	}

	/**
	 * Index 0 highlights the nearby tab with heart_color, index 1 highlights on fire, and any
	 * other value gives both tabs the unselected colours.
	 */
	public void setSelectedBrowseTabs(int pos) {

		if (pos == 0) {
			tabNearby.setBackgroundColor(activity.getResources().getColor(
					R.color.heart_color));
			tabNearby.setTextColor(Color.parseColor(StringDecryptor
					.decrypt("")));

			tabOnFire.setBackgroundColor(Color.parseColor(StringDecryptor
					.decrypt("")));
			tabOnFire.setTextColor(Color.parseColor(StringDecryptor
					.decrypt("")));
		} else if (pos == 1) {
			tabOnFire.setBackgroundColor(activity.getResources().getColor(
					R.color.heart_color));
			tabOnFire.setTextColor(Color.parseColor(StringDecryptor
					.decrypt("")));

			tabNearby.setBackgroundColor(Color.parseColor(StringDecryptor
					.decrypt("")));
			tabNearby.setTextColor(Color.parseColor(StringDecryptor
					.decrypt("")));
		} else {
			tabOnFire.setBackgroundColor(Color.parseColor(StringDecryptor
					.decrypt("")));
			tabOnFire.setTextColor(Color.parseColor(StringDecryptor
					.decrypt("")));

			tabNearby.setBackgroundColor(Color.parseColor(StringDecryptor
					.decrypt("")));
			tabNearby.setTextColor(Color.parseColor(StringDecryptor
					.decrypt("")));
		}
	}

	/**
	 * Compares the root view's bottom with the bottom of the visible window frame and reports the
	 * keyboard as shown when the gap exceeds 128 dp. At density 2.0 the threshold is 256 pixels,
	 * so a 600-pixel gap returns true and a 100-pixel gap returns false.
	 */
	public boolean isKeyboardShown(View rootView) {
		final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 128;

		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);

		DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
		int heightDiff = rootView.getBottom() - r.bottom;

		return heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;
	}

	/**
	 * Expects a BitmapDrawable resource and rescales it to 256 pixels wide with its aspect kept: a
	 * 512x300 bitmap becomes 256x150.
	 */
	public Drawable scaleDrawable(int resId) {
		Bitmap bitmap = ((BitmapDrawable) activity.getResources().getDrawable(resId)).getBitmap();
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 256,
				(int) (bitmap.getHeight() * (256.0 / bitmap.getWidth())), true);
		return new BitmapDrawable(getResources(), scaled);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The back-from-profile flag is reset so a new instance starts from a clean state.
		MyGenericApp.getInstance(activity).setBackFromProfile(false);
		System.gc();
	}
 

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onResume, which sets the flag back to false; it stays true only while this
		// screen is paused.
		MyGenericApp.getInstance(activity).setPushInternal(true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MMApplication.logCrashes(TextDecryptor.decrypt(""));


		// The GetDomainResume task is skipped when returning from the profile screen.
		if (!MyGenericApp.getInstance(activity).getBackFromProfile()) {
			GetDomainResume getDomain = new GetDomainResume(this);
			getDomain.execute();
		}

		// The deep-link host is consumed once: it opens friends, friend requests, nearby (through
		// changeFragment(null)), on fire or travel, or starts PremiumActivity or CoinsActivity,
		// and is then cleared so the next resume ignores it.
		if (!SchemeActivity.host.equals("")) {
			String host = SchemeActivity.host;
			if (host.equals(TextDecryptor.decrypt(""))) {
				changeFragment(new MyFriendsListFragment(activity, false,
						TextHeader, searchimage));
			} else if (host.equals(TextDecryptor.decrypt(""))) {
				changeFragment(new FriendRequestListFragment());
			} else if (host.equals(TextDecryptor.decrypt(""))) {
				changeFragment(null);
			} else if (host.equals(TextDecryptor.decrypt(""))) {
				changeFragment(new OnFireFragment());
			} else if (host.equals(TextDecryptor.decrypt(""))) {
				changeFragment(new TravelFragment());
			} else if (host.equals(TextDecryptor.decrypt(""))) {
				startActivity(new Intent(this, PremiumActivity.class));
			} else if (host.equals(TextDecryptor.decrypt(""))) {
				startActivity(new Intent(this, CoinsActivity.class));
			}
			SchemeActivity.host = "";
		}
		try {

			((TextView) activity.findViewById(R.id.tabNearby))
			.setText(activity.getResources().getString(R.string.near_by));
			 
			MyGenericApp.getInstance(activity).setPushInternal(false);

			try {

				// The earned-coins popup shows once, and the count is zeroed right after so the
				// next resume does not repeat it.
				if (MyGenericApp.getInstance(activity).getEarnedCoins() > 0) {
					final YouEarnedPopup youEarnedPopup = new YouEarnedPopup(
							activity);
					youEarnedPopup.showPopup();
					MyGenericApp.getInstance(activity).setEarnedCoins(0);
				}
				new CoinsUtils(activity).updateCoins();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Clearing the push type here means it only affects the first onCreate after launch.
			typePush = null;
		} catch (Exception e) {
			e.printStackTrace();
			errordialog();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Keys must match the reads in onCreate; the three values let a re-created activity reopen
		// the profile screen.
		savedInstanceState.putBoolean(StringDecryptor.decrypt(""), isProfile);
		savedInstanceState.putInt(StringDecryptor.decrypt(""), indexImage);
		savedInstanceState.putString(StringDecryptor.decrypt(""), linkCamera);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Returns true while mock locations are enabled and false otherwise. The dialog is built once
	 * and reused: later calls only reshow it when hidden. It is never shown while finishing;
	 * Settings starts an intent with request code 0, and Quit finishes the activity.
	 */
	public boolean showMockErrorDialog() {
		if (GlobalFunctions.isMockLocationEnabled(activity)) { 
			if (builder == null) {
				builder = new AlertDialog.Builder(activity);
				builder.setMessage(StringDecryptor
						.decrypt(""));
				builder.setCancelable(false);
				builder.setPositiveButton(
						activity.getResources().getString(R.string.settings),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									Intent intent = new Intent(
											StringDecryptor
													.decrypt(""));
									activity.startActivityForResult(intent, 0);
								} catch (Exception error) {
									error.printStackTrace();
								}
								dialog.dismiss();
							}
						});
				builder.setNegativeButton(
						activity.getResources().getString(R.string.quit),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								activity.finish();
							}
						});
				if (alertMock == null) {
					alertMock = builder.create();
				}
				if (!isFinishing())
					alertMock.show();
			} else if (alertMock != null && !alertMock.isShowing()) {
				if (!isFinishing())
					alertMock.show();
			}
			return true;
		}
		return false;
	}

	/**
	 * Shown when setup in onCreate or onResume throws; the positive button recreates the activity,
	 * rerunning onCreate, and the negative button finishes it.
	 */
	private void errordialog() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setMessage(StringDecryptor.decrypt(""));

		alertDialog.setPositiveButton(StringDecryptor.decrypt(""),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						recreate();

					}
				});

		alertDialog.setNegativeButton(StringDecryptor.decrypt(""),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();

					}
				});

		alertDialog.create().show();
	}

	/**
	 * Neither button handler does anything itself, and the dialog cannot be cancelled with back;
	 * it is kept in alert so the share callbacks below can dismiss it.
	 */
	public void displayAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(getResources()
				.getString(R.string.gps_location_failed_alert))
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.gps_location_failed),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						})
				.setNegativeButton(
						getResources().getString(
								R.string.quit),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
		alert = builder.create();
		alert.show();

	}

	/**
	 * A null country is replaced by the default description followed by two further strings. The
	 * premium button logs an event carrying the shown description text, opens PremiumActivity and
	 * dismisses the dialog; the exit icon only dismisses it.
	 */
	public void showDialog25(String country) {

		final Dialog dialog = new Dialog(activity,
				R.style.Theme_Dialog_Translucent);
		// The no-title feature is requested on the window before setContentView, as the platform
		// requires.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_travel25);

		final TextView txtDescription = (TextView) dialog
				.findViewById(R.id.txtDescription);
		TextView txtGetPremium = (TextView) dialog
				.findViewById(R.id.txtGetPremium);
		ImageView exit = (ImageView) dialog.findViewById(R.id.exit);

		if (country == null)
			country = activity.getResources().getString(
					R.string.charmi_description_txt)
					+ StringDecryptor.decrypt("")
					+ StringDecryptor.decrypt("");

		txtDescription.setText(country);

		GlobalFunctions.setFont(activity, txtDescription);
		GlobalFunctions.setFont(activity, txtGetPremium);

		txtGetPremium.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalyticsUtils.addEventWithAtts(
						StringDecryptor.decrypt(""),
						txtDescription.getText().toString(), false);
				activity.startActivity(new Intent(activity, PremiumActivity.class));
				dialog.dismiss();
			}
		});

		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				dialog.dismiss();
			}
		});


		dialog.show();
	}


	/**
	 * These SocialMedia callbacks have empty bodies, so the events they report cause no action on
	 * this screen.
	 */
	@Override
	public void OnReceiveAllFriends(JSONArray response, int c) {

	}

	@Override
	public void onUserInfoRecieved(GraphUser user, Response response) {

	}

	@Override
	public void OnReceiveFriends(String message, int c) {

	}

	@Override
	public void onNetworkError() {

	}

	@Override
	public void onUserPhotosRecieved(Response response) {

	}

	@Override
	public void onUserImagesRecieved() {

	}

	@Override
	public void onUserAlbumsRecieved(Response response) {

	}

	@Override
	public void onSessionStateChanged(Session session, SessionState state,
			Exception exception) {

	}


	@Override
	public void onFacebookShare(String at) {
		// Closes the dialog stored in alert by displayAlert once a share completes.
		alert.dismiss();
	}

	@Override
	public void onFacebookShareError(String at) {
		if (alert != null)
			alert.dismiss();
	}

	@Override
	public void onRateApp() {

	}

	@Override
	public void onRequestSent() {

	}

	@Override
	public void onRequestCanceled() {

	}

	@Override
	public void wrongUser() {

	}
}
