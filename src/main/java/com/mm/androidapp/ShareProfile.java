/*
 * Activity that fetches a profile for the current user from the app server and shows it as a card:
 * the profile picture, up to four randomly chosen personality traits and the profile sentence. It
 * also lets the user post a snapshot of that card to Facebook. onCreate binds the views and starts
 * the getProfile task, whose onPostExecute decrypts and parses the reply before showDialogShare
 * fills the card and wires the quit and share actions. Sharing either hands the image bundle to
 * the inherited uploadPhoto or goes through postInstaFacebook, which may first request a publish
 * permission and then resume from onActivityResult using pendingRepublishBundle and the republish
 * flag. The progress dialog diag is shared state: the task and the share click open it, and the
 * task, a Facebook error or a failed session change close it.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.HttpMethod;
import com.facebook.model.GraphUser;
import com.mm.bean.MenuBean;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.handler.ProfileDetailHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.CharacteristicsTranslation;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.SocialMedia;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import org.apache.http.entity.mime.content.StringBody;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.apache.http.entity.mime.MultipartEntity;

public class ShareProfile extends SocialMedia{

	/**
	 * Set to this in onCreate; every view lookup, dialog, resource read and the background task go
	 * through it, so it must be assigned before getProfile runs.
	 */
	Activity activity;
	/**
	 * share is the share control, shareLinear the card drawn into the shared bitmap,
	 * removeShareLinear the part hidden before that snapshot, and lin4 the fourth trait row,
	 * hidden when fewer than four traits exist.
	 */
	LinearLayout share, shareLinear, removeShareLinear, lin4;
	/**
	 * txt1 to txt4 hold the trait labels in the same slot order as img1 to img4; txtsentence holds
	 * the profile sentence.
	 */
	TextView txt1,txt2,txt3,txt4, txtsentence;
	/**
	 * img1 to img4 show the trait icons, pp_share the profile picture, and quitshare closes the
	 * screen.
	 */
	ImageView img1,img2,img3,img4,pp_share,quitshare;

	/**
	 * Filled in onPostExecute from the parsed reply, then read by showDialogShare and by the share
	 * message.
	 */
	Profile profile;
	/**
	 * Created in onPreExecute, so the share click and onFacebookShareError rely on getProfile
	 * having started first.
	 */
	public ProgressDialog diag;
	/**
	 * Written by doInBackground with the raw reply, then replaced in onPostExecute by its
	 * decrypted text.
	 */
	String response;
	/**
	 * The last bundle passed to postInstaFacebook, kept so onActivityResult can post it again
	 * after the publish permission is granted.
	 */
	Bundle pendingRepublishBundle;

	// set when publish permissions were requested, so the post is retried in onActivityResult
	boolean republish = false;

	/**
	 * Builds one MenuBean for each trait flag on p that equals its decoded marker, pairing the
	 * trait's drawable with text translated for the profile's gender and the app language id. The
	 * 31 checks run in a fixed order and each adds at most once, so the list holds 0 to 31
	 * distinct traits. Every flag field must be non-null, since equals is called on the field
	 * itself.
	 */
	public ArrayList<MenuBean> getArrayListforIs(Profile p)
	{
		ArrayList<MenuBean> list =  new ArrayList<MenuBean>();
		Resources rs = activity.getResources();
		// One translator serves all traits, so every label follows the same gender and language.
		CharacteristicsTranslation trans = new CharacteristicsTranslation(p.getGender(),MyGenericApp.getInstance(activity).getLanguageId());

		// Every block below has this shape: compare the flag with a decoded constant, and on a
		// match add that trait's icon and translated label.
		if(p.isnostalgic.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_nostalgic));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.iscreative.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_creative));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isromantic.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_romantic));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.iscool.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_cool));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isadventurous.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_adventurous));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.ismaterialistic.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_materialistic));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.issocial.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_social));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isartlover.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_artloving));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}	
		if(p.isfamilyoriented.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_familyoriented));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.iscitylover.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_citylover));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isintellectual.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_intellectual));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isnaturelover.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_nature));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.ispeacelover.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_peaceloving));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.ishealthy.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_healthy));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isorganized.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_organized));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isrealistic.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_realistic));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.ismoody.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_moody));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isfunny.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_funny));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.issecretive.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_secretive));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.ismelancholic.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_melancholic));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.iscinemalover.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_cinemalover));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.iscalm.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_calm));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isimaginative.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_imaginative));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isachiever.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_achiever));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isstylish.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_stylish));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.iskind.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_kind));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.issharp.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_sharp));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isbrave.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_brave));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.issteady.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_steady));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isexpressive.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_expressive));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}
		if(p.isrisktaker.equals(ScreenStringDecryptor.decrypt(""))){
			MenuBean menubean = new MenuBean();
			menubean.setMenuicon(rs.getDrawable(R.drawable.o_risktaker));
			menubean.setMenutext(trans.getString(ScreenStringDecryptor.decrypt("")));
			list.add(menubean);
		}

		// An empty list is allowed; showDialogShare pads it with blank entries.
		return list;

	}
	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	public void onPause() {

		super.onPause();

	}

	/**
	 * Forwards Facebook login and permission results to the active session, but only for login
	 * types 2 and 3; for other types nothing beyond the superclass call happens.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if(MyGenericApp.getInstance(activity).getLoginType() == 2 
				|| MyGenericApp.getInstance(activity).getLoginType() == 3) {
			try {
				// The session must see the result first, so that a newly granted publish
				// permission is present when the post is retried below.
				Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
				
				// Retries the post that postInstaFacebook paused for a permission request, reusing
				// the bundle it saved.
				if (resultCode == RESULT_OK && republish) {
					postInstaFacebook(pendingRepublishBundle);
				} 
				
				// A result code of 2 is passed back to the caller and also ends this screen.
				if(resultCode == 2) {
					setResult(2);
					finish();
				}
			} catch (Exception e) {
				// Any failure here, including one raised while starting the retried post, is only
				// printed.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Binds the views, clears all texts so nothing shows before the profile arrives, and starts
	 * the fetch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_profile);
		// Must come before the view lookups and the task, which all go through activity.
		activity = this;
		MMApplication.logCrashes(ScreenStringDecryptor.decrypt(""));
		share = (LinearLayout) activity.findViewById(R.id.share);
		shareLinear = (LinearLayout) activity.findViewById(R.id.shareLinear);
		removeShareLinear = (LinearLayout) activity.findViewById(R.id.removeShareLinear);
		lin4 = (LinearLayout) activity.findViewById(R.id.lin4);
		txt1 = (TextView) activity.findViewById(R.id.txt1);
		txt2 = (TextView) activity.findViewById(R.id.txt2);
		txt3 = (TextView) activity.findViewById(R.id.txt3);
		txt4 = (TextView) activity.findViewById(R.id.txt4);
		img1 = (ImageView) activity.findViewById(R.id.img1);
		img2 = (ImageView) activity.findViewById(R.id.img2);
		img3 = (ImageView) activity.findViewById(R.id.img3);
		img4 = (ImageView) activity.findViewById(R.id.img4);
		pp_share = (ImageView) activity.findViewById(R.id.pp_share);
		txtsentence = (TextView) activity.findViewById(R.id.txtsentence);
		quitshare = (ImageView) activity.findViewById(R.id.quitshare);

		txt1.setText("");
		txt2.setText("");
		txt3.setText("");
		txt4.setText("");
		txtsentence.setText("");

		// For one language setting the sentence is right-aligned.
		if(MyGenericApp.getInstance(activity).getLanguage().equals(ScreenStringDecryptor.decrypt(""))){
			txtsentence.setGravity(Gravity.RIGHT);
		}
		
		// The task's onPreExecute creates and shows diag, which later code dismisses and shows
		// again.
		new getProfile().execute();	
	
	}

	@Override
	public void onFacebookShare(String s) {

	}

	@Override
	public void onFacebookShareError(String s) {
		// Closes the progress dialog opened by the share click when a Facebook post fails.
		diag.dismiss();
	}

	@Override
	public void onNetworkError() {

	}

	@Override
	public void onRateApp() {

	}

	@Override
	public void onUserInfoRecieved(GraphUser graphuser, Response response) {

	}

	@Override
	public void wrongUser() {

	}

	@Override
	public void onSessionStateChanged(Session session, SessionState sessionstate, Exception exception) {
		// a failed or cancelled Facebook login or permission ends the share's wait
		if (exception != null && diag != null)
			diag.dismiss();
	}

	@Override
	public void OnReceiveFriends(String friends, int friendsType) {

	}

	@Override
	public void OnReceiveAllFriends(JSONArray json, int friendCount) {

	}

	@Override
	public void onRequestSent() {

	}

	@Override
	public void onRequestCanceled() {

	}

	@Override
	public void onUserAlbumsRecieved(Response response) {

	}

	@Override
	public void onUserPhotosRecieved(Response response) {

	}

	@Override
	public void onUserImagesRecieved() {

	}

	/**
	 * Background fetch of the profile. onPreExecute opens diag, doInBackground posts the request
	 * and leaves the raw reply in response, and onPostExecute decrypts, parses and displays it.
	 */
	class getProfile extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {

			// Returned as the task result, but onPostExecute ignores it and reads the shared
			// response field instead.
			Exception error;
			try {
				MyUser myUser = MyUser.getInstance(activity);
				response = "";
				// Five text parts: a string resource, the Facebook token, a fixed id, and the
				// current user's id in both the to and from fields, all encoded with the same
				// decoded charset name.
				MultipartEntity reqEntity = new MultipartEntity();
				StringBody formBodyPartType = new StringBody(activity.getResources().getString(R.string.shaiyaID),Charset.forName(StringDecryptor.decrypt("")));
				StringBody formBodyPartTokenId = new StringBody(myUser.getFacebookToken(),Charset.forName(StringDecryptor.decrypt("")));
				StringBody formBodyPartId = new StringBody(StringDecryptor.decrypt(""),Charset.forName(StringDecryptor.decrypt("")));
				StringBody formBodyPartToId = new StringBody(MyUser.getInstance(activity).getId(),Charset.forName(StringDecryptor.decrypt("")));
				StringBody formBodyPartFromId = new StringBody(myUser.getId(),Charset.forName(StringDecryptor.decrypt("")));

				reqEntity.addPart(StringDecryptor.decrypt(""), formBodyPartType);
				reqEntity.addPart(StringDecryptor.decrypt(""), formBodyPartTokenId);
				reqEntity.addPart(StringDecryptor.decrypt(""), formBodyPartId);
				reqEntity.addPart(StringDecryptor.decrypt(""), formBodyPartToId);
				reqEntity.addPart(StringDecryptor.decrypt(""), formBodyPartFromId);

				// Posts to the app domain plus the getProfile path; onPostExecute expects the
				// reply to be Base64 text of encrypted bytes.
				response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()+activity.getResources().getString(R.string.getProfile), reqEntity);
				error = null;
			} catch (Exception e) {
				error = e;
				e.printStackTrace();
				// onPostExecute still runs after a failure and works on this value; any exception
				// it raises there is swallowed.
				response = StringDecryptor.decrypt("");
				// Dialogs must be built on the UI thread, so the retry prompt is posted there from
				// the worker thread.
				activity.runOnUiThread(new Runnable() {

					public void run() {
						AlertDialog.Builder build = new AlertDialog.Builder(activity);
						build.setMessage(StringDecryptor.decrypt(""));
						build.setPositiveButton(StringDecryptor.decrypt(""),
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// A new task is created because an AsyncTask instance can execute
								// only once.
								new getProfile().execute();
							}
						});
						build.setNegativeButton(StringDecryptor.decrypt(""),
								new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int which) 
							{
								// Declining the retry closes the whole screen.
								activity.finish();
							}
						});
						AlertDialog ret = build.create();
						ret.show();
					}
				});
			}

			return error;

		}

		/**
		 * Closes diag first, then, for a non-empty reply, Base64-decodes it and AES-decrypts it
		 * with the resource key. It then either sends the user to login or parses the XML into
		 * profile and fills the card.
		 */
		@Override
		protected void onPostExecute(Object result) {

			super.onPostExecute(result);

			try {

				// Dismissed before anything that can throw, so a bad reply does not leave the
				// progress dialog up.
				diag.dismiss();

				if(!response.equals(""))
				{			

					// all-zero IV, key taken from resources
					byte[] iv = new byte[16];
					// Decoding comes before decryption because the reply carries the encrypted
					// bytes as Base64 text.
					byte[] dataReceive = Base64.decode(response,Base64.DEFAULT);
					String key=activity.getResources().getString(R.string.shaiyaKey);
					response = new String(AES256Cipher.AES_Decode(iv, key.getBytes(ScreenStringDecryptor.decrypt("")), dataReceive),ScreenStringDecryptor.decrypt(""));
					// A reply that decrypts to this marker leads to the login screen instead of
					// the card.
					if (response.equals(ScreenStringDecryptor.decrypt(""))){
						GlobalFunctions.goToLogin(activity);
					}
					else
					{
						profile = new Profile();

						// The handler fills the Profile while Xml.parse runs SAX over the
						// decrypted text; getProfile returns the filled object.
						ProfileDetailHandler h = new ProfileDetailHandler(activity, profile);
						Xml.parse(response, h);
						profile = h.getProfile();
						showDialogShare();
						MyGenericApp.getInstance(activity).setFirstTimeShare(ScreenStringDecryptor.decrypt(""));
					}
				}

			} catch (Exception e) {}
		}

		/**
		 * Runs on the UI thread before the request and creates the shared diag as an indeterminate
		 * dialog with an empty title.
		 */
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			diag = ProgressDialog.show(activity, "", getResources().getString(R.string.shaiya_pleasewait),true);
			diag.show();

		}

		/**
		 * Fills the card from profile and wires the quit and share actions. It must run after
		 * profile is parsed and on the UI thread, which onPostExecute provides.
		 */
		private void showDialogShare(){

			// The image loader fills pp_share asynchronously.
			ImageLoader.getInstance().displayImage(profile.getProfileImage(), pp_share);
			GlobalFunctions.setFont(activity, txt1);
			GlobalFunctions.setFont(activity, txt2);
			GlobalFunctions.setFont(activity, txt3);
			GlobalFunctions.setFont(activity, txt4);
			GlobalFunctions.setFont(activity, txtsentence);

			ArrayList<MenuBean> menubeanList = getArrayListforIs(profile);
			// The shuffle decides which traits appear and in which slot, so each visit can show a
			// different set.
			Collections.shuffle(menubeanList);
			// With four or more traits, the first four after the shuffle are shown; for example,
			// with 6 traits two stay hidden.
			if(menubeanList.size() >= 4){
				img1.setImageDrawable(menubeanList.get(0).getMenuicon());
				img2.setImageDrawable(menubeanList.get(1).getMenuicon());
				img3.setImageDrawable(menubeanList.get(2).getMenuicon());
				img4.setImageDrawable(menubeanList.get(3).getMenuicon());

				try {
					// Labels and the sentence are URL-decoded with the decoded charset name before
					// display.
					txt1.setText(URLDecoder.decode(menubeanList.get(0).getMenutext(), ScreenStringDecryptor.decrypt("")));
					txt2.setText(URLDecoder.decode(menubeanList.get(1).getMenutext(), ScreenStringDecryptor.decrypt("")));
					txt3.setText(URLDecoder.decode(menubeanList.get(2).getMenutext(), ScreenStringDecryptor.decrypt("")));
					txt4.setText(URLDecoder.decode(menubeanList.get(3).getMenutext(), ScreenStringDecryptor.decrypt("")));
					txtsentence.setText(URLDecoder.decode(profile.sentence, ScreenStringDecryptor.decrypt("")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} 
			else {
				// With fewer than four traits the fourth row is removed from the layout and only
				// three slots are filled.
				lin4.setVisibility(View.GONE);
				// fewer than three traits: the rows without one stay empty
				while (menubeanList.size() < 3) {
					// Example: with one trait, two blank beans are added, so the list has 3
					// entries and slots two and three get an empty label and no icon set on the
					// bean.
					MenuBean none = new MenuBean();
					none.setMenutext("");
					menubeanList.add(none);
				}

				img1.setImageDrawable(menubeanList.get(0).getMenuicon());
				img2.setImageDrawable(menubeanList.get(1).getMenuicon());
				img3.setImageDrawable(menubeanList.get(2).getMenuicon());

				try {
					txt1.setText(URLDecoder.decode(menubeanList.get(0).getMenutext(), ScreenStringDecryptor.decrypt("")));
					txt2.setText(URLDecoder.decode(menubeanList.get(1).getMenutext(), ScreenStringDecryptor.decrypt("")));
					txt3.setText(URLDecoder.decode(menubeanList.get(2).getMenutext(), ScreenStringDecryptor.decrypt("")));
					txtsentence.setText(URLDecoder.decode(profile.sentence, ScreenStringDecryptor.decrypt("")));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			MyGenericApp.getInstance(activity).setFirstTimeShare(ScreenStringDecryptor.decrypt(""));

			// Closing the card finishes the screen without sharing.
			quitshare.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					activity.finish();
				}
			});

			// Snapshots shareLinear into a bitmap and posts it with a message built from constants
			// and the profile sentence.
			share.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Hidden first so View.draw leaves these views out of the snapshot if they sit
					// inside shareLinear; removeShareLinear stays hidden afterwards.
					v.setVisibility(View.INVISIBLE);
					removeShareLinear.setVisibility(View.GONE);

					// Uses the card's current laid-out size, which is non-zero here because the
					// user tapped a visible card.
					Bitmap bitmap = Bitmap.createBitmap(shareLinear.getWidth(), shareLinear.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas c = new Canvas(bitmap);

					shareLinear.draw(c);
					ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
					bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
					Bundle bundleshare = new Bundle();
					// The bitmap itself goes into the bundle under a decoded key, as the photo for
					// the post.
					bundleshare.putParcelable(StringDecryptor.decrypt(""), bitmap);
					// Shows the progress dialog again; a share error or a failed session change
					// closes it, and a successful post finishes the screen.
					diag.show();
					String sharemsg = StringDecryptor.decrypt("");
					bundleshare.putString(StringDecryptor.decrypt(""), (new StringBuilder(StringDecryptor.decrypt(""))).append(sharemsg).append(
							StringDecryptor.decrypt("")).append(profile.sentence)
							.toString());

					// Login type 1 uses the inherited uploadPhoto; every other type goes through
					// postInstaFacebook with the same bundle.
					if(MyGenericApp.getInstance(activity).getLoginType() == 1)
						((SocialMedia) activity).uploadPhoto(bundleshare);
					else
						postInstaFacebook(bundleshare);

					// Restored right away, since the bitmap was already drawn synchronously above.
					v.setVisibility(View.VISIBLE);
				}
			});
			// Reports this screen to analytics once the card is filled.
			GlobalFunctions.sendGoogleAnalytic(activity, ScreenStringDecryptor.decrypt(""));
		}

	}

	/**
	 * Posts the bundle to a Graph path once the active Facebook session holds the needed publish
	 * permission. If it is missing, the permission is requested and republish is set; the answer
	 * arrives through onActivityResult, which calls this method again with pendingRepublishBundle.
	 */
	public void postInstaFacebook(final Bundle images) {
		// Saved before the session opens, so a permission round trip can retry with the same
		// bundle.
		pendingRepublishBundle = images;

		// Passing true lets the SDK show its login UI when no session is open.
		Session.openActiveSession(activity, true, new Session.StatusCallback() {
			public void call(Session session, SessionState state, Exception exception) {

				// Callbacks for a session that is not open do nothing here.
				if (session != null && session.isOpened()) {
					List<String> permissions = session.getPermissions();
					// isSubsetOf compares the required permission list with the granted ones.
					if (!isSubsetOf(Arrays.asList(StringDecryptor.decrypt("")), permissions)) {

						Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(activity, Arrays.asList(StringDecryptor.decrypt("")));
						session.requestNewPublishPermissions(newPermissionsRequest);
						republish = true;
						// Returns without posting; the retry happens from onActivityResult.
						return;
					}
					
					Bundle postParams = images;
					// A POST whose parameters are the bundle, so the bitmap and message travel as
					// request fields.
					Request request = new Request(session, StringDecryptor.decrypt(""), postParams, HttpMethod.POST, new Request.Callback() {

						public void onCompleted(Response response) {
							if (response.getError() != null) {
								// Goes through onFacebookShareError, which dismisses diag.
								onFacebookShareError(response.getError().getMessage());
							} else {
								Toast.makeText(activity, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();

								// On success a toast is shown and this screen finishes.
								if(activity instanceof ShareProfile) {
									activity.finish();
								}
							}
						}
					});

					// Runs asynchronously; the callback above reports the outcome.
					request.executeAsync();
				}
			}

		});
	}
}
