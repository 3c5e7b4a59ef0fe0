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
	ProgressDialog dialog;
	String response;

	public VerifyPurchaseAsync(Activity activity, String purchaseToken, String orderId, boolean isFirstTime,
	                           String packageId, String packageBundle) {
		this.activity = activity;
		this.purchaseToken = purchaseToken;
		this.orderId = orderId;
		this.isFirstTime = isFirstTime;
		this.packageId = packageId;
		this.packageBundle = packageBundle;
	}

	public VerifyPurchaseAsync(Activity activity, boolean isFirstTime, String isProfileCompleted, String typePush, boolean fromSplash) {
		this.activity = activity;
		this.isFirstTime = isFirstTime;
		this.isProfileCompleted = isProfileCompleted;
		this.typePush = typePush;
		this.fromSplash = fromSplash;
	}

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
			if (orderId == null) {
				orderId = "";
			}

			multipartForm.addPart(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""),
					new FormPart(activity.getResources().getString(R.string.secretKey),
							Charset.forName(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))));
			multipartForm.addPart(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""),
					new FormPart(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""),
							Charset.forName(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))));

			multipartForm.addPart(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""),
					new FormPart(MyUser.getInstance(activity).getId(),
							Charset.forName(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))));
			multipartForm.addPart(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""),
					new FormPart(MyUser.getInstance(activity).getFacebookToken(),
							Charset.forName(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))));

			if (isFirstTime) {
				multipartForm.addPart(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""),
						new FormPart(purchaseToken,
								Charset.forName(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))));

				multipartForm.addPart(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""),
						new FormPart(orderId,
								Charset.forName(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))));

				multipartForm.addPart(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""),
						new FormPart(packageId,
								Charset.forName(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))));

				multipartForm.addPart(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""),
						new FormPart(packageBundle,
								Charset.forName(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))));
			}

			response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()
					+ activity.getResources().getString(R.string.url_verify_purchase), multipartForm);

		} catch (final Exception e) {
			error = e;
			e.printStackTrace();
			response = UpdateAnswersAsync$getOnFireUsersAsync$1$1.n("");

			if (!activity.isFinishing()) {
				// Offer to retry the verification or close the screen.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder alert = new AlertDialog.Builder(activity);
						alert.setMessage(RegisterAsync$getPackagesAsync.n(""));
						alert.setPositiveButton(RegisterAsync$getPackagesAsync.n(""),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										new VerifyPurchaseAsync(activity, purchaseToken, orderId, isFirstTime,
												packageId, packageBundle).execute();
									}
								});
						alert.setNegativeButton(RegisterAsync$getPackagesAsync.n(""),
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

	public String encryptData(String data) {
		String result = "";
		try {
			byte[] iv = new byte[16];
			byte[] encryptedBytes = AES256Cipher.AES_Encode(iv,
					activity.getResources().getString(R.string.app_secret_key)
							.getBytes(getPackagesAsync$GetNearestFriendsAsync$6.M("")),
					data.getBytes(getPackagesAsync$GetNearestFriendsAsync$6.M("")));
			byte[] encoded = Base64.encode(encryptedBytes, Base64.DEFAULT);
			result = new String(encoded, getPackagesAsync$GetNearestFriendsAsync$6.M(""));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return result;
	}

	public void goToHomeFromLogin(String isVipNew) {
		MyUser.getInstance(activity).setVip(isVipNew);
		MyUser.getInstance(activity).commitUser();

		if (hasAnswered.equals(RegisterAsync$getPackagesAsync.n(""))
				&& isSuspended.equals(RegisterAsync$getPackagesAsync.n(""))
				&& isProfileCompleted.equals(RegisterAsync$getPackagesAsync.n(""))) {
			MyGenericApp.getInstance(activity).setUserHasAnswered(RegisterAsync$getPackagesAsync.n(""));
			Intent intent = new Intent(activity, UpdateProfileIntermediate.class);
			activity.startActivity(intent);
			activity.finish();

		} else if (hasAnswered.equals(RegisterAsync$getPackagesAsync.n(""))
				&& isSuspended.equals(RegisterAsync$getPackagesAsync.n(""))) {
			MyGenericApp.getInstance(activity).setUserHasAnswered(RegisterAsync$getPackagesAsync.n(""));
			Intent intent = new Intent(activity, HomeActivity.class);
			if (SplashActivity.typePush != null) {
				intent.putExtra(RegisterAsync$getPackagesAsync.n(""), SplashActivity.typePush);
				HomeActivity.typePush = SplashActivity.typePush;
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			activity.startActivity(intent);
			activity.finish();

		} else if (isSuspended.equals(RegisterAsync$getPackagesAsync.n(""))) {
			Toast.makeText(activity, activity.getResources().getString(R.string.user_suspended_toast), Toast.LENGTH_LONG)
					.show();

		} else {
			MyGenericApp.getInstance(activity).setUserHasAnswered(RegisterAsync$getPackagesAsync.n(""));
			Intent intent = new Intent(activity, UpdateProfileIntermediate.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	public void goToHomeFromSplash(String isVipNew) {
		MyUser.getInstance(activity).setVip(isVipNew);
		MyUser.getInstance(activity).commitUser();

		if (isProfileCompleted.equals(RegisterAsync$getPackagesAsync.n(""))) {

			Intent intent = new Intent(activity, HomeActivity.class);
			if (typePush != null) {
				intent.putExtra(RegisterAsync$getPackagesAsync.n(""), SplashActivity.typePush);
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
				dialog.dismiss();
			}

			// The server answer is Base64-encoded AES data.
			byte[] iv = new byte[16];
			byte[] msg = Base64.decode(response, 0);
			response = new String(AES256Cipher.AES_Decode(iv,
					activity.getResources().getString(R.string.app_secret_key)
							.getBytes(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n("")), msg),
					UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""));

			if (isFirstTime) {
				if (response.equals(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))) {
					GlobalFunctions.goToLogin(activity);

				} else if (response.equals(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))){
					Toast.makeText(activity, activity.getResources().getString(R.string.is_not_premium), Toast.LENGTH_SHORT).show();
					LocalyticsUtils.addEvent(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""));

				} else {
					LocalyticsUtils.addEvent(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""));
					MyUser.getInstance(activity).setVip(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""));
					MyUser.getInstance(activity).commitUser();
					activity.finish();
					final VerifyPurchaseHandler handler = new VerifyPurchaseHandler();
					Xml.parse(response, handler);
					try
					{
						MyGenericApp.getInstance(activity).setTotalCoins(Integer.parseInt(handler.totalCoins));
					} catch (NumberFormatException e){
						e.printStackTrace();
					}
					try {MyGenericApp.getInstance(activity).setEarnedCoins(Integer.parseInt(handler.earnedCoins));}
					catch (NumberFormatException e){e.printStackTrace();}
				}
			} else {
				if (response.equals(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))) {
					GlobalFunctions.goToLogin(activity);
					
				} else if (response.equals(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))) {
					if (fromSplash) {
						goToHomeFromSplash(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""));
					} else {
						goToHomeFromLogin(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""));
					}
					
				} else if (response.equals(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""))) {
					if (fromSplash) {
						goToHomeFromSplash(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""));
					} else {
						goToHomeFromLogin(UpdateAnswersAsync$getOnFireUsersAsync$1$1.n(""));
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (isFirstTime) {
			dialog = ProgressDialog.show(activity, "", activity.getResources()
					.getString(R.string.verify_purchase_dialog), true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

}
