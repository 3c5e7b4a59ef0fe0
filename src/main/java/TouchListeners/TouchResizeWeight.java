package TouchListeners;

import android.view.MotionEvent;
import android.view.View;

import com.mm.custom.ResizeAnimationWeight;

/**
 * Press feedback by layout weight (the view must sit in a LinearLayout): a
 * press changes the view's weight (ResizeAnimationWeight), and once the finger
 * is up the animation plays back to the starting weight.
 * ResizeAnimationWeight reads isUp when it ends.
 */
public class TouchResizeWeight implements View.OnTouchListener {

	View view;
	float fromWeight;
	float toWeight;
	ResizeAnimationWeight animation;
	public boolean isUp = true;

	public TouchResizeWeight(View view, float fromWeight, float toWeight) {
		this.view = view;
		this.fromWeight = fromWeight;
		this.toWeight = toWeight;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isUp = false;
			animation = new ResizeAnimationWeight(view, fromWeight, toWeight, false, this);
			view.startAnimation(animation);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isUp = true;
			// the press animation already ended: play it back now
			if (animation != null && animation.isFinished) {
				view.startAnimation(new ResizeAnimationWeight(view, toWeight, fromWeight, true, this));
			}
			animation = null;
			break;
		}
		return false;
	}
}
