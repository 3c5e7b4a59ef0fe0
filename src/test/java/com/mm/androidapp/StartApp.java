/*
 * Starts the app from a chosen entry activity in Robolectric and follows up to five activity
 * starts. For each hop it prints the activity and any exception that stopped its setup. At the end
 * it prints the last activity's view tree, the latest dialog and the latest toast. The entry comes
 * from the activity system property or, when the uri property is set, from resolving a browsable
 * VIEW intent for that link. Each hop is built with the Intent the previous activity started, so
 * its extras travel along. Output goes only to standard out.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would (README: Start) and prints the screen it ends on.
 * Left out of the test run; it asserts nothing.
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dactivity=com.mm.androidapp.HomeActivity]
 * With -Duri=com.mm.androidapp://friends the link is opened as a browser opens it: a VIEW intent
 * with that data, started in the activity the manifest gives for it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "com.mm.androidapp.SplashActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // A uri property overrides the activity property: the resolved activity's class name
        // replaces name.
        String uri = System.getProperty("uri");
        if (uri != null) {
            // An intent filter must list every category of the intent, so with CATEGORY_BROWSABLE
            // only activities declared as reachable from a browser match.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (found == null) {
                System.out.println("START: no activity opens " + uri);
                return;
            }
            name = found.activityInfo.name;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: " + name + " is not in the build yet");
            return;
        }
        Activity activity = null;
        // The limit of five stops chains where activities keep starting each other; type becomes
        // null when an activity starts nothing with a component, which ends the loop early.
        for (int hop = 0; hop < 5 && type != null; hop++) {
            System.out.println("START: " + type.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // A crash in setup is printed, not rethrown, so the partly created activity from
            // controller.get() is still idled and inspected.
            try {
                controller.setup();
            } catch (RuntimeException e) {
                System.out.println("START: " + type.getSimpleName() + " stopped: " + e);
                e.printStackTrace(System.out);
            }
            activity = controller.get();
            // Three seconds of idling let posted messages and background tasks finish before the
            // next started activity is read.
            run(3000);
            // getNextStartedActivity removes the start it returns, so each hop sees only the
            // starts made since the previous check.
            Intent next = shadowOf(activity).getNextStartedActivity();
            type = null;
            // Implicit intents without a component are printed nowhere and not followed.
            if (next != null && next.getComponent() != null) {
                System.out.println("START: " + type(activity) + " starts " + next.getComponent().getClassName());
                intent = next;
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            }
        }
        System.out.println("SCREEN: " + type(activity) + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        // The latest dialog is tracked across the whole run, so it may belong to an earlier hop's
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("DIALOG:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String type(Activity activity) {
        return activity.getClass().getName();
    }

    /** Lets the main looper and background tasks run for a while. */
    private static void run(long millis) throws InterruptedException {
        // Wall-clock loop: each pass runs the main-looper messages that are due, then sleeps 50 ms
        // so background threads can post their results. With 3000 ms this gives about 60 passes.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Prints one line per view, depth first, indented two more spaces per level: the class, #entry
     * name or raw id, quoted text for a TextView, and (hidden) for INVISIBLE or GONE.
     */
    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
