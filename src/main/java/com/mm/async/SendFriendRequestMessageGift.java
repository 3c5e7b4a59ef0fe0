package com.mm.async;

import android.app.Activity;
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

import unnamed.FormPart;
import unnamed.MultipartForm;

public class SendFriendRequestMessageGift extends AsyncTask<Object, Object, Object> {
	Activity activity;
	Profile profile;
	String requestType;
	String messageOrGiftCode;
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
        	MyUser myUser = MyUser.getInstance(activity);
    	    	
    		MultipartForm form = new MultipartForm();
    		form.addPart(LookupStrings.decrypt(""), new FormPart(activity.getResources().getString(R.string.app_salt), Charset.forName(LookupStrings.decrypt(""))));
    		
            form.addPart(LookupStrings.decrypt(""), new FormPart(LookupStrings.decrypt(""), Charset.forName(LookupStrings.decrypt(""))));
            form.addPart(LookupStrings.decrypt(""), new FormPart(myUser.getId(), Charset.forName(LookupStrings.decrypt(""))));            form.addPart(LookupStrings.decrypt(""), new FormPart(myUser.getFacebookToken(), Charset.forName(LookupStrings.decrypt(""))));
            form.addPart(LookupStrings.decrypt(""), new FormPart(profile.getId(), Charset.forName(LookupStrings.decrypt(""))));
            form.addPart(LookupStrings.decrypt(""), new FormPart(profile.getScore(), Charset.forName(LookupStrings.decrypt(""))));
            form.addPart(LookupStrings.decrypt(""), new FormPart(requestType, Charset.forName(LookupStrings.decrypt(""))));
            form.addPart(LookupStrings.decrypt(""), new FormPart(messageOrGiftCode, Charset.forName(LookupStrings.decrypt(""))));

    		response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.friend_request_message_gift_path), form);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            response = LookupStrings.decrypt("");
            if (!activity.isFinishing()) 
            {
        		// Offer a retry or close the screen
        		activity.runOnUiThread(new SendFriendRequestMessageGift$1(this));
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
            
			if (requestType.equals(LookupStrings.decrypt("")))
			{
				LocalyticsUtils.addEvent(LookupStrings.decrypt(""));											
			}
			else if (requestType.equals(LookupStrings.decrypt("")))
			{
				LocalyticsUtils.addEvent(LookupStrings.decrypt(""));								
			}			
			byte[] iv = new byte[16];
			byte[] encrypted = Base64.decode(this.response, Base64.DEFAULT);
			byte[] decryptionKey = activity.getResources().getString(R.string.encryption_key).getBytes(LookupStrings.decrypt(""));

			byte[] decrypted = AES256Cipher.AES_Decode(iv, decryptionKey, encrypted);	
			this.response = new String(decrypted, LookupStrings.decrypt(""));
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
}
