// Stand-in for the analytics SDK's session tracking through the activity callbacks (the SDK is not
// served by any registry): a resumed activity opens (or resumes) the session, a paused one closes it.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public ActivityLifecycleTracker(Application application) {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        EventTracker.openSession();
    }

    public void onActivityPaused(Activity activity) {
        EventTracker.closeSession();
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
