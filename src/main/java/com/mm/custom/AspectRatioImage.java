package com.mm.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as wide as it is laid out, and as high as its picture's aspect
 * ratio asks for at that width.
 */
public class AspectRatioImage extends ImageView {

	public AspectRatioImage(Context context) {
		super(context);
	}

	public AspectRatioImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		// A missing picture, or one with no intrinsic size such as a plain color, falls back to
		// normal measuring. This also keeps the division below from dividing by zero.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// For example, a width of 1080 and a 400×300 picture give 1080·300/400 = 810. Integer
		// division rounds down.
		int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
		setMeasuredDimension(width, height);
	}
}
