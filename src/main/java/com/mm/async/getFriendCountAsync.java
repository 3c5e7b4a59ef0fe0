/*
 * An AsyncTask that posts the app id, the user's Facebook token, user id and Facebook friends to
 * the friend-count endpoint, then shows a popup chosen from the reply. onPreExecute shows a
 * progress dialog and sets isRunning. doInBackground stores the raw reply in the response field.
 * onPostExecute Base64-decodes, AES-decrypts and XML-parses that reply, then builds one of three
 * premium_popup dialogs. The click handlers getFriendCountAsync$1 to $6 close those dialogs and
 * call back into invite() or start getFreeWeekAsync.
 */
package com.mm.async;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Xml;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;
import com.mm.androidapp.PremiumActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Packagee;
import com.mm.handler.FriendCountHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.SocialMedia;

import java.nio.charset.Charset;
import java.util.ArrayList;

import unnamed.FormPart;
import unnamed.MultipartForm;

public class getFriendCountAsync extends AsyncTask<Object, Object, Object>
{
	/**
	 * Written on the worker thread by doInBackground and read by onPostExecute, which then
	 * overwrites it with the plaintext. AsyncTask orders these two steps, so no extra locking is
	 * used.
	 */
	String				response;

	/**
	 * Package-private so the handler classes in this package can reach it; for example
	 * getFriendCountAsync$3 passes it to getFreeWeekAsync.
	 */
	PremiumActivity		activity;

	/**
	 * True from onPreExecute until onPostExecute. If the task is cancelled it stays true, because
	 * AsyncTask then calls onCancelled instead of onPostExecute.
	 */
	public boolean		isRunning;

	/**
	 * The progress dialog created in onPreExecute. The popup dialogs in onPostExecute are local
	 * variables that shadow this name.
	 */
	ProgressDialog		diag;

	ArrayList<Packagee>	Packages;

	public getFriendCountAsync(PremiumActivity context)
	{
		activity = context;
	}

