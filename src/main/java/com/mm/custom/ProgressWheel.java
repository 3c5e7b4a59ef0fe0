/*
 * Takes a bar color and paints it as the view's whole background; nothing else is drawn.
 */
package com.mm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a score's color.
 */
public class ProgressWheel extends View {

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBarColor(int barColor) {
		setBackgroundColor(barColor);
	}
}
