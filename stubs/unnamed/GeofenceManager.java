// Stand-in for the analytics SDK's location manager (the SDK is not served by any registry).
// Connects a Play services GoogleApiClient, then performs the pending start/stop action:
// location updates come from the platform LocationManager through getPendingIntent(), geofences
// are added and removed through the GeofencingApi.
package unnamed;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GeofenceManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final long UPDATE_INTERVAL_MILLIS = 60000L;
    private static final float UPDATE_DISTANCE_METERS = 100f;

    final ApiClient host;
    final GoogleApiClient googleApiClient;
    LocationAction pendingAction;
    private final Map monitored = new HashMap();
    private final Set inside = new HashSet();
    private PendingIntent pendingIntent;

    GeofenceManager(ApiClient host) {
        this.host = host;
        this.googleApiClient = new GoogleApiClient.Builder(host.getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    static String getAction(Context context) {
        return context.getPackageName() + ".EVENT_TRACKER_LOCATION";
    }

    void startMonitoring() {
        host.post(new StartMonitoringTask(this));
    }

    void stopMonitoring() {
        host.post(new StopMonitoringTask(this));
    }

    PendingIntent getPendingIntent() {
        if (pendingIntent == null) {
            Context context = host.getContext();
            Intent intent = new Intent(getAction(context)).setPackage(context.getPackageName());
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 31) {
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);
        }
        return pendingIntent;
    }

    static List buildGeofences(List regions) {
        List geofences = new ArrayList();
        for (Iterator it = regions.iterator(); it.hasNext();) {
            GeofenceRegion region = (GeofenceRegion) it.next();
            geofences.add(new Geofence.Builder()
                    .setRequestId(region.getId())
                    .setCircularRegion(region.latitude, region.longitude, region.radius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build());
        }
        return geofences;
    }

    public void onConnected(Bundle connectionHint) {
        Logger.log("LocationManager connected to GoogleApiClient");
        if (pendingAction == null) {
            return;
        }
        try {
            switch (LocationActionMapping.$SwitchMap$unnamed$LocationAction[pendingAction.ordinal()]) {
            case 1:
                requestLocationUpdates();
                break;
            case 2:
                stopLocationUpdates();
                break;
            }
        } catch (Exception e) {
            Logger.logError("Exception while handling the pending location action", e);
        }
    }

    public void onConnectionSuspended(int cause) {
        Logger.log("LocationManager GoogleApiClient connection suspended: " + cause);
    }

    public void onConnectionFailed(ConnectionResult result) {
        Logger.log("LocationManager GoogleApiClient connection failed: " + result);
    }

    void requestLocationUpdates() {
        Context context = host.getContext();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger.log("LocationManager has no location permission");
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, UPDATE_INTERVAL_MILLIS,
                UPDATE_DISTANCE_METERS, getPendingIntent());
        Logger.log("LocationManager requested location updates");
        updateGeofences(host.regions);
    }

    void stopLocationUpdates() {
        LocationManager locationManager = (LocationManager) host.getContext().getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(getPendingIntent());
        monitored.clear();
        inside.clear();
        host.post(new RemoveAllGeofencesTask(this));
    }

    // Adds the regions not yet monitored and removes those no longer wanted.
    void updateGeofences(List regions) {
        Map wanted = new HashMap();
        Mapper ids = new IdExtractor(this);
        for (Iterator it = regions.iterator(); it.hasNext();) {
            Object region = it.next();
            wanted.put(ids.map(region), region);
        }
        List added = new ArrayList();
        List removed = new ArrayList();
        List removedIds = new ArrayList();
        for (Iterator it = wanted.keySet().iterator(); it.hasNext();) {
            Object id = it.next();
            if (!monitored.containsKey(id)) {
                added.add(wanted.get(id));
            }
        }
        for (Iterator it = monitored.keySet().iterator(); it.hasNext();) {
            Object id = it.next();
            if (!wanted.containsKey(id)) {
                removed.add(monitored.get(id));
                removedIds.add(id);
            }
        }
        if (added.isEmpty() && removed.isEmpty()) {
            return;
        }
        if (!removed.isEmpty()) {
            host.post(new RemoveGeofencesTask(this, removedIds, removed));
        }
        if (!added.isEmpty()) {
            host.post(new AddGeofencesTask(this, added));
        }
        monitored.clear();
        monitored.putAll(wanted);
        inside.retainAll(wanted.keySet());
        host.notifyGeofencesChanged(added, removed);
    }

    // Entries into and exits from the monitored regions since the last location.
    List checkTransitions(Location location) {
        List events = new ArrayList();
        float[] distance = new float[1];
        for (Iterator it = monitored.values().iterator(); it.hasNext();) {
            GeofenceRegion region = (GeofenceRegion) it.next();
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), region.latitude,
                    region.longitude, distance);
            boolean isInside = distance[0] <= region.radius;
            if (isInside && inside.add(region.getId())) {
                events.add(new GeofenceEvent(region, GeofenceEvent.ENTER));
            } else if (!isInside && inside.remove(region.getId())) {
                events.add(new GeofenceEvent(region, GeofenceEvent.EXIT));
            }
        }
        return events;
    }

    // A failed geofence request: the regions are forgotten so that the next update adds them again.
    static void access$3100(GeofenceManager manager, Status status) {
        Logger.log("LocationManager geofence request failed: " + status.getStatusMessage());
        manager.monitored.clear();
        manager.inside.clear();
    }
}
