/*
 * Fetches the user's remaining time from the server and shows it in a text view, with a progress
 * bar in its place while loading. onPreExecute hides both text views and shows the bar, and
 * doInBackground posts a multipart form and keeps the raw reply in response. onPostExecute
 * Base64-decodes and AES-decrypts that reply, parses it with TimeRemainingHandler and writes hours
 * and minutes into txtTime. A failed request shows a retry dialog that starts a new task with the
 * same views.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.TimeRemainingHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class GetTimeRemaining extends AsyncTask<Object, Object, Object> {

	TextView txtTime, txtEarnin;
	Activity activity;
	ProgressBar pbar;
	String response;

	public GetTimeRemaining(Activity activity, ProgressBar pbar,
			TextView txtTime, TextView txtEarnin) {
		super();
		this.activity = activity;
		this.txtTime = txtTime;
		this.pbar = pbar;
		this.txtEarnin = txtEarnin;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		Exception error = null;
		try {
			MyUser user = MyUser.getInstance(activity);

			MultipartEntity form = new MultipartEntity();

			// Four parts are sent: the key resource, a fixed value, the user id and the user's
			// Facebook token.
			form.addPart(StringDecryptor.decrypt(""), new StringBody(activity
					.getResources().getString(R.string.key), Charset
					.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(
					StringDecryptor.decrypt(""), Charset.forName(StringDecryptor
							.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getId(),
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user
					.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));

			// Posts to the app domain joined with the time-remaining endpoint resource; the raw
			// reply is kept for onPostExecute.
			response = GlobalFunctions.multipost(
					MyGenericApp.getInstance(activity).getAppDomain()
							+ activity.getResources().getString(
									R.string.PORT_getTimeRemaining), form);
		} catch (final Exception e) {
			error = e;
			e.printStackTrace();
			// Setting a fixed value gives onPostExecute a string to work with after a failure.
			response = StringDecryptor.decrypt("");
			// The dialog is skipped when the activity is finishing, and it is posted to the UI
			// thread because this code runs in the background.
			if (!activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity);
						builder.setMessage(AsyncStringDecryptor.decryptString(""));
						builder.setPositiveButton(
								AsyncStringDecryptor.decryptString(""),
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										// A new instance is needed because an AsyncTask can only
										// be executed once.
										new GetTimeRemaining(activity, pbar,
												txtTime, txtEarnin).execute();
									}

								});

						builder.setNegativeButton(
								AsyncStringDecryptor.decryptString(""),
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Declining closes the activity instead of retrying.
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
		try
		{
			LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
			// The 16-byte IV array is freshly allocated and never filled before use; the key is
			// the bytes of the encryption key resource.
			byte[] _iv = new byte[16];
			// If Base64 decoding, decryption or parsing throws, the catch below only prints it,
			// leaving both text views invisible and the progress bar showing.
			byte[] bytecipher = Base64.decode(response, Base64.DEFAULT);
			
			response = new String(AES256Cipher.AES_Decode(_iv,
					activity.getResources().getString(R.string.encreption_key).getBytes(StringDecryptor.decrypt("")), bytecipher),StringDecryptor.decrypt(""));
			
			TimeRemainingHandler handler = new TimeRemainingHandler();
			Xml.parse(response, handler);
			txtTime.setVisibility(View.VISIBLE);
			txtEarnin.setVisibility(View.VISIBLE);
			pbar.setVisibility(View.GONE);
			// The text is the handler's hours and minutes, each followed by a fixed suffix;
			// txtEarnin is only made visible, and its text is not set here.
			txtTime.setText(handler.hours+ StringDecryptor.decrypt("")+handler.minutes+StringDecryptor.decrypt(""));
		}
		catch(Exception e){e.printStackTrace();}
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The views are hidden before the request and restored only by a successful onPostExecute.
		txtEarnin.setVisibility(View.INVISIBLE);
		txtTime.setVisibility(View.INVISIBLE);
		pbar.setVisibility(View.VISIBLE);
	}
}
