/*
 * Click handler that starts MainActivity from the fragment's activity with one boolean extra set
 * to true, keyed by a StringDecryptor string.
 */
package com.mm.androidapp;

import android.content.Intent;
import android.view.View;

class ProfileFragment$2
	implements android.view.View.OnClickListener
{

	ProfileFragment$2(ProfileFragment profilefragment)
	{
		fragment = profilefragment;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(fragment.activity, MainActivity.class);
		intent.putExtra(StringDecryptor.decrypt(""), true);
		fragment.activity.startActivity(intent);
	}

	final ProfileFragment fragment;
}
