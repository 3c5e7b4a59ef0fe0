/*
 * Loads a page of friend requests from the server, or sends a batch of accepted or rejected
 * requests, and shows the result in a ListView that supports multi-select. onPreExecute hides the
 * edit button and shows either the loading view or a load-more footer. doInBackground posts a
 * multipart form with the page bounds and any queued request entries. onPostExecute decrypts and
 * parses the reply, then builds or extends the adapter and installs the click handlers. Selecting
 * rows drives a contextual action mode stored on the current FriendRequestListFragment, and its
 * accept-all or reject-all action queues the requests and starts a new task in reply mode.
 */
package com.mm.async;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.SparseBooleanArray;
import android.util.Xml;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mm.adapter.FriendRequestListAdapter;
import com.mm.androidapp.FriendRequestListFragment;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MMApplication;
import com.mm.androidapp.NoResultFragment;
import com.mm.androidapp.R;
import com.mm.bean.FriendRequest;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.FriendRequestHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.MyTabsCounter;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * An AsyncTask runs only once, so retries and replies always build a new instance with the same or
 * updated arguments.
 */
public class GetFriendsRequestAsync extends AsyncTask<Object, Object, Object>{

	HomeActivity activity;
	String response;
	ListView list;
	/**
	 * Both are sent as the page bounds. start also decides whether the adapter is replaced (0) or
	 * extended, and end is compared with the result size to set all.
	 */
	int start,end;
	View loading;
	/**
	 * isRunning is true from onPreExecute until onPostExecute. all is reset to true on each run
	 * and is cleared when a full page comes back.
	 */
	public boolean isRunning;
	public boolean all;
	/**
	 * When true, the list is swapped for the loading view. When false, a load-more footer is shown
	 * at the end of the list instead.
	 */
	boolean firstTime;
	/**
	 * Entries queued by the fragment. Only its length and all but its last character are used.
	 */
	String requestList;
	FriendRequestListFragment requestFragment;
	/**
	 * isReply skips all parsing and list work in onPostExecute. accept then only decides whether
	 * the new-mallows count is raised.
	 */
	boolean isReply;
	boolean accept;
	View footerView;

	public GetFriendsRequestAsync (HomeActivity activity, ListView list, View loading, int start,int end, boolean firstTime, FriendRequestListFragment requestFragment, String requestList, boolean isReply, boolean accept) {

		this.activity = activity;
		this.list = list;
		this.start = start;
		this.end = end;
		this.loading = loading;
		this.firstTime = firstTime;
		this.requestList = requestList;
		this.requestFragment = requestFragment;
		this.isReply = isReply;
		this.accept = accept;
	}

	/**
	 * Toggles one row and keeps the action mode in step: it starts the mode on the first
	 * selection, finishes it when the count drops to zero, and puts the count in the title. The
	 * current fragment must be a FriendRequestListFragment, or the cast throws.
	 */
	final void onListItemSelect(int position) {
		getFriendAdapter().toggleSelection(position);
		boolean hasCheckedItems = getFriendAdapter().getSelectedCount() > 0;

		if (hasCheckedItems && ((FriendRequestListFragment) activity.getCurrentFragment()).mActionMode  == null)
			// there are some selected items, start the actionMode
			((FriendRequestListFragment) activity.getCurrentFragment()).mActionMode  = activity.startActionMode(ActionModeCallback);
		else if (!hasCheckedItems && ((FriendRequestListFragment) activity.getCurrentFragment()).mActionMode  != null)
			// there no selected items, finish the actionMode
			((FriendRequestListFragment) activity.getCurrentFragment()).mActionMode.finish();

		if (((FriendRequestListFragment) activity.getCurrentFragment()).mActionMode != null)
			((FriendRequestListFragment) activity.getCurrentFragment()).mActionMode.setTitle(String.valueOf(getFriendAdapter().getSelectedCount()) + StringDecryptor.decrypt(""));
	}

