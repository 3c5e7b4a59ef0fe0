/*
 * Click handler that turns the image view id into a slot number, image1 to 1 through image6 to 6,
 * passes both to showGalleryCameraPopup and closes the dialog.
 */
package com.mm.androidapp;

import android.app.Dialog;
import android.view.View;

class ProfileFragment$19
	implements android.view.View.OnClickListener
{

	ProfileFragment$19(ProfileFragment profilefragment, int i, Dialog dialog1)
	{
		fragment = profilefragment;
		id = i;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		// Any id outside image1 to image6 leaves the slot at 0.
		int i = 0;
		switch (id)
		{
		case R.id.image1:
			i = 1;
			break;
		case R.id.image2:
			i = 2;
			break;
		case R.id.image3:
			i = 3;
			break;
		case R.id.image4:
			i = 4;
			break;
		case R.id.image5:
			i = 5;
			break;
		case R.id.image6:
			i = 6;
			break;
		default:
			break;
		}
		fragment.showGalleryCameraPopup(id, i);
		dialog.dismiss();
	}

	private final Dialog dialog;
	final ProfileFragment fragment;
	private final int id;
}
