// Stand-in for an unidentified library (obfuscated name kept) that HomeActivity calls once as
// md.a(activity) in onCreate. Nothing around the call shows what it does, so it only logs.
package unnamed;

import android.app.Activity;
import android.util.Log;

public final class md {
    private md() {
    }

    public static void a(Activity activity) {
        Log.d("md", "unidentified library call for " + activity.getClass().getSimpleName() + ": not available");
    }
}
