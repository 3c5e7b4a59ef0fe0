package com.mm.androidapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.adapter.InstaAdapter;
import com.mm.utils.GlobalFunctions;

import java.util.ArrayList;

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

		// no Instagram photo service to ask: the list of photos is empty
		photos = new ArrayList<String>();

		progressBar.setVisibility(View.GONE);
		gridView.setAdapter(new InstaAdapter(this, R.layout.row_grid, photos, index));
	}
}
