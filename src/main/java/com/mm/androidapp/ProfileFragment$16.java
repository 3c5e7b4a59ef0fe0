/*
 * Dialog button handler that saves the edited profile and leaves the profile screen. It copies
 * interest, age range and gender from the fragment into myuser, checks the birth date if it
 * changed, commits, and sets the first name from edtName. Only when the name test passes does it
 * save the six image strings and the about text, start UpdateUserImagesEmailAsync and switch to
 * tab 0.
 */
package com.mm.androidapp;

import android.content.DialogInterface;
import android.widget.Toast;

import com.mm.async.UpdateUserImagesEmailAsync;
import com.mm.bean.MyGenericApp;

class ProfileFragment$16
	implements android.content.DialogInterface.OnClickListener
{

	ProfileFragment$16(ProfileFragment profilefragment)
	{
		fragment = profilefragment;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		fragment.myuser.setInterestedIn(fragment.InterestedIn);
		fragment.myuser.setMinAge(fragment.minValue);
		fragment.myuser.setMaxAge(fragment.maxValue);
		if (fragment.isFemaleChecked)
			fragment.myuser.setGender(StringDecryptor.decrypt(""));
		else
			fragment.myuser.setGender(StringDecryptor.decrypt(""));
		// A birth date that fails the isAgeMinus17 check shows a toast, dismisses the dialog and
		// returns before any commitUser call in this method.
		if (fragment.BirthChanged)
			if (fragment.isAgeMinus17(fragment.bday))
			{
				Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.age_minus_17), Toast.LENGTH_SHORT).show();
				dialoginterface.dismiss();
				return;
			} else
			{
				fragment.myuser.setBirthDate((new StringBuilder(String.valueOf(fragment.day))).append(StringDecryptor.decrypt("")).append(fragment.month).append(StringDecryptor.decrypt("")).append(fragment.year).toString());
			}
		// This commit runs before the name check, so interest, ages, gender and birth date are
		// committed even when the name is rejected below.
		fragment.myuser.commitUser();
		if (!fragment.edtName.getText().toString().equals(""))
		{
			fragment.myuser.setFirstName(fragment.edtName.getText().toString());
			fragment.myuser.commitUser();
		}
		fragment.myuser.commitUser();
		// If the name is empty after the replace, a toast shows and the method returns; images,
		// about text, the upload and navigation are all skipped.
		if (fragment.edtName.getText().toString().replace(StringDecryptor.decrypt(""), "").equals(""))
		{
			Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.all_fields_required), Toast.LENGTH_SHORT).show();
			return;
		} else
		{
			fragment.myuser.setImage1(fragment.strimage1);
			fragment.myuser.setImage2(fragment.strimage2);
			fragment.myuser.setImage3(fragment.strimage3);
			fragment.myuser.setImage4(fragment.strimage4);
			fragment.myuser.setImage5(fragment.strimage5);
			fragment.myuser.setImageMain(fragment.strimageMain);
			MyGenericApp.getInstance(fragment.activity).setTalkAboutYourself(fragment.strTalkaboutyourself, true);
			fragment.myuser.commitUser();
			(new UpdateUserImagesEmailAsync(fragment.activity, false, false, false, fragment.isEdited)).execute(new Void[0]);
			// Selecting tab 0 and calling changeFragment(null) leaves the profile screen only
			// after the upload task has been started.
			fragment.activity.mTabImplement.setSelected(0);
			fragment.activity.changeFragment(null);
			return;
		}
	}

	final ProfileFragment fragment;
}
