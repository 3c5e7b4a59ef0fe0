// Stand-in for github.ankushsachdeva.emojicon.EmojiconTextView of the emojicon library: a
// TextView showing text with emoji, which Android draws itself from the system emoji font.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {
	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
