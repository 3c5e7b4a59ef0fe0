/*
 * Dialog button that leaves without saving: it selects tab 0, calls changeFragment(null), and
 * stores a new six-entry array of StringDecryptor strings through saveArrayisEdited.
 */
package com.mm.androidapp;

import android.content.DialogInterface;

import com.mm.bean.MyGenericApp;

class ProfileFragment$17
	implements android.content.DialogInterface.OnClickListener
{

	ProfileFragment$17(ProfileFragment profilefragment)
	{
		fragment = profilefragment;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		fragment.activity.mTabImplement.setSelected(0);
		fragment.activity.changeFragment(null);
		// Six entries, one per image slot, matching the isEdited indexes 0 to 5 that
		// ProfileFragment$18 writes.
		String[] s = {
			StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
			StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
			StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
		};
		MyGenericApp.getInstance(fragment.activity).saveArrayisEdited(s);
	}

	final ProfileFragment fragment;
}