	@Override
	protected Object doInBackground(Object... params)
	{

		try
		{
			MyUser myUser = MyUser.getInstance(activity);
			// Each part is a text value encoded in a named charset. The friends part sends the
			// value of myUser.getFacebookFriends() as a string.
			MultipartForm x = new MultipartForm();

			x.addPart(StringDecryptor.decrypt(""),
					new FormPart(activity.getResources().getString(R.string.appId), Charset.forName(StringDecryptor.decrypt(""))));

			x.addPart(StringDecryptor.decrypt(""), new FormPart(myUser.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));

			x.addPart(StringDecryptor.decrypt(""),
					new FormPart(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));

			x.addPart(StringDecryptor.decrypt(""), new FormPart(myUser.getId(), Charset.forName(StringDecryptor.decrypt(""))));

			x.addPart(StringDecryptor.decrypt(""),
					new FormPart(myUser.getFacebookFriends(), Charset.forName(StringDecryptor.decrypt("")))); // facebook
																												// friends

			response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.friendsCountUrl), x);
		}
		catch (Exception e)
		{

			// Any failure while building or sending the form is only logged. response gets a fixed
			// string, so onPostExecute still has a value to branch on.
			e.printStackTrace();
			response = StringDecryptor.decrypt("");
		}

		// Always returns null. onPostExecute reads the response field, not its argument.
		return null;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		isRunning = false;
		// The spinner is dismissed before any decoding, so it closes even when the steps below
		// throw.
		diag.dismiss();
		try
		{
			// An empty reply skips decoding and shows the same invite popup as a low friend count,
			// but with handlers $5 and $6.
			if (!response.equals(""))
			{
				// the server answers with Base64-encoded AES ciphertext
				byte[] keyBytes = new byte[16];
				byte[] encryptedTextBytes = Base64.decode(response, Base64.DEFAULT);
				// Key material comes from a string resource turned into bytes with a named
				// charset. It is passed together with keyBytes and the Base64-decoded ciphertext
				// to AES256Cipher.AES_Decode.
				byte[] decryptedBytes = AES256Cipher.AES_Decode(keyBytes, activity.getResources().getString(2131230833).getBytes(AsyncStringDecryptor.decryptString("")), encryptedTextBytes);
				response = new String(decryptedBytes, AsyncStringDecryptor.decryptString(""));
				// On this marker reply the user is sent to login. Execution still goes on to parse
				// the same text below.
				if (response.equals(AsyncStringDecryptor.decryptString("")))
				{
					GlobalFunctions.goToLogin(activity);
				}
				FriendCountHandler handler = new FriendCountHandler();
				Xml.parse(response, handler);

				// handler.count is parsed as an int. For example "7" leads to the invite popup and
				// "10" to the flipMessage popup. A missing or non-numeric count throws, which the
				// catch below logs, and then no popup appears.
				if (Integer.parseInt(handler.count) < 10)
				{
					final Dialog diag = new Dialog(activity, R.style.NoActionBar);
					diag.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					diag.setContentView(R.layout.premium_popup);
					TextView tvPremiumMsg = (TextView) diag.findViewById(R.id.tvPremiumMsg);
					TextView tvOffer = (TextView) diag.findViewById(R.id.tvOffer);
					ImageView cross = (ImageView) diag.findViewById(R.id.cross);
					GlobalFunctions.setFont(activity, tvPremiumMsg);
					GlobalFunctions.setFont(activity, tvOffer);

					tvPremiumMsg.setText(activity.getResources().getString(R.string.getPremiumTitle));
					tvOffer.setText(activity.getResources().getString(R.string.inviteFriends));
					tvOffer.setOnClickListener(new getFriendCountAsync$1(this, diag));

					cross.setOnClickListener(new getFriendCountAsync$2(this, diag));
					diag.show();
				}
				else
				{
					// Ten or more friends: the popup shows flipMessage, and its "later" text
					// starts getFreeWeekAsync through $3.
					final Dialog diag1 = new Dialog(activity, R.style.NoActionBar);

					diag1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					diag1.setContentView(R.layout.premium_popup);

					ImageView cross = (ImageView) diag1.findViewById(R.id.cross);

					TextView tvPremiumMsg = (TextView) diag1.findViewById(R.id.tvPremiumMsg);
					TextView tvOffer = (TextView) diag1.findViewById(R.id.tvOffer);
					GlobalFunctions.setFont(activity, tvPremiumMsg);
					GlobalFunctions.setFont(activity, tvOffer);

					tvPremiumMsg.setText(activity.getResources().getString(R.string.flipMessage));
					tvOffer.setText(activity.getResources().getString(R.string.later));

					tvOffer.setOnClickListener(new getFriendCountAsync$3(this, diag1));

					cross.setOnClickListener(new getFriendCountAsync$4(this, diag1));

					diag1.show();
				}
			}
			else
			{
				final Dialog diag = new Dialog(activity, R.style.NoActionBar);
				diag.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				diag.setContentView(R.layout.premium_popup);
				TextView tvPremiumMsg = (TextView) diag.findViewById(R.id.tvPremiumMsg);
				TextView tvOffer = (TextView) diag.findViewById(R.id.tvOffer);
				ImageView cross = (ImageView) diag.findViewById(R.id.cross);
				GlobalFunctions.setFont(activity, tvPremiumMsg);
				GlobalFunctions.setFont(activity, tvOffer);

				tvPremiumMsg.setText(activity.getResources().getString(R.string.getPremiumTitle));
				tvOffer.setText(activity.getResources().getString(R.string.inviteFriends));
				tvOffer.setOnClickListener(new getFriendCountAsync$5(this, diag));

				cross.setOnClickListener(new getFriendCountAsync$6(this, diag));
				diag.show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		isRunning = true;
		diag = new ProgressDialog(activity);
		// requestFeature must come before the dialog's content is created, so it is called before
		// show().
		diag.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		diag.setMessage(activity.getResources().getString(R.string.loading));
		diag.show();
	}

	/**
	 * There are three outcomes. With no open session, it starts login by clicking a new
	 * LoginButton programmatically and flags a pending reauthorization. With an active session, it
	 * opens a Facebook requests dialog carrying the appInviteMessage text. Otherwise it only sets
	 * the flag.
	 */
	public void invite()
	{
		SocialMedia sm = new getFriendCountAsync$7(this);

		if (!sm.isSessionOpened())
		{
			sm.authButton = new LoginButton(activity);
			sm.authButton.performClick();
			sm.pendingRequestReauthorization = true;
		}
		else if (Session.getActiveSession() != null)
		{

			Bundle params = new Bundle();
			params.putString(StringDecryptor.decrypt(""), activity.getResources().getString(R.string.appInviteMessage));

			WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession(), params)).setOnCompleteListener(new getFriendCountAsync$8(this)).build();
			requestsDialog.show();
		}
		else
		{
			sm.pendingRequestReauthorization = true;
		}

	}
}
