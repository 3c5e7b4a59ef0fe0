// Stand-in for the analytics SDK's wrapper of the application context (the SDK is not served by any registry).
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

final class AppContext {
    private final Context context;

    AppContext(Context context) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    // The app's versionCode, or 0 when the package manager doesn't know it.
    int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
