package com.mm.utils;

import TouchListeners.OnTouchlistener;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.NearestFragment;
import com.mm.androidapp.OnFireFragment;
import com.mm.androidapp.R;
import com.mm.async.SendFriendRequestMessageGift;
import com.mm.async.getGiftsAsync;
import com.mm.bean.GiftBean;
import com.mm.bean.MyGenericApp;
import com.mm.bean.Profile;

/**
 * <b>popupMessageGiftRequest</b> class contains functionality for sending message requests, with 
 * or without gifts depending on certain conditions
 * @see com.mm.androidapp.NearestFragment
 * @see com.mm.androidapp.OnFireFragment
 */
public class popupMessageGiftRequest {
	
	Activity activity;
	Profile p;
	
	/**
	 * Constructor of <b>popupMessageGiftRequest</b> class
	 * @param activity Activity from which this is called
	 * @param p Profile of other user being sent message
	 */
	public popupMessageGiftRequest(Activity activity,Profile p) {
		this.activity=activity;
		this.p=p;
	}
	
	/**
	 * Function called to send a message request to selected other user containing a message
	 * @param message Custom message written by user
	 */
	final void sendMessageRequest(String message)
	{
		if(activity instanceof HomeActivity)
		{
			Fragment f=((HomeActivity)activity).getCurrentFragment();
			
			if(f instanceof NearestFragment){
				p.setRequestSent(true);
				new SendFriendRequestMessageGift(activity, p, UtilsTextDecryptor.decrypt(""),message).execute();
				new CoinsUtils(activity).decrementCoins(MyGenericApp.getInstance(activity).getMessageCost(),true, p, false);	
			}else if(f instanceof OnFireFragment){
				new SendFriendRequestMessageGift(activity, p, UtilsTextDecryptor.decrypt(""),message).execute();
				new CoinsUtils(activity).decrementCoins(MyGenericApp.getInstance(activity).getMessageCost(),false, p, true);	
			}
			
		
			
		}
	}
	
	/**
	 * Function called to send a message request to selected other user containing a gift
	 * @param bean GiftBean sent for the user
	 */
	public void sendGiftRequest(GiftBean bean)
	{
		if(activity instanceof HomeActivity)
		{
			Fragment f=((HomeActivity)activity).getCurrentFragment();
			
			if(f instanceof NearestFragment){
				p.setRequestSent(true);
				new SendFriendRequestMessageGift(activity, p, StringLookupOne.decrypt(""),bean.id).execute();
				new CoinsUtils(activity).decrementCoins(Integer.parseInt(bean.coins),true, p, false);	
			}else if(f instanceof OnFireFragment){
				new SendFriendRequestMessageGift(activity, p, StringLookupOne.decrypt(""),bean.id).execute();
				new CoinsUtils(activity).decrementCoins(Integer.parseInt(bean.coins),true, p, true);	
			}
			
		
			
		}
	}
	
	/**
	 * Function to open dialog which lets user browse all available gifts and select the one he wants to send with his request
	 */
	public void showMessageGiftPopup()
	{
		final Dialog dialog=new Dialog(activity,R.style.Theme_Dialog_Popup);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_gift_request);
        dialog.getWindow().setLayout(GlobalFunctions.getScreenWidth(activity) * 8 / 10, GlobalFunctions.getScreenHeight(activity) * 7/ 10);
        ListView listView=(ListView)dialog.findViewById(R.id.listView);
        TextView title=(TextView)dialog.findViewById(R.id.title);
        TextView cancel=(TextView)dialog.findViewById(R.id.cancel);
        ProgressBar progressBar=(ProgressBar)dialog.findViewById(R.id.progressBar);
        
        GlobalFunctions.setFontBold(activity, title);
        GlobalFunctions.setFontBold(activity, cancel);
        
        
        new getGiftsAsync(activity,listView,progressBar,title,dialog,p).execute();
        cancel.setOnTouchListener(new OnTouchlistener(cancel));
        cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        dialog.show();
        
        
	}
	
	/**
	 * Function to open dialog which lets user write a message before sending it
	 */
	public void showMessageRequestPopup()
	{
		final Dialog dialog=new Dialog(activity,R.style.Theme_Dialog_Popup_Message);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_message_request);
        
        final EditText message=(EditText)dialog.findViewById(R.id.editText);
        final TextView send=(TextView)dialog.findViewById(R.id.send);
        
        GlobalFunctions.setFontBold(activity, send);
        
        send.setEnabled(false);
        send.setTextColor(Color.parseColor(DownloadAndSave.MyTabsCounter.decrypt("")));
        
        message.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
				if(s.toString().equals("")){
					send.setEnabled(false);
					send.setTextColor(Color.parseColor(UtilsTextDecryptor.decrypt("")));
				}else{
					send.setEnabled(true);
					send.setTextColor(Color.parseColor(UtilsTextDecryptor.decrypt("")));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
        send.setOnTouchListener(new OnTouchlistener(send));
        send.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				sendMessageRequest(message.getText().toString());
				
				dialog.dismiss();
			}
		});
        dialog.show();
        
        
	}

}
