/*
 * Sends a friend request, message or gift aimed at one profile as a multipart POST, then handles
 * the encrypted reply. doInBackground builds the form from the current user, the target profile
 * and the request arguments, and stores the Base64 reply in the response field. onPostExecute runs
 * on the UI thread. It resets the HomeActivity swipe counter, logs an analytics event for two
 * request types, and AES-decodes the reply. On a network failure, RetryPrompt shows a dialog whose
 * buttons start a fresh task with the same arguments or finish the activity.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class SendFriendRequestMessageGift extends AsyncTask<Object, Object, Object> {
	Activity activity;
	Profile profile;
	String requestType;
	String messageOrGiftCode;
	/**
	 * Holds the Base64 ciphertext after the post; onPostExecute overwrites it with the decrypted
	 * text.
	 */
	String response;
	
	public SendFriendRequestMessageGift(Activity activity,  Profile profile, String requestType, String messageOrGiftCode)
	{
		this.activity = activity;
		this.profile = profile;
		this.requestType = requestType;
		this.messageOrGiftCode = messageOrGiftCode;
	}
	
	@Override
    protected Object doInBackground(Object... params) {
        try
        {
        	// Fetched once so the same user supplies both the id and the token parts.
        	MyUser myUser = MyUser.getInstance(activity);
    	    	
    		MultipartEntity form = new MultipartEntity();
    		form.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.app_salt), Charset.forName(StringDecryptor.decrypt(""))));
    		
            form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));
            // Two parts share this line: the user id and then the user's token.
            form.addPart(StringDecryptor.decrypt(""), new StringBody(myUser.getId(), Charset.forName(StringDecryptor.decrypt(""))));            form.addPart(StringDecryptor.decrypt(""), new StringBody(myUser.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));
            // The target profile's id and score are sent with the request, so the profile must not
            // be null.
            form.addPart(StringDecryptor.decrypt(""), new StringBody(profile.getId(), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(profile.getScore(), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(requestType, Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(messageOrGiftCode, Charset.forName(StringDecryptor.decrypt(""))));

    		response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.friend_request_message_gift_path), form);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            response = StringDecryptor.decrypt("");
            // The dialog needs a live activity, and this runs on a background thread, so it is
            // posted to the UI thread.
            if (!activity.isFinishing()) 
            {
        		// Offer a retry or close the screen
        		activity.runOnUiThread(new RetryPrompt(this));
            }
            return e;
        }
        return null;
    }
	

	@Override
    protected void onPostExecute(Object result) 
    {	
		super.onPostExecute(result);
		try
		{
    		((HomeActivity)activity).SwipeRightCount = 0;
            
			// Only these two request types log an event; any other type goes straight to
			// decryption.
			if (requestType.equals(StringDecryptor.decrypt("")))
			{
				LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));											
			}
			else if (requestType.equals(StringDecryptor.decrypt("")))
			{
				LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));								
			}			
			// AES uses a 16-byte block, so the IV passed to the decoder has that length.
			byte[] iv = new byte[16];
			byte[] encrypted = Base64.decode(this.response, Base64.DEFAULT);
			// The key is the encryption_key resource string turned into bytes with the decrypted
			// charset name.
			byte[] decryptionKey = activity.getResources().getString(R.string.encryption_key).getBytes(StringDecryptor.decrypt(""));

			byte[] decrypted = AES256Cipher.AES_Decode(iv, decryptionKey, encrypted);	
			// The plaintext bytes become a string with the same charset used for the key.
			this.response = new String(decrypted, StringDecryptor.decrypt(""));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }

	@Override
    protected void onPreExecute() 
    {			
    	super.onPreExecute();
    }

	/**
	 * Keeps a reference to the failed task so the button listeners can reuse its activity and
	 * arguments.
	 */
	static class RetryPrompt implements Runnable
	{	
		final SendFriendRequestMessageGift task;    	
	
		RetryPrompt(SendFriendRequestMessageGift parent) {
			task = parent;
		}
	
		@Override 
		public void run() 
		{
	       	// The dialog is built on the task's activity: the positive button retries and the
	       	// negative one closes the screen.
	       	AlertDialog.Builder builder = new AlertDialog.Builder(this.task.activity);
	       	builder.setMessage(StringDecryptor.decrypt("")).
	       	setPositiveButton(StringDecryptor.decrypt(""), new RetryClickListener(this)).
	       	setNegativeButton(StringDecryptor.decrypt(""), new CloseClickListener(this));
	       	AlertDialog alert = builder.create();
	       	alert.show();
		}
	}

	static class RetryClickListener implements DialogInterface.OnClickListener
	{	
		final RetryPrompt retryPrompt;    	
	
		RetryClickListener(RetryPrompt parent) {
			retryPrompt = parent;
		}
	
		@Override
		public void onClick(DialogInterface dialog, int id) 
		{
			dialog.dismiss();
			// Builds a new task, because an AsyncTask instance can be executed only once.
			SendFriendRequestMessageGift process = new SendFriendRequestMessageGift(this.retryPrompt.task.activity, this.retryPrompt.task.profile, this.retryPrompt.task.requestType, this.retryPrompt.task.messageOrGiftCode);
			process.execute();        	            
		}
	}

	static class CloseClickListener implements DialogInterface.OnClickListener
	{	
		final RetryPrompt retryPrompt;    	
	
		CloseClickListener(RetryPrompt parent) {
			retryPrompt = parent;
		}
	
		@Override
		public void onClick(DialogInterface dialog, int id) 
		{
			// Finishes the activity that started the failed task.
			this.retryPrompt.task.activity.finish();	           				        	           			
		}
	}
}
