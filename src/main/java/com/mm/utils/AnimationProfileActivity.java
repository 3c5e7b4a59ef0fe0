/*
 * Plays the slide_up or slide_down animation resource on a single view, using a ProfileActivity as
 * the context. The activity and view are fixed at construction, and each call loads a fresh
 * Animation and starts it on that view.
 */
package com.mm.utils;

import com.mm.androidapp.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mm.androidapp.ProfileActivity;

public class AnimationProfileActivity {
	ProfileActivity activity;
	View view;

	public AnimationProfileActivity(ProfileActivity p, View v) {
		activity =p ;
		view = v;
	}

	public void SlideToAbove() {

		Animation slide = null;
		slide = AnimationUtils.loadAnimation(activity, R.anim.slide_up);

		view.startAnimation(slide);
	}

	public void SlideToDown() {

		Animation slide = null;
		slide = AnimationUtils.loadAnimation(activity, R.anim.slide_down);

		view.startAnimation(slide);
	}

}
