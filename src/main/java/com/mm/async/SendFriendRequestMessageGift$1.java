package com.mm.async;

import android.app.AlertDialog;

class SendFriendRequestMessageGift$1 implements Runnable
{	
	final SendFriendRequestMessageGift val$gift;    	
	
	SendFriendRequestMessageGift$1(SendFriendRequestMessageGift parent) {
		val$gift = parent;
	}
	
	@Override 
	public void run() 
	{
       	AlertDialog.Builder builder = new AlertDialog.Builder(this.val$gift.activity);
       	builder.setMessage(StringDecryptor.decrypt("")).
       	setPositiveButton(StringDecryptor.decrypt(""), new SendFriendRequestMessageGift$1$1(this)).
       	setNegativeButton(StringDecryptor.decrypt(""), new SendFriendRequestMessageGift$1$2(this));
       	AlertDialog alert = builder.create();
       	alert.show();
	}
}
