/*
 * Shows the splash image, optionally registers the device with GCMRegistrar, then, when the
 * network is up, posts the user's ids and tokens to the configured domain URL in GetDomainAsync.
 * The reply is Base64-decoded, passed through AES256Cipher.AES_Decode and parsed by DomainHandler,
 * and its fields are copied into the MyGenericApp and MyUser singletons. onPostExecute then picks
 * the next screen: an update prompt, LoginActivity after a 2.5 s delay, or userExistsScreen once
 * the profile image load ends. userExistsScreen reads myapp and isProfileCompleted, which only
 * onPostExecute assigns, so it must not run before that.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;

import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gcm.GCMRegistrar;
import com.mm.async.SaveGiftsForMessagesResponse;
import com.mm.async.UpdateUserAsync;
import com.mm.async.VerifyPurchaseAsync;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.DomainHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.SocialInsta;
import com.mm.utils.SocialMedia;
import com.mm.utils.VerificationEmailUtils;

import java.nio.charset.Charset;
import java.util.Locale;

import org.json.JSONArray;

import unnamed.EventTracker;
import com.nostra13.universalimageloader.core.assist.FailReason;
import org.apache.http.entity.mime.content.StringBody;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import org.apache.http.entity.mime.MultipartEntity;

public class SplashActivity extends SocialMedia {

	/**
	 * Assigned in onPostExecute just before any path that reaches userExistsScreen; null until the
	 * server reply has been handled.
	 */
	MyGenericApp myapp;
	Activity activity;
	ImageLoader imageLoader;
	/**
	 * Together with runnable, holds the delayed jump to LoginActivity that onPostExecute posts.
	 */
	Handler handler;
	Runnable runnable;
	ImageView imgSplash;
	DomainHandler domainhandler;
	AlertDialog alert;
	/**
	 * GCM registration id read in onCreate. It stays empty when push setup is skipped or no id is
	 * stored yet, and GetDomainAsync then leaves it out of the form.
	 */
	String pushToken = "";
	/**
	 * Copied from the server reply in onPostExecute and compared in userExistsScreen; null before
	 * the reply is handled.
	 */
	String isProfileCompleted;
	/**
	 * Set from the server reply in onPostExecute; being static, it outlives this activity
	 * instance.
	 */
	static String key;
	/**
	 * Push type from the launching intent, forwarded to HomeActivity and VerifyPurchaseAsync by
	 * userExistsScreen.
	 */
	public static String typePush;

	/**
	 * Installed versionCode of this package. onPostExecute compares it with the server's
	 * androidVersionCode to decide whether to show the update prompt.
	 */
	public int getVersionCode() {
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pInfo.versionCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;

		try {
			EventTracker.startSession(StringDecryptor.decrypt(""));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Push setup runs only when UpdateUserAsync.isAppInstalled returns true. Any exception
		// here is printed, and startup continues without a token.
		try {
			if (UpdateUserAsync.isAppInstalled(activity,
					StringDecryptor.decrypt(""))) {
				GCMRegistrar.checkDevice(activity);
				GCMRegistrar.checkManifest(activity);
				// getRegistrationId gives the stored id. When it is empty or the device is not
				// registered, register is called, but pushToken is not refreshed during this
				// launch, so GetDomainAsync gets the value read here.
				pushToken = GCMRegistrar.getRegistrationId(activity);
				try {
					EventTracker.setPushToken(pushToken);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if ((!GCMRegistrar.isRegistered(activity)) || pushToken.equals("")) {
					try {
						GCMRegistrar.register(activity,
								StringDecryptor.decrypt(""));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The device locale's language is applied first; a langId in the server reply may replace
		// it later in onPostExecute.
		final String language = Locale.getDefault().getLanguage();
		MyGenericApp.getInstance(activity).setLanguage(activity, language);

		// typePush is overwritten on every launch that has an intent, and becomes null when the
		// extra is absent.
		if (getIntent() != null) {
			typePush = getIntent().getStringExtra(
					StringDecryptor.decrypt(""));
		}

		setContentView(R.layout.activity_splash);
		imageLoader = ImageLoader.getInstance();
		imgSplash = (ImageView) findViewById(R.id.imgSplash);
		// The resource drawable's bitmap can come back already recycled, because onDestroy
		// recycles the bitmap behind imgSplash. In that case a fresh copy is decoded from the
		// resource.
		Bitmap image = ((BitmapDrawable) getResources().getDrawable(R.drawable.splash)).getBitmap();
		if (image.isRecycled()) {
			image = BitmapFactory.decodeResource(getResources(), R.drawable.splash);
		}
		imgSplash.setImageBitmap(image);
		// With no network, only the no-internet dialog is shown and no request is made. Otherwise
		// the domain request and SaveGiftsForMessagesResponse both start here.
		if (!GlobalFunctions.CheckNetwork(this)) {
			GlobalFunctions.noInternetDialog(activity, null);
		} else {
			new GetDomainAsync(activity, pushToken).execute();
			if (Build.VERSION.SDK_INT >= 11) {
				new SaveGiftsForMessagesResponse(this).execute(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new SaveGiftsForMessagesResponse(this).execute();
			}
		}
	}

	/**
	 * Recycles the splash bitmap so its memory is released at once; this is why onCreate checks
	 * isRecycled on the next launch.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		((BitmapDrawable) imgSplash.getDrawable()).getBitmap().recycle();
		imgSplash.setImageBitmap(null);
		imgSplash = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks the VM for a collection on every resume; the call is only a hint to the runtime.
		System.gc();

		MMApplication.logCrashes(StringDecryptor.decrypt(""));

	}

	/**
	 * Routes a user who already has a session. When isSubscribe and isVip both match fixed
	 * decrypted values, it hands off to VerifyPurchaseAsync without finishing here. Otherwise
	 * getUserHasAnswered and isProfileCompleted choose HomeActivity, MainActivity,
	 * UpdateProfileIntermediate or LoginActivity, each followed by finish() so the splash leaves
	 * the back stack.
	 */
	public void userExistsScreen(String isSubscribe, String isVip) {
		if (isSubscribe.equals(StringDecryptor.decrypt(""))
				&& isVip.equals(StringDecryptor.decrypt(""))) {
			new VerifyPurchaseAsync(activity, false, isProfileCompleted, typePush, true).execute();
		} else {
			if (myapp
					.getUserHasAnswered()
					.equals(StringDecryptor.decrypt(""))) {
				if (isProfileCompleted.equals(StringDecryptor.decrypt(""))) {
					if (myapp
							.getUserHasAnswered()
							.equals(StringDecryptor.decrypt(""))) {
						Intent i = new Intent(activity, HomeActivity.class);
						// Only when a push type arrived, it is put into the intent extra and also
						// into HomeActivity's static field.
						if (typePush != null) {
							i.putExtra(StringDecryptor.decrypt(""), typePush);
							HomeActivity.typePush = typePush;
						}
						startActivity(i);
						finish();
					} else {
						Intent i = new Intent(activity, MainActivity.class);
						activity.startActivity(i);
						finish();
					}
				} else {
					startActivity(new Intent(activity, UpdateProfileIntermediate.class));
					finish();
				}
			} else {
				startActivity(new Intent(activity, LoginActivity.class));
				finish();
			}
		}
	}

	/**
	 * Overrides of SocialMedia callbacks. Each body is empty, so this screen ignores these events.
	 */
	@Override
	public void onRateApp() {
	}

	@Override
	public void onSessionStateChanged(Session session, SessionState state, Exception exception) {
	}

	@Override
	public void OnReceiveAllFriends(JSONArray response, int mode) {
	}

	@Override
	public void OnReceiveFriends(String response, int mode) {
	}

	@Override
	public void wrongUser() {
	}

	@Override
	public void onNetworkError() {
	}

	@Override
	public void onRequestSent() {
	}

	@Override
	public void onRequestCanceled() {
	}

	/**
	 * One-shot request for the server configuration. onPreExecute and onPostExecute run on the UI
	 * thread, doInBackground runs on a worker thread, and the response field carries the reply
	 * between them.
	 */
	class GetDomainAsync extends AsyncTask<Object, Object, Object> {

		Activity activity;
		String pushToken;
		String response;

		boolean isRunning;

		public GetDomainAsync(Activity activ, String pushToken) {
			activity = activ;
			this.pushToken = pushToken;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				isRunning = true;
				// If the network has dropped since onCreate, GlobalFunctions.retryDialog is handed
				// this task.
				if (!GlobalFunctions.CheckNetwork(activity)) {
					GlobalFunctions.retryDialog(activity, this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				MyUser user = MyUser.getInstance(activity);

				response = "";
				MultipartEntity _form = new MultipartEntity();
				StringBody form_part;

				// Form parts in order: the facebook_app_id resource, a fixed decrypted value, the
				// user id, the push token only when non-empty, and the Facebook token. Part names
				// and charsets are decrypted at each call.
				form_part = new StringBody(activity.getResources().getString(R.string.facebook_app_id), Charset.forName(StringDecryptor.decrypt("")));
				_form.addPart(StringDecryptor.decrypt(""), form_part);

				form_part = new StringBody(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt("")));
				_form.addPart(StringDecryptor.decrypt(""), form_part);

				form_part = new StringBody(user.getId(), Charset.forName(StringDecryptor.decrypt("")));
				_form.addPart(StringDecryptor.decrypt(""), form_part);

				if (!pushToken.equals("")) {

					form_part = new StringBody(pushToken, Charset.forName(StringDecryptor.decrypt("")));
					_form.addPart(StringDecryptor.decrypt(""), form_part);

				}
				form_part = new StringBody(user.getFacebookToken(), Charset.forName(StringDecryptor.decrypt("")));
				_form.addPart(StringDecryptor.decrypt(""), form_part);

				// multipost sends the form to the domain_url resource; its reply is the Base64
				// text that onPostExecute decodes.
				response = GlobalFunctions.multipost(
						activity.getResources().getString(R.string.domain_url),
						_form);
			} catch (Exception e) {
				// Any failure, including one thrown by multipost, replaces response and shows a
				// retry dialog. The dialog is built through runOnUiThread because doInBackground
				// runs off the main thread.
				e.printStackTrace();
				response = StringDecryptor.decrypt("");
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setMessage(StringDecryptor.decrypt(""))
								.setPositiveButton(StringDecryptor.decrypt(""),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.dismiss();
												// A finished AsyncTask cannot be executed again, so
												// Retry builds a new GetDomainAsync with the same
												// push token.
												new GetDomainAsync(
														activity, pushToken)
														.execute();
											}
										});

						builder.setNegativeButton(StringDecryptor.decrypt(""),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// Declining the retry closes the splash activity.
										activity.finish();
									}
								});

						final AlertDialog alert = builder.create();
						// The dialog is skipped when the activity is finishing, since its window
						// may already be going away.
						if (!activity.isFinishing()) {
							alert.show();
						}
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			try {
				isRunning = false;
				// An empty reply ends here, with no dialog and no navigation.
				if (response.equals("")) {
					return;
				}
				// The Base64 text is decoded, then passed to AES256Cipher.AES_Decode with a new
				// 16-byte IV array and the bytes of the public_data string as key. The result is
				// read as the XML text that DomainHandler parses.
				byte[] ivBytes = new byte[16];
				byte[] bytesRawData = Base64.decode(response, Base64.DEFAULT);
				byte[] bytesRawKey = activity.getResources()
						.getString(R.string.public_data)
						.getBytes(StringDecryptor.decrypt(""));

				bytesRawData = AES256Cipher.AES_Decode(ivBytes, bytesRawKey, bytesRawData);

				String xmlRawData = new String(bytesRawData, StringDecryptor.decrypt(""));
				response = xmlRawData;

				domainhandler = new DomainHandler();

				// Xml.parse fills domainhandler's fields through its SAX callbacks, and everything
				// below reads those fields.
				Xml.parse(response, domainhandler);

				String inventory = null, coinsInventory = null;

				// The inventory block is cut from the decoded text itself, from the first index of
				// a start marker up to, but not including, the last index of an end marker, and a
				// decrypted suffix is appended. If the end marker is missing or lies before the
				// start, substring throws and the outer catch skips the rest of this method.
				if (response.contains(StringDecryptor.decrypt(""))) {
					inventory = response.substring(response.indexOf(StringDecryptor.decrypt("")), response.lastIndexOf(StringDecryptor.decrypt("")));
					MyGenericApp.getInstance(activity).setPackages(inventory + StringDecryptor.decrypt(""));
				}

				// The coin packages are extracted the same way, with their own markers.
				if (response.contains(StringDecryptor.decrypt(""))) {
					coinsInventory = response.substring(response.indexOf(StringDecryptor.decrypt("")), response.lastIndexOf(StringDecryptor.decrypt("")));
					MyGenericApp.getInstance(activity).setCoinsPackages(coinsInventory + StringDecryptor.decrypt(""));
				}

				// An empty domain means no configuration is stored. A non-cancelable dialog is
				// shown, and its OK button closes the activity.
				if (domainhandler.domain.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(SplashActivity.this.getResources()
							.getString(R.string.internet_service_unavailable))
							.setCancelable(false)
							.setPositiveButton(
									SplashActivity.this.getResources()
											.getString(R.string.ok),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											SplashActivity.this.finish();
										}
									});
					final AlertDialog alert = builder.create();
					if (!activity.isFinishing()) {
						alert.show();
					}
				} else {
					// isProfileCompleted and myapp are set before any path below can reach
					// userExistsScreen, which reads both.
					isProfileCompleted = domainhandler.isProfileCompleted;
					myapp = MyGenericApp.getInstance(activity);

					myapp.setAppDomain(domainhandler.domain);
					myapp.setDisplayCelebs(domainhandler.displayCelebs);
					myapp.setMessagesNumber(domainhandler.MessagesNumber);
					myapp.setIsRandom(domainhandler.isRandom);
					myapp.setHasUsedFree(domainhandler.hasUsedFree);
					myapp.setFriendRequests(domainhandler.friendRequests);
					myapp.setHundreds(domainhandler.hundreds);
					myapp.setIsFbFriendMenuShown(domainhandler.displayFbFriends);
					myapp.setShowInvite(domainhandler.invite);
					myapp.setTotalNewMallows(domainhandler.totalMallows);
					myapp.setImageQuality(domainhandler.androidQuality);
					myapp.setUserHasAnswered(domainhandler.hasAnswered);
					myapp.setTalkAboutYourself(domainhandler.about, false);
					VerificationEmailUtils.getInstance(activity).setIsVerified(domainhandler.isVerified);

					// Each number is parsed in its own try, so a bad or null value skips only that
					// one setter. For example, a totalCoins of "12a" throws NumberFormatException
					// and leaves the stored total unchanged, while earnedCoins is still parsed.
					try {
						myapp.setTotalCoins(Integer
								.parseInt(domainhandler.totalCoins));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						myapp.setEarnedCoins(Integer
								.parseInt(domainhandler.earnedCoins));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						myapp.setToEarnedCoins(Integer
								.parseInt(domainhandler.toEarnCoins));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						myapp.setMessageCost(Integer
								.parseInt(domainhandler.messageCost));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						myapp.setRequestCost(Integer
								.parseInt(domainhandler.requestCost));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						myapp.setRequestLess50Cost(Integer
								.parseInt(domainhandler.requestLess50));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						myapp.setRequest5070Cost(Integer
								.parseInt(domainhandler.request5070));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						myapp.setRequestGreater70Cost(Integer
								.parseInt(domainhandler.requestGreater70));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						myapp.setRequestLess50TravelCost(Integer
								.parseInt(domainhandler.requestLess50T));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						myapp.setRequest5070TravelCost(Integer
								.parseInt(domainhandler.request5070T));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					try {
						myapp.setRequestGreater70TravelCost(Integer
								.parseInt(domainhandler.requestGreater70T));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					MyUser user = MyUser.getInstance(activity);

					// An empty profileImage keeps the image already stored on the user.
					if (!domainhandler.profileImage.equals("")) {
						user.setImageMain(domainhandler.profileImage);
					}

					// Subscription and VIP state are reported through LocalyticsUtils as event
					// attributes; the non-VIP branch also resets the user's days.
					if (domainhandler.isSubscribed
							.equals(StringDecryptor.decrypt(""))) {
						LocalyticsUtils.addEventWithAtts(
								StringDecryptor.decrypt(""),
								StringDecryptor.decrypt(""), true);
					} else {
						LocalyticsUtils.addEventWithAtts(
								StringDecryptor.decrypt(""),
								StringDecryptor.decrypt(""), true);
					}

					if (domainhandler.isVip
							.equals(StringDecryptor.decrypt(""))) {
						user.setVip(StringDecryptor.decrypt(""));
						LocalyticsUtils.addEventWithAtts(
								StringDecryptor.decrypt(""),
								StringDecryptor.decrypt(""),
								true);
					} else {
						user.setVip(StringDecryptor.decrypt(""));
						user.setDays(StringDecryptor.decrypt(""));
						LocalyticsUtils.addEventWithAtts(
								StringDecryptor.decrypt(""),
								StringDecryptor.decrypt(""), true);
					}

					LocalyticsUtils.addEventWithAtts(
							StringDecryptor.decrypt(""),
							domainhandler.isProfileCompleted, true);

					// commitUser runs after the image, VIP and days changes above, so it covers
					// them.
					user.commitUser();
					myapp.setPublicCheck(domainhandler.publicCheck);
					myapp.setPublicKey(domainhandler.key);
					myapp.setShowAds(domainhandler.ads);

					// The switch tests langId's hash code and then equals, so only an exact match
					// with one of the decrypted ids sets a language. Any other id leaves the
					// language applied in onCreate.
					String langId = domainhandler.langId;
					switch (langId.hashCode()) {
					case 49:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 50:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 51:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 52:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 53:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 54:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 55:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 56:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 57:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1567:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1568:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1569:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1570:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1571:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1572:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1573:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1574:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1575:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1576:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1598:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1599:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1600:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1601:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1602:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1603:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1604:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					case 1605:
						if (langId.equals(StringDecryptor.decrypt(""))) {
							myapp.setLanguage(activity,
									StringDecryptor.decrypt(""));
						}
						break;
					}

					myapp.setPromoImg(domainhandler.promoImg);
					myapp.setPromoLink(domainhandler.promoLink);

					// The key is also kept in the static SplashActivity.key.
					SplashActivity.key = domainhandler.key;
					user = MyUser.getInstance(activity);

					// androidVersionCode is parsed without its own try, so a non-numeric value
					// jumps to the outer catch and no screen follows. When it is higher, for
					// example 42 from the server against an installed 40, the update prompt
					// replaces all other navigation.
					if (Integer.parseInt(domainhandler.androidVersionCode) > getVersionCode()) {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								activity);
						alert.setTitle(activity.getResources().getString(
								R.string.update));
						alert.setMessage(activity.getResources().getString(
								R.string.new_update));

						alert.setNegativeButton(
								activity.getResources().getString(
										R.string.cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.dismiss();
										activity.finish();
									}
								});

						// The open_google_play button tries one intent. If no activity handles it,
						// it retries with a second decrypted action and URI prefix, both ending in
						// this package name.
						alert.setPositiveButton(
								activity.getResources().getString(
										R.string.open_google_play),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.dismiss();
                                        try {
                                            startActivity(new Intent(
                                                    StringDecryptor.decrypt(""),
                                                    Uri.parse(StringDecryptor.decrypt("")
                                                            + getPackageName())));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(
                                                    StringDecryptor.decrypt(""),
                                                    Uri.parse(StringDecryptor.decrypt("")
                                                            + getPackageName())));
                                        }
									}
								});

						alert.show();
					} else if (myapp.getIsFirstTime()) {
						// First launch: resets the stored coordinates and opens LoginActivity
						// after 2500 ms on the main thread. The suspended branch below does the
						// same.
						user.setLongitude(String.valueOf(""));
						user.setLatitude(String.valueOf(""));

						handler = new Handler();
						runnable = new Runnable() {
							@Override
							public void run() {
								Intent goToMainActivity;
								goToMainActivity = new Intent(activity,
										LoginActivity.class);
								SplashActivity.this.startActivity(goToMainActivity);
								SplashActivity.this.finish();
							}
						};
						handler.postDelayed(runnable, 2500);
					} else if (domainhandler.isSuspended
							.equals(StringDecryptor.decrypt(""))) {
						user.setLongitude(String.valueOf(""));
						user.setLatitude(String.valueOf(""));

						handler = new Handler();
						runnable = new Runnable() {
							@Override
							public void run() {
								Intent goToMainActivity;
								goToMainActivity = new Intent(activity,
										LoginActivity.class);
								SplashActivity.this.startActivity(goToMainActivity);
								SplashActivity.this.finish();
							}
						};
						handler.postDelayed(runnable, 2500);
					} else {

						// Re-applies the stored language, which the server langId above may just
						// have changed.
						MyGenericApp genericApp = MyGenericApp.getInstance(activity);
						genericApp.setLanguage(activity, genericApp.getLanguage());

						// Login type 1 checks isSessionOpened, type 2 checks for a stored
						// SocialInsta value, and type 3 goes straight on. Any other type starts no
						// screen from here.
						if (MyGenericApp.getInstance(activity).getLoginType() == 1) {
							if (!isSessionOpened()) {
								handler = new Handler();
								runnable = new Runnable() {
									@Override
									public void run() {
										Intent goToMainActivity;
										goToMainActivity = new Intent(
												activity,
												LoginActivity.class);
										SplashActivity.this
												.startActivity(goToMainActivity);
										SplashActivity.this.finish();
									}
								};
								handler.postDelayed(runnable, 2500);
							} else {
								// The profile image is loaded before routing. Failure, completion
								// and cancellation all call userExistsScreen, so the next screen
								// waits for the load to end but not for it to succeed.
								imageLoader
										.loadImage(MyUser
												.getInstance(activity)
												.getImageMain(),
												new ImageLoadingListener() {
													@Override
													public void onLoadingStarted(
															String imageUri,
															View view) {
													}

													@Override
													public void onLoadingFailed(
															String imageUri,
															View view,
															FailReason failReason) {
														userExistsScreen(
																domainhandler.isSubscribed,
																domainhandler.isVip);
													}

													@Override
													public void onLoadingComplete(
															String imageUri,
															View view,
															Bitmap loadedImage) {
														userExistsScreen(
																domainhandler.isSubscribed,
																domainhandler.isVip);
													}

													@Override
													public void onLoadingCancelled(
															String imageUri,
															View view) {
														userExistsScreen(
																domainhandler.isSubscribed,
																domainhandler.isVip);
													}
												});
							}
						} else if (MyGenericApp.getInstance(activity).getLoginType() == 2) {
							// The user counts as logged in when the SocialInsta session
							// preferences hold a non-empty value for the looked-up key.
							String s = new SocialInsta(activity).getSession().prefs
									.getString("", "");

							boolean loggedInInsta;
							loggedInInsta = !s.equals("");

							if (!loggedInInsta) {
								handler = new Handler();
								runnable = new Runnable() {
									@Override
									public void run() {
										Intent goToMainActivity;
										goToMainActivity = new Intent(
												activity,
												LoginActivity.class);
										SplashActivity.this
												.startActivity(goToMainActivity);
										SplashActivity.this.finish();
									}
								};
								handler.postDelayed(runnable, 2500);
							} else {
								imageLoader
										.loadImage(MyUser
												.getInstance(activity)
												.getImageMain(),
												new ImageLoadingListener() {
													@Override
													public void onLoadingStarted(
															String imageUri,
															View view) {
													}

													@Override
													public void onLoadingFailed(
															String imageUri,
															View view,
															FailReason failReason) {
														userExistsScreen(
																domainhandler.isSubscribed,
																domainhandler.isVip);
													}

													@Override
													public void onLoadingComplete(
															String imageUri,
															View view,
															Bitmap loadedImage) {
														userExistsScreen(
																domainhandler.isSubscribed,
																domainhandler.isVip);
													}

													@Override
													public void onLoadingCancelled(
															String imageUri,
															View view) {
														userExistsScreen(
																domainhandler.isSubscribed,
																domainhandler.isVip);
													}
												});
							}
						} else if (MyGenericApp.getInstance(activity).getLoginType() == 3) {
							// Type 3 has no session check and routes after the image load, like
							// the two branches above.
							imageLoader
									.loadImage(MyUser.getInstance(activity)
											.getImageMain(),
											new ImageLoadingListener() {
												@Override
												public void onLoadingStarted(
														String imageUri,
														View view) {
												}

												@Override
												public void onLoadingFailed(
														String imageUri,
														View view,
														FailReason failReason) {
													userExistsScreen(
															domainhandler.isSubscribed,
															domainhandler.isVip);
												}

												@Override
												public void onLoadingComplete(
														String imageUri,
														View view,
														Bitmap loadedImage) {
													userExistsScreen(
															domainhandler.isSubscribed,
															domainhandler.isVip);
												}

												@Override
												public void onLoadingCancelled(
														String imageUri,
														View view) {
													userExistsScreen(
															domainhandler.isSubscribed,
															domainhandler.isVip);
												}
											});
						}
					}
				}
			} catch (Exception e) {
				// Any other exception, such as a failed decode or parse, is printed, and the
				// splash stays on screen without moving on.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUserInfoRecieved(GraphUser user, Response response) {
	}

	@Override
	public void onUserImagesRecieved() {
	}

	@Override
	public void onUserAlbumsRecieved(Response response) {
	}

	@Override
	public void onUserPhotosRecieved(Response response) {
	}

	@Override
	public void onFacebookShare(String shareId) {
	}

	@Override
	public void onFacebookShareError(String shareId) {
	}
}
