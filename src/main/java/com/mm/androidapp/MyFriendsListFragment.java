/*
 * Shows a pull-to-refresh list that GetMyFriendsAsync fills, using the list, the loading view and
 * the refresh spinner it is given. onCreateView sets the HomeActivity header, wires the refresh
 * gesture and starts a first load. executeAsync starts later reloads and skips when a load is
 * still running. Each load asks for the items from start to end, and start is set back to 0 first.
 */
package com.mm.androidapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.async.GetMyFriendsAsync;

/**
 * The matches page of HomeActivity: the conversations with the user's matches.
 */
public class MyFriendsListFragment extends Fragment {

	/**
	 * onCreateView replaces this with getActivity(), so the value from the constructor only lasts
	 * until the view is built.
	 */
	HomeActivity activity;
	boolean isFacebook;
	TextView header;
	ImageView searchImage;
	public ListView listView;
	View loading;
	SwipeRefreshLayout swipeRefresh;
	GetMyFriendsAsync async;
	/**
	 * start and end are the item window passed to each load. start is set to 0 before every load,
	 * and end stays 30 in this class.
	 */
	int start = 0;
	int end = 30;

	public MyFriendsListFragment() {

	}

	public MyFriendsListFragment(HomeActivity activity, boolean isFacebook, TextView header, ImageView searchImage) {
		this.activity = activity;
		this.isFacebook = isFacebook;
		this.header = header;
		this.searchImage = searchImage;
	}

	/** Shows or hides the refresh spinner once the layout has placed it. */
	public static void setRefreshing(final SwipeRefreshLayout swipeRefresh, final boolean refreshing) {
		swipeRefresh.post(new Runnable() {
			@Override
			public void run() {
				swipeRefresh.setRefreshing(refreshing);
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (HomeActivity) getActivity();
		View view = inflater.inflate(R.layout.my_friends_fragment, container, false);

		activity.changeTextHeader(activity.getResources().getString(
				isFacebook ? R.string.find_myfriends : R.string.tab_chat), false, false);

		listView = (ListView) view.findViewById(R.id.listView);
		loading = view.findViewById(R.id.loading);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
		swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				executeAsync();
			}
		});

		start = 0;
		// The first load passes true as the fifth argument, where executeAsync passes false. The
		// other arguments are the same.
		async = new GetMyFriendsAsync(activity, listView, loading, isFacebook, true, null, swipeRefresh, start, end);
		async.execute();

		return view;
	}

	public void executeAsync() {
		// Keeps a refresh gesture from starting a second task while the last one still reports
		// isRunning.
		if (async != null && async.isRunning)
			return;
		start = 0;
		async = new GetMyFriendsAsync(activity, listView, loading, isFacebook, false, null, swipeRefresh, start, end);
		async.execute();
	}
}
