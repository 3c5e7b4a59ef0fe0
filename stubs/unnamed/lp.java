// Stand-in for the launcher badge library (obfuscated name kept) that HomeActivity calls as
// lp.a(context).b(0) after resetting its push badge count. Stock Android has no launcher badge,
// so the count is only logged.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class lp {
    private lp() {
    }

    public static lp a(Context context) {
        return new lp();
    }

    public void b(int count) {
        Log.d("lp", "badge count " + count);
    }
}
