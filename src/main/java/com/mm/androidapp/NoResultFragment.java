/*
 * Inflates the no_results layout and shows the title and message given to the constructor. The
 * title uses the bold font from GlobalFunctions and the message the regular one.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.utils.GlobalFunctions;

/**
 * The empty page shown in HomeActivity when a list has nothing to show: a
 * title and a text.
 */
public class NoResultFragment extends Fragment {

	Activity activity;
	String title;
	String message;

	/**
	 * Leaves title and message null, so this fragment puts no text in the views.
	 */
	public NoResultFragment() {

	}

	public NoResultFragment(Activity activity, String title, String message) {
		this.activity = activity;
		this.title = title;
		this.message = message;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.no_results, container, false);
		// Replaced with the attached activity, which the font helpers use.
		activity = getActivity();

		TextView txtTitle = (TextView) view.findViewById(R.id.title);
		TextView txtMessage = (TextView) view.findViewById(R.id.message);
		txtTitle.setText(title);
		txtMessage.setText(message);
		GlobalFunctions.setFontBold(activity, txtTitle);
		GlobalFunctions.setFont(activity, txtMessage);

		return view;
	}
}
