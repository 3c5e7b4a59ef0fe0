/*
 * Dialog button that moves on without saving the profile: it dismisses the dialog, goes to the
 * fragment chosen by index and isTabProfile, then stores a fresh six-entry isEdited array. It is
 * the navigating counterpart of ProfileFragment$17.
 */
package com.mm.androidapp;

import android.content.DialogInterface;

import com.mm.bean.MyGenericApp;

class ProfileFragment$26
	implements android.content.DialogInterface.OnClickListener
{

	ProfileFragment$26(ProfileFragment profilefragment, int i, boolean flag)
	{
		fragment = profilefragment;
		index = i;
		isTabProfile = flag;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		fragment.goToSelectedFragment(index, isTabProfile);
		String[] s = {
			StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
			StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
			StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
		};
		MyGenericApp.getInstance(fragment.activity).saveArrayisEdited(s);
	}

	private final int index;
	private final boolean isTabProfile;
	final ProfileFragment fragment;
}
