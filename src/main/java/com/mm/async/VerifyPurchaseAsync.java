/*
 * Checks a user's purchase or VIP status with the server in the background, then decrypts the
 * reply on the UI thread and opens the matching screen. When isFirstTime is true, the request
 * carries the purchase details and the reply may hold coin totals. Otherwise the reply picks a VIP
 * value and a route based on the profile flags given to the constructor. onPreExecute,
 * doInBackground and onPostExecute pass work along through the shared dialog and response fields.
 * A failed request posts a dialog offering a retry.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.widget.Toast;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.R;
import com.mm.androidapp.SplashActivity;
import com.mm.androidapp.UpdateProfileIntermediate;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.VerifyPurchaseHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.nio.charset.Charset;

import unnamed.FormPart;
import unnamed.MultipartForm;

public class VerifyPurchaseAsync extends AsyncTask<Object, Object, Object> {
	Activity activity;
	String orderId, purchaseToken, packageId, packageBundle;
	String isProfileCompleted, typePush;
	String isSuspended, hasAnswered;
	boolean isFirstTime, fromSplash;
	/**
	 * Created only on the first-time path in onPreExecute, and dismissed under the same condition
	 * in onPostExecute, so it is never dereferenced while null.
	 */
	ProgressDialog dialog;
	/**
	 * Holds the raw Base64 reply, or a fallback after a failure, until onPostExecute replaces it
	 * with the decrypted text.
	 */
	String response;

	/**
	 * Purchase-check constructor: the routing fields stay null, and the routing helpers are
	 * reached only when isFirstTime is false.
	 */
	public VerifyPurchaseAsync(Activity activity, String purchaseToken, String orderId, boolean isFirstTime,
	                           String packageId, String packageBundle) {
		this.activity = activity;
		this.purchaseToken = purchaseToken;
		this.orderId = orderId;
		this.isFirstTime = isFirstTime;
		this.packageId = packageId;
		this.packageBundle = packageBundle;
	}

	/**
	 * goToHomeFromSplash reads only isProfileCompleted and typePush, both of which this
	 * constructor sets.
	 */
	public VerifyPurchaseAsync(Activity activity, boolean isFirstTime, String isProfileCompleted, String typePush, boolean fromSplash) {
		this.activity = activity;
		this.isFirstTime = isFirstTime;
		this.isProfileCompleted = isProfileCompleted;
		this.typePush = typePush;
		this.fromSplash = fromSplash;
	}

	/**
	 * Also supplies isSuspended and hasAnswered, which goToHomeFromLogin compares.
	 */
	public VerifyPurchaseAsync(Activity activity, boolean isFirstTime, String isProfileCompleted, String typePush,
	                           boolean fromSplash, String isSuspended, String hasAnswered) {
		this.activity = activity;
		this.isFirstTime = isFirstTime;
		this.isProfileCompleted = isProfileCompleted;
		this.typePush = typePush;
		this.fromSplash = fromSplash;
		this.isSuspended = isSuspended;
		this.hasAnswered = hasAnswered;
	}

	// Returns the exception that stopped the request, or null on success.
	@Override
	protected Object doInBackground(Object... params) {
		Exception error = null;
		try {
			MultipartForm multipartForm = new MultipartForm();
			// Gives orderId a string value so the order part and any retry task carry a string
			// rather than null.
			if (orderId == null) {
				orderId = "";
			}

			multipartForm.addPart(StringDecryptor.decrypt(""),
					new FormPart(activity.getResources().getString(R.string.secretKey),
							Charset.forName(StringDecryptor.decrypt(""))));
			multipartForm.addPart(StringDecryptor.decrypt(""),
					new FormPart(StringDecryptor.decrypt(""),
							Charset.forName(StringDecryptor.decrypt(""))));

			// The user's id and token are sent on every call, so the server can tell whose status
			// to report.
			multipartForm.addPart(StringDecryptor.decrypt(""),
					new FormPart(MyUser.getInstance(activity).getId(),
							Charset.forName(StringDecryptor.decrypt(""))));
			multipartForm.addPart(StringDecryptor.decrypt(""),
					new FormPart(MyUser.getInstance(activity).getFacebookToken(),
							Charset.forName(StringDecryptor.decrypt(""))));

			// Purchase details go out only on the first-time check. Later calls just ask for the
			// user's current status.
			if (isFirstTime) {
				multipartForm.addPart(StringDecryptor.decrypt(""),
						new FormPart(purchaseToken,
								Charset.forName(StringDecryptor.decrypt(""))));

				multipartForm.addPart(StringDecryptor.decrypt(""),
						new FormPart(orderId,
								Charset.forName(StringDecryptor.decrypt(""))));

				multipartForm.addPart(StringDecryptor.decrypt(""),
						new FormPart(packageId,
								Charset.forName(StringDecryptor.decrypt(""))));

				multipartForm.addPart(StringDecryptor.decrypt(""),
						new FormPart(packageBundle,
								Charset.forName(StringDecryptor.decrypt(""))));
			}

			// The URL is the app domain followed by the verify-purchase path. The reply is kept
			// undecoded here and handled in onPostExecute.
			response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()
					+ activity.getResources().getString(R.string.url_verify_purchase), multipartForm);

		} catch (final Exception e) {
			error = e;
			e.printStackTrace();
			// onPostExecute ignores the returned exception and works only on response, so response
			// is given a fallback string here.
			response = StringDecryptor.decrypt("");

			// No dialog is shown for a finishing activity, because a dialog needs a live window to
			// attach to.
			if (!activity.isFinishing()) {
				// Offer to retry the verification or close the screen.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder alert = new AlertDialog.Builder(activity);
						alert.setMessage(StringDecryptor.decrypt(""));
						alert.setPositiveButton(StringDecryptor.decrypt(""),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										// A new task is built because an AsyncTask instance can be
										// executed only once. It uses the purchase constructor and
										// keeps the same purchase fields.
										new VerifyPurchaseAsync(activity, purchaseToken, orderId, isFirstTime,
												packageId, packageBundle).execute();
									}
								});
						alert.setNegativeButton(StringDecryptor.decrypt(""),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										activity.finish();
									}
								});
						alert.create().show();
					}
				});
			}
		}
		return error;
	}

	/**
	 * AES-encrypts data with the app secret key resource and Base64-encodes the result. Any
	 * failure returns an empty string.
	 */
	public String encryptData(String data) {
		String result = "";
		try {
			byte[] iv = new byte[16];
			byte[] encryptedBytes = AES256Cipher.AES_Encode(iv,
					activity.getResources().getString(R.string.app_secret_key)
							.getBytes(StringDecryptor.decrypt("")),
					data.getBytes(StringDecryptor.decrypt("")));
			byte[] encoded = Base64.encode(encryptedBytes, Base64.DEFAULT);
			result = new String(encoded, StringDecryptor.decrypt(""));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return result;
	}

	/**
	 * Saves the VIP value first, then routes. The first branch adds a profile check to the second
	 * branch's two conditions, so it must be tested first or it could never match. The suspended
	 * branch only shows a toast and leaves the user on the current screen.
	 */
	public void goToHomeFromLogin(String isVipNew) {
		MyUser.getInstance(activity).setVip(isVipNew);
		MyUser.getInstance(activity).commitUser();

		if (hasAnswered.equals(StringDecryptor.decrypt(""))
				&& isSuspended.equals(StringDecryptor.decrypt(""))
				&& isProfileCompleted.equals(StringDecryptor.decrypt(""))) {
			MyGenericApp.getInstance(activity).setUserHasAnswered(StringDecryptor.decrypt(""));
			Intent intent = new Intent(activity, UpdateProfileIntermediate.class);
			activity.startActivity(intent);
			activity.finish();

		} else if (hasAnswered.equals(StringDecryptor.decrypt(""))
				&& isSuspended.equals(StringDecryptor.decrypt(""))) {
			MyGenericApp.getInstance(activity).setUserHasAnswered(StringDecryptor.decrypt(""));
			Intent intent = new Intent(activity, HomeActivity.class);
			if (SplashActivity.typePush != null) {
				intent.putExtra(StringDecryptor.decrypt(""), SplashActivity.typePush);
				HomeActivity.typePush = SplashActivity.typePush;
			}
			// Sets FLAG_ACTIVITY_BROUGHT_TO_FRONT on the Home intent before starting it.
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			activity.startActivity(intent);
			activity.finish();

		} else if (isSuspended.equals(StringDecryptor.decrypt(""))) {
			Toast.makeText(activity, activity.getResources().getString(R.string.user_suspended_toast), Toast.LENGTH_LONG)
					.show();

		} else {
			MyGenericApp.getInstance(activity).setUserHasAnswered(StringDecryptor.decrypt(""));
			Intent intent = new Intent(activity, UpdateProfileIntermediate.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	/**
	 * Saves the VIP value, then uses profile completion alone to choose between Home and the
	 * profile-update screen.
	 */
	public void goToHomeFromSplash(String isVipNew) {
		MyUser.getInstance(activity).setVip(isVipNew);
		MyUser.getInstance(activity).commitUser();

		if (isProfileCompleted.equals(StringDecryptor.decrypt(""))) {

			Intent intent = new Intent(activity, HomeActivity.class);
			if (typePush != null) {
				intent.putExtra(StringDecryptor.decrypt(""), SplashActivity.typePush);
				HomeActivity.typePush = SplashActivity.typePush;
			}
			activity.startActivity(intent);
			activity.finish();

		} else {
			Intent intent = new Intent(activity, UpdateProfileIntermediate.class);
			activity.startActivity(intent);
			activity.finish();
		}

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			if (isFirstTime) {
				// The dialog is dismissed before decoding, so it still closes if decoding or
				// routing throws.
				dialog.dismiss();
			}

			// The server answer is Base64-encoded AES data.
			byte[] iv = new byte[16];
			// Flag 0 is Base64.DEFAULT, matching the encoding used in encryptData.
			byte[] msg = Base64.decode(response, 0);
			response = new String(AES256Cipher.AES_Decode(iv,
					activity.getResources().getString(R.string.app_secret_key)
							.getBytes(StringDecryptor.decrypt("")), msg),
					StringDecryptor.decrypt(""));

			// On the first-time path, one reply value sends the user to login and another shows
			// the not-premium toast. Any other reply is treated as success and parsed as XML
			// holding coin counts.
			if (isFirstTime) {
				if (response.equals(StringDecryptor.decrypt(""))) {
					GlobalFunctions.goToLogin(activity);

				} else if (response.equals(StringDecryptor.decrypt(""))){
					Toast.makeText(activity, activity.getResources().getString(R.string.is_not_premium), Toast.LENGTH_SHORT).show();
					LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));

				} else {
					LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
					MyUser.getInstance(activity).setVip(StringDecryptor.decrypt(""));
					MyUser.getInstance(activity).commitUser();
					// The VIP flag is saved and the screen finished before parsing. An XML error
					// is caught by the outer catch, and the VIP change stays in place.
					activity.finish();
					final VerifyPurchaseHandler handler = new VerifyPurchaseHandler();
					Xml.parse(response, handler);
					try
					{
						// Each count is parsed in its own try, so a malformed total does not stop
						// the earned count from being stored.
						MyGenericApp.getInstance(activity).setTotalCoins(Integer.parseInt(handler.totalCoins));
					} catch (NumberFormatException e){
						e.printStackTrace();
					}
					try {MyGenericApp.getInstance(activity).setEarnedCoins(Integer.parseInt(handler.earnedCoins));}
					catch (NumberFormatException e){e.printStackTrace();}
				}
			} else {
				// For status checks, each matched reply maps to the VIP value passed to the
				// routing helper. A reply that matches none of them changes nothing.
				if (response.equals(StringDecryptor.decrypt(""))) {
					GlobalFunctions.goToLogin(activity);
					
				} else if (response.equals(StringDecryptor.decrypt(""))) {
					if (fromSplash) {
						goToHomeFromSplash(StringDecryptor.decrypt(""));
					} else {
						goToHomeFromLogin(StringDecryptor.decrypt(""));
					}
					
				} else if (response.equals(StringDecryptor.decrypt(""))) {
					if (fromSplash) {
						goToHomeFromSplash(StringDecryptor.decrypt(""));
					} else {
						goToHomeFromLogin(StringDecryptor.decrypt(""));
					}
				}
			}
			
		} catch (Exception e) {
			// Decode and routing failures are only logged, and the user remains on the current
			// screen.
			e.printStackTrace();
		}

	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (isFirstTime) {
			// The dialog is indeterminate and cannot be cancelled, so the user waits for the reply
			// before doing anything else.
			dialog = ProgressDialog.show(activity, "", activity.getResources()
					.getString(R.string.verify_purchase_dialog), true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

}
