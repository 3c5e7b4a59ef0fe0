/*
 * Keeps the number badges on HomeActivity's friend-request and chat tabs in step with counts that
 * MyGenericApp stores as strings. Each update parses those counts and passes a total to setCount.
 * setCount adds a badge view to the tab the first time, and on later calls only rewrites its text
 * and shows or hides it.
 */
package com.mm.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;

/**
 * Badge counts of friend requests and new messages on HomeActivity's tabs.
 */
public class MyTabsCounter {
	HomeActivity activity;
	MyGenericApp myapp;

	public MyTabsCounter(HomeActivity activity) {
		this.activity = activity;
		this.myapp = MyGenericApp.getInstance(activity);
	}

	public void firstCheck() {
		updateFrdRequests();
		updateMatches();
	}

	public void substractFromFrdRequests() {
		// Lowers only the stored value, for example from "3" to "2". The badge changes on the next
		// updateFrdRequests call, and a non-numeric stored value makes parseInt throw.
		myapp.setFriendRequests(String.valueOf(Integer.parseInt(myapp.getFriendRequests()) - 1));
	}

	public void updateFrdRequests() {
		setCount(R.id.tab_friend_request, Integer.parseInt(myapp.getFriendRequests()));
	}

	public void updateMatches() {
		// Two new messages and three new mallows show 5.
		setCount(R.id.tab_chat, Integer.parseInt(myapp.getMessagesNumber())
				+ Integer.parseInt(myapp.getTotalNewMallows()));
	}

	// Shows the count in the badge of the tab, hidden when there is nothing new
	private void setCount(int tabId, int count) {
		RelativeLayout tab = (RelativeLayout) activity.findViewById(tabId);
		TextView badge = (TextView) tab.findViewById(R.id.tabBadgeCount);
		// Later calls find the badge by its id, so each tab gets only one badge.
		if (badge == null) {
			badge = new TextView(activity);
			badge.setId(R.id.tabBadgeCount);
			badge.setTextColor(Color.WHITE);
			badge.setBackgroundColor(Color.RED);
			badge.setPadding(8, 0, 8, 0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			tab.addView(badge, params);
		}
		badge.setText(String.valueOf(count));
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
