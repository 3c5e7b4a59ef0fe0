/*
 * Uploads a multipart form to the app's gifts-for-messages endpoint and stores the server's reply
 * on the shared MyGenericApp instance. The form is built and posted in doInBackground off the UI
 * thread, and the reply goes into the response field. onPostExecute then hands that field to the
 * app object on the UI thread.
 */
package com.mm.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class SaveGiftsForMessagesResponse extends AsyncTask<Object, Object, Object> {
	Activity activity;
	String response;
	

	public SaveGiftsForMessagesResponse(Activity activity)
	{
		this.activity = activity;	
	}
	

	@Override
    protected Object doInBackground(Object... arg0) {
        try
        {
    		MultipartEntity form = new MultipartEntity();
    		// The first part carries the app salt from resources; every part is encoded with the
    		// same charset.
    		form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(activity.getResources().getString(R.string.app_salt), Charset.forName(AsyncStringDecryptor.decryptString(""))));
    		form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(AsyncStringDecryptor.decryptString(""), Charset.forName(AsyncStringDecryptor.decryptString("")))); 
    		// The user id and token come from the MyUser singleton, so a user must be loaded
    		// before this task runs.
    		form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(MyUser.getInstance(activity).getId(), Charset.forName(AsyncStringDecryptor.decryptString(""))));
    		form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(MyUser.getInstance(activity).getFacebookToken(), Charset.forName(AsyncStringDecryptor.decryptString(""))));    		
    		form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(AsyncStringDecryptor.decryptString(""), Charset.forName(AsyncStringDecryptor.decryptString(""))));
    		    		
    		// The URL is the app domain followed by the gifts path resource; multipost returns the
    		// body as a string.
    		response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.gifts_for_messages_path), form);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On failure the response gets a fallback string, so onPostExecute still stores a
            // value; the returned exception is not read there.
            response = AsyncStringDecryptor.decryptString("");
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
			// Runs whether or not the post succeeded, because response is set on both paths.
			MyGenericApp.getInstance(activity).setGiftsForMessagesResponse(response);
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
