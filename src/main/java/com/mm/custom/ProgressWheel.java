package com.mm.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round bar: a ring drawn in the bar color (setBarColor) over a light rim.
 */
public class ProgressWheel extends View {

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int barColor = Color.GRAY;
	private float barWidth;

	public ProgressWheel(Context context) {
		super(context);
		init();
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		barWidth = 4 * getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(Color.LTGRAY);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		barPaint.setColor(barColor);
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
		barPaint.setColor(barColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = barWidth / 2;
		bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
				getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		canvas.drawArc(bounds, -90, 360, false, barPaint);
	}
}
