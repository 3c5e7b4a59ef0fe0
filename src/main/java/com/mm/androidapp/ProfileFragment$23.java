/*
 * Camera counterpart of ProfileFragment$22: it stores the slot in indexGalleryCamera, makes a file
 * name from the current time, asks GalleryAndPhotoUtils for a camera picture and closes the
 * dialog. Unlike $22 it does not set changed.
 */
package com.mm.androidapp;

import android.app.Dialog;
import android.view.View;

import com.mm.utils.GalleryAndPhotoUtils;

class ProfileFragment$23
	implements android.view.View.OnClickListener
{

	ProfileFragment$23(ProfileFragment profilefragment, int i, Dialog dialog1)
	{
		fragment = profilefragment;
		id = i;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		switch (id)
		{
		case R.id.image1:
			fragment.indexGalleryCamera = 1;
			break;
		case R.id.image2:
			fragment.indexGalleryCamera = 2;
			break;
		case R.id.image3:
			fragment.indexGalleryCamera = 3;
			break;
		case R.id.image4:
			fragment.indexGalleryCamera = 4;
			break;
		case R.id.image5:
			fragment.indexGalleryCamera = 5;
			break;
		case R.id.image6:
			fragment.indexGalleryCamera = 6;
			break;
		default:
			break;
		}
		// The millisecond timestamp is kept on the fragment as well as passed in, so the fragment
		// holds the name used for this capture.
		fragment.cameraFileName = System.currentTimeMillis();
		GalleryAndPhotoUtils.takePicFromCameraFragment(fragment, fragment.cameraFileName, fragment.activity, fragment.indexGalleryCamera);
		dialog.dismiss();
	}

	private final Dialog dialog;
	final ProfileFragment fragment;
	private final int id;
}
