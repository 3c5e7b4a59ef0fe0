/*
 * Uploads the user's profile to the server in the background, then acts on the outcome. The form
 * holds the app secret, token and id, six image values, gender, a reformatted birth date, the age
 * range, interest and first name. onPreExecute can show a blocking progress dialog, which
 * onPostExecute dismisses before it decrypts the reply. After that, the isdelete flag clears the
 * stored user and app data, sets result 1000 and finishes the activity. The isIntermediate flag
 * routes to HomeActivity or MainActivity, depending on a stored answer flag.
 */
package com.mm.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MainActivity;
import com.mm.androidapp.R;
import com.mm.androidapp.SplashActivity;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class UpdateUserImagesAsync extends AsyncTask<Object, Object, Object> {

	Activity activity;
	/**
	 * This is only created when showLoading is true, and onPostExecute dismisses it under the same
	 * flag.
	 */
	ProgressDialog dialog;
	boolean showLoading;
	boolean isIntermediate;
	boolean isdelete;
    String response;
	
	public UpdateUserImagesAsync(Activity activity, boolean isdelete, boolean isIntermediate, boolean showLoading) {
		this.activity = activity;
		this.isdelete = isdelete;
		this.isIntermediate = isIntermediate;
		this.showLoading = showLoading;
	}
	
	
	@Override
	protected Object doInBackground(Object... params) {
		try {
			MyUser user = MyUser.getInstance(activity);
			MyUser userImages = MyUser.getInstance(activity);
			MultipartEntity form=new MultipartEntity();
			form.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.app_secret), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getId(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(userImages.getImageMain(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(userImages.getImage1(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(userImages.getImage2(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(userImages.getImage3(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(userImages.getImage4(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(userImages.getImage5(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(userImages.getGender(), Charset.forName(StringDecryptor.decrypt(""))));
			// The birth date is reformatted through GlobalFunctions.getFormatedDate with an input
			// and an output pattern before it is sent.
			form.addPart(StringDecryptor.decrypt(""), new StringBody(GlobalFunctions.getFormatedDate(user.getBirthDate(), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")), Charset.forName(StringDecryptor.decrypt(""))));
			// The ages are sent as decimal text: a minimum age of 18 becomes "18".
			form.addPart(StringDecryptor.decrypt(""), new StringBody(String.valueOf(userImages.getMinAge()), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(String.valueOf(userImages.getMaxAge()), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(userImages.getInterestedIn(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(userImages.getFirstName(), Charset.forName(StringDecryptor.decrypt(""))));
			response=GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()+activity.getResources().getString(R.string.methodUpdateUserImages),form);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure, the fallback value goes to onPostExecute in place of a reply, because
			// null is returned in both cases.
			response=StringDecryptor.decrypt("");
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// The dialog is dismissed first so that it closes even when the decryption below
			// throws.
			if (showLoading) {
				dialog.dismiss();
			}
			byte[] array=new byte[16];
			byte[] encrypted = Base64.decode(response, Base64.DEFAULT);
			response=new String(AES256Cipher.AES_Decode(array, activity.getResources().getString(R.string.CIPHER).getBytes(StringDecryptor.decrypt("")), encrypted),StringDecryptor.decrypt(""));
			// The isdelete and isIntermediate checks are separate ifs, so both can run on the same
			// call.
			if (isdelete) {
				MyUser.getInstance(activity).clearData();
				MyGenericApp.getInstance(activity).clearData();
				activity.setResult(1000);
				activity.finish();
			}
			if (isIntermediate) {
				// The stored answer flag, compared with a fixed value, chooses between going to
				// HomeActivity and going to MainActivity.
				if (MyGenericApp.getInstance(activity).getUserHasAnswered().equals(StringDecryptor.decrypt(""))) {
					Intent i= new Intent(activity, HomeActivity.class);
					// The pending push type is passed as an intent extra and also copied into
					// HomeActivity's static field.
					if (SplashActivity.typePush != null) {
		           	 i.putExtra(StringDecryptor.decrypt(""), SplashActivity.typePush);
		           	 HomeActivity.typePush = SplashActivity.typePush;
		         }
					i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					activity.startActivity(i);
					activity.finish();
				}else{
					Intent i= new Intent(activity, MainActivity.class);
					activity.startActivity(i);
					activity.finish();
				}
			}
			response.equals(StringDecryptor.decrypt(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			if (showLoading) {
				// The dialog is indeterminate and cannot be cancelled, so the user cannot dismiss
				// it while the upload runs.
				dialog = ProgressDialog.show(activity,"", activity.getResources().getString(R.string.loading_your_information), true);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
