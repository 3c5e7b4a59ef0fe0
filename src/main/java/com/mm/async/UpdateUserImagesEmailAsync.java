/*
 * Uploads the user's profile and edited images to the server as one multipart form on a background
 * thread, then handles the reply on the UI thread. onPreExecute may show a blocking progress
 * dialog. doInBackground builds the form from MyUser, MyGenericApp and the isEdited flags, posts
 * it, and keeps the raw reply in the response field. onPostExecute Base64-decodes and AES-decrypts
 * that reply, saves new edit flags, then clears data or navigates as the constructor flags ask.
 * The response field is the only channel between the two steps, because doInBackground always
 * returns null.
 */
package com.mm.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MMApplication;
import com.mm.androidapp.MainActivity;
import com.mm.androidapp.R;
import com.mm.androidapp.SplashActivity;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.HttpMultipartMode;

/**
 * Must be built on the UI thread with an Activity, because onPostExecute calls setResult,
 * startActivity and finish on it.
 */
public class UpdateUserImagesEmailAsync extends AsyncTask<Object, Object, Object> {
	/**
	 * Created only when showLoading is true, so it stays null otherwise; onPostExecute dismisses
	 * it under the same condition.
	 */
	ProgressDialog dialog;
	Activity activity;
	/**
	 * Written by doInBackground, either with the server reply or with a fallback value on any
	 * exception, and read by onPostExecute; AsyncTask runs onPostExecute after doInBackground, so
	 * the read sees the write.
	 */
	String response;
	boolean isdelete, isIntermediate, showLoading;
	/**
	 * Needs at least six entries: index 0 is the main image and indexes 1 to 5 match image1 to
	 * image5; each entry is sent as a text part and decides whether its file is attached.
	 */
	String[] isEdited;

	public UpdateUserImagesEmailAsync(Activity ctxt, boolean isdelete,
			boolean isIntermediate, boolean showLoading, String[] isEdited) {
		activity = ctxt;
		this.isdelete = isdelete;
		this.isIntermediate = isIntermediate;
		this.showLoading = showLoading;
		this.isEdited = isEdited;
	}

