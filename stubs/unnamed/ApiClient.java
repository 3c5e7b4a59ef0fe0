// Stand-in for the analytics SDK's data client (the SDK is not served by any registry).
// Owns the SDK's database, its parameters and the geofence manager, and delivers geofence events.
// The analytics server is not rebuilt: everything is kept on the device and nothing is sent.
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ApiClient extends Handler {
    final AppContext context;
    final DatabaseStore database;
    final ListenerHolder listenerHolder;
    final ParamsMap params;
    final GeofenceManager geofenceManager;

    ApiClient(AppContext context, Looper looper) {
        super(looper);
        this.context = context;
        this.database = new BoundedCacheStore("event_tracker.db", context);
        this.listenerHolder = new ListenerHolder(null);
        this.params = new ParamsMap();
        this.geofenceManager = new GeofenceManager(this);
    }

    Context getContext() {
        return context.getContext();
    }

    boolean isLocationMonitoringEnabled() {
        return ((Boolean) new LocationMonitoringQuery(this).call()).booleanValue();
    }

    // Starts location monitoring when it is enabled, otherwise makes sure nothing is monitored.
    void checkLocationMonitoring() {
        post(new Runnable() {
            public void run() {
                if (isLocationMonitoringEnabled()) {
                    geofenceManager.startMonitoring();
                } else {
                    Logger.log("Location monitoring is disabled");
                    geofenceManager.stopMonitoring();
                }
            }
        });
    }

    void setParams(Map params) {
        post(new SetParamsTask(this, params));
    }

    static void access$3100(ApiClient client, Map params) {
        client.params.putAll(params);
        for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            ContentValues values = new ContentValues();
            values.put("name", String.valueOf(entry.getKey()));
            values.put("value", entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            client.database.replace("params", values);
        }
        Logger.log("Parameters set: " + params.keySet());
    }

    void flush() {
        post(new FlushTask(this));
    }

    static void access$2900(ApiClient client) {
        Cursor c = client.database.query("events", new String[] { "_id" }, null, null, null);
        try {
            Logger.log(String.format("Upload skipped (no analytics server): %d events kept on the device", c.getCount()));
        } finally {
            c.close();
        }
    }

    static void access$3000(ApiClient client, List events, EventContext state) {
        List names = new ArrayList();
        Transformer formatter = new QuotedNameFormatter(client);
        for (Iterator it = events.iterator(); it.hasNext();) {
            GeofenceEvent event = (GeofenceEvent) it.next();
            names.add(formatter.transform(event.region));
            client.post(new DeliverEventTask(client, event, state));
        }
        Logger.log("Geofences triggered: " + TextUtils.join(", ", names));
        ((GeofenceListener) client.listenerHolder.listener).onGeofencesTriggered(events, state);
    }

    void deliverEvent(GeofenceEvent event, EventContext state) {
        ContentValues values = new ContentValues();
        values.put("event_name", event.getName());
        values.put("attributes", event.region.getId());
        values.put("wall_time", Long.valueOf(state.timestamp));
        database.insert("events", values);
        Logger.log("Kept " + event + " (not uploaded)");
    }

    void onAllGeofencesRemoved() {
        Logger.log("All geofences removed");
        post(new NotifyListenersTask(this, new ArrayList(), new ArrayList()));
    }
}
