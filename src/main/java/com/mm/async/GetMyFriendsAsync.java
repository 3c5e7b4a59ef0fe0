/*
 * Fetches the user's friend list from the server in the background and syncs it into the local
 * message database on the UI thread. doInBackground posts a multipart form and keeps the raw reply
 * in the response field. The form is a Facebook or non-Facebook variant, optionally with a search
 * keyword. onPostExecute decrypts and parses the reply into profiles and stores each one with a
 * placeholder message. It then removes conversations with users no longer in the list, clears
 * matching inactive-user entries and starts GetUnreadMessagesAsync. A failed request shows a retry
 * dialog that launches a fresh task with the same arguments, and the public isRunning flag is true
 * from onPreExecute until onPostExecute begins.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Xml;
import android.view.View;
import android.widget.ListView;

import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.mm.adapter.ConversationAdapter;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MyFriendsListFragment;
import com.mm.androidapp.NoResultFragment;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.bean.UserMessageBean;
import com.mm.database.MessageDatabaseHelper;
import com.mm.handler.ProfileHandler;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.SocialMedia;

import org.json.JSONArray;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class GetMyFriendsAsync extends AsyncTask<Object,Object,Object>
{
	Activity activity;
	ListView swipelist;
	View loading;
	boolean firstTime;
	String keyword,response;
	int start,end;
	SwipeRefreshLayout swipeRefresh;
	ArrayList<Profile> profiles;
	MessageDatabaseHelper database;
	/**
	 * Optional; it stays null when the nine-argument constructor is used, and then onSuccess is
	 * never called.
	 */
	GetMyFriendsAsync$asyncFinished listener;
	/**
	 * isFacebook selects which form fields doInBackground sends; isRunning lets callers see
	 * whether a fetch is in flight.
	 */
	public boolean isFacebook,isSearch = false,isRunning,all;

	public GetMyFriendsAsync(Activity activity,ListView swipelist,View loading,boolean isFacebook,boolean firstTime,String keyword,SwipeRefreshLayout swipeRefresh,int start,int end,GetMyFriendsAsync$asyncFinished listener)
	{
		super();
		this.activity = activity ;
		this.swipelist = swipelist ;
		this.loading = loading;
		this.firstTime = firstTime;
		this.isFacebook = isFacebook;
		this.swipeRefresh = swipeRefresh;
		this.keyword = keyword;
		this.start = start;
		this.end = end;
		this.listener = listener;
	}
	/**
	 * Same as the other constructor but leaves listener null.
	 */
	public GetMyFriendsAsync(Activity activity,ListView swipelist,View loading,boolean isFacebook,boolean firstTime,String keyword,SwipeRefreshLayout swipeRefresh,int start,int end)
	{
		super();
		this.activity = activity ;
		this.swipelist = swipelist ;
		this.loading = loading;
		this.firstTime = firstTime;
		this.isFacebook = isFacebook;
		this.swipeRefresh = swipeRefresh;
		this.keyword = keyword;
		this.start = start;
		this.end = end;
	}
	
	/**
	 * Deletes the stored conversation and profile of each conversation partner whose id matches no
	 * fetched profile id and is not the fixed id in the second comparison. For example,
	 * conversations A, B and C checked against profiles A and C remove only B. The nested scan
	 * costs conversations times profiles, and the method uses the database field, so it must run
	 * after onPostExecute assigns it.
	 */
	private void deleteWhoUnfriendedMe(ArrayList<Profile> conversationlist, ArrayList<Profile> profiles){
		ArrayList<Profile> tobeDeleted = new ArrayList<Profile>();
		
		for(int i=0;i<conversationlist.size();i++){
			boolean isFound = false;
			Profile profile = new Profile();
			for(int j=0;j<profiles.size();j++){
				if(conversationlist.get(i).getId().equals(profiles.get(j).getId()) || conversationlist.get(i).getId().equals(AsyncStringDecryptor.decryptString(""))){
					isFound=true;
					break;
				}else{
					profile = conversationlist.get(i);
				}
			}
			
			if(!isFound){
				tobeDeleted.add(profile);
			}
		}
		
		for(int i=0;i<tobeDeleted.size();i++){
			// Removes both the conversation between this partner and the current user and the
			// partner's stored profile.
			database.deleteConv(tobeDeleted.get(i).getId(), MyUser.getInstance(activity).getId());
			database.deleteProfile(tobeDeleted.get(i).getId());
		}
	}
	// Stores a placeholder message and the friend's profile data in the local database
	public void addmessageflag(Profile object){
			    // The placeholder is marked unread and unsent, carries the friend's id as sender
			    // and is dated from the friend's matchDate, converted by the database helper.
			    UserMessageBean a = new UserMessageBean();
			    a.setIsRead(false);
			    a.setIsSent(false);
				a.setMessageText(AsyncStringDecryptor.decryptString(""));
				a.setId(AsyncStringDecryptor.decryptString(""));
				a.setSenderId(object.getId());
				// A new helper is opened here instead of using the database field, so this method
				// does not depend on that field being assigned.
				MessageDatabaseHelper database = new MessageDatabaseHelper(activity);
				a.setMessageDate(database.convertStringToLocalDate(object.matchDate));
				// The message is only added when getIdMinus4Count returns zero for this friend and
				// user, so syncing again does not add a second placeholder.
				if ( database.getIdMinus4Count(object.getId(), MyUser.getInstance(activity).getId())==0)
				{
				 database.addMessage(a, MyUser.getInstance(activity).getId(),AsyncStringDecryptor.decryptString(""));
				}
				object.getName().contains(AsyncStringDecryptor.decryptString(""));
				// The profile is inserted when this friend has exactly one stored message or no
				// stored profile; both can hold at once, and then addProfilefirst runs twice.
				if (database.getMessageCountAll(object.getId(), MyUser.getInstance(activity).getId())==1)
				database.addProfilefirst(object,MyUser.getInstance(activity).getId());
				if (database.getProfileCount( object.getId())==0)
				{
					database.addProfilefirst(object,MyUser.getInstance(activity).getId());
				}
				// Birthday, score and image are refreshed on every sync, whether or not the
				// profile was just inserted.
				database.updateBday(object.getId(), object.getBirthDate());
				database.updateScore(object.getId(), object.getScore());
				database.updateProfileImage(object.getId(), object.getProfileImage());
	}
	// Takes the ids of matching friends out of the stored inactive-users list
	public void checkifinactive(final ArrayList<Profile> profiles){
	// Matching ids are collected first and the stored string is rewritten only after the scan.
	ArrayList<String> tobedeleted = new ArrayList<String>();
	
		for(int i=0;i<profiles.size();i++){
			Profile prof = profiles.get(i);
			// An empty inactive-users string ends the whole method at once, so nothing is removed.
			String profmatch = MyGenericApp.getInstance(activity).getInactiveUsers();
			if(profmatch.equals("")){
				return;
			}else{
				// The last character of the stored string is dropped before splitting it into
				// entries. Each entry must split into at least two parts, since aa[1] is read
				// unconditionally; otherwise the exception reaches the catch in onPostExecute.
				String profmatches = MyGenericApp.getInstance(activity).getInactiveUsers().substring(0, profmatch.length()-1);
				String[] profmatcharr = profmatches.split(AsyncStringDecryptor.decryptString(""));
				for(int j=0;j<profmatcharr.length;j++){
					String profmatch2 = profmatcharr[j];
					String [] aa = profmatch2.split(AsyncStringDecryptor.decryptString(""));
					// An entry matches when its second part equals the profile id and its first
					// part equals a fixed marker.
					if(aa[1].equals(prof.getId())){
						if(aa[0].equals(AsyncStringDecryptor.decryptString(""))){
							tobedeleted.add(prof.getId());
						}
					}
				}
			}
		}
		for(int i=0;i<tobedeleted.size();i++){
			// Each recorded id is replaced in a freshly read copy of the stored string, and the
			// result is saved. String.replace swaps every occurrence of that text, not just the
			// entry it came from.
			String newprofmatch = MyGenericApp.getInstance(activity).getInactiveUsers().replace(tobedeleted.get(i), AsyncStringDecryptor.decryptString(""));
			MyGenericApp.getInstance(activity).setNewInactiveUsers(newprofmatch);
		}
		
	}
	@Override
	protected Object doInBackground(Object... params) 
	{
		// The returned exception is not used by onPostExecute, which works only from the response
		// field.
		Exception error = null;
		try
		{
			MyUser user = MyUser.getInstance(activity);
			MultipartEntity form = new MultipartEntity();
			// These four parts go out on every request: the key resource, the user's Facebook
			// token, a fixed value and the user id.
			form.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.key), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getId(), Charset.forName(StringDecryptor.decrypt(""))));
			
			// An empty keyword is treated like null, so no keyword part is added below.
			if(keyword !=null && keyword.equals(""))
				keyword = null;
			
			// The Facebook variant adds two parts, the second carrying the user's stored Facebook
			// friends; the other variant adds one fixed part.
			if(isFacebook)
			{
				form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));
				form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getFacebookFriends(), Charset.forName(StringDecryptor.decrypt(""))));
			}
			else
				form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));
			
			if(keyword != null)
				form.addPart(StringDecryptor.decrypt(""), new StringBody(keyword, Charset.forName(StringDecryptor.decrypt(""))));
			
			// Posts to the app domain joined with the friends endpoint resource; the raw reply
			// stays in response for onPostExecute.
			response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()+activity.getResources().getString(R.string.PORT_getmfriends),form);
		}
		catch(final Exception e)
		{
			error = e;
			e.printStackTrace();
			// On failure, response is set to a fixed value so onPostExecute still has a string to
			// decrypt.
			response = StringDecryptor.decrypt("");
			// The dialog is only shown while the activity is not finishing. It is posted to the UI
			// thread because this method runs on a background thread.
			if(!activity.isFinishing())
			{
				activity.runOnUiThread(new Runnable() 
				{
					
					@Override
					public void run()
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setMessage(StringDecryptor.decrypt(""));
		        		builder.setPositiveButton(StringDecryptor.decrypt(""), new android.content.DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
								// Retry starts a new task with the same arguments, because an
								// AsyncTask instance can only be executed once.
								new GetMyFriendsAsync(activity,swipelist,loading, isFacebook, firstTime, keyword, swipeRefresh, start,end,listener).execute();
							}
		        			
						});
		        		
		        		builder.setNegativeButton(StringDecryptor.decrypt(""), new android.content.DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Declining closes the activity instead of retrying.
								activity.finish();
							}
		        			
						});
		        		
		        		builder.create().show();
					}
				});
				
			}
		}
		return error;
	}

	/**
	 * Opens the SocialMedia request dialog for the activity; every callback of this anonymous
	 * SocialMedia is empty, so no outcome of the dialog is handled here.
	 */
	public void invite()
	{
		SocialMedia socialMedia = new SocialMedia() {
			
			@Override
			public void onUserInfoRecieved(GraphUser user, Response response) {
				
			}
			
			@Override
			public void onSessionStateChanged(Session session, SessionState state,
					Exception exception) {
				
			}
			
			@Override
			public void onFacebookShareError(String message) {
				
			}
			
			@Override
			public void onFacebookShare(String message) {
				
			}
			
			@Override
			public void wrongUser() {
				
			}
			
			@Override
			public void OnReceiveFriends(String arg0, int arg1) {
				
			}
			
			@Override
			public void OnReceiveAllFriends(JSONArray response, int statuscode) {
				
			}
			
			@Override
			public void onUserPhotosRecieved(Response response) {
				
			}
			
			@Override
			public void onUserImagesRecieved() {
				
			}
			
			@Override
			public void onUserAlbumsRecieved(Response response) {
				
			}
			
			@Override
			public void onRequestSent() {
				
			}
			
			@Override
			public void onRequestCanceled() {
				
			}
			
			@Override
			public void onRateApp() {
				
			}
			
			@Override
			public void onNetworkError() {
				
			}
		};
		
		socialMedia.sendRequestDialog(activity);
	}
	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		try
		{
			// Cleared before any parsing, so isRunning becomes false even if the steps below
			// throw.
			isRunning = false;
			response = GlobalFunctions.decryptData(response);
			// A reply equal to this fixed value sends the user to the login screen instead of
			// syncing.
			if(response.equals(StringDecryptor.decrypt("")))
			{
				GlobalFunctions.goToLogin(activity);
			}
			else 
			{
				// Only the onSuccess call is guarded by this check, and it fires before the reply
				// is parsed. The parsing that follows runs whether or not a listener was supplied.
				if(listener != null)
					listener.onSuccess();
					ProfileHandler handler = new ProfileHandler(activity);
					// ProfileHandler collects the parsed profiles; malformed XML throws, and the
					// catch below only prints it.
					Xml.parse(response, handler);
					profiles = handler.getProfiles();
				    // Syncing is skipped only when the list is empty on a first load; on later
				    // loads an empty list still runs the pruning steps.
				    if (profiles.size()!=0 || !firstTime) 
				    {
				    	// Assigned here because deleteWhoUnfriendedMe reads this field.
				    	database = new MessageDatabaseHelper(activity);
						for (int i=0;i<profiles.size();i++)
						{
							addmessageflag(profiles.get(i));
						}
						// Entries with duplicate ids are removed from the stored conversation list
						// before it is compared with the fresh profiles.
						ArrayList<Profile> clearedconvlist = ConversationAdapter.clearListFromDuplicateID(database.getConversationList(MyUser.getInstance(activity).getId()));
						deleteWhoUnfriendedMe(clearedconvlist, profiles);
						checkifinactive(profiles);
						// The cast requires the activity to be a HomeActivity; otherwise the
						// exception is caught and printed.
						new GetUnreadMessagesAsync((HomeActivity) activity, swipelist, swipeRefresh, loading).execute();
						
				} else if(((HomeActivity)activity).getCurrentFragment() instanceof MyFriendsListFragment)
				{
					// An empty first load replaces the screen only while the friends list fragment
					// is showing: the list is hidden and a NoResultFragment built from the invite
					// and no-more-matches strings takes its place.
					swipelist.setVisibility(View.GONE);
					((HomeActivity) activity).changeFragment(new NoResultFragment(activity, activity.getResources().getString(R.string.sendinvite),activity.getResources().getString(R.string.nomorematches)));
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		// Marks the task as running before doInBackground starts.
		isRunning = true;
		all =true;
	}
}
