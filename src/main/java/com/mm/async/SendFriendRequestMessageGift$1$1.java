package com.mm.async;

import android.content.DialogInterface;

class SendFriendRequestMessageGift$1$1 implements DialogInterface.OnClickListener
{	
	final SendFriendRequestMessageGift$1 this$1;    	
	
	SendFriendRequestMessageGift$1$1(SendFriendRequestMessageGift$1 parent) {
		this$1 = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) 
	{
		dialog.dismiss();
		SendFriendRequestMessageGift process = new SendFriendRequestMessageGift(this.this$1.val$gift.activity, this.this$1.val$gift.profile, this.this$1.val$gift.requestType, this.this$1.val$gift.messageOrGiftCode);
		process.execute();        	            
	}
}
