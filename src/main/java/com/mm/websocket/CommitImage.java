/*
 * Parses a JSON payload for a received image message off the UI thread, then on the UI thread
 * stores it as a received message and refreshes whichever conversation view is showing.
 * doInBackground fills the five string fields, and onPostExecute reads them through commitImage,
 * so commitImage depends on parsing having run first. When the host is a HomeActivity the message
 * is saved as unread; in any other activity it is saved as read.
 */
package com.mm.websocket;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.mm.adapter.ConversationAdapter;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MyFriendsListFragment;
import com.mm.androidapp.MyMessageConversationActivity;
import com.mm.bean.MyUser;
import com.mm.bean.UserMessageBean;
import com.mm.database.MessageDatabaseHelper;

import org.json.JSONObject;

/**
 * Async class that parses a received image message and refreshes the conversation views
 */
public class CommitImage extends AsyncTask<Void, Void, Void> {
	

	
	String resp;
	Activity activity;
	
	public CommitImage(Activity activity,String resp) {
		this.activity=activity;
	    this.resp=resp;
		}


		/**
		 * Slot indexes into the five-element array built by JSON_MessageReceiverParser; each must
		 * stay below 5.
		 */
		private int MESSAGE_RECEIVED = 0;
		private int RECEIVER_ID = 1;
		private int SENDER_ID=2;
		private int SENDERMSG_ID=3;
		private int TIMESTAMP=4;
	

		String messageReceived,receiverId,senderId,senderMsgId,timestamp;
		
		ListView listView;

		/**
		 * Each slot is filled only when its key is present, so an absent key leaves that slot
		 * null. If parsing throws, the exception is printed and the array is returned with any
		 * unfilled slots still null.
		 */
		private Object[] JSON_MessageReceiverParser(String original) {
			Object[] values = null;
			try {
				values = new Object[5];
				JSONObject jsonObject = new JSONObject(original.toString());
				
				if (jsonObject.has(JsonBean$SocketVars.decodeString(""))) {
					values[MESSAGE_RECEIVED] = jsonObject
							.getString(JsonBean$SocketVars.decodeString(""));
				}

				if (jsonObject.has(JsonBean$SocketVars.decodeString(""))) {
					values[RECEIVER_ID] = jsonObject
							.getString(JsonBean$SocketVars.decodeString(""));
				}
                if (jsonObject.has(JsonBean$SocketVars.decodeString(""))) {
					values[SENDER_ID] = jsonObject
							.getString(JsonBean$SocketVars.decodeString(""));
				}
                if (jsonObject.has(JsonBean$SocketVars.decodeString(""))) {
					values[SENDERMSG_ID] = jsonObject
							.getString(JsonBean$SocketVars.decodeString(""));
				}
                if (jsonObject.has(JsonBean$SocketVars.decodeString(""))) {
					values[TIMESTAMP] = jsonObject
							.getString(JsonBean$SocketVars.decodeString(""));
				}
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return values;
		}

	
	
	


/**
 * Builds a message marked as not sent, converts the timestamp string to a date through the
 * database helper, and stores the message under the current user's id before returning it.
 */
private UserMessageBean commitImage(){
	
	UserMessageBean messageBean=new UserMessageBean();
	if(activity instanceof HomeActivity)
	{
		messageBean.setIsRead(false);
	}
	else
	{
		messageBean.setIsRead(true);
	}
	messageBean.setIsSent(false);
	MessageDatabaseHelper obj=new MessageDatabaseHelper(activity);
	
	messageBean.setMessageText(messageReceived);
	messageBean.setMessageDate(obj.convertStringToLocalDate(timestamp));
	
	messageBean.setId(JsonBean$SocketVars.decodeString(""));
	messageBean.setSenderId(senderId);
	obj.addMessage(messageBean, MyUser.getInstance(activity).getId(), JsonBean$SocketVars.decodeString(""));
	
	return messageBean;	
	}
 



@Override
protected void onPreExecute() {
	super.onPreExecute();
}

@Override
protected Void doInBackground(Void... params) {

	try {
		// Each field re-parses the whole response and keeps one slot.
		messageReceived=(String)JSON_MessageReceiverParser(resp)[MESSAGE_RECEIVED];
		receiverId=(String)JSON_MessageReceiverParser(resp)[RECEIVER_ID];
		senderId=(String)JSON_MessageReceiverParser(resp)[SENDER_ID];
		senderMsgId=(String)JSON_MessageReceiverParser(resp)[SENDERMSG_ID];
		timestamp=(String)JSON_MessageReceiverParser(resp)[TIMESTAMP];

} catch (Exception e) {
	e.printStackTrace();
}
	
	return null;
}

@Override
protected void onPostExecute(Void result) {
	super.onPostExecute(result);
	
	// Any exception here is printed and the views are left unchanged.
	try{
		
		
	// In HomeActivity the friends list adapter is rebuilt so the new message shows. In
	// MyMessageConversationActivity the stored message is appended to the open conversation. In
	// any other activity nothing is stored.
	if(activity instanceof HomeActivity){
		commitImage();
		Fragment f = ((HomeActivity)activity).getCurrentFragment();
		if(f instanceof MyFriendsListFragment){
	((MyFriendsListFragment)f).listView.setAdapter(new ConversationAdapter((HomeActivity)activity,true));
	
	}

	}
	else if(activity instanceof MyMessageConversationActivity){
		((MyMessageConversationActivity)activity).adapter.addReceiptItem(commitImage());
	
	
	}
	}
	
	catch (Exception e) {
		
		e.printStackTrace();
	}
	
}	
}
