/*
 * Handles the result of removing every geofence registered through the owner's pending intent. It
 * logs success, or failure with the status message, and then notifies the owner's host through
 * onAllGeofencesRemoved.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

final class RemoveAllGeofencesCallback implements ResultCallback {
    final RemoveAllGeofencesTask parent;
    
    RemoveAllGeofencesCallback(RemoveAllGeofencesTask task) {
        super();
        this.parent = task;
    }
    
    public void onResult(Result result) {
        Status status = (Status)result;
        
        try {
            if(status.isSuccess()) {
                Logger.log("LocationManager successfully removed all geofences");
            } else {
                Logger.log("LocationManager failed to remove all geofences. Reason: " + status.getStatusMessage());
            }
            
            // The host is notified on success and on failure alike; only an exception thrown
            // before this line skips it.
            this.parent.owner.host.onAllGeofencesRemoved();
        } catch (Exception e) {
            Logger.logError("Exception while removing all geofences", e);
        }        
    }

}
