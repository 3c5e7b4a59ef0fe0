package com.mm.custom;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view around its vertical axis, from one angle to another, about the
 * given center.
 */
public class Flip3dAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private Camera camera;

	public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// A fresh Camera is made for each run. initialize is called before any
		// applyTransformation.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The angle changes linearly with the interpolated time. For example, going from 0 to 90
		// degrees gives 45 at the halfway point.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
		Matrix matrix = t.getMatrix();
		// save and restore keep one frame's rotation from adding to the next.
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Shifting to the center and back makes the turn happen about (centerX, centerY) and not
		// about the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	/**
	 * A listener that, when the turn ends, shows the other face: with
	 * isFirstView the first view is hidden and the second shown, else the
	 * other way round.
	 */
	public Animation.AnimationListener createDisplayNexView(final boolean isFirstView,
			final View firstView, final View secondView) {
		return new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The swap is posted to firstView's queue, so it runs after this callback returns
				// and not inside it.
				firstView.post(new Runnable() {
					@Override
					public void run() {
						if (isFirstView) {
							firstView.setVisibility(View.GONE);
							secondView.setVisibility(View.VISIBLE);
						} else {
							secondView.setVisibility(View.GONE);
							firstView.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		};
	}
}
