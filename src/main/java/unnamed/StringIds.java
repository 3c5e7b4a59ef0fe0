/*
 * Holds six string resource IDs, assigned in the static block so they are read at runtime instead
 * of being inlined into callers.
 */
package unnamed;

/**
 * Container of android Resources R.string IDs.
 */
public final class StringIds {
    public static final int pull_to_refresh_from_bottom_pull_label;
    public static final int pull_to_refresh_from_bottom_refreshing_label;
    public static final int pull_to_refresh_from_bottom_release_label;
    public static final int pull_to_refresh_pull_label;
    public static final int pull_to_refresh_refreshing_label;
    public static final int pull_to_refresh_release_label;

    static {
        // The values don't follow declaration order, so edit each line individually rather than
        // renumbering them in sequence.
        pull_to_refresh_from_bottom_pull_label = 2131230781;
        pull_to_refresh_from_bottom_refreshing_label = 2131230783;
        pull_to_refresh_from_bottom_release_label = 2131230782;
        pull_to_refresh_pull_label = 2131230778;
        pull_to_refresh_refreshing_label = 2131230780;
        pull_to_refresh_release_label = 2131230779;
    }
}
