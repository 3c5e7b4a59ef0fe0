/*
 * Shows the photos of one Facebook album in a grid. onCreate reads an album id and an index from
 * the intent extras, shows the progress bar with the grid hidden and passes the id to getPhotos.
 * onUserPhotosRecieved collects one string property from each Response result, then swaps the
 * progress bar for the grid and binds a GridViewAdapter with that index.
 */
package com.mm.androidapp;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.mm.adapter.GridViewAdapter;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.SocialMedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FacebookPhotosActivity extends SocialMedia {

	@Override
	public void onUserPhotosRecieved(Response response) {

		try{

			final List<GraphUser> photosArrayList;
			
			// get all photos of facebook selected album
			photosArrayList = getResults(response);
			
			// Rebuilt on each call, so a later response replaces the earlier photos.
			photos = new ArrayList<String>();
			
			// This loop has no per-item catch. One result whose property read throws ends the
			// whole method in the outer catch, which leaves the progress bar showing, the grid
			// hidden and no photos bound.
			for (int i = 0; i < photosArrayList.size(); i++) {

				photos.add((photosArrayList.get(i).getProperty(
						TextDecryptor.decrypt("")))
						.toString());
			}

			progressBar.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			
			GridViewAdapter gridViewAdapter = new GridViewAdapter(
					FacebookPhotosActivity.this, R.layout.grid_view, photos, index);
			gridView.setAdapter(gridViewAdapter);
		}
		catch (Exception e) {

			e.printStackTrace();
		}
	}

	ArrayList<String> photos;
	GridView gridView;
	ProgressBar progressBar;

	@Override
	public void onFacebookShare(String message) {

	}

	@Override
	public void onFacebookShareError(String errorMessage) {

	}

	@Override
	public void onRequestSent() {

	}

	@Override
	public void onRequestCanceled() {

	}

	@Override
	public void onNetworkError() {

	}

	@Override
	public void onUserInfoRecieved(GraphUser user, Response response) {

	}

	@Override
	public void onUserAlbumsRecieved(Response response) {

	}

	@Override
	public void onUserImagesRecieved() {

	}

	@Override
	public void OnReceiveAllFriends(JSONArray res, int status) {

	}

	@Override
	public void OnReceiveFriends(String res, int status) {

	}

	int index;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facebook_photos);

		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(getResources().getString(R.string.app_name));
		// Same font rule as the header elsewhere: 0 gives regular, 1 gives bold, and other values
		// keep the default.
		if (getResources().getInteger(R.integer.app_font) == 0)
			GlobalFunctions.setFont(this, textView);
		else if (getResources().getInteger(R.integer.app_font) == 1)
			GlobalFunctions.setFontBold(this, textView);

		// getExtras gives null when the intent has no extras, which throws on the next line. An
		// absent string key gives a null albumId, and an absent int key gives 0.
		Bundle getBundle = getIntent().getExtras();

		String albumId = getBundle.getString(TextDecryptor.decrypt(""));
		index = getBundle.getInt(TextDecryptor.decrypt(""));
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);
		
		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setVisibility(View.GONE);
		
		// get photos of selected facebook album
		getPhotos(albumId);
	}

	@Override
	public void onRateApp() {

	}

	@Override
	public void onSessionStateChanged(Session session, SessionState state,
			Exception exception) {

	}

	@Override
	protected void onResume() {
	    
	    super.onResume();
	    GlobalFunctions.sendGoogleAnalytic(activity, StringDecryptor.decrypt(""));
	}

	@Override
	public void wrongUser() {
	  
		
	}
}
