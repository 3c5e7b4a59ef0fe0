/*
 * Holds two icon IDs; ic_launcher is inlined into callers, icon isn't.
 */
package unnamed;

public final class IconIds {
    public static final int ic_launcher = 2130838632;

    public static final int icon;

    static {
        icon = 2130838638;
    }
}
