/*
 * Runs an unfriend request off the UI thread and acts on the server's reply. onPreExecute sets
 * isRunning and shows a progress dialog. doInBackground posts a multipart form with the app id,
 * the user's Facebook token, the user id and the friend id to the unfriend web service path.
 * onPostExecute dismisses the dialog, then decodes and decrypts the reply. The response field
 * carries the raw reply from the background thread to onPostExecute. If the request throws, a
 * retry or quit dialog is posted to the UI thread.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.Window;
import android.widget.Toast;

import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.database.MessageDatabaseHelper;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class UnfriendAsync extends AsyncTask<Object, Object, Object>{
	
	Activity activity;
	String friendId;
	ProgressDialog diag;
	/**
	 * True from onPreExecute until onPostExecute runs, so other code can read it as a busy flag.
	 */
	public boolean isRunning;
	/**
	 * Written in doInBackground with the raw reply or a fallback value, then overwritten in
	 * onPostExecute with the decrypted text.
	 */
	String response;


	public UnfriendAsync(Activity act, String fId){
		this.activity = act;
		this.friendId= fId;
	}


	@Override
	protected Object doInBackground(Object... params) {
		try{
			MyUser user = MyUser.getInstance(activity);
			MultipartEntity form = new MultipartEntity();
			// Each part pairs a field name with a StringBody encoded in the named charset; the
			// third part sends a fixed value rather than user data.
			form.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.app_id), 
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getFacebookToken(), 
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""), 
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getId(), 
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(friendId, 
					Charset.forName(StringDecryptor.decrypt(""))));

			// The URL is the app domain plus the unfriend path resource; the reply is kept for
			// onPostExecute.
			response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.webservice_path_unfriend), form);
		}
		catch (Exception e) {
			e.printStackTrace();
			// A fallback value replaces the reply so onPostExecute still has something to decode;
			// if that decode throws, it is caught there.
			response = StringDecryptor.decrypt("");

			// A dialog cannot be shown on a finishing activity, so the prompt is skipped then.
			if(!activity.isFinishing()){
				// doInBackground runs on a worker thread, and dialogs must be built and shown on
				// the UI thread.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setMessage(AsyncStringDecryptor.decryptString(""));
						builder.setPositiveButton(AsyncStringDecryptor.decryptString(""), new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// A fresh task is needed because an AsyncTask instance can be
								// executed only once; the new task shows its own progress dialog.
								new UnfriendAsync(activity, friendId).execute();
							}
						});
						builder.setNegativeButton(AsyncStringDecryptor.decryptString(""), new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								activity.finish();
							}
						});
						builder.create().show();
					}
				});
			}
			// onPostExecute never inspects this result, but it still runs and dismisses the
			// progress dialog.
			return e;
		}
		return null;
	}


	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		isRunning=false;
		// diag is always set, because onPreExecute runs before this method.
		diag.dismiss();

		try {
			// the server answers with Base64-encoded AES ciphertext
			byte[] key = new byte[16];
			// The reply is Base64-decoded, then AES-decoded with the key array and the bytes of
			// the salt resource, and read back as a string.
			byte[] data = Base64.decode(response, Base64.DEFAULT);
			response = new String(AES256Cipher.AES_Decode(key, activity.getResources().getString(
					R.string.encryption_salt).getBytes(StringDecryptor.decrypt("")), data), StringDecryptor.decrypt(""));

			// There are three outcomes: one reply sends the user to login, any reply other than
			// the expected one shows a generic error, and the expected reply takes the success
			// path.
			if(response.equals(StringDecryptor.decrypt(""))){
				GlobalFunctions.goToLogin(activity);
			}
			else if(!response.equals(StringDecryptor.decrypt(""))){
				Toast.makeText(activity,
						activity.getResources().getString(R.string.error_generic), Toast.LENGTH_SHORT)
						.show();
			}
			else{
				LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
				Toast.makeText(activity,
						activity.getResources().getString(R.string.unfriend_success), Toast.LENGTH_SHORT)
						.show();

				// On success, the stored conversation between this friend and the user and the
				// friend's profile are deleted before leaving the screen.
				MessageDatabaseHelper dbHelper = new MessageDatabaseHelper(activity);
				dbHelper.deleteConv(friendId, MyUser.getInstance(activity).getId());
				dbHelper.deleteProfile(friendId);
				activity.onBackPressed();
			}
		}
		catch (Exception e) {
			// A decode or decrypt failure is only logged, so the user sees no toast.
			e.printStackTrace();
		}
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		isRunning=true;
		diag = new ProgressDialog(activity);
		// Window features must be requested before the dialog is shown.
		diag.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		diag.setMessage(activity.getResources().getString(R.string.loading_text));
		diag.show();
	}
}
