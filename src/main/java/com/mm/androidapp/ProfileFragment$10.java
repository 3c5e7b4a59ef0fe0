/*
 * Click handler that calls checkUncheck with femaleCheck, maleCheck and true, then calls the
 * fragment's changed().
 */
package com.mm.androidapp;

import android.view.View;

class ProfileFragment$10
	implements android.view.View.OnClickListener
{

	ProfileFragment$10(ProfileFragment profilefragment)
	{
		fragment = profilefragment;
	}

	@Override
	public void onClick(View view)
	{
		fragment.checkUncheck(fragment.femaleCheck, fragment.maleCheck, true);
		fragment.changed();
	}

	final ProfileFragment fragment;
}
