/*
 * Runnable that holds a list of events and their context and, when run, hands both with the client
 * to ApiClient.access$3000.
 */
package unnamed;

import java.util.List;

	final class DeliverEventsTask implements Runnable
	{
		final ApiClient apiClient;
		final List events;
		final EventContext state;

		DeliverEventsTask(ApiClient apiClient, final List events, final EventContext state) {
			this.apiClient = apiClient;
			this.events = events;
			this.state = state;
		}

		public final void run() {
			ApiClient.access$3000(apiClient, this.events, this.state);
		}
	}
