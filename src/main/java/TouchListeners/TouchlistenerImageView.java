package TouchListeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Shades an image while it is held down.
 */
public class TouchlistenerImageView implements View.OnTouchListener {

	private static final int PRESSED_SHADE = 0x55000000;

	ImageView image;

	public TouchlistenerImageView(ImageView image, View parent) {
		this.image = image;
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
