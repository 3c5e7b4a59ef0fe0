// Stand-in for an unidentified library (obfuscated name kept) that HomeActivity calls as
// lp.a(context).b(0) right after resetting its push badge count: it applies the badge count to the
// launcher icon. Stock Android has no launcher badge API; its badge is the notification dot, so a
// count of 0 clears the app's notifications.
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public final class lp {
    private final Context context;

    private lp(Context context) {
        this.context = context;
    }

    public static lp a(Context context) {
        return new lp(context);
    }

    public void b(int count) {
        Log.d("lp", "badge count " + count);
        if (count == 0) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }
}
