/*
 * Runs the account deletion for the signed-in user as an AsyncTask. onPreExecute ensures a
 * blocking progress dialog is shown. doInBackground posts a multipart form to the server and keeps
 * the reply in the response field, and onPostExecute then decodes and decrypts that reply on the
 * UI thread. When the decrypted reply matches the expected status, the app wipes local user data,
 * the message database and shared preferences, logs out of the linked services and restarts at
 * SplashActivity. Otherwise a toast reports the error.
 */
package com.mm.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.mm.androidapp.R;
import com.mm.androidapp.SplashActivity;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.database.MessageDatabaseHelper;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.SocialInsta;
import com.mm.utils.SocialMedia;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * delete account
 * 
 */

public class DeleteAccountAsync extends AsyncTask<Object, Object, Object> {
	/*current app log in type*/
	int loginType=1;
	/**
	 * Used as the Context for resources, singletons and database access, and as the screen that is
	 * finished after a successful deletion.
	 */
	Activity activity;
	/**
	 * Carries the server reply between threads: doInBackground writes it, then onPostExecute
	 * overwrites it with the decrypted text before comparing.
	 */
	String response;
	/**
	 * May be null when passed in; onPreExecute then creates one, and onPostExecute dismisses
	 * whichever dialog is held.
	 */
	ProgressDialog diag;

	public DeleteAccountAsync(Activity activityReference, ProgressDialog diagReference) {
		activity = activityReference;
		diag = diagReference;
	}

	@Override
	protected Object doInBackground(Object... params) {
		/**
		 * Sends the account deletion request for the current user. The
		 * response is a Base64 encoded, encrypted status string.
		 */

		try {

			// The form carries four parts: the app identifier from resources, the token from
			// getFacebookToken, a fixed value and the user id.
			MyUser user = MyUser.getInstance(activity);
				MultipartEntity form = new MultipartEntity();
				form.addPart(
						StringDecryptor.decrypt(""),
						new StringBody(
								activity.getResources().getString(
										R.string.appIdentifierKey), Charset
										.forName(StringDecryptor.decrypt(""))));
				form.addPart(
						StringDecryptor.decrypt(""),
						new StringBody(user.getFacebookToken(), Charset
								.forName(StringDecryptor.decrypt(""))));
				form.addPart(
						StringDecryptor.decrypt(""),
						new StringBody(StringDecryptor.decrypt(""), Charset
								.forName(StringDecryptor.decrypt(""))));
				form.addPart(
						StringDecryptor.decrypt(""),
						new StringBody(user.getId(), Charset
								.forName(StringDecryptor.decrypt(""))));
				// The endpoint is the app domain from MyGenericApp joined with the
				// deleteUserAccount string resource.
				response = GlobalFunctions
						.multipost(
								MyGenericApp.getInstance(activity).getAppDomain()
										+ activity
												.getResources()
												.getString(R.string.deleteUserAccount),
								form);

		} catch (Exception e) {
			// A fixed fallback is stored so that onPostExecute still has a value to decode and
			// compare.
			response = StringDecryptor.decrypt("");
		}
		// The return value is unused; AsyncTask runs onPostExecute on the UI thread after this
		// method finishes, so the response field carries the result across.
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {

		super.onPostExecute(result);
		try {
			diag.dismiss();
			byte[] aesKey = new byte[16];
			// The reply is Base64 decoded first and then passed to AES_Decode with the keyvalue
			// resource bytes as key input; a malformed reply throws and lands in the catch below.
			byte[] bytesEncoded = Base64.decode(response, Base64.DEFAULT);
			byte[] data = AES256Cipher.AES_Decode(aesKey, activity.getResources().getString(
					R.string.keyvalue).getBytes(StringDecryptor.decrypt("")),bytesEncoded);

			response = new String(data,StringDecryptor.decrypt(""));

			if (response.equals(StringDecryptor.decrypt(""))) {

				/*
				 * reset user
				 */
				MyUser user=MyUser.getInstance(activity);
				// The id is read before setId clears it, because deleteUserAllMessages further
				// down needs the original id.
				String userId = user.getId();
				user.setImageMain("");
				user.setImage1("");
				user.setImage2("");
				user.setImage3("");
				user.setImage4("");
				user.setImage5("");
				user.setId("");
				user.setBirthDate(null);
				user.commitUser();
				user.clearData();
				 
				/*
				 * current app log in type
				 */
				loginType=MyGenericApp.getInstance(activity).getLoginType();
				
				// Type 1 logs out through callFacebookLogout only, type 2 also logs out of
				// SocialInsta, and type 3 calls callFacebookLogout and then sets the stored login
				// type to 1.
				if(MyGenericApp.getInstance(activity).getLoginType() ==1){	
				/*
				 * call fb logout
				 */
				SocialMedia.callFacebookLogout(activity,false);
				
				}else if(MyGenericApp.getInstance(activity).getLoginType() ==2){
					SocialMedia.callFacebookLogout(activity,false);
					/*
					 * insta logout
					 */
					SocialInsta social=new SocialInsta(activity);
					  social.logout(activity,false);
				}else if(MyGenericApp.getInstance(activity).getLoginType() ==3){
					/*
					 * fb logout
					 */
					SocialMedia.callFacebookLogout(activity,false);
					/*
					 * Set log in to fb
					 */
					MyGenericApp.getInstance(activity).setLoginType(1);
				}
				/*
				 * clear message database
				 */
				MessageDatabaseHelper helper =new MessageDatabaseHelper(activity);
				helper.deleteUserAllMessages(userId);
				/*
				 * clear shared preference
				 */
				SharedPreferences appSharedPrefs = activity.getSharedPreferences(StringDecryptor.decrypt(""), 0);
				appSharedPrefs.edit().clear().commit();
				/*
				 * clear instance data
				 */
				 MyUser.getInstance(activity).clearData();
				 MyGenericApp.getInstance(activity).clearData();
				 
				/*
				 * start splash activity in a new task
				 */
				Intent target = new Intent(activity, SplashActivity.class);
				// NEW_TASK combined with CLEAR_TASK removes the existing back stack, so Back
				// cannot return to screens of the deleted account.
				target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(target);
				activity.finish();
				
			} else {
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.deleteaccounterror),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// loginType holds the type read before the logout branch, so a failure after case 3
			// switched the stored type to 1 restores type 3; if the failure came before that read,
			// loginType is still 1 and nothing is restored.
			if(loginType==3){
			MyGenericApp.getInstance(activity).setLoginType(3);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			/**
			 * Shows the progress dialog if none was passed in.
			 */
			if (diag == null) {
				// The dialog is indeterminate and cannot be dismissed by touch or Back, so the
				// user waits until onPostExecute dismisses it.
				diag = ProgressDialog
						.show(activity, "",
								activity.getResources().getString(
										R.string.keyprogressdialogmsg), true);
				diag.setCanceledOnTouchOutside(false);
				diag.setCancelable(false);
				diag.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
