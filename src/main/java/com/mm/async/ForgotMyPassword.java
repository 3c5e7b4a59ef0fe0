/*
 * Sends a password-reset request for an email address and reports the outcome with a toast.
 * onPreExecute shows a modal progress dialog. doInBackground posts the language id, app key, a
 * fixed field and the email as a multipart form to the app domain plus the sfm path. onPostExecute
 * dismisses the dialog, Base64-decodes the reply and AES-decrypts it with the keyJ resource, then
 * shows a success or failure message for two known replies. If the post throws, a dialog is shown
 * on the UI thread: its positive button starts a fresh task with the same email and its negative
 * button finishes the activity.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class ForgotMyPassword extends AsyncTask<Object, Object, Object> {
	Activity activity;
	String email, response;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute; it cannot be cancelled by touch or
	 * back, so it covers the screen for the whole request.
	 */
	ProgressDialog dialog;

	public ForgotMyPassword(Activity activity, String email) {
		this.activity = activity;
		this.email = email;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Returned as the task result, so onPostExecute receives the exception or null, though it
		// does not read it.
		Exception error = null;
		try {
			MultipartEntity nameValuePairs = new MultipartEntity();
			nameValuePairs.addPart(
					StringDecryptor.decrypt(""),
					new StringBody(String.valueOf(MyGenericApp.getInstance(
							activity).getLanguageId()), Charset
							.forName(StringDecryptor.decrypt(""))));
			nameValuePairs.addPart(
					StringDecryptor.decrypt(""),
					new StringBody(activity.getResources().getString(R.string.key),
							Charset.forName(StringDecryptor.decrypt(""))));
			nameValuePairs.addPart(
					StringDecryptor.decrypt(""), new StringBody(
							StringDecryptor.decrypt(""), Charset.forName(StringDecryptor
									.decrypt(""))));
			nameValuePairs.addPart(
					StringDecryptor.decrypt(""),
					new StringBody(email, Charset
							.forName(StringDecryptor.decrypt(""))));
			response = GlobalFunctions.multipost(MyGenericApp.getInstance(
					activity).getAppDomain()
					+ activity.getResources().getString(R.string.sfm),
					nameValuePairs);
		} catch (Exception e) {
			error = e;
			e.printStackTrace();
			// Fallback reply so onPostExecute still has a non-null string to decode after a
			// failure.
			response = StringDecryptor.decrypt("");
			// No dialog is shown when the activity is already finishing, so nothing is attached to
			// a window that is closing.
			if (!activity.isFinishing()) {
				// doInBackground runs off the main thread, so the dialog is built and shown
				// through runOnUiThread.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity);
						builder.setMessage(StringDecryptor
								.decrypt(""));
						builder.setPositiveButton(
								StringDecryptor.decrypt(""),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialogInterface, int which) {
										dialogInterface.dismiss();
										// A finished AsyncTask cannot be executed a second time,
										// so the retry creates a new instance with the same
										// activity and email.
										new ForgotMyPassword(activity, email)
												.execute();
									}
								});
						builder.setNegativeButton(
								StringDecryptor.decrypt(""),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialogInterface, int which) {
										// The negative choice closes the whole screen, not only
										// the dialog.
										activity.finish();
									}
								});
						builder.create().show();
					}
				});
			}
		}

		return error;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		try {
			// The progress dialog is dismissed first so it goes away even if decoding or
			// decryption below throws.
			dialog.dismiss();
			byte[] ivBytes = new byte[16];
			byte[] dataBytes = Base64.decode(response, 0);
			response = new String(AES256Cipher.AES_Decode(ivBytes, activity
					.getResources().getString(R.string.keyJ).getBytes(
							StringDecryptor.decrypt("")), dataBytes), StringDecryptor.decrypt(""));
			// A reply matching neither expected value shows no message at all.
			if(response.equals(StringDecryptor.decrypt("")))
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.forgotMySuccessMsg), Toast.LENGTH_SHORT)
						.show();
			else if(response.equals(StringDecryptor.decrypt(""))) 
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.forgotMyFailedMsg), Toast.LENGTH_SHORT)
						.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = ProgressDialog.show(activity, "",
				activity.getResources().getString(R.string.loading), true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

}
