/*
 * Asks the app server for a free premium week for the current user from PremiumActivity.
 * onPreExecute shows a progress dialog and sets isRunning. doInBackground posts the app version,
 * Facebook token, a fixed field and user id as a multipart form. onPostExecute clears isRunning,
 * decodes and decrypts the reply and, depending on its text, sends the user to login, shows a
 * failure toast, or marks the user and returns to HomeActivity. On a network failure a retry
 * dialog is posted from the background thread.
 */
package com.mm.async;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.Window;
import android.widget.Toast;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.PremiumActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Packagee;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;
import java.util.ArrayList;

import unnamed.FormPart;
import unnamed.MultipartForm;

public class getFreeWeekAsync extends AsyncTask<Object, Object, Object> {
	String response;
	ProgressDialog diag;
	PremiumActivity activity;
	ArrayList<Packagee> Packages;
	/**
	 * Set to true in onPreExecute and back to false in onPostExecute, so callers can tell whether
	 * a request is in flight.
	 */
	public boolean isRunning;

	public getFreeWeekAsync(PremiumActivity PremiumActivity) {
		activity = PremiumActivity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			MyUser u = MyUser.getInstance(activity);
			MultipartForm form = new MultipartForm();
			form.addPart(StringDecryptor.decrypt(""), new FormPart(activity
					.getResources().getString(R.string.version), Charset
					.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new FormPart(u.getFacebookToken(), Charset.forName(StringDecryptor
							.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new FormPart(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor
					.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new FormPart(u.getId(), Charset.forName(StringDecryptor
							.decrypt(""))));

			// The URL is the app domain plus the getFreeWeek resource path; the reply is stored
			// for onPostExecute to decrypt.
			response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()
					+ activity.getResources().getString(R.string.getFreeWeek), form);

		} catch (Exception e) {
			e.printStackTrace();
			// On failure response gets a fixed value before the retry dialog is posted, so
			// onPostExecute still runs on a non-null string.
			response = StringDecryptor.decrypt("");
			activity.runOnUiThread(new getFreeWeekAsync$1(this));
		}
		return null;

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// isRunning is cleared before anything else, so it is reset even if decoding below throws.
		isRunning = false;
		this.diag.dismiss();
		try {

			byte[] salt = new byte[16];

			// the server answers with Base64-encoded AES data
			byte[] encrypted = Base64.decode(response, Base64.DEFAULT);
			response = new String(AES256Cipher.AES_Decode(salt, this.activity
					.getResources().getString(R.string.keyForAppsServer)
					.getBytes(AsyncStringDecryptor.decryptString("")),
					encrypted), AsyncStringDecryptor.decryptString(""));

			// One fixed reply sends the user to login. Any reply other than a second fixed value
			// shows the failure toast. Only that second value reaches the success branch.
			if (response.equals(AsyncStringDecryptor
					.decryptString(""))) {
				GlobalFunctions.goToLogin(activity);
			} else if (!response.equals(AsyncStringDecryptor
					.decryptString(""))) {
				Toast.makeText(
						activity,
						activity.getResources().getString(R.string.premiumfail),
						Toast.LENGTH_SHORT).show();
			} else {
				MyUser u = MyUser.getInstance(activity);
				u.setVip(AsyncStringDecryptor.decryptString(""));
				u.commitUser();
				// FLAG_ACTIVITY_CLEAR_TOP closes the activities stacked above an existing
				// HomeActivity, including this PremiumActivity.
				Intent i = new Intent(activity, HomeActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		isRunning = true;
		// The dialog is created directly rather than with ProgressDialog.show, because
		// requestFeature must be called before the window is shown.
		this.diag = new ProgressDialog(activity);
		this.diag.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.diag.setMessage(activity.getResources().getString(
				R.string.pleasewait));
		this.diag.show();
	}
}
