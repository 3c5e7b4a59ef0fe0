/*
 * Displays the chat with one Profile taken from the launching Intent, using TestSectionedAdapter,
 * which reloads its data on init(). Between onResume and onPause a Handler re-runs the refresh
 * Runnable every five seconds, and startTimer and stopTimer add or remove that one callback.
 * Sending stores the text through the adapter and shows it at once, then a background
 * SendChatAsync posts it to the server. The gift button shows or hides a panel that is loaded only
 * once, and the delete button asks for confirmation before handing the conversation's messages to
 * DeleteMessagesAsync and deleting the conversation in MessageDatabaseHelper.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.async.DeleteMessagesAsync;
import com.mm.async.GetGiftForMessagesAsync;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.bean.UserMessageBean;
import com.mm.database.MessageDatabaseHelper;
import com.mm.headerlist.ImageMessageOnClick;
import com.mm.headerlist.TestSectionedAdapter;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * The conversation with one match: messages by day, a field to write and the gift panel.
 * A timer reloads the messages while the screen is shown.
 */
public class MyMessageConversationActivity extends Activity {

	/**
	 * Delay in milliseconds between two reloads of the list.
	 */
	private static final long REFRESH_INTERVAL = 5000;

	public TestSectionedAdapter adapter;
	public String linkCamera;
	public View scrollGifts;

	Profile profile;
	ListView listView;
	EditText editText;
	LinearLayout linGifts;
	ImageMessageOnClick imageMessageOnClick;
	boolean giftsLoaded = false;
	final Handler handler = new Handler();
	/**
	 * Reposts itself after each run, so a single post keeps it going until the callback is
	 * removed. A second post without removing the first would run two chains side by side.
	 */
	final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			adapter.init();
			adapter.notifyDataSetChanged();
			handler.postDelayed(this, REFRESH_INTERVAL);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.conversation_list_activity);

		Bundle extras = getIntent().getExtras();
		// The Profile inside the extras needs its own class loader to be unparcelled, so the
		// loader is set before getParcelable.
		extras.setClassLoader(Profile.class.getClassLoader());
		// If no extra has this key, getParcelable returns null and the getName call below throws.
		profile = extras.getParcelable(StringDecryptor.decrypt(""));

		TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtHeader.setText(profile.getName());
		GlobalFunctions.setFont(this, txtHeader);

		findViewById(R.id.btn_back_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView = (ListView) findViewById(R.id.listView);
		adapter = new TestSectionedAdapter(this, profile);
		listView.setAdapter(adapter);

		imageMessageOnClick = new ImageMessageOnClick(this);

		editText = (EditText) findViewById(R.id.editText);
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMessage();
			}
		});

		scrollGifts = findViewById(R.id.scrollGifts);
		linGifts = (LinearLayout) findViewById(R.id.linGifts);
		findViewById(R.id.btnGift).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (scrollGifts.getVisibility() == View.VISIBLE) {
					scrollGifts.setVisibility(View.GONE);
					return;
				}
				scrollGifts.setVisibility(View.VISIBLE);
				// The flag is set before the task starts, so the gifts load only the first time
				// the panel opens, even if that load fails.
				if (!giftsLoaded) {
					giftsLoaded = true;
					new GetGiftForMessagesAsync(MyMessageConversationActivity.this, linGifts, profile).execute();
				}
			}
		});

		findViewById(R.id.deleteConversation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				askDeleteConversation();
			}
		});
	}

	/**
	 * Blank or space-only text is dropped. The message is saved and shown before the network call,
	 * so it stays in the list even when sending fails; a failure only shows a toast.
	 */
	final void sendMessage() {
		String text = editText.getText().toString().trim();
		if (text.length() == 0)
			return;
		editText.setText("");
		adapter.saveSenderMessage(text);
		adapter.init();
		adapter.notifyDataSetChanged();
		// Scrolls to the last row of the reloaded list.
		listView.setSelection(adapter.getCount() - 1);
		executeChatAsync(text, StringDecryptor.decrypt(""));
	}

	final void askDeleteConversation() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.alert_message_delete_conv_title));
		builder.setMessage(getResources().getString(R.string.alert_message_delete_conv));
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Stops the periodic reloads. onResume starts them again.
				stopTimer();
				MessageDatabaseHelper database = new MessageDatabaseHelper(MyMessageConversationActivity.this);
				String myId = MyUser.getInstance(MyMessageConversationActivity.this).getId();
				// The messages are read before deleteConv removes them locally, because
				// DeleteMessagesAsync only gets this list.
				ArrayList<UserMessageBean> messages = database.getConversationMessages(profile.getId(), myId);
				new DeleteMessagesAsync(MyMessageConversationActivity.this, messages).execute();
				database.deleteConv(profile.getId(), myId);
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/** Reloads the messages now, then every REFRESH_INTERVAL while the screen is shown. */
	public void startTimer() {
		// Removing the callback first keeps a single refresh chain when startTimer is called while
		// one is already scheduled. post runs the first reload as soon as the main thread is free.
		handler.removeCallbacks(refresh);
		handler.post(refresh);
	}

	void stopTimer() {
		handler.removeCallbacks(refresh);
	}

	/** Sends one message (text, or the id of a gift) of the given type to the match. */
	public void executeChatAsync(String message, String messageType) {
		new SendChatAsync(message, messageType).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopTimer();
	}

	@Override
	public void onBackPressed() {
		// When ImageMessageOnClick.onback() returns true, it has handled the back press and the
		// screen stays open.
		if (imageMessageOnClick.onback())
			return;
		super.onBackPressed();
	}

	/**
	 * Runs the upload off the main thread. The message and its type are fixed when the task is
	 * constructed.
	 */
	class SendChatAsync extends AsyncTask<Object, Object, Object> {
		String message;
		String messageType;

		SendChatAsync(String message, String messageType) {
			this.message = message;
			this.messageType = messageType;
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				Activity activity = MyMessageConversationActivity.this;
				MyUser user = MyUser.getInstance(activity);
				// Six text parts follow: the key string resource, the user's Facebook token, the
				// user's id, the match's id, the message and its type. The part names and the
				// charset come from StringDecryptor.decrypt.
				MultipartEntity form = new MultipartEntity();
				form.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.key),
						Charset.forName(StringDecryptor.decrypt(""))));
				form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getFacebookToken(),
						Charset.forName(StringDecryptor.decrypt(""))));
				form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getId(),
						Charset.forName(StringDecryptor.decrypt(""))));
				form.addPart(StringDecryptor.decrypt(""), new StringBody(profile.getId(),
						Charset.forName(StringDecryptor.decrypt(""))));
				form.addPart(StringDecryptor.decrypt(""), new StringBody(message,
						Charset.forName(StringDecryptor.decrypt(""))));
				form.addPart(StringDecryptor.decrypt(""), new StringBody(messageType,
						Charset.forName(StringDecryptor.decrypt(""))));
				// The URL is the app domain from MyGenericApp followed by the link_send_message
				// resource.
				GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()
						+ activity.getResources().getString(R.string.link_send_message), form);
			} catch (Exception e) {
				e.printStackTrace();
				// onPostExecute treats a returned exception as failure; success returns null.
				return e;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Runs on the main thread. Nothing is shown on success.
			if (result instanceof Exception)
				Toast.makeText(MyMessageConversationActivity.this, "Message not sent", Toast.LENGTH_LONG).show();
		}
	}
}
