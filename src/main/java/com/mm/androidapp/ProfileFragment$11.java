/*
 * Click handler that opens the fragment's date dialog through DateDialog() and then calls
 * changed() on the fragment.
 */
package com.mm.androidapp;

import android.view.View;

class ProfileFragment$11
	implements android.view.View.OnClickListener
{

	ProfileFragment$11(ProfileFragment profilefragment)
	{
		fragment = profilefragment;
	}

	@Override
	public void onClick(View view)
	{
		fragment.DateDialog();
		fragment.changed();
	}

	final ProfileFragment fragment;
}
