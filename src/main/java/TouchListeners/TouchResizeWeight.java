package TouchListeners;

/**
 * Press state that ResizeAnimationWeight reads when it ends.
 */
public class TouchResizeWeight {
	public boolean isUp = true;
}
