/*
 * Runnable that starts location monitoring on a GeofenceManager. It records
 * REQUEST_LOCATION_UPDATES as the pending action, then requests updates at once if the client is
 * connected, or starts a connection if it is neither connected nor connecting.
 */
package unnamed;

final class StartMonitoringTask implements Runnable
{
    final GeofenceManager owner;

    StartMonitoringTask(GeofenceManager locationManager) {
        this.owner = locationManager;
    }

    public void run() {
        try {
            Logger.log("LocationManager startMonitoring called");
            // Written before either branch, so the action is recorded even when only a connection
            // is started.
            this.owner.pendingAction = LocationAction.REQUEST_LOCATION_UPDATES;
            if(this.owner.googleApiClient.isConnected()) {
                this.owner.requestLocationUpdates();
            } else if(!this.owner.googleApiClient.isConnecting()) {
                Logger.log("LocationManager connecting to GoogleApiClient for startMonitoring");
                this.owner.googleApiClient.connect();
            }
        } catch (Exception e) {
            Logger.logError("Exception while starting location monitoring", e);
        }

    }
}
