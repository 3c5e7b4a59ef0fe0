/*
 * Date-picker callback that copies the chosen date into ProfileFragment: it sets BirthChanged,
 * shows day, month and year in three text fields, stores them as ints, and builds bday from them.
 */
package com.mm.androidapp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ProfileFragment$13
	implements DatePickerDialog.OnDateSetListener
{

	ProfileFragment$13(ProfileFragment profilefragment)
	{
		fragment = profilefragment;
	}

	@Override
	public void onDateSet(DatePicker datepicker, int year, int monthOfYear, int dayOfMonth)
	{
		fragment.BirthChanged = true;
		// the picker's month is zero-based
		fragment.monthtxt.setText((new StringBuilder(String.valueOf(monthOfYear + 1))).toString());
		fragment.daytxt.setText((new StringBuilder(String.valueOf(dayOfMonth))).toString());
		fragment.yeartxt.setText((new StringBuilder(String.valueOf(year))).toString());
		fragment.year = year;
		fragment.month = monthOfYear + 1;
		fragment.day = dayOfMonth;
		// The order is day, then month, then year; ProfileFragment$16 and $25 build the saved
		// birth date the same way from these same fields.
		fragment.bday = (new StringBuilder(String.valueOf(fragment.day))).append(StringDecryptor.decrypt("")).append(fragment.month).append(StringDecryptor.decrypt("")).append(fragment.year).toString();
	}

	final ProfileFragment fragment;
}
