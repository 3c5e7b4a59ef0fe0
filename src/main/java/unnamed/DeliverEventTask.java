/*
 * Runnable that, when run, passes one geofence event and its context to ApiClient.deliverEvent.
 */
package unnamed;

final class DeliverEventTask implements Runnable
{
	final ApiClient apiClient;
	final GeofenceEvent event;
	final EventContext state;

	DeliverEventTask(ApiClient apiClient, final GeofenceEvent event, final EventContext state) {
		this.apiClient = apiClient;
		this.event = event;
		this.state = state;
	}

	public final void run() {
		this.apiClient.deliverEvent(event, state);
	} 

}
