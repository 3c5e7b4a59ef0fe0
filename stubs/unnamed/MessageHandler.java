// Stand-in for the analytics SDK's session/event handler (the SDK is not served by any registry).
// Runs the session, event and location tasks on the SDK's thread; it is also the geofence
// listener of the ApiClient.
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

final class MessageHandler extends Handler implements GeofenceListener {
    final String name;
    final ApiClient apiClient;
    final AnalyticsTracker tracker;
    final SessionTimer sessionTimer;
    final LocationReceiver locationReceiver;
    final GeofenceEventManager geofenceEventManager;

    MessageHandler(String name, ApiClient apiClient, Looper looper) {
        super(looper);
        this.name = name;
        this.apiClient = apiClient;
        this.tracker = new AnalyticsTracker(apiClient.context, apiClient.database);
        this.sessionTimer = new SessionTimer();
        this.geofenceEventManager = new GeofenceEventManager();
        this.locationReceiver = new LocationReceiver(this);
        apiClient.listenerHolder.listener = this;

        // Location updates come back through the geofence manager's PendingIntent.
        Context context = apiClient.context.getContext();
        IntentFilter filter = new IntentFilter(GeofenceManager.getAction(context));
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(locationReceiver, filter, null, this, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(locationReceiver, filter, null, this);
        }
    }

    void openSession() {
        long now = System.currentTimeMillis();
        boolean resumed = sessionTimer.isResumable(now);
        sessionTimer.open(now);
        if (!resumed) {
            post(new SetIndexTask(this, tracker.getIndex() + 1));
        }
        Logger.log(String.format("%s handler posts session start (resumed=%b)", name, resumed));
        post(new SessionStartTask(this, !resumed && tracker.isFirstRun(), !resumed && tracker.isUpgrade(), resumed));
    }

    void closeSession() {
        post(new SetTimestampTask(this, System.currentTimeMillis()));
    }

    void tagEvent(String event, Map attributes) {
        post(new SendEventTask(this, event, attributes));
    }

    // Runs after the session start events: the session's app version is kept and the data is flushed.
    static void access$2900(MessageHandler handler) {
        handler.tracker.saveAppVersion();
        Logger.log(String.format("%s handler started session %d", handler.name, handler.tracker.getIndex()));
        handler.apiClient.flush();
    }

    public void onLocationChanged(Location location) {
        Logger.log("Location changed: " + location);
    }

    public void onGeofencesTriggered(List<GeofenceEvent> geofencesEvents, EventContext context) {
        post(new EventDeliveryTask(this, geofencesEvents, context));
    }

    public void onGeofenceUpdate() {
        Logger.log("Monitored geofences changed");
    }

    void receiveBundle(Bundle bundle) {
        post(new ReceiveBundleTask(this, bundle));
    }
}
