/*
 * Fetches the packages that can be bought for PremiumActivity off the UI thread and shows them in
 * a ListView. doInBackground posts a multipart form with the UI language code, the user's Facebook
 * token, a fixed field and the user id, and keeps the raw reply in response. onPostExecute
 * Base64-decodes and decrypts that reply, goes to login on one specific reply, and otherwise
 * parses it as XML into Packagee items for a PurchaseAdapter. isRunning is true from onPreExecute
 * until onPostExecute.
 */
package com.mm.async;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.vending.billing.PurshaseClass;
import com.mm.adapter.PurchaseAdapter;
import com.mm.androidapp.PremiumActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Packagee;
import com.mm.handler.PackagesHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class getPackagesAsync extends AsyncTask<Object,Object,Object> {
	
	/**
	 * Carries the server reply from the background thread to onPostExecute, where it is replaced
	 * by the decrypted text.
	 */
	String response;
	PremiumActivity activity;
	ListView list;
	ArrayList<Packagee>Packages;
	ProgressBar pbar;
	/**
	 * Set in onPreExecute and cleared in onPostExecute, both on the UI thread, and public so other
	 * code can read it.
	 */
	public boolean isRunning;
	PurshaseClass Purchase;
	public getPackagesAsync(PremiumActivity activity,ListView list,ProgressBar pbar,PurshaseClass Purchase) {
		this.activity = activity;
		this.list = list;
		this.pbar = pbar;
		this.Purchase = Purchase;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		Exception error = null;
		try
		{
			final MyUser app = MyUser.getInstance(activity);
			MultipartEntity con = new MultipartEntity();
			// Each part is a form field whose name and charset come from decoded literals.
			con.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.lang_code),Charset.forName(StringDecryptor.decrypt(""))));
			con.addPart(StringDecryptor.decrypt(""), new StringBody(app.getFacebookToken(),Charset.forName(StringDecryptor.decrypt(""))));
			con.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""),Charset.forName(StringDecryptor.decrypt(""))));
			con.addPart(StringDecryptor.decrypt(""), new StringBody(app.getId(),Charset.forName(StringDecryptor.decrypt(""))));
			response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()  +activity.getResources().getString(R.string.url_packages), con);
			
			
		}catch(Exception e)
		{
			error = e;
			e.printStackTrace();
			// A fallback reply is stored because onPostExecute still runs after this failure and
			// reads response.
			response = StringDecryptor.decrypt("");
			if (!activity.isFinishing()){
	    	    // The dialog must be built on the UI thread, and the isFinishing check keeps it
	    	    // from appearing over an activity that is closing.
	    	    activity.runOnUiThread(new Runnable() {
	    	        public void run() {
	    	        	AlertDialog.Builder Builder = new AlertDialog.Builder(activity);
	    	        	Builder.setMessage(AsyncStringDecryptor.decryptString(""));
	    	        	Builder.setPositiveButton(AsyncStringDecryptor.decryptString(""), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// An AsyncTask instance can execute only once, so a retry starts a
								// new task with the same views and purchase helper.
								new getPackagesAsync(activity,list,pbar,Purchase).execute();
							}
						});
	    	            
	    	        	Builder.setNegativeButton(AsyncStringDecryptor.decryptString(""), new DialogInterface.OnClickListener() {
	    					
	    					@Override
	    					public void onClick(DialogInterface dialog, int which) {
	    						activity.finish();
	    					}
	    				});
	    	        	Builder.create().show();
	    	        }
	    	    });				
			}
		}
		// The exception, or null on success, becomes the argument of onPostExecute, which does not
		// read it.
		return error;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		isRunning = false;
		// The progress bar is hidden whether or not the request succeeded.
		pbar.setVisibility(View.GONE);
		try
		{
			byte[] iv = new byte[16];
			 // The key is the app_key resource encoded in a charset named by a decoded literal; an
			 // exception in decoding, decryption or parsing is caught below and only printed,
			 // which leaves the list as it was.
			 byte[] secretKey = activity.getResources().getString(R.string.app_key).getBytes(AsyncStringDecryptor.decryptString(""));
			 byte[] encrypeddata = Base64.decode(response, Base64.DEFAULT);
			 byte[] decodedData = AES256Cipher.AES_Decode(iv, secretKey, encrypeddata);
			 response = new String(decodedData,AsyncStringDecryptor.decryptString(""));
			 // A reply equal to the decoded literal leads to the login screen instead of the list.
			 if (response.equals(AsyncStringDecryptor.decryptString("")))
				 GlobalFunctions.goToLogin(activity);
			 else
			 {
				PackagesHandler Packages_Handler = new PackagesHandler(activity, false);
			 	// PackagesHandler collects the items while Xml.parse walks the reply, and its
			 	// Packages list is then passed to a new adapter.
			 	Xml.parse(response, Packages_Handler);
			 Packages = new ArrayList<Packagee>();
			 Packages = Packages_Handler.Packages;
			PurchaseAdapter adapter = new PurchaseAdapter(activity, Packages,Purchase);
			list.setAdapter(adapter);
			 }
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		isRunning = true;
	}
}
