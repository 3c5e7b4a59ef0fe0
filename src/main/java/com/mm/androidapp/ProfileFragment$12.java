/*
 * Focus listener that calls the fragment's changed() only when the view gains focus; losing focus
 * does nothing.
 */
package com.mm.androidapp;

import android.view.View;

class ProfileFragment$12
	implements android.view.View.OnFocusChangeListener
{

	ProfileFragment$12(ProfileFragment profilefragment)
	{
		fragment = profilefragment;
	}

	@Override
	public void onFocusChange(View view, boolean flag)
	{
		if (flag)
			fragment.changed();
	}

	final ProfileFragment fragment;
}
