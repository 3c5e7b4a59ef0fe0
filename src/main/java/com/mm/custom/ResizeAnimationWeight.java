/*
 * Animates the weight of a LinearLayout child from one value to another over 90 ms, writing the
 * interpolated weight into its layout params on each frame. When a forward run ends while the
 * TouchResizeWeight reports isUp, a second instance with the weights swapped starts on the same
 * view. That second instance is marked as resized back, so it does not start another one when it
 * ends.
 */
package com.mm.custom;

import TouchListeners.TouchResizeWeight;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ResizeAnimationWeight extends Animation {

    View mView;
    float toWeight;
    float frowWeight;
    /**
     * Set to true only in onAnimationEnd, so other code can poll it to see whether this run has
     * completed.
     */
    public boolean isFinished;
    TouchResizeWeight touch;

    public boolean ResizedBack;


    public ResizeAnimationWeight(View view, float frowWeight, float toWeight,boolean resizedBack, TouchResizeWeight touch) {
        this.toWeight = toWeight;
        this.frowWeight = frowWeight;
        this.touch = touch;
        mView = view;
        isFinished = false;
        ResizedBack = resizedBack;
        setDuration(90);
        // Passing null still goes through the override below, which installs the internal end
        // listener that drives the resize-back.
        setAnimationListener(null);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // This is linear interpolation: from 1.0 to 2.0 at interpolatedTime 0.5 gives 1.0 + 0.5 *
        // 1.0 = 1.5.
        float f =interpolatedTime * (toWeight - frowWeight);

        f = frowWeight + f;
            // The first frame and any frame whose weight is below 0.75 leave the layout untouched;
            // animating 0.5 to 1.0, time 0.2 gives 0.6 and is skipped. The view's params must be
            // LinearLayout.LayoutParams or the cast throws.
            if(f >=0.75 && interpolatedTime != 0)
        {

            ((LinearLayout.LayoutParams) mView.getLayoutParams()).weight = f;
            mView.requestLayout();
        }

    }


    // The given listener is ignored; the animation always resizes back once the touch is released
    @Override
    public void setAnimationListener(AnimationListener listener) {
        super.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                 isFinished = true;
                if(ResizedBack == false && touch.isUp) {
                    ResizeAnimationWeight changeWeightBack = new ResizeAnimationWeight(mView, toWeight, frowWeight, true, touch);
                    mView.startAnimation(changeWeightBack);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

}
