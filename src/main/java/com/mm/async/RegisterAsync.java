/*
 * Registers an account by posting a multipart form on a background thread, then interprets the
 * encrypted reply on the UI thread. The form holds the language id, a resource string, a fixed
 * value, the email and the base64-encoded password, and it goes to the app domain's create-account
 * URL. onPreExecute shows a blocking progress dialog. onPostExecute dismisses that dialog, then
 * base64-decodes and AES-decrypts the reply. It checks the result against two decrypted strings to
 * report a used or invalid email; otherwise it stores the reply as the user id and starts
 * SignInEmailAsync. If the post fails, an alert offers a retry or closes the activity. The
 * response field carries the reply between the two threads.
 */
package com.mm.async;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.mm.androidapp.LoginActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class RegisterAsync extends AsyncTask<Object,Object,Object>
{
	/**
	 * Set by doInBackground to the server reply, or to a decrypted fallback string on failure,
	 * then replaced by its decrypted plain text in onPostExecute.
	 */
	String response;
	String email,password;
	
	LoginActivity activity;
	
	ProgressDialog dialog;
	
	public RegisterAsync(LoginActivity activity,String email,String password)
	{
		this.activity=activity;
		this.email=email;
		this.password=password;
	}
	
	/**
	 * Returns the caught exception, or null on success; onPostExecute ignores this value and reads
	 * response instead.
	 */
	@Override
	protected Object doInBackground(Object... params) 
	{
		Exception result=null;
		
		try
		{
			MultipartEntity postParams=new MultipartEntity();
			
			postParams.addPart(StringDecryptor.decrypt(""), 
					new StringBody(MyGenericApp.getInstance(activity).getLanguageId()+"", Charset.forName(StringDecryptor.decrypt(""))));
			
			postParams.addPart(StringDecryptor.decrypt(""), 
					new StringBody(activity.getResources().getString(R.string.valid), 
							Charset.forName(StringDecryptor.decrypt(""))));
			
			postParams.addPart(StringDecryptor.decrypt(""), 
					new StringBody(StringDecryptor.decrypt(""), 
							Charset.forName(StringDecryptor.decrypt(""))));
			
			postParams.addPart(StringDecryptor.decrypt(""), 
					new StringBody(email, 
							Charset.forName(StringDecryptor.decrypt(""))));
			
			postParams.addPart(StringDecryptor.decrypt(""), 
					new StringBody(GlobalFunctions.base64EncodingFor(password), 
							Charset.forName(StringDecryptor.decrypt(""))));
			
			// The URL is the app domain followed by the createAccountQuery resource string; the
			// reply is kept for onPostExecute.
			response=GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()+activity.getResources().getString(R.string.createAccountQuery), postParams);
		}
		
		catch(Exception e)
		{
			result=e;
			
			e.printStackTrace();
			
			response=StringDecryptor.decrypt("");
			
			if(!activity.isFinishing())
			{
				// Dialogs must be built on the UI thread, so the alert is posted there, and only
				// while the activity is not finishing.
				activity.runOnUiThread(new Runnable()
				{
	
					@Override
					public void run() 
					{
						AlertDialog.Builder build=new AlertDialog.Builder(activity);
						
						build.setMessage(StringDecryptor.decrypt(""));
						
						build.setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener()
						{
		
							@Override
							public void onClick(DialogInterface dialogInterface, int which) 
							{							
								dialogInterface.dismiss();
								
								// An AsyncTask instance can execute only once, so a retry builds a
								// fresh task with the same email and password.
								new RegisterAsync(activity, email, password).execute();
							}
						});
						
						build.setNegativeButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener()
						{
		
							@Override
							public void onClick(DialogInterface dialogInterface, int which) 
							{
								activity.finish();
							}
						});
						
						build.create().show();
					}
					
				});
			}
		}
		
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		
		try
		{
			// Dismissing first closes the progress dialog even when the decoding below throws.
			dialog.dismiss();
			
			// The IV is sixteen zero bytes; the key is the security_key resource string's bytes.
			byte[] iv=new byte[16];
			
			byte[] toDecrypt=Base64.decode(response, Base64.DEFAULT);
			
			byte[] securityKey=activity.getResources().getString(R.string.security_key).getBytes(StringDecryptor.decrypt(""));
			
			response=new String(AES256Cipher.AES_Decode(iv, securityKey, toDecrypt),StringDecryptor.decrypt(""));
			
			if(response.equals(StringDecryptor.decrypt("")))
			{
				Toast.makeText(activity, activity.getResources().getString(R.string.email_already_used), Toast.LENGTH_LONG).show();
				
				activity.mMyLoginLayoutChangeUtils.resetEditTexts();
			}
			
			else if(response.equals(StringDecryptor.decrypt("")))
			{
				Toast.makeText(activity, activity.getResources().getString(R.string.email_invalid), Toast.LENGTH_SHORT).show();
			}
			
			else //registered
			{
				// Any reply that matches neither error string is taken as the new user id.
				MyUser.getInstance(activity).setId(response);
				
				MyUser.getInstance(activity).setFacebookId(email); //email is technically facebook ID in this case
				
				MyUser.getInstance(activity).setFacebookToken(GlobalFunctions.base64EncodingFor(password));
				
				MyUser.getInstance(activity).commitUser();

				MyGenericApp.getInstance(activity).setHasRegistered(true);

				new SignInEmailAsync(activity, true).execute();
			}
		}
		
		catch(Exception e)
		{
			// Decode or decrypt failures, such as on the fallback reply, are only printed, so the
			// user sees no message here.
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		// Indeterminate and not cancelable by back or outside touch, so the user waits until
		// onPostExecute dismisses it.
		dialog=ProgressDialog.show(activity, "", activity.getResources().getString(R.string.please_wait), true);
		
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.setCancelable(false);
		
		dialog.show();
	}
}
