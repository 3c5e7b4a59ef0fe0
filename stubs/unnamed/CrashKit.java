// Stand-in for Fabric's kit start call (Fabric.with(Context, Kit...)) that MMApplication makes
// under this name (no crash-reporting service here): it only logs that the kit was started.
package unnamed;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class CrashKit {
	private CrashKit() {
	}

	public static void start(Context context, Crashlytics kit) {
		Log.i("CrashKit", "crash reporting started; reports go to the Android log only");
	}
}
