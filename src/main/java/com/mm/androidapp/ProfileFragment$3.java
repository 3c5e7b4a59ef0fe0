/*
 * Click handler that starts ShareProfile from the fragment, using the fragment's activity as the
 * Intent context.
 */
package com.mm.androidapp;

import android.content.Intent;
import android.view.View;

class ProfileFragment$3
	implements android.view.View.OnClickListener
{

	ProfileFragment$3(ProfileFragment profilefragment)
	{
		fragment = profilefragment;
	}

	@Override
	public void onClick(View view)
	{
		fragment.startActivity(new Intent(fragment.activity, ShareProfile.class));
	}

	final ProfileFragment fragment;
}
