package com.mm.androidapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.mm.bean.MyGenericApp;

/**
 * Opens the Facebook or Instagram photo picker, by login type, and hands its result back.
 */
public class GalleryCameraSelect extends Activity {

	public static final String INDEX_CAMERA_NUMBER = ProfileFragment.INDEX_CAMERA;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Photo slot to fill, 0 when the extra is absent; it is passed to the picker unchanged.
		int index = getIntent().getIntExtra(INDEX_CAMERA_NUMBER, 0);

		Intent intent;
		int loginType = MyGenericApp.getInstance(this).getLoginType();
		if (loginType == 1) {
			intent = new Intent(this, FacebookAlbumsActivity.class);
		} else if (loginType == 2) {
			intent = new Intent(this, InstaPhotosActivity.class);
		} else {
			// signed in by email: no account to take photos from
			finish();
			return;
		}
		intent.putExtra(ProfileFragment.INDEX_CAMERA, index);
		startActivityForResult(intent, 3003);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 3003 from the picker is passed back; any other result, including back,
		// finishes with no result.
		if (requestCode == 3003 && resultCode == 3003) {
			setResult(3003, data);
		}
		finish();
	}
}