	@Override
	protected Object doInBackground(Object... arg0) {

		try {
			MyUser myuser = MyUser.getInstance(activity);
			MyUser user = MyUser.getInstance(activity);
			// Every part added below goes into this one form, which is posted at the end in a
			// single request.
			MultipartEntity form = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			//add the parameters
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(activity.getResources().getString(R.string.mmapi), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(myuser.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(myuser.getId(), Charset.forName(StringDecryptor.decrypt(""))));
			
			// The six edit flags are sent in slot order 0 to 5; a shorter isEdited array throws
			// here and falls through to the catch block.
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(isEdited[0], Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(isEdited[1], Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(isEdited[2], Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(isEdited[3], Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(isEdited[4], Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(isEdited[5], Charset.forName(StringDecryptor.decrypt(""))));

			//multiple pictures uploading, main picture first
			if (!user.getImageMain().equals("")) {
				if (isEdited[0].equals(StringDecryptor.decrypt(""))) {
					// Uri.parse(...).getPath() turns the stored URI into a filesystem path for the
					// existence check and the byte upload.
					File f = new File(Uri.parse(user.getImageMain()).getPath());
					if (f.exists()) {
						form.addPart(StringDecryptor.decrypt(""), GlobalFunctions
								.getByteArrayBody(activity, StringDecryptor.decrypt(""), f.getPath()));
					}
				}
			}
			if (!user.getImage1().equals("")) {
				if (isEdited[1].equals(StringDecryptor.decrypt(""))) {
					File f = new File(Uri.parse(user.getImage1()).getPath());
					if (f.exists()) {
						form.addPart(StringDecryptor.decrypt(""), GlobalFunctions
								.getByteArrayBody(activity, StringDecryptor.decrypt(""), f.getPath()));
					}
				}
			}
			if (!user.getImage2().equals("")) {
				if (isEdited[2].equals(StringDecryptor.decrypt(""))) {
					File f = new File(Uri.parse(user.getImage2()).getPath());
					if (f.exists()) {
						form.addPart(StringDecryptor.decrypt(""), GlobalFunctions
								.getByteArrayBody(activity, StringDecryptor.decrypt(""), f.getPath()));
					}
				}
			}
			if (!user.getImage3().equals("")) {
				if (isEdited[3].equals(StringDecryptor.decrypt(""))) {
					File f = new File(Uri.parse(user.getImage3()).getPath());
					if (f.exists()) {
						form.addPart(StringDecryptor.decrypt(""), GlobalFunctions
								.getByteArrayBody(activity, StringDecryptor.decrypt(""), f.getPath()));
					}
				}
			}
			if (!user.getImage4().equals("")) {
				if (isEdited[4].equals(StringDecryptor.decrypt(""))) {
					File f = new File(Uri.parse(user.getImage4()).getPath());
					if (f.exists()) {
						form.addPart(StringDecryptor.decrypt(""), GlobalFunctions
								.getByteArrayBody(activity, StringDecryptor.decrypt(""), f.getPath()));
					}
				}
			}
			if (!user.getImage5().equals("")) {
				if (isEdited[5].equals(StringDecryptor.decrypt(""))) {
					File f = new File(Uri.parse(user.getImage5()).getPath());
					if (f.exists()) {
						form.addPart(StringDecryptor.decrypt(""), GlobalFunctions
								.getByteArrayBody(activity, StringDecryptor.decrypt(""), f.getPath()));
					}
				}
			}
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(user.getGender(), Charset.forName(StringDecryptor.decrypt(""))));
			// The birth date is reformatted by GlobalFunctions.getFormatedDate between the two
			// given patterns before it is sent as text.
			form.addPart(
					StringDecryptor.decrypt(""),
					new StringBody(GlobalFunctions.getFormatedDate(
							myuser.getBirthDate(), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
							Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(
					StringDecryptor.decrypt(""),
					new StringBody(String.valueOf(user.getMinAge()), Charset
							.forName(StringDecryptor.decrypt(""))));
			form.addPart(
					StringDecryptor.decrypt(""),
					new StringBody(String.valueOf(user.getMaxAge()), Charset
							.forName(StringDecryptor.decrypt(""))));
			form.addPart(
					StringDecryptor.decrypt(""),
					new StringBody(user.getInterestedIn(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(user.getFirstName(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(MyGenericApp
					.getInstance(activity).getTalkAboutYourself(), Charset
					.forName(StringDecryptor.decrypt(""))));

			//send multipart to the server
			response = GlobalFunctions.multipost(MyGenericApp
					.getInstance(activity).getAppDomain()
					+ activity.getResources().getString(R.string.url_update_images),
					form);

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while building or posting leaves response at this fallback, which
			// onPostExecute still tries to decode.
			response = StringDecryptor.decrypt("");
		}

		// The result is unused; onPostExecute reads the response field instead.
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			//if is showing loading, remove loading from the UI
			if (showLoading) {
				dialog.dismiss();
			}
			//set isedited[] array to the values we need to save in prefs
			String[] isEditedTemp = {AsyncStringDecryptor.decryptString(""),//0
					AsyncStringDecryptor.decryptString(""),//1
					AsyncStringDecryptor.decryptString(""),//2
					AsyncStringDecryptor.decryptString(""),//3
					AsyncStringDecryptor.decryptString(""),//4
					AsyncStringDecryptor.decryptString("")};//5
			// The salt, the key bytes from clave_secreta and the cipher text are all passed to
			// AES256Cipher.AES_Decode below.
			byte[] salt = new byte[16];

			//AES decrypt the response
			byte[] cipherText = Base64.decode(response, 0);
			byte[] raw = activity.getResources().getString(R.string.clave_secreta)
					.getBytes(AsyncStringDecryptor.decryptString(""));
			response = new String(AES256Cipher.AES_Decode(salt, raw, cipherText),
					AsyncStringDecryptor.decryptString(""));
			// the images are uploaded: nothing is pending any more
			MyGenericApp.getInstance(activity).saveArrayisEdited(isEditedTemp);

			MMApplication.logCrashes(AsyncStringDecryptor.decryptString(""));
			LocalyticsUtils.sendProfileDetails(activity);
			// This block and the isIntermediate block are independent; when both flags are true,
			// both run in this order.
			if (isdelete) {
				// clear the stored user and app data, then close the screen
				MyUser.getInstance(activity).clearData();
				MyGenericApp.getInstance(activity).clearData();
				// The result code reaches the caller's onActivityResult once this activity
				// finishes.
				activity.setResult(1000);
				activity.finish();
			}
			if (isIntermediate) {
				LocalyticsUtils.addEventWithAtts(AsyncStringDecryptor.decryptString(""),
						AsyncStringDecryptor.decryptString(""), true);
				// Which screen opens depends on whether the stored answer state matches the marker
				// value: a match goes to HomeActivity, anything else goes to MainActivity.
				if (MyGenericApp.getInstance(activity).getUserHasAnswered().equals(AsyncStringDecryptor.decryptString(""))) {
					Intent intent = new Intent(activity, HomeActivity.class);

					// A pending push type is passed as an extra and also copied into
					// HomeActivity's static field, but only when one is set.
					if (SplashActivity.typePush != null) {
						intent.putExtra(AsyncStringDecryptor.decryptString(""), SplashActivity.typePush);
						HomeActivity.typePush = SplashActivity.typePush;
					}
					// setFlags replaces any flags already on the intent instead of adding to them.
					intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					activity.startActivity(intent);
					activity.finish();
				} else {
					Intent intent2 = new Intent(activity, MainActivity.class);
					activity.startActivity(intent2);
					activity.finish();
				}
			}
			response.equals(AsyncStringDecryptor.decryptString(""));
		} catch (Exception e) {
			e.printStackTrace();
			// The error toast shows only on the intermediate flow; in other flows failures are
			// only logged.
			if (isIntermediate)
				Toast.makeText(activity, activity.getResources().getString(R.string.error_generic),
						Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			//if is showing loading create a new progress bar
			if (showLoading) {
				// ProgressDialog.show creates the dialog and displays it as indeterminate.
				dialog = ProgressDialog.show(activity, "", activity.getResources()
						.getString(R.string.loading), true);
				dialog.setCanceledOnTouchOutside(false);
				// With both cancel options off, neither Back nor an outside touch closes the
				// dialog, so only onPostExecute removes it.
				dialog.setCancelable(false);

				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
