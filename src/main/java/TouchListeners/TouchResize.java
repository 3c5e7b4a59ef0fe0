package TouchListeners;

import android.view.MotionEvent;
import android.view.View;

import com.mm.custom.ResizeAnimation;

/**
 * Press feedback by padding: a press grows the view's padding
 * (ResizeAnimation), and once the finger is up the animation plays back to
 * the starting padding. ResizeAnimation reads isUp when it ends.
 */
public class TouchResize implements View.OnTouchListener {

	View view;
	float fromPadding;
	float toPadding;
	ResizeAnimation animation;
	public boolean isUp = true;

	public TouchResize(View view, float fromPadding, float toPadding) {
		this.view = view;
		this.fromPadding = fromPadding;
		this.toPadding = toPadding;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isUp = false;
			animation = new ResizeAnimation(view, fromPadding, toPadding, false, this);
			view.startAnimation(animation);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isUp = true;
			// the press animation already ended: play it back now
			if (animation != null && animation.isFinished) {
				view.startAnimation(new ResizeAnimation(view, toPadding, fromPadding, true, this));
			}
			animation = null;
			break;
		}
		return false;
	}
}
