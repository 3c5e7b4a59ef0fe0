/*
 * Sends the user's discovery status, together with the current notification preferences, to the
 * notification-settings web service in the background. doInBackground builds a multipart form from
 * the app id, token, a fixed value, the user id, the language id, the status and two flags taken
 * from the MyGenericApp messages and requests settings. It stores the reply in response.
 * onPostExecute decodes and decrypts that reply, then either sends the user to login or, after an
 * optional error toast, sends profile details to analytics. No progress dialog or retry is shown.
 */
package com.mm.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.mm.androidapp.MMApplication;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class UpdateDiscoveryStatusAsync extends AsyncTask<Object, Object, Object>{

	Activity activity;
	/**
	 * Sent unchanged as one form part.
	 */
	String status;

	String response;

	public UpdateDiscoveryStatusAsync(Activity act, String stat){
		this.activity = act;
		this.status = stat;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try{
			MyUser user = MyUser.getInstance(activity);
			MultipartEntity form = new MultipartEntity();
			form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(activity.getResources().getString(R.string.app_id), 
					Charset.forName(AsyncStringDecryptor.decryptString(""))));
			form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(user.getFacebookToken(), 
					Charset.forName(AsyncStringDecryptor.decryptString(""))));
			form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(AsyncStringDecryptor.decryptString(""), 
					Charset.forName(AsyncStringDecryptor.decryptString(""))));
			form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(user.getId(), 
					Charset.forName(AsyncStringDecryptor.decryptString(""))));
			// The numeric language id is converted with String.valueOf because StringBody takes a
			// String.
			form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(MyGenericApp.getInstance(activity).getLanguageId()), 
					Charset.forName(AsyncStringDecryptor.decryptString(""))));

			String messages = "";
			// Each setting is mapped to one of two fixed strings, so the server receives the
			// current state of both notification toggles along with the status.
			if(MyGenericApp.getInstance(activity).getNotificationMessagesEnabled()){
				messages = AsyncStringDecryptor.decryptString("");
			}
			else{
				messages = AsyncStringDecryptor.decryptString("");
			}

			String requests = "";
			if(MyGenericApp.getInstance(activity).getNotificationRequestsEnabled()){
				requests = AsyncStringDecryptor.decryptString("");
			}
			else{
				requests = AsyncStringDecryptor.decryptString("");
			}

			form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(status, 
					Charset.forName(AsyncStringDecryptor.decryptString(""))));
			form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(messages, 
					Charset.forName(AsyncStringDecryptor.decryptString(""))));
			form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(requests, 
					Charset.forName(AsyncStringDecryptor.decryptString(""))));
			// The URL is the app domain plus the notification-settings path resource; the reply is
			// kept for onPostExecute.
			response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain() + 
					activity.getResources().getString(R.string.webservice_path_set_notification_settings), form);

		} catch (Exception e) {
			e.printStackTrace();
			// No dialog is shown on failure; the fallback reply only goes through the decoding in
			// onPostExecute.
			response = AsyncStringDecryptor.decryptString("");
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		try {

			// A fixed marker is recorded through MMApplication.logCrashes before the decoding
			// starts.
			MMApplication.logCrashes(StringDecryptor.decrypt(""));
			// the server answers with Base64-encoded AES ciphertext
			byte[] key = new byte[16];
			// Decoding follows the same Base64 then AES path with the salt resource as in
			// UnfriendAsync.
			byte[] data = Base64.decode(response, Base64.DEFAULT);
			response = new String(AES256Cipher.AES_Decode(key, activity.getResources().getString(
					R.string.encryption_salt).getBytes(StringDecryptor.decrypt("")), data), StringDecryptor.decrypt(""));

			if(response.equals(StringDecryptor.decrypt(""))){
				GlobalFunctions.goToLogin(activity);
			}
			else{
				// The error toast appears only for an unexpected reply, but profile details are
				// sent on both paths of this branch.
				if(!response.equals(StringDecryptor.decrypt(""))){
					Toast.makeText(activity,
							activity.getResources().getString(R.string.error_notification_settings), Toast.LENGTH_SHORT)
							.show();
				}
				LocalyticsUtils.sendProfileDetails(activity);
			}
		}
		catch (Exception e) {
			// If decoding throws, the failure is only logged and sendProfileDetails is skipped.
			e.printStackTrace();
		}
	}
}
