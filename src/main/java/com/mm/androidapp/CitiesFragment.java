/*
 * Loads travel cities into a ListView one page at a time with getTravelCities tasks, and supports
 * swipe-to-refresh and loading more at the end of the list. The field async always holds the
 * latest task, and its isRunning and all flags decide whether another request may start. The start
 * and end fields are the offset and the page size, and rand is a timestamp string that every task
 * in one listing shares. When no mode is given, a default is filled in before the first load.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mm.async.getTravelCities;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.lang.reflect.Field;

public class CitiesFragment extends Fragment{

	
	View v;
	ListView list;
	ProgressBar loading;
	String mode;
	getTravelCities async;
	/**
	 * start is the offset and end the page size, so the pages begin at 0, 20, 40 and so on.
	 */
	int start = 0,end = 20;
	Activity activity;
	String rand;
	SwipeRefreshLayout swipeRefresh;
	
	public CitiesFragment() {
		
	}
	public CitiesFragment(String mode) {
		this.mode = mode;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.cities_fragment,container,false);
		activity = getActivity();
		list = (ListView) v.findViewById(R.id.list);
		loading = (ProgressBar)v.findViewById(R.id.loading);
		swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
		
		 // The same token goes to every page request of one listing and is renewed only on
		 // refresh.
		 rand = String.valueOf(System.currentTimeMillis());
		 
		if(mode!= null)
			async = new getTravelCities(getActivity(),list,loading,mode, start,end,true,swipeRefresh,false,rand);
		else {
			mode = StringDecryptor.decrypt("");
			async = new getTravelCities(getActivity(),list,loading,mode, start,end,true,swipeRefresh,false,rand);
		}
		async.execute();
		
		LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
		
		swipeRefresh.setColorScheme(android.R.color.holo_blue_dark, 
	            android.R.color.holo_blue_light, 
	            android.R.color.holo_green_light, 
	            android.R.color.holo_green_light);
		
		swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				swipeRefresh.setRefreshing(true);
				if(async!=null)
					if(!async.isRunning)
					{
						start = 0;
						
						rand = String.valueOf(System.currentTimeMillis());
						
						async = new getTravelCities(activity,list,loading, mode, start,end,true,swipeRefresh,true,rand);
						async.execute();
					}
				
			}
		});
		list.setOnScrollListener(new OnScrollListener(){

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
				// Refresh is enabled only while the first row is visible, so a downward pull in
				// mid-list scrolls the list instead of reloading it.
				if(firstVisibleItem == 0)
					swipeRefresh.setEnabled(true);
				else
					swipeRefresh.setEnabled(false);
				
				// True once the last row is on screen, e.g. first 15 and 5 visible with 20 total
				// gives 21 > 20. A next page then loads only with a network, no task running, and
				// all not yet set.
				if(firstVisibleItem+1+visibleItemCount>totalItemCount)
					if(GlobalFunctions.CheckNetwork(activity))
					if(!async.isRunning)
						if(!async.all)
					{
						// The offset advances before the task is built, so it fetches the next
						// slice, e.g. 0 becomes 20.
						start+=end;
						async = new getTravelCities(activity,list,loading, mode, start,end,false,swipeRefresh,true,rand);
						async.execute();
					}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
		});
		
		return v;
	}
	
	public void onDestroy()
	{
		super.onDestroy();
		// Resets the offset so a new view, if this instance is reused, starts at the first page.
		start = 0;
	}
	public void onDetach() {
		super.onDetach();

		Field field;
		try {
			// Clears a private Fragment field, found by name, through reflection; a missing field
			// or an access failure is only printed.
			field = Fragment.class.getDeclaredField(StringDecryptor.decrypt(""));
			field.setAccessible(true);
			field.set(this, null);

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
	}


}
