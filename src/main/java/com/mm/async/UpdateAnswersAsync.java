/*
 * Submits the user's answers to the server in the background and then sends the user on based on
 * the server's reply. onPreExecute checks connectivity and may show a blocking progress dialog.
 * doInBackground builds a multipart form from a client resource string, the user's id and Facebook
 * token, the isRandom flag and 27 integer answers, then posts it. onPostExecute Base64-decodes and
 * AES-decrypts the reply and compares it against two fixed strings to choose an alert, a fresh
 * login or the next screen. The response, myapp and user fields are written on the worker thread
 * and read later in onPostExecute, so they carry state between the phases.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.LoginActivity;
import com.mm.androidapp.MainActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * Parameters, progress and result are all typed Object; execute is called with no arguments, and
 * the result is the caught exception or null.
 */
public class UpdateAnswersAsync extends AsyncTask<Object, Object, Object>
{
	/**
	 * Set in doInBackground and used again in onPostExecute to record that the user has answered,
	 * so it stays null until the background step has run.
	 */
	MyGenericApp myapp;
	MyUser user;
	Activity activity;
	/**
	 * Holds the raw server reply written on the worker thread; onPostExecute overwrites it with
	 * the decrypted text before comparing.
	 */
	String response;
	/**
	 * Created in onPreExecute only when isRandom matches a fixed string, so it can still be null
	 * when onPostExecute tries to dismiss it.
	 */
	ProgressDialog dialog;
	/**
	 * Supplied by the caller; when it is not null it is hidden once the request finishes.
	 */
	ProgressBar bar;
	String isRandom;
	/**
	 * The routing in onPostExecute reads MainActivity's own isRetake instead; this field is only
	 * passed on to the task that the retry button starts.
	 */
	boolean isRetake;
	
