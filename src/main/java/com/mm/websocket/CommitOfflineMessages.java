/*
 * Turns a server response into stored offline messages and refreshed friend data, then redraws the
 * friends list if it is on screen. In doInBackground the same response string is parsed twice:
 * once into the messages list and once into the friends list. onPostExecute then runs on the UI
 * thread and uses both lists. Each message's sender image, name and Facebook id are looked up in
 * friends, so both parses must finish before commitMessages runs. After that, every parsed
 * friend's online flag, birth date and score are written to the database.
 */
package com.mm.websocket;

import android.app.Activity;
import android.os.AsyncTask;

import com.mm.adapter.ConversationAdapter;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MyFriendsListFragment;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.bean.UserMessageBean;
import com.mm.database.MessageDatabaseHelper;
import com.mm.utils.GlobalFunctions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitOfflineMessages extends AsyncTask<Object,Object,Object>{
	Activity activity;
	/**
	 * Filled by getMessageFromJson in the background and read by commitMessages on the UI thread;
	 * it stays empty if parsing fails at the start.
	 */
	ArrayList<UserMessageBean> messages;
	/**
	 * Profiles parsed from the same response; the getters below search it by id to fill in sender
	 * details.
	 */
	ArrayList<Profile> friends;
	String resp;

	public CommitOfflineMessages(Activity activity,String resp) {
		this.resp=resp;
		this.activity=activity;
		messages=new ArrayList<UserMessageBean>();
	}


	/**
	 * Builds friends from two arrays in the response, mapping each entry the same way: a field is
	 * copied only when the entry has it, so missing fields keep the Profile defaults.
	 */
	private void JSON_FriendsParser(String pJson) {

		try {
			// The list is created before any parsing, so it is non-null even when the JSON is
			// invalid, and the loop in onPostExecute then just sees zero friends.
			friends=new ArrayList<Profile>();
			JSONObject json = new JSONObject(pJson.toString());
			if(json.has(JsonBean$SocketVars.decodeString(""))){
				JSONArray arr = json.getJSONArray(JsonBean$SocketVars.decodeString(""));
				for(int i =0; i < arr.length(); i++){
					Profile vprofile= new Profile();
					JSONObject arrobj = arr.getJSONObject(i);
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setId(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setName(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setProfileImage(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setFacebookId(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setBirthDate(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setScore(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					// isOnline is not read from the entry; every profile from this array gets the
					// same fixed value.
					vprofile.isOnline=JsonBean$SocketVars.decodeString("");
					friends.add(vprofile);
				}
			}
			// A second array handled exactly like the first; its profiles are appended to the same
			// list, so an id found in both appears twice.
			if(json.has(JsonBean$SocketVars.decodeString(""))){
				JSONArray arr = json.getJSONArray(JsonBean$SocketVars.decodeString(""));
				for(int i =0; i < arr.length(); i++){
					Profile vprofile= new Profile();
					JSONObject arrobj = arr.getJSONObject(i);
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setId(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setName(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setProfileImage(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setFacebookId(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setBirthDate(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if(arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setScore(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					vprofile.isOnline=JsonBean$SocketVars.decodeString("");
					friends.add(vprofile);
				}
			}

		}catch (Exception e) {
			// Errors are only printed; profiles added before the failing entry stay in friends.
			e.printStackTrace();
		}
	}


	/**
	 * Prepares each parsed message for local storage, stores it, and adds or updates the sender's
	 * profile.
	 */
	private void commitMessages() {
		for (int i = 0; i < messages.size(); i++) {
			UserMessageBean newMessage=messages.get(i);
			newMessage.setIsRead(false);
			newMessage.setIsSent(false);
			// A new helper is created for each message; the date is converted to local form before
			// storing.
			MessageDatabaseHelper messageDh=new MessageDatabaseHelper(activity);
			String strDate=messageDh.convertStringToLocalDate(newMessage.getMessageDate());
			newMessage.setMessageDate(strDate);
			// The id depends on message type: one type gets the current time in milliseconds as a
			// string, another gets a fixed id, and any other type keeps whatever id it already
			// had.
			if(newMessage.message_type.equals(JsonBean$SocketVars.decodeString(""))){
				newMessage.setId(System.currentTimeMillis()+"");
			}
			else if(newMessage.message_type.equals(JsonBean$SocketVars.decodeString("")))
				newMessage.setId(JsonBean$SocketVars.decodeString(""));
			Profile profile=new Profile();
			profile.setId(newMessage.getSenderId());

			// The image and name come from the friends lookups, which return "" when the sender is
			// not among the parsed friends.
			profile.setProfileImage(getImageFromFriendsbyID(newMessage.getSenderId()));
			
			profile.setId(newMessage.getSenderId());

			
			newMessage.setSenderImage(getImageFromFriendsbyID(newMessage.getSenderId()));
			profile.setName(getNameFromFriendsbyID(newMessage.getSenderId()));
			
			
			// Without a stored image, build one from the sender's Facebook id
			if(newMessage.getSenderImage().equals("")){
				// The Facebook id from friends is wrapped in a fixed prefix and suffix; for an
				// unknown sender the middle part is "".
				String fbId = JsonBean$SocketVars.decodeString("")+getFbIdFromFriendsbyID(newMessage.getSenderId())+JsonBean$SocketVars.decodeString("");
				newMessage.setSenderImage(fbId);
			}
			messageDh.addMessage(newMessage,MyUser.getInstance(activity).getId(),newMessage.message_type);
			// The message was stored just above, so a count of 1 means it is the first one stored
			// for this sender and user: the profile is inserted then and updated on every later
			// message.
			if(messageDh.getMessageCountAll(newMessage.getSenderId(),MyUser.getInstance(activity).getId())==1)
				messageDh.addProfile(profile,MyUser.getInstance(activity).getId());
			else
				messageDh.updateProfile(profile,newMessage.getSenderId());


		}		

	}


	/**
	 * Linear search returning the Facebook id of the first friend whose id matches, or "" if none
	 * does.
	 */
	private String getFbIdFromFriendsbyID(String senderId) {
		String result="";
		for (int i = 0; i < friends.size(); i++) {
			if(friends.get(i).getId().equals(senderId))
				return friends.get(i).getFacebookId();
		}
		return result;
	}


	/**
	 * Same search as above but returns the profile image; for example, friends [A, B] with id B
	 * gives B's image, while id C gives "".
	 */
	private String getImageFromFriendsbyID(String id) {
		String result="";
		for (int i = 0; i < friends.size(); i++) {
			if(friends.get(i).getId().equals(id))
				return friends.get(i).getProfileImage();
		}
		return result;
	}


	/**
	 * Parses resp into UserMessageBean objects and appends them to messages.
	 */
	private void getMessageFromJson() {
		try{
			JSONObject json=new JSONObject(resp.toString());
			JSONArray jArray=null;
			// getJSONArray throws when the array is absent, so the catch leaves messages empty and
			// onPostExecute skips the commit.
			jArray=json.getJSONArray(JsonBean$SocketVars.decodeString(""));
			for (int i = 0; i < jArray.length(); i++) {
				UserMessageBean message=new UserMessageBean();
				JSONObject jObject=jArray.getJSONObject(i);
				// The text is taken only when a discriminating field is present: one value means
				// the text is decoded with base64decodeForSocket, another means it is used as is,
				// and any other value leaves the text unset.
				if(jObject.has(JsonBean$SocketVars.decodeString(""))){
					if(jObject.getString(JsonBean$SocketVars.decodeString("")).equals(JsonBean$SocketVars.decodeString(""))){
						String text=GlobalFunctions.base64decodeForSocket(jObject.getString(JsonBean$SocketVars.decodeString("")));
						message.setMessageText(text);
					}
					else	if(jObject.getString(JsonBean$SocketVars.decodeString("")).equals(JsonBean$SocketVars.decodeString(""))){
						message.setMessageText(jObject.getString(JsonBean$SocketVars.decodeString("")));
					}
				}
				if(jObject.has(JsonBean$SocketVars.decodeString("")))
					message.setMessageDate(jObject.getString(JsonBean$SocketVars.decodeString("")));
				if(jObject.has(JsonBean$SocketVars.decodeString("")))
					message.setSenderId(jObject.getString(JsonBean$SocketVars.decodeString("")));
				if(jObject.has(JsonBean$SocketVars.decodeString("")))
					message.message_type=jObject.getString(JsonBean$SocketVars.decodeString(""));
				// Each entry is appended even when some fields were missing.
				messages.add(message);
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns the name of the first friend with a matching id, or "" if there is none.
	 */
	private String getNameFromFriendsbyID(String senderId) {
		String result="";
		for (int i = 0; i < friends.size(); i++) {
			if(friends.get(i).getId().equals(senderId))
				return friends.get(i).getName();
		}
		return result;
	}


	@Override
	protected Object doInBackground(Object... params) {
		// Only parsing happens off the UI thread; all database writes and view changes happen in
		// onPostExecute.
		getMessageFromJson();
		JSON_FriendsParser(resp);
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (messages.size()>0) {
			commitMessages();
		}

		MessageDatabaseHelper messageDh=new MessageDatabaseHelper(activity);
		// This runs for every parsed friend, including ones with no new messages.
		for (int i = 0; i < friends.size(); i++) {

			messageDh.updateIsOnline(friends.get(i).getId(), friends.get(i).isOnline);
			messageDh.updateBday(friends.get(i).getId(), friends.get(i).getBirthDate());
			messageDh.updateScore(friends.get(i).getId(), friends.get(i).getScore());
		}
		// The adapter is replaced only when the friends-list fragment is the current one, so the
		// list is rebuilt from the freshly written database.
		if(activity instanceof HomeActivity){
			HomeActivity homeActivity=(HomeActivity) activity;
			 if(homeActivity.getCurrentFragment() instanceof MyFriendsListFragment){
				 MyFriendsListFragment myFriendsListFragment=(MyFriendsListFragment) ((HomeActivity) activity).getCurrentFragment();
				 
				 ConversationAdapter conversationAdapter = new ConversationAdapter((HomeActivity) activity, true);
				myFriendsListFragment.listView.setAdapter(conversationAdapter);
			}
			
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
