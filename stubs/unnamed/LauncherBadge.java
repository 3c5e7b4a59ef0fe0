// Stand-in for the launcher badge library that HomeActivity calls as
// LauncherBadge.with(context).count(0) after resetting its push badge count. Stock Android has no
// launcher badge, so the count is only logged.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class LauncherBadge {
    private LauncherBadge() {
    }

    public static LauncherBadge with(Context context) {
        return new LauncherBadge();
    }

    public void count(int count) {
        Log.d("LauncherBadge", "badge count " + count);
    }
}
