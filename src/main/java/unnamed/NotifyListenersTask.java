/*
 * Runnable that casts the listener in the ApiClient's listenerHolder to GeofenceListener and calls
 * its onGeofenceUpdate, which takes no arguments. A holder with another type fails the cast.
 */
package unnamed;

import java.util.List;

final class NotifyListenersTask implements Runnable
{
	final ApiClient apiClient;
	final List added;
	final List removed;

	NotifyListenersTask(ApiClient apiClient, final List added, final List removed) {
		this.apiClient = apiClient;
		this.added = added;
		this.removed = removed;
	}

	public final void run() {
		GeofenceListener listener = (GeofenceListener)this.apiClient.listenerHolder.listener;
		listener.onGeofenceUpdate();
	}

}
