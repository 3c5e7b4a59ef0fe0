/*
 * Runnable that stops location monitoring on a GeofenceManager. It records STOP_LOCATION_UPDATES
 * as the pending action, then stops updates at once if the client is connected, or starts a
 * connection if it is neither connected nor connecting.
 */
package unnamed;

final class StopMonitoringTask implements Runnable
{

    final GeofenceManager owner;

    StopMonitoringTask(GeofenceManager combinedLocationManager) {
        this.owner = combinedLocationManager;
    }

    public void run() {
        try {
            Logger.log("LocationManager stopMonitoring called");
            // Written before either branch, so the action is recorded even when only a connection
            // is started.
            this.owner.pendingAction = LocationAction.STOP_LOCATION_UPDATES;
            if(this.owner.googleApiClient.isConnected()) {
                this.owner.stopLocationUpdates();
            } else if(!this.owner.googleApiClient.isConnecting()) {
                Logger.log("LocationManager connecting to GoogleApiClient for stopMonitoring");
                this.owner.googleApiClient.connect();
            }
        } catch (Exception e) {
            Logger.logError("Exception while stopping location monitoring", e);
        }

    }
}
