package TouchListeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Press feedback for image buttons: the image is shaded while it is held
 * down. The listener may sit on the image itself or on the layout that holds
 * it (parent). The touch is never consumed, so clicks still reach the view.
 */
public class TouchlistenerImageView implements View.OnTouchListener {

	private static final int PRESSED_SHADE = 0x55000000;

	ImageView image;
	View parent;

	public TouchlistenerImageView(ImageView image, View parent) {
		this.image = image;
		this.parent = parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			image.setColorFilter(PRESSED_SHADE);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			image.clearColorFilter();
			break;
		}
		return false;
	}
}