	/**
	 * After confirmation, removes every selected row and queues its id, profile id and score in
	 * the fragment's list. It lowers the tab counter once per row, then starts a reply task. An
	 * empty adapter list returns at once, but an exception while checking is only logged and the
	 * dialog still shows.
	 */
	final void showPopupAcceptRejectAll(final ActionMode mode, final boolean accept){
		// show pop up
		try{
			if(this.getFriendAdapter().getlist().size()==0)
				return;

		}
		catch(Exception e){
			e.printStackTrace();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if(accept)
			builder.setMessage(activity.getResources().getString(R.string.accept_all));
		else
			builder.setMessage(activity.getResources().getString(R.string.reject_all));
		builder.setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				SparseBooleanArray selected = getFriendAdapter().getSelectedIds();

				if(accept){
					// Walks the selected positions from highest to lowest, because
					// SparseBooleanArray keys are sorted ascending. Removing by position from the
					// end keeps the lower pending positions valid. For example, with 1 and 4
					// selected, row 4 goes first and position 1 still points at the same item.
					for (int i = (selected.size() - 1); i >= 0; i--) {
						if (selected.valueAt(i)) {
							LocalyticsUtils.addEvent( StringDecryptor.decrypt(""));
							FriendRequest selectedItem = (FriendRequest) getFriendAdapter().getItem(selected.keyAt(i));
							requestFragment.addToRequestsList(selectedItem.getId(), selectedItem.getProfile().getId(), selectedItem.getProfile().getScore(), StringDecryptor.decrypt(""));
							getFriendAdapter().getlist().remove(selected.keyAt(i));
							getFriendAdapter().notifyDataSetChanged();
							MyTabsCounter counter = new MyTabsCounter(activity);
							counter.substractFromFrdRequests();
							counter.updateFrdRequests();
						}
					}
					// The reply task reads the fragment's requestList that was filled just above,
					// so the rows must be queued before this line.
					GetFriendsRequestAsync task = new GetFriendsRequestAsync(activity, list, requestFragment.loadingView, start, end, true, requestFragment, requestFragment.requestList, true, true);
					task.execute();

				}
				else{
					for (int i = (selected.size() - 1); i >= 0; i--) {
						if (selected.valueAt(i)) {
							LocalyticsUtils.addEvent( StringDecryptor.decrypt(""));
							FriendRequest selectedItem = (FriendRequest) getFriendAdapter().getItem(selected.keyAt(i));
							requestFragment.addToRequestsList(selectedItem.getId(), selectedItem.getProfile().getId(), selectedItem.getProfile().getScore(), StringDecryptor.decrypt(""));
							getFriendAdapter().getlist().remove(selected.keyAt(i));
							getFriendAdapter().notifyDataSetChanged();
							MyTabsCounter counter = new MyTabsCounter(activity);
							counter.substractFromFrdRequests();
							counter.updateFrdRequests();

						}
					}
					// Same as the accept branch, but with accept false, so onPostExecute leaves
					// the mallow count alone.
					GetFriendsRequestAsync task = new GetFriendsRequestAsync(activity, list, requestFragment.loadingView, start, end, true, requestFragment, requestFragment.requestList, true, false);
					task.execute();
				}

				// Close CAB
				mode.finish();
			}
		});
		builder.setNegativeButton(activity.getResources().getString(R.string.canceltxt), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				// Close CAB
				mode.finish();
			}
		});

		builder.show();
	}

	/**
	 * Used by onListItemSelect and handed to the adapter. It shows each visible row's checkbox
	 * while the mode is active and clears all selection when the mode ends.
	 */
	ActionMode.Callback ActionModeCallback = new ActionMode.Callback() {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Inflate the action mode menu

			MenuInflater inflater = mode.getMenuInflater();
			inflater.inflate(R.menu.menu_action_mode_friendrequest, menu);
			try{
				activity.txtEdit.setText(activity.getResources().getString(R.string.canceltxt));
			}
			catch(Exception e){}
			// Only the currently visible children are touched. Each row is cast to a
			// RelativeLayout whose first child is the checkbox.
			for(int i=0; i<list.getChildCount();i++){
				((RelativeLayout)list.getChildAt(i)).getChildAt(0).setVisibility(View.VISIBLE);
			}
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Here you can perform updates to the CAB due to
			// an invalidate() request
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

			switch (item.getItemId()) {
			case R.id.action_acceptall_frd:
				showPopupAcceptRejectAll(mode, true);
				MMApplication.logCrashes(StringDecryptor.decrypt(""));
				return true;
			case R.id.action_rejectall_frd:
				showPopupAcceptRejectAll(mode, false);
				MMApplication.logCrashes(StringDecryptor.decrypt(""));
				return true;

			default:
				return false;
			}
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Here you can make any necessary updates to the activity when
			// the CAB is removed. By default, selected items are deselected/unchecked.
			for(int i=0; i<list.getChildCount();i++){
				((RelativeLayout)list.getChildAt(i)).getChildAt(0).setVisibility(View.GONE);
				((CheckBox)((RelativeLayout)list.getChildAt(i)).getChildAt(0)).setChecked(false);
			}
			// Setting mActionMode back to null lets the next tap open the request popup again and
			// lets the next selection start a new mode.
			getFriendAdapter().removeSelection();
			((FriendRequestListFragment) activity.getCurrentFragment()).mActionMode = null;
			try{
				activity.txtEdit.setText(activity.getResources().getString(R.string.select_manually));
			}
			catch(Exception e){}
		}
	};


	@Override
	protected Object doInBackground(Object... params) {

		try{
			// Each form part is a UTF string body: a key from resources, the Facebook token,
			// start, end, a fixed value, and the user id.
			MyUser user = MyUser.getInstance(activity);
			MultipartEntity form = new MultipartEntity();
			form.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.url_add_key), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(String.valueOf(start), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(String.valueOf(end), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getId(), Charset.forName(StringDecryptor.decrypt(""))));

			// The request-list part is added only when entries are queued. A one-character list
			// sends an empty value once its last character is dropped.
			if(requestList.length()!=0)
			{
				if(requestList.length()!=0){
					// send the list without its trailing separator
					form.addPart(StringDecryptor.decrypt(""), new StringBody(requestList.substring(0, requestList.length()-1), Charset.forName(StringDecryptor.decrypt(""))));
				}
				else 
					form.addPart(StringDecryptor.decrypt(""), new StringBody("", Charset.forName(StringDecryptor.decrypt(""))));
			}

			// Posts to the app domain plus the friend-request path. The raw reply is kept in
			// response for onPostExecute.
			response = GlobalFunctions.multipost((MyGenericApp.getInstance(activity).getAppDomain()+activity.getResources().getString(R.string.url_n_friend_request)), form );

		}catch(Exception e){
			// On any failure, response is set to a fixed value. Unless the activity is finishing,
			// a dialog offers a retry with identical arguments or closes the activity. The dialog
			// has to be built on the UI thread, hence runOnUiThread.
			e.printStackTrace();
			response = StringDecryptor.decrypt("");
			if(!activity.isFinishing())
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setMessage(StringDecryptor.decrypt(""));
						builder.setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								GetFriendsRequestAsync task = new GetFriendsRequestAsync(activity, list, loading, start, end , firstTime, requestFragment, requestList, isReply, accept);
								task.execute();
								// The old footer is removed because the retry task adds its own in
								// onPreExecute.
								if(!firstTime){
									list.removeFooterView(footerView);
								}
							}
						});
						builder.setNegativeButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								activity.finish();
							}
						});
						AlertDialog dialog = builder.create();
						dialog.show();
					}
				});
		}


		return null;
	}



	/**
	 * With start 0 the adapter was set directly. Later pages add a footer view, so ListView wraps
	 * the adapter in a HeaderViewListAdapter and the real adapter must be unwrapped.
	 */
	public FriendRequestListAdapter getFriendAdapter(){
		if(start == 0){
			return (FriendRequestListAdapter)list.getAdapter();
		}
		else {
			return (FriendRequestListAdapter)((HeaderViewListAdapter)list.getAdapter()).getWrappedAdapter();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);  
		// Cleared before any parsing, so it is false even when the body below throws.
		isRunning = false;
		try{
			if(activity.getCurrentFragment() instanceof FriendRequestListFragment)
				activity.txtEdit.setVisibility(View.VISIBLE);
		}
		catch(Exception e){
		}
		try
		{
			if(!isReply){
				if(firstTime){
					list.setVisibility(View.VISIBLE);
					loading.setVisibility(View.GONE);
				}
				// The reply is Base64 text of AES ciphertext. It is decoded, decrypted with the
				// key bytes from resources, and turned back into a string before parsing.
				final byte[] iv = new byte[16];
				byte[] encrypted = Base64.decode(response, Base64.DEFAULT);
				String encKey = activity.getResources().getString(R.string.server_encryption_key);
				byte[] key = encKey.getBytes(StringDecryptor.decrypt(""));
				byte[] decrypted = AES256Cipher.AES_Decode(iv, key, encrypted);
				response = new String(decrypted, StringDecryptor.decrypt(""));

				// A reply equal to a fixed value sends the user to the login screen and skips all
				// list updates.
				if(response.equals(StringDecryptor.decrypt(""))){
					GlobalFunctions.goToLogin(activity);
					return;
				}

				FriendRequestHandler handler = new FriendRequestHandler();
				Xml.parse(response, handler);
				ArrayList<FriendRequest> list1 = handler.getFriendRequests();

				// The queued entries are cleared once a reply has arrived.
				requestFragment.emptyRequestList();

				MyGenericApp.getInstance(activity).setMessagesNumber(handler.messages);
				MyGenericApp.getInstance(activity).setFriendRequests(handler.friendRequestsNb);

				activity.tonotify = true;

				// A full page means more may follow. For example, with end 20 and 20 results, all
				// becomes false; with 12 results it stays true.
				if(list1.size()>=end){
					all = false;
				}
				// An empty first page replaces the screen with a no-result fragment, but only
				// while the request list is still the current fragment.
				if(list1.size() == 0 && firstTime && activity.getCurrentFragment() instanceof FriendRequestListFragment){
					list.setVisibility(View.GONE);
					NoResultFragment noResultFragment = new NoResultFragment(activity, activity.getResources().getString(R.string.no_request_ttl), activity.getResources().getString(R.string.no_request_msg));
					activity.changeFragment(noResultFragment);
				}
				if(start==0){
					final FriendRequestListAdapter adapter=new FriendRequestListAdapter(list1, activity, requestFragment, list, ActionModeCallback);

					list.setAdapter(adapter);
				}
				else{

					// RemoveEndList runs before the new page is appended to the existing adapter.
					FriendRequestListAdapter adapter = (FriendRequestListAdapter)((HeaderViewListAdapter)list.getAdapter()).getWrappedAdapter();
					adapter.RemoveEndList();
					adapter.AddToList(list1, activity);
					adapter.notifyDataSetChanged();

				}

				// A tap opens the request popup when no action mode is active; otherwise it
				// toggles selection like a long press. The handlers are reset on every load,
				// replacing the earlier ones.
				list.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						MMApplication.logCrashes(StringDecryptor.decrypt(""));
						if(((FriendRequestListFragment) activity.getCurrentFragment()).mActionMode == null){
							try{
								getFriendAdapter().showPopRequest(position);
							}
							catch(ClassCastException e){
								e.printStackTrace();
							}
						}
						else{
							onListItemSelect(position);
						}
					}
				});

				list.setOnItemLongClickListener(new OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {	
						onListItemSelect(position);
						return true;
					}
				});

				// Removes the load-more footer added in onPreExecute for later pages.
				if(!firstTime){
					list.removeFooterView(footerView);
				}

				activity.txtEdit.setClickable(true);
				// Starts selection mode by toggling the first row, or finishes an active mode.
				activity.txtEdit.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(((FriendRequestListFragment) activity.getCurrentFragment()).mActionMode == null)
							onListItemSelect(0);
						else
							((FriendRequestListFragment) activity.getCurrentFragment()).mActionMode.finish();
					}
				});
			}
			else{
				// The count is stored as a string. A non-numeric value throws, and the outer catch
				// only logs it, leaving the counter unchanged.
				if(accept){
					int matches_num = Integer.parseInt(MyGenericApp.getInstance(activity).getTotalNewMallows()) + 1;
					MyGenericApp.getInstance(activity).setTotalNewMallows(String.valueOf(matches_num));
					MyTabsCounter counter = new MyTabsCounter(activity);
					counter.updateMatches();
				}
				activity.txtEdit.setClickable(true);
				requestFragment.emptyRequestList();
			}

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Runs on the UI thread before the request and blocks the edit button until onPostExecute
	 * re-enables it.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		isRunning = true;
		all = true;
		try{
			activity.txtEdit.setClickable(false);
			activity.txtEdit.setVisibility(View.GONE);
		}
		catch(Exception e){
		}
		if(!isReply){
			// A footer is inflated on every non-reply run but attached only for later pages, where
			// onPostExecute removes it again.
			LayoutInflater li = (LayoutInflater) activity.getSystemService(StringDecryptor.decrypt(""));
			footerView = li.inflate(R.layout.item_load_more, null, false);
			if(!firstTime){
				list.addFooterView(footerView);
			}
			if(firstTime){
				list.setVisibility(View.GONE);
				loading.setVisibility(View.VISIBLE);
			}
		}

	}



}
