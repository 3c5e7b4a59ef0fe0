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
       	builder.setMessage(KeyStrings.decrypt("")).
       	setPositiveButton(KeyStrings.decrypt(""), new SendFriendRequestMessageGift$1$1(this)).
       	setNegativeButton(KeyStrings.decrypt(""), new SendFriendRequestMessageGift$1$2(this));
       	AlertDialog alert = builder.create();
       	alert.show();
	}
}