	public UpdateAnswersAsync(Activity activity, ProgressBar bar, String isRandom, boolean isRetake)
	{
		super();
		this.activity = activity;
		this.bar = bar;
		this.isRandom = isRandom;
		this.isRetake = isRetake;
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		Exception error = null;
		try
		{
			myapp = MyGenericApp.getInstance(activity);
			user = MyUser.getInstance(activity);
			
			// Each part pairs a fixed field name with a StringBody in a fixed charset, and the
			// parts are added in a set order.
			MultipartEntity form = new MultipartEntity();
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(activity.getResources().getString(R.string.client_string), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(user.getId(), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(AsyncStringDecryptor.decryptString(""), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(user.getFacebookToken(), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(isRandom, Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    
		    // The array must hold at least 27 entries, because indexes 0 to 26 are read. A shorter
		    // array throws here and the catch below shows the retry dialog. Each answer is sent as
		    // its decimal text, so 3 becomes "3".
		    int[] representation = myapp.getUserAnswersInt();
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[0]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[1]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[2]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[3]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[4]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[5]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[6]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[7]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[8]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[9]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[10]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[11]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[12]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[13]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[14]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[15]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[16]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[17]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[18]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[19]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[20]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[21]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[22]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[23]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[24]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[25]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(representation[26]), Charset.forName(AsyncStringDecryptor.decryptString(""))));
		    
		    // The target URL is the app domain followed by the update-answers path resource, and
		    // the returned string is kept for onPostExecute.
		    response = GlobalFunctions.multipost((MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.update_answers_string)), form);
		}
		catch(Exception e)
		{
			error = e;
			e.printStackTrace();
			// Gives response a value on failure so that onPostExecute still has something to
			// decode.
			response = AsyncStringDecryptor.decryptString("");
			// Skips the dialog when the activity is already closing, since a dialog cannot be
			// shown on a window that is going away.
			if(!activity.isFinishing())
			{
				// doInBackground runs off the main thread, so the dialog has to be built and shown
				// through runOnUiThread.
				activity.runOnUiThread(new Runnable() 
				{
				    @Override
				    public void run()
				    {
				    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
						alertDialogBuilder.setMessage(StringDecryptor.decrypt(""));
						alertDialogBuilder.setPositiveButton(StringDecryptor.decrypt(""),new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface arg0, int arg1) 
							{
								arg0.dismiss();
								// A new instance with the same arguments is needed, because an
								// AsyncTask can be executed only once.
								new UpdateAnswersAsync(activity,bar,isRandom,isRetake).execute();
							}
						});

						alertDialogBuilder.setNegativeButton(StringDecryptor.decrypt(""),new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface arg0, int arg1) 
							{
								// Declining a retry closes the current activity.
								activity.finish();
							}
						});
						AlertDialog alertAddDialog = alertDialogBuilder.create();
						alertAddDialog.show();
				    }
				});
			}
		}
		
		// onPostExecute does not inspect this value; it relies on the response field instead.
		return error;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try
		{
			if(bar != null)
			{
				bar.setVisibility(View.GONE);
			}
			
			try
			{
				// This has its own try, so a failed dismiss is only printed and does not stop the
				// decoding and routing below.
				if(dialog != null)
				{
					dialog.dismiss();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			/*Decryption*/
			byte[] ivBytes = new byte[16];
			// The reply is expected to be Base64 text; a null or malformed value throws into the
			// outer catch.
			byte[] encryptedStringByte = Base64.decode(response, 0);
			// A new 16-byte array serves as the IV, and the key is the bytes of the twentyfour
			// string resource.
			response = new String(AES256Cipher.AES_Decode(ivBytes, activity.getResources().getString(R.string.twentyfour).getBytes(StringDecryptor.decrypt("")), encryptedStringByte),StringDecryptor.decrypt(""));
			
			// This first fixed reply logs an analytics event and shows a warning, and the user
			// stays on the current screen.
			if(response.equals(StringDecryptor.decrypt("")))
			{
				LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
				AlertDialog.Builder adb = new AlertDialog.Builder(activity);
				adb.setMessage(StringDecryptor.decrypt(""));
				adb.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
				{
					
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
					}
				});
					
				adb.setIcon(android.R.drawable.ic_dialog_alert);
				// Because the dialog cannot be cancelled, only its OK button closes it, and that
				// button's listener does nothing else.
				adb.setCancelable(false).show();
			}
			else if(response.equals(StringDecryptor.decrypt("")))
			{
				/*Ask user to login again*/
				Intent intent = new Intent(activity,LoginActivity.class);
				// For the second fixed reply, the login screen is opened and the current activity
				// is closed.
				activity.startActivity(intent);
				activity.finish();
			}
			else
			{
				// isRandom is stored only on this success path. A MainActivity whose isRetake flag
				// is set is simply finished; any other activity is replaced by the home screen.
				MyGenericApp.getInstance(activity).setIsRandom(isRandom);
				//go to next screen
				if(activity instanceof MainActivity && ((MainActivity) activity).isRetake)
				{
					/*Answers were retaken, so just go back to the previous activity*/
					LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
					myapp.setUserHasAnswered(StringDecryptor.decrypt(""));
					activity.finish();
				}
				else
				{
					/*Send the user to the home activity*/
					LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
					myapp.setUserHasAnswered(StringDecryptor.decrypt(""));
					Intent intent = new Intent(activity,HomeActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			}
			
		}
		catch(Exception e)
		{
			// Any failure in decrypting or routing is only printed, which leaves the user on the
			// current screen.
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		try
		{
			// When CheckNetwork reports no connection, retryDialog is given this task, and
			// execution then continues to the progress-dialog check.
			if(GlobalFunctions.CheckNetwork(activity) == false)
			{
				/*Show retry dialog*/
				GlobalFunctions.retryDialog(activity, this);
			}
			
			// A null isRandom throws here, and the catch below handles it, so no progress dialog
			// is shown.
			if(isRandom.equals(StringDecryptor.decrypt("")))
			{
				// Touches outside and the back key cannot cancel this dialog, so it stays up until
				// onPostExecute dismisses it.
				dialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.main_activity_8), true);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
