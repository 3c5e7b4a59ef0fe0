/*
 * Lists location search results as text rows, and a row is tappable only when its location has a
 * non-empty latitude. The constructor swaps a null or empty list for a one-item list holding a
 * message, then gets a layout inflater and shared preferences from the activity. Tapping a row
 * loads the location into TravelLocationFragment, hides that fragment's search list, tags its
 * saveMap view with the location and hides the keyboard.
 */
package com.mm.adapter;

import TouchListeners.OnTouchlistener;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.R;
import com.mm.androidapp.TravelFragment;
import com.mm.androidapp.TravelLocationFragment;
import com.mm.bean.GoogleLocation;
import com.mm.utils.GlobalFunctions;

import java.util.ArrayList;

public class GoogleLocationAdapter extends BaseAdapter {

	Activity activity;
	Dialog diag;
	LinearLayout container;
	ArrayList<GoogleLocation> listItems;
	GoogleLocation empty;
	SharedPreferences prefs;
	LayoutInflater inflater;

	public GoogleLocationAdapter(ArrayList<GoogleLocation> list, Activity activity, LinearLayout container, Dialog diag){
		this.activity = activity;
		this.listItems = list;
		this.container = container;
		this.diag = diag;
		
		// Must run after activity is set, because it reads string resources.
		checkIfEmpty();
		inflater = (LayoutInflater) activity.getSystemService(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
		prefs = activity.getSharedPreferences(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""), 0);
	}
	
	/**
	 * A null list gets an error-loading message and an empty list gets a no-location-found
	 * message. Each case assigns a new one-item list, so the caller's empty list is left
	 * unchanged.
	 */
	private void checkIfEmpty(){
		
		if(listItems == null){
			listItems = new ArrayList<GoogleLocation>();
			empty = new GoogleLocation();
			empty.setDescription(activity.getResources().getString(R.string.Error_Loading_Location));
			listItems.add(empty);
		}
		else if(listItems.size() == 0){
			listItems = new ArrayList<GoogleLocation>();
			empty = new GoogleLocation();
			empty.setDescription(activity.getResources().getString(R.string.No_Location_Found));
			listItems.add(empty);
		}
	}
	
	@Override
	public int getCount() {
		
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = null;
		if(convertView == null)
		{
			v = inflater.inflate(R.layout.list_item_messages, null);
		}
		else
		{
			v = convertView;
		}
				
		// Clears any listener left from an earlier binding of a recycled view, so rows without a
		// location stay inert.
		v.setOnClickListener(null);
		TextView txtGoogleTitle = (TextView) v.findViewById(R.id.txtGoogleTitle);
		// Reset to 18 on every bind because the else branch shrinks the text to 15 on views that
		// may be reused.
		txtGoogleTitle.setTextSize(18);
		GlobalFunctions.setFont(activity, txtGoogleTitle);
		GoogleLocation g = listItems.get(position);
		
		// A null or empty latitude marks a row with no usable location.
		if(!(g.getLatitude()==null) && !g.getLatitude().equals("")){
			txtGoogleTitle.setText(g.getDescription());
			v.setTag(g);
			v.setOnTouchListener(new OnTouchlistener(v));
			v.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					GoogleLocation gLoc = (GoogleLocation) v.getTag();
					// The arguments go longitude first, then latitude.
					TravelLocationFragment.loadWebView(gLoc.getLongitude(), gLoc.getLatitude());
					
					((TravelLocationFragment) ((TravelFragment)(((HomeActivity)activity).getCurrentFragment())).fragments.get(1)).list_search.setVisibility(View.GONE);
					
					((TravelLocationFragment) ((TravelFragment)(((HomeActivity)activity).getCurrentFragment())).fragments.get(1)).saveMap.setTag(gLoc);
					
					GlobalFunctions.hideKeyboard(activity);
				}
			});
		}
		else
		{
			txtGoogleTitle.setText(g.getDescription());
			txtGoogleTitle.setTextSize(15);
			txtGoogleTitle.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			// Rows without a location are hidden after their message text is set.
			v.setVisibility(View.GONE);
		}
		
		return v;
	}
}
