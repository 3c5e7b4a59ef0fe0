/*
 * Listener for a toggle in ProfileFragment: when the button becomes checked it opens
 * PremiumActivity from the fragment's activity, and unchecking does nothing.
 */
package com.mm.androidapp;

import android.content.Intent;
import android.widget.CompoundButton;

class ProfileFragment$1
	implements CompoundButton.OnCheckedChangeListener
{

	ProfileFragment$1(ProfileFragment profilefragment)
	{
		fragment = profilefragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		if (flag)
			fragment.activity.startActivity(new Intent(fragment.activity, PremiumActivity.class));
	}

	final ProfileFragment fragment;
}
