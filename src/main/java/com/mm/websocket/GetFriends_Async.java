/*
 * Parses a friends response in the background, then on the UI thread makes sure each friend has a
 * stored profile and rebuilds the friends list if it is showing. JSON_FriendsParser fills the
 * friends list in doInBackground. onPostExecute passes each friend to addmessageflag, which
 * decides from database counts whether to insert the profile. The list view gets a new
 * ConversationAdapter only when MyFriendsListFragment is the current fragment.
 */
package com.mm.websocket;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.mm.adapter.ConversationAdapter;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MyFriendsListFragment;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.bean.UserMessageBean;
import com.mm.database.MessageDatabaseHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFriends_Async extends AsyncTask<Void, Void, Void> {
	Activity activity;
	String resp;
	View view;
	/**
	 * Written in the background by the parser and read in onPostExecute; it is created before
	 * parsing starts, so it is never null there.
	 */
	ArrayList<Profile> friends;

	public GetFriends_Async(Activity activity, String resp) {
		this.activity = activity;
		this.resp = resp;
	}

	/**
	 * Reads two arrays with the same mapping (id, name, profile image, match date), copying each
	 * field only when present; errors are printed, and entries parsed before a failure are kept.
	 */
	private void JSON_FriendsParser(String pJson) {

		try {
			friends = new ArrayList<Profile>();
			JSONObject json = new JSONObject(pJson.toString());
			if (json.has(JsonBean$SocketVars.decodeString(""))) {
				JSONArray arr = json.getJSONArray(JsonBean$SocketVars.decodeString(""));
				for (int i = 0; i < arr.length(); i++) {
					Profile vprofile = new Profile();
					JSONObject arrobj = arr.getJSONObject(i);
					if (arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setId(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if (arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setName(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if (arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setProfileImage(arrobj
								.getString(JsonBean$SocketVars.decodeString("")));
					if (arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.matchDate = arrobj
								.getString(JsonBean$SocketVars.decodeString(""));
					friends.add(vprofile);
				}
			}
			// Profiles from this second array are appended to the same list.
			if (json.has(JsonBean$SocketVars.decodeString(""))) {
				JSONArray arr = json.getJSONArray(JsonBean$SocketVars.decodeString(""));
				for (int i = 0; i < arr.length(); i++) {
					Profile vprofile = new Profile();
					JSONObject arrobj = arr.getJSONObject(i);
					if (arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setId(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if (arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setName(arrobj.getString(JsonBean$SocketVars.decodeString("")));
					if (arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.setProfileImage(arrobj
								.getString(JsonBean$SocketVars.decodeString("")));
					if (arrobj.has(JsonBean$SocketVars.decodeString("")))
						vprofile.matchDate = arrobj
								.getString(JsonBean$SocketVars.decodeString(""));
					friends.add(vprofile);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the given friend's profile when the database counts show it is needed; the match date
	 * is converted to local form the same way message dates are.
	 */
	public void addmessageflag(Profile profile2) {

		UserMessageBean newMessage = new UserMessageBean();
		newMessage.setIsRead(false);
		newMessage.setIsSent(false);
		newMessage.setMessageText(JsonBean$SocketVars.decodeString(""));
		newMessage.setId(JsonBean$SocketVars.decodeString(""));
		
		newMessage.setSenderId(profile2.getId());
		MessageDatabaseHelper messageDh = new MessageDatabaseHelper(activity);
		String strDate = messageDh.convertStringToLocalDate(profile2.matchDate);
		newMessage.setMessageDate(strDate);
		// The first insert needs both a zero result from getIdMinus4Count and a message count of
		// exactly 1 for this friend and the current user.
		if (messageDh.getIdMinus4Count(profile2.getId(),
				MyUser.getInstance(activity).getId()) == 0
				&& messageDh.getMessageCountAll(profile2.getId(),
						MyUser.getInstance(activity).getId()) == 1)
			messageDh.addProfilefirst(profile2,
					MyUser.getInstance(activity).getId());

		// This second check runs whether or not the first one inserted, and adds the profile when
		// no profile row exists for this id.
		if (messageDh.getProfileCount(profile2.getId()) == 0) {

			messageDh.addProfilefirst(profile2,
					MyUser.getInstance(activity).getId());
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {

			// The parser already catches its own exceptions, so this outer catch only sees
			// failures that escape it.
			JSON_FriendsParser(resp);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// Runs once per parsed friend, including duplicates that appear in both arrays.
		for (int i = 0; i < friends.size(); i++) {
			addmessageflag(friends.get(i));

		}

		// The adapter is swapped only if the friends-list fragment is on screen; otherwise the
		// stored data is picked up the next time that list is built.
		if (activity instanceof HomeActivity) {
			HomeActivity homeActivity = (HomeActivity) activity;
			if (homeActivity.getCurrentFragment() instanceof MyFriendsListFragment) {
				MyFriendsListFragment avlabelfragment = (MyFriendsListFragment) ((HomeActivity) activity).getCurrentFragment();
				ConversationAdapter conversationAdapter = new ConversationAdapter((HomeActivity) activity, true);
				avlabelfragment.listView.setAdapter(conversationAdapter);

			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
