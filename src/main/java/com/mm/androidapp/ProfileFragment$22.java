package com.mm.androidapp;

import android.app.Dialog;
import android.view.View;

import com.mm.utils.GalleryAndPhotoUtils;

class ProfileFragment$22
	implements android.view.View.OnClickListener
{

	ProfileFragment$22(ProfileFragment profilefragment, int i, Dialog dialog1)
	{
		fragment = profilefragment;
		id = i;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		fragment.changed = true;
		switch (id)
		{
		case 2131624080:
			fragment.indexGalleryCamera = 1;
			break;
		case 2131624081:
			fragment.indexGalleryCamera = 2;
			break;
		case 2131624082:
			fragment.indexGalleryCamera = 3;
			break;
		case 2131624083:
			fragment.indexGalleryCamera = 4;
			break;
		case 2131624084:
			fragment.indexGalleryCamera = 5;
			break;
		case 2131624085:
			fragment.indexGalleryCamera = 6;
			break;
		default:
			break;
		}
		GalleryAndPhotoUtils.takePictureFromGalleryFragment(fragment);
		dialog.dismiss();
	}

	private final Dialog dialog;
	final ProfileFragment fragment;
	private final int id;
}
