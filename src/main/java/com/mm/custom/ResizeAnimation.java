/*
 * Animates a view's padding, equal on all four sides, from one value to another over 300 ms. The
 * constructor installs an internal end listener. When a run ends, that listener sets isFinished.
 * If the run was not a return trip and the shared TouchResize reports isUp, it starts a new
 * instance that runs the padding back with the up flag set. That flag stops the bounce after one
 * return.
 */
package com.mm.custom;

import TouchListeners.TouchResize;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation
{
    
    View mView;
    float toPadding;
    float fromPadding;

    
    public ResizeAnimation(View v, float fromPadding, float toPadding, boolean up, TouchResize touch)
    {
    	this.fromPadding = fromPadding;
        this.toPadding = toPadding;
        mView = v;
        ResizedBack = up;
        this.touch = touch;
        setDuration(300);
        setAnimationListener(null);
    }
    
    public boolean ResizedBack;
    public boolean isFinished;
    TouchResize touch;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // For example, with a start of 0 and an end of 20 at time 0.25, the padding is 5.
        int padding = (int) (fromPadding + (toPadding - fromPadding) * interpolatedTime);
        
        mView.setPadding(padding, padding, padding, padding);
        mView.requestLayout();
    }
    
    @Override
    public void setAnimationListener(AnimationListener listener) {
    	super.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }

			@Override
			public void onAnimationRepeat(Animation animation) { }

			@Override
			public void onAnimationEnd(Animation animation) {
				isFinished = true;
				if (!ResizedBack && touch.isUp) {
					ResizeAnimation a = new ResizeAnimation(mView, toPadding, fromPadding, true, touch);
	                mView.startAnimation(a);
				}
			}
		});
    }
}
