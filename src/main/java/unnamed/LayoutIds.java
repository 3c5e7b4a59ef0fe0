/*
 * Holds two layout resource IDs, assigned in the static block so other classes read them at
 * runtime rather than inlining.
 */
package unnamed;

/**
 * Container of android Resources R.layout IDs.
 */
public final class LayoutIds {
    public static final int pull_to_refresh_header_horizontal;
    public static final int pull_to_refresh_header_vertical;

    static {
        pull_to_refresh_header_horizontal = 2130903153;
        pull_to_refresh_header_vertical = 2130903154;
    }
}
