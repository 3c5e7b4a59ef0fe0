/*
 * Nulls the app's cached singletons and static flags so the next test starts as if in a new
 * process, with each getInstance building a fresh object from the current application. Fields are
 * named as strings, so renaming one makes reset fail at run time rather than at compile time.
 */
package com.mm;

import com.facebook.Session;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.SchemeActivity;
import com.mm.androidapp.SplashActivity;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.BadgePushUtils;
import com.mm.utils.VerificationEmailUtils;
import com.mm.utils.VersionFirstTimeUtils;

import static org.robolectric.util.ReflectionHelpers.setStaticField;

/** A new process: the app's singletons and statics, which outlive Robolectric's per-test application, start empty. */
public final class ColdStart {

    public static void reset() {
        setStaticField(MyGenericApp.class, "genericApp", null);
        setStaticField(MyUser.class, "myuser", null);
        setStaticField(BadgePushUtils.class, "instance", null);
        // These two keep the preferences of the first activity they receive. Without clearing
        // them, a test would read a previous test's application data.
        setStaticField(VerificationEmailUtils.class, "instance", null);
        setStaticField(VersionFirstTimeUtils.class, "instance", null);
        setStaticField(Session.class, "activeSession", null);
        HomeActivity.initialized = false;
        HomeActivity.typePush = null;
        SplashActivity.typePush = null;
        SchemeActivity.host = "";
    }
}
