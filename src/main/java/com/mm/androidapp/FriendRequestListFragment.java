/*
 * Shows pending friend requests in a list that GetFriendsRequestAsync loads page by page. The
 * first page loads when the view is created. The scroll listener asks for the next page once the
 * last row is visible and the current task is neither running nor flagged all. Request details are
 * buffered as delimited text in requestList by addToRequestsList, and onPause sends that buffer
 * with another task when it is not empty.
 */
package com.mm.androidapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.adapter.FriendRequestListAdapter;
import com.mm.async.GetFriendsRequestAsync;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

public class FriendRequestListFragment extends Fragment {

	ListView list;
	public ActionMode mActionMode;

	/**
	 * start is the offset of the next page and end is the page size, not an end index: start grows
	 * by end with each page, giving 0, 30, 60.
	 */
	public int start = 0;
	public int end = 30;
	/**
	 * Each entry is facebookId, requestId, firstName and lastName, each followed by a separator,
	 * so new entries are simply appended.
	 */
	public String requestList = "";
	GetFriendsRequestAsync async;
	public View loadingView;
	public boolean all = false;
	TextView continu;
	LayoutInflater inflater;

	public void addToRequestsList(String facebookId, String requestId,
			String firstName, String lastName) {

		requestList += facebookId + TextDecryptor.decrypt("") + requestId + TextDecryptor.decrypt("") +
				firstName + TextDecryptor.decrypt("") + lastName + TextDecryptor.decrypt("");
	}

	public void emptyRequestList() {
		requestList = "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LayoutInflater lInflater = ((HomeActivity) getActivity())
				.getLayoutInflater();

		((HomeActivity) getActivity())
				.changeTextHeader(((HomeActivity) getActivity())
						.getResources()
						.getString(R.string.title_activity_friend_request), false, false);

		View view = lInflater.inflate(R.layout.fragment_friend_request_list,
				container, false);
		list = (ListView) view.findViewById(R.id.list);

		loadingView = view.findViewById(R.id.progressBar1);

		LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
		MMApplication.logCrashes(StringDecryptor.decrypt(""));
		// Reset so that a recreated view loads again from the first page, not from the last offset
		// reached.
		start = 0;
		async = new GetFriendsRequestAsync((HomeActivity) getActivity(), list,
				loadingView, start, end, true, this, requestList, false, true);
		async.execute();

		list.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { }
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				int lastInScreen = firstVisibleItem + visibleItemCount;

				// load the next page once the end of the list is visible
				if ((lastInScreen + 1) > totalItemCount) {

					// onScroll fires many times per gesture. The isRunning check keeps at most one
					// page request in flight, and the task's all flag stops further paging once it
					// is set.
					if (GlobalFunctions
							.CheckNetwork((HomeActivity) getActivity())
							&& (async != null)
							&& (!async.isRunning)
							&& (!async.all)
					) {

						// Advanced before the task starts, so the new task fetches the rows after
						// those already loaded.
						start += end;

						async = new GetFriendsRequestAsync(
								(HomeActivity) getActivity(), list,
								loadingView, start, end, false,
								FriendRequestListFragment.this, requestList,
								false, true);
						async.execute();
						list.requestLayout();
					}
				}
			}
		});

		return view;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		((HomeActivity) getActivity()).tonotify = false;

	}

	@Override
	public void onPause() {

		super.onPause();

		// Sends only when something was buffered. The buffer is not cleared here, so unless
		// emptyRequestList runs, the same entries go out again on a later pause.
		if (!requestList.equals("")) {

			async = new GetFriendsRequestAsync((HomeActivity) getActivity(),
					list, loadingView, start, end, true, this, requestList,
					true, false);
			async.execute();
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		((HomeActivity) getActivity())
				.changeTextHeader(((HomeActivity) getActivity())
						.getResources()
						.getString(R.string.title_activity_friend_request), false, false);
		
		// Sending Google Analytic
		GlobalFunctions.sendGoogleAnalytic((HomeActivity)getActivity(), StringDecryptor.decrypt(""));
	}

	public void removeFriendRequest(String tonotifyFacebookID) {

		// Assumes the list's adapter is a FriendRequestListAdapter. If no adapter has been set
		// yet, the next line throws NullPointerException.
		FriendRequestListAdapter adapter = ((FriendRequestListAdapter) list
				.getAdapter());
		adapter.removeItem(tonotifyFacebookID);
		adapter.notifyDataSetChanged();
	}
}
