/*
 * Click handler that picks a photo source by login type: type 1 opens FacebookAlbumsActivity and
 * type 2 opens InstaPhotosActivity, each given the index as an extra. It then starts
 * fragment.intent for a result with request code 3003 and closes the dialog.
 */
package com.mm.androidapp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mm.bean.MyGenericApp;

class ProfileFragment$21
	implements android.view.View.OnClickListener
{

	ProfileFragment$21(ProfileFragment profilefragment, int i, Dialog dialog1)
	{
		fragment = profilefragment;
		index = i;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		if (MyGenericApp.getInstance(fragment.activity).getLoginType() == 1)
		{
			fragment.intent = new Intent(fragment.activity, FacebookAlbumsActivity.class);
			fragment.intent.putExtra(StringDecryptor.decrypt(""), index);
		} else
		if (MyGenericApp.getInstance(fragment.activity).getLoginType() == 2)
		{
			fragment.intent = new Intent(fragment.activity, InstaPhotosActivity.class);
			fragment.intent.putExtra(StringDecryptor.decrypt(""), index);
		}
		// For any other login type, fragment.intent keeps whatever value it held before this
		// click.
		fragment.startActivityForResult(fragment.intent, 3003);
		dialog.dismiss();
	}

	private final Dialog dialog;
	final ProfileFragment fragment;
	private final int index;
}
