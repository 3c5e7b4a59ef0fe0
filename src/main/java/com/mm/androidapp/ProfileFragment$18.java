/*
 * Click handler for a dialog that clears one profile image. The id given at construction picks the
 * slot; the emptied string is shown in that view through imageLoader and the matching isEdited
 * entry is set. Afterwards the dialog closes and the whole isEdited array is saved.
 */
package com.mm.androidapp;

import android.app.Dialog;
import android.view.View;

import com.mm.bean.MyGenericApp;

class ProfileFragment$18
	implements android.view.View.OnClickListener
{

	ProfileFragment$18(ProfileFragment profilefragment, int i, Dialog dialog1)
	{
		fragment = profilefragment;
		id = i;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		// changed is set even when id matches no slot; then only the dialog closes and the
		// unchanged array is saved again.
		fragment.changed = true;
		switch (id)
		{
		// Views and strings are offset by one: image1 is the main image, so clearing image3
		// empties strimage2 and sets isEdited[2].
		case R.id.image1:
			fragment.strimageMain = "";
			fragment.imageLoader.displayImage(fragment.strimageMain, fragment.image1, fragment.options);
			fragment.isEdited[0] = StringDecryptor.decrypt("");
			break;
		case R.id.image2:
			fragment.strimage1 = "";
			fragment.imageLoader.displayImage(fragment.strimage1, fragment.image2, fragment.options);
			fragment.isEdited[1] = StringDecryptor.decrypt("");
			break;
		case R.id.image3:
			fragment.strimage2 = "";
			fragment.imageLoader.displayImage(fragment.strimage2, fragment.image3, fragment.options);
			fragment.isEdited[2] = StringDecryptor.decrypt("");
			break;
		case R.id.image4:
			fragment.strimage3 = "";
			fragment.imageLoader.displayImage(fragment.strimage3, fragment.image4, fragment.options);
			fragment.isEdited[3] = StringDecryptor.decrypt("");
			break;
		case R.id.image5:
			fragment.strimage4 = "";
			fragment.imageLoader.displayImage(fragment.strimage4, fragment.image5, fragment.options);
			fragment.isEdited[4] = StringDecryptor.decrypt("");
			break;
		case R.id.image6:
			fragment.strimage5 = "";
			fragment.imageLoader.displayImage(fragment.strimage5, fragment.image6, fragment.options);
			fragment.isEdited[5] = StringDecryptor.decrypt("");
			break;
		default:
			break;
		}
		dialog.dismiss();
		MyGenericApp.getInstance(fragment.activity).saveArrayisEdited(fragment.isEdited);
	}

	private final Dialog dialog;
	final ProfileFragment fragment;
	private final int id;
}
