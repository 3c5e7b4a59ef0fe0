/*
 * Sends a purchase's VIP-status update to the app server in the background and applies the
 * server's reply on the UI thread. onPreExecute shows a blocking progress dialog. doInBackground
 * builds a JSON payload from the app name, user id, Facebook token and days, encrypts it, and
 * posts it with orderId as a multipart form. onPostExecute decrypts the reply and either sends the
 * user to login, shows a failure toast, or marks the user VIP. The response field carries the
 * reply from the worker thread to the UI thread.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.widget.Toast;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.PurchaseResultHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultipartForm;
import unnamed.FormPart;

public class UpdateVipStatusAsync extends AsyncTask<Object, Object, Object> {

	Activity activity;
	String days, orderId;
	/**
	 * Created in onPreExecute and dismissed first thing in onPostExecute, so a task must be
	 * started through execute for the dismissal to work.
	 */
	ProgressDialog dialog;
	/**
	 * Holds the raw encrypted reply (or a fixed fallback after a failure) until onPostExecute
	 * replaces it with the decrypted text.
	 */
	String response;

	public UpdateVipStatusAsync(Activity activity, String days, String orderId) {
		this.activity = activity;
		this.days = days;
		this.orderId = orderId;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Stays null on success and becomes the caught exception on failure; it reaches
		// onPostExecute as result but is not read there.
		Object userconfirm = null;
		try {
			MyUser myuser = MyUser.getInstance(activity);
			MultipartForm form = new MultipartForm();
			JSONObject json = new JSONObject();
			// A JSONException is only logged, so the request is still sent with whichever fields
			// were added before it.
			try {
				json.put(StringDecryptor.decrypt(""), activity.getResources()
						.getString(R.string.app_name));
				json.put(StringDecryptor.decrypt(""), myuser.getId());
				json.put(StringDecryptor.decrypt(""), myuser.getFacebookToken());
				json.put(StringDecryptor.decrypt(""), days);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			form.addPart(StringDecryptor.decrypt(""), new FormPart(activity
					.getResources().getString(R.string.iapp_api_mail),
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new FormPart(
					StringDecryptor.decrypt(""),
					Charset.forName(StringDecryptor.decrypt(""))));
			// If encryption fails, encryptData returns an empty string, so this part is sent empty
			// rather than aborting the request.
			form.addPart(StringDecryptor.decrypt(""), new FormPart(encryptData(json.toString()),
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new FormPart(
					orderId,
					Charset.forName(StringDecryptor.decrypt(""))));

			// The URL is the app domain followed by the endpoint path resource.
			response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()
					+ activity.getResources().getString(R.string.static_update_vip_status),
					form);
		} catch (Exception e) {
			userconfirm = e;
			e.printStackTrace();
			// The fallback keeps onPostExecute from decoding a null reply; the retry dialog is
			// posted to the UI thread because this code runs on a worker thread.
			response = StringDecryptor.decrypt("");
			if (!activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Builder b = new Builder(activity);
						b.setMessage(StringDecryptor.decrypt(""));
						b.setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										// A new task is built because an AsyncTask instance can
										// only be executed once; it reuses the same days and
										// orderId.
										new UpdateVipStatusAsync(activity,
												days, orderId).execute();
									}
								});
						b.setNegativeButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										activity.finish();
									}
								});
						AlertDialog alert = b.create();
						alert.show();
					}
				});
			}
		}
		return userconfirm;
	}
	
	/**
	 * Converts source to bytes, AES-encrypts them with the password resource as the key material,
	 * and Base64-encodes the result; any exception yields an empty string.
	 */
	public String encryptData (String source) {

		String toReturn = "";
		try {
			byte[] key = new byte[16];

			byte[] bToEncrypt = AES256Cipher.AES_Encode(
					key,
					activity
							.getResources()
							.getString(
									R.string.encryption_password)
							.getBytes(
									AsyncStringDecryptor
											.decryptString("")),
					source.getBytes(AsyncStringDecryptor
									.decryptString("")));

			byte[] bEncrypted64 = Base64.encode(bToEncrypt, Base64.DEFAULT);
			String stoEncrypt = new String(bEncrypted64,AsyncStringDecryptor.decryptString(""));
			toReturn = stoEncrypt;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return toReturn;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// Dismissing first closes the progress dialog even when decoding or parsing below
			// throws.
			dialog.dismiss();
			byte[] key = new byte[16];

			// Reverses encryptData: Base64-decode, then AES-decode with the same password
			// resource.
			byte[] bToDencrypt = Base64.decode(response,
					Base64.DEFAULT);

			// Decrypt here
			byte[] dencrypted = AES256Cipher
					.AES_Decode(
							key,
							activity
									.getResources()
									.getString(
											R.string.encryption_password)
									.getBytes(
											StringDecryptor
													.decrypt("")),
							bToDencrypt);
			response = new String(dencrypted,
					StringDecryptor.decrypt(""));

			// A reply equal to one fixed string goes to login and skips XML parsing entirely.
			if (response.equals(StringDecryptor.decrypt(""))) {
				GlobalFunctions.goToLogin(activity);
			} else {
				PurchaseResultHandler purchase_result = new PurchaseResultHandler();
				// The SAX handler fills its result field, which decides success or failure below.
				android.util.Xml.parse(response, purchase_result);
				if(!purchase_result.result.equals(StringDecryptor.decrypt(""))) {
					Toast.makeText(activity, activity.getResources().getString(R.string.iapp_update_process_failed), Toast.LENGTH_SHORT).show();
				}
				else {
					// The VIP flag and days are committed before HomeActivity opens, and CLEAR_TOP
					// removes activities above an existing HomeActivity.
					MyUser myuser = MyUser.getInstance(activity);
					myuser.setVip(StringDecryptor.decrypt(""));
					myuser.setDays(days);
					myuser.commitUser();
					Intent i = new Intent(activity, HomeActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(i);
				}
			}
		} catch (Exception e) {
			// Decode, decrypt or parse errors are only logged, so the user sees no message after
			// the dialog closes.
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// show already displays the dialog; making it non-cancelable keeps the user on this screen
		// while the request runs.
		dialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.process_updating_vip_status),true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

}
