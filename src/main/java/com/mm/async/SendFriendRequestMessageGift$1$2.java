package com.mm.async;

import android.content.DialogInterface;

class SendFriendRequestMessageGift$1$2 implements DialogInterface.OnClickListener
{	
	final SendFriendRequestMessageGift$1 this$1;    	
	
	SendFriendRequestMessageGift$1$2(SendFriendRequestMessageGift$1 parent) {
		this$1 = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) 
	{
		this.this$1.val$gift.activity.finish();	           				        	           			
	}
}
