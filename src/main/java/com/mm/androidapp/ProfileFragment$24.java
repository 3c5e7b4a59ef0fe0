/*
 * Click handler that only dismisses the dialog passed to its constructor; the stored fragment
 * reference is not used here.
 */
package com.mm.androidapp;

import android.app.Dialog;
import android.view.View;

class ProfileFragment$24
	implements android.view.View.OnClickListener
{

	ProfileFragment$24(ProfileFragment profilefragment, Dialog dialog1)
	{
		fragment = profilefragment;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}

	private final Dialog dialog;
	final ProfileFragment fragment;
}
