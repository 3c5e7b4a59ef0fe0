/*
 * Deletes a set of messages on the server in the background. onPreExecute runs on the UI thread
 * before the background step and joins the ids of the given messages into messageids.
 * doInBackground posts that list, the app key, and the user's Facebook token and id as a multipart
 * form to the app domain plus the smdm path. onPostExecute decrypts the reply and, when it equals
 * an expected value, calls startTimer on the activity, which it casts to
 * MyMessageConversationActivity.
 */
package com.mm.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.mm.androidapp.MyMessageConversationActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.UserMessageBean;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class DeleteMessagesAsync extends AsyncTask<Object, Object, Object> {
	/**
	 * Raw server reply, written on the worker thread and read in onPostExecute; it stays null when
	 * there were no ids, because then no post is made.
	 */
	String response;
	ArrayList<UserMessageBean> messages;
	Activity activity;
	/**
	 * Built in onPreExecute, which AsyncTask runs before doInBackground, so it is set by the time
	 * it is read there.
	 */
	String messageids;

	public DeleteMessagesAsync(Activity activity,
			ArrayList<UserMessageBean> messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// An empty message list gives an empty string, so no request is sent and onPostExecute
		// finds response null and skips the timer.
		if (!messageids.equals("")) {
			try {
				MyUser user = MyUser.getInstance(activity);
				MultipartEntity nameValuePairs = new MultipartEntity();
				nameValuePairs.addPart(StringDecryptor.decrypt(""),
						new StringBody(activity.getResources().getString(
								R.string.key), Charset
								.forName(StringDecryptor.decrypt(""))));
				nameValuePairs.addPart(StringDecryptor.decrypt(""), new StringBody(user
						.getFacebookToken(), Charset
						.forName(StringDecryptor.decrypt(""))));
				nameValuePairs.addPart(StringDecryptor.decrypt(""), new StringBody(
						StringDecryptor.decrypt(""), Charset
								.forName(StringDecryptor.decrypt(""))));
				nameValuePairs.addPart(StringDecryptor.decrypt(""), new StringBody(user
						.getId(), Charset
						.forName(StringDecryptor.decrypt(""))));
				nameValuePairs.addPart(StringDecryptor.decrypt(""), new StringBody(
						messageids, Charset
								.forName(StringDecryptor.decrypt(""))));
				// The reply is kept raw here; decryption and the comparison happen on the UI
				// thread in onPostExecute.
				response = GlobalFunctions.multipost(MyGenericApp
						.getInstance(activity).getAppDomain()
						+ activity.getResources().getString(R.string.smdm),
						nameValuePairs);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure while building or sending the form leaves a fixed fallback reply, so
				// onPostExecute compares that instead of null.
				response = StringDecryptor.decrypt("");
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		try {
			// If decryptData or the cast throws, the catch below prints the error and the timer is
			// not started.
			if (response != null
					&& GlobalFunctions.decryptData(response).equals(StringDecryptor.decrypt(""))) 
				((MyMessageConversationActivity) activity).startTimer();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// joins the ids of all messages, separated after every one but the last
		messageids = "";
		for (int x = 0; x < messages.size(); x++) {
			messageids += messages.get(x).getId();
			// Identity comparison with the last element adds the separator after every element but
			// the last, e.g. ids 4, 7, 9 give 4, separator, 7, separator, 9.
			if (messages.get(x) != messages.get(messages.size() - 1))
				messageids += StringDecryptor.decrypt("");
		}
	}

}
