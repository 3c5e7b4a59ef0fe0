/*
 * Application object that starts crash reporting and the image loader at launch, keeps a static
 * reference to itself, and hands out cached analytics trackers. It also installs a process-wide
 * handler for uncaught exceptions, which exits at once on IllegalArgumentException, schedules a
 * restart through SplashActivity on OutOfMemoryError, and passes anything else to the handler that
 * was in place before.
 */
package com.mm.androidapp;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.HashMap;

import unnamed.CrashKit;
import unnamed.ActivityLifecycleTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import unnamed.EventTracker;

public class MMApplication extends Application {
	public enum TrackerName {
		APP_TRACKER
	}

	ImageLoader imageLoader;

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Set in onCreate; getInstance returns null until then.
	 */
	private static Application self = null;

	public static Application getInstance() {
		return self;
	}

	public static void logCrashes(String logString) {
		// Logging failures are caught and printed, so a call that fails inside Crashlytics does
		// not reach the caller.
		try {
			Crashlytics.getInstance().core.log(logString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	synchronized public Tracker getTracker(TrackerName trackerId) {

		// One tracker is made per name and cached. A name other than APP_TRACKER stores null, and
		// because containsKey is then true, later calls return that null without trying again.
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// A local dispatch period of 0 and dry run off apply to the shared GoogleAnalytics
			// instance, not only to this tracker.
			GoogleAnalytics.getInstance(this)
					.setLocalDispatchPeriod(0);
			analytics.setDryRun(false);
			analytics.getLogger().setLogLevel(0);
			Tracker t = null;
			if (trackerId == TrackerName.APP_TRACKER) {
				t = analytics.newTracker(R.xml.app_tracker);
			}

			if (t != null) {
				t.enableAdvertisingIdCollection(true);

			}
			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}

	UncaughtExceptionHandler defaultUEH;

	// On an out-of-memory crash, schedules a restart from the splash screen before exiting.
	private UncaughtExceptionHandler _unCaughtExceptionHandler =
			new UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable ex) {

					ex.printStackTrace();
					if (ex instanceof IllegalArgumentException) {
						System.exit(2);
						defaultUEH.uncaughtException(thread, ex);
					} else {
						if (ex instanceof OutOfMemoryError) {
							try {
								Crashlytics.logException(ex);
							} catch (Exception e) {
								e.printStackTrace();
							}
							Intent intent =
									new Intent(getInstance().getBaseContext(),
											SplashActivity.class);

							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							AlarmManager mgr =
									(AlarmManager) getInstance()
											.getSystemService(
													StringDecryptor.decrypt(""));

							// RTC uses wall-clock time, so the splash screen is launched about 400
							// ms after this point, once the process has already exited.
							mgr.set(AlarmManager.RTC,
									System.currentTimeMillis() + 400, PendingIntent
											.getActivity(getInstance().getBaseContext(),
													0, intent, 0));
							System.exit(2);

						}

						defaultUEH.uncaughtException(thread, ex);
					}

				}
			};

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Crash reporting starts first so that the log call on the next line and later logCrashes
		// calls have a running Crashlytics.
		CrashKit.start(this, new com.crashlytics.android.Crashlytics());
		logCrashes(StringDecryptor.decrypt(""));

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		self = this;

		// The previous handler is saved before being replaced, so exceptions the custom handler
		// does not end itself can still be passed on to it.
		defaultUEH = Thread.getDefaultUncaughtExceptionHandler();

		Thread.setDefaultUncaughtExceptionHandler(_unCaughtExceptionHandler);

		EventTracker.init(this);

		registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));


	}


}
