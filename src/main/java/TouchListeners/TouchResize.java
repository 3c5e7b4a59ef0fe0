package TouchListeners;

/**
 * Press state that ResizeAnimation reads when it ends.
 */
public class TouchResize {
	public boolean isUp = true;
}
