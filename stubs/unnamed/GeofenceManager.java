// Stand-in for the analytics SDK's location manager (the SDK is not served by any registry).
// Connects a Play services GoogleApiClient, then performs the pending start/stop action: location
// updates come from the platform LocationManager through getPendingIntent().
package unnamed;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import java.util.Iterator;
import java.util.List;

final class GeofenceManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final long UPDATE_INTERVAL_MILLIS = 60000L;
    private static final float UPDATE_DISTANCE_METERS = 100f;

    final ApiClient host;
    final GoogleApiClient googleApiClient;
    LocationAction pendingAction;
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
    }

    void stopLocationUpdates() {
        LocationManager locationManager = (LocationManager) host.getContext().getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(getPendingIntent());
        host.post(new RemoveAllGeofencesTask(this));
    }

    static void access$3100(GeofenceManager manager, Status status) {
        Logger.log("LocationManager geofence request failed: " + status.getStatusMessage());
    }
}
