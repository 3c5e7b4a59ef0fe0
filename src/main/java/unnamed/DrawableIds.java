/*
 * Holds five drawable resource IDs. They are assigned in the static block, so they are not
 * compile-time constants and other classes read them at runtime rather than inlining copies.
 */
package unnamed;

/**
 * Container of android Resources R.drawable IDs.
 */
public final class DrawableIds {
    public static final int default_ptr_flip;
    public static final int default_ptr_rotate;
    public static final int indicator_arrow;
    public static final int indicator_bg_bottom;
    public static final int indicator_bg_top;

    static {
        default_ptr_flip = 2130837733;
        default_ptr_rotate = 2130837734;
        indicator_arrow = 2130838753;
        indicator_bg_bottom = 2130838754;
        indicator_bg_top = 2130838755;
    }
}
