package com.mm.androidapp;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.instagram.Instagram;
import com.mm.adapter.InstaAdapter;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.SocialInsta;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the user's Instagram photos for a profile photo slot.
 */
public class InstaPhotosActivity extends Activity {

	ArrayList<String> photos;
	GridView gridView;
	ProgressBar progressBar;
	int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_insta_photos);

		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(getResources().getString(R.string.insta_photos));
		GlobalFunctions.setFont(this, textView);

		index = getIntent().getIntExtra(ProfileFragment.INDEX_CAMERA, 0);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		gridView = (GridView) findViewById(R.id.gridView1);

		// The adapter holds this list, so it starts empty and the photos are added to it when the
		// request ends.
		photos = new ArrayList<String>();
		final InstaAdapter adapter = new InstaAdapter(this, R.layout.row_grid, photos, index);
		gridView.setAdapter(adapter);

		// Read on the main thread before the task starts; it is empty when no Instagram session is
		// stored.
		final String token = new SocialInsta(this).getSession().prefs.getString(StringDecryptor.decrypt(""), "");
		new AsyncTask<Void, Void, List<String>>() {
			@Override
			protected List<String> doInBackground(Void... params) {
				// The network call runs off the main thread.
				return new Instagram(InstaPhotosActivity.this).getPhotos(token);
			}

			@Override
			protected void onPostExecute(List<String> result) {
				// This runs on the main thread, so the adapter may be changed here and the spinner
				// hidden.
				adapter.addAll(result);
				progressBar.setVisibility(View.GONE);
			}
		}.execute();
	}
}
