/*
 * Each animate() call builds and starts a new 300 ms ValueAnimator that blends fromColor into
 * toColor through ArgbEvaluator, applying the current color on every frame. The activity argument
 * is not stored.
 */
package com.mm.custom;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fades a view's text color, image tint or background from one color to another.
 */
public class ColorAnimation {

	private static final long DURATION = 300;

	int fromColor;
	int toColor;
	View view;

	public ColorAnimation(Activity activity, int fromColor, int toColor, View view) {
		this.fromColor = fromColor;
		this.toColor = toColor;
		this.view = view;
	}

	public void animate() {
		ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int color = (Integer) animation.getAnimatedValue();
				// The TextView check comes first, so a TextView subclass such as a Button gets its
				// text recolored, not its background; ImageViews get a color filter, and any other
				// view gets its background set.
				if (view instanceof TextView) {
					((TextView) view).setTextColor(color);
				} else if (view instanceof ImageView) {
					((ImageView) view).setColorFilter(color);
				} else {
					view.setBackgroundColor(color);
				}
			}
		});
		animator.start();
	}
}
