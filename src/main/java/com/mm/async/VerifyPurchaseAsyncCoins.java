/*
 * Sends a completed coin purchase to the app server and applies the answer. onPreExecute shows a
 * blocking progress dialog. doInBackground posts a multipart form with the app version, user id,
 * Facebook token and the purchase token, order id, package id and signature. onPostExecute then
 * Base64-decodes and AES-decrypts the reply. Depending on the decrypted text it either logs a
 * failure event, or marks the user, closes the activity and stores coin totals parsed from the
 * reply's XML. The response field carries the raw reply from the background thread to the UI
 * thread and is then overwritten with its decrypted form.
 */
package com.mm.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;

import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.VerifyPurchaseHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.nio.charset.Charset;

import unnamed.FormPart;
import unnamed.MultipartForm;

public class VerifyPurchaseAsyncCoins extends AsyncTask<Object, Object, Object> {

	Activity activity;
	/**
	 * Written on the background thread in doInBackground and read later in onPostExecute, first as
	 * Base64 ciphertext and then as plaintext.
	 */
	String response;
	String purchaseToken;
	String signature;
	ProgressDialog dialog;
	String orderId;
	String hasAnswered;
	String packageId;
	String isSuspended;

	/**
	 * The retry dialog calls this constructor with the fields of the failed task, so a retry
	 * resends exactly the same purchase data.
	 */
	public VerifyPurchaseAsyncCoins(Activity activity, String purchaseToken,
			String orderId, String packageId, String signature) {
		this.activity = activity;
		this.purchaseToken = purchaseToken;
		this.orderId = orderId;
		this.packageId = packageId;
		this.signature = signature;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Exception error;
		try {
			MultipartForm form = new MultipartForm();
			// A null order id is replaced by an empty string so the order id form part below is
			// still built.
			if (this.orderId == null) {
				this.orderId = "";
			}
			form.addPart(StringDecryptor.decrypt(""),
					new FormPart(activity.getResources().getString(
							R.string.version),
							Charset.forName(StringDecryptor
									.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new FormPart(StringDecryptor
							.decrypt(""), Charset
							.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new FormPart(MyUser.getInstance(
					activity).getId(), Charset.forName(StringDecryptor
					.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new FormPart(MyUser.getInstance(
					activity).getFacebookToken(), Charset
					.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new FormPart(this.purchaseToken,
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new FormPart(this.orderId, Charset
					.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new FormPart(this.packageId,
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new FormPart(this.signature,
					Charset.forName(StringDecryptor.decrypt(""))));
			
			// The endpoint URL is the app domain with the verifyPurchaseCoins resource path
			// appended; the call runs synchronously on this background thread.
			this.response = GlobalFunctions.multipost(MyGenericApp
					.getInstance(this.activity).getAppDomain()
					+ this.activity.getResources().getString(
							R.string.verifyPurchaseCoins), form);
			error = null;
		} catch (final Exception e) {
			error = e;
			e.printStackTrace();
			// On failure response gets a fixed value, so onPostExecute still has a non-null string
			// to decode.
			this.response = StringDecryptor.decrypt("");
			// The retry dialog is only posted while the activity is alive, because a dialog needs
			// a live window.
			if (!activity.isFinishing())
				activity.runOnUiThread(new VerifyPurchaseAsyncCoins$1(this));
		}
		// The caught exception, or null on success, becomes the task result; onPostExecute only
		// hands it to super.
		return error;
	}

	/**
	 * Does the reverse of the decoding in onPostExecute: it AES-encodes the text with the
	 * keyForAppsServer resource and Base64-encodes the result. It returns an empty string if any
	 * step throws.
	 */
	public String encryptData(String sending) {
		String toReturn = "";
		try {
			byte[] salt = new byte[16];
			byte[] cipherText = AES256Cipher
					.AES_Encode(
							salt,
							this.activity
									.getResources()
									.getString(R.string.keyForAppsServer)
									.getBytes(
											StringDecryptor.decrypt("")),
							sending.getBytes(StringDecryptor.decrypt("")));
			byte[] encrypted = Base64.encode(cipherText, Base64.DEFAULT);
			toReturn = new String(encrypted, StringDecryptor.decrypt(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return toReturn;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// The progress dialog is dismissed first so it goes away even when decoding below
			// throws.
			this.dialog.dismiss();

			byte[] salt = new byte[16];

			// the server answers with Base64-encoded AES data
			byte[] encrypted = Base64.decode(this.response, Base64.DEFAULT);
			// The key comes from the same keyForAppsServer resource that encryptData uses, so both
			// directions share one key.
			this.response = new String(AES256Cipher.AES_Decode(salt, this.activity
					.getResources().getString(R.string.keyForAppsServer)
					.getBytes(AsyncStringDecryptor.decryptString("")),
					encrypted), AsyncStringDecryptor.decryptString(""));

			// Either of two fixed replies counts as a failed verification and only logs an
			// analytics event. Any other reply is treated as success.
			if ((this.response
					.equals(AsyncStringDecryptor.decryptString("")))
					|| (this.response
							.equals(AsyncStringDecryptor
									.decryptString(""))))
				LocalyticsUtils
						.addEvent(AsyncStringDecryptor
								.decryptString(""));
			else {
				LocalyticsUtils
						.addEvent(AsyncStringDecryptor
								.decryptString(""));
				MyUser.getInstance(this.activity).setVip(
						AsyncStringDecryptor.decryptString(""));
				MyUser.getInstance(this.activity).commitUser();
				// finish() does not end this method, so the XML parsing and coin updates below
				// still run after the activity is asked to close.
				this.activity.finish();

				VerifyPurchaseHandler purchaseHandler = new VerifyPurchaseHandler();
				// The handler fills its totalCoins and earnedCoins strings while parsing the
				// decrypted reply as XML.
				Xml.parse(this.response, purchaseHandler);

				// Each count is parsed in its own try, so a bad total does not stop the earned
				// count from being stored.
				try {
					MyGenericApp.getInstance(this.activity).setTotalCoins(
							Integer.parseInt(purchaseHandler.totalCoins));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				try {
					MyGenericApp.getInstance(this.activity).setEarnedCoins(
							Integer.parseInt(purchaseHandler.earnedCoins));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog cannot be cancelled by touch or back press, so the user waits until
		// onPostExecute dismisses it.
		this.dialog = ProgressDialog.show(this.activity, "",
				this.activity.getResources().getString(R.string.pleasewait), true);
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.setCancelable(false);
		this.dialog.show();
	}
}
