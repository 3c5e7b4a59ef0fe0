/*
 * Animates a view's width and height in a straight line from start sizes to end sizes over 500 ms,
 * by rewriting its layout params on each frame and requesting a new layout.
 */
package com.mm.custom;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ResizeAnim extends Animation {

	private View mView;
	private float mToHeight;
	private float mFromHeight;

	private float mToWidth;
	private float mFromWidth;

	public ResizeAnim(View v, float fromWidth, float fromHeight, float toWidth, float toHeight) {
		mToHeight = toHeight;
		mToWidth = toWidth;
		mFromHeight = fromHeight;
		mFromWidth = fromWidth;
		mView = v;
		setDuration(500);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float height =
				(mToHeight - mFromHeight) * interpolatedTime + mFromHeight;
		float width = (mToWidth - mFromWidth) * interpolatedTime + mFromWidth;
		// The cast needs the view to sit in a RelativeLayout. Sizes are truncated to whole pixels,
		// so going from 100 to 201 at time 0.5 gives 150.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mView.getLayoutParams();
		p.height = (int) height;
		p.width = (int) width;
		mView.requestLayout();
	}

}
