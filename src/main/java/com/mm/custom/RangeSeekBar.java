/*
 * Keeps both selected values as fractions from 0 to 1 and maps them to real values through
 * absoluteMin and absoluteMax, and to pixels through the padded track. A touch down picks the
 * nearer thumb, then each move and the final up drag it, and every drag step reports both values
 * to the listener. The setters keep min at or below max and both inside 0 to 1, and each one
 * redraws the view.
 */
package com.mm.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs that picks a range between a minimum and a maximum.
 *
 * @param <T> the number type of the values (Integer, Long, Float or Double)
 */
public class RangeSeekBar<T extends Number> extends View {

	public interface OnRangeSeekBarChangeListener<T> {
		void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}

	private static final int THUMB_NONE = 0;
	private static final int THUMB_MIN = 1;
	private static final int THUMB_MAX = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final T absoluteMinValue;
	/**
	 * Held as doubles so every number type maps through one formula; absoluteMinValue is kept only
	 * to choose the type that values are returned in.
	 */
	private final double absoluteMin, absoluteMax;
	private final float thumbRadius;
	private final float lineHeight;
	private double normalizedMinValue = 0d;
	private double normalizedMaxValue = 1d;
	/**
	 * The thumb dragged by the current gesture; reset to THUMB_NONE on up or cancel.
	 */
	private int pressedThumb = THUMB_NONE;
	private OnRangeSeekBarChangeListener<T> listener;

	public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
		super(context);
		this.absoluteMinValue = absoluteMinValue;
		absoluteMin = absoluteMinValue.doubleValue();
		absoluteMax = absoluteMaxValue.doubleValue();
		float density = context.getResources().getDisplayMetrics().density;
		thumbRadius = 12 * density;
		lineHeight = 3 * density;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	T getSelectedMinValue() {
		return normalizedToValue(normalizedMinValue);
	}

	public void setSelectedMinValue(T value) {
		// A zero-width range would divide by zero when normalizing, so min is pinned at 0 here and
		// max at 1 in setSelectedMaxValue.
		if (absoluteMax - absoluteMin == 0) {
			setNormalizedMinValue(0d);
		} else {
			setNormalizedMinValue(valueToNormalized(value));
		}
	}

	T getSelectedMaxValue() {
		return normalizedToValue(normalizedMaxValue);
	}

	public void setSelectedMaxValue(T value) {
		if (absoluteMax - absoluteMin == 0) {
			setNormalizedMaxValue(1d);
		} else {
			setNormalizedMaxValue(valueToNormalized(value));
		}
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressedThumb = nearestThumb(event.getX());
			if (pressedThumb == THUMB_NONE)
				return super.onTouchEvent(event);
			setPressed(true);
			// Stops a scrolling parent from taking over the drag while a thumb is held.
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			trackTouch(event.getX());
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressedThumb != THUMB_NONE)
				trackTouch(event.getX());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pressedThumb != THUMB_NONE)
				trackTouch(event.getX());
			pressedThumb = THUMB_NONE;
			setPressed(false);
			invalidate();
			break;
		}
		return true;
	}

	private void trackTouch(float x) {
		double value = screenToNormalized(x);
		if (pressedThumb == THUMB_MIN) {
			setNormalizedMinValue(value);
		} else if (pressedThumb == THUMB_MAX) {
			setNormalizedMaxValue(value);
		}
		if (listener != null)
			listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
	}

	private int nearestThumb(float x) {
		float minX = normalizedToScreen(normalizedMinValue);
		float maxX = normalizedToScreen(normalizedMaxValue);
		// The hit zone reaches two radii either side of a thumb's center: at density 2 the radius
		// is 24 px, so the zone is 48 px each way.
		boolean nearMin = Math.abs(x - minX) <= thumbRadius * 2;
		boolean nearMax = Math.abs(x - maxX) <= thumbRadius * 2;
		if (nearMin && nearMax)
			// both thumbs at one place: the side the finger is on picks one
			return x <= minX ? THUMB_MIN : THUMB_MAX;
		if (nearMin)
			return THUMB_MIN;
		if (nearMax)
			return THUMB_MAX;
		return THUMB_NONE;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no width limit the bar asks for 200 px; its height is one thumb diameter plus
		// vertical padding, cut down to any height limit given.
		int width = 200;
		if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec))
			width = MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
		if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec))
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		// The track ends are inset by a thumb radius, so a thumb at 0 or 1 is drawn in full.
		float left = thumbRadius + getPaddingLeft();
		float right = getWidth() - thumbRadius - getPaddingRight();
		float minX = normalizedToScreen(normalizedMinValue);
		float maxX = normalizedToScreen(normalizedMaxValue);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		canvas.drawRect(left, centerY - lineHeight / 2, right, centerY + lineHeight / 2, paint);
		paint.setColor(Color.rgb(51, 181, 229));
		canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);

		drawThumb(canvas, minX, centerY, pressedThumb == THUMB_MIN);
		drawThumb(canvas, maxX, centerY, pressedThumb == THUMB_MAX);
	}

	private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(pressed ? Color.LTGRAY : Color.WHITE);
		canvas.drawCircle(x, y, thumbRadius - 1, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GRAY);
		canvas.drawCircle(x, y, thumbRadius - 1, paint);
	}

	private void setNormalizedMinValue(double value) {
		// Min is capped by the current max first, then held inside 0 to 1: with max at 0.4, a drag
		// to 0.7 leaves min at 0.4, so the thumbs can meet but never cross.
		normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
		invalidate();
	}

	private void setNormalizedMaxValue(double value) {
		normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
		invalidate();
	}

	@SuppressWarnings("unchecked")
	private T normalizedToValue(double normalized) {
		// Linear map: for a range of 18 to 60, 0.5 gives 39. Long and Integer round to nearest,
		// Float narrows, and any other type comes back as Integer.
		double v = absoluteMin + normalized * (absoluteMax - absoluteMin);
		if (absoluteMinValue instanceof Long)
			return (T) Long.valueOf(Math.round(v));
		if (absoluteMinValue instanceof Double)
			return (T) Double.valueOf(v);
		if (absoluteMinValue instanceof Float)
			return (T) Float.valueOf((float) v);
		return (T) Integer.valueOf((int) Math.round(v));
	}

	private double valueToNormalized(T value) {
		// Inverse of normalizedToValue, with no clamping here; the setters clamp.
		return (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin);
	}

	private float normalizedToScreen(double normalized) {
		float left = thumbRadius + getPaddingLeft();
		float right = getWidth() - thumbRadius - getPaddingRight();
		return (float) (left + normalized * (right - left));
	}

	private double screenToNormalized(float screenX) {
		float left = thumbRadius + getPaddingLeft();
		float right = getWidth() - thumbRadius - getPaddingRight();
		// When the view is narrower than two thumbs plus padding there is no track, so every touch
		// maps to 0.
		if (right <= left)
			return 0d;
		// Clamped so a drag past either end pins the thumb at that end.
		return Math.min(1d, Math.max(0d, (screenX - left) / (right - left)));
	}
}
