/*
 * Lists the Facebook albums of the logged-in user. onCreate sets up the header and reads an index
 * from the intent. It shows the progress bar with the list hidden, then calls getAlbums.
 * onUserAlbumsRecieved turns the Response results into FacebookAlbum objects, swaps the progress
 * bar for the list and binds a FacebookAlbumsAdapter that gets the same index. The other
 * overridden social callbacks have empty bodies.
 */
package com.mm.androidapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.adapter.FacebookAlbumsAdapter;
import com.mm.bean.FacebookAlbum;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.SocialMedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class FacebookAlbumsActivity extends SocialMedia {

	@Override
	public void onUserAlbumsRecieved(Response response) {

		// If getResults or a view update throws, the error is only printed, and the progress bar
		// stays visible with the list hidden.
		try{

			// get all facebook albums of logged in user
			
			final List<GraphUser> albumsArrayList;
			
			albumsArrayList = getResults(response);
			// A new list on each call, so a repeated response replaces the earlier albums instead
			// of adding to them.
			albums = new ArrayList<FacebookAlbum>();
		
			for (int i = 0; i < albumsArrayList.size(); i++) {

				// If reading one album's fields throws, for example toString on a null property,
				// only that album is skipped and the loop goes on.
				try {

					FacebookAlbum facebookAlbum = new FacebookAlbum();

					facebookAlbum.setId(albumsArrayList.get(i).getId());
					facebookAlbum.setName(albumsArrayList.get(i).getName());
					facebookAlbum.setCoverPhoto((albumsArrayList.get(i).getProperty(
							StringDecryptor.decrypt(""))).toString());
					facebookAlbum.setImageCount((albumsArrayList.get(i).getProperty(
							StringDecryptor.decrypt(""))).toString());

					albums.add(facebookAlbum);
				}
				catch (Exception e) {

					e.printStackTrace();
				}
			}

			progressBar.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			
			FacebookAlbumsAdapter facebookAlbumsAdapter = new FacebookAlbumsAdapter(albums,
					activity, index);
			listView.setMode(Mode.DISABLED);
			listView.setAdapter(facebookAlbumsAdapter);
		}
		catch (Exception e) {

			e.printStackTrace();
		}
	}

	
	ArrayList<FacebookAlbum> albums;
	PullToRefreshListView listView;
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
	public void onUserPhotosRecieved(Response response) {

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
		setContentView(R.layout.activity_facebook_albums);

		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(getResources().getString(R.string.app_name));
		// The app_font integer resource picks the header typeface: 0 gives regular, 1 gives bold,
		// and any other value keeps the layout's default.
		if (activity.getResources().getInteger(R.integer.app_font) == 0)
			GlobalFunctions.setFont(activity, textView);
		else if (activity.getResources().getInteger(R.integer.app_font) == 1)
			GlobalFunctions.setFontBold(activity, textView);

		// Needs the launching intent to carry extras: a null extras Bundle throws
		// NullPointerException here, and a missing key gives 0.
		index = getIntent().getExtras().getInt(TextDecryptor.decrypt(""));
		
		listView = (PullToRefreshListView) findViewById(R.id.listView1);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);

		getAlbums();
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

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Result code 3003 from a started screen is passed up unchanged with its data, and this
       // screen closes, so the code travels back through each screen in the chain. Other codes are
       // ignored.
       if(resultCode == 3003){
    	  
    	   setResult(3003, data);
    	   finish();
       }
    }
}
