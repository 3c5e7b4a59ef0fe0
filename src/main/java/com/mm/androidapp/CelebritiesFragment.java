/*
 * Lists celebrities in a pull-to-refresh list inside HomeActivity, with the loading done by
 * GetCelebsAsync. The header view comes from the constructor or, failing that, from the activity.
 * The first load passes true to the task; each refresh passes false and resets start to 0.
 * onResume sets the header title again.
 */
package com.mm.androidapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.async.GetCelebsAsync;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

public class CelebritiesFragment extends Fragment{
	int start = 0,end = 10;
	HomeActivity activity;
	PullToRefreshListView pullToRefreshListView;
	GetCelebsAsync async;
	TextView TextHeader;
	ProgressBar loadingView;
	public CelebritiesFragment() {
	}
	public CelebritiesFragment(HomeActivity activity, TextView TextHeader) {
		this.activity =activity;
		this.TextHeader=TextHeader;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.celebrities_fragment,container,false);
		
		activity =  (HomeActivity) getActivity();
		// The no-argument constructor leaves TextHeader null, so the activity's own header view is
		// used then.
		if (TextHeader == null)
			TextHeader = activity.TextHeader;
		TextHeader.setVisibility(View.VISIBLE);
		activity.changeTextHeader(activity.getResources().getString(R.string.celebs),false, false);

		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.celebsContent);
		loadingView = (ProgressBar) view.findViewById(R.id.loading);
		
		 // Set a listener to be invoked when the list should be refreshed.
		pullToRefreshListView.setScrollingWhileRefreshingEnabled(false);
        pullToRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {        
            	
            	// A refresh starts a new task only when a previous task exists and has finished,
            	// so two loads never fill the list at once; otherwise the pull is ignored.
            	if(async!=null)
        			if(!async.isRunning)
        			{
        				start=0;
        				async = new GetCelebsAsync(activity, pullToRefreshListView,loadingView,false);
        				async.execute();
        			}
            }
        });	
        
        start=0;
        async = new GetCelebsAsync(activity, pullToRefreshListView,loadingView, true);
        async.execute();
        
		return view;
	}
	
	 public void onResume() {
		try {
			// A failed cast is swallowed, and the previous activity reference is kept for the
			// header update.
			activity =  (HomeActivity) getActivity();
		}catch(Exception ex) {}
		activity.changeTextHeader(activity.getResources().getString(R.string.celebs),false, false);
		
		super.onResume();
	 }
}
